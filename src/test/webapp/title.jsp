<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setTitleFormat month="1" length="2">EEEE</a:setTitleFormat>
<a:setTitleClass month="1" day="7">tc</a:setTitleClass>
<a:setTitleStyle month="1" day="1">ts</a:setTitleStyle>
</a:AnnualCalendar>
