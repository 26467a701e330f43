<%@ taglib uri="urn:annualtag" prefix="a" %>
<a:AnnualCalendar year="2028">
<a:setDateStyle>ds</a:setDateStyle>
<a:setLink month="3" day="15">show.jsp?x=1</a:setLink>
<a:setTarget month="3" day="15">main</a:setTarget>
<a:setLinkClass month="3" day="15">lc</a:setLinkClass>
<a:setLinkStyle month="3" day="15">ls</a:setLinkStyle>
<a:setLink month="4">show.jsp</a:setLink>
<a:setTarget month="4">main</a:setTarget>
</a:AnnualCalendar>
