/*
 * Cancels an accounts receivable record that has received no payment, reversing its ledger entries
 * and undoing the invoice links it set on shippers, sales orders and proforma invoices. The
 * constructor loads the AR once into arPO and rejects it if anything has been paid. execute then
 * runs fixed steps that all read that shared record: two steps void matching ledger transactions
 * through VoidGlTransactionExecuter, three clear the AR number on linked items and save their
 * parents, and the last marks the AR itself CANCELLED. A database error in any step raises a
 * BizException, and the later steps do not run.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
import bb.access.po.GeneralLedger;
import bb.access.po.ProformaInvoice;
import bb.access.po.ProformaInvoiceItem;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class VoidARExecuter extends Executer {
	AccountARDao arDao = null;
	/**
	 * The AR being voided. It is loaded once in initData, and every step of execute reads it;
	 * voidAR also changes and saves it.
	 */
	AccountsReceivable arPO = null;
	WareHouseShippingDao shippingDao = null;
	SalesOrderDao soDao = null;
	String arNumber = "";
	ServerAccountingUtil util = null;

	public VoidARExecuter(String arNumber, BB2Account account)
			throws BizException {
		super(account);
		this.arNumber = arNumber;
		// initData has to run before checkVoidCondition, because the check reads arPO's paid
		// amount.
		initData();
		checkVoidCondition();
	}

	private void initData() throws BizException {
		util = ServerAccountingUtil.getInstance(getAccount());
		arDao = new AccountARDao(getAccount());
		shippingDao = new WareHouseShippingDao(getAccount());
		soDao = new SalesOrderDao(getAccount());
		try {
			arPO = arDao.getARPoByPk(arNumber);
		} catch (DBAccessException e) {
			throw new BizException("ACCOUNT_RECEIVABLE",
					BIZReason.FIND_DB_ERROR);
		}
	}

	private void checkVoidCondition() throws BizException {
		// compareTo is used rather than equals, so 0.00 counts as zero; BigDecimal.equals would
		// also compare scale.
		if (arPO.getPaid().compareTo(BigDecimal.ZERO) != 0) {
			throw new BizException("ACCOUNT_RECEIVABLE",
					BIZReason.CAN_NOT_CANCEL_AR_WITH_RECEIVED_PAYMENT);
		}
	}

	@Override
	public Object execute() throws BizException {
		// The ledger reversals run first and voidAR runs last. Each shipper step rebuilds shipper
		// status from item invoice numbers, so the AR number must be cleared from the items before
		// the status is worked out.
		voidARGL();
		voidOffsetUnbilledGL();
		voidShipperAndItemInvoice();
		voidSalesOrderItemInvoice();
		voidBillAndHoldShipper();
		voidPFAndItemInvoice();
		voidAR();

		return null;
	}

	/**
	 * void GL
	 * 
	 * @throws BizException
	 */
	private void voidARGL() throws BizException {
		// The AR's ledger entry is looked up by its invoice number. If there is none, there is
		// nothing to reverse.
		GeneralLedger glPo = util.getARGeneralLedgerWithoutGdGc(arPO.getInvoiceNumber());
		if (glPo == null)
			return;
		// The ARCM order type makes the void executer append its approval and account checkers.
		new VoidGlTransactionExecuter(glPo.getTransactionNumber(),
				Constant.GLApprovedType.ARCM, getAccount()).execute();
	}

	/**
	 * void offset unbilled GL
	 * 
	 * @throws BizException
	 */
	private void voidOffsetUnbilledGL() throws BizException {
		// This is the same lookup as voidARGL with the extra argument "A". A null result means
		// this step does nothing.
		GeneralLedger glPo = util.getARGeneralLedgerWithoutGdGc(arPO.getInvoiceNumber(), "A");
		if (glPo == null)
			return;
		new VoidGlTransactionExecuter(glPo.getTransactionNumber(),
				Constant.GLApprovedType.ARCM, getAccount()).execute();
	}

	/**
	 * Clears the AR number on the proforma invoice items of this AR and
	 * sets the proforma invoices back to SHIPPED.
	 * 
	 * @throws BizException
	 */
	private void voidPFAndItemInvoice() throws BizException {
		try {
			List<ProformaInvoice> pfs = shippingDao
					.findProformaInvoicesByARNumber(arPO.getInvoiceNumber());
			for (Iterator<ProformaInvoice> it = pfs.iterator(); it.hasNext();) {
				ProformaInvoice pf = it.next();
				for (Iterator<ProformaInvoiceItem> it2 = pf
						.getProformaInvoiceItems().iterator(); it2.hasNext();) {
					ProformaInvoiceItem item = it2.next();
					// The comparison ignores case. An item with a null AR does not match and is
					// left as it is.
					if (arPO.getInvoiceNumber().equalsIgnoreCase(item.getAr())) {
						item.setAr("");
					}
				}
				// Every proforma found by the AR number is set back to SHIPPED and saved, even
				// when none of its items matched.
				pf.setStatus("SHIPPED");
				shippingDao.updateProformaInvoice(pf);
			}
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("PROFORMA_INVOICE",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Clears the invoice number on the shipper items referenced by this AR
	 * and recomputes the status and invoice data of their shippers.
	 * 
	 * @throws BizException
	 */
	private void voidShipperAndItemInvoice() throws BizException {
		try {
			// The first pass gathers the keys of the shipper items named by this AR's items and
			// loads each distinct shipper. The second pass rewrites each loaded shipper's items
			// and status.
			HashSet<ShipperItemPK> shipperItemPks = new HashSet<ShipperItemPK>();
			HashMap<String, Shipper> shippers = new HashMap<String, Shipper>();
			HashSet<String> looked = new HashSet<String>();
			for (Iterator<AccountsReceivableItem> it = arPO
					.getAccountsReceivableItems().iterator(); it.hasNext();) {
				AccountsReceivableItem item = it.next();				
				String shipperNumber = item.getShipperNumber();
				String shipperItemNumber = item.getShipperItemNumber();
				// AR items that lack either a shipper number or a shipper item number are skipped.
				if ((shipperNumber != null && !shipperNumber.isEmpty())&&(shipperItemNumber!=null&&!shipperItemNumber.isEmpty())) {
					ShipperItemPK pk = new ShipperItemPK(shipperNumber,shipperItemNumber) ;
					shipperItemPks.add(pk);

					if (looked.add(shipperNumber)) {
						// Each shipper is looked up once, however many AR items point to it. Shippers
						// that no longer exist are left out, so no update is tried for them.
						Shipper shipper = shippingDao.getShipperPoById(shipperNumber);
						if (shipper != null)
							shippers.put(shipperNumber, shipper);
					}
				}
			}

			for (Iterator<String> snIt = shippers.keySet().iterator(); snIt
					.hasNext();) {
				String key = snIt.next();
				Shipper shipper = shippers.get(key);
				// allUnbilled starts true, and any item that ends up not UNBILLED clears it. For
				// example, item A belongs to this AR and has a GL number, and item B belongs to
				// another AR with status SHIPPED. A becomes UNBILLED, B clears the flag, and the
				// shipper becomes SHIPPED.
				boolean allUnbilled = true;
				String anotherARNumber = "";
				for (Iterator<ShipperItem> it2 = shipper.getShipperItems()
						.iterator(); it2.hasNext();) {
					ShipperItem item = it2.next();					
					if (shipperItemPks.contains(item.getPk())) {
						item.setOffsetUnbilledGLNumber("");
						item.setInvoiceNumber("");
						// A released item with a GL number returns to UNBILLED; without one it
						// returns to SHIPPED.
						if (item.getGlNumber() !=null && !item.getGlNumber().isEmpty()) {
							item.setStatus("UNBILLED");
							item.setOffsetUnbilledGLNumber("");
						} else {
							item.setStatus("SHIPPED");
							allUnbilled = false;
						}
					} else {
						// Items outside this AR give their invoice number, or "" if it is blank.
						// anotherARNumber keeps the greatest one by string order, so "AR100" and
						// "AR099" give "AR100".
						String tempARNumber = BB2Util.isNotEmptyString(item
								.getInvoiceNumber()) ? item.getInvoiceNumber()
								: "";
						anotherARNumber = anotherARNumber
								.compareTo(tempARNumber) < 0 ? tempARNumber
								: anotherARNumber;
						if (!"UNBILLED".equalsIgnoreCase(item.getStatus())) {
							allUnbilled = false;
						}
					}

				}

				shipper.setStatus(allUnbilled ? "UNBILLED"
						: "SHIPPED");
				shipper.setArInvoiceNumber(anotherARNumber);
				// The AR found under the kept number supplies the shipper's invoiced date and
				// invoiced-by. If no AR is found, both are cleared.
				AccountsReceivable anotherArPO = arDao.getARPoByPk(anotherARNumber);
				if (anotherArPO != null) {
					shipper.setInvoicedDate(anotherArPO.getInvoicedDate());
					shipper.setInvoicedBy(anotherArPO.getOrigin());
				} else {
					shipper.setInvoicedDate(null);
					shipper.setInvoicedBy("");
				}

				shippingDao.updateShipperPo(shipper);
			}

		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	// Clears the AR invoice number on the sales order items of this AR
	private void voidSalesOrderItemInvoice() throws BizException {
		try {
			// Keys of the sales order items named by this AR are gathered first, then each
			// distinct order is updated once.
			HashSet<SalesOrderItemPK> soItemPks = new HashSet<SalesOrderItemPK>();
			HashMap<String, SalesOrder> salesOrders = new HashMap<String, SalesOrder>();
			for (Iterator<AccountsReceivableItem> it = arPO
					.getAccountsReceivableItems().iterator(); it.hasNext();) {
				AccountsReceivableItem item = it.next();
				String soNumber = item.getSalesOrderNumber();
				String soItemNumber = item.getSalesOrderItemNumber();
				// AR items without a sales order number are skipped. A null item number still
				// forms a key.
				if (soNumber == null || soNumber.isEmpty())
					continue;
				SalesOrderItemPK pk = new SalesOrderItemPK(soNumber,
						soItemNumber);
				soItemPks.add(pk);

				// A loaded order is cached by number. An order that was not found is not cached,
				// so the lookup is repeated for the next AR item with that number.
				SalesOrder salesOrder = salesOrders.get(soNumber);
				if (salesOrder == null) {
					salesOrder = soDao.getSalesOrderPoById(soNumber);
					if(salesOrder != null )
					salesOrders.put(soNumber, salesOrder);
				}
			}

			for (Iterator<String> sosIt = salesOrders.keySet().iterator(); sosIt
					.hasNext();) {
				String key = sosIt.next();
				SalesOrder salesOrder = salesOrders.get(key);
				if(salesOrder == null) continue;
				for (Iterator<SalesOrderItem> sopIt = salesOrder
						.getSalesOrderItems().iterator(); sopIt.hasNext();) {
					SalesOrderItem salesOrderItem = sopIt.next();
					if (soItemPks.contains(salesOrderItem.getPk()))
						salesOrderItem.setArInvoiceNumber("");
				}
				// Each order that was found is saved, along with its items whose AR invoice number
				// was cleared.
				soDao.updateSalesOrder(salesOrder);
			}
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * 当删除作废billAndHold的AR时，更新Shipper,恢复状态。
	 * 
	 * */
	private void voidBillAndHoldShipper() throws BizException {
		try {
			// The first pass clears the invoice number on every item whose number equals this
			// AR's, ignoring case, and records those item keys. The second pass recomputes each
			// shipper's status and AR data.
			List<Shipper> shippers = shippingDao
					.findShippersByARNumber(arPO.getInvoiceNumber());
			HashSet<ShipperItemPK> shipperItemPks = new HashSet<ShipperItemPK>();
			for (Iterator<Shipper> snIt = shippers.iterator(); snIt.hasNext();) {
				Shipper shipper = snIt.next();
				for (Iterator<ShipperItem> it2 = shipper.getShipperItems()
						.iterator(); it2.hasNext();) {
					ShipperItem item = it2.next();

					if (item.getInvoiceNumber() != null
							&& item.getInvoiceNumber().equalsIgnoreCase(
							arPO.getInvoiceNumber())) {
						shipperItemPks.add(item.getPk());
						item.setInvoiceNumber("");
					}
				}
			}

			for (Iterator<Shipper> snIt = shippers.iterator(); snIt.hasNext();) {
				Shipper shipper = snIt.next();
				boolean allUnbilled = true;
				String anotherARNumber = "";
				for (Iterator<ShipperItem> it2 = shipper.getShipperItems()
						.iterator(); it2.hasNext();) {
					ShipperItem item = it2.next();
					
					if (shipperItemPks.contains(item.getPk())) {
						
						// Unlike voidShipperAndItemInvoice, this step leaves the item's offset
						// unbilled GL number as it is.
						if (item.getGlNumber() !=null && !item.getGlNumber().isEmpty()) {
							item.setStatus("UNBILLED");
						} else {
							item.setStatus("SHIPPED");
							allUnbilled = false;
						}
					} else {
						String tempARNumber = BB2Util.isNotEmptyString(item
								.getInvoiceNumber()) ? item.getInvoiceNumber()
								: "";
						anotherARNumber = anotherARNumber
								.compareTo(tempARNumber) < 0 ? tempARNumber
								: anotherARNumber;
						if (!"UNBILLED".equalsIgnoreCase(item.getStatus())) {
							allUnbilled = false;
						}
					}

				}

				shipper.setStatus(allUnbilled ? "UNBILLED"
						: "SHIPPED");
				shipper.setArInvoiceNumber(anotherARNumber);
				AccountsReceivable anotherArPO = arDao
						.getARPoByPk(anotherARNumber);
				if (anotherArPO != null) {
					shipper.setInvoicedDate(anotherArPO.getInvoicedDate());
					shipper.setInvoicedBy(anotherArPO.getOrigin());
				} else {
					// When no AR is found for the remaining number, the shipper's AR number is
					// cleared as well.
					shipper.setArInvoiceNumber("");
					shipper.setInvoicedDate(null);
					shipper.setInvoicedBy("");
				}
				shippingDao.updateShipperPo(shipper);
			}

		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("SHIPPER", BIZReason.SAVE_TO_DB_ERROR);
		}

	}

	/**
	 * void bill and hold, do not void shipper and sales order Modify AR status
	 * to CANCELLED
	 * 
	 * */
	private void voidAR() throws BizException {
		try {
			// The AR and all its items are marked CANCELLED, and its bill-and-hold flag is
			// cleared, in a single update.
			arPO.setBillAndHold("");
			arPO.setStatus("CANCELLED");
			for (Iterator<AccountsReceivableItem> it = arPO
					.getAccountsReceivableItems().iterator(); it.hasNext();) {
				AccountsReceivableItem item = it.next();
				item.setStatus("CANCELLED");
			}
			arDao.updateARPo(arPO);
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("ACCOUNT_RECEIVABLE",
					BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
