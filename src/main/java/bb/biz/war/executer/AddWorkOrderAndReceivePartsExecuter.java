/*
 * Inserts a work order, then builds a ReceiverAgent for it item by item so the whole order can be
 * received through MakeWorkOrderReceiverExecuter. For each item it first ensures an inventory row
 * exists with AddRawPartInventoryExecuter. It then calls addToolOnOder or addPartOnOder and
 * prepares one receipt detail for the full ordered quantity at the part's existing location. The
 * insert must come before the receipt because the receiver refers to the new number.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.wo.checker.NewWorkOrderNumberFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Adds an open work order for what was already made and receives it at once: the order gets the
 * next work order number, its items are put on order and then received in full, each at a
 * location where the part is already kept (see MakeWorkOrderReceiverExecuter). execute() returns
 * the work order number.
 */
public class AddWorkOrderAndReceivePartsExecuter extends Executer {

	private WorkOrderVO vo;

	public AddWorkOrderAndReceivePartsExecuter(WorkOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER", vo));
		if (vo != null) {
			append(new NotEmptyCollectionChecker("WORK_ORDER_ITEMS", vo.getWorkOrderItem()));
			if (BB2Util.isNotEmptyString(vo.getVendorId())) {
				vo.setVendorId(vo.getVendorId().trim().toUpperCase());
				append(new AddressIdExistChecker("VENDOR_ID", vo.getVendorId()));
			}
			append(new NewWorkOrderNumberFilter(vo, "WORK_ORDER_NUMBER", "setWorkOrderNumber", vo.getWorkOrderNumber(),
					false));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			String number = vo.getWorkOrderNumber();
			String user = getLegalName();
			vo.setStatus("OPEN");
			vo.setOriginator(user);
			vo.setLastChangeUser(user);
			if (vo.getAdate() == null) {
				vo.setAdate(new Date());
			}
			// Every item gets the order number and OPEN status before the insert; a null assembled
			// quantity becomes zero.
			for (WorkOrderItemVO item : vo.getWorkOrderItem()) {
				item.getPk().setWorkOrderNumber(number);
				item.setStatus("OPEN");
				if (item.getQuantityAsm() == null) {
					item.setQuantityAsm(BigDecimal.ZERO);
				}
			}
			new WorkOrderDao(getAccount()).addWorkOrder(vo);
			WareHouseInventoryDao inventoryDao = new WareHouseInventoryDao(getAccount());
			ReceiverAgent agent = new ReceiverAgent();
			agent.setOrderNumber(number);
			agent.setReceivedDate(new Date());
			Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
			for (WorkOrderItemVO item : vo.getWorkOrderItem()) {
				BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
				// This runs before the on-order call so the part has an inventory row; it does
				// nothing for NA or keyless parts.
				new AddRawPartInventoryExecuter(part, getAccount()).execute();
				// TOOL ROOM items go to tool inventory; NA parts get no on-order entry, though
				// they still get a receipt detail below.
				if ("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())) {
					inventoryDao.addToolOnOder(item);
				} else if (!"NA".equalsIgnoreCase(item.getPartNumber())) {
					inventoryDao.addPartOnOder(item);
				}
				ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
				detail.setReceivedTo("WAREHOUSE");
				// The whole ordered quantity is received, e.g. an item ordered at 10 gets one
				// detail of 10.
				detail.setReceivedQty(item.getQuantity());
				String location = inventoryDao.getExistLocation(part);
				// When the part has no known location, the detail carries an empty string instead
				// of null.
				detail.setLocation(location == null ? "" : location);
				ReceiverItemAgent itemAgent = new ReceiverItemAgent();
				itemAgent.setOrderNumber(number);
				itemAgent.setOrderItemNumber(item.getPk().getWorkOrderItemNumber());
				itemAgent.getReceivedToDetails().add(detail);
				// Items go into a HashSet, so their order in the agent need not follow the work
				// order items.
				items.add(itemAgent);
			}
			agent.setItems(items);
			// This runs only after every item is prepared; a failure here surfaces after the work
			// order insert call has returned.
			new MakeWorkOrderReceiverExecuter(agent, getAccount()).execute();
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
