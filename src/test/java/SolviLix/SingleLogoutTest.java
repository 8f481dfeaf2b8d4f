package SolviLix;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Single logout (J16, J17) in a real container: the project's web.xml served by two Jetty servers
 * on two free ports as two domains, against the SSO agent stand-in.
 */
public class SingleLogoutTest {
	private static WebAppContext a, b;
	private static String urlA, urlB;

	@BeforeClass
	public static void start() throws Exception {
		a = domain("/slo-a");
		b = domain("/slo-b");
		// Server(0) picks a free port, which the connector knows only after start.
		urlA = "http://localhost:" + ((ServerConnector) a.getServer().getConnectors()[0]).getLocalPort() + "/slo-a";
		urlB = "http://localhost:" + ((ServerConnector) b.getServer().getConnectors()[0]).getLocalPort() + "/slo-b";
	}

	@AfterClass
	public static void stop() throws Exception {
		a.getServer().stop();
		b.getServer().stop();
	}

	/** web.xml in a server of its own, and a page that opens a session and shows its ID. */
	private static WebAppContext domain(String path) throws Exception {
		Server server = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", path);
		// Classes from the test class path come first, so the web application and the test use the
		// same SSO classes.
		context.setParentLoaderPriority(true);
		context.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
				response.getWriter().print(request.getSession().getId());
			}
		}), "/session");
		server.setHandler(context);
		server.start();
		// web.xml names the stand-in of the README; this run's stand-in has a free port
		context.setInitParameter("SIPortNumber", Integer.toString(AgentStub.port()));
		return context;
	}

	/** GET (no fields) or POST; gives the status and the Location of a redirect or else the page. */
	private static String[] send(String address, String fields, String cookie) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
		// Redirects are not followed, so that the 302 and its Location can be asserted.
		c.setInstanceFollowRedirects(false);
		if (cookie != null) c.setRequestProperty("Cookie", cookie);
		if (fields != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(fields.getBytes("UTF-8"));
		}
		int code = c.getResponseCode();
		// getInputStream throws for a status of 400 or more; the error stream can be null, which
		// gives an empty page.
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		String page = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
		return new String[] {Integer.toString(code), code == 302 ? c.getHeaderField("Location") : page};
	}

	private static String logoutFields(String token, String protocol) throws IOException {
		// RELAY_STATE is urlA/bye, the final redirect that assertLoggedOutOfBoth expects.
		return "SISESSION=" + URLEncoder.encode(token, "UTF-8") + "&PROTOCOL=" + protocol + "&RELAY_STATE=" + urlA + "/bye";
	}

	/** Logs the user in on A (authID) and then on B (verifyToken) in SLO mode: {token, session A, session B}. */
	private static String[] login(String user) throws Exception {
		// Sessions are opened first, so their IDs can be registered with the token and later
		// checked as ended.
		String sessionA = send(urlA + "/session", null, null)[1];
		String sessionB = send(urlB + "/session", null, null)[1];
		SsoAuthInfo info = AgentStub.sso().authID(user, null, true, "127.0.0.1", "SLO", urlA, sessionA);
		// A second client, so the domain list is read from the token as verified on B.
		SSO sso = AgentStub.sso();
		assertEquals(0, sso.verifyToken(info.getToken(), "127.0.0.1", "SLO", urlB, sessionB));
		assertEquals(Map.of(urlA, sessionA, urlB, sessionB), domains(sso));
		return new String[] {sso.getToken(), sessionA, sessionB};
	}

	/** The domains that the values of the last verified or made token name, with their session IDs. */
	private static Map<String, String> domains(SSO sso) {
		Map<String, String> domains = new HashMap<String, String>();
		// The map is keyed by URL, so the order of the list is not checked; a repeated URL keeps
		// its last session ID.
		for (Object logout : sso.getSingleLogoutList(sso.getAllValues())) {
			domains.put(((SsoLogout) logout).getDomainName(), ((SsoLogout) logout).getDomainSessionId());
		}
		return domains;
	}

	@Test
	public void sloModeCallsAddTheirDomainToTheToken() throws Exception {
		SSO sso = AgentStub.sso();
		sso.regUserSession("slo3", "127.0.0.1", true);
		assertEquals(-2402, sso.verifyToken(sso.getToken(), "10.0.0.9", "SLO", urlA, "sa")); // the token is bound to its client IP

		assertEquals(0, sso.regUserSession("slo3", "127.0.0.1", true, "SLO", urlA, "sa"));
		// Each SLO call adds the domain and session it is given: here B with sb.
		assertEquals("read", sso.getResourcePermission("/portal/board/notice", sso.getToken(), "127.0.0.1", false, "SLO", urlB, "sb"));
		// a request of http://c:80/c in session sc; the mode is taken without regard to case
		ClassLoader loader = getClass().getClassLoader();
		// The proxy session answers "sc" to every method, getId included.
		Object session = Proxy.newProxyInstance(loader, new Class[] {HttpSession.class}, (p, m, x) -> "sc");
		Map<String, Object> answers = Map.of("getScheme", "http", "getServerName", "c", "getServerPort", 80, "getContextPath", "/c", "getSession", session);
		// Any method that is not in the map answers null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(loader, new Class[] {HttpServletRequest.class}, (p, m, x) -> answers.get(m.getName()));
		assertEquals("read", sso.getPermission("/portal/board/notice", sso.getToken(), "127.0.0.1", "slo", request));
		assertEquals(Map.of(urlA, "sa", urlB, "sb", "http://c:80/c", "sc"), domains(sso));
	}

	/** The last page sends the browser to RELAY_STATE, both domains' sessions are gone and the token is dead. */
	private static void assertLoggedOutOfBoth(String[] page, String[] login) throws Exception {
		assertEquals("302", page[0]);
		assertEquals(urlA + "/bye", page[1]);
		// A null session means the container ended that session.
		assertNull(a.getSessionHandler().getSession(login[1]));
		assertNull(b.getSessionHandler().getSession(login[2]));
		assertNotEquals(0, AgentStub.sso().verifyToken(login[0]));
	}

	@Test
	public void refusedSloLoginKeepsTheAgentsCodeAndAddsNoDomain() throws Exception {
		SSO sso = AgentStub.sso();
		// A refused login still returns an object; the outcome is read from getLastError.
		assertNotNull(sso.authID("slo4", "wrong", true, "127.0.0.1", "SLO", urlA, "s4"));
		assertEquals(-2434, sso.getLastError());
		SsoAuthInfo info = sso.authID("slo4", "slo4pw", true, "127.0.0.1", "SLO", urlA, "s4");
		assertEquals(0, sso.verifyToken(info.getToken()));
		// Only the login that succeeded added the domain.
		assertEquals(Map.of(urlA, "s4"), domains(sso));
		assertNotNull(sso.authID("slo4", "slo4pw", false, "127.0.0.1", "SLO", urlA, "s4"));
		assertEquals(-2919, sso.getLastError());
	}

	@Test
	public void soapLogoutEndsTheSessionsOfBothDomains() throws Exception {
		String[] login = login("slo1");
		Cookie cookie = AgentStub.sso().makeTokenCookie(login[0], 8, "localhost");
		assertEquals(login[0], cookie.getValue());
		// The maximum age is given in hours: 8 gives 28800 seconds.
		assertEquals(8 * 3600, cookie.getMaxAge());

		// The logout starts on A with A's session; SOAP ends B's session without the browser.
		String[] end = send(urlA + "/SISLO/MultiLogoutRequest.sf", logoutFields(login[0], "SOAP"), "JSESSIONID=" + login[1]);
		assertLoggedOutOfBoth(end, login);
	}

	@Test
	public void redirectLogoutLeadsTheBrowserThroughBothDomains() throws Exception {
		String[] login = login("slo2");
		SSO sso = AgentStub.sso(); // and a domain that does not answer the server check, which is left out
		assertEquals(0, sso.verifyToken(login[0], null, "SLO", urlB.replace("slo-b", "down"), "sd"));
		String[] page = send(urlA + "/SISLO/MultiLogoutRequest.sf", logoutFields(sso.getToken(), "REDIRECT"), "JSESSIONID=" + login[1]);
		List<String> posted = new ArrayList<String>();
		// Self-posting forms are followed while the pages are 200; a 302 or an error ends the
		// loop, and assertLoggedOutOfBoth checks which.
		while (page[0].equals("200")) {
			// a form that posts itself on load: post its fields as the browser would
			Matcher action = Pattern.compile("action='([^']*)'").matcher(page[1]);
			assertTrue(page[1], action.find());
			String fields = "";
			Matcher input = Pattern.compile("name='(\\w+)' value='([^']*)'").matcher(page[1]);
			while (input.find()) fields += input.group(1) + "=" + URLEncoder.encode(input.group(2), "UTF-8") + "&";
			posted.add(action.group(1));
			// Each domain gets its own session cookie, chosen by the form's target.
			page = send(action.group(1), fields, "JSESSIONID=" + (action.group(1).startsWith(urlA) ? login[1] : login[2]));
		}
		// B comes before A, and the down domain is never visited.
		assertEquals(Arrays.asList(urlB + "/SISLO/MultiLogoutRedirect.sf", urlA + "/SISLO/MultiLogoutRedirect.sf"), posted);
		assertLoggedOutOfBoth(page, login);
	}

	@Test
	public void logoutGoesOnlyToTheDomainsOfTheToken() throws Exception {
		String[] login = login("slo5");
		String token = "SISESSION=" + URLEncoder.encode(login[0], "UTF-8");
		// A BEGIN_URL outside the token's domains is refused with 500.
		assertEquals("500", send(urlB + "/SISLO/MultiLogoutRedirect.sf", token + "&BEGIN_URL=http://elsewhere.example", "JSESSIONID=" + login[2])[0]);
		// a RELAY_STATE outside the token's domains ends the logout on this domain
		String fields = logoutFields(login[0], "SOAP").replace(urlA + "/bye", "http://elsewhere.example/bye");
		assertArrayEquals(new String[] {"302", urlA}, send(urlA + "/SISLO/MultiLogoutRequest.sf", fields, "JSESSIONID=" + login[1]));
	}

	@Test
	public void refusedRequests() throws Exception {
		assertTrue(send(urlA + "/SISLO/MultiLogoutRequest.sf", "PROTOCOL=SOAP", null)[1].contains("alert('SSO Token is null.');"));
		String port = b.getInitParameter("SIPortNumber");
		try { // without SIPortNumber the agent of sso.conf is asked
			b.setInitParameter("SIPortNumber", null);
			assertTrue(send(urlB + "/SISLO/MultiLogoutRequest.sf", "SISESSION=x", null)[1].contains("alert('SSO Token verfiy fail.');"));
		} finally {
			// The contexts are shared by every test, so this run's port has to be put back.
			b.setInitParameter("SIPortNumber", port);
		}
		// Requests without their fields fail with 500.
		assertEquals("500", send(urlB + "/SISLO/MultiLogoutRedirect.sf", null, null)[0]);
		assertEquals("500", send(urlB + "/SISLO/MultiLogoutSOAP.sf", null, null)[0]);
		// An empty domain gives no cookie.
		assertNull(AgentStub.sso().makeTokenCookie("token", 8, ""));
	}
}
