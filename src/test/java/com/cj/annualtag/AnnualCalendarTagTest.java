/*
 * Starts one embedded Tomcat for the whole class on a free port, serving the JSP pages under
 * src/test/webapp. Each test fetches a page over HTTP with an en-US locale and checks fragments of
 * the returned HTML. The static status field is shared state: get sets it on every call, and the
 * error test reads it right after each request. Most checks split the page into months with the
 * helper month() and rely on the calendar of 2027 and 2028.
 */
package com.cj.annualtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;
import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Serves the pages in src/test/webapp from embedded Tomcat, which finds the descriptor in target/classes. */
public class AnnualCalendarTagTest {
    private static Tomcat tomcat;
    private static int status;

    @BeforeClass
    public static void start() throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        // Port 0 lets the operating system choose a free port. get reads the actual port from the
        // connector on each request.
        tomcat.setPort(0);
        // Calling getConnector creates the default HTTP connector, so the server listens once it
        // is started.
        tomcat.getConnector();
        Context context = tomcat.addWebapp("", new File("src/test/webapp").getAbsolutePath());
        ((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
        tomcat.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    private static String get(String page) throws Exception {
        URL url = new URL("http://localhost:" + tomcat.getConnector().getLocalPort() + "/" + page);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // A fixed locale keeps month names, weekday titles and SHORT date formats predictable, for
        // example "1/11/28".
        connection.setRequestProperty("Accept-Language", "en-US");
        status = connection.getResponseCode();
        // Responses of 400 or above carry their body on the error stream, so 500 pages can still
        // be searched for the exception message.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        // The "\\A" delimiter makes the Scanner return the whole stream as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    /** The part of the page from month n's header (1..12) to the next one's. */
    private static String month(String html, int n) {
        // Piece 0 is everything before the first month header, so n = 1..12 indexes months
        // directly. The last piece runs to the end of the page.
        return html.split("<th colspan=\"7\"")[n];
    }

    @Test
    public void rendersTheGivenYearAndPublishesItsVariables() throws Exception {
        String html = get("year.jsp?year=2028");
        // Twelve month headers split the page into 13 pieces.
        assertEquals(13, html.split("<th colspan=\"7\"").length);
        assertFalse(html.contains("not printed"));
        // This repeats the nextMonth arithmetic from doStartTag, so the check holds in any month.
        int nextMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1) % 12 + 1;
        assertTrue(html.contains(">2028 2027 2029 " + nextMonth + "</td>"));
        // 1 February 2028 is a Tuesday, 1 February 2027 a Monday
        String february = month(html, 2);
        // A Tuesday start means two padding cells before day 1.
        assertTrue(february.contains("<tr><td>&nbsp;</td><td>&nbsp;</td><td>1</td>"));
        // 2028 is a leap year, so February has 29 days.
        assertTrue(february.contains(">29</td>") && !february.contains(">30</td>"));
        february = month(get("year.jsp?year=2027"), 2);
        // A Monday start means one padding cell.
        assertTrue(february.contains("<tr><td>&nbsp;</td><td>1</td>"));
        assertTrue(february.contains(">28</td>") && !february.contains(">29</td>"));
    }

    @Test
    public void writesTheHeaderAndYearLinks() throws Exception {
        assertTrue(get("header.jsp").contains("<tr class=\"hc\" style=\"hs\"><td><a href=\"?year=2027\">back</a></td>"
            + "<td align=\"center\">Year <b>2028</b></td><td align=\"right\"><a href=\"?year=2029\">&gt;&gt;</a></td></tr>"));
    }

    @Test
    public void writesMonthAndMonthHeaderClassStyleAndFormat() throws Exception {
        String html = get("month.jsp");
        assertTrue(html.contains("<table style=\"ms\">\n<tr><th colspan=\"7\">January</th>"));
        assertTrue(html.contains("<table class=\"mc\" style=\"ms\">\n<tr><th colspan=\"7\">February</th>"));
        assertTrue(html.contains("<th colspan=\"7\" class=\"hc\" style=\"hs\">Mar 2028</th>"));
    }

    @Test
    public void writesWeekdayTitles() throws Exception {
        String html = get("title.jsp");
        assertTrue(month(html, 1).contains("<tr><th style=\"ts\">Su</th><th>Mo</th><th>Tu</th><th>We</th>"
            + "<th>Th</th><th>Fr</th><th class=\"tc\">Sa</th></tr>"));
        assertTrue(month(html, 2).contains("<tr><th>Sun</th><th>Mon</th>"));
    }

    @Test
    public void writesDateClassAndStyleWithTheDefaultOnBlankCells() throws Exception {
        String html = get("date.jsp");
        assertTrue(month(html, 1).contains("<td class=\"mc\" style=\"ms\">&nbsp;</td><td>1</td>"));
        assertTrue(month(html, 1).contains("<td>4</td><td class=\"dc\" style=\"ds\">5</td><td>6</td>"));
        assertTrue(month(html, 2).contains("<td class=\"mc\" style=\"ms\">29</td><td class=\"mc\" style=\"ms\">&nbsp;</td>"));
    }

    @Test
    public void saturdayAndSundayClassesFollowPrevail() throws Exception {
        String html = get("weekend.jsp");
        // 8 January 2028 is a Saturday, 9 January and 6 February Sundays
        assertTrue(month(html, 1).contains("<tr><td class=\"own\">9</td>"));
        assertTrue(month(html, 1).contains("<td class=\"sat\">8</td>"));
        assertTrue(month(html, 2).contains("<tr><td class=\"sun\">6</td><td>7</td>"));
    }

    @Test
    public void writesDateLinks() throws Exception {
        String html = get("link.jsp");
        assertTrue(html.contains("<a href=\"show.jsp?x=1&year=2028&month=3&day=15\" target=\"main\" class=\"lc\" style=\"ls\">15</a>"));
        assertTrue(month(html, 4).contains("<a href=\"show.jsp?year=2028&month=4&day=2\" target=\"main\">2</a>"));
        // setLink and setTarget with no day leave the default style that setDateStyle set
        assertTrue(month(html, 4).contains("<td style=\"ds\">&nbsp;</td>"));
    }

    @Test
    public void writesDatesIntoFormFields() throws Exception {
        String html = get("field.jsp");
        // This date uses the page's own format pattern, while the next two dates fall back to the
        // en-US SHORT format.
        assertTrue(html.contains("onclick=\"var f=document.f1.start; f.value='10.01.2028'; return false;\">10</a>"));
        assertTrue(html.contains("onclick=\"var f=opener.document.f1.start; f.value='1/11/28'; window.close(); return false;\">11</a>"));
        assertTrue(html.contains("var f=document.f1.days; f.value=f.value=='' ? '1/12/28' : f.value+','+'1/12/28'; return false;"));
    }

    @Test
    public void runsTheDateBodyPerDate() throws Exception {
        get("body.jsp");
        // the second request reuses the pooled handlers
        String html = get("body.jsp");
        assertTrue(html.contains("[1/1/2028 go.jsp?year=2028&month=1&day=1]"));
        assertTrue(html.contains("[2/1/2028 go.jsp?year=2028&month=1&day=2]"));
        assertTrue(html.contains("<a href=\"go.jsp?year=2028&month=5&day=20\">X5</a>") && html.contains("[1/5/2028"));
        assertTrue(html.contains("<a href=\"go.jsp?year=2028&month=12&day=31\">[31/12/2028"));
        assertTrue(month(html, 6).contains("[6/6/2028") && !html.contains("nope"));
    }

    @Test
    public void nestedTagErrorsFailThePage() throws Exception {
        // Each pair holds the page parameter that triggers an error and the text expected in the
        // error page.
        String[][] cases = { { "outside", "Could not find ancestor AnnualCalendar" }, { "day", "Invalid day:32" },
            { "month", "Invalid month:13" }, { "title", "Invalid day:8" } };
        for (String[] c : cases) {
            String html = get("error.jsp?c=" + c[0]);
            // status was set by the preceding get, and a tag exception must turn into HTTP 500.
            assertEquals(500, status);
            assertTrue(c[0], html.contains(c[1]));
        }
    }
}
