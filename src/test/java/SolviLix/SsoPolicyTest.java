package SolviLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Permissions, roles, groups, lists, user data, accounts and schema (J8-J13) against the stand-in and stubs/policy.conf. */
public class SsoPolicyTest {
	/**
	 * All logins and checks use this IP, because tokens are bound to the client IP they were made
	 * for.
	 */
	static final String IP = "127.0.0.1";
	static final String MAIL = "ID-mail*NAME-Mail*SRDN-/portal/mail*TYPE-2*";
	static final String REPORT = "ID-report*NAME-Report*SRDN-/portal/report*TYPE-2*";
	static final String NOTICE = "ID-notice*NAME-Notice*SRDN-/portal/board/notice*TYPE-3*";

	/**
	 * Relies on each policy user's password being the user ID plus "pw"; a refused login returns
	 * null and fails here with a NullPointerException.
	 */
	static String login(SSO sso, String user) {
		return sso.authID(user, user + "pw", true, IP).getToken();
	}

	@Test
	public void permissions() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol8");
		// A checked call also loads the token's values into the client, so getValueUserID then
		// gives pol8.
		assertEquals("read", sso.getPermission("/portal/mail", tok, IP));
		assertEquals("pol8", sso.getValueUserID());
		assertEquals("print,edit", sso.getResourcePermission("/portal/report", tok, IP, false));
		// With these flags the result is an array holding the permission and then the profile.
		assertArrayEquals(new String[] {"read", "mailbox"}, sso.getResourcePermission("/portal/mail", tok, IP, false, true, false));
		assertEquals("mailbox", sso.getResourceProfile("/portal/mail", tok, IP));
		assertEquals("print", sso.getDynamicPermission("/portal/report", null, null, "sales"));
		// This form takes no token yet still answers read for the notice board.
		assertEquals("read", sso.getPermission("/portal/board/notice"));
	}

	@Test
	public void noPermissionRoleSearchAndDsd() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol9");
		// With no permission the call returns null, and the last error is 3, which is not a
		// negative code.
		assertNull(sso.getPermission("/portal/board", tok, IP));
		assertEquals(3, sso.getLastError());
		// With the flag set, the permission is found through the user's roles as
		// "write,audit,view".
		assertEquals("write,audit,view", sso.getPermission("/portal/board", tok, IP, true));
		// The result is the token, an "@", and the roles joined with commas. Used in place of the
		// token it limits permissions to those roles; a role the user does not hold (admin) gives
		// null.
		String dsd = sso.setDSDRoleList(new String[] {"writer", "auditor"}, tok, IP);
		assertEquals(tok + "@writer,auditor", dsd);
		assertEquals("write,audit", sso.getResourcePermission("/portal/board", dsd, IP, true));
		assertNull(sso.setDSDRoleList(new String[] {"admin"}, tok, IP));
	}

	@Test
	public void rolesAndGroups() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol9r");
		assertArrayEquals(new String[] {"writer", "auditor"}, sso.getUserRoleList(tok, IP));
		// getDSDRoleList joins the same roles with '@', whereas getUserRoleList returns them as an
		// array.
		assertEquals("writer@auditor", sso.getDSDRoleList(tok, IP));
		assertEquals("qa", sso.getGroupIDList(tok));
		assertTrue(sso.getGroupIDList().contains("sales,qa"));
		assertEquals("pol9r", sso.getGroupMember("qa"));
		// A group with no members gives an empty string, not null.
		assertEquals("", sso.getGroupMember("legal"));
		assertEquals("pol9,pol9r", sso.getRoleMember("auditor"));
	}

	@Test
	public void serviceAndResourceLists() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol10");
		// The mode is accepted in lower case. By default report comes before mail, while
		// getServiceList_OrderByID further down gives mail first.
		assertEquals(REPORT + MAIL + "NUM-2*", sso.getServiceList("/portal", "one", tok, null, IP));
		// The permission argument "print" narrows the list to report alone.
		assertEquals(REPORT + "NUM-1*", sso.getServiceListOption("/portal", "SUB", tok, "print", IP, 0));
		assertEquals(NOTICE + "NUM-1*", sso.getServiceList("/portal", "SUB"));
		assertEquals(NOTICE + "NUM-1*", sso.getResourceList("/portal", "SUB", tok, null, IP, false, 3));
		assertEquals("NUM-0*", sso.getResourceListOption("/portal", "ONE", tok, null, IP, true, 3, 0));
		assertTrue(sso.getServiceList("/portal", "ONE", tok, null, IP, false).endsWith("NUM-2*"));
		assertTrue(sso.getResourceList("/portal", "SUB", tok, null, IP, true).endsWith("NUM-3*"));
		assertEquals("/portal/board/notice", sso.getResourcePath("notice"));
		assertTrue(sso.getServiceTree(tok, "portal").endsWith(NOTICE + "NUM-4*"));
	}

	@Test
	public void serviceListOrderById() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol10s");
		assertEquals(REPORT + MAIL + "NUM-2*", sso.getServiceList("/portal", "ONE", tok, null, IP));
		assertEquals(MAIL + REPORT + "NUM-2*", sso.getServiceList_OrderByID("/portal", "ONE", tok, null, IP));
	}

	@Test
	public void userData() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol11");
		// Create, add a tag, update and then delete. Reading through a new client shows the data
		// is kept by the agent, not by this client.
		assertEquals(0, sso.createUserData(tok, "A-1*"));
		assertEquals(0, sso.addUserDataTag(tok, "B", "2"));
		assertEquals("2", AgentStub.sso().getUserDataTag(tok, "B"));
		assertEquals(0, sso.updateUserData(tok, "C-3*"));
		assertEquals("3", AgentStub.sso().getUserDataHashtable(tok).get("C"));
		assertEquals(0, sso.deleteUserData(tok));
		assertNull(sso.getUserData(tok));
	}

	@Test
	public void userDataTagRules() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol11r");
		assertEquals(0, sso.updateUserDataTag(tok, "A", "1", false));
		// Without the overwrite flag an existing tag is refused with -941; with it the tag is
		// replaced.
		assertEquals(-941, sso.updateUserDataTag(tok, "A", "2", false));
		assertEquals(0, sso.updateUserDataTag(tok, "A", "2", true));
		assertEquals(0, sso.deleteUserDataTag(tok, "A"));
		SSO other = AgentStub.sso();
		// After the tag is deleted, a fresh client gets null and -2829.
		assertNull(other.getUserData(tok));
		assertEquals(-2829, other.getLastError());
	}

	@Test
	public void serviceAccounts() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol12");
		assertEquals("ID-p12erp*PWD-erp12pw*", sso.getAccountProfile(tok, "erp"));
		assertEquals(0, sso.addAccountProfile(tok, "crm", "p12", "c1"));
		// A second add for the same service fails, and a password change fails unless it gives the
		// current password.
		assertTrue(sso.addAccountProfile(tok, "crm", "p12", "c1") < 0);
		assertTrue(sso.modifyAccountpwd(tok, "crm", "bad", "c2") < 0);
		assertEquals(0, sso.modifyAccountpwd(tok, "crm", "c1", "c2"));
		assertEquals(0, sso.modifyAccountID(tok, "crm", "p12b", "c2"));
		// Takes the user ID and IP instead of a token, and sets c3 without the old password.
		assertEquals(0, sso.modifyAccountpwdInit("pol12", "crm", "c3", IP));
		assertEquals("ID-p12b*PWD-c3*", sso.getAccountProfile(tok, "crm"));
		assertEquals(0, sso.deleteAccountProfile(tok, "crm", "c3"));
		assertNull(sso.getAccountProfile(tok, "crm"));
	}

	@Test
	public void schemaAttributes() throws Exception {
		SSO sso = AgentStub.sso();
		String tok = login(sso, "pol13");
		assertEquals("sales", sso.getSchemaOrgID(tok));
		assertEquals("pol13@example.com", sso.getSchemaData(tok, "email"));
	}
}
