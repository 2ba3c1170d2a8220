/*
 * Validates and applies an edit to a stored order, with subclasses supplying how the stored record
 * is loaded, named, typed and saved. The constructor registers checkers and filters through
 * append, loads the stored PO, compares change counters, derives the header status from item
 * statuses and works out which items were removed; any exception raised there reaches the caller
 * as a BizException. execute then takes each stored item's quantities back out of the on-demand or
 * on-order totals, puts each edited item's quantities in, copies the VO onto the PO and saves it.
 * The orderForShip flag picks the on-demand path or the inventory on-order path in both item
 * handlers, and protected hooks let subclasses add deletion rules, approval, account counting and
 * per-deleted-item work.
 */
package bb.biz.wo.executer;

import bb.access.dao.BB2CommonDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.DefaultLanguageFilter;
import bb.biz.common.DefaultPartFromFilter;
import bb.biz.common.NotEmptyStringFilter;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.company.checker.CompanyUnitIdExistChecker;
import bb.biz.company.executer.CompanyUnitAccountExistChecker;
import bb.biz.eng.checker.LegalPartNumberChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartFromExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.biz.eng.checker.PartTypeNullEmptyFilter;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.biz.man.tool.checker.ToolInactiveChecker;
import bb.biz.sec.checker.BizboxUserUpdateClosedOrderChecker;
import bb.biz.war.executer.AddRawPartInventoryExecuter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderVO;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.VO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 修改建立WO、IMO、RO、MO
 * 
 * 
 */
public abstract class UpdateOrderExecuter extends Executer {

	/**
	 * The edited order as passed in; the filters registered in checkOrderVO and checkOrderItem are
	 * given this object and its setter names, and its order number is what execute returns.
	 */
	protected VO orderVO = null;
	/**
	 * The stored order returned by getOrderPO; execute overwrites it from orderVO through
	 * copyVOToPO and hands it to updateOrderPO.
	 */
	protected PO orderPO = null;
	/**
	 * 数据库中订单原来的状态
	 */
	private String oldStatus = null;
	/**
	 * VO对象包装类，可以进入方法调用VO对象的方法
	 */
	private OrderWrapper orderVOWraper = null;
	/**
	 * 从数据库查出的PO对象包装类
	 */
	private OrderWrapper orderPOWraper = null;
	/**
	 * 被删除的订单项
	 */
	protected Set<VO> deletedItems = new HashSet<VO>();
	
	/**
	 * Inventory dao,用于更改Inventory表
	 */
	private WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(
			getAccount());
	
	
	/**
	 * 判断订单用于出货还是用于入货
	 */
	private boolean orderForShip=false;

	/**
	 * 构造方法
	 * 
	 * @param orderVO
	 * @param isApproval
	 * @param account
	 * @throws BizException
	 */
	public UpdateOrderExecuter(VO orderVO, boolean orderForShip,boolean isApproval, BB2Account account)
			throws BizException {
		// Field initializers, including inventoryDao, which calls getAccount(), run right after
		// this call and before the body below.
		super(account);
		//判断电子运单用于出货还是用于入货
		this.orderForShip = orderForShip;
		
		//订单VO
		this.orderVO = orderVO;
		
		//订单VO对象包装类
		orderVOWraper = new OrderWrapper(orderVO);

		// Only disassemble work orders carry a debit account, and it is checked only when it is
		// non-empty.
		if (orderVO instanceof DisassembleWorkOrderVO) {
			String accountNumber = ((DisassembleWorkOrderVO) orderVO)
					.getDebitAccount();
			if (BB2Util.isNotEmptyString(accountNumber))
				this.append(new AccountNumberExistChecker("ACCOUNT_NUMBER",
						accountNumber));
		}

		// The order of steps matters: checkOrderVO reads orderVOWraper, and the change-count and
		// closed-order checks read orderPOWraper, so the PO must be loaded first;
		// checkLastChangeTimes throws at once when the stored counter differs from the one sent,
		// e.g. stored 5 against sent 4.
		try {
			//检查订单信息是否合法
			this.checkOrderVO();
			//设置地址信息
			this.setAddressInfo();
			//传过来的VO对象被转为PO对象
			orderPO = this.getOrderPO(orderVO);

			//更改过的PO对象包装类
			orderPOWraper = new OrderWrapper(orderPO);
			
			//检查最后修改信息
			this.checkLastChangeTimes();
			//检查是否能修改已经关闭的订单
			this.checkUpdateClosedOrderPermission();

			// Runs after checkUpdateClosedOrderPermission has read oldStatus from the PO, so the
			// permission check sees the stored status while only the VO status is recomputed.
			this.resetOrderStatus();

			// 检查item的完整性
			this.checkOrderItems();

			// 检查哪些item被删除:不能删除系统生成的（系统生成的目前有MO DELIVER TO it 和 HOLD for ITEM status==
			// HOLD）
			this.checkDeletedItems();

			// Empty hook by default; subclasses use the flag passed to the constructor.
			this.addOrderApproval(isApproval);

			//被删除的订单项集合
			deletedItems = ServerOrderUtil.getDeletedItems(orderVOWraper
					.getItems(), orderPOWraper.getItems());

			//设置该订单的最后修改信息
			orderVOWraper.setLastChangeUser(getLegalName());
			// The user and date are set on the VO; they reach the PO only when execute copies the
			// VO across.
			orderVOWraper.setLastChangeDate(new Date());

		} catch (Exception dae) {
			// This also catches BizException from the checks above and wraps it in a new
			// BizException.
			throw new BizException(dae);
		}
	}

	/**
	 * 执行方法，检查完毕无错误后执行
	 * 
	 */
	public Object execute() throws BizException {
		// The steps net out each item's change: an old item ordered 10 with 4 shipped takes 6 from
		// on-demand, and the same item edited to 12 adds 8, a net rise of 2.
		try {
			//如果VO为null
			if (orderVO == null)
				return null;
			// The base dealWithDeletedItem does nothing, so removed items only affect totals
			// through a subclass.
			for (VO item : deletedItems) {
				//删除订单项
				dealWithDeletedItem(item);
			}

			// Every item of the stored order passes through dealWithOldItem, whether or not it is
			// still in the edited order.
			for (Object item : orderPOWraper.getItems()) {
				PO poItem = (PO) item;

				// 处理未被删除的old item
				dealWithOldItem(poItem);

			}
			for (Object item : orderVOWraper.getItems()) {
				VO voItem = (VO) item;

				// 处理新的item
				dealWithNewItem(voItem);
			}

			// Runs after both item loops, so dealWithOldItem has already read the stored
			// quantities and statuses when the edited values are copied in.
			PVFactory.getInstance().copyVOToPO(this.orderVO, this.orderPO);

			// Saving is left to the subclass.
			this.updateOrderPO(orderPO);

			// The returned value is the order number of the edited order.
			return this.orderVOWraper.getOrderNumber();

		} catch (DBAccessException e) {
			// Only DBAccessException is caught here; a BizException from the item handlers reaches
			// the caller unchanged.
			e.printStackTrace();
			throw new BizException(e);
		}
	}

	/**
	 * 删除被删除的项
	 * 
	 * @param item
	 * @throws BizException
	 */
	protected void dealWithDeletedItem(VO item) throws BizException {

		// 对删除的item的处理（不一定）
		// 已经被修改的order item在下面这个方法里面处理
	}

	/**
	 * 处理老的Order Item
	 * 
	 * @param poItem
	 *            PO对象
	 * @throws BizException
	 */
	protected void dealWithOldItem(PO poItem) throws BizException {
		// Makes sure the part has an inventory record, then takes this stored item's earlier
		// contribution out of the totals.
		try {
			//对象订单项包装类
			OrderItemWrapper itemWrapper = new OrderItemWrapper(poItem);
			
			//对象零件号
			String partNumber = itemWrapper.getPartNumber();
			
			//零件类型
			String partType = itemWrapper.getPartType();

			//零件来源
			String partFrom = itemWrapper.getPartFrom();
			
			//新增一个零件对象
			BB2Part part = new BB2Part(partNumber,partType,	partFrom);
			
			//如果原始零件没有库存记录，则新增一条零件库存
			new AddRawPartInventoryExecuter(part, this.getAccount()).execute();

			//订单数
			BigDecimal qtyOrder = itemWrapper.getOrderQty();
			
			//如果用于出货
			if (orderForShip) {
				// Part number NA and items whose status is not OPEN leave on-demand alone;
				// remaining demand is clamped at zero, so 5 ordered with 7 shipped subtracts 0.
				if ((!partNumber.trim().equalsIgnoreCase("NA"))
						&& itemWrapper.getStatus().trim().equalsIgnoreCase(
								"OPEN")) {
					//获得已出货数
					BigDecimal qtyShip = itemWrapper.getOrderShipQty();
					//设置按需数量
					BigDecimal ondemand = qtyOrder.subtract(qtyShip);
					//更新按需数量
					ondemand = ondemand.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO
							: ondemand;
					//对对应零件减去该订单的按需数量
					CommonUtil.subtractOnDemandQtyOfPart(new PartPK(partNumber,
							partType), partFrom, ondemand, this.getSystem());
				}

			}
			else {
			//如果用于入货，并且状态为"OPEN"
				if ("OPEN".equals(orderPOWraper.getStatus())) {
					// On this receiving path the test is the stored order's header status, while
					// dealWithNewItem tests the item's own status; 10 ordered with 3 received
					// subtracts 7 from the on-order count.
					BigDecimal qtyRec = itemWrapper.getOrderReceivedQty();
					BigDecimal onOrder = qtyOrder.subtract(qtyRec);
					// INVENTORY updates the part's on-order count and TOOL ROOM the tool's; any
					// other source changes nothing.
					if (part.getPartFrom().equalsIgnoreCase("INVENTORY")) {
						inventoryDao.subtractPartOnOder(part.getPartPk(),
								onOrder);
					} else if (part.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
						inventoryDao.subtractToolOnOder(part.getPartPk(),
								onOrder);
					}
				}
			}
		} catch (BizException be) {
			// A BizException is rethrown as it is, and a DAO failure is wrapped.
			throw (be);
		} catch (DBAccessException dae) {
			throw new BizException(dae);
		}
	}

	/**
	 * 处理新的Order Item
	 * 
	 * @param voItem
	 *            VO对象
	 * @throws BizException
	 */
	protected void dealWithNewItem(VO voItem) throws BizException {

		try {
			// 订单项包装类
			OrderItemWrapper itemWrapper = new OrderItemWrapper(voItem);

			// Part data is read from the edited item, which the filters registered earlier may
			// have changed.
			BB2Part part = new BB2Part(itemWrapper.getPartNumber(), itemWrapper.getPartType(), itemWrapper.getPartFrom());
			
			//订单数
			BigDecimal qtyOrder = itemWrapper.getOrderQty();
			
			//如果原始零件没有库存记录，则新增一条零件库存
			new AddRawPartInventoryExecuter(part, this
					.getAccount()).execute();

			//如果是用于出货
			if (orderForShip) {
				//如果零件编号不是"NA"
				if ((!part.getPartNumber().trim().equalsIgnoreCase("NA"))
						&& itemWrapper.getStatus().trim().equalsIgnoreCase(
								"OPEN")) {
					//获得已出货数
					BigDecimal qtyShip = itemWrapper.getOrderShipQty();
					// Mirrors dealWithOldItem with addition: 8 ordered with 3 shipped adds 5, and
					// a negative remainder adds 0.
					BigDecimal ondemand = qtyOrder.subtract(qtyShip);
					ondemand = ondemand.compareTo(BigDecimal.ZERO) <= 0 ? BigDecimal.ZERO
							: ondemand;
					
					// Uses the part's source as given, so the change lands on the same part key
					// and source that dealWithOldItem subtracts from.
					CommonUtil.addOnDemandQtyOfPart(new PartPK(part
							.getPartNumber(), part.getPartType()), part
							.getPartFrom(), ondemand, this.getSystem());
				}

			} 
			else {
				//如果是用于入货，并且订单项状态为OPEN
				if (itemWrapper.getStatus().equalsIgnoreCase("OPEN")) {
					// The quantity is negated so that the subtract call raises the count: 10
					// ordered with 4 received calls subtract with -6, lifting on-order by 6.
					BigDecimal qtyRec = itemWrapper.getOrderReceivedQty();
					BigDecimal onOrder = qtyOrder.subtract(qtyRec);
					// 这里只需加,需要考虑收货，出货，需要加额外的一些逻辑
					if (itemWrapper.getPartFrom().equalsIgnoreCase("INVENTORY"))
						inventoryDao.subtractPartOnOder(part.getPartPk(),
								onOrder.negate());
					else if (itemWrapper.getPartFrom().equalsIgnoreCase(
							"TOOL ROOM"))
						inventoryDao.subtractToolOnOder(part.getPartPk(),
								onOrder.negate());
				}					
			}
		}catch(DBAccessException dae){
			throw new BizException(dae);
		}
	}

	/**
	 * 检查订单信息是否合法
	 * 
	 * @throws BizException
	 */
	private void checkOrderVO() throws BizException {
		// Checkers and filters are only registered here; each filter names a field label, a setter
		// name and the value read now.
		this.append(new NotNullChecker(this.getOrderDisplayName(), this.orderVO));
		this.append(new NotNullChecker("CURRENCY", this.orderVOWraper
				.getCurrency()));
		try {

			// 获得账户字段名称
			String accountFieldName = orderVOWraper.getAccountField();
			// 获得单位ID字段名称
			String companyUnitIDField = orderVOWraper.getCompanyUnitIDField();
			
			// The field names come from the wrapper, so the same code reads the account and
			// company unit from order classes whose properties are named differently.
			String account = (String) BB2Util.getObjectBeanValue(orderVO,
					accountFieldName);
			String companyUnit = (String) BB2Util.getObjectBeanValue(orderVO,
					companyUnitIDField);

			// An empty account skips both the uppercase filter and the existence check.
			if (BB2Util.isNotEmptyString(account)) {
				// 转成大写
				this
						.append(
								new ToUpcaseTextFilter(orderVO,
										"ACCOUNT_NUMBER", "set"
												+ accountFieldName, account))
						.append(
								new AccountNumberExistChecker("ACCOUNT_NUMBER",
										account));
			}
			// A company unit of "0" counts as absent; the unit/account pair is checked only when
			// both values are present.
			if (BB2Util.isNotEmptyString(companyUnit)
					&& !companyUnit.equalsIgnoreCase("0")) {
				this.append(new CompanyUnitIdExistChecker("COMPANY_UNIT_ID",
						companyUnit));					
				if (BB2Util.isNotEmptyString(account)) {
					this.append(new CompanyUnitAccountExistChecker(
							"COMPANY_UNIT_ACCOUNT", new CompanyUnitAccountPK(
									companyUnit, account)));
				}
			}

			// 转成大写
			this.append(new ToUpcaseTextFilter(this.orderVO, "VENDOR_ID",
					"setVendorId", this.orderVOWraper.getVendorId()));


			//检查合法性
			this.append(new AddressIdExistChecker("VENDOR_ID", this.orderVOWraper
							.getVendorId()));
			// Vendor checks are always registered, while ship-to and bill-to checks below are
			// added only for non-empty ids.
			this.append(new AddressIdDeletedChecker("VENDOR_ID",this.orderVOWraper
							.getVendorId()));

			// 当收货地址不为空时
			if (this.orderVOWraper.getShipToId() != null
					&& !this.orderVOWraper.getShipToId().equalsIgnoreCase(""))
				// 转成大写
				{
				// Uppercase, existence and deleted checks are registered for the ship-to id alike.
				this.append(new ToUpcaseTextFilter(this.orderVO,
								"SHIP_TO_ID", "setShipToId", this.orderVOWraper
										.getShipToId()));
				this.append(new AddressIdExistChecker("SHIP_TO_ID",
										this.orderVOWraper.getShipToId()));
				this.append(new AddressIdDeletedChecker("SHIP_TO_ID",
										this.orderVOWraper.getShipToId()));
			}
			// 当收款地址不为空时
			if (this.orderVOWraper.getBillToId() != null
					&& !this.orderVOWraper.getBillToId().equalsIgnoreCase("")) {
				// 转成大写
				this.append(new ToUpcaseTextFilter(this.orderVO, "BILL_TO_ID",
						"setBillToId", this.orderVOWraper.getBillToId()));
				// Bill-to id gets the same existence and deleted checks as the vendor.
				this.append(new AddressIdExistChecker("BILL_TO_ID", this.orderVOWraper
								.getBillToId()));
				this.append(new AddressIdDeletedChecker("BILL_TO_ID",this.orderVOWraper
								.getBillToId()));
			}
			// This sees the status as sent, since resetOrderStatus has not run yet; for NOT
			// APPROVED orders the approver is given an empty default.
			if (this.orderVOWraper.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				//设置为默认值
				this
						.append(new NotEmptyStringFilter(this.orderVO,
								"APPROVED_BY", "setApprovedBy",
								this.orderVOWraper.getApprovedBy(), ""));
			}

			//设置为默认语言
			this.append(new DefaultLanguageFilter(this.orderVO, "LANGUAGE",
					"setLanguage", this.orderVOWraper.getLanguage()));

		} catch (Exception e) {
			// Any failure while reading field values is wrapped in a BizException.
			throw new BizException(e);
		}
	}

	/**
	 * 查看是否有权限修改已经关闭的订单
	 * 
	 * @throws BizException
	 */
	private void checkUpdateClosedOrderPermission() throws BizException {
		//order Status
		oldStatus = this.orderPOWraper.getStatus();
		// With no stored status, the closed-order permission check is not registered.
		if (oldStatus == null)
			return;

		// The checker receives the stored status, not the status recomputed for the edit.
		this.append(new BizboxUserUpdateClosedOrderChecker("USER_PERMISSION", oldStatus));
	}

	/**
	 * 检查最后一次修改的日期
	 * 
	 * @throws BizException
	 */
	private void checkLastChangeTimes() throws BizException {
		//从数据库查出的PO对象包装类的最后一次修改
		int poChangeTimes = this.orderPOWraper.getLastChangeTimes();
		//如果最后一次修改出现问题
		if (poChangeTimes != this.orderVOWraper.getLastChangeTimes()
				.intValue())
			throw new BizException(getOrderDisplayName(),
					BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
	}

	/**
	 * 重置订单状态
	 * 
	 * @throws BizException
	 */
	@SuppressWarnings("unchecked")
	private void resetOrderStatus() throws BizException {
		// Counts items by status, then sets the header status; later rules override earlier ones.
		try {
			//订单项状态计数器
			HashMap<String, Integer> itemsStatusCount = new HashMap<String, Integer>();
			//VO对象包装类订单项
			Set items = this.orderVOWraper.getItems();
			for (Iterator it = items.iterator(); it.hasNext();) {
				Object item = it.next();
				OrderItemWrapper itemWrapper = new OrderItemWrapper(item);
				String status = itemWrapper.getStatus();
				Integer count = itemsStatusCount.get(status);
				// The first item with a given status stores 1, and each further one adds 1.
				count = count == null ? 0 : count;
				itemsStatusCount.put(status, ++count);
			}
			// if all items are closed, order status change to closed;
			if (itemsStatusCount.get("CLOSED") != null
					&& itemsStatusCount.get("CLOSED") == items.size()) {
				// With no items, no count exists, so the status is left as sent.
				this.orderVOWraper.setStatus("CLOSED");
			}
			// if all items are cancelled, order status change to canceled
			else if (itemsStatusCount.get("CANCELLED") != null
					&& itemsStatusCount.get("CANCELLED") == items.size()) {
				// The CANCELLED rule applies only when no all-CLOSED match was found.
				this.orderVOWraper.setStatus("CANCELLED");
			}
			// if more than one item of a order is open, order will change status to OPEN
			if (itemsStatusCount.get("OPEN") != null
					&& itemsStatusCount.get("OPEN") > 1)
				this.orderVOWraper.setStatus("OPEN");

			// if more than one item of a order is NOT APPROVED, order will change status
			// to NOT Approved
			if (itemsStatusCount.get("NOT APPROVED") != null
					&& itemsStatusCount.get("NOT APPROVED") > 1)
				this.orderVOWraper.setStatus("NOT APPROVED");

			// if more than one item of a order is NOT REVIEWED, order will change status
			// to NOT REVIEWED
			if (itemsStatusCount.get("NOT REVIEWED") != null
					&& itemsStatusCount.get("NOT REVIEWED") > 1)
				this.orderVOWraper.setStatus("NOT REVIEWED");
		} catch (BizException e) {
			// A BizException passes through unchanged; anything else is wrapped.
			throw e;
		} catch (Exception e) {
			throw new BizException(e);
		}
	}

	/**
	 * 检查订单项是否合法
	 * 
	 * @throws BizException
	 */
	private void checkOrderItems() throws BizException {
		//VO对象包装类订单项
		Set<VO> voItems = orderVOWraper.getItems();
		Iterator<VO> it = voItems.iterator();

		// Holds item numbers seen so far; a repeated number throws at once rather than being
		// registered as a check.
		HashSet set = new HashSet();
		while (it.hasNext()) {
			VO item = it.next();
			OrderItemWrapper itemWrapper = new OrderItemWrapper(item);

			if (set.contains(itemWrapper.getOrderItemNumber())) {
				throw new BizException(getOrderDisplayName() + "_ITEM",
						BIZReason.DUPLICATE_KEY_ITEM);
			} else {// WORK_ORDER_ITEM.ORDER_ITEM_NUMBER
				set.add(itemWrapper.getOrderItemNumber());
			}

			// For each item: register its checks, fill its description if blank, then run the
			// account hook.
			this.checkOrderItem(item);
			this.setBB2PartInfo(item);
			this.countAccount(item);
		}
	}

	/**
	 * 检查订单项
	 * 
	 * @throws BizException
	 */
	protected void checkOrderItem(VO item) throws BizException {

		//传过来的订单项对象包装类
		OrderItemWrapper itemWrapper = new OrderItemWrapper(item);

		// These null checks are only registered, while the wrapper calls below already read the
		// item's values.
		this.append(new NotNullChecker(getOrderDisplayName() + "_ITEM", item));

		this.append(new NotNullChecker(getOrderDisplayName() + "_ITEM_PK",
				itemWrapper.getPk()));
		// set work order
		// item工单号与VO工单不符
		if (!itemWrapper.getOrderNumber().equalsIgnoreCase(
				orderVOWraper.getOrderNumber())) {
			// An item whose order number differs from the header's, ignoring case, is given the
			// header's number.
			itemWrapper.setOrderNumber(orderVOWraper.getOrderNumber());
		}
		//订单项的引用单据，不能引用自身
		Set<RefdocVO> refDocs = itemWrapper.getRefDocTwoes();
		Iterator ref = refDocs.iterator();
		while (ref.hasNext()) {
			RefdocVO refdocVO = (RefdocVO) ref.next();
			// A reference to the item's own order and item number throws at once; the message
			// names it as order.item.
			if (refdocVO.getTorderNumber().trim().equalsIgnoreCase(
					itemWrapper.getOrderNumber())
					&& refdocVO.getTitemNumber().trim().equalsIgnoreCase(
							itemWrapper.getOrderItemNumber())) {
				throw new BizException("WORK_ORDER_ITEM",
						BIZReason.ORDER_CAN_NOT_LINK_TO_ITSELF, itemWrapper
								.getOrderNumber()
								+ "." + itemWrapper.getOrderItemNumber());
			}
		}

		// turn to upper case
		this.append(new ToUpcaseTextFilter(item, "PART_NUMBER", "setPartNumber",
				itemWrapper.getPartNumber()));
		// Each checker is given the value read when it is registered.
		this.append(
				new LegalPartNumberChecker("PART_NUMBER", itemWrapper
						.getPartNumber()));
		this.append(new PartTypeNullEmptyFilter(item, "PART_TYPE",
				"setPartType", itemWrapper.getPartType()));
		this.append(new ToUpcaseTextFilter(item, "PART_TYPE", "setPartType",
				itemWrapper.getPartType()));
		this.append(new PartTypeExistChecker("PART_TYPE", itemWrapper
				.getPartType()));

		this.append(new DefaultPartFromFilter(item, "PART_FROM", "setPartFrom",
				itemWrapper.getPartFrom()));
		this.append(new ToUpcaseTextFilter(item, "PART_FROM", "setPartFrom",
				itemWrapper.getPartFrom()));
		this.append(new PartFromExistChecker("PART_FROM", itemWrapper
				.getPartFrom()));

		// Part number NA skips the existence checks; INVENTORY parts are checked as parts and TOOL
		// ROOM parts as tools, and other sources get neither check.
		if (!itemWrapper.getPartNumber().equalsIgnoreCase("NA")) {
			if (itemWrapper.getPartFrom().equalsIgnoreCase("INVENTORY")) {
				this.append(new PartExistChecker("PART", new PartPK(itemWrapper
						.getPartNumber(), itemWrapper.getPartType())));
				this.append(new PartDeletedChecker("PART", new PartPK(
						itemWrapper.getPartNumber(), itemWrapper.getPartType())));
			} else if (itemWrapper.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
				this.append(new ToolExistChecker("TOOL", new PartPK(itemWrapper
						.getPartNumber(), itemWrapper.getPartType())));

				this.append(new ToolInactiveChecker("TOOL", new PartPK(
						itemWrapper.getPartNumber(), itemWrapper.getPartType())));
			}

		}

		// 转成大写
		this.append(new ToUpcaseTextFilter(item, "REVISION", "setRevision",
				itemWrapper.getRevision()));

	}

	/**
	 * 设置订单项对象的描述
	 * 
	 * @param item
	 * @return
	 * @throws BizException
	 */
	protected VO setBB2PartInfo(VO item) throws BizException {
		try {
			//订单项包装类
			OrderItemWrapper itemWrapper = new OrderItemWrapper(item);

			//设置零件描述
			String partNumber = itemWrapper.getPartNumber();
			String partType = itemWrapper.getPartType();
			String partFrom = itemWrapper.getPartFrom();
			BB2Part part = new BB2Part(partNumber, partType, partFrom);

			// A blank or null description is filled from the DAO in the order's language; a
			// non-blank one is kept.
			if (itemWrapper.getDescription() == null
					|| itemWrapper.getDescription().trim().equals("")) {
				String desc = new BB2CommonDao(getAccount()).getBB2PartDescription(part,orderVOWraper.getLanguage());
				itemWrapper.setDescription(desc);

			}
			return item;
		} catch (Exception e) {
			// Any failure, DAO errors included, is wrapped in a BizException.
			throw new BizException(e);
		}
	}

	/**
	 * 统计帐户信息，默认不做处理，由子类覆盖
	 * 
	 * @param wOItem
	 * @return
	 * @throws BizException
	 */
	protected VO countAccount(VO wOItem) throws BizException {
		// Returns the item unchanged unless a subclass overrides it.
		return wOItem;
	}

	/**
	 * 检查是否有删除item，这个方法自定义
	 */
	protected void checkDeletedItems() throws BizException {
		// 对于删除的item你不能删除，具体判断逻辑自己写
	}

	/**
	 * 添加订单审批
	 * 
	 * @param isApproval
	 * @throws BizException
	 */
	protected void addOrderApproval(boolean isApproval) throws BizException {
	}

	/**
	 * 设置地址信息
	 * 
	 */
	private void setAddressInfo() {
		// Does nothing, so the call in the constructor has no effect.
		return;
	}

	/**
	 * 从VO对象转为PO对象，这个方法自定义实现
	 * 
	 * @param vo
	 * @return
	 * @throws DBAccessException
	 */
	public abstract PO getOrderPO(VO vo) throws DBAccessException;

	/**
	 * 订单显示名字.
	 * 
	 * @return 订单显示名字
	 */
	public abstract String getOrderDisplayName();

	/**
	 * 获取订单类型
	 * @return 订单类型
	 */
	public abstract String getOrderType();

	/**
	 * 更新订单，这个方法自定义实现
	 * 
	 * @param po
	 * @throws DBAccessException
	 */
	public abstract void updateOrderPO(PO po) throws DBAccessException;

	/**
	 * 获取orderVO.
	 * 
	 * @return orderVO orderVO.
	 */
	public VO getOrderVO() {
		// Returns the same VO that the constructor's filters and execute work on.
		return orderVO;
	}

}
