package SolviLix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Calls backed by the PostgreSQL database that sso.conf names (J14) and devices with push (J15);
 * the database is made ready by the README's steps.
 */
public class SsoDatabaseTest {

	@Test
	public void userDnIsAddedListedAndDeletedOnce() {
		SSO sso = new SSO("SSO_API_KEY");
		String dn = "cn=dbuser1,o=solvilix";
		sso.deleteUserDNEx("dbuser1", dn);
		assertEquals(0, sso.addUserDNEx("dbuser1", dn));
		assertEquals(-20919, sso.addUserDNEx("dbuser1", dn));
		List users = sso.getUserIDListEx(dn);
		assertEquals(1, users.size());
		assertEquals("dbuser1", ((Map) users.get(0)).get("USERID"));

		assertEquals(0, sso.deleteUserDNEx("dbuser1", dn));
		assertEquals(-20939, sso.deleteUserDNEx("dbuser1", dn));
		assertTrue(sso.getUserIDListEx(dn).isEmpty());
	}

	@Test
	public void pushReachesTheDeviceOfTheUser() throws Exception {
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process push = new ProcessBuilder(java, "stubs/PushServiceStub.java", Integer.toString(port)).redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(push.getInputStream()));
			assertTrue(out.readLine().contains("listening"));
			System.setProperty("endpoint", "http://127.0.0.1:" + port + "/fcm/send");
			SSO sso = new SSO("SSO_API_KEY");
			String user = "pushuser" + System.nanoTime();
			assertEquals(1, sso.getDevice().addDevice(user, "tok-" + user, "android"));
			sso.getDevice().sendPush(user, "hello " + user);
			assertEquals("push to tok-" + user + ": hello " + user, out.readLine());
		} finally {
			System.clearProperty("endpoint");
			push.destroy();
		}
	}
}
