package SolviLix;
import javax.servlet.http.HttpServletRequest;

public class SSO {
	private String apiKey;

    /**
     * User Modification Function Using token
     *
     * @param authInfo User Authentication information. Use the class that returns a user authentication method.
     * @param Cip User Access IP
     *
     * @return Return code. 0 is when the query is performed normally
     */
	public int userModify(SsoAuthInfo authInfo, String Cip) {
		// Only the token and client IP are checked here; the token length limit is enforced by the
		// private overload.
		if (authInfo.getToken() == null) {
			_ssoDump(4, (-631), "userModify(1)");

			return (-631);
		} else if ((Cip != null) && (Cip.length() > 15)) {
			_ssoDump(4, (-632), "userModify(1)");

			return (-632);
		}
		// Fields of authInfo that are null are left out of the request, so only non-null fields
		// are sent for modification.
		return userModify(authInfo.getToken(), authInfo.getUserName(),
				authInfo.getRrn(), authInfo.getPrivateDn(),
				authInfo.getPublicDn(), authInfo.getEmailAddress(),
				authInfo.getProfile(), authInfo.getLastLogonTime(), Cip);
	}

	private int userModify(String token, String nameParam, String rrnParam,
			String _privateDNParam, String _publicDNParam, String emailParam,
			String properties, long lltParam, String Cip) {
		_ssoDump(9, 9, "userModify() start");

		// Clears any error left by an earlier call so that a warning from setLastError applies
		// only to this request.
		resetLastError();

		if (token == null) {
			_ssoDump(4, (-631), "userModify(2)");

			return (-631);
		} else if (stringLength(token) > 4096) {
			_ssoDump(4, (-633), "userModify(2)");

			return (-633);
		}

		SsoParser parser = new SsoParser();
		String result_code = null;
		String send_data = null;

		// Each key is added only when its value is non-null, so the server sees no entry for
		// fields that should stay unchanged.
		parser.add("CMD", "USER_MDF");
		parser.add("TOK", token);
		if (properties != null) {
			parser.add("PROFILE", properties);
		}
		if (Cip != null) {
			parser.add("CIP", Cip);
		}

		if (nameParam != null) {
			parser.add("NAME", nameParam);
		}
		if (rrnParam != null) {
			parser.add("RRN", rrnParam);
		}
		if (emailParam != null) {
			parser.add("EMAIL", emailParam);
		}

		if (_privateDNParam != null) {
			parser.add("PRIVATEDN", _privateDNParam);
		}
		if (_publicDNParam != null) {
			parser.add("PUBLICDN", _publicDNParam);
		}
		// -1 is the value meaning "no last logon time"; any other value, including 0, is sent.
		if (lltParam != -1) {
			parser.add("LLT", String.valueOf(lltParam));
		}

		send_data = parser.getQuery();
		String receive = _ssoExecute(send_data);
		if (receive == null) {
			_ssoDump(2, (-636), "userModify(2)");

			return (-636);
		}

		// The same parser is reused for the reply, so its outgoing query must be cleared before
		// the response is loaded.
		parser.resetQuery();
		parser.setQuery(receive);

		result_code = parser.search("RESULT");
		if (result_code == null) {
			_ssoDump(2, (-634), "userModify(2)");

			return (-634);
		} else if (result_code.equals("0")) {
			return 0;
		}

		int returnCode;
		try {
			// Nonzero server codes are passed through as they are; only non-numeric text maps to
			// the local code -635.
			returnCode = Integer.parseInt(result_code);
		} catch (NumberFormatException e) {
			returnCode = (-635);
		}
		_ssoDump(4, returnCode, "userModify(2), returnCode="
				+ result_code);

		return (returnCode);
	}

	/**
	 * User Password Modification Function
	 *
	 * @param token Token
	 * @param currentpwd Current User Password
	 * @param newpwd New User Password
	 * @return Return code. Return 0 when the query is normally performed
	 */
	public int userModifyPwd(String token, String currentpwd, String newpwd) {
		return userModifyPwd(token, currentpwd, newpwd, null);
	}

	/**
	 * User Password Modification Function
	 *
	 * @param token Token
	 * @param currentpwd Current User Password
	 * @param newpwd New User Password
	 * @param Cip User Access Information
	 * @return Return code. Return 0 when the query is normally performed
	 */
	public int userModifyPwd(String token, String currentpwd, String newpwd,
			String Cip) {
		_ssoDump(9, 9, "userModifyPwd() start");

		resetLastError();

		if (token == null) {
			_ssoDump(4, (-641), "userModify()");

			return (-641);
		} else if (token.equals("")) {
			_ssoDump(4, (-642), "userModifyPwd(), token");

			return (-642);
		} else if (stringLength(token) > 4096) {
			_ssoDump(4, (-643), "userModifyPwd(), token");

			return (-643);
		} else if (currentpwd == null) {
			_ssoDump(4, (-644), "userModify()");

			return (-644);
		} else if (newpwd == null) {
			_ssoDump(4, (-645), "userModify()");
			return (-645);
		} else if ((Cip != null) && (stringLength(Cip) > 15)) {
			_ssoDump(4, (-646), "userModify()");

			return (-646);
		}

		SsoParser parser = new SsoParser();
		String resultCode = null;
		String sendData = null;

		parser.add("CMD", "USER_MDFPWD");
		parser.add("TOK", token);
		parser.add("PWD", currentpwd);
		parser.add("NPWD", newpwd);
		if (Cip != null) {
			parser.add("CIP", Cip);
		}

		sendData = parser.getQuery();
		String resultData = _ssoExecute(sendData);
		if (resultData == null) {
			_ssoDump(2, (-649), "userModifyPwd()");

			return (-649);
		}

		parser.resetQuery();
		parser.setQuery(resultData);

		resultCode = parser.search("RESULT");
		if (resultCode == null) {
			_ssoDump(2, (-647), "userModifyPwd()");

			return (-647);
		} else if (resultCode.equals("0")) {
			return 0;
		}

		int returnCode;
		try {
			returnCode = Integer.parseInt(resultCode);
		} catch (NumberFormatException nfe) {
			returnCode = (-648);
		}

		_ssoDump(4, returnCode, "userModifyPwd(), returnCode="
				+ resultCode);

		return (returnCode);
	}

    /**
     * User Password Initialization
     *
     * @param userID User ID
     * @param pwd User Password
     * @param npwdMustChangeFlag 1 = the new password must be changed, otherwise 0
     * @param cip Client IP
     *
     * @return Return code. Return 0 when the query is normally performed
     */

    public int userPasswordInit(String userID, String pwd,
            int npwdMustChangeFlag, String cip) {
        _ssoDump(9, 9, "userPasswordInit() start");

        resetLastError();
        if (userID == null) {
            _ssoDump(4, (-690),
                    "userPasswordInit()");

            return (-690);
        } else if (pwd == null) {
            _ssoDump(4, (-691),
                    "userPasswordInit()");

            return (-645);
        } else if ((cip != null) && (stringLength(cip) > 15)) {
            _ssoDump(4, (-692),
                    "userPasswordInit()");

            return (-692);
        }

        SsoParser parser = new SsoParser();
        String result_code = null;
        String send_data = null;

        parser.add("CMD", "USER_PWD_INIT");
        parser.add("UID", userID);
        parser.add("NPWD", pwd);
        String szpwdMustChangeFlag = null;
        // Any value other than 1 is sent as "0", so for example 2 or -1 do not require a password
        // change.
        if (npwdMustChangeFlag == 1) {
            szpwdMustChangeFlag = "1";
        } else {
            szpwdMustChangeFlag = "0";
        }
        parser.add("PWDMCF", szpwdMustChangeFlag);
        if (cip != null) {
            parser.add("CIP", cip);
        }

        send_data = parser.getQuery();
        String receive = _ssoExecute(send_data);
        if (receive == null) {
            _ssoDump(2, (-695), "userPasswordInit()");

            return (-695);
        }

        parser.resetQuery();
        parser.setQuery(receive);

        result_code = parser.search("RESULT");
        if (result_code == null) {
            _ssoDump(2, (-694),
                    "userPasswordInit()");

            return (-694);
        } else if (result_code.equals("0")) {
            return 0;
        }

        int returnCode;
        try {
            returnCode = Integer.parseInt(result_code);
        } catch (NumberFormatException e) {
            // A non-numeric RESULT maps to -694, the same code used when RESULT is missing, so the
            // two cases cannot be told apart from the return value.
            returnCode = (-694);
        }
        _ssoDump(4, returnCode, "userPasswordInit(), returnCode=" + result_code);

        return (returnCode);
    }

	/**
	 * @param userID User ID
	 * @param lockFlag true = Lock, false = Unlock
	 * @return Return code. Return 0 when the query is normally performed
	 */
	public int userLocked(String userID, boolean lockFlag) {
		return userLocked(userID, lockFlag, null);
	}

    /**
     * @param userID User ID
     * @param lockFlag true = Lock, false = Unlock
     * @param Cip The Client IP
     * @return Return code. Return 0 when the query is normally performed
     */
    public int userLocked(String userID, boolean lockFlag, String Cip) {
        _ssoDump(9, 9, "userLocked() start");
        resetLastError();

        if (userID == null) {
            _ssoDump(4, (-680),
                    "userLocked()");
            return (-680);

        } else if (stringLength(userID) > 64) {
            _ssoDump(4, (-681),
                    "userLocked()");
            return (-681);

        } else if ((Cip != null) && (stringLength(Cip) > 15)) {
            _ssoDump(4, (-682), "userLocked()");
            return (-682);
        }

        SsoParser parser = new SsoParser();
        String resultCode = null;
        String sendData = null;

        parser.add("CMD", "USER_LOCKED");
        parser.add("UID", userID);
        // The lock state is sent as the text "TRUE" or "FALSE".
        if (lockFlag) {
            parser.add("LOCKFLAG", "TRUE");
        } else {
            parser.add("LOCKFLAG", "FALSE");
        }
        if (Cip != null) {
            parser.add("CIP", Cip);
        }

        sendData = parser.getQuery();
        String receive = _ssoExecute(sendData);
        if (receive == null) {
            _ssoDump(2, (-685),
                    "userLocked()");
            return (-685);
        }

        parser.resetQuery();
        parser.setQuery(receive);

        resultCode = parser.search("RESULT");
        if (resultCode == null) {
            _ssoDump(2, (-683),
                    "userLocked()");
            return (-683);
        }

        else if (resultCode.equals("0")) {
            return 0;
        }

        int returnCode;
        try {
            returnCode = Integer.parseInt(resultCode);
        } catch (NumberFormatException nfe) {
            returnCode = (-684);
        }
        _ssoDump(4, returnCode,
                "userLocked(), returnCode=" + resultCode);

        return (returnCode);
    }

	/**
	 * User ID Deactivation
	 *
	 * @param token Token
	 * @param pwd User password
	 * @param reasonCode Deactivation reason code
	 * @return Return code. Return 0 when the query is normally performed
	 */
	public int userDisable(String token, String pwd, int reasonCode) {
		return userDisable(token, pwd, reasonCode, null);
	}

    /**
     * User ID Deactivation
     *
     * @param token Token
     * @param pwd User password
     * @param reasonCode Deactivation reason code
     * @param Cip The Client IP
     *
     * @return Return code. Return 0 when the query is normally performed
     */
    public int userDisable(String token, String pwd, int reasonCode,
            String Cip) {
        _ssoDump(9, 9, "userDisable() start");

        resetLastError();

        if (token == null) {
            _ssoDump(4, (-661), "userDisable()");

            return (-661);
        } else if (pwd == null) {
            _ssoDump(4, (-662), "userDisable()");

            return (-662);
        } else if (stringLength(token) > 4096) {
            _ssoDump(4, (-663), "userDisable()");

            return (-663);
        } else if ((Cip != null) && (stringLength(Cip) > 15)) {
            _ssoDump(4, (-664), "userModify()");

            return (-664);
        }

        SsoParser parser = new SsoParser();
        String resultCode = null;
        String sendData = null;
        parser.add("CMD", "USER_DISABLE");
        parser.add("TOK", token);
        parser.add("PWD", pwd);
        // The reason code is sent as decimal text without any range check, so negative values are
        // passed through as they are.
        parser.add("REASON", Integer.toString(reasonCode));
        if (Cip != null) {
            parser.add("CIP", Cip);
        }
        sendData = parser.getQuery();
        String receive = _ssoExecute(sendData);
        if (receive == null) {
            _ssoDump(2, (-667), "userDisable()");

            return (-667);
        }

        parser.resetQuery();
        parser.setQuery(receive);

        resultCode = parser.search("RESULT");
        if (resultCode == null) {
            _ssoDump(2, (-665), "userDisable()");

            return (-665);
        } else if (resultCode.equals("0")) {
            return 0;
        }

        int returnCode;
        try {
            returnCode = Integer.parseInt(resultCode);
        } catch (NumberFormatException nfe) {
            returnCode = (-666);
        }

        _ssoDump(4, returnCode, "userDisable(), returnCode="
                + resultCode);

        return (returnCode);
    }

    /**
     * Searches for a user ID.
     *
     * @param userID User ID
     * @return Return code. Return 0 when the query is normally performed
     */

    public int userSearch(String userID) {
        _ssoDump(9, 9, "userSearch() start");

        resetLastError();

        if (userID == null) {
            _ssoDump(4, (-671), "userSearch()");

            return (-671);
        } else if (stringLength(userID) > 64) {
            _ssoDump(4, (-672), "userSearch(), token");

            return (-672);
        }

        SsoParser parser = new SsoParser();
        String result_code = null;
        String send_data = null;
        parser.add("CMD", "USER_SCH");
        parser.add("UID", userID);
        send_data = parser.getQuery();
        String receive = _ssoExecute(send_data);
        if (receive == null) {
            _ssoDump(2, (-675), "userSearch()");

            return (-675);
        }

        parser.resetQuery();
        parser.setQuery(receive);

        result_code = parser.search("RESULT");
        if (result_code == null) {
            _ssoDump(2, (-673), "userSearch()");

            return (-673);
        } else if (result_code.equals("0")) {
            return 0;
        }

        int returnCode;
        try {
            returnCode = Integer.parseInt(result_code);
        } catch (NumberFormatException nfe) {
            returnCode = (-674);
        }

        _ssoDump(4, returnCode, "userSearch(), returnCode="
                + result_code);

        return (returnCode);
    }

	/**
	 * Authentication user ID without password. ApiKey and client IP are sent along.
	 *
	 * @param userID User ID
	 * @param overwriteOption Duplicate login option
	 * @param cip Client IP
	 * @return SsoAuthInfo authentication information. Return null when the query fails.
	 */
	public SsoAuthInfo authID(String userID, boolean overwriteOption, String cip) {
		return authID(userID, null, overwriteOption, cip);
	}

	/**
	 * Authentication user ID. ApiKey, client IP and, if given, password are sent along.
	 *
	 * @param userID User ID
	 * @param pwd User password
	 * @param overwriteOption Duplicate login option
	 * @param cip Client IP
	 * @return SsoAuthInfo authentication information. Return null when the query fails.
	 */
	public SsoAuthInfo authID(String userID, String pwd,
        boolean overwriteOption, String cip) {

        _ssoDump(9, 9, "authID() start");
        resetLastError();

        // Authentication by ID requires a non-empty apiKey, which is sent with every request;
        // without one the call fails before any validation of the user.
        if ((apiKey == null) || apiKey.equals("")) {
            _ssoDump(4, (-707), "authID()");
            return null;
        } else if (userID == null) {
            _ssoDump(4, (-701), "authID()");
            return null;
        } else if (userID.equals("")) {
            _ssoDump(4, (-702), "authID()");
            return null;
        } else if (stringLength(userID) > 64) {
            _ssoDump(4, (-703), "authID()");
            return null;
        } else if (stringLength(pwd) > 128) {
            _ssoDump(4, (-715), "authID()");
            return null;
        } else if (cip == null) {
            _ssoDump(4, (-704), "authID()");
            return null;
        } else if (cip.equals("")) {
            _ssoDump(4, (-705), "authID()");
            return null;
        } else if ((cip != null) && (cip.length() > 15)) {
            _ssoDump(4, (-706), "authID()");
            return null;
        }

        SsoParser parser = new SsoParser();

        parser.add("CMD", "AUTH_ID");
        parser.add("UID", userID);
        parser.add("APIKEY", apiKey);
        parser.add("CIP", cip);
        if (overwriteOption) {
            parser.add("OVERWRITE", "TRUE");
        } else {
            parser.add("OVERWRITE", "FALSE");
        }
        if (pwd != null) {
            parser.add("PWD", pwd);
        }

        String receive = _ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, (-710), "authID()");
            return null;
        }


        // Here the reply is read with getValue instead of SsoParser.search as in the
        // user-management methods.
        String resultCode = getValue(receive, "RESULT");
        if (resultCode == null) {
            _ssoDump(2, (-708), "authID()");
            return null;
        }
        int returnCode;

		try {
			// A non-numeric RESULT becomes -709, which is negative and so falls into the failure
			// branch.
			returnCode = Integer.parseInt(resultCode);
		} catch (NumberFormatException nfe) {
			returnCode = (-709);
		}

        SsoAuthInfo authenticationInfo = new SsoAuthInfo();

        // A negative result normally yields null, but a few codes still return an object carrying
        // partial data, so a caller must not take a non-null result as a successful login.
        if (returnCode < 0) {

            // These failures still report the password retry count
            if (returnCode == (-2434)
                    || returnCode == (-4434)
                    || returnCode == (-2441)
                    || returnCode == (-4441)
                    ) {

                // A missing or non-numeric retry count becomes 0, because Integer.parseInt throws
                // NumberFormatException on both null and malformed text.
                try {
                    authenticationInfo.setPwdRetryCount(Integer
                            .parseInt(getValue(receive, "PWDRETRYCOUNT")));

                } catch (NumberFormatException nfe) {
                    authenticationInfo.setPwdRetryCount(0);

                }

                _ssoDump(4, returnCode, "authID(), returnCode="
                        + resultCode);
                return authenticationInfo;

            } else if (returnCode == (-2919)) {
                // This failure still reports the last logon IP and time
                authenticationInfo.setLastLogonIp(getValue(receive, "LLIP"));

                // The server sends the last logon time in seconds and it is stored in
                // milliseconds, e.g. 1500 becomes 1500000; a missing or non-numeric value is
                // stored as -1.
                try {
                    String LLTString = getValue(receive, "LLT");

                    long LLT;
                    LLT = Long.parseLong(LLTString) * 1000;

                    authenticationInfo.setLastLogonTime(LLT);

                } catch (NumberFormatException e) {

                    // -1 marks the last logon time as unknown, matching the -1 that userModify
                    // treats as "do not send LLT".
                    authenticationInfo.setLastLogonTime(-1);
                }

                _ssoDump(4, returnCode, "authID(), returnCode="
                        + resultCode);

                return authenticationInfo;

            } else {
                _ssoDump(4, returnCode, "authID(), returnCode="
                        + resultCode);

                return null;
            }

        } else {
            // Results 1 and 2 are treated as success with a policy warning: the code is recorded
            // through setLastError and the full authentication info is still returned.
            if (returnCode == 1 || returnCode == 2) {
                setLastError(returnCode, null);
                _ssoDump(6, 6,
                        "authID(), Policy server warning");
            }

            // Fields absent from the reply are set from getValue's result for a missing key; the
            // user ID is copied from the argument rather than from the reply.
            authenticationInfo.setToken(getValue(receive, "TOK"));
            authenticationInfo.setUserId(userID);

            authenticationInfo.setUserName(getValue(receive, "NAME"));
            authenticationInfo.setPwd(getValue(receive, "PWD"));
            authenticationInfo.setRrn(getValue(receive, "RRN"));
            authenticationInfo.setOus(getValue(receive, "OUS"));
            authenticationInfo.setEmailAddress(getValue(receive, "EMAIL"));
            authenticationInfo.setProfile(getValue(receive, "PROFILE"));
            authenticationInfo.setPublicDn(getValue(receive, "PUBLICDN"));
            authenticationInfo.setPrivateDn(getValue(receive, "PRIVATEDN"));
            authenticationInfo.setPathId(getValue(receive, "PATHID"));
            authenticationInfo.setLastLogonIp(getValue(receive, "LLIP"));
            try {
                authenticationInfo.setPwdRetryCount(Integer
                        .parseInt(getValue(receive, "PWDRETRYCOUNT")));

            } catch (NumberFormatException nfe) {
                authenticationInfo.setPwdRetryCount(0);
            }
            // A missing or non-numeric DIFFDAY is stored as -1.
            try {
                String diffDayString = getValue(receive, "DIFFDAY");
                int diffDay = Integer.parseInt(diffDayString);
                authenticationInfo.setDiffDay(diffDay);
            } catch (NumberFormatException e) {
                authenticationInfo.setDiffDay(-1);
            }
            try {
                String LLTString = getValue(receive, "LLT");

                long LLT;
                LLT = Long.parseLong(LLTString) * 1000;

                authenticationInfo.setLastLogonTime(LLT);
            } catch (NumberFormatException e) {

                authenticationInfo.setLastLogonTime(-1);
            }
            return authenticationInfo;
        }

	}

    /**
     * User ID authentication (User ID, User ID hash). ApiKey and client IP are sent along.
     *
     * @param userID  User’s ID
     * @param userIDHash  User ID Hash
     * @param overwriteOption Duplicate login option true = allow duplicate login, false = do not allow duplicate logins
     * @param cip  Client IP
     *
     * @return SsoAuthInfo user authentication information. Return null when the query fails.
     */

    public SsoAuthInfo authID2(String userID, String userIDHash,
            boolean overwriteOption, String cip) {
        _ssoDump(9, 9, "authID2() start");

        resetLastError();
        if ((apiKey == null) || apiKey.equals("")) {
            _ssoDump(4, (-707), "authID2()");
            return null;
        } else if (userID == null) {
            _ssoDump(4, (-701), "authID2()");
            return null;
        } else if (userID.equals("")) {
            _ssoDump(4, (-702), "authID2()");
            return null;
        } else if (stringLength(userID) > 64) {
            _ssoDump(4, (-703), "authID2()");
            return null;
        } else if (userIDHash == null) {
            _ssoDump(4, (-713),
                    "authID2()");
            return null;
        } else if (userIDHash.equals("")) {
            _ssoDump(4, (-714),
                    "authID2()");
            return null;
        } else if (cip == null) {
            _ssoDump(4, (-704), "authID2()");
            return null;
        } else if (cip.equals("")) {
            _ssoDump(4, (-705), "authID2()");
            return null;
        } else if ((cip != null) && (cip.length() > 15)) {
            _ssoDump(4, (-706), "authID2()");
            return null;
        }

        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_ID2");
        parser.add("UID", userID);
        parser.add("APIKEY", apiKey);
        parser.add("CIP", cip);
        if (overwriteOption) {
            parser.add("OVERWRITE", "TRUE");
        } else {
            parser.add("OVERWRITE", "FALSE");
        }
        // userIDHash is never null at this point because it was rejected above; it is sent in the
        // PWD field.
        if (userIDHash != null) {
            parser.add("PWD", userIDHash);
        }
        String receive = _ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, (-710), "authID2()");
            return null;
        }

        String resultCode = getValue(receive, "RESULT");
        if (resultCode == null) {
            _ssoDump(2, (-708),
                    "authID2()");
            return null;
        }

        int returnCode;
        try {
            returnCode = Integer.parseInt(resultCode);
        } catch (NumberFormatException nfe) {
            returnCode = (-709);
        }

        // Unlike authID, every negative result returns null here, with no partial retry count or
        // last logon data.
        if (returnCode < 0) {
            _ssoDump(4, returnCode, "authID2(), returnCode="
                    + resultCode);

            return null;
        } else {
            // Results 1 and 2 are recorded through setLastError as a policy warning while the
            // login still succeeds.
            if (returnCode == 1 || returnCode == 2) {
                setLastError(returnCode, null);
                _ssoDump(6, 6,
                        "authID2(), Policy server warning");
            }

            SsoAuthInfo authenticationInfo = new SsoAuthInfo();
            authenticationInfo.setToken(getValue(receive, "TOK"));
            authenticationInfo.setUserId(userID);

            authenticationInfo.setUserName(getValue(receive, "NAME"));
            authenticationInfo.setPwd(getValue(receive, "PWD"));
            authenticationInfo.setRrn(getValue(receive, "RRN"));
            authenticationInfo.setOus(getValue(receive, "OUS"));
            authenticationInfo.setEmailAddress(getValue(receive, "EMAIL"));
            authenticationInfo.setProfile(getValue(receive, "PROFILE"));
            authenticationInfo.setPublicDn(getValue(receive, "PUBLICDN"));
            authenticationInfo.setPrivateDn(getValue(receive, "PRIVATEDN"));
            authenticationInfo.setPathId(getValue(receive, "PATHID"));
            authenticationInfo.setLastLogonIp(getValue(receive, "LLIP"));

            // No password retry count is read here, unlike authID.
            try {
                String diffDayString = getValue(receive, "DIFFDAY");
                int diffDay = Integer.parseInt(diffDayString);
                authenticationInfo.setDiffDay(diffDay);
            } catch (NumberFormatException e) {
                authenticationInfo.setDiffDay(-1);
            }
            try {
                String LLTString = getValue(receive, "LLT");

                long LLT;
                LLT = Long.parseLong(LLTString) * 1000;

                authenticationInfo.setLastLogonTime(LLT);
            } catch (NumberFormatException e) {

                authenticationInfo.setLastLogonTime(-1);
            }

            return authenticationInfo;
        }

    }

	/**
	 * @param userID User ID
	 * @param pwd User’s Password
	 * @param overwriteOption Duplicate login option
	 * @param ipAddr Client IP
	 * @param mode   Only "SLO" (using with single logout) is accepted
	 * @param request  HttpServletRequest
	 * @return SsoAuthInfo Authentication information. Return null when the query fails
	 */
	public SsoAuthInfo authID(String userID, String pwd, boolean overwriteOption, String ipAddr,String mode,HttpServletRequest request) {

		// Only mode "SLO" is accepted here as well; the request is needed to derive the domain URL
		// and session ID for the seven-argument overload.
		if(mode != null && "SLO".equalsIgnoreCase(mode)) {
			if(request == null){
				_ssoDump(4, (-20812), "authID()");
				return null;
			}

			String domainURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();

			// getSession() creates a session when none exists, so a session ID is always available
			// to pass on for single logout.
			String jSessionID = request.getSession().getId();
			return authID(userID, pwd ,overwriteOption, ipAddr, mode, domainURL, jSessionID);

		} else {
			_ssoDump(4, (-20811), "authID()");
			return null;
		}
	}

	/**
	 * @param userID User ID
	 * @param pwd User’s Password
	 * @param overwriteOption Duplicate login option
	 * @param ipAddr Client IP
	 * @param mode Only "SLO" (using with single logout) is accepted
	 * @param domainURL Domain URL
	 * @param jSessionID Session ID
	 *
	 * @return Authentication information. Return null if the command fails.
	 */
	public SsoAuthInfo authID(String userID,String pwd, boolean overwriteOption,String ipAddr, String mode, String domainURL, String jSessionID) {

		_ssoDump(9, 9, "authID() start");

		// Only mode "SLO" is accepted, compared without regard to case; any other mode, including
		// null, returns null with code -20811.
		if(mode != null && "SLO".equalsIgnoreCase(mode)){
			if(domainURL == null || "".equals(domainURL)) {
				_ssoDump(4, (-20813), "authID()");
				return null;
			} else if (jSessionID == null || "".equals(jSessionID)) {
				_ssoDump(4, (-20814), "authID()");
				return null;
			}

			// Delegates to the four-argument authID, which performs all user ID, password, API key
			// and client IP checks; a null result there is returned unchanged.
			SsoAuthInfo ssoAuthInfo = authID(userID, pwd, overwriteOption, ipAddr);

			if(ssoAuthInfo != null && "SLO".equalsIgnoreCase(mode)) {
				// The token from authentication is handed to multiLogout with the domain URL and
				// session ID; when that call yields a value it replaces the token, otherwise the
				// original token is kept.
				String tokenValue = multiLogout(ssoAuthInfo.getToken(), domainURL, jSessionID);

				if(tokenValue != null){
					ssoAuthInfo.setToken(tokenValue);
				}
			}
			return ssoAuthInfo;

		} else {
			_ssoDump(4, (-20811), "authID()");
			return null;
		}

	}
}
