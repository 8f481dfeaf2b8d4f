package SolviLix;
import javax.servlet.http.HttpServletRequest;

/**
 * SSO class
 */
public class SSO
{
	// 내부 변수

	private String token; // 인증 토큰 내용

	private String userData; // 사용자 속성 값

	private String CLT; // 로그인 시간 정보

	private String apiKey; // 사용자 세션 API에서 사용 되는 API 키

	/* 토큰 검증 함수 */

	/**
	 * 토큰 유효성 확인, 사용자 아이디 등 속성 정보 가져오기, 클라이언트 IP 전달
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * @param bRegenerateToken	토큰 재발급 여부
	 * 
	 * @return 인증된 사용자의 인증 정보 (토큰 재발급 시에만, 그 외에는 null)
	 */
	public SsoAuthInfo verifyToken(String token, String clientIP, boolean bRegenerateToken)
	{
		_ssoDump(9, 9, "verifyToken() start");
		resetLastError();
		SsoAuthInfo authInfo = null;

		// "TOKEN@USERDATA"형태의 토큰에서 '@' 앞의 토큰 부분만 사용
		if (token != null)
		{
			// Only the part before the first '@' is sent; split drops trailing empty pieces but
			// always keeps index 0, so "@x" yields an empty token that the empty check below
			// rejects.
			String tokenList[] = token.split("@");
			this.token = tokenList[0];
		}
		// userData is cleared before any early return, so a failed call never leaves the previous
		// user's data behind.
		userData = null;

		// A null argument leaves this.token as it was, so a call with null re-verifies the token
		// from the previous call on this instance; null only fails here if no token was ever
		// stored.
		if (this.token == null)
		{
			_ssoDump(4, -441, "verifyToken()");
			return null;
		}

		if (this.token.equals(""))
		{
			_ssoDump(4, -442, "verifyToken()");
			return null;
		}

		// Tokens longer than 4096 are refused locally before any server round trip.
		if (stringLength(this.token) > 4096)
		{
			_ssoDump(4, -443, "verifyToken()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_VERIFY");
		parser.add("TOK", this.token);

		// 토큰 재발급 옵션
		if (bRegenerateToken)
		{
			parser.add("TOKREGEN", "TRUE");
		}
		else
		{
			parser.add("TOKREGEN", "FALSE");
		}

		// Client IP 정보는 선택 값 처리 됨(단 입력 시 IP 길이는 15자리 이하만 전송)
		if (clientIP != null && clientIP.length() <= 15)
		{ // 서버로 클라아이언트 IP 전송
			parser.add("CIP", clientIP); // 클라아이언트 IP
		}

		String receive = _ssoExecute(parser.getQuery());
		if (receive == null)
		{
			// 서버 호출 실패
			_ssoDump(2, -448, "verifyToken()");
			return null;
		}

		// 서버 응답 결과 처리

		String returnCode = getValue(receive, "RESULT"); // 응답코드에 대한 처리
		if (returnCode == null)
		{
			_ssoDump(2, -444, "verifyToken()");
			return null;
		}
		else if (!returnCode.equals("0"))
		{
			// A non-zero server code is logged as the error when it is numeric, otherwise -445 is
			// logged; either way the caller only sees null.
			int errorCode;
			try
			{
				errorCode = Integer.parseInt(returnCode);
			}
			catch (NumberFormatException e)
			{
				errorCode = -445;
			}
			_ssoDump(4, errorCode, "verifyToken(), returnCode=" + returnCode);
			return null;
		}

		userData = getValue(receive, "TOKENDATA"); // 사용자 데이터
		CLT = getValue(receive, "CLT"); // "LOGIN TIME"정보 저장

		// The returned SsoAuthInfo is non-null only when regeneration was requested and the server
		// answered "0"; a successful plain verify also returns null, so callers must not treat
		// null as failure.
		if (bRegenerateToken)
		{ // 재발급된 토큰과 사용자 정보 설정
			authInfo = new SsoAuthInfo();
			// The stored token is replaced by the reissued one, so later calls on this instance
			// use the new token.
			this.token = getValue(receive, "TOK");
			authInfo.setToken(getValue(receive, "TOK"));
			authInfo.setUserId(getValueUserID());
			authInfo.setUserName(getValue(receive, "NAME"));
			authInfo.setPwd(getValue(receive, "PWD"));
			authInfo.setRrn(getValue(receive, "RRN"));
			authInfo.setOus(getValue(receive, "OUS"));
			authInfo.setEmailAddress(getValue(receive, "EMAIL"));
			authInfo.setProfile(getValue(receive, "PROFILE"));
			authInfo.setPublicDn(getValue(receive, "PUBLICDN"));
			authInfo.setPrivateDn(getValue(receive, "PRIVATEDN"));
			authInfo.setPathId(getValue(receive, "PATHID"));
			try
			{
				String diffDayString = getValue(receive, "DIFFDAY");
				int diffDay = Integer.parseInt(diffDayString);
				authInfo.setDiffDay(diffDay);
			}
			catch (NumberFormatException e)
			{
				// A missing DIFFDAY makes getValue return null and parseInt throw
				// NumberFormatException, which maps it to -1.
				authInfo.setDiffDay(-1);
			}
			try
			{
				String LLTString = getValue(receive, "LLT");
				// LLT arrives in seconds and is stored in milliseconds, e.g. 1700000000 becomes
				// 1700000000000; a missing or non-numeric value becomes -1.
				long LLT = Long.parseLong(LLTString) * 1000L;
				authInfo.setLastLogonTime(LLT);
			}
			catch (NumberFormatException e)
			{
				authInfo.setLastLogonTime(-1L);
			}
		}

		//
		// 사용자 데이터 값이 null인 경우 처리
		//
		if (userData == null)
		{
			// 사용자 정보가 비어 있으므로 사용자 정보를 확인 할 수 없습니다.
			_ssoDump(6, -446, "verifyToken()");
		}

		//
		// 로그인 시간값이 null인 경우 처리
		//
		else if (CLT == null)
		{
			_ssoDump(6, -447, "verifyToken()");
		}

		return authInfo;
	}
	/**
	 * 토큰 유효성 확인, 사용자 아이디 등 속성 정보 가져오기, 클라이언트 IP 전달 MULTI Logout 기능
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * @param modeName	모드 이름 ("SLO")
	 * @param request HttpServletRequest 객체
	 * 
	 * @return 실행 결과 값
	 */
	public int verifyToken(String token, String clientIP, String modeName, HttpServletRequest request)
	{
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(request == null)
			{
				_ssoDump(4, -20822, "verifyToken()");
				return -20822;
			}
			String domainURL = request.getScheme() + "://" + request.getServerName()+":"+request.getServerPort()+request.getContextPath();
			// getSession() creates a session if none exists, so this call can start a new session.
			String jSessionID = request.getSession().getId();
			return verifyToken(token, clientIP, modeName, domainURL, jSessionID);
		}else{
			_ssoDump(4, -20821, "verifyToken()");
			return -20821;
		}
	}
	
	/**
	 * 토큰 유효성 확인, 사용자 아이디 등 속성 정보 가져오기 MULTI logout 기능
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * @param modeName	모드 이름 ("SLO")
	 * @param domainURL	서버의 도메인 URL
	 * @param jSessionID	Session의 JSESSION_ID 값
	 * 
	 * @return 실행 결과 값
	 */
	public int verifyToken(String token, String clientIP, String modeName, String domainURL, String jSessionID)
	{
		_ssoDump(9, 9, "verifyToken() start");
		
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(domainURL != null && !"".equals(domainURL)){
				if(jSessionID != null && !"".equals(jSessionID)){
					// Only the token is passed on; clientIP and domainURL are not used for the
					// verify itself.
					int vResult = verifyToken(token);
					if(vResult == 0) {
						// This repeats the SLO check already made above and is always true here.
						if("SLO".equalsIgnoreCase(modeName)) {
							String tokenValue = multiLogout(token,domainURL,jSessionID);
							// If multiLogout returns a token it replaces the stored one; otherwise
							// the verified token is kept.
							if(tokenValue != null) this.token = tokenValue;
						}
					}else {
						_ssoDump(2, -20825, "verifyToken()");
						return vResult;
					}
					return vResult;
				}else{ //jSessionID
					_ssoDump(4, -20824, "verifyToken()");
					return -20824;
				}
			}else{ //domainURL
				_ssoDump(4, -20823, "verifyToken()");
				return -20823;
			}
		}else{
			_ssoDump(4, -20821, "verifyToken()");
			return -20821;
		}
		
	}

	/**
	 * 보안성 레벨 확인, 추가적인 인증/속성 검증		
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * @param secId	보안 레벨 등급
	 * 
	 * @return 실행 결과 값
	 */
	public int verifyToken(String token, String clientIP, String secId)
	{
		// The security level must be present before the server is contacted.
		if (secId == null || "".equals(secId))
		{
			_ssoDump(4, -451, "verifyToken()");
			return -451;
		}

		int vResult = verifyToken(token, clientIP);
		if (vResult == 0)
		{ // 인증 성공

			String tokSecId = getValue("SEC_ID");
			if (tokSecId == null || "".equals(tokSecId))
			{
				_ssoDump(4, -452, "verifyToken()");
				return -452;
			}
			else
			{
				// Only the caller's value is trimmed; the level read from the token must match
				// exactly.
				if (tokSecId.equals(secId.trim()))
					return 0;
				else
				{
					_ssoDump(4, -453, "verifyToken()");
					return -453;
				}
			}
		}
		else
		{
			return vResult;
		}
	}

	
	/**
	 * 중복 로그인 1(사용자 세션 관리 기능) 사용자 세션 정보를 등록한다.
	 * @param userID	사용자 아이디
	 * @param clientIP	사용자의 IP 주소
	 * @param overwriteOption 중복 아이디에 대한 기존 세션 강제 종료 옵션
	 *
	 * @return 실행 결과 값
	 */
	public int regUserSession(String userID, String clientIP, boolean overwriteOption)
	{

		_ssoDump(9, 9, "regUserSession() start");
		resetLastError();

		// APIKEY 설정 여부 확인

		if (apiKey == null || apiKey.equals(""))
		{
			_ssoDump(4, -504, "regUserSession()");
			return -504;
		}

		if (userID == null)
		{
			_ssoDump(4, -501, "regUserSession()");
			return -501;
		}

		// User IDs longer than 64 are rejected before sending.
		if (stringLength(userID) > 64)
		{
			_ssoDump(4, -502, "regUserSession()");
			return -502;
		}

		// 사용자 세션 추가

		SsoParser parser = new SsoParser();
		parser.add("CMD", "REG_US");
		parser.add("UID", userID);
		parser.add("APIKEY", apiKey);

		// Client IP 정보는 선택 값 처리 됨(단 입력 시 IP 길이는 15자리 이하만 전송)
		if (clientIP != null && clientIP.length() <= 15)
		{
			parser.add("CIP", clientIP); // 클라아이언트 IP
		}

		if (overwriteOption)
		{
			parser.add("OVERWRITE", "TRUE");
		}
		else
		{
			parser.add("OVERWRITE", "FALSE");
		}

		String ssoResponse = _ssoExecute(parser.getQuery()); // 사용자 세션 추가 쿼리 요청
		if (ssoResponse == null)
		{
			_ssoDump(2, -508, "regUserSession()");
			return -508;
		}

		// 서버 응답 결과 처리

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT"); // 응답코드에 대한 처리
		if (returnCode == null)
		{
			_ssoDump(2, -505, "regUserSession()");
			return -505;
		}

		int ret;
		try
		{
			ret = Integer.parseInt(returnCode);
		}
		catch (NumberFormatException e)
		{
			_ssoDump(4, -506, "regUserSession(), returnCode=" + returnCode);
			return -506;
		}
		// Non-negative server codes count as success and must carry a new token, which becomes the
		// stored one; negative codes are returned as they are.
		if (ret >= 0)
		{
			String resultMessage = parser.search("TOK"); // "USER TOKEN"정보 저장
			if (resultMessage == null)
			{
				_ssoDump(2, -507, "regUserSession()");
				return -507;
			}
			this.token = resultMessage;
		}

		return ret;
	}
	/**
	 * 중복 로그인 1(사용자 세션 관리 기능) 사용자 세션 정보를 등록한다. MULTI Logout 기능
	 * @param userID	사용자 아이디
	 * @param clientIP	사용자의 IP 주소
	 * @param overwriteOption 중복 아이디에 대한 기존 세션 강제 종료 옵션
	 * @param modeName	모드 이름 ("SLO")
	 * @param request HttpServletRequest 객체
	 * 
	 * @return 실행 결과 값
	 */
	public int regUserSession(String userID, String clientIP, boolean overwriteOption, String modeName, HttpServletRequest request)
	{
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(request == null)
			{
				_ssoDump(4, -20852, "regUserSession()");
				return -20852;
			}
			String domainURL = request.getScheme() + "://" + request.getServerName()+":"+request.getServerPort()+request.getContextPath();
			String jSessionID = request.getSession().getId();
			return regUserSession(userID, clientIP, overwriteOption, modeName, domainURL, jSessionID);
		}else{
			_ssoDump(4, -20851, "regUserSession()");
			return -20851;
		}
	}
	
	/**
	 * 중복 로그인 1(사용자 세션 관리 기능) 사용자 세션 정보를 등록한다. MULTI Logout 기능
	 * @param userID	사용자 아이디
	 * @param clientIP	사용자의 IP 주소
	 * @param overwriteOption 중복 아이디에 대한 기존 세션 강제 종료 옵션
	 * @param modeName	모드 이름 ("SLO")
	 * @param domainURL	서버의 도메인 URL
	 * @param jSessionID	Session의 JSESSION_ID 값
	 * 
	 * @return 실행 결과 값
	 */
	public int regUserSession(String userID, String clientIP, boolean overwriteOption, String modeName, String domainURL, String jSessionID)
	{
		_ssoDump(9, 9, "regUserSession() start");
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(domainURL != null && !"".equals(domainURL)){
				if(jSessionID != null && !"".equals(jSessionID)){
					int rResult = regUserSession(userID,clientIP,overwriteOption);
					// The multi-logout registration uses the token just stored by the session
					// registration.
					if(rResult >= 0) {
						if("SLO".equalsIgnoreCase(modeName)) {
							multiLogout(getToken(),domainURL,jSessionID);
						}
					}
					
					return rResult;
				}else{ //JSessionID
					_ssoDump(4, -20854, "regUserSession()");
					return -20854;
				}
			}else{ //domainURL
				_ssoDump(4, -20853, "regUserSession()");
				return -20853;
			}
		}else{
			_ssoDump(4, -20851, "regUserSession()");
			return -20851;
		}
		
	}

	/**
	 * 중복 로그인 2(보안성레벨 관리 기능) 사용자 세션 정보 등록과 보안성 레벨을 관리 한다.
	 * @param userID	사용자 아이디
	 * @param clientIP	사용자의 IP 주소
	 * @param overwriteOption 중복 아이디에 대한 기존 세션 강제 종료 옵션
	 * @param secId 보안성 레벨
	 * 
	 * @return 실행 결과 값
	 */
	
	public int regUserSession(String userID, String clientIP, boolean overwriteOption, String secId)
	{
		_ssoDump(9, 9, "regUserSession() strat");

		if (secId == null || "".equals(secId))
		{
			_ssoDump(4, -511, "regUserSession()");
			return -511;
		}

		// 사용자 세션 정보 등록
		int retRegUser = regUserSession(userID, clientIP, overwriteOption);

		// 사용자 세션 등록 성공 시 보안성 레벨을 넣어 토큰 재생성
		if (retRegUser >= 0)
		{
			// The level is stored and then baked into a reissued token; success is reported as 0
			// only when the reissue produced a token, otherwise the registration's own code is
			// returned.
			putValue("SEC_ID", secId.trim());
			String tokenValue = makeToken(3, getToken(), "GID_DEMO1");
			if (tokenValue != null)
			{
				retRegUser = 0;
				this.token = tokenValue;
			}
		}

		return retRegUser;
	}

	/**
	 * 중복 로그인 1(사용자 세션 관리 기능)  사용자 세션 정보를 해지한다.
	 * @param token	인증 토큰 문자열
	 * 
	 * @return 실행 결과 값
	 */
	public int unregUserSession(String token)
	{
		return unregUserSession(token, null);
	}

	/**
	 * 중복 로그인 1(사용자 세션 관리 기능) 사용자 세션 정보를 해지한다.
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * 
	 * @return 실행 결과 값 
	 */
	public int unregUserSession(String token, String clientIP)
	{

		_ssoDump(9, 9, "unregUserSession() start");
		resetLastError();

		if (token == null)
		{
			_ssoDump(4, -521, "unregUserSession()");
			return -521;
		}

		if (stringLength(token) > 4096)
		{
			_ssoDump(4, -522, "unregUserSession()");
			return -522;
		}

		//Client IP 정보는 선택 값 처리 됨(단 입력 시 IP 길이는 15자리 이하)
		if (clientIP != null && clientIP.length() > 15)
		{
			_ssoDump(4, -523, "unregUserSession()");
			return -523;
		}

		// 사용자 세션 정보 해지 API
		SsoParser parser = new SsoParser();
		parser.add("CMD", "UNREG_US");
		parser.add("TOK", token);

		//Client IP 정보(선택)
		if (clientIP != null)
		{
			parser.add("CIP", clientIP); 
		}

		
		String ssoResponse = _ssoExecute(parser.getQuery());
		if (ssoResponse == null)
		{
			
			_ssoDump(2, -526, "unregUserSession()");
			return -526;
		}

		// 서버 응답 결과 처리
		parser.resetQuery();
		parser.setQuery(ssoResponse);
		String returnCode = parser.search("RESULT");
		if (returnCode == null)
		{
			_ssoDump(2, -524, "unregUserSession()");
			return -524;
		}
		// "0" returns at once; any other code is parsed and returned, with -525 used when it is
		// not numeric.
		if (returnCode.equals("0"))
		{
			return 0;
		}

		int error;
		try
		{
			error = Integer.parseInt(returnCode);
		}
		catch (NumberFormatException e)
		{
			error = -525;
		}
		_ssoDump(4, error, "unregUserSession(), returnCode=" + returnCode);
		return error;
	}

	/**
	 * 세션 타임아웃 처리
	 * @param token	인증 토큰 문자열
	 * @param sessionTime	세션의 만료 시간
	 * 
	 * @return 남은 세션 시간 값 또는 실행 결과 값
	 */
	
	
	public int getSessionTime(String token, int sessionTime)
	{
		return getSessionTime(token, sessionTime, null);
	}

	/**
	 * 세션 타임아웃 처리
	 * @param token	인증 토큰 문자열
	 * @param sessionTime	세션의 만료 시간
	 * @param clientIp	사용자의 IP 주소
	 * 
	 * @return	남은 세션 시간 값 또는 실행 결과 값  
	 */
	public int getSessionTime(String token, int sessionTime, String clientIp)
	{

		_ssoDump(9, 9, "getSessionTime() start");
		resetLastError();

		// A null token returns -530; an empty token returns -531, and an empty IP is also
		// rejected.
		if (token != null)
		{
			if (token.equals(""))
			{
				_ssoDump(4, -531, "getSessionTime()");
				return -531;
			}

			if (stringLength(token) > 4096)
			{
				_ssoDump(4, -532, "getSessionTime()");
				return -532;
			}

			if (clientIp != null)
			{
				if (clientIp.equals(""))
				{
					_ssoDump(4, -533, "getResourceProfile()");
					return -533;
				}

				if (stringLength(clientIp) > 15)
				{
					_ssoDump(4, -534, "getSessionTime()");
					return -534;
				}
			}

			SsoParser parser = new SsoParser();
			parser.add("CMD", "GET_SESSION_TIME");
			parser.add("TOK", token);

			if (clientIp != null)
			{
				parser.add("CIP", clientIp); 
			}
			
			String receive = _ssoExecute(parser.getQuery());
			
			if (receive == null)
			{
				
				_ssoDump(2, -535, "getSessionTime()");
				return -535;
			}

			// 서버 응답 결과 처리

			String returnCode = getValue(receive, "RESULT"); // 응답코드 처리
			
			if (returnCode == null)
			{
				_ssoDump(2, -536, "getSessionTime()");
				return -536;
			}

			int ret;
			try
			{
				ret = Integer.parseInt(returnCode);
			}
			catch (NumberFormatException e)
			{
				_ssoDump(4, -537, "getSessionTime(), returnCode=" + returnCode);
				return -537;
			}

			if (ret >= 0)
			{
				// 남은 세션 시간 값을 리턴
				String lastSessionTime = getValue(receive, "LST");
				
				if (lastSessionTime == null)
				{
					_ssoDump(2, -538, "getSessionTime()");
					return -538;
				}
				
				if (!SsoUtil.isNumeric(lastSessionTime))
				{
					_ssoDump(2, -537, "getSessionTime(), lastSessionTime=" + lastSessionTime);
					return -537;
				}
				// Remaining time is the configured length minus the server's elapsed LST, e.g.
				// 1800 - 600 = 1200; zero or less gives -539, so a positive return is always
				// seconds left.
				int remainTime = sessionTime - Integer.parseInt(lastSessionTime);
				
				if (remainTime <= 0)
				{
					return -539;
				}
				return remainTime;
			}
			else
			{
				return ret;
			}
		}
		else
		{
			_ssoDump(4, -530, "getSessionTime()");
			return -530;
		}
	}

	/**
	 * 중복 로그인 1(사용자 세션 관리 기능)  사용자 세션 정보를 가져온다.
	 * @param userID	사용자 아이디
	 * @param clientIP	사용자의 IP 주소
	 * @return 사용자의 마지막 로그온 정보
	 */
	public SsoAuthInfo getUserSessionInfo(String userID, String clientIP)
	{

		_ssoDump(9, 9, "getUserSession() start");
		resetLastError();

		// APIKEY 설정 여부 확인

		if (apiKey == null || apiKey.equals(""))
		{
			_ssoDump(4, -542, "getUserSession()");
			return null;
		}

		if (userID == null)
		{
			_ssoDump(4, -540, "getUserSession()");
			return null;
		}

		if (stringLength(userID) > 64)
		{
			_ssoDump(4, -541, "getUserSession()");
			return null;
		}

		// 사용자 세션 정보 조회 API

		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_US_INFO");
		parser.add("UID", userID);
		parser.add("APIKEY", apiKey);

		// Client IP 정보는 선택 값 처리 됨(단, 입력 시 IP 길이는 15자리 이하만 전송)
		if (clientIP != null && clientIP.length() <= 15)
		{
			parser.add("CIP", clientIP); // 클라아이언트 IP
		}

		String ssoResponse = _ssoExecute(parser.getQuery());
		if (ssoResponse == null)
		{
			_ssoDump(2, -546, "getUserSession()");
			return null;
		}

		// 서버 응답 결과 처리

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT"); // 응답코드 처리
		if (returnCode == null)
		{
			_ssoDump(2, -543, "getUserSession()");
			return null;
		}
		// Only the last logon IP and time are filled in; the other fields stay unset.
		if (returnCode.equals("0"))
		{
			// 사용자 정보 데이터 설정

			SsoAuthInfo authInfo = new SsoAuthInfo();
			authInfo.setLastLogonIp(parser.search("LLIP"));
			try
			{
				String LLTString = parser.search("LLT");
				long LLT = Long.parseLong(LLTString) * 1000L;
				authInfo.setLastLogonTime(LLT);
			}
			catch (NumberFormatException e)
			{
				authInfo.setLastLogonTime(-1L);
			}
			return authInfo;
		}

		int errorCode;
		try
		{
			errorCode = Integer.parseInt(returnCode);
		}
		catch (NumberFormatException e)
		{
			_ssoDump(4, -544, "getUserSession(), returnCode=" + returnCode);
			return null;
		}
		// The server code is only logged; every failure returns null to the caller.
		_ssoDump(4, errorCode, "getUserSession(), returnCode=" + returnCode);
		return null;
	}

	/**
	 * 사용자 생성
	 * @param authInfo	사용자 인증 정보
	 * @return 실행 결과 값
	 */
	public int userAdd(SsoAuthInfo authInfo)
	{

		// 사용자 아이디
		if (authInfo.getUserId() == null)
		{
			_ssoDump(4, -601, "userAdd(1)");
			return -601;
		}
		// 이름
		if (authInfo.getUserName() == null)
		{
			_ssoDump(4, -602, "userAdd(1)");
			return -602;
		}
		// 그룹
		if (authInfo.getOus() == null)
		{
			_ssoDump(4, -603, "userAdd(1)");
			return -603;
		}

		return userAdd(authInfo.getUserId(), authInfo.getUserName(), authInfo.getOus(), authInfo.getPwd(), authInfo.getRrn(), authInfo.getPrivateDn(),
				authInfo.getPublicDn(), authInfo.getEmailAddress(), authInfo.getProfile());
	}

	/**
	 * 사용자 생성
	 * @param userID	사용자 아이디
	 * @param name	이름
	 * @param ous	그룹
	 * @return 실행 결과 값
	 */
	public int userAdd(String userID, String name, String ous)
	{
		return userAdd(userID, name, ous, null, null, null, null, null, null);
	}

	/**
	 * 사용자 생성 (사용자 상세 정보 추가)
	 * @param userID	사용자 아이디
	 * @param name	이름
	 * @param ous	생성된 사용자가 속하게 될 그룹
	 * @param pwd	사용자 비밀번호
	 * @param rrn	주민번호
	 * @param privateDn	개인 인증서 DN 값
	 * @param publicDn	공동 인증서 DN 값
	 * @param email	이메일
	 * @param profile	사용자 프로파일
	 * @return	실행 결과 값
	 */
	private int userAdd(String userID, String name, String ous, String pwd, String rrn, String privateDn, String publicDn, String email, String profile)
	{

		_ssoDump(9, 9, "userAdd() start");
		resetLastError();

		// APIKEY 설정 여부 확인

		if (apiKey == null || apiKey.equals(""))
		{
			_ssoDump(4, -605, "userAdd(3)");
			return -605;
		}
		if (userID == null)
		{
			_ssoDump(4, -601, "userAdd(3)");
			return -601;
		}
		if (name == null)
		{
			_ssoDump(4, -602, "userAdd(3)");
			return -602;
		}
		if (ous == null)
		{
			_ssoDump(4, -603, "userAdd(3)");
			return -603;
		}
		if (stringLength(userID) > 64)
		{
			_ssoDump(4, -604, "userAdd(3)");
			return -604;
		}

		// 사용자 기본 정보와 선택 항목을 담아 사용자 추가 요청

		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_ADD"); // 사용자 추가
		parser.add("APIKEY", apiKey); // API인증 키

		parser.add("UID", userID); // 사용자 아이디
		parser.add("NAME", name); // 이름
		parser.add("OUS", ous); // 그룹-소속 그룹

		// Optional fields are sent only when non-null, so an empty string is still sent.
		if (pwd != null)
			parser.add("PWD", pwd); // 비밀번호
		if (rrn != null)
			parser.add("RRN", rrn); // 주민번호
		if (privateDn != null)
			parser.add("PRIVATEDN", privateDn); // 개인 인증서 DN
		if (publicDn != null)
			parser.add("PUBLICDN", publicDn); // 공동 인증서 DN
		if (email != null)
			parser.add("EMAIL", email); // 이메일
		if (profile != null)
			parser.add("PROFILE", profile); // 프로파일

		String ssoResponse = _ssoExecute(parser.getQuery());
		if (ssoResponse == null)
		{
			_ssoDump(2, -608, "userAdd(3)");
			return -608;
		}

		// 서버 응답 결과 처리

		parser.resetQuery();
		parser.setQuery(ssoResponse);

		String returnCode = parser.search("RESULT"); // 응답코드 처리
		if (returnCode == null)
		{
			_ssoDump(2, -606, "userAdd(3)");
			return -606;
		}
		if (returnCode.equals("0"))
		{
			return 0;
		}
		int error;
		try
		{
			error = Integer.parseInt(returnCode);
		}
		catch (NumberFormatException e)
		{
			error = -607;
		}
		_ssoDump(4, error, "userAdd(3), returnCode=" + returnCode);
		return error;
	}

	/**
	 * 사용자 정보 조회
	 * @param token 인증 토큰 문자열
	 * @return	사용자 인증 정보
	 */
	public SsoAuthInfo userView(String token)
	{
		return userView(token, null);
	}

	/**
	 * 사용자 정보 조회 
	 * @param token	인증 토큰 문자열
	 * @param clientIP	사용자의 IP 주소
	 * @return 사용자 인증 정보
	 */
	public SsoAuthInfo userView(String token, String clientIP)
	{

		_ssoDump(9, 9, "userView() start");
		resetLastError();

		if (token == null)
		{
			_ssoDump(4, -621, "userView()");
			return null;
		}

		if (token.equals(""))
		{
			_ssoDump(4, -622, "userView()");
			return null;
		}

		if (stringLength(token) > 4096)
		{
			_ssoDump(4, -623, "userView()");
			return null;
		}

		// A long IP is rejected here instead of being dropped.
		if (clientIP != null && stringLength(clientIP) > 15)
		{
			_ssoDump(4, -624, "userView()");
			return null;
		}
		
		// 사용자 정보 조회(사용자 기본정보, 사용자 정보 추가 항목 조회)

		SsoParser parser = new SsoParser();
		parser.add("CMD", "USER_VIEW");
		parser.add("TOK", token);

		// Client IP 정보 등록(선택)
		if (clientIP != null)
		{
			parser.add("CIP", clientIP);
		}

		String receive = _ssoExecute(parser.getQuery());
		if (receive == null)
		{
			_ssoDump(2, -627, "userView()");
			return null;
		}

		// 서버 응답 결과 처리

		String returnCode = getValue(receive, "RESULT");	
		if (returnCode == null)
		{
			_ssoDump(2, -625, "userView()");
			return null;
		}
		else if (!returnCode.equals("0"))
		{	 
			int errorCode;
			try
			{
				errorCode = Integer.parseInt(returnCode);
			}
			catch (NumberFormatException e)
			{
				errorCode = -626;
			}
			_ssoDump(4, errorCode, "userView(), returnCode=" + returnCode);
			return null;
		}

		// 사용자 정보 데이터 설정

		SsoAuthInfo authInfo = new SsoAuthInfo();
		authInfo.setUserId(getValue(receive, "UID"));
		authInfo.setUserName(getValue(receive, "NAME"));
		authInfo.setRrn(getValue(receive, "RRN"));
		authInfo.setEmailAddress(getValue(receive, "EMAIL"));
		authInfo.setProfile(getValue(receive, "PROFILE"));

		authInfo.setPrivateDn(getValue(receive, "PRIVATEDN"));
		authInfo.setPublicDn(getValue(receive, "PUBLICDN"));
		authInfo.setPwd(getValue(receive, "PWD"));

		authInfo.setPathId(getValue(receive, "PATHID"));
		authInfo.setOus(getValue(receive, "OUS"));

		authInfo.setToken(getValue(receive, "TOK"));

		authInfo.setLastLogonIp(getValue(receive, "LLIP"));
		try
		{
			String lastLogonTimeString = getValue(receive, "LLT");
			// Seconds are converted to milliseconds; a missing or non-numeric value becomes -1, as
			// does DIFFDAY below.
			long lastLogonTime = Long.parseLong(lastLogonTimeString) * 1000L;

			authInfo.setLastLogonTime(lastLogonTime);
		}
		catch (NumberFormatException e)
		{
			authInfo.setLastLogonTime(-1L);
		}
		try
		{
			String diffDayString = getValue(receive, "DIFFDAY");
			int diffDay = Integer.parseInt(diffDayString);
			authInfo.setDiffDay(diffDay);
		}
		catch (NumberFormatException e)
		{
			authInfo.setDiffDay(-1);
		}
		return authInfo;
	}
}
