/*
 * Static helpers that build their own DAOs for each call, from an account passed in or looked up
 * by system name, so they share no state beyond the random generator. Most of them branch on
 * whether the part comes from the tool room, sending tools to ToolDao and the tool tables and
 * everything else to PartDao. The quantity methods skip parts with no number or "NA". Receiving
 * combines them: receiveToWareHouse adds stock and blends costs. An inventory log line is opened
 * with getNewInstanceOfLogInventory before a stock movement and completed with saveLogInventory
 * after it, so both sides of the movement are captured.
 */
package bb.biz;

import bb.access.dao.AccountGLDao;
import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.LogInventoryDao;
import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.access.dao.UserDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.Currency;
import bb.access.po.CurrencyExchange;
import bb.access.po.GeneralLedger;
import bb.access.po.LogInventory;
import bb.access.po.NonConformanceReport;
import bb.access.po.PVFactory;
import bb.access.po.PartInQA;
import bb.access.po.PartInventory;
import bb.access.po.PartIssued;
import bb.access.po.PartOnhand;
import bb.access.po.Refdoc;
import bb.access.po.ToolInventory;
import bb.access.po.ToolOnhand;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.war.executer.MakeSalesOrderShipperExecuter;
import bb.common.AccountCreditDebitPK;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.CurrencyExchangePK;
import bb.common.DBAccessException;
import bb.common.LogInventoryVO;
import bb.common.OrderBoilerplateVO;
import bb.common.PartDescriptionPK;
import bb.common.PartInQAAgent;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.ReceiverAgent;
import bb.common.RefdocVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lookups and stock movements the business layer and the DAOs share: names, part descriptions,
 * costs, exchange rates, on-hand and on-order quantities, inventory log lines.
 */
public class CommonUtil {

	/**
	 * The part source that routes a part to the tool tables. isTool compares it ignoring case and
	 * surrounding spaces, and QA, issue, issued and log records store exactly this text.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";

	private static final String PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

	/**
	 * One SecureRandom is shared by every getRandomPw call. SecureRandom is safe to use from
	 * several threads.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Resolved again on every call, so each helper that takes a system name finds its own account.
	 */
	private static BB2Account account(String system) {
		return BB2Account.getInstance(system);
	}

	/**
	 * Null, "INVENTORY" and any other text count as inventory. For example, " tool room " matches
	 * once trimmed and compared ignoring case.
	 */
	private static boolean isTool(String partFrom) {
		return partFrom != null && TOOL_ROOM.equalsIgnoreCase(partFrom.trim());
	}

	private static BigDecimal zeroIfNull(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * The user's true name, or the user name when none is recorded or the lookup fails.
	 */
	public static String getLegalName(BB2Account account) {
		// account must not be null, because even the fallback reads its user name.
		try {
			String name = new UserDao(account).findTrueName(account.getUserName());
			// A name of spaces only counts as no name and falls back to the user name.
			if (name == null || name.trim().equals("")) {
				name = account.getUserName();
			}
			return name;
		} catch (DBAccessException e) {
			return account.getUserName();
		}
	}

	/**
	 * The rate of the currency (units of it for one unit of the company's currency) for the GL
	 * month of the date: the month's rate, else the currency's own rate; 1 for the company's
	 * currency, an empty currency, or when no rate is recorded.
	 */
	public static BigDecimal getCurrencyExchangeRate(Date date, String currency, BB2Account account)
			throws BizException {
		// Checked before any DAO is built, so an empty currency needs no database access.
		if (currency == null || currency.trim().length() == 0) {
			return BigDecimal.ONE;
		}
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			String local = dao.getLocalCurrency();
			// Compared trimmed and ignoring case, so a lower-case code with a trailing space still
			// matches the company currency and gives 1.
			if (local != null && local.trim().equalsIgnoreCase(currency.trim())) {
				return BigDecimal.ONE;
			}
			// A null date means now, so the lookup uses the GL month that contains today.
			String yearMonth = new AccountGLDao(account).getYearMonth(date == null ? new Date() : date);
			CurrencyExchange rate = dao.getCurrencyExchangePoByPk(new CurrencyExchangePK(yearMonth, currency.trim()));
			// A zero or negative stored rate counts as missing and falls through to the next
			// source, so the result is always positive.
			if (rate != null && rate.getExchange() != null && rate.getExchange().signum() > 0) {
				return rate.getExchange();
			}
			Currency po = dao.getCurrencyPoByPk(currency.trim());
			if (po != null && po.getExchange() != null && po.getExchange().signum() > 0) {
				return po.getExchange();
			}
			return BigDecimal.ONE;
		} catch (DBAccessException e) {
			throw new BizException(e, "CURRENCY", BIZReason.FIND_DB_ERROR, currency);
		}
	}

	/**
	 * The part's (or, from the tool room, the tool's) description in the language, else its own
	 * description; "" when there is no such part.
	 */
	public static String getPartDescription(BB2Part part, String languageCode, String system)
			throws DBAccessException {
		BB2Account account = account(system);
		PartPK pk = part.getPartPk();
		// Tool room parts take this branch and never reach the PartDao lookups below.
		if (isTool(part.getPartFrom())) {
			String desc = null;
			// With no language code the translated-text query is skipped and the tool's own
			// description is used directly.
			if (languageCode != null && languageCode.trim().length() > 0) {
				HashMap map = new HashMap();
				map.put("PN", pk.getPartNumber());
				map.put("PA", pk.getPartType());
				map.put("LANG", languageCode);
				desc = (String) new BaseDao(account).queryObject(
						"select td.description from ToolDescription td where td.pk.partNumber = :PN"
								+ " and td.pk.partType = :PA and td.pk.languageCode = :LANG", map);
			}
			// A blank translated description counts as missing, so a language row holding only
			// spaces still falls back.
			if (desc == null || desc.trim().length() == 0) {
				desc = new ToolDao(account).getToolDescription(pk);
			}
			return desc == null ? "" : desc;
		}
		// Inventory parts use the plain lookup when no language is given, and the language lookup
		// otherwise. Either result becomes "" when null.
		if (languageCode == null || languageCode.trim().length() == 0) {
			String desc = new PartDao(account).getPartDescription(pk);
			return desc == null ? "" : desc;
		}
		String desc = new PartDao(account).getCirtainPartDescription(pk, languageCode);
		return desc == null ? "" : desc;
	}

	/**
	 * The part's own description, from the tool table for the tool room.
	 */
	public static String getPartDescription(PartPK pk, String partFrom, String system) throws DBAccessException {
		return getPartDescription(new BB2Part(pk, partFrom), null, system);
	}

	/**
	 * The part's average cost, null when it has no inventory record.
	 */
	public static BigDecimal getAvgCost(PartPK pk, String partFrom, String system) throws DBAccessException {
		BB2Account account = account(system);
		// Returns null rather than zero, so callers can tell a part with no inventory record from
		// one costed at zero. getStdCost below gives zero in both cases.
		if (isTool(partFrom)) {
			ToolInventory po = new ToolDao(account).getToolInventory(pk);
			return po == null ? null : po.getAverageCost();
		}
		PartInventory po = new PartDao(account).getPartInventory(pk);
		return po == null ? null : po.getAverageCost();
	}

	/**
	 * The part's standard cost, zero when it has no inventory record.
	 */
	public static BigDecimal getStdCost(String partNumber, String partType, String partFrom, String system)
			throws DBAccessException {
		BB2Account account = account(system);
		PartPK pk = new PartPK(partNumber, partType);
		if (isTool(partFrom)) {
			ToolInventory po = new ToolDao(account).getToolInventory(pk);
			// A missing record and a null standard cost both give zero.
			return po == null ? BigDecimal.ZERO : zeroIfNull(po.getStandardCost());
		}
		PartInventory po = new PartDao(account).getPartInventory(pk);
		return po == null ? BigDecimal.ZERO : zeroIfNull(po.getStandardCost());
	}

	/**
	 * The part's on-hand quantity over its locations starting with the prefix (all when empty;
	 * a comma separates prefixes).
	 */
	public static BigDecimal getTotalOnhand(BB2Part part, String locationPrefix, String system)
			throws DBAccessException {
		// The tool flag selects the tool or part on-hand rows. Prefix matching, including
		// comma-separated prefixes, is left to the DAO.
		return new WareHouseInventoryDao(account(system)).getTotalOnhand(part.getPartPk(),
				isTool(part.getPartFrom()), locationPrefix);
	}

	/**
	 * Whether the company keeps an average cost per warehouse location.
	 */
	public static boolean isSeparateCostBetweenWarehouse(String system) throws DBAccessException {
		return new CompanySettingsDao(account(system)).getCompanySettings().isSeparateCostBetweenWarehouse();
	}

	/**
	 * Readies an on-hand row for saving: the quality split (normal, obsolete, damaged, sluggish,
	 * other) gets zeros for missing parts and normal takes what the others leave of the on-hand
	 * quantity.
	 */
	public static void filter(PartOnhand po, BB2Account account) throws DBAccessException {
		if (po == null) {
			return;
		}
		// A missing map is created and stored back on the row, so later reads of the custom
		// properties see these values.
		Map props = po.getCustomProperties();
		if (props == null) {
			props = new HashMap();
			po.setCustomProperties(props);
		}
		// Missing buckets are stored as zero and other number types are converted through their
		// text. normal is recomputed, never read. Example: on hand 10 with obsolete 2 and damaged
		// 1 stores sluggish 0, other 0 and normal 7. On hand 2 with obsolete 5 gives normal -3.
		String[] others = { "obsolete", "damaged", "sluggish", "other" };
		BigDecimal sum = BigDecimal.ZERO;
		for (String name : others) {
			BigDecimal value = toBigDecimal(props.get(name));
			props.put(name, value);
			sum = sum.add(value);
		}
		props.put("normal", zeroIfNull(po.getOnHandQuantity()).subtract(sum));
	}

	/**
	 * Handles map values and query columns that may be other number types. Text that is not a
	 * number makes new BigDecimal throw NumberFormatException.
	 */
	private static BigDecimal toBigDecimal(Object value) {
		if (value == null) {
			return BigDecimal.ZERO;
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString());
	}

	/**
	 * A random password of the given length from letters and digits that cannot be mistaken for
	 * one another.
	 */
	public static String getRandomPw(int length) {
		// A length of zero or less gives "". Each character is drawn on its own, uniformly, from
		// PASSWORD_CHARS.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(PASSWORD_CHARS.charAt(RANDOM.nextInt(PASSWORD_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * True for a part that is kept in no inventory: no number, or the write-in "NA".
	 */
	public static boolean isNotLegalBB2Part(PartPK pk) {
		// The number is trimmed and compared ignoring case, so " na " is also no part. The
		// quantity helpers below return early on this test.
		return pk == null || pk.getPartNumber() == null || pk.getPartNumber().trim().length() == 0
				|| pk.getPartNumber().trim().equalsIgnoreCase("NA");
	}

	/**
	 * The index for the next boilerplate of an order: one more than the highest present.
	 */
	public static int getMaxItemIdofPoBps(Set<OrderBoilerplateVO> bps) {
		// Boilerplates with a null key or index are skipped. A null or empty set gives 1, and
		// indexes 1, 4 and 2 give 5, so gaps are never filled again.
		int max = 0;
		if (bps != null) {
			for (OrderBoilerplateVO bp : bps) {
				if (bp.getPk() != null && bp.getPk().getIi() != null && bp.getPk().getIi().intValue() > max) {
					max = bp.getPk().getIi().intValue();
				}
			}
		}
		return max + 1;
	}

	/**
	 * True when no boilerplate of the set has this id yet.
	 */
	public static boolean isBpIdViable(Set<OrderBoilerplateVO> bps, String bpId) {
		// A null set or id counts as free. Ids compare ignoring case but not spaces, and a
		// boilerplate with a null id never blocks one.
		if (bps == null || bpId == null) {
			return true;
		}
		for (OrderBoilerplateVO bp : bps) {
			if (bpId.equalsIgnoreCase(bp.getBpId())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Brings the items in line with a purchase order being closed or cancelled: open items are
	 * closed, or cancelled with the order.
	 */
	public static void checkStatus(PurchaseOrderVO vo, String oldStatus, Collection items, boolean isSalesOrder)
			throws BizException {
		if (vo == null || items == null) {
			return;
		}
		// Every element must be a PurchaseOrderItemVO, or the cast throws ClassCastException. Each
		// status is replaced by itemStatus's choice, which keeps it unless the order status
		// changed.
		for (Object o : items) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) o;
			item.setStatus(itemStatus(vo.getStatus(), oldStatus, item.getStatus()));
		}
	}

	/**
	 * Brings the items in line with a sales order being closed or cancelled: open items are
	 * closed, or cancelled with the order.
	 */
	public static void checkStatus(SalesOrderVO vo, String oldStatus, Collection items, boolean isSalesOrder)
			throws BizException {
		if (vo == null || items == null) {
			return;
		}
		// Every element must be a SalesOrderItemVO. The same itemStatus rules apply as for
		// purchase orders.
		for (Object o : items) {
			SalesOrderItemVO item = (SalesOrderItemVO) o;
			item.setStatus(itemStatus(vo.getStatus(), oldStatus, item.getStatus()));
		}
	}

	private static String itemStatus(String orderStatus, String oldStatus, String itemStatus) {
		// A null order or item status leaves the item as it is.
		if (orderStatus == null || itemStatus == null) {
			return itemStatus;
		}
		// An order status that did not change (ignoring case) changes nothing, so saving an order
		// again leaves its item statuses alone.
		if (oldStatus != null && oldStatus.equalsIgnoreCase(orderStatus)) {
			return itemStatus;
		}
		String item = itemStatus.trim();
		// Cancelling cancels every item that is not closed, whatever its status. Closing changes
		// only OPEN items. Example: an order moving from OPEN to CLOSED turns items OPEN,
		// CANCELLED and HOLD into CLOSED, CANCELLED and HOLD. New statuses are the fixed
		// upper-case texts.
		if (orderStatus.equalsIgnoreCase("CANCELLED") && !item.equalsIgnoreCase("CLOSED")) {
			return "CANCELLED";
		}
		if (orderStatus.equalsIgnoreCase("CLOSED") && item.equalsIgnoreCase("OPEN")) {
			return "CLOSED";
		}
		return itemStatus;
	}

	/**
	 * A credit line of the transaction for the account: amount in the company's currency,
	 * original amount in the currency at the rate.
	 */
	public static AccountCredit getAccountCredit(GeneralLedger gl, String currency, String accountNumber,
			BigDecimal amount, BigDecimal exchange, String description, String companyUnitId) {
		AccountCredit gc = new AccountCredit();
		// Line numbers continue from the credit lines already on the ledger: 1 when there are
		// none, 3 when there are two. The new line is not added to gl here, so the caller must add
		// it before the next call, or the next line gets the same number.
		int next = gl.getAccountCredit() == null ? 1 : gl.getAccountCredit().size() + 1;
		gc.setPk(new AccountCreditDebitPK(Integer.valueOf(next), gl.getTransactionNumber()));
		gc.setTransactionDate(gl.getTransactionDate());
		gc.setTransactionType(gl.getTransactionType());
		// The ledger's customer id becomes the line's address id.
		gc.setAddressId(gl.getCustomerId());
		gc.setAccountNumber(accountNumber);
		gc.setCompanyUnitId(companyUnitId);
		gc.setCurrency(currency);
		gc.setExchange(exchange);
		// Both figures are rounded half-up to cents, and neither amount nor exchange may be null.
		// Example: amount 10.005 at rate 1.5 gives credit 10.01 and original credit 15.01, which
		// is 15.0075 rounded.
		gc.setCredit(amount.setScale(2, RoundingMode.HALF_UP));
		gc.setOriginalCredit(amount.multiply(exchange).setScale(2, RoundingMode.HALF_UP));
		gc.setDescription(description);
		return gc;
	}

	/**
	 * A debit line of the transaction for the account: amount in the company's currency,
	 * original amount in the currency at the rate.
	 */
	public static AccountDebit getAccountDebit(GeneralLedger gl, String currency, String accountNumber,
			BigDecimal amount, BigDecimal exchange, String description, String companyUnitId) {
		AccountDebit gd = new AccountDebit();
		// Numbered against the ledger's debit lines only, so debits and credits each count from 1.
		// The caller adds the line to gl, as with credits.
		int next = gl.getAccountDebit() == null ? 1 : gl.getAccountDebit().size() + 1;
		gd.setPk(new AccountCreditDebitPK(Integer.valueOf(next), gl.getTransactionNumber()));
		gd.setTransactionDate(gl.getTransactionDate());
		gd.setTransactionType(gl.getTransactionType());
		gd.setAddressId(gl.getCustomerId());
		gd.setAccountNumber(accountNumber);
		gd.setCompanyUnitId(companyUnitId);
		gd.setCurrency(currency);
		gd.setExchange(exchange);
		// Rounded in the same way as the credit line: the original debit is amount times rate,
		// rounded to cents.
		gd.setDebit(amount.setScale(2, RoundingMode.HALF_UP));
		gd.setOriginalDebit(amount.multiply(exchange).setScale(2, RoundingMode.HALF_UP));
		gd.setDescription(description);
		return gd;
	}

	/**
	 * True when the order item the reference points to (a work order, purchase order or sales
	 * order item, by the order number's prefix) exists.
	 */
	public static boolean isRefDocLinkedToExistOrder(RefdocVO ref, String system) throws DBAccessException {
		// An item whose status is null still counts as existing, because getLinkedItemStatus
		// returns "" for it and not null.
		return getLinkedItemStatus(ref.getTorderNumber(), ref.getTitemNumber(), system) != null;
	}

	public static boolean isRefDocLinkedToExistOrder(Refdoc ref, String system) throws DBAccessException {
		return getLinkedItemStatus(ref.getTorderNumber(), ref.getTitemNumber(), system) != null;
	}

	/**
	 * True when the order item the reference points to is closed or cancelled.
	 */
	public static boolean isRefDocLinkedToClosedOrder(RefdocVO ref, String system) throws DBAccessException {
		String status = getLinkedItemStatus(ref.getTorderNumber(), ref.getTitemNumber(), system);
		// Trimmed and compared ignoring case. Any other status, including "", counts as not
		// closed.
		return status != null
				&& (status.trim().equalsIgnoreCase("CLOSED") || status.trim().equalsIgnoreCase("CANCELLED"));
	}

	private static String getLinkedItemStatus(String orderNumber, String itemNumber, String system)
			throws DBAccessException {
		// A missing order or item number means no link, and no query is run.
		if (orderNumber == null || itemNumber == null) {
			return null;
		}
		String hql;
		// The prefix selects the table: W for work orders, P or MP for purchase orders, S but not
		// SH for sales orders. Any other prefix, SH included, gives null with no query. The tests
		// are case-sensitive and run on the untrimmed number, so a leading space also gives null.
		if (orderNumber.startsWith("W")) {
			hql = "select i.status from WorkOrderItem i where i.pk.workOrderNumber = :ORDER"
					+ " and i.pk.workOrderItemNumber = :ITEM";
		} else if (orderNumber.startsWith("P") || orderNumber.startsWith("MP")) {
			hql = "select i.status from PurchaseOrderItem i where i.pk.purchaseOrderNumber = :ORDER"
					+ " and i.pk.purchaseOrderItemNumber = :ITEM";
		} else if (orderNumber.startsWith("S") && !orderNumber.startsWith("SH")) {
			hql = "select i.status from SalesOrderItem i where i.pk.salesOrderNumber = :ORDER"
					+ " and i.pk.salesOrderItemNumber = :ITEM";
		} else {
			return null;
		}
		HashMap map = new HashMap();
		map.put("ORDER", orderNumber.trim());
		map.put("ITEM", itemNumber.trim());
		// Keys are trimmed before the query, and only the first row returned is used.
		List list = new BaseDao(account(system)).queryWithOutOrderBy(hql, map);
		if (list == null || list.isEmpty()) {
			return null;
		}
		// A null status becomes "", so callers can tell an item without a status from a missing
		// item, which gives null.
		return list.get(0) == null ? "" : (String) list.get(0);
	}

	/**
	 * Sets the part's average cost to the on-hand weighted average of its locations' costs; left
	 * alone when no location holds a positive quantity with a cost.
	 */
	public static void resetAvgCost(BB2Part part, BB2Account account) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk())) {
			return;
		}
		boolean tool = isTool(part.getPartFrom());
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		// Only locations with a positive on-hand quantity are read. The entity name is chosen by
		// source, so the same query serves tools and parts.
		List rows = new BaseDao(account).queryWithOutOrderBy("select o.onHandQuantity, o.averageCost from "
				+ (tool ? "ToolOnhand" : "PartOnhand")
				+ " o where o.pk.partNumber = :PN and o.pk.partType = :PA and o.onHandQuantity > 0", map);
		BigDecimal qty = BigDecimal.ZERO;
		BigDecimal value = BigDecimal.ZERO;
		for (Object row : rows) {
			Object[] cols = (Object[]) row;
			BigDecimal onhand = toBigDecimal(cols[0]);
			BigDecimal cost = toBigDecimal(cols[1]);
			// Rows with a cost of zero or less are left out of both totals, so uncosted stock does
			// not pull the average down. Example: 10 at 2.00, 5 at 4.00 and 3 at 0 give 40 / 15 =
			// 2.666667.
			if (cost.signum() > 0) {
				qty = qty.add(onhand);
				value = value.add(onhand.multiply(cost));
			}
		}
		// With no costed quantity the stored average is kept, not set to zero.
		if (qty.signum() <= 0) {
			return;
		}
		// Kept to six decimals, half-up, the same scale blend uses.
		BigDecimal avg = value.divide(qty, 6, RoundingMode.HALF_UP);
		if (tool) {
			new ToolDao(account).setAverageCost(part.getPartPk(), avg);
		} else {
			new PartDao(account).setAverageCost(part.getPartPk(), avg);
		}
	}

	/**
	 * Puts a received quantity into quality inspection: a QA record and the part's in-QA
	 * quantity.
	 */
	public static void receiveToQuality(PartInQAAgent agent, BB2Account account) throws DBAccessException {
		BB2Part part = agent.getPart();
		if (part == null || isNotLegalBB2Part(part.getPartPk())) {
			return;
		}
		// The QA row stores the source as the fixed text TOOL ROOM or INVENTORY, and "" in place
		// of null text fields.
		PartInQA qa = new PartInQA();
		qa.setPartNumber(part.getPartPk().getPartNumber());
		qa.setPartType(part.getPartPk().getPartType());
		qa.setPartFrom(isTool(part.getPartFrom()) ? TOOL_ROOM : "INVENTORY");
		qa.setReceivedFrom(agent.getReceivedFrom() == null ? "" : agent.getReceivedFrom());
		qa.setReceivedBy(getLegalName(account));
		// The received date is always now, not any date the agent carries.
		qa.setReceivedDate(new Date());
		qa.setQuantity(zeroIfNull(agent.getQty()));
		qa.setCost(zeroIfNull(agent.getCost()));
		qa.setSerialNo(agent.getSerialNo() == null ? "" : agent.getSerialNo());
		qa.setRefDoc(agent.getRefDoc() == null ? "" : agent.getRefDoc());
		qa.setComments(agent.getComments() == null ? "" : agent.getComments());
		new WareHouseInventoryDao(account).addPartInQA(qa);
		// The QA row is added first, then the in-QA quantity on the tool or part record is raised.
		// A null quantity adds zero.
		if (isTool(part.getPartFrom())) {
			new ToolDao(account).addPartInQAQty(part.getPartPk(), zeroIfNull(agent.getQty()));
		} else {
			new PartDao(account).addPartInQAQty(part.getPartPk(), zeroIfNull(agent.getQty()));
		}
	}

	/**
	 * Counts a quantity received against a non-conformance report into its inspected quantity.
	 */
	public static void receiveToNCR(String ncrNumber, BigDecimal qty, String system) throws DBAccessException {
		if (ncrNumber == null || qty == null) {
			return;
		}
		BaseDao dao = new BaseDao(account(system));
		// The report number is trimmed and upper-cased before the lookup. A number with no report
		// is ignored.
		NonConformanceReport ncr = (NonConformanceReport) dao.findPoByPk(NonConformanceReport.class,
				ncrNumber.trim().toUpperCase());
		if (ncr == null) {
			return;
		}
		// A null inspected quantity counts as zero. A negative qty lowers it.
		ncr.setInspectedQty(zeroIfNull(ncr.getInspectedQty()).add(qty));
		ncr.setLastChangeDate(new Date());
		dao.update(ncr);
	}

	/**
	 * Ships a quantity received for a sales order item straight on to the customer: on the given
	 * shipper when one is named, else on a new one. Returns the shipper's number.
	 */
	public static String receiveToSalesOrderItem(SalesOrderItemPK itemPk, String shipperNumber, BB2Part part,
			BigDecimal qty, BigDecimal cost, String serial, String refDoc, Map trackings, BB2Account account)
			throws BizException {
		// Builds a shipper with one item and one detail, issued from RECEIVER as box 1 of 1. The
		// reference document goes into the detail's location field.
		ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
		detail.setIssuedFrom("RECEIVER");
		detail.setLocate(refDoc == null ? "" : refDoc);
		detail.setShippedQty(qty);
		detail.setCost(cost);
		detail.setBoxNumber(1);
		detail.setOfBoxNumber(1);
		ShipperItemAgent item = new ShipperItemAgent();
		item.setItemNumber(itemPk.getSalesOrderItemNumber());
		// A null shipper number is sent as "".
		item.setShipperNumber(shipperNumber == null ? "" : shipperNumber);
		item.setSerial(serial == null ? "" : serial);
		item.setAvgCost(cost);
		item.getShipperItemDetails().add(detail);
		ShipperAgent agent = new ShipperAgent();
		agent.setOrderNumber(itemPk.getSalesOrderNumber());
		agent.getItems().add(item);
		// The executer's result is taken as the shipper number. When it is null, the number passed
		// in is returned, and that may itself be null.
		Object number = new MakeSalesOrderShipperExecuter(agent, account).execute();
		return number == null ? shipperNumber : (String) number;
	}

	/**
	 * Issues a quantity received for a work order item to it: onto the item's issue line of the
	 * part (a new line when it has none), and into work in process when inWip is set.
	 */
	public static void receiveToWorkOrderItemIssue(WorkOrderItemPK woItemPk, PartPK pk, String partFrom,
			BigDecimal qty, BigDecimal cost, boolean inWip, ReceiverAgent agent, String system)
			throws DBAccessException {
		WorkOrderDao dao = new WorkOrderDao(account(system));
		// Looks for the work order item's existing issue line for this part and source. When there
		// is none, a key is made with the next issue item number, and the other overload creates
		// the line under it with an empty reference.
		WorkOrderItemIssue issue = dao.getWorkOrderItemIssueByBb2part(woItemPk, new BB2Part(pk, partFrom));
		WorkOrderItemIssuePK issuePk = issue == null ? null : issue.getPk();
		if (issuePk == null) {
			issuePk = new WorkOrderItemIssuePK();
			issuePk.setWorkOrderNumber(woItemPk.getWorkOrderNumber());
			issuePk.setWorkOrderItemNumber(woItemPk.getWorkOrderItemNumber());
			issuePk.setItemNumber(dao.getNextWorkOrderItemIssueItemNumber(woItemPk));
		}
		receiveToWorkOrderItemIssue(issuePk, pk, partFrom, qty, cost, "", inWip, agent, system);
	}

	/**
	 * Issues a quantity received for a work order to the issue line (made when it does not exist
	 * yet, with refDoc1 as its reference), blending its cost into the line's, and adds it to work
	 * in process when inWip is set.
	 */
	public static void receiveToWorkOrderItemIssue(WorkOrderItemIssuePK issuePk, PartPK pk, String partFrom,
			BigDecimal qty, BigDecimal cost, String refDoc1, boolean inWip, ReceiverAgent agent, String system)
			throws DBAccessException {
		// A null quantity does nothing, so no line is created either.
		if (qty == null) {
			return;
		}
		BB2Account account = account(system);
		WorkOrderDao dao = new WorkOrderDao(account);
		// The issue date is the receiver's received date when it has one, otherwise now.
		Date issued = agent != null && agent.getReceivedDate() != null ? agent.getReceivedDate() : new Date();
		BigDecimal unitCost = zeroIfNull(cost);
		String from = isTool(partFrom) ? TOOL_ROOM : "INVENTORY";
		WorkOrderItemIssue issue = dao.getWorkOrderItemIssuePoByPk(issuePk);
		boolean isNew = issue == null;
		if (isNew) {
			issue = new WorkOrderItemIssue();
			issue.setPk(issuePk);
			issue.setPartNumber(pk.getPartNumber());
			issue.setPartType(pk.getPartType());
			issue.setPartFrom(from);
			issue.setDescription(getPartDescription(pk, from, system));
			// A new line's quantity is the received quantity. Its issued quantity starts from zero
			// below.
			issue.setQuantity(qty);
			issue.setReferenceDoc1(refDoc1 == null ? "" : refDoc1);
		}
		// The cost is blended before the issued quantity grows, because blend needs the quantity
		// before the receipt. Example: 4 issued at 10, then 6 received at 15, gives (40 + 90) / 10
		// = 13 with 10 issued.
		BigDecimal oldQty = zeroIfNull(issue.getIssueQuantity());
		issue.setCost(blend(oldQty, zeroIfNull(issue.getCost()), qty, unitCost));
		issue.setIssueQuantity(oldQty.add(qty));
		if (inWip) {
			issue.setInWip(zeroIfNull(issue.getInWip()).add(qty));
		}
		issue.setDateIssued(issued);
		issue.setLastDate(new Date());
		if (isNew) {
			dao.addWorkOrderItemIssuePo(issue);
		} else {
			dao.updateWorkOrderItemIssue(issue);
		}
		// WIP on the tool or part record is raised only for a real part. An inventory part with no
		// inventory record gets no raise, while the issue line still counts its inWip.
		if (inWip && !isNotLegalBB2Part(pk)) {
			if (isTool(partFrom)) {
				new ToolDao(account).addToolInWipQty(pk, qty);
			} else {
				PartDao partDao = new PartDao(account);
				PartInventory inv = partDao.getPartInventory(pk);
				if (inv != null) {
					inv.setWorkInProcessQty(zeroIfNull(inv.getWorkInProcessQty()).add(qty));
					partDao.updatePartInventory(inv);
				}
			}
		}
	}

	/**
	 * Records a quantity issued to a work order item (here: received straight to it) in the
	 * part-issued history.
	 */
	public static void addPartIssued(Short woisii, Integer orderNumber, Short itemNumber, String refDoc,
			WorkOrderItemPK woItemPk, BB2Part part, String description, BigDecimal qty, BigDecimal cost,
			String serial, String locate, Map trackings, ReceiverAgent agent, BB2Account account)
			throws DBAccessException {
		PartIssued po = new PartIssued();
		po.setWorkOrderNumber(woItemPk.getWorkOrderNumber());
		po.setWorkOrderItemNumber(woItemPk.getWorkOrderItemNumber());
		po.setWoisii(woisii);
		po.setPartNumber(part.getPartPk().getPartNumber());
		po.setPartType(part.getPartPk().getPartType());
		po.setPartFrom(isTool(part.getPartFrom()) ? TOOL_ROOM : "INVENTORY");
		po.setQtyIssued(zeroIfNull(qty));
		po.setCost(zeroIfNull(cost));
		// The standard cost is read when the issue is recorded, and is zero when the part has no
		// inventory record.
		po.setStdCost(getStdCost(part.getPartPk().getPartNumber(), part.getPartPk().getPartType(),
				part.getPartFrom(), account.getSystem()));
		po.setDateIssued(agent != null && agent.getReceivedDate() != null ? agent.getReceivedDate() : new Date());
		// An empty location falls back to the reference document, then to "".
		po.setLocate(locate == null || locate.length() == 0 ? (refDoc == null ? "" : refDoc) : locate);
		po.setIssuedBy(getLegalName(account));
		new BaseDao(account).add(po, null);
	}

	// ----- quantities of a part, by its source (tool room or inventory)

	public static void addOnDemandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		// A negative qty lowers the on-demand quantity; subtractOnDemandQtyOfPart relies on this.
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		if (isTool(partFrom)) {
			new ToolDao(account(system)).addToolOndemandQty(pk, qty);
		} else {
			new PartDao(account(system)).addPartOndemandQty(pk, qty);
		}
	}

	public static void subtractOnDemandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		if (qty == null) {
			return;
		}
		// Negates the quantity and delegates, so the legal-part check is made there.
		addOnDemandQtyOfPart(pk, partFrom, qty.negate(), system);
	}

	public static void subtractOnOrderQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		if (isTool(partFrom)) {
			new ToolDao(account(system)).subtractToolOnOrderQty(pk, qty);
		} else {
			new PartDao(account(system)).subtractPartOnOrderQty(pk, qty);
		}
	}

	/**
	 * Takes a received quantity off both the on-order and the shipped-in-transit quantities.
	 */
	public static void subtractOnOrderAndSitQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		// The same qty lowers on-order through the DAO's subtract and in-transit through addSitQty
		// with the quantity negated.
		subtractOnOrderQtyOfPart(pk, partFrom, qty, system);
		if (isTool(partFrom)) {
			new ToolDao(account(system)).addSitQty(pk, qty.negate());
		} else {
			new PartDao(account(system)).addSitQty(pk, qty.negate());
		}
	}

	public static void subtractInSTOQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		if (isTool(partFrom)) {
			// The in-transfer quantity is lowered by adding the negated qty.
			new ToolDao(account(system)).addToolInSTOQty(pk, qty.negate());
		} else {
			new PartDao(account(system)).addPartInSTOQty(pk, qty.negate());
		}
	}

	/**
	 * Moves a shipped quantity out of ship-in-process into the quarter and year usage.
	 */
	public static void substractSipQtyAndAddUsageQty(PartPK pk, String partFrom, BigDecimal qty, String system)
			throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		if (isTool(partFrom)) {
			new ToolDao(account(system)).substractSipQtyAndAddUsageQty(pk, qty);
		} else {
			new PartDao(account(system)).substractSipQtyAndAddUsageQty(pk, qty);
		}
	}

	/**
	 * Takes the quantity off the part's on-hand total and off the location.
	 */
	public static void subtractOnHandQtyOfPart(PartPK pk, String partFrom, BigDecimal qty, String location,
			String system) throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		// The location is trimmed and upper-cased as receiveToWareHouse stores it, so issues reach
		// the same location row. A null location means "".
		String locate = location == null ? "" : location.trim().toUpperCase();
		if (isTool(partFrom)) {
			new ToolDao(account(system)).addToolOnHandQty(pk, qty.negate(), true, locate);
		} else {
			new PartDao(account(system)).addPartOnHandQty(pk, qty.negate(), true, locate);
		}
	}

	public static void receiveToWareHouse(PartPK pk, String partFrom, BigDecimal qty, BigDecimal cost,
			String location, String system) throws DBAccessException {
		// Always makes a missing location row and recounts costs.
		receiveToWareHouse(pk, partFrom, qty, cost, location, true, true, system);
	}

	/**
	 * Puts a received quantity on hand at the location (making the location row when it is new and
	 * addLocation is set) and, when recountCost is set, blends its cost into the part's average
	 * cost (and the location's, when costs are kept per warehouse).
	 */
	public static void receiveToWareHouse(PartPK pk, String partFrom, BigDecimal qty, BigDecimal cost,
			String location, boolean addLocation, boolean recountCost, String system) throws DBAccessException {
		if (isNotLegalBB2Part(pk) || qty == null) {
			return;
		}
		BB2Account account = account(system);
		String locate = location == null ? "" : location.trim().toUpperCase();
		BigDecimal unitCost = zeroIfNull(cost);
		boolean tool = isTool(partFrom);
		WareHouseInventoryDao whDao = new WareHouseInventoryDao(account);
		PartOnhandPK onhandPk = new PartOnhandPK();
		onhandPk.setPartNumber(pk.getPartNumber());
		onhandPk.setPartType(pk.getPartType());
		onhandPk.setLocation(locate);

		if (tool) {
			ToolDao dao = new ToolDao(account);
			// The inventory record is made first, so the later read has a record to take the old
			// on-hand and cost from.
			if (dao.getToolInventory(pk) == null) {
				dao.addToolInventory(pk);
			}
			ToolOnhand onhand = whDao.findToolOnhandPoByPk(onhandPk);
			// Without addLocation a missing location row stays missing and the per-location cost
			// step is skipped. The on-hand quantity is still added through the DAO.
			if (onhand == null && addLocation) {
				whDao.addNewLocation(new BB2Part(pk, TOOL_ROOM), locate, getWarehouseOfLocation(locate, account));
				onhand = whDao.findToolOnhandPoByPk(onhandPk);
			}
			// The old on-hand and cost are read before the quantity is added, because blend needs
			// the figures from before the receipt.
			ToolInventory inv = dao.getToolInventory(pk);
			BigDecimal oldOnhand = zeroIfNull(inv.getOnhand());
			BigDecimal oldCost = zeroIfNull(inv.getAverageCost());
			// The location's cost is blended only when costs are kept per warehouse, using the
			// location's own on-hand and cost from before the receipt. The company settings are
			// read on each receipt.
			if (onhand != null && recountCost && isSeparateCostBetweenWarehouse(system)) {
				onhand.setAverageCost(blend(zeroIfNull(onhand.getOnHandQuantity()),
						zeroIfNull(onhand.getAverageCost()), qty, unitCost));
				whDao.updateToolOnhand(onhand);
			}
			dao.addToolOnHandQty(pk, qty, true, locate);
			if (recountCost) {
				// Example: 20 on hand at 5.00, receiving 10 at 8.00, gives (100 + 80) / 30 =
				// 6.000000.
				dao.setAverageCost(pk, blend(oldOnhand, oldCost, qty, unitCost));
			}
		} else {
			PartDao dao = new PartDao(account);
			// The same steps as the tool branch, in the same order, against the part tables.
			if (dao.getPartInventory(pk) == null) {
				dao.addPartInventory(pk);
			}
			PartOnhand onhand = whDao.findPartOnhandPoByPk(onhandPk);
			if (onhand == null && addLocation) {
				whDao.addNewLocation(new BB2Part(pk, "INVENTORY"), locate, getWarehouseOfLocation(locate, account));
				onhand = whDao.findPartOnhandPoByPk(onhandPk);
			}
			PartInventory inv = dao.getPartInventory(pk);
			BigDecimal oldOnhand = zeroIfNull(inv.getOnhand());
			BigDecimal oldCost = zeroIfNull(inv.getAverageCost());
			if (onhand != null && recountCost && isSeparateCostBetweenWarehouse(system)) {
				onhand.setAverageCost(blend(zeroIfNull(onhand.getOnHandQuantity()),
						zeroIfNull(onhand.getAverageCost()), qty, unitCost));
				whDao.updatePartOnhand(onhand);
			}
			dao.addPartOnHandQty(pk, qty, true, locate);
			if (recountCost) {
				dao.setAverageCost(pk, blend(oldOnhand, oldCost, qty, unitCost));
			}
		}
	}

	/**
	 * The branch warehouse of a location: the text before the company's split character, when the
	 * company uses branch warehouses and has a warehouse of that prefix; else none ("").
	 */
	private static String getWarehouseOfLocation(String location, BB2Account account) throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(account).getCompanySettings();
		String split = company.getWarehouseLocationSplitChar();
		// An index of 0 (split character first) or -1 (not found, or no split character set) gives
		// no warehouse. Example: with split "-", location "A1-05" gives "A1" when that warehouse
		// exists.
		int index = split == null || split.length() == 0 ? -1 : location.indexOf(split);
		if (!company.isUseBranchWarehouse() || index <= 0) {
			return "";
		}
		String prefix = location.substring(0, index);
		return new WareHouseInventoryDao(account).isWarehouseExist(prefix) ? prefix : "";
	}

	/**
	 * The average cost after adding qty at cost to onhand at avgCost; the old cost stays when
	 * the new total is not positive, the new cost when nothing positive was on hand.
	 */
	private static BigDecimal blend(BigDecimal onhand, BigDecimal avgCost, BigDecimal qty, BigDecimal cost) {
		// Examples: 0 on hand plus 5 at 3 gives 3. 10 at 2 plus -10 gives a total of 0 and keeps
		// 2. -4 at 2 plus 6 at 3 gives 3. 10 at 2 plus -4 at 3 gives (20 - 12) / 6 = 1.333333.
		BigDecimal total = onhand.add(qty);
		if (total.signum() <= 0) {
			return avgCost;
		}
		if (onhand.signum() <= 0) {
			return cost;
		}
		return onhand.multiply(avgCost).add(qty.multiply(cost)).divide(total, 6, RoundingMode.HALF_UP);
	}

	/**
	 * Stamps the part's last receipt date (or last issue date when out is set) with now.
	 */
	public static void resetLastDate(BB2Part part, BB2Account account, boolean out) throws BizException {
		if (part == null || isNotLegalBB2Part(part.getPartPk())) {
			return;
		}
		try {
			Date now = new Date();
			// Tool records are read, changed and saved whole, and a missing tool record is
			// skipped. Parts are stamped through single-field DAO setters.
			if (isTool(part.getPartFrom())) {
				ToolDao dao = new ToolDao(account);
				ToolInventory po = dao.getToolInventory(part.getPartPk());
				if (po == null) {
					return;
				}
				if (out) {
					po.setLastOutDate(now);
				} else {
					po.setLastInDate(now);
				}
				dao.updateToolInventory(po);
			} else {
				PartDao dao = new PartDao(account);
				if (out) {
					dao.setLastOutDate(part.getPartPk(), now);
				} else {
					dao.setLastInDate(part.getPartPk(), now);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Recounts the part's quarter and year usage from the quantities the inventory log shows
	 * going out in the last three and twelve months.
	 */
	public static void recountUsage(BB2Part part, BB2Account account) throws BizException {
		if (part == null || isNotLegalBB2Part(part.getPartPk())) {
			return;
		}
		try {
			Calendar cal = Calendar.getInstance();
			// Both windows come from one calendar: back three months, then nine more for twelve.
			// Run on any day, the quarter starts on the same day three months earlier and the year
			// on the same day twelve months earlier.
			cal.add(Calendar.MONTH, -3);
			Date quarterStart = cal.getTime();
			cal.add(Calendar.MONTH, -9);
			Date yearStart = cal.getTime();
			BigDecimal qtr = getOutQtySince(part, quarterStart, account);
			BigDecimal yr = getOutQtySince(part, yearStart, account);
			if (isTool(part.getPartFrom())) {
				// The DAO takes the year usage before the quarter usage.
				new ToolDao(account).updateYrQtrUsage(part.getPartPk(), yr, qtr);
			} else {
				new PartDao(account).updateYrQtrUsage(part.getPartPk(), yr, qtr);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private static BigDecimal getOutQtySince(BB2Part part, Date since, BB2Account account) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", part.getPartPk().getPartNumber());
		map.put("PA", part.getPartPk().getPartType());
		// The source is matched as the exact stored text TOOL ROOM or INVENTORY, as
		// getNewInstanceOfLogInventory writes it.
		map.put("PF", isTool(part.getPartFrom()) ? TOOL_ROOM : "INVENTORY");
		map.put("SINCE", since);
		Object sum = new BaseDao(account).queryObject("select sum(l.outQty) from LogInventory l"
				+ " where l.partNumber = :PN and l.partType = :PA and l.partFrom = :PF"
				+ " and l.lastChangeDate >= :SINCE", map);
		// A sum over no rows comes back null and counts as zero.
		return sum == null ? BigDecimal.ZERO : toBigDecimal(sum);
	}

	// ----- the inventory log

	/**
	 * A log line for a stock movement of the part, holding the quantities and costs before the
	 * movement; null for a part kept in no inventory or with no inventory record.
	 */
	public static LogInventory getNewInstanceOfLogInventory(BB2Part part, String user, String refDoc1,
			String system) throws DBAccessException {
		if (part == null || isNotLegalBB2Part(part.getPartPk())) {
			return null;
		}
		LogInventory log = new LogInventory();
		// Fills the old side from the current record, so this must run before the stock changes
		// and saveLogInventory after them, or old and new will match.
		if (!fillQuantities(log, part, system, true)) {
			return null;
		}
		log.setPartNumber(part.getPartPk().getPartNumber());
		log.setPartType(part.getPartPk().getPartType());
		log.setPartFrom(isTool(part.getPartFrom()) ? TOOL_ROOM : "INVENTORY");
		log.setLastChangeUser(user == null ? "" : user);
		// Set again at save time, so the saved date is when the movement finished.
		log.setLastChangeDate(new Date());
		log.setReferenceDoc1(refDoc1 == null ? "" : refDoc1);
		return log;
	}

	public static LogInventory getNewInstanceOfLogInventory(BB2Part part, String user, String refDoc1,
			String location, String system) throws DBAccessException {
		LogInventory log = getNewInstanceOfLogInventory(part, user, refDoc1, system);
		if (log != null) {
			// Normalised as the warehouse helpers normalise locations.
			log.setLocation(location == null ? "" : location.trim().toUpperCase());
		}
		return log;
	}

	/**
	 * Completes the log line with the movement (null quantities and costs count as zero) and the
	 * quantities after it, and saves it; a null line is skipped.
	 */
	public static void saveLogInventory(LogInventory log, BigDecimal inQty, BigDecimal outQty, BigDecimal inCost,
			BigDecimal outCost, String refDoc2, String system) throws DBAccessException {
		if (log == null) {
			return;
		}
		log.setInQty(zeroIfNull(inQty));
		log.setOutQty(zeroIfNull(outQty));
		log.setInCost(zeroIfNull(inCost));
		log.setOutCost(zeroIfNull(outCost));
		log.setReferenceDoc2(refDoc2 == null ? "" : refDoc2);
		// The part is rebuilt from the log's own fields to read the quantities after the movement.
		// Its source is the stored TOOL ROOM or INVENTORY text, which isTool still recognises.
		fillQuantities(log, new BB2Part(log.getPartNumber(), log.getPartType(), log.getPartFrom()), system, false);
		log.setLastChangeDate(new Date());
		// Saved in the VO form that PVFactory makes from the log.
		new LogInventoryDao(account(system)).addLogInventory((LogInventoryVO) PVFactory.getInstance().getVO(log));
	}

	/**
	 * Copies the part's on-hand, cost, QA and WIP (and, for the old side, in-transfer) quantities
	 * into the old or new side of the log; false when the part has no inventory record.
	 */
	private static boolean fillQuantities(LogInventory log, BB2Part part, String system, boolean old)
			throws DBAccessException {
		BB2Account account = account(system);
		BigDecimal onhand, cost, std, qa, wip, inTO;
		if (isTool(part.getPartFrom())) {
			ToolInventory po = new ToolDao(account).getToolInventory(part.getPartPk());
			if (po == null) {
				return false;
			}
			onhand = po.getOnhand();
			cost = po.getAverageCost();
			std = po.getStandardCost();
			qa = po.getInQualityCheckingQty();
			wip = po.getWorkInProcessQty();
			inTO = po.getInSTO();
		} else {
			PartInventory po = new PartDao(account).getPartInventory(part.getPartPk());
			if (po == null) {
				return false;
			}
			onhand = po.getOnhand();
			cost = po.getAverageCost();
			std = po.getStandardCost();
			qa = po.getInQualityCheckingQty();
			wip = po.getWorkInProcessQty();
			inTO = po.getInSTO();
		}
		// Standard cost and in-transfer are written only on the old side. The new side leaves them
		// as the old side set them.
		if (old) {
			log.setOldOnhand(zeroIfNull(onhand));
			log.setOldCost(zeroIfNull(cost));
			log.setStdCost(zeroIfNull(std));
			log.setOldQa(zeroIfNull(qa));
			log.setOldWip(zeroIfNull(wip));
			log.setOldInTO(zeroIfNull(inTO));
			// Movements that leave the in-transfer quantity alone keep it; a transfer receipt
			// sets the new value itself.
			log.setNewInTO(zeroIfNull(inTO));
		} else {
			log.setNewOnhand(zeroIfNull(onhand));
			log.setNewCost(zeroIfNull(cost));
			log.setNewQa(zeroIfNull(qa));
			log.setNewWip(zeroIfNull(wip));
		}
		return true;
	}
}
