/*
 * A JSP body tag that passes its trimmed body text to the enclosing AnnualCalendarTag through
 * setMonthStyles. It targets one month, or all months 1 to 12 when the month attribute keeps its
 * -1 default. doEndTag and release reset month to -1 so the tag instance can be reused with the
 * all-months default.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setMonthStyle extends BodyTagSupport{
    private int month=-1;
    public setMonthStyle(){
        super();
    }
    public void setMonth(int _month){
        month = _month;
    }
    public void setMonth(Integer _month){
        month = _month.intValue();
    }
    public void setMonth(String _month){
        month=Integer.parseInt(_month);
    }
    public int getMonth(){
        return month;
    }
    public int doAfterBody()throws JspException{
        AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this,AnnualCalendarTag.class);
        if (parent==null)
            throw new JspException("Could not find ancestor AnnualCalendar");
        // Rejects anything but -1 or 1 to 12 before any parent call is made.
        if (month!=-1&&(month<=0||month>12))
            throw new JspException("Invalid month "+month);
        BodyContent bodyContent=getBodyContent();
        String sBody=bodyContent==null?"":bodyContent.getString();
        sBody=sBody.trim();
        // Nothing is set for a blank body. month=1 gives one call, setMonthStyles(1, body), and
        // month=-1 gives twelve calls with m=1..12.
        if(sBody.length()>0){
        	if (month > 0)
        		parent.setMonthStyles(month, sBody);
        	else {
        		for(int m = 1; m <= 12; m++)
        			parent.setMonthStyles(m, sBody);
        	}
        }
        // Clearing keeps the style text out of the page.
        if(bodyContent!= null)
            bodyContent.clearBody();
        return SKIP_BODY;
    }
    public int doEndTag()
        throws JspException{
        dropData();
        return EVAL_PAGE;
    }
    /**
     *called on the instances after they have been used
     *and are ready to be reused
     */
    public void release(){
        dropData();
    }
    private void dropData(){
        month=-1;
    }
}
