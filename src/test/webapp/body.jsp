<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setLink>go.jsp</a:setLink>
<a:setDateBody>[${D}/${M}/${Y} <%= LINK %>]</a:setDateBody>
<a:setDateBody day="20">X${M}</a:setDateBody>
<a:setDateBody month="6" day="6" cond="false">nope</a:setDateBody>
</a:AnnualCalendar>
