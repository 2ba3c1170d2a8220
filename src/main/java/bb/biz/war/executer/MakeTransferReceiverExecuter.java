/*
 * Records the receipt of a transfer shipper's items into transfer receivers and posts the received
 * quantities to warehouse, quality or sales order stock. The constructor runs check, which
 * validates the request, drops zero quantities, builds or loads receivers and their items in
 * memory, adds the received quantities to shipper items and transfer order items, and saves the
 * transfer order. execute then sets the shipper status and saves the shipper and each receiver. It
 * moves stock for each receiving detail, writes inventory logs and trackings, and returns list
 * rows for the saved receivers. execute reads the maps filled in check, so it depends on the
 * constructor having completed.
 */
package bb.biz.war.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.TransferOrderDao;
import bb.access.dao.TransferReceiverDao;
import bb.access.dao.TransferShipperDao;
import bb.access.po.LogInventory;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.access.po.TransferReceiver;
import bb.access.po.TransferReceiverItem;
import bb.access.po.TransferShipper;
import bb.access.po.TransferShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.war.checker.DefaultReceivedToFilter;
import bb.biz.war.checker.NewTransferReceiverNumberFilter;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartInQAAgent;
import bb.common.PartPK;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.SalesOrderItemPK;
import bb.common.TransferReceiverItemPK;
import bb.common.TransferReceiverListResult;
import bb.common.TransferShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Each instance handles one receiving request: the constructor fills its state and execute
 * consumes it.
 */
public class MakeTransferReceiverExecuter extends Executer {
	private TransferReceiverDao dao;

	/**
	 * The shipper being received. It is loaded in check, where its items' received quantities and
	 * statuses are changed in memory, and it is saved in execute.
	 */
	private TransferShipper transferShiperPO;

	/**
	 * Receivers by receiver number. The empty key holds the receiver created for items that name
	 * no existing receiver, until execute gives it a number.
	 */
	private HashMap<String, TransferReceiver> receivers = new HashMap<String, TransferReceiver>();

	/**
	 * Receiving details per shipper item number; the key carries no receiver number.
	 */
	private HashMap<String, HashSet<ReceiverItemDetailAgent>> details = new HashMap<String, HashSet<ReceiverItemDetailAgent>>();

	/**
	 * Item numbers per receiver number, filled by addItemNumber. execute walks these sets to find
	 * each receiver's items.
	 */
	private HashMap<String, HashSet<String>> itemNums = new HashMap<String, HashSet<String>>();
	private TransferShipperDao shippingDao = null;

	/**
	 * Upper-cased sales order number to shipper number. check seeds it from the details' shipper
	 * numbers, using "" when a detail has none. execute passes the stored value to
	 * receiveToSalesOrderItem and stores back any non-blank number it returns, so later details
	 * for the same order reuse it.
	 */
	private Hashtable<String, String> shASso = new Hashtable<String, String>();

	/**
	 * Transfer order of the shipper; check raises its items' received quantities and saves it at
	 * the end.
	 */
	private TransferOrder toPo = null;
	private TransferOrderDao toDao = null;

	/**
	 * Validation and all in-memory preparation run here, so a rejected request fails at
	 * construction. The transfer order has already been written through its DAO when the
	 * constructor returns, before execute runs.
	 */
	public MakeTransferReceiverExecuter(ReceiverAgent agent, BB2Account account) throws BizException {
		super(account);
		dao = new TransferReceiverDao(getAccount());
		shippingDao = new TransferShipperDao(getAccount());
		toDao = new TransferOrderDao(getAccount());
		check(agent);
	}

	/**
	 * Persists the prepared data in a fixed order: the shipper first, then each receiver followed
	 * by the stock moves for its items. Returns a TransferReceiverListResult list for every
	 * receiver number saved.
	 */
	@Override
	public Object execute() throws BizException {
		List<TransferReceiverListResult> list = new ArrayList<TransferReceiverListResult>();
		try {
			// refresh must run before the save so that the shipper status reflects the item
			// statuses closed in check.
			refresh(transferShiperPO);
			shippingDao.updateTransferShipper(transferShiperPO);

			HashSet<String> res = new HashSet<String>();
			for (String recNumber : receivers.keySet()) {
				TransferReceiver transferRec = receivers.get(recNumber);
				// The empty key is the receiver that getReceiverFor built from the shipper header.
				if (recNumber.equals("")) {
					// The filter is given the receiver and its setter, and the receiver number is
					// read back from the receiver afterwards. Renumbering and the itemNums copy
					// depend on the number being set by then.
					append(new NewTransferReceiverNumberFilter(transferRec, "TRANSFER_RECEIVER_NUMBER", "setTransferReceiverNumber",
							transferRec.getTransferReceiverNumber()));
					// Item primary keys were built with an empty receiver number, so they must be
					// renumbered along with the header. Otherwise the item lookup below would not
					// match them.
					setTransferReceiver(transferRec, transferRec.getTransferReceiverNumber());
					// Item numbers collected under the empty key are copied to the new number so
					// the lookup below finds them; the empty entry stays in place.
					itemNums.put(transferRec.getTransferReceiverNumber(), itemNums.get(""));
				}
				dao.updateTransferReceiver(transferRec);
				res.add(transferRec.getTransferReceiverNumber());

				HashSet<String> nums = itemNums.get(transferRec.getTransferReceiverNumber());
				for (String itemNum : nums) {
					TransferReceiverItemPK pk = new TransferReceiverItemPK(transferRec.getTransferReceiverNumber(),
							itemNum);
					TransferReceiverItem item = getItem(transferRec, pk);
					BB2Part part = new BB2Part(item.getPartNumber(), item.getPartType(), item.getPartFrom());
					// Sum of all detail quantities for this item. For example, details of 2 and 3
					// give 5, which is later taken off the part's in-STO quantity.
					BigDecimal totQtyRec = BigDecimal.ZERO;
					// Reference of the form shipperNumber.itemNumber, used on inventory logs and
					// on the QA agent.
					String refDoc1 = transferShiperPO.getTransferShipperNumber() + "." + itemNum;
					LogInventory log = null;

					// Looked up by item number alone, which is how check stored the details.
					HashSet<ReceiverItemDetailAgent> agents = details.get(itemNum);
					for (ReceiverItemDetailAgent detail : agents) {
						String receivedTo = detail.getReceivedTo().trim();
						totQtyRec = totQtyRec.add(detail.getReceivedQty());

						String sh = "";
						String logRefDoc2 = detail.getToOrderNumber() + "." + detail.getToItemNumber();

						// write log according to received to
						if (receivedTo.equalsIgnoreCase("WAREHOUSE")) {
							// A warehouse receipt puts stock at the detail's location; the log is
							// created with that location before the stock is moved.
							String locate = detail.getLocation();
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, locate,
									getSystem());
							CommonUtil.receiveToWareHouse(part.getPartPk(), part.getPartFrom(), detail.getReceivedQty(),
									detail.getCost(), locate, getSystem());

							// Each branch sets the log's new InTO to its old InTO minus this
							// detail's quantity, so an old value of 10 and a received 4 give 6.
							if (log != null)
								log.setNewInTO(log.getOldInTO().subtract(detail.getReceivedQty()));

							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), null, detail.getCost(), null, pk
									.getTransferReceiverNumber()
									+ "." + pk.getTransferReceiverItemNumber(), getSystem());
						} else if (receivedTo.equalsIgnoreCase("QUALITY")) {
							// Quality receipts go through a PartInQAAgent, whose received-from
							// reference is receiverNumber.itemNumber.
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), refDoc1, getSystem());
							PartInQAAgent agent = new PartInQAAgent();
							agent.setPart(part);
							agent.setQty(detail.getReceivedQty());
							agent.setReceivedFrom(transferRec.getTransferReceiverNumber() + "." + itemNum);
							agent.setCost(detail.getCost());
							agent.setSerialNo("");
							agent.setRefDoc(refDoc1);
							agent.setComments(detail.getReceivedQty() + " From Transfer Receiver:" + recNumber);

							CommonUtil.receiveToQuality(agent, getAccount());

							// The shipper item with the same item number must exist, otherwise the
							// receipt fails.
							TransferShipperItemPK shipperItemPk = new TransferShipperItemPK(transferShiperPO
									.getTransferShipperNumber(), pk.getTransferReceiverItemNumber());
							TransferShipperItem shipperItem = getItem(shipperItemPk);
							if (shipperItem == null)
								throw new BizException("TRANSFER_SHIPPER_ITEM",
										BIZReason.TRANSFER_SHIPPER_ITEM_NOT_EXIST, transferShiperPO
												.getTransferShipperNumber()
												+ "." + pk.getTransferReceiverItemNumber());

							item.setHqa(detail.getReceivedQty());
							if (log != null)
								log.setNewInTO(log.getOldInTO().subtract(detail.getReceivedQty()));

							// save log_inventory
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail
									.getCost(), detail.getCost(), "QUALITY", getSystem());

						} else if (receivedTo.equalsIgnoreCase("SALESORDER")) {
							PartPK partPk = new PartPK(item.getPartNumber(), item.getPartType());
							String partFrom = item.getPartFrom();
							String receiverAndItemNumber = item.getPk().getTransferReceiverNumber() + "."
									+ item.getPk().getTransferReceiverItemNumber();
							String logRefDoc1 = refDoc1;

							SalesOrderItemPK salesItemPk = new SalesOrderItemPK(detail.getToOrderNumber(), detail
									.getToItemNumber());
							// The shipper number recorded for this sales order, or null if nothing
							// was recorded under the trimmed, upper-cased key.
							sh = shASso.get(detail.getToOrderNumber().trim().toUpperCase());

							// The returned shipper number replaces sh. When it is not blank, it is
							// remembered for later details of the same order.
							sh = CommonUtil.receiveToSalesOrderItem(salesItemPk, sh, new BB2Part(partPk, partFrom), detail
									.getReceivedQty(), detail.getCost(), "",
									item.getPk().getTransferReceiverNumber() + "."
											+ item.getPk().getTransferReceiverItemNumber(), detail.getTrackings(),
									getAccount());

							if (sh != null && !sh.trim().equals(""))
								shASso.put(detail.getToOrderNumber().trim().toUpperCase(), sh.trim().toUpperCase());

							// A fresh log is taken for this detail before it is saved.
							log = CommonUtil.getNewInstanceOfLogInventory(part, getLegalName(), logRefDoc1, getSystem());
							if (log != null)
								log.setNewInTO(log.getOldInTO().subtract(detail.getReceivedQty()));
							CommonUtil.saveLogInventory(log, detail.getReceivedQty(), detail.getReceivedQty(), detail
									.getCost(), detail.getCost(), logRefDoc2, getSystem());
						}

						// Trackings are received for every detail. For details that are not sales
						// order receipts sh stays "", so the last reference is "." followed by the
						// to-item number.
						ServerWarehouseUtil.receiveTracking(detail, part, refDoc1, pk.getTransferReceiverNumber() + "."
								+ pk.getTransferReceiverItemNumber(), sh + "." + detail.getToItemNumber(),
								Constant.TrackingNumberType.RECEIVING_ONLOAN, getAccount());
					}

					// The whole item total is subtracted once, after all details; database
					// failures become BizException.
					try {
						CommonUtil.subtractInSTOQtyOfPart(part.getPartPk(), part.getPartFrom(), totQtyRec, getSystem());
					} catch (DBAccessException e) {
						throw new BizException(e);
					}

					// The last date is reset only when something was actually received, while
					// recountUsage runs for every item.
					if (totQtyRec != null && totQtyRec.compareTo(BigDecimal.ZERO) > 0)
						CommonUtil.resetLastDate(part, getAccount(), false);

					CommonUtil.recountUsage(part, getAccount());
				}
			}

			// Result rows are fetched for the receiver numbers in res, which holds the final
			// numbers of any new receivers.
			list.addAll(dao.getTransferReceiverListResults(res.toArray()));
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

		return list;
	}

	/**
	 * Validates the request and builds all the in-memory state that execute needs. Any failure
	 * throws BizException and stops the constructor. Shipper items and transfer order items may
	 * already be changed in memory when a later item fails, but the transfer order is saved only
	 * after every item passes.
	 */
	private void check(ReceiverAgent agent) throws BizException {
		// Request-level checkers and filters are appended before agent.refresh() and before the
		// items are read.
		this.append(new NotNullChecker("RECEIVER_AGENT", agent)).append(
				new ToUpcaseTextFilter(agent, "TRANSFER_SHIPPER_NUMBER", "setOrderNumber", agent.getOrderNumber()))
				.append(new NotEmptyStringChecker("TRANSFER_SHIPPER_NUMBER", agent.getOrderNumber())).append(
						new NotEmptyCollectionChecker("ITEMS_TO_RECEIVER", agent.getItems()));

		agent.refresh();

		try {
			// The shipper must exist and have a status other than CLOSED; a null status is
			// rejected as well.
			transferShiperPO = shippingDao.getTransferShipperPO(agent.getOrderNumber());

			if (transferShiperPO == null)
				throw new BizException("TRANSFER_SHIPPER", BIZReason.TRANSFER_SHIPPER_NOT_EXIST, agent.getOrderNumber());

			if (transferShiperPO.getStatus() == null
					|| transferShiperPO.getStatus().trim().equalsIgnoreCase("CLOSED"))
				throw new BizException("TRANSFER_SHIPPER", BIZReason.CAN_NOT_BE_RECEIVED);

			// transferOrder
			try {
				// A DBAccessException here is printed and not rethrown, so toPo stays null.
				toPo = toDao.getTransferOrderPoById(transferShiperPO.getTransferOrderNumber());
			} catch (DBAccessException e) {
				e.printStackTrace();
			}

			BigDecimal agentFreight = agent.getFreight() == null ? BigDecimal.ZERO : agent.getFreight();

			// A raw Iterator is used so that zero-quantity items can be removed from the agent's
			// collection during the loop.
			for (Iterator itemIte = agent.getItems().iterator(); itemIte.hasNext();) {
				ReceiverItemAgent item = (ReceiverItemAgent) itemIte.next();

				// NullFilter is given "" as its replacement value, and getReceiverFor treats an
				// empty receiver number as a request for a new receiver.
				this.append(new NotNullChecker("RECEIVER_ITEM_AGENT", item)).append(
						new ToUpcaseTextFilter(item, "ITEM_NUMBER", "setOrderItemNumber", item.getOrderItemNumber()))
						.append(new NotEmptyStringChecker("ITEM_NUMBER", item.getOrderItemNumber())).append(
								new NullFilter(item, "RECEIVER_NUMBER", "setReceiverNumber", item.getReceiverNumber(),
										"")).append(
								new ToUpcaseTextFilter(item, "RECEIVER_NUMBER", "setReceiverNumber", item
										.getReceiverNumber()));

				// Items with a null or zero total are removed from the collection through the
				// loop's iterator.
				if (item.getTotalReceivedQty() == null || item.getTotalReceivedQty().compareTo(BigDecimal.ZERO) == 0) {
					itemIte.remove();
					continue;
				}

				// Details sent to an NCR must name an existing NCR whose status is OPEN. This runs
				// before the received-to value is defaulted or upper-cased, hence the
				// case-insensitive comparison.
				for (Iterator ite = item.getReceivedToDetails().iterator(); ite.hasNext();) {
					ReceiverItemDetailAgent detailAgent = (ReceiverItemDetailAgent) ite.next();

					if ("NCR".equalsIgnoreCase(detailAgent.getReceivedTo())) {
						String status = new NonConformanceDao(getAccount()).getNCRStatus(detailAgent.getToOrderNumber());

						if (status == null)
							throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, detailAgent.getToOrderNumber());
						else if (!status.trim().equalsIgnoreCase("OPEN"))
							throw new BizException("NCR", BIZReason.NOT_OPEN_NCR_TO_SHIP);
					}
				}

				// The shipper item is found in the loaded shipper by shipper number and item
				// number.
				TransferShipperItemPK lnsItemPK = new TransferShipperItemPK(agent.getOrderNumber(), item
						.getOrderItemNumber());
				TransferShipperItem transferShipperItem = getItem(lnsItemPK);
				if (transferShipperItem == null)
					throw new BizException("TRANSFER_SHIPPER_ITEM", BIZReason.TRANSFER_SHIPPER_ITEM_NOT_EXIST, agent
							.getOrderNumber()
							+ "." + item.getOrderItemNumber());

				if (transferShipperItem.getStatus() == null
						|| transferShipperItem.getStatus().trim().equalsIgnoreCase("CLOSED"))
					throw new BizException("LNSHIPPER_ITEM", BIZReason.CAN_NOT_BE_RECEIVED);

				// A blank part source defaults to INVENTORY, and generateFor copies it to the
				// receiver item.
				if (transferShipperItem.getPartFrom() == null || transferShipperItem.getPartFrom().trim().equals(""))
					transferShipperItem.setPartFrom("INVENTORY");

				// Zero-quantity details are collected here and removed after the loop, because
				// removing from the set inside the for-each would break its iteration.
				Set<ReceiverItemDetailAgent> removes = new HashSet<ReceiverItemDetailAgent>();

				for (ReceiverItemDetailAgent iAgent : item.getReceivedToDetails()) {
					this
							.append(new NotNullChecker("RECEIVER_ITEM_DETAIL_AGENT", iAgent))
							.append(
									new DefaultReceivedToFilter(iAgent, "RECEIVED_TO", "setReceivedTo", iAgent
											.getReceivedTo())).append(
									new ToUpcaseTextFilter(iAgent, "RECEIVED_TO", "setReceivedTo", iAgent
											.getReceivedTo())).append(
									new ToUpcaseTextFilter(iAgent, "LOCATION", "setLocation", iAgent.getLocation()))
							.append(
									new ToUpcaseTextFilter(iAgent, "SHIPPER_NUMBER", "setShipperNumber", iAgent
											.getShipperNumber())).append(
									new ToUpcaseTextFilter(iAgent, "TO_ORDER_NUMBER", "setToOrderNumber", iAgent
											.getToOrderNumber())).append(
									new ToUpcaseTextFilter(iAgent, "TO_ITEM_NUMBER", "setToItemNumber", iAgent
											.getToItemNumber()));

					if (iAgent.getReceivedQty() == null || iAgent.getReceivedQty().compareTo(BigDecimal.ZERO) == 0)
						removes.add(iAgent);

					// A sales order detail needs both its sales order item and its sales order to
					// be OPEN.
					if (iAgent.getReceivedTo().equalsIgnoreCase("SALESORDER")) {
						// check that the sales order and its item are open
						SalesOrderItemPK itemPk = new SalesOrderItemPK(iAgent.getToOrderNumber(), iAgent
								.getToItemNumber());
						String status = new SalesOrderDao(getAccount()).getSalesOrderItemStatus(itemPk);
						if (status == null)
							throw new BizException("SALES_ORDER_ITEM", BIZReason.SALES_ORDER_ITEM_NOT_EXIST, itemPk
									.getSalesOrderNumber()
									+ "." + itemPk.getSalesOrderItemNumber());

						if (!status.equalsIgnoreCase("OPEN"))
							throw new BizException("SALES_ORDER_ITEM", BIZReason.NOT_OPEN_SALES_ORDER_ITEM_TO_SHIP);

						status = new SalesOrderDao(getAccount()).getSalesOrderStatus(itemPk.getSalesOrderNumber());
						if (status == null)
							throw new BizException("SALES_ORDER", BIZReason.SALES_ORDER_NOT_EXIST, itemPk
									.getSalesOrderNumber());

						if (!status.equalsIgnoreCase("OPEN"))
							throw new BizException("SALES_ORDER", BIZReason.NOT_OPEN_SALES_ORDER_TO_SHIP);

						String sh = "";
						if (iAgent.getShipperNumber() != null)
							sh = iAgent.getShipperNumber().trim().toUpperCase();

						// The detail's shipper number is recorded per order; a later detail for
						// the same order overwrites it.
						shASso.put(iAgent.getToOrderNumber().toUpperCase(), sh);
					}
				}

				item.getReceivedToDetails().removeAll(removes);

				// The item cost is taken from the shipper item's average cost.
				item.setCost(transferShipperItem.getAvgCost());

				addItemNumber(item.getReceiverNumber(), item.getOrderItemNumber());
				// Details are stored by item number, so a second item with the same number
				// replaces the earlier set.
				details.put(item.getOrderItemNumber(), item.getReceivedToDetails());

				// Creates the receiver item, or returns the one the receiver already holds for
				// this item number.
				TransferReceiverItem transferRecItem = generateFor(item.getReceiverNumber(), transferShipperItem);

				if (item.getComments() != null && !"".equals(item.getComments()))
					transferRecItem.setItemComments(item.getComments());

				transferRecItem.setLocation(item.getOneLocations());
				ServerWarehouseUtil.mergeItemLocationsAndTrackings(transferRecItem, item);

				// The received quantity accumulates: an existing 3 plus a total of 2 becomes 5.
				transferRecItem.setReceivedQty(transferRecItem.getReceivedQty().add(item.getTotalReceivedQty()));
				
				Set<TransferOrderItem> transferOrderItems = toPo.getTransferOrderItems();
				// Matching is by item number. A transfer order item whose number equals the
				// receiver item number gets this receipt added.
				for (TransferOrderItem transferOrderItem : transferOrderItems) {
					String toItem = transferOrderItem.getPk().getTransferOrderItemNumber();
					String toReItem = transferRecItem.getPk().getTransferReceiverItemNumber();
					if(toItem != null && toReItem != null && toReItem.equals(toItem)){
						// Only this receipt's quantity is added on top of the order item's existing
						// quantity.
						transferOrderItem.setReceivedQty(item.getTotalReceivedQty().add(transferOrderItem.getReceivedQty()));
					}
				}

				// Example: shipped 10, previously received 6 and now 4 gives 10 received, so
				// compareTo returns 0 and the shipper item closes. The receiver item is OPEN in
				// both branches.
				transferShipperItem.setReceivedQty(transferShipperItem.getReceivedQty().add(item.getTotalReceivedQty()));
				if (transferShipperItem.getShippedQty().compareTo(transferShipperItem.getReceivedQty()) <= 0) {
					transferShipperItem.setStatus("CLOSED");
					transferRecItem.setStatus("OPEN");
				} else {
					transferRecItem.setStatus("OPEN");
				}

			}
			// Saved here in the constructor, before execute saves the shipper and the receivers.
			toDao.updateTransferOrder(toPo);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

	}

	/**
	 * Linear search of the loaded shipper's items by key. Returns null when no key matches or the
	 * shipper has no items.
	 */
	private TransferShipperItem getItem(TransferShipperItemPK pk) {
		if (this.transferShiperPO == null || transferShiperPO.getTransferShipperItems() == null
				|| transferShiperPO.getTransferShipperItems().isEmpty())
			return null;

		for (TransferShipperItem item : transferShiperPO.getTransferShipperItems())
			if (item.getPk().equals(pk))
				return item;

		return null;
	}

	/**
	 * Goes through getReceiverFor, so the receiver is created or loaded on first use.
	 */
	private TransferReceiverItem getItem(TransferReceiverItemPK pk) throws BizException {
		return getItem(this.getReceiverFor(pk.getTransferReceiverNumber()), pk);
	}

	/** The item of the given receiver with this key, or null. */
	private TransferReceiverItem getItem(TransferReceiver transferRec, TransferReceiverItemPK pk) {
		for (TransferReceiverItem item : transferRec.getTransferReceiverItems())
			if (item.getPk().equals(pk))
				return item;

		return null;
	}

	/**
	 * The key is the receiver number plus the shipper item number, so receiver items reuse shipper
	 * item numbers. A new item copies the shipper item's part, cost and quantity fields, starts at
	 * zero received, and is added to the receiver's item set.
	 */
	private TransferReceiverItem generateFor(String receiverNumber, TransferShipperItem transferShipperItem)
			throws BizException {
		TransferReceiverItemPK pk = new TransferReceiverItemPK();
		pk.setTransferReceiverNumber(receiverNumber);
		pk.setTransferReceiverItemNumber(transferShipperItem.getPk().getTransferShipperItemNumber());

		TransferReceiverItem item = this.getItem(pk);
		if (item != null)
			return item;

		item = new TransferReceiverItem();

		item.setPk(pk);

		item.setItemComments(transferShipperItem.getItemComments());
		item.setAvgCost(transferShipperItem.getAvgCost());
		item.setStdCost(transferShipperItem.getStdCost());
		item.setDescription(transferShipperItem.getDescription());
		item.setMfg(transferShipperItem.getMfg());
		item.setMpn(transferShipperItem.getMpn());
		item.setItemPrivateNotes(transferShipperItem.getItemPrivateNotes());
		item.setPartFrom(transferShipperItem.getPartFrom());
		item.setPartNumber(transferShipperItem.getPartNumber());
		item.setPartType(transferShipperItem.getPartType());
		item.setShippedQty(transferShipperItem.getShippedQty());
		item.setTransferQty(transferShipperItem.getTransferQty());
		item.setRefDoc1(transferShipperItem.getRefDoc1());
		item.setRefDoc2(transferShipperItem.getRefDoc2());
		item.setRevision(transferShipperItem.getRevision());

		item.setReceivedQty(BigDecimal.ZERO);
		item.setReceivedDate(new Date());

		getReceiverFor(receiverNumber).getTransferReceiverItems().add(item);
		return item;
	}

	/**
	 * Receivers are cached by number, so each one is built or loaded once. The empty number
	 * creates a new OPEN receiver from the shipper header with an empty item set. Any other number
	 * is loaded and must exist.
	 */
	private TransferReceiver getReceiverFor(String receiverNumber) throws BizException {
		if (!receivers.containsKey(receiverNumber)) {
			TransferReceiver receiver = null;
			if (receiverNumber.equals("")) {
				receiver = new TransferReceiver();

				receiver.setTransferReceiverNumber(receiverNumber);

				receiver.setFromAddressId(transferShiperPO.getFromAddressId());
				receiver.setCarrier(transferShiperPO.getCarrier());
				receiver.setCarrierAccount(transferShiperPO.getCarrierAccount());
				receiver.setCoComments(transferShiperPO.getCoComments());

				receiver.setCurrency(transferShiperPO.getCurrency());
				receiver.setLanguage(transferShiperPO.getLanguage());
				receiver.setToAddressId(transferShiperPO.getToAddressId());
				receiver.setReceivedDate(new Date());
				receiver.setAdate(new Date());
				receiver.setIncoterm(transferShiperPO.getIncoterm());
				receiver.setIncotermPlacePort(transferShiperPO.getIncotermPlacePort());

				receiver.setLastChangeDate(new Date());
				receiver.setLastUser(getLegalName());

				receiver.setReceiverPrivateNotes(transferShiperPO.getShipperComments());

				receiver.setOrigin(transferShiperPO.getOrigin());
				receiver.setReceivedBy(this.getLegalName());

				receiver.setTransferShipperNumber(transferShiperPO.getTransferShipperNumber());
				receiver.setShipVia(transferShiperPO.getShipVia());
				receiver.setStatus("OPEN");
				receiver.setTerms(transferShiperPO.getTerms());
				receiver.setTransferReceiverItems(new HashSet<TransferReceiverItem>());
				receiver.setTransferOrderNumber(transferShiperPO.getTransferOrderNumber());
				receiver.setTracking(transferShiperPO.getTracking());
			} else {
				try {
					receiver = dao.getTransferReceiverPO(receiverNumber);
					if (receiver == null)
						throw new BizException("TRANSFER_RECIEVER " + receiverNumber,
								BIZReason.TRANSFER_RECEIVER_NOT_EXIST, receiverNumber);
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
			receivers.put(receiverNumber, receiver);
		}

		return receivers.get(receiverNumber);
	}

	/**
	 * The status is CLOSED unless some item is not CLOSED, and a shipper with no items is CLOSED.
	 * For example, items CLOSED and OPEN give OPEN.
	 */
	private void refresh(TransferShipper tsh) {
		String status = "CLOSED";
		if (tsh.getTransferShipperItems() != null && !tsh.getTransferShipperItems().isEmpty()) {
			for (TransferShipperItem item : tsh.getTransferShipperItems())
				if (!item.getStatus().equals("CLOSED"))
					status = "OPEN";
		}

		tsh.setStatus(status);
	}

	/**
	 * Sets the number on the header and on each item key, so the item keys keep matching the
	 * header.
	 */
	private void setTransferReceiver(TransferReceiver po, String transferRecNumber) {
		po.setTransferReceiverNumber(transferRecNumber);
		for (TransferReceiverItem item : po.getTransferReceiverItems())
			item.getPk().setTransferReceiverNumber(transferRecNumber);
	}

	/**
	 * Creates the set on first use for a receiver number; a repeated item number is stored only
	 * once.
	 */
	private void addItemNumber(String receiverNumber, String itemNumber) {
		if (!itemNums.containsKey(receiverNumber))
			itemNums.put(receiverNumber, new HashSet<String>());

		itemNums.get(receiverNumber).add(itemNumber);
	}
}
