/*
 * Sends its trimmed body to setDateField of the enclosing AnnualCalendarTag for the chosen dates,
 * along with the format, window and multiple attributes. month and day narrow the range in the
 * same way as the other date tags. doEndTag and release put every attribute back to its initial
 * value.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setField extends BodyTagSupport {
private int day=-1;
private int month=-1;
/**
 * format, window and multiple are only forwarded to setDateField; their effect depends on the
 * parent.
 */
private String format=null;
private boolean window=true;
private boolean multiple=false;

public void setDay (int d) {
	day=d;
	}
	
public void setDay (Integer dd) {
	day=dd.intValue();
	}
	
public void setDay (String d) {
	// A non-numeric string throws NumberFormatException here, before the range check.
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
	
public void setFormat (String f) {
	format=f;
	}
	
public String getFormat() {
    return format;
    }
    
public void setWindow (boolean w) {
	window=w;
	}
	
public boolean getWindow () {
	return window;
    }
    
public void setMultiple (boolean m) {
	multiple=m;
	}
	
public boolean getMultiple () {
	return multiple;
    }
	
public int doAfterBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
  if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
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
	// Unlike the class and style tags, this tag records no default in the parent when day is
	// absent.
	if (day==-1) 
		{
  		for (int i=first; i<=last; i++)
  			for (int j=0; j<31; j++)
				parent.setDateField(i-1, j, body, format, window, multiple);
		}
	else
		{
		// One call per chosen month: day 5 with no month writes (0,4) through (11,4).
		for (int i=first; i<=last; i++)
			parent.setDateField(i-1, day-1, body, format, window, multiple);
		}
  	}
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
  
/**
 * Restores each field to its initializer, so a reused handler does not carry over format or flags
 * from its last use.
 */
private void dropData()
  {
  day=-1;
  month=-1;
  format=null;
  window=true;
  multiple=false;
  }
}
