/*
 * Loads the receiver through WareHouseReceiverDao, refuses a closed one, copies the header fields
 * and item serials from the value object, lets the DAO recount it, stamps the change and saves it.
 * Both checks run before any field is changed, so a missing or closed receiver leaves the loaded
 * object untouched.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a purchase order receiver that do not move stock: the vendor's papers
 * (invoice, shipper date, package, declaration), carrier, tracking, terms, freight and comments,
 * and the serial numbers of its items. A closed receiver is not changed.
 * The amounts are counted again. execute() returns the receiver number.
 */
public class UpdateReceiverExecuter extends Executer {

	private ReceiverVO vo;

	public UpdateReceiverExecuter(ReceiverVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RECEIVER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("RECEIVER_NUMBER", vo.getReceiverNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseReceiverDao dao = new WareHouseReceiverDao(getAccount());
			String number = vo.getReceiverNumber().trim().toUpperCase();
			Receiver po = dao.getReceiverPOById(number);
			if (po == null) {
				throw new BizException("RECEIVER", BIZReason.RECEIVER_NOT_EXIST, number);
			}
			// The status check ignores case, so "closed" also blocks the update.
			if ("CLOSED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("RECEIVER", BIZReason.RECEIVER_HAS_BEEN_CLOSED, number);
			}
			po.setVendorInvoice(vo.getVendorInvoice());
			po.setVendorInvoiceDate(vo.getVendorInvoiceDate());
			po.setVendorShipDate(vo.getVendorShipDate());
			po.setVendorPackage(vo.getVendorPackage());
			po.setVendorTotal(vo.getVendorTotal());
			po.setDeclarationNumber(vo.getDeclarationNumber());
			po.setCarrier(vo.getCarrier());
			po.setCarrierAccount(vo.getCarrierAccount());
			po.setShippedVia(vo.getShippedVia());
			po.setTracking(vo.getTracking());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setTerms(vo.getTerms());
			po.setBp(vo.getBp());
			po.setChangeOrder(vo.getChangeOrder());
			po.setCoComments(vo.getCoComments());
			po.setComments(vo.getComments());
			po.setPrivateNotes(vo.getPrivateNotes());
			po.setProjectName(vo.getProjectName());
			// The debit account is replaced only by a non-empty value, which is trimmed and
			// upper-cased; an empty value keeps the stored account.
			if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
				po.setDebitAccount(vo.getDebitAccount().trim().toUpperCase());
			}
			// A null freight keeps the stored amount.
			if (vo.getTotalFreight() != null) {
				po.setTotalFreight(vo.getTotalFreight());
			}
			// Only serial numbers are taken from the item value objects; every other item field
			// stays as stored.
			if (vo.getReceiverItem() != null) {
				for (Object o : vo.getReceiverItem()) {
					ReceiverItemVO itemVo = (ReceiverItemVO) o;
					// Each value item is matched to stored items by equal key. A value item with
					// no match is ignored, and stored items that are not listed keep their serial.
					for (ReceiverItem item : po.getReceiverItem()) {
						if (item.getPk().equals(itemVo.getPk())) {
							item.setSerial(itemVo.getSerial());
						}
					}
				}
			}
			// The recount runs after all header and serial changes and before the change stamp and
			// the save.
			dao.countAccount(po);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			// Each saved edit raises the change counter by one.
			po.setLastChangeTimes(po.getLastChangeTimes() + 1);
			dao.updateReceiver(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
