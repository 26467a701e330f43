/*
 * Declares to the JSP container the page variables D, M and Y (Integer) and LINK (String) that a
 * tag's body can read. NESTED scope makes them visible only between the tag's start and end.
 */
package com.cj.annualtag;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class dateBodyTei extends TagExtraInfo {
  public VariableInfo[] getVariableInfo(TagData data) {

    VariableInfo info0 = new VariableInfo("D", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info1 = new VariableInfo("M", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info2 = new VariableInfo("Y", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info3 = new VariableInfo("LINK", "java.lang.String", true, VariableInfo.NESTED);
    return new VariableInfo[] { info0, info1, info2, info3 };
  }
}
