/*
 * A JSP body tag that saves its trimmed body text in sBody during doAfterBody and passes it to the
 * enclosing AnnualCalendarTag through setNextYear at the end tag. The field carries the text from
 * body handling to the end tag. With no body content the parent gets an empty string.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setNextYear extends BodyTagSupport{
    private String sBody="";
    public setNextYear(){
        super();
    }
    public int doAfterBody()throws JspException{
        BodyContent bodyContent=getBodyContent();
        if (bodyContent==null)
            sBody="";
        else{
            sBody=bodyContent.getString();
            sBody=sBody.trim();
            bodyContent.clearBody();
        }
        return SKIP_BODY;
    }
    /**
     * The ancestor is looked up here rather than in doAfterBody, so a tag whose body is never
     * evaluated still reaches the parent. sBody is then cleared for reuse.
     */
    public int doEndTag()
        throws JspException{
        AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this,AnnualCalendarTag.class);
        if (parent==null)
            throw new JspException("Could not find ancestor AnnualCalendar");
        parent.setNextYear(sBody);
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
        sBody="";
    }
}
