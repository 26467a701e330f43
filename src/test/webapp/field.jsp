<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setField month="1" day="10" format="dd.MM.yyyy" window="false">f1.start</a:setField>
<a:setField month="1" day="11">f1.start</a:setField>
<a:setField month="1" day="12" window="false" multiple="true">f1.days</a:setField>
</a:AnnualCalendar>
