package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.access.po.Project;
import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.access.po.SalesOrder;
import bb.access.po.Tool;
import bb.access.po.ToolInventory;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.BomPickListItemResult;
import bb.common.BomPickListResult;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.ProjectVO;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.SoPickListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SalesOrderDao extends BaseDao {

	public List<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(
			String cusid, java.util.Date fromDate, java.util.Date toDate,
			String dateType, String saleMan, String materialID,
			String materialGroup, String Incoterm, int fromRecord,
			int toRecord) throws DBAccessException {
		List result = null;

		java.util.Date now = new java.util.Date();
		// A missing or future end date is clamped to now, so the date filter below always has an
		// upper bound and the fromDate-only branch can never be reached.
		toDate = (toDate == null || toDate.after(now)) ? now : toDate;

		String dateColumn = "soi.deliveryDate";
		if (dateType != null
				&& dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE"))
			dateColumn = "soi.original";

		StringBuilder hql = new StringBuilder(400);
		hql.append("select ").append("soi.pk.salesOrderNumber, ")
				.append(" soi.pk.salesOrderItemNumber, ")
				.append(" soi.partNumber, ").append(" soi.partType, ")
				.append(" soi.partFrom, ").append(" soi.salesItemDescription, ")
				.append(" so.salesOrderDate, ").append(" soi.deliveryDate, ")
				.append(" soi.quantityOrdered, ").append(" soi.quantityShipped, ")
				.append(" soi.pricePerUnit, ").append(" soi.discount, ")
				.append(" so.customerId, ").append(" so.customerPo, ")
				.append(" soi.shipVia, ").append(" soi.status, ").append(
						" so.salesman, ").append(" soi.unit, ").append(
						" soi.sipQty, ").append(" soi.original, ").append(
						" soi.bill, ").append(" soi.arriveDate, ").append(
						" soi.actual, ").append(" soi.extendPrice, ").append(
						" soi.accountReceivableOpen, ").append(
						" soi.accountReceivableShip, ").append(
						" soi.productCode, ").append(" so.incoterm,")
				.append("so.incotermPlacePort, ")
				// delay in days between the actual ship date and the chosen date column
				.append(" datediff( soi.actual, ").append(dateColumn).append(
						" ) ")
				.append(" from ").append("SalesOrder so , SalesOrderItem soi ")
				.append(" where  so.salesOrderNumber = soi.pk.salesOrderNumber  ")
				.append(
						" and soi.status not like 'NOT REVIEWED%' and soi.status not like 'CANCELLED%' ")
				.append(" and soi.quantityOrdered != 0  ").append(
						" and so.customerId = :ADD_ID ");

		HashMap map = new HashMap();
		map.put("ADD_ID", cusid);

		if (fromDate != null && toDate != null) {
			map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
			hql.append(" and " + dateColumn
					+ " between :FROM_DATE and :TO_DATE ");

		} else if (fromDate == null && toDate != null) {
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
			hql.append(" and " + dateColumn + " <= :TO_DATE ");
		}

		if (BB2Util.isNotEmptyString(saleMan)) {
			hql.append(" and so.salesman like :SALESMANE");
			map.put("SALESMANE", saleMan + "%");
		}

		if (BB2Util.isNotEmptyString(materialID)) {
			hql.append(" and soi.partNumber like:PN ");
			map.put("PN", materialID + "%");
		}

		if (BB2Util.isNotEmptyString(materialGroup)) {
			hql.append(" and soi.partType = :PA ");
			map.put("PA", materialGroup);
		}
		if (BB2Util.isNotEmptyString(Incoterm)) {
			hql.append(" and so.incoterm = :INCOTER ");
			map.put("INCOTER", Incoterm);
		}
		//order
		hql
				.append(" order by soi.pk.salesOrderNumber asc, soi.pk.salesOrderItemNumber asc ");
		List poList = query(hql.toString(), map, fromRecord, toRecord);
		if (poList == null)
			return null;
		result = new ArrayList();

		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			Object[] item = (Object[]) iter.next();

			String soNumber = (String) item[0];
			String soItemNumber = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String) item[4];
			String soItemDesc = (String) item[5];
			java.util.Date soDate = (java.util.Date) item[6];
			java.util.Date soiDeliveryDate = (java.util.Date) item[7];
			BigDecimal orderQty = (BigDecimal) item[8];
			BigDecimal shippedQty = (BigDecimal) item[9];
			BigDecimal pricePerUnit = (BigDecimal) item[10];
			BigDecimal discount = (BigDecimal) item[11];
			String custId = (String) item[12];
			String custPo = (String) item[13];
			String shipVia = (String) item[14];
			String soiStatus = (String) item[15];
			String salesmanValue = (String) item[16];
			String unit = (String) item[17];
			BigDecimal soSipQty = (BigDecimal) item[18];

			java.util.Date originalDate = (java.util.Date) item[19];
			String bill = (String) item[20];

			java.util.Date arriveDate = (java.util.Date) item[21];
			java.util.Date lastShipDate = (java.util.Date) item[22];

			BigDecimal arNet = (BigDecimal) item[23];
			BigDecimal arOpen = (BigDecimal) item[24];
			BigDecimal arShip = (BigDecimal) item[25];

			String proCode = (String) item[26];
			String incotermValue = (String) item[27];
			String incotermPlacePort = (String) item[28];
			// The last column is the datediff result; a row with no actual ship date gives a null
			// delay.
			Integer delayDays = (Integer) item[29];

			BigDecimal onhandQty = null;
			BigDecimal onDemanQty = null;
			BigDecimal onOrderQty = null;
			BigDecimal wipQty = null;
			BigDecimal sipQty = null;
			BigDecimal sitQty = null;

			// partFrom picks which inventory table is read; any value other than "INVENTORY" goes
			// to ToolInventory, and a null partFrom throws here.
			String ptTableName = partFrom.equals("INVENTORY") ? "PartInventory"
					: "ToolInventory";

			StringBuilder ptQueryHql = new StringBuilder(50);

			ptQueryHql
					.append(
							"select pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.shipInTransactionQty, pt.shipInProcessQty ")
					.append(" from ")
					.append(ptTableName)
					.append(" pt ")
					.append(" where pt.pk.partNumber = :PN ").append(
							" and pt.pk.partType = :PTYPE ");

			HashMap tempMap = new HashMap();
			tempMap.put("PN", pn);
			tempMap.put("PTYPE", pa);

			// One extra query per result row; only the first matching inventory row is used, and
			// when none exists all six quantities stay null.
			List inventoryList = queryWithOutOrderBy(ptQueryHql.toString(),
					tempMap);

			if (inventoryList != null && inventoryList.size() != 0) {
				Object[] inventoryInfo = (Object[]) inventoryList.iterator()
						.next();
				onhandQty = (BigDecimal) inventoryInfo[0];
				onDemanQty = (BigDecimal) inventoryInfo[1];
				onOrderQty = (BigDecimal) inventoryInfo[2];
				wipQty = (BigDecimal) inventoryInfo[3];
				// The fifth select column is shipInTransactionQty and the sixth is
				// shipInProcessQty, so sit is read before sip here.
				sitQty = (BigDecimal) inventoryInfo[4];
				sipQty = (BigDecimal) inventoryInfo[5];
			}

			SalesOrderItemListResult resultItem = new SalesOrderItemListResult();

			resultItem.setSoNumber(soNumber);
			resultItem.setSoItemNumber(soItemNumber);

			resultItem.setPartPk(new PartPK(pn, pa));
			resultItem.setPartFrom(partFrom);
			resultItem.setItemDescription(soItemDesc);
			resultItem.setSoDate(soDate);
			resultItem.setDeliveryDate(soiDeliveryDate);
			resultItem.setOrderedQty(orderQty);
			resultItem.setShippedQty(shippedQty);
			resultItem.setDiscount(discount);
			resultItem.setPricePerUnit(pricePerUnit);
			resultItem.setCustomerId(custId);
			resultItem.setCustomerPo(custPo);
			resultItem.setSalesman(salesmanValue);
			resultItem.setShipVia(shipVia);
			resultItem.setStatus(soiStatus);
			resultItem.setUnit(unit);
			resultItem.setSoSipQty(soSipQty);
			resultItem.setOriginalDelivery(originalDate);
			resultItem.setArriveDate(arriveDate);
			resultItem.setLastShippedDate(lastShipDate);
			resultItem.setAccountReceivableOpen(arOpen);
			resultItem.setAccountReceivableShip(arShip);
			resultItem.setExtendPrice(arNet);
			resultItem.setProductCode(proCode);
			resultItem.setIncoterm(incotermValue);
			resultItem.setIncotermPlacePort(incotermPlacePort);
			resultItem.setOnHandQty(onhandQty);
			resultItem.setOnDemandQty(onDemanQty);
			resultItem.setOnOrderQty(onOrderQty);
			resultItem.setWipQty(wipQty);
			resultItem.setSitQty(sitQty);
			resultItem.setSipQty(sipQty);
			resultItem.setDelayDays(delayDays);

			// Only items whose type is "P/A" get a flag: "A" when a bill is set, "P" otherwise;
			// every other type gets an empty string.
			String POA = "";
			if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
				POA = (bill != null && !("").equals(bill)) ? "A" : "P";
			}
			resultItem.setPartOrAssy(POA);

			result.add(resultItem);

		}

		return result;
	}

	/**
	 * Must apply exactly the same filters as findSalesOrderItemsByCustomerId so the count matches
	 * the paged list, including clamping toDate to now.
	 */
	public int getSalesOrderItemsByCustomerIdCount(String cusid,
			java.util.Date fromDate, java.util.Date toDate, String dateType,
			String saleMan, String materialID, String materialGroup,
			String Incoterm) throws DBAccessException {
		java.util.Date now = new java.util.Date();
		toDate = (toDate == null || toDate.after(now)) ? now : toDate;

		StringBuilder hql = new StringBuilder(250);
		hql
				.append("select count(*) ")
				.append(" from SalesOrder so , SalesOrderItem soi ")
				.append(" where  so.salesOrderNumber = soi.pk.salesOrderNumber  ")
				.append(
						" and soi.status not like 'NOT REVIEWED%' and soi.status not like 'CANCELLED%' ")
				.append(" and soi.quantityOrdered != 0  ").append(
						" and so.customerId = :ADD_ID ");

		HashMap map = new HashMap();
		map.put("ADD_ID", cusid);

		String dateColumn = "soi.deliveryDate";
		if (dateType != null
				&& dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE"))
			dateColumn = "soi.original";

		if (fromDate != null && toDate != null) {
			map.put("FROM_DATE", new java.sql.Date(fromDate.getTime()));
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
			hql.append(" and " + dateColumn
					+ " between :FROM_DATE and :TO_DATE ");
		} else if (fromDate == null && toDate != null) {
			map.put("TO_DATE", new java.sql.Date(toDate.getTime()));
			hql.append(" and " + dateColumn + " <= :TO_DATE ");
		}

		if (BB2Util.isNotEmptyString(saleMan)) {
			hql.append(" and so.salesman like :SALESMANE");
			map.put("SALESMANE", saleMan + "%");
		}
		if (BB2Util.isNotEmptyString(materialID)) {
			hql.append(" and soi.partNumber like:PN ");
			map.put("PN", materialID + "%");
		}
		if (BB2Util.isNotEmptyString(materialGroup)) {
			hql.append(" and soi.partType = :PA ");
			map.put("PA", materialGroup);
		}
		if (BB2Util.isNotEmptyString(Incoterm)) {
			hql.append(" and so.incoterm = :INCOTER ");
			map.put("INCOTER", Incoterm);
		}
		return getCount(hql.toString(), map);
	}

	/**
	 * True when the address is the customer, bill-to or ship-to of any order that is neither
	 * closed nor cancelled; a null addressId throws on trim.
	 */
	public boolean isAddressIdUsedInSO(String addressId)
			throws DBAccessException {
		String hql = "select count(*) from SalesOrder so where (so.customerId = :CUSTOMERID "
				+ " or so.billToId = :BILLTOID or so.shipToId = :SHIPTOID)  "
				+
				// ignore the closed and cancelled status!
				" and so.status not like 'CLOSED%' and so.status not like 'CANCELLED%'";
		HashMap map = new HashMap();
		map.put("CUSTOMERID", addressId.trim());
		map.put("BILLTOID", addressId.trim());
		map.put("SHIPTOID", addressId.trim());

		return isExist(hql, map);
	}

	public void addProject(ProjectVO vo) throws DBAccessException {
		Project po = (Project) PVFactory.getInstance().getPO(vo);

		add(po, po.getId());
	}

	public void updateProject(ProjectVO vo) throws DBAccessException {
		Project po = (Project) PVFactory.getInstance().getPO(vo);
		update(po);
	}

	public ProjectVO getProjectByID(String id) throws DBAccessException {
		return (ProjectVO) findByPk(Project.class, id);
	}

	public void deleteProject(String id) throws DBAccessException {
		String hql = "delete from Project where id= :ID";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ID", id);

		delete(hql, map);
	}

	/**
	 * Prefix match on the trimmed id; a null id throws.
	 */
	public Collection<ProjectVO> findProjectById(String id, int fromRecord,
			int pageSize) throws DBAccessException {
		String hql = "from Project pt where pt.id like :ID order by pt.id asc";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ID", id.trim() + "%");

		return PVFactory.getInstance().getVOList(
				query(hql, map, fromRecord, pageSize));
	}

	public int getProjectByIdCount(String id) throws DBAccessException {
		String hql = "select count(*) from Project where id like :ID";

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ID", id.trim() + "%");

		return getCount(hql, map);
	}

	/**
	 * Builds one merged pick list for a sales order: each item's bill (or tool list) is expanded,
	 * and quantities for the same part and source are summed across all items. Returns null when
	 * the order does not exist.
	 */
	public SoPickListResult getSoPickListResult(String salesOrderNumber)
			throws DBAccessException {

		SalesOrder po = getSalesOrderPoById(salesOrderNumber);

		if (po == null)
			return null;

		SoPickListResult result = new SoPickListResult();
		result.setSalesOrderNumber(po.getSalesOrderNumber());
		result.setStatus(po.getStatus());
		Set<BomPickListItemResult> items = new HashSet<BomPickListItemResult>();

		StringBuilder hql = new StringBuilder();
		hql.append("select partNumber,partType,partFrom,quantityOrdered ");
		hql.append("from SalesOrderItem where pk.salesOrderNumber = :SALESORDERNUMBER ");
		HashMap map = new HashMap();
		map.put("SALESORDERNUMBER", salesOrderNumber);
		List list = query(hql.toString(), map);
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			// Keyed by part number, type and source, so the same part from inventory and from the
			// tool room stay separate entries.
			Map<BB2Part, BomPickListItemResult> billMap = new HashMap<BB2Part, BomPickListItemResult>();

			while (it.hasNext()) {
				BomPickListItemResult partResult1 = new BomPickListItemResult();
				Object[] obj = (Object[]) it.next();
				String partNumber = (String) obj[0];
				String partType = (String) obj[1];
				String partFrom = (String) obj[2];
				BigDecimal quantityOrdered = (BigDecimal) obj[3];

				BB2Part bb2Part = new BB2Part(partNumber, partType, partFrom);

				//query all of children vo's from a parent.
				if (!partNumber.equals("NA")
						&& partFrom.equalsIgnoreCase("INVENTORY")) {
					//check if the part has bom.
					BomPickListResult bill = (new BillDao(getBB2Account()))
							.getBomPickList(
									new BillPK(partNumber, partType),
									quantityOrdered);
					//check if existed in map
					if (bill != null) {
						Set set = bill.getItems();
						Iterator its = set.iterator();

						while (its.hasNext()) {
							BomPickListItemResult billItem = (BomPickListItemResult) its
									.next();
							BB2Part bb2PartPk = new BB2Part(billItem
									.getPartPk(), billItem.getPartFrom());
							// The incoming item's quantity is increased by the one already stored,
							// then it replaces the stored entry, so the map always holds the
							// running total. For example 4 then 6 of the same part gives 10.
							if (billMap.get(bb2PartPk) != null) {
								BomPickListItemResult billItems = billMap
										.get(bb2PartPk);
								BigDecimal qty = billItems.getQtyRequested();
								billItem.setQtyRequested(billItem
										.getQtyRequested().add(qty));
							}
							billMap.put(bb2PartPk, billItem);
						}
					} //make a template order result with no bom.
					else {
						BomPickListItemResult part = getPartPickListByPartNumber(
								bb2Part, quantityOrdered);
						if (billMap.get(bb2Part) != null) {
							BomPickListItemResult billItems = billMap
									.get(bb2Part);
							BigDecimal qty = billItems.getQtyRequested();
							part.setQtyRequested(part.getQtyRequested().add(
									qty));
						}
						billMap.put(bb2Part, part);
					}
				}
				//for tool room
				else if (!partNumber.equals("NA")
						&& partFrom.equalsIgnoreCase("TOOL ROOM")) {
					//check if the part has bom.
					BomPickListResult bill = (new ToolListDao(getBB2Account()))
							.getToolPickList(new BillPK(partNumber, partType),
									quantityOrdered);
					//check if existed in map
					if (bill != null) {
						Set set = bill.getItems();
						Iterator its = set.iterator();

						while (its.hasNext()) {
							BomPickListItemResult billItem = (BomPickListItemResult) its
									.next();
							BB2Part bb2PartPk = new BB2Part(billItem
									.getPartPk(), billItem.getPartFrom());
							if (billMap.get(bb2PartPk) != null) {
								BomPickListItemResult billItems = billMap
										.get(bb2PartPk);
								BigDecimal qty = billItems.getQtyRequested();
								billItem.setQtyRequested(billItem
										.getQtyRequested().add(qty));
							}
							billMap.put(bb2PartPk, billItem);
						}
					} //make a template order result with no bom.
					else {
						BomPickListItemResult part = getPartPickListByPartNumber(
								bb2Part, quantityOrdered);
						if (billMap.get(bb2Part) != null) {
							BomPickListItemResult billItems = billMap
									.get(bb2Part);
							BigDecimal qty = billItems.getQtyRequested();
							part.setQtyRequested(part.getQtyRequested().add(
									qty));
						}
						billMap.put(bb2Part, part);
					}
				}

			}

			//insert maps into set of bomPickListItemResult
			Collection bb2PartList = billMap.keySet();
			if (bb2PartList != null && bb2PartList.size() > 0) {

				Iterator its = (Iterator) bb2PartList.iterator();
				while (its.hasNext()) {
					BomPickListItemResult item = (BomPickListItemResult) billMap
							.get(its.next());
					// Bill item numbers are cleared because merged entries no longer belong to a
					// single bill line.
					item.getBillItemPk().setBillItemNumber("");
					items.add(item);
				}

			}
		}
		result.setItems(items);
		return result;
	}

	/**
	 * Builds a pick list entry for a part with no bill; the detail lookup uses the part tables for
	 * "INVENTORY" and the tool tables for any other source. If the part is not found, only key,
	 * source and quantity are set.
	 */
	private BomPickListItemResult getPartPickListByPartNumber(BB2Part partPk,
			BigDecimal qty) throws DBAccessException {
		BomPickListItemResult itemResult = new BomPickListItemResult();

		itemResult.setBillItemPk(new BillItemPK(partPk.getPartNumber(), partPk
				.getPartType(), ""));
		itemResult.setQtyRequested(qty);
		itemResult.setPartFrom(partPk.getPartFrom());
		itemResult.setPartPk(new PartPK(partPk.getPartNumber(), partPk
				.getPartType()));

		if (partPk.getPartFrom().equalsIgnoreCase("INVENTORY")) {
			PartDao partDao = new PartDao(getBB2Account());
			Part part = (Part) partDao.getPartPoByPk(partPk.getPartPk());

			if (part != null) {
				itemResult.setBom(part.getBill());
				itemResult.setDwg(part.getDrawing());

				String desc = partDao.getCirtainPartDescription(partPk
						.getPartPk(), getLanguage());
				// A blank description for the current language falls back to the part's default
				// description.
				if (desc == null || desc.trim().equals("")) {
					desc = part.getDescription();
				}
				itemResult.setDescription(desc);
				itemResult.setRevision(part.getRevision());

				PartInventory ptVo = part.getPartInventory();

				itemResult.setLocation(new WareHouseInventoryDao(
						getBB2Account()).getAllLocation(partPk));
				if (ptVo != null) {
					itemResult.setOnhand(ptVo.getOnhand());

				}
			}
		} //for tool room part
		else {
			ToolDao toolDao = new ToolDao(getBB2Account());
			Tool tool = (Tool) toolDao.getToolPoByPk(partPk.getPartPk());

			if (tool != null) {
				itemResult.setBom(tool.getBill());
				itemResult.setDwg(tool.getDrawing());
				String desc = toolDao.getCirtainPartDescription(partPk
						.getPartPk(), getLanguage());
				if (desc == null || desc.trim().equals("")) {
					desc = tool.getDescription();
				}
				itemResult.setDescription(desc);
				itemResult.setRevision(tool.getRevision());

				ToolInventory ptVo = tool.getPartInventory();

				itemResult.setLocation(new WareHouseInventoryDao(
						getBB2Account()).getAllLocation(partPk));
				if (ptVo != null) {
					itemResult.setOnhand(ptVo.getOnhand());

				}
			}
		}

		return itemResult;
	}

	/**
	 * Returns orders that are OPEN or CLOSED, not on hold, each narrowed to its uninvoiced,
	 * unshipped items; orders left with no such items are dropped.
	 */
	public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(
			String customerId, String currency, Date fromDate, Date toDate,
			int fromRecord, int pageSize) throws DBAccessException {
		String hql = " select so from SalesOrder so  where (so.status = 'OPEN' or so.status = 'CLOSED')";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(currency)) {
			hql += "and so.currency = :CURRENCY ";
			map.put("CURRENCY", currency.trim());
		}
		// Unlike the customer item search, toDate is not clamped here, so each combination of
		// dates gets its own condition.
		if (fromDate != null && toDate != null) {
			hql += " and so.salesOrderDate between :FDATE and :TDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		} else if (fromDate != null && toDate == null) {
			hql += " and so.salesOrderDate  >= :FDATE ";
			map.put("FDATE", new java.sql.Date(fromDate.getTime()));
		} else if (fromDate == null && toDate != null) {
			hql += " and so.salesOrderDate  <= :TDATE ";
			map.put("TDATE", new java.sql.Date(toDate.getTime()));
		}
		hql += " order by so.salesOrderNumber asc ";
		List poList = query(hql.toString(), map, fromRecord, pageSize);

		List result = new ArrayList();
		if (poList != null && poList.size() > 0) {
			Iterator iter = poList.iterator();
			while (iter.hasNext()) {
				SalesOrder po = (SalesOrder) iter.next();

				SalesOrderVO vo = (SalesOrderVO) PVFactory.getInstance()
						.getVO(po);

				Iterator<SalesOrderItemVO> it = vo.getSalesOrderItems()
						.iterator();
				Set<SalesOrderItemVO> items = new HashSet<SalesOrderItemVO>();
				while (it.hasNext()) {
					SalesOrderItemVO soItem = it.next();
					// An item is kept when it is not (CLOSED with zero sip quantity), has no AR
					// invoice number and has shipped nothing. A null sip or shipped quantity
					// throws.
					if ((!("CLOSED".equalsIgnoreCase(soItem.getStatus()) && soItem
							.getSipQty().compareTo(BigDecimal.ZERO) == 0))
							&& (soItem.getArInvoiceNumber() == null || soItem
									.getArInvoiceNumber().isEmpty())
							&& soItem.getQuantityShipped()
									.compareTo(BigDecimal.ZERO) <= 0) {
						items.add(soItem);
					}
				}

				if (!items.isEmpty() && !vo.isHold()) {
					vo.setSalesOrderItems(items);
					result.add(vo);
				}
			}
			// Passing through a HashSet removes duplicate orders but also discards the
			// order-number sort from the query.
			HashSet h = new HashSet(result);
			result.clear();
			result.addAll(h);
		}

		return result;
	}

	public ReturnMaterialAuthorizationDocument getRMAPOByID(Long controlNumber)
			throws DBAccessException {
		return (ReturnMaterialAuthorizationDocument) findPoByPk(
				ReturnMaterialAuthorizationDocument.class, controlNumber);
	}

}
