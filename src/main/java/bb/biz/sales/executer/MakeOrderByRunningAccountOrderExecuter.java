package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RmaDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.RunningAccountOrder;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationItemPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common.RunningAccountOrderItemResult;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one order of chosen point-of-sale receipt items for one address: with makeSalesOrder a
 * sales order (AddSalesOrderExecuter) selling the items at the receipt prices, otherwise an RMA
 * taking them back (their quantities counted as returned, whatever their sign). The order's
 * comments name the source type and the receipts; the receipts are marked with the sales order.
 * execute() returns the numbers of the orders made.
 */
public class MakeOrderByRunningAccountOrderExecuter extends Executer {

	/**
	 * Receipt lines to put on the order. Their order fixes the line numbers and the order in which
	 * receipts appear in the comments.
	 */
	private ArrayList<RunningAccountOrderItemResult> items;

	private boolean makeSalesOrder;

	private String addressId;

	private String sourceType;

	public MakeOrderByRunningAccountOrderExecuter(ArrayList<RunningAccountOrderItemResult> items, boolean makeSalesOrder,
			String addressId, String sourceType, BB2Account account) throws BizException {
		super(account);
		this.items = items;
		this.makeSalesOrder = makeSalesOrder;
		// Kept trimmed and upper-cased for use as the customer id, so " ab1 " becomes "AB1". Null
		// stays null.
		this.addressId = addressId == null ? null : addressId.trim().toUpperCase();
		// A null source type becomes empty, so the comments then start with ": ".
		this.sourceType = sourceType == null ? "" : sourceType;
		append(new NotNullChecker("RUNNING_ACCOUNT_ORDER_ITEM", items)).append(
				new NotEmptyCollectionChecker("RUNNING_ACCOUNT_ORDER_ITEM", items)).append(
				new AddressIdExistChecker("ID", addressId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The LinkedHashSet keeps each receipt number once, in the order it first appears, so a
		// receipt with several lines is named once.
		Set<String> receipts = new LinkedHashSet<String>();
		for (RunningAccountOrderItemResult item : items) {
			receipts.add(item.getRunningAccountOrderNumber());
		}
		// Set.toString() gives "[R1, R2]" and the regex strips the brackets. For source type POS
		// the comments therefore read "POS: R1, R2".
		String comments = sourceType + ": " + receipts.toString().replaceAll("[\\[\\]]", "");
		List<String> result = new ArrayList<String>();
		try {
			if (makeSalesOrder) {
				SalesOrderVO so = new SalesOrderVO();
				so.setCustomerId(addressId);
				so.setSalesOrderComments(comments);
				so.setByPos(true);
				int number = 0;
				for (RunningAccountOrderItemResult item : items) {
					SalesOrderItemVO soi = new SalesOrderItemVO();
					// Line numbers are zero-padded to three digits from 001 in item order. The
					// order-number part of the key is left null here.
					soi.setPk(new SalesOrderItemPK(null, new DecimalFormat("000").format(++number)));
					soi.setPartNumber(item.getPartNumber());
					soi.setPartType(item.getPartType());
					soi.setSalesItemDescription(item.getDescription() == null ? "" : item.getDescription());
					soi.setModelNumber(item.getModelNumber() == null ? "" : item.getModelNumber());
					// A missing quantity or price becomes zero rather than null. Quantities keep
					// their sign here, unlike in makeRma.
					soi.setQuantityOrdered(item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity());
					soi.setPricePerUnit(item.getUnitPrice() == null ? BigDecimal.ZERO : item.getUnitPrice());
					// Each line records its source as receipt number and item number, for example
					// "R1.3".
					soi.setSalesOrderItemComments(item.getRunningAccountOrderNumber() + "." + item.getItemNumber());
					so.getSalesOrderItems().add(soi);
				}
				// Only the order returned by AddSalesOrderExecuter carries the stored order
				// number, so the receipts are marked from that object.
				SalesOrderVO stored = (SalesOrderVO) new AddSalesOrderExecuter(so, getAccount()).execute();
				SalesOrderDao dao = new SalesOrderDao(getAccount());
				// Each distinct receipt is marked once, after the order is stored. A receipt
				// number with no stored row is skipped.
				for (String receipt : receipts) {
					RunningAccountOrder rao = (RunningAccountOrder) dao.findPoByPk(RunningAccountOrder.class, receipt);
					if (rao != null) {
						rao.setSalesOrderNumber(stored.getSalesOrderNumber());
						dao.update(rao);
					}
				}
				result.add(stored.getSalesOrderNumber());
			} else {
				// The RMA branch leaves the receipts unmarked and returns only the RMA number.
				result.add(makeRma(comments));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
		return result;
	}

	/**
	 * Builds the RMA header from the address, the company settings and the accounting settings,
	 * then adds one line per item. It stores header and lines in one call and returns the number
	 * taken from getNextRmaNumber.
	 */
	private String makeRma(String comments) throws DBAccessException {
		RmaDao dao = new RmaDao(getAccount());
		CustomerVendorAddress address = new AddressDao(getAccount()).getCustomerVendorPOById(addressId);
		CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
		CompanyVO company = companyDao.getCompanySettings();
		AccountingSettingsVO accounting = companyDao.getAccountingSettings();
		ReturnMaterialAuthorizationVO rma = new ReturnMaterialAuthorizationVO();
		rma.setRmaNumber(dao.getNextRmaNumber());
		rma.setCustomerId(addressId);
		// The address's currency wins when it is non-empty or when no company settings exist. Only
		// an empty address currency with company settings present falls back to the company's
		// currency. Language follows the same rule.
		rma.setCurrency(BB2Util.isNotEmptyString(address.getCurrency()) || company == null ? address.getCurrency() : company
				.getCurrency());
		rma.setLanguage(BB2Util.isNotEmptyString(address.getLanguage()) || company == null ? address.getLanguage()
				: company.getLanguage());
		rma.setTerms(address.getCustomerTerms());
		rma.setCompanyUnitId(getCompanyUnitId());
		rma.setRmaComments(comments);
		if (accounting != null) {
			// The debit account is the sales order credit account from the accounting settings.
			// Without those settings it stays unset, and so do the item accounts copied from it
			// below.
			rma.setDebitAccount(accounting.getSoCreditAccount());
		}
		if (company != null) {
			rma.setShipToId(company.getShipToId());
			rma.setBillToId(company.getBillToId());
		}
		String legalName = getLegalName();
		rma.setLastChangeUser(legalName);
		rma.setLastChangeDate(new Date());
		rma.setSalesman(legalName);
		rma.setOrigin(getUserName());
		// Each item copies this status, so header and lines start alike.
		rma.setStatus("NOT APPROVED");
		int number = 0;
		for (RunningAccountOrderItemResult item : items) {
			ReturnMaterialAuthorizationItemVO rmai = new ReturnMaterialAuthorizationItemVO();
			rmai.setPk(new ReturnMaterialAuthorizationItemPK(rma.getRmaNumber(), new DecimalFormat("000").format(++number)));
			rmai.setPartNumber(item.getPartNumber());
			rmai.setPartType(item.getPartType());
			rmai.setPartFrom("INVENTORY");
			rmai.setDescription(item.getDescription() == null ? "" : item.getDescription());
			// abs() makes every quantity positive, so a receipt line of -2 and one of 2 both
			// return 2.
			rmai.setQuantity(item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity().abs());
			// The receipt's unit price becomes the cost per unit of the return.
			rmai.setCostPerUnit(item.getUnitPrice() == null ? BigDecimal.ZERO : item.getUnitPrice());
			rmai.setStatus(rma.getStatus());
			rmai.setAccountNumber(rma.getDebitAccount());
			rmai.setRequireDate(new Date());
			rma.getRmaItem().add(rmai);
		}
		// The header and all its lines are written together by addReturnMaterialAuthorization.
		dao.addReturnMaterialAuthorization(rma);
		return rma.getRmaNumber();
	}
}
