/*
 * Checks rules that need no agent server: SsoParser's tag text, how SsoConfig reads sso.conf, the
 * port range, emergency and last-error codes, putValue limits and SortList. Clients are made with
 * the key "KEY" and, apart from one test, never reach a server. portOutsideRangeIsIgnored counts
 * the connections accepted on a local socket to tell whether a call left the client at all.
 */
package SolviLix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * Rules that need no agent server: the tag format (J19), settings (J1), errors (J18), the local
 * value rules of tokens (J4) and the service-list sort (J10).
 */
public class SsoLocalTest {

	@Test
	public void tagFormatKeepsReservedCharactersAndEdits() {
		SsoParser parser = new SsoParser();
		// The key and value contain '-', '*' and '%', the characters that separate "KEY-value*"
		// entries, and they must survive the round trip through getQuery.
		parser.add("A-B", "x-y*z%1");
		parser.add("UID", "kim");
		parser.add("N", "1");
		assertEquals("x-y*z%1", parser.search("A-B"));
		assertEquals(0, parser.getIndex("A-B", "x-y*z%1"));
		assertEquals("x-y*z%1", new SsoParser(parser.getQuery()).find("A-B"));

		// update returns 1 for an existing key; delete returns 0 and then -1 once the key is gone.
		assertEquals(1, parser.update("N", "2"));
		assertEquals("2", parser.find("N"));
		assertEquals(0, parser.getIndex("N", "2"));
		assertEquals("2", parser.search2("N", 2));

		// getHashtable leaves out the UID tag but keeps the others.
		Hashtable table = SsoParser.getHashtable(parser.getQuery());
		assertFalse(table.containsKey("UID"));
		assertEquals("x-y*z%1", table.get("A-B"));
		assertEquals("x-y*z%1", new SsoParser(SsoParser.putHashtable(table)).search("A-B"));

		assertEquals(0, parser.delete("N"));
		assertNull(parser.search("N"));
		assertEquals(-1, parser.delete("N"));
	}

	@Test
	public void settingsAreCaseBlindLaterLineWinsAndBadNumberStops() throws Exception {
		File dir = Files.createTempDirectory("ssoconf").toFile();
		FileWriter w = new FileWriter(new File(dir, "sso.conf"));
		// Keys are read without regard to case, and the later portnumber (7200) wins. "debuglevel
		// x" is not a number, so reading stops there and the apikey line after it is never
		// applied.
		w.write("# test\nHostName host1\nPORTNUMBER 7100\nportnumber 7200\ndebuglevel x\napikey afterBad\n");
		w.close();

		SsoConfig config = new SsoConfig(dir.getPath());
		assertEquals("host1", config.getHostName());
		assertEquals(7200, config.getPortNumber());
		assertNull(config.getApiKey());
	}

	@Test
	public void portOutsideRangeIsIgnored() throws Exception {
		final ServerSocket server = new ServerSocket(0);
		final AtomicInteger accepted = new AtomicInteger();
		Thread acceptor = new Thread() {
			public void run() {
				try {
					while (true) {
						Socket socket = server.accept();
						accepted.incrementAndGet();
						socket.close();
					}
				} catch (Exception closed) {
				}
			}
		};
		acceptor.start();
		int port = server.getLocalPort();
		try {
			// The valid port is accepted once. port + 65536 is out of range, so the count staying
			// at 1 shows that it was not wrapped round to the same port.
			new SSO(port, "KEY").rand();
			assertEquals(1, accepted.get());
			new SSO(port + 65536, "KEY").rand();
			assertEquals(1, accepted.get());
		} finally {
			server.close();
		}
	}

	@Test
	public void emergencyCodesAndLastError() {
		SSO sso = new SSO("KEY");
		assertTrue(sso.isEmergency(-101));
		assertTrue(sso.isEmergency(-1003)); // from emergencyerrorcode of sso.conf
		assertFalse(sso.isEmergency(-231));

		// getLastError reports the last code once and then gives 0.
		assertEquals(-231, sso.putValue(null, "v"));
		assertEquals(-231, sso.getLastError());
		assertEquals(0, sso.getLastError());
	}

	@Test
	public void putValueRulesAndAppendMode() {
		SSO sso = new SSO("KEY");
		// "V" and "uid" are refused with -234, and a value of 257 characters is refused with -237.
		assertEquals(-234, sso.putValue("V", "1"));
		assertEquals(-234, sso.putValue("uid", "kim"));
		StringBuilder big = new StringBuilder();
		for (int i = 0; i < 257; i++) big.append('x');
		assertEquals(-237, sso.putValue("BIG", big.toString()));

		// In append mode a second put to the same key, in any case, adds a second value that is
		// read at index 1. Without append mode it replaces the first value, so index 1 is null.
		sso.setAppendMode(true);
		assertEquals(0, sso.putValue("dept", "a"));
		assertEquals(0, sso.putValue("DEPT", "b"));
		assertEquals("b", sso.getValue("DEPT", 1));

		sso.setAppendMode(false);
		assertEquals(0, sso.putValue("ROLE", "x"));
		assertEquals(0, sso.putValue("ROLE", "y"));
		assertEquals("y", sso.getValue("ROLE"));
		assertNull(sso.getValue("ROLE", 1));

		// A lower-case key added to the table can be read back as TEAM, and putValueUsingHashTable
		// keeps ROLE.
		Hashtable table = sso.getValueUsingHashTable();
		assertEquals("y", table.get("ROLE"));
		table.put("team", "t-1");
		sso.putValueUsingHashTable(table);
		assertEquals("t-1", sso.getValue("TEAM"));
		assertEquals("y", sso.getValue("ROLE"));
	}

	@Test
	public void sortListOrdersEntriesById() {
		// Entries are reordered a, b, c by ID, and the NUM count stays last.
		String list = "ID-c*NAME-C*ID-a*NAME-A*ID-b*NAME-B*NUM-3*";
		assertEquals("ID-a*NAME-A*ID-b*NAME-B*ID-c*NAME-C*NUM-3*", new SSO("KEY").SortList(list));
	}
}
