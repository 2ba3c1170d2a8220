/*
 * Builds and sends HTML e-mail notifications for purchasing, quoting, customer-request and
 * bug-report events. Each public send method first calls an initMailFor overload, which loads the
 * company SMTP settings through CompanySettingsDao and fills in host, credentials, sender,
 * recipients, attachments and send date. The method then sets the subject and body and hands the
 * mail to BB2MailSendor. Bodies are either the notice's own text or HTML built by the mailText
 * overloads or inline string building. Database failures are rethrown as BB2MessagingException, so
 * callers deal with only one exception type.
 */
package bb.mail;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.HumanResourceDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.RfqDao;
import bb.access.dao.SGCartDao;
import bb.access.dao.SgClientProgramDao;
import bb.access.dao.UserDao;
import bb.access.dao.VgDao;
import bb.access.po.SGCustRequestForQuote;
import bb.access.po.SGCustRequestForQuoteItem;
import bb.common.BB2BugNotice;
import bb.common.BB2MessagingException;
import bb.common.BB2Notice;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.PurchaseOrderVO;
import bb.common.Reason;
import bb.common.RequestForQuoteVO;
import bb.common.SGCompanyPK;
import bb.common.SGCompanyVO;
import bb.common.SmtpServerVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.log4j.Logger;

//发送邮件的工具类

public final class MailUtil
{

	/**
	 * Shared by every static method; used here only to log the full RFQ body.
	 */
	private static Logger logger = Logger.getLogger(MailUtil.class);
	/**
	 * Subject prefixes are joined directly to an order number with no space, e.g. "Please quote
	 * our RFQ:" with order "R100" gives "Please quote our RFQ:R100".
	 */
	private static final String RFQ_NOTICE_SUBJECT = "Please quote our RFQ:";
	private static final String PO_NOTICE_SUBJECT = "Please acknowledge our PO:";
	private static final String QUOTE_NOTICE_SUBJECT = "Please review our Quote:";
	private static final String AR_NOTICE_SUBJECT = "Read AR Statement for ";
	private static final String AP_NOTICE_SUBJECT = "Please review our AP:";
	private static final String SO_NOTICE_SUBJECT = "Please review our SO:";
	private static final String ECN_NOTICE_SUBJECT = "Please review the ECN:";
	private static final String CUSTOMER_QUOTE_NOTICE_SUBJECT = "CustomerRFQ # ";

	private static final String CUSTOMER_SERVICE_REQUIEST = "CUSTOMER_SERVICE_REQUIEST:";
	private static final String BUG_REPORT = "Bug Report : ";

	/**
	 * Default trailing text after the link, used by the mailText overloads that take no noticeText
	 * argument.
	 */
	private static final String NOTICE_TEXT = "(If you cannot access the link, please setup your default browser)";
	/**
	 * Appended right after the subject and revision in the body, e.g. "...R100(REV:2).(A copy of
	 * the RFQ is attached)".
	 */
	private static final String RFQ_NOTICE_TEXT = ".(A copy of the RFQ is attached)";
	private static final String PO_NOTICE_TEXT = ".(A copy of the PO is attached)";

	//供应商报价通知
	public static void sendRFQNotice(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		// initMailFor throws rather than returning null when the notice, recipients, SMTP host or
		// sender is missing.
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		// The notice's own subject is used for the header, while the body carries the RFQ prefix
		// plus order number.
		mail.setSubject(notice.getSubject());
		
		// The account overload of mailText picks the PO or RFQ record from the order number's
		// first letter, not from the link path passed here.
		mail.setText(mailText(notice, account, "bb2/see_rfq_detail.do", RFQ_NOTICE_SUBJECT + notice.getOrderNumber(), RFQ_NOTICE_TEXT, getLegalName(account)));
		logger.info("###MailUtil: mail.text "+mail.getText());
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	//CSR需求邮件发送
	public static void sendCSRNotice(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		// The subject ignores notice.getSubject() and is always the fixed prefix plus the order
		// number.
		mail.setSubject(CUSTOMER_SERVICE_REQUIEST+ notice.getOrderNumber());
		// The notice text is sent unchanged as the body, so any HTML in it is rendered under the
		// text/html content type set by initMailFor.
		mail.setText(notice.getNoticeText());
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}
	public static void sendPONotice(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		mail.setSubject(notice.getSubject());
		// Same flow as sendRFQNotice, but with the PO detail page and the PO attachment text.
		mail.setText(mailText(notice, account, "bb2/see_po_detail.do", PO_NOTICE_SUBJECT + notice.getOrderNumber(), PO_NOTICE_TEXT, getLegalName(account)));
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	//发送普通邮件
	public static void sendNotice(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		mail.setSubject(notice.getSubject());
		mail.setText(notice.getNoticeText());
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	//向客户发送报价通知
	public static void sendQUOTENotice(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		
		// Like sendCSRNotice, the header is built from a constant prefix and the order number;
		// notice.getSubject() is not used.
		mail.setSubject(QUOTE_NOTICE_SUBJECT + notice.getOrderNumber());
		mail.setText(notice.getNoticeText());
		
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	//发送AR notice
	public static void sendARStatement(final BB2Notice notice, final BB2Account account)
	throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		mail.setSubject(notice.getSubject());
		mail.setText(notice.getNoticeText());
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}
	
	/**
	 * （客户客户报价邮件）发送企业（或供应商）RFQ
	 *
	 * @param notice
	 * @param account
	 * @throws BB2MessagingException
	 */	
	public static void sendCRfqNotice(BB2Notice notice, BB2Account account)
	throws BB2MessagingException
	{
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		try {
			// The lookup is inside the try block so that a DBAccessException from SGCartDao is
			// wrapped in BB2MessagingException.
			SGCompanyVO sgVo=new SGCartDao(account).getSGCompany(new SGCompanyPK("1",notice.getValidateCode()));
			String salesemail="";
			if(sgVo!=null){
				salesemail= sgVo.getInternalSalesMailto();
			}
			if(salesemail == null || salesemail.trim().equals(""))
			{
				salesemail="sales@mailer.example";
			}
			
			mail.setSubject(CUSTOMER_QUOTE_NOTICE_SUBJECT
					+ notice.getOrderNumber());
			mail.setText(notice.getNoticeText());
			// The sender and recipients are set straight from the notice, replacing the values
			// initMailFor resolved, including any fallback sender it chose.
			mail.setSendFrom(notice.getSendFrom());
			mail.setSendTo(Arrays.asList(notice.getSentTo()));
			
			final BB2MailSendor sendor = new BB2MailSendor(mail);
			sendor.sendMail();
		} catch (DBAccessException e) {
			throw new BB2MessagingException(e);
		}
	}
	
	/**
	 * （客户客户报价邮件）发送企业（或供应商）RFQ
	 *
	 * @param crfqNumber
	 * @param comments
	 * @param account
	 * @throws BB2MessagingException
	 */	
	public  boolean sendClientProgramCRFQNotice(String crfqNumber,String comments, BB2Account account)
	throws BB2MessagingException
	{
		
		try {
			
			// The receiver address comes from the company settings, not from the caller, so the
			// CRFQ always goes to the configured inbox.
			CompanySettingsDao coDao = new CompanySettingsDao(account);
			SgClientProgramDao dao = new SgClientProgramDao(account);
			// The record is loaded and updated before any mail is built.
			SGCustRequestForQuote po =dao.getSGCustRequestForQuotePO(crfqNumber) ; 
			if(comments != null && !comments.trim().equalsIgnoreCase(""))
			{
				po.setComments(comments.trim());
			}
			// The status change is persisted before the receiver e-mail is checked, so a missing
			// receiver address raises an error only after the record is already COMMITTED.
			po.setStatus("COMMITTED");//提交
			dao.updateSGCustRequestForQuote(po);
			
			
			CompanyVO co=coDao.getCompanySettings();
			if(co==null||co.getCustomerRFQReceiverEmail()==null || "".equals(co.getCustomerRFQReceiverEmail().trim()) )
			{
				throw new BB2MessagingException(Reason.getInstance("The email for receiving Cust RFQ isn't set"));
			}
			String email=co.getCustomerRFQReceiverEmail();
			BB2Notice notic=new BB2Notice();
			System.out.println("email:"+email);
			// The setting may list several addresses separated by semicolons, e.g. "a@x;b@y" gives
			// two To recipients.
			String[] emails=email.split(";");
			System.out.println("emials:" + emails[0]);
			notic.setSentTo(email.split(";"));
			// The requester on the CRFQ gets a copy, so the customer sees what was submitted.
			notic.setCopyTo(new String[]{po.getUserEmail()});
			notic.setOrderNumber(crfqNumber);
			
			// Text fields from the record pass through escapeHtml before being placed in table
			// cells; the date is inserted with its default toString form.
			String text="<p style=\"font-family:tahoma, verdana;font-size:12;\"> 2BizBox Client Program Send this E-mail, Please do not reply!  Send Date:"+ new Date() +"</p><br>"+
					"<h1 style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:20;\">"+
					"Customer Request For Quote </h1><hr>" +
					"<table width=100% border=\"1px\"   style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:12;\"  bordercolor=\"#6593CF\" >"+
					"<tr>"+
					"<th align=right>"+
					"CRFQ#:"+
					"</th>"+
					"<th align=left>"+
					escapeHtml(po.getCrfqNumber())+
					"</th>\t"+
					"<th align=right>" +
					"Customer ID:" +
					"</th>\t"+
					"<th align=left>" +
					escapeHtml(po.getCustID()) +
					"</th>\t"+
					
					"</tr>"+
					"<tr align=left>"+
					 
					"<th align=right>"+
					 
					"\tRFQ Date:"+
					"</th>"+
					"<th align=left>"+
					po.getCrfqDate()+
					"</th>"+
					"<th align=right>"+
					"\tCustomer Name:"+
					"</th>"+
					"<th align=left>"+
					escapeHtml(po.getContactName())+
					"</th>\t"+
					
					"</tr>"+
					"<tr align=left>"+
					"\t<th align=right>"+
					"\tRequestor:"+
					"</th>"+
					"<th align=left>"+
					escapeHtml(po.getLastUserName())+
					"</th>"+
					"<th align=right>"+
					"\tPhone:"+
					"</th>\t\t"+
					"<th align=left>"+
					escapeHtml(po.getPhone())+
					"</th>\t"+
					
					"</tr>"+
					"<tr align=left>"+
					
					"<th align=right>"+
					"\tCurrency:"+
					"</th>"+
					"<th align=left>"+
					escapeHtml(po.getCurrency())+
					"</th>"+
					"<th align=right>"+
					"\tMobile:"+
					"</th>\t"+
					"<th align=left>"+
					escapeHtml(po.getMobile())+
					"</th>\t\t"+
					
					
					"</tr>"+
					"<tr align=left>"+
					"\t<th align=right>"+
					"\t\tStatus:"+
					"\t</th>"+
					"\t<th align=left>"+
					escapeHtml(po.getStatus())+
					"</th>"+
					"<th align=right>"+
					"\tFax:"+
					"</th>\t"+
					"<th align=left>"+
					escapeHtml(po.getFax())+
					"</th>"+
					
					"</tr>"+
					"<tr align=left>"+
					
					"\t<th>"+
					"</th>"+
					
					"<th> "+
					"</th> "+
					
					"<th align=right> "+
					"\tE-Mail: "+
					"</th>\t\t "+
					"<th> "+
					escapeHtml(po.getUserEmail())+
					"</th></tr>"+
					
					"</table><hr>";
				text+= "<table width=100% border=\"1px\"   style=\"border-collapse:collapse;font-family:tahoma, verdana;font-size:12;\"  bordercolor=\"#6593CF\">"+
					"<caption align=left>CRFQ Detail</caption> "+
					" <tr> "+
					" <th width=\"7%\"> "+
					" Item "+
					" </th> "+
					" <th width=\"10%\"> "+
					" Part # "+
					" </th> "+
					" <th width=\"5%\"> "+
					" Part Type "+
					" </th> "+
					" <th width=\"5%\"> "+
					" Rev "+
					" </th> "+
					" <th width=\"8%\"> "+
					" Quantity "+
					" </th> "+
					" <th width=\"13%\"> "+
					" Date Required"+
					" </th> "+
					" <th width=\"44%\"> "+
					" Description "+
					" </th> "+
					" </tr> ";
					
				// The items come back as a raw Set, so each element is cast; row order follows the
				// set's iteration order.
				Set data= null;
				data= po.getItems();
				
				// A null item set still produces the detail table header with no rows.
				if(data!=null){
				for(Iterator it=data.iterator();it.hasNext();){
					SGCustRequestForQuoteItem itemPo =(SGCustRequestForQuoteItem)it.next();
	 				 
					String item=itemPo.getPk().getCrfqItemNumber();
		 			String partNumber=itemPo.getPartNumber();
					String type=itemPo.getPartType();
					Date date=itemPo.getRequireDate();
					String dateString="";
					// Dates are shown as yyyy-MM-dd, e.g. 2024-03-05; a null required date leaves
					// the cell empty.
					SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
					if(date!=null)
						dateString=df.format(date);
					BigDecimal qty=itemPo.getQty();
					
					// Quantity is a BigDecimal printed with its toString, so scale is kept, e.g.
					// 10.00 stays "10.00".
					text+="<tr align=center><th>"+escapeHtml(item)+"</th><th>"+escapeHtml(partNumber)+"</th><th>"+escapeHtml(type)+"</th><th>"+escapeHtml(itemPo.getRev())+"</th><th>"+qty+"</th><th>"+dateString+"</th><th  align=left>"+escapeHtml(itemPo.getDescription())+"</th></tr>";
				}
				}
				// escapeHtml turns a null comment into the text "null".
				text+="</table>"+
				" <br> <span style=\"font-family: Verdana, Arial, Helvetica, sans-serif;font-size: 12px;font-weight: bold;\">Comments: " +escapeHtml(po.getComments())+"</span>";	
				
				notic.setNoticeText(text);
				
				// The same SMTP and sender checks as the other senders apply, but the sender is
				// then replaced with a fixed address.
				BB2Mail mail = initMailFor(notic, account);
				if (mail == null)
				{
					return false;
				}
				
				mail.setSubject("CustomerRFQ # " + notic.getOrderNumber());
				mail.setText(notic.getNoticeText());
				mail.setSendFrom("online-rfq@mailer.example");
				mail.setSendDate(new Date());
				final BB2MailSendor sendor = new BB2MailSendor(mail);
				sendor.sendMail();
				
				return true;
	
		} catch (DBAccessException e) {
			throw new BB2MessagingException(e);
		}
	}
	

	
	
	/**
	 * Replaces the five HTML-special characters with entities, e.g. "A&B<1>" becomes
	 * "A&amp;B&lt;1&gt;". Any object is turned into text with String.valueOf, so null becomes the
	 * four characters "null". The builder starts at the input length because output is at least
	 * that long.
	 */
	private static String escapeHtml(final Object value)
	{
		final String s = String.valueOf(value);
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 *
	 * 发送信息
	 */
	public static void sendBugNotice(final BB2BugNotice notice, final BB2Account account)
			throws BB2MessagingException
	{
		// This call resolves to the private BB2BugNotice overload, which returns null when no SMTP
		// server is configured, so in that case the bug report is silently not sent.
		final BB2Mail mail = initMailFor(notice, account);
		if (mail == null)
		{
			return;
		}
		mail.setSubject(BUG_REPORT + notice.getSubject());
		mail.setText(notice.getContent());
		final BB2MailSendor sendor = new BB2MailSendor(mail);
		sendor.sendMail();
	}

	/**
	 * 验证SMTP是否可以连接成功
	 *
	 * @param host
	 * @param port
	 * @param isRequireAuth
	 * @param userName
	 * @param password
	 */
	public static boolean testSmtpConnect(final String host, final int port, final boolean isRequireAuth, final String userName,
			final String password) throws BB2MessagingException
	{
		// Delegates directly to BB2MailSendor; no company settings are read.
		return BB2MailSendor.testSmtpConnect(host, port, isRequireAuth, userName, password);
	}

	/**
	 * 取得邮件对象
	 *
	 * @param notice
	 *            邮件通知对象
	 * @param account
	 * @throws BB2MessagingException
	 */
	public static BB2Mail initMailFor(final BB2Notice notice, final BB2Account account)
			throws BB2MessagingException
	{
		// The checks run in a fixed order (notice, recipients, SMTP record, SMTP host, sender),
		// and the first failure throws with its own message.
		if (notice == null)
		{
			throw new BB2MessagingException(new Reason("The Notice isn't set"));
		}
		if (notice.getSentTo() == null || notice.getSentTo().length <= 0)
		{
			throw new BB2MessagingException(new Reason("The receiver for this Notice isn't set"));
		}
		
		final CompanySettingsDao dao = new CompanySettingsDao(account);
		try
		{
			// The SMTP record is loaded for every mail, so settings changes apply to the next send
			// without a restart.
			SmtpServerVO vo = dao.getSmtpServer();
			if (vo == null)
			{
				throw new BB2MessagingException( new Reason("Company SMTP Server isn't set, Please contact the administrator")); 
			}
			if (vo.getHost() == null || "".equals(vo.getHost().trim()))
			{
				throw new BB2MessagingException(new Reason("The host IP address for Company SMTP Server isn't set, Please contact the administrator"));
			}
			BB2Mail mail = new BB2Mail();
			mail.setHost(vo.getHost());
			mail.setPort(vo.getPort());
			mail.setRequireAuth(vo.isRequireAuth());
			mail.setUserName(vo.getUserName());
			mail.setPassword(vo.getPassword()); 
			final HumanResourceDao hrDao = new HumanResourceDao(account);
			// Sender resolution: an explicit notice sender wins. Otherwise, a notice that needs a
			// reply uses the current user's HR e-mail. Otherwise the SMTP sender is used if it is
			// non-blank, and the user's HR e-mail is the last fallback.
			String mailFrom = notice.getSendFrom();
			if(mailFrom == null || mailFrom.trim().equalsIgnoreCase(""))
			{
				if(notice.isNeedReply())
				{
					// 用发送用户自己的邮件地址
					mailFrom = hrDao.getEmailForBizboxUserName(account.getUserName());
				}
				else
				{
					// 如果SMTP邮件地址不空，则用SMTP邮件地址
					if(vo.getSendFrom() != null && !"".equals(vo.getSendFrom().trim()))
					{
						mailFrom = vo.getSendFrom();
					}
					else
					{
						// 否则用发送用户自己的邮件地址
						mailFrom = hrDao.getEmailForBizboxUserName(account.getUserName());
					}
				} 
			}
			// Every fallback can still give a blank address, e.g. a user with no HR e-mail and an
			// empty SMTP sender, so the result is checked once more.
			if (mailFrom == null || "".equals(mailFrom.trim()))
			{
				throw new BB2MessagingException(new Reason( "PleaseSetTheSendfrom"));
			}
			mail.setSendFrom(mailFrom );
			// All mail from this path is marked HTML with the GBK charset.
			mail.setContextType("text/html;charset=gbk");
			mail.setSendTo(Arrays.asList(notice.getSentTo()));
			// CC and attachments are set only when non-empty, so an empty array or list leaves the
			// mail's defaults in place.
			if (notice.getCopyTo() != null && notice.getCopyTo().length > 0)
			{
				mail.setCopyTo(Arrays.asList(notice.getCopyTo()));
			}
			if (notice.getAttach() != null && notice.getAttach().size() > 0 )
			{
				mail.setAttach(notice.getAttach());
			} 
			mail.setSendDate(new Date());
			return mail;
		}
		catch (final DBAccessException ex)
		{
			throw new BB2MessagingException(ex);
		}

	}

	/**
	 * 取得邮件对象
	 *
	 * @param notice
	 * @param account
	 * @throws BB2MessagingException
	 */
	private static BB2Mail initMailFor(final BB2BugNotice notice, final BB2Account account)
			throws BB2MessagingException
	{
		// Unlike the BB2Notice overload, this one does not check the host or recipients, and it
		// returns null when the SMTP record is absent.
		final BB2Mail mail = new BB2Mail();
		final CompanySettingsDao dao = new CompanySettingsDao(account);
		String cpto = "";
		try
		{
			final SmtpServerVO vo = dao.getSmtpServer();
			if (vo == null)
			{
				return null;
			}
			mail.setHost(vo.getHost());
			mail.setPort(vo.getPort());
			mail.setRequireAuth(vo.isRequireAuth());
			mail.setUserName(vo.getUserName());
			mail.setPassword(vo.getPassword());
			// Bug reports always go out from a fixed address; the notice's sendFrom is instead
			// used as the CC recipient.
			mail.setSendFrom("bug@mailer.example");
			cpto = notice.getSendFrom();
			cpto = (cpto == null ? "" : cpto.trim());
		}
		catch (final DBAccessException ex)
		{
			throw new BB2MessagingException(ex);
		}
		mail.setContextType("text/html;charset=gbk");
		// Recipients are one semicolon-separated string here, e.g. "a@x;b@y" gives two entries; a
		// null sendTo makes split throw NullPointerException.
		final String[] sendto = notice.getSendTo().split(";");
		mail.setSendTo(Arrays.asList(sendto));
		// A blank or null sendFrom, trimmed to "", means no CC is added.
		if (!"".equals(cpto))
		{
			final String[] copyto = new String[1];
			copyto[0] = cpto;
			mail.setCopyTo(Arrays.asList(copyto));
		}
		if (notice.getAttach() != null && notice.getAttach().size() > 0)
		{
			mail.setAttach(notice.getAttach());
		}
		mail.setSendDate(new Date());
		return mail;
	}

	/**
	 * 组装邮件内容 以HTML格式输出
	 * 
	 * @param notice
	 * @param system
	 * @param fileName
	 * @param subject
	 * @throws BB2MessagingException
	 */
	public static String mailText(final BB2Notice notice, final String system, final String fileName, final String subject)
			throws BB2MessagingException
	{
		// Uses the generic browser hint as the trailing text and no sender line.
		return mailText(notice, system, fileName, subject, NOTICE_TEXT,null);
	}
	
	public static String mailText(final BB2Notice notice, final String system, final String fileName, final String subject,
			final String noticeText) throws BB2MessagingException
	{
		// Same as the overload above, with caller-supplied trailing text and no sender line.
		return mailText(notice, system, fileName, subject, noticeText,null);
	}
	
	public static String mailText(final BB2Notice notice, final String system, final String fileName, final String subject,
			final String noticeText, String senderName) throws BB2MessagingException
	{
		// A null or blank sender name leaves out the "Sender:" line completely.
		senderName = senderName == null ? "" : senderName.trim();
		String sender = "".equals(senderName) ? "" : ("<br>Sender: " + senderName);
		String text = ("<html><body>"
				+ subject
				+ "<br>"
				+ "<a href=\"http://"
				+ notice.getHostName()
				+ "/"
				+ fileName
				+ "?a="
				+ system
				+ "&b="
				+ notice.getMessageNumber()
				+ "&c="
				+ notice.getValidateCode()
				+ "\"><br>"
				+ "Click here</a>"
				+ noticeText
				+ "<br><br>Comments:"
				+ notice.getNoticeText() 
				+ sender
				+ "</body></html>");
		return text;
	}
	
	//判断是PO 还是RFQ添加具体的类型的连接
	public static String mailText(final BB2Notice notice, final BB2Account bb2Account, final String fileName, final String subject,
			final String noticeText, String senderName) throws BB2MessagingException
	{
		try
		{
			 
			senderName = senderName == null ? "" : senderName.trim();
			String sender = "".equals(senderName) ? "" : ("<br>Sender: " + senderName);
			String link = "";
			String text = "";
			final String companyName = new CompanySettingsDao(bb2Account).getCompanySettings().getCompanyName();
			final VgDao vgDao = new VgDao(bb2Account);
			String REV = "REV:";
			int total = 0;
			// Order numbers starting with "P" are treated as purchase orders, e.g. "P1001"; every
			// other number is looked up as an RFQ.
			if(notice.getOrderNumber().startsWith("P"))
			{
				PurchaseOrderVO purchaseOrderVO = new PurchaseOrderDao(bb2Account).getPurchaseOrderByPoNumber(notice.getOrderNumber());
				// The login link is added only when the vendor has at least one Vendor Group user;
				// with a count of 0 the body has no link at all.
				total = vgDao.getVgUserCount(purchaseOrderVO.getVendorId(), null);
				if(total > 0)
				{
					link = (	"<br>"
								+ "<a href=\"http://"
								+ notice.getHostName()
								+ "/"
								+ fileName
								+ "?a="
								+ bb2Account.getSystem()
								+ "&b="
								+ notice.getMessageNumber()
								+ "&c="
								+ notice.getValidateCode()
								+ "\"><br>"
								+ "Click here</a> "
								+ "to login Vendor Group e-system");
				}
				// The revision is the record's change-order value, e.g. subject "Please
				// acknowledge our PO:P1001" with change order 2 gives "...P1001(REV:2)". The
				// company name closes the body.
				text = ("<html><body>"
						+ subject + "(" + REV + purchaseOrderVO.getChangeOrder() + ")"
						+ noticeText 
						+ link
						+ "<br><br>Comments:"
						+ notice.getNoticeText() 
						+ sender
						+ "<br>"
						+ companyName
						+ "</body></html>");
			}
			else
			{
				// The same flow as the PO branch, using the RFQ record's vendor and change order.
				RequestForQuoteVO requestForQuoteVO = new RfqDao(bb2Account).getRequestForQuoteByRfqNumber(notice.getOrderNumber());
				total = vgDao.getVgUserCount(requestForQuoteVO.getVendorId(), null);
				if(total > 0)
				{
					link = (	"<br>"
							+ "<a href=\"http://"
							+ notice.getHostName()
							+ "/"
							+ fileName
							+ "?a="
							+ bb2Account.getSystem()
							+ "&b="
							+ notice.getMessageNumber()
							+ "&c="
							+ notice.getValidateCode()
							+ "\"><br>"
							+ "Click here</a>"
							+ " to login Vendor Group e-system");
				}
				text = ("<html><body>"
									+ subject + "(" + REV + requestForQuoteVO.getChangeOrder() + ")"
									+ noticeText 
									+ link
									+ "<br><br>Comments:"
									+ notice.getNoticeText() 
									+ sender
									+ "<br>"
									+ companyName
									+ "</body></html>");
			}
			
			return text;
		} catch (final DBAccessException ex)
		{
			throw new BB2MessagingException(ex); 
		}
						 
	}
	
	/**
	 * Prefers the user's true name and falls back to the login name when the name is blank or the
	 * lookup fails, so the method never throws DBAccessException.
	 */
	public static String getLegalName(BB2Account account)
	{
		try
		{
			String name = new UserDao(account).findTrueName(account.getUserName());
			if(name == null || name.trim().equals(""))
			{
				name = account.getUserName();	 
			}
			return name;
		}
		catch(DBAccessException e)
		{
			return account.getUserName();	
		}
	}
	
	/**
	 * Removes duplicate byte arrays while keeping first-seen order. Arrays compare by identity, so
	 * two separate arrays with equal contents are both kept. An empty list gives an empty list.
	 */
	public static ArrayList<byte[]> changeArray(ArrayList<byte[]> pks)
	{
		Set<byte[]> attachFiles = new LinkedHashSet<byte[]>();
		for (byte[] fileContext : pks)
		{
			attachFiles.addAll(pks);		
		}
			return new ArrayList<byte[]>(attachFiles);
	}
}
