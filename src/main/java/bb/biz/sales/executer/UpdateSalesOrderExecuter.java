/*
 * Loads a stored sales order by its number, checks the submitted copy against it, and writes the
 * changes back along with part demand, reference documents and any linked AR prepayment. The
 * constructor does nearly all the work: it queues checkers and upper-case filters through append,
 * refuses stale versions and part swaps on already shipped items, re-derives each item's status,
 * quantities and prices, and can start an order-change approval. It also decides the hold flag
 * and, when not on hold, trims the AR prepayment to the new grand total. execute then moves
 * on-demand quantities from the stored items to the new ones, copies the submitted values onto the
 * stored record, rewrites reference documents, saves the order and finally saves the prepayment.
 */
package bb.biz.sales.executer;

import bb.access.dao.AccountARPrepayDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.OrderApprovalDao;
import bb.access.dao.PartDao;
import bb.access.dao.RefDocDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.ArPrepay;
import bb.access.po.ArPrepayItem;
import bb.access.po.PVFactory;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.AddressIdIsCustomerChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.hr.checker.UserNameToTrueNameFilter;
import bb.biz.sales.checker.IncotermExistChecker;
import bb.biz.sales.checker.LegalSalesOrderItemNumberChecker;
import bb.biz.sales.checker.SalesCodeExistChecker;
import bb.biz.sales.checker.SalesOrderItemMoneyFilter;
import bb.biz.sales.checker.SalesOrderItemPKChecker;
import bb.biz.sales.checker.SalesOrderItemStatusChecker;
import bb.biz.sales.checker.SalesOrderMoneyFilter;
import bb.biz.sales.checker.SalesOrderStatusChecker;
import bb.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import bb.biz.wo.checker.OrderApprovalExistChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.OrderApprovalVO;
import bb.common.OrderBoilerplateVO;
import bb.common.PartPK;
import bb.common.PartUnitVO;
import bb.common.PartVO;
import bb.common.RefdocVO;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UpdateSalesOrderExecuter extends Executer {
	private static Logger logger = Logger
			.getLogger(UpdateSalesOrderExecuter.class);

	private SalesOrderVO vo;

	private SalesOrder po;

	private SalesOrderDao dao = null;
	/**
	 * Maps each stored item's primary key to the stored item; filled only when the submitted
	 * status is OPEN and read by the part-change check below.
	 */
	private HashMap map = new HashMap();
	/**
	 * Snapshot of the stored items, taken before execute copies the submitted values over them, so
	 * saveRefdoc1 can delete reference documents of items that were removed.
	 */
	private HashSet<SalesOrderItemVO> oldPoi = new HashSet<SalesOrderItemVO>();

	/**
	 * Prepayment linked through the order's ARP number; stays null when there is none or when the
	 * order ends up on hold, and updateArPrepay then saves nothing.
	 */
	private ArPrepay arpPo = null;

	private AccountARPrepayDao arpDao = null;

	/**
	 * Plain edit path: isApproval is false, so an enabled order-change approval is started instead
	 * of being applied.
	 */
	public UpdateSalesOrderExecuter(SalesOrderVO soVo, BB2Account account)
			throws BizException {
		this(soVo, false, account);
	}

	/**
	 * When isApproval is true the approval step is skipped and the hold flag is cleared, so the
	 * change goes straight through.
	 */
	public UpdateSalesOrderExecuter(SalesOrderVO soVo, boolean isApproval,
			BB2Account account) throws BizException {
		setAccount(account);
		this.dao = new SalesOrderDao(getAccount());
		this.arpDao = new AccountARPrepayDao(getAccount());
		append(new NotNullChecker("SALES_ORDER_VO", soVo))
				.append(new NotNullChecker("CURRENCY", soVo.getCurrency()))
				.append(
						new SalesOrderStatusChecker("SALES_ORDER_STATUS", soVo))
				.append(
						new AddressIdExistChecker("ID", soVo.getCustomerId()))
				.append(
						new AddressIdDeletedChecker("ID", soVo.getCustomerId()))
				.append(
						new AddressIdIsCustomerChecker("ID", soVo
								.getCustomerId()));

		// The credit account is upper-cased and checked only when one is given; an empty value
		// skips both the account check and the company-unit account check below.
		if (BB2Util.isNotEmptyString(soVo.getCreditAccount())) {
			append(
					new ToUpcaseTextFilter(soVo, "ACCOUNT_NUMBER",
							"setCreditAccount", soVo.getCreditAccount()))
					.append(
							new AccountNumberExistChecker("ACCOUNT_NUMBER",
									soVo.getCreditAccount()));
		}

		// A company unit id of "0" is treated like no unit and is not checked.
		if (BB2Util.isNotEmptyString(soVo.getCompanyUnitId())
				&& !soVo.getCompanyUnitId().equalsIgnoreCase("0")) {
			append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID", soVo
					.getCompanyUnitId()));
			if (BB2Util.isNotEmptyString(soVo.getCreditAccount())) {
				append(new CompanyUnitAccountExistChecker(
						"COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(soVo
								.getCompanyUnitId(), soVo.getCreditAccount())));
			}
		}

		if (soVo.getShipToId() != null && !soVo.getShipToId().trim().equals("")) {
			append(new AddressIdExistChecker("SHIP_TO_ID", soVo.getShipToId()))
					.append(
							new AddressIdDeletedChecker("SHIP_TO_ID", soVo
									.getShipToId()));
		}

		if (soVo.getBillToId() != null && !soVo.getBillToId().trim().equals("")) {
			append(new AddressIdExistChecker("BILL_TO_ID", soVo.getBillToId()))
					.append(
							new AddressIdDeletedChecker("BILL_TO_ID", soVo
									.getBillToId()));
		}

		if (soVo.getIncoterm() != null && !soVo.getIncoterm().trim().equals("")) {
			append(new IncotermExistChecker("SO_INCOTERM", soVo.getIncoterm()
					.trim()));
		}

		// Any DAO failure here or in countSalesOrder is raised as a BizException, so a lookup
		// error never reaches the caller as a DBAccessException.
		po = getSObySoNumber(soVo.getSalesOrderNumber());

		try {
			po = this.dao.countSalesOrder(po);
		} catch (DBAccessException e1) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}

		// The stored items are copied into oldPoi before execute overwrites po, so the set keeps
		// the items as they were stored.
		oldPoi.addAll(po.getSalesOrderItems());

		// Optimistic locking: a submitted version that differs from the stored one means the order
		// was saved by someone else since this copy was read, and the update is refused.
		if (po != null
				&& po.getVersion().compareTo(soVo.getVersion()) != 0) {
			throw new BizException("SALES_ORDER",
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
		}

		if (soVo.getSalesCodeId() != null
				&& !soVo.getSalesCodeId().trim().equals("")) {
			append(new SalesCodeExistChecker("SALES_CODE", soVo
					.getSalesCodeId()));
		}
		// The permission checker is given the stored status, not the submitted one, so reopening a
		// closed order is judged by the stored state.
		append(new BizboxUserUpdateClosedOrderChecker("USER_PERMISSION", po
				.getStatus()));
		// an item that has already shipped quantity must keep its part
		if (soVo.getStatus().equalsIgnoreCase("OPEN")
				&& po != null) {
			if (po.getSalesOrderItems() != null
					&& po.getSalesOrderItems().size() > 0) {
				Iterator its = po.getSalesOrderItems().iterator();
				while (its.hasNext()) {
					SalesOrderItem item = (SalesOrderItem) its.next();
					SalesOrderItemPK pk = item.getPk();
					map.put(pk, item);
				}
			}
			Iterator it = soVo.getSalesOrderItems().iterator();
				// The loop ends at once when the stored order has no items; submitted items with
				// no stored match are new and are skipped.
				while(it.hasNext() && !map.isEmpty()){
					SalesOrderItemVO item = (SalesOrderItemVO) it.next();
					SalesOrderItem oldItemVo = (SalesOrderItem) map.get(item
							.getPk());

					if (oldItemVo == null)
						continue;
					BB2Part newPart = new BB2Part(item.getPartNumber()
							.toUpperCase(), item.getPartType().toUpperCase(),
							item.getPartFrom().toUpperCase());
					BB2Part oldPart = new BB2Part(oldItemVo.getPartNumber()
							.toUpperCase(),
							oldItemVo.getPartType().toUpperCase(), oldItemVo
									.getPartFrom().toUpperCase());
					// Part identity is number, type and source compared in upper case. Example:
					// stored part "abc"/"X"/"INVENTORY" with 2 in sipQty and 0 shipped, submitted
					// "ABC"/"Y"/"INVENTORY": the types differ and 2 + 0 is not zero, so the update
					// fails with a "SO.ITEM" label.
					if (!newPart.equals(oldPart)
							&& oldItemVo.getSipQty().add(
									oldItemVo.getQuantityShipped()).compareTo(
									BigDecimal.ZERO) != 0) {
						throw new BizException("SALES_ORDER",
								BIZReason.SALES_ORDER_ALREADY_SHIPPED, item
										.getPk().getSalesOrderNumber()
										+ "."
										+ item.getPk()
												.getSalesOrderItemNumber());
					}
				}
		}
		
		append(
				new UserNameToTrueNameFilter(soVo, "USER_NAME",
						"setLastUser",
						getUserName())).append(
				new ToUpcaseTextFilter(soVo, "ID", "setCustomerId", soVo
						.getCustomerId())).append(
				new ToUpcaseTextFilter(soVo, "SHIP_TO_ID", "setShipToId", soVo
						.getShipToId())).append(
				new ToUpcaseTextFilter(soVo, "BILL_TO_ID", "setBillToId", soVo
						.getBillToId())).append(
				new ToUpcaseTextFilter(soVo, "CUSTOMER_PO", "setCustomerPo",
						soVo.getCustomerPo())).append(
				new ToUpcaseTextFilter(soVo, "CUSTOMER_CONTRACT",
						"setContact", soVo.getContact())).append(
				new ToUpcaseTextFilter(soVo, "CHANGE_ORDER", "setChangeOrder",
						soVo.getChangeOrder())).append(
				new ToUpcaseTextFilter(soVo, "LAST_USER", "setLastUser", soVo
						.getLastUser())).append(
				new ToUpcaseTextFilter(soVo, "SALES_MAN", "setSalesman", soVo
						.getSalesman())).append(
				new ToUpcaseTextFilter(soVo, "REQUESTER", "setRequester", soVo
						.getRequester())).append(
				new ToUpcaseTextFilter(soVo, "PROJECT_NAME", "setProjectName",
						soVo.getProjectName())).append(
				new ToUpcaseTextFilter(soVo, "SHIP_VIA", "setShipVia", soVo
						.getShipVia())).append(
				new ToUpcaseTextFilter(soVo, "INCOTERM", "setIncoterm", soVo
						.getIncoterm())).append(
				new ToUpcaseTextFilter(soVo, "INCOTERM_PLACE_PORT",
						"setIncotermPlacePort", soVo.getIncotermPlacePort()))
				.append(
						new ToUpcaseTextFilter(soVo, "CARRIER", "setCarrier",
								soVo.getCarrier())).append(
						new ToUpcaseTextFilter(soVo, "CARRIER_ACCOUNT",
								"setCarrierAccount", soVo.getCarrierAccount()))
				.append(
						new ToUpcaseTextFilter(soVo, "SO_STATUS", "setStatus",
								soVo.getStatus())).append(
						new ToUpcaseTextFilter(soVo, "REF_SO",
								"setReferenceSalesOrder", soVo
										.getReferenceSalesOrder()));
		//校验货币
		append(new ToUpcaseTextFilter(soVo, "CURRENCY", "setCurrency", soVo
				.getCurrency()));
		try {
			// The comparison ignores case, so a lower-case currency code does not trigger a rate
			// lookup; a new rate is fetched only when the currency really changes, using the order
			// date.
			String oldCurrency = dao.getSalesOrderCurrency(soVo.getSalesOrderNumber().toUpperCase());
			if(!oldCurrency.equalsIgnoreCase(soVo.getCurrency())){
				BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(soVo.getSalesOrderDate(), soVo.getCurrency(), getAccount());
				soVo.setExchange(exchange);
			}
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
		}
		
		// for delete the new attached Boilerplates
		if (soVo.getBoilerplates() != null
				&& soVo.getBoilerplates().size() > 0) {
			Iterator iter = soVo.getBoilerplates().iterator();
			while (iter.hasNext()) {
				OrderBoilerplateVO element = (OrderBoilerplateVO) iter.next();
				// Removal goes through the iterator, so the submitted collection is edited in
				// place and only boilerplates that already have an id are saved.
				if (element.getBpId() == null) {
					iter.remove();
				}
			}
		}
		boolean isAllItemClosed = true;
		boolean hasOpenItem = false;
		boolean hasNotApprovedItem = false;
		boolean isAllItemCancelled = true;

		if (soVo.getSalesOrderItems() == null
				|| soVo.getSalesOrderItems().isEmpty()) {
			isAllItemCancelled = false;
		}

		if (soVo.getSalesOrderItems() != null
				&& soVo.getSalesOrderItems().size() > 0) {
			Iterator iter = soVo.getSalesOrderItems().iterator();
			while (iter.hasNext()) {
				SalesOrderItemVO item = (SalesOrderItemVO) iter.next();
				// Company settings are read from the database on each call, here and again in the
				// approval branch, so the upper-case rule follows the current setting.
				if (getCompanySettingsVO() != null
						&& getCompanySettingsVO().getUpcaseDescription().equals(
								"Y")) {
					append(new ToUpcaseTextFilter(item,
							"SALES_ORDER_ITEM_DESCRIPTION",
							"setSalesItemDescription", item
									.getSalesItemDescription()));
				}
				append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_NUMBER",
								"getPk.setSalesOrderNumber", item.getPk()
										.getSalesOrderNumber())).append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_ITEM_NUMBER",
								"getPk.setSalesOrderItemNumber", item.getPk()
										.getSalesOrderItemNumber())).append(
						new LegalSalesOrderItemNumberChecker(
								"SALES_ORDER_ITEM_NUMBER", item.getPk()
										.getSalesOrderItemNumber())).append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_ITEM_PART_NUMBER", "setPartNumber",
								item.getPartNumber())).append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_ITEM_PART_TYPE", "setPartType",
								item.getPartType())).append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_ITEM_PART_FROM", "setPartFrom",
								item.getPartFrom())).append(
						new ToUpcaseTextFilter(item,
								"SALES_ORDER_ITEM_STATUS", "setStatus", item
										.getStatus())).append(
						new LegalPartNumberChecker(
								"SALES_ORDER_ITEM_PART_NUMBER", item
										.getPartNumber())).append(
						new SalesOrderItemStatusChecker(
								"SALES_ORDER_ITEM_STATUS", item)).append(
						new SalesOrderItemMoneyFilter(item, "ITEM_MONEY_FILTER", soVo
								.getExchange()));
				// The deleted-part check applies only to items sourced from INVENTORY; other
				// sources are not looked up.
				if (item.getPartFrom().equalsIgnoreCase("INVENTORY")) {
					append(new PartDeletedChecker("SALES_ORDER_PART_NUMBER",
							new PartPK(item.getPartNumber(), item
									.getPartType())));
				}
					// MPN and manufacturer are cleared and then re-derived from the item's
					// manufacturer list, so an item with no manufacturers ends with both empty.
					item.setMpn("");
					item.setMfg("");
					item.setDelayDays(
							item.getDelayDays() < 0 ? 0 : item.getDelayDays());
				// Negative delay days are clamped to zero first. Example: delivery on the 10th
				// with delay -3 becomes delay 0, and the arrive date is the 10th.
				item.setArriveDate(BB2Util.getDateAfter(item.getDeliveryDate(),
						item.getDelayDays()));

				if (item.getSalesOrderItemManufacturer() != null
						&& item.getSalesOrderItemManufacturer().size() > 0) {
					Iterator itemMfgs = item.getSalesOrderItemManufacturer()
							.iterator();
					while (itemMfgs.hasNext()) {
						SalesOrderItemManufacturerVO itemMfg = (SalesOrderItemManufacturerVO) itemMfgs
								.next();

						append(
								new ToUpcaseTextFilter(itemMfg,
										"SALES_ORDER_ITEM_MFG_NAME",
										"setManufacturerName", itemMfg
												.getManufacturerName()))
								.append(
										new ToUpcaseTextFilter(
												itemMfg,
												"SALES_ORDER_ITEM_MFG_PART_NO",
												"setManufacturerPartNumber",
												itemMfg
														.getManufacturerPartNumber()))
								.append(
										new NotEmptyStringChecker(
												"SALES_ORDER_ITEM_MFG_NAME",
												itemMfg.getManufacturerName()))
								.append(
										new NotEmptyStringChecker(
												"SALES_ORDER_ITEM_MFG_PART_NO",
												itemMfg.getManufacturerPartNumber()));
							// While either field is empty, both are overwritten by the current
							// entry, so they end as the first entry after which both are
							// non-empty.
							if ("".equals(item.getMpn())
									|| "".equals(item.getMfg())) {
								item.setMpn(itemMfg.getManufacturerPartNumber());
								item.setMfg(itemMfg.getManufacturerName());
							}

					}
				}

				if (item.getDeliveryDate() == null) {
					item.setDeliveryDate(new Date());
				}
				// Reopening a cancelled order to NOT REVIEWED resets each item to NOT REVIEWED
				// before the quantity rules below.
				if ((po.getStatus().trim()).equalsIgnoreCase("CANCELLED")
						&& (soVo.getStatus().trim())
								.equalsIgnoreCase("NOT REVIEWED")) {
					item.setStatus("NOT REVIEWED");
				}
				// Remaining quantity is ordered minus shipped plus sipQty. Example: ordered 10,
				// shipped 4, sip 6 gives 0, so the item becomes CLOSED; NOT REVIEWED and CANCELLED
				// items keep their status.
				if (!item.getStatus().trim().equalsIgnoreCase("NOT REVIEWED")
						&& !item.getStatus().trim().equalsIgnoreCase(
								"CANCELLED")
						&& (item.getQuantityOrdered()
								.subtract(
										item.getQuantityShipped().add(
												item.getSipQty())))
								.compareTo(BigDecimal.ZERO) == 0) {
					item.setStatus("CLOSED");
				}
				// Example: ordered 10, shipped 3, sip 2 leaves 5, so the item becomes OPEN. A
				// negative remainder, such as overshipment, leaves the status unchanged.
				if (!item.getStatus().trim().equalsIgnoreCase("NOT REVIEWED")
						&& !item.getStatus().trim().equalsIgnoreCase(
								"CANCELLED")
						&& (item.getQuantityOrdered()
								.subtract(
										item.getQuantityShipped().add(
												item.getSipQty())))
								.compareTo(BigDecimal.ZERO) > 0) {
					item.setStatus("OPEN");
				}
				// Cancelling the order cancels only items that are NOT REVIEWED or already
				// cancelled; items that became OPEN or CLOSED above keep that status.
				if ((soVo.getStatus().trim()).equalsIgnoreCase("CANCELLED")
						&& ((item.getStatus().trim())
								.equalsIgnoreCase("NOT REVIEWED") || (item
								.getStatus().trim()).equalsIgnoreCase("CANCELLED"))) {
					item.setStatus("CANCELLED");
				}
				if (!item.getStatus().trim().equalsIgnoreCase("CLOSED")) {
					isAllItemClosed = false;
					if (item.getStatus().trim().equals("OPEN")) {
						hasOpenItem = true;
					}
					if (item.getStatus().trim().equals("NOT REVIEWED")) {
						hasNotApprovedItem = true;
					}
				}
				if (!item.getStatus().trim().equalsIgnoreCase("CANCELLED")) {
					isAllItemCancelled = false;
				}
				
				// Converts to the sales unit with the part's unit multiplier. Example: if
				// parseNumber gives nums [12, 1], 24 ordered at 5 becomes sales quantity 2 at
				// price 60, and the line total stays 120; with no matching unit, sales quantity
				// and price stay as they were.
				if(BB2Util.isNotEmptyString(item.getSalesUnit()) && !item.getSalesUnit().equals(item.getUnit())){
					try {
						PartDao partDao = new PartDao(getAccount());
						PartVO part = partDao.getPartByPk(new PartPK(item.getPartNumber(), item.getPartType()));
						if(part!=null){
							String unit = item.getSalesUnit();
							Iterator<PartUnitVO> it = part.getUnits().iterator();
							while(it.hasNext()){
								PartUnitVO unitVO = it.next();
								if(unitVO.getPk().getUnit().equalsIgnoreCase(unit)){
									BigDecimal[] nums = BB2Util.parseNumber(unitVO.getMultiplier());
									item.setSalesQty(item.getQuantityOrdered().multiply(nums[1]).divide(nums[0], 10, BigDecimal.ROUND_HALF_UP));
									item.setSalesPrice(item.getPricePerUnit().multiply(nums[0]).divide(nums[1], 10, BigDecimal.ROUND_HALF_UP));
								}
							}
						}
					} catch (DBAccessException e) {
						e.printStackTrace();
						throw new BizException("SALES_ORDER", BIZReason.FIND_DB_ERROR);
					}
				}else{
					// Without a separate sales unit, the sales quantity and price are the ordered
					// quantity and unit price.
					item.setSalesQty(item.getQuantityOrdered());
					item.setSalesPrice(item.getPricePerUnit());
				}
			}
		}

		append(
				new SalesOrderItemPKChecker("SALES_ORDER_ITEM_PK", soVo)).append(new SalesOrderMoneyFilter(soVo, "MONEY", getAccount()));

		// From here the submitted order is held in vo, and execute and initArPrepay read it.
		vo = soVo;

		// Approval applies only when the stored order is OPEN and the company has order-change
		// approval turned on.
		if ("OPEN".equals(po.getStatus())) {
			if (getCompanySettingsVO().isUseOrderChangeApproval()) {
				if (!isApproval) {
					append(
							new OrderApprovalExistChecker("SALES_ORDER",
									vo.getSalesOrderNumber(), "SalesOrder"));
					// The approval executer runs right away in the constructor, before execute,
					// and receives the submitted values.
					AddSalesOrderApprovalExecuter exec = new AddSalesOrderApprovalExecuter(
							vo, getAccount());
					exec.execute();

					// Until approved, the stored status is kept on the order; only a change to
					// CLOSED is let through.
					if (!(vo.getStatus()).equals("CLOSED")) {
						vo.setStatus(po.getStatus());
					}
					OrderApprovalVO approve = new OrderApprovalVO();
					approve.setOrderNumber(po.getSalesOrderNumber());
					approve.setOrderType("SalesOrder");
					approve.setStatus("WAITING");
					try {
						Collection<OrderApprovalVO> orderList = new OrderApprovalDao(
								getAccount()).findOrderApprovalByVO(approve, 0,
								Integer.MAX_VALUE);
						// The order is put on hold while this sales order has any approval in
						// WAITING state.
						if (orderList != null && orderList.size() > 0) {
							vo.setHold(true);
						} else {
							vo.setHold(false);
						}
					} catch (DBAccessException e) {
						throw new BizException("WORK_ORDER",
								BIZReason.FIND_DB_ERROR);
					}
				} else {
					vo.setHold(false);
				}
			}
		}

		if (vo != null) {
			try {
				// Any exception from the status check is reported as FIND_SALES_ORDER_ERROR,
				// whatever its cause.
				CommonUtil.checkStatus(vo, null, vo
						.getSalesOrderItems(), true);
			} catch (Exception e) {
				e.printStackTrace();
				throw new BizException("SALES_ORDER",
						BIZReason.FIND_SALES_ORDER_ERROR);
			}
		}
		// Orders on hold leave the prepayment untouched, since their totals are not applied yet.
		if(!vo.isHold())
			initArPrepay();
	}
	
	/**
	 * Refuses a grand total below the prepayment already paid (the Gl amount), then records the
	 * new total and trims any excess. Example: prepay 1000, paid 300, new total 800 passes and 200
	 * is subtracted.
	 */
	private void initArPrepay() throws BizException{
    	try {
    		if (BB2Util.isNotEmptyString(vo.getArpNumber())) {
    			arpPo = arpDao
    					.getArPrepayPoByPK(vo.getArpNumber());
			}
    		
        }
        catch (DBAccessException e) {
        	e.printStackTrace();
            throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", 
            BIZReason.FIND_DB_ERROR);
        }
        
        if(arpPo != null){
        	// Example: paid 900 with a new total of 800 throws
        	// SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL, and nothing is changed.
        	if(vo.getGrantTotal().compareTo(arpPo.getArPrepayGl())<0)
        		throw new BizException("SALES_ORDER", 
                		BIZReason.SO_TOTAL_SMALLER_THAN_AR_PREPAY_PAID_TOTAL);
        	arpPo.setSoTotal(vo.getGrantTotal());
        	if(arpPo.getArPrepay().compareTo(vo.getGrantTotal())>0){
        		BigDecimal amount = arpPo.getArPrepay().subtract(vo.getGrantTotal());
    			this.subtractArPrepay(amount);
        	}
        }
    }
    
    /**
     * Takes the amount off the header prepay and due and off the order's own prepay, then off the
     * items' unpaid parts in order. Example: 200 over items with 150 and 100 unpaid takes 150 from
     * the first and 50 from the second, then stops.
     */
    private void subtractArPrepay(BigDecimal amount){
		arpPo.setArPrepay(arpPo.getArPrepay().subtract(amount));
		arpPo.setArPrepayDue(arpPo.getArPrepayDue().subtract(amount));
		vo.setArPrepay( vo.getArPrepay().subtract(amount));
		Iterator<ArPrepayItem> it = arpPo.getArPrepayItem().iterator();
		while(it.hasNext()){
			ArPrepayItem item = it.next();
			// Only the unpaid part of an item, prepay minus paid, can be reduced, so no item drops
			// below what it has already received.
			BigDecimal itemAmount = item.getArpiPrepay().subtract(item.getArpiPrepayGl());
			if(itemAmount.compareTo(amount)>0){
				item.setArpiPrepay(item.getArpiPrepay().subtract(amount));
				item.setArpiPrepayDue(item.getArpiPrepayDue().subtract(amount));
				break;
			}else{
				item.setArpiPrepay(item.getArpiPrepay().subtract(itemAmount));
				item.setArpiPrepayDue(item.getArpiPrepayDue().subtract(itemAmount));
				amount = amount.subtract(itemAmount);
			}
		}
	}
    
    /**
     * Called at the end of execute, after the order is saved; a failure here leaves the order
     * update in place.
     */
    private void updateArPrepay()throws BizException{
    	//更新AR预付留存款
		try{
			if (arpPo != null) {
				arpDao.updateArpByPo(arpPo);
			}
		}
		catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("ACCOUNT_RECEIVABLE_PREPAY", BIZReason.SAVE_TO_DB_ERROR);
		}		
    }
	
	

	/**
	 * Order matters: demand from the stored items is removed before demand from the new items is
	 * added, and the copy onto po must come before countSalesOrder and updateSalesOrder so the
	 * saved record holds the new values.
	 */
	@Override
	public Object execute() throws BizException {
		String result = null;
		try {
			if (po != null && po.getSalesOrderItems() != null
					&& po.getSalesOrderItems().size() > 0) {
				Iterator iter = po.getSalesOrderItems().iterator();
				while (iter.hasNext()) {
					SalesOrderItem soiPo = (SalesOrderItem) iter.next();
					// Items with part number "NA" and items that are not OPEN never carry
					// on-demand quantity, so they are skipped both when removing and when adding.
					if (!soiPo.getPartNumber().trim().equalsIgnoreCase("NA")
							&& (soiPo.getStatus().trim())
									.equalsIgnoreCase("OPEN")) {
						PartPK partPk = new PartPK(soiPo.getPartNumber(), soiPo
								.getPartType());
						BigDecimal onOrder = soiPo.getQuantityOrdered()
								.subtract(
										soiPo.getQuantityShipped().add(
												soiPo.getSipQty()));
						// Remaining quantity is floored at zero so an overshipped item never adds
						// or removes negative demand. Example: ordered 5, shipped 6 gives -1,
						// which counts as 0.
						onOrder = onOrder.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO
								: onOrder; 
						CommonUtil.subtractOnDemandQtyOfPart(partPk, soiPo
								.getPartFrom(), onOrder, this.getSystem());
					}
				}
			}

			if (vo != null && vo.getSalesOrderItems() != null
					&& vo.getSalesOrderItems().size() > 0) {
				Iterator iter = vo.getSalesOrderItems().iterator();
				while (iter.hasNext()) {
					SalesOrderItemVO soiVo = (SalesOrderItemVO) iter.next();
					if (!soiVo.getPartNumber().trim().equalsIgnoreCase("NA")
							&& (soiVo.getStatus().trim())
									.equalsIgnoreCase("OPEN")) {
						PartPK partPk = new PartPK(soiVo.getPartNumber(), soiVo
								.getPartType());
						BigDecimal onOrder = soiVo.getQuantityOrdered()
								.subtract(
										soiVo.getQuantityShipped().add(
												soiVo.getSipQty()));
						onOrder = onOrder.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO
								: onOrder;
						CommonUtil.addOnDemandQtyOfPart(partPk, soiVo
								.getPartFrom(), onOrder, this.getSystem());
					}
				}
			}

			// The snapshot in oldPoi was taken before this copy, so removed items can still be
			// found there by saveRefdoc1.
			PVFactory.getInstance().copyVOToPO(vo, po);

			po = dao.countSalesOrder(po);

			// Reference documents are rewritten before the order itself is saved; a failure in
			// either is raised as SAVE_TO_DB_ERROR.
			saveRefdoc1();

			dao.updateSalesOrder(po);
			
			result = po.getSalesOrderNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
		updateArPrepay();
		return result;
	}

	/**
	 * Lookup failures are raised as FIND_SALES_ORDER_ERROR, so callers only see BizException.
	 */
	private SalesOrder getSObySoNumber(String soNumber) throws BizException {
		try {
			return dao.getSalesOrderPoById(soNumber);
		} catch (DBAccessException e) {
			throw new BizException("SALES_ORDER",
					BIZReason.FIND_SALES_ORDER_ERROR);
		}
	}

	/**
	 * Reads a fresh copy from the database each time it is called; nothing is cached.
	 */
	private CompanyVO getCompanySettingsVO() throws BizException {
		try {
			return new CompanySettingsDao(getAccount()).getCompanySettings();
		} catch (DBAccessException ex) {
			throw new BizException("COMPANY_SETTING",
					BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}

	}

	/**
	 * Deletes every reference document of the stored items first, so items dropped from the order
	 * lose theirs, then replaces each submitted item's documents with its current list.
	 */
	private void saveRefdoc1() throws DBAccessException {
		RefDocDao refDocDao = new RefDocDao(getAccount());
		Iterator it = oldPoi.iterator();
		while (it.hasNext()) {
			SalesOrderItem item = (SalesOrderItem) it.next();
			refDocDao.deleteAllRefdocOne(item.getPk().getSalesOrderNumber(),
					item.getPk().getSalesOrderItemNumber());
		}
		
		// Each submitted item's documents are deleted again before re-adding, which also clears
		// any that belong to items that did not exist before.
		it = vo.getSalesOrderItems().iterator();
		while (it.hasNext()) {
			SalesOrderItemVO item = (SalesOrderItemVO) it.next();
			refDocDao.deleteAllRefdocOne(item.getPk().getSalesOrderNumber(),
					item.getPk().getSalesOrderItemNumber());
			Iterator refIt = item.getRefDocOnes().iterator();
			while (refIt.hasNext()) {
				RefdocVO refdoc = (RefdocVO) refIt.next();
				refDocDao.addRefdoc(refdoc);
			}
		}
	}
}
