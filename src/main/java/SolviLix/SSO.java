/*
 * Acts as the client of an SSO authentication server. Each public call checks its arguments, packs
 * a command into a tag query with SsoParser, and sends it through _ssoExecute, which opens a new
 * socket for that one request, writes it with a length prefix and reads back a length-prefixed
 * reply whose RESULT tag decides the outcome. Failures come back as negative codes or null.
 * _ssoDump records the cause in lastError and lastErrorMsg, which getLastError and getLastErrorMsg
 * hand out once and then clear. The fields token, userData, CLT and sessionUserData carry state
 * from one call to the next: verifyToken loads userData, putValue edits it, and makeToken sends it
 * back inside a reissued token, which is how SEC_ID and SLO_DOMAIN_ single-logout entries travel.
 * A few methods use a database through SsoDAO when the configuration enables it, and some helpers
 * post logout messages over HTTP or build logout pages and cookies.
 */
package SolviLix;

import SolviLix.dao.SsoDAO;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * SSO class
 *
 * SSO client. Builds user-data, service-tree, account-profile and
 * account-modification requests, sends them to the SSO server and
 * interprets the responses.
 */
public class SSO {
	// 내부 변수

	private SsoConfig config;
	/**
	 * Returned by getDevice and replaced by setDevice. Both constructors build it from the same
	 * config, and no request method here reads it.
	 */
	private SsoDevice device;
	/**
	 * Code of the latest failure or warning. Negative codes are stored by _ssoDump calls at level
	 * 4 or lower. Positive 1, 2 or 3 are stored by setLastError. getLastError returns it and
	 * resets it to 0, and most public methods reset it when they start.
	 */
	private int lastError = 0;
	/**
	 * Text that goes with lastError. For _ssoDump codes it is the SsoConst text followed by the
	 * caller's context; for code 3 it is "No permission"; for warnings 1 and 2 it is null.
	 */
	private String lastErrorMsg = null;
	/**
	 * Current token. Set by makeToken, makeSimpleToken, verifyToken (only the part before the
	 * first '@'), regUserSession and setDSDRoleList. makeSimpleToken refuses to run while it is
	 * non-null, and resetAllValues clears it.
	 */
	private String token; // 인증 토큰 내용
	/**
	 * Tag query of user attributes. verifyToken fills it from TOKENDATA, putValue edits it,
	 * permission and service lookups replace it with a query holding only UID, and makeToken sends
	 * it as TOKENDATA.
	 */
	private String userData; // 사용자 속성 값
	/**
	 * Filled by verifyToken from the response CLT tag. getValueCLT hands it out once and then
	 * clears it.
	 */
	private String CLT; // 로그인 시간 정보
	/**
	 * makeSimpleToken, regUserSession, getUserSessionInfo, userAdd, authID, authID2 and authDN
	 * require it to be non-empty. makeToken sends it without any check.
	 */
	private String apiKey; // 사용자 세션 API에서 사용 되는 API 키
	/**
	 * Cache used by getUserData. It is set by a successful lookup or by createUserData and cleared
	 * by deleteUserData. While it is non-null, getUserData returns it without sending a request.
	 */
	private String sessionUserData;

	/**
	 * Connection of the request in progress. _ssoExecute sets all three to null before connecting,
	 * and _ssoExcuteFailOver fills them when a fail-over host answers.
	 */
	private Socket socket = null;
	private BufferedReader in = null;
	private OutputStream out = null;
	/**
	 * Charset for the bytes sent and for stringLength. Every MAX_* limit checked through
	 * stringLength therefore counts bytes in this charset, and an empty name means the platform
	 * default.
	 */
	private String sendCharsetName = "euc-kr";
	/**
	 * Charset used to decode replies. An empty name means the platform default.
	 */
	private String receiveCharsetName = "euc-kr";

	/**
	 * Holds the same text as getVersion and printVersion, but those methods use string literals
	 * and do not read this field.
	 */
	public static final String version = "5.0.02";

	/**
	 * Takes the API key from the configuration. The single-argument constructor uses the given key
	 * instead.
	 */
	public SSO() {
		this.config = new SsoConfig();
		this.device = new SsoDevice(this.config);
		this.CLT = null;
		this.apiKey = this.config.getApiKey();
		this.sessionUserData = null;

		// Logged at level 6, so it is printed only when the configured debug level is 6 or higher.
		_ssoDump(6, 6, "SSO Java API " + getVersion());
	}

	/**
	 * Same setup as the default constructor, except that the given key replaces the configured
	 * one, even when it is null or empty.
	 */
	public SSO(String apiKey) {
		this.config = new SsoConfig();
		this.device = new SsoDevice(this.config);
		this.CLT = null;
		this.apiKey = apiKey;
		this.sessionUserData = null;
		_ssoDump(6, 6, "SSO Java API " + getVersion());
	}

	/**
	 * The configured port changes only for a value from 1 to 65535. For example, 0 or 70000 keeps
	 * the configured port.
	 */
	public SSO(int portNumber, String apiKey) {
		this(apiKey);
		if ((portNumber > 0) && (portNumber < 65536))
			this.config.setPortNumber(portNumber);
	}

	/**
	 * Same as the other port constructor with the arguments swapped.
	 */
	public SSO(String apiKey, int portNumber) {
		this(apiKey);
		if ((portNumber > 0) && (portNumber < 65536))
			this.config.setPortNumber(portNumber);
	}

	/**
	 * Sends a LOG command with an ID and a message. Returns 0 on success, the server's RESULT as a
	 * number, or a local negative code.
	 */
	public int log(String logID, String logMsg) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "log() start");
		_ssoDump(6, 6, "log(), " + logID + "-" + logMsg);

		resetLastError();

		// The null checks come before trimming, so null gives -221 or -223 while an all-blank
		// value reaches the empty checks and gives -222 or -224.
		if (logID == null) {
			_ssoDump(4, -221, "log()");
			return -221;
		}

		if (logMsg == null) {
			_ssoDump(4, -223, "log()");
			return -223;
		}

		logID = logID.trim();
		logMsg = logMsg.trim();

		if (logID.equals("")) {
			_ssoDump(4, -222, "log()");
			return -222;
		}

		if (logMsg.equals("")) {
			_ssoDump(4, -224, "log()");
			return -224;
		}

		// The length is measured in bytes of the send charset. When it exceeds MAX_LOGID, the ID
		// is cut to its first MAX_LOGID characters.
		if (stringLength(logID) > SsoConst.MAX_LOGID) {
			logID = logID.substring(0, SsoConst.MAX_LOGID);
		}

		if (stringLength(logMsg) > SsoConst.MAX_LOGMSG) {
			logMsg = logMsg.substring(0, SsoConst.MAX_LOGMSG);
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "LOG");
		parser.add("LOGID", logID);
		parser.add("LOGMSG", logMsg);
		query = parser.getQuery();

		// Each attempt opens a new connection through _ssoExecute. The loop stops at the first
		// non-null reply, so at most five requests go out.
		for (int i = 0; i < 5; i++) {
			response = _ssoExecute(query);
			if (response != null)
				break;
		}
		if (response == null) {
			_ssoDump(2, -227, "log()");
			return -227;
		}
		// A reply without RESULT gives -225. Only "0" counts as success.
		returnCode = getValue(response, "RESULT");

		if (returnCode == null) {
			_ssoDump(2, -225, "log()");
			return -225;
		}

		// Success returns without logging. Any other code is logged at level 4, so a negative one
		// also lands in lastError.
		if (returnCode.equals("0")) {
			return 0;
		}

		// A RESULT that is not a number is reported as -226.
		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -226;
		}

		_ssoDump(4, returnCodeInt, "log(), returnCode=" + returnCode);

		return returnCodeInt;
	}

	/**
	 * Defaults: algorithm 111 (SEED) and encoding 101 (Base64).
	 */
	public String enc(String data, String pwd) {
		return encEx(data, pwd, 111, 101);
	}

	/**
	 * Uses the default algorithm with the given encoding code.
	 */
	public String enc(String data, String pwd, int encodeType) {
		return encEx(data, pwd, 111, encodeType);
	}

	/**
	 * Uses the given algorithm with Base64 output.
	 */
	public String encEx(String data, String pwd, int algorithmType) {
		return encEx(data, pwd, algorithmType, 101);
	}

	/**
	 * Asks the server to encrypt data with pwd and returns RESULTMSG. On any failure it returns
	 * null, and the cause is in lastError.
	 */
	public String encEx(String data, String pwd, int algorithmType, int encodeType) {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultMessage = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "enc() or encEx() start");

		resetLastError();

		if (data == null) {
			_ssoDump(4, -300, "encEx()");
			return null;
		}
		if (pwd == null) {
			_ssoDump(4, -301, "encEx()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_ENC");
		parser.add("DATA", data);
		parser.add("PWD", pwd);

		// 111 SEED, 112 TDES, 113 RC4. Any other code falls back to SEED, the same as 111.
		switch (algorithmType) {
		case 111:
			parser.add("ALG", "SEED");
			break;
		case 112:
			parser.add("ALG", "TDES");
			break;
		case 113:
			parser.add("ALG", "RC4");
			break;
		default:
			parser.add("ALG", "SEED");
		}

		// 101 asks for Base64, 102 for hex, and any other value sends ENCODE_DEFAULT.
		switch (encodeType) {
		case 101:
			parser.add("RTYPE", "ENCODE_BASE64");
			break;
		case 102:
			parser.add("RTYPE", "ENCODE_HEXA");
			break;
		default:
			parser.add("RTYPE", "ENCODE_DEFAULT");
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -305, "encEx()");
			return null;
		}

		// The request parser is reused to read the reply; setQuery replaces its contents with the
		// reply.
		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -302, "encEx()");
			return null;
		}
		// A success without RESULTMSG still returns null. Only lastError -304 tells it apart from
		// a refusal.
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -304, "encEx()");
			}
			return resultMessage;
		}

		// A server refusal logs its code, or -303 when RESULT is not a number, and returns null.
		// The int is not returned.
		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -303;
		}

		_ssoDump(4, returnCodeInt, "encEx(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Server-side decryption, the counterpart of encEx. No algorithm or encoding tag is sent with
	 * it.
	 */
	public String dec(String data, String pwd) {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultMessage = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "dec() start");
		resetLastError();
		// null data gives -310 and a null password gives -311. Empty strings are sent as they are.
		if (data == null) {
			_ssoDump(4, -310, "dec()");
			return null;
		}
		if (pwd == null) {
			_ssoDump(4, -311, "dec()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_DEC");
		parser.add("PWD", pwd);
		parser.add("DATA", data);
		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -315, "dec()");
			return null;
		}

		// The reply is read with the parser's search rather than getValue, so a missing tag does
		// not log -252.
		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -312, "dec()");
			return null;
		}
		// Success returns RESULTMSG. If it is absent, the result is null with -314 recorded.
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -314, "dec()");
			}
			return resultMessage;
		}

		// A non-numeric RESULT becomes -313. Refusals return null, so callers read the code with
		// getLastError.
		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -313;
		}

		_ssoDump(4, returnCodeInt, "dec(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Defaults: algorithm 121 (SHA1) and Base64 output.
	 */
	public String hash(String data) {
		return hashEx(data, 121, 101);
	}

	/**
	 * Uses SHA1 with the given encoding code.
	 */
	public String hash(String data, int encodeType) {
		return hashEx(data, 121, encodeType);
	}

	/**
	 * Uses the given algorithm with Base64 output.
	 */
	public String hashEx(String data, int algorithmType) {
		return hashEx(data, algorithmType, 101);
	}

	/**
	 * Hashes data on the server. 121 SHA1, 122 MD2, 123 MD5, and any other code falls back to
	 * SHA1. Returns RESULTMSG or null.
	 */
	public String hashEx(String data, int algorithmType, int encodeType) {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultMessage = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "hashEx() or hash() start");
		resetLastError();

		// Only null data is rejected; an empty string is sent for hashing.
		if (data == null) {
			_ssoDump(4, -320, "hashEx()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_HASH");
		parser.add("DATA", data);

		switch (algorithmType) {
		case 121:
			parser.add("ALG", "SHA1");
			break;
		case 122:
			parser.add("ALG", "MD2");
			break;
		case 123:
			parser.add("ALG", "MD5");
			break;
		default:
			parser.add("ALG", "SHA1");
		}

		switch (encodeType) {
		case 101:
			parser.add("RTYPE", "ENCODE_BASE64");
			break;
		case 102:
			parser.add("RTYPE", "ENCODE_HEXA");
			break;
		default:
			parser.add("RTYPE", "ENCODE_DEFAULT");
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -324, "hashEx()");
			return null;
		}

		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -321, "hashEx()");
			return null;
		}
		// Success returns RESULTMSG. If it is absent, the result is null with -323 recorded.
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -323, "hashEx()");
			}
			return resultMessage;
		}

		// A non-numeric RESULT becomes -322. Either way the method returns null and logs the code.
		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -322;
		}

		_ssoDump(4, returnCodeInt, "hashEx(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Returns a random integer from the server. Errors come back in the same int as negative
	 * codes, for example -335 when no reply arrives.
	 */
	public int rand() {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultString = null;
		int returnCodeInt = 0;
		int resultMessageInt = 0;

		_ssoDump(9, 9, "rand() start");
		resetLastError();

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_RAND");
		parser.add("TYPE", "INTEGER");

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -335, "rand()");
			return -335;
		}

		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -331, "rand()");
			return -331;
		}
		if (returnCode.equals("0")) {
			resultString = parser.search("RESULTMSG");
			if (resultString == null) {
				_ssoDump(2, -333, "rand()");
				return -333;
			}
			// A RESULTMSG that is not an integer makes -334 the return value and logs it at level
			// 2.
			try {
				resultMessageInt = Integer.parseInt(resultString);
			} catch (NumberFormatException e) {
				resultMessageInt = -334;
				_ssoDump(2, resultMessageInt, "rand(), RESULTMSG=" + resultMessageInt);
			}
			return resultMessageInt;
		}

		// A server refusal returns its own code, or -332 when RESULT is not a number.
		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -332;
		}

		_ssoDump(4, returnCodeInt, "rand(), returnCode=" + returnCode);

		return returnCodeInt;
	}

	/**
	 * Requests size random bytes encoded as encodeType asks (101 Base64, 102 hex, other default).
	 * A size of 0 or less returns null with -340.
	 */
	public String randEx(int size, int encodeType) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;
		String resultMessage = null;

		_ssoDump(9, 9, "randEx() start");
		resetLastError();

		if (size <= 0) {
			_ssoDump(4, -340, "randEx()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "CS_RAND");
		parser.add("TYPE", "BYTEARRAY");
		parser.add("SIZE", Integer.toString(size));

		switch (encodeType) {
		case 101:
			parser.add("RTYPE", "ENCODE_BASE64");
			break;
		case 102:
			parser.add("RTYPE", "ENCODE_HEXA");
			break;
		default:
			parser.add("RTYPE", "ENCODE_DEFAULT");
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -344, "randEx()");
			return null;
		}

		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -341, "randEx()");
			return null;
		}
		// Success returns RESULTMSG. If it is absent, the result is null with -343 recorded.
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -343, "randEx()");
			}
			return resultMessage;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -342;
		}

		_ssoDump(4, returnCodeInt, "randEx(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Uses the configured token version and server ID, with no client IP.
	 */
	public String makeSimpleToken(String userID) {
		return makeSimpleToken(userID, null);
	}

	/**
	 * Reads the version string and server ID from the configuration; the four-argument String
	 * overload parses the version with Integer.parseInt.
	 */
	public String makeSimpleToken(String userID, String clientIP) {
		if (this.config != null) {
			String version = this.config.getTokenVersion();
			String targetServerID = this.config.getServerID();
			return makeSimpleToken(version, userID, targetServerID, clientIP);
		}
		return null;
	}

	/**
	 * Same as the full form without a client IP.
	 */
	public String makeSimpleToken(int version, String userID, String targetServerID) {
		return makeSimpleToken(version, userID, targetServerID, null);
	}

	/**
	 * Converts a textual version with Integer.parseInt before delegating.
	 */
	public String makeSimpleToken(String version, String userID, String targetServerID, String clientIP) {
		return makeSimpleToken(Integer.parseInt(version), userID, targetServerID, clientIP);
	}

	/**
	 * Creates a token for a user ID without a session token. UID is written into userData, and all
	 * of userData is sent as TOKENDATA. On success the token is kept in this.token.
	 */
	public String makeSimpleToken(int version, String userID, String targetServerID, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;
		String sToken = null;

		_ssoDump(9, 9, "makeSimpleToken() start");

		resetLastError();

		// Refuses while an earlier token is held. resetAllValues clears it so that a new simple
		// token can be made.
		if (this.token != null) {
			_ssoDump(4, -406, "makeSimpleToken()");
			return null;
		}

		if ((this.apiKey == null) || (this.apiKey.equals(""))) {
			_ssoDump(4, -407, "makeSimpleToken()");
			return null;
		}

		if (userID == null) {
			_ssoDump(4, -401, "makeSimpleToken()");
			return null;
		}

		if (targetServerID == null) {
			_ssoDump(4, -402, "makeSimpleToken()");
			return null;
		}

		// The accepted versions are 1, 2, 3, 21, 22 and 23. Any other value gives -403.
		if ((version != 1) && (version != 2) && (version != 3) && (version != 21) && (version != 22) && (version != 23)) {
			_ssoDump(4, -403, "makeSimpleToken()");
			return null;
		}

		// The target ID length counts bytes in the send charset, while the client IP check below
		// counts characters.
		if (stringLength(targetServerID) > SsoConst.MAX_TARGETID) {
			_ssoDump(4, -404, "makeSimpleToken()");
			return null;
		}

		if ((clientIP != null) && (clientIP.length() > SsoConst.MAX_IP)) {
			_ssoDump(4, -405, "makeSimpleToken()");
			return null;
		}

		// The private putValue skips the reserved-tag checks of the public one. UID is never
		// appended twice, even in append mode, so an earlier UID is replaced.
		this.userData = putValue(this.userData, "UID", userID);

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");

		parser.add("VER", Integer.toString(version));

		parser.add("TO", targetServerID);

		parser.add("APIKEY", this.apiKey);

		// Everything placed in userData earlier with putValue goes into the token together with
		// UID.
		parser.add("TOKENDATA", this.userData);

		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -411, "makeSimpleToken()");
			return null;
		}

		returnCode = getValue(response, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -408, "makeSimpleToken()");
			return null;
		}

		// A non-numeric RESULT is logged as -409; a numeric one is logged as its own value. Both
		// return null.
		if (!returnCode.equals("0")) {
			try {
				returnCodeInt = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				returnCodeInt = -409;
				_ssoDump(2, returnCodeInt, "makeSimpleToken(), returnCode=" + returnCode);
				return null;
			}
			_ssoDump(4, returnCodeInt, "makeSimpleToken(), returnCode=" + returnCode);
			return null;
		}

		// A success without TOK gives -410 and leaves this.token null.
		sToken = getValue(response, "TOK");
		if (sToken == null) {
			_ssoDump(2, -410, "makeSimpleToken()");
			return null;
		}

		// Stored only on full success. Later makeSimpleToken calls then fail with -406 until the
		// token is cleared.
		this.token = sToken;

		return this.token;
	}

	/**
	 * Reissues from the stored token using the configured version and server ID.
	 */
	public String makeToken() {
		return makeToken(getToken(), null);
	}

	/**
	 * Uses the configured version and server ID with the given session token and no IP.
	 */
	public String makeToken(String sessionToken) {
		return makeToken(sessionToken, null);
	}

	/**
	 * Reads the version string and server ID from the configuration; they are parsed and checked
	 * by the int overload.
	 */
	public String makeToken(String sessionToken, String clientIP) {
		if (this.config != null) {
			String version = this.config.getTokenVersion();
			String targetServerID = this.config.getServerID();
			return makeToken(version, sessionToken, targetServerID, clientIP);
		}
		return null;
	}

	public String makeToken(int version, String sessionToken, String targetServerID) {
		return makeToken(version, sessionToken, targetServerID, null);
	}

	public String makeToken(String version, String sessionToken, String targetServerID, String clientIP) {
		return makeToken(Integer.parseInt(version), sessionToken, targetServerID, clientIP);
	}

	public String makeToken(String version, String sessionToken, String targetServerID, String clientIP, String secId) {
		return makeToken(Integer.parseInt(version), sessionToken, targetServerID, clientIP, secId);
	}

	/**
	 * Exchanges a session token for a new token aimed at targetServerID, carrying userData as
	 * TOKENDATA when present. Calling putValue before this is how extra tags such as SEC_ID or
	 * SLO_DOMAIN_ entries get into the new token.
	 */
	public String makeToken(int version, String sessionToken, String targetServerID, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "makeToken() start");

		resetLastError();

		// Cleared first, so every failure below leaves getToken() returning null.
		this.token = null;

		if (sessionToken == null) {
			_ssoDump(4, -421, "makeToken()");
			return null;
		}

		if (targetServerID == null) {
			_ssoDump(4, -422, "makeToken()");
			return null;
		}

		// The same six versions as makeSimpleToken are accepted; any other value gives -423.
		if ((version != 1) && (version != 2) && (version != 3) && (version != 21) && (version != 22) && (version != 23)) {
			_ssoDump(4, -423, "makeToken()");
			return null;
		}

		if (stringLength(targetServerID) > SsoConst.MAX_TARGETID) {
			_ssoDump(4, -424, "makeToken()");
			return null;
		}

		if ((clientIP != null) && (clientIP.length() > SsoConst.MAX_IP)) {
			_ssoDump(4, -425, "makeToken()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");

		parser.add("VER", Integer.toString(version));

		parser.add("TO", targetServerID);

		parser.add("SESSIONTOKEN", sessionToken);

		// apiKey is sent without the emptiness check that makeSimpleToken applies.
		parser.add("APIKEY", this.apiKey);
		if (this.userData != null) {
			parser.add("TOKENDATA", this.userData);
		}

		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -430, "makeToken()");
			return null;
		}

		returnCode = getValue(response, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -427, "makeToken()");
			return null;
		}

		// Refusals return null. A numeric code is logged as itself and a non-numeric one as -428.
		if (!returnCode.equals("0")) {
			try {
				returnCodeInt = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				returnCodeInt = -428;
				_ssoDump(2, returnCodeInt, "makeToken(), returnCode=" + returnCode);
				return null;
			}
			_ssoDump(4, returnCodeInt, "makeToken(), returnCode=" + returnCode);
			return null;
		}

		// A success without TOK gives -429, and the field stays null.
		this.token = getValue(response, "TOK");
		if (this.token == null) {
			_ssoDump(2, -429, "makeToken()");
			return null;
		}

		return this.token;
	}

	/**
	 * Adds the trimmed SEC_ID to userData and then reissues. verifyToken(token, clientIP, secId)
	 * later compares against this value.
	 */
	public String makeToken(int version, String sessionToken, String targetServerID, String clientIP, String secId) {
		_ssoDump(9, 9, "makeToken() start");

		if ((secId == null) || ("".equals(secId))) {
			_ssoDump(4, -433, "makeToken()");
			return null;
		}

		// putValue upper-cases the name and trims the value, so the reissued token carries the tag
		// SEC_ID with the trimmed value.
		putValue("SEC_ID", secId.trim());

		return makeToken(version, sessionToken, targetServerID, clientIP);
	}

	/**
	 * Verification without a client IP.
	 */
	public int verifyToken(String token) {
		return verifyToken(token, null);
	}

	/**
	 * Checks a token with the server. On success it loads the token's user data into userData and
	 * CLT. Returns 0, or a code other than 0.
	 */
	public int verifyToken(String token, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "verifyToken() start");

		resetLastError();

		// A null argument leaves this.token as it was, so verifyToken(null) checks the stored
		// token again.
		if (token != null) {
			// With the limit -1 split keeps every piece, so index 0 exists even for input made
			// only of '@' characters.
			String[] tokenList = token.split("@", -1);
			this.token = tokenList[0];
		}

		// userData is cleared before any check, so even a rejected call drops the previous user's
		// attributes.
		this.userData = null;

		if (this.token == null) {
			_ssoDump(4, -441, "verifyToken()");
			return -441;
		}

		if (this.token.equals("")) {
			_ssoDump(4, -442, "verifyToken()");
			return -442;
		}

		// MAX_TOKEN counts bytes, and only the part before '@' is measured.
		if (stringLength(this.token) > SsoConst.MAX_TOKEN) {
			_ssoDump(4, -443, "verifyToken()");
			return -443;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_VERIFY");
		parser.add("TOK", this.token);

		// A longer IP is left out rather than rejected. For example, a 39-character IPv6 text is
		// not sent at all.
		if ((clientIP != null) && (clientIP.length() <= 15)) {
			parser.add("CIP", clientIP);
		}

		query = parser.getQuery();

		response = _ssoExecute(query);
		if (response == null) {
			_ssoDump(2, -448, "verifyToken()");
			return -448;
		}

		returnCode = getValue(response, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -444, "verifyToken()");
			return -444;
		}

		// Any RESULT other than "0" is returned as is, or as -445 when it is not a number.
		// Positive codes also return without loading userData.
		if (!returnCode.equals("0")) {
			try {
				returnCodeInt = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				returnCodeInt = -445;
			}
			_ssoDump(4, returnCodeInt, "verifyToken(), returnCode=" + returnCode);
			return returnCodeInt;
		}

		// A missing TOKENDATA or CLT is only logged at level 6, which does not set lastError, so
		// the call still returns 0.
		this.userData = getValue(response, "TOKENDATA");
		this.CLT = getValue(response, "CLT");
		// The server may send a replacement token, which then overrides the one just verified.
		if (getValue(response, "TOK") != null) {
			this.token = getValue(response, "TOK");
		}

		if (this.userData == null)
			_ssoDump(6, -446, "verifyToken()");
		else if (this.CLT == null) {
			_ssoDump(6, -447, "verifyToken()");
		}

		return 0;
	}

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
		// Same checks as the two-argument verifyToken, but it returns an SsoAuthInfo only when
		// bRegenerateToken is true. A successful call without regeneration returns null just like
		// a failure, so callers tell them apart with getLastError().
		_ssoDump(9, 9, "verifyToken() start");
		resetLastError();
		SsoAuthInfo authInfo = null;

		// "TOKEN@USERDATA"형태의 토큰에서 '@' 앞의 토큰 부분만 사용
		if (token != null)
		{
			// Only the part before the first '@' is sent; with the limit -1 split keeps every
			// piece, so index 0 always exists and "@x" or "@" yields an empty token that the empty
			// check below rejects.
			String tokenList[] = token.split("@", -1);
			this.token = tokenList[0];
		}
		// userData is cleared before validation here as well, so a failed call leaves no
		// attributes from an earlier user.
		userData = null;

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

		if (stringLength(this.token) > SsoConst.MAX_TOKEN)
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
			// TOKREGEN tells the server whether to send back a fresh token with the user's profile
			// tags.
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
			int errorCode;
			try
			{
				errorCode = Integer.parseInt(returnCode);
			}
			catch (NumberFormatException e)
			{
				errorCode = -445;
			}
			// The code goes only to the log and lastError; the method returns null for every
			// refusal.
			_ssoDump(4, errorCode, "verifyToken(), returnCode=" + returnCode);
			return null;
		}

		// Unlike the two-argument form, TOK from the reply replaces this.token only when
		// regeneration was requested.
		userData = getValue(receive, "TOKENDATA"); // 사용자 데이터
		CLT = getValue(receive, "CLT"); // "LOGIN TIME"정보 저장

		if (bRegenerateToken)
		{ // 재발급된 토큰과 사용자 정보 설정
			authInfo = new SsoAuthInfo();
			// When regenerating, this.token becomes the returned TOK, which is null if the reply
			// lacks it.
			this.token = getValue(receive, "TOK");
			authInfo.setToken(getValue(receive, "TOK"));
			// The user ID comes from the UID inside the TOKENDATA just stored, not from a reply
			// tag.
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
				// A missing or non-numeric DIFFDAY becomes -1; Integer.parseInt throws
				// NumberFormatException for null too.
				int diffDay = Integer.parseInt(diffDayString);
				authInfo.setDiffDay(diffDay);
			}
			catch (NumberFormatException e)
			{
				authInfo.setDiffDay(-1);
			}
			try
			{
				String LLTString = getValue(receive, "LLT");
				// LLT arrives in seconds and is stored in milliseconds, so 120 becomes 120000. A
				// missing or bad value gives -1.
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
		// SLO is the only accepted mode, compared without regard to case. Any other mode gives
		// -20821 before the request object is used.
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(request == null)
			{
				_ssoDump(4, -20822, "verifyToken()");
				return -20822;
			}
			// The domain URL is the scheme, "://", the server name, ":", the port and the context
			// path joined together, so the port is written even when it is the scheme's default.
			String domainURL = request.getScheme() + "://" + request.getServerName()+":"+request.getServerPort()+request.getContextPath();
			// getSession() creates a session when the request has none, so a session ID is always
			// available here.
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
		// Checks the SLO mode, domain URL and session ID, verifies the token, and then records the
		// domain in the token's user data through multiLogout.
		_ssoDump(9, 9, "verifyToken() start");
		
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(domainURL != null && !"".equals(domainURL)){
				if(jSessionID != null && !"".equals(jSessionID)){
					int vResult = verifyToken(token, clientIP);
					if(vResult == 0) {
						if("SLO".equalsIgnoreCase(modeName)) {
							// multiLogout adds SLO_DOMAIN_<domainURL> with the session ID and
							// reissues the token only when userData does not already mention
							// domainURL. Otherwise it returns null and the verified token stays.
							String tokenValue = multiLogout(token,domainURL,jSessionID);
							if(tokenValue != null) this.token = tokenValue;
						}
					}else {
						// A failed verification is logged as -20825, but the verifyToken code is
						// what comes back.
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
		// Verification must succeed first. Then SEC_ID from the token's user data must equal the
		// trimmed secId: stored "L2" against " L2 " passes, and "l2" fails because equals is
		// case-sensitive.
		if (secId == null || "".equals(secId))
		{
			_ssoDump(4, -451, "verifyToken()");
			return -451;
		}

		int vResult = verifyToken(token, clientIP);
		if (vResult == 0)
		{ // 인증 성공

			// getValue(tagName) reads from the token string when the tag is token-reserved, and
			// otherwise from the userData that verifyToken just loaded.
			String tokSecId = getValue("SEC_ID");
			if (tokSecId == null || "".equals(tokSecId))
			{
				_ssoDump(4, -452, "verifyToken()");
				return -452;
			}
			else
			{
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

		// Registers a server session for userID. Zero or a positive result is success and must
		// come with TOK, which becomes this.token. Negative codes are returned as they are.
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

		// The user ID length counts bytes in the send charset; with euc-kr an ASCII character is
		// one byte.
		if (stringLength(userID) > SsoConst.MAX_USERID)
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
		// resetQuery and setQuery replace the request contents with the reply before searching.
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
			// Unlike most methods, a non-numeric RESULT ends the call with -506 before any token
			// is read.
			_ssoDump(4, -506, "regUserSession(), returnCode=" + returnCode);
			return -506;
		}
		// Positive results count as success too and must also carry TOK, otherwise -507.
		if (ret >= 0)
		{
			String newToken = parser.search("TOK"); // "USER TOKEN"정보 저장
			if (newToken == null)
			{
				_ssoDump(2, -507, "regUserSession()");
				return -507;
			}
			// The new token replaces the stored one only after a successful registration.
			this.token = newToken;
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
		// Uses the same request-derived domain URL and session ID as the verifyToken SLO wrapper;
		// a null request gives -20852.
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
		// Checks the mode, domain and session ID, registers the session, and records the domain
		// through multiLogout for any non-negative result.
		_ssoDump(9, 9, "regUserSession() start");
		if(modeName != null && "SLO".equalsIgnoreCase(modeName)){
			if(domainURL != null && !"".equals(domainURL)){
				if(jSessionID != null && !"".equals(jSessionID)){
					int rResult = regUserSession(userID,clientIP,overwriteOption);
					if(rResult >= 0) {
						if("SLO".equalsIgnoreCase(modeName)) {
							// The return value is not kept, because makeToken inside multiLogout
							// already stores the reissued token in this.token. When the domain was
							// already recorded, nothing changes.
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
		// Registers the session, adds SEC_ID, and reissues a version-3 token for a fixed target
		// ID. A successful reissue turns any non-negative registration code into 0.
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
			putValue("SEC_ID", secId.trim());
			// makeToken clears this.token first, so if the reissue fails the registration code is
			// returned while getToken() gives null.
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
		// Unregisters without a client IP.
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

		// Ends the server session for token. The token is sent whole, without splitting at '@'.
		_ssoDump(9, 9, "unregUserSession() start");
		resetLastError();

		if (token == null)
		{
			_ssoDump(4, -521, "unregUserSession()");
			return -521;
		}

		// Only length and null are checked; an empty token is sent and left to the server.
		if (stringLength(token) > SsoConst.MAX_TOKEN)
		{
			_ssoDump(4, -522, "unregUserSession()");
			return -522;
		}

		//Client IP 정보는 선택 값 처리 됨(단 입력 시 IP 길이는 15자리 이하)
		if (clientIP != null && clientIP.length() > SsoConst.MAX_IP)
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
		// A non-numeric RESULT becomes -525; any non-zero code is logged and returned.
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
		// Remaining session time without a client IP.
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

		// Asks the server for the elapsed session time (LST) and returns what is left of
		// sessionTime. For example, sessionTime 1800 and LST 600 give 1200.
		_ssoDump(9, 9, "getSessionTime() start");
		resetLastError();

		// A null token is refused only in the final else branch, as -530.
		if (token != null)
		{
			if (token.equals(""))
			{
				_ssoDump(4, -531, "getSessionTime()");
				return -531;
			}

			if (stringLength(token) > SsoConst.MAX_TOKEN)
			{
				_ssoDump(4, -532, "getSessionTime()");
				return -532;
			}

			// An empty IP gives -533 and an IP over MAX_IP bytes gives -534.
			if (clientIp != null)
			{
				if (clientIp.equals(""))
				{
					_ssoDump(4, -533, "getResourceProfile()");
					return -533;
				}

				if (stringLength(clientIp) > SsoConst.MAX_IP)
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
				// A non-numeric RESULT ends the call with -537.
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
				
				// SsoUtil.isNumeric guards the parseInt below, and a failure reuses code -537.
				if (!SsoUtil.isNumeric(lastSessionTime))
				{
					_ssoDump(2, -537, "getSessionTime(), lastSessionTime=" + lastSessionTime);
					return -537;
				}
				// A result of 0 or below becomes -539, so LST 1800 against sessionTime 1800
				// reports expiry. Error codes and remaining time share the same return value.
				int remainTime = sessionTime - Integer.parseInt(lastSessionTime);
				
				if (remainTime <= 0)
				{
					return -539;
				}
				return remainTime;
			}
			else
			{
				// Negative server codes are returned without logging, so lastError stays 0 for
				// them.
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

		// Looks up the last logon IP and time for userID. Only those two fields of the returned
		// SsoAuthInfo are filled.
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

		if (stringLength(userID) > SsoConst.MAX_USERID)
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
		if (returnCode.equals("0"))
		{
			// 사용자 정보 데이터 설정

			SsoAuthInfo authInfo = new SsoAuthInfo();
			// The IP may be null when the server omits LLIP.
			authInfo.setLastLogonIp(parser.search("LLIP"));
			try
			{
				String LLTString = parser.search("LLT");
				// Seconds become milliseconds, and a missing or non-numeric LLT is stored as -1.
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
			// A refusal always returns null. The code is logged, or -544 is logged when RESULT is
			// not a number.
			errorCode = Integer.parseInt(returnCode);
		}
		catch (NumberFormatException e)
		{
			_ssoDump(4, -544, "getUserSession(), returnCode=" + returnCode);
			return null;
		}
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
		// Sends only the ID, name and group; the optional fields stay out of the request.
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

		// Creates a user on the server. The ID, name and group are required, and the optional
		// fields are sent only when non-null.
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
		// The user ID length counts bytes in the send charset.
		if (stringLength(userID) > SsoConst.MAX_USERID)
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

		// An empty string is still sent, because only null leaves a field out.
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
		// A non-numeric RESULT becomes -607. Any non-zero code is logged and returned.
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
		// Profile lookup without a client IP.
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

		// Fetches the profile of the token's user. Every field comes from a reply tag and is null
		// when that tag is missing.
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

		if (stringLength(token) > SsoConst.MAX_TOKEN)
		{
			_ssoDump(4, -623, "userView()");
			return null;
		}

		// Both this length and the token length are counted in bytes of the send charset.
		if (clientIP != null && stringLength(clientIP) > SsoConst.MAX_IP)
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

		// TOK is copied into the returned object when present; this.token is not changed.
		authInfo.setToken(getValue(receive, "TOK"));

		authInfo.setLastLogonIp(getValue(receive, "LLIP"));
		try
		{
			String lastLogonTimeString = getValue(receive, "LLT");
			// Seconds from LLT become milliseconds, and -1 marks a missing or bad value.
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
			// A missing or non-numeric DIFFDAY is stored as -1.
			int diffDay = Integer.parseInt(diffDayString);
			authInfo.setDiffDay(diffDay);
		}
		catch (NumberFormatException e)
		{
			authInfo.setDiffDay(-1);
		}
		return authInfo;
	}

    /**
     * User Modification Function Using token
     *
     * @param authInfo User Authentication information. Use the class that returns a user authentication method.
     * @param Cip User Access IP
     *
     * @return Return code. 0 is when the query is performed normally
     */
	public int userModify(SsoAuthInfo authInfo, String Cip) {
		// Sends the name, RRN, DNs, email, profile and last logon time from authInfo. The password
		// and group are not part of this request.
		if (authInfo.getToken() == null) {
			_ssoDump(4, (-631), "userModify(1)");

			return (-631);
		} else if ((Cip != null) && (Cip.length() > SsoConst.MAX_IP)) {
			_ssoDump(4, (-632), "userModify(1)");

			return (-632);
		}
		return userModify(authInfo.getToken(), authInfo.getUserName(),
				authInfo.getRrn(), authInfo.getPrivateDn(),
				authInfo.getPublicDn(), authInfo.getEmailAddress(),
				authInfo.getProfile(), authInfo.getLastLogonTime(), Cip);
	}

	private int userModify(String token, String nameParam, String rrnParam,
			String _privateDNParam, String _publicDNParam, String emailParam,
			String profile, long lltParam, String Cip) {
		// Sends USER_MDF for the token with every non-null field.
		_ssoDump(9, 9, "userModify() start");

		resetLastError();

		if (token == null) {
			_ssoDump(4, (-631), "userModify(2)");

			return (-631);
		} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
			_ssoDump(4, (-633), "userModify(2)");

			return (-633);
		}

		SsoParser parser = new SsoParser();
		String result_code = null;
		String send_data = null;

		parser.add("CMD", "USER_MDF");
		parser.add("TOK", token);
		// Only non-null fields go into the request, so a field left null in authInfo is simply
		// absent.
		if (profile != null) {
			parser.add("PROFILE", profile);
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
		// -1 is the value meaning "no last logon time"; any other value, including 0, is sent, in
		// seconds as the server gives it (SsoAuthInfo holds milliseconds).
		if (lltParam != -1) {
			parser.add("LLT", String.valueOf(lltParam / 1000));
		}

		send_data = parser.getQuery();
		String receive = _ssoExecute(send_data);
		if (receive == null) {
			_ssoDump(2, (-636), "userModify(2)");

			return (-636);
		}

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
			// A non-numeric RESULT becomes -635. Any other code is logged and returned.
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
		// Password change without a client IP.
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
		// Changes the token user's password after the server checks the current one.
		_ssoDump(9, 9, "userModifyPwd() start");

		resetLastError();

		// The checks run in order and the first failure wins: null token -641, empty -642, too
		// long -643, then the passwords, then the IP.
		if (token == null) {
			_ssoDump(4, (-641), "userModify()");

			return (-641);
		} else if (token.equals("")) {
			_ssoDump(4, (-642), "userModifyPwd(), token");

			return (-642);
		} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
			_ssoDump(4, (-643), "userModifyPwd(), token");

			return (-643);
		} else if (currentpwd == null) {
			_ssoDump(4, (-644), "userModify()");

			return (-644);
		} else if (newpwd == null) {
			_ssoDump(4, (-645), "userModify()");
			return (-645);
		} else if ((Cip != null) && (stringLength(Cip) > SsoConst.MAX_IP)) {
			_ssoDump(4, (-646), "userModify()");

			return (-646);
		}

		SsoParser parser = new SsoParser();
		String resultCode = null;
		String sendData = null;

		parser.add("CMD", "USER_MDFPWD");
		parser.add("TOK", token);
		// PWD carries the current password and NPWD the new one.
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
			// A non-numeric RESULT becomes -648.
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
        // Sets a new password for userID without a token or the old password.
        _ssoDump(9, 9, "userPasswordInit() start");

        resetLastError();
        if (userID == null) {
            _ssoDump(4, (-690),
                    "userPasswordInit()");

            return (-690);
        } else if (pwd == null) {
            _ssoDump(4, (-691),
                    "userPasswordInit()");

            return (-691);
        } else if ((cip != null) && (stringLength(cip) > SsoConst.MAX_IP)) {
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
        // Only flag 1 sends "1". Any other value, such as 2 or -1, sends "0".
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
            // Numeric server codes are logged and returned as they are.
            returnCode = Integer.parseInt(result_code);
        } catch (NumberFormatException e) {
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
		// Lock or unlock without a client IP.
		return userLocked(userID, lockFlag, null);
	}

    /**
     * @param userID User ID
     * @param lockFlag true = Lock, false = Unlock
     * @param Cip The Client IP
     * @return Return code. Return 0 when the query is normally performed
     */
    public int userLocked(String userID, boolean lockFlag, String Cip) {
        // Locks or unlocks the account of userID. No token is needed, only the ID.
        _ssoDump(9, 9, "userLocked() start");
        resetLastError();

        if (userID == null) {
            _ssoDump(4, (-680),
                    "userLocked()");
            return (-680);

        } else if (stringLength(userID) > SsoConst.MAX_USERID) {
            _ssoDump(4, (-681),
                    "userLocked()");
            return (-681);

        } else if ((Cip != null) && (stringLength(Cip) > SsoConst.MAX_IP)) {
            _ssoDump(4, (-682), "userLocked()");
            return (-682);
        }

        SsoParser parser = new SsoParser();
        String resultCode = null;
        String sendData = null;

        parser.add("CMD", "USER_LOCKED");
        parser.add("UID", userID);
        // LOCKFLAG is TRUE to lock and FALSE to unlock.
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
            // A non-numeric RESULT becomes -684.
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
		// Deactivation without a client IP.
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
        // Deactivates the token's user after the server checks pwd, recording reasonCode.
        _ssoDump(9, 9, "userDisable() start");

        resetLastError();

        // The null checks for token and password come before the token length check.
        if (token == null) {
            _ssoDump(4, (-661), "userDisable()");

            return (-661);
        } else if (pwd == null) {
            _ssoDump(4, (-662), "userDisable()");

            return (-662);
        } else if (stringLength(token) > SsoConst.MAX_TOKEN) {
            _ssoDump(4, (-663), "userDisable()");

            return (-663);
        } else if ((Cip != null) && (stringLength(Cip) > SsoConst.MAX_IP)) {
            _ssoDump(4, (-664), "userModify()");

            return (-664);
        }

        SsoParser parser = new SsoParser();
        String resultCode = null;
        String sendData = null;
        parser.add("CMD", "USER_DISABLE");
        parser.add("TOK", token);
        parser.add("PWD", pwd);
        // REASON is sent as the decimal text of reasonCode, so 3 becomes "3" and -1 becomes "-1".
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
            // A non-numeric RESULT becomes -666.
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
        // Returns 0 when the server answers RESULT 0 for userID. Any other RESULT is returned as a
        // code, or as -674 when it is not a number.
        _ssoDump(9, 9, "userSearch() start");

        resetLastError();

        if (userID == null) {
            _ssoDump(4, (-671), "userSearch()");

            return (-671);
        } else if (stringLength(userID) > SsoConst.MAX_USERID) {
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
		// Passes a null password. authID accepts it because stringLength(null) is -1, and PWD is
		// then left out of the request.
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

        // Authenticates userID, with an optional password, and returns an SsoAuthInfo. Some
        // refusals also return an object, so callers check getLastError() as well as null.
        _ssoDump(9, 9, "authID() start");
        resetLastError();

        if ((apiKey == null) || apiKey.equals("")) {
            _ssoDump(4, (-707), "authID()");
            return null;
        } else if (userID == null) {
            _ssoDump(4, (-701), "authID()");
            return null;
        } else if (userID.equals("")) {
            _ssoDump(4, (-702), "authID()");
            return null;
        } else if (stringLength(userID) > SsoConst.MAX_USERID) {
            _ssoDump(4, (-703), "authID()");
            return null;
        } else if (stringLength(pwd) > SsoConst.MAX_PWD) {
            _ssoDump(4, (-715), "authID()");
            return null;
        } else if (cip == null) {
            _ssoDump(4, (-704), "authID()");
            return null;
        } else if (cip.equals("")) {
            _ssoDump(4, (-705), "authID()");
            return null;
        } else if ((cip != null) && (cip.length() > SsoConst.MAX_IP)) {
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


        String resultCode = getValue(receive, "RESULT");
        if (resultCode == null) {
            _ssoDump(2, (-708), "authID()");
            return null;
        }
        int returnCode;

		// A non-numeric RESULT becomes -709 and falls into the generic refusal branch below.
		try {
			returnCode = Integer.parseInt(resultCode);
		} catch (NumberFormatException nfe) {
			returnCode = (-709);
		}

        SsoAuthInfo authenticationInfo = new SsoAuthInfo();

        // Negative codes return null, except for the listed ones, which return an object with
        // partial data. lastError then holds the negative code, because the level-4 _ssoDump sets
        // it.
        if (returnCode < 0) {

            // These failures still report the password retry count
            if (returnCode == (-2434)
                    || returnCode == (-4434)
                    || returnCode == (-2441)
                    || returnCode == (-4441)
                    ) {

                try {
                    // A missing or non-numeric PWDRETRYCOUNT is stored as 0.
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

                try {
                    String LLTString = getValue(receive, "LLT");

                    long LLT;
                    // Seconds become milliseconds, and -1 marks a missing or bad value.
                    LLT = Long.parseLong(LLTString) * 1000;

                    authenticationInfo.setLastLogonTime(LLT);

                } catch (NumberFormatException e) {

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
            // Codes 1 and 2 are kept in lastError through setLastError, which _ssoDump would not
            // do for positive codes. Any other non-negative code is accepted without a mark.
            if (returnCode == 1 || returnCode == 2) {
                setLastError(returnCode, null);
                _ssoDump(6, 6,
                        "authID(), Policy server warning");
            }

            authenticationInfo.setToken(getValue(receive, "TOK"));
            // The user ID is the argument, not a value from the reply.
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
            // Here too a missing retry count becomes 0 rather than -1.
            try {
                authenticationInfo.setPwdRetryCount(Integer
                        .parseInt(getValue(receive, "PWDRETRYCOUNT")));

            } catch (NumberFormatException nfe) {
                authenticationInfo.setPwdRetryCount(0);
            }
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
        // Like authID, but the second credential is a hash of the user ID, sent as PWD and
        // required to be non-empty. Every negative code returns null with no partial data.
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
        } else if (stringLength(userID) > SsoConst.MAX_USERID) {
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
        } else if ((cip != null) && (cip.length() > SsoConst.MAX_IP)) {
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

        // A non-numeric RESULT becomes -709 and is treated as a refusal.
        if (returnCode < 0) {
            _ssoDump(4, returnCode, "authID2(), returnCode="
                    + resultCode);

            return null;
        } else {
            // Warnings 1 and 2 are recorded as in authID.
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

		// Only SLO mode is accepted. A null request gives -20812, and any other mode gives -20811.
		if(mode != null && "SLO".equalsIgnoreCase(mode)) {
			if(request == null){
				_ssoDump(4, (-20812), "authID()");
				return null;
			}

			// The domain URL is built as in the other SLO wrappers, with the port always written
			// out.
			String domainURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();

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

		// Checks the domain URL and session ID before authenticating. A failed authentication is
		// returned as it is, with no domain added.
		_ssoDump(9, 9, "authID() start");

		if(mode != null && "SLO".equalsIgnoreCase(mode)){
			if(domainURL == null || "".equals(domainURL)) {
				_ssoDump(4, (-20813), "authID()");
				return null;
			} else if (jSessionID == null || "".equals(jSessionID)) {
				_ssoDump(4, (-20814), "authID()");
				return null;
			}

			SsoAuthInfo ssoAuthInfo = authID(userID, pwd, overwriteOption, ipAddr);

			// lastError is below 0 when authID returned partial data for a refused login (retry
			// count or last logon), so a non-null object alone does not mean success.
			if(ssoAuthInfo != null && lastError >= 0) {
				// The token from a successful authentication is handed to multiLogout with the domain
				// URL and session ID; when that call yields a value it replaces the token, otherwise the
				// original token is kept. A refused login keeps the agent's code and adds no domain.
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

    /**
     * Authenticates, then adds SEC_ID and reissues a version-3 token for a fixed target ID with
     * the same client IP. If the reissue fails, the object keeps its original token.
     */
    public SsoAuthInfo authID(String userID, String pwd, boolean overwriteOption, String clientIP, String secId) {
        _ssoDump(9, 9, "authID() start");

        if (secId == null || "".equals(secId)) {
            _ssoDump(4, -716, "authID()");
            return null;
        }

        SsoAuthInfo ssoAuthInfo = authID(userID, pwd, overwriteOption, clientIP);

        if (ssoAuthInfo != null && lastError >= 0) {
            // Called on this instance, so SEC_ID joins whatever userData already holds; authID
            // does not clear userData.
            this.putValue("SEC_ID", secId.trim());
            String tokenValue = makeToken(3, ssoAuthInfo.getToken(), "GID_DEMO1", clientIP);
            if (tokenValue != null) ssoAuthInfo.setToken(tokenValue);
        }
        return ssoAuthInfo;
    }

    /**
     * Certificate authentication without a password.
     */
    public SsoAuthInfo authDN(String dn, boolean overwriteOption, String clientIP) {
        return this.authDN(dn, null, overwriteOption, clientIP);
    }

    /**
     * Decodes the DN bytes as UTF-8, which every Java platform supports. The fallback decodes with
     * the platform charset.
     */
    public SsoAuthInfo authDN(byte[] dn, boolean overwriteOption, String clientIP) {
        String dnStr;
        try {
            dnStr = new String(dn, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            dnStr = new String(dn);
        }

        return this.authDN(dnStr, null, overwriteOption, clientIP);
    }

    /**
     * Authenticates by certificate DN. Unlike authID, the user ID comes from the reply UID, and
     * every negative code returns null.
     */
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
        // The IP length here counts bytes, while authID counts characters.
        if (clientIP != null && this.stringLength(clientIP) > SsoConst.MAX_IP) {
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
            errorCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            errorCode = -728;
        }

        // A non-numeric RESULT has already become -728 and ends the call here.
        if (errorCode < 0) {
            _ssoDump(4, errorCode, "authDN(), returnCode=" + returnCode);
            return null;
        }
        // Warnings 1 and 2 are kept in lastError; other positive codes pass unmarked.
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
     * Asks about the resource alone, with neither token nor IP.
     */
    public String getPermission(String srdn) {
        return getPermission(srdn, null, null);
    }

    /**
     * Asks whether the token's user may use resource srdn and returns the PERMISSION text. Null
     * means failure, no permission (lastError 3), or no PERMISSION tag (lastError 0).
     */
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
        // The token is optional; when given it is sent whole, without splitting at '@'.
        if (token != null) {
            if (token.equals("")) {
                _ssoDump(4, -742, "getPermission()");
                return null;
            }
            if (this.stringLength(token) > SsoConst.MAX_TOKEN) {
                _ssoDump(4, -743, "getPermission()");
                return null;
            }
        }
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -744, "getPermission()");
                return null;
            }
            if (this.stringLength(clientIP) > SsoConst.MAX_IP) {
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
        // Code 3 sets lastError to 3 directly. _ssoDump would not store it, because the code is
        // positive.
        if (errorCode == 3) {
            parser.resetQuery();
            parser.add("UID", getValue(receive, "UID"));
            this.userData = parser.getQuery();
            setLastError(3, "No permission");
            _ssoDump(6, 6, "getPermission(), No permission");
            return null;
        }
        // userData becomes a query holding only UID, replacing anything verifyToken loaded. The
        // SLO callers save the old data beforehand.
        parser.resetQuery();
        parser.add("UID", getValue(receive, "UID"));
        this.userData = parser.getQuery();
        String permission = getValue(receive, "PERMISSION");
        // Unlike the role variants, an empty PERMISSION string is returned as it is.
        if (permission != null) return permission;
        else return null;
    }


    /**
     * Same as getPermission, but it sends AUTH_PERMISSION_WITH_ROLE with ROLESEARCH, requires a
     * token (-755), and returns null for an empty PERMISSION.
     */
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
            if (this.stringLength(token) > SsoConst.MAX_TOKEN) {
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
            if (this.stringLength(clientIP) > SsoConst.MAX_IP) {
                _ssoDump(4, -745, "getPermission()");
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // a token may carry a domain suffix after '@'
        String[] tmpToken = token.split("@");
        // split without a limit drops trailing empty pieces. "t@d" gives TOK t and DSD d, "t@"
        // gives only TOK t, "@d" gives an empty TOK with DSD d, and "a@b@c" or "@" fail with -742.
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getPermission()");
            return null;
        }

        if (clientIP != null) parser.add("CIP", clientIP);

        if (bRoleSearch) {
            // ROLESEARCH TRUE or FALSE tells the server whether roles take part in the check.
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
        // As in getPermission, code 3 returns null with lastError 3 and a UID-only userData.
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
        if (permission != null && permission.length() > 0 ) return permission;
        else return null;
    }

    /**
     * Only SLO mode is accepted. A null request gives -20832, and any other mode gives -20831.
     */
    public String getPermission( String srdn, String token, String clientIP, String modeName , HttpServletRequest request) {
        if (modeName != null && "SLO".equalsIgnoreCase(modeName)) {
            if (request == null) {
                _ssoDump(4, -20832, "getPermission()");
                return null;
            }

            String domainURL = request.getScheme()+"://"+request.getServerName()+":"+request.getServerPort()+request.getContextPath();
            String jSessionID = request.getSession().getId();
            return getPermission(srdn, token, clientIP, modeName , domainURL, jSessionID);
        }
        else {
            _ssoDump(4, -20831, "getPermission()");
            return null;
        }
    }


    /**
     * Verifies the token, saves its user data, looks up the permission, and then restores the data
     * with the domain added and reissues the token.
     */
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

            // verifyToken stores the part before '@' in this.token and the token's tags in
            // userData.
            if (this.verifyToken(token) == 0) {

                String allValues = getAllValues() != null ? getAllValues() : "";
                Hashtable allValueTable = null;

                _ssoDump(9,9,"getPermission().allValues : " + allValues);
                // The table is taken now because the getPermission call below replaces userData
                // with a UID-only query. getValueUsingHashTable leaves UID out.
                if (!"".equals(allValues)) allValueTable = this.getValueUsingHashTable();

                // The full argument, including any '@' suffix, goes to getPermission and to
                // multiLogoutPermission.
                String pResult = getPermission(srdn,token,clientIP);

                if (pResult == null) {
                    _ssoDump(4, -20836, "getPermission()");
                    return null;
                }
                if ("SLO".equalsIgnoreCase(modeName)) {
                    String tokenValue = multiLogoutPermission(token, domainURL, jSessionID, allValueTable);
                    // When there is no reissue, this.token is set back to the argument as given.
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
     * Same request, checks and results as the role-search getPermission, with its own log labels.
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
            // MAX_TOKEN is checked on the whole argument, before the '@' split.
            if (this.stringLength(token) > SsoConst.MAX_TOKEN) {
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
            if (this.stringLength(clientIP) > SsoConst.MAX_IP) {
                _ssoDump(4, -745, "getResourcePermission()");
                return null;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // Same split rule as the role-search getPermission: one '@' sends TOK and DSD, none sends
        // TOK only, and any other shape fails with -742 before anything is sent.
        String[] tmpToken = token.split("@");
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getResourcePermission()");
            return null;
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
        // Code 3 returns null and sets lastError to 3, as in the other permission lookups.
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
     * Adds PROFILE_SEARCH and returns a two-element array. Every failure returns {"", ""} rather
     * than null, so callers must check getLastError().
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
            if (this.stringLength(token) > SsoConst.MAX_TOKEN) {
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
            if (this.stringLength(clientIP) > SsoConst.MAX_IP) {
                _ssoDump(4, -745, "getResourcePermission()");
                return result;
            }
        }
        SsoParser parser = new SsoParser();
        parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
        parser.add("SRDN", srdn);

        // Same split rule as the other role-search lookups; any other shape fails with -742
        // before anything is sent.
        String[] tmpToken = token.split("@");
        if (tmpToken.length == 2) {
            parser.add("TOK", tmpToken[0]);
            parser.add("DSD", tmpToken[1]);
        } else if (tmpToken.length == 1) {
            parser.add("TOK", tmpToken[0]);
        } else {
            _ssoDump(4, -742, "getResourcePermission()");
            return result;
        }

        if (clientIP != null) parser.add("CIP", clientIP);

        if (bRoleSearch) {
            parser.add("ROLESEARCH", "TRUE");
        } else {
            parser.add("ROLESEARCH", "FALSE");
        }

        // PROFILE_SEARCH asks the server to include the resource's PROFILE in the reply.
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

        // Empty or missing values stay "" in the array, so "" means both "not given" and "failed".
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
		// Same as the five-argument form, plus an OPTION flag sent as TRUE or FALSE.
		_ssoDump(9, 9, "getResourcePermission() start");
		String[] result = new String[2];
		int errorCode = 0;
		SsoParser parser = null;
		resetLastError();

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

		// Unlike the other forms, a null token is caught here in the first test, still as -755.
		if (token == null) {
			_ssoDump(4, -755, "getResourcePermission()");
			return result;
		} else if (token.equals("")) {
			_ssoDump(4, -742, "getResourcePermission()");
			return result;
		} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
			_ssoDump(4, -743, "getResourcePermission()");
			return result;
		}


		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -744, "getResourcePermission()");
				return result;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
				_ssoDump(4, -745, "getResourcePermission()");
				return result;
			}
		}
		/* EO INPUT PAPAMETER VALIDATION CHECK */

		/* SETTING ROLE_PERMISSION COMMAND DATA */
		parser = new SsoParser();
		parser.add("CMD", "AUTH_PERMISSION_WITH_ROLE");
		parser.add("SRDN", srdn);
		String[] tmpToken = token.split("@");
		if(tmpToken.length == 2) {
			parser.add("TOK", tmpToken[0]);
			parser.add("DSD", tmpToken[1]);
		} else if (tmpToken.length ==1) {
			parser.add("TOK", tmpToken[0]);
		} else {
			// With more than one "@", or only "@", nothing is sent and the call fails with -742.
			_ssoDump(4, -742, "getResourcePermission()");
			return result;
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
			errorCode = -747;
		}

		// A negative code, including -747 for a non-numeric RESULT, returns the {"", ""} array.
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

		// Here the mode check and the request check both happen before the URL is built; any
		// failure returns null.
		if (modeName != null && ("SLO".equalsIgnoreCase(modeName))) {
			if (request == null) {
				_ssoDump(4, -20842, "getResourcePermission()");
				return null;
			}
		} else {
			_ssoDump(4, -20841, "getResourcePermission()");
			return null;
		}

		// The domain URL always includes the port, which matters because multiLogoutPermission
		// looks for this exact text in userData.
		String domainURL = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath();
		String jSessionID = request.getSession().getId();

		return getResourcePermission(srdn, token, clientIP, bRoleSearch, modeName, domainURL, jSessionID);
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
		// Returns null for bad input, a failed verification (-20845) or no permission (-20846),
		// and otherwise the permission string.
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

		// verifyToken leaves the token's tags in userData and the part before '@' in this.token.
		int errorCode = verifyToken(token);

		if(errorCode == 0) {
			String allValues;
			Hashtable allValueTable = null;
			allValues = getAllValues() != null ? getAllValues() : "";

			_ssoDump(9, 9, "getResourcePermission().allValues : " + allValues);

			// Saved before the permission call, which replaces userData with only UID.
			if (!"".equals(allValues)) {
				allValueTable = getValueUsingHashTable();
			}

				// Its null result is logged as -20846.
				String pResult = getResourcePermission(srdn, token, clientIP, bRoleSearch);
				if(pResult != null) {
					if("SLO".equalsIgnoreCase(modeName)) {
						// The saved table is written back, the domain is added if missing, and the
						// token is reissued.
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
		// Asks for a permission on srdn for organisation orgID, with token and IP optional.
		// Returns PERMISSION, which may be empty, or null.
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

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -742, "getDynamicPermission()");
				return result;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -743, "getDynamicPermission()");
				return result;
			}
		}


		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -744, "getDynamicPermission()");
				return result;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
		// orgID is sent under the OUS tag.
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
		// Returns the role names from USERROLELIST split at single spaces. "r1 r2" gives
		// {"r1","r2"}, and two spaces in a row give an empty entry in between.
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

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -20711, "getUserRoleList()");
				return result;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20713, "getUserRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20714, "getUserRoleList()");
				return result;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
		// Any code other than "0" returns null, with the code, or -20717 when it is not a number,
		// in lastError.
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
		// A missing USERROLELIST returns null after a success, with lastError still 0.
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
		// Returns DSDROLELIST as one string, without splitting it.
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20703, "getDSDRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20704, "getDSDRoleList()");
				return result;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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

		// A refusal returns null, and the code, or -20707, is logged.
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
		// Joins the roles with '@', so {"r1","r2"} becomes "r1@r2". Sends them with the token, and
		// on success returns "<TOK>@<DSD>" and keeps TOK as this.token.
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20723, "setDSDRoleList()");
				return result;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -20724, "setDSDRoleList()");
				return result;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
		// The combined string is returned only after both parts are confirmed non-null. Otherwise
		// the call returns null with -410.
		result = sToken + "@" + sDSD;

		if (sToken != null && sDSD != null) {
			this.token = sToken;
		} else {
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
		// Lists services with no token, permission or IP.
		return getServiceList(sBase, scope, null, null, null);
	}

	/**
	 * Lists services under base sBase. scope must be ONE or SUB after trimming and upper-casing,
	 * so " sub " is accepted and "BASE" fails with -764.
	 */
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		/* clientIP */
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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

		// The token is sent whole here; the role-search form cuts it at '@'.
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
		// userData is replaced by a UID-only query taken from the reply, as in the permission
		// lookups.
		parser.add("UID", getValue(receive, "UID"));
		userData = parser.getQuery();

		/* INTERPRET RESULT(SERVICELIST) FIELD */
		String serviceList = getValue(receive, "SERVICELIST");

		// A success without SERVICELIST returns null with lastError 0.
		if(serviceList != null) {
			result = serviceList;
		} else {
			result = null;
		}
		return result;
	}

	/**
	 * Role-search variant. The token is cut at its first '@', and only the part before it is sent,
	 * with no DSD.
	 */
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		/* clientIP */
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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

		if(bRole) {
			parser.add("ROLESEARCH", "TRUE");
		} else {
			parser.add("ROLESEARCH", "FALSE");
		}
		if(token != null) {
			// With limit -1 the array always has an element 0: "t@d" sends t, and "@d" sends an
			// empty TOK.
			String[] tokenList = token.split("@", -1);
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

	/**
	 * Variant with an OPTION number sent as its decimal text. No range check is applied to it
	 * here.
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getServiceList()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getServiceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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

		if (!(returnCode.equals("0")))
		{
			// The code starts at -771 and is replaced only when RESULT parses, so a non-numeric
			// RESULT is logged as -771.
			int errorCode = -771;
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException nfe) {
			}
			_ssoDump(4, errorCode, "getServiceList(), returnCode=" + returnCode);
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
	 * Sorts the plain getServiceList result with SortList; a null result passes through.
	 */
	public String getServiceList_OrderByID(String sBase, String scope, String token, String permission, String clientIP){
		String ServiceList=getServiceList(sBase, scope, token, permission, clientIP);

		if(ServiceList!=null) return SortList(ServiceList);
		return null;
	}

	/**
	 * Sends the same command as the role-search getServiceList and likewise sends only the token
	 * part before '@'.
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
			String []tokenList = token.split("@", -1);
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
	 * Adds RSCTYPE as the decimal rscType, with no range check in this overload.
	 */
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}
		
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
			String []tokenList = token.split("@", -1);
			parser.add("TOK", tokenList[0]);
		}
		
		if (permission != null)
			parser.add("PERMISSION", permission);
		
		if (clientIP != null)
			parser.add("CIP", clientIP);
		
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

	/**
	 * rscType must be 0 to 4 and nOption 0 to 10. Both are checked after the parser is filled but
	 * before anything is sent.
	 */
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getResourceList()");
				return null;
			}
		}
		
		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceList()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
			String []tokenList = token.split("@", -1);
			parser.add("TOK", tokenList[0]);
		}
		
		if (permission != null)
			parser.add("PERMISSION", permission);
		
		if (clientIP != null)
			parser.add("CIP", clientIP);
		
		// For example, rscType 5 gives -775 and nOption 11 gives -776.
		if (rscType > 4 || rscType < 0) {
			_ssoDump(4, -775, "getResourceList()");
			return null;
		}
		parser.add("RSCTYPE", Integer.toString(rscType));
		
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
	 * Builds the resource list from the database instead of a server command. It verifies the
	 * token to get the UID, reads rows through SsoDAO, and encodes them as ID, NAME and PERMISSION
	 * tags.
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
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -766, "getResourceListOptionEX()");
				return null;
			}
		}

		if (clientIP != null) {
			if (clientIP.equals("")) {
				_ssoDump(4, -768, "getResourceListOptionEX()");
				return null;
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
				_ssoDump(4, -769, "getResourceListOptionEX()");
				return null;
			}
		}

		// On success the result is the rows' ID, NAME and PERMISSION tags followed by
		// "NUM-<count>*"; every failure path returns null instead.
		StringBuilder result = new StringBuilder();

		// Without a configured database connection the call fails with -777 and sends nothing.
		if (config.getDBConnection())
		{
			try 
			{
				String userId = "";

				// The checks above allow a null token, in which case verifyToken checks the stored
				// token again.
				int nResult = verifyToken(token, clientIP);
				// Only negative codes stop here. A positive verify code carries on with the
				// cleared userData and then finds no UID (-778).
				if (nResult < 0) {
					return null;
				}		
				
				userId = getValue(userData, "UID");
				
				if (SsoUtil.isEmpty(userId))
				{
					_ssoDump(4, -778, "getResourceListOptionEX()");
					return null;
				}
				
				List rows = new SsoDAO(config).getResourceListOption(sBase, scopeUpperCase, userId, bRoleSearch, rscType, nOption);
				SsoParser parser = new SsoParser();
				for (int i = 0; i < rows.size(); i++) {
					Map row = (Map) rows.get(i);
					// Each row must be a Map with String values under ID, NAME and PERMISSION. A
					// row of another type throws and is reported as -779.
					parser.add("ID", (String) row.get("ID"));
					parser.add("NAME", (String) row.get("NAME"));
					parser.add("PERMISSION", (String) row.get("PERMISSION"));
				}
				
				int resultCnt = rows.size();
				// Two rows, for example, give both rows' tags followed by NUM-2*; no rows give
				// NUM-0* alone.
				result.append(parser.getQuery() + "NUM-" + resultCnt + "*");
			}
			catch (Exception e) {
				// Any exception from the DAO or from a cast ends the call with -779 and null.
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
	 * Returns the DAO's list directly. A token is required (-767), and nOption must be 1, 2, 11 or
	 * 12.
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

		if (token != null) {
			if (token.equals("")) {
				_ssoDump(4, -765, "getResourceListEx()");
				return null;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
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
			} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
				_ssoDump(4, -769, "getResourceListEx()");
				return null;
			}
		}

		// Values outside the four accepted options give -776, so 3 or 10 are refused here although
		// other list methods accept them.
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

				// verifyToken loads the token's tags into userData, and the UID read below comes
				// from them.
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
				
				// sort is passed to the DAO unchecked.
				serviceList = ssoDao.getResourceList(sBase, scopeUpperCase, userId, sort, nOption);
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

	/**
	 * Returns the resource path that the server puts in RESULTMSG for rscId, which is trimmed
	 * before sending.
	 */
	public String getResourcePath(String rscId)
	{
		_ssoDump(9, 9, "getResourcePath() start");

        resetLastError();
        
        if ((rscId == null) || ("".equals(rscId))) {
            _ssoDump(4, -20877, "getResoucePath()");
            return null;
        }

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
            // The code starts at -20875 and is replaced only when RESULT parses.
            int errorCode = -20875;
            try {
                errorCode = Integer.parseInt(returnCode);
            } catch (NumberFormatException nfe) {
            }

            _ssoDump(4, errorCode, "getResoucePath(), returnCode=" + returnCode);
            return null;
        }

        String srdn = getValue(receive, "RESULTMSG");
        if (srdn == null) {
            // The two-argument _ssoDump takes its message from SsoConst only; level 2 still
            // records -20876 in lastError.
            _ssoDump(2, -20876);
            return srdn;
        }

        return srdn;
	}
	
	/**
	 * Group list without a client IP.
	 */
	public String getGroupIDList(String token) {
		return getGroupIDList(token, null);
	}

	/**
	 * Returns the groups that the server lists in RESULTMSG for the token's user.
	 */
	public String getGroupIDList(String token, String clientIP) {
		_ssoDump(9, 9, "getGroupIDList() start");

        resetLastError();

        if (token.equals("")) {
            _ssoDump(4, -790, "getGroupIDList()");
            return null;
        } else if (stringLength(token) > SsoConst.MAX_TOKEN) {
            _ssoDump(4, -791, "getGroupIDList()");
            return null;
        }
   
        if (clientIP != null) {
            if (clientIP.equals("")) {
                _ssoDump(4, -792, "getGroupIDList()");
                return null;
            } else if (stringLength(clientIP) > SsoConst.MAX_IP) {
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
            // The code starts at -795 and is replaced only when RESULT parses.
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
		 // Lists every group; neither token nor IP is sent.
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

	public String getToken() {
		return this.token;
	}

	/**
	 * Index 0 is the first UID in userData. With no userData it returns null and logs -254 at
	 * level 4, which sets lastError.
	 */
	public String getValueUserID() {
		return this.getValue(this.userData, "UID", 0);
	}

	// Returns the CLT once and clears it
	public String getValueCLT() {
		// A second call returns null until verifyToken loads CLT again.
		String ret = this.CLT;
		this.CLT = null;
		return ret;
	}

	/**
	 * Parses source afresh on each call and lets SsoParser.getIndex search for the tag and value.
	 */
	public int getIndex(String source, String tagName, String tagValue) {
		SsoParser parser = new SsoParser(source);
		return parser.getIndex(tagName, tagValue);
	}

	/**
	 * Same lookup over the current userData.
	 */
	public int getIndex(String tagName, String tagValue) {
		SsoParser parser = new SsoParser(this.userData);
		return parser.getIndex(tagName, tagValue);
	}

	/**
	 * The raw tag query, or null when nothing is loaded.
	 */
	public String getAllValues() {
		return this.userData;
	}

	/**
	 * First occurrence of the tag.
	 */
	public String getValue(String tagName) {
		return this.getValue(tagName, 0);
	}

	public String getValue(String tagName, int nIndex) {

		// Token-reserved tags are read from the token string itself, and the others from userData.
		if(tagName != null && SsoConst.isTokenReservedTag(tagName)) {
			return this.getValue(this.token, tagName, nIndex);
		} else {
			return this.getValue(this.userData, tagName, nIndex);
		}
	}

	private String getValue(String srcString, String tagName) {
		return this.getValue(srcString, tagName, 0);
	}

	/**
	 * Tag names are trimmed and upper-cased before the search, so "uid" finds UID. nIndex, passed
	 * on to the parser search, must be 0 to 100.
	 */
	private String getValue(String srcString, String tagName, int nIndex) {
		String returnString = null;

		if(tagName == null) {
			this._ssoDump(4, -250, "getValue()");
			return null;
		}

		// A null source logs -254 at level 4, which sets lastError, unlike the level-6 log for a
		// missing tag.
		if(srcString == null) {
			this._ssoDump(4, -254, "getValue()");
			return null;
		}

		tagName = tagName.trim();
		if(tagName.equals("")) {
			this._ssoDump(4, -251, "getValue(), tagName error");
			return null;
		}
		tagName = tagName.toUpperCase();

		if(nIndex < 0 || nIndex > 100) {
			this._ssoDump(4, -253, "getValue(), index=" + nIndex);
			return null;
		}

		SsoParser parser = new SsoParser(srcString);
		returnString = parser.search(tagName, nIndex);

		// A missing tag is logged at level 6, which does not set lastError.
		if(returnString == null) {
			this._ssoDump(6, -252, "getValue(), tagName=" + tagName);
			return null;
		}

		return returnString;
	}

	/**
	 * Splits userData at '*' and each entry at '-', decoding both parts, so "A-1*B-2" gives {A=1,
	 * B=2}. UID entries are left out, and so is any entry whose name or value is empty, because
	 * StringTokenizer skips empty tokens.
	 */
	public Hashtable getValueUsingHashTable() {
		Hashtable table = new Hashtable();
		String data = this.userData;

		if (data == null)
			return table;

		// userData holds "name-value" pairs separated by '*'
		StringTokenizer st = new StringTokenizer(data, "*");
		while(st.hasMoreTokens()) {
			String name = null;
			String value = null;
			String token = st.nextToken();
			// Only the first two '-' pieces are used, so a name or value must have any '-' escaped
			// to survive.
			StringTokenizer internal = new StringTokenizer(token, "-");
			if(internal.hasMoreTokens())
				name = internal.nextToken();
			if(internal.hasMoreTokens())
				value = internal.nextToken();

			if(name == null || value == null)
				continue;

			if(name.equals("UID"))
				continue;

			table.put(SsoParser.decode(name), SsoParser.decode(value));
		}

		return table;
	}

	/**
	 * Rebuilds userData from a table, one encoded name-value entry per key. The order follows the
	 * Hashtable enumeration, and putValue's reserved-tag and length checks are not applied.
	 */
	public void putValueUsingHashTable(Hashtable table) {

		StringBuffer returnStringBuffer = new StringBuffer(100);
		SsoParser parser = new SsoParser();

		Enumeration keys = table.keys();
		Enumeration values = table.elements();
		Object keyObj, valueObj;
		String key;

		while (keys.hasMoreElements() && values.hasMoreElements()) {
			keyObj = keys.nextElement();
			valueObj = values.nextElement();

			// SLO_DOMAIN keys keep their case so the domain URL text survives; other keys are
			// upper-cased.
			if(keyObj.toString().startsWith("SLO_DOMAIN")) {
				key = keyObj.toString().trim();
			} else {
				key = keyObj.toString().toUpperCase().trim();
			}
			parser.resetQuery();
			parser.add(key, valueObj.toString());
			returnStringBuffer.append(parser.getQuery());
		}

		// Replaces userData outright, so an empty table leaves an empty string rather than null.
		this.userData = returnStringBuffer.toString();

	}

	/**
	 * Validates one tag and stores it in userData. The name is trimmed and upper-cased, except for
	 * SLO_DOMAIN names, and the value is trimmed. Reserved tags give -234 and oversized values
	 * -237.
	 */
	public int putValue(String tagName, String tagValue) {
		if(tagName == null) {
			this._ssoDump(4, -231, "putValue()");
			return -231;
		}

		tagName = tagName.trim();

		// SLO_DOMAIN keys keep their case
		if(!tagName.startsWith("SLO_DOMAIN")) {
			tagName = tagName.toUpperCase();
		}
		if(tagName.equals("")) {
			this._ssoDump(4, -232, "putValue()");
			return -232;
		}

		// MAX_TAGNAME counts bytes of the trimmed, upper-cased name.
		if(this.stringLength(tagName) > SsoConst.MAX_TAGNAME) {
			this._ssoDump(4, -233, "putValue()");
			return -233;
		}

		if(tagValue == null) {
			this._ssoDump(4, -235, "putValue(), tagValue");
			return -235;
		}

		tagValue = tagValue.trim();
		if(tagValue.equals("")) {
			this._ssoDump(4, -236, "putValue(), tagValue");
			return -236;
		}

		if(this.stringLength(tagValue) > SsoConst.MAX_TAGVALUE) {
			this._ssoDump(4, -237, "putValue(), tagValue");
			return -237;
		}

		// Both token-reserved and user-data-reserved names are refused, so reserved tags can only
		// be set through the private overload.
		if(SsoConst.isTokenReservedTag(tagName)) {
			this._ssoDump(4, -234, "putValue(), tagName=" + tagName);
			return -234;
		}

		if(SsoConst.isUserdataReservedTag(tagName)) {
			this._ssoDump(4, -234, "putValue(), tagName=" + tagName);
			return -234;
		}

		// The private overload repeats these checks, adds the total-size test, and applies append
		// mode.
		String retValue = this.putValue(this.userData, tagName, tagValue);

		if(retValue != null) {
			this.userData = retValue;
			return 0;
		}
		else {
			this._ssoDump(4, -238, "putValue()");
			return -238;
		}
	}

	/**
	 * Returns the new query with the tag added or updated, or null after logging the reason. A
	 * null source is treated as empty.
	 */
	private String putValue(String srcString, String tagName, String tagValue) {

		if(srcString == null) {
			srcString = "";
		}

		if(tagName == null) {
			this._ssoDump(4, -231, "putValue()");
			return null;
		}

		tagName = tagName.trim();

		// SLO_DOMAIN keys keep their case
		if(!tagName.startsWith("SLO_DOMAIN")) {
			tagName = tagName.toUpperCase();
		}
		if(tagName.equals("")) {
			this._ssoDump(4, -232, "putValue()");
			return null;
		}

		if(this.stringLength(tagName) > SsoConst.MAX_TAGNAME) {
			this._ssoDump(4, -233, "putValue()");
			return null;
		}

		if(tagValue == null) {
			this._ssoDump(4, -235, "putValue(), tagValue");
			return null;
		}

		tagValue = tagValue.trim();
		if(tagValue.equals("")) {
			this._ssoDump(4, -236, "putValue(), tagValue");
			return null;
		}

		if(this.stringLength(tagValue) > SsoConst.MAX_TAGVALUE) {
			this._ssoDump(4, -237, "putValue(), tagValue");
			return null;
		}

		// The existing data, name and value byte counts are added up and compared with
		// MAX_USERDATA; a sum above it gives -239.
		if(this.stringLength(srcString) + this.stringLength(tagName) + this.stringLength(tagValue) > SsoConst.MAX_USERDATA) {
			this._ssoDump(4, -239, "putValue()");
			return null;
		}

		SsoParser parser = new SsoParser(srcString);

		// In append mode every tag except UID is added, even if it already exists
		if(config.getAppendMode() && !tagName.equals("UID")) {
			parser.add(tagName, tagValue);
			return parser.getQuery();
		}

		// Outside append mode an existing tag is updated in place, so setting A to 1 and then to 2
		// leaves one A with value 2.
		if(parser.search(tagName) != null) {
			parser.update(tagName, tagValue);
		} else {
			parser.add(tagName, tagValue);
		}

		return parser.getQuery();
	}

	/**
	 * Clears all per-user state except the getUserData cache and the API key.
	 */
	public void resetAllValues() {
		this._ssoDump(9, 9, "resetAllValues() start");
		this.userData = null;
		this.token = null;
		this.CLT = null;

		this.resetLastError();
	}

	public String getVersion() {
		return "5.0.02";
	}

	/**
	 * Writes a fixed banner to standard output, whatever the debug level.
	 */
	public void printVersion() {
		System.out.println( "" );
		System.out.println( "-------------------------------------");

		System.out.println( " SSO         Class Version : " + "5.0.02" );
		System.out.println( " SsoAuthInfo Class Version : 5.0.02" );
		System.out.println( " SsoConst    Class Version : 5.0.02" );
		System.out.println( " SsoParser   Class Version : 5.0.02" );
		System.out.println( " SsoConfig   Class Version : 5.0.02" );

		System.out.println( "-------------------------------------");
		System.out.println( "" );
	}

	/**
	 * Read and clear: a second call returns 0 unless another call failed in between.
	 */
	public int getLastError() {
		int nReturnCode = this.lastError;
		this.lastError = 0;

		return nReturnCode;
	}

	/**
	 * Also read and clear, independently of getLastError.
	 */
	public String getLastErrorMsg() {
		String sReturnString = this.lastErrorMsg;
		this.lastErrorMsg = null;

		return sReturnString;
	}


	/**
	 * Used for positive codes 1, 2 and 3, which _ssoDump never stores.
	 */
	private void setLastError(int errorCode, String errorMsg) {
		this.lastError = errorCode;
		this.lastErrorMsg = errorMsg;
	}

	private void resetLastError() {
		this.lastError = 0;
		this.lastErrorMsg = null;
	}

	/**
	 * Every request uses the host and port the configuration holds at the moment of the call.
	 */
	private String _ssoExecute(String sendString) {
		return this._ssoExecute(this.config.getHostName(), this.config.getPortNumber(),
				sendString);
	}

	/**
	 * Sends one request and returns the trimmed reply body, or null after logging why. Each call
	 * makes and closes its own connection.
	 */
	private String _ssoExecute(String hostName, int portNumber, String sendBuffer) {

		if(hostName == null) {
			this._ssoDump(4, -100, "_ssoExecute()");
			return null;
		}

		if(sendBuffer == null) {
			this._ssoDump(4, -101, "_ssoExecute()");
			return null;
		}


		// Only ports 1 to 65534 are accepted here.
		if(portNumber <= 0 || portNumber >= 65535) {
			this._ssoDump(4, -102, "_ssoExecute(), portNumber=" + portNumber);
			return null;
		}

		String failOverHostNames[] = null;
		int failOverPortNumbers[] = null;

		// Fail-over hosts and ports come as ';'-separated lists; missing entries get defaults
		if(this.config.getFailOver()) {

			StringTokenizer hostNameTokenizer = new StringTokenizer( config.getFailOverHostName(), ";" );
			// Each array has getMaxFailOver() slots. Hosts "h1;h2" with a maximum of 3 give
			// {"h1","h2",""}, and ports "7100" give {7100, 7000, 7000}.
			failOverHostNames = new String[this.config.getMaxFailOver()];

			StringTokenizer portNumberTokenizer = new StringTokenizer( config.getFailOverPortNumber(), ";" );
			failOverPortNumbers = new int[this.config.getMaxFailOver()];

			for( int i = 0; i < this.config.getMaxFailOver(); i++ ) {
				if( hostNameTokenizer.hasMoreElements() ) {
					String failOverHostName = hostNameTokenizer.nextToken();
					failOverHostNames[i] = failOverHostName;
				} else {
					failOverHostNames[i] = "";
				}

				if( portNumberTokenizer.hasMoreElements() ) {
					int failOverPortNumber = Integer.parseInt( portNumberTokenizer.nextToken() );
					failOverPortNumbers[i] = failOverPortNumber;
				} else {
					failOverPortNumbers[i] = 7000;
				}
			}
		}

		// a failed connect must not leave the closed socket and streams of an earlier call
		this.socket = null; in = null; out = null;
		// The connect attempt fills socket, in and out. If any step throws, the fields set so far
		// stay and the check below catches the gap.
		try {
			this.socket = new Socket(hostName, portNumber);
			if(this.socket != null) {
				// Linger 0 makes close reset the connection at once. The 60-second read timeout
				// ends a wait on a silent server with an InterruptedIOException, reported as -111.
				socket.setSoLinger(true, 0);
				socket.setSoTimeout(60000);
			}

			if( !this.receiveCharsetName.equals("") )
				in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), this.receiveCharsetName));
			else
				in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

			out = this.socket.getOutputStream();
		} catch(java.net.UnknownHostException e1) {
			this._ssoDump(1, -113, "_ssoExecute(), UnknownHostException=" + hostName + ":" + portNumber);

			if( config.getFailOver() && failOverHostNames != null && failOverPortNumbers != null ) {
				for( int i = 0; i < failOverHostNames.length; i++ ) {
					// _ssoExcuteFailOver sets socket, in and out on success, which the check below
					// relies on.
					if( this._ssoExcuteFailOver( failOverHostNames[i], failOverPortNumbers[i]) ) {
						break;
					}

					if( i == failOverHostNames.length - 1 ) {
						this._ssoDump(1, -113, "_ssoExecute(), failover all fail" );
						return null;
					}
				}
			}

		} catch(IOException e1) {
			this._ssoDump(1, -114, "_ssoExecute(), IOException" + e1.getMessage());

			if( config.getFailOver() && failOverHostNames != null && failOverPortNumbers != null ) {
				for( int i = 0; i < failOverHostNames.length; i++ ) {
					if( this._ssoExcuteFailOver( failOverHostNames[i], failOverPortNumbers[i]) ) {
						break;
					}

					if( i == failOverHostNames.length - 1 ) {
						this._ssoDump(1, -113, "_ssoExecute(), failover all fail" );
						return null;
					}
				}
			}
		}

		// All three must be present to go on; otherwise whatever was opened is closed and the call
		// fails with -103.
		if(this.socket != null && in != null && out != null) {
			;
		} else {
			this._ssoDump(2, -103, "_ssoExecute()");
			try {
				if(in != null) in.close();
				if(out != null) out.close();
				if(socket != null) socket.close();
			} catch(IOException e) {
				try { if(in != null) in.close(); } catch(IOException e1) {}
				try { if(out != null) out.close(); } catch(IOException e1) {}
				try { if(socket != null) socket.close(); } catch(IOException e1) {}
			}
			return null;
		}

		// Write and Parse Message

		String receive = null;
		try {
			// The server greeting must start with "Safe" or "Wise"
			receive = this.readLine(in);
			if(!( receive.startsWith("Safe") || receive.startsWith("Wise")) ) {
				this._ssoDump(2, -106, "_ssoExecute(), receive=" + receive);
				try { if(this.socket != null) this.socket.close(); } catch(IOException e) {}
				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}

				return null;
			}

			this._ssoDump(9, 9, "_ssoExecute(), SEND=" + sendBuffer);

			// The request is prefixed with its byte length on its own line
			sendBuffer = Integer.toString(this.stringLength(sendBuffer)) + "\r\n" + sendBuffer;

			// For a 120-byte body, the bytes sent are "120", CR, LF and then the body, all encoded
			// in the send charset.
			if( !this.sendCharsetName.equals("") )
				out.write(sendBuffer.getBytes(this.sendCharsetName));
			else
				out.write(sendBuffer.getBytes());

			out.flush();

			// Get Header Length
			receive = this.readLine(in);

			this._ssoDump(9, 9, "_ssoExecute(), RECV EXP LENGTH=" + receive);

			// The reply starts with a line holding its length. A negative or non-numeric value is
			// reported as -109.
			int left_read_len = Integer.parseInt(receive);
			if(left_read_len < 0) {
				throw new NumberFormatException(receive);
			}
			int read_length = 0;
			StringBuffer data = new StringBuffer();
			// The buffer holds at most 4096 chars, so a length of 10000 is read in pieces of up to
			// 4096, 4096 and 1808. A length of 0 skips the loop and returns an empty string.
			char buf[] = new char[Math.min(left_read_len, 4096)];

			// data and parse
			while(left_read_len>0) {
				// The remaining count goes down by the chars actually read, and end of stream
				// stops the loop early with whatever arrived.
				read_length = in.read(buf, 0, Math.min(left_read_len, buf.length));
				this._ssoDump(9, 9, "_ssoExecute(), RECV LENGTH=" + read_length);
				if ( read_length == -1 ) break;
				data.append(buf, 0, read_length);
				left_read_len  = left_read_len - read_length;
			}

			// The reply is trimmed, so leading or trailing blanks in the last value are lost.
			receive = data.toString().trim();

			this._ssoDump(9, 9, "_ssoExecute(), RECV=" + receive);
			return receive;
		} catch(NumberFormatException e) {
			this._ssoDump(1, -109, "_ssoExecute, receive=" + receive);
		} catch(InterruptedIOException e) {
			this._ssoDump(1, -111, "_ssoExecute(), socket read time-out");
		} catch(IOException e) {
			this._ssoDump(1, -114, "_ssoExecute(), IOException, 2 : " + e.getMessage());
			e.printStackTrace();
		} catch(Exception e) {
			this._ssoDump(1, -115, "_ssoExecute(), Exception, 2" + e.getMessage());
			e.printStackTrace();
		} finally {
			// This finally block closes the streams and the socket on every path, including the
			// successful return.
			try {
				if( in != null) in.close();
				if( out != null ) out.close();
				if( socket != null ) socket.close();
			} catch(Exception e) {}
		}

		return null;
	}

	/**
	 * Tries one fail-over address. On success the open socket and streams become the current
	 * connection, and the configuration's main host, port and a timestamp are updated.
	 */
	private boolean _ssoExcuteFailOver( String failOverHostName, int failOverPortNumber ) {
		this._ssoDump(6, 6, "_ssoExcuteFailOver(), start");

		// An empty host, as left for a missing list entry, or a port outside 1 to 65534 is
		// skipped.
		if( !"".equals(failOverHostName) && failOverPortNumber > 0 && failOverPortNumber < 65535) {
			this._ssoDump(6, 6, "_ssoExcuteFailOver(), failOver address : "
					+ failOverHostName + ":" + failOverPortNumber );

			try {
				this.socket = new Socket(failOverHostName, failOverPortNumber);
				if(this.socket != null) {
					socket.setSoLinger(true, 0);
					socket.setSoTimeout(60000);
				}

				if( !this.receiveCharsetName.equals("") )
					in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), this.receiveCharsetName));
				else
					in = new BufferedReader(new InputStreamReader(this.socket.getInputStream()));

				out = this.socket.getOutputStream();

				// Config Update
				this.config.setMainHostName(failOverHostName);
				this.config.setMainPortNumber(failOverPortNumber);
				this.config.setMainTimeOut(SsoUtil.getDateAndTime(new Date()));

				return true;

			} catch(UnknownHostException e1) {
				this._ssoDump(1, -113, "_ssoExecuteFailOver(), FailOver UnknownHostException=" + failOverHostName + ":" + failOverPortNumber);
				// On failure whatever the fields hold is closed and false tells the caller to try
				// the next address.
				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}
				try { if(socket != null) socket.close(); } catch(IOException e) {}

				return false;

			} catch(IOException e1) {
				this._ssoDump(1, -114, "_ssoExecuteFailOver(), FailOver IOException : " + e1.getMessage());

				try { if(in != null) in.close(); } catch(IOException e) {}
				try { if(out != null) out.close(); } catch(IOException e) {}
				try { if(socket != null) socket.close(); } catch(IOException e) {}

				return false;
			}
		} else {
			this._ssoDump(6, 6, "_ssoExcuteFailOver(), failOverHostName null or failOverPortNumber Wrong");

			try { if(in != null) in.close(); } catch(IOException e) {}
			try { if(out != null) out.close(); } catch(IOException e) {}
			try { if(socket != null) socket.close(); } catch(IOException e) {}

			return false;
		}
	}

	/**
	 * Negative codes at levels up to 4 are stored as the last error. The line is printed when
	 * debugLevel does not exceed the configured level, so a setting of 4 prints levels 1 to 4.
	 */
	private void _ssoDump(int debugLevel, int errorCode) {
		String errorMsg = SsoConst.returnToString(errorCode);
		if(errorCode < 0 && debugLevel <= 4) {
			this.lastError = errorCode;
			this.lastErrorMsg = errorMsg;
		}

		if(debugLevel <= this.config.getDebugLevel())
			System.out.println(this.dateString()
					+ debugLevel + "," + errorCode + "," + errorMsg);
	}

	private void _ssoDump(int debugLevel, int errorCode, String errorMsg) {
		// The message is the SsoConst text for the code followed by the caller's context, and this
		// combined text becomes lastErrorMsg.
		errorMsg = SsoConst.returnToString(errorCode) + ", " + errorMsg;
		if(errorCode < 0 && debugLevel <= 4) {
			this.lastError = errorCode;
			this.lastErrorMsg = errorMsg;
		}

		if(debugLevel <= this.config.getDebugLevel())
			System.out.println(this.dateString()
					+ debugLevel + "," + errorCode + "," + errorMsg);
	}

	private String dateString() {
		// A new formatter is made on each call, giving a prefix such as [yyyy/MM/dd-HH:mm:ss]
		// followed by a space.
		Date date = new Date();
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("[yyyy/MM/dd-HH:mm:ss] ");
		return formatter.format(date);
	}

	// Length in bytes in the send charset, -1 for null or an unsupported charset
	private int stringLength(String str) {
		if(str == null) {
			return -1;
		} else {
			// With euc-kr, "ab" counts 2 bytes and a Hangul syllable counts 2 bytes, so MAX_*
			// limits fit fewer Korean characters than ASCII ones.
			if( !this.sendCharsetName.equals("") ) {
				try {
					byte b[] = str.getBytes(this.sendCharsetName);
					return b.length;
				} catch( UnsupportedEncodingException e ) {
					e.printStackTrace();
					return -1;
				}
			} else {
				byte b[] = str.getBytes();
				return b.length;
			}

		}
	}

	/**
	 * Reads one char at a time up to '\n', drops every '\r', and trims the result. Only an end of
	 * stream before any character gives null.
	 */
	private String readLine(BufferedReader in) throws java.io.IOException{
		int i = 0;
		String receive = null;

		StringBuffer buf = new StringBuffer();
		while((i = in.read()) >= 0) {
			if(i == '\n') break;
			else if(i != '\n' && i != '\r') buf.append((char)i);
		}

		if(i == -1 && buf.length() == 0) {
			receive = null ;
		}
		else {
			receive = buf.toString().trim();
		}

		return receive;
	}

	/**
	 * Ignored unless the configuration is in debug mode.
	 */
	public void setPortNumber(int portNumber) {
		if (this.config.getDebugMode())
			this.config.setPortNumber(portNumber);
		return;
	}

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
            // Math.random() lies in [0,1), so with four entries the product floors to an index
            // from 0 to 3.
            String port = portNumber[(int) (Math.random() * portNumber.length)];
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
        // Outside debug mode the call does nothing.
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
        // Affects the private putValue: while it is on, tags other than UID are added even if they
        // are already present.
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
        // Changes the byte counts for every MAX_* check as well as the bytes sent.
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
        // Changes how reply bytes are decoded into the chars that the length loop counts.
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
        // SsoParser.putHashtable turns the table into a tag query before it is stored.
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
        // Same conversion, with a client IP.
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
        // Stores the query without a client IP.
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
        // Stores userData on the server for token. Success also caches it for getUserData.
        _ssoDump(9, 9, "createUserData() start");    // debug level 9 (trace)
        resetLastError();
        if (token == null) {
            _ssoDump(4, -900, "createUserData()"); // debug level 4(Warning)
            return -900;
        }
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
        // The IP length here counts characters.
        if (clientIp != null) {
            if (clientIp.length() > SsoConst.MAX_IP) {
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
        // The cache takes the data just sent, so a following getUserData returns it without a
        // request.
        if (returnCode.equals("0")) {
            sessionUserData = userData;

            return 0;
        }
        // Refusals return the server code without logging, so lastError stays 0 for them.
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
        // Deletes without a client IP.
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
        // Deletes the stored user data. Success also clears the cache, so the next getUserData
        // asks the server.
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
            if (clientIp.length() > SsoConst.MAX_IP) {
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
            sessionUserData = null;
            return 0;
        }
        // Refusals are returned without logging, as in createUserData.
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
        // Lookup without a client IP, as a table.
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
        // A failed lookup passes null to SsoParser.getHashtable, which decides the result for that
        // case.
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
        // Lookup without a client IP.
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
        // Returns the stored user data query, from the cache when present, otherwise from the
        // server.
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
            if (clientIp.length() > SsoConst.MAX_IP) {
                _ssoDump(4, -922, "getUserData()"); // debug level 4(Warning)
                return null;
            }
        }
        // The cache is not tied to the token argument: while it is set, it is returned for any
        // token that passes the checks above.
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
                // A success without USER_DATA caches null and returns null with -925, so the next
                // call asks the server again.
                if (resultMessage == null) {
                    _ssoDump(2, -925, "getUserData()");
                }

                sessionUserData = resultMessage;

                return resultMessage;

            }
            int error;
            try {
                error = Integer.parseInt(returnCode);
            } catch (NumberFormatException nfe) {
                error = -926;
            }
            // A server refusal is logged at level 4, so a negative code lands in lastError for
            // callers such as updateUserDataTag.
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
        // Converts the table and writes it with no client IP.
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
        // Converts the table and writes it with the IP.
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
        // Writes without a client IP.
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
        // Sends exactly the createUserData request and returns its code.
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
        // Adds a tag without a client IP.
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
        // Overwrite is off, so an existing tag gives -941.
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
        // Deletes a tag without a client IP.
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
        // Reads the current data, cached or from the server, removes the tag, and writes the rest
        // back. If nothing is left, the whole data set is deleted instead.
        _ssoDump(9, 9, "deleteUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        if ((tagName == null) || (tagName.equals(""))) {
            _ssoDump(2, -953, "deleteUserDataTag()"); // debug level 2(Error)
            return -953;
        }

        SsoParser nvds = new SsoParser();
        String query = getUserData(token, clientIp);
        // A failed lookup returns lastError, which getUserData's _ssoDump calls set for negative
        // codes; a positive server RESULT leaves it at 0.
        if (query == null) {
            return lastError;
        }
        nvds.setQuery(query);

        // A negative result from the parser's delete gives -952, and nothing is written.
        if (nvds.delete(tagName) < 0) {
            _ssoDump(2, -952, "deleteUserDataTag()"); // debug level 2(Error)
            return -952;
        }
        // An empty remainder calls deleteUserData, which also clears the cache.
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
        // Tag lookup without a client IP.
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
        // Returns one tag's value from the user data, or null when the data or the tag is missing.
        _ssoDump(9, 9, "getUserDataTag() start"); // debug level 9 (trace)
        resetLastError();
        if ((tagName == null) || (tagName.equals(""))) {
            _ssoDump(2, -951, "getUserDataTag()"); // debug level 2(Error)
            return null;
        }

        SsoParser nvds = new SsoParser();
        String query = getUserData(token, clientIp);
        if (query == null) {
            return null;
        }
        nvds.setQuery(query);
        String returnString = nvds.search(tagName);
        if (returnString == null) {
            // A missing tag is logged at level 2, so lastError becomes -950 while the method
            // returns null.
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
        // Tag update without a client IP.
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
        // Reads the current data, adds or replaces one tag, and writes the whole query back with
        // createUserData.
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
            _ssoDump(4, -932, "updateUserDataTag()"); // debug level 4(Warning)
            return -932;
        } else if (tagValue == null) {
            _ssoDump(4, -932, "updateUserDataTag()"); // debug level 4(Warning)
            return -932;
        } else if (clientIp != null) {
            if (clientIp.length() > SsoConst.MAX_IP) {
                _ssoDump(4, -933, "updateUserDataTag()");
                return -933;
            }
        }

        String userData = getUserData(token, clientIp);
        if (userData == null) {
            // getLastError also clears the stored code.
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
            // -2829 alone is let through, and the tag is put into a parser created from the null
            // lookup result.
            if (error != -2829) {
                _ssoDump(2, error, "updateUserDataTag()"); // debug level 2(Error)
                return error;
            }
        }

        SsoParser parser = new SsoParser(userData);
        if (parser.search(tagName) != null) {
            // With overwriteFlag false an existing tag is left alone and -941 is returned without
            // writing.
            if (!overwriteFlag) {
                _ssoDump(2, -941, "updateUserDataTag()"); // debug level 2(Error)
                return -941;
            }
            parser.update(tagName, tagValue);
        } else {
            parser.add(tagName, tagValue);
        }
        // The write is sent with the same clientIp as the read.
        int retValue = createUserData(token, parser.getQuery(), clientIp);
        if (retValue < 0) {
            // The code is createUserData's own return: its server refusals are not logged, so
            // lastError would hold 0 for them.
            int error = retValue;
            // createUserData() 오류코드를 updateUserDataTag() 오류코드로 변환
            switch (error) {
                // createUserData codes are translated: -905 to -938, -906 to -939, -907 to -940.
                // Server codes pass through.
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
        // Service tree without a client IP.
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
        // Returns the reply minus RESULT as a tag query, so every other tag the server sends stays
        // in it.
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
        // serviceID must be non-null, but an empty ID is sent.
        if (serviceID == null) {
            _ssoDump(4, -10002, "getServiceTree()");    // debug level 4(Warning)
            return null;
        }
        if (clientIp != null) {
            if (clientIp.length() > SsoConst.MAX_IP) {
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
        if (returnCode.equals("0")) {
            // Removing RESULT from the reply parser leaves the rest as the result text.
            parser.delete("RESULT");
            String resultMessage = parser.getQuery();
            if (resultMessage == null) {
                _ssoDump(2, -10006, "getServiceTree()");
            }
            return resultMessage;
        }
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
        // Account profile without a client IP.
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
        // Returns the reply without RESULT for the account of serviceID. Unlike getServiceTree, an
        // empty service ID is refused (-10013).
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
            if (clientIp.length() > SsoConst.MAX_IP) {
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
            // Same stripping as getServiceTree: only RESULT is removed.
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
        // Password change without a client IP.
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
        // Changes the password of the token user's account for serviceID; PWD carries the old
        // password and NPWD the new one.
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
        // The passwords are only checked for null; empty strings are sent.
        if (pwd == null) {
            _ssoDump(4, -10024, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10024;
        }
        if (newpwd == null) {
            _ssoDump(4, -10025, "modifyAccountpwd()");   // debug level 4(Warning)
            return -10025;
        }
        if (clientIp != null) {
            if (clientIp.length() > SsoConst.MAX_IP) {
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
        if (returnCode.equals("0")) {
            return 0;
        }
        // A non-numeric RESULT becomes -10029.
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
        // Uses the user ID instead of a token and shares several codes with modifyAccountpwd
        // (-10022, -10023, -10025 to -10029), so a code alone does not tell which call failed.
        _ssoDump(9, 9, "modifyAccountpwd() start");   // debug level 9(trace)
        resetLastError();
        if (userID == null) {
            _ssoDump(4, -10031, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10031;
        }
        if (userID.equals("")) {
            _ssoDump(4, -10032, "modifyAccountpwdInit()");   // debug level 4(Warning)
            return -10032;
        }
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
            if (clientIp.length() > SsoConst.MAX_IP) {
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
        // Account ID change without a client IP.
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
        // Changes the account of serviceID: ID carries the new account user ID and PWD its
        // password.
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
        if (pwd == null) {
            _ssoDump(4, -10046, "modifyAccountID()");   // debug level 4(Warning)
            return -10046;
        }
        if (clientIp != null) {
            if (clientIp.length() > SsoConst.MAX_IP) {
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
        // A non-numeric RESULT becomes -10050.
        int error;
        try {
            error = Integer.parseInt(returnCode);
        } catch (NumberFormatException e) {
            error = -10050;
        }
        _ssoDump(4, error, "modifyAccountID(), returnCode=" + returnCode);
        return error;
    }

	/**
	 * Registers an account without a client IP.
	 */
	public int addAccountProfile(String orgToken, String extServiceID, String extServiceID_ID, String extServiceID_Password)
	{
		return addAccountProfile(orgToken, extServiceID, extServiceID_ID, extServiceID_Password, null);
	}

	/**
	 * Registers an account (ID and password) for service extServiceID under the token's user.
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

		// The IP length counts characters.
		if(hostIP != null && hostIP.length() > SsoConst.MAX_IP)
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
			// A non-numeric RESULT becomes -10070.
			int errorCode;

			try
			{
				errorCode = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				errorCode = -10070;
			}

			_ssoDump(4, errorCode, "addAccountProfile(), returnCode=" + rc);

			return errorCode;
		}
	}

	/**
	 * The third argument lands in the four-argument form's extServiceID_Password parameter and is
	 * sent as PWD.
	 */
	public int deleteAccountProfile(String orgToken, String extServiceID, String extServiceID_ID)
	{
		return deleteAccountProfile(orgToken, extServiceID, extServiceID_ID, null);
	}

	/**
	 * Deletes the token user's account for extServiceID; the fourth argument is an optional client
	 * IP.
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

		if(hostIP != null && hostIP.length() > SsoConst.MAX_IP)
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
			// A non-numeric RESULT becomes -10088.
			int errorCode;

			try
			{
				errorCode = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				errorCode = -10088;
			}

			_ssoDump(4, errorCode, "deleteAccountProfile(), returnCode=" + rc);

			return errorCode;
		}
	}
	
	/**
	 * Reads the usOrgId attribute through getSchemaData.
	 */
	public String getSchemaOrgID(String orgToken)
	{
		return getSchemaData(orgToken, "usOrgId", null);
	}

	/**
	 * Same lookup, with a client IP.
	 */
	public String getSchemaOrgID(String orgToken, String hostIP)
	{
		return getSchemaData(orgToken, "usOrgId", hostIP);
	}

	/**
	 * Attribute lookup without a client IP.
	 */
	public String getSchemaData(String orgToken, String schemaName)
	{
		return getSchemaData(orgToken, schemaName, null);
	}

	/**
	 * Reads one directory attribute for the token's user. A success with no VALUE returns "", so
	 * null always means failure.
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

		if(hostIP != null && hostIP.length() > SsoConst.MAX_IP)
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
			String attrValue = p.search("VALUE");

			if(attrValue == null)
				attrValue = "";

			return attrValue;
		}
		else
		{
			// A non-numeric RESULT becomes -788; refusals return null with the code logged.
			int errorCode;
			
			try
			{
				errorCode = Integer.parseInt(rc);
			}
			catch (NumberFormatException ex)
			{
				errorCode = -788;
			}

			_ssoDump(4, errorCode, "GetSchemaData(), returnCode=" + rc);

			return null;
		}
	}
	
	/**
	 * Adds an SLO_DOMAIN_<domainURL> entry holding the session ID to userData and reissues the
	 * token with it. Returns the new token, or null when userData already contains domainURL or
	 * the reissue fails.
	 */
	private String multiLogout(String token, String domainURL, String domainSessionId)
	{
		_ssoDump(9, 9, "multiLogout() start");
		
		String allValues = (getAllValues() != null) ? getAllValues() : "";
		
		Hashtable allValueTable = null;
		
		_ssoDump(9, 9, "multiLogout().allValues before : " + allValues);
		
		// A plain indexOf over the raw query decides whether the domain is already recorded.
		if(allValues.indexOf(domainURL) <= -1)
		{
			if(!"".equals(allValues))
			{
				// The round trip through the table drops UID and, through resetAllValues, clears
				// token, CLT and lastError before userData is rebuilt.
				allValueTable = getValueUsingHashTable();
				resetAllValues();
			}
			
			if(allValueTable != null)
			{
				putValueUsingHashTable(allValueTable);
			}
		
			// The key keeps the case of domainURL because putValue does not upper-case SLO_DOMAIN
			// names.
			putValue("SLO_DOMAIN_" + domainURL, domainSessionId);
			
			// Uses the token argument, because resetAllValues has just cleared this.token.
			// makeToken stores the result in this.token on success.
			String newTokenVal = makeToken(3, token, "GID_DEMO1");
		
			// Logs the query captured before the change, not the new one.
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
	 * Restores userData from the table saved before the permission lookup, then adds the domain
	 * entry and reissues, like multiLogout.
	 */
	private String multiLogoutPermission(String token, String domainURL, String domainSessionId, Hashtable allValueTable)
	{
		_ssoDump(9, 9, "multiLogoutPermission() start");
		
		// The reset drops the UID-only query left by the permission call, along with token, CLT
		// and lastError.
		resetAllValues();
		
		if(allValueTable != null)
		{
			putValueUsingHashTable(allValueTable);
		}
		
		// The domain test runs on the restored data, so a domain recorded in the original token is
		// not added twice.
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
	 * Collects the SLO_DOMAIN_ entries of a tag query and returns each one without the prefix, as
	 * encoded "domain-sessionId" text.
	 */
	private String[] getSingleLogout(String getAllValue)
	{
		_ssoDump(9, 9, "getSingleLogout() start");
		
		StringTokenizer st = new StringTokenizer(getAllValue, "*");
		String tmpStr = "";
		// Sized to all entries, which is an upper bound; ssoList is then sized to the matches
		// alone.
		String[] tmpStrArr = new String[st.countTokens()];
		String[] ssoList = null;
		int count = 0;
		
		while (st.hasMoreElements()) 
		{
			String so = st.nextToken();
			
			if(so.startsWith("SLO_DOMAIN"))
			{
				tmpStr = tmpStr + so + ",";
			}
		}
		
		st = new StringTokenizer(tmpStr, ",");
		
		while (st.hasMoreElements()) 
		{
			tmpStr = st.nextToken();
			
			// Entries are stored from index 0 upward, so the copy loop below fills ssoList in the
			// same order.
			if(tmpStr.indexOf("SLO_DOMAIN_") > -1)
			{
				tmpStrArr[count] = tmpStr.substring("SLO_DOMAIN_".length());
				count++;
			}
		}
		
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
	 * Each entry must hold "domain-sessionId" in the tag format; it is split at the first '-' (a
	 * '-' inside a name or value is escaped there) and both parts are decoded. An entry without
	 * '-' makes indexOf return -1 and substring throws.
	 */
	public List getSingleLogoutList(String getAllValue)
	{
		// Decodes each "domain-sessionId" piece into an SsoLogout with the domain name and session
		// ID.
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
			
			ssoLogout.setDomainName(SsoParser.decode(logoutArr[i].substring(0, seg)));
			ssoLogout.setDomainSessionId(SsoParser.decode(logoutArr[i].substring(seg+1)));
			logoutList.add(ssoLogout);
		}
		
		return logoutList;
	}
	
	/**
	 * POSTs soapLogoutMsg as UTF-8 XML to domainURL with the session cookie and returns the HTTP
	 * status as text, such as "200". Returns null on a bad URL or an I/O failure.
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
			
			// IDs that start with ASPSESSIONID are sent as the whole cookie text; others are
			// wrapped as JSESSIONID=<id>.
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
			
			// getResponseCode completes the exchange and waits for the status line; the response
			// body is not read.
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
		finally
		{
			// The connection is released on every path, including the early returns from the catch
			// blocks.
			if (conn != null) conn.disconnect();
		}
	}
	
  /**
   * Builds a page whose onLoad submits a hidden POST form to logoutURL, with the token as
   * SISESSION plus the begin URL, begin type and cookie-delete flag. Every value goes through
   * htmlAttribute.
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
   * Same page, with a FAIL_DOMAIN field added.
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
    // & is replaced first so that the entities added afterwards are not escaped twice; a'b becomes
    // a&#39;b.
    return String.valueOf(value)
        .replace("&", "&amp;")
        .replace("<", "&lt;")
        .replace(">", "&gt;")
        .replace("'", "&#39;")
        .replace("\"", "&quot;");
  }
	
	/**
	 * Makes a SISESSION cookie for the domain and path /, living domainHoldTime hours: 8 gives
	 * 28800 seconds. 0 gives max age 0, which per the servlet API deletes the cookie, and a
	 * negative value makes a browser-session cookie.
	 */
	public Cookie makeTokenCookie(String token, int domainHoldTime, String domain)
	{
		_ssoDump(9, 9, "makeTokenCookie() start");

		// A null or empty token gives -20803 and a null or empty domain gives -20804, both
		// returning null.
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
		solviLixCookie.setMaxAge(3600 * domainHoldTime);
		solviLixCookie.setDomain(domain);
		solviLixCookie.setPath("/");
		
		return solviLixCookie;
	}
	
	/**
	 * POSTs an empty body to domainURL and returns the HTTP status. Returns -1 when the URL or the
	 * connection fails, or -20804 for an empty URL.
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
			
			// Opening and closing the output stream without writing sends a POST with an empty
			// body.
			OutputStream outStream = conn.getOutputStream();
			outStream.flush();
			outStream.close();
			
			cResult = conn.getResponseCode();
			
			// The status is printed to standard output regardless of the debug level.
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
   * Sends an AUDIT_LOG entry tied to a token and client IP, with up to five connection attempts.
   * ID and message are trimmed only for the emptiness test and are sent untrimmed.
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

    // hostIP is required here; null gives -282 just like a blank value.
    if(hostIP != null)
    {
        if("".equals(hostIP.trim()))
        {
            _ssoDump(4, -282, "auditLog()");

            return -282;
        }

        if (stringLength(hostIP) > SsoConst.MAX_IP)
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

    // When the byte length exceeds the limit, the text is cut to its first MAX_LOGID or MAX_LOGMSG
    // characters.
    if (stringLength(auditLogID) > SsoConst.MAX_LOGID)
        auditLogID = auditLogID.substring(0, SsoConst.MAX_LOGID);

    if (stringLength(auditLogMessage) > SsoConst.MAX_LOGMSG)
        auditLogMessage = auditLogMessage.substring(0, SsoConst.MAX_LOGMSG);

    SsoParser p = new SsoParser();

    p.add("CMD", "AUDIT_LOG");
    p.add("TOK", sessionToken);
    p.add("CIP", hostIP);
    p.add("LOGID", auditLogID);
    p.add("LOGMSG", auditLogMessage);

    String send = p.getQuery();

    String receive = null;
    int counter = 0;

    // Each attempt opens a new connection, and the first non-null reply ends the loop.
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

    String returnCode = getValue(receive, "RESULT");

    if(returnCode == null) {
        _ssoDump(2, -286, "auditLog()");

        return -286;
    }

    if(returnCode.equals("0")) {
        return 0;
    } else {
        int _returnCode;

        // A non-numeric RESULT becomes -287.
        try {
            _returnCode = Integer.parseInt(returnCode);
        } catch (NumberFormatException ex) {
          _returnCode = -287;
        }

        _ssoDump(4, _returnCode, "auditLog(), returnCode=" + returnCode);

        return _returnCode;
    }
  }

	/**
	 * Module설정, 에러코드 확인 메소드
	 * @param errorCode - int
	 * @return boolean
	 */
	public boolean isEmergency(int errorCode) {
		// Returns true when errorCode is in the built-in list or in the configured ';'-separated
		// list, such as "-3200;-3201".
		_ssoDump(9, 9, "isEmergency() start");
		
		int[] emergencyErrorCode = {
			-101, -102, -103, -104, -105, -106, -107, -108, -109, -110, -111, -112, -113, -114,
			-115, -222, -223, -224, -225, -226, -227, -302, -303, -304, -305, -312, -313, -314, -315, -321, -322,
			-323, -324, -331, -332, -333, -334, -335, -341, -342, -408, -409, -411, -427, -428, -430, -444, -445,
			-448, -505, -506, -508, -524, -525, -526, -606, -607, -608, -615, -616, -617, -634, -635, -636, -647,
			-648, -649, -665, -666, -667, -673, -674, -675, -708, -709, -710, -727, -728, -729, -747, -748, -753,
			-754, -769, -770, -771, -905, -907, -914, -915, -916, -923, -924, -926, -934, -937, -938, -10004,
			-10005, -10006, -10007, -10015, -10018, -10027, -10029, -10048, -10050, -10068, -10070, -10086, -10088,
			-20706, -20707, -20716, -20717, -20726, -20727, -1001, -1002, -1004, -1032, -1033, -1040, -1041, -1050,
			-1051, -1057, -1150, -1153, -1155, -1157, -1158, -1159, -1160, -1171, -1172, -1175, -1176, -1177, -1178,
			-1250, -1251, -1252, -2001, -2004, -2006, -2315, -2900, -2903, -2908, -2910, -2913, -2915, -2916, -2917,
			-2975, -2976, -2977, -2978, -2979, -2980, -2981, -2982, -2983, -2984, -2985, -2987, -2989, -2990, -2991,
			-2992, -2993, -2994, -2995, -2996, -2998, -2999, -3012, -3021, -3022, -3023, -3030, -3047, -3102
		};
		
		int[] configEmergencyErrorCode = null;
		
		boolean checkResult = false;
		// A linear search; the first match ends it.
		for(int i = 0; i < emergencyErrorCode.length; i++) {
			
			if(emergencyErrorCode[i] == errorCode) {
				checkResult = true;
				break;
			}
		}
		
		// The configured list is parsed again on every call that finds no match in the built-in
		// list.
		if(!(checkResult) && config.getEmergencyErrorCode() != null  && !"".equals(config.getEmergencyErrorCode())) {
			StringTokenizer emergencyErrorCodeTokenizer = new StringTokenizer(config.getEmergencyErrorCode(), ";");
			
			configEmergencyErrorCode = new int[emergencyErrorCodeTokenizer.countTokens()];
			
			int cnt = 0;
			while(emergencyErrorCodeTokenizer.hasMoreElements()) {
				configEmergencyErrorCode[cnt] = Integer.parseInt(emergencyErrorCodeTokenizer.nextToken());
				
				cnt++;
			}
			
			if(configEmergencyErrorCode.length > 0) {
				for(int i = 0; i < configEmergencyErrorCode.length; i++) {
					if(configEmergencyErrorCode[i] == errorCode) {
						checkResult = true;
						return checkResult;
					}
				}
			}
		}
		return checkResult;
	}
	
	/**
	 * Resource Profile 요청 메소드
	 * @param srdn				String
	 * @param token				String
	 * @param clientIP			String
	 * @return					NULL, Resource Profile 문자열
	 */
	public String getResourceProfile(String srdn, String token, String clientIP) {
		// Returns the PROFILE of resource srdn for the token. Returns null when it is empty or
		// missing, or on any error. A token is required (-20864) and an IP is optional.
		_ssoDump(9, 9, "getResourceProfile() start");
		resetLastError();
		int errorCode;
		
		if (srdn == null) {
			_ssoDump(4, -20860, "getResourceProfile()");
			return null;
		} else if (srdn.equals("")) {
			_ssoDump(4, -20861, "getResourceProfile()");
			return null;
		} else if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20862, "getResourceProfile()");
				return null;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20863, "getResourceProfile()");
				return null;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20865, "getResourceProfile()");
					return null;
				} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
					_ssoDump(4, -20866, "getResourceProfile()");
					return null;
				}
			}
		} else {
			_ssoDump(4, -20864, "getResourceProfile()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "AUTH_RESOURCE_PROFILE");
		parser.add("SRDN", srdn);
		// A token of the form "tok@dsd" is sent as TOK plus DSD, and a token with no "@" is sent
		// as TOK only. Any other shape fails with -20862 before anything is sent.
		String[] tmpToken = token.split("@");
		if (tmpToken.length == 2) {
			parser.add("TOK", tmpToken[0]);
			parser.add("DSD", tmpToken[1]);
		} else if (tmpToken.length == 1) {
			parser.add("TOK", tmpToken[0]);
		} else {
			_ssoDump(4, -20862, "getResourceProfile()");
			return null;
		}
		if (clientIP != null) {
			parser.add("CIP", clientIP);
		}
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20869, "getResourceProfile()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20867, "getResourceProfile()");
			return null;
		}
		
		try {
			errorCode = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			errorCode = -20868;
		}
		
		// Positive codes, including 3, fall through to reading PROFILE.
		if (errorCode < 0) {
			_ssoDump(4, errorCode, "getResourceProfile(), returnCode="+returnCode);
			return null;
		}
		
		String profile = getValue(receive, "PROFILE");
		if (profile != null && profile.length() > 0) {
			return profile;
		} else {
			return null;
		}
	}
	/**
	 * 그룹 정보 요청 메소드
	 * @param groupId
	 */
	public String getGroupMember(String groupId) {
		// Lists the members of groupId from RESULTMSG, with its final separator character removed.
		_ssoDump(9, 9, "getGroupMember() start");
		resetLastError();
		int errorCode;
		
		// The emptiness test comes before trimming, so an all-blank ID is sent as an empty string.
		if (groupId != null && !"".equals(groupId)) {
			groupId = groupId.trim();
		}
		else {
			_ssoDump(4, -20871, "getGroupMember()");
			return null;
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_GROUP_MEMBER");
		parser.add("GROUPID", groupId);
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20873, "getGroupMember()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20874, "getGroupMember()");
			return null;
		}
		
		// A non-numeric RESULT is logged as -20875.
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20875;
			}
				
			_ssoDump(4, errorCode, "getGroupMember(), returnCode="+returnCode);
			return null;
		}
		
		String userList = getValue(receive, "RESULTMSG");
		if (userList == null) {
			_ssoDump(2, -20876);
			return null;
		}
		
		// 마지막 구분자 제거 (an empty list has none)
		if (userList.length() > 0) userList = userList.substring(0,userList.length()-1);
		
		return userList;
		
	}
	/**
	 * 롤 정보 요청 메소드
	 * @param roleFid
	 */
	public String getRoleMember(String roleFid) {
		// Lists the members of role roleFid from RESULTMSG, with its final separator character
		// removed.
		_ssoDump(9, 9, "getRoleMember() start");
		resetLastError();
		int errorCode;
		
		// As in getGroupMember, a blank ID passes the test and is sent trimmed to empty.
		if (roleFid != null && !"".equals(roleFid)) {
			roleFid = roleFid.trim();
		}
		else {
			_ssoDump(4, -20872, "getRoleMember()");
			return null;
		}
		
		SsoParser parser = new SsoParser();
		parser.add("CMD", "GET_ROLE_MEMBER");
		parser.add("ROLEFID", roleFid);
		
		String receive = _ssoExecute(parser.getQuery());
		if (receive == null) {
			_ssoDump(2, -20873, "getRoleMember()");
			return null;
		}
		
		String returnCode = getValue(receive, "RESULT");
		if (returnCode == null) {
			_ssoDump(2, -20874, "getRoleMember()");
			return null;
		}
		
		if (!returnCode.equals("0")) {
			try {
				errorCode = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				errorCode = -20875;
			}
				
			_ssoDump(4, errorCode, "getRoleMember(), returnCode="+returnCode);
			return null;
		}
		
		String userList = getValue(receive, "RESULTMSG");
		if (userList == null) {
			_ssoDump(2, -20876);
			return null;
		}
		
		// 마지막 구분자 제거 (an empty list has none)
		if (userList.length() > 0) userList = userList.substring(0,userList.length()-1);
		
		return userList;
	}
	
	/**
	 * DN으로 UserID목록을 리턴
	 * @param dn
	 */
	public List getUserIDListEx(String dn) {
		// Database lookup of the user IDs bound to a DN. It needs a configured database connection
		// (-20904) and reports DAO exceptions as -20903.
		_ssoDump(9, 9, "getUserIDListEx() start");
		resetLastError();
		
		if (dn == null) {
			_ssoDump(4, -20901, "getUserIDListEx()");
			return null;
		} else if(dn.equals("")) {
			_ssoDump(4, -20902, "getUserIDListEx()");
			return null;
		} 
		
		List userList = null;
		
		if (config.getDBConnection()) {
			try {
				SsoDAO ssoDao = new SsoDAO(config);
				userList = ssoDao.getUserIDList(dn);
			} catch (Exception e) {
				_ssoDump(4, -20903, "getUserIDListEx()");
				return null;
			}
		} else {
			_ssoDump(4, -20904, "getUserIDListEx()");
			return null;
		}

		return userList;
	}
	/**
	 * UserDN 정보 추가 메소드(userID기반)
	 * @param userID
	 * @param dn
	 */
	public int addUserDNEx(String userID, String dn) {
		// Adds a DN for userID in the database after dnCheck confirms it is not already recorded
		// (-20919 otherwise).
		_ssoDump(9, 9, "addUserDNEx() start");
		resetLastError();
		
		if (userID == null) {
			_ssoDump(4, -20922, "addUserDNEx()");
			return -20922;
		} else if(userID.equals("")) {
			_ssoDump(4, -20923, "addUserDNEx()");
			return -20923;
		} else if (stringLength(userID) > SsoConst.MAX_USERID) {
			_ssoDump(4, -20924, "addUserDNEx()");
			return -20924;
		} else if (dn == null) {
			_ssoDump(4, -20916, "addUserDNEx()");
			return -20916;
		} else if(dn.equals("")) {
			_ssoDump(4, -20917, "addUserDNEx()");
			return -20917;
		} 
		
		if (config.getDBConnection()) {
			try {
				Map map = new HashMap();
				map.put("userId",userID);
				map.put("dn", dn);
				SsoDAO ssoDao = new SsoDAO(config);
				
				// Any DAO exception, including a NullPointerException from unboxing a null
				// Boolean, is caught below as -20920.
				Boolean isDn = ssoDao.dnCheck(map);
				if (isDn) {
					_ssoDump(4, -20919, "addUserDNEx()");
					return -20919;
				}
				
				ssoDao.addUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20920, "addUserDNEx()");
				return -20920;
			}
		} else {
			_ssoDump(4, -20921, "addUserDNEx()");
			return -20921;
		}
		
		return 0;
	}	
	/**
	 * UserDN 정보 추가 메소드(token기반)
	 * @param token
	 * @param clientIP
	 * @param dn
	 */
	public int addUserDNEx(String token, String clientIP, String dn) {
		// Same insert, but the user ID is the UID from the verified token. A negative verifyToken
		// code is returned as it is.
		_ssoDump(9, 9, "addUserDNEx() start");
		resetLastError();
		
		if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20911, "addUserDNEx()");
				return -20911;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20912, "addUserDNEx()");
				return -20912;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20914, "addUserDNEx()");
					return -20914;
				} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
					_ssoDump(4, -20915, "addUserDNEx()");
					return -20915;
				}
			}
			if (dn == null) {
				_ssoDump(4, -20916, "addUserDNEx()");
				return -20916;
			} else if(dn.equals("")) {
				_ssoDump(4, -20917, "addUserDNEx()");
				return -20917;
			} 
		} else {
			_ssoDump(4, -20913, "addUserDNEx()");
			return -20913;
		}
		if (config.getDBConnection()) {
			try {
				// verifyToken fills userData, from which the UID is read; a positive code leaves
				// userData empty and leads to -20918.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return nResult;
				}
				String userId = getValue(userData, "UID");
				if(SsoUtil.isEmpty(userId)){
					_ssoDump(4, -20918, "addUserDNEx()");
					return -20918;
				}
				Map map = new HashMap();
				map.put("userId",userId);
				map.put("dn", dn);
				SsoDAO ssoDao = new SsoDAO(config);
				
				Boolean isDn = ssoDao.dnCheck(map);
				if (isDn) {
					_ssoDump(4, -20919, "addUserDNEx()");
					return -20919;
				}
				
				ssoDao.addUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20920, "addUserDNEx()");
				return -20920;
			}
		} else {
			_ssoDump(4, -20921, "addUserDNEx()");
			return -20921;
		}
		
		return 0;
	}
	/**
	 * UserDN 정보 삭제 메소드(userID기반)
	 * @param userID
	 * @param dn
	 */
	public int deleteUserDNEx(String userID, String dn) {
		// Deletes a DN from the database only when dnCheck finds it (-20939 otherwise).
		_ssoDump(9, 9, "deleteUserDNEx() start");
		resetLastError();
		
		if (userID == null) {
			_ssoDump(4, -20942, "deleteUserDNEx()");
			return -20942;
		} else if(userID.equals("")) {
			_ssoDump(4, -20943, "deleteUserDNEx()");
			return -20943;
		} else if (stringLength(userID) > SsoConst.MAX_USERID) {
			_ssoDump(4, -20944, "deleteUserDNEx()");
			return -20944;
		} else if (dn == null) {
			_ssoDump(4, -20936, "deleteUserDNEx()");
			return -20936;
		} else if(dn.equals("")) {
			_ssoDump(4, -20937, "deleteUserDNEx()");
			return -20937;
		} 
			
		if (config.getDBConnection()) {
			try {
				Map map = new HashMap();
				map.put("userId",userID);
				map.put("dn", dn);

				SsoDAO ssoDao = new SsoDAO(config);
				Boolean isDn = ssoDao.dnCheck(map);
				if (!isDn) {
					_ssoDump(4, -20939, "deleteUserDNEx()");
					return -20939;
				}

				ssoDao.deleteUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20940, "deleteUserDNEx()");
				return -20940;
			}
		} else {
			_ssoDump(4, -20941, "deleteUserDNEx()");
			return -20941;
		}
		
		return 0;
	}
	/**
	 * UserDN 정보 삭제 메소드(token기반)
	 * @param token
	 * @param clientIP
	 * @param dn
	 */
	public int deleteUserDNEx(String token, String clientIP, String dn) {
		// Same delete, with the user ID taken from the verified token's UID.
		_ssoDump(9, 9, "deleteUserDNEx() start");
		resetLastError();
		
		if (token != null) {
			if (token.equals(""))	{
				_ssoDump(4, -20931, "deleteUserDNEx()");
				return -20931;
			} else if (stringLength(token) > SsoConst.MAX_TOKEN) {
				_ssoDump(4, -20932, "deleteUserDNEx()");
				return -20932;
			} else if (clientIP != null) {
				if (clientIP.equals("")) {
					_ssoDump(4, -20934, "deleteUserDNEx()");
					return -20934;
				} else if (stringLength(clientIP) > SsoConst.MAX_IP) {
					_ssoDump(4, -20935, "deleteUserDNEx()");
					return -20935;
				}
			}
			if (dn == null) {
				_ssoDump(4, -20936, "deleteUserDNEx()");
				return -20936;
			} else if(dn.equals("")) {
				_ssoDump(4, -20937, "deleteUserDNEx()");
				return -20937;
			} 
		} else {
			_ssoDump(4, -20933, "deleteUserDNEx()");
			return -20933;
		}		
		if (config.getDBConnection()) {
			try {
				// A negative verification code is returned directly; the lastError it set is kept.
				int nResult = verifyToken(token, clientIP);
				if (nResult < 0) {
					return nResult;
				}
				String userId = getValue(userData, "UID");
				if(SsoUtil.isEmpty(userId)){
					_ssoDump(4, -20938, "deleteUserDNEx()");
					return -20938;
				}
				Map map = new HashMap();
				map.put("userId",userId);
				map.put("dn", dn);

				SsoDAO ssoDao = new SsoDAO(config);
				Boolean isDn = ssoDao.dnCheck(map);
				if (!isDn) {
					_ssoDump(4, -20939, "deleteUserDNEx()");
					return -20939;
				}

				ssoDao.deleteUserDN(map);
			} catch (Exception e) {
				_ssoDump(4, -20940, "deleteUserDNEx()");
				return -20940;
			}
		} else {
			_ssoDump(4, -20941, "deleteUserDNEx()");
			return -20941;
		}
		
		return 0;
	}
	/**
	 * 서비스 리스트 정렬
	 * @param serviceList
	 */
	public String SortList(String serviceList) {
		// Reorders the entries of a service list by their text. It reads NUM, cuts the string into
		// NUM pieces that start at each "ID-" (the last ends at "NUM-"), sorts them, and appends
		// the NUM part.
		SsoParser nvds = new SsoParser(serviceList);
		
		String sNum = nvds.search("NUM");
		int num = Integer.parseInt(sNum);
		
		// A count of 0 returns the input unchanged.
		if (num == 0) {
			return serviceList;
		}
		
		String[] tempArray = new String[num];
		
		int startidx;
		startidx = serviceList.indexOf("NUM-");
		// Keeps the NUM part, from "NUM-" to the end, to append after the sorted entries.
		String tmp = serviceList.substring (startidx, serviceList.length());
		
		startidx = 0;
		int i;
		for (i = 0; i < num; i++) {
			int endidx;
			if (i == num-1) {
				endidx = serviceList.indexOf("NUM-");
			} else {
				// Searching from startidx+3 skips the "ID-" that starts the current piece.
				endidx = serviceList.indexOf("ID-",startidx+3);
			}
			tempArray[i] = serviceList.substring(startidx,endidx);
			startidx = endidx;
		}
		
		// The order is by string, not by number, so a piece starting "ID-10" sorts before one
		// starting "ID-9".
		Arrays.sort(tempArray);
		
		StringBuffer result = new StringBuffer();
		for (i = 0; i < num; i++) {
			result.append(tempArray[i]);
		}
		result.append(tmp);
		return result.toString();
	}

	/**
	 * SSO 객체를 보유한 device 객체 리턴 메소드 
	 * @return the device
	 */
	public SsoDevice getDevice() {
		// Returns the device object set in the constructor or by setDevice.
		return device;
	}
	/**
	 * SSO 객체를 보유할 device 객체를 설정하는 메소드
	 * @param device
	 */
	public void setDevice(SsoDevice device) {
		// Replaces the device object; nothing else in this class reads it.
		this.device = device;
	}
}
