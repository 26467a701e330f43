<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setHeaderBody>Year <b>${currYear}</b></a:setHeaderBody>
<a:setHeaderClass>hc</a:setHeaderClass>
<a:setHeaderStyle>hs</a:setHeaderStyle>
<a:setPrevYear>?year=${prevYear}</a:setPrevYear>
<a:setPrevYearBody>back</a:setPrevYearBody>
<a:setNextYear>?year=${nextYear}</a:setNextYear>
</a:AnnualCalendar>
