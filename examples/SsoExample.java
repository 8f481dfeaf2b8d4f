import SolviLix.SSO;
import SolviLix.SsoAuthInfo;
import SolviLix.SsoConfig;

/**
 * Adds a user, logs in with authID, verifies the token, reads one value and logs out, printing
 * each result. Settings come from sso.conf in the working directory; an argument overrides its
 * port. Run it against the agent stand-in as the README says.
 */
public class SsoExample {
	public static void main(String[] args) {
		// A port argument also needs the API key, which is read from sso.conf; text that is not a
		// number makes parseInt throw NumberFormatException.
		SSO sso = args.length > 0 ? new SSO(Integer.parseInt(args[0]), new SsoConfig().getApiKey()) : new SSO();
		String ip = "127.0.0.1";

		SsoAuthInfo user = new SsoAuthInfo();
		user.setUserId("example");
		user.setUserName("Example User");
		user.setOus("dev");
		user.setPwd("example1234");
		System.out.println("userAdd: " + sso.userAdd(user));

		SsoAuthInfo login = sso.authID("example", "example1234", true, ip);
		// authID can return null, so the calls below then run with a null token and print whatever
		// they return.
		String token = login == null ? null : login.getToken();
		System.out.println("authID: token " + token + ", last error " + sso.getLastError());

		System.out.println("verifyToken: " + sso.verifyToken(token, ip));
		System.out.println("user id: " + sso.getValueUserID());

		System.out.println("unregUserSession: " + sso.unregUserSession(token, ip));
	}
}
