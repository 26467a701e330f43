/*
 * A JSP body tag that hands its trimmed body text to the enclosing AnnualCalendarTag as the
 * Saturday class, together with the value of its prevail attribute. prevail starts as true and is
 * set back to true at the end tag and on release, so each use begins from that default unless the
 * attribute is given.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setSaturdayClass extends BodyTagSupport{
    /**
     * Reaches the parent through setSaturdayClassPrevail only when a non-empty body is passed too;
     * how the flag is used is up to the parent.
     */
    private boolean prevail=true;
    public setSaturdayClass(){
        super();
    }
    public void setPrevail(boolean _prevail){
    	prevail = _prevail;
    }
    public boolean getPrevail(){
    	return prevail;
    }
    public int doAfterBody()throws JspException{
        AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this,AnnualCalendarTag.class);
        if (parent==null)
            throw new JspException("Could not find ancestor AnnualCalendar");
        BodyContent bodyContent=getBodyContent();
        String sBody=bodyContent==null?"":bodyContent.getString();
        sBody=sBody.trim();
        // The class is set first, then the flag. An empty body sets neither, so prevail="false" on
        // an empty tag has no effect.
        if(sBody.length()>0){
    		parent.setSaturdayClass(sBody);
    		parent.setSaturdayClassPrevail(prevail);
        }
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
    	prevail=true;
    }
}
