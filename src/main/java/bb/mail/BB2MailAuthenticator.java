/*
 * Supplies fixed SMTP credentials to a JavaMail session: the user name and password given at
 * construction are returned every time the session asks.
 */
package bb.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Hands the SMTP server's user name and password to the mail session when the server asks for
 * them.
 */
public class BB2MailAuthenticator extends Authenticator {

	private String userName;

	private String password;

	public BB2MailAuthenticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// A new PasswordAuthentication is built from the stored fields on each call.
		return new PasswordAuthentication(userName, password);
	}
}
