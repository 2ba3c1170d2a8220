/*
 * Goes through every user from UserDao and counts the messages whose status list names that user.
 * Each user with a count above zero and an address on file gets a short notice. The log records
 * each user mailed or skipped for lack of an address, and is returned on success and failure
 * alike.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.dao.HumanResourceDao;
import bb.access.dao.UserDao;
import bb.common.BB2DoubleString;
import bb.common.BB2Notice;
import bb.mail.MailUtil;

import java.util.HashMap;

/**
 * Mails each user who has unread short messages on the server how many are waiting.
 */
public class ServerUnReadMessageNotifyTask extends BB2BaseSchedulerTask {

	public ServerUnReadMessageNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		StringBuilder log = new StringBuilder();
		try {
			BaseDao dao = new BaseDao(getAccount());
			HumanResourceDao hr = new HumanResourceDao(getAccount());
			for (BB2DoubleString user : new UserDao(getAccount()).getUserPasswordPairs(null)) {
				String userName = user.getIdentifier();
				HashMap map = new HashMap();
				// The status column holds user names separated by ";"; wrapping both the column
				// and the name in ";" matches whole names only, e.g. ";u12;" does not match
				// "%;u1;%".
				map.put("ME", "%;" + userName + ";%");
				int count = dao.getCount("select count(*) from Message m where concat(';', m.status, ';') like :ME", map);
				if (count == 0) {
					continue;
				}
				String email = hr.getEmailForBizboxUserName(userName);
				// Users without an address are only logged, and the loop moves on to the next
				// user.
				if (email == null || email.trim().length() == 0) {
					log.append(userName).append(": ").append(count).append(" unread, no e-mail address\n");
					continue;
				}
				BB2Notice notice = new BB2Notice();
				notice.setNeedReply(false);
				notice.setSentTo(new String[] { email.trim() });
				notice.setSubject("You have " + count + " unread messages, company: " + getAccount().getSystem());
				notice.setNoticeText("<html><body>" + userName + ", you have " + count
						+ " unread messages. Please log in to read them.</body></html>");
				MailUtil.sendNotice(notice, getAccount());
				log.append(userName).append(": ").append(count).append(" unread, mailed\n");
			}
			return new BB2TaskResult(true, log.toString());
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage() + "\n" + log);
		}
	}
}
