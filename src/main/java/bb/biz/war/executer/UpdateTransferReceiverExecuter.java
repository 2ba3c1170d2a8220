/*
 * Loads a transfer receiver by its normalized number, copies the non-stock fields from the value
 * object onto the stored record, stamps the change user and time, and writes the record back
 * through the same TransferReceiverDao. The constructor appends the checkers on the value object
 * and its number, and execute() calls super.execute() before it touches the database.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferReceiverDao;
import bb.access.po.TransferReceiver;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferReceiverVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a transfer receiver that do not move stock: tracking, carrier, ship via,
 * terms and comments. execute() returns the receiver number.
 */
public class UpdateTransferReceiverExecuter extends Executer {

	/**
	 * The value object whose number selects the receiver and whose fields replace the stored ones.
	 */
	private TransferReceiverVO vo;

	public UpdateTransferReceiverExecuter(TransferReceiverVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		// The number checker is appended only when vo is non-null, because reading the number from
		// a null vo would throw a NullPointerException inside the constructor.
		append(new NotNullChecker("TRANSFER_RECEIVER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("TRANSFER_RECEIVER_NUMBER", vo.getTransferReceiverNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferReceiverDao dao = new TransferReceiverDao(getAccount());
			// The number is trimmed and upper-cased, so " ab1 " is looked up as "AB1", and that
			// normalized form is also what execute() returns.
			String number = vo.getTransferReceiverNumber().trim().toUpperCase();
			TransferReceiver po = dao.getTransferReceiverPO(number);
			// A number with no stored receiver is refused with TRANSFER_RECEIVER_NOT_EXIST and the
			// normalized number; nothing is created.
			if (po == null) {
				throw new BizException("TRANSFER_RECEIVER", BIZReason.TRANSFER_RECEIVER_NOT_EXIST, number);
			}
			// Every field is overwritten from the vo as it stands, so a null in the vo is stored
			// as null rather than keeping the old value.
			po.setTracking(vo.getTracking());
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setCarrierAccount(vo.getCarrierAccount());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setTerms(vo.getTerms());
			po.setCoComments(vo.getCoComments());
			po.setComments(vo.getComments());
			po.setPrivateNotes(vo.getPrivateNotes());
			po.setReceiverPrivateNotes(vo.getReceiverPrivateNotes());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateTransferReceiver(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
