<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="urn:annualtag" prefix="a" %>
<html>
<head><title>Annual calendar</title></head>
<body>
<a:AnnualCalendar year="${empty param.year ? -1 : param.year}">
  <a:setPrevYear>?year=${prevYear}</a:setPrevYear>
  <a:setNextYear>?year=${nextYear}</a:setNextYear>
  <a:setHeaderStyle>font-weight:bold</a:setHeaderStyle>
  <a:setMonthHeaderStyle>background:#ddd</a:setMonthHeaderStyle>
  <a:setTitleFormat length="2">EEE</a:setTitleFormat>
  <a:setSundayStyle>color:red</a:setSundayStyle>
  <a:setLink month="1" day="1">index.jsp</a:setLink>
  <a:setDateBody month="12" day="25"><b>${D}</b></a:setDateBody>
</a:AnnualCalendar>
</body>
</html>
