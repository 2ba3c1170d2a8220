/*
 * Updates a storefront customer service request and can mail its customer. The database work (the
 * existence check, the write and the lookup of the customer's user) is inside one try. The mail is
 * sent after that block, so a mail failure never changes the result. The customer is only looked
 * up when sendNotice is set and the request has a customer id.
 */
package bb.biz.sg.executer;

import bb.access.dao.SGSaleDao;
import bb.access.dao.SgClientProgramDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Notice;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SGCustomerServiceRequestVO;
import bb.common.SgClientProgramUserVO;
import bb.common2.BB2Account;
import bb.mail.MailUtil;

import org.apache.log4j.Logger;

/**
 * Saves an existing customer service request. With sendNotice the customer's storefront user is
 * told by mail (the request number, status and description); a mail that cannot be sent is
 * logged and does not undo the update. execute() returns the request number.
 */
public class UpdateCSRExecuter extends Executer {

	private static Logger logger = Logger.getLogger(UpdateCSRExecuter.class);

	private SGCustomerServiceRequestVO vo;

	private boolean sendNotice;

	public UpdateCSRExecuter(SGCustomerServiceRequestVO vo, boolean sendNotice, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		this.sendNotice = sendNotice;
		append(new NotNullChecker("CUSTOMER_SERVICE_REQUEST", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The user stays null unless the lookup ran and found someone, and a null user sends no
		// mail.
		SgClientProgramUserVO user = null;
		try {
			SGSaleDao dao = new SGSaleDao(getAccount());
			if (vo.getCsrNumber() == null || dao.getSGCustomerServiceRequest(vo.getCsrNumber()) == null) {
				throw new BizException("CUSTOMER_SERVICE_REQUEST", BIZReason.CUSTOMER_SERVICE_REQUEST_NOT_EXIST,
						vo.getCsrNumber());
			}
			dao.updateSGCustomerServiceRequest(vo);
			if (sendNotice && BB2Util.isNotEmptyString(vo.getCustID())) {
				user = new SgClientProgramDao(getAccount()).getSgClientProgramUserByCustID(vo.getCustID());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "CUSTOMER_SERVICE_REQUEST", BIZReason.SAVE_TO_DB_ERROR);
		}
		// Mail goes only to a user with a non-empty email. A request whose customer has no
		// storefront user returns silently.
		if (user != null && BB2Util.isNotEmptyString(user.getUserEmail())) {
			BB2Notice notice = new BB2Notice();
			notice.setOrderNumber(vo.getCsrNumber());
			notice.setSentTo(new String[] { user.getUserEmail() });
			// The text is the number, a space and the status, then a new line and the description.
			// For "C100" with status OPEN and no description it reads "C100 OPEN" followed by a
			// new line.
			notice.setNoticeText(vo.getCsrNumber() + " " + (vo.getStatus() == null ? "" : vo.getStatus()) + "\n"
					+ (vo.getDescription() == null ? "" : vo.getDescription()));
			try {
				MailUtil.sendCSRNotice(notice, getAccount());
			} catch (Exception e) {
				logger.warn("the notice of customer service request " + vo.getCsrNumber() + " was not sent", e);
			}
		}
		return vo.getCsrNumber();
	}
}
