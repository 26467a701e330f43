/*
 * Stores its trimmed body as the link of the chosen dates in the enclosing AnnualCalendarTag,
 * through setDateLink. month and day default to -1, which means all months and all days; a given
 * value narrows the range to that one month or day. Bounds are checked in doAfterBody, and both
 * attributes go back to -1 on doEndTag and release.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setLink extends BodyTagSupport {
private int day=-1;
private int month=-1;

public void setDay (int d) {
	day=d;
	}
	
public void setDay (Integer dd) {
	day=dd.intValue();
	}
	
/**
 * A non-numeric string throws NumberFormatException here, before any range check.
 */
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
	
public int doAfterBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
  if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
  // -1 passes as the unset marker; 0, 32 or any other negative value throws.
  if ((day!=-1) && ((day<=0) || (day>31))) throw new JspException("Invalid day:"+day);
  if ((month!=-1) && ((month<=0) || (month>12))) throw new JspException("Invalid month:"+month);
  BodyContent bc = getBodyContent();
  String body;
  if (bc==null) body="";
  else body=bc.getString();
  body=body.trim();
  if (body.length()>0) 
  	{
	int first=1;
	int last=12;
	if (month!=-1) { first=month; last=month; }
	// No day sets all 31 cells of each chosen month. With
	// a day, one cell per month: day 1 alone sets (0,0) through (11,0).
	if (day==-1) 
		{
  		for (int i=first; i<=last; i++)
  			for (int j=0; j<31; j++)
				parent.setDateLink(i-1, j, body);
		}
	else
		{
		for (int i=first; i<=last; i++)
			parent.setDateLink(i-1, day-1, body);
		}
  	}
  // Cleared whether or not anything was stored.
  if (bc!=null) bc.clearBody();
  return SKIP_BODY;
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
  
private void dropData()
  {
  month=-1;
  day=-1;
  }  
}
