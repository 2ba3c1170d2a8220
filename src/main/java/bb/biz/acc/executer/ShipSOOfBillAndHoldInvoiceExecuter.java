/*
 * Prepares a shipper request from the invoice in the constructor and builds a
 * MakeSalesOrderShipperExecuter from it, so that executer's own checks are made at construction.
 * execute runs that executer and reloads the shipper it made. It ties the shipper and its items to
 * the invoice, closes them, and finally marks the invoice shipped. The invoice object loaded at
 * construction is the one saved in execute.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.war.executer.MakeSalesOrderShipperExecuter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Ships the sales order items of a bill-and-hold invoice: a shipper of the order for the items and
 * quantities invoiced, from the locations noted on the invoice's items (MakeSalesOrderShipperExecuter), closed and tied to the invoice, which is
 * then shipped. Only a bill-and-hold invoice not shipped yet can be. Returns the shipper number.
 */
public class ShipSOOfBillAndHoldInvoiceExecuter extends Executer {

	private AccountsReceivable ar;

	/**
	 * The inner executer that creates the shipper; it is built in the constructor and only run in
	 * execute.
	 */
	private MakeSalesOrderShipperExecuter shipping;

	public ShipSOOfBillAndHoldInvoiceExecuter(String invoiceNumber, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("INVOICE_NUMBER", invoiceNumber));
		try {
			ar = new AccountARDao(account).getARPoByPk(invoiceNumber.trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		if (ar == null) {
			throw new BizException("INVOICE_NUMBER", BIZReason.INVOICE_NOT_EXIST, invoiceNumber);
		}
		// Only invoices flagged "YES" qualify, so an invoice already marked "SHIPPED" is refused,
		// as is a cancelled one.
		if (!"YES".equalsIgnoreCase(ar.getBillAndHold()) || "CANCELLED".equalsIgnoreCase(ar.getStatus())) {
			throw new BizException("INVOICE_NUMBER", BIZReason.NOT_BILL_AND_HOLD_INVOICE, invoiceNumber);
		}
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(ar.getSalesOrderNumber());
		// A null ship-via becomes "", while tracking and carrier are passed through as they are.
		agent.setShipVia(ar.getShipVia() == null ? "" : ar.getShipVia());
		agent.setTracking(ar.getTracking());
		agent.setCarrier(ar.getCarrier());
		agent.setArFreight(ar.getFreightTotal());
		for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
			AccountsReceivableItem item = it.next();
			ShipperItemAgent shipped = new ShipperItemAgent();
			// The invoice item's sales order item number is used when present, else its invoice
			// item number, e.g. an item with no sales order item number and invoice item number
			// "3" ships order item "3".
			shipped.setItemNumber(BB2Util.isNotEmptyString(item.getSalesOrderItemNumber()) ? item.getSalesOrderItemNumber()
					: item.getPk().getInvoiceItemNumber());
			// Each invoice item becomes one shipper item with a single detail carrying the
			// quantity shipped and the location ("" when none).
			ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
			detail.setShippedQty(item.getQtyShipped());
			detail.setLocate(item.getLocate() == null ? "" : item.getLocate());
			shipped.getShipperItemDetails().add(detail);
			shipped.refresh();
			shipped.setSerial(item.getSerial());
			agent.getItems().add(shipped);
		}
		shipping = new MakeSalesOrderShipperExecuter(agent, account);
	}

	@Override
	public Object execute() throws BizException {
		String shipperNumber = (String) shipping.execute();
		try {
			WareHouseShippingDao dao = new WareHouseShippingDao(getAccount());
			// An empty returned number skips the shipper update, but the invoice is still marked
			// shipped with that number.
			Shipper shipper = BB2Util.isEmptyString(shipperNumber) ? null : dao.getShipperPoById(shipperNumber);
			if (shipper != null) {
				shipper.setArInvoiceNumber(ar.getInvoiceNumber());
				shipper.setInvoicedDate(ar.getDateInvoiced());
				shipper.setInvoicedBy(ar.getInvoicedBy());
				// The shipper and each of its items get the invoice number and status CLOSED,
				// since the goods were already invoiced before they shipped.
				shipper.setStatus("CLOSED");
				for (Iterator it = shipper.getShipperItems().iterator(); it.hasNext();) {
					ShipperItem item = (ShipperItem) it.next();
					item.setInvoiceNumber(ar.getInvoiceNumber());
					item.setStatus("CLOSED");
				}
				dao.updateShipperPo(shipper);
			}
			ar.setShipperNumber(shipperNumber);
			// "SHIPPED" replaces "YES", so the constructor check refuses any later attempt for
			// this invoice.
			ar.setBillAndHold("SHIPPED");
			ar.setDateShipped(new Date());
			ar.setLastChangeUser(getLegalName());
			ar.setLastChangeDate(new Date());
			new AccountARDao(getAccount()).updateARPo(ar);
			return shipperNumber;
		} catch (DBAccessException e) {
			throw new BizException(e, "SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
