package bb.access.dao;

import bb.access.po.Module;
import bb.access.po.PVFactory;
import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.access.po.SGCategory;
import bb.access.po.SGCategoryPicture;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderBoilerplate;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.ModuleVO;
import bb.common.PartPK;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.SGCategoryPictureVO;
import bb.common.SGCategoryVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderItemListResult;
import bb.common.SalesOrderListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SalesOrderDao extends BaseDao {

	public void deleteRMADocument(Long pk) throws DBAccessException {
		deletePO(ReturnMaterialAuthorizationDocument.class, pk);
	}

	/**
	 * Documents come back ordered by ii ascending for the given RMA number.
	 */
	public List<ReturnMaterialAuthorizationDocumentVO> findReturnMaterialAuthorizationDocumentInfo(String rmaNumber) throws DBAccessException {
		String hql = "from ReturnMaterialAuthorizationDocument rma_pdf "
				+ " where rma_pdf.rmaNumber = :RMA_NUMBER "
				+ " order by ii asc ";
		HashMap map = new HashMap();
		map.put("RMA_NUMBER", rmaNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public void addReturnMaterialAuthorizationDocumentPo(ReturnMaterialAuthorizationDocument po) throws DBAccessException {
		add(po, po.getIi());
	}

	public void updateReturnMaterialAuthorizationDocument(ReturnMaterialAuthorizationDocument po) throws DBAccessException {
		update(po);
	}

	public SalesOrder addSalesOrder(SalesOrder po) throws DBAccessException {
		// Returns null when add produced nothing; otherwise the order is reloaded by its number,
		// so the caller gets the stored row rather than the passed-in object.
		SalesOrder result = (SalesOrder) add(po, po.getSalesOrderNumber());
		if (result == null) {
			return null;
		}
		return getSalesOrderPoById(result.getSalesOrderNumber());
	}

	/**
	 * Returns the lowest free item number of the sales order: one past the
	 * smallest existing number (or 0) whose successor is not used yet.
	 * 
	 * @param so the sales order number
	 * @return the new item number, or null if none was found
	 * @throws DBAccessException
	 */
	public String getNewItemNumber(String so) throws DBAccessException {
		// The inner select seeds the set with '0', so an order with no items yields min 0 and the
		// result 1; with items 1,2,4 the smallest si whose successor is unused is 2, giving 3.
		String sql = "select min(si) as itnumber from (select '0' si union select si from soi where so =:SO) a ";
		// The same :SO value fills both subqueries; si is compared as a number after adding 1, so
		// existing item numbers must be numeric strings.
		sql += "where (si+1) not in (select si from soi where so =:SO)";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SO", so);
		String value = "0";
		value = (String) queryObjectWithSql(sql, map);
		if (value != null) {
			// parseInt throws NumberFormatException if the database returns a non-numeric minimum;
			// a null result is passed back as null rather than "0".
			value = String.valueOf(Integer.parseInt(value) + 1);
		}
		return value;

	}

	public List findDueSoItemsByDateType(int firstIndex, int maxLength, String dateType, Date fromDate, Date toDate) throws DBAccessException {
		Map map = new HashMap();
		map.put("isPastDue", Boolean.TRUE);
		// Past-due open items are selected by comparing the ship date against the current time,
		// with the isPastDue flag passed through the extra-criteria map.
		return findSalesOrderItems(null, null, null, null, null, null, null, null, null, "OPEN", null, null, "SHIP DATE", null, new Date(System
						.currentTimeMillis()), null, true, dateType, fromDate, toDate, map, firstIndex, maxLength);

	}

	public int getDueSoItemsCountByDateType(String dateType, Date fromDate, Date toDate) throws DBAccessException {
		Map map = new HashMap();
		map.put("isPastDue", Boolean.TRUE);
		// Must use the same filters as findDueSoItemsByDateType so that the count matches the
		// paged list.
		return getSalesOrderItemsCount(null, null, null, null, null, null, null, null, null, "OPEN", null, null, "SHIP DATE", null, new Date(System
						.currentTimeMillis()), null, dateType, fromDate, toDate, map);

	}

	public SGCategoryPicture getSGCategoryPictureByPK(String category) throws DBAccessException {
		return (SGCategoryPicture) findPoByPk(SGCategoryPicture.class, category);
	}

	public void deleteSGCategoryPicture(SGCategoryPicture po) throws DBAccessException {
		delete(po);
	}

	public void updateSGCategoryPicture(SGCategoryPicture po) throws DBAccessException {
		update(po);
	}

	public void addSGCategoryPicture(SGCategoryPicture po) throws DBAccessException {
		add(po, po.getCategory());
	}

	public void setSGCategoryPicture(String category, boolean isSet) throws DBAccessException {
		// Does nothing when the category does not exist.
		SGCategory po = getSGCategoryByCategory(category);
		if (po != null) {
			po.setHavePicture(isSet);
			update(po);
		}
	}

	public SGCategory getSGCategoryByCategory(String category) throws DBAccessException {
		return (SGCategory) findPoByPk(SGCategory.class, category);
	}

	public SGCategoryVO getSGCategoryVOByCategory(String category) throws DBAccessException {
		return (SGCategoryVO) PVFactory.getInstance().getVO(findPoByPk(SGCategory.class, category));
	}

	public List<SGCategoryPictureVO> findSGCategoryPictureByCategory(String category) throws DBAccessException {
		String hql = "from SGCategoryPicture as pic "
				+ " where pic.category = :CATEGORY ";
		HashMap map = new HashMap();
		map.put("CATEGORY", category);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public List<SGCategoryPictureVO> findAllSGCategoryPictureByCategory() throws DBAccessException {
		String hql = "from SGCategoryPicture  ";
		HashMap map = new HashMap();
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public Collection<SalesOrderBoilerplateVO> getAllDefaultSOBP() throws DBAccessException {
		// Only boilerplates flagged bpDefault = 1 are returned.
		String hql = "from SalesOrderBoilerplate where bpDefault = 1";
		List<SalesOrderBoilerplate> result = query(hql);
		return PVFactory.getInstance().getVOList(result);
	}

	public ModuleVO getModuleVOByModule(String module) throws DBAccessException {
		String hql = "from Module where 1=1 ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(module)) {
			hql += " and moduleType =:MODULE";
			map.put("MODULE", module);
		}
		// get(0) assumes at least one Module matches; an unknown module type throws
		// IndexOutOfBoundsException instead of returning null. With an empty module the first
		// Module row of an unfiltered query is returned.
		return (ModuleVO) PVFactory.getInstance().getVOList(query(hql, map)).get(0);

	}

	public List<ModuleVO> findAllModule(String module, int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from Module where 1=1 ";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(module)) {
			hql += " and moduleType =:MODULE";
			map.put("MODULE", module);
		}
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllModuleCount(String module) throws DBAccessException {
		String hql = "select count(*) from Module where 1=1";
		HashMap map = new HashMap();
		if (BB2Util.isNotEmptyString(module)) {
			hql += " and moduleType =:MODULE";
			map.put("MODULE", module);
		}
		return getCount(hql, map);
	}

	public void updateModule(ModuleVO vo) throws DBAccessException {
		// A null value object is ignored rather than raising an error.
		if (vo != null) {
			Module po = (Module) PVFactory.getInstance().getPO(vo);
			update(po);
		}
	}

	public Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice(String poNumber, String[] status, int price, int firstIndex, int maxLength)
					throws DBAccessException {
		String hql = "select so.salesOrderNumber, "
				+ " so.changeOrder, "
				+ " so.salesOrderDate, "
				+ " so.customerId, "
				+ " so.customerPo, "
				+ " so.projectName, "
				+ " so.status, "
				+ " so.salesOrderPrivateNotes, "
				+ " so.salesOrderComments, "
				+ " so.salesman, "
				+ " so.grantTotal, "
				+ " so.currency, "
				+ " so.relatedDocument, "
				+ " so.arPrepay, "
				+ " so.arPrepayGl, so.origin,so.lastUser,so.contact,so.salesCodeId,so.subTotal,so.totalTax,so.totalFreight,"
				+ " ab.name " + " from SalesOrder so left join so.customerAddressInfo ab "
				+ " where 1=1 ";

		HashMap map = new HashMap();
		// Only status[0] decides whether filtering applies: an empty first entry or "ALL" disables
		// the status filter even if later entries hold real statuses.
		if (status != null && status.length != 0) {
			if (status[0] != null && !"".equals(status[0])) {
				if (!"ALL".equals(status[0])) {
					hql += " and so.status in (:STATUS) ";
					map.put("STATUS", status);
				}
			}
		}

		// special filter values: orders without a customer PO, or with a PO shared by several open orders
		if(BB2Util.isNotEmptyString(poNumber)){
			// Orders without a customer PO are expected to store a single space, not an empty
			// string or null, so only " " is matched here.
			if("withNoCustomerPO#".equals(poNumber)){
				hql += " and so.customerPo = :CUSTPO ";
				map.put("CUSTPO", " ");

			}else if("withDuplicateCustomerPo#".equals(poNumber)){
				// Only open orders count toward duplicates, but the outer filter then returns
				// every order, of any status allowed above, sharing such a PO. Empty-string POs
				// are excluded from grouping.
				hql += " and so.customerPo in("+
				" select  o.customerPo  from SalesOrder o where o.customerPo!='' and  o.status='open' group by o.customerPo HAVING count(o.customerPo)>1 )";
			}
		}

		hql += " order by  so.customerPo desc";

		// Paging is applied in the query; the price argument is not used in filtering.
		List poList = query(hql, map,firstIndex, maxLength);
		List result = new ArrayList();

		if (poList == null || poList.size() == 0) {
			return result;
		}

		SalesOrderListResult resultItem = null;
		Iterator ite = poList.iterator();
				while (ite.hasNext()) {
					// Column positions follow the select list above; adding or reordering selected
					// fields requires shifting every index below.
					Object[] item = (Object[]) ite.next();

					String soNumber = (String) item[0];
					String changeOrder = (String) item[1];
					Date salesOrderDate = (Date) item[2];
					String custId = (String) item[3];
					String customerPo = (String) item[4];
					String projectName = (String) item[5];
					String soStatus = (String) item[6];
					String notes = (String) item[7];
					String comments = (String) item[8];
					String salesman = (String) item[9];
					BigDecimal grantTotal = (BigDecimal)item[10];
					String currency = (String) item[11];
					String relatedDocument = (String) item[12];
					BigDecimal arPrepay = (BigDecimal)item[13];
					BigDecimal arPrepayGl = (BigDecimal)item[14];
					String origin = (String)item[15];
					String lastUser = (String)item[16];
					String contact = (String)item[17];
					String salesCodeId = (String)item[18];
					BigDecimal subTotal = (BigDecimal)item[19];
					BigDecimal totalTax = (BigDecimal)item[20];
					BigDecimal totalFreight = (BigDecimal)item[21];
					String customerName = (String)item[22];

					resultItem = new SalesOrderListResult();
					resultItem.setSoNumber(soNumber);
					resultItem.setChangeOrder(changeOrder);
					resultItem.setSoDate(salesOrderDate);
					resultItem.setCustomerId(custId);
					resultItem.setProject(projectName);
					resultItem.setCustomerPo(customerPo);
					resultItem.setStatus(soStatus);
					resultItem.setPrivateNote(notes);
					resultItem.setComments(comments);
					resultItem.setSalesman(salesman);
					resultItem.setGrantTotal(grantTotal);
					resultItem.setCurrency(currency);
					resultItem.setRelatedDocument(relatedDocument);
					resultItem.setArPrepay(arPrepay);
					resultItem.setArPrepayGl(arPrepayGl);
					resultItem.setCustomerName(customerName);

					resultItem.setOrigin(origin);
					resultItem.setLastUser(lastUser);
					resultItem.setContact(contact);
					resultItem.setSalesCodeId(salesCodeId);
					resultItem.setSubTotal(subTotal);
					resultItem.setTotalTax(totalTax);
					resultItem.setTotalFreight(totalFreight);

					result.add(resultItem);

				}

		return result;
	}
	/**
	 * Must build the same where clause as getSalesOrderByPoNumberAndPrice so that the count agrees
	 * with the paged list.
	 */
	public int getSalesOrderByPoNumberAndPriceCount(String poNumber, String[] status, int price)
			throws DBAccessException {
		String hql = "select so.salesOrderNumber, "
				+ " so.changeOrder, "
				+ " so.salesOrderDate, "
				+ " so.customerId, "
				+ " so.customerPo, "
				+ " so.projectName, "
				+ " so.status, "
				+ " so.salesOrderPrivateNotes, "
				+ " so.salesOrderComments, "
				+ " so.salesman, "
				+ " so.grantTotal, "
				+ " so.currency, "
				+ " so.relatedDocument, "
				+ " so.arPrepay, "
				+ " so.arPrepayGl, so.origin,so.lastUser,so.contact,so.salesCodeId,so.subTotal,so.totalTax,so.totalFreight,"
				+ " ab.name " + " from SalesOrder so left join so.customerAddressInfo ab "
				+ " where 1=1 ";

		HashMap map = new HashMap();
		if (status != null && status.length != 0) {
			if (status[0] != null && !"".equals(status[0])) {
				if (!"ALL".equals(status[0])) {
					hql += " and so.status in (:STATUS) ";
					map.put("STATUS", status);
				}
			}
		}

		if(BB2Util.isNotEmptyString(poNumber)){
			if("withNoCustomerPO#".equals(poNumber)){
				hql += " and so.customerPo = :CUSTPO ";
				map.put("CUSTPO", " ");

			}else if("withDuplicateCustomerPo#".equals(poNumber)){
				hql += " and so.customerPo in("+
				" select  o.customerPo  from SalesOrder o where o.customerPo!='' and o.status='open'  group by o.customerPo HAVING count(o.customerPo)>1 )";
			}
		}

		hql += " order by so.customerPo desc ";

		// Counting loads every matching row and takes the list size, so cost grows with the number
		// of matching orders.
		List poList = query(hql, map);
		if (poList != null) {
			return poList.size();
		}
		return 0;
	}

	/**
	 * Lists open sales order items whose unit price is zero or negative, newest order first and
	 * items in ascending number within each order.
	 */
	public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice( int firstIndex , int maxLength) throws DBAccessException {
		String hql = "select soi.pk.salesOrderNumber, " // 0
				+ " soi.pk.salesOrderItemNumber, " //1
						+ " soi.partNumber, " //2
						+ " soi.partType, " //3
						+ " soi.partFrom, "
						+ " soi.salesItemDescription, " //5
						+ " so.salesOrderDate, " //6
						+ " soi.deliveryDate, " //7
						+ " soi.quantityOrdered, " //8
						+ " soi.quantityShipped, "//9
						+ " soi.pricePerUnit, "//10
						+ " soi.discount, " //11
						+ " so.customerId, " //12
						+ " so.customerPo, "//13
						+" soi.shipVia, "//14
						+ " soi.status, " //15
						+ " so.salesman, " //16
						+ " soi.unit, " //17
						+ " soi.sipQty, "
						+ " soi.original, "
						+ " soi.delayDays, "//20
						+ " soi.extendPrice, "
						+ " soi.accountReceivableOpen, "
						+ " soi.accountReceivableShip, "
						+ " so.currency, "
						+ " soi.bill, "
						+ " soi.mpn, "
						+ " soi.mfg, "
						+ " soi.arriveDate, "
						+ " soi.actual, "
						+ " soi.productCode, "
						+ " so.projectName, "//31
						+" so.salesCodeId "+
						","+" so.creditAccount, ab.region, "+
						" so.companyUnitId, "+" ab.state, "+
						" ab.territory, "+" ab.country,"+
						" so.relatedDocument, "+
						" soi.salesOrderItemComments " +
						" from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem soi "
						+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
						+ " and soi.status=:STATUS"
						+ " and soi.pricePerUnit <=:PRICE ";

		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// The price bound is an Integer 0; items priced at or below it count as having no price.
		map.put("PRICE", 0);

		hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);
		// A null query result returns null, while an empty result returns an empty list.
		if (poList == null) {
			return  null;
		}

		List result = new ArrayList();

		HashMap stockMap = new HashMap();
		Iterator iter = poList.iterator();
		while (iter.hasNext()) {
			Object[] item = (Object[]) iter.next();

			String soNumber = (String) item[0];
			String soItemNumber = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String)item[4];
			String soItemDesc = (String) item[5];
			Date soDate = (Date) item[6];
			Date soiDeliveryDate = (Date) item[7];
			BigDecimal orderQty = (BigDecimal) item[8];
			BigDecimal shippedQty = (BigDecimal) item[9];
			BigDecimal pricePerUnit = (BigDecimal) item[10];
			BigDecimal discount = (BigDecimal) item[11];
			String custId = (String) item[12];
			String custPo = (String) item[13];
			String shipVia = (String) item[14];
			String soiStatus = (String) item[15];
			String salesman = (String) item[16];
			String unit = (String) item[17];
			BigDecimal soSipQty = (BigDecimal) item[18];
			Date originalDate = (Date) item[19];
			// delayDays is unboxed directly, so a null value in that column throws
			// NullPointerException for the whole page.
			int delayDays = ((Integer) item[20]).intValue();

			BigDecimal arNet = (BigDecimal) item[21];
			BigDecimal arOpen = (BigDecimal) item[22];
			BigDecimal arShip = (BigDecimal) item[23];

			String curr = (String) item[24];
			String bill = (String) item[25];
			String mpn = (String) item[26];
			String mfg = (String) item[27];
			Date arriveDate = (Date) item[28];
			Date actual = (Date) item[29];
			String proCode = (String) item[30];

			String prjName = (String) item[31];
			String saleCodeId = (String)item[32];
			String accountNumber2 = (String)item[33];
			String region = (String)item[34];
			String companyUnitId2 = (String) item[35];
			String states = (String)item[36];

			String territory = (String)item[37];
			String country = (String)item[38];
			String relatedDocument = (String) item[39];
			String soiComments = (String) item[40];

			// Stock and invoice fields are not loaded by this query and are always left null or
			// empty; stockMap is not filled.
			BigDecimal onhandQty = null;
			BigDecimal onDemanQty =null;
			BigDecimal onOrderQty =null;
			BigDecimal wipQty = null;
			BigDecimal sipQty = null;
			BigDecimal sitQty = null;

			String invoiceNumber = "";
			String invoiceStatus = "";

			SalesOrderItemListResult resultItem = null;
				resultItem = new SalesOrderItemListResult();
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
				resultItem.setSalesman(salesman);
				resultItem.setShipVia(shipVia);
				resultItem.setStatus(soiStatus);
				resultItem.setUnit(unit);

				resultItem.setSoSipQty(soSipQty);
				resultItem.setOriginalDelivery(originalDate);

				resultItem.setDelayDays(delayDays);

				resultItem.setAccountReceivableOpen(arOpen);
				resultItem.setAccountReceivableShip(arShip);
				resultItem.setExtendPrice(arNet);

				resultItem.setOnHandQty(onhandQty);
				resultItem.setOnDemandQty(onDemanQty);
				resultItem.setOnOrderQty(onOrderQty);
				resultItem.setWipQty(wipQty);
				resultItem.setSitQty(sitQty);

				resultItem.setSipQty(sipQty);
				resultItem.setCurrency(curr);

				resultItem.setMfg(mfg);
				resultItem.setMpn(mpn);
				resultItem.setArriveDate(arriveDate);
				resultItem.setLastShippedDate(actual);

				resultItem.setProductCode(proCode);
				resultItem.setProjectName(prjName);

				resultItem.setSalesCodeId(saleCodeId);

				String POA = "";
				// Only items of part type "P/A" get a part-or-assembly flag: "A" when a bill is
				// present, otherwise "P"; all other types get an empty flag.
				if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
					if (bill != null && !"".equals(bill)) {
						POA = "A";
					} else {
						POA = "P";
					}
				}
				resultItem.setPartOrAssy(POA);
				// Shortage is ordered minus (in-process plus shipped), e.g. 10 ordered, 2 in
				// process, 3 shipped gives 5; a null quantity in any of the three columns throws
				// NullPointerException here.
				resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract(resultItem.getSoSipQty().add(resultItem.getShippedQty())));
				resultItem.setAccountNumber(accountNumber2);
				resultItem.setRegion(region);
				resultItem.setState(states);

				resultItem.setLastInvoiceNumber(invoiceNumber);
				resultItem.setInvoiceStatus(invoiceStatus);
				resultItem.setCompanyUnitId(companyUnitId2);
				resultItem.setTerritory(territory);
				resultItem.setCountry(country);
				resultItem.setRelatedDoc(relatedDocument);
				resultItem.setComment(soiComments);
				result.add(resultItem);

		}

		return result;
	}

	/**
	 * Uses the same query and parameters as getSalesOrderWithoutPrice, without paging, so the
	 * count matches the full list.
	 */
	public int getSalesOrderWithoutPriceCount() throws DBAccessException{

		String hql = "select soi.pk.salesOrderNumber, " // 0
				+ " soi.pk.salesOrderItemNumber, " //1
						+ " soi.partNumber, " //2
						+ " soi.partType, " //3
						+ " soi.partFrom, "
						+ " soi.salesItemDescription, " //5
						+ " so.salesOrderDate, " //6
						+ " soi.deliveryDate, " //7
						+ " soi.quantityOrdered, " //8
						+ " soi.quantityShipped, "//9
						+ " soi.pricePerUnit, "//10
						+ " soi.discount, " //11
						+ " so.customerId, " //12
						+ " so.customerPo, "//13
						+" soi.shipVia, "//14
						+ " soi.status, " //15
						+ " so.salesman, " //16
						+ " soi.unit, " //17
						+" soi.sipQty, "
						+" soi.original, "
						+ " soi.delayDays, "//20
						+ " soi.extendPrice, "
						+ " soi.accountReceivableOpen, "
						+ " soi.accountReceivableShip, "
						+ " so.currency, "
						+ " soi.bill, "
						+ " soi.mpn, "
						+ " soi.mfg, "
						+ " soi.arriveDate, "
						+ " soi.actual, "
						+ " soi.productCode, "
						+ " so.projectName, "//31
						+" so.salesCodeId "+
						","+" so.creditAccount, ab.region, "+
						" so.companyUnitId, "+" ab.state, "+
						" ab.territory, "+" ab.country,"+
						" so.relatedDocument, "+
						" soi.salesOrderItemComments " +
						" from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem soi "
						+ " where so.salesOrderNumber = soi.pk.salesOrderNumber "
						+ " and soi.status=:STATUS"
						+ " and soi.pricePerUnit <=:PRICE ";

		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		map.put("PRICE", 0);

		hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

		List poList = query(hql, map);
		// Unlike the paged list, a null query result here throws NullPointerException.
		return poList.size();
	}
}
