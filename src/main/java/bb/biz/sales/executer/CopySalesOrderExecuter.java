/*
 * Copies a sales order into a new one. The constructor queues a null check on the agent and an
 * existence check on its order number. execute() loads the source and takes the parties from the
 * agent where it gives them, through or(). It copies the terms, resets each item as unshipped and
 * uninvoiced, applies the agent's dates, and adds the order through AddSalesOrderExecuter,
 * returning the new number.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.SalesOrderExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SO2SOAgent;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Copies a sales order, with its items and terms, to a new order, for the customer, bill-to,
 * ship-to, contact and customer PO the agent gives (those of the original where it gives none).
 * The copy starts afresh: NOT REVIEWED, nothing shipped or invoiced, no prepayment. It is added
 * as AddSalesOrderExecuter adds orders; execute() returns its number.
 */
public class CopySalesOrderExecuter extends Executer {

	/**
	 * Names the source order and carries the optional parties and dates for the copy.
	 */
	private SO2SOAgent agent;

	public CopySalesOrderExecuter(SO2SOAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("SALES_ORDER", agent));
		if (agent != null) {
			append(new SalesOrderExistChecker("SALES_ORDER", agent.getSoNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		SalesOrderVO source;
		try {
			source = new SalesOrderDao(getAccount()).getSalesOrderById(agent.getSoNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.FIND_SALES_ORDER_ERROR);
		}
		SalesOrderVO vo = new SalesOrderVO();
		// Unlike the quote copy, each party falls back on its own: changing only the customer
		// still keeps the source's bill-to, ship-to, contact and PO.
		vo.setCustomerId(or(agent.getCustomerId(), source.getCustomerId()));
		vo.setBillToId(or(agent.getBillToId(), source.getBillToId()));
		vo.setShipToId(or(agent.getShipToId(), source.getShipToId()));
		vo.setContact(or(agent.getContact(), source.getContact()));
		vo.setCustomerPo(or(agent.getCustomerPo(), source.getCustomerPo()));
		vo.setCurrency(source.getCurrency());
		vo.setLanguage(source.getLanguage());
		vo.setTerms(source.getTerms());
		vo.setShipVia(source.getShipVia());
		vo.setCarrier(source.getCarrier());
		vo.setCarrierAccount(source.getCarrierAccount());
		vo.setIncoterm(source.getIncoterm());
		vo.setIncotermPlacePort(source.getIncotermPlacePort());
		vo.setSalesman(source.getSalesman());
		vo.setSalesmanId(source.getSalesmanId());
		vo.setSalesCodeId(source.getSalesCodeId());
		vo.setRequester(source.getRequester());
		vo.setProjectName(source.getProjectName());
		vo.setCreditAccount(source.getCreditAccount());
		vo.setCompanyUnitId(source.getCompanyUnitId());
		vo.setSalesOrderComments(source.getSalesOrderComments());
		vo.setSalesOrderPrivateNotes(source.getSalesOrderPrivateNotes());
		// Records which order the copy came from.
		vo.setReferenceSalesOrder(source.getSalesOrderNumber());
		vo.setTotalFreight(source.getTotalFreight());
		vo.setStatus("NOT REVIEWED");
		for (Iterator<SalesOrderItemVO> it = source.getSalesOrderItems().iterator(); it.hasNext();) {
			SalesOrderItemVO item = it.next();
			// The order number is cleared and the item number is kept, so the new order keeps the
			// source's line numbering.
			item.setPk(new SalesOrderItemPK(null, item.getPk().getSalesOrderItemNumber()));
			item.setStatus("NOT REVIEWED");
			// Shipped, SIP and hqa quantities go back to zero, and the reference documents,
			// invoice number, actual and version are cleared, so the item begins as a new line.
			item.setQuantityShipped(BigDecimal.ZERO);
			item.setSipQty(BigDecimal.ZERO);
			item.setHqa(BigDecimal.ZERO);
			item.setReferenceDoc1("");
			item.setReferenceDoc2("");
			item.setArInvoiceNumber("");
			item.setActual(null);
			item.setVersion(null);
			// The link sets are replaced by empty ones, so no links of the source's items reach
			// the copy.
			item.setRefDocOnes(new HashSet());
			item.setRefDocTwoes(new HashSet());
			item.setSalesOrderItemManufacturer(new HashSet());
			// The dates given in the copy dialog replace those of the original's items.
			if (agent.getShipDate() != null) {
				item.setDeliveryDate(agent.getShipDate());
			}
			if (agent.getArriveDate() != null) {
				item.setArriveDate(agent.getArriveDate());
			}
			if (agent.getOriginalDate() != null) {
				item.setOriginal(agent.getOriginalDate());
			}
			// Only a given delay replaces the item's own, unboxed to int.
			if (agent.getDelayDays() != null) {
				item.setDelayDays(agent.getDelayDays().intValue());
			}
			vo.getSalesOrderItems().add(item);
		}
		SalesOrderVO result = (SalesOrderVO) new AddSalesOrderExecuter(vo, getAccount()).execute();
		return result.getSalesOrderNumber();
	}

	/**
	 * Returns the given value trimmed and upper-cased, or the default as it is when the value is
	 * blank: or(" c1 ", "C0") gives "C1", and or("", "C0") gives "C0".
	 */
	private static String or(String value, String defaultValue) {
		return BB2Util.isEmptyString(value) ? defaultValue : value.trim().toUpperCase();
	}
}
