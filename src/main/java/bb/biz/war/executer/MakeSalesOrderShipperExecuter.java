/*
 * Records a shipment against one sales order in two phases. The constructor loads the order,
 * validates each requested item and builds everything in memory: shipper headers, shipper items,
 * updated sales order item quantities and costs, and, when makePF is set, packing boxes. execute()
 * then saves that state in a fixed order: sales order totals, then shippers (giving a number to a
 * new one), then inventory movements per item, then a proforma invoice with its boxes. The maps
 * filled by the constructor are the only link between the two phases, so execute() relies on a
 * fully built instance. Items with an empty shipper number all go onto one new shipper, kept under
 * the empty-string key until execute() assigns its number.
 */
package bb.biz.war.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.ShipperDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.LogInventory;
import bb.access.po.PVFactory;
import bb.access.po.PackingBox;
import bb.access.po.PackingBoxItem;
import bb.access.po.ProformaInvoice;
import bb.access.po.ProformaInvoiceItem;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.SalesOrderItemManufacturer;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.access.po.ShipperItemManufacturer;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.war.checker.LocationOnhandQtyChecker;
import bb.biz.war.checker.NewShipperNumberFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxVO;
import bb.common.PartPK;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemVO;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.ShipperItemManufacturerPK;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Executer that turns a ShipperAgent request into shipper, inventory and optional proforma invoice
 * records for one sales order, using the maps below as shared state between construction and
 * execute().
 */
public class MakeSalesOrderShipperExecuter extends Executer {
	private ShipperDao dao;
	private SalesOrderDao soDao;
	private WareHouseShippingDao pfDao;
	/**
	 * Sales order loaded once in the constructor. Its item set is where sales order items are
	 * looked up and changed in place (shipped quantity, cost, status), and execute() saves it
	 * through soDao.
	 */
	private SalesOrder soPO;
	// item number --- details
	private HashMap<String, Set<ShipperItemDetailAgent>> details = new HashMap<String, Set<ShipperItemDetailAgent>>();
	// shipper number --- shipper po
	private HashMap<String, Shipper> shs = new HashMap<String, Shipper>();
	// itemNumber --- shipperNumber
	private HashMap<String, String> itemShNumbers = new HashMap<String, String>();
	// box number --- ppi item number --- packing box item po
	private HashMap<Integer, HashMap<String, PackingBoxItem>> pbis = new HashMap<Integer, HashMap<String, PackingBoxItem>>();
	// box number --- packing box po
	private HashMap<Integer, PackingBox> pbs = new HashMap<Integer, PackingBox>();
	/**
	 * When true, the constructor collects packing boxes and box items into pbs and pbis, and
	 * execute() writes a proforma invoice built from them.
	 */
	private boolean makePF = false;
	/**
	 * Legal name of the current account. It is stamped as last-change user and shippedBy on new
	 * shippers, on the sales order and on the proforma invoice, and passed as the user for
	 * inventory log entries.
	 */
	private String shippedBy;
	/**
	 * Used only to read the accounts receivable record of an item that already carries an AR
	 * invoice number, so the shipper can copy who invoiced it and when.
	 */
	AccountARDao arDao = null;

	/**
	 * Convenience constructor that never builds packing boxes or a proforma invoice.
	 */
	public MakeSalesOrderShipperExecuter(ShipperAgent vo, BB2Account account) throws BizException {
		this(vo, false, account);
	}

	/**
	 * @param vo value object
	 * @param makePF true : make pf false : don't make pf
	 */
	public MakeSalesOrderShipperExecuter(ShipperAgent vo, boolean makePF, BB2Account account) throws BizException {
		// The DAOs are created from the account before any validation, because the order lookup
		// below needs soDao.
		super(account);
		this.dao = new ShipperDao(getAccount());
		this.soDao = new SalesOrderDao(getAccount());
		this.pfDao = new WareHouseShippingDao(getAccount());
		this.arDao = new AccountARDao(getAccount());
		this.makePF = makePF;
		
		// Checkers and filters are registered through append. Each is given the current value,
		// read before any upcasing, for example the order number as typed.
		this.append(new NotNullChecker("SHIPPER_AGENT", vo)).
				append(new ToUpcaseTextFilter(vo, "SALES_ORDER_NUMBER", "setOrderNumber", vo.getOrderNumber())).
				append(new NotEmptyStringChecker("SALES_ORDER_NUMBER", vo.getOrderNumber())).
				append(new ToUpcaseTextFilter(vo, "SHIP_VIA", "setShipVia", vo.getShipVia())).
				append(new NotEmptyCollectionChecker("ITEMS_TO_SHIP", vo.getItems()));
		// Captured once so that every record made by this shipment carries the same user name.
		this.shippedBy = getLegalName();
		vo.refresh();

		try {
			// The order must exist, must not be CLOSED, must not be on hold and must have at least
			// one item. Any of these failures aborts construction, so execute() never runs on a
			// bad order.
			soPO = soDao.getSalesOrderPoById(vo.getOrderNumber());
			if (soPO == null) {
				throw new BizException("SALES_ORDER",BIZReason.SALES_ORDER_NOT_EXIST,vo.getOrderNumber());
			} else if (soPO.getStatus() != null && "CLOSED".equals(soPO.getStatus())) {
				throw new BizException("SALES_ORDER",BIZReason.SALES_ORDER_ALREADY_CLOSED,vo.getOrderNumber());
			} else if (soPO.isHold()) {
				throw new BizException("SALES_ORDER",BIZReason.ORDER_IS_HOLD,vo.getOrderNumber());
			} else if (soPO.getSalesOrderItems() == null || soPO.getSalesOrderItems().isEmpty()) {
				// The reason argument names item 001 of the order, because the order has no items
				// to point at.
				throw new BizException("SALES_ORDER",BIZReason.SALES_ORDER_ITEM_NOT_EXIST, vo.getOrderNumber() + "." + "001");
			}
		} catch (DBAccessException e1) {
			// Database failures during the lookup are rethrown as BizException, so callers only
			// handle one exception type.
			throw new BizException(e1);
		}

		// First pass over the requested items: validate each one against its sales order item
		// before any shipper or box state is built.
		Set<ShipperItemAgent> items = vo.getItems();
		for (ShipperItemAgent item : items) {
			append(new ToUpcaseTextFilter(item, "ITEM_NUMBER", "setItemNumber", item.getItemNumber())).
					append(new NotEmptyStringChecker("ITEM_NUMBER", item.getItemNumber())).
					append(new ToUpcaseTextFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber())).
					append(new NullFilter(item, "SHIP_NUMBER", "setShipperNumber", item.getShipperNumber(), "")).
					append(new ToUpcaseTextFilter(item, "SERIAL_NUMBER", "setSerial", item.getSerial()));

			SalesOrderItemPK soItemPK = new SalesOrderItemPK(vo.getOrderNumber(), item.getItemNumber());
			// Looks the item up in the order's loaded item set rather than the database, so later
			// changes to soItem are seen by every later step in this instance.
			SalesOrderItem soItem = getItem(soItemPK);
			
			if (soItem == null) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SALES_ORDER_ITEM_NOT_EXIST);
			} else if ((soItem.getStatus() != null && "CLOSED".equals(soItem.getStatus()))
					|| soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped().add(soItem.getSipQty())) <= 0) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SALES_ORDER_ITEM_ALREADY_COMPLETED, soItem.getPk().getSalesOrderNumber() + "." + soItem.getPk().getSalesOrderItemNumber());
			}

			// Remaining quantity that may still ship. Example: ordered 10, shipped 4, sipQty 3
			// gives 3, so a request to ship 4 fails with SHIPPED_QTY_IS_OVER.
			BigDecimal shortQty = soItem.getQuantityOrdered().subtract(soItem.getQuantityShipped().add(soItem.getSipQty()));
			if (item.getTotalShippedQty().compareTo(shortQty) > 0) {
				throw new BizException("SALES_ORDER_ITEM",BIZReason.SHIPPED_QTY_IS_OVER);
			}
		}

		// check part's OnHand qty
		this.append(new LocationOnhandQtyChecker("SHIPPER_ITEM", vo));
		
		// Second pass, run only after every item passed the first pass: builds boxes, shipper
		// headers and shipper items, and changes the sales order items in memory.
		for (ShipperItemAgent item : items) {
			SalesOrderItemPK soItemPK = new SalesOrderItemPK(vo.getOrderNumber(), item.getItemNumber());
			SalesOrderItem soItem = getItem(soItemPK);
			Set<ShipperItemDetailAgent> detailAgents = item.getShipperItemDetails();
			for (ShipperItemDetailAgent detail : detailAgents) {
				this.append(new ToUpcaseTextFilter(detail, "ISSUED_FROM",  "setIssuedFrom", detail.getIssuedFrom())).
						append(new ToUpcaseTextFilter(detail, "LOCATE", "setLocate", detail.getLocate()));
				if (makePF) {
					// Box numbers below 1 become box 1, and the "of" count is raised to match.
					// Example: box 3 of 2 becomes box 3 of 3.
					if (detail.getBoxNumber() < 1) {
						detail.setBoxNumber(1);
					}
					if (detail.getBoxNumber() > detail.getOfBoxNumber()) {
						detail.setOfBoxNumber(detail.getBoxNumber());
					}
					// The first detail for a box number creates both the item map in pbis and the
					// PackingBox in pbs. The proforma invoice number stays empty until
					// getProformaInvoiceFor fills it in.
					if (!pbis.containsKey(detail.getBoxNumber())) {
						pbis.put(detail.getBoxNumber(), new HashMap<String, PackingBoxItem>());
						PackingBox box = new PackingBox();
						PVFactory.getInstance().copyVOToPO(new PackingBoxVO(), box);
						PackingBoxPK boxPK = new PackingBoxPK();
						boxPK.setPfInvoiceNumber("");
						boxPK.setPackingBoxNumber(detail.getBoxNumber());
						box.setCustomerId(soPO.getCustomerId());
						box.setPk(boxPK);
						box.setStatus("OPEN");
						box.setPackingBoxItems(new HashSet<PackingBoxItem>());
						pbs.put(detail.getBoxNumber(), box);
					}

					HashMap<String, PackingBoxItem> pbiz = pbis.get(detail.getBoxNumber());
					PackingBoxItem pbi = null;
					// Several details of one item in the same box add up to one box item. If the
					// running total comes to exactly zero, the box item is removed, but its box
					// stays in pbs.
					if (pbiz.containsKey(item.getItemNumber())) {
						pbi = pbiz.get(item.getItemNumber());
						pbi.setQuantity(pbi.getQuantity().add(detail.getShippedQty()));
						if (pbi.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
							pbiz.remove(item.getItemNumber());
						}
					} else {
						// A new box item takes its descriptive fields from the sales order item
						// and the order header. Its key is made of box number, order number and
						// item number.
						pbi = new PackingBoxItem();
						PVFactory.getInstance().copyVOToPO(new PackingBoxItemVO(), pbi);
						PackingBoxItemPK pbiPK = new PackingBoxItemPK();
						pbiPK.setPfInvoiceNumber("");
						pbiPK.setPackingBoxNumber(detail.getBoxNumber());
						pbiPK.setSalesOrderNumber(vo.getOrderNumber());
						pbiPK.setSalesOrderItemNumber(item.getItemNumber());
						pbi.setPk(pbiPK);
						pbi.setCustomerId(soPO.getCustomerId());
						pbi.setDescription(soItem.getSalesItemDescription());
						pbi.setPartFrom(soItem.getPartFrom());
						pbi.setPartNumber(soItem.getPartNumber());
						pbi.setPartType(soItem.getPartType());
						pbi.setPurchaseOrderNumber(soPO.getCustomerPo());
						pbi.setQuantity(detail.getShippedQty());
						pbi.setShipTo(soPO.getShipToId());
						pbi.setShipVia(soItem.getShipVia());
						pbi.setStatus("OPEN");
						pbiz.put(item.getItemNumber(), pbi);
					}
				}
			}

			BB2Part part = new BB2Part(soItem.getPartNumber(), soItem.getPartType(), soItem.getPartFrom());
			// Checks the tracking quantities of this item against its part before the details are
			// stored for execute().
			ServerWarehouseUtil.checkTrackingShipQty(part, item, account);
			// Details are stored per item number. A later request item with the same item number
			// replaces the earlier set.
			details.put(item.getItemNumber(), detailAgents);

			// check element of shs
			if (!"".equals(item.getShipperNumber())) {
				// Each named shipper is loaded from the database only once and then reused from
				// shs. It must exist, must not be CLOSED, and must either have no sales order or
				// belong to this one.
				if (!shs.containsKey(item.getShipperNumber().trim())) {
					try {
						Shipper shPO = dao.getShipperPoById(item.getShipperNumber().trim());
						if (shPO == null) {
							throw new BizException("SHIPPER",BIZReason.SHIPPER_NOT_EXIST, item.getShipperNumber());
						} else if (shPO.getStatus() != null && "CLOSED".equals(shPO.getStatus())) {
							throw new BizException("SHIPPER",BIZReason.SHIPPER_HAS_BEEN_CLOSED, shPO.getShipperNumber());
						} else if (shPO.getSalesOrderNumber() != null && !"".equals(shPO.getSalesOrderNumber()) && !vo.getOrderNumber().equals(shPO.getSalesOrderNumber())) {
							throw new BizException("SHIPPER",BIZReason.WRONG_SHIPPER_FOR_SALES_ORDER, shPO.getShipperNumber());
						} 
						shs.put(shPO.getShipperNumber(), shPO);
					} catch (DBAccessException e) {
						throw new BizException(e);
					}
				}
			} else if (!shs.containsKey("")) {
				// Only one new shipper is made per execution, however many items have an empty
				// shipper number. Its header is copied from the sales order, then non-empty
				// request values (carrier, freight rate code, gross weight, ship via, tracking)
				// override it. Freight is always taken from the request.
				Shipper po = new Shipper();
				PVFactory.getInstance().copyVOToPO(new ShipperVO(), po);
				po.setShipperNumber("");
				po.setBillToId(soPO.getBillToId());
				po.setBp(soPO.getBp());
				po.setCarrier(soPO.getCarrier());
				po.setCarrierAccount(soPO.getCarrierAccount());
				po.setCurrency(soPO.getCurrency());
				po.setCustomerId(soPO.getCustomerId());
				po.setCustomerPo(soPO.getCustomerPo());
				// A missing company unit on the order is stored on the shipper as "0".
				po.setCompanyUnitId(soPO.getCompanyUnitId() == null ? "0" : soPO.getCompanyUnitId());
				po.setDebitAccount(soPO.getCreditAccount());
				po.setIncoterm(soPO.getIncoterm());
				po.setIncotermPlacePort(soPO.getIncotermPlacePort());
				po.setLanguage(soPO.getLanguage());
				po.setOrigin(soPO.getOrigin());
				po.setRelatedDoc(soPO.getRelatedDocument());
				po.setSalesman(soPO.getSalesman());
				po.setSalesOrderNumber(soPO.getSalesOrderNumber());
				po.setShipperBp(soPO.getBp());
				po.setShipperComments(soPO.getSalesOrderComments());
				po.setShipperPrivateNotes(soPO.getSalesOrderPrivateNotes());
				po.setShipToId(soPO.getShipToId());
				po.setShipVia(soPO.getShipVia());
				po.setTerms(soPO.getTerms());
				po.setProject(soPO.getProjectName());
				po.setFreightRateCode(vo.getFreightRateCode());
				
				if(vo.getCarrier()!=null && !"".equals(vo.getCarrier())) po.setCarrier(vo.getCarrier());
				po.setArFreight(vo.getArFreight());
				if(vo.getFreightRateCode()!=null && !"".equals(vo.getFreightRateCode())) po.setFreightRateCode(vo.getFreightRateCode());
				if(vo.getGrossWeight()!=null && !"".equals(vo.getGrossWeight())) po.setGrossWeight(vo.getGrossWeight());
				if(vo.getShipVia()!=null && !"".equals(vo.getShipVia())) po.setShipVia(vo.getShipVia());
				if(vo.getTracking()!=null && !"".equals(vo.getTracking())) po.setTracking(vo.getTracking());
				
				// The new shipper is created directly in SHIPPED status, with origin set to the
				// user name. This replaces the value copied from the order a few lines above.
				po.setDateShipped(new Date());
				po.setLastChangedate(new Date());
				po.setLastChangeTime(1);
				po.setLastChangeUser(this.shippedBy);
				po.setOrigin(getUserName());
				po.setShippedDate(new Date());
				po.setShippedBy(this.shippedBy);
				po.setStatus("SHIPPED");
				po.setShipperItems(new HashSet<ShipperItem>());
				shs.put("", po);
			}

			// This cache of AR records is created again for each item, so a lookup is only reused
			// within the same item.
			HashMap<String, AccountsReceivable> ars = new HashMap<String, AccountsReceivable>();
			ShipperItem itemPO = null;
			ShipperItemPK itemPK = new ShipperItemPK();
			itemPK.setShipperNumber(item.getShipperNumber());
			itemPK.setShipperItemNumber(item.getItemNumber());
			// Looks for a shipper item with the same shipper number and item number on the cached
			// shipper. If one exists, this shipment adds to it. If none exists, a new item is
			// built from the sales order item.
			itemPO = getItem(itemPK);
			if (itemPO == null) {
				itemPO = new ShipperItem();
				PVFactory.getInstance().copyVOToPO(new ShipperItemVO(), itemPO);
				itemPO.setPk(itemPK);
				itemPO.setDescription(soItem.getSalesItemDescription());
				itemPO.setDiscount(soItem.getDiscount());
				itemPO.setListPrice(soItem.getPricePerUnit());
				itemPO.setMfg(soItem.getMfg());
				itemPO.setModelNumber(soItem.getModelNumber());
				itemPO.setMpn(soItem.getMpn());
				itemPO.setPartFrom(soItem.getPartFrom());
				itemPO.setPartNumber(soItem.getPartNumber());
				itemPO.setPartType(soItem.getPartType());
				itemPO.setRevision(soItem.getRevision());
				itemPO.setSalesOrder(soItem.getPk().getSalesOrderNumber());
				itemPO.setShipperItemComments(soItem.getSalesOrderItemComments());
				itemPO.setShipperItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
				itemPO.setShipVia(soItem.getShipVia());
				itemPO.setTaxRate(soItem.getTaxRate());
				itemPO.setUnit(soItem.getUnit());
				itemPO.setSoQuantity(soItem.getQuantityOrdered());
				itemPO.setShipperItemManufacturer(new HashSet<ShipperItemManufacturer>());
				itemPO.setLocation(item.getOneLocations());
				itemPO.setProductCode(soItem.getProductCode());
				
				// Manufacturer rows are copied with the shipper number as it is now. For the new
				// shipper that is empty, and reSetShipperNumber fills it in during execute().
				if(soItem.getSalesOrderItemManufacturer()!=null&&soItem.getSalesOrderItemManufacturer().size()>0){
					Iterator itMfg = soItem.getSalesOrderItemManufacturer().iterator();
					while (itMfg.hasNext()) {
						SalesOrderItemManufacturer element = (SalesOrderItemManufacturer)itMfg.next();
						ShipperItemManufacturer mfg = new ShipperItemManufacturer();
						ShipperItemManufacturerPK mfgPk = new ShipperItemManufacturerPK();
						mfgPk.setSalesOrderItemNumber(element.getPk().getSalesOrderItemNumber());
						mfgPk.setShipperNumber(itemPK.getShipperNumber());
						mfgPk.setIi(element.getPk().getIi());
						mfg.setPk(mfgPk);
						mfg.setManufacturerName(element.getManufacturerName());
						mfg.setManufacturerPartNumber(element.getManufacturerPartNumber());
						itemPO.getShipperItemManufacturer().add(mfg);
					}
				}
				
			} else if ("UNBILLED".equalsIgnoreCase(itemPO.getStatus())) {
				throw new BizException("SHIPPER_ITEM",BIZReason.SHIPPER_ITEM_HAS_MADE_UNBILLED,itemPO.getPk().getShipperNumber() + "." + itemPO.getPk().getShipperItemNumber());
			}
			
			try{
				// Merges the requested locations and trackings into the shipper item. It runs for
				// both new and existing items.
				if(itemPO != null){ServerWarehouseUtil.mergeItemLocationsAndTrackings(itemPO, item);}
			}catch (DBAccessException e){
				throw new BizException(e);
			}
			//set invoiceNumber
			if (soItem.getArInvoiceNumber() != null && !soItem.getArInvoiceNumber().isEmpty()) {
				itemPO.setInvoiceNumber(soItem.getArInvoiceNumber());
				itemPO.setStatus("CLOSED");
				Shipper shipper = shs.get(itemPK.getShipperNumber());
				shipper.setArInvoiceNumber(soItem.getArInvoiceNumber());
				AccountsReceivable ar = ars.get(soItem.getArInvoiceNumber());
				if (ar == null) {
					try {
						ar = arDao.getARPoByPk(soItem.getArInvoiceNumber());
						ars.put(soItem.getArInvoiceNumber(), ar);
					} catch (DBAccessException e) {
						e.printStackTrace();
						throw new BizException("ACCOUNT_RECEIVABLE",BIZReason.FIND_DB_ERROR);
					}
				}
				if(ar!=null){
					shipper.setInvoicedBy(ar.getInvoicedBy());
					shipper.setInvoicedDate(ar.getInvoicedDate());
				}
			}
			
			BigDecimal oldShipperQtyShipped = itemPO.getQuantityShip();
			// Weighted average cost across the earlier and the new quantity. Example: 5 already
			// shipped at 2.00 plus 3 at 4.00 gives 22 / 8 = 2.75. The division rounds half-up to
			// the scale of the sum, then the result is set to the company decimal length. With no
			// earlier quantity, the request cost is used directly.
			itemPO.setQuantityShip(item.getTotalShippedQty().add(itemPO.getQuantityShip()));
			if (oldShipperQtyShipped.compareTo(BigDecimal.ZERO) != 0) {
				BigDecimal sum = oldShipperQtyShipped.multiply(itemPO.getAverageCost()).add(item.getTotalShippedQty().multiply(item.getAvgCost()));
				itemPO.setAverageCost(sum.divide(itemPO.getQuantityShip(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			}else{
			    itemPO.setAverageCost(item.getAvgCost().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			}
			itemPO.setSerialNumber(item.getSerial());
			if (item.getComment() != null && !"".equals(item.getComment().trim())) {
				itemPO.setShipperItemComments(item.getComment());
			}
			itemPO.setDateShipped(new Date());

			// The same weighted average is applied to the sales order item's cost, so the order
			// and the shipper carry matching costs after the first shipment.
			BigDecimal oldSoQtyShipped = soItem.getQuantityShipped();
			soItem.setQuantityShipped(soItem.getQuantityShipped().add(item.getTotalShippedQty()));
			soItem.setActual(new Date());
			if (oldSoQtyShipped.compareTo(BigDecimal.ZERO) != 0) {
				BigDecimal sum = oldSoQtyShipped.multiply(soItem.getCost()).add(item.getTotalShippedQty().multiply(item.getAvgCost()));
				soItem.setCost(sum.divide(soItem.getQuantityShipped(), BigDecimal.ROUND_HALF_UP).setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			}else{
			    soItem.setCost(item.getAvgCost().setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
			}

			// The sales order item closes once ordered <= shipped + sipQty, otherwise it stays
			// OPEN. In both cases a shipper item that is not already CLOSED becomes SHIPPED.
			if (soItem.getQuantityOrdered().compareTo(soItem.getQuantityShipped().add(soItem.getSipQty())) <= 0) {
				soItem.setStatus("CLOSED");
				if(!itemPO.getStatus().equalsIgnoreCase("CLOSED")) itemPO.setStatus("SHIPPED");
			}else{
				soItem.setStatus("OPEN");
				if(!itemPO.getStatus().equalsIgnoreCase("CLOSED")) itemPO.setStatus("SHIPPED");
			}
			
			// The standard cost is read once per item and written to both the sales order item and
			// the shipper item.
			BigDecimal stdCost = getStdCost(itemPO.getPartNumber(), itemPO.getPartType(), itemPO.getPartFrom());
			soItem.setStdCost(stdCost);
			itemPO.setStdCost(stdCost);
			
			// Records which shipper each item went to. Empty entries are replaced with the new
			// shipper's number in execute(), before the inventory references are built.
			itemShNumbers.put(item.getItemNumber(), item.getShipperNumber().trim());

			// set shipper item of shipper
			shs.get(itemPK.getShipperNumber()).getShipperItems().add(itemPO);
		}

		// close shippers whose items are all closed
		for (Iterator iter = shs.keySet().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			Shipper sh = shs.get(key);
			boolean needCloseShipper = true;
			for (Iterator shipperItemIt = sh.getShipperItems().iterator(); shipperItemIt.hasNext();) {
				ShipperItem item = (ShipperItem) shipperItemIt.next();
				if(!item.getStatus().equalsIgnoreCase("CLOSED")){
					needCloseShipper = false;
					break;
				}
			}
			if(needCloseShipper){
				sh.setStatus("CLOSED");
			}
		}
	}

	/**
	 * @returns String shipper number
	 */
	@Override
	public Object execute() throws BizException {
		String shipperNumber = null;
		String newSh = null;

		// Returns null without writing anything if construction left no order or no shippers.
		if (soPO == null || shs.isEmpty()) {
			return null;
		}

		try {
			soPO.setLastUser(this.shippedBy);
			soPO.setLastChangeDate(new Date());
			// The sales order is saved first. The object returned by countSalesOrder replaces
			// soPO, and the later steps read from it.
			soPO = soDao.countSalesOrder(soPO);
			soDao.refreshStatus(soPO);
		} catch (DBAccessException e) {
			throw new BizException(e);
		}

		// for add shipper
		Shipper sh = null;
		// Iteration order of shs is not defined. The return value is still the new shipper's
		// number whenever one is created, because only an empty or null shipperNumber is replaced,
		// and the new number overrides the empty key.
		for (String shNumber : shs.keySet()) {
			sh = shs.get(shNumber);
			sh = dao.countAccount(sh);
			if (shipperNumber == null || "".equals(shipperNumber)) {
				shipperNumber = shNumber;
			}
			if ("".equals(shNumber)) {
				try {
					// The number read from the shipper after this filter is appended becomes its
					// new number. reSetShipperNumber copies it onto the item keys and manufacturer
					// keys before addShipper saves the rows.
					append(new NewShipperNumberFilter(sh, "SHIPPER_NUMBER", "setShipperNumber", sh.getShipperNumber()));
					newSh = sh.getShipperNumber();
					reSetShipperNumber(sh, newSh);
					shipperNumber = newSh;
					dao.addShipper(sh);
					// Replaces empty shipper numbers for items on the new shipper, so refdoc2
					// below names the real shipper.
					for(String itemN : itemShNumbers.keySet()) {
						if ("".equals(itemShNumbers.get(itemN))) {
							itemShNumbers.put(itemN, shipperNumber);
						}
					}
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			} else {
				try {
					dao.updateShipper(sh);
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
			}
		}
		// for detail
		if (!details.isEmpty()) {

			// For each shipped item, every detail writes an inventory log entry with refdoc1 =
			// order.item and refdoc2 = shipper.item. Then the part's on-demand quantity drops by
			// the item's total.
			for (String itemNumber : details.keySet()) {
				Set<ShipperItemDetailAgent> detailAgents = details.get(itemNumber);
				SalesOrderItem soItem = getItem(new SalesOrderItemPK(soPO.getSalesOrderNumber(), itemNumber));
				BigDecimal totalQty = BigDecimal.ZERO;
				PartPK partPK = new PartPK(soItem.getPartNumber(), soItem.getPartType());
				String partFrom = soItem.getPartFrom();
				String refdoc1 = soPO.getSalesOrderNumber() + "." + itemNumber;
				String refdoc2 = itemShNumbers.get(itemNumber) + "." + itemNumber;

				for (ShipperItemDetailAgent agent : detailAgents) {
					totalQty = totalQty.add(agent.getShippedQty());
					LogInventory logInv;
					try {
						logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(partPK, partFrom), shippedBy, refdoc1, getSystem());
					} catch (DBAccessException e1) {
						throw new BizException(e1);
					}
					// Only WAREHOUSE details take on-hand quantity out of their location and move
					// tracking numbers. Details issued from anywhere else only get a log entry,
					// whose serial text records quantity and source, for example "Ship 2 from
					// DROPSHIP".
					if (agent.getIssuedFrom().equals("WAREHOUSE")) {
						try {
							if (logInv != null) {
								logInv.setLocation(agent.getLocate());
							}
							CommonUtil.subtractOnHandQtyOfPart(partPK, partFrom, agent.getShippedQty(),agent.getLocate(), getSystem());
							CommonUtil.saveLogInventory(logInv, null,agent.getShippedQty(), null, agent.getCost(), refdoc2, getSystem());
							ServerWarehouseUtil.shipTracking(new BB2Part(partPK, partFrom), agent, refdoc1, refdoc2,Constant.TrackingNumberType.SHIPPING_SO, getAccount());
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					} else {
						try {
							if (logInv != null) {
								logInv.setSerial("Ship " + agent.getShippedQty() + " from " + agent.getIssuedFrom());
							}
							CommonUtil.saveLogInventory(logInv, null,agent.getShippedQty(), null, agent.getCost(), refdoc2, getSystem());
						} catch (DBAccessException e) {
							throw new BizException(e);
						}
					}
				}
				
				try {
					CommonUtil.subtractOnDemandQtyOfPart(partPK, partFrom, totalQty, getSystem());
				} catch (DBAccessException e) {
					throw new BizException(e);
				}
				BB2Part part = new BB2Part(partPK, partFrom);
				// The last date of the part is reset only when a positive quantity shipped. Usage
				// is recounted in every case.
				if (totalQty != null && totalQty.compareTo(BigDecimal.ZERO) > 0) {
					CommonUtil.resetLastDate(part, getAccount(), true);
				}				
				CommonUtil.recountUsage(part, getAccount());
			}
		}

		// for packing box
		if (makePF && !pbis.isEmpty() && !pbs.isEmpty()) {
			try {
				// The proforma invoice reuses the new shipper's number. When no new shipper was
				// created, it takes the next proforma invoice number from pfDao.
				if(newSh==null || "".equals(newSh.trim())) newSh = pfDao.getNextProformaInvoiceNumber();
				// The header is saved first, then its items, then each box followed by that box's
				// items.
				ProformaInvoice pf = getProformaInvoiceFor(newSh);
				pfDao.addProformaInvoice(pf);
				for (ProformaInvoiceItem pfi : (Set<ProformaInvoiceItem>)pf.getProformaInvoiceItems()) {
					pfDao.addProformaInvoiceItem(pfi);
				}
				for (PackingBox pb : (Set<PackingBox>)pf.getPackingBoxes()) {
					pfDao.addPackingBoxPo(pb);
					for(PackingBoxItem pbi : pb.getPackingBoxItems()) {
						pfDao.addPackingBoxItemPo(pbi);
					}
				}
			} catch (Exception e) {
				throw new BizException(e);
			}
		}

		return shipperNumber;
	}

	/**
	 * Linear search over the loaded order's items by key. Returns null when the order or its item
	 * set is missing or empty.
	 */
	private SalesOrderItem getItem(SalesOrderItemPK pk) {
		if (soPO == null
				|| soPO.getSalesOrderItems() == null
				|| soPO.getSalesOrderItems().isEmpty()) {
			return null;
		}
		for (SalesOrderItem item : (Set<SalesOrderItem>)soPO.getSalesOrderItems()) {
			if (item.getPk().equals(pk)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Finds a shipper item in the cached shipper with the same shipper number. As a side effect,
	 * it changes a null shipper number in the key to "", the key used for the new shipper.
	 */
	private ShipperItem getItem(ShipperItemPK pk) {
		if(pk.getShipperNumber() == null) {
			pk.setShipperNumber("");
		}
		if (!shs.containsKey(pk.getShipperNumber())) {
			return null;
		}
		Shipper po = shs.get(pk.getShipperNumber());

		if (po.getShipperItems() == null || po.getShipperItems().isEmpty()) {
			return null;
		}
		for (ShipperItem item : po.getShipperItems()) {
			if (item.getPk().equals(pk)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * Puts the assigned number on the shipper, on every item key and on every manufacturer key.
	 * Manufacturer keys get the number upper-cased, item keys get it as given. A null number
	 * leaves everything unchanged.
	 */
	private void reSetShipperNumber(Shipper po, String shipperNumber) {
		if (shipperNumber == null) {
			return;
		}
		po.setShipperNumber(shipperNumber);
		if (po.getShipperItems() == null || po.getShipperItems().isEmpty()) {
			return;
		}
		for (ShipperItem item : po.getShipperItems()) {
			item.getPk().setShipperNumber(shipperNumber);
			if(item.getShipperItemManufacturer()!=null&&item.getShipperItemManufacturer().size()>0){
				Iterator itMfg = item.getShipperItemManufacturer().iterator();
				while (itMfg.hasNext()) {
					ShipperItemManufacturer element = (ShipperItemManufacturer)itMfg.next();
					element.getPk().setShipperNumber(shipperNumber.toUpperCase());
				}
			}
		}
	}

	/**
	 * Puts the box items from pbis onto their boxes, stamps the invoice number on every box and
	 * box item, and adds up quantities per sales order item across all boxes. Example: item 002
	 * with 3 in box 1 and 2 in box 2 gives one invoice item with qtyShipped 5.
	 */
	private ProformaInvoice getProformaInvoiceFor(String pfInvoiceNumber) throws DBAccessException {
		for (Integer itemNum : pbis.keySet()) {
			pbs.get(itemNum).setPackingBoxItems(new HashSet<PackingBoxItem>(pbis.get(itemNum).values()));
		}
		HashSet<PackingBox> packingBoxSet = new HashSet<PackingBox>(pbs.values());

		ProformaInvoice pfInvoice = new ProformaInvoice();
		pfInvoice.setPfInvoiceNumber(pfInvoiceNumber);
		pfInvoice = pfDao.setCustomerInfo(pfInvoice, soPO.getCustomerId());
		pfInvoice.setBillTo(soPO.getBillToId());
		pfInvoice.setShipTo(soPO.getShipToId());
		// The ship-from address is the company settings' ship-to id.
		pfInvoice.setShipFromId(new CompanySettingsDao(getAccount()).getCompanySettings().getShipToId());
		pfInvoice.setChangeOrder("00");
		pfInvoice.setStatus("OPEN");
		pfInvoice.setLastChangeUser(this.shippedBy);
		pfInvoice.setLastChangeDate(new Date());
		pfInvoice.setLastChangeTimes(1);
		pfInvoice.setPackingBoxes(packingBoxSet);
		pfInvoice.setPackingBoxNumbers(pfInvoice.getPackingBoxes().size());

		// Without boxes, the invoice is returned with no items and no totals computed.
		if (packingBoxSet.isEmpty()) {
			return pfInvoice;
		}

		HashSet<ProformaInvoiceItem> result = new HashSet<ProformaInvoiceItem>();
		Hashtable<String, BigDecimal> cache = new Hashtable<String, BigDecimal>();
		BigDecimal exchange = soPO.getExchange();
		// The exchange rate falls back to 1 when it is missing or not positive.
		if (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) {
			exchange = BigDecimal.ONE;
		}

		for (Iterator<PackingBox> it = packingBoxSet.iterator(); it.hasNext();) {
			PackingBox box = it.next();
			box.getPk().setPfInvoiceNumber(pfInvoiceNumber);

			if (box.getPackingBoxItems().isEmpty()) {
				continue;
			}
			for (Iterator<PackingBoxItem> ite = box.getPackingBoxItems().iterator(); ite.hasNext();) {
				PackingBoxItem boxItem = ite.next();
				PackingBoxItemPK itemPk = boxItem.getPk();
				itemPk.setPfInvoiceNumber(pfInvoiceNumber);
				BigDecimal qty = boxItem.getQuantity();
				if (cache.containsKey(itemPk.getSalesOrderItemNumber())) {
					BigDecimal quantity = cache.get(itemPk.getSalesOrderItemNumber());
					cache.put(itemPk.getSalesOrderItemNumber(), quantity.add(qty));
				} else {
					cache.put(itemPk.getSalesOrderItemNumber(), qty);
				}
			}
		}

		List<String> itemNumbers = new ArrayList<String>();
		itemNumbers.addAll(cache.keySet());
		// Item numbers are sorted as strings, so the invoice item numbering follows that order.
		// Example: "002" and "010" become items 1 and 2.
		Collections.sort(itemNumbers, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				String pk0 = (String)o1;
				String pk1 = (String)o2;
				return pk0.compareTo(pk1);
			}
		});
		Iterator<String> iter = itemNumbers.iterator();
		int itemNum = 1;
		while (iter.hasNext()) {
			String itemNumber = iter.next();
			BigDecimal qty = cache.get(itemNumber);
			SalesOrderItem soItem = getItem(new SalesOrderItemPK(soPO.getSalesOrderNumber(), itemNumber));

			ProformaInvoiceItem pfItem = new ProformaInvoiceItem();
			PVFactory.getInstance().copyVOToPO(new ProformaInvoiceItemVO(), pfItem);
			ProformaInvoiceItemPK pfItemPk = new ProformaInvoiceItemPK(pfInvoiceNumber, soItem.getPk().getSalesOrderNumber(), soItem.getPk().getSalesOrderItemNumber());
			pfItem.setPk(pfItemPk);
			pfItem.setQtyShipped(qty);
			pfItem.setAvgCost(soItem.getCost());
			pfItem.setCustomerId(soPO.getCustomerId());
			pfItem.setShipTo(soPO.getShipToId());
			pfItem.setDescription(soItem.getSalesItemDescription());
			pfItem.setDiscount(soItem.getDiscount());
			pfItem.setItemComments(soItem.getSalesOrderItemComments());
			pfItem.setItemPrivateNotes(soItem.getSalesOrderItemPrivateNotes());
			pfItem.setListPrice(soItem.getPricePerUnit());
			pfItem.setLocate(soItem.getLocate());
			pfItem.setMfg(soItem.getMfg());
			pfItem.setModelNumber(soItem.getModelNumber());
			pfItem.setMpn(soItem.getMpn());
			pfItem.setPartFrom(soItem.getPartFrom());
			pfItem.setPartNumber(soItem.getPartNumber());
			pfItem.setPartType(soItem.getPartType());
			// Invoice item numbers come from a counter starting at 1, passed with 3 to
			// formatIntegerNumber.
			pfItem.setPfInvoiceItemNumber(BB2Util.formatIntegerNumber(itemNum++, 3));
			pfItem.setPurchaseOrderNumber(soPO.getCustomerPo());
			// quantity keeps the full ordered quantity of the sales order item, while qtyShipped
			// holds the boxed total.
			pfItem.setQuantity(soItem.getQuantityOrdered());
			pfItem.setRefDoc1(soItem.getReferenceDoc1());
			pfItem.setRefDoc2(soItem.getReferenceDoc2());
			pfItem.setRevision(soItem.getRevision());
			pfItem.setShipVia(soItem.getShipVia());
			pfItem.setStatus(soItem.getStatus());
			pfItem.setUnit(soItem.getUnit());
			pfItem.setTaxRate(soItem.getTaxRate());

			result.add(pfItem);
		}

		pfInvoice.setProformaInvoiceItems(result);

		// Invoice totals are computed from the finished item set before returning.
		return countAccount(pfInvoice);
	}

	/**
	 * Computes one invoice item's amounts from qtyShipped, list price, and discount and tax given
	 * as percentages. Example: 2 x 50.00 = 100.00; 10% discount gives 10.00 off, net 90.00; 8% tax
	 * gives 7.20, total 97.20. Open is net minus arShip. Each product is rounded half-up to 2
	 * places.
	 */
	private ProformaInvoiceItem countAccount(ProformaInvoiceItem item) {
		if (item == null || item.getPk() == null) {
			return null;
		}

		BigDecimal qty = item.getQtyShipped();
		BigDecimal cost = item.getListPrice();
		BigDecimal discount = item.getDiscount().movePointLeft(2);
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2);
		BigDecimal apShip = item.getArShip();

		BigDecimal itemSubTotal = qty.multiply(cost).setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal itemTotalDiscount = itemSubTotal.multiply(discount).setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal apNet = itemSubTotal.subtract(itemTotalDiscount);
		BigDecimal apOpen = apNet.subtract(apShip);
		BigDecimal itemTotalTax = apNet.multiply(taxRate).setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal apTotal = apNet.add(itemTotalTax);

		item.setArNet(apNet);
		item.setArOpen(apOpen);
		item.setArTotal(apTotal);
		item.setArSub(itemSubTotal);
		item.setArDisc(itemTotalDiscount);
		item.setArTax(itemTotalTax);

		return item;
	}

	/**
	 * Adds up the item amounts into the header, adds freight to the total, and sets due as total
	 * minus paid. A null item set leaves the header unchanged.
	 */
	private ProformaInvoice countAccount(ProformaInvoice po) {
		if (po == null) {
			return null;
		}
		if (po.getProformaInvoiceItems() == null) {
			return po;
		}
		Iterator<ProformaInvoiceItem> it = po.getProformaInvoiceItems().iterator();
		BigDecimal apSub = BigDecimal.ZERO;
		BigDecimal apDisc = BigDecimal.ZERO;
		BigDecimal apNet = BigDecimal.ZERO;
		BigDecimal apShip = BigDecimal.ZERO;
		BigDecimal apOpen = BigDecimal.ZERO;
		BigDecimal apTax = BigDecimal.ZERO;
		BigDecimal apTotal = BigDecimal.ZERO;

		while (it.hasNext()) {
			ProformaInvoiceItem item = it.next();
			item = countAccount(item);
			apSub = apSub.add(item.getArSub());
			apDisc = apDisc.add(item.getArDisc());
			apNet = apNet.add(item.getArNet());
			apShip = apShip.add(item.getArShip());
			apOpen = apOpen.add(item.getArOpen());
			apTax = apTax.add(item.getArTax());
			apTotal = apTotal.add(item.getArTotal());
		}
		apTotal = apTotal.add(po.getArFreight());
		po.setArSub(apSub);
		po.setArDisc(apDisc);
		po.setArNet(apNet);
		po.setArShip(apShip);
		po.setArOpen(apOpen);
		po.setArTax(apTax);
		po.setArTotal(apTotal);
		po.setDue(apTotal.subtract(po.getPaid()));

		return po;
	}
	
	/**
	 * Reads the part's standard cost and turns a database failure into a BizException with the
	 * part standard-cost reason.
	 */
	private BigDecimal getStdCost(String partNumber, String partType, String partFrom) throws BizException{
		try {
			return CommonUtil.getStdCost(partNumber, partType, partFrom, getAccount().getSystem());
		} catch (DBAccessException ex) {
			throw new BizException(ex, "PART", BIZReason.GET_PART_STANDARD_COST_ERROR);
		}

	}
}
