/*
 * Both constructors end with a SalesOrderVO in vo and append the customer and address checks; the
 * receipt constructor reads the receipt's items first. execute() runs those checks and then fills
 * the header before the items, because each item copies the order number, status and exchange rate
 * from the header. It runs the money filters, stores the order and raises part demand for open
 * items. For an order made from a receipt, it finally writes the new order number back onto the
 * receipt.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.RunningAccountOrder;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsCustomerChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.SalesOrderItemMoneyFilter;
import bb.biz.sales.checker.SalesOrderMoneyFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.PartPK;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.text.DecimalFormat;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Adds a sales order for a customer, with whatever items it already carries (the other
 * executers that make orders, from quotes, orders and receipts, come through here), or one made
 * from a point-of-sale receipt (a running account order) and its items.
 * <p>
 * The order gets the next sales order number; what it leaves empty is filled from the customer
 * (bill-to and ship-to, currency, language, terms, shipping, incoterm, salesman), the company and
 * its accounting settings (sales account), and it is rated at today's exchange rate. A new order
 * is NOT REVIEWED unless it says otherwise; items are numbered 001, 002, 003 … and counted, and the
 * company's default boilerplates are attached. OPEN items put their quantity on demand.
 * execute() returns the stored order.
 */
public class AddSalesOrderExecuter extends Executer {

	/**
	 * The order being added, built by the caller or by fromReceipt; fillHeader and fillItems
	 * change it in place before it is stored.
	 */
	private SalesOrderVO vo;

	/** The receipt the order is made from, or null. */
	private String receiptNumber;

	public AddSalesOrderExecuter(SalesOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SALES_ORDER", vo));
		if (vo != null) {
			checkAddresses(vo);
		}
	}

	/**
	 * The receipt's items are read here in the constructor, so a receipt with no items fails at
	 * construction rather than in execute().
	 */
	public AddSalesOrderExecuter(RunningAccountOrderVO rao, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("RUNNING_ACCOUNT_ORDER", rao));
		// With a null receipt, vo stays null and the checker appended above is what reports it.
		if (rao == null) {
			return;
		}
		receiptNumber = rao.getRunningAccountOrderNumber();
		vo = fromReceipt(receiptNumber);
		checkAddresses(vo);
	}

	private void checkAddresses(SalesOrderVO vo) throws BizException {
		// The customer id must be non-empty, exist, not be deleted and be a customer; bill-to and
		// ship-to are checked only when given, since fillHeader otherwise takes them from the
		// customer.
		append(new NotEmptyStringChecker("ID", vo.getCustomerId())).append(
				new AddressIdExistChecker("ID", vo.getCustomerId())).append(
				new AddressIdDeletedChecker("ID", vo.getCustomerId())).append(
				new AddressIdIsCustomerChecker("ID", vo.getCustomerId()));
		if (BB2Util.isNotEmptyString(vo.getBillToId())) {
			append(new AddressIdExistChecker("BILL_TO_ID", vo.getBillToId())).append(
					new AddressIdDeletedChecker("BILL_TO_ID", vo.getBillToId()));
		}
		if (BB2Util.isNotEmptyString(vo.getShipToId())) {
			append(new AddressIdExistChecker("SHIP_TO_ID", vo.getShipToId())).append(
					new AddressIdDeletedChecker("SHIP_TO_ID", vo.getShipToId()));
		}
	}

	/**
	 * The order for a receipt: its customer and its items at the prices paid.
	 */
	private SalesOrderVO fromReceipt(String raoNumber) throws BizException {
		Collection<RunningAccountOrderItemResult> items;
		try {
			// Only the receipt number narrows the search; the range from 0 to Integer.MAX_VALUE
			// takes every row.
			items = new PointOfSaleDao(getAccount()).findRunningAccountOrderItems(raoNumber, null, null, null, null,
					null, null, false, null, null, null, null, null, null, true, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new BizException(e, "RUNNING_ACCOUNT_ORDER", BIZReason.FIND_SRUNNING_ACCOUNT_ORDER_ERROR);
		}
		// A receipt without items cannot make an order, so an empty result is reported like a
		// failed lookup.
		if (items == null || items.isEmpty()) {
			throw new BizException("RUNNING_ACCOUNT_ORDER", BIZReason.FIND_SRUNNING_ACCOUNT_ORDER_ERROR, raoNumber);
		}
		SalesOrderVO so = new SalesOrderVO();
		so.setByPos(true);
		so.setReceiptNumber(raoNumber);
		for (RunningAccountOrderItemResult item : items) {
			// This is set on every pass, so the customer of the last item read is the one kept.
			so.setCustomerId(item.getCustomerId());
			SalesOrderItemVO soi = new SalesOrderItemVO();
			// The order number is left null; fillItems sets it later and keeps this item number if
			// it is 1 to 9 digits.
			soi.setPk(new SalesOrderItemPK(null, item.getItemNumber()));
			soi.setPartNumber(item.getPartNumber());
			soi.setPartType(item.getPartType());
			soi.setSalesItemDescription(item.getDescription() == null ? "" : item.getDescription());
			soi.setModelNumber(item.getModelNumber() == null ? "" : item.getModelNumber());
			soi.setCommodityCode(item.getCommodityCode());
			soi.setProductCode(item.getProductCode());
			// A missing quantity or price becomes zero, so the money filters and the demand
			// arithmetic in execute() always get numbers.
			soi.setQuantityOrdered(item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity());
			soi.setPricePerUnit(item.getUnitPrice() == null ? BigDecimal.ZERO : item.getUnitPrice());
			so.getSalesOrderItems().add(soi);
		}
		return so;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			// The header goes first because fillItems copies the order number, status and exchange
			// rate that fillHeader sets.
			fillHeader(dao);
			fillItems();
			// This filter and the per-item filters from fillItems are appended after the first
			// super.execute(), so this second call is what brings them into play before the order
			// is stored.
			append(new SalesOrderMoneyFilter(vo, "MONEY", getAccount()));
			super.execute();
			SalesOrderVO result = dao.addSalesOrder(vo);
			// Demand is raised only after the insert succeeds; the open quantity is ordered minus
			// (shipped plus sipQty), e.g. 10 ordered, 2 shipped and 3 sipQty adds 5, and zero or
			// less adds nothing.
			for (Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
				SalesOrderItemVO item = it.next();
				if ("OPEN".equalsIgnoreCase(item.getStatus()) && !"NA".equalsIgnoreCase(item.getPartNumber())) {
					BigDecimal open = item.getQuantityOrdered().subtract(item.getQuantityShipped().add(item.getSipQty()));
					if (open.compareTo(BigDecimal.ZERO) > 0) {
						CommonUtil.addOnDemandQtyOfPart(new PartPK(item.getPartNumber(), item.getPartType()), item
								.getPartFrom(), open, getSystem());
					}
				}
			}
			// The receipt gets the new order number so that it points to its order; a receipt that
			// can no longer be found is skipped without error.
			if (receiptNumber != null) {
				RunningAccountOrder rao = (RunningAccountOrder) dao.findPoByPk(RunningAccountOrder.class, receiptNumber);
				if (rao != null) {
					rao.setSalesOrderNumber(result.getSalesOrderNumber());
					dao.update(rao);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private void fillHeader(SalesOrderDao dao) throws DBAccessException, BizException {
		// The customer id is normalized to upper case before the lookup, and that normalized id is
		// what the order stores.
		vo.setCustomerId(vo.getCustomerId().trim().toUpperCase());
		CustomerVendorAddress customer = new AddressDao(getAccount()).getCustomerVendorPOById(vo.getCustomerId());
		CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
		CompanyVO company = companyDao.getCompanySettings();
		AccountingSettingsVO accounting = companyDao.getAccountingSettings();

		// An empty number takes the next one from the DAO; a given number is trimmed, upper-cased
		// and must not already exist.
		if (BB2Util.isEmptyString(vo.getSalesOrderNumber())) {
			vo.setSalesOrderNumber(dao.getNextSalesOrderNumber());
		} else {
			vo.setSalesOrderNumber(vo.getSalesOrderNumber().trim().toUpperCase());
			if (dao.isSalesOrderExist(vo.getSalesOrderNumber())) {
				throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_ALREADY_EXIST, vo.getSalesOrderNumber());
			}
		}
		// Bill-to and ship-to fall back to the customer's own addresses and then to the customer
		// id itself, e.g. customer C1 with no ship-to gets ship-to C1.
		vo.setBillToId(BB2Util.isNotEmptyString(vo.getBillToId()) ? vo.getBillToId().trim().toUpperCase()
				: orDefault(customer.getBillTo(), vo.getCustomerId()).trim().toUpperCase());
		vo.setShipToId(BB2Util.isNotEmptyString(vo.getShipToId()) ? vo.getShipToId().trim().toUpperCase()
				: orDefault(customer.getShipTo(), vo.getCustomerId()).trim().toUpperCase());
		// Currency and language come from the order, else the customer, else the company settings,
		// else the empty string.
		vo.setCurrency(orDefault(vo.getCurrency(), orDefault(customer.getCurrency(), company == null ? null : company
				.getCurrency())));
		vo.setLanguage(orDefault(vo.getLanguage(), orDefault(customer.getLanguage(), company == null ? null : company
				.getLanguage())));
		vo.setTerms(orDefault(vo.getTerms(), customer.getCustomerTerms()));
		vo.setShipVia(orDefault(vo.getShipVia(), customer.getCustomerShipVia()));
		vo.setIncoterm(orDefault(vo.getIncoterm(), customer.getCustomerIncoterm()));
		vo.setIncotermPlacePort(orDefault(vo.getIncotermPlacePort(), customer.getCustomerIncotermPlacePort()));
		// The salesman falls back to the customer's salesman and then to the legal name of the
		// user adding the order.
		vo.setSalesman(orDefault(vo.getSalesman(), orDefault(customer.getSalesman(), getLegalName())));
		if (BB2Util.isEmptyString(vo.getCreditAccount()) && accounting != null) {
			vo.setCreditAccount(accounting.getSoCreditAccount());
		}
		// A company unit that is empty or "0" counts as unset and takes the account's unit; if
		// that is empty too, the order's own value is kept.
		if (BB2Util.isEmptyString(vo.getCompanyUnitId()) || "0".equals(vo.getCompanyUnitId())) {
			vo.setCompanyUnitId(orDefault(getAccount().getCompanyUnitId(), vo.getCompanyUnitId()));
		}
		// The rate is taken only after the currency is settled, so it is today's rate for the
		// order's final currency.
		vo.setExchange(CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), getAccount()));
		// A status given by the caller is kept; fillItems then decides how the header status
		// reaches the items.
		if (BB2Util.isEmptyString(vo.getStatus())) {
			vo.setStatus("NOT REVIEWED");
		}
		Date now = new Date();
		vo.setSalesOrderDate(now);
		vo.setAdate(now);
		vo.setLastChangeDate(now);
		vo.setOrigin(getUserName());
		vo.setLastUser(getLegalName());
		vo.setVersion(Integer.valueOf(1));
		// With no boilerplates given, the company defaults are attached and numbered 1, 2, 3 in
		// the order the DAO returns them, keyed by the order number.
		if (vo.getBoilerplates() == null || vo.getBoilerplates().isEmpty()) {
			Collection<SalesOrderBoilerplateVO> defaults = dao.getAllDefaultSOBP();
			byte ii = 1;
			if (defaults != null) {
				for (SalesOrderBoilerplateVO bp : defaults) {
					OrderBoilerplateVO obp = new OrderBoilerplateVO();
					obp.setBpId(bp.getBoilerplateId());
					obp.setBplate(bp.getSoBoilerplate());
					obp.setPk(new OrderBoilerplatePK(vo.getSalesOrderNumber(), Byte.valueOf(ii++)));
					vo.getBoilerplates().add(obp);
				}
			}
		} else {
			// Boilerplates that were given are kept and only re-pointed to the order number, which
			// may have been generated above; any without a pk are left as they are.
			for (Iterator it = vo.getBoilerplates().iterator(); it.hasNext();) {
				OrderBoilerplateVO obp = (OrderBoilerplateVO) it.next();
				if (obp.getPk() != null) {
					obp.getPk().setOrderNumber(vo.getSalesOrderNumber());
				}
			}
		}
	}

	/**
	 * Numbers the items that have no number (after the highest one given), ties them to the order
	 * and queues the counting of each.
	 */
	private void fillItems() throws DBAccessException, BizException {
		// The first pass finds the highest numeric item number, so new numbers follow it; e.g.
		// given 003 and 007, two unnumbered items become 008 and 009.
		int max = 0;
		for (Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems().iterator(); it.hasNext();) {
			SalesOrderItemVO item = it.next();
			if (item.getPk() != null && item.getPk().getSalesOrderItemNumber() != null
					&& item.getPk().getSalesOrderItemNumber().trim().matches("[0-9]{1,9}")) {
				max = Math.max(max, Integer.parseInt(item.getPk().getSalesOrderItemNumber().trim()));
			}
		}
		// The items are keyed by their pk, so the set is rebuilt once the keys are set.
		Object[] items = vo.getSalesOrderItems().toArray();
		vo.getSalesOrderItems().clear();
		for (Object o : items) {
			SalesOrderItemVO item = (SalesOrderItemVO) o;
			if (item.getPk() == null) {
				item.setPk(new SalesOrderItemPK());
			}
			if (item.getPk().getSalesOrderItemNumber() == null
					|| !item.getPk().getSalesOrderItemNumber().trim().matches("[0-9]{1,9}")) {
				// Numbers are three digits with leading zeros, and past 999 they simply widen,
				// e.g. 1000.
				item.getPk().setSalesOrderItemNumber(new DecimalFormat("000").format(++max));
			}
			item.getPk().setSalesOrderNumber(vo.getSalesOrderNumber());
			// A missing part number becomes "NA", which marks a line without a part: no costs,
			// description or demand are looked up for it.
			item.setPartNumber(item.getPartNumber() == null ? "NA" : item.getPartNumber().trim().toUpperCase());
			item.setPartType(item.getPartType() == null ? "" : item.getPartType().trim().toUpperCase());
			// The header status goes to items with no status, and to every item when the order is
			// NOT REVIEWED, so such an order carries no item in another status.
			if (BB2Util.isEmptyString(item.getStatus()) || !BB2Util.isEmptyString(vo.getStatus())
					&& "NOT REVIEWED".equalsIgnoreCase(vo.getStatus())) {
				item.setStatus(vo.getStatus());
			}
			// Without a delivery date the item is due today; the arrive date is always recomputed
			// as the delivery date plus the delay days.
			if (item.getDeliveryDate() == null) {
				item.setDeliveryDate(new Date());
			}
			item.setArriveDate(BB2Util.getDateAfter(item.getDeliveryDate(), item.getDelayDays()));
			if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
				PartPK pk = new PartPK(item.getPartNumber(), item.getPartType());
				// Cost and standard cost count as missing when null or zero and are then looked up
				// for the part and its source; a null lookup result leaves zero.
				if (item.getCost() == null || item.getCost().compareTo(BigDecimal.ZERO) == 0) {
					BigDecimal cost = CommonUtil.getAvgCost(pk, item.getPartFrom(), getSystem());
					item.setCost(cost == null ? BigDecimal.ZERO : cost);
				}
				if (item.getStdCost() == null || item.getStdCost().compareTo(BigDecimal.ZERO) == 0) {
					BigDecimal std = CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(), item.getPartFrom(),
							getSystem());
					item.setStdCost(std == null ? BigDecimal.ZERO : std);
				}
				if (BB2Util.isEmptyString(item.getSalesItemDescription())) {
					item.setSalesItemDescription(CommonUtil.getPartDescription(pk, item.getPartFrom(), getSystem()));
				}
			}
			// With no sales unit, the sales unit, quantity and price mirror the unit, quantity
			// ordered and price per unit.
			if (BB2Util.isEmptyString(item.getSalesUnit())) {
				item.setSalesUnit(item.getUnit());
				item.setSalesQty(item.getQuantityOrdered());
				item.setSalesPrice(item.getPricePerUnit());
			}
			// Each item is re-added with its final key and gets its own money filter at the
			// exchange rate that fillHeader set.
			vo.getSalesOrderItems().add(item);
			append(new SalesOrderItemMoneyFilter(item, "MONEY", vo.getExchange()));
		}
	}

	private static String orDefault(String value, String defaultValue) {
		// An empty value gives the default, and a null default gives "", so a missing fallback
		// stores the empty string rather than null.
		return BB2Util.isEmptyString(value) ? (defaultValue == null ? "" : defaultValue) : value;
	}
}
