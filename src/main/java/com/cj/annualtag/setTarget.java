/*
 * A JSP body tag that sends its trimmed body text to the enclosing AnnualCalendarTag through
 * setDateTarget. The text can go to one date, to one day number in each month, to every day of one
 * month, or to all dates. day and month use -1 to mean the whole range. doAfterBody checks them
 * and calls the parent with zero-based month and day indices. Both fields go back to -1 at the end
 * tag and on release.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setTarget extends BodyTagSupport{
    /**
     * Day of month 1 to 31, or -1 to cover indices 0 to 30.
     */
    private int day=-1;
    private int month=-1;
    public setTarget(){
        super();
    }
    public void setDay(int _day){
        day = _day;
    }
    public void setDay(Integer _day){
        day = _day.intValue();
    }
    public void setDay(String _day){
        day=Integer.parseInt(_day);
    }
    public int getDay(){
        return day;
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
        // Values outside 1 to 31 and 1 to 12 are rejected unless they are -1, so the indices below
        // stay in 0 to 30 and 0 to 11.
        if (day!=-1&&(day<=0||day>31))
            throw new JspException("Invalid day:"+day);
        if (month!=-1&&(month<=0||month>12))
            throw new JspException("Invalid month:"+month);
        BodyContent bodyContent=getBodyContent();
        String sBody=bodyContent==null?"":bodyContent.getString();
        sBody=sBody.trim();
        if(sBody.length()>0){
        	int month_start=1, month_end = 12;
        	if (month != -1) {
        		month_start = month;
        		month_end = month;
        	}
        	// month=6 with day=-1 makes 31 calls, setDateTarget(5, 0..30, body). month=-1 with
        	// day=15 makes 12 calls, setDateTarget(0..11, 14, body). An empty trimmed body makes
        	// no calls.
        	if (day == -1) {
        		for (int m = month_start; m <= month_end; m++)
        			for (int i=0; i<31; i++)
        				parent.setDateTarget(m -1, i, sBody);
        	}
        	else {
        		for (int m = month_start; m <= month_end; m++)
                parent.setDateTarget(m - 1, day - 1, sBody);
        	}
        }
        // Clearing keeps the target text out of the page, and SKIP_BODY ends body evaluation.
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
        day=-1;
    }
}
