/*
 * Sends a task-run notice by mail through MailUtil, on the account of the system given at
 * creation.
 */
package bb.scheduler;

import bb.common.BB2Notice;
import bb.common2.BB2Account;
import bb.mail.MailUtil;

/**
 * Mails the outcome of a task run through the company's SMTP server.
 */
public class BB2TaskMailer {

	private String system;

	private BB2TaskMailer(String system) {
		this.system = system;
	}

	public static BB2TaskMailer getMailer(String system) {
		return new BB2TaskMailer(system);
	}

	public void send(BB2Notice notice) throws Exception {
		// Any failure is thrown on to the caller.
		MailUtil.sendNotice(notice, BB2Account.getInstance(system));
	}
}
