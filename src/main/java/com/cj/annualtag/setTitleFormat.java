package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag sets the title format of one or more days. Which days it sets depend on the day and month attributes.
 * The format is obtained from the body contents.
 *  
 *  
 * @see AnnualCalendarTag#setTitleFormat(int,int,String,int)
 * @see AnnualCalendarTag
 */
public class setTitleFormat extends BodyTagSupport
{
	/** This is the default title format if no body content is supplied */
	static private final String DEFAULT_TITLE_FORMAT = "EEE";

	/** Set the day from an int */
	public void setDay(int day)
		{ this.day = day; }
	/** Set the day from an Integer */
	public void setDay(Integer day)
		{ this.day = day.intValue(); }
	/** Inflate an int from a String */
	public void setDay(String day)
		{ this.day = Integer.parseInt(day); }
	/** The day number starting at 1 for Sunday and ending with 7 for Saturday. 
	 * This attribute is not required and if not specified then all days of the week are selected */
	public int getDay()
		{ return this.day; }

	/** Set the month from an int */
	public void setMonth(int month)
		{ this.month = month; }
	/** Set the month from an Integer */
	public void setMonth(Integer month)
		{ this.month = month.intValue(); }
	/** Inflate an int from a String */
	public void setMonth(String month)
		{ this.month = Integer.parseInt(month); }
	/** The month number for which the title format is applied. This attribute is not required and if not
	 * specified then it selects that day in each month */
	public int getMonth()
		{ return this.month; }

	/** Set the length from an int */
	public void setLength(int length)
		{ this.length = length; }
	/** Set the length from an Integer */
	public void setLength(Integer length)
		{ this.length = length.intValue(); }
	/** Inflate an int from a String */
	public void setLength(String length)
		{ this.length = Integer.parseInt(length); }
	/** The length of the text on the title row to align over the day column. */
	public int getLength()
		{ return this.length; }

	// ----------------------------------------------------------------------------------------------------------
	// process the body of the tag handler
	/** This method is called to perform the required action after the body content of the tag. 
	 * It trims and saves the body content but defaults it to the DEFAULT_TITLE_FORMAT if it is empty or only
	 * white space. It also clears the body content*/
	public int doAfterBody() throws javax.servlet.jsp.JspException
		{
		BodyContent bc = this.getBodyContent();
		// When there is no body content, the empty string leads to the default format below.
		if (bc == null)
			sBody = "";
		else
			sBody = bc.getString();
		// Trimming before the empty check means a body of only spaces or line breaks also falls
		// back to DEFAULT_TITLE_FORMAT.
		sBody = sBody.trim(); 
		if (sBody.length() == 0)
			sBody = DEFAULT_TITLE_FORMAT; 
		// Clearing the buffer keeps the format text out of the page output.
		if (bc != null)
			bc.clearBody();
		// Returning SKIP_BODY means the body is read only once. Applying the format to the parent
		// is left to doEndTag.
		return SKIP_BODY;
		}

	// ----------------------------------------------------------------------------------------------------------
	// process the tag handler
	/** This method is used to perform the required action at the end of the tag.
	 * This tag sets the title for one or more columns. In this it understands the following attributes:
	 * <ul>
	 * <li>Day
	 * <li>Month
	 * </ul>
	 * <p>
	 * If Day is specified, then that day column is set from the body content.
	 * If Month is specified, then the entry in that month is set.
	 * If either is not specified then that implies all days or all months accordingly.
	 * <p>
	 * A call to this method always drops any saved data (see dropData())
	 */
	public int doEndTag() throws javax.servlet.jsp.JspException
		{
		// get the parent (i.e. the AnnualCalendarTag object in which we are nested
		AnnualCalendarTag parent = (AnnualCalendarTag)findAncestorWithClass (this, AnnualCalendarTag.class);
		// The formats are stored in the enclosing AnnualCalendarTag, so this tag has no effect on
		// its own and must be nested inside one.
		if (parent == null)
			throw new JspException("Could not find ancestor AnnualCalendar");

		// validate the input values
		if (day != -1 && (day <= 0 || day > 7))
			throw new JspException("Invalid day:"+day);
		// Both checks run before any call to the parent, so an out-of-range day or month throws
		// without changing any entry.
		if (month != -1 && (month <= 0 || month > 12))
			throw new JspException("Invalid month:"+month);

		// an empty tag never runs doAfterBody, so use the default format
		if (sBody == null)
			sBody = DEFAULT_TITLE_FORMAT;

		// check whether there is no format specified which really means that it is
		// reset
		if (sBody.length() > 0)
			{
			// work out the start and end positions
			int s = 1, e = 12;
			// A given month narrows the loop to that single month. With -1 the loop runs over all
			// months 1 to 12.
			if (month != -1)
				s = e = month;

			// now check whether a day is selected or not
			if (day == -1)
				{
				// Attribute numbers are 1-based but the parent takes 0-based indices. For example,
				// month 3 with no day sets entries (2,0) to (2,6), which is seven calls, and no
				// month and no day gives 12 x 7 = 84 calls.
				for (int i = s; i <= e; i++)
					for (int d = 0; d < 7; d++)
						parent.setTitleFormat(i-1,d,sBody,length);
				}
			else
				// single day
				for (int i = s; i <= e; i++)
					parent.setTitleFormat(i-1,day-1,sBody,length);
			}

		// drop any existing data
		dropData();
		return EVAL_PAGE;
		}


	// ----------------------------------------------------------------------------------------------------------
	// clear any saved data
	/** This method is called to inform the tag handler that it can release any resources it may have
	 * held.
	 * It calls dropData() which ensures that any data saved in this tag handler is thrown away so that it
	 * will not affect any subsequent tag operations.
	 */
	public void release()
		{ dropData(); }
	/** Ensure that any saved information is cleared out and reset. */
	private void dropData()
		{
		// -1 is the marker doEndTag reads as all days or all months, so a reused handler acts as
		// if the attributes were never set. length stays -1 when it is passed to the parent
		// without a length attribute.
		day = month = length = -1;
		// null tells the next doEndTag that no body was read, so the default format is used.
		sBody = null;
		}

	// ----------------------------------------------------------------------------------------------------------
	// data
	/** day (if -1 all) */
	private int day  = -1;
	/** month (if -1 all) */
	private int month = -1;
	/** length of the title text of each day */
	private int length = -1;
	/** string we are going to write out */
	private String sBody = null;
	}
