<%@ taglib uri="urn:annualtag" prefix="a" %>
<% String c = request.getParameter("c"); if ("outside".equals(c)) { %><a:setHeaderBody>x</a:setHeaderBody><% } %>
<a:AnnualCalendar>
<% if ("day".equals(c)) { %><a:setDateStyle day="32">x</a:setDateStyle><% } %>
<% if ("month".equals(c)) { %><a:setLink month="13">x</a:setLink><% } %>
<% if ("title".equals(c)) { %><a:setTitleFormat day="8">x</a:setTitleFormat><% } %>
</a:AnnualCalendar>
