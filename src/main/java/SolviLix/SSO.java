package SolviLix;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.net.Socket;

public class SSO {
	private SsoConfig config;
	private SsoDevice device;
	private int lastError = 0;
	private String lastErrorMsg = null;
	private String token;
	private String userData;
	private String CLT;
	private String apiKey;
	private String sessionUserData;

	private Socket socket = null;
	private BufferedReader in = null;
	private OutputStream out = null;
	private String sendCharsetName = "euc-kr";
	private String receiveCharsetName = "euc-kr";

	public static final String version = "5.0.02";

	/**
	 * This constructor takes the API key from SsoConfig, whereas the other constructors take it
	 * from the caller.
	 */
	public SSO() {
		this.config = new SsoConfig();
		this.device = new SsoDevice(this.config);
		this.CLT = null;
		this.apiKey = this.config.getApiKey();
		this.sessionUserData = null;

		_ssoDump(6, 6, "SSO Java API " + getVersion());
	}

	public SSO(String apiKey) {
		this.config = new SsoConfig();
		this.device = new SsoDevice(this.config);
		this.CLT = null;
		this.apiKey = apiKey;
		this.sessionUserData = null;
		_ssoDump(6, 6, "SSO Java API " + getVersion());
	}

	public SSO(int portNumber, String apiKey) {
		this(apiKey);
		// Ports outside 1 to 65535 are ignored without notice, and the configured port stays in
		// force.
		if ((portNumber > 0) && (portNumber < 65536))
			this.config.setPortNumber(portNumber);
	}

	public SSO(String apiKey, int portNumber) {
		this(apiKey);
		if ((portNumber > 0) && (portNumber < 65536))
			this.config.setPortNumber(portNumber);
	}

	/**
	 * Sends one log line to the SSO agent. It returns 0 on success, a negative local code for bad
	 * input or no reply, or the agent's own RESULT code parsed as an int (-226 when that is not
	 * numeric).
	 */
	public int log(String logID, String logMsg) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "log() start");
		_ssoDump(6, 6, "log(), " + logID + "-" + logMsg);

		resetLastError();

		if (logID == null) {
			_ssoDump(4, -221, "log()");
			return -221;
		}

		if (logMsg == null) {
			_ssoDump(4, -223, "log()");
			return -223;
		}

		// The trim happens after the null checks and before the empty checks, so a string of only
		// spaces is reported as empty (-222 or -224), not as missing.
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

		// Over-long values are cut rather than rejected: the ID keeps its first 16 characters and
		// the message its first 80. The cut uses substring on characters, while the test uses
		// stringLength, so the two can measure differently.
		if (stringLength(logID) > 16) {
			logID = logID.substring(0, 16);
		}

		if (stringLength(logMsg) > 80) {
			logMsg = logMsg.substring(0, 80);
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "LOG");
		parser.add("LOGID", logID);
		parser.add("LOGMSG", logMsg);
		query = parser.getQuery();

		// Up to five attempts are made because a null reply from _ssoExecute counts as a failed
		// round trip; only after all five return null does log() give up with -227.
		for (int i = 0; i < 5; i++) {
			response = _ssoExecute(query);
			if (response != null)
				break;
		}
		if (response == null) {
			_ssoDump(2, -227, "log()");
			return -227;
		}
		returnCode = getValue(response, "RESULT");

		if (returnCode == null) {
			_ssoDump(2, -225, "log()");
			return -225;
		}

		if (returnCode.equals("0")) {
			return 0;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -226;
		}

		_ssoDump(4, returnCodeInt, "log(), returnCode=" + returnCode);

		return returnCodeInt;
	}

	public String enc(String data, String pwd) {
		return encEx(data, pwd, 111, 101);
	}

	public String enc(String data, String pwd, int encodeType) {
		return encEx(data, pwd, 111, encodeType);
	}

	public String encEx(String data, String pwd, int algorithmType) {
		return encEx(data, pwd, algorithmType, 101);
	}

	/**
	 * Asks the agent to encrypt data with pwd. An unknown algorithmType falls back to SEED and an
	 * unknown encodeType sends ENCODE_DEFAULT. On any failure the result is null and the reason
	 * goes only to _ssoDump, so callers see null whatever the cause.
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

		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -302, "encEx()");
			return null;
		}
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -304, "encEx()");
			}
			// A RESULT of 0 with no RESULTMSG still ends here, so null is returned after the -304
			// dump.
			return resultMessage;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -303;
		}

		_ssoDump(4, returnCodeInt, "encEx(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Unlike encEx, no algorithm or encoding is sent, so the agent has to work these out from the
	 * data or its own defaults.
	 */
	public String dec(String data, String pwd) {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultMessage = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "dec() start");
		resetLastError();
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

		parser.setQuery(response);
		returnCode = parser.search("RESULT");
		if (returnCode == null) {
			_ssoDump(2, -312, "dec()");
			return null;
		}
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -314, "dec()");
			}
			return resultMessage;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -313;
		}

		_ssoDump(4, returnCodeInt, "dec(), returnCode=" + returnCode);

		return null;
	}

	public String hash(String data) {
		return hashEx(data, 121, 101);
	}

	public String hash(String data, int encodeType) {
		return hashEx(data, 121, encodeType);
	}

	public String hashEx(String data, int algorithmType) {
		return hashEx(data, algorithmType, 101);
	}

	/**
	 * Unknown algorithmType values fall back to SHA1, just as encEx falls back to SEED.
	 */
	public String hashEx(String data, int algorithmType, int encodeType) {
		String query = null;
		String response = null;
		String returnCode = null;
		String resultMessage = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "hashEx() or hash() start");
		resetLastError();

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
		if (returnCode.equals("0")) {
			resultMessage = parser.search("RESULTMSG");
			if (resultMessage == null) {
				_ssoDump(2, -323, "hashEx()");
			}
			return resultMessage;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -322;
		}

		_ssoDump(4, returnCodeInt, "dec(), returnCode=" + returnCode);

		return null;
	}

	/**
	 * Because the random value and the error codes share one int, a negative return such as -335
	 * cannot be told apart from a random number that happens to be negative.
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
			try {
				resultMessageInt = Integer.parseInt(resultString);
			} catch (NumberFormatException e) {
				// A non-numeric RESULTMSG is returned as -334, which looks like any other returned
				// value.
				resultMessageInt = -334;
				_ssoDump(2, resultMessageInt, "rand(), RESULTMSG=" + resultMessageInt);
			}
			return resultMessageInt;
		}

		try {
			returnCodeInt = Integer.parseInt(returnCode);
		} catch (NumberFormatException e) {
			returnCodeInt = -332;
		}

		_ssoDump(4, returnCodeInt, "rand(), returnCode=" + returnCode);

		return returnCodeInt;
	}

	public String randEx(int size, int encodeType) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;
		String resultMessage = null;

		_ssoDump(9, 9, "randEx() start");
		resetLastError();

		// Zero and negative sizes are refused before any request is sent.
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

	public String makeSimpleToken(String userID) {
		return makeSimpleToken(userID, null);
	}

	public String makeSimpleToken(String userID, String clientIP) {
		if (this.config != null) {
			String version = this.config.getTokenVersion();
			String targetServerID = this.config.getServerID();
			return makeSimpleToken(version, userID, targetServerID, clientIP);
		}
		return null;
	}

	public String makeSimpleToken(int version, String userID, String targetServerID) {
		return makeSimpleToken(version, userID, targetServerID, null);
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the configured token version is null or
	 * not numeric; nothing here catches it.
	 */
	public String makeSimpleToken(String version, String userID, String targetServerID, String clientIP) {
		return makeSimpleToken(Integer.parseInt(version), userID, targetServerID, clientIP);
	}

	public String makeSimpleToken(int version, String userID, String targetServerID, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;
		String sToken = null;

		_ssoDump(9, 9, "makeSimpleToken() start");

		resetLastError();

		// Works only once per instance: once a token is held, later calls fail with -406 until
		// makeToken or verifyToken replaces or clears this.token.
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

		// Accepted versions are 1, 2, 3, 21, 22 and 23; anything else gives -403 before any
		// request is sent.
		if ((version != 1) && (version != 2) && (version != 3) && (version != 21) && (version != 22) && (version != 23)) {
			_ssoDump(4, -403, "makeSimpleToken()");
			return null;
		}

		if (stringLength(targetServerID) > 30) {
			_ssoDump(4, -404, "makeSimpleToken()");
			return null;
		}

		// 15 characters is the longest dotted IPv4 text, for example 255.255.255.255.
		if ((clientIP != null) && (clientIP.length() > 15)) {
			_ssoDump(4, -405, "makeSimpleToken()");
			return null;
		}

		// The UID is written into userData before the request is sent, so it stays there even when
		// token creation fails.
		this.userData = putValue(this.userData, "UID", userID);

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");

		parser.add("VER", Integer.toString(version));

		parser.add("TO", targetServerID);

		parser.add("APIKEY", this.apiKey);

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

		sToken = getValue(response, "TOK");
		if (sToken == null) {
			_ssoDump(2, -410, "makeSimpleToken()");
			return null;
		}

		this.token = sToken;

		return this.token;
	}

	public String makeToken() {
		return makeToken(getToken(), null);
	}

	public String makeToken(String sessionToken) {
		return makeToken(sessionToken, null);
	}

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

	public String makeToken(int version, String sessionToken, String targetServerID, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;
		String sTokValue = null;

		_ssoDump(9, 9, "makeToken() start");

		resetLastError();

		// The old token is cleared first, so any failure below leaves getToken() returning null
		// rather than a stale token.
		this.token = null;

		if (sessionToken == null) {
			_ssoDump(4, -421, "makeToken()");
			return null;
		}

		if (targetServerID == null) {
			_ssoDump(4, -422, "makeToken()");
			return null;
		}

		if ((version != 1) && (version != 2) && (version != 3) && (version != 21) && (version != 22) && (version != 23)) {
			_ssoDump(4, -423, "makeToken()");
			return null;
		}

		if (stringLength(targetServerID) > 30) {
			_ssoDump(4, -424, "makeToken()");
			return null;
		}

		if ((clientIP != null) && (clientIP.length() > 15)) {
			_ssoDump(4, -425, "makeToken()");
			return null;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_CREATE");

		parser.add("VER", Integer.toString(version));

		parser.add("TO", targetServerID);

		parser.add("SESSIONTOKEN", sessionToken);

		parser.add("APIKEY", this.apiKey);
		// TOKENDATA goes out only when userData is set, for example by verifyToken or by an
		// earlier putValue.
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

		sTokValue = getValue(response, "TOK");
		// The token is stored before the null check, so a reply without TOK also leaves this.token
		// null.
		this.token = sTokValue;
		if (this.token == null) {
			_ssoDump(2, -429, "makeToken()");
			return null;
		}

		return this.token;
	}

	/**
	 * The trimmed secId is stored as SEC_ID before the four-argument makeToken builds its request.
	 * An all-blank secId passes the empty check here and is stored as an empty value after
	 * trimming.
	 */
	public String makeToken(int version, String sessionToken, String targetServerID, String clientIP, String secId) {
		_ssoDump(9, 9, "makeToken() start");

		if ((secId == null) || ("".equals(secId))) {
			_ssoDump(4, -433, "makeToken()");
			return null;
		}

		// The return value of putValue is not kept here. The overload that makeSimpleToken uses
		// returns the updated string, so this call is trusted to update the held data itself.
		putValue("SEC_ID", secId.trim());

		return makeToken(version, sessionToken, targetServerID, clientIP);
	}

	public int verifyToken(String token) {
		return verifyToken(token, null);
	}

	public int verifyToken(String token, String clientIP) {
		String query = null;
		String response = null;
		String returnCode = null;
		int returnCodeInt = 0;

		_ssoDump(9, 9, "verifyToken() start");

		resetLastError();

		// Only the text before the first '@' is verified. When token is null the token already
		// held by this instance is checked instead.
		if (token != null) {
			String[] tokenList = token.split("@");
			// split on "@" throws ArrayIndexOutOfBoundsException for input made only of '@'
			// characters, because trailing empty strings are dropped and the array comes back
			// empty.
			this.token = tokenList[0];
		}

		// userData is cleared on every call, so a failed check leaves no data from an earlier
		// token.
		this.userData = null;

		if (this.token == null) {
			_ssoDump(4, -441, "verifyToken()");
			return -441;
		}

		if (this.token.equals("")) {
			_ssoDump(4, -442, "verifyToken()");
			return -442;
		}

		if (stringLength(this.token) > 4096) {
			_ssoDump(4, -443, "verifyToken()");
			return -443;
		}

		SsoParser parser = new SsoParser();
		parser.add("CMD", "TOK_VERIFY");
		parser.add("TOK", this.token);

		// An over-long clientIP is dropped without notice here, while the makeToken methods reject
		// it with an error code.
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

		if (!returnCode.equals("0")) {
			try {
				returnCodeInt = Integer.parseInt(returnCode);
			} catch (NumberFormatException e) {
				returnCodeInt = -445;
			}
			_ssoDump(4, returnCodeInt, "verifyToken(), returnCode=" + returnCode);
			return returnCodeInt;
		}

		this.userData = getValue(response, "TOKENDATA");
		this.CLT = getValue(response, "CLT");
		// When the agent sends a TOK back, it replaces the held token.
		if (getValue(response, "TOK") != null) {
			this.token = getValue(response, "TOK");
		}

		// A missing TOKENDATA or CLT is only logged at level 6; the token still counts as valid
		// and 0 is returned.
		if (this.userData == null)
			_ssoDump(6, -446, "verifyToken()");
		else if (this.CLT == null) {
			_ssoDump(6, -447, "verifyToken()");
		}

		return 0;
	}
}
