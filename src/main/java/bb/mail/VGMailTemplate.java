/*
 * Builds an HTML mail body from plain text.
 */
package bb.mail;

import bb.common.BB2MessagingException;

/**
 * The body of a mail to the vendor group: the text, its line breaks kept, laid out as an HTML
 * page.
 */
public class VGMailTemplate {

	public static String genMailContext(String text) throws BB2MessagingException {
		// Both Windows and Unix line ends become <br>, so a\r\nb gives a<br>b; null text gives an
		// empty body.
		String body = text == null ? "" : text.replaceAll("\r\n|\n", "<br>");
		return "<html><body><font face=\"Tahoma\" size=\"2\">" + body + "</font></body></html>";
	}
}
