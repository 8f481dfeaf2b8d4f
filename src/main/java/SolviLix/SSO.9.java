package SolviLix;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;

public class SSO
{
	/**
	 * Delegates with no client IP, so no CIP field is sent.
	 */
	public int addAccountProfile(String orgToken, String extServiceID, String extServiceID_ID, String extServiceID_Password)
	{
		return addAccountProfile(orgToken, extServiceID, extServiceID_ID, extServiceID_Password, null);
	}

	/**
	 * Returns 0 on success, a negative local code for a rejected argument or transport or parse
	 * failure, or the server's RESULT code otherwise. An empty password is accepted; only null is
	 * rejected.
	 */
	public int addAccountProfile(String orgToken, String extServiceID, String extServiceID_ID, String extServiceID_Password, String hostIP)
	{
		_ssoDump(9, 9, "addAccountProfile() start");

		resetLastError();

		if(orgToken == null)
		{
			_ssoDump(4, -10060, "addAccountProfile()");

			return -10060;
		}

		if(orgToken.equals(""))
		{
			_ssoDump(4, -10061, "addAccountProfile()");

			return -10061;
		}

		if(extServiceID == null)
		{
			_ssoDump(4, -10062, "addAccountProfile()");

			return -10062;
		}

		if(extServiceID.equals(""))
		{
			_ssoDump(4, -10063, "addAccountProfile()");

			return -10063;
		}

		if(extServiceID_ID == null)
		{
			_ssoDump(4, -10064, "addAccountProfile()");

			return -10064;
		}

		if(extServiceID_ID.equals(""))
		{
			_ssoDump(4, -10065, "addAccountProfile()");

			return -10065;
		}

		if(extServiceID_Password == null)
		{
			_ssoDump(4, -10066, "addAccountProfile()");

			return -10066;
		}

		if(hostIP != null && hostIP.length() > 15)
		{
			_ssoDump(4, -10067, "addAccountProfile()");

			return -10067;
		}

		SsoParser p = new SsoParser();

		p.add("CMD", "ADD_ACC_PROFILE");
		p.add("TOK", orgToken);
		p.add("SID", extServiceID);
		p.add("ID", extServiceID_ID);
		p.add("PWD", extServiceID_Password);
		if(hostIP != null)
			p.add("CIP", hostIP);

		String send = p.getQuery();

		// A null reply means no response was received and maps to a distinct code.
		String recv = _ssoExecute(send);

		if(recv == null)
		{
			_ssoDump(2, -10068, "addAccountProfile()");

			return -10068;
		}

		p.setQuery(recv);

		String rc = p.search("RESULT");

		if(rc == null)
		{
			_ssoDump(2, -10069, "addAccountProfile()");

			return -10069;
		}

		if(rc.equals("0"))
		{
			return 0;
		}
		else
		{
			int errorcode0;

			try
			{
				// A non-numeric RESULT falls back to -10070 so the caller still gets a negative
				// code.
				errorcode0 = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				errorcode0 = -10070;
			}

			_ssoDump(4, errorcode0, "addAccountProfile(), returnCode=" + rc);

			return errorcode0;
		}
	}

	/**
	 * Delegates with no client IP, so no CIP field is sent.
	 */
	public int deleteAccountProfile(String orgToken, String extServiceID, String extServiceID_ID)
	{
		return deleteAccountProfile(orgToken, extServiceID, extServiceID_ID, null);
	}

	/**
	 * The third argument is sent under the PWD key; the three-argument overload passes its
	 * extServiceID_ID value here.
	 */
	public int deleteAccountProfile(String orgToken, String extServiceID, String extServiceID_Password, String hostIP)
	{
		_ssoDump(9, 9, "deleteAccountProfile() start");

		resetLastError();

		if(orgToken == null)
		{
			_ssoDump(4, -10080, "deleteAccountProfile()");

			return -10080;
		}

		if(orgToken.equals(""))
		{
			_ssoDump(4, -10081, "deleteAccountProfile()");

			return -10081;
		}

		if(extServiceID == null)
		{
			_ssoDump(4, -10082, "deleteAccountProfile()");

			return -10082;
		}

		if(extServiceID.equals(""))
		{
			_ssoDump(4, -10083, "deleteAccountProfile()");

			return -10083;
		}

		if(extServiceID_Password == null)
		{
			_ssoDump(4, -10084, "deleteAccountProfile()");

			return -10084;
		}

		if(hostIP != null && hostIP.length() > 15)
		{
			_ssoDump(4, -10085, "deleteAccountProfile()");

			return -10085;
		}

		SsoParser p = new SsoParser();

		p.add("CMD", "DEL_ACC_PROFILE");
		p.add("TOK", orgToken);
		p.add("SID", extServiceID);
		p.add("PWD", extServiceID_Password);
		if(hostIP != null)
			p.add("CIP", hostIP);

		String send = p.getQuery();

		String recv = _ssoExecute(send);

		if(recv == null)
		{
			_ssoDump(2, -10086, "deleteAccountProfile()");

			return -10086;
		}

		p.setQuery(recv);

		String rc = p.search("RESULT");

		if(rc == null)
		{
			_ssoDump(2, -10087, "deleteAccountProfile()");

			return -10087;
		}

		if(rc.equals("0"))
		{
			return 0;
		}
		else
		{
			int errorcode0;

			try
			{
				// A non-numeric RESULT falls back to -10088.
				errorcode0 = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				errorcode0 = -10088;
			}

			_ssoDump(4, errorcode0, "deleteAccountProfile(), returnCode=" + rc);

			return errorcode0;
		}
	}
	
	public String getSchemaOrgID(String orgToken)
	{
		// Uses the attribute name "usOrgId"; null means failure, as in getSchemaData.
		return getSchemaData(orgToken, "usOrgId", null);
	}

	public String getSchemaOrgID(String orgToken, String hostIP)
	{
		return getSchemaData(orgToken, "usOrgId", hostIP);
	}

	public String getSchemaData(String orgToken, String schemaName)
	{
		return getSchemaData(orgToken, schemaName, null);
	}

	/**
	 * Returns the attribute value, "" when the server reports success without a VALUE, or null on
	 * any failure, so null always means an error.
	 */
	public String getSchemaData(String orgToken, String schemaName, String hostIP)
	{
		_ssoDump(9, 9, "GetSchemaData() start");

		resetLastError();

		if(orgToken == null)
		{
			_ssoDump(4, -780, "GetSchemaData()");

			return null;
		}

		if(orgToken.equals(""))
		{
			_ssoDump(4, -781, "GetSchemaData()");

			return null;
		}

		if(schemaName == null)
		{
			_ssoDump(4, -782, "GetSchemaData()");

			return null;
		}

		if(schemaName.equals(""))
		{
			_ssoDump(4, -783, "GetSchemaData()");

			return null;
		}

		if(hostIP != null && hostIP.length() > 15)
		{
			_ssoDump(4, -784, "GetSchemaData()");

			return null;
		}

		SsoParser p = new SsoParser();

		p.add("CMD", "GET_SCHEMA");
		p.add("TOK", orgToken);
		p.add("ATTR", schemaName);
		if(hostIP != null)
			p.add("CIP", hostIP);

		String send = p.getQuery();		
		String recv = _ssoExecute(send);

		if(recv == null)
		{
			_ssoDump(2, -785, "GetSchemaData()");
			return null;
		}

		p.setQuery(recv);

		String rc = p.search("RESULT");

		if(rc == null)
		{
			_ssoDump(2, -786, "GetSchemaData()");
			return null;
		}

		if(rc.equals("0"))
		{
			// A missing VALUE on success becomes "" so callers can tell it apart from the null
			// error returns.
			String attrValue = p.search("VALUE");

			if(attrValue == null)
				attrValue = "";

			return attrValue;
		}
		else
		{
			// The parsed server code only goes to the log; the caller still gets null.
			int errorcode0;
			
			try
			{
				errorcode0 = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				// A non-numeric RESULT is logged under this fixed code.
				errorcode0 = -788;
			}

			_ssoDump(4, errorcode0, "GetSchemaData(), returnCode=" + rc);

			return null;
		}
	}
	
	/**
	 * Adds "SLO_DOMAIN_<domainURL>" with the session id and returns a new token, or null when
	 * domainURL already appears anywhere in the stored values. Existing values are read out,
	 * cleared and put back before the new entry is added.
	 */
	private String multiLogout(String token, String domainURL, String domainSessionId)
	{
		_ssoDump(9, 9, "multiLogout() start");
		
		String allValues = (getAllValues() != null) ? getAllValues() : "";
		
		Hashtable allValueTable = null;
		
		_ssoDump(9, 9, "multiLogout().allValues before : " + allValues);
		
		// A plain substring test, so a URL contained in another stored value also counts as
		// present.
		if(allValues.indexOf(domainURL) <= -1)
		{
			if(!"".equals(allValues))
			{
				allValueTable = getValueUsingHashTable();
				resetAllValues();
			}
			
			if(allValueTable != null)
			{
				putValueUsingHashTable(allValueTable);
			}
		
			putValue("SLO_DOMAIN_" + domainURL, domainSessionId);
			
			String newTokenVal = makeToken(3, token, "GID_DEMO1");
		
			_ssoDump(9, 9, "multiLogout().allValues after : " + allValues);
			
            return newTokenVal;
            
		}
		else
		{
			_ssoDump(9, 9, "multiLogout().domain is already have.");
            return null;
		}
	}
	
	/**
	 * Replaces all stored values with allValueTable (or nothing when null) before the presence
	 * check, so earlier state is discarded.
	 */
	private String multiLogoutPermission(String token, String domainURL, String domainSessionId, Hashtable allValueTable)
	{
		_ssoDump(9, 9, "multiLogoutPermission() start");
		
		resetAllValues();
		
		if(allValueTable != null)
		{
			putValueUsingHashTable(allValueTable);
		}
		
		if(getAllValues().indexOf(domainURL) <= -1)
		{
			putValue("SLO_DOMAIN_" + domainURL, domainSessionId);
			
			String newTokenVal = makeToken(3, token, "GID_DEMO1");
		
			_ssoDump(9, 9, "multiLogoutPermission().getAllValue : " + getAllValues());
			
            return newTokenVal;
		}
		else
		{
			_ssoDump(9, 9, "multiLogoutPermission().domain is already have.");
            return null;
		}
	}
	
	
	/**
	 * Splits on "*" and keeps tokens starting with "SLO_DOMAIN", returning each with the
	 * "SLO_DOMAIN_" prefix removed. Returns an empty array when none match.
	 */
	private String[] getSingleLogout(String getAllValue)
	{
		_ssoDump(9, 9, "getSingleLogout() start");
		
		StringTokenizer st = new StringTokenizer(getAllValue, "*");
		String tmpStr = "";
		// Sized to every token, not just matches; only the first count slots get filled.
		String[] tmpStrArr = new String[st.countTokens()];
		String[] ssoList = null;
		int count = 0;
		
		while (st.hasMoreElements()) 
		{
			String so = (String) st.nextToken();
			
			if(so.startsWith("SLO_DOMAIN"))
			{
				tmpStr = tmpStr + so + ",";
			}
		}
		
		st = new StringTokenizer(tmpStr, ",");
		
		while (st.hasMoreElements()) 
		{
			tmpStr = (String) st.nextToken();
			
			if(tmpStr.indexOf("SLO_DOMAIN_") > -1)
			{
				tmpStrArr[count] = tmpStr.substring("SLO_DOMAIN_".length());
				count++;
			}
		}
		
		// Matches fill slots 0..count-1 in order, so copying non-null entries by the same index
		// never goes past ssoList.
		ssoList = new String[count];
		
		for(int i=0; i < tmpStrArr.length; i++)
		{
			if(tmpStrArr[i] != null)
			{
				ssoList[i] = tmpStrArr[i];
				_ssoDump(9, 9, "getSingleLogout().ssoList[" + i + "] : " + ssoList[i]);
			}
		}
        return ssoList;
	}
	
	/**
	 * Each entry must hold "domain-sessionId"; it is split at the first '-', so a domain
	 * containing '-' is cut there. An entry without '-' makes indexOf return -1 and substring
	 * throws.
	 */
	public List getSingleLogoutList(String getAllValue)
	{
		String[] logoutArr = getSingleLogout(getAllValue);
		List logoutList = new ArrayList();
		SsoLogout ssoLogout;
		int seg = -1;
		
		for(int i=0; i < logoutArr.length; i++)
		{
			ssoLogout = new SsoLogout();
	
			seg = logoutArr[i].indexOf("-");
			
			_ssoDump(9, 9, "getSingleLogoutList().domainURL : " + logoutArr[i].substring(0, seg));
			_ssoDump(9, 9, "getSingleLogoutList().domainJSessionID : " + logoutArr[i].substring(seg+1));
			
			ssoLogout.setDomainName(logoutArr[i].substring(0, seg));
			ssoLogout.setDomainSessionId(logoutArr[i].substring(seg+1));
			logoutList.add(ssoLogout);
		}
		
		return logoutList;
	}
	
	/**
	 * Posts the SOAP body and returns the HTTP status code as text, e.g. "200", or null when the
	 * URL is malformed or I/O fails.
	 */
	public String logoutRequestSOAP(String domainURL, String domainSessionId, String soapLogoutMsg)
	{
		_ssoDump(9, 9, "logoutRequestSOAP() start");
		_ssoDump(9, 9, "logoutRequestSOAP() domainURL : " + domainURL);
		_ssoDump(9, 9, "logoutRequestSOAP() domainSessionId : " + domainSessionId);
		_ssoDump(9, 9, "logoutRequestSOAP() soapLogoutMsg : " + soapLogoutMsg);
		
		URL remoteURL = null;
		HttpURLConnection conn = null;
		String soapResult = "";
		
		try {	
			remoteURL = new URL(domainURL);
			conn = (HttpURLConnection) remoteURL.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			conn.setRequestProperty("Accept", "text/xml; charset=UTF-8");
			conn.setRequestProperty("Pragma", "no-cache");	
			conn.setRequestProperty("Cache-Control", "no-cache, no-store");
			conn.setRequestProperty("SOAPAction", domainURL);
			
			// An ASP session id is already a full name=value pair and is sent as is; any other id
			// is wrapped as JSESSIONID.
			if(domainSessionId.startsWith("ASPSESSIONID"))
			{
				conn.setRequestProperty("Cookie", domainSessionId);
			}
			else
			{
				conn.setRequestProperty("Cookie", "JSESSIONID=" + domainSessionId);
			}	
			
			OutputStream outStream = conn.getOutputStream();
			outStream.write(soapLogoutMsg.getBytes("UTF-8"));
			
			outStream.flush();
			outStream.close();
			
			soapResult = Integer.toString(conn.getResponseCode());
			_ssoDump(9, 9, "logoutRequestSOAP() soapResult : " + soapResult);
			
			return soapResult;
		}
		catch (MalformedURLException e) 
		{
			_ssoDump(4, -20801, "logoutRequestSOAP()");
			e.printStackTrace();
			return null;
		}
		catch (IOException e) 
		{
			_ssoDump(4, -20802, "logoutRequestSOAP()");
			e.printStackTrace();
			return null;
		}
	}
	
  /**
   * Builds a page that posts the token and logout options to logoutURL as soon as it loads. Every
   * value passes through htmlAttribute, so a null shows up as the text "null".
   */
  public String logoutRedirectHtml(String token, String beginURL, String beginType, String logoutURL, String cookieDelete)
  {
    _ssoDump(9, 9, "logoutRedirectHtml() start");
    _ssoDump(9, 9, "logoutRedirectHtml() beginURL : " + beginURL);
    _ssoDump(9, 9, "logoutRedirectHtml() beginType : " + beginType);
    _ssoDump(9, 9, "logoutRedirectHtml() logoutURL : " + logoutURL);
    _ssoDump(9, 9, "logoutRedirectHtml() cookieDelete : " + cookieDelete);

    String htmlData = "";

    htmlData += "<html>";
    htmlData += "<head>";
    htmlData += "<meta http=equiv='Content-Type; content='text/html;charset=UTF-8'/>";
    htmlData += "<title>SolviLix</title>";
    htmlData += "</head>";
    htmlData += "<body onLoad='javascript:document.logoutForm.submit();'>";
    htmlData += "<form name='logoutForm' action='" + htmlAttribute(logoutURL) + "' method='post'>";
    htmlData += "<input type='hidden' name='SISESSION' value='" + htmlAttribute(token) + "' />";
    htmlData += "<input type='hidden' name='BEGIN_URL' value='" + htmlAttribute(beginURL) + "' />";
    htmlData += "<input type='hidden' name='BEGIN_TYPE' value='" + htmlAttribute(beginType) + "' />";
    htmlData += "<input type='hidden' name='COOKIE_DELETE' value='" + htmlAttribute(cookieDelete) + "' />";
    htmlData += "</form>";
    htmlData += "</body>";
    htmlData += "</html>";

    return htmlData;
  }

  /**
   * Same page with an extra FAIL_DOMAIN field.
   */
  public String logoutRedirectHtml(String token, String beginURL, String beginType, String logoutURL, String cookieDelete, String failDomainURL)
  {
    _ssoDump(9, 9, "logoutRedirectHtml() start");
    _ssoDump(9, 9, "logoutRedirectHtml() beginURL : " + beginURL);
    _ssoDump(9, 9, "logoutRedirectHtml() beginType : " + beginType);
    _ssoDump(9, 9, "logoutRedirectHtml() logoutURL : " + logoutURL);
    _ssoDump(9, 9, "logoutRedirectHtml() cookieDelete : " + cookieDelete);
    _ssoDump(9, 9, "logoutRedirectHtml() failDomainURL : " + failDomainURL);

    String htmlData = "";

    htmlData += "<html>";
    htmlData += "<head>";
    htmlData += "<meta http=equiv='Content-Type; content='text/html;charset=UTF-8'/>";
    htmlData += "<title>SolviLix</title>";
    htmlData += "</head>";
    htmlData += "<body onLoad='javascript:document.logoutForm.submit();'>";
    htmlData += "<form name='logoutForm' action='" + htmlAttribute(logoutURL) + "' method='post'>";
    htmlData += "<input type='hidden' name='SISESSION' value='" + htmlAttribute(token) + "' />";
    htmlData += "<input type='hidden' name='BEGIN_URL' value='" + htmlAttribute(beginURL) + "' />";
    htmlData += "<input type='hidden' name='BEGIN_TYPE' value='" + htmlAttribute(beginType) + "' />";
    htmlData += "<input type='hidden' name='COOKIE_DELETE' value='" + htmlAttribute(cookieDelete) + "' />";
    htmlData += "<input type='hidden' name='FAIL_DOMAIN' value='" + htmlAttribute(failDomainURL) + "' />";
    htmlData += "</form>";
    htmlData += "</body>";
    htmlData += "</html>";

    return htmlData;
  }

  // Escapes a value for use inside a quoted HTML attribute; null becomes "null" as in plain concatenation.
  private static String htmlAttribute(String value)
  {
    return String.valueOf(value)
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("'", "&#39;")
        .replace("\"", "&quot;");
  }
	
	/**
	 * Returns null for an empty token or domain. The cookie covers the whole domain at path "/".
	 */
	public Cookie makeTokenCookie(String token, int domainHoldTime, String domain)
	{
		_ssoDump(9, 9, "makeTokenCookie() start");

		if(token == null || "".equals(token))
		{
			_ssoDump(4, -20803, "makeTokenCookie()");

			return null;
		}
		
		if(domain == null || "".equals(domain))
		{
			_ssoDump(4, -20804, "makeTokenCookie()");

			return null;
		}
		
		_ssoDump(9, 9, "makeTokenCookie() holdTime : " + domainHoldTime);
		_ssoDump(9, 9, "makeTokenCookie() serverName : " + domain);
		
		Cookie solviLixCookie = new Cookie("SISESSION", token);
		// domainHoldTime is in hours; 8 gives 28800 seconds. Zero deletes the cookie on the
		// client, and a negative value makes it a session cookie.
		solviLixCookie.setMaxAge(3600 * domainHoldTime);
		solviLixCookie.setDomain(domain);
		solviLixCookie.setPath("/");
		
		return solviLixCookie;
	}
	
	/**
	 * Returns the HTTP status of an empty POST, -20804 for an empty URL, or -1 when the URL is
	 * malformed or the connection fails.
	 */
	public int serverStatusCheck(String domainURL)
	{
		_ssoDump(9, 9, "serverStatusCheck() start");

		if(domainURL == null || "".equals(domainURL))
		{
			_ssoDump(4, -20804, "serverStatusCheck()");

			return -20804;
		}
		
		int cResult = -1;
		URL remoteURL = null;
		HttpURLConnection conn = null;
		
		try 
		{	
			remoteURL = new URL(domainURL);
			conn = (HttpURLConnection) remoteURL.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			conn.setRequestProperty("Accept", "text/xml; charset=UTF-8");
			conn.setRequestProperty("Pragma", "no-cache");	
			conn.setRequestProperty("Cache-Control", "no-cache, no-store");
			conn.setRequestProperty("SOAPAction", domainURL);
			
			OutputStream outStream = conn.getOutputStream();
			outStream.flush();
			outStream.close();
			
			cResult = conn.getResponseCode();
			
			System.out.println(cResult);
			
			_ssoDump(9, 9, "serverStatusCheck() Server Status Result : " + cResult);
			
			
		}
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		
		return cResult;
	}
	
  /**
   * All four arguments are required; a null or blank host IP both give -282.
   */
  public int auditLog(String sessionToken, String hostIP, String auditLogID, String auditLogMessage)
  {
    _ssoDump(9, 9, "auditLog() start");
    _ssoDump(6, 6, "auditLog(), " + auditLogID + "-" + auditLogMessage);

    resetLastError();

    if(sessionToken == null || "".equals(sessionToken)) {
        _ssoDump(4, -281, "auditLog()");

        return -281;
    }

    if(hostIP != null)
    {
        if("".equals(hostIP.trim()))
        {
            _ssoDump(4, -282, "auditLog()");

            return -282;
        }

        // 15 characters fits the longest dotted IPv4 text.
        if (stringLength(hostIP) > 15)
        {
            _ssoDump(4, -283, "auditLog()");

            return -283;
        }
    }
    else
    {
	    _ssoDump(4, -282, "auditLog()");

	    return -282;
    }

    if(auditLogID == null || "".equals(auditLogID.trim())) {
        _ssoDump(4, -284, "auditLog()");

        return -284;
    }
    if(auditLogMessage == null || "".equals(auditLogMessage.trim())) {
        _ssoDump(4, -285, "auditLog()");

        return -285;
    }

    // Overlong ID and message are cut to 16 and 80 characters rather than rejected.
    if (stringLength(auditLogID) > 16)
        auditLogID = auditLogID.substring(0, 16);

    if (stringLength(auditLogMessage) > 80)
        auditLogMessage = auditLogMessage.substring(0, 80);

    SsoParser p = new SsoParser();

    p.add("CMD", "AUDIT_LOG");
    p.add("TOK", sessionToken);
    p.add("CIP", hostIP);
    p.add("LOGID", auditLogID);
    p.add("LOGMSG", auditLogMessage);

    String send = p.getQuery();

    String receive = null;
    int counter = 0;

    // Up to five attempts in total; only a null reply triggers another try.
    while (counter < 5) {
        receive = _ssoExecute(send);

        if (receive != null)
            break;

        counter++;
    }

    if(receive == null) {
        _ssoDump(2, -288, "auditLog()");

        return -288;
    }

    // Reads RESULT with getValue here rather than through SsoParser as the other methods do.
    String returnCode = getValue(receive, "RESULT");

    if(returnCode == null) {
        _ssoDump(2, -286, "auditLog()");

        return -286;
    }

    if(returnCode.equals("0")) {
        return 0;
    } else {
        int _returnCode;

        try {
            _returnCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException ex) {
          // A non-numeric RESULT falls back to -287.
          _returnCode = -287;
        }

        _ssoDump(4, _returnCode, "auditLog(), returnCode=" + returnCode);

        return _returnCode;
    }
  }
}
