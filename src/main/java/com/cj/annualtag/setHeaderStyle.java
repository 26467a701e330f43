/*
 * Passes its trimmed body to setHeaderStyle of the enclosing AnnualCalendarTag unless the body is
 * empty. The body is evaluated once.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setHeaderStyle extends BodyTagSupport {
	    
public int doAfterBody() throws JspException 
  {
  AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this, AnnualCalendarTag.class);
  // Without an AnnualCalendarTag ancestor the tag fails instead of dropping its body.
  if (parent==null) throw new JspException("Could not find ancestor AnnualCalendar");
  BodyContent bc = getBodyContent();
  String body;
  if (bc==null) body="";
  else body=bc.getString();
  body=body.trim();
  if (body.length()>0) parent.setHeaderStyle(body);
  if (bc!=null) bc.clearBody();
  return SKIP_BODY;
  }
  
public void release()
  {
  }
}
