/*
 * Loads the picking by its trimmed, upper-cased number and applies only the fields the caller
 * filled: a non-empty department id and a non-empty status. When the new status is CLOSED or
 * CANCELLED, each item not already in either state takes that status. An item cancelled earlier
 * therefore stays CANCELLED when the picking is closed. The last-change user and date are always
 * stamped, the picking is saved through dao.update, and execute() returns null.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePicking;
import bb.access.po.NonproductivePickingItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a nonproductive picking: its department and its status (a picking
 * closed or cancelled closes or cancels its items still open).
 */
public class UpdateNonproductivePickingExecuter extends Executer {

	private NonproductivePickingVO vo;

	public UpdateNonproductivePickingExecuter(NonproductivePickingVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("NONPRODUCTIVE_PICKING_NUMBER", vo.getPickingNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			String number = vo.getPickingNumber().trim().toUpperCase();
			NonproductivePicking po = (NonproductivePicking) dao.findPoByPk(NonproductivePicking.class, number);
			if (po == null) {
				throw new BizException("NONPRODUCTIVE_PICKING", BIZReason.NONPRODUCTIVE_PICKING_NOT_EXIST, number);
			}
			// An empty or missing department id leaves the stored department unchanged rather than
			// clearing it.
			if (BB2Util.isNotEmptyString(vo.getDepartmentId())) {
				po.setDepartmentId(vo.getDepartmentId().trim().toUpperCase());
			}
			if (BB2Util.isNotEmptyString(vo.getStatus())) {
				String status = vo.getStatus().trim().toUpperCase();
				po.setStatus(status);
				// The status is compared after trimming and upper-casing, so ' closed ' becomes
				// CLOSED and triggers the pass over the items.
				if ("CLOSED".equals(status) || "CANCELLED".equals(status)) {
					for (NonproductivePickingItem item : po.getItems()) {
						if (!"CLOSED".equalsIgnoreCase(item.getStatus()) && !"CANCELLED".equalsIgnoreCase(item.getStatus())) {
							item.setStatus(status);
						}
					}
				}
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			// Callers get null, so the stored result must be read again if it is needed.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
