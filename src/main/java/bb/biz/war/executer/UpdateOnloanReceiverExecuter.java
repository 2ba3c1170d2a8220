/*
 * Loads the receiver by trimmed, upper-cased number and overwrites only its terms, comments and
 * private notes with the vo's values, so nulls clear them. It stamps the last-change user and
 * date, saves the receiver and returns the normalized number. A missing receiver gives
 * RECEIVER_NOT_EXIST, and a DBAccessException becomes SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.po.OnloanReceiver;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnloanReceiverVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of an on-loan receiver that do not move stock: terms and comments.
 * execute() returns the receiver number.
 */
public class UpdateOnloanReceiverExecuter extends Executer {

	private OnloanReceiverVO vo;

	public UpdateOnloanReceiverExecuter(OnloanReceiverVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ON_LOAN_RECEIVER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ON_LOAN_RECEIVER_NUMBER", vo.getOnloanReceiverNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			String number = vo.getOnloanReceiverNumber().trim().toUpperCase();
			OnloanReceiver po = (OnloanReceiver) dao.findPoByPk(OnloanReceiver.class, number);
			if (po == null) {
				throw new BizException("ON_LOAN_RECEIVER", BIZReason.RECEIVER_NOT_EXIST, number);
			}
			po.setTerms(vo.getTerms());
			po.setComments(vo.getComments());
			po.setPrivateNotes(vo.getPrivateNotes());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			// The normalized number is returned, so ' r12 ' comes back as R12.
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
