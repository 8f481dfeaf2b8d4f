package SolviLix;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 text of the settings (database user name and password in sso.conf) back to the string.
 */
public class SSoBase64 {

	public static String decodeString(String str) {
		// trim drops spaces and line ends around the value before decoding; text that is not
		// Base64 makes the decoder throw IllegalArgumentException.
		return new String(Base64.getDecoder().decode(str.trim()), StandardCharsets.UTF_8);
	}
}
