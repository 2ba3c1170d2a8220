/*
 * Creates an on-loan order with its items. The constructor normalises the customer id and queues
 * checks that it is present and exists. execute() converts the VO to a PO and assigns the next
 * loan number, then fills the defaults. It stamps each item and derives the totals from the item
 * net amounts before saving and returning the order read back by number.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnLoanVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds an on-loan order for a customer under the next loan number; it starts NOT REVIEWED, its
 * items with it, and its totals are the items' net amounts plus tax and freight. execute()
 * returns the stored order.
 */
public class AddOnLoanExecuter extends Executer {

	private OnLoanVO vo;

	public AddOnLoanExecuter(OnLoanVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ON_LOAN", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("CUSTOMER_ID", vo.getCustomerId()));
			if (BB2Util.isNotEmptyString(vo.getCustomerId())) {
				// The customer id is normalised in the caller's VO before the existence check,
				// which sees the normalised id.
				vo.setCustomerId(vo.getCustomerId().trim().toUpperCase());
				append(new AddressIdExistChecker("CUSTOMER_ID", vo.getCustomerId()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			// All later defaults are applied to this PO, not to the VO it was made from.
			OnLoan po = (OnLoan) PVFactory.getInstance().getPO(vo);
			String number = dao.getNextLoanNumber();
			po.setLoanNumber(number);
			if (BB2Util.isEmptyString(po.getStatus())) {
				po.setStatus("NOT REVIEWED");
			}
			if (po.getLoanDate() == null) {
				po.setLoanDate(new Date());
			}
			// Without a ship-to, the order ships to its customer.
			if (BB2Util.isEmptyString(po.getShiptoId())) {
				po.setShiptoId(po.getCustomerId());
			}
			BigDecimal sub = BigDecimal.ZERO;
			if (po.getOnLoanItems() != null) {
				// Each item gets the new loan number and inherits the order status if it has none.
				// It also has shipped and returned quantities reset to zero, whatever the VO held.
				for (OnLoanItem item : po.getOnLoanItems()) {
					item.getPk().setLoanNumber(number);
					if (BB2Util.isEmptyString(item.getStatus())) {
						item.setStatus(po.getStatus());
					}
					item.setShippedQty(BigDecimal.ZERO);
					item.setReturnedQty(BigDecimal.ZERO);
					// The subtotal trusts each item's AR net as set by OnLoanItemMoneyFilter; a
					// missing net counts as zero.
					sub = sub.add(nz(item.getArNet()));
				}
			}
			po.setArSub(sub);
			// Totals use null-safe sums: nets 25.50 and 10.00 with tax 2.00 and no freight give a
			// subtotal of 35.50 and a total of 37.50.
			po.setArTotal(sub.add(nz(po.getArTax())).add(nz(po.getArFreight())));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.add(po, number);
			// Reads the order back by number, so the caller gets the stored state.
			return dao.getOnLoanByLoanNumber(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a missing amount as zero so the totals never fail on null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
