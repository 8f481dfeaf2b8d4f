/*
 * SsoServerStub: a stand-in for the SSO agent server, for trying and testing the SSO Java API of
 * this project. It is not the real agent. It speaks the agent's line protocol as SSO._ssoExecute
 * does (a greeting line, a length line, the request in the tag format, a length line, the reply),
 * and answers every command from the policy file it loaded at start and from what earlier
 * requests stored, all in memory.
 *
 *     java stubs/SsoServerStub.java <port> stubs/policy.conf
 *
 * A command is a static method named as the CMD tag; it reads the request's tags and adds the
 * reply's tags. Every reply has RESULT: 0 on success, a code of the table below on failure.
 */
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SsoServerStub {

	// Result codes (policy-server band -2000..-3000)
	static final int OK = 0;
	static final int E_REQUEST_INVALID = -2001;
	static final int E_UNKNOWN_COMMAND = -2002;
	static final int E_CRYPTO_REQUEST = -2101; // CS_*: ALG, TYPE or SIZE not one the client sends
	static final int E_CRYPTO_FAILED = -2102; // CS_DEC: not a CS_ENC ciphertext, or another PWD
	static final int E_TOKEN_INVALID = -2401; // unknown token, or its session has ended
	static final int E_TOKEN_CIP = -2402; // token made for another client IP
	static final int E_NO_APIKEY = -2403;
	static final int E_USER_UNKNOWN = -2410;
	static final int E_USER_EXISTS = -2411;
	static final int E_USER_LOCKED = -2420;
	static final int E_USER_DISABLED = -2421;
	static final int E_WRONG_PASSWORD = -2434; // with PWDRETRYCOUNT
	static final int E_DUPLICATE_LOGIN = -2919; // with LLIP and LLT of the open session
	static final int NO_PERMISSION = 3;            // AUTH_PERMISSION*: nothing granted (not an error)
	static final int E_NO_USER_DATA = -2829;       // GET/DELETE_USER_DATA: none stored for the user
	static final int E_NOT_FOUND = -2852;          // no such resource, group, role, account or attribute
	static final int E_NOT_USER_ROLE = -2853;      // SET_DSD_ROLE_LIST: a DSD role is not one of the user's
	static final int E_ACCOUNT_EXISTS = -2854;     // ADD_ACC_PROFILE: the user has an account at that service
	static final int E_ACCOUNT_PWD = -2855;        // the service account's password does not match PWD

	static final Charset EUC_KR = Charset.forName("EUC-KR");

	/** Columns of each kind of policy record; the last column takes the rest of the line. */
	static final Map<String, String[]> COLUMNS = new HashMap<>();
	static {
		COLUMNS.put("user", new String[] {"ID", "PWD", "NAME", "OUS", "EMAIL", "RRN", "PUBLICDN", "PRIVATEDN", "PROFILE"});
		COLUMNS.put("group", new String[] {"ID", "NAME"});
		COLUMNS.put("role", new String[] {"ID", "MEMBERS"});
		COLUMNS.put("resource", new String[] {"ID", "PARENT", "SRDN", "NAME", "TYPE", "PROFILE"});
		COLUMNS.put("grant", new String[] {"RSCID", "KIND", "SUBJECT", "PERMISSION"});
		COLUMNS.put("account", new String[] {"SID", "UID", "ID", "PWD"});
	}

	/** The policy: for each kind its records, a record being its columns by name ("-" in the file is ""). */
	static final Map<String, List<Map<String, String>>> policy = new HashMap<>();

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: java stubs/SsoServerStub.java <port> <policy file>");
			System.exit(2);
		}
		loadPolicy(args[1]);
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]));
		System.out.println("SSO agent stand-in listening on port " + server.getLocalPort());
		while (true) {
			Socket socket = server.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static void loadPolicy(String fileName) throws Exception {
		for (String kind : COLUMNS.keySet()) policy.put(kind, new ArrayList<>());
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			String[] kindAndRest = line.split("\\s+", 2);
			String[] columns = COLUMNS.get(kindAndRest[0]);
			if (columns == null) throw new IllegalArgumentException("unknown record: " + line);
			String[] values = kindAndRest.length > 1 ? kindAndRest[1].split("\\s+", columns.length) : new String[0];
			Map<String, String> record = new LinkedHashMap<>();
			for (int i = 0; i < columns.length; i++) {
				record.put(columns[i], i < values.length && !values[i].equals("-") ? values[i] : "");
			}
			policy.get(kindAndRest[0]).add(record);
		}
		in.close();
	}

	/** The records of a kind whose column holds the value. */
	static synchronized List<Map<String, String>> records(String kind, String column, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> record : policy.get(kind)) {
			if (record.get(column).equals(value)) found.add(record);
		}
		return found;
	}

	/** The first record of a kind whose column holds the value, or null. */
	static Map<String, String> record(String kind, String column, String value) {
		List<Map<String, String>> found = records(kind, column, value);
		return found.isEmpty() ? null : found.get(0);
	}

	// ---------------------------------------------------------------- protocol

	static void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			out.write("SafeStub SSO agent stand-in\r\n".getBytes(EUC_KR));
			out.flush();
			int length = Integer.parseInt(readLine(in).trim());
			byte[] body = in.readNBytes(length);
			String reply = handle(new String(body, EUC_KR));
			out.write((reply.length() + "\r\n" + reply).getBytes(EUC_KR));
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { socket.close(); } catch (Exception e) {}
		}
	}

	static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r') line.write(c);
		}
		return line.toString(EUC_KR);
	}

	/** Runs the command that CMD names and returns the reply in the tag format. */
	static String handle(String request) {
		Map<String, String> q = parse(request);
		Reply r = new Reply();
		String command = q.get("CMD");
		try {
			Method method = command == null ? null : SsoServerStub.class.getDeclaredMethod(command, Map.class, Reply.class);
			if (method == null) {
				r.result(E_REQUEST_INVALID);
			} else {
				synchronized (SsoServerStub.class) {
					method.invoke(null, q, r);
				}
			}
		} catch (NoSuchMethodException e) {
			r.result(E_UNKNOWN_COMMAND);
		} catch (Exception e) {
			e.printStackTrace();
			r.result(E_REQUEST_INVALID);
		}
		System.out.println(command + " -> " + r);
		return r.toString();
	}

	// ---------------------------------------------------------------- tag format

	static String encode(String s) {
		return s.replace("%", "%25").replace("*", "%2A").replace("-", "%2D");
	}

	static String decode(String s) {
		return s.replace("%2A", "*").replace("%2D", "-").replace("%25", "%");
	}

	/** The tags of a text in the tag format, the first value of each; an absent value is "". */
	static Map<String, String> parse(String text) {
		Map<String, String> tags = new LinkedHashMap<>();
		for (String field : text.split("\\*")) {
			int dash = field.indexOf('-');
			if (dash <= 0) continue;
			tags.putIfAbsent(decode(field.substring(0, dash)), decode(field.substring(dash + 1)));
		}
		return tags;
	}

	/** Text in the tag format, built field by field; RESULT comes first. */
	static class Reply {
		private int result = OK;
		private final StringBuilder fields = new StringBuilder();

		Reply result(int code) {
			result = code;
			return this;
		}

		Reply add(String tag, Object value) {
			fields.append(encode(tag)).append('-').append(encode(String.valueOf(value))).append('*');
			return this;
		}

		public String toString() {
			return "RESULT-" + encode(String.valueOf(result)) + "*" + fields;
		}
	}

	// ---------------------------------------------------------------- part 1: logs and crypto

	static void LOG(Map<String, String> q, Reply r) {
		System.out.println("LOG [" + q.get("LOGID") + "] " + q.get("LOGMSG"));
	}

	/*
	 * CS_ENC and CS_DEC. The key is the SHA-256 digest of PWD cut to the cipher's key size. ALG
	 * SEED is done with AES-128 in CBC mode (the JDK has no SEED; AES, like SEED, is a 128-bit
	 * block cipher with a 128-bit key), TDES with DESede in CBC mode, RC4 with ARCFOUR. The
	 * ciphertext holds one byte naming the algorithm (0xB1 + its index below), the IV of a block
	 * cipher, then the encrypted text. CS_DEC gets neither ALG nor RTYPE: text of upper-case hex
	 * digits only is read as hex (the Base64 of these bytes always starts with 's'), any other as
	 * Base64.
	 */
	static final List<String> CIPHER_ALGS = Arrays.asList("SEED", "TDES", "RC4");
	/**
	 * AES output differs from SEED's, so text sealed here as SEED cannot be opened by a real SEED
	 * decryptor, nor the other way round.
	 */
	static final String[] CIPHERS = {"AES/CBC/PKCS5Padding", "DESede/CBC/PKCS5Padding", "ARCFOUR"};
	static final int[] KEY_SIZES = {16, 24, 16};

	static SecretKeySpec key(int alg, String pwd) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(EUC_KR));
		return new SecretKeySpec(Arrays.copyOf(digest, KEY_SIZES[alg]), CIPHERS[alg].split("/")[0]);
	}

	/** Bytes as RTYPE asks: ENCODE_HEXA in upper-case hex, else Base64 (SsoConst.ENC_DEFAULT is Base64). */
	static String encodeBytes(byte[] bytes, String rtype) {
		return "ENCODE_HEXA".equals(rtype) ? HexFormat.of().withUpperCase().formatHex(bytes) : Base64.getEncoder().encodeToString(bytes);
	}

	static void CS_ENC(Map<String, String> q, Reply r) throws Exception {
		int alg = CIPHER_ALGS.indexOf(q.get("ALG"));
		if (alg < 0 || q.get("DATA") == null || q.get("PWD") == null) {
			r.result(E_CRYPTO_REQUEST);
			return;
		}
		Cipher cipher = Cipher.getInstance(CIPHERS[alg]);
		cipher.init(Cipher.ENCRYPT_MODE, key(alg, q.get("PWD")));
		ByteArrayOutputStream sealed = new ByteArrayOutputStream();
		sealed.write(0xB1 + alg);
		if (cipher.getIV() != null) sealed.write(cipher.getIV());
		sealed.write(cipher.doFinal(q.get("DATA").getBytes(EUC_KR)));
		r.add("RESULTMSG", encodeBytes(sealed.toByteArray(), q.get("RTYPE")));
	}

	static void CS_DEC(Map<String, String> q, Reply r) {
		try {
			String data = q.get("DATA");
			byte[] sealed = data.matches("[0-9A-F]+") ? HexFormat.of().parseHex(data) : Base64.getDecoder().decode(data);
			int alg = (sealed[0] & 0xFF) - 0xB1;
			Cipher cipher = Cipher.getInstance(CIPHERS[alg]);
			int ivLength = cipher.getBlockSize(); // 0 for RC4
			if (ivLength == 0) {
				cipher.init(Cipher.DECRYPT_MODE, key(alg, q.get("PWD")));
			} else {
				cipher.init(Cipher.DECRYPT_MODE, key(alg, q.get("PWD")), new IvParameterSpec(sealed, 1, ivLength));
			}
			r.add("RESULTMSG", new String(cipher.doFinal(sealed, 1 + ivLength, sealed.length - 1 - ivLength), EUC_KR));
		} catch (Exception notOurs) {
			r.result(E_CRYPTO_FAILED);
		}
	}

	/** CS_HASH: the MessageDigest of DATA by ALG (SHA1, MD2 or MD5), encoded per RTYPE. */
	static void CS_HASH(Map<String, String> q, Reply r) throws Exception {
		int alg = Arrays.asList("SHA1", "MD2", "MD5").indexOf(q.get("ALG"));
		if (alg < 0 || q.get("DATA") == null) {
			r.result(E_CRYPTO_REQUEST);
			return;
		}
		MessageDigest digest = MessageDigest.getInstance(new String[] {"SHA-1", "MD2", "MD5"}[alg]);
		r.add("RESULTMSG", encodeBytes(digest.digest(q.get("DATA").getBytes(EUC_KR)), q.get("RTYPE")));
	}

	static final SecureRandom random = new SecureRandom();

	/** CS_RAND: TYPE INTEGER gives a non-negative int; BYTEARRAY gives SIZE bytes encoded per RTYPE. */
	static void CS_RAND(Map<String, String> q, Reply r) {
		String size = q.get("SIZE");
		if ("INTEGER".equals(q.get("TYPE"))) {
			r.add("RESULTMSG", random.nextInt(Integer.MAX_VALUE));
		} else if ("BYTEARRAY".equals(q.get("TYPE")) && size != null && size.matches("[1-9][0-9]{0,5}")) {
			byte[] bytes = new byte[Integer.parseInt(size)];
			random.nextBytes(bytes);
			r.add("RESULTMSG", encodeBytes(bytes, q.get("RTYPE")));
		} else {
			r.result(E_CRYPTO_REQUEST);
		}
	}

	// ---------------------------------------------------------------- part 1: tokens, sessions, users, authentication

	/*
	 * A token is itself in the tag format: V (version), T (TO), C (creation time, seconds) and K (a
	 * random id). Each token belongs to a session: a login (REG_US, AUTH_*) or the session that
	 * makeSimpleToken opens for its UID; when the session ends, all its tokens die. Users are the
	 * policy records of kind "user"; their state beyond the file's columns is kept in the same map:
	 * LOCKED, DISABLED (the reason), PWDMCF (1: password to be changed), PWDSET (when the password
	 * was set), RETRY (wrong passwords since the last good one), LLIP and LLT (the last logon).
	 */

	/** Days a password stays good; DIFFDAY gives the days left, 0 for a password marked to change. */
	static final int PASSWORD_DAYS = 90;
	static final long started = now();
	/** Every token made, by its text; and the open login session of each user id. */
	static final Map<String, Token> tokens = new HashMap<>();
	static final Map<String, Session> logins = new HashMap<>();

	static class Session {
		final String uid, cip;
		final long opened = now();
		long used = opened; // when opened or last verified
		boolean ended;

		Session(String uid, String cip) {
			this.uid = uid;
			this.cip = cip;
		}
	}

	static class Token {
		final String text, cip, data; // data: the tags stored with the token, without UID
		final Session session;

		Token(String text, Session session, String cip, String data) {
			this.text = text;
			this.session = session;
			this.cip = cip;
			this.data = data;
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** The live token that a TOK text names (text from the first '@' on is a DSD), or null. */
	static Token liveToken(String tok) {
		Token token = tok == null ? null : tokens.get(tok.split("@", 2)[0]);
		return token == null || token.session.ended ? null : token;
	}

	/** The user id of the live token that a TOK text names, or null. */
	static String userOf(String tok) {
		Token token = liveToken(tok);
		return token == null ? null : token.session.uid;
	}

	static Token newToken(String version, String to, Session session, String cip, String data) {
		String text = "V-" + encode(version) + "*T-" + encode(to) + "*C-" + now() + "*K-" + Long.toHexString(random.nextLong()) + "*";
		Token token = new Token(text, session, cip, data);
		tokens.put(text, token);
		return token;
	}

	/** The live token of TOK; null, with RESULT set, when there is none or the request's CIP is not the token's. */
	static Token usable(Map<String, String> q, Reply r) {
		Token token = liveToken(q.get("TOK"));
		String cip = q.get("CIP");
		if (token == null) r.result(E_TOKEN_INVALID);
		else if (token.cip != null && cip != null && !token.cip.equals(cip)) r.result(E_TOKEN_CIP);
		else return token;
		return null;
	}

	/** The user record, or null with RESULT set: no APIKEY (when keyed), unknown user. */
	static Map<String, String> known(Map<String, String> q, Reply r, Map<String, String> user, boolean keyed) {
		if (keyed && q.getOrDefault("APIKEY", "").isEmpty()) r.result(E_NO_APIKEY);
		else if (user == null) r.result(E_USER_UNKNOWN);
		else return user;
		return null;
	}

	static void field(Reply r, String tag, String value) {
		if (value != null && !value.isEmpty()) r.add(tag, value);
	}

	static void userFields(Reply r, Map<String, String> user) {
		field(r, "UID", user.get("ID"));
		for (String column : new String[] {"NAME", "PWD", "RRN", "OUS", "EMAIL", "PROFILE", "PUBLICDN", "PRIVATEDN", "LLIP", "LLT"}) {
			field(r, column, user.get(column));
		}
		field(r, "PATHID", "/" + user.get("OUS")); // groups are flat: the path is the group
		long set = Long.parseLong(user.getOrDefault("PWDSET", String.valueOf(started)));
		r.add("DIFFDAY", "1".equals(user.get("PWDMCF")) ? 0 : Math.max(0, PASSWORD_DAYS - (now() - set) / 86400));
	}

	/** Opens the user's login session and answers TOK and the user's fields (LLIP/LLT: the logon before). */
	static void login(Map<String, String> q, Reply r, Map<String, String> user) {
		Session open = logins.get(user.get("ID"));
		if (open != null && "FALSE".equals(q.get("OVERWRITE"))) {
			r.result(E_DUPLICATE_LOGIN);
			field(r, "LLIP", user.get("LLIP"));
			field(r, "LLT", user.get("LLT"));
			return;
		}
		if (open != null) end(open);
		Session session = new Session(user.get("ID"), q.get("CIP"));
		logins.put(session.uid, session);
		r.add("TOK", newToken("23", "", session, session.cip, "").text);
		userFields(r, user);
		user.put("LLIP", q.getOrDefault("CIP", ""));
		user.put("LLT", String.valueOf(session.opened));
	}

	static void end(Session session) {
		session.ended = true;
		logins.remove(session.uid, session);
	}

	/** A locked or disabled user and a wrong password (counted) are refused; else the user logs in. */
	static void authenticate(Map<String, String> q, Reply r, Map<String, String> user, String password) {
		int retries = Integer.parseInt(user.getOrDefault("RETRY", "0"));
		if ("TRUE".equals(user.get("LOCKED"))) r.result(E_USER_LOCKED);
		else if (user.containsKey("DISABLED")) r.result(E_USER_DISABLED);
		else if (q.containsKey("PWD") && !q.get("PWD").equals(password)) {
			user.put("RETRY", String.valueOf(++retries));
			r.result(E_WRONG_PASSWORD).add("PWDRETRYCOUNT", retries);
		} else {
			user.put("RETRY", "0");
			r.add("PWDRETRYCOUNT", retries);
			login(q, r, user);
		}
	}

	static void setPassword(Map<String, String> user, String password, String mustChange) {
		user.put("PWD", password);
		user.put("PWDMCF", mustChange);
		user.put("PWDSET", String.valueOf(now()));
		user.put("RETRY", "0");
	}

	static Map<String, String> user(String uid) {
		return record("user", "ID", uid);
	}

	static void TOK_CREATE(Map<String, String> q, Reply r) {
		String data = q.getOrDefault("TOKENDATA", "");
		Session session;
		if (q.getOrDefault("APIKEY", "").isEmpty()) {
			r.result(E_NO_APIKEY);
			return;
		} else if (q.containsKey("SESSIONTOKEN")) {
			Token from = liveToken(q.get("SESSIONTOKEN"));
			if (from == null) {
				r.result(E_TOKEN_INVALID);
				return;
			}
			session = from.session;
			if (!q.containsKey("TOKENDATA")) data = from.data;
		} else {
			Map<String, String> user = known(q, r, user(parse(data).get("UID")), false);
			if (user == null) return;
			session = new Session(user.get("ID"), q.get("CIP"));
		}
		StringBuilder rest = new StringBuilder();
		for (String field : data.split("\\*")) {
			if (!field.isEmpty() && !field.startsWith("UID-")) rest.append(field).append('*');
		}
		r.add("TOK", newToken(q.get("VER"), q.get("TO"), session, q.get("CIP"), rest.toString()).text);
	}

	static void TOK_VERIFY(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token == null) return;
		token.session.used = now();
		r.add("TOKENDATA", "UID-" + encode(token.session.uid) + "*" + token.data).add("CLT", token.session.opened);
		if ("TRUE".equals(q.get("TOKREGEN"))) {
			Map<String, String> old = parse(token.text);
			r.add("TOK", newToken(old.get("V"), old.get("T"), token.session, token.cip, token.data).text);
			userFields(r, user(token.session.uid));
		}
	}

	static void REG_US(Map<String, String> q, Reply r) {
		Map<String, String> user = known(q, r, user(q.get("UID")), true);
		if (user != null) login(q, r, user);
	}

	static void UNREG_US(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token != null) end(token.session);
	}

	static void GET_SESSION_TIME(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token != null) r.add("LST", now() - token.session.used);
	}

	static void GET_US_INFO(Map<String, String> q, Reply r) {
		Map<String, String> user = known(q, r, user(q.get("UID")), true);
		if (user == null) return;
		field(r, "LLIP", user.get("LLIP"));
		field(r, "LLT", user.get("LLT"));
	}

	static void AUDIT_LOG(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token != null) System.out.println("AUDIT_LOG [" + q.get("LOGID") + "] " + token.session.uid + " " + q.get("CIP") + ": " + q.get("LOGMSG"));
	}

	static void USER_ADD(Map<String, String> q, Reply r) {
		if (q.getOrDefault("APIKEY", "").isEmpty()) {
			r.result(E_NO_APIKEY);
			return;
		} else if (user(q.get("UID")) != null) {
			r.result(E_USER_EXISTS);
			return;
		}
		Map<String, String> user = new LinkedHashMap<>();
		for (String column : COLUMNS.get("user")) {
			user.put(column, q.getOrDefault(column.equals("ID") ? "UID" : column, ""));
		}
		user.put("PWDSET", String.valueOf(now()));
		policy.get("user").add(user);
	}

	static void USER_VIEW(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token == null) return;
		r.add("TOK", token.text);
		userFields(r, user(token.session.uid));
	}

	static void USER_MDF(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token == null) return;
		Map<String, String> user = user(token.session.uid);
		for (String tag : new String[] {"NAME", "RRN", "EMAIL", "PROFILE", "PRIVATEDN", "PUBLICDN", "LLT"}) {
			if (q.containsKey(tag)) user.put(tag, q.get(tag));
		}
	}

	static void USER_MDFPWD(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token == null) return;
		Map<String, String> user = user(token.session.uid);
		if (!user.get("PWD").equals(q.get("PWD"))) r.result(E_WRONG_PASSWORD);
		else setPassword(user, q.get("NPWD"), "0");
	}

	static void USER_PWD_INIT(Map<String, String> q, Reply r) {
		Map<String, String> user = known(q, r, user(q.get("UID")), false);
		if (user != null) setPassword(user, q.get("NPWD"), q.get("PWDMCF"));
	}

	static void USER_LOCKED(Map<String, String> q, Reply r) {
		Map<String, String> user = known(q, r, user(q.get("UID")), false);
		if (user != null) user.put("LOCKED", q.get("LOCKFLAG"));
	}

	static void USER_DISABLE(Map<String, String> q, Reply r) {
		Token token = usable(q, r);
		if (token == null) return;
		Map<String, String> user = user(token.session.uid);
		if (!user.get("PWD").equals(q.get("PWD"))) {
			r.result(E_WRONG_PASSWORD);
		} else {
			user.put("DISABLED", q.getOrDefault("REASON", "0"));
			end(token.session);
		}
	}

	static void USER_SCH(Map<String, String> q, Reply r) {
		known(q, r, user(q.get("UID")), false);
	}

	static void AUTH_ID(Map<String, String> q, Reply r) {
		Map<String, String> user = known(q, r, user(q.get("UID")), true);
		if (user != null) authenticate(q, r, user, user.get("PWD"));
	}

	/** PWD holds the hash of the user id: CS_HASH's default, SHA1 in Base64. */
	static void AUTH_ID2(Map<String, String> q, Reply r) throws Exception {
		Map<String, String> user = known(q, r, user(q.get("UID")), true);
		if (user == null) return;
		byte[] hash = MessageDigest.getInstance("SHA-1").digest(user.get("ID").getBytes(EUC_KR));
		authenticate(q, r, user, Base64.getEncoder().encodeToString(hash));
	}

	/** CERTDN names the user whose public or private certificate DN it is. */
	static void AUTH_DN(Map<String, String> q, Reply r) {
		Map<String, String> user = record("user", "PUBLICDN", q.get("CERTDN"));
		if (user == null) user = record("user", "PRIVATEDN", q.get("CERTDN"));
		user = known(q, r, user, true);
		if (user != null) authenticate(q, r, user, user.get("PWD"));
	}

	// ---------------------------------------------------------------- part 2 commands
	// Permissions, roles, groups, lists, user data, service accounts and schema, answered from the
	// policy records and from what earlier requests stored. A permission is the set of grant texts
	// on a resource whose subject is the user (or "*", anyone), the user's group (OUS) or one of the
	// roles searched, joined by ",". Resources below SBASE (an SRDN) are listed as ID, NAME, SRDN and
	// TYPE tags each, then NUM, the layout SSO.SortList reads. OPTION is taken and not used.

	/** User data stored by ADD_USER_DATA, by user id. */
	static final Map<String, String> userDataOf = new HashMap<>();

	/** The user id of the request's live TOK ("" when TOK is optional and absent); null, with an error RESULT, when not live. */
	static String uid(Map<String, String> q, Reply r, boolean optional) {
		String tok = q.get("TOK");
		String uid = tok == null ? (optional ? "" : null) : userOf(tok);
		if (uid == null) r.result(E_TOKEN_INVALID);
		return uid;
	}

	static String groupOf(String uid) {
		Map<String, String> user = record("user", "ID", uid);
		return user == null ? "" : user.get("OUS");
	}

	static List<String> rolesOf(String uid) {
		List<String> roles = new ArrayList<>();
		for (Map<String, String> role : policy.get("role")) {
			if (!uid.isEmpty() && Arrays.asList(role.get("MEMBERS").split(",")).contains(uid)) roles.add(role.get("ID"));
		}
		return roles;
	}

	/** The grant texts on a resource to the user (or anyone), the group and the roles, joined by ",". */
	static String granted(String rscId, String uid, String group, List<String> roles) {
		java.util.Set<String> found = new java.util.LinkedHashSet<>();
		for (Map<String, String> grant : records("grant", "RSCID", rscId)) {
			String kind = grant.get("KIND"), subject = grant.get("SUBJECT");
			if (kind.equals("user") && (subject.equals("*") || subject.equals(uid))
					|| kind.equals("group") && subject.equals(group) || kind.equals("role") && roles.contains(subject)) {
				found.add(grant.get("PERMISSION"));
			}
		}
		return String.join(",", found);
	}

	/** The resources under a resource: its children, and with sub every level below. */
	static List<Map<String, String>> below(String rscId, boolean sub) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> child : records("resource", "PARENT", rscId)) {
			found.add(child);
			if (sub) found.addAll(below(child.get("ID"), true));
		}
		return found;
	}

	static Reply listTags(Reply to, List<Map<String, String>> resources) {
		for (Map<String, String> rsc : resources) {
			to.add("ID", rsc.get("ID")).add("NAME", rsc.get("NAME")).add("SRDN", rsc.get("SRDN")).add("TYPE", rsc.get("TYPE"));
		}
		return to.add("NUM", resources.size());
	}

	static void AUTH_PERMISSION(Map<String, String> q, Reply r) {
		AUTH_PERMISSION_WITH_ROLE(q, r);
	}

	static void AUTH_PERMISSION_WITH_ROLE(Map<String, String> q, Reply r) {
		String uid = uid(q, r, true);
		if (uid == null) return;
		List<String> roles = "TRUE".equals(q.get("ROLESEARCH")) ? rolesOf(uid) : new ArrayList<>();
		if (q.get("DSD") != null) roles.retainAll(Arrays.asList(q.get("DSD").split(",")));
		permit(q, r, uid, uid, groupOf(uid), roles);
	}

	static void AUTH_DYNAMIC_PERMISSION(Map<String, String> q, Reply r) {
		String uid = uid(q, r, true);
		if (uid != null) permit(q, r, uid, null, q.get("OUS"), new ArrayList<>());
	}

	/** UID, and PERMISSION (with PROFILE_SEARCH also PROFILE) granted on SRDN; RESULT 3 when nothing is. */
	static void permit(Map<String, String> q, Reply r, String uid, String grantee, String group, List<String> roles) {
		Map<String, String> resource = record("resource", "SRDN", q.get("SRDN"));
		r.add("UID", uid);
		if (resource == null) {
			r.result(E_NOT_FOUND);
			return;
		}
		String permission = granted(resource.get("ID"), grantee, group, roles);
		if (permission.isEmpty()) r.result(NO_PERMISSION);
		else r.add("PERMISSION", permission);
		if (!permission.isEmpty() && "TRUE".equals(q.get("PROFILE_SEARCH"))) r.add("PROFILE", resource.get("PROFILE"));
	}

	static void AUTH_RESOURCE_PROFILE(Map<String, String> q, Reply r) {
		Map<String, String> resource = record("resource", "SRDN", q.get("SRDN"));
		if (uid(q, r, false) == null) return;
		if (resource == null) r.result(E_NOT_FOUND);
		else r.add("PROFILE", resource.get("PROFILE"));
	}

	static void GET_USER_ROLE_LIST(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid != null) r.add("USERROLELIST", String.join(" ", rolesOf(uid)));
	}

	static void AUTH_DSD_ROLE_LIST(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid != null) r.add("DSDROLELIST", String.join("@", rolesOf(uid)));
	}

	static void SET_DSD_ROLE_LIST(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid == null) return;
		if (!rolesOf(uid).containsAll(Arrays.asList(q.get("DSD").split("@")))) r.result(E_NOT_USER_ROLE);
		// The DSD answered names the roles with ',', so that the client's "TOK@DSD" holds one '@'.
		else r.add("TOK", q.get("TOK").split("@")[0]).add("DSD", q.get("DSD").replace('@', ','));
	}

	static void AUTH_GROUP_LIST(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid != null) r.add("RESULTMSG", groupOf(uid));
	}

	static void GET_GROUP_LIST(Map<String, String> q, Reply r) {
		List<String> ids = new ArrayList<>();
		for (Map<String, String> group : policy.get("group")) ids.add(group.get("ID"));
		r.add("RESULTMSG", String.join(",", ids));
	}

	static void GET_GROUP_MEMBER(Map<String, String> q, Reply r) {
		StringBuilder members = new StringBuilder();
		for (Map<String, String> user : records("user", "OUS", q.get("GROUPID"))) members.append(user.get("ID")).append(',');
		if (record("group", "ID", q.get("GROUPID")) == null) r.result(E_NOT_FOUND);
		else r.add("RESULTMSG", members);
	}

	static void GET_ROLE_MEMBER(Map<String, String> q, Reply r) {
		Map<String, String> role = record("role", "ID", q.get("ROLEFID"));
		if (role == null) r.result(E_NOT_FOUND);
		else r.add("RESULTMSG", role.get("MEMBERS") + ",");
	}

	static void AUTH_SERVICE_LIST(Map<String, String> q, Reply r) {
		String uid = uid(q, r, true);
		Map<String, String> base = record("resource", "SRDN", q.get("SBASE"));
		if (uid == null) return;
		if (base == null) {
			r.result(E_NOT_FOUND);
			return;
		}
		List<String> roles = "TRUE".equals(q.get("ROLESEARCH")) ? rolesOf(uid) : new ArrayList<>();
		List<Map<String, String>> usable = new ArrayList<>();
		for (Map<String, String> rsc : below(base.get("ID"), "SUB".equals(q.get("SCOPE")))) {
			String permission = granted(rsc.get("ID"), uid, groupOf(uid), roles);
			if (!permission.isEmpty() && (!q.containsKey("PERMISSION") || permission.contains(q.get("PERMISSION")))
					&& (!q.containsKey("RSCTYPE") || rsc.get("TYPE").equals(q.get("RSCTYPE")))) usable.add(rsc);
		}
		r.add("UID", uid).add("SERVICELIST", listTags(new Reply(), usable).fields);
	}

	static void AUTH_SERVICE_LIST_WITH_ROLE(Map<String, String> q, Reply r) {
		AUTH_SERVICE_LIST(q, r);
	}

	static void AUTH_SERVICE_LIST_OPTION(Map<String, String> q, Reply r) {
		AUTH_SERVICE_LIST(q, r);
	}

	static void GET_RESOURCE_PATH(Map<String, String> q, Reply r) {
		Map<String, String> resource = record("resource", "ID", q.get("RSCID"));
		if (resource == null) r.result(E_NOT_FOUND);
		else r.add("RESULTMSG", resource.get("SRDN"));
	}

	static void SERVICE_TREE(Map<String, String> q, Reply r) {
		if (uid(q, r, false) == null) return;
		if (record("resource", "ID", q.get("SSID")) == null) r.result(E_NOT_FOUND);
		else listTags(r, below(q.get("SSID"), true));
	}

	static void ADD_USER_DATA(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid != null) userDataOf.put(uid, q.get("USER_DATA"));
	}

	static void GET_USER_DATA(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid == null) return;
		if (!userDataOf.containsKey(uid)) r.result(E_NO_USER_DATA);
		else r.add("USER_DATA", userDataOf.get(uid));
	}

	static void DELETE_USER_DATA(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid != null && userDataOf.remove(uid) == null) r.result(E_NO_USER_DATA);
	}

	/** The user's account at service SID; null, with an error RESULT, when there is none. */
	static Map<String, String> account(Map<String, String> q, Reply r, String uid) {
		if (uid == null) return null;
		for (Map<String, String> account : records("account", "SID", q.get("SID"))) {
			if (account.get("UID").equals(uid)) return account;
		}
		r.result(E_NOT_FOUND);
		return null;
	}

	/** The account when PWD is its password; null, with an error RESULT, otherwise. */
	static Map<String, String> accountWithPwd(Map<String, String> q, Reply r) {
		Map<String, String> account = account(q, r, uid(q, r, false));
		if (account == null || account.get("PWD").equals(q.get("PWD"))) return account;
		r.result(E_ACCOUNT_PWD);
		return null;
	}

	static void ACCOUNT_PROFILE(Map<String, String> q, Reply r) {
		Map<String, String> account = account(q, r, uid(q, r, false));
		if (account != null) r.add("ID", account.get("ID")).add("PWD", account.get("PWD"));
	}

	static void ADD_ACC_PROFILE(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid == null) return;
		if (account(q, new Reply(), uid) != null) {
			r.result(E_ACCOUNT_EXISTS);
			return;
		}
		Map<String, String> account = new LinkedHashMap<>();
		for (String column : COLUMNS.get("account")) account.put(column, column.equals("UID") ? uid : q.get(column));
		policy.get("account").add(account);
	}

	static void DEL_ACC_PROFILE(Map<String, String> q, Reply r) {
		Map<String, String> account = accountWithPwd(q, r);
		if (account != null) policy.get("account").remove(account);
	}

	static void MDF_ACC_PWD(Map<String, String> q, Reply r) {
		Map<String, String> account = accountWithPwd(q, r);
		if (account != null) account.put("PWD", q.get("NPWD"));
	}

	static void MDF_ACC_PWD_INIT(Map<String, String> q, Reply r) {
		Map<String, String> account = account(q, r, q.get("UID"));
		if (account != null) account.put("PWD", q.get("NPWD"));
	}

	static void MDF_ACC_ID(Map<String, String> q, Reply r) {
		Map<String, String> account = accountWithPwd(q, r);
		if (account != null) account.put("ID", q.get("ID"));
	}

	/** VALUE of the user's attribute ATTR: usOrgId is the group (OUS), other names a user column. */
	static void GET_SCHEMA(Map<String, String> q, Reply r) {
		String uid = uid(q, r, false);
		if (uid == null) return;
		Map<String, String> user = record("user", "ID", uid);
		String column = "usOrgId".equals(q.get("ATTR")) ? "OUS" : q.get("ATTR").toUpperCase();
		if (user == null || !user.containsKey(column)) r.result(E_NOT_FOUND);
		else r.add("VALUE", user.get(column));
	}
}
