/*
 * Static helpers that receiving code calls with its account. Each call builds its own DAOs and no
 * state is kept between calls. The link rows saveIRRefdoc writes are keyed by IR number, item "1",
 * receiver number and receiver item. checkReceiveIRNumberAndQty reads those same rows to decide
 * whether an IR is already taken. Database failures become BizExceptions with target IR_NUMBER, or
 * COMPANY_SETTING for the settings lookup.
 */
package bb.biz.qua.executer;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RefDocDao;
import bb.access.po.InspectionReport;
import bb.access.po.Refdoc;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The incoming inspection rules of receiving: whether a receipt needs an inspection report (IR),
 * the check of the IR a receiver item names, and the link kept from the IR to the receiver item.
 */
public class ServerQualityUtil {

	/**
	 * Whether receiving the part needs an inspection report: the company's setting (callers decide
	 * for write-in "NA" parts by their order line).
	 */
	public static boolean isReceiveNeedIr(BB2Part part, String orderNumber, String itemNumber, BB2Account account)
			throws BizException {
		try {
			// The answer comes from the company settings row alone, read fresh on every call.
			return new CompanySettingsDao(account).getCompanySettings().isReceiveNeedIr();
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
	}

	/**
	 * When the receipt needs an IR and receives something, the item must name an existing IR that
	 * no other receiver item has used yet.
	 */
	public static void checkReceiveIRNumberAndQty(ReceiverAgent agent, ReceiverItemAgent item, BB2Part part,
			boolean isPurchaseOrder, BB2Account account) throws BizException {
		// A null item, or a company that needs no IR, passes with no check at all. A null agent
		// only means a null order number is passed on.
		if (item == null || !isReceiveNeedIr(part, agent == null ? null : agent.getOrderNumber(), item.getOrderItemNumber(),
				account)) {
			return;
		}
		// An item that receives nothing (a null, zero or negative total) needs no IR, so it
		// passes.
		if (item.getTotalReceivedQty() == null || item.getTotalReceivedQty().signum() <= 0) {
			return;
		}
		String ir = item.getIrNumber();
		// A blank IR number counts as missing, and the message names the order item.
		if (ir == null || ir.trim().length() == 0) {
			throw new BizException("IR_NUMBER", BIZReason.WITHOUT_IRNUMBER, item.getOrderItemNumber());
		}
		// IR numbers are compared trimmed and upper-cased, the same form saveIRRefdoc stores.
		ir = ir.trim().toUpperCase();
		try {
			BaseDao dao = new BaseDao(account);
			if (!dao.isExist(InspectionReport.class, ir)) {
				throw new BizException("IR_NUMBER", BIZReason.IRNUMBER_NOT_EXIST, ir);
			}
			// Reads every link from this IR's item "1", which is the item saveIRRefdoc writes
			// under.
			List<Refdoc> used = new RefDocDao(account).getRefDocTwos(ir, "1");
			for (Refdoc r : used) {
				// A link to the same receiver is allowed, so saving again a receipt that already
				// uses this IR passes. For example, with IR R1 linked to receiver RC5, an item on
				// RC5 passes while an item on RC6 is refused. An item with no receiver number is
				// refused as soon as any link exists.
				boolean same = item.getReceiverNumber() != null && item.getReceiverNumber().equalsIgnoreCase(r.getTorderNumber());
				if (!same) {
					throw new BizException("IR_NUMBER", BIZReason.IRNUMBER_HAS_BEEN_USED, ir);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "IR_NUMBER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Links the IR the item names to the receiver item, with the received quantity.
	 */
	public static void saveIRRefdoc(ReceiverItemAgent item, String receiverNumber, String receiverItemNumber,
			BigDecimal qty, BB2Account account) throws BizException {
		// An item without an IR number writes nothing.
		if (item == null || item.getIrNumber() == null || item.getIrNumber().trim().length() == 0) {
			return;
		}
		String ir = item.getIrNumber().trim().toUpperCase();
		try {
			RefDocDao dao = new RefDocDao(account);
			// The key ties IR item "1" to this receiver item, so there is one row per IR and
			// receiver item pair, and saving again updates that row.
			BB2RefdocPK pk = new BB2RefdocPK(ir, "1", receiverNumber, receiverItemNumber);
			Refdoc po = dao.getRefdocPo(pk);
			if (po == null) {
				po = new Refdoc();
				po.setForderNumber(ir);
				po.setFitemNumber("1");
				po.setTorderNumber(receiverNumber);
				po.setTitemNumber(receiverItemNumber);
				po.setLinkOrRef((short) 1);
				// The link type and change counter are set only when the row is created; an
				// existing row keeps its own values.
				po.setLastChangeTime(Integer.valueOf(1));
			}
			// The quantity is overwritten on every save, and null is stored as zero.
			po.setQty(qty == null ? BigDecimal.ZERO : qty);
			po.setLastChangeUser(CommonUtil.getLegalName(account));
			po.setLastChangeDate(new Date());
			// A row without an id has not been stored yet, so it is added; otherwise it is
			// updated.
			if (po.getIi() == null) {
				dao.addRefdoc(po);
			} else {
				dao.updateRefdoc(po);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "IR_NUMBER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
