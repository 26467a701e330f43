/*
 * Declares eight Integer page variables, from currDate through prevYear, for the body of whichever
 * tag this class is registered with. The tag handler has to set page attributes under the same
 * names for these variables to get values.
 */
package com.cj.annualtag;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class intVariables extends TagExtraInfo {
  public VariableInfo[] getVariableInfo(TagData data) {
    
    // Each entry passes true for declare, so the generated page code declares a new Java variable.
    // NESTED keeps that variable inside the tag body.
    VariableInfo info0 = new VariableInfo("currDate", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info1 = new VariableInfo("currDay", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info2 = new VariableInfo("currMonth", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info3 = new VariableInfo("currYear", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info4 = new VariableInfo("nextMonth", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info5 = new VariableInfo("prevMonth", "java.lang.Integer", true, VariableInfo.NESTED);
    VariableInfo info6 = new VariableInfo("nextYear", "java.lang.Integer", true, VariableInfo.NESTED);    
    VariableInfo info7 = new VariableInfo("prevYear", "java.lang.Integer", true, VariableInfo.NESTED);    
    return new VariableInfo[] { info0, info1, info2, info3, info4, info5, info6, info7 };
  }
}
