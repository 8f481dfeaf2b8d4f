package SolviLix;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import javax.servlet.http.HttpServletRequest;

public class SSO {
    private int lastError = 0;
    private String token;
    private String userData;
    private String apiKey;

    public SsoAuthInfo authID(String userID, String pwd, boolean overwriteOption, String clientIP, String secId) {
        _ssoDump(9, 9, "authID() start");

        // secId is checked before any authentication request is sent; a blank-but-non-empty secId
        // passes this check and is stored trimmed.
        if (secId == null || "".equals(secId)) {
            _ssoDump(4, -716, "authID()");
            return null;
        }

        // The four-argument authID is expected to set lastError; a negative value after a non-null
        // result means the token is not rewritten and SEC_ID is not stored.
        SsoAuthInfo ssoAuthInfo = authID(userID, pwd, overwriteOption, clientIP);

        if (ssoAuthInfo != null && lastError >= 0) {
            this.putValue("SEC_ID", secId.trim());
            // The new token is built from the one the server returned; a null result leaves the
            // server's token unchanged.
            String tokenValue = makeToken(3, ssoAuthInfo.getToken(), "GID_DEMO1", clientIP);
            if (tokenValue != null) ssoAuthInfo.setToken(tokenValue);
        }
        return ssoAuthInfo;
    }

    public SsoAuthInfo authDN(String dn, boolean overwriteOption, String clientIP) {
        return this.authDN(dn, null, overwriteOption, clientIP);
    }

    public SsoAuthInfo authDN(byte[] dn, boolean overwriteOption, String clientIP) {
        String dnStr;
        try {
            // The "utf-8" charset is always present on a Java platform, so the fallback to the
            // platform default charset is not expected to run.
            dnStr = new String(dn, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            dnStr = new String(dn);
        }

        return this.authDN(dnStr, null, overwriteOption, clientIP);
    }

    public SsoAuthInfo authDN(String dn, String pwd, boolean overwriteOption, String clientIP) {
        _ssoDump(9, 9, "authDN() start");
        resetLastError();

        if (this.apiKey == null || this.apiKey.equals("")) {
            _ssoDump(4, -726, "authDN()");
            return null;
        }
        if (dn == null) {
            _ssoDump(4, -721, "authDN()");
            return null;
        }
        if (dn.equals("")) {
            _ssoDump(4, -722, "authDN()");
            return null;
        }
        if (clientIP == null) {
            _ssoDump(4, -723, "authDN()");
            return null;
        }
        if (clientIP.equals("")) {
            _ssoDump(4, -724, "authDN()");
            return null;
        }
        if (clientIP != null && this.stringLength(clientIP) > 15) {
            _ssoDump(4, -725, "authDN()");
            return null;
        }
        String receive;
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_DN");
        parser.add("CERTDN", dn);
        parser.add("APIKEY", this.apiKey);
        parser.add("CIP", clientIP);
        if (overwriteOption) parser.add("OVERWRITE", "TRUE");
        else parser.add("OVERWRITE", "FALSE");

        // PWD is sent only when a password is given; the DN-only overloads pass null.
        if (pwd != null) parser.add("PWD", pwd);

        receive = this._ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, -729, "authDN()");
            return null;
        }

        int errorCode;
        String returnCode;
        returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -727, "authDN()");
            return null;
        }
        try {
            // A non-numeric RESULT becomes -728, so it is treated like a server-side failure
            // below.
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -728;
        }

        if (errorCode < 0) {
            _ssoDump(4, errorCode, "authDN(), returnCode=" + returnCode);
            return null;
        }
        // Results 1 and 2 are warnings: they are recorded in lastError, but the auth info is still
        // built and returned.
        if ((errorCode == 1) || (errorCode == 2)) {
            setLastError(errorCode, null);
            _ssoDump(6, 6, "authDN(), Policy server warning");
        }

        SsoAuthInfo authInfo = new SsoAuthInfo();
        authInfo.setToken(getValue(receive, "TOK"));
        authInfo.setUserId(getValue(receive, "UID"));
        authInfo.setUserName(getValue(receive, "NAME"));
        authInfo.setPwd(getValue(receive, "PWD"));

        authInfo.setRrn(getValue(receive, "RRN"));
        authInfo.setOus(getValue(receive, "OUS"));
        authInfo.setEmailAddress(getValue(receive, "EMAIL"));
        authInfo.setProfile(getValue(receive, "PROFILE"));
        authInfo.setPublicDn(getValue(receive, "PUBLICDN"));
        authInfo.setPrivateDn(getValue(receive, "PRIVATEDN"));
        authInfo.setPathId(getValue(receive, "PATHID"));
        authInfo.setLastLogonIp(getValue(receive, "LLIP"));
        try {
            String diffDayString = getValue(receive, "DIFFDAY");
            // A missing DIFFDAY reaches parseInt as null, which also throws NumberFormatException,
            // so it becomes -1.
            int diffDay = Integer.parseInt(diffDayString);
            authInfo.setDiffDay(diffDay);
        } catch (NumberFormatException e) {
            authInfo.setDiffDay(-1);
        }
        try {
            String LLTString = getValue(receive, "LLT");
            // the server sends seconds; stored as milliseconds
            long LLT = Long.parseLong(LLTString) * 1000L;
            authInfo.setLastLogonTime(LLT);
        } catch (NumberFormatException e) {
            authInfo.setLastLogonTime(-1L);
        }

        return authInfo;
    }

    /**
     * Sends no token or client IP; the server decides from the SRDN alone.
     */
    public String getPermission(String srdn) {
        return getPermission(srdn, null, null);
    }

    public String getPermission(String srdn, String token, String clientIP) {
        _ssoDump(9, 9, "getPermission() start");
        String returnCode;
        String receive;
        int errorCode;

        resetLastError();
        if (srdn == null) {
            _ssoDump(4, -740, "getPermission()");
            return null;
        }
        if (srdn.equals("")) {
            _ssoDump(4, -741, "getPermission()");
            return null;
        }
        // The token is optional here: null sends no TOK field, but an empty or over-4096-character
        // token is rejected.
        if (token != null) {
            if (token.equals("")) {
                _ssoDump(4, -742, "getPermission()");
                return null;
            }
            if (this.stringLength(token) > 4096) {
                _ssoDump(4, -743, "getPermission()");
                return null;
            }
        }
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -744, "getPermission()");
                return null;
            }
            if (this.stringLength(clientIP) > 15) {
                _ssoDump(4, -745, "getPermission()");
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION");
        parser.add("SRDN", srdn);
        if (token != null) parser.add("TOK", token);
        if (clientIP != null) parser.add("CIP", clientIP);
        receive = this._ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, -748, "getPermission()");
            return null;
        }
        returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -746, "getPermission()");
            return null;
        }
        try {
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -747;
        }
        if (errorCode < 0) {
            _ssoDump(4, errorCode, "getPermission(), returnCode=" + returnCode);
            return null;
        }
        // Result 3 means no permission: userData still records the UID so callers can see who was
        // refused, and lastError is set to 3.
        if (errorCode == 3) {
            parser.resetQuery();
            parser.add("UID", getValue(receive, "UID"));
            // userData holds only the UID pair from the last successful or refused lookup, and
            // each call replaces it.
            this.userData = parser.getQuery();
            setLastError(3, "No permission");
            _ssoDump(6, 6, "getPermission(), No permission");
            return null;
        }
        parser.resetQuery();
        parser.add("UID", getValue(receive, "UID"));
        this.userData = parser.getQuery();
        String permission = getValue(receive, "PERMISSION");
        // An empty PERMISSION string is returned as it is here, while the role-search overloads
        // turn it into null.
        if (permission != null) return permission;
        else return null;
    }


    public String getPermission(String srdn, String token, String clientIP, boolean bRoleSearch) {
        _ssoDump(9, 9, "getPermission() start");
        String returnCode;
        String receive;
        int errorCode;

        resetLastError();
        if (srdn == null) {
            _ssoDump(4, -740, "getPermission()");
            return null;
        }
        if (srdn.equals("")) {
            _ssoDump(4, -741, "getPermission()");
            return null;
        }
        if (token != null) {
            if (token.equals("")) {
                _ssoDump(4, -742, "getPermission()");
                return null;
            }
            if (this.stringLength(token) > 4096) {
                _ssoDump(4, -743, "getPermission()");
                return null;
            }
        } else {
            _ssoDump(4, -755, "getPermission()");
            return null;
        }
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -744, "getPermission()");
                return null;
            }
            if (this.stringLength(clientIP) > 15) {
                _ssoDump(4, -745, "getPermission()");
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // a token may carry a domain suffix after '@'
        String[] tmpToken = token.split("@");
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getPermission()");
        }

        if (clientIP != null) parser.add("CIP", clientIP);

        if (bRoleSearch) {
            parser.add("ROLESEARCH", "TRUE");
        } else {
            parser.add("ROLESEARCH", "FALSE");
        }

        receive = this._ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, -748, "getPermission()");
            return null;
        }
        returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -746, "getPermission()");
            return null;
        }
        try {
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -747;
        }
        if (errorCode < 0) {
            _ssoDump(4, errorCode, "getPermission(), returnCode=" + returnCode);
            return null;
        }
        if (errorCode == 3) {
            parser.resetQuery();
            parser.add("UID", getValue(receive, "UID"));
            this.userData = parser.getQuery();
            setLastError(3, "No permission");
            _ssoDump(6, 6, "getPermission(), No permission");
            return null;
        }
        parser.resetQuery();
        parser.add("UID", getValue(receive, "UID"));
        this.userData = parser.getQuery();
        String permission = getValue(receive, "PERMISSION");
        // An empty permission is reported as null, the same as a failure, so callers cannot tell
        // the two apart without lastError.
        if (permission != null && permission.length() > 0 ) return permission;
        else return null;
    }

    public String getPermission( String srdn, String token, String clientIP, String modeName , HttpServletRequest request) {
        // This overload matches "SLO" case-sensitively, while the six-argument overload it calls
        // matches case-insensitively; "slo" is rejected here with -20831 but accepted there.
        if (modeName != null && "SLO".equals(modeName)) {
            if (request == null) {
                _ssoDump(4, -20832, "getPermission()");
                return null;
            }

            String domainURL = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath();
            // getSession() creates a session if the request has none, so this call can start a new
            // session just to read its id.
            String jSessionID = request.getSession().getId();
            return getPermission(srdn, token, clientIP, modeName , domainURL, jSessionID);
        }
        else {
            _ssoDump(4, -20831, "getPermission()");
            return null;
        }
    }


    public String getPermission(String srdn, String token, String clientIP, String modeName, String domainURL, String jSessionID) {
        _ssoDump(9, 9, "getPermission() start");

        if (modeName != null && "SLO".equalsIgnoreCase(modeName)) {
            if (domainURL == null || "".equals(domainURL)) {
                _ssoDump(4, -20833, "getPermission()");
                return null;
            }
            if (jSessionID == null || "".equals(jSessionID)) {
                _ssoDump(4, -20834, "getPermission()");
                return null;
            }

            // The session values are read only after verifyToken returns 0; the nested
            // getPermission call below resets the last error and overwrites userData, so reading
            // them afterwards would see that call's state instead.
            if (this.verifyToken(token) == 0) {

                // getAllValues is called twice, once for the null test and once for the value; an
                // empty or null result leaves allValueTable null, and that null is passed on to
                // multiLogoutPermission.
                String allValues = getAllValues() != null ? getAllValues() : "";
                Hashtable allValueTable = null;

                _ssoDump(9,9,"getPermission().allValues : " + allValues);
                if (!"".equals(allValues)) allValueTable = this.getValueUsingHashTable();

                String pResult = getPermission(srdn,token,clientIP);

                if (pResult == null) {
                    _ssoDump(4, -20836, "getPermission()");
                    return null;
                }
                // modeName was already matched case-insensitively above, so this branch is always
                // taken here.
                if ("SLO".equalsIgnoreCase(modeName)) {
                    String tokenValue = multiLogoutPermission(token, domainURL, jSessionID, allValueTable);
                    // When multiLogoutPermission gives no value, the stored token falls back to
                    // the caller's token, so this.token is always replaced on success.
                    if (tokenValue != null) this.token = tokenValue;
                    else this.token = token;
                    _ssoDump(9,9,"getPermission().token updated");
                }
                return pResult;
            } else {
                _ssoDump(4, -20835, "getPermission()");
                return null;
            }
        } else {
            _ssoDump(4, -20831, "getPermission()");
            return null;
        }
    }


    /**
     * Sends the same command and fields as getPermission with role search, and only the log labels
     * differ.
     */
    public String getResourcePermission(String srdn, String token, String clientIP, boolean bRoleSearch) {
        _ssoDump(9, 9, "getResourcePermission() start");
        String returnCode;
        String receive;
        int errorCode;

        resetLastError();
        if (srdn == null) {
            _ssoDump(4, -740, "getResourcePermission()");
            return null;
        }
        if (srdn.equals("")) {
            _ssoDump(4, -741, "getResourcePermission()");
            return null;
        }
        if (token != null) {
            if (token.equals("")) {
                _ssoDump(4, -742, "getResourcePermission()");
                return null;
            }
            if (this.stringLength(token) > 4096) {
                _ssoDump(4, -743, "getResourcePermission()");
                return null;
            }
        } else {
            _ssoDump(4, -755, "getResourcePermission()");
            return null;
        }
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -744, "getResourcePermission()");
                return null;
            }
            if (this.stringLength(clientIP) > 15) {
                _ssoDump(4, -745, "getResourcePermission()");
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // Same split rule as the role-search getPermission: one '@' sends TOK and DSD, none sends
        // TOK only, and more than one logs -742 but still sends the request with no TOK.
        String[] tmpToken = token.split("@");
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getResourcePermission()");
        }

        if (clientIP != null) parser.add("CIP", clientIP);

        if (bRoleSearch) {
            parser.add("ROLESEARCH", "TRUE");
        } else {
            parser.add("ROLESEARCH", "FALSE");
        }
        receive = this._ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, -748, "getResourcePermission()");
            return null;
        }
        returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -746, "getResourcePermission()");
            return null;
        }
        try {
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -747;
        }
        if (errorCode < 0) {
            _ssoDump(4, errorCode, "getResourcePermission(), returnCode=" + returnCode);
            return null;
        }
        if (errorCode == 3) {
            parser.resetQuery();
            parser.add("UID", getValue(receive, "UID"));
            this.userData = parser.getQuery();
            setLastError(3, "No permission");
            _ssoDump(6, 6, "getResourcePermission(), No permission");
            return null;
        }
        parser.resetQuery();
        parser.add("UID", getValue(receive, "UID"));
        this.userData = parser.getQuery();
        String permission = getValue(receive, "PERMISSION");
        if (permission != null && permission.length() > 0 ) return permission;
        else return null;
    }

    /**
     * Never returns null: every failure gives {"", ""}, so callers must check lastError to tell a
     * failure from an empty grant.
     */
    public String[] getResourcePermission(String srdn, String token, String clientIP, boolean bRoleSearch, boolean bProfileSearch) {
        _ssoDump(9, 9, "getResourcePermission() start");
        String returnCode;
        String receive;
        int errorCode;

        resetLastError();
        // [0] permission, [1] profile
        String[] result = new String[]{"", ""};
        if (srdn == null) {
            _ssoDump(4, -740, "getResourcePermission()");
            return result;
        }
        if (srdn.equals("")) {
            _ssoDump(4, -741, "getResourcePermission()");
            return result;
        }
        if (token != null) {
            if (token.equals("")) {
                _ssoDump(4, -742, "getResourcePermission()");
                return result;
            }
            if (this.stringLength(token) > 4096) {
                _ssoDump(4, -743, "getResourcePermission()");
                return result;
            }
        } else {
            _ssoDump(4, -755, "getResourcePermission()");
            return result;
        }
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -744, "getResourcePermission()");
                return result;
            }
            if (this.stringLength(clientIP) > 15) {
                _ssoDump(4, -745, "getResourcePermission()");
                return result;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // Same split rule as the other role-search lookups; with more than one '@' the request
        // goes out without TOK after -742 is logged.
        String[] tmpToken = token.split("@");
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getResourcePermission()");
        }

        if (clientIP != null) parser.add("CIP", clientIP);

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

        receive = this._ssoExecute(parser.getQuery());
        if (receive == null) {
            _ssoDump(2, -748, "getResourcePermission()");
            return result;
        }
        returnCode = getValue(receive, "RESULT");
        if (returnCode == null) {
            _ssoDump(2, -746, "getResourcePermission()");
            return result;
        }
        try {
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -747;
        }
        if (errorCode < 0) {
            _ssoDump(4, errorCode, "getResourcePermission(), returnCode=" + returnCode);
            return result;
        }
        if (errorCode == 3) {
            parser.resetQuery();
            parser.add("UID", getValue(receive, "UID"));
            this.userData = parser.getQuery();
            setLastError(3, "No permission");
            _ssoDump(6, 6, "getResourcePermission(), No permission");
            return result;
        }
        parser.resetQuery();
        parser.add("UID", getValue(receive, "UID"));
        this.userData = parser.getQuery();
        String permission = getValue(receive, "PERMISSION");
        String profile = getValue(receive, "PROFILE");

        // Missing or empty fields are normalised to "", which keeps both array slots non-null.
        if (permission != null && permission.length() > 0 ) {
            _ssoDump(9, 9, "getResourcePermission(), permission=" + permission);
            result[0] = permission;
        } else {
            result[0] = "";
        }
        if (profile != null && profile.length() > 0 ) {
            _ssoDump(9, 9, "getResourcePermission(), profile=" + profile);
            result[1] = profile;
        } else {
            result[1] = "";
        }
        return result;
    }

}
