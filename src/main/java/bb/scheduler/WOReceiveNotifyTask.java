/*
 * Collects the open work order items that fall within a configured number of days ahead, lays them
 * out as an HTML table, and emails that table to the users named in the "users" parameter. The
 * query, the lookup of recipient email addresses and the send all run inside one JTA
 * UserTransaction taken from JNDI. The task result carries the HTML body as its log, so the caller
 * can see what was sent.
 */
package bb.scheduler;

import bb.access.dao.HumanResourceDao;
import bb.access.dao.WorkOrderDao;
import bb.common.BB2Notice;
import bb.common.BB2Util;
import bb.common.WorkOrderItemListResult;
import bb.mail.BB2Mail;
import bb.mail.BB2MailSendor;
import bb.mail.MailUtil;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

public class WOReceiveNotifyTask extends BB2BaseSchedulerTask
{

	/**
	 * Holds the trimmed "users" parameter and is reset on each doTask call; it is a
	 * semicolon-separated list of "Name <id>" entries.
	 */
	private String users = "";

	public WOReceiveNotifyTask(TaskTime scheduleTime, String company, String task, String description)
	{
		super(scheduleTime, company, task, description);
	}

	@Override
	public BB2TaskResult doTask()
	{
		// A non-numeric "days" value throws here, before the try block, so the exception leaves
		// doTask instead of becoming a failed task result.
		int days = new Integer(getParameter("days"));
		Date toDate = BB2Util.getDateAfter(days);

		users = getParameter("users").trim();
		UserTransaction tx = null;
		String log = "";
		try
		{

			InitialContext ic = new InitialContext();
			tx = (javax.transaction.UserTransaction) ic.lookup("UserTransaction");
			// The transaction covers the query, the email lookup and the send; it is committed
			// only after the mail goes out and is rolled back on any exception.
			tx.begin();

			StringBuffer sb = new StringBuffer();
			// The closing table tag is appended only when rows exist, so an empty result never
			// produces a half-built table.
			sb.append("<h1><font size=\"3\" face=\"Tahoma\">   You have following Work order to receive in 2BizBox system.<br> Please login 2BizBox to check it out.</font></h1><em><br></em><strong> <font size=\"2\" face=\"Tahoma\">(Note: 2BizBox send this mail ,Please do not reply it, Thanks)</font></strong><br><br> <table width=100% border=\"1px\"  style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:12;\"  bordercolor=\"#6593CF\"> <tbody><tr align=\"center\"><td>WO #<br></td><td>Part #<br></td><td>Part Type</td><td>Part From</td><td>Start Date</td></tr>");

			WorkOrderDao wod = new WorkOrderDao(this.getAccount());

			// Only items with status "OPEN" are fetched, and the last two arguments ask for rows 0
			// through Integer.MAX_VALUE, which means all matches.
			Collection<WorkOrderItemListResult> result = wod.findWorkOrderItemListResultsByDate(null, null, null, toDate, null, null, null,
					new String[] { "OPEN" }, null, null, null, false, null, "0", null, 0, java.lang.Integer.MAX_VALUE);
			String sbs = "";
			// When nothing matches, sbs stays empty and the send step further down is skipped.
			if (!result.isEmpty())
			{
				Iterator iter = result.iterator();
				while (iter.hasNext())
				{
					WorkOrderItemListResult element = (WorkOrderItemListResult) iter.next();

					// Work order 1005, item 2 shows as "1005.2"; a part-from code of "I" in either
					// case shows as INVENTORY, and any other value shows as TOOL ROOM.
					sb.append("<tr><td  align=center>" + element.getWoItemPk().getWorkOrderNumber() + "." + element.getWoItemPk().getWorkOrderItemNumber() + "</td>"
							+ "<td  align=center>" + element.getPartPk().getPartNumber() + "</td>" + "<td  align=center>" + element.getPartPk().getPartType() + "</td>"
							+ "<td  align=center>" + (element.getPartFrom().equalsIgnoreCase("I") ? "INVENTORY" : "TOOL ROOM") + "</td>" + "<td  align=center>"
							+ element.getStartDate() + "</td></tr>");
				}
				sb.append("</table>");
				sbs = sb.toString();
			}

			String[] vs = BB2Util.splitStrings(users, ";");
			String[] v = new String[vs.length];

			// each entry looks like "Name <id>"; keep the part between the angle brackets
			for (int i = 0; i < vs.length; i++)
			{
				String sta = vs[i];
				String[] ss = sta.split("<");
				// For "Jo <u7>", the split gives "Jo " and "u7>", and cutting off the last
				// character leaves "u7"; an entry with no "<" leaves its slot in v null.
				if (ss != null && ss.length > 1)
				{
					sta = ss[1];
					sta = sta.substring(0, sta.length() - 1);
					v[i] = sta;
				}

			}
			HumanResourceDao hrd = new HumanResourceDao(this.getAccount());
			String[] mailto = hrd.getEmails(v);
			BB2Notice notice = new BB2Notice();
			notice.setNeedReply(false);

			notice.setSubject("Work order to receive,company name:" + this.getAccount().getSystem());

			notice.setSentTo(mailto);
			BB2Mail mail = MailUtil.initMailFor(notice, this.getAccount());
			mail.setText(sbs);
			// The HTML is kept as the log so that both the success result and the failure result
			// can report it.
			log = sbs;
			mail.setSubject(notice.getSubject());

			// The mail object is always built, but it is sent only when at least one row was
			// rendered.
			if (sbs.length() > 0)
			{
				BB2MailSendor sendor = new BB2MailSendor(mail);
				sendor.sendMail();
			}
			tx.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (tx != null)
			{
				try
				{
					tx.rollback();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
			// If the failure happens before the body is captured, log is still empty and only the
			// exception message is returned.
			return new BB2TaskResult(false, e.getMessage() + "\n" + log);
		}
		return new BB2TaskResult(true, log);
	}

}
