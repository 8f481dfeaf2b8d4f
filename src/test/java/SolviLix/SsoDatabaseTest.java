package SolviLix;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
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
		// Deletes first and ignores the result, so a DN left by an earlier run does not turn the
		// first add into the duplicate case.
		sso.deleteUserDNEx("dbuser1", dn);
		assertEquals(0, sso.addUserDNEx("dbuser1", dn));
		// Adding the same user and DN again is refused with -20919, and a second delete further
		// down is refused with -20939.
		assertEquals(-20919, sso.addUserDNEx("dbuser1", dn));
		// Each row is a map keyed by column name, so the list must hold one row whose USERID is
		// dbuser1.
		List users = sso.getUserIDListEx(dn);
		assertEquals(1, users.size());
		assertEquals("dbuser1", ((Map) users.get(0)).get("USERID"));

		assertEquals(0, sso.deleteUserDNEx("dbuser1", dn));
		assertEquals(-20939, sso.deleteUserDNEx("dbuser1", dn));
		assertTrue(sso.getUserIDListEx(dn).isEmpty());
	}

	@Test
	public void tokenUserDnAndResourceListsComeFromTheDatabase() throws Exception {
		SSO sso = AgentStub.sso();
		sso.userAdd("db1", "Db", "dev");
		String token = sso.makeSimpleToken("db1", "10.0.0.8"), dn = "cn=db1,o=solvilix";
		sso.deleteUserDNEx("db1", dn);
		assertEquals(0, sso.addUserDNEx(token, "10.0.0.8", dn));
		assertEquals("db1", ((Map) sso.getUserIDListEx(dn).get(0)).get("USERID"));
		assertEquals(0, sso.deleteUserDNEx(token, "10.0.0.8", dn));
		assertTrue(sso.getUserIDListEx(dn).isEmpty());

		// Connects directly with user and password sso to the URL that SsoConfig reads, bypassing
		// the agent. It seeds root db1R with children db1A (Zeta) and db1B (Beta), and db1C
		// (Alpha) under db1A. db1 holds read on db1A and admin on db1C directly, and write on db1B
		// only through role db1role.
		Connection db = DriverManager.getConnection(new SsoConfig().getDBConnectionUrl(), "sso", "sso");
		db.createStatement().execute("DELETE FROM sso_resource WHERE id LIKE 'db1%';"
				+ "DELETE FROM sso_permission WHERE resource_id LIKE 'db1%'; DELETE FROM sso_user_role WHERE user_id = 'db1';"
				+ "INSERT INTO sso_resource VALUES ('db1R', NULL, 'Root', 1), ('db1A', 'db1R', 'Zeta', 1),"
				+ " ('db1B', 'db1R', 'Beta', 2), ('db1C', 'db1A', 'Alpha', 1);"
				+ "INSERT INTO sso_permission VALUES ('db1A', 'db1', 'read'), ('db1B', 'db1role', 'write'), ('db1C', 'db1', 'admin');"
				+ "INSERT INTO sso_user_role VALUES ('db1', 'db1role')");
		db.close();
		// The mode is accepted with spaces and in lower case; sorting by NAME puts Alpha (db1C)
		// before Zeta (db1A), and db1B does not appear.
		assertEquals("db1C db1A ", ids(sso.getResourceListEx("db1R", " sub ", token, "10.0.0.8", 1, "NAME")));
		assertEquals("db1A db1B ", ids(sso.getResourceListEx("db1R", "ONE", token, "10.0.0.8", 11, null)));
		assertEquals("ID-db1A*NAME-Zeta*PERMISSION-read*ID-db1C*NAME-Alpha*PERMISSION-admin*NUM-2*",
				sso.getResourceListOptionEX("db1R", "SUB", token, null, "10.0.0.8", false, 1, 0));
		assertEquals("ID-db1B*NAME-Beta*PERMISSION-write*NUM-1*", sso.getResourceListOptionEX("db1R", "SUB", token, null, "10.0.0.8", true, 2, 0));
		assertEquals("NUM-0*", sso.getResourceListOptionEX("db1R", "SUB", token, null, "10.0.0.8", false, 2, 0));

		// A value of 3 in that position is refused: null comes back and getLastError gives -776.
		assertNull(sso.getResourceListEx("db1R", "ONE", token, "10.0.0.8", 3, null));
		assertEquals(-776, sso.getLastError());
		// The negative code from verifying an unknown token is the same code that addUserDNEx
		// returns and that getResourceListEx leaves in getLastError.
		int unverifiable = sso.verifyToken("db1nosuchtoken");
		assertTrue(unverifiable < 0);
		assertEquals(unverifiable, sso.addUserDNEx("db1nosuchtoken", "10.0.0.8", dn));
		assertNull(sso.getResourceListEx("db1R", "ONE", "db1nosuchtoken", "10.0.0.8", 1, null));
		assertEquals(unverifiable, sso.getLastError());
	}

	/**
	 * Appends each row's ID and a space, so two rows give text such as "db1C db1A " with a
	 * trailing space.
	 */
	static String ids(List rows) {
		String ids = "";
		for (Object row : rows) ids += ((Map) row).get("ID") + " ";
		return ids;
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
			// The nanoTime suffix gives a user with no earlier device, which is why addDevice is
			// expected to return 1.
			String user = "pushuser" + System.nanoTime();
			// Waits for the stub's first line so that the push is not sent before the stub is
			// accepting connections.
			assertTrue(out.readLine().contains("listening"));
			System.setProperty("endpoint", "http://127.0.0.1:" + port + "/fcm/send");
			SSO sso = new SSO("SSO_API_KEY");
			assertEquals(1, sso.getDevice().addDevice(user, "tok-" + user, "android"));
			sso.getDevice().sendPush(user, "hello " + user);
			// The stub must already have printed its line by the time sendPush returns.
			assertTrue(out.ready());
			assertEquals("push to tok-" + user + ": hello " + user, out.readLine());
		} finally {
			// Clearing the property in finally keeps SSO clients in later tests from sending to
			// this stub.
			System.clearProperty("endpoint");
			push.destroy();
		}
	}
}
