/*
 * Passes its trimmed body to the enclosing AnnualCalendarTag through setHeaderBody and skips empty
 * bodies. Returning SKIP_BODY means the body is evaluated only once.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setHeaderBody extends BodyTagSupport {
	    
public int doAfterBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
  if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
  BodyContent bc = getBodyContent();
  String body;
  if (bc==null) body="";
  else body=bc.getString();
  body=body.trim();
  if (body.length()>0) parent.setHeaderBody(body);
  if (bc!=null) bc.clearBody();
  return SKIP_BODY;
  }
  
/**
 * Holds no attribute state, so there is nothing to reset.
 */
public void release()
  {
  }
}
