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

	// ---------------------------------------------------------------- part 2 commands
}
