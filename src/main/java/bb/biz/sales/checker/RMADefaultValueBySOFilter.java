/*
 * Reads the sales order named by the filter's value through SalesOrderDao and copies its header
 * fields onto the RMA, overwriting what the RMA held. The debit account is the exception: it
 * changes only when the order has a credit account. Items built from the order are appended to the
 * RMA's existing item list. Each item's key pairs the RMA's current number with the order item
 * number, which is why the number must already be set.
 */
package bb.biz.sales.checker;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Fills a new RMA (the source) from the sales order it returns goods of: customer, currency,
 * language, terms, contact, sales code, project, shipping terms and the order's sales account.
 * With includeItems each item that has shipped quantity becomes an RMA item for that quantity, at
 * the price, discount and tax rate it was sold at, under the same item number. The RMA number
 * must be set first (the number filter runs before this one).
 */
public class RMADefaultValueBySOFilter extends BaseFilter {

	/**
	 * When false, only the header is copied.
	 */
	private boolean includeItems;

	public RMADefaultValueBySOFilter(ReturnMaterialAuthorizationVO rma, String target, String soNumber,
			boolean includeItems) {
		super(rma, target, "", soNumber);
		this.includeItems = includeItems;
	}

	@Override
	public void execute() throws BizException {
		ReturnMaterialAuthorizationVO rma = (ReturnMaterialAuthorizationVO) getSource();
		String soNumber = (String) getValue();
		SalesOrder so;
		try {
			// Lookup errors become FIND_SALES_ORDER_ERROR, and a missing order becomes
			// SALES_ORDER_NOT_EXIST with the number as given.
			so = new SalesOrderDao(getAccount()).getSalesOrderPoById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_SALES_ORDER_ERROR);
		}
		if (so == null) {
			throw new BizException(getTarget(), BIZReason.SALES_ORDER_NOT_EXIST, soNumber);
		}
		// The RMA takes the order number as stored, not as passed in.
		rma.setSalesOrderNumber(so.getSalesOrderNumber());
		rma.setCustomerId(so.getCustomerId());
		rma.setCurrency(so.getCurrency());
		rma.setLanguage(so.getLanguage());
		rma.setTerms(so.getTerms());
		rma.setContact(so.getContact());
		rma.setSalesCodeId(so.getSalesCodeId());
		rma.setCompanyUnitId(so.getCompanyUnitId());
		rma.setProjectName(so.getProjectName());
		rma.setRequester(so.getRequester());
		rma.setShipVia(so.getShipVia());
		rma.setCarrier(so.getCarrier());
		rma.setCarrierAcct(so.getCarrierAccount());
		rma.setIncoterm(so.getIncoterm());
		rma.setIncotermPlacePort(so.getIncotermPlacePort());
		// The order date is kept as the product's sale date.
		rma.setProductSaleDate(so.getSalesOrderDate());
		// The order's credit account becomes the RMA's debit account; an empty one leaves the
		// RMA's debit account untouched.
		if (BB2Util.isNotEmptyString(so.getCreditAccount())) {
			rma.setDebitAccount(so.getCreditAccount());
		}
		// An order with a null item list still fills the header.
		if (!includeItems || so.getSalesOrderItems() == null) {
			return;
		}
		for (Iterator it = so.getSalesOrderItems().iterator(); it.hasNext();) {
			SalesOrderItem soi = (SalesOrderItem) it.next();
			// Items never shipped are skipped. An order that shipped 5 of 8 on one item and
			// nothing on another yields a single RMA item of 5.
			if (soi.getQuantityShipped() == null || soi.getQuantityShipped().compareTo(BigDecimal.ZERO) <= 0) {
				continue;
			}
			ReturnMaterialAuthorizationItemVO item = new ReturnMaterialAuthorizationItemVO();
			// Reusing the order item number keeps each RMA item traceable to its sales line, and
			// keeps the numbers unique because they are unique on the order.
			item.setPk(new ReturnMaterialAuthorizationItemPK(rma.getRmaNumber(), soi.getPk().getSalesOrderItemNumber()));
			item.setPartNumber(soi.getPartNumber());
			item.setPartType(soi.getPartType());
			item.setPartFrom(soi.getPartFrom());
			item.setDescription(soi.getSalesItemDescription());
			item.setQuantity(soi.getQuantityShipped());
			// The sold unit price goes into costPerUnit, the RMA item's price field.
			item.setCostPerUnit(soi.getPricePerUnit());
			item.setDiscount(soi.getDiscount());
			item.setTaxRate(soi.getTaxRate());
			// New items take the RMA's status, or "NOT APPROVED" when it has none.
			item.setStatus(BB2Util.isEmptyString(rma.getStatus()) ? "NOT APPROVED" : rma.getStatus());
			// Uses the debit account settled above, which is the order's credit account when it
			// had one.
			item.setAccountNumber(rma.getDebitAccount());
			// The required date is the moment the filter runs.
			item.setRequireDate(new Date());
			rma.getRmaItem().add(item);
		}
	}
}
