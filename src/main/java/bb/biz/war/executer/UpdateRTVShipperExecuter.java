/*
 * Loads the shipper by its normalized number, copies the comments and any non-null freight and
 * tax, then recomputes the subtotal from the items and the total from subtotal, tax and freight.
 * It then stamps the change and saves with RtvShipperDao.update.
 */
package bb.biz.war.executer;

import bb.access.dao.RtvShipperDao;
import bb.access.po.RtvShipper;
import bb.access.po.RtvShipperItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RtvShipperVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Stores the changes of a return-to-vendor shipper that do not move stock: its freight, tax,
 * payment terms code and comments; the totals are counted again. execute() returns the shipper number.
 */
public class UpdateRTVShipperExecuter extends Executer {

	private RtvShipperVO vo;

	public UpdateRTVShipperExecuter(RtvShipperVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RTV_SHIPPER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("RTV_SHIPPER_NUMBER", vo.getRtvShipperNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RtvShipperDao dao = new RtvShipperDao(getAccount());
			String number = vo.getRtvShipperNumber().trim().toUpperCase();
			RtvShipper po = (RtvShipper) dao.findPoByPk(RtvShipper.class, number);
			if (po == null) {
				throw new BizException("RTV_SHIPPER", BIZReason.SHIPPER_NOT_EXIST, number);
			}
			po.setBp(vo.getBp());
			po.setComments(vo.getComments());
			po.setNotes(vo.getNotes());
			// A null freight or tax in the value object keeps the stored amount.
			if (vo.getApFreight() != null) {
				po.setApFreight(vo.getApFreight());
			}
			if (vo.getApTax() != null) {
				po.setApTax(vo.getApTax());
			}
			// The subtotal is the sum of quantity shipped times cost per unit, with null factors
			// counted as zero.
			BigDecimal sub = BigDecimal.ZERO;
			for (RtvShipperItem item : po.getRtvShipperItems()) {
				sub = sub.add(nz(item.getQtyShip()).multiply(nz(item.getCostPerUnit())));
			}
			// For example, items of 3 × 1.335 and 2 × 0.50 give 5.005, which rounds half up to
			// 5.01.
			po.setApSub(sub.setScale(2, BigDecimal.ROUND_HALF_UP));
			// With tax 0.40 and freight 2.00, the example total becomes 7.41; the tax and freight
			// used are the values after the copy above.
			po.setApTotal(po.getApSub().add(nz(po.getApTax())).add(nz(po.getApFreight())));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "RTV_SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Turns null into zero so the sums above never get a null operand.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
