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
	static final int NO_PERMISSION = 3;            // AUTH_PERMISSION*: nothing granted (not an error)
	static final int E_NO_USER_DATA = -2829;       // GET/DELETE_USER_DATA: none stored for the user
	static final int E_TOKEN_NOT_LIVE = -2851;     // part 2: TOK names no live token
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

	// ---------------------------------------------------------------- part 1 commands

	static void LOG(Map<String, String> q, Reply r) {
		System.out.println("LOG [" + q.get("LOGID") + "] " + q.get("LOGMSG"));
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
		if (uid == null) r.result(E_TOKEN_NOT_LIVE);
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
		if (q.get("DSD") != null) roles.retainAll(Arrays.asList(q.get("DSD").split("@")));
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
		else r.add("TOK", q.get("TOK").split("@")[0]).add("DSD", q.get("DSD"));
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

	// TEMPORARY stand-in, only to compile until branch a1's userOf lands on main: delete on merge.
	private static String userOf(String tok) {
		return null;
	}
}
