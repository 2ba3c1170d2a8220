/*
 * Builds a work sheet of the user's employee from one quote and saves it through
 * AddPurchaseWorkSheetExecuter. Qualifying quote items become sheet items via its shared addItem.
 * The sheet leaves here without a number; the delegated execute assigns one, stamps it on the
 * items and stores the sheet.
 */
package bb.biz.pur.executer;

import bb.access.dao.QuoteDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds a purchase work sheet of the user's employee for the parts of a quote: an item per quote item
 * of a stocked part (not NA) that is not cancelled, with the quoted quantity and the date the
 * customer desires. Returns the sheet as stored.
 */
public class AddPurchaseWorkSheetFromQuoteExecuter extends Executer {

	private String quoteNumber;

	public AddPurchaseWorkSheetFromQuoteExecuter(String quoteNumber, BB2Account account) throws BizException {
		super(account);
		this.quoteNumber = quoteNumber == null ? null : quoteNumber.trim().toUpperCase();
		append(new NotEmptyStringChecker("QUOTE_NUMBER", this.quoteNumber));
		// The employee id is checked here because execute() builds the sheet key from it.
		append(new NotEmptyStringChecker("EMPLOYEE_ID", account.getEmployeeId()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			QuoteVO quote = new QuoteDao(getAccount()).getQuoteById(quoteNumber);
			if (quote == null)
				throw new BizException("QUOTE", BIZReason.QUOTE_NOT_EXIST, quoteNumber);
			PurchaseWorkSheetVO sheet = new PurchaseWorkSheetVO();
			PurchaseWorkSheetPK pk = new PurchaseWorkSheetPK();
			pk.setEmployeeId(getAccount().getEmployeeId());
			// This is the same cart AddPurchaseWorkSheetExecuter forces, so the delegated
			// constructor leaves it unchanged.
			pk.setCartType(AddPurchaseWorkSheetExecuter.CART_TYPE);
			sheet.setPk(pk);
			// The company unit comes from the quote, not from the user, and null becomes empty.
			sheet.setCompanyUnitId(quote.getCompanyUnitId() == null ? "" : quote.getCompanyUnitId());
			sheet.setPurchaseWorkSheetItem(new HashSet<PurchaseWorkSheetItemVO>());
			for (Iterator<QuoteItemVO> it = quote.getQuoteItems().iterator(); it.hasNext();) {
				QuoteItemVO item = it.next();
				// Cancelled items are skipped, whatever the case of the status.
				if ("CANCELLED".equalsIgnoreCase(item.getStatus()))
					continue;
				// A null part number, or "NA" after trimming in any case, is skipped.
				if (item.getPartNumber() == null || "NA".equalsIgnoreCase(item.getPartNumber().trim()))
					continue;
				// A null quoted quantity becomes zero and a null desired date becomes today inside
				// addItem. Items are numbered "001", "002" and on, in iteration order.
				AddPurchaseWorkSheetExecuter.addItem(sheet, new PartPK(item.getPartNumber(), item.getPartType()),
						item.getQuoteQuantity(), item.getDesiredDate());
			}
			// A quote with no qualifying items still yields an empty sheet, numbered with the
			// lowest free number.
			return new AddPurchaseWorkSheetExecuter(sheet, getAccount()).execute();
		} catch (DBAccessException e) {
			throw new BizException(e, "PURCHASE_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
