/*
 * Creates or updates the link record between two order items. The constructor queues checks on the
 * key and its four parts, then keeps a normalized copy of the key and a clamped quantity. execute
 * uses the prefix of the to-order number to decide whether the target item must exist, and checks
 * that through CommonUtil. It then updates the stored link or adds a new one through RefDocDao.
 * PVFactory turns the stored record back into a RefdocVO.
 */
package bb.biz.common.executer;

import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2RefdocPK;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RefdocVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Links one order item to another (from-order item to to-order item) with a quantity; a link that
 * is already there gets the new quantity. A link to a work, purchase or sales order item must
 * point to an item that exists. Returns the stored link.
 */
public class AddRefdocExecuter extends Executer {

	/**
	 * A normalized copy; the caller's key object is never changed.
	 */
	private BB2RefdocPK pk;

	private BigDecimal qty;

	public AddRefdocExecuter(BB2RefdocPK pk, BB2Account account) throws BizException {
		// Without a quantity the link is stored with zero.
		this(pk, BigDecimal.ZERO, account);
	}

	public AddRefdocExecuter(BB2RefdocPK pk, BigDecimal qty, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("REF_DOC", pk));
		append(new NotEmptyStringChecker("FROM_ORDER_NUMBER", pk.getForderNumber()))
				.append(new NotEmptyStringChecker("FROM_ITEM_NUMBER", pk.getFitemNumber()))
				.append(new NotEmptyStringChecker("TO_ORDER_NUMBER", pk.getTorderNumber()))
				.append(new NotEmptyStringChecker("TO_ITEM_NUMBER", pk.getTitemNumber()));
		// Order numbers are trimmed and upper-cased, item numbers only trimmed; for example " w100
		// " and " 2 " become "W100" and "2".
		this.pk = new BB2RefdocPK(pk.getForderNumber().trim().toUpperCase(), pk.getFitemNumber().trim(),
				pk.getTorderNumber().trim().toUpperCase(), pk.getTitemNumber().trim());
		// A null or negative quantity becomes zero, so -5 is stored as 0, while 3.5 is kept.
		this.qty = qty == null || qty.signum() < 0 ? BigDecimal.ZERO : qty;
	}

	@Override
	public Object execute() throws BizException {
		try {
			String order = pk.getTorderNumber();
			// Prefix test on the upper-cased to-order number. "W", "P", "MP" and "S" targets are
			// checked, except "SH", so "S12" is checked and "SH12" is not.
			boolean checked = order.startsWith("W") || order.startsWith("P") || order.startsWith("MP")
					|| (order.startsWith("S") && !order.startsWith("SH"));
			RefdocVO link = new RefdocVO();
			link.setForderNumber(pk.getForderNumber());
			link.setFitemNumber(pk.getFitemNumber());
			link.setTorderNumber(pk.getTorderNumber());
			link.setTitemNumber(pk.getTitemNumber());
			// The existence check runs before the link is read or written, so a refused link
			// leaves nothing behind.
			if (checked && !CommonUtil.isRefDocLinkedToExistOrder(link, getSystem())) {
				throw new BizException("REF_DOC", BIZReason.REF_DOC_LINK_TO_NOT_EXIST_ORDER,
						order + "." + pk.getTitemNumber());
			}
			RefDocDao dao = new RefDocDao(getAccount());
			// The lookup uses the normalized key, so an existing link matches whatever case or
			// spacing the input had.
			Refdoc po = dao.getRefdocPo(pk);
			if (po == null) {
				po = new Refdoc();
				po.setForderNumber(pk.getForderNumber());
				po.setFitemNumber(pk.getFitemNumber());
				po.setTorderNumber(pk.getTorderNumber());
				po.setTitemNumber(pk.getTitemNumber());
				po.setQty(qty);
				po.setLinkOrRef((short) 1);
				// A new link starts its change counter at 1.
				po.setLastChangeTime(Integer.valueOf(1));
				po.setLastChangeUser(getLegalName());
				po.setLastChangeDate(new Date());
				dao.addRefdoc(po);
			} else {
				po.setQty(qty);
				// Each update raises the counter by one, so 4 becomes 5; a missing counter
				// restarts at 1.
				po.setLastChangeTime(Integer.valueOf(po.getLastChangeTime() == null ? 1 : po.getLastChangeTime() + 1));
				po.setLastChangeUser(getLegalName());
				po.setLastChangeDate(new Date());
				dao.updateRefdoc(po);
			}
			return (RefdocVO) PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "REF_DOC", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
