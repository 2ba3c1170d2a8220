/*
 * Resets quantity received, discount, tax rate and unit price to zero, sets the date and account,
 * then fills values from the customer and then the part, with each later source overriding the
 * earlier. For the tax rate, the customer's own rate applies when the customer uses one, otherwise
 * the zip-code sales tax for the customer's zip. For POS, the ship-to address's POS rate then
 * overrides either. Write-in "NA" parts stop after the customer step, keeping a zero price and no
 * description.
 */
package bb.biz.sales.checker;

import bb.access.dao.AddressDao;
import bb.access.dao.PartDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.ZipCodeTaxDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PartInventory;
import bb.access.po.PosZipCodeTax;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.ToolInventory;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;

/**
 * Fills the default values of a new RMA item (the source) from its RMA (the value): description
 * in the RMA's language, required date, account, the customer's tax rate and discount, and the
 * unit price the part was sold at on the RMA's sales order, or else its list price in the RMA's
 * currency. isPOS takes the tax rate from the point-of-sale zip code table of the ship-to address.
 */
public class RMAItemDefaultValueFilter extends BaseFilter {

	private boolean isPOS = false;

	public RMAItemDefaultValueFilter(ReturnMaterialAuthorizationItemVO item, String target,
			ReturnMaterialAuthorizationVO rmaVo, boolean isPOS) {
		super(item, target, "", rmaVo);
		this.isPOS = isPOS;
	}

	@Override
	public void execute() throws BizException {
		ReturnMaterialAuthorizationItemVO item = (ReturnMaterialAuthorizationItemVO) getSource();
		ReturnMaterialAuthorizationVO rma = (ReturnMaterialAuthorizationVO) getValue();
		item.setRequireDate(new Date());
		item.setAccountNumber(rma.getDebitAccount());
		// Zeros are set first so every default field has a value even when no customer or price is
		// found.
		item.setQuantityReceived(BigDecimal.ZERO);
		item.setDiscount(BigDecimal.ZERO);
		item.setTaxRate(BigDecimal.ZERO);
		item.setCostPerUnit(BigDecimal.ZERO);
		try {
			// An RMA without a customer keeps zero tax and discount.
			CustomerVendorAddress customer = BB2Util.isEmptyString(rma.getCustomerId()) ? null
					: new AddressDao(getAccount()).getCustomerVendorPOById(rma.getCustomerId());
			if (customer != null) {
				BigDecimal taxRate = BigDecimal.ZERO;
				if (customer.isUseCTaxRate()) {
					// A customer that uses its own rate but has none stored gets 0.
					taxRate = customer.getCustomerTaxRate() == null ? BigDecimal.ZERO : customer.getCustomerTaxRate();
				} else if (BB2Util.isNotEmptyString(customer.getZip())) {
					// The zip rate is looked up under SALES_TAXRATE, and a zip with no entry
					// leaves 0.
					BigDecimal zipRate = new ZipCodeTaxDao(getAccount()).getTaxRate("SALES_TAXRATE", customer.getZip());
					if (zipRate != null) {
						taxRate = zipRate;
					}
				}
				if (isPOS && BB2Util.isNotEmptyString(rma.getShipToId())) {
					CustomerVendorAddress shipTo = new AddressDao(getAccount()).getCustomerVendorPOById(rma.getShipToId());
					// A ship-to id that finds no address, or a zip with no POS entry or rate,
					// leaves the customer-based rate in place.
					PosZipCodeTax posTax = shipTo == null ? null
							: new PointOfSaleDao(getAccount()).getPosZipCodeTaxPOByZipCode(shipTo.getZip());
					if (posTax != null && posTax.getTaxRate() != null) {
						taxRate = posTax.getTaxRate();
					}
				}
				// Rates and discounts are held to 4 places, so 8.25 becomes 8.2500.
				item.setTaxRate(taxRate.setScale(4, BigDecimal.ROUND_HALF_UP));
				if (customer.getCustomerDiscount() != null) {
					item.setDiscount(customer.getCustomerDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
				}
			}
			// "NA" stops here, before any part lookup, since there is no part record to describe
			// or price.
			if ("NA".equalsIgnoreCase(item.getPartNumber())) {
				return;
			}
			PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
			item.setDescription(CommonUtil.getPartDescription(new BB2Part(pk, item.getPartFrom()), rma.getLanguage(),
					getSystem()));
			// A matching sold item ends the method, so the list price is never used for a part
			// that is on the order.
			if (setSoldPrice(item, rma.getSalesOrderNumber())) {
				return;
			}
			BigDecimal listPrice = null;
			// The part source is compared with the literal "TOOL ROOM", ignoring case. Tool-room
			// parts are priced from tool inventory and all others from part inventory.
			if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())) {
				ToolInventory tool = new ToolDao(getAccount()).getToolInventoryPoByPk(pk);
				listPrice = tool == null ? null : tool.getListPrice();
			} else {
				PartInventory part = new PartDao(getAccount()).getPartInventoryPoByPk(pk);
				listPrice = part == null ? null : part.getListPrice();
			}
			// No inventory row, or no list price, leaves the unit price at 0.
			if (listPrice != null) {
				BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), rma.getCurrency(), getAccount());
				// The list price times today's rate for the RMA currency, to 4 places: a list
				// price of 12.50 at rate 1.3 gives 16.2500.
				item.setCostPerUnit(listPrice.multiply(exchange).setScale(4, BigDecimal.ROUND_HALF_UP));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Takes price, discount and tax rate from the first item of the sales order with the same
	 * part; false when there is no such order or item.
	 */
	private boolean setSoldPrice(ReturnMaterialAuthorizationItemVO item, String soNumber) throws DBAccessException {
		// No order number means there is nothing to match.
		if (BB2Util.isEmptyString(soNumber)) {
			return false;
		}
		SalesOrder so = new SalesOrderDao(getAccount()).getSalesOrderPoById(soNumber);
		if (so == null || so.getSalesOrderItems() == null) {
			return false;
		}
		for (Iterator it = so.getSalesOrderItems().iterator(); it.hasNext();) {
			SalesOrderItem soi = (SalesOrderItem) it.next();
			// Number, type and source must all match, ignoring case. The first match wins even
			// when the order has the part on several lines.
			if (item.getPartNumber().equalsIgnoreCase(soi.getPartNumber())
					&& item.getPartType().equalsIgnoreCase(soi.getPartType())
					&& item.getPartFrom().equalsIgnoreCase(soi.getPartFrom())) {
				// The sold values are copied as stored, nulls included, and replace the customer's
				// tax rate and discount.
				item.setCostPerUnit(soi.getPricePerUnit());
				item.setDiscount(soi.getDiscount());
				item.setTaxRate(soi.getTaxRate());
				return true;
			}
		}
		return false;
	}
}
