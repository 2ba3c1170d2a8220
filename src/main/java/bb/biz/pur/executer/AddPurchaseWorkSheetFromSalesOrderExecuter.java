/*
 * Builds an unsaved purchase work sheet from one sales order, then hands it to
 * AddPurchaseWorkSheetExecuter to store and return. The sheet is keyed by the logged-in employee
 * and that executer's cart type. Items are added through its static addItem, so both executers
 * fill sheets the same way. A missing order becomes a business error, and database failures become
 * save errors.
 */
package bb.biz.pur.executer;

import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds a purchase work sheet of the user's employee for what a sales order still has to ship: an
 * item per open item of a stocked part (not NA), with the quantity not shipped yet and the date the
 * customer desires. Returns the sheet as stored.
 */
public class AddPurchaseWorkSheetFromSalesOrderExecuter extends Executer {

	/**
	 * Trimmed and upper-cased in the constructor, so " so-12 " is looked up as "SO-12"; null stays
	 * null and the empty-string check catches it.
	 */
	private String salesOrderNumber;

	public AddPurchaseWorkSheetFromSalesOrderExecuter(String salesOrderNumber, BB2Account account) throws BizException {
		super(account);
		this.salesOrderNumber = salesOrderNumber == null ? null : salesOrderNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", this.salesOrderNumber));
		append(new NotEmptyStringChecker("EMPLOYEE_ID", account.getEmployeeId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			SalesOrderVO so = new SalesOrderDao(getAccount()).getSalesOrderById(salesOrderNumber);
			if (so == null)
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, salesOrderNumber);
			PurchaseWorkSheetVO sheet = new PurchaseWorkSheetVO();
			PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK();
			pk.setEmployeeId(getAccount().getEmployeeId());
			pk.setCartType(AddPurchaseWorkSheetExecuter.CART_TYPE);
			sheet.setPk(pk);
			// A sales order without a company unit gives the sheet an empty string rather than
			// null.
			sheet.setCompanyUnitId(so.getCompanyUnitId() == null ? "" : so.getCompanyUnitId());
			sheet.setPurchaseWorkSheetItem(new HashSet<PurchaseWorkSheetItemVO>());
			for (Iterator<SalesOrderItemVO> it = so.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO item = it.next();
				// An item whose status is null passes this test, since equalsIgnoreCase(null) is
				// false, so it is copied like an open item.
				if ("CANCELLED".equalsIgnoreCase(item.getStatus()) || "CLOSED".equalsIgnoreCase(item.getStatus()))
					continue;
				// Lines with no part or part NA (any case, spaces ignored) are always skipped
				// here; unlike the sales-order request for quote, no flag lets them through.
				if (item.getPartNumber() == null || "NA".equalsIgnoreCase(item.getPartNumber().trim()))
					continue;
				// Example: ordered 10, shipped 4 gives 6; ordered 10, shipped 12 gives -2, which
				// is clamped to zero below, so the item is still added with quantity 0.
				BigDecimal open = nz(item.getQuantityOrdered()).subtract(nz(item.getQuantityShipped()));
				AddPurchaseWorkSheetExecuter.addItem(sheet, new PartPK(item.getPartNumber(), item.getPartType()),
						open.signum() < 0 ? BigDecimal.ZERO : open, item.getDesiredDate());
			}
			return new AddPurchaseWorkSheetExecuter(sheet, getAccount()).execute();
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Treats a missing quantity as zero so the subtraction above never meets null.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
