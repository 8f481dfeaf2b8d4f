package SolviLix;

import java.util.Hashtable;

/**
 * SSO client. Builds user-data, service-tree, account-profile and
 * account-modification requests, sends them to the SSO server and
 * interprets the responses.
 */
public class SSO {
    /**
     * Holds debug mode, host name, port and append mode; the debug-only setters below read it and
     * must not run before it is set.
     */
    private SsoConfig config;
    /**
     * Reset to 0 by resetLastError() at the start of every public operation, so it only reflects
     * the call in progress; deleteUserDataTag and updateUserDataTag read it after calling
     * getUserData or createUserData.
     */
    private int lastError = 0;
    /**
     * Client-side cache of the user data: createUserData stores what it sent, deleteUserData
     * clears it, and getUserData returns it without contacting the server while it is non-null.
     */
    private String sessionUserData;
    /**
     * Kept per instance and changed only through setSendCharsetName; these methods never pass it
     * on directly.
     */
    private String sendCharsetName = "euc-kr";
    private String receiveCharsetName = "euc-kr";

    /**
     * <pre>
     * 디버그 모드에서만 동작한다.
     * LoadBalancer (L4, L7)를 사용할 때 port 번호를 설정하는 메소드로서
     * 이 메소드가 실행되면 전달되는 portNumbers에서 포트 번호하나를 임의로 선택하여
     * 접속 시 해당 포트 번호를 사용하게 된다.
     * 선택된 포트 번호가 유효하지 않으면 설정은 바뀌지 않는다.
     *
     * 예)
     * setLoadBalancerPortNumber("1511,2522,3533,4544");
     *
     * @param portNumbers (String) 포트번호를 ','로 구분한 리스트
     * </pre>
     */
    public void setLoadBalancerPortNumber(String portNumbers) {
        if (config.getDebugMode()) {
            String[] portNumber = portNumbers.split(",");
            // Math.random() is in [0, 1), so the index is always within the array; for
            // "1511,2522,3533,4544" the product lies in [0, 4) and truncates to 0..3.
            String port = portNumber[(int) (Math.random() * portNumber.length)];
            // An entry that fails validation (for example one with spaces, since split does not
            // trim) leaves the configured port unchanged rather than throwing from parseInt.
            if (SsoUtil.isValidPort(port)) {
                config.setPortNumber(Integer.parseInt(port));
            }
        }
    }

    /**
     * <pre>
     * 디버그 모드에서만 동작한다.
     *
     * 호스트 이름을 동적으로 변경해주는 메소드이다.
     * 이메소드가 실행되면 이후 통신하는 SSO Server의 IP나 이름이 변경된다.
     *
     * @param hostName (String) 호스트명 or IP
     * </pre>
     */
    public void setHostName(String hostName) {
        if (config.getDebugMode()) {
            config.setHostName(hostName);
        }
    }

    /**
     * <pre>
     * append 모드를 설정한다.
     *
     * @param bAppendMode (boolean) true or false
     * </pre>
     */
    public void setAppendMode(boolean bAppendMode) {
        config.setAppendMode(bAppendMode);
    }

    /**
     * <pre>
     * append 모드 설정값을 가져오는 메소드
     *
     * @return append 모드이면 true, 아니면 false
     * </pre>
     */
    public boolean getAppendMode() {
        return config.getAppendMode();
    }

    /**
     * <pre>
     * 보내는 charset설정 (기본 euc-kr)
     *
     * @param charsetName (String) 기본 'euc-kr'
     * </pre>
     */
    public void setSendCharsetName(String charsetName) {
        sendCharsetName = charsetName;
    }

    /**
     * <pre>
     * 받을 charset설정 (기본 euc-kr)
     *
     * @param charsetName (String) 기본 'euc-kr'
     * </pre>
     */
    public void setReceiveCharsetName(String charsetName) {
        receiveCharsetName = charsetName;
    }

    /**
     * <pre>
     * 사용자 데이터 생성 (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 생성)
     * createUserData(String,String,String)의 wrapping함수
     *
     * @param token      (String) SSO 토큰
     * @param userData   (Hashtable) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int createUserData(String token, Hashtable userData) {
        return createUserData(token, SsoParser.putHashtable(userData), null);
    }

    /**
     * <pre>
     * 사용자 데이터 생성 (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 생성)
     * createUserData(String,String,String)의 wrapping함수
     *
     * @param token      (String) SSO 토큰
     * @param userData   (Hashtable) 저장할 User 데이터
     * @param clientIp (String) 클라이언트IP
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int createUserData(String token, Hashtable userData, String clientIp) {
        return createUserData(token, SsoParser.putHashtable(userData), clientIp);
    }

    /**
     * <pre>
     * 사용자 데이터 생성 (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 생성)
     * createUserData(String,String,String)의 wrapping함수
     *
     * @param token      (String) SSO 토큰
     * @param userData   (String) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int createUserData(String token, String userData) {
        return createUserData(token, userData, null);
    }

    /**
     * <pre>
     * 사용자 데이터 생성 (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 생성)
     *
     * @param token      (String) SSO 토큰
     * @param userData   (String) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int createUserData(String token, String userData, String clientIp) {
        // Error codes -900 to -907 belong to this method; updateUserDataTag maps -905, -906 and
        // -907 to its own codes, so renumbering them changes that method as well.
        _ssoDump(9, 9, "createUserData() start");    // debug level 9 (trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -900, "createUserData()"); // debug level 4(Warning)
            return -900;
        }
        // A null token and an empty token are checked separately so the caller can tell them apart
        // by code (-900 and -901).
        if (token.equals("")) {
            _ssoDump(4, -901, "createUserData()"); // debug level 4(Warning)
            return -901;
        }
        if (userData == null) {
            _ssoDump(4, -902, "createUserData()"); // debug level 4(Warning)
            return -902;
        }
        if (userData.equals("")) {
            _ssoDump(4, -903, "createUserData()"); // debug level 4(Warning)
            return -903;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -904, "createUserData()"); // debug level 4(Warning)
                return -904;
            }
        }

        SsoParser parser = new SsoParser();
        parser.add("CMD", "ADD_USER_DATA");
        parser.add("TOK", token);
        parser.add("USER_DATA", userData);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        // The value sent is copied aside because the parser is reused for the response below; this
        // copy is what gets cached on success.
        String tmpUserData = userData;

        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -905, "createUserData()");
            return -905;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -906, "createUserData()");
            return -906;
        }
        // Only a server result of exactly "0" updates the cache, so a failed write never replaces
        // the cached user data.
        if (returnCode.equals("0")) {
            sessionUserData = tmpUserData;

            return 0;
        }
        // A non-zero numeric result is returned unchanged as the error code; a result that is not
        // an integer becomes -907. This path neither logs nor changes the cache.
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -907;
        }
        return error;
    }

    /**
     * <pre>
     * 사용자 데이터 삭제 (SSO Server에 저장된 사용자 데이터를 삭제)
     * deleteUserData(String,String)의 wrapping함수
     *
     * @param token (String) SSO 토큰
     * @return (int) 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int deleteUserData(String token) {
        return deleteUserData(token, null);
    }

    /**
     * <pre>
     * 사용자 데이터 삭제 (SSO Server에 저장된 사용자 데이터를 삭제)
     *
     * @param token (String) SSO 토큰
     * @return (int) 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int deleteUserData(String token, String clientIp) {
        // Error codes -910 to -916 belong to this method; -912 is never produced here.
        _ssoDump(9, 9, "deleteUserData() start"); // debug level 9 (trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -910, "deleteUserData()"); // debug level 4(Warning)
            return -910;
        }
        if (token.equals("")) {
            _ssoDump(4, -911, "deleteUserData()"); // debug level 4(Warning)
            return -911;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -913, "deleteUserData()"); // debug level 4(Warning)
                return -913;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "DELETE_USER_DATA");
        parser.add("TOK", token);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -914, "deleteUserData()");
            return -914;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -915, "deleteUserData()");
            return -915;
        }
        if (returnCode.equals("0")) {
            // Clearing the cache makes the next getUserData query the server instead of returning
            // the deleted data.
            sessionUserData = null;
            return 0;
        }
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException nfe) {
            error = -916;
        }
        return error;
    }

    /**
     * <pre>
     * 사용자 데이터 구함 (SSO Server에 저장된 사용자 데이터를 가져옴)
     * getUserDataHashtable(String,String)을 wrapping한 함수
     *
     * @param token (String) SSO 토큰
     * @return 조회가 성공하면 Hashtable, 조회가 실패하면 null
     * </pre>
     */
    public Hashtable getUserDataHashtable(String token) {
        return getUserDataHashtable(token, null);
    }

    /**
     * <pre>
     * 사용자 데이터 구함 (SSO Server에 저장된 사용자 데이터를 가져옴)
     *
     * @param token (String) SSO 토큰
     * @return 조회가 성공하면 Hashtable, 조회가 실패하면 null
     * </pre>
     */
    public Hashtable getUserDataHashtable(String token, String clientIp) {
        _ssoDump(9, 9, "getUserDataHashTable() start"); // debug level 9 (trace)
        resetLastError();
        // Every failure in getUserData yields null, and that null is handed straight to
        // SsoParser.getHashtable, so what a failed lookup returns here depends on that method.
        return SsoParser.getHashtable(getUserData(token, clientIp));
    }

    /**
     * <pre>
     * 사용자 데이터 구함 (SSO Server에 저장된 사용자 데이터를 가져옴)
     * getUserData(String,String)을 wrapping한 함수이다.
     *
     * @param token (String) SSO 토큰
     * @return 성공하면 사용자 데이터, 실패하면 null
     * </pre>
     */
    public String getUserData(String token) {
        return getUserData(token, null);
    }

    /**
     * <pre>
     * 사용자 데이터 구함 (SSO Server에 저장된 사용자 데이터를 가져옴)
     * 이미 가져온 사용자 데이터가 있으면 그 값을 돌려준다.
     *
     * @param token (String) SSO 토큰
     * @return 성공하면 사용자 데이터, 실패하면 null
     * </pre>
     */
    public String getUserData(String token, String clientIp) {
        _ssoDump(9, 9, "getUserData() start"); // debug level 9 (trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -920, "getUserData()"); // debug level 4(Warning)
            return null;
        }
        if (token.equals("")) {
            _ssoDump(4, -921, "getUserData()"); // debug level 4(Warning)
            return null;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -922, "getUserData()"); // debug level 4(Warning)
                return null;
            }
        }
        // While a value is cached, the token and client IP are validated but not sent: any valid
        // token gets the data cached by this instance, even if a different token stored it.
        if (sessionUserData == null) {

            //SSO Server에서 사용자 데이터 구함

            SsoParser parser = new SsoParser();
            parser.add("CMD", "GET_USER_DATA");
            parser.add("TOK", token);
            if (clientIp != null) {
                parser.add("CIP", clientIp);
            }
            String ssoResponse = _ssoExecute(parser.getQuery());
            if (ssoResponse == null) {
                _ssoDump(2, -923, "getUserData()"); // debug level 2(Error)
                return null;
            }
            parser.setQuery(ssoResponse);
            String returnCode = parser.search("RESULT");
            if (returnCode == null) {
                _ssoDump(2, -924, "getUserData()"); // debug level 2(Error)
                return null;
            }
            if (returnCode.equals("0")) {
                String resultMessage = parser.search("USER_DATA");
                // A "0" result with no USER_DATA field is logged as -925, but the null is still
                // cached (which is the same as no cache) and returned.
                if (resultMessage == null) {
                    _ssoDump(2, -925, "getUserData()");
                }

                sessionUserData = resultMessage;

                return resultMessage;

            }
            // The parsed code is only logged; the caller only gets null, so every failure reason
            // reaches it as null.
            int error;
            try {
                error = Integer.parseInt(returnCode);
            } catch (NumberFormatException nfe) {
                error = -926;
            }
            _ssoDump(4, error, "getUserData(), returnCode=" + returnCode);
            return null;
        } else {
            return sessionUserData;
        }
    }

    /**
     * <pre>
     * 사용자 데이터 갱신  (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 갱신)
     * updateUserData(String, String,String)를 wrapping한 함수이다.
     *
     * @param token      (String) SSO 토큰
     * @param userData   (Hashtable) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int updateUserData(String token, Hashtable userData) {
        return updateUserData(token, SsoParser.putHashtable(userData), null);
    }

    /**
     * <pre>
     * 사용자 데이터 갱신 (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 갱신)
     * updateUserData(String, String,String)의 wrapping함수
     *
     * @param token      (String) SSO 토큰
     * @param userData   (Hashtable) 저장할 User 데이터
     * @param clientIp   (String) 클라이언트IP
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int updateUserData(String token, Hashtable userData, String clientIp) {
        return updateUserData(token, SsoParser.putHashtable(userData), clientIp);
    }

    /**
     * <pre>
     * 사용자 데이터 갱신  (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 갱신)
     * updateUserData(String, String,String)를 wrapping한 함수이다.
     *
     * @param token      (String) SSO 토큰
     * @param userData   (String) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int updateUserData(String token, String userData) {
        return updateUserData(token, userData, null);
    }

    /**
     * <pre>
     * 사용자 데이터 갱신  (사용자가 입력한 데이터로 사용자 데이터를 SSO Server에 갱신)
     *
     * @param token      (String) SSO 토큰
     * @param userData   (String) 저장할 User 데이터
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int updateUserData(String token, String userData, String clientIp) {
        // An update is a full re-create with the new data, so it uses createUserData's checks and
        // error codes -900 to -907.
        _ssoDump(9, 9, "updateUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        return createUserData(token, userData, clientIp);
    }

    /**
     * <pre>
     * User 데이터에 Tag를 하나 추가한다.
     * 같은 이름의 Tag가 이미 있으면 덮어쓰지 않는다.
     *
     * @param token        (String) SSO 토큰
     * @param tagName      (String) 사용자 데이터 tag 이름
     * @param tagValue     (String) 사용자 데이터 tag 값
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int addUserDataTag(String token, String tagName, String tagValue) {
        return addUserDataTag(token, tagName, tagValue, null);
    }

    /**
     * <pre>
     * User 데이터에 Tag를 하나 추가한다.
     * 같은 이름의 Tag가 이미 있으면 덮어쓰지 않는다.
     *
     * @param token        (String) SSO 토큰
     * @param tagName      (String) 사용자 데이터 tag 이름
     * @param tagValue     (String) 사용자 데이터 tag 값
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int addUserDataTag(String token, String tagName, String tagValue, String clientIp) {
        _ssoDump(9, 9, "addUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        // Passing overwriteFlag=false makes an existing tag an error (-941) instead of a silent
        // overwrite.
        return updateUserDataTag(token, tagName, tagValue, false, clientIp);
    }

    /**
     * <pre>
     * 사용자 데이터에 tag를 삭제한다.
     * 남은 데이터가 없으면 사용자 데이터 자체를 삭제한다.
     *
     * @param token  (String) SSO 토큰
     * @param tagName (String) 사용자 데이터 tag 이름
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int deleteUserDataTag(String token, String tagName) {
        return deleteUserDataTag(token, tagName, null);
    }

    /**
     * <pre>
     * 사용자 데이터에 tag를 삭제한다.
     * 남은 데이터가 없으면 사용자 데이터 자체를 삭제한다.
     *
     * @param token  (String) SSO 토큰
     * @param tagName (String) 사용자 데이터 tag 이름
     * @return int 실행결과 (0(성공), 음수(오류코드))
     * </pre>
     */
    public int deleteUserDataTag(String token, String tagName, String clientIp) {
        _ssoDump(9, 9, "deleteUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        // An empty tag name is refused before any server call, with the same code as a null one.
        if ((tagName == null) || (tagName.equals(""))) {
            _ssoDump(2, -953, "deleteUserDataTag()"); // debug level 2(Error)
            return -953;
        }

        SsoParser nvds = new SsoParser();
        String query = getUserData(token, clientIp);
        // A failed lookup returns lastError; the getUserData failures shown only log and set no
        // code here, so check what _ssoDump does with it before relying on this value.
        if (query == null) {
            return lastError;
        }
        nvds.setQuery(query);

        // A negative return from delete (such as a tag that does not exist) is reported as -952
        // and the server is not changed.
        if (nvds.delete(tagName) < 0) {
            _ssoDump(2, -952, "deleteUserDataTag()"); // debug level 2(Error)
            return -952;
        }
        // Removing the last tag leaves an empty query, so the whole record is deleted instead of
        // storing an empty string, which createUserData would refuse with -903.
        if ((nvds.getQuery() == null) || (nvds.getQuery().equals(""))) {
            return deleteUserData(token, clientIp);
        }
        return createUserData(token, nvds.getQuery(), clientIp);
    }

    /**
     * <pre>
     * 사용자 데이터에서 원하는 tag값을 가져온다.
     *
     * @param token  (String) SSO 토큰
     * @param tagName (String) 사용자 데이터 tag 이름
     * @return 성공하면 tag 값, 실패하면 null
     * </pre>
     */
    public String getUserDataTag(String token, String tagName) {
        return getUserDataTag(token, tagName, null);
    }

    /**
     * <pre>
     * 사용자 데이터에서 원하는 tag값을 가져온다.
     *
     * @param token  (String) SSO 토큰
     * @param tagName (String) 사용자 데이터 tag 이름
     * @return 성공하면 tag 값, 실패하면 null
     * </pre>
     */
    public String getUserDataTag(String token, String tagName, String clientIp) {
        _ssoDump(9, 9, "getUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        if ((tagName == null) || (tagName.equals(""))) {
            _ssoDump(2, -951, "getUserDataTag()"); // debug level 2(Error)
            return null;
        }

        SsoParser nvds = new SsoParser();
        // The lookup may be answered from the cache filled by an earlier create or get, not from
        // the server.
        String query = getUserData(token, clientIp);
        if (query == null) {
            return null;
        }
        nvds.setQuery(query);
        String returnString = nvds.search(tagName);
        if (returnString == null) {
            _ssoDump(2, -950, "getUserDataTag()"); // debug level 2(Error)
        }
        return returnString;
    }

    /**
     * <pre>
     * User 데이터의 Tag를 수정한다. Tag가 없으면 추가한다.
     *
     * @param token        (String) SSO 토큰
     * @param tagName     (String) 사용자 데이터 tag 이름
     * @param tagValue    (String) 사용자 데이터 tag 값
     * @param overwriteFlag(boolean) overwrite 여부
     * @return int returnValue  (0(성공), 음수(오류코드), -941(이미 존재하는 태그명(overwriteFlag가 false일때)))
     * </pre>
     */
    public int updateUserDataTag(String token, String tagName, String tagValue, boolean overwriteFlag) {
        return updateUserDataTag(token, tagName, tagValue, overwriteFlag, null);
    }

    /**
     * <pre>
     * User 데이터의 Tag를 수정한다. Tag가 없으면 추가한다.
     *
     * @param token        (String) SSO 토큰
     * @param tagName     (String) 사용자 데이터 tag 이름
     * @param tagValue    (String) 사용자 데이터 tag 값
     * @param overwriteFlag(boolean) overwrite 여부
     * @return int returnValue  (0(성공), 음수(오류코드), -941(이미 존재하는 태그명(overwriteFlag가 false일때)))
     * </pre>
     */
    public int updateUserDataTag(String token, String tagName, String tagValue, boolean overwriteFlag, String clientIp) {
        _ssoDump(9, 9, "updateUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -930, "updateUserDataTag()");
            return -930;
        } else if (token.equals("")) {
            _ssoDump(4, -931, "updateUserDataTag()"); // debug level 4(Warning)
            return -931;
        } else if (tagName == null) {
            _ssoDump(4, -932, "updateUserDataTag()"); // debug level 4(Warning)
            return -932;
        } else if (tagName.equals("")) {
            // An empty tag name returns -931, the same value as an empty token, while -932 is what
            // gets logged; callers cannot tell these two cases apart by the return value.
            _ssoDump(4, -932, "updateUserDataTag()"); // debug level 4(Warning)
            return -931;
        } else if (tagValue == null) {
            _ssoDump(4, -932, "updateUserDataTag()"); // debug level 4(Warning)
            return -932;
        } else if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -933, "updateUserDataTag()");
                return -933;
            }
        }

        String userData = getUserData(token, clientIp);
        if (userData == null) {
            // The mapping below turns getUserData's server-side codes -923 to -926 into this
            // method's -934 to -937; any other code passes through unchanged.
            int error = getLastError();
            // getUserData() 오류코드를 updateUserDataTag() 오류코드로 변환
            switch (error) {
                case -923:
                    error = -934;
                    break;
                case -924:
                    error = -935;
                    break;
                case -925:
                    error = -936;
                    break;
                case -926:
                    error = -937;
                    break;
            }
            // -2829 is the one code that does not abort; the method then continues with a null
            // userData and builds the record from this tag alone.
            if (error != -2829) {
                _ssoDump(2, error, "updateUserDataTag()"); // debug level 2(Error)
                return error;
            }
        }

        // Build the new record from the existing data, then either update the tag in place or
        // append it, depending on whether it is already there.
        SsoParser parser = new SsoParser(userData);
        if (parser.search(tagName) != null) {
            if (!overwriteFlag) {
                _ssoDump(2, -941, "updateUserDataTag()"); // debug level 2(Error)
                return -941;
            }
            parser.update(tagName, tagValue);
        } else {
            parser.add(tagName, tagValue);
        }
        // The three-argument create is called, so clientIp is not sent with the write even when it
        // was used for the read.
        int retValue = createUserData(token, parser.getQuery());
        if (retValue < 0) {
            // The code is taken from lastError, not from retValue; createUserData's failure paths
            // shown only log, so see what _ssoDump records before counting on this mapping.
            int error = getLastError();
            // createUserData() 오류코드를 updateUserDataTag() 오류코드로 변환
            switch (error) {
                // createUserData's network and parse failures -905, -906 and -907 map to -938,
                // -939 and -940.
                case -905:
                    error = -938;
                    break;
                case -906:
                    error = -939;
                    break;
                case -907:
                    error = -940;
                    break;
            }
            _ssoDump(2, error, "updateUserDataTag()"); // debug level 2(Error)
            return error;
        }
        return retValue;
    }

    /**
     * <pre>
     * 특정 서비스에 대한 서비스트리를 구한다.
     * 응답에서 결과코드를 뺀 나머지를 돌려준다.
     *
     * @param token     (String)  SSO 토큰
     * @param serviceID (String) 서비스 아이디
     * @return 성공하면 서비스트리, 실패하면 null
     * </pre>
     */
    public String getServiceTree(String token, String serviceID) {
        return getServiceTree(token, serviceID, null);
    }

    /**
     * <pre>
     * 특정 서비스에 대한 서비스트리를 구한다.
     * 응답에서 결과코드를 뺀 나머지를 돌려준다.
     *
     * @param token     (String)  SSO 토큰
     * @param serviceID (String) 서비스 아이디
     * @return 성공하면 서비스트리, 실패하면 null
     * </pre>
     */
    public String getServiceTree(String token, String serviceID, String clientIp) {
        _ssoDump(9, 9, "getServiceTree() start");     // debug level 9(trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -10000, "getServiceTree()");    // debug level 4(Warning)
            return null;
        }
        if (token.equals("")) {
            _ssoDump(4, -10001, "getServiceTree()");    // debug level 4(Warning)
            return null;
        }
        // Unlike getAccountProfile, an empty serviceID is allowed here and sent to the server as
        // it is.
        if (serviceID == null) {
            _ssoDump(4, -10002, "getServiceTree()");    // debug level 4(Warning)
            return null;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -10003, "getServiceTree()");  // debug level 4(Warning)
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "SERVICE_TREE");
        parser.add("TOK", token);
        parser.add("SSID", serviceID);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -10004, "getServiceTree()");   // debug level 2(Error)
            return null;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -10005, "getServiceTree()");  // debug level 2(Error)
            return null;
        }
        // Removing RESULT from the parsed response leaves only the service-tree fields, and their
        // text is what the caller gets back.
        if (returnCode.equals("0")) {
            parser.delete("RESULT");
            String resultMessage = parser.getQuery();
            if (resultMessage == null) {
                _ssoDump(2, -10006, "getServiceTree()");
            }
            return resultMessage;
        }
        // The parsed code is only logged; the caller still receives null for every failure.
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10007;
        }
        _ssoDump(4, error, "getServiceTree(), returnCode=" + returnCode);
        return null;
    }

    /**
     * <pre>
     * 특정 서비스에 대한 서비스계정의 프로필 정보를 구한다.
     * 응답에서 결과코드를 뺀 나머지를 돌려준다.
     *
     * @param token      (String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @return 성공하면 계정 프로파일 데이터, 실패하면 null
     * </pre>
     */
    public String getAccountProfile(String token, String serviceID) {
        return getAccountProfile(token, serviceID, null);
    }

    /**
     * <pre>
     * 특정 서비스에 대한 서비스계정의 프로필 정보를 구한다.
     * 응답에서 결과코드를 뺀 나머지를 돌려준다.
     *
     * @param token      (String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @return 성공하면 계정 프로파일 데이터, 실패하면 null
     * </pre>
     */
    public String getAccountProfile(String token, String serviceID, String clientIp) {
        _ssoDump(9, 9, "getAccountProfile() start");    // debug level 9(trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -10010, "getAccountProfile()");   // debug level 4(Warning)
            return null;
        }
        if (token.equals("")) {
            _ssoDump(4, -10011, "getAccountProfile()");   // debug level 4(Warning)
            return null;
        }
        if (serviceID == null) {
            _ssoDump(4, -10012, "getAccountProfile()");   // debug level 4(Warning)
            return null;
        }
        if (serviceID.equals("")) {
            _ssoDump(4, -10013, "getAccountProfile()");   // debug level 4(Warning)
            return null;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -10014, "getAccountProfile()");   // debug level 4(Warning)
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "ACCOUNT_PROFILE");
        parser.add("TOK", token);
        parser.add("SID", serviceID);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -10015, "getAccountProfile()");   // debug level 2(Error)
            return null;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -10016, "getAccountProfile()");   // debug level 2(Error)
            return null;
        }
        if (returnCode.equals("0")) {
            // As in getServiceTree, the result code is removed so that only the profile fields are
            // returned.
            parser.delete("RESULT");
            String resultMessage = parser.getQuery();
            if (resultMessage == null) {
                _ssoDump(2, -10017, "getAccountProfile()");
            }
            return resultMessage;
        }
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10018;
        }
        _ssoDump(4, error, "getAccountProfile(), returnCode=" + returnCode);
        return null;
    }

    /**
     * <pre>
     * 계정 패스워드를 수정한다.
     *
     * @param token      	(String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @param pwd			(String) 기존 패스워드
     * @param newpwd		(String) 변경할 패스워드
     * @return 성공하면 0, 실패하면 음수(오류코드)
     * </pre>
     */
    public int modifyAccountpwd(String token, String serviceID, String pwd, String newpwd) {
        return modifyAccountpwd(token, serviceID, pwd, newpwd, null);
    }

    /**
     * <pre>
     * 계정 패스워드를 수정한다.
     *
     * @param token      	(String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @param pwd			(String) 기존 패스워드
     * @param newpwd		(String) 변경할 패스워드
     * @return 성공하면 0, 실패하면 음수(오류코드)
     * </pre>
     */
    public int modifyAccountpwd(String token, String serviceID, String pwd, String newpwd, String clientIp) {
        _ssoDump(9, 9, "modifyAccountpwd() start");   // debug level 9(trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -10020, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10020;
        }
        if (token.equals("")) {
            _ssoDump(4, -10021, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10021;
        }
        if (serviceID == null) {
            _ssoDump(4, -10022, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10022;
        }
        if (serviceID.equals("")) {
            _ssoDump(4, -10023, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10023;
        }
        // An empty old or new password passes these checks; only null is refused.
        if (pwd == null) {
            _ssoDump(4, -10024, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10024;
        }
        if (newpwd == null) {
            _ssoDump(4, -10025, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10025;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -10026, "modifyAccountpwd()");   // debug level 4(Warning)
                return -10026;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "MDF_ACC_PWD");
        parser.add("TOK", token);
        parser.add("SID", serviceID);
        parser.add("PWD", pwd);
        parser.add("NPWD", newpwd);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -10027, "modifyAccountpwd()");   // debug level 2(Error)
            return -10027;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -10028, "modifyAccountpwd()");   // debug level 2(Error)
            return -10028;
        }
        // No cache is involved: a password change never touches sessionUserData.
        if (returnCode.equals("0")) {
            return 0;
        }
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10029;
        }
        _ssoDump(4, error, "modifyAccountpwd(), returnCode=" + returnCode);
        return error;
    }

    /**
     * <pre>
     * 사용자 아이디로 계정 패스워드 초기화를 요청한다.
     *
     * @param userID      (String) 사용자 아이디
     * @param serviceID   (String) 서비스 아이디
     * @param newpwd      (String) 변경할 패스워드
     * @return 성공하면 0, 실패하면 less Than 0
     * </pre>
     */
    public int modifyAccountpwdInit(String userID, String serviceID, String newpwd, String clientIp) {
        // The trace text names modifyAccountpwd, so both methods log the same start message.
        _ssoDump(9, 9, "modifyAccountpwd() start");   // debug level 9(trace)
        resetLastError();
        // This request uses a user ID instead of a token, so there are no token checks; -10031 and
        // -10032 belong to this method alone.
        if (userID == null) {
            _ssoDump(4, -10031, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10031;
        }
        if (userID.equals("")) {
            _ssoDump(4, -10032, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10032;
        }
        // Validation and network codes -10022 to -10029 are shared with modifyAccountpwd, so a
        // code on its own does not show which of the two methods failed.
        if (serviceID == null) {
            _ssoDump(4, -10022, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10022;
        }
        if (serviceID.equals("")) {
            _ssoDump(4, -10023, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10023;
        }
        if (newpwd == null) {
            _ssoDump(4, -10025, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10025;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -10026, "modifyAccountpwdInit()");   // debug level 4(Warning)
                return -10026;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "MDF_ACC_PWD_INIT");
        parser.add("UID", userID);
        parser.add("SID", serviceID);
        parser.add("NPWD", newpwd);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -10027, "modifyAccountpwdInit()");   // debug level 2(Error)
            return -10027;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -10028, "modifyAccountpwdInit()");   // debug level 2(Error)
            return -10028;
        }
        if (returnCode.equals("0")) {
            return 0;
        }
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10029;
        }
        _ssoDump(4, error, "modifyAccountpwdInit(), returnCode=" + returnCode);
        return error;
    }

    /**
     * <pre>
     * 서비스 계정의 ID를 수정한다.
     *
     * @param token      	(String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @param userID		(String) 서비스 계정의 user id
     * @param pwd			(String) 서비스 계정의 패스워드
     * @return 성공하면 0, 실패하면 음수(오류코드)
     * </pre>
     */
    public int modifyAccountID(String token, String serviceID, String userID, String pwd) {
        return modifyAccountID(token, serviceID, userID, pwd, null);
    }

    /**
     * <pre>
     * 서비스 계정의 ID를 수정한다.
     *
     * @param token      	(String) SSO 토큰
     * @param serviceID     (String) 서비스 아이디
     * @param userID		(String) 서비스 계정의 user id
     * @param pwd			(String) 서비스 계정의 패스워드
     * @return 성공하면 0, 실패하면 음수(오류코드)
     * </pre>
     */
    public int modifyAccountID(String token, String serviceID, String userID, String pwd, String clientIp) {
        _ssoDump(9, 9, "modifyAccountID() start");   // debug level 9(trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -10040, "modifyAccountID()");   // debug level 4(Warning)
            return -10040;
        }
        if (token.equals("")) {
            _ssoDump(4, -10041, "modifyAccountID()");   // debug level 4(Warning)
            return -10041;
        }
        if (serviceID == null) {
            _ssoDump(4, -10042, "modifyAccountID()");   // debug level 4(Warning)
            return -10042;
        }
        if (serviceID.equals("")) {
            _ssoDump(4, -10043, "modifyAccountID()");   // debug level 4(Warning)
            return -10043;
        }
        if (userID == null) {
            _ssoDump(4, -10044, "modifyAccountID()");   // debug level 4(Warning)
            return -10044;
        }
        if (userID.equals("")) {
            _ssoDump(4, -10045, "modifyAccountID()");   // debug level 4(Warning)
            return -10045;
        }
        // Only null is refused for pwd; an empty password is sent as it is.
        if (pwd == null) {
            _ssoDump(4, -10046, "modifyAccountID()");   // debug level 4(Warning)
            return -10046;
        }
        if (clientIp != null) {
            if (clientIp.length() > 15) {
                _ssoDump(4, -10047, "modifyAccountID()");   // debug level 4(Warning)
                return -10047;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "MDF_ACC_ID");
        parser.add("TOK", token);
        parser.add("SID", serviceID);
        parser.add("ID", userID);
        parser.add("PWD", pwd);
        if (clientIp != null) {
            parser.add("CIP", clientIp);
        }
        String ssoResponse = _ssoExecute(parser.getQuery());
        if (ssoResponse == null) {
            _ssoDump(2, -10048, "modifyAccountID()");   // debug level 2(Error)
            return -10048;
        }
        parser.setQuery(ssoResponse);
        String returnCode = parser.search("RESULT");
        if (returnCode == null) {
            _ssoDump(2, -10049, "modifyAccountID()");   // debug level 2(Error)
            return -10049;
        }
        if (returnCode.equals("0")) {
            return 0;
        }
        // A non-integer result becomes -10050; otherwise the server's code is returned unchanged.
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10050;
        }
        _ssoDump(4, error, "modifyAccountID(), returnCode=" + returnCode);
        return error;
    }
}
