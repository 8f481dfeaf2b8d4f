package SolviLix;

import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;

public class SSO {
	private String token;
	private String userData;

	/**
	 * The access right verification / token verification method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method executes authorization of permission.<br>
	 * </dd>
	 * </dl>
	 * @param srdn Name of resource
	 * @param token Token
	 * @param clientIP Client IP address
	 * @param bRoleSearch Role search
	 * @param bProfileSearch Profile search
	 * @param bOption reserve
	 * @return result String value of permission and profile
	 **/
	public String[] getResourcePermission(String srdn, String token, String clientIP, boolean bRoleSearch, boolean bProfileSearch, boolean bOption) {
		_ssoDump(9, 9, "getResourcePermission() start");
		String[] result = new String[2];
		int errorCode = 0;
		SsoParser parser = null;
		resetLastError();

		// Both slots start as empty strings, so every early return gives a two-element array of ""
		// rather than null.
		result[0] ="";
		result[1] ="";

		/* INPUT PAPAMETER VALIDATION CHECK */
		/* srdn */
		if (srdn == null) {
			_ssoDump(4, -740, "getResourcePermission()");
			return result;
		} else if (srdn.equals("")) {
			_ssoDump(4, -741, "getResourcePermission()");
			return result;
		}

		if (token == null) {
			_ssoDump(4, -755, "getResourcePermission()");
			return result;
		} else if (token.equals("")) {
			_ssoDump(4, -742, "getResourcePermission()");
			return result;
		} else if (stringLength(token) > 4096) {
			_ssoDump(4, -743, "getResourcePermission()");
			return result;
		}


		// A null client IP is allowed and simply leaves CIP out of the command, but an empty one
		// is refused.
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -744, "getResourcePermission()");
				return result;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -745, "getResourcePermission()");
				return result;
			}
		}
		/* EO INPUT PAPAMETER VALIDATION CHECK */

		/* SETTING ROLE_PERMISSION COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
		parser.add("SRDN", srdn);
		// A token may carry a DSD part after one "@"; "abc@xyz" sends TOK=abc and DSD=xyz, while a
		// plain "abc" sends only TOK.
		String[] tmpToken = token.split("@");
		if(tmpToken.length == 2) {
			parser.add("TOK", tmpToken[0]);
			parser.add("DSD", tmpToken[1]);
		} else if (tmpToken.length ==1) {
			parser.add("TOK", tmpToken[0]);
		} else {
			// With more than one "@" no TOK is added, but only a log entry is written and the
			// request is still sent to the server.
			_ssoDump(4, -742, "getResourcePermission()");
		}
		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		if (bRoleSearch) {
			parser.add("ROLESEARCH", "TRUE");
		} else {
			parser.add("ROLESEARCH", "FALSE");
		}
		if (bProfileSearch) {
			parser.add("PROFILE_SEARCH", "TRUE");
		} else {
			parser.add("PROFILE_SEARCH", "FALSE");
		}
		if (bOption) {
			parser.add("OPTION", "TRUE");
		} else {
			parser.add("OPTION", "FALSE");
		}
		/* EO SETTING ROLE_PERMISSION COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -748, "getResourcePermission()");
			return result;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -746, "getResourcePermission()");
			return result;
		}
		try {
			errorCode = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			// A RESULT that is not a number is turned into -747 so it takes the negative error
			// path below.
			errorCode = -747;
		}

		if (errorCode < 0) {
			_ssoDump(4, errorCode, "getResourcePermission(), returnCode=" + returnCode);
			return result;
		} else if (errorCode == 3) {
			parser.resetQuery();
			parser.add("UID", getValue(receive, "UID"));
			userData = parser.getQuery();

			setLastError(3, "No permission");
			_ssoDump(6, 6, "getResourcePermission(), No permission");
			return result;
		}
		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		/* PARSE AND INTERPRET RESULT(PERMISSION) FIELD */
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		String permission = getValue(receive, "PERMISSION");
		String profile = getValue(receive, "PROFILE");

		// A missing or empty PERMISSION or PROFILE gives "" in that slot, so callers cannot tell
		// missing from empty.
		if ((permission != null) && (permission.length() > 0)) {
			_ssoDump(9, 9, "getResourcePermission(), permission=" + permission);
			result[0] = permission;
		} else {
			result[0] = "";
		}

		if ((profile !=null) && (profile.length() > 0)) {
			_ssoDump(9, 9, "getResourcePermission(), profile=" + profile);
			result[1] = profile;
		} else {
			result[1] = "";
		}
		/* EO PARSE AND INTERPRET RESULT(PERMISSION) FIELD */

		return result;
	}

	/**
	 * The access right verification / token verification method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method executes authorization of permission.<br>
	 * </dd>
	 * </dl>
	 * @param srdn Name of resource
	 * @param token Token
	 * @param clientIP Client IP address
	 * @param bRoleSearch Role search
	 * @param modeName Server mode
	 * @param request HttpServletRequest
	 * @return permission result
	 **/
	public String getResourcePermission(String srdn, String token, String clientIP, boolean bRoleSearch, String modeName, HttpServletRequest request) {

		// Only the "SLO" mode is accepted; a null or any other mode name is rejected before the
		// request is touched, so every other mode returns null here.
		if (modeName != null && ("SLO".equalsIgnoreCase(modeName))) {
			if (request == null) {
				_ssoDump(4, -20842, "getResourcePermission()");
				return null;
			}
		} else {
			_ssoDump(4, -20841, "getResourcePermission()");
			return null;
		}

		String domainURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
		// Calling getSession() creates a session when none exists, so a session ID is always
		// available to pass on.
		String jSessionID = request.getSession().getId();

		String result = getResourcePermission(srdn, token, clientIP, bRoleSearch, modeName, domainURL, jSessionID);

		return result;
	}

	/**
	 * The access right verification / token verification method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method executes authorization of permission.<br>
	 * </dd>
	 * </dl>
	 * @param srdn Name of resource
	 * @param token Token
	 * @param clientIP Client IP address
	 * @param bRoleSearch Role search
	 * @param modeName Server mode name
	 * @param domainURL Domain URL
	 * @param jSessionID session ID
	 * @return permission result
	 **/
	public String getResourcePermission(String srdn, String token, String clientIP, boolean bRoleSearch, String modeName, String domainURL, String jSessionID) {
		_ssoDump(9, 9, "getResourcePermission() start");
		String result;
		result = "";

		if (modeName != null && ("SLO".equalsIgnoreCase(modeName))) {
			if (domainURL == null || "".equals(domainURL)) {
				_ssoDump(4, -20843, "getResourcePermission()");
				return null;
			} else if ((jSessionID == null) || "".equals(jSessionID)) {
				_ssoDump(4, -20844, "getResourcePermission()");
				return null;
			}
		} else {
			_ssoDump(4, -20841, "getResourcePermission()");
			return null;
		}

		// The token must pass verifyToken with 0 before any permission request; any other code
		// ends with null.
		int errorCode = verifyToken(token);

		if(errorCode == 0) {
			String allValues;
			Hashtable allValueTable = null;
			// getAllValues is called twice here; a null result is treated as "" and then no value
			// table is built.
			allValues = getAllValues() != null ? getAllValues() : "";

			_ssoDump(9, 9, "getResourcePermission().allValues : " + allValues);

			if (!"".equals(allValues)) {
				// The table stays null when there are no values, and it is passed on as null to
				// multiLogoutPermission.
				allValueTable = getValueUsingHashTable();
			}

				// This four-argument overload is not part of what is shown; its null result is
				// logged as -20846.
				String pResult = getResourcePermission(srdn, token, clientIP, bRoleSearch);
				if(pResult != null) {
					if("SLO".equalsIgnoreCase(modeName)) {
						// When multiLogoutPermission gives a token it replaces the stored token;
						// otherwise the token passed in is stored.
						String tokenValue = multiLogoutPermission(token, domainURL, jSessionID, allValueTable);
						if (tokenValue != null) {
							this.token = tokenValue;
						} else {
							this.token = token;
						}
						_ssoDump(9, 9, "getResourcePermission().token : " + this.token);
					}
					result = pResult;
				} else {
					_ssoDump(4, -20846, "getResourcePermission()");
					result = null;
				}
		} else {
			_ssoDump(4, -20845, "getResourcePermission()");
			result = null;
		}
		return result;
	}

	/**
	 * The dynamic permission method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method authorizes permissions on temporary.<br>
	 * </dd>
	 * </dl>
	 * @param srdn Name of resource
	 * @param token Token
	 * @param clientIP Client IP address
	 * @param orgID Organization ID
	 * @return permission result
	 **/
	/* TokenLess Permission */
	public String getDynamicPermission(String srdn, String token, String clientIP, String orgID) {
		_ssoDump(9, 9, "getDynamicPermission() start");
		String result = null;
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PAPAMETER VALIDATION CHECK */
		/* srdn */
		if (srdn == null) {
			_ssoDump(4, -740, "getDynamicPermission()");
			return result;
		} else if (srdn.equals("")) {
			_ssoDump(4, -741, "getDynamicPermission()");
			return result;
		}

		// Here the token is optional, for tokenless permission; when given, it must be non-empty
		// and at most 4096 long.
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -742, "getDynamicPermission()");
				return result;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -743, "getDynamicPermission()");
				return result;
			}
		}


		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -744, "getDynamicPermission()");
				return result;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -745, "getDynamicPermission()");
				return result;
			}
		}

		if (orgID == null) {
			_ssoDump(4, -751, "getDynamicPermission()");
			return result;
		} else if (orgID != null && "".equals(orgID)){
			_ssoDump(4, -752, "getDynamicPermission()");
			return result;
		}

		/* EO INPUT PAPAMETER VALIDATION CHECK */

		/* SETTING TOKEN_LESS PERMISSION COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_DYNAMIC_PERMISSION");
		parser.add("SRDN", srdn);
		if (token != null) {
			parser.add("TOK", token);
		}
		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		// OUS always carries orgID, as orgID is required while TOK and CIP are sent only when
		// present.
		parser.add("OUS", orgID);
		/* EO SETTING TOKEN_LESS PERMISSION COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -748, "getDynamicPermission()");
			return result;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -746, "getDynamicPermission()");
			return result;
		}
		try {
			errorCode = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			errorCode = -747;
		}

		if (errorCode < 0) {
			_ssoDump(4, errorCode, "getDynamicPermission(), returnCode=" + returnCode);
			return result;
		} else if (errorCode == 3) {
			parser.resetQuery();
			parser.add("UID", getValue(receive, "UID"));
			userData = parser.getQuery();

			setLastError(3, "No permission");
			_ssoDump(6, 6, "getDynamicPermission(), No permission");
			return result;
		}
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		              String permission = getValue(receive, "PERMISSION");
		/* EO PARSE AND INTERPRET RESULT(PERMISSION) FIELD */
		if (permission != null) {
			result = permission;
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * The retrieve user role information method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method returns user role that belongs to the selected role.<br>
	 * </dd>
	 * </dl>
	 * @param token Token
	 * @param clientIP Client IP address
	 * @return Role list array
	 **/
	public String[] getUserRoleList(String token, String clientIP) {
		_ssoDump(9, 9, "getUserRoleList() start");
		String[] result = null;
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PARAMETER VALIDATION CHECK */
		if (token == null) {
			_ssoDump(4, -20712, "getUserRoleList()");
			return result;
		} else if (clientIP == null || clientIP.equals("")) {
			_ssoDump(4, -20714, "getUserRoleList()");
			return result;
		}

		// Token is known to be non-null at this point, so this test always passes.
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -20711, "getUserRoleList()");
				return result;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20713, "getUserRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20714, "getUserRoleList()");
				return result;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -20715, "getUserRoleList()");
				return result;
			}
		}
		/* EO INPUT PARAMETER VALIDATION CHECK */

		/* SETTING USER ROLE LIST COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "GET_USER_ROLE_LIST");

		if (token != null) {
			parser.add("TOK", token);
		}

		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		/* EO SETTING USER ROLE LIST COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20716, "getUserRoleList()");
			return result;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20719, "getUserRoleList()");
			return result;
		}
		// Any result other than the exact text "0" is an error, including positive codes; a
		// non-numeric result becomes -20717.
		if(!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20717;
			}
			_ssoDump(4, errorCode, "getUserRoleList(), returnCode=" + returnCode);
			return result;
		}
		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		parser.resetQuery();

		/* PARSE AND INTERPRET RESULT(USERROLELIST) FIELD */
		String userRoleList = getValue(receive, "USERROLELIST");
		// Roles are split on single spaces, so "a b" gives ["a","b"] and a double space gives an
		// empty entry between them.
		String[] roleList = userRoleList != null ? userRoleList.split(" ") : null;

		if (roleList != null) {
			result = roleList;
		} else {
			result = null;
		}
		/* EO PARSE AND INTERPRET RESULT(USERROLELIST) FIELD */

		return result;
	}

	/**
	 * The retrieve user DSD role information method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method returns user DSD role that belongs to the selected role.<br>
	 * </dd>
	 * </dl>
	 * @param token Token
	 * @param clientIP Client IP address
	 * @return Role list
	 **/
	public String getDSDRoleList(String token, String clientIP) {
		_ssoDump(9, 9, "getDSDRoleList() start");
		String result = null;
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PARAMETER VALIDATION CHECK */
		if (token == null) {
			_ssoDump(4, -20702, "getDSDRoleList()");
			return result;
		} else if (clientIP == null || clientIP.equals("")) {
			_ssoDump(4, -20704, "getDSDRoleList()");
			return result;
		}

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -20701, "getDSDRoleList()");
				return result;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20703, "getDSDRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20704, "getDSDRoleList()");
				return result;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -20705, "getDSDRoleList()");
				return result;
			}
		}
		/* EO INPUT PARAMETER VALIDATION CHECK */

		/* SETTING DSD ROLE LIST COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_DSD_ROLE_LIST");

		if (token != null) {
			parser.add("TOK", token);
		}

		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		/* EO SETTING DSD ROLE LIST COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20706, "getDSDRoleList()");
			return result;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");

		if (returnCode == null) {
			_ssoDump(2, -20709, "getDSDRoleList()");
			return result;
		}

		// Only "0" counts as success; a non-numeric result is logged as -20707.
		if(!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20707;
			}
			_ssoDump(4, errorCode, "getDSDRoleList(), returnCode=" + returnCode);
			return result;
		}
		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		parser.resetQuery();

		/* PARSE AND INTERPRET RESULT(DSDROLELIST) FIELD */
		String dsdRoleList = getValue(receive, "DSDROLELIST");

		if (dsdRoleList != null) {
			result = dsdRoleList;
		} else {
			result = null;
		}
		/* EO PARSE AND INTERPRET RESULT(DSDROLELIST) FIELD */

		return result;
	}

	/**
	 * The method that updates DSD role information.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method updates DSD role information.<br>
	 * </dd>
	 * </dl>
	 * @param DSDRoleList DSD role information
	 * @param token Token
	 * @param clientIP Client IP address
	 * @return Role list
	 **/
	public String setDSDRoleList(String[] DSDRoleList, String token, String clientIP) {
		_ssoDump(9, 9, "setDSDRoleList() start");
		String result = null;
		String dsdRole = "";
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PARAMETER VALIDATION CHECK */
		if (DSDRoleList[0] == null || "".equals(DSDRoleList[0])) {
			_ssoDump(4, -20730, "setDSDRoleList()");
			return result;
		} else if (token == null) {
			_ssoDump(4, -20722, "setDSDRoleList()");
			return result;
		} else if (clientIP == null || clientIP.equals("")) {
			_ssoDump(4, -20724, "setDSDRoleList()");
			return result;
		}

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -20721, "setDSDRoleList()");
				return result;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -20723, "setDSDRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20724, "setDSDRoleList()");
				return result;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -20725, "setDSDRoleList()");
				return result;
			}
		}
		/* EO INPUT PARAMETER VALIDATION CHECK */

		/* SETTING DSD ROLE LIST COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "SET_DSD_ROLE_LIST");

		/* ADD DSD DATA */
		for (int i=0; i<DSDRoleList.length; i++) {
			dsdRole = dsdRole + DSDRoleList[i];
			if (i+1 == DSDRoleList.length) {
				break;
			}
			dsdRole = dsdRole + "@";
		}

		// With "||" this test is always true, so DSD is always added.
		if (dsdRole != null || !"".equals(dsdRole)) {
			parser.add("DSD", dsdRole);
		}

		if (token != null) {
			parser.add("TOK", token);
		}

		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		/* EO SETTING DSD ROLE LIST COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20726, "setDSDRoleList()");
			return result;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20729, "setDSDRoleList()");
			return result;
		}
		if(!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20727;
			}
			_ssoDump(4, errorCode, "setDSDRoleList(), returnCode=" + returnCode);
			return result;
		}
		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		/* PARSE AND INTERPRET RESULT(TOKEN AND DSD) FIELD */
		String sToken = getValue(receive, "TOK");
		String sDSD = getValue(receive, "DSD");
		// This is built before the null check, so a missing part would read "null"; that case
		// returns null below instead.
		result = sToken + "@" + sDSD;

		if (sToken != null && sDSD != null) {
			// On success the stored token is replaced by the server's TOK, without the DSD part.
			this.token = sToken;
		} else {
			// This failure is logged under the name makeSimpleToken(), not setDSDRoleList().
			_ssoDump(2, -410, "makeSimpleToken()");
			return null;
		}
		/* EO PARSE AND INTERPRET RESULT(TOKEN AND DSD) FIELD */

		return result;
	}

	/**
	 * The service list inquiry method.<br>
	 * <br>
	 * <dl>
	 * <dt><b>Purpose:</b></dt>
	 * <dd>
	 * This method returns a service list that matches the search conditions.
	 * </dd>
	 * </dl>
	 *
	 * @param sBase Search base
	 * @param scope Search scope
	 * @return List of service
	 **/
	public String getServiceList(String sBase, String scope) {
		// This short form sends no token, permission or client IP, so only base and scope go to
		// the server.
		return getServiceList(sBase, scope, null, null, null);
	}

	public String getServiceList(String sBase, String scope, String token, String permission, String clientIP) {
		_ssoDump(9, 9, "getServiceList() start");
		String result ;
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PAPAMETER VALIDATION CHECK */
		/* sBase */
		if (sBase == null) {
			_ssoDump(4, -760, "getServiceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getServiceList()");
			return null;
		}

		/* scope */
		String scopeUpperCase;
		if (scope == null) {
			_ssoDump(4, -762, "getServiceList()");
			return null;
		} else {
			// Scope is trimmed and upper-cased, so " one " is sent as "ONE"; only ONE and SUB are
			// accepted.
			scopeUpperCase = scope.trim();
			scopeUpperCase = scopeUpperCase.toUpperCase();
			if(scopeUpperCase.equals("")) {
				_ssoDump(4, -763, "getServiceList()");
				return null;
			} else if (!scopeUpperCase.equals("ONE") && !scopeUpperCase.equals("SUB")) {
				_ssoDump(4, -764, "getServiceList(), scope=" + scope);
				return null;
			}
		}

		/* token */
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getServiceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		/* clientIP */
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getServiceList()");
				return null;
			}
		}
		/* EO INPUT PAPAMETER VALIDATION CHECK */

		/* SETTING SERVICELIST COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);

		if(token != null) {
			parser.add("TOK", token);
		}

		if(permission != null) {
			parser.add("PERMISSION", permission);
		}

		if(clientIP != null) {
			parser.add("CIP", clientIP);
		}
		/* EO SETTING SERVICELIST COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getServiceList()");
			return null;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getServiceList()");
			return null;
		}
		// Only the exact text "0" is success; a non-numeric result becomes -771 for logging.
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -771;
			}
			_ssoDump(4, errorCode, "getServiceList(), returnCode=" + returnCode);
			return null;
		}

		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		parser.resetQuery();
		// The UID from a successful reply is kept in userData for later calls on this object.
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		/* INTERPRET RESULT(SERVICELIST) FIELD */
		String serviceList = getValue(receive, "SERVICELIST");

		if(serviceList != null) {
			result = serviceList;
		} else {
			result = null;
		}
		return result;
	}

	public String getServiceList(String sBase, String scope, String token, String permission, String clientIP, boolean bRole) {
		_ssoDump(9, 9, "getServiceList() start");
		String result ;
		int errorCode = 0;
		SsoParser parser = null;

		resetLastError();

		/* INPUT PAPAMETER VALIDATION CHECK */
		/* sBase */
		if (sBase == null) {
			_ssoDump(4, -760, "getServiceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getServiceList()");
			return null;
		}

		/* scope */
		String scopeUpperCase;
		if (scope == null) {
			_ssoDump(4, -762, "getServiceList()");
			return null;
		} else {
			scopeUpperCase = scope.trim();
			scopeUpperCase = scopeUpperCase.toUpperCase();
			if(scopeUpperCase.equals("")) {
				_ssoDump(4, -763, "getServiceList()");
				return null;
			} else if (!scopeUpperCase.equals("ONE") && !scopeUpperCase.equals("SUB")) {
				_ssoDump(4, -764, "getServiceList(), scope=" + scope);
				return null;
			}
		}

		/* token */
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getServiceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		/* clientIP */
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getServiceList()");
				return null;
			}
		}
		/* EO INPUT PAPAMETER VALIDATION CHECK */

		/* SETTING SERVICELIST COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_WITH_ROLE");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);

		// ROLESEARCH is always sent, as TRUE or FALSE, in the role-aware command.
		if(bRole) {
			parser.add("ROLESEARCH", "TRUE");
		} else {
			parser.add("ROLESEARCH", "FALSE");
		}
		if(token != null) {
			// Only the part before the first "@" is sent as TOK, so "abc@xyz" sends "abc" and any
			// DSD part is dropped.
			String[] tokenList = token.split("@");
			parser.add("TOK", tokenList[0]);
		}

		if(permission != null) {
			parser.add("PERMISSION", permission);
		}

		if(clientIP != null) {
			parser.add("CIP", clientIP);
		}
		/* EO SETTING SERVICELIST COMMAND DATA */

		/* SEND TO SSO.APP AND RECEIVE RESPONSE */
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getServiceList()");
			return null;
		}
		/* EO SEND TO SSO.APP AND RECEIVE RESPONSE */

		/* PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getServiceList()");
			return null;
		}
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -771;
			}
			_ssoDump(4, errorCode, "getServiceList(), returnCode=" + returnCode);
			return null;
		}

		/* EO PARSE AND INTERPRET RESULT(RETURNCODE) FIELD */

		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		/* INTERPRET RESULT(SERVICELIST) FIELD */
		String serviceList = getValue(receive, "SERVICELIST");

		if(serviceList != null) {
			result = serviceList;
		} else {
			result = null;
		}
		return result;
	}
}
