package SolviLix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small static checks and time helpers used by SSO and SsoConfig.
 */
public class SsoUtil {

	private static final String dateFormat = "yyyyMMddHHmmss";

	public static boolean isEmpty(String str) {
		return (str == null || str.equals(""));
	}

	/**
	 * A whole decimal number: digits only, with an optional leading minus sign.
	 */
	public static boolean isNumeric(String str) {
		// True says nothing about size: a twenty-digit text passes but does not fit an int.
		return (str != null && str.matches("-?[0-9]+"));
	}

	/**
	 * A decimal from 1 to 65535; text with a space or any other character is not valid.
	 */
	public static boolean isValidPort(String port) {
		// At most five digits, so parseInt cannot overflow; "99999" passes this check and then
		// fails the range check.
		if (port == null || !port.matches("[0-9]{1,5}")) return false;
		int portNumber = Integer.parseInt(port);
		return (portNumber > 0 && portNumber < 65536);
	}

	public static String getDateAndTime(Date date) {
		// A new formatter on each call, because SimpleDateFormat must not be shared between
		// threads.
		return new SimpleDateFormat(dateFormat).format(date);
	}

	/**
	 * True while fewer than the given minutes have passed since dateAndTime (a getDateAndTime text).
	 */
	public static boolean timeValidate(String dateAndTime, int minutes) {
		try {
			Date start = new SimpleDateFormat(dateFormat).parse(dateAndTime);
			// The product is a long, so large minute counts do not overflow: 5 minutes is 300000
			// ms. Text that cannot be parsed counts as expired.
			return (System.currentTimeMillis() - start.getTime() < minutes * 60000L);
		} catch (ParseException e) {
			return false;
		}
	}
}
