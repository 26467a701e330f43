<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setMonthClass month="2">mc</a:setMonthClass>
<a:setMonthStyle>ms</a:setMonthStyle>
<a:setMonthHeaderClass month="3">hc</a:setMonthHeaderClass>
<a:setMonthHeaderStyle month="3">hs</a:setMonthHeaderStyle>
<a:setMonthHeaderFormat month="3">MMM yyyy</a:setMonthHeaderFormat>
</a:AnnualCalendar>
