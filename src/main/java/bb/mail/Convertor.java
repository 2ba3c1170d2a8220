/*
 * Converts address text to JavaMail addresses. The list form keeps entries that are already
 * Address objects and feeds every other non-null entry's text through the single-address form,
 * dropping any that give null.
 */
package bb.mail;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Turns mail address text into addresses; an address that does not parse is left out (null for a
 * single one).
 */
public class Convertor {

	public static InternetAddress convert(String address) {
		// Blank or null text gives null without any parsing.
		if (address == null || address.trim().length() == 0) {
			return null;
		}
		try {
			return new InternetAddress(address.trim());
		} catch (AddressException e) {
			return null;
		}
	}

	/**
	 * The addresses of the list's entries (text, or addresses already).
	 */
	public static Address[] convert(List addresses) {
		List<Address> result = new ArrayList<Address>();
		if (addresses != null) {
			for (Object o : addresses) {
				if (o instanceof Address) {
					result.add((Address) o);
				} else if (o != null) {
					InternetAddress a = convert(o.toString());
					if (a != null) {
						result.add(a);
					}
				}
			}
		}
		// A null or empty list gives an empty array, never null.
		return result.toArray(new Address[result.size()]);
	}
}
