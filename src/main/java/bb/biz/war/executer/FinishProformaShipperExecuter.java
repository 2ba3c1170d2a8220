/*
 * Completes shipping of an open proforma invoice. The constructor validates the invoice and its
 * packing boxes, reloads the invoice items from those boxes, groups them by sales-order number in
 * the shared cache, and rejects any item that would ship more than was ordered. execute then marks
 * the invoice shipped, rewrites its items and builds one shipper per cached sales order. For each
 * item it adjusts part counters, updates the sales-order item's shipped quantity, cost and status,
 * and totals per-location quantities from the matching box items. execute reads the cache and vo,
 * which only a completed constructor sets.
 */
package bb.biz.war.executer;

import bb.access.dao.SalesOrderDao;
import bb.access.dao.ShipperDao;
import bb.access.dao.WareHouseShippingDao;
import bb.access.po.LogInventory;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.war.checker.NewShipperNumberFilter;
import bb.biz.war.checker.ProformaInvoiceExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxVO;
import bb.common.PartPK;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceVO;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class FinishProformaShipperExecuter extends Executer
{
	private Logger logger = Logger.getLogger(FinishProformaShipperExecuter.class);
	
	private WareHouseShippingDao dao = null;
	private ShipperDao shDao = null;
	private SalesOrderDao soDao = null;
	/**
	 * When true, the constructor removes packing box items whose quantity is zero from their
	 * boxes.
	 */
	private boolean deleteZero = false;
	/**
	 * When false, every packing box must carry a dimension, non-zero gross and net weights and a
	 * weight unit, or construction fails.
	 */
	private boolean withoutBoxInfo=true;
	/**
	 * The validated invoice as returned by the DAO's countAccount; execute returns null without
	 * writing anything while this is null.
	 */
	private ProformaInvoiceVO vo = null;
	/**
	 * Maps each sales-order number to a Set of its ProformaInvoiceItemVO objects; the constructor
	 * fills it, and checkItem and execute read it. Hashtable accepts no null key, so containsKey
	 * throws if an item's sales-order number is null.
	 */
	private Hashtable cache = new Hashtable();
	
	public FinishProformaShipperExecuter(ProformaInvoiceVO pfVo, boolean deleteZero,boolean withoutBoxInfo, BB2Account account) throws BizException
	{
		this.setAccount(account);
		this.dao = new WareHouseShippingDao(this.getAccount());
		this.soDao = new SalesOrderDao(this.getAccount());
		this.shDao = new ShipperDao(this.getAccount());
		// Registers validations with the Executer base, each with the label used in its error and
		// the value to test; the upper-casing filters also receive pfVo and the name of the setter
		// to call.
		append(new NotNullChecker("PROFORMA_SHIPPER", pfVo))
		.append(new ProformaInvoiceExistChecker("PROFORMA_SHIPPER", pfVo.getPfInvoiceNumber()))
		.append(new NotNullChecker("ESTIMATED_ARRIVAL_DATE", pfVo.getEstimatedArrival()))
		.append(new NotNullChecker("DATE_SHIPPED", pfVo.getDateShipped()))
		.append(new ToUpcaseTextFilter(pfVo,"CUSTOMER_ID","setCustomerId",pfVo.getCustomerId()))
		.append(new NotEmptyStringChecker("CUSTOMER_ID",pfVo.getCustomerId()))
		.append(new ToUpcaseTextFilter(pfVo,"BILL_ID","setBillTo",pfVo.getBillTo()))
		.append(new NotEmptyStringChecker("BILL_ID",pfVo.getBillTo()))
		.append(new ToUpcaseTextFilter(pfVo,"SHIP_TO","setShipTo",pfVo.getShipTo()))
		.append(new NotEmptyStringChecker("BILL_ID",pfVo.getShipTo()));
		this.deleteZero = deleteZero;
		this.withoutBoxInfo=withoutBoxInfo;
		// The legal name recorded here later becomes the shipper's last-change user and its
		// shipped-by.
		pfVo.setLastChangeUser(this.getLegalName());
		// A null status passes; any other value than OPEN, ignoring case, is rejected.
		if(pfVo.getStatus() != null && !pfVo.getStatus().equalsIgnoreCase("OPEN"))
		{
			throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_NOT_OPEN, pfVo.getPfInvoiceNumber());
		}
		// Rejects an invoice that has no packing box set or has an empty item set; the item set is
		// replaced further down by items derived from the boxes.
		if(pfVo.getPackingBoxes() == null || pfVo.getProformaInvoiceItems().size() == 0)
		{
			throw new BizException("PROFORMA_INVOICE", BIZReason.PROFORMA_INVOICE_ITEM_NOT_EXIST, pfVo.getPfInvoiceNumber());
		}
		PackingBoxVO pbVo = null;
		PackingBoxItemVO pbItemVo = null;
		// Each box first loses its zero-quantity items if deleteZero is set, then has its box
		// information checked if withoutBoxInfo is false.
		Iterator it = pfVo.getPackingBoxes().iterator();
		while(it.hasNext())
		{
			pbVo = (PackingBoxVO) it.next();
			if(pbVo.getPackingBoxItems() != null)
			{
				Iterator ite = pbVo.getPackingBoxItems().iterator();
				while(ite.hasNext())
				{
					pbItemVo = (PackingBoxItemVO) ite.next();
					if(pbItemVo != null)
					{
						if(pbItemVo.getQuantity().compareTo(BigDecimal.ZERO)==0 && this.deleteZero)
						{
							// Removing through the iterator lets the set change during the walk
							// without a ConcurrentModificationException; removed items are also
							// absent from the location totals in execute.
							ite.remove();							
						}
					}
				}
			}
			if(!this.withoutBoxInfo)			
			{
				// For example, a box with a dimension, a weight unit and a net weight but a gross
				// weight of 0 still fails.
				if(pbVo.getDimension()==null||pbVo.getDimension().trim().equals("")
						||pbVo.getGrossWeight().compareTo(BigDecimal.ZERO)==0
						||pbVo.getNetWeight().compareTo(BigDecimal.ZERO)==0
						||pbVo.getWeightUnit()==null||pbVo.getWeightUnit().trim().equals(""))
				{
					throw new BizException("PACKING_BOX", BIZReason.PACKING_BOX_BOX_INFO_NOT_COMPLETED);
				}
			}
		}
		try
		{
			// The DAO receives the boxes after the zero-quantity items were removed above.
			List pfItems = this.dao.getProformaInvoiceItemsFromPackingBoxSet(pfVo.getPfInvoiceNumber(), pfVo.getPackingBoxes());
			if(pfItems != null)
			{
				ProformaInvoiceItemVO pfItem = null;
				Iterator it1 = pfItems.iterator();
				while(it1.hasNext())
				{
					pfItem = (ProformaInvoiceItemVO) it1.next();
					// Items without a primary key are neither grouped nor marked shipped.
					if(pfItem != null && pfItem.getPk() != null)
					{
						String so = pfItem.getPk().getSalesOrderNumber();
						if(this.cache.containsKey(so))
						{
							Set items = (Set)this.cache.get(so);
							items.add(pfItem);
						}
						else
						{
							Set items = new HashSet();
							items.add(pfItem);
							this.cache.put(so, items);
						}
						// The status is set only in memory here; execute stores each item again
						// through addProformaInvoiceItem.
						pfItem.setStatus("SHIPPED");
					}
				}
				// The invoice now holds a HashSet copy of the derived items in place of the items
				// it arrived with.
				pfVo.setProformaInvoiceItems(new HashSet(pfItems));
			}
			// Runs once the cache is complete, so an over-shipment is rejected before execute
			// writes anything.
			this.checkItem();
		}
		catch (DBAccessException ex)
		{
			throw new BizException(ex);
		}
		pfVo = this.dao.countAccount(pfVo);
		this.vo = pfVo;
	}
	
	@Override
	public Object execute() throws BizException
	{
		if (this.vo == null)
		{
			return null;
		}
		
		// The header is updated first and then all stored items of the invoice are deleted; the
		// loop below adds items back one at a time, so an empty cache leaves the invoice with
		// none.
		this.vo.setStatus("SHIPPED");
		this.vo.setShippedBy(this.getLegalName());
		try
		{
			this.dao.updateProformaInvoice(this.vo);
			this.dao.deleteProformaInvoiceItems(this.vo.getPfInvoiceNumber());
		}
		catch (DBAccessException ex)
		{
			throw new BizException(ex);
		}
		if (this.cache.keySet().isEmpty())
		{
			return this.vo.getPfInvoiceNumber();
		}
		Iterator it = this.cache.keySet().iterator();
		while (it.hasNext())
		{
			try
			{
				String soNumber = (String) it.next();
				SalesOrder so = this.soDao.getSalesOrderPoById(soNumber);
				// An order that cannot be loaded, or that has no items, is skipped, and its
				// invoice items are not added back.
				if (so == null)
				{
					continue;
				}
				Set pfItems = (Set) this.cache.get(soNumber);
				if (pfItems == null || pfItems.size() == 0)
				{
					continue;
				}
				// Header fields come from the sales order; shippingInfo then replaces carrier,
				// incoterm, freight bill, ship-via and tracking with any non-empty values on the
				// invoice.
				ShipperVO shVo = new ShipperVO();
				this.append(new NewShipperNumberFilter(shVo, "SHIPPER_NUMBER",
						"setShipperNumber", shVo.getShipperNumber()));
				shVo.setShipperNumber(shVo.getShipperNumber());
				shVo.setLastChangeUser(this.vo.getLastChangeUser());
				shVo.setStatus("SHIPPED");
				shVo.setBillToId(so.getBillToId());
				shVo.setCurrency(so.getCurrency());
				shVo.setCustomerId(so.getCustomerId());
				shVo.setCustomerPo(so.getCustomerPo());
				// dateShipped is the moment of execution, while shippedDate below copies the date
				// shipped given on the invoice.
				shVo.setDateShipped(new Date());
				// The shipper's debit account is taken from the sales order's credit account.
				shVo.setDebitAccount(so.getCreditAccount());
				shVo.setCompanyUnitId(so.getCompanyUnitId());
				shVo.setIncoterm(so.getIncoterm());
				shVo.setIncotermPlacePort(so.getIncotermPlacePort());
				shVo.setRelatedDoc(so.getRelatedDocument());
				shVo.setSalesman(so.getSalesman());
				shVo.setShippedBy(this.vo.getLastChangeUser());
				shVo.setShippedDate(this.vo.getDateShipped());
				shVo.setSalesOrderNumber(soNumber);
				shVo.setShipToId(so.getShipToId());
				shVo.setShipVia(so.getShipVia());
				shVo.setTerms(so.getTerms());
				shVo.setLanguage(so.getLanguage());
				shVo.setShipperComments(so.getSalesOrderComments());
				shVo.setShipperPrivateNotes(so.getSalesOrderPrivateNotes());
				shVo.setPfInvoiceNumber(this.vo.getPfInvoiceNumber());
				this.shippingInfo(shVo, this.vo);
				Set shItems = new HashSet();
				ProformaInvoiceItemVO pfItem = null;
				Iterator ite = pfItems.iterator();
				// Stays true only if every processed item has an AR invoice number on its
				// sales-order item; it decides the shipper status after the loop.
				boolean needCloseShipper = true;
				while (ite.hasNext())
				{				
					pfItem = (ProformaInvoiceItemVO) ite.next();
					if (pfItem == null || pfItem.getPk() == null)
					{
						continue;
					}
					PartPK partPK = new PartPK(
							pfItem.getPartNumber(), pfItem.getPartType());
					String partFrom = pfItem.getPartFrom();
					// Any non-null source other than TOOL ROOM (ignoring case) becomes INVENTORY,
					// and null stays null; for example, WAREHOUSE becomes INVENTORY and Tool Room
					// stays as given.
					if(partFrom != null && !partFrom.equalsIgnoreCase("TOOL ROOM"))
					{
						partFrom = "INVENTORY";
					}					
					BB2Part bb2Part = new BB2Part(partPK,partFrom);
					BigDecimal sip = pfItem.getQtyShipped();					
					SalesOrderItemPK soiPk = new SalesOrderItemPK(
							pfItem.getPk().getSalesOrderNumber(),
							pfItem.getPk().getSalesOrderItem());
					// Finds the sales-order item in the loaded order by primary key; a missing
					// item aborts with an error.
					SalesOrderItem soi = this.getItem(so, soiPk);
					if (soi == null)
					{
						throw new BizException("SALES_ORDER_ITEM",
								BIZReason.SALES_ORDER_ITEM_NOT_EXIST, pfItem.getPk()
										.getSalesOrderNumber()
										+ "."
										+ pfItem.getPk().getSalesOrderItem());
					}
					// Cost starts as the sales-order item cost and is replaced by the part's
					// average cost whenever one is found; avgCost holds the value captured before
					// the item cost is updated below.
					BigDecimal cost = soi.getCost();
					BigDecimal avgCost = soi.getCost();
					BigDecimal ptAvgCost = CommonUtil.getAvgCost(partPK,partFrom,this.getSystem());
					BigDecimal ptStdCost = CommonUtil.getStdCost(partPK.getPartNumber(),partPK.getPartType(), partFrom,this.getSystem());
					if(ptAvgCost != null)
					{
						cost = ptAvgCost;
						avgCost = ptAvgCost;
					}
					// Reference of the form invoiceNumber.itemNumber for the inventory log.
					String refDoc1 = pfItem.getPk().getPfInvoiceNumber()+"."+pfItem.getPfInvoiceItemNumber();
					ShipperItemVO shItem = new ShipperItemVO();
					ShipperItemPK shItemPk = new ShipperItemPK();
					shItemPk.setShipperNumber(shVo.getShipperNumber());
					// The shipper item number reuses the sales-order item number.
					shItemPk.setShipperItemNumber(soi.getPk().getSalesOrderItemNumber());
					shItem.setPk(shItemPk);					
					// The log entry is built from the unnormalized part source before any counters
					// change, and is saved at the end of this item with the shipper reference.
					LogInventory logInv = CommonUtil.getNewInstanceOfLogInventory(new BB2Part(pfItem.getPartNumber(),
							pfItem.getPartType(), pfItem.getPartFrom()), this.getLegalName(), refDoc1, this.getSystem());					
					// Counters use the normalized source; the last date is reset only when a
					// positive quantity ships, and usage is recounted for every item.
					CommonUtil.substractSipQtyAndAddUsageQty(partPK, partFrom, sip, getSystem());					
					if(sip != null && sip.compareTo(BigDecimal.ZERO)>0)
					{
						CommonUtil.resetLastDate(bb2Part,this.getAccount(),true);						
					}					
					CommonUtil.recountUsage(bb2Part, this.getAccount());					
					BigDecimal soCost = cost;
					// Averaging needs earlier shipments and a positive quantity now; otherwise
					// soCost is simply the new cost, as on a first shipment.
					if(soi.getQuantityShipped().compareTo(BigDecimal.ZERO)>0
							&&sip.compareTo(BigDecimal.ZERO)>0)
					{
						BigDecimal oldTotal = soi.getCost().multiply(soi.getQuantityShipped());
						BigDecimal newTotal = oldTotal.add(sip.multiply(cost));
						BigDecimal newQty = soi.getQuantityShipped().add(sip);					
						// Weighted average of the old and new cost, rounded half up to as many
						// decimal places as the new total has. For example, 10 already shipped at
						// 5.00 plus 5 now at 8.00 gives (50.00 + 40.00) / 15 = 6.00.
						soCost = newTotal.divide(newQty,BigDecimal.ROUND_HALF_UP);
					}
					// The ship-in-progress quantity is floored at zero: 3 pending with 5 shipped
					// gives 0, not -2.
					BigDecimal newSip = soi.getSipQty().subtract(sip);
					soi.setSipQty(newSip.compareTo(BigDecimal.ZERO)<0?BigDecimal.ZERO:newSip);
					soi.setQuantityShipped(soi.getQuantityShipped().add(sip));
					soi.setCost(soCost);
					soi.setStdCost(ptStdCost);
					soi.setActual(new Date());
					// For example, 10 ordered, 4 already shipped, 6 pending and 5 shipped now
					// gives 1 pending and 9 shipped; 9 + 1 = 10 reaches the ordered quantity, so
					// the item closes.
					String soStatus = "OPEN";
					if(soi.getQuantityShipped().add(soi.getSipQty()).compareTo(soi.getQuantityOrdered())>=0)
					{
						soStatus = "CLOSED";
					}
					soi.setStatus(soStatus);
					shItem.setAverageCost(avgCost);
					shItem.setStdCost(ptStdCost);
					shItem.setDateShipped(new Date());
					// Date invoiced is the invoice's date shipped, not the execution time.
					shItem.setDateInvoiced(this.vo.getDateShipped());
					shItem.setDescription(soi.getSalesItemDescription());
					shItem.setDiscount(soi.getDiscount());
					shItem.setListPrice(soi.getPricePerUnit());
					shItem.setMfg(soi.getMfg());
					shItem.setMpn(soi.getMpn());
					shItem.setPartFrom(soi.getPartFrom());
					shItem.setPartNumber(soi.getPartNumber());					
					shItem.setPartType(soi.getPartType());
					shItem.setQuantityShip(sip);					
					shItem.setRevision(soi.getRevision());
					shItem.setSalesOrder(soi.getPk().getSalesOrderNumber());
					shItem.setSoQuantity(soi.getQuantityOrdered());
					shItem.setTaxRate(soi.getTaxRate());
					shItem.setUnit(soi.getUnit());					
					shItem.setSerialNumber(pfItem.getSerial());
					//get shipper location
					Set pbs = this.vo.getPackingBoxes();
					Map locations = new HashMap();
					if(pbs!=null)
					{
						for(Object pbObject: pbs)
						{
							PackingBoxVO pbVo = (PackingBoxVO)pbObject;
							Set pbi = pbVo.getPackingBoxItems();
							if(pbi!=null)
							{
								for(Object pbiObject: pbi)
								{
									PackingBoxItemVO pbiVo = (PackingBoxItemVO)pbiObject;
									if(pbiVo.getPartType().equals(shItem.getPartType())
									  &&pbiVo.getPartNumber().equals(shItem.getPartNumber())
									  &&pbiVo.getPartFrom().equals(shItem.getPartFrom())
									  &&pbiVo.getPk().getSalesOrderNumber().equals(shItem.getSalesOrder())
									  &&pbiVo.getPk().getSalesOrderItemNumber().equals(shItem.getPk().getShipperItemNumber()))
									{
										// The first match is copied whole; each later match is
										// merged key by key.
										if(!locations.isEmpty())
										{
											// merge this box's quantities into the collected ones, summing per location
											for(Object otherLocKey: pbiVo.getLocations().keySet())
											{
												Object matchKey = null;
												for (Object locKey: locations.keySet()) 
												{
													// Keys are compared by their text, so keys of
													// different types with equal text add into the key
													// already present.
													if(locKey.toString().equals(otherLocKey.toString()))
													{
														matchKey = locKey;
														break;
													}
												}
												if(matchKey != null)
												{														
													// Location values are stored as strings and must
													// parse as BigDecimal to be added.
													BigDecimal qty = new BigDecimal((String)locations.get(matchKey)).add(new BigDecimal((String)pbiVo.getLocations().get(otherLocKey)));
													locations.put(matchKey,qty.toString());														
												}
												else
												{
													locations.put(otherLocKey, pbiVo.getLocations().get(otherLocKey));
												}
											}	
										}
										else
										{
											locations.putAll(pbiVo.getLocations());
										}
									}
								}
							}
						}
					}					
					shItem.setLocations(locations);
					String status = "SHIPPED";
					// The status is set on the object returned by countAccount.
					shItem = this.shDao.countAccount(shItem);
					shItem.setStatus(status);
					// An item with an AR invoice number is closed and copies that number to the
					// shipper header; when several items have one, the last item processed sets
					// the header.
					if (soi.getArInvoiceNumber() != null && !soi.getArInvoiceNumber().isEmpty())
					{//shipper close,status CLOSED,otherwise SHIPPED
						shItem.setStatus("CLOSED");
						shVo.setArInvoiceNumber(soi.getArInvoiceNumber());
						shItem.setInvoiceNumber(soi.getArInvoiceNumber());
					}
					else
					{
						needCloseShipper = false;
					}
					shItem.setShipperItemPrivateNotes(soi.getSalesOrderItemPrivateNotes());
					shItem.setShipperItemComments(soi.getSalesOrderItemComments());					
					shItems.add(shItem);
					// Stores the invoice item again, after the delete above, now carrying this
					// shipper's number and its date shipped.
					pfItem.setShipperNumber(shVo.getShipperNumber());
					pfItem.setDateShipped(shVo.getDateShipped());
					this.dao.addProformaInvoiceItem(pfItem);					
					// A null log entry writes nothing; otherwise the log is saved with the
					// reference shipperNumber.shipperItemNumber.
					if(logInv != null)
					{
						String refDoc2 = shItem.getPk().getShipperNumber() + "."+shItem.getPk().getShipperItemNumber();
						CommonUtil.saveLogInventory(logInv, null, null, null, null, refDoc2,this.getSystem());
					}
				}				
				// The shipper is CLOSED only when every processed item had an AR invoice number;
				// otherwise it stays SHIPPED.
				if (needCloseShipper)
				{
					shVo.setStatus("CLOSED");
				}
				shVo.setShipperItems(shItems);
				// The header is counted once all its items are attached, then stored, and the
				// sales order's status is refreshed.
				shVo = this.shDao.countAccount(shVo);					
				this.shDao.addShipper(shVo);																
				this.soDao.refreshStatus(so);
				System.out.println("###ShipperNumber:"+shVo.getShipperNumber());
			}
			catch (DBAccessException ex1)
			{
				throw new BizException(ex1);
			}
		}
		return this.vo.getPfInvoiceNumber();
	}
	
	/**
	 * Rejects any cached item that would bring the shipped total above the ordered quantity; for
	 * example, 10 ordered, 6 shipped and 5 more gives 10 - 11 = -1 and throws. Orders that cannot
	 * be loaded and items without a primary key are skipped.
	 */
	private void checkItem() throws BizException
	{
		if (this.cache.keySet().isEmpty())
		{
			return;
		}
		Iterator it = this.cache.keySet().iterator();
		while (it.hasNext())
		{
			try
			{
				String soNumber = (String) it.next();
				SalesOrder so = this.soDao.getSalesOrderPoById(soNumber);
				if (so == null)
				{
					continue;
				}
				Set pfItems = (Set) this.cache.get(soNumber);
				if (pfItems == null || pfItems.size() == 0)
				{
					continue;
				}
				ProformaInvoiceItemVO pfItem = null;
				Iterator ite = pfItems.iterator();
				while (ite.hasNext())
				{
					pfItem = (ProformaInvoiceItemVO) ite.next();
					if (pfItem == null || pfItem.getPk() == null)
					{
						continue;
					}
					BigDecimal sip = pfItem.getQtyShipped();
					SalesOrderItemPK soiPk = new SalesOrderItemPK(
							pfItem.getPk().getSalesOrderNumber(),
							pfItem.getPk().getSalesOrderItem());
					SalesOrderItem soi = this.getItem(so, soiPk);
					if (soi.getQuantityOrdered().subtract(soi.getQuantityShipped().add(sip)).compareTo(BigDecimal.ZERO)<0)
					{
						throw new BizException("SALES_ORDER",
								BIZReason.SHIP_QTY_IS_OVER_THAN_SO_ITEM_ORDERED);
					}
				}
			}
			catch (DBAccessException ex1)
			{
				throw new BizException(ex1);
			}
		}
	}
	
	/**
	 * Linear search for the item whose primary key equals itemPk; returns null when the order has
	 * no item set or nothing matches, and items without a key are ignored.
	 */
	private SalesOrderItem getItem(SalesOrder so, SalesOrderItemPK itemPk)
	{
		if (so.getSalesOrderItems() == null)
		{
			return null;
		}
		Iterator iter = so.getSalesOrderItems().iterator();
		SalesOrderItem item = null;
		while (iter.hasNext())
		{
			item = (SalesOrderItem) iter.next();
			SalesOrderItemPK itemPk1 = item.getPk();
			if (itemPk1 == null)
			{
				continue;
			}
			if (itemPk1.equals(itemPk))
			{
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Overrides the sales-order defaults only with non-null, non-empty invoice values; carrier
	 * account and incoterm place or port are copied along with their main field, even when they
	 * are empty.
	 */
	private void shippingInfo(ShipperVO shVO, ProformaInvoiceVO pfVO)
	{
		if (pfVO.getCarrier() != null && !"".equals(pfVO.getCarrier()))
		{
			shVO.setCarrier(pfVO.getCarrier());
			shVO.setCarrierAccount(pfVO.getCarrierAccount());
		}
		if (pfVO.getIncoterm() != null && !"".equals(pfVO.getIncoterm()))
		{
			shVO.setIncoterm(pfVO.getIncoterm());
			shVO.setIncotermPlacePort(pfVO.getIncotermPlacePort());
		}
		if (pfVO.getFreightBill() != null
				&& !"".equals(pfVO.getFreightBill()))
		{
			shVO.setFreightBill(pfVO.getFreightBill());
		}
		if (pfVO.getShipVia() != null && !"".equals(pfVO.getShipVia()))
		{
			shVO.setShipVia(pfVO.getShipVia());
		}
		if (pfVO.getTracking() != null && !"".equals(pfVO.getTracking()))
		{
			shVO.setTracking(pfVO.getTracking());
		}
	}
}
