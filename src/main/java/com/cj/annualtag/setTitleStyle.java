package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * This tag sets the style for one or more day titles. 
 * The style is obtained from the body content.
 * <p> 
 * The attributes it supports are:
 * <ul>
 * <li>day -- optional value to indicate which day number to apply this logic (default is -1 which means all day numbers)
 * <li>month -- optional value for which month to apply this logic (default is -1 which means all months)
 * </ul>
 * <p>
 * If Day is specified, then that day column is set from the body content.
 * If Month is specified, then the entry in that month is set.
 * If either is not specified then that implies all days or all months accordingly.
 * 
 * @see AnnualCalendarTag#setTitleStyle(int,int,String)
 * @see AnnualCalendarTag
 */
public class setTitleStyle extends BodyTagSupport
{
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
	/** The month number for which the title style is applied. This attribute is not required and if not
	 * specified then it selects that day in each month */
	public int getMonth()
		{ return this.month; }

	// ----------------------------------------------------------------------------------------------------------
	// process the body of the tag handler
	/** This method is used to perform the required action after the body content of the tag.
	 * It applies the body content as the title style and clears the body content.
	 */
	public int doAfterBody() throws javax.servlet.jsp.JspException
		{
		// get the parent (i.e. the AnnualCalendarTag object in which we are nested
		AnnualCalendarTag parent = (AnnualCalendarTag)findAncestorWithClass (this, AnnualCalendarTag.class);
		// The style is applied as soon as the body is read, so the parent is looked up here rather
		// than at the end tag.
		if (parent == null)
			throw new JspException("Could not find ancestor AnnualCalendar");

		// validate the input values
		if (day != -1 && (day <= 0 || day > 7))
			throw new JspException("Invalid day:"+day);
		// Validation happens before any call to the parent, so a bad day or month throws with no
		// entries changed.
		if (month != -1 && (month <= 0 || month > 12))
			throw new JspException("Invalid month:"+month);

		// get the body content for our purposes
		BodyContent bc = this.getBodyContent();
		// The body text is kept local and never stored on the handler, so dropData only needs to
		// reset the attributes.
		String sBody;
		if (bc == null)
			sBody = "";
		else
			sBody = bc.getString();

		// check whether there is no style specified, in which case nothing is set
		sBody = sBody.trim();
		// A body that is empty or only white space sets nothing and leaves the existing styles
		// unchanged. Unlike setTitleFormat, there is no default value.
		if (sBody.length() > 0)
			{
			// work out the start and end positions
			int s = 1, e = 12;
			if (month != -1)
				s = e = month;

			// now check whether a day is selected or not
			if (day == -1)
				{
				// Attribute numbers are 1-based but the parent takes 0-based indices. For example,
				// month 12 with day 1 sets entry (11,0), and no attributes gives 12 x 7 = 84
				// calls.
				for (int i = s; i <= e; i++)
					for (int d = 0; d < 7; d++)
						parent.setTitleStyle(i-1,d,sBody);
				}
			else
				// single day
				for (int i = s; i <= e; i++)
					parent.setTitleStyle(i-1,day-1,sBody);
			}

		// clear the body content
		if (bc != null)
			bc.clearBody();
		// Returning SKIP_BODY means the body is evaluated once, so each tag applies its style only
		// once.
		return SKIP_BODY;
		}

	// ----------------------------------------------------------------------------------------------------------
	// clean up
	/** This method is called to perform the required action at the end of the tag.
	 * <p>
	 * A call to this method always drops any saved data (see dropData())
	 */
	public int doEndTag() throws javax.servlet.jsp.JspException
		{
		// drop any existing data and leave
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
		// Resetting to -1 restores the all-days and all-months meaning for a reused handler.
		month = day = -1;
		}

	// ----------------------------------------------------------------------------------------------------------
	private int day = -1;
	private int month = -1;
	}
