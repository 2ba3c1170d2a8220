/*
 * Fills in default values on a sales order line: dates, shipping terms and tax rate come from the
 * order's customer, and then, for a part number other than NA taken from inventory or the tool
 * room, the description, unit data, costs, price, discount and comments. Price sources are applied
 * in a fixed order, each later one overriding the earlier: the inventory list price converted at
 * today's exchange rate, then a current quote for this customer, then a valid price contract.
 * Discounts are layered the same way: the discount table by customer flag and discount code, then
 * the customer's own discount, then the contract discount. The with-tax unit price is computed
 * last from the final price, discount and tax rate, so the order of these steps matters. Each
 * lookup goes through a private helper that opens a DAO for the current account and turns
 * DBAccessException into BizException.
 */
package bb.biz.sales.checker;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.ContractDao;
import bb.access.dao.PartDao;
import bb.access.dao.PartDiscountDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.QuoteDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ToolDao;
import bb.access.dao.ZipCodeTaxDao;
import bb.access.po.Company;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PartInventory;
import bb.access.po.PosZipCodeTax;
import bb.access.po.ToolInventory;
import bb.biz.BaseFilter;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.ContractPriceItemVO;
import bb.common.DBAccessException;
import bb.common.PartBasicInfo;
import bb.common.PartDescriptionPK;
import bb.common.PartPK;
import bb.common.QuoteItemVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolDescriptionVO;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;

public class SalesOrderItemDefaultValueFilter extends BaseFilter {

	private static Logger logger = Logger
			.getLogger(SalesOrderItemDefaultValueFilter.class);
	/**
	 * When true, a POS tax rate found for the ship-to address's zip code replaces the customer or
	 * zip-code rate.
	 */
	private boolean isPOS = false;

	public SalesOrderItemDefaultValueFilter(Object salesOrderItemVo,
			String name, SalesOrderVO soVo) {
		super(salesOrderItemVo, name, "", soVo);
	}

	/**
	 * Same as the three-argument constructor, but also sets whether the order is a POS order.
	 */
	public SalesOrderItemDefaultValueFilter(Object salesOrderItemVo,
			String name, SalesOrderVO soVo, boolean isPOS) {
		super(salesOrderItemVo, name, "", soVo);
		this.isPOS = isPOS;
	}

	@Override
	public void execute() throws BizException {

		// Each getCompanySettings call runs a new query. When multiListPrice is true, the price is
		// not taken from the inventory list price or from a quote.
		boolean multiListPrice = this.getCompanySettings()
				.getMultipleListPrice().equals("Y");
		boolean includeSoTax = this.getCompanySettings().getIncludeSoTax()
				.equals("Y");
		boolean includeTaxPo = this.getCompanySettings()
				.isUseIncludeTaxCostforPO();
		boolean usePriceWithTaxDefault = this.getCompanySettings()
				.isUsePriceWithTaxDefault();

		SalesOrderItemVO soiVo = (SalesOrderItemVO) this.getSource();
		SalesOrderVO soVo = (SalesOrderVO) this.getValue();

		CustomerVendorAddress customerInfo = this.getCustomerInfo(soVo
				.getCustomerId());

		// With no customer (an empty id or no record), dates, tax rate and shipping terms are not
		// set, and the item keeps the values it already held.
		if (customerInfo != null) {

			soiVo.setDeliveryDate(new java.util.Date());
			soiVo.setDesiredDate(new java.util.Date());

			try {
				BigDecimal taxRate = BigDecimal.ZERO;

				// The customer's own rate takes precedence over the zip lookup, and a null rate
				// counts as zero; for example, 8.25 becomes 8.2500.
				if (customerInfo.isUseCTaxRate()) {
					taxRate = customerInfo.getCustomerTaxRate() == null ? BigDecimal.ZERO
							: customerInfo.getCustomerTaxRate();
					taxRate = taxRate.setScale(4, BigDecimal.ROUND_HALF_UP);
				} else {
					String zipcode = customerInfo.getZip();
					if (zipcode != null && !zipcode.trim().equalsIgnoreCase("")) {

						ZipCodeTaxDao zipdao = new ZipCodeTaxDao(this
								.getAccount());
						BigDecimal taxrate = zipdao.getTaxRate("SALES_TAXRATE",
								zipcode);
						// A missing or zero zip rate leaves the tax rate at zero.
						if (taxrate != null
								&& taxrate.compareTo(BigDecimal.ZERO) != 0) {
							taxRate = taxrate.setScale(4,
									BigDecimal.ROUND_HALF_UP);
						}
					}
				}
				// The POS rate is looked up from the ship-to address, not the customer address. If
				// there is no ship-to record or no POS zip entry, the earlier rate is kept; a rate
				// that is found is used at its stored scale.
				if (this.isPOS) {// 如果是pos单据，那么获取pos的税率
					CustomerVendorAddress shipToInfo = getCustomerInfo(soVo
							.getShipToId());
					PosZipCodeTax posZipTax = shipToInfo == null ? null : new PointOfSaleDao(this
							.getAccount())
							.getPosZipCodeTaxPOByZipCode(shipToInfo.getZip());
					if (posZipTax != null) {
						taxRate = posZipTax.getTaxRate();
					}
				}
				soiVo.setTaxRate(taxRate);
			} catch (DBAccessException e) {
				// Any database failure during the tax lookup is reported with the customer's zip
				// code.
				throw new BizException("USER_ZIPCODE_TAX",
						BIZReason.FIND_USER_ZIPCODE_TAX_ERROR, customerInfo
								.getZip());
			}
			soiVo.setDelayDays(customerInfo.getCustomerShippingDays());
			soiVo.setShipVia(customerInfo.getCustomerShipVia());
			soiVo.setOriginal(new java.util.Date());
		}
		// Arrive date is the delivery date plus the delay days, for example today plus 3 shipping
		// days. This runs even without a customer, and then it uses whatever values are already on
		// the item.
		soiVo.setArriveDate(BB2Util.getDateAfter(soiVo.getDeliveryDate(), soiVo
				.getDelayDays()));

		PartPK pk = new PartPK(soiVo.getPartNumber(), soiVo.getPartType());
		// The exchange rate is applied only to inventory and tool list prices; quote and contract
		// prices are used as stored.
		BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(),
				soVo.getCurrency(), getAccount());

		// A part number of NA gets no part defaults at all.
		if (!"NA".equalsIgnoreCase(soiVo.getPartNumber())) {
			if ("INVENTORY".equalsIgnoreCase(soiVo.getPartFrom())) {
				PartBasicInfo partInfo = this.getPartInfo(pk);
				PartInventory partInventoryPo = this
						.getPartInventoryInfo(pk);
				// 从的数据库中获取多语言属性
				String languageCode = soVo.getLanguage();
				String partDescription = "";
				// If the lookup fails, the error is printed, the description stays an empty string
				// and processing continues.
				try {
					partDescription = CommonUtil.getPartDescription(
							new BB2Part(pk, "INVENTORY"), languageCode,
							getSystem());
				} catch (DBAccessException e) {
					e.printStackTrace();
				}
				soiVo.setSalesItemDescription(partDescription);
				if (partInfo != null) {
					soiVo.setUnit(partInfo.getPartUnit());
					soiVo.setDwg(partInfo.getDrawing());
					soiVo.setBill(partInfo.getBill());
					soiVo.setRevision(partInfo.getRevision());
					soiVo.setModelNumber(partInfo.getModelNumber());
				}

				// The contract is fetched here but applied after the quote, so its price wins.
				ContractPriceItemVO cpVo = this.getPartValidContractPrice(soVo
						.getCustomerId(), pk, soVo.getCurrency(), false);

				if (partInventoryPo != null) {
					soiVo.setCost(partInventoryPo.getAverageCost());
					soiVo.setStdCost(partInventoryPo.getStandardCost());
					// For example, a list price of 12.345 at an exchange rate of 1.0 with a
					// two-decimal company setting gives 12.35 (half up).
					if (!multiListPrice) {
						soiVo
								.setPricePerUnit(partInventoryPo.getListPrice()
										.multiply(exchange).setScale(
												CompanySettingsDao
														.getDecimalLength(this
																.getAccount()),
												BigDecimal.ROUND_HALF_UP));
					}
					// The customer type is null when there is no customer. The discount code is
					// stored even when the table returns no rate.
					String customerType = customerInfo == null ? null : customerInfo.getCustomerFlag();
					String dCode = partInventoryPo.getDCode();
					BigDecimal discountRate = this.getDiscountRate(customerType,
							dCode);
					if (discountRate != null) {
						soiVo.setDiscount(discountRate);
					}
					soiVo.setDiscountCode(dCode);

				}
				// 客户discount
				if (customerInfo != null && customerInfo.getCustomerDiscount() != null
						&& customerInfo.getCustomerDiscount().compareTo(
								BigDecimal.ZERO) != 0) {
					// A nonzero customer discount replaces the table discount; a zero or null
					// customer discount leaves it unchanged.
					soiVo.setDiscount(customerInfo.getCustomerDiscount()
							.setScale(4, BigDecimal.ROUND_HALF_UP));
				}

				QuoteItemVO qtiVo = this.getCurrentQuoteInfo(pk, soVo
						.getCustomerId(), false);
				if (qtiVo != null) {
					// Here the quote price is rounded to 4 decimals, while the tool branch uses
					// the company decimal length. The comment takes the form
					// "quoteNumber.itemNumber : quote comments".
					if (!multiListPrice) {
						soiVo.setPricePerUnit(qtiVo.getPricePerUnit().setScale(
								4, BigDecimal.ROUND_HALF_UP));
					}
					soiVo.setSalesOrderItemComments(qtiVo.getPk()
							.getQuoteNumber() + "." +
							qtiVo.getPk().getQuoteItemNumber() + " : "
							+ qtiVo.getQuoteItemComments());
				}
				// 如果存在价格合同
				if (cpVo != null) {
					// The contract price is applied even when multiListPrice is set, overwriting
					// the list or quote price, and its comment replaces any quote comment.
					soiVo.setPricePerUnit(cpVo.getListPrice().setScale(
							CompanySettingsDao.getDecimalLength(getAccount()),
							BigDecimal.ROUND_HALF_UP));
					if (cpVo.getDiscount() != null
							&& cpVo.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
						soiVo.setDiscount(cpVo.getDiscount().setScale(4,
								BigDecimal.ROUND_HALF_UP));
					}

					soiVo.setSalesOrderItemComments(cpVo.getPk()
							.getContractNumber()
							+ " : " + cpVo.getComments());
				}

				try {
					// When both flags are set, the price is taken to already include tax and is
					// copied unchanged.
					if (includeSoTax && usePriceWithTaxDefault) {
						soiVo.setCostPerUnitWithTax(soiVo.getPricePerUnit());
					} else {
						// With-tax price = price x (1 - discount/100) x (1 + taxRate/100), rounded
						// to the company decimal length. For example, 100 with a 10 discount and
						// 8.2500 tax gives 100 x 0.9 x 1.0825 = 97.425, which is 97.43 at two
						// decimals. divide(..., ROUND_HALF_UP) is given no scale, so the
						// quotient keeps the tax rate's own scale.
						BigDecimal costPerUnitWithTax = soiVo
								.getPricePerUnit()
								.multiply(
										BigDecimal.ONE.subtract(soiVo
												.getDiscount().divide(
														new BigDecimal(100))))
								.multiply(
										soiVo.getTaxRate()
												.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP)
												.add(BigDecimal.ONE))
								.setScale(
										CompanySettingsDao
												.getDecimalLength(getAccount()),
										BigDecimal.ROUND_HALF_UP);
						soiVo.setCostPerUnitWithTax(costPerUnitWithTax);
					}

					Company comany = new CompanySettingsDao(getAccount())
							.getCompanySettingsPO();
					// Reads the company settings again; the item uses with-tax pricing only when
					// both the PO include-tax flag and the with-tax default are true.
					soiVo.setUsePriceWithTax(comany.isUseIncludeTaxCostforPO()
							&& comany.isUsePriceWithTaxDefault());
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			} else if ("TOOL ROOM".equalsIgnoreCase(soiVo.getPartFrom())) {
				ToolBasicInfo toolInfo = this.getToolInfo(pk);
				ToolInventory toolInventoryPo = this
						.getToolInventoryInfo(pk);
				// 从的数据库中获取多语言属性
				String languageCode = soVo.getLanguage();

				String partDescription = "";
				try {
					partDescription = CommonUtil.getPartDescription(new BB2Part(
							pk, "TOOL ROOM"), languageCode, getSystem());
				} catch (DBAccessException e) {
					e.printStackTrace();
				}
				soiVo.setSalesItemDescription(partDescription);

				if (toolInfo != null) {
					soiVo.setUnit(toolInfo.getPartUnit());
					soiVo.setDwg(toolInfo.getDrawing());
					soiVo.setBill(toolInfo.getBill());
					soiVo.setRevision(toolInfo.getRevision());
					soiVo.setModelNumber(toolInfo.getModelNumber());
				}

				if (toolInventoryPo != null) {
					soiVo.setCost(toolInventoryPo.getAverageCost());
					soiVo.setStdCost(toolInventoryPo.getStandardCost());
					if (!multiListPrice) {
						soiVo
								.setPricePerUnit(toolInventoryPo
										.getListPrice().multiply(exchange)
										.setScale(
												CompanySettingsDao
														.getDecimalLength(getAccount()),
												BigDecimal.ROUND_HALF_UP));
					}
					String customerType = customerInfo == null ? null : customerInfo.getCustomerFlag();
					String dCode = toolInventoryPo.getDCode();
					BigDecimal discountRate = this.getDiscountRate(customerType,
							dCode);
					if (discountRate != null) {
						soiVo.setDiscount(discountRate);
					}
					soiVo.setDiscountCode(dCode);

				}

				// 客户discount
				if (customerInfo != null && customerInfo.getCustomerDiscount() != null
						&& customerInfo.getCustomerDiscount().compareTo(
								BigDecimal.ZERO) != 0) {
					soiVo.setDiscount(customerInfo.getCustomerDiscount()
							.setScale(4, BigDecimal.ROUND_HALF_UP));
				}

				// 如果存在quote
				QuoteItemVO qtiVo = this.getCurrentQuoteInfo(pk, soVo
						.getCustomerId(), true);
				if (qtiVo != null) {
					if (!multiListPrice) {
						// Unlike the inventory branch, the quote price is rounded to the company
						// decimal length.
						soiVo.setPricePerUnit(qtiVo.getPricePerUnit().setScale(
								CompanySettingsDao.getDecimalLength(getAccount()),
								BigDecimal.ROUND_HALF_UP));
					}
					soiVo.setSalesOrderItemComments(qtiVo.getPk()
							.getQuoteNumber() + "." +
							qtiVo.getPk().getQuoteItemNumber() + " : "
							+ qtiVo.getQuoteItemComments());
				}
				// 如果存在价格合同
				ContractPriceItemVO cp = this.getPartValidContractPrice(soVo
						.getCustomerId(), pk, soVo.getCurrency(), true);
				if (cp != null) {
					soiVo.setPricePerUnit(cp.getListPrice().setScale(
							CompanySettingsDao.getDecimalLength(getAccount()),
							BigDecimal.ROUND_HALF_UP));
					if (cp.getDiscount() != null
							&& cp.getDiscount().compareTo(BigDecimal.ZERO) != 0) {
						soiVo.setDiscount(cp.getDiscount().setScale(4,
								BigDecimal.ROUND_HALF_UP));
					}
					soiVo.setSalesOrderItemComments(cp.getPk()
							.getContractNumber()
							+ " : " + cp.getComments());
				}

				try {
					if (includeSoTax && usePriceWithTaxDefault) {
						soiVo.setCostPerUnitWithTax(soiVo.getPricePerUnit());
					} else {
						// Same with-tax formula as the inventory branch, built from the final
						// price, discount and tax rate.
						BigDecimal costPerUnitWithTax = soiVo
								.getPricePerUnit()
								.multiply(
										BigDecimal.ONE.subtract(soiVo
												.getDiscount().divide(
														new BigDecimal(100))))
								.multiply(
										soiVo.getTaxRate()
												.divide(new BigDecimal(100), BigDecimal.ROUND_HALF_UP)
												.add(BigDecimal.ONE))
								.setScale(
										CompanySettingsDao
												.getDecimalLength(getAccount()),
										BigDecimal.ROUND_HALF_UP);
						soiVo.setCostPerUnitWithTax(costPerUnitWithTax);
					}
					Company comany = new CompanySettingsDao(getAccount())
							.getCompanySettingsPO();// 得到公司设置
					soiVo.setUsePriceWithTax(comany.isUseIncludeTaxCostforPO()
							&& comany.isUsePriceWithTaxDefault());
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
		}
	}

	/**
	 * Returns the settings object read by execute for the price-list and tax flags; a database
	 * failure becomes a sales-order-item BizException.
	 */
	private CompanyVO getCompanySettings() throws BizException {
		try {
			return new CompanySettingsDao(this.getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER_ITEM",
					BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}

	/**
	 * Fetches the last item of the given sales order through SalesOrderDao.
	 */
	private SalesOrderItemVO getLastSalesOrderItem(String salesOrderNumber)
			throws BizException {
		try {
			return new SalesOrderDao(this.getAccount())
					.getLastSalesOrderItem(salesOrderNumber);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "SALES_ORDER_ITEM",
					BIZReason.FIND_SALES_ORDER_ITEM_ERROR);
		}
	}

	/**
	 * Returns null without a query for a null or empty id, which makes execute skip all
	 * customer-based defaults.
	 */
	private CustomerVendorAddress getCustomerInfo(String customerId)
			throws BizException {
		try {
			if (customerId == null || customerId.equals("")) {
				return null;
			}
			return new AddressDao(this.getAccount())
					.getCustomerVendorPOById(customerId);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "ADDRESS",
					BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}

	private PartBasicInfo getPartInfo(PartPK pk) throws BizException {
		try {
			return new PartDao(this.getAccount()).getPartBasicInfo(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	/**
	 * May return null when the customer type and discount code have no entry; the caller then
	 * keeps the existing discount.
	 */
	private BigDecimal getDiscountRate(String customerType, String dCode)
			throws BizException {
		try {
			return new PartDiscountDao(this.getAccount()).getDiscount(
					customerType, dCode);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART_DISCOUNT",
					BIZReason.FIND_PART_DISCOUNT_ERROR);
		}
	}

	private PartInventory getPartInventoryInfo(PartPK pk)
			throws BizException {
		try {
			return new PartDao(this.getAccount()).getPartInventoryPoByPk(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	/**
	 * Looks up the current quote for this part and customer; isTool selects tool-room rather than
	 * inventory parts.
	 */
	private QuoteItemVO getCurrentQuoteInfo(PartPK partPk, String customerId,
			boolean isTool) throws BizException {
		try {
			return new QuoteDao(this.getAccount())
					.getCurrentQuotePriceForCertainId(partPk, customerId, isTool);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "QUOTE_ITEM",
					BIZReason.FIND_QUOTE_ITEM_ERROR);
		}
	}

	/**
	 * Looks up a contract price that is valid for the customer, part and order currency; a null
	 * result means no contract applies.
	 */
	private ContractPriceItemVO getPartValidContractPrice(String customerId,
			PartPK partPk, String currency, boolean isTool) throws BizException {
		try {
			return new ContractDao(this.getAccount()).getPartValidContractPrice(
					customerId, partPk, currency, isTool);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "CONTRACE_PRICE_ITEM",
					BIZReason.FIND_CONTRACT_PRICE_ERROR);
		}
	}

	private ToolBasicInfo getToolInfo(PartPK pk) throws BizException {
		try {
			return new ToolDao(this.getAccount()).getToolBasicInfo(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	private ToolInventory getToolInventoryInfo(PartPK pk)
			throws BizException {
		try {
			return new ToolDao(this.getAccount()).getToolInventoryPoByPk(pk);
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.FIND_PARTPK_ERROR);
		}
	}

	/**
	 * Builds the description key from the part number, part type and language code, then reads the
	 * tool description for it.
	 */
	private ToolDescriptionVO getToolMultiDescription(PartPK pk,
			String languageCode) throws BizException {
		try {
			return new ToolDao(this.getAccount())
					.getToolDescriptionByPk(new PartDescriptionPK(pk
							.getPartNumber(), pk.getPartType(), languageCode));
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART_DESCRIPTION",
					BIZReason.FIND_PART_DESCRIPTION_ERROR);
		}
	}
}
