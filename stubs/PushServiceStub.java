/*
 * PushServiceStub: a stand-in for the push service (FCM) that SsoDevice.send posts to, for trying
 * and testing the SSO Java API of this project. It is not the real service. It takes each POST
 * whose Authorization is "key=<server key>" (any key; else 401), reads the target token ("to")
 * and the notification body, prints one
 * line per token with the message, and answers 200 with a JSON result counted from the request.
 *
 *     java stubs/PushServiceStub.java <port>
 *
 * Point SsoDevice at it with -Dendpoint=http://127.0.0.1:<port>/fcm/send
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushServiceStub {

	static final String STR = "\"((?:[^\"\\\\]|\\\\.)*)\"";
	static int sent = 0;

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java stubs/PushServiceStub.java <port>");
			System.exit(2);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/", PushServiceStub::handle);
		server.start();
		System.out.println("push stand-in listening on port " + server.getAddress().getPort());
	}

	static synchronized void handle(HttpExchange ex) throws java.io.IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!"POST".equals(ex.getRequestMethod())) {
			ex.sendResponseHeaders(405, -1);
			ex.close();
			return;
		}
		String key = ex.getRequestHeaders().getFirst("Authorization");
		if (key == null || !key.startsWith("key=") || key.length() == 4) {
			ex.sendResponseHeaders(401, -1);
			ex.close();
			return;
		}
		List<String> tokens = new ArrayList<>();
		// Only "to" is read here. FCM also takes a "registration_ids" array, which this stub
		// ignores, answering 0 success and 0 failure.
		Matcher to = Pattern.compile("\"to\"\\s*:\\s*" + STR).matcher(body);
		if (to.find()) tokens.add(to.group(1));
		Matcher text = Pattern.compile("\"body\"\\s*:\\s*" + STR).matcher(body);
		String message = text.find() ? text.group(1) : "";

		int success = 0;
		StringBuilder results = new StringBuilder();
		for (String token : tokens) {
			if (results.length() > 0) results.append(',');
			if (token.isEmpty()) {
				results.append("{\"error\":\"MissingRegistration\"}");
			} else {
				success++;
				results.append("{\"message_id\":\"m" + (++sent) + "\"}");
				System.out.println("push to " + token + ": " + message);
			}
		}
		String reply = "{\"success\":" + success + ",\"failure\":" + (tokens.size() - success) + ",\"results\":[" + results + "]}";
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}
}
