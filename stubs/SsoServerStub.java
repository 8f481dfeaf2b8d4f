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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SsoServerStub {

	// Result codes (policy-server band -2000..-3000)
	static final int OK = 0;
	static final int E_REQUEST_INVALID = -2001;
	static final int E_UNKNOWN_COMMAND = -2002;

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

	// ---------------------------------------------------------------- part 1 commands

	static void LOG(Map<String, String> q, Reply r) {
		System.out.println("LOG [" + q.get("LOGID") + "] " + q.get("LOGMSG"));
	}

	// ---------------------------------------------------------------- part 2 commands
}
