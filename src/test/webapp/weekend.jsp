<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setDateClass month="1">own</a:setDateClass>
<a:setSaturdayClass>sat</a:setSaturdayClass>
<a:setSundayClass prevail="false">sun</a:setSundayClass>
</a:AnnualCalendar>
