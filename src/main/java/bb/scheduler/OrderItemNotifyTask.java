/*
 * Holds the shared run of the order-item reminders: a subclass supplies the title, headings and
 * query. doTask reads "days", runs the query up to the end of that day and renders the rows as an
 * HTML table. It mails the table to the addresses of the "users" parameter, and mails nothing when
 * no rows match.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.dao.HumanResourceDao;
import bb.common.BB2Notice;
import bb.common.BB2Util;
import bb.mail.MailUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The base of the tasks that mail users a table of the open order items due within some days.
 * Parameters: "days" (how far ahead to look) and "users" (";"-separated, each "Name &lt;user&gt;"
 * or a user name).
 */
public abstract class OrderItemNotifyTask extends BB2BaseSchedulerTask {

	public OrderItemNotifyTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * What the mail is about, e.g. "Purchase order items to receive".
	 */
	protected abstract String getTitle();

	/**
	 * The column headings of the table.
	 */
	protected abstract String[] getHeadings();

	/**
	 * HQL selecting the rows (one value per heading) of the open items due by :TODATE.
	 */
	protected abstract String getQuery();

	@Override
	public BB2TaskResult doTask() {
		String log = "";
		try {
			// A missing "days" means 0, so items due by the end of today; a value that is not a
			// number ends the run with a failure result.
			int days = Integer.parseInt(getParameter("days") == null ? "0" : getParameter("days").trim());
			// The latest time of the day that many days ahead, so everything due on that day is
			// included.
			Date toDate = BB2Util.getDateWithMaxTime(BB2Util.getDateAfter(days));
			HashMap map = new HashMap();
			map.put("TODATE", toDate);
			List rows = new BaseDao(getAccount()).queryWithOutOrderBy(getQuery(), map);
			StringBuilder sb = new StringBuilder();
			// The heading shows toDate through Date.toString.
			sb.append("<h1><font size=\"3\" face=\"Tahoma\">").append(getTitle()).append(" by ").append(toDate)
					.append("</font></h1><table width=100% border=\"1px\" style=\"border-collapse:collapse;"
							+ "font-family:tahoma, verdana;font-size:12;\"><tr align=\"center\">");
			for (String h : getHeadings()) {
				sb.append("<td>").append(h).append("</td>");
			}
			sb.append("</tr>");
			for (Object row : rows) {
				// A query selecting one column returns plain values rather than arrays, so each
				// value is wrapped as a one-cell row.
				Object[] cols = row instanceof Object[] ? (Object[]) row : new Object[] { row };
				sb.append("<tr>");
				for (Object c : cols) {
					sb.append("<td align=center>").append(c == null ? "" : c.toString()).append("</td>");
				}
				sb.append("</tr>");
			}
			sb.append("</table>");
			// Set before the mail is sent, so a mail failure still reports the row count.
			log = rows.size() + " items";
			if (rows.isEmpty()) {
				return new BB2TaskResult(true, log);
			}
			// User names are turned into addresses through HumanResourceDao.getEmails.
			String[] mailto = new HumanResourceDao(getAccount()).getEmails(users(getParameter("users")));
			BB2Notice notice = new BB2Notice();
			notice.setNeedReply(false);
			notice.setSubject(getTitle() + ", company: " + getAccount().getSystem());
			notice.setSentTo(mailto);
			notice.setNoticeText(sb.toString());
			MailUtil.sendNotice(notice, getAccount());
			return new BB2TaskResult(true, log);
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage() + "\n" + log);
		}
	}

	/**
	 * The user names of the "users" parameter: the part in angle brackets of "Name &lt;user&gt;",
	 * or the entry itself.
	 */
	static String[] users(String users) {
		String[] entries = BB2Util.splitStrings(users == null ? "" : users.trim(), ";");
		String[] result = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			String e = entries[i].trim();
			int lt = e.indexOf('<');
			int gt = e.indexOf('>', lt + 1);
			// e.g. "Sales Desk <sales>; admin" gives "sales" and "admin"; an entry with "<" but no
			// later ">" is kept whole.
			result[i] = lt >= 0 && gt > lt ? e.substring(lt + 1, gt).trim() : e;
		}
		return result;
	}
}
