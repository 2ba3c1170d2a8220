/*
 * Stores a task-run message for the company's users through BB2CommonDao, on the account of the
 * system given at creation; getMailer creates it, and it only stores the message.
 */
package bb.scheduler;

import bb.access.dao.BB2CommonDao;
import bb.access.po.Message;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import org.apache.log4j.Logger;

/**
 * Leaves the outcome of a task run as a short message to the company's users; a message that
 * cannot be stored is only logged.
 */
public class BB2TaskNoticer {

	private static Logger logger = Logger.getLogger(BB2TaskNoticer.class);

	private String system;

	private BB2TaskNoticer(String system) {
		this.system = system;
	}

	public static BB2TaskNoticer getMailer(String system) {
		return new BB2TaskNoticer(system);
	}

	public void send(Message message) {
		// When the all-receivers field is null or empty it is filled from the receiver, so the
		// stored message has a recipient list.
		if (message.getAllReceiver() == null || message.getAllReceiver().length() == 0) {
			message.setAllReceiver(message.getReceiver());
		}
		try {
			new BB2CommonDao(BB2Account.getInstance(system)).addMessage(message);
		} catch (DBAccessException e) {
			// A storage failure is logged rather than thrown, so the caller carries on.
			logger.error("cannot store the task notice for " + system, e);
		}
	}
}
