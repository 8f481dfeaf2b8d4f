package SolviLix;

import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import org.junit.Test;

/**
 * Log lines (J2) and crypto (J3) through the agent stand-in; fail-over and the load-balancer
 * port (J1).
 */
public class SsoAgentBasicsTest {

	@Test
	public void logLineReachesAgent() throws Exception {
		SSO sso = AgentStub.sso();
		// '-', '*' and '%' separate tags in the value format, yet a log text may contain them.
		assertEquals(0, sso.log("basics", "a line - with * and %"));
		assertEquals(-221, sso.log(null, "x"));
		assertEquals(-224, sso.log("basics", "  "));
	}

	@Test
	public void cryptoThroughAgent() throws Exception {
		SSO sso = AgentStub.sso();
		String sealed = sso.enc("pay-load*100%", "pw");
		// A different key must not give back the plain text.
		assertNotEquals("pay-load*100%", sso.dec(sealed, "pw2"));
		assertEquals("pay-load*100%", sso.dec(sealed, "pw"));
		String hex = sso.encEx("data", "pw", SsoConst.ALGO_3DES, SsoConst.ENC_HEXA);
		assertTrue(hex.matches("[0-9A-Fa-f]+"));
		// dec reads hex output without being told the encoding.
		assertEquals("data", sso.dec(hex, "pw"));

		byte[] abc = "abc".getBytes();
		// hash is the Base64 form of the SHA-1 of the text's bytes.
		assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(abc)), sso.hash("abc"));
		String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(abc));
		// The hex case is not fixed, so the comparison ignores case.
		assertTrue(md5.equalsIgnoreCase(sso.hashEx("abc", SsoConst.ALGO_MD5, SsoConst.ENC_HEXA)));

		assertTrue(sso.rand() >= 0);
		// The length counts bytes before encoding: 12 bytes are 16 Base64 characters.
		assertEquals(12, Base64.getDecoder().decode(sso.randEx(12, SsoConst.ENC_BASE64)).length);
		assertNull(sso.randEx(0, SsoConst.ENC_BASE64));
	}

	@Test
	public void loadBalancerPortPicksOnlyValidPorts() throws Exception {
		int stub = AgentStub.port();
		// The constructor's port is closed, so only the load-balancer list can reach the agent.
		SSO sso = new SSO(closedPort(), "SSO_API_KEY");
		sso.setLoadBalancerPortNumber(stub + "," + stub);
		assertTrue(sso.rand() >= 0);
		// 0 and 65536 are out of range and the x entry is not a number; the call must still reach
		// the agent.
		sso.setLoadBalancerPortNumber(" " + stub + ",0,65536,x" + stub);
		assertTrue(sso.rand() >= 0);
	}

	@Test
	public void failOverAndBackAfterFailOverTime() throws Exception {
		// With 0 minutes the fail-over has run out by the second call; with 5 minutes it has not.
		assertEquals("ok 0", failOver(0));
		assertEquals("ok 1", failOver(5));
	}

	/**
	 * Runs main below in a child JVM whose working directory holds an sso.conf naming a closed
	 * port, with the stand-in as fail-over host and the given failovertime.
	 */
	private static String failOver(int minutes) throws Exception {
		int closed = closedPort();
		File dir = Files.createTempDirectory("failover").toFile();
		// SSO(String) reads sso.conf from the working directory, which is the child's temporary
		// directory.
		Files.writeString(new File(dir, "sso.conf").toPath(), "hostname 127.0.0.1\nportnumber " + closed
				+ "\ndebuglevel 0\nfailover true\nfailoverhostname 127.0.0.1\nfailoverportnumber " + AgentStub.port()
				+ "\nfailovertime " + minutes + "\n");
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				SsoAgentBasicsTest.class.getName(), Integer.toString(closed)).directory(dir)
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// readAllBytes returns only when the child exits. The last line is the result, and earlier
		// lines may be log output.
		String[] lines = new String(child.getInputStream().readAllBytes()).trim().split("\n");
		child.waitFor();
		return lines[lines.length - 1];
	}

	/**
	 * A first call while the configured port is closed, then the configured port opened (it only
	 * accepts and closes) and a second call: "ok 1" when the second still went to the fail-over
	 * host, "ok 0" when it went to the configured port.
	 */
	public static void main(String[] args) throws Exception {
		SSO sso = new SSO("SSO_API_KEY");
		String first = sso.rand() >= 0 ? "ok " : "failed ";
		// The configured port opens only after the first call, so the first call can only have
		// succeeded through the fail-over host.
		final ServerSocket configured = new ServerSocket(Integer.parseInt(args[0]));
		Thread acceptor = new Thread() {
			public void run() {
				try {
					// Takes one connection and closes it without answering, so a call that lands
					// here fails and prints 0.
					configured.accept().close();
				} catch (Exception closed) {
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		System.out.println(first + (sso.rand() >= 0 ? 1 : 0));
		// Exits even while the acceptor or client threads are still running.
		System.exit(0);
	}

	private static int closedPort() throws Exception {
		ServerSocket free = new ServerSocket(0);
		// The port is closed again, so connections to it are refused.
		free.close();
		return free.getLocalPort();
	}
}
