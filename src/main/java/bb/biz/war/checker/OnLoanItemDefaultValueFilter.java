/*
 * Prepares a new on-loan item before pricing. It first resets delivery and delay and guards
 * discount and price against null. It then overlays customer terms from the loan's customer, and
 * finally the part or tool's description, unit, revision and converted list price.
 * OnLoanItemMoneyFilter reads the price and discount set here to compute the net amount, so this
 * filter runs first.
 */
package bb.biz.war.checker;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PartInventory;
import bb.access.po.ToolInventory;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.OnLoanItemVO;
import bb.common.OnLoanVO;
import bb.common.PartBasicInfo;
import bb.common.PartPK;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fills the default values of an on-loan item from the part (or tool) and the loan's customer:
 * description, unit and revision of the part, its list price in the loan's currency, the
 * customer's discount, delivery today and the customer's shipping days as delay. The source is
 * the item VO and the value is the loan VO.
 */
public class OnLoanItemDefaultValueFilter extends BaseFilter {

	public OnLoanItemDefaultValueFilter(OnLoanItemVO item, String target, OnLoanVO onLoan) {
		super(item, target, "", onLoan);
	}

	@Override
	public void execute() throws BizException {
		OnLoanItemVO item = (OnLoanItemVO) getSource();
		OnLoanVO loan = (OnLoanVO) getValue();
		// Delivery and delay are always overwritten, even when the item already carries values;
		// only discount and price keep what was given.
		item.setDelivery(new Date());
		item.setDelay(Integer.valueOf(0));
		// Zero defaults let the money calculation run even when no customer or inventory price is
		// found below.
		if (item.getDiscount() == null) {
			item.setDiscount(BigDecimal.ZERO);
		}
		if (item.getPricePerUnit() == null) {
			item.setPricePerUnit(BigDecimal.ZERO);
		}
		try {
			// Without a customer id, or when the address lookup returns null, the delay stays 0
			// and the discount stays as it was.
			if (BB2Util.isNotEmptyString(loan.getCustomerId())) {
				CustomerVendorAddress customer = new AddressDao(getAccount()).getCustomerVendorPOById(loan
						.getCustomerId());
				if (customer != null) {
					item.setDelay(Integer.valueOf(customer.getCustomerShippingDays()));
					if (customer.getCustomerDiscount() != null) {
						// The customer's discount is rounded to four places half up, e.g. 12.34567
						// becomes 12.3457.
						item.setDiscount(customer.getCustomerDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
					}
				}
			}
			// The part number "NA" marks an item with no part, so it keeps the customer terms and
			// the zero or given price, with no part lookup.
			if ("NA".equalsIgnoreCase(item.getPartNumber())) {
				return;
			}
			PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
			// "TOOL ROOM" in partFrom switches both the basic-info and the inventory lookups from
			// the part DAO to the tool DAO for the same key.
			boolean isTool = "TOOL ROOM".equalsIgnoreCase(item.getPartFrom());
			PartBasicInfo info = isTool ? new ToolDao(getAccount()).getToolBasicInfo(pk) : new PartDao(getAccount())
					.getPartBasicInfo(pk);
			if (info != null) {
				item.setDescription(info.getDescription());
				item.setUnit(info.getPartUnit());
				item.setRevision(info.getRevision());
			}
			// With no inventory row or no list price, the price per unit keeps its earlier value.
			BigDecimal listPrice = null;
			if (isTool) {
				ToolInventory inv = new ToolDao(getAccount()).getToolInventoryPoByPk(pk);
				listPrice = inv == null ? null : inv.getListPrice();
			} else {
				PartInventory inv = new PartDao(getAccount()).getPartInventoryPoByPk(pk);
				listPrice = inv == null ? null : inv.getListPrice();
			}
			if (listPrice != null) {
				// The list price is multiplied by today's exchange rate for the loan currency and
				// rounded half up to the company's decimal length. For example, 10.00 at rate 1.25
				// with two decimals gives 12.50.
				BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), loan.getCurrency(), getAccount());
				item.setPricePerUnit(listPrice.multiply(exchange).setScale(
						CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
