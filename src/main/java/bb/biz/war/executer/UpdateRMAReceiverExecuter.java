/*
 * Looks up the receiver by its normalized number with RMAReceiverDao.findPoByPk, copies the listed
 * fields from the value object and saves with update. The caller gets back the normalized number,
 * not the object. Every copied field is taken as given, nulls included.
 */
package bb.biz.war.executer;

import bb.access.dao.RMAReceiverDao;
import bb.access.po.RMAReceiver;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RMAReceiverVO;
import bb.common2.BB2Account;

/**
 * Stores the changes of an RMA receiver that do not move stock: the customer's shipper and debit
 * memo papers, terms, batch and comments. execute() returns the receiver number.
 */
public class UpdateRMAReceiverExecuter extends Executer {

	private RMAReceiverVO vo;

	public UpdateRMAReceiverExecuter(RMAReceiverVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RMA_RECEIVER", vo));
		if (vo != null) {
			// This check is guarded because vo.getReceiverNumber() cannot be read from a null vo;
			// the NotNullChecker reports that case.
			append(new NotEmptyStringChecker("RMA_RECEIVER_NUMBER", vo.getReceiverNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RMAReceiverDao dao = new RMAReceiverDao(getAccount());
			// The number is trimmed and upper-cased, so " r100 " is looked up and returned as
			// "R100".
			String number = vo.getReceiverNumber().trim().toUpperCase();
			RMAReceiver po = (RMAReceiver) dao.findPoByPk(RMAReceiver.class, number);
			if (po == null) {
				throw new BizException("RMA_RECEIVER", BIZReason.RECEIVER_NOT_EXIST, number);
			}
			po.setBatch(vo.getBatch());
			po.setBp(vo.getBp());
			po.setChangeOrder(vo.getChangeOrder());
			po.setCoComments(vo.getCoComments());
			po.setComments(vo.getComments());
			po.setNotes(vo.getNotes());
			po.setTerms(vo.getTerms());
			po.setCustomerShipper(vo.getCustomerShipper());
			po.setCustomerShipperDate(vo.getCustomerShipperDate());
			po.setCustomerDm(vo.getCustomerDm());
			po.setCustomerDmDate(vo.getCustomerDmDate());
			// The debit memo total is stored as given and is not recomputed here.
			po.setCustomerDmTotal(vo.getCustomerDmTotal());
			dao.update(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
