/*
 * Turns a purchase worksheet into purchase orders, one order for each vendor, and then saves the
 * orders and the trimmed worksheet. The constructor validates the worksheet and takes each
 * qualifying inventory item. It resolves the item's vendor, builds order items for the item and
 * any monthly repeats, attaches manufacturers and reference documents, and groups everything in
 * poTable by vendor id, removing each converted item from the worksheet. execute must run
 * afterwards. It numbers each grouped order, saves reference docs and boilerplates, persists the
 * order and returns one list summary for each order. It then writes back the worksheet, which now
 * holds only the items that were not converted.
 */
package bb.biz.pur.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.PurchaseWorkSheetDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.CustomerVendorAddressInfo;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsVendorChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.eng.checker.BB2PartExistChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.NaPartNumberChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.pur.checker.IsPurchaseWorkSheetExist;
import bb.biz.pur.checker.NewPurchaseOrderNumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.PartBoilerplateListResult;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderItemManufacturerPK;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.common.PurchaseWorkSheetItemPK;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetPK;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RefdocVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MakePurchaseOrderFromWorkSheetExecuter extends Executer {

	private static Logger logger = Logger.getLogger(MakePurchaseOrderFromWorkSheetExecuter.class);

	private PurchaseOrderDao purDao = null;

	private PurchaseWorkSheetDao dao = null;

	private PartDao partDao = null;

	private AddressDao addrDao = null;

	/**
	 * Maps each vendor id to the PurchaseOrderVO being built for it; it is filled only by the
	 * constructor and read by execute. Hashtable iteration order is unspecified, so the order in
	 * which vendors receive new order numbers is not fixed.
	 */
	private Hashtable poTable = new Hashtable();

	/**
	 * The worksheet as it stands after the constructor loop, minus every item that became an order
	 * item; execute saves this reduced worksheet.
	 */
	private PurchaseWorkSheetVO vo = null;

	/**
	 * Stays "0" unless the worksheet names a real company unit; the value is copied onto every
	 * order built here.
	 */
	private String companyUnitId = "0";

	/**
	 * Starts empty and is set from the worksheet's debit account when a company unit is given;
	 * initPurchaseOrder may fill it once from the accounting settings, after which later vendors
	 * reuse that value.
	 */
	private String accountNumber = "";

	public MakePurchaseOrderFromWorkSheetExecuter(PurchaseWorkSheetVO vo,
			BB2Account account) throws BizException {
		this.setAccount(account);
		this.purDao = new PurchaseOrderDao(this.getAccount());
		this.dao = new PurchaseWorkSheetDao(this.getAccount());
		this.addrDao = new AddressDao(this.getAccount());
		this.partDao = new PartDao(this.getAccount());
		logger.info("##Before checkAndFilter PurchaseWorkSheetVO Items size: "
				+ vo.getPurchaseWorkSheetItem().size());
		// Validation runs first because it uppercases part numbers, part types and write-in vendor
		// ids and fills item keys from the sheet; the grouping loop below depends on those
		// normalized values.
		this.checkAndFilterPurchaseWorkSheetValidity(vo, this.getUserName());
		try {
			logger
					.info("##After checkAndFilter PurchaseWorkSheetVO Items size: "
							+ vo.getPurchaseWorkSheetItem().size());
			// An explicit Iterator is needed so that converted items can be removed from the
			// worksheet collection while it is walked.
			Iterator it = vo.getPurchaseWorkSheetItem().iterator();
			while (it.hasNext()) {
				PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it
						.next();
				logger.info("## filter the not-matched items");
				// Only INVENTORY cart items with a non-empty makePo flag and some vendor (a
				// positive vendId or a non-blank write-in id) are converted; all other items stay
				// on the worksheet untouched.
				if (item != null
						&& item.getPk() != null
						&& item.getPk().getCartType() != null
						&& item.getPk().getCartType().equalsIgnoreCase(
								"INVENTORY")
						&& item.getMakePo() != null
						&& !item.getMakePo().equalsIgnoreCase("")
						&& ((item.getVendId() != null && item.getVendId()
								.intValue() > 0) || (item.getVendIdWritein() != null && !item
								.getVendIdWritein().equalsIgnoreCase("")))) {
					PartPK partPk = new PartPK(item.getPartNumber(), item
							.getPartType());
					// A missing quantity is treated as zero rather than rejected.
					BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO
							: item.getQuantity();
					String vendorId = "";
					PartVendorVO pv = null;
					Date delivery = item.getDelivery();
					// A vendId is a per-part vendor slot, not a vendor id; the real vendor id
					// comes from the part-vendor record. If no record exists, the write-in id is
					// used instead.
					if (item.getVendId() != null) {
						logger
								.info("##fetch PartVendorVO by PurchaseWorkSheetVO.vendId and Part");
						Byte pvIi = item.getVendId();
						PartVendorPK pvPk = new PartVendorPK(item
								.getPartNumber(), item.getPartType(), pvIi);
						PartVendorVO pvVO = this.partDao.getPartVendorByPk(pvPk);
						if (pvVO != null) {
							pv = pvVO;
							vendorId = pvVO.getVendorId();
						}
					}
					if (vendorId.equalsIgnoreCase("")) {
						vendorId = item.getVendIdWritein();
					}
					// When neither source yields a vendor id, the item is skipped before
					// it.remove(), so it stays on the worksheet.
					if (vendorId.equalsIgnoreCase("")) {
						logger
								.info("## the final vendorId of this Item is Null, leap over this item");
						continue;
					}
					this.append(new VendorLockedChecker("VENDOR_ID", vendorId));
					// Items for a vendor that already has an order are appended to that same
					// order. This is how several worksheet lines end up on one purchase order.
					if (this.poTable.containsKey(vendorId)) {
						logger.info("## poTable contain vendorId " + vendorId);
						PurchaseOrderVO purVO = (PurchaseOrderVO) this.poTable
								.get(vendorId);
						if (purVO == null) {
							purVO = this.initPurchaseOrder(vendorId, this
									.getUserName(), delivery);
						}
						if (purVO == null) {
							continue;
						}
						PurchaseOrderItemVO poItem = this
								.initPurchaseOrderItemForPart(purVO, pv,
										partPk, qty);
						if (poItem == null) {
							continue;
						}
						// countAccount is applied before the dates are set; its returned object
						// replaces poItem, so later setters act on the returned item.
						poItem = purDao.countAccount(poItem);
						poItem.setArriveDate(item.getDelivery());
						// The required date is the arrival date moved back by the item's delay
						// days. For example, arrival on the 20th with 5 delay days gives a
						// required date of the 15th.
						poItem.setDateRequired(BB2Util.getDateAfter(poItem
								.getArriveDate(), -poItem.getDelayDays()));
						poItem.setOriginal(poItem.getDateRequired());
						poItem.setPurchaseOrderItemManufacturer(getMfg(item,
								poItem));
						purVO.getPurchaseOrderItem().add(poItem);
						// Monthly repeats: when both monthQty and months are positive, months
						// extra items of monthQty are added. Each arrives i months after the first
						// delivery, so a delivery on Jan 15 with months = 3 adds arrivals on Feb
						// 15, Mar 15 and Apr 15.
						if (item.getMonthQty().compareTo(BigDecimal.ZERO) > 0
								&& item.getMonths().compareTo(new Integer(0)) > 0) {
							int num = item.getMonths();
							for (int i = 1; i <= num; i++) {
								poItem = this.initPurchaseOrderItemForPart(
										purVO, pv, partPk, item.getMonthQty());
								poItem = this.purDao.countAccount(poItem);
								Calendar cal = Calendar.getInstance();
								cal.setTime(item.getDelivery());
								cal.add(Calendar.MONTH, i);
								poItem.setArriveDate(cal.getTime());
								poItem
										.setDateRequired(BB2Util.getDateAfter(
												poItem.getArriveDate(), -poItem
														.getDelayDays()));
								// Each repeat item gets its own manufacturer set built against its
								// own item key.
								poItem
										.setPurchaseOrderItemManufacturer(new HashSet<PurchaseOrderItemManufacturerVO>(
												getMfg(item, poItem)));
								purVO.getPurchaseOrderItem().add(poItem);
							}
						}
						// poItem here is the last item created for this worksheet line, which is
						// the final monthly repeat when repeats exist. Reference documents
						// therefore attach to that item only.
						checkAndAddRefdocToPOItem(item, poItem);
					} else {
						logger.info("## poTable doesn't contain vendorId "
								+ vendorId);
						// The first item for a vendor creates that vendor's order, with its
						// required date taken from this item's delivery.
						PurchaseOrderVO purVO = this.initPurchaseOrder(
								vendorId, this.getUserName(), delivery);

						if (purVO == null) {
							continue;
						}
						PurchaseOrderItemVO poItem = this
								.initPurchaseOrderItemForPart(purVO, pv,
										partPk, qty);
						poItem = purDao.countAccount(poItem);
						poItem.setArriveDate(item.getDelivery());
						poItem.setDateRequired(BB2Util.getDateAfter(poItem
								.getArriveDate(), -poItem.getDelayDays()));
						poItem.setOriginal(poItem.getDateRequired());
						poItem.setPurchaseOrderItemManufacturer(getMfg(item,
								poItem));
						purVO.getPurchaseOrderItem().add(poItem);
						if (item.getMonthQty().compareTo(BigDecimal.ZERO) > 0
								&& item.getMonths().compareTo(new Integer(0)) > 0) {
							int num = item.getMonths();
							for (int i = 1; i <= num; i++) {
								poItem = this.initPurchaseOrderItemForPart(
										purVO, pv, partPk, item.getMonthQty());
								poItem = this.purDao.countAccount(poItem);
								Calendar cal = Calendar.getInstance();
								cal.setTime(item.getDelivery());
								cal.add(Calendar.MONTH, i);
								poItem.setArriveDate(cal.getTime());
								poItem
										.setDateRequired(BB2Util.getDateAfter(
												poItem.getArriveDate(), -poItem
														.getDelayDays()));
								poItem
										.setPurchaseOrderItemManufacturer(new HashSet<PurchaseOrderItemManufacturerVO>(
												getMfg(item, poItem)));
								purVO.getPurchaseOrderItem().add(poItem);
							}

						}
						checkAndAddRefdocToPOItem(item, poItem);
						// The order is registered only after its first item is built, so a failure
						// above leaves poTable without this vendor.
						this.poTable.put(vendorId, purVO);
					}
					// Removes the converted line from the worksheet so that execute's worksheet
					// update no longer carries it.
					it.remove();
				}
			}
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_WORK_SHEET");
		}
		// Keeps the caller's worksheet object, now reduced by the loop, for execute to persist.
		this.vo = vo;
	}

	/**
	 * Turns the item's purchaseRefdoc map into RefdocVO links from the new order item to other
	 * orders, then checks the links. Each key must hold an order number and an item number
	 * separated by a dot, such as "S100.2", and each value's string form must parse as a
	 * BigDecimal quantity.
	 */
	private void checkAndAddRefdocToPOItem(PurchaseWorkSheetItemVO item,
			PurchaseOrderItemVO poItem) throws BizException, DBAccessException {
		Map refdocs = item.getPurchaseRefdoc();
		if (refdocs != null && !refdocs.isEmpty()) {
			Iterator it = refdocs.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				BigDecimal qty = new BigDecimal(refdocs.get(key).toString());
				RefdocVO refdoc = new RefdocVO();
				refdoc.setForderNumber(poItem.getPk().getPurchaseOrderNumber());
				refdoc.setFitemNumber(poItem.getPk().getPurchaseOrderItemNumber());
				// Splits on a literal dot (the regex needs escaping); index 1 is read, so a key
				// without a dot fails here.
				String[] toOrderAndItem = key.split("\\.");
				refdoc.setTorderNumber(toOrderAndItem[0]);
				refdoc.setTitemNumber(toOrderAndItem[1]);
				refdoc.setQty(qty);
				poItem.getRefDocTwoes().add(refdoc);
			}
			// SO check
			if (poItem.getRefDocTwoes() != null
					&& !poItem.getRefDocTwoes().isEmpty()) {
				new SalesOrderDao(this.getAccount());
				Iterator<RefdocVO> rit = poItem.getRefDocTwoes().iterator();
				BigDecimal totalQty = BigDecimal.ZERO;
				while (rit.hasNext()) {
					RefdocVO i = rit.next();
					if (i != null && i.getTorderNumber() != null
							&& !"".equals(i.getTorderNumber().trim())
							&& i.getTitemNumber() != null
							&& !"".equals(i.getTitemNumber().trim())) {
						i.setTorderNumber(i.getTorderNumber().trim()
								.toUpperCase());
						i.setTitemNumber(i.getTitemNumber().trim()
								.toUpperCase());
						// Null or negative link quantities are counted as zero.
						i.setQty((i.getQty() != null && i.getQty().compareTo(
								BigDecimal.ZERO) >= 0) ? i.getQty()
								: BigDecimal.ZERO);
						// Existence and closed-status checks apply only to targets starting with
						// W, P, MP or S, with SH excluded. For example, "S100" is checked but
						// "SH100" is not.
						if (i.getTorderNumber().startsWith("W")
								|| i.getTorderNumber().startsWith("P")
								|| i.getTorderNumber().startsWith("MP")
								|| (i.getTorderNumber().startsWith("S") && !i
										.getTorderNumber().startsWith("SH"))) {
							if (!CommonUtil.isRefDocLinkedToExistOrder(i,
									this.getSystem()))
								throw new BizException("item#" + i.getTitemNumber(),
										BIZReason.LINKED_ITEM_NOT_EXIST);
							if (CommonUtil.isRefDocLinkedToClosedOrder(i,
									this.getSystem()))
								throw new BizException("item#"
										+ poItem.getPk().getPurchaseOrderItemNumber(),
										BIZReason.LINKED_ITEM_STATUS_IS_CLOSED);
						}
						// Only links with non-blank order and item numbers add to the total.
						totalQty = totalQty.add(i.getQty());
					}

				}
				// The linked total may not exceed the worksheet item's quantity. For example, a
				// quantity of 10 with links of 6 and 5 gives 11 and raises LINED_QTY_IS_OVER.
				if (totalQty.compareTo(item.getQuantity()) > 0)
					throw new BizException("item#"
							+ poItem.getPk().getPurchaseOrderItemNumber(),
							BIZReason.LINED_QTY_IS_OVER);
			}
		}

	}

	/**
	 * Persists every reference link of one order item. The from-order and from-item numbers are
	 * rewritten first because the order number is only assigned in execute, after the links were
	 * built.
	 */
	private void saveRefdoc(PurchaseOrderItemVO poItem)
			throws DBAccessException {
		RefDocDao dao = new RefDocDao(this.getAccount());
		Iterator<RefdocVO> it = poItem.getRefDocTwoes().iterator();
		while (it.hasNext()) {
			RefdocVO refdoc = it.next();
			refdoc.setForderNumber(poItem.getPk().getPurchaseOrderNumber());
			refdoc.setFitemNumber(poItem.getPk().getPurchaseOrderItemNumber());
			dao.addRefdoc(refdoc);
		}
	}

	/**
	 * Saves each grouped order in turn and returns a collection of PurchaseOrderListResult
	 * summaries. A DBAccessException on any order stops the run with SAVE_TO_DB_ERROR; orders
	 * saved earlier are not undone here.
	 */
	@Override
	public Object execute() throws BizException {
		// Make purchase order here
		Collection poList = new ArrayList();
		PurchaseOrderVO vo;
		Iterator it = this.poTable.values().iterator();
		logger.info("## MakePurchaseOrder poList size: "
				+ this.poTable.values().size());
		while (it.hasNext()) {
			vo = (PurchaseOrderVO) it.next();
			try {
				// countAccount is called on the whole order here, and its return value is not
				// used.
				this.purDao.countAccount(vo);
				// The filter is given the setter name setPurchaseOrderNumber, and the new number
				// is read back from vo on the next lines.
				this.append(new NewPurchaseOrderNumberFilter(vo,
						"PURCHASEORDER_NUMBER", "setPurchaseOrderNumber", vo
								.getPurchaseOrderNumber()));
				logger.info("## NewPurchaseOrderNumber: " + vo.getPurchaseOrderNumber());
				// Copies the new number down to every item key and manufacturer key so that all
				// child rows carry the same order number.
				reSetPurchaseOrderNumber(vo, vo.getPurchaseOrderNumber());

				// get order boilerplates start
				Iterator<PurchaseOrderItemVO> itemIt = vo.getPurchaseOrderItem()
						.iterator();
				Set<OrderBoilerplateVO> poBps = new HashSet<OrderBoilerplateVO>();
				while (itemIt.hasNext()) {
					PurchaseOrderItemVO poItem = itemIt.next();
					// Sets the number again on each item before its reference links are saved,
					// because saveRefdoc reads it from the item key.
					poItem.getPk().setPurchaseOrderNumber(
							vo.getPurchaseOrderNumber());
					// save the refdoc
					saveRefdoc(poItem);
					Map<String, Object> parameters = new HashMap<String, Object>();
					parameters.put("partNumber", poItem.getPartNumber());
					parameters.put("partType", poItem.getPartType());
					parameters.put("allowLikeMode", false);
					// search part boilerplates by part number and type
					Collection<PartBoilerplateListResult> partBPs = new PurchaseOrderDao(
							this.getAccount())
							.findPartBPListResultByPart(parameters,
									Integer.MIN_VALUE, Integer.MAX_VALUE);
					// Part boilerplates are fetched with the full Integer range as paging bounds,
					// so all rows for the part are considered. isBpIdViable filters against the
					// set collected so far, and getMaxItemIdofPoBps supplies the slot number for
					// each one added.
					for (PartBoilerplateListResult partBP : partBPs) {
						if (!CommonUtil.isBpIdViable(poBps, partBP.getBpId())) {
							continue;
						}
						OrderBoilerplateVO orderBP = new OrderBoilerplateVO();
						orderBP.setBpId(partBP.getBpId());
						orderBP.setBplate(partBP.getPoBoilerplate());
						OrderBoilerplatePK orderBPpk = new OrderBoilerplatePK();
						orderBPpk.setOrderNumber(poItem.getPk()
								.getPurchaseOrderNumber());
						// The slot number is narrowed to a byte, so values above 127 wrap.
						orderBPpk.setIi((byte) (CommonUtil
								.getMaxItemIdofPoBps(poBps)));
						orderBP.setPk(orderBPpk);
						poBps.add(orderBP);
					}
				}
				vo.setBoilerplates(poBps);
				// Company-wide default boilerplates are appended after the part ones. Each takes
				// the next slot from getMaxItemId, which reads the boilerplates already on the
				// order, so the numbering continues from the part boilerplates.
				List<PurchaseOrderBoilerplateVO> list = (List<PurchaseOrderBoilerplateVO>) this.purDao.getAllDefaultBP();
				if (list != null) {
					for (PurchaseOrderBoilerplateVO bpVO : list) {
						OrderBoilerplateVO obpVO = new OrderBoilerplateVO();
						obpVO.setBpId(bpVO.getBoilerplateId());
						obpVO.setBplate(bpVO.getPoBoilerplate());
						obpVO.setPk(new OrderBoilerplatePK(vo
								.getPurchaseOrderNumber(), new Byte(
								(byte) getMaxItemId(vo))));
						vo.getBoilerplates().add(obpVO);
					}
				}
				// get order boilerplates end
				PurchaseOrderVO purVo = this.purDao.addPurchaseOrder(vo);
				// The summary is built from the order the DAO returns after saving.
				PurchaseOrderListResult result = getPurchaseOrderResult(purVo);
				poList.add(result);
			} catch (DBAccessException ex) {
				// The original database exception is not passed into this BizException; only the
				// field name and reason are kept.
				throw new BizException("PURCHASE_ORDER",
						BIZReason.SAVE_TO_DB_ERROR);
			}
		}
		/**********************************
		 * begin update PurchaseWorkSheetVO execute method
		 **********************************/
		try {
			// Runs after all orders are saved, writing back the worksheet without the converted
			// lines.
			this.dao.updatePurchaseWorkSheet(this.vo);
		} catch (DBAccessException ex1) {
			throw new BizException(ex1);
		}
		/**********************************
		 * end update PurchaseWorkSheetVO execute method
		 **********************************/
		return poList;
	}

	/**
	 * Queues checks and filters for the worksheet and each of its items, and fills item keys from
	 * the sheet key. It throws directly on a bad manufacturer list, a mismatched item key, or a
	 * repeated item number. getVendIdWritein, getRfqIdWritein and getMfgIds are compared as
	 * strings, so they must not be null.
	 */
	private void checkAndFilterPurchaseWorkSheetValidity(
			PurchaseWorkSheetVO vo, String userName) throws BizException {

		this.append(new NotNullChecker("PURCHASE_WORK_SHEET", vo)).append(
				new NotNullChecker("PURCHASE_WORK_SHEET_IDENTIFIER", vo
						.getPk())).append(
				new IsPurchaseWorkSheetExist("PURCHASE_WORK_SHEET", vo.getPk()));

		// An empty company unit or "0" skips both company checks, leaving the company unit and
		// account fields at their defaults.
		if (!BB2Util.isNotEmptyString(vo.getCompanyUnitId())
				|| vo.getCompanyUnitId().equalsIgnoreCase("0")) {
			// companyUnitId is not a mandatory field. but "0" is meaningless.
		} else {
			this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", vo
					.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(vo.getDebitAccount())) {
				this.append(new CompanyUnitAccountExistChecker(
						"COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(vo
								.getCompanyUnitId(), vo.getDebitAccount())));
			}
			this.companyUnitId = vo.getCompanyUnitId();
			this.accountNumber = vo.getDebitAccount();
		}
		PurchaseWorkSheetPK pk = vo.getPk();
		// Collects item numbers seen so far to detect duplicates within this worksheet.
		HashSet set = new HashSet();
		Iterator it = vo.getPurchaseWorkSheetItem().iterator();
		while (it.hasNext()) {
			PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
			this
					.append(new NotNullChecker("PURCHASE_WORK_SHEET_ITEM", item))
					.append(
							new NotNullChecker(
									"PURCHASE_WORK_SHEET_ITEM_IDENTIFIER", item
											.getPk())).append(
							new ToUpcaseTextFilter(item, "PART_NUMBER",
									"setPartNumber", item.getPartNumber()))
					.append(
							new LegalPartNumberChecker("PART_NUMBER", item
									.getPartNumber()))
					.append(
							new NaPartNumberChecker("PART_NUMBER", item
									.getPartNumber())).append(
							new PartTypeNullEmptyFilter(item, "PART_TYPE",
									"setPartType", item.getPartType()))
					.append(
							new ToUpcaseTextFilter(item, "PART_TYPE",
									"setPartType", item.getPartType()))
					.append(
							new PartTypeExistChecker("PART_TYPE", item
									.getPartType()))
					.append(
							new BB2PartExistChecker("PART", new BB2Part(item
									.getPartNumber(), item.getPartType(), item
									.getPk().getCartType())));

			if (!item.getVendIdWritein().equalsIgnoreCase("")) {
				this.append(new ToUpcaseTextFilter(item, "INPUT_VENDOR_ID",
						"setVendIdWritein", item.getVendIdWritein())).append(
						new AddressIdIsVendorChecker("INPUT_VENDOR_ID", item
								.getVendIdWritein()));
			}
			if (!item.getRfqIdWritein().equalsIgnoreCase("")) {
				this.append(new ToUpcaseTextFilter(item, "INPUT_RFQ_ID",
						"setRfqIdWritein", item.getRfqIdWritein())).append(
						new AddressIdExistChecker("INPUT_RFQ_ID", item
								.getRfqIdWritein()));
			}

			// The manufacturer list may contain only digits and commas, such as "1,3". Empty
			// pieces like those in "1,,3" pass and are skipped later in getMfg.
			if (!item.getMfgIds().equalsIgnoreCase("")
					&& !item.getMfgIds().matches("[0-9,]*")) {
				logger.info("## Manufactuers group checker "
						+ item.getMfgIds()
						+ " not right format, should be ii1,ii2,...,iin");
				throw new BizException("PURCHASE_WORK_SHEET_ITEM",
						BIZReason.NOT_RIGHT_MANUFACTURERS_GROUP_FORMAT);
			}
			// A blank employee id or cart type on an item is filled from the sheet; the worksheet
			// number is always overwritten with the sheet's.
			PurchaseWorkSheetItemPK itemPk = item.getPk();
			// when the item's value is empty, use the sheet's value.
			if (itemPk.getEmployeeId().equalsIgnoreCase("")) {
				itemPk.setEmployeeId(pk.getEmployeeId());
			}
			if (itemPk.getCartType().equalsIgnoreCase("")) {
				itemPk.setCartType(pk.getCartType());
			}
			itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
			// After the defaults are applied, any item whose employee id or cart type still
			// differs from the sheet (case-insensitive) is rejected.
			if (!itemPk.getEmployeeId().equalsIgnoreCase(pk.getEmployeeId())
					|| !itemPk.getCartType().equalsIgnoreCase(pk.getCartType())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM",
						BIZReason.NOT_RIGHT_PURCHASE_WORK_SHEET_ITEM);
			}
			// Item numbers must be unique within one worksheet; the first repeat raises
			// DUPLICATE_KEY_ITEM.
			if (set.contains(itemPk.getItemNumber())) {
				throw new BizException("PURCHASE_WORK_SHEET_ITEM",
						BIZReason.DUPLICATE_KEY_ITEM);
			} else {
				set.add(itemPk.getItemNumber());
			}
			// The user name is checked and mapped to the item's last-change user once for every
			// item.
			this
					.append(new NotEmptyStringChecker("USER_NAME", userName))
					.append(
							new UserNameToTrueNameFilter(item, "USER_NAME",
									"setLastChangeUser", userName));
			item.setLastChangeDate(new Date()); // set Date
		}
	}

	/**
	 * Builds the header of a new order for one vendor, or throws if the vendor address or the
	 * company settings are missing. Buyer, last-change user, requester and contact all start as
	 * the user name and are then passed through the name filters.
	 */
	private PurchaseOrderVO initPurchaseOrder(String vendorId, String userName,
			Date delivery) throws BizException {

		this.append(
				new AddressIdIsVendorChecker("VENDOR_ID", vendorId)).append(
				new NotEmptyStringChecker("USER_NAME", userName));

		PurchaseOrderVO purchaseOrder = null;
		try {
			// A fresh AddressDao is used for the vendor lookup; a null result raises
			// ADDRESS_ID_DOES_NOT_EXIST with the vendor id.
			CustomerVendorAddressInfo vendor = new AddressDao(this.getAccount())
					.getCustomerVendorInfoPoById(vendorId);
			if (vendor == null) {
				throw new BizException("VENDOR",
						BIZReason.ADDRESS_ID_DOES_NOT_EXIST, vendorId);
			}
			// Company settings are mandatory because they supply the bill-to and ship-to ids;
			// accounting settings may be absent.
			CompanySettingsDao companyDao = new CompanySettingsDao(this
					.getAccount());
			AccountingSettingsVO account = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY_SETTING",
						BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			purchaseOrder = new PurchaseOrderVO();
			purchaseOrder = this.purDao
					.setVendorInfo(purchaseOrder, vendorId);
			// The accounting settings' PO debit account is used only when no account was taken
			// from the worksheet. Because it is stored in the field, every later order reuses it.
			if (account != null && !BB2Util.isNotEmptyString(this.accountNumber)) {
				this.accountNumber = account.getPoDebitAccount();
			}
			purchaseOrder.setCompanyUnitId(this.companyUnitId);
			purchaseOrder.setDebitAccount(this.accountNumber);
			purchaseOrder.setBillToId(company.getBillToId());
			purchaseOrder.setShipToId(company.getShipToId());
			purchaseOrder.setBuyer(userName);
			purchaseOrder.setLastChangeUser(userName);
			purchaseOrder.setRequester(userName);
			purchaseOrder.setContact(userName);
			// New orders always start as "NOT APPROVED".
			purchaseOrder.setStatus("NOT APPROVED");
			// The order's required date is the delivery date of the first worksheet item grouped
			// under this vendor.
			purchaseOrder.setDateRequired(delivery);
			// Set Buyer, LastChangeUser, Requester and Contact by real name.
			this
					.append(
							new UserNameToTrueNameFilter(purchaseOrder,
									"USER_NAME", "setBuyer", purchaseOrder
											.getBuyer()))
					.append(
							new UserNameToTrueNameFilter(purchaseOrder,
									"USER_NAME", "setLastChangeUser",
									purchaseOrder.getLastChangeUser()))
					.append(
							new UserNameToTrueNameFilter(purchaseOrder,
									"USER_NAME", "setRequester", purchaseOrder
											.getRequester()))
					.append(
							new UserNameToTrueNameFilter(purchaseOrder,
									"USER_NAME", "setContact", purchaseOrder
											.getContact()));
			return purchaseOrder;
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PURCHASE_ORDER");
		}

	}

	private PurchaseOrderItemVO initPurchaseOrderItemForPart(
			PurchaseOrderVO vo, PartVendorVO pv, PartPK partPk, BigDecimal qty)
			throws DBAccessException, BizException {

		// Delegates to the order DAO, passing an empty string as the second argument; the
		// part-vendor record given here is not forwarded.
		PurchaseOrderItemVO item = this.purDao.initPurchaseOrderItemForPart(vo,
				"", partPk, qty);

		return item;
	}

	/**
	 * Propagates a new order number to the order, its items and their manufacturer rows. It does
	 * nothing when vo is null or the number is empty, and skips items or manufacturers that have
	 * no key.
	 */
	private void reSetPurchaseOrderNumber(PurchaseOrderVO vo,
			String purchaseOrderNumber) {
		if (vo == null || purchaseOrderNumber.equalsIgnoreCase("")) {
			return;
		}
		vo.setPurchaseOrderNumber(purchaseOrderNumber);
		Iterator it = vo.getPurchaseOrderItem().iterator();
		while (it.hasNext()) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			if (item != null && item.getPk() != null) {
				item.getPk().setPurchaseOrderNumber(purchaseOrderNumber);
				Iterator ite = item.getPurchaseOrderItemManufacturer()
						.iterator();
				while (ite.hasNext()) {
					PurchaseOrderItemManufacturerVO manuf = (PurchaseOrderItemManufacturerVO) ite
							.next();
					if (manuf != null && manuf.getPk() != null) {
						manuf.getPk().setPurchaseOrderNumber(
								purchaseOrderNumber);
					}
				}
			}
		}
	}

	/**
	 * Builds the list summary for a saved order, with the vendor name looked up by vendor id; it
	 * returns null for a null order.
	 */
	private PurchaseOrderListResult getPurchaseOrderResult(
			PurchaseOrderVO purVo) throws DBAccessException {
		if (purVo == null) {
			return null;
		}
		PurchaseOrderListResult result = new PurchaseOrderListResult();
		result.setBuyerName(purVo.getBuyer());
		result.setComments(purVo.getPurchaseOrderComments());
		result.setPoDate(purVo.getPoDate());
		result.setPoNumber(purVo.getPurchaseOrderNumber());
		result.setPoStatus(purVo.getStatus());
		result.setVendorId(purVo.getVendorId());
		String vendorName = this.addrDao
				.getCustomerVendorNameById(purVo.getVendorId());
		result.setVendorName(vendorName);
		result.setProject(purVo.getProjectName());
		return result;
	}

	/**
	 * Turns the item's comma-separated manufacturer slots into manufacturer rows for one order
	 * item. Ids with no matching part-manufacturer record are dropped without error.
	 */
	private HashSet getMfg(PurchaseWorkSheetItemVO item,
			PurchaseOrderItemVO poItem) throws DBAccessException {
		HashSet mfgSet = new HashSet();
		// Split on commas; an empty string yields one empty piece, which the blank check below
		// skips, so no manufacturers are returned.
		String[] mfg_iis = item.getMfgIds().split(",");

		for (int i = 0; i < mfg_iis.length; i++) {
			String mfgIi = mfg_iis[i];
			if (mfgIi.trim().equalsIgnoreCase("")) {
				continue;
			}

			// The piece is parsed as a Short without trimming.
			PartManufacturerPK pmPk = new PartManufacturerPK(item
					.getPartNumber(), item.getPartType(), new Short(mfgIi));
			PartManufacturerVO pmVO = this.partDao
					.getPartManufacturerByPk(pmPk);
			if (pmVO != null) {
				PurchaseOrderItemManufacturerVO manufVO = new PurchaseOrderItemManufacturerVO();
				PurchaseOrderItemManufacturerPK manufPk = new PurchaseOrderItemManufacturerPK();
				manufPk.setPurchaseOrderNumber(poItem.getPk()
						.getPurchaseOrderNumber());
				manufPk.setPurchaseOrderItemNumber(poItem.getPk()
						.getPurchaseOrderItemNumber());
				// The row number is the piece's position in the list, not a running count. For
				// example, "2,,5" gives item numbers 1 and 3.
				manufPk.setItemNumber((short) (i + 1));
				manufVO.setPk(manufPk);
				manufVO.setManufacturerName(pmVO.getManufacturerName());
				manufVO.setManufacturerPartNumber(pmVO
						.getManufacturerPartNumber());
				mfgSet.add(manufVO);
			}
		}

		return mfgSet;
	}

	/**
	 * Returns one more than the highest boilerplate slot already on the order; an order with no
	 * boilerplates gives 1.
	 */
	private int getMaxItemId(PurchaseOrderVO vo) {
		int result = 0;
		Iterator it = vo.getBoilerplates().iterator();
		OrderBoilerplateVO itemVo;
		while (it.hasNext()) {
			itemVo = (OrderBoilerplateVO) it.next();
			result = itemVo.getPk().getIi().intValue() > result ? itemVo.getPk()
					.getIi().intValue()
					: result;
		}
		return result + 1;
	}

}
