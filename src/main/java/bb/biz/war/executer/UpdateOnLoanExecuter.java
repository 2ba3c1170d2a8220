/*
 * Loads the loan by trimmed, upper-cased number and copies the header fields from the vo. It then
 * reconciles items by loan item number: new numbers become new items, existing ones are updated,
 * and stored items absent from the vo are removed. Shipped and returned quantities are never taken
 * from the caller; they start at zero for new items and are kept for existing ones. After
 * reconciling, the subtotal and total are recomputed from the remaining items and the loan is
 * saved. Only after that are the removed items deleted.
 */
package bb.biz.war.executer;

import bb.access.dao.OnLoanDao;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the changes of an on-loan order: its header, its items' quantities, prices, dates and
 * comments, new items and removed ones; an item already shipped cannot be removed nor lent for
 * less than was shipped. The totals are counted again. execute() returns the loan number.
 */
public class UpdateOnLoanExecuter extends Executer {

	private OnLoanVO vo;

	public UpdateOnLoanExecuter(OnLoanVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ON_LOAN", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ON_LOAN_NUMBER", vo.getLoanNumber())).append(
					new NotEmptyStringChecker("CUSTOMER_ID", vo.getCustomerId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			OnLoanDao dao = new OnLoanDao(getAccount());
			String number = vo.getLoanNumber().trim().toUpperCase();
			OnLoan po = (OnLoan) dao.findPoByPk(OnLoan.class, number);
			if (po == null) {
				throw new BizException("ON_LOAN", BIZReason.ON_LOAN_NOT_EXIST, number);
			}
			// The customer id is normalized. Most other header fields below are copied as sent, so
			// a null from the caller clears them.
			po.setCustomerId(vo.getCustomerId().trim().toUpperCase());
			po.setCustomerPo(vo.getCustomerPo());
			// An empty ship-to falls back to the customer id just set, so customer ' c100 ' with
			// no ship-to gives ship-to C100.
			po.setShiptoId(BB2Util.isEmptyString(vo.getShiptoId()) ? po.getCustomerId() : vo.getShiptoId().trim()
					.toUpperCase());
			po.setSalesman(vo.getSalesman());
			// Status and loan date change only when given; the rest of the header is overwritten
			// unconditionally.
			if (BB2Util.isNotEmptyString(vo.getStatus())) {
				po.setStatus(vo.getStatus().trim().toUpperCase());
			}
			if (vo.getLoanDate() != null) {
				po.setLoanDate(vo.getLoanDate());
			}
			po.setCurrency(vo.getCurrency());
			po.setTerms(vo.getTerms());
			po.setShipVia(vo.getShipVia());
			po.setCarrier(vo.getCarrier());
			po.setIncoterm(vo.getIncoterm());
			po.setIncotermPlacePort(vo.getIncotermPlacePort());
			po.setContact(vo.getContact());
			po.setChangeOrder(vo.getChangeOrder());
			po.setDebitAccount(vo.getDebitAccount());
			po.setBp(vo.getBp());
			po.setLoanComments(vo.getLoanComments());
			po.setLoanNotes(vo.getLoanNotes());
			po.setArFreight(vo.getArFreight());
			po.setArTax(vo.getArTax());

			// Stored items are indexed by loan item number, so each vo item finds its match with
			// one map lookup.
			Map<String, OnLoanItem> old = new HashMap<String, OnLoanItem>();
			for (OnLoanItem item : po.getOnLoanItems()) {
				old.put(item.getPk().getLoanItemNumber(), item);
			}
			// Collects the item numbers seen in the vo; stored items whose number is not in this
			// list are the ones to remove.
			List<String> kept = new ArrayList<String>();
			if (vo.getOnLoanItems() != null) {
				for (OnLoanItemVO itemVo : vo.getOnLoanItems()) {
					String itemNumber = itemVo.getPk().getLoanItemNumber();
					kept.add(itemNumber);
					OnLoanItem item = old.get(itemNumber);
					if (item == null) {
						// A number not yet on the loan is a new item. It is built from the vo,
						// bound to this loan, given zero shipped and returned quantities, and
						// takes the loan's status when it has none of its own.
						item = (OnLoanItem) PVFactory.getInstance().getPO(itemVo);
						item.getPk().setLoanNumber(number);
						item.setShippedQty(BigDecimal.ZERO);
						item.setReturnedQty(BigDecimal.ZERO);
						if (BB2Util.isEmptyString(item.getStatus())) {
							item.setStatus(po.getStatus());
						}
						po.getOnLoanItems().add(item);
						continue;
					}
					// A loan quantity below what has already shipped is refused. With 5 shipped, a
					// new quantity of 3 fails while 5 passes; null counts as zero on both sides.
					if (nz(itemVo.getLoanQuantity()).compareTo(nz(item.getShippedQty())) < 0) {
						throw new BizException("ON_LOAN_ITEM", BIZReason.SHIPPED_QTY_IS_OVER, number + "." + itemNumber);
					}
					// Part number, type and source can be changed only while nothing has shipped
					// against the item.
					if (nz(item.getShippedQty()).signum() == 0) {
						item.setPartNumber(itemVo.getPartNumber());
						item.setPartType(itemVo.getPartType());
						item.setPartFrom(itemVo.getPartFrom());
					}
					item.setDescription(itemVo.getDescription());
					item.setRevision(itemVo.getRevision());
					item.setUnit(itemVo.getUnit());
					// A null loan quantity is stored as zero.
					item.setLoanQuantity(nz(itemVo.getLoanQuantity()));
					item.setPricePerUnit(itemVo.getPricePerUnit());
					item.setDiscount(itemVo.getDiscount());
					item.setArNet(itemVo.getArNet());
					item.setDelay(itemVo.getDelay());
					item.setDelivery(itemVo.getDelivery());
					item.setItemComments(itemVo.getItemComments());
					item.setItemNotes(itemVo.getItemNotes());
					if (BB2Util.isNotEmptyString(itemVo.getStatus())) {
						item.setStatus(itemVo.getStatus().trim().toUpperCase());
					}
				}
			}
			List<OnLoanItem> removed = new ArrayList<OnLoanItem>();
			for (OnLoanItem item : old.values()) {
				if (!kept.contains(item.getPk().getLoanItemNumber())) {
					// A dropped item with any shipped quantity is refused, so only unshipped items
					// are ever removed.
					if (nz(item.getShippedQty()).signum() != 0) {
						throw new BizException("ON_LOAN_ITEM", BIZReason.ON_lOAN_ITEM_ALREADY_EXIST, number + "."
								+ item.getPk().getLoanItemNumber());
					}
					removed.add(item);
				}
			}
			// Removed items leave the collection before the totals are summed, so they do not
			// count toward them.
			po.getOnLoanItems().removeAll(removed);
			BigDecimal sub = BigDecimal.ZERO;
			// The subtotal is the sum of the item net amounts, with null as zero. Items at 100 and
			// 50 with tax 15 and freight 10 give a subtotal of 150 and a total of 175.
			for (OnLoanItem item : po.getOnLoanItems()) {
				sub = sub.add(nz(item.getArNet()));
			}
			po.setArSub(sub);
			po.setArTotal(sub.add(nz(po.getArTax())).add(nz(po.getArFreight())));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			// Removed items are deleted one at a time, after the loan's own update.
			for (OnLoanItem item : removed) {
				dao.delete(item);
			}
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "ON_LOAN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a null amount as zero, so the comparisons and sums above never operate on null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
