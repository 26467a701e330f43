/*
 * Evaluates its body once per calendar date and stores each trimmed result in the enclosing
 * AnnualCalendarTag as that date's content. doInitBody validates the attributes and sets M, Y, D
 * and LINK for the first date. Each doAfterBody call stores the body, then stopLoop either
 * advances D or ends the month; doAfterBody then moves to the next month until lastMonth is done.
 * A fixed day gives one pass per month, and a fixed month limits the loop to that month. doEndTag
 * and release reset the attributes.
 */
package com.cj.annualtag;

import java.util.GregorianCalendar;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setDateBody extends BodyTagSupport {
/**
 * -1 marks an attribute that was not given, so the loop covers every value.
 */
private int day=-1;
private int month=-1;
private int year=-1;
/**
 * Bounds of the month loop; doInitBody sets them again on each use from month.
 */
private int currMonth=1;
private int lastMonth=12;
/**
 * When false, the body is still evaluated on every pass, but nothing is stored in the parent.
 */
private boolean cond;

public setDateBody() {
	super();
	cond=true;
	}
	
public void setCond (boolean b) {
	cond=b;
	}
	
public boolean getCond() {
	return cond;
	}

public void setDay (int d) {
	day=d;
	}
	
public void setDay (Integer dd) {
	day=dd.intValue();
	}
	
public void setDay (String d) {
	day=Integer.parseInt(d);
	}
	
public int getDay () {
	return day;
	}	
	
public void setMonth (int m) {
	month=m;
	}
	
public void setMonth (Integer mm) {
	month=mm.intValue();
	}
	
public void setMonth (String m) {
	month=Integer.parseInt(m);
	}
	
public int getMonth () {
	return month;
	}		
	
public void doInitBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
	if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
	// Checked when the body starts, so a bad value fails before any pass runs.
	if ((day!=-1) && ((day<=0) || (day>31))) throw new JspException("Invalid day:"+day);
	if ((month!=-1) && ((month<=0) || (month>12))) throw new JspException("Invalid month:"+month);
	// Taken from the parent so that stopLoop's leap-year test uses the calendar's own year.
	year=parent.getYear();
	
	// default values
	if (month>0) pageContext.setAttribute("M", new Integer (month));
	else pageContext.setAttribute("M", new Integer (1));
	if (month>0) { currMonth=month; lastMonth=month; } else { currMonth=1; lastMonth=12; }
	pageContext.setAttribute("Y", new Integer (year));			
	if (day>0) {
		pageContext.setAttribute("D", new Integer (day));
		pageContext.setAttribute("LINK", parent.getHyperLink(currMonth, day));
		}
	else {
		pageContext.setAttribute("D", new Integer (1));
		pageContext.setAttribute("LINK", parent.getHyperLink(currMonth, 1));
		}					
  }
  
public int doAfterBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
  if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
  BodyContent bc = getBodyContent();
  String body;
  if (bc==null) body="";
  else body=bc.getString();
  body=body.trim();
  // Parent slots are zero-based: 3 March is stored at (2, 2).
  int d=((Integer)pageContext.getAttribute("D")).intValue();
  if (cond) parent.setDateBody(currMonth-1, d-1, body);
  // Clearing stops the next pass's text from being appended to this one.
  if (bc!=null) bc.clearBody();
  // With no attributes, after D=31 of month 1, currMonth becomes 2 and D restarts. After month 12
  // ends, SKIP_BODY stops the loop.
  if (stopLoop(d)) 
  	{
	if (currMonth<lastMonth)
	  	{
		currMonth++;
		// A new month restarts D at 1, or at the fixed day.
		pageContext.setAttribute("M", new Integer (currMonth));
		pageContext.setAttribute("D", new Integer (day>0 ? day : 1));
		}
	else return SKIP_BODY;
	}
  // Each pass sees the link of its own date.
  pageContext.setAttribute("LINK", parent.getHyperLink(currMonth, ((Integer)pageContext.getAttribute("D")).intValue()));
  return EVAL_BODY_BUFFERED;
  }
  
public int doEndTag() throws JspException 
  {
  dropData();
  return EVAL_PAGE;
  }
  
public void release()
  {
  dropData();
  }  
  
private void dropData ()
  {
  month=-1;
  day=-1;
  cond=true;
  }

// true when the last day of the current month is reached; otherwise moves D on to the next day
private boolean stopLoop (int d)
  {
  // A fixed day means one pass per month, so each month ends right after it.
  if (day>0) return true;
  if (d==31) return true;
  if ((d==30) && 
  	((currMonth==2) || (currMonth==4) || (currMonth==6) || 
	(currMonth==9) || (currMonth==11)
	)) return true;
  // February ends at 28, or at 29 in a leap year of the calendar the grid is drawn with.
  if (currMonth==2)
  	{
  	if (d==29) return true;
	if ((d==28) && !new GregorianCalendar().isLeapYear(year)) return true;
	}
  d++;
  pageContext.setAttribute("D", new Integer (d));
  return false;
  }
  
}
