/*
 * Renders one year as an HTML table of twelve month tables. The nested tags run while the body is
 * buffered and fill per-date, per-month and weekday-title arrays through the set* methods.
 * doEndTag then passes control through render, month and date, which read those arrays to build
 * the markup. The per-date and weekday-title setters take 0-based indexes. The month setters and
 * getHyperLink take 1-based months. Every use starts from empty arrays because doStartTag rebuilds
 * them before the body runs.
 */
package com.cj.annualtag;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The AnnualCalendar tag: renders one year as twelve month grids, three to a row. Its body runs
 * first, so the nested set* tags configure it; doEndTag then writes the calendar. Dates are
 * indexed [month 0..11][day 0..30], weekday titles [month 0..11][0 Sunday .. 6 Saturday].
 */
public class AnnualCalendarTag extends BodyTagSupport{
    /**
     * The value -1 marks an absent year attribute. getYear turns it into the current year, and
     * dropData leaves this field alone.
     */
    private int year=-1;
    /**
     * Indexed [month 0..11][day 0..30] and sized by dropData. A null entry means nothing was set
     * for that date. Days that a month lacks, such as index 30 in February, are never read by
     * month().
     */
    private String[][] dateBody, dateClass, dateStyle, dateLink, dateTarget, linkClass, linkStyle;
    private String[][] fieldBody, fieldFormat;
    /**
     * These flags are read only for dates whose fieldBody entry is non-null.
     */
    private boolean[][] fieldWindow, fieldMultiple;
    // indexed by month 0..11; the handlers pass months 1..12
    private String[] monthClass, monthStyle, monthHeaderClass, monthHeaderStyle, monthHeaderFormat;
    private String[][] titleClass, titleStyle, titleFormat;
    /**
     * Zero, the value dropData leaves, keeps the whole weekday title. A positive value truncates
     * the title to that many characters.
     */
    private int[][] titleLength;
    private String defClass, defStyle, headerBody, headerClass, headerStyle;
    private String prevYear, prevYearBody, nextYear, nextYearBody;
    private String saturdayClass, saturdayStyle, sundayClass, sundayStyle;
    /**
     * When a flag is true, the weekend class or style replaces a date's own value. When it is
     * false, the weekend value fills in only where the date has none.
     */
    private boolean saturdayClassPrevail, saturdayStylePrevail, sundayClassPrevail, sundayStylePrevail;

    public void setYear(int _year){
        year = _year;
    }
    public void setYear(Integer _year){
        year = _year.intValue();
    }
    public void setYear(String _year){
        // A non-numeric attribute throws NumberFormatException from parseInt and fails the tag.
        year=Integer.parseInt(_year);
    }
    /** The year shown: the year attribute, or the current year when it is -1 (not given). */
    public int getYear(){
        // This is re-evaluated on every call, and render, month, date and getHyperLink all call
        // it, so none of them keeps a copy.
        return year==-1 ? Calendar.getInstance().get(Calendar.YEAR) : year;
    }

    /**
     * Forgets what an earlier use set, publishes the eight variables that intVariables declares
     * and runs the body buffered, so the nested tags run and its own text is not printed.
     */
    public int doStartTag() throws JspException{
        // This must run before the body, because the nested tags write straight into these arrays.
        // Without it, a reused handler would render dates set on an earlier page.
        dropData();
        Calendar today=Calendar.getInstance();
        int currMonth=today.get(Calendar.MONTH)+1, shown=getYear();
        pageContext.setAttribute("currDate", today.get(Calendar.DAY_OF_MONTH));
        pageContext.setAttribute("currDay", today.get(Calendar.DAY_OF_WEEK));
        pageContext.setAttribute("currMonth", currMonth);
        // currYear holds the shown year, which may differ from today's year.
        pageContext.setAttribute("currYear", shown);
        // For months 1..12 this wraps December to January: 12%12+1 gives 1, and 3 gives 4.
        pageContext.setAttribute("nextMonth", currMonth%12+1);
        // This wraps January to December: (1+10)%12+1 gives 12, and 3 gives 13%12+1 = 2.
        pageContext.setAttribute("prevMonth", (currMonth+10)%12+1);
        pageContext.setAttribute("nextYear", shown+1);
        pageContext.setAttribute("prevYear", shown-1);
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag() throws JspException{
        try {
            // Rendering waits until the end tag, so every value the body set is in place.
            pageContext.getOut().write(render());
        }
        catch (IOException e) {
            throw new JspException(e);
        }
        return EVAL_PAGE;
    }

    private void dropData(){
        dateBody=new String[12][31];
        dateClass=new String[12][31];
        dateStyle=new String[12][31];
        dateLink=new String[12][31];
        dateTarget=new String[12][31];
        linkClass=new String[12][31];
        linkStyle=new String[12][31];
        fieldBody=new String[12][31];
        fieldFormat=new String[12][31];
        fieldWindow=new boolean[12][31];
        fieldMultiple=new boolean[12][31];
        monthClass=new String[12];
        monthStyle=new String[12];
        monthHeaderClass=new String[12];
        monthHeaderStyle=new String[12];
        monthHeaderFormat=new String[12];
        titleClass=new String[12][7];
        titleStyle=new String[12][7];
        titleFormat=new String[12][7];
        titleLength=new int[12][7];
        defClass=defStyle=headerBody=headerClass=headerStyle=null;
        prevYear=prevYearBody=nextYear=nextYearBody=null;
        saturdayClass=saturdayStyle=sundayClass=sundayStyle=null;
        saturdayClassPrevail=saturdayStylePrevail=sundayClassPrevail=sundayStylePrevail=false;
    }

    /**
     * The date's link with year, month and day added as request parameters, or an empty string
     * where the date has no link. Month and day are 1-based.
     */
    public String getHyperLink(int month, int day){
        // A month outside 1..12 or a day outside 1..31 throws ArrayIndexOutOfBoundsException.
        String link=dateLink[month-1][day-1];
        if (link==null)
            return "";
        // "&" is used when the link already has a query. For example, "show.jsp?x=1" for March 15
        // of 2028 becomes "show.jsp?x=1&year=2028&month=3&day=15".
        return link+(link.indexOf('?')<0 ? "?" : "&")+"year="+getYear()+"&month="+month+"&day="+day;
    }

    /**
     * m and d are 0-based array indexes, unlike the month setters. Values past 11 or 30 throw
     * ArrayIndexOutOfBoundsException. A later call for the same date replaces the earlier value.
     */
    public void setDateBody(int m, int d, String body){
        dateBody[m][d]=body;
    }
    public void setDefClass(String body){
        defClass=body;
    }
    public void setDateClass(int m, int d, String body){
        dateClass[m][d]=body;
    }
    public void setDefStyle(String body){
        defStyle=body;
    }
    public void setDateStyle(int m, int d, String body){
        dateStyle[m][d]=body;
    }
    public void setDateField(int m, int d, String body, String format, boolean window, boolean multiple){
        fieldBody[m][d]=body;
        fieldFormat[m][d]=format;
        fieldWindow[m][d]=window;
        fieldMultiple[m][d]=multiple;
    }
    public void setDateLink(int m, int d, String body){
        dateLink[m][d]=body;
    }
    public void setDateTarget(int m, int d, String body){
        dateTarget[m][d]=body;
    }
    public void setLinkClass(int m, int d, String body){
        linkClass[m][d]=body;
    }
    public void setLinkStyle(int m, int d, String body){
        linkStyle[m][d]=body;
    }
    public void setHeaderBody(String body){
        headerBody=body;
    }
    public void setHeaderClass(String body){
        headerClass=body;
    }
    public void setHeaderStyle(String body){
        headerStyle=body;
    }
    /**
     * month is 1-based here, so 1 writes index 0.
     */
    public void setMonthClasses(int month, String body){
        monthClass[month-1]=body;
    }
    public void setMonthStyles(int month, String body){
        monthStyle[month-1]=body;
    }
    public void setMonthHeaderClass(int month, String body){
        monthHeaderClass[month-1]=body;
    }
    public void setMonthHeaderStyle(int month, String body){
        monthHeaderStyle[month-1]=body;
    }
    public void setMonthHeaderFormat(int month, String body){
        monthHeaderFormat[month-1]=body;
    }
    public void setTitleClass(int m, int d, String body){
        titleClass[m][d]=body;
    }
    public void setTitleStyle(int m, int d, String body){
        titleStyle[m][d]=body;
    }
    /**
     * A length of 0 or less leaves the formatted title untruncated.
     */
    public void setTitleFormat(int m, int d, String format, int length){
        titleFormat[m][d]=format;
        titleLength[m][d]=length;
    }
    public void setPrevYear(String body){
        prevYear=body;
    }
    public void setPrevYearBody(String body){
        prevYearBody=body;
    }
    public void setNextYear(String body){
        nextYear=body;
    }
    public void setNextYearBody(String body){
        nextYearBody=body;
    }
    public void setSaturdayClass(String body){
        saturdayClass=body;
    }
    public void setSaturdayClassPrevail(boolean prevail){
        saturdayClassPrevail=prevail;
    }
    public void setSaturdayStyle(String body){
        saturdayStyle=body;
    }
    public void setSaturdayStylePrevail(boolean prevail){
        saturdayStylePrevail=prevail;
    }
    public void setSundayClass(String body){
        sundayClass=body;
    }
    public void setSundayClassPrevail(boolean prevail){
        sundayClassPrevail=prevail;
    }
    public void setSundayStyle(String body){
        sundayStyle=body;
    }
    public void setSundayStylePrevail(boolean prevail){
        sundayStylePrevail=prevail;
    }

    private String render(){
        Locale locale=pageContext.getRequest().getLocale();
        // The header row has three cells: the previous-year link, the centred title and the
        // next-year link. Each link cell stays empty when its URL is unset.
        StringBuilder out=new StringBuilder("<table>\n<tr").append(attrs(headerClass, headerStyle)).append(">");
        out.append("<td>").append(yearLink(prevYear, prevYearBody, "&lt;&lt;")).append("</td>");
        out.append("<td align=\"center\">").append(headerBody==null ? String.valueOf(getYear()) : headerBody).append("</td>");
        out.append("<td align=\"right\">").append(yearLink(nextYear, nextYearBody, "&gt;&gt;")).append("</td></tr>\n");
        for (int m=0; m<12; m++){
            // Months 0, 3, 6 and 9 open a row and months 2, 5, 8 and 11 close it, giving four rows
            // of three months.
            if (m%3==0)
                out.append("<tr>");
            out.append("<td valign=\"top\">");
            month(out, m, locale);
            out.append("</td>");
            if (m%3==2)
                out.append("</tr>\n");
        }
        return out.append("</table>\n").toString();
    }

    private void month(StringBuilder out, int m, Locale locale){
        int shown=getYear();
        // GregorianCalendar months are 0-based too, so m is passed as it is.
        Calendar first=new GregorianCalendar(shown, m, 1);
        String format=monthHeaderFormat[m]==null ? "MMMM" : monthHeaderFormat[m];
        out.append("<table").append(attrs(monthClass[m], monthStyle[m])).append(">\n<tr><th colspan=\"7\"");
        out.append(attrs(monthHeaderClass[m], monthHeaderStyle[m])).append(">");
        out.append(new SimpleDateFormat(format, locale).format(first.getTime())).append("</th></tr>\n<tr>");
        // blank cells before the 1st: 0 when the month starts on a Sunday
        int blanks=first.get(Calendar.DAY_OF_WEEK)-1;
        for (int w=0; w<7; w++){
            // a date of the first week that falls on weekday w
            Calendar date=new GregorianCalendar(shown, m, 1+(w-blanks+7)%7);
            format=titleFormat[m][w]==null ? "EEE" : titleFormat[m][w];
            String title=new SimpleDateFormat(format, locale).format(date.getTime());
            if (titleLength[m][w]>0 && title.length()>titleLength[m][w])
                title=title.substring(0, titleLength[m][w]);
            out.append("<th").append(attrs(titleClass[m][w], titleStyle[m][w])).append(">").append(title).append("</th>");
        }
        // getActualMaximum accounts for leap years: 29 for February 2028 and 28 for February 2027.
        int days=first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The cell count is rounded up to whole weeks. For 2 blanks plus 29 days, (31+6)/7*7 = 35
        // cells, or five rows. The first "</tr>\n<tr>" closes the weekday-title row.
        for (int c=0; c<(blanks+days+6)/7*7; c++){
            if (c%7==0)
                out.append("</tr>\n<tr>");
            int d=c-blanks;
            // Padding cells before the 1st and after the last day are the only cells that get
            // defClass and defStyle.
            if (d<0 || d>=days)
                out.append("<td").append(attrs(defClass, defStyle)).append(">&nbsp;</td>");
            else
                date(out, m, d, c%7, locale);
        }
        out.append("</tr>\n</table>");
    }

    private void date(StringBuilder out, int m, int d, int weekday, Locale locale){
        String cls=dateClass[m][d], style=dateStyle[m][d];
        // weekday is the column, so 0 is Sunday and 6 is Saturday, matching the title order.
        if (weekday==0){
            cls=weekend(cls, sundayClass, sundayClassPrevail);
            style=weekend(style, sundayStyle, sundayStylePrevail);
        }
        else if (weekday==6){
            cls=weekend(cls, saturdayClass, saturdayClassPrevail);
            style=weekend(style, saturdayStyle, saturdayStylePrevail);
        }
        // A null or empty body falls back to the day number d+1.
        String body=dateBody[m][d]==null || dateBody[m][d].length()==0 ? String.valueOf(d+1) : dateBody[m][d];
        // The form-field action takes precedence. A date with both a field and a link gets only
        // the field handler.
        if (fieldBody[m][d]!=null){
            // Without a pattern, the locale's SHORT date is used, which is "1/11/28" for en-US.
            DateFormat format=fieldFormat[m][d]==null ? DateFormat.getDateInstance(DateFormat.SHORT, locale)
                : new SimpleDateFormat(fieldFormat[m][d], locale);
            // the click writes the date into the form field, after a comma when multiple and the
            // field already holds a value; with window the field is in the opener, and this closes
            String field=(fieldWindow[m][d] ? "opener.document." : "document.")+fieldBody[m][d];
            // The formatted date is wrapped in single quotes so it becomes a string literal inside
            // the onclick script.
            String value="'"+format.format(new GregorianCalendar(getYear(), m, d+1).getTime())+"'";
            if (fieldMultiple[m][d])
                value="f.value=='' ? "+value+" : f.value+','+"+value;
            body="<a href=\"#\" onclick=\"var f="+field+"; f.value="+value+";"
                +(fieldWindow[m][d] ? " window.close();" : "")+" return false;\">"+body+"</a>";
        }
        else if (dateLink[m][d]!=null)
            body="<a href=\""+getHyperLink(m+1, d+1)+"\""+attr("target", dateTarget[m][d])
                +attrs(linkClass[m][d], linkStyle[m][d])+">"+body+"</a>";
        out.append("<td").append(attrs(cls, style)).append(">").append(body).append("</td>");
    }

    // the Saturday or Sunday value replaces the date's own when it prevails or the date has none
    private static String weekend(String own, String weekend, boolean prevail){
        // For own "own" and weekend "sun": a false prevail gives "own" and a true one gives "sun".
        // A null own gives "sun" either way, and a null weekend always keeps own.
        return weekend!=null && (prevail || own==null) ? weekend : own;
    }

    private static String yearLink(String url, String text, String def){
        // A null or empty URL drops the link entirely. A null or empty text shows the fallback
        // arrows instead.
        if (url==null || url.length()==0)
            return "";
        return "<a href=\""+url+"\">"+(text==null || text.length()==0 ? def : text)+"</a>";
    }

    private static String attrs(String cls, String style){
        return attr("class", cls)+attr("style", style);
    }

    private static String attr(String name, String value){
        // A null value omits the attribute rather than writing an empty one.
        return value==null ? "" : " "+name+"=\""+value+"\"";
    }
}
