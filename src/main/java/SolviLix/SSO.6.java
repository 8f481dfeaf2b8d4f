package SolviLix;

import SolviLix.dao.SsoDAO;
import java.util.List;

public class SSO {
	private SsoConfig config;
	private String userData;

	/**
	 * Every failure returns null and records its code through _ssoDump; resetLastError runs first,
	 * so a stale error is not left over from a previous call.
	 */
	public String getServiceListOption(String sBase, String scope, String token, String permission,
			String clientIP, int nOption)
	{
		_ssoDump(9, 9, "getServiceList() start");

		resetLastError();

		if (sBase == null) {
			_ssoDump(4, -760, "getServiceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getServiceList()");
			return null;
		}

		if (scope == null) {
			_ssoDump(4, -762, "getServiceList()");
			return null;
		}

		// Scope is trimmed and upper-cased before validation, so " one " is accepted and sent as
		// "ONE"; an all-blank scope fails with -763 instead of -764.
		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getServiceList()");
			return null;
		}

		if (!(scopeUpperCase.equals("ONE") ||
			scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getServiceList(), scope=" + scope);
			return null;
		}

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getServiceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getServiceList()");
				return null;
			}
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_OPTION");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);

		String sOption = "0";
		try {
			// Integer.toString never throws for an int, so the fallback "0" is not reached;
			// nOption is sent unchecked, negatives included, for example -3 becomes "-3".
			sOption = Integer.toString(nOption, 10);
		}
		catch (Exception ex) {
			sOption = "0";
		}
		parser.add("OPTION", sOption);

		if (token != null)
			parser.add("TOK", token);

		if (permission != null)
			parser.add("PERMISSION", permission);

		if (clientIP != null)
			parser.add("CIP", clientIP);

		// A null reply means the request itself failed and is logged at level 2 with -772; a reply
		// without RESULT is logged with -770.
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getServiceList()");
			return null;
		}

		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getServiceList()");
			return null;
		}

		// Any RESULT other than "0" is a failure. A numeric RESULT such as "-5" becomes the logged
		// error code; a non-numeric one keeps the fallback -771.
		if (!(returnCode.equals("0")))
		{
			int errorCode = -771;
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException nfe) {
			}
			_ssoDump(4, errorCode, "getServiceList(), returnCode=" + returnCode);
			return null;
		}

		// The parser is reused: its query is cleared and rebuilt holding only the returned UID,
		// and that query string replaces userData, so a later getValue(userData, "UID") sees the
		// user of the most recent successful call.
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		String serviceList = getValue(receive, "SERVICELIST");
		if (serviceList != null) {
			return serviceList;
		}

		return null;
	}

	/**
	 * The list is fetched through getServiceList and reordered by SortList; null is passed through
	 * when the fetch fails.
	 */
	public String getServiceList_OrderByID(String sBase, String scope, String token, String permission, String clientIP){
		String ServiceList=getServiceList(sBase, scope, token, permission, clientIP);

		if(ServiceList!=null) return SortList(ServiceList);
		return null;
	}

	/**
	 * This sends the same command as the rscType overloads but omits RSCTYPE, leaving its value to
	 * the server.
	 */
	public String getResourceList(String sBase, String scope, String token,
						String permission, String clientIP, boolean bRoleSearch)
	{
		_ssoDump(9, 9, "getResourceList() start");

		resetLastError();

		if (sBase == null) {
			_ssoDump(4, -760, "getResourceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getResourceList()");
			return null;
		}

		if (scope == null) {
			_ssoDump(4, -762, "getResourceList()");
			return null;
		}

		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getResourceList()");
			return null;
		}

		if (!(scopeUpperCase.equals("ONE") ||
			scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getResourceList(), scope=" + scope);
			return null;
		}

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getResourceList()");
				return null;
			}
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_WITH_ROLE");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		if (bRoleSearch)	{
			parser.add("ROLESEARCH", "TRUE");
		}
		else {
			parser.add("ROLESEARCH", "FALSE");
		}

		if (token != null)
		{
			// 토큰 뒤의 @넘버 제거
			String []tokenList = token.split("@");
			// Only the part before the first '@' is sent as TOK; a token that starts with '@'
			// yields an empty first element, so an empty TOK is sent even though the empty-token
			// check above passed.
			parser.add("TOK", tokenList[0]);
		}

		if (permission != null)
			parser.add("PERMISSION", permission);

		if (clientIP != null)
			parser.add("CIP", clientIP);

		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getResourceList()");
			return null;
		}

		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getResourceList()");
			return null;
		}

		// Any RESULT other than "0" is a failure. A numeric RESULT such as "-5" becomes the logged
		// error code; a non-numeric one keeps the fallback -771.
		if (!(returnCode.equals("0"))) 
		{
			int errorCode = -771;
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException nfe) {
			}
			_ssoDump(4, errorCode, "getResourceList(), returnCode=" + returnCode);
			return null;
		}

		// userData is overwritten only after RESULT is "0"; every earlier return leaves the
		// previous caller's userData in place.
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		String serviceList = getValue(receive, "SERVICELIST");
		if (serviceList != null) {	    	
			return serviceList;
		}

		return null;
	}
	
	public String getResourceList(String sBase, String scope, String token,
			String permission, String clientIP, boolean bRoleSearch, int rscType)
	{
		_ssoDump(9, 9, "getResourceList() start");
		
		resetLastError();	
		
		if (sBase == null) {
			_ssoDump(4, -760, "getResourceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getResourceList()");
			return null;
		}
		
		if (scope == null) {
			_ssoDump(4, -762, "getResourceList()");
			return null;
		}
		
		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();
		
		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getResourceList()");
			return null;
		}
		
		if (!(scopeUpperCase.equals("ONE") ||
				scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getResourceList(), scope=" + scope);
			return null;
		}
		
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}
		
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getResourceList()");
				return null;
			}
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_WITH_ROLE");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		if (bRoleSearch)	{
			parser.add("ROLESEARCH", "TRUE");
		}
		else {
			parser.add("ROLESEARCH", "FALSE");
		}
		
		if (token != null)
		{
			// 토큰 뒤의 @넘버 제거
			String []tokenList = token.split("@");
			// Only the part before the first '@' is sent as TOK; a token that starts with '@'
			// yields an empty first element, so an empty TOK is sent even though the empty-token
			// check above passed.
			parser.add("TOK", tokenList[0]);
		}
		
		if (permission != null)
			parser.add("PERMISSION", permission);
		
		if (clientIP != null)
			parser.add("CIP", clientIP);
		
		// rscType is sent as given without a range check; the Option variant accepts only 0..4.
		parser.add("RSCTYPE", Integer.toString(rscType));
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getResourceList()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getResourceList()");
			return null;
		}
		
		if (!(returnCode.equals("0"))) 
		{
			int errorCode = -771;
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException nfe) {
			}
			_ssoDump(4, errorCode, "getResourceList(), returnCode=" + returnCode);
			return null;
		}
		
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();
		
		String serviceList = getValue(receive, "SERVICELIST");
		if (serviceList != null) {	    	
			return serviceList;
		}
		
		return null;
	}

	public String getResourceListOption(String sBase, String scope, String token,
			String permission, String clientIP, boolean bRoleSearch, int rscType, int nOption)
	{
		_ssoDump(9, 9, "getResourceList() start");
		
		resetLastError();	
		
		if (sBase == null) {
			_ssoDump(4, -760, "getResourceList()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getResourceList()");
			return null;
		}
		
		if (scope == null) {
			_ssoDump(4, -762, "getResourceList()");
			return null;
		}
		
		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();
		
		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getResourceList()");
			return null;
		}
		
		if (!(scopeUpperCase.equals("ONE") ||
				scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getResourceList(), scope=" + scope);
			return null;
		}
		
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceList()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}
		
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getResourceList()");
				return null;
			}
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_SERVICE_LIST_WITH_ROLE");
		parser.add("SBASE", sBase);
		parser.add("SCOPE", scopeUpperCase);
		if (bRoleSearch)	{
			parser.add("ROLESEARCH", "TRUE");
		}
		else {
			parser.add("ROLESEARCH", "FALSE");
		}
		
		if (token != null)
		{
			// 토큰 뒤의 @넘버 제거
			String []tokenList = token.split("@");
			// Only the part before the first '@' is sent as TOK; a token that starts with '@'
			// yields an empty first element, so an empty TOK is sent even though the empty-token
			// check above passed.
			parser.add("TOK", tokenList[0]);
		}
		
		if (permission != null)
			parser.add("PERMISSION", permission);
		
		if (clientIP != null)
			parser.add("CIP", clientIP);
		
		// Both range checks run after the parser has been filled, so an out-of-range rscType or
		// nOption is rejected before anything is sent, but only after the query has been built.
		if (rscType > 4 || rscType < 0) {
			_ssoDump(4, -775, "getResourceList()");
			return null;
		}
		parser.add("RSCTYPE", Integer.toString(rscType));
		
		// nOption must be within 0..10 inclusive; 11 is rejected with -776.
		if (nOption > 10 || nOption < 0) {
			_ssoDump(4, -776, "getResourceList()");
			return null;
		}
		
		String sOption = "0";
		try {
			sOption =  Integer.toString(nOption, 10);
		}
		catch (Exception e) {
			sOption = "0";
		}
		parser.add("OPTION", sOption);
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -772, "getResourceList()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -770, "getResourceList()");
			return null;
		}
		
		if (!(returnCode.equals("0"))) 
		{
			int errorCode = -771;
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException nfe) {
			}
			_ssoDump(4, errorCode, "getResourceList(), returnCode=" + returnCode);
			return null;
		}
		
		parser.resetQuery();
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();
		
		String serviceList = getValue(receive, "SERVICELIST");
		if (serviceList != null) {	    	
			return serviceList;
		}
		
		return null;
	}

	/**
	 * On any failure, including a thrown exception (-779) or having no DB connection (-777), this
	 * returns null.
	 */
	public String getResourceListOptionEX(String sBase, String scope, String token,
			String permission, String clientIP, boolean bRoleSearch, int rscType, int nOption)
	{
		_ssoDump(9, 9, "getResourceListOptionEX() start");

		resetLastError();	

		if (sBase == null) {
			_ssoDump(4, -760, "getResourceListOptionEX()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getResourceListOptionEX()");
			return null;
		}

		if (scope == null) {
			_ssoDump(4, -762, "getResourceListOptionEX()");
			return null;
		}

		String scopeUpperCase = scope.trim();
		scopeUpperCase = scopeUpperCase.toUpperCase();

		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getResourceListOptionEX()");
			return null;
		}

		if (!(scopeUpperCase.equals("ONE") ||
			scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getResourceListOptionEX(), scope=" + scope);
			return null;
		}

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceListOptionEX()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getResourceListOptionEX()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceListOptionEX()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getResourceListOptionEX()");
				return null;
			}
		}

		// The result stays in the "NUM-<count>*" form only on success; every failure path returns
		// null instead.
		StringBuilder result = new StringBuilder();

		if (config.getDBConnection())
		{
			try 
			{
				String userId = "";

				// verifyToken must succeed before userData is read below, because the UID is taken
				// from userData rather than from this call's response; a negative result returns
				// null without logging a code here.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return null;
				}		
				
				userId = getValue(userData, "UID");
				
				if (SsoUtil.isEmpty(userId))
				{
					_ssoDump(4, -778, "getResourceListOptionEX()");
					return null;
				}
				
				// The DAO is built but no query is run, so on success the result is always
				// "NUM-0*".
				new SsoDAO(config); 
				
				int resultCnt = 0;
				result.append("NUM-" + resultCnt + "*");
			}
			catch (Exception e) {
				_ssoDump(4, -779, "getResourceListOptionEX() : " + e.toString());
				return null;
			}
		}
		else {
			_ssoDump(4, -777, "getResourceListOptionEX()");
			return null;
		}

		return result.toString();
		
	}

	/**
	 * The list is read from the database through SsoDAO rather than from the server reply, so this
	 * requires config.getDBConnection() to be true; otherwise it fails with -777.
	 */
	public List getResourceListEx(String sBase, String scope, String token,String clientIP, int nOption, String sort)
	{
		_ssoDump(9, 9, "getResourceListEx() start");

		resetLastError();

		if (sBase == null) {
			_ssoDump(4, -760, "getResourceListEx()");
			return null;
		} else if (sBase.equals("")) {
			_ssoDump(4, -761, "getResourceListEx()");
			return null;
		}

		if (scope == null) {
			_ssoDump(4, -762, "getResourceListEx()");
			return null;
		}

		String scopeUpperCase = scope.trim().toUpperCase();

		if (scopeUpperCase.equals("")) {
			_ssoDump(4, -763, "getResourceListEx()");
			return null;
		}

		if (!(scopeUpperCase.equals("ONE") ||
			scopeUpperCase.equals("SUB"))) {
			_ssoDump(4, -764, "getResourceListEx(), scope=" + scope);
			return null;
		}

		// Here a token is required: null is rejected with -767, while the other list methods treat
		// a null token as optional and simply omit TOK.
		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceListEx()");
				return null;
			} else if (stringLength(token) > 4096) {
				_ssoDump(4, -766, "getResourceListEx()");
				return null;
			}
		} else {
			_ssoDump(4, -767, "getResourceListEx()");
			return null;
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceListEx()");
				return null;
			} else if (stringLength(clientIP) > 15) {
				_ssoDump(4, -769, "getResourceListEx()");
				return null;
			}
		}

		// Only the option values 1, 2, 11 and 12 are accepted; getResourceListOption instead
		// allows any value from 0 to 10.
		if (nOption != 1 &&
			nOption != 2 &&
			nOption != 11 &&			
			nOption != 12)
		{
			_ssoDump(4, -776, "getResourceListEx(), nOption=" + nOption);
			return null;
		}

		List serviceList = null;
		if (config.getDBConnection()) 
		{
			try 
			{
				String userId = "";

				// verifyToken must succeed before userData is read below, because the UID is taken
				// from userData rather than from this call's response; a negative result returns
				// null without logging a code here.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return null;
				}		
				
				userId = getValue(userData, "UID");
				
				if (SsoUtil.isEmpty(userId))
				{
					_ssoDump(4, -778, "getResourceListEx()");
					return null;
				}
				
				SsoDAO ssoDao = new SsoDAO(config); 
				
				// The original scope is passed here, not the trimmed upper-case form that was
				// validated, so " sub " passes the check but reaches the DAO unchanged.
				serviceList = ssoDao.getResourceList(sBase, scope, userId, sort, nOption);
			}
			catch (Exception e) {
				_ssoDump(4, -779, "getResourceListEx()");
				return null;
			}
		}
		else {
			_ssoDump(4, -777, "getResourceListEx()");
			return null;
		}

		return serviceList;
	}

	public String getResourcePath(String rscId)
	{
		_ssoDump(9, 9, "getResourcePath() start");

        resetLastError();
        
        if ((rscId == null) || ("".equals(rscId))) {
            _ssoDump(4, -20877, "getResoucePath()");
            return null;
        }

        // Leading and trailing spaces are trimmed only after the empty check, so an all-blank id
        // passes the check and is sent as an empty RSCID.
        rscId = rscId.trim();

        SsoParser parser = new SsoParser();
        parser.add("CMD", "GET_RESOURCE_PATH");
        parser.add("RSCID", rscId);

        String receive = _ssoExecute(parser.getQuery());

        if (receive == null) {
            _ssoDump(2, -20873, "getResoucePath()");
            return null;
        }

        String returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -20874, "getResoucePath()");
            return null;
        }

        if (!(returnCode.equals("0"))) 
        {
            int errorCode = -20875;
            try {
                errorCode = Integer.parseInt(returnCode);
            } catch (NumberFormatException nfe) {
            }

            _ssoDump(4, errorCode, "getResoucePath(), returnCode=" + returnCode);
            return null;
        }

        String srdn = getValue(receive, "RESULTMSG");
        // A missing RESULTMSG is logged with -20876, and the null is returned just as at the end
        // of the method.
        if (srdn == null) {
            _ssoDump(2, -20876);
            return srdn;
        }

        return srdn;
	}
	
	public String getGroupIDList(String token) {
		return getGroupIDList(token, null);
	}

	public String getGroupIDList(String token, String clientIP) {
		_ssoDump(9, 9, "getGroupIDList() start");

        resetLastError();

        // Unlike the other methods here, token is not checked for null, so a null token throws
        // NullPointerException instead of logging an error; the one-argument overload passes its
        // token straight through.
        if (token.equals("")) {
            _ssoDump(4, -790, "getGroupIDList()");
            return null;
        } else if (stringLength(token) > 4096) {
            _ssoDump(4, -791, "getGroupIDList()");
            return null;
        }
   
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -792, "getGroupIDList()");
                return null;
            } else if (stringLength(clientIP) > 15) {
                _ssoDump(4, -793, "getGroupIDList()");
                return null;
            }
        }

        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_GROUP_LIST");
        parser.add("TOK", token);

        if (clientIP != null) {
            parser.add("CIP", clientIP);
        }

        String receive = _ssoExecute(parser.getQuery());

        if (receive == null) {
            _ssoDump(2, -796, "getGroupIDList()");
            return null;
        }

        String returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -794, "getGroupIDList()");
            return null;
        }

        if (!(returnCode.equals("0"))) {
            int errorCode = -795;
            try {
                errorCode = Integer.parseInt(returnCode);
            } catch (NumberFormatException nfe) {
            }

            _ssoDump(4, errorCode, "getGroupIDList(), returnCode=" + returnCode);
            return null;
        }

        String groupList = getValue(receive, "RESULTMSG");
        if (groupList != null)
        {
            return groupList;
        }

        return null;
	}

	// 전체 그룹 ID List 반환
	public String getGroupIDList() {
		 _ssoDump(9, 9, "getGroupIDList() start");

	        resetLastError();
	        SsoParser parser = new SsoParser();
	          parser.add("CMD", "GET_GROUP_LIST");
	        
	        String receive = _ssoExecute(parser.getQuery());

	        if (receive == null) {
	            _ssoDump(2, -796, "getGroupIDList()");
	            return null;
	        }

	        String returnCode = getValue(receive, "RESULT");
	        if (returnCode == null) {
	            _ssoDump(2, -794, "getGroupIDList()");
	            return null;
	        }

	        if (!(returnCode.equals("0"))) {
	            int errorCode = -795;
	            try {
	                errorCode = Integer.parseInt(returnCode);
	            } catch (NumberFormatException nfe) {
	            }

	            _ssoDump(4, errorCode, "getGroupIDList(), returnCode=" + returnCode);
	            return null;
	        }

	        String groupList = getValue(receive, "RESULTMSG");
	        if (groupList != null)
	        {
	            return groupList;
	        }

	        return null;
	}
}
