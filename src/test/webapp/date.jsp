<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setDateClass month="1" day="5">dc</a:setDateClass>
<a:setDateStyle month="1" day="5">ds</a:setDateStyle>
<a:setDateClass month="2">mc</a:setDateClass>
<a:setDateStyle month="2">ms</a:setDateStyle>
</a:AnnualCalendar>
