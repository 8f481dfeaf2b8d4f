package SolviLix;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

/**
 * Tokens, sessions, users and authentication against the agent stand-in (J2 auditLog, J4-J7),
 * and the error paths they rest on. Each test has its own user of stubs/policy.conf.
 */
public class SsoSessionTest {

	@Test
	public void auditLogWithSessionToken() throws Exception {
		SSO sso = AgentStub.sso();
		// The login answers a TOK, which the client keeps as getToken; AUDIT_LOG then only needs
		// that token live and made for the same client IP.
		assertEquals(0, sso.regUserSession("audit1", "10.0.0.2", true));
		assertEquals(0, sso.auditLog(sso.getToken(), "10.0.0.2", "LOGIN", "audit1 signed in"));
	}

	@Test
	public void tokensCarryValues() throws Exception {
		SSO sso = AgentStub.sso();
		String simple = sso.makeSimpleToken("token1", "10.0.0.4");
		assertEquals("23", sso.getValue("V"));
		assertEquals("SERVER01", sso.getValue("T"));

		SSO app = AgentStub.sso();
		assertEquals(0, app.verifyToken(simple, "10.0.0.4"));
		assertEquals("token1", app.getValueUserID());
		assertNotNull(app.getValueCLT());
		assertEquals(-2402, app.verifyToken(simple, "10.0.0.9"));
		// With no client IP given the CIP comparison is skipped, so the same token passes.
		assertEquals(0, app.verifyToken(simple));
		assertEquals(0, app.putValue("DEPT", "sales"));
		String made = app.makeToken();

		SSO other = AgentStub.sso();
		assertEquals(0, other.verifyToken(made + "@DSD"));
		assertEquals(made, other.getToken());
		assertEquals("token1", other.getValueUserID());
		assertEquals("sales", other.getValue("DEPT"));
	}

	@Test
	public void userSessionTimeInfoAndEnd() throws Exception {
		SSO sso = AgentStub.sso();
		assertEquals(0, sso.regUserSession("session1", "10.0.0.5", true));
		String token = sso.getToken();
		int left = sso.getSessionTime(token, 1800);
		// Remaining time is 1800 minus the seconds since the session was last used: 3 s after the
		// login gives 1797.
		assertTrue(left > 1790 && left <= 1800);
		SsoAuthInfo info = sso.getUserSessionInfo("session1", "10.0.0.5");
		assertEquals("10.0.0.5", info.getLastLogonIp());
		assertTrue(Math.abs(info.getLastLogonTime() - System.currentTimeMillis()) < 10000);

		assertEquals(0, sso.unregUserSession(token));
		// Ending the session kills every token of it, so the old token is unknown.
		assertEquals(-2401, sso.verifyToken(token));

		assertEquals(0, sso.regUserSession("session1", "10.0.0.5", false, "L1"));
		assertEquals(0, sso.verifyToken(sso.getToken(), "10.0.0.5", "L1"));
	}

	@Test
	public void userManagement() throws Exception {
		SSO sso = AgentStub.sso();
		SsoAuthInfo add = new SsoAuthInfo();
		add.setUserId("manage1");
		add.setUserName("Manager");
		add.setOus("dev");
		add.setPwd("m1");
		assertEquals(0, sso.userAdd(add));
		// USER_ADD refuses a user id that is already a policy record.
		assertEquals(-2411, sso.userAdd("manage1", "Again", "dev"));
		assertEquals(0, sso.userSearch("manage1"));

		String token = sso.authID("manage1", "m1", true, "10.0.0.6").getToken();
		SsoAuthInfo view = sso.userView(token);
		assertEquals("dev", view.getOus());
		view.setUserName("Manager Two");
		assertEquals(0, sso.userModify(view, null));
		SsoAuthInfo again = sso.userView(token, "10.0.0.6");
		assertEquals("Manager Two", again.getUserName());
		// LLT is one of the tags USER_MDF writes, so the last logon time must round-trip
		// unchanged.
		assertEquals(view.getLastLogonTime(), again.getLastLogonTime());

		assertEquals(-2434, sso.userModifyPwd(token, "bad", "m2"));
		assertEquals(0, sso.userModifyPwd(token, "m1", "m2"));
		assertEquals(-691, sso.userPasswordInit("manage1", null, 1, null));
		assertEquals(0, sso.userPasswordInit("manage1", "m3", 1, null));
		// The 1 marks the password to be changed, and DIFFDAY is then 0 instead of the days left
		// of 90.
		assertEquals(0, sso.authID("manage1", "m3", true, "10.0.0.6").getDiffDay());

		assertEquals(0, sso.userLocked("manage1", true));
		assertNull(sso.authID("manage1", "m3", true, "10.0.0.6"));
		assertEquals(0, sso.userLocked("manage1", false));
		token = sso.authID("manage1", "m3", true, "10.0.0.6").getToken();
		assertEquals(0, sso.userDisable(token, "m3", 1));
		// USER_DISABLE records a reason and ends the session; the flag stays, so every later login
		// fails.
		assertNull(sso.authID("manage1", "m3", true, "10.0.0.6"));
	}

	@Test
	public void authenticationByIdHashAndDn() throws Exception {
		SSO sso = AgentStub.sso();
		SsoAuthInfo info = sso.authID("auth1", true, "10.0.0.7");
		assertEquals("Auth", info.getUserName());
		assertEquals("dev", info.getOus());
		assertTrue(info.ssoAuthInfoPrint().contains("getPwd : ******** || getRrn : ******** || getOus : dev"));
		assertEquals(0, sso.verifyToken(info.getToken()));

		// AUTH_ID2 expects the SHA-1 of the user id in Base64, so prefixing "x" makes a mismatch.
		String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest("auth1".getBytes()));
		assertNotNull(sso.authID2("auth1", hash, true, "10.0.0.7").getToken());
		assertNull(sso.authID2("auth1", "x" + hash, true, "10.0.0.7"));

		// A DN is matched against PUBLICDN first, then PRIVATEDN.
		assertEquals("auth1", sso.authDN("cn=auth1,ou=pub,o=solvilix", true, "10.0.0.7").getUserId());
		assertEquals("auth1", sso.authDN("cn=auth1,ou=priv,o=solvilix".getBytes("UTF-8"), true, "10.0.0.7").getUserId());
		assertNull(sso.authDN("cn=auth1,ou=pub,o=solvilix", "wrong", true, "10.0.0.7"));

		SsoAuthInfo secured = sso.authID("auth1", "auth1pw", true, "10.0.0.7", "L2");
		assertEquals(0, sso.verifyToken(secured.getToken(), "10.0.0.7", "L2"));
	}

	@Test
	public void duplicateLoginIsRefused() throws Exception {
		SSO sso = AgentStub.sso();
		assertNotNull(sso.authID("dup1", "dup1pw", false, "10.0.0.8").getToken());
		SsoAuthInfo refused = sso.authID("dup1", "dup1pw", false, "10.0.0.9");
		// The refusal still carries the open session's logon IP; overwrite=true ends that session
		// and logs in again.
		assertEquals(-2919, sso.getLastError());
		assertNull(refused.getToken());
		assertEquals("10.0.0.8", refused.getLastLogonIp());
		assertNotNull(sso.authID("dup1", "dup1pw", true, "10.0.0.9").getToken());
	}

	@Test
	public void wrongPasswordCountsRetries() throws Exception {
		SSO sso = AgentStub.sso();
		assertEquals(1, sso.authID("retry1", "bad", true, "10.0.0.10").getPwdRetryCount());
		assertEquals(-2434, sso.getLastError());
		assertEquals(2, sso.authID("retry1", "bad", true, "10.0.0.10").getPwdRetryCount());
		// A good password resets the count but answers the count it held before, here 2.
		assertEquals(2, sso.authID("retry1", "retry1pw", true, "10.0.0.10").getPwdRetryCount());
	}

	@Test
	public void verifyTokenRegenerates() throws Exception {
		SSO sso = AgentStub.sso();
		String token = sso.authID("regen1", "regen1pw", true, "10.0.0.11").getToken();
		SsoAuthInfo info = sso.verifyToken(token, "10.0.0.11", true);
		// Regeneration makes a new token text in the same session, keeping V and T.
		assertNotEquals(token, info.getToken());
		assertEquals(info.getToken(), sso.getToken());
		assertEquals("regen1", info.getUserId());
		assertEquals("Regen", info.getUserName());
		assertEquals("staff", info.getProfile());
		assertTrue(info.getLastLogonTime() > 0);
		assertEquals(0, sso.verifyToken(info.getToken(), "10.0.0.11"));
	}

	@Test
	public void makeTokenWithSecId() throws Exception {
		SSO sso = AgentStub.sso();
		assertEquals(0, sso.regUserSession("secid1", "10.0.0.13", true));
		// Passing a session token joins that session rather than opening a new one.
		String token = sso.makeToken("23", sso.getToken(), "SERVER01", "10.0.0.13", "L3");
		SSO app = AgentStub.sso();
		assertEquals(0, app.verifyToken(token, "10.0.0.13", "L3"));
		assertEquals(-453, app.verifyToken(token, "10.0.0.13", "L4"));
	}
}
