<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="${param.year}">not printed
<a:setHeaderBody><%= currYear %> ${prevYear} ${nextYear} ${nextMonth}</a:setHeaderBody>
</a:AnnualCalendar>
