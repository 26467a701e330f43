/*
 * A JSP body tag that stores its trimmed body text in sBody and, at the end tag, passes it to the
 * enclosing AnnualCalendarTag through setNextYearBody. The text stays in the field from
 * doAfterBody until doEndTag. doEndTag does not clear sBody; only release sets it back to an empty
 * string.
 */
package com.cj.annualtag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class setNextYearBody extends BodyTagSupport{
    private String sBody="";
    public setNextYearBody(){
        super();
    }
    /**
     * A null body content stores an empty string. Otherwise the text is trimmed and the buffer
     * cleared so it is not written to the page.
     */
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
     * Throws if no AnnualCalendarTag encloses this tag.
     */
    public int doEndTag()
        throws JspException{
        AnnualCalendarTag parent=(AnnualCalendarTag)findAncestorWithClass(this,AnnualCalendarTag.class);
        if (parent==null)
            throw new JspException("Could not find ancestor AnnualCalendar");
        parent.setNextYearBody(sBody);
        return EVAL_PAGE;
    }
    /**
     *called on the instances after they have been used
     *and are ready to be reused
     */
    public void release(){
        sBody="";
    }
}
