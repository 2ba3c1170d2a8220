package bb.access.dao;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.SalesOrderItemListResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SalesOrderDao extends BaseDao
{
	/**
	 * Builds an HQL query over sales order items joined to their orders, adding one condition per
	 * non-blank filter, and maps each row to a SalesOrderItemListResult. Returns null if the query
	 * returns null. No hold condition is added, despite the name.
	 */
	public List findSalesOrderItemsByDateWithOutHold(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds,
	 String exludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
	 String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId, String accountNumber, String companyUnitId,
	 String state, int firstIndex, int maxLength) throws DBAccessException
	{		
		// Maps the caller's label, case-insensitively, to an HQL path. An already-mapped path such
		// as "so.salesOrderDate" is left as given and still passes the check below.
		if("SO DATE".equalsIgnoreCase(dateColumn))
		{
			dateColumn = "so.salesOrderDate";
		}
		if("SHIP DATE".equalsIgnoreCase(dateColumn))
		{
			dateColumn = "soi.deliveryDate";
		}
		if("ARRIVAL DATE".equalsIgnoreCase(dateColumn))
		{
			dateColumn = "soi.arriveDate";
		}
		// A date bound needs one of the three mapped column paths, because dateColumn is spliced
		// into the HQL text rather than bound; any other value, including null or an unmapped
		// label, is rejected once a bound is given. Without a bound the column is never used, so
		// anything passes.
		if ((fromDate != null || toDate != null) && !"so.salesOrderDate".equals(dateColumn)
				&& !"soi.deliveryDate".equals(dateColumn) && !"soi.arriveDate".equals(dateColumn))
		{
			throw new IllegalArgumentException("Unsupported date column: " + dateColumn);
		}
		
		// The trailing numbers are positions in each result row; the unpacking loop reads the row
		// by these indexes, so adding, removing or reordering a column means shifting every cast
		// below.
		String hql = "select soi.pk.salesOrderNumber,"+//0
				" soi.pk.salesOrderItemNumber, "+ //1
				" soi.partNumber, "+ //2
				" soi.partType, "+ //3
				" soi.partFrom, "+//4
				" soi.salesItemDescription,"+ //5
				" so.salesOrderDate,"+ //6
				" soi.deliveryDate,"+ //7
				" soi.quantityOrdered,"+ //8
				" soi.quantityShipped,"+ //9
				" soi.pricePerUnit,"+ //10
				" soi.discount,"+ //11
				" so.customerId, "+ //12
				" so.customerPo, "+ //13
				" soi.shipVia,"+ //14
				" soi.status,"+ //15
				" so.salesman,"+ //16
				" soi.unit, "+ //17
				" soi.sipQty,"+ //18
				" soi.original,"+ //19
				" soi.delayDays,"+//20
				" soi.extendPrice,"+ //21
				" soi.accountReceivableOpen,"+ //22
				" soi.accountReceivableShip,"+//23
				" so.currency, "+ //24
				" soi.bill, "+ //25
				" soi.mpn, "+ //26
				" soi.mfg, "+ //27
				" soi.arriveDate, "+ //28
				" soi.actual, "+ //29
				" soi.productCode, "+ //30
				" so.projectName, "+ //31
				" so.salesCodeId , "+ //32					
				" so.creditAccount, "+ //33
				" ab.region, "+ //34
				" so.companyUnitId, "+ //35
				" ab.state, "+ //36
				" ab.territory, "+ //37
				" ab.country, "+ //38
				" so.relatedDocument, "+ //39
				" soi.salesOrderItemComments "+ //40
				" from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem soi "+
				" where so.salesOrderNumber = soi.pk.salesOrderNumber " ;
		
		Map map = new HashMap();
		// Most text filters are prefix matches: the raw value plus "%", untrimmed unless trimmed
		// below, so "AB" matches "AB123". Any "%" or "_" in the value is treated as a wildcard.
		if (partNumberLike != null && !partNumberLike.trim().equals(""))
		{
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		// "ALL" or blank means no part type filter; any other value must match exactly.
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL"))
		{
			hql += " and soi.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		if (customerIdLike != null && !customerIdLike.trim().equals(""))
		{
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerIdLike + "%");
		}
	
		// A comma-separated list is trimmed as a whole, upper-cased and split. Spaces after commas
		// stay in each entry, so "a, b" gives "A" and " B".
		if (includeCustomerIds != null && !includeCustomerIds.trim().equals(""))
		{
			hql += " and so.customerId in (:INCLU) ";
			map.put("INCLU",  includeCustomerIds.trim().toUpperCase().split(","));
		}					
		if (exludeCustomerIds != null && !exludeCustomerIds.trim().equals(""))
		{
			hql += " and so.customerId not in (:EXCLU) ";
			map.put("EXCLU", exludeCustomerIds.trim().toUpperCase().split(","));
		}
		if (salesMan != null && !salesMan.trim().equals(""))
		{
			hql += " and so.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL"))
		{
			hql += " and soi.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (productCode != null && !productCode.trim().equals(""))
		{
			hql += " and soi.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		if (projectName != null && !projectName.trim().equals(""))
		{
			hql += " and so.projectName like :PROJECTNAME ";
			map.put("PROJECTNAME", projectName + "%");
		}
		if (relatedDoc != null && !relatedDoc.trim().equals(""))
		{
			hql += " and so.relatedDocument like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		if (salesCodeId != null && !salesCodeId.trim().equals(""))
		{
			hql += " and so.salesCodeId like :SALESCODEID ";
			map.put("SALESCODEID", salesCodeId.trim() + "%");
		}
		// With both bounds the range is inclusive at both ends. Each bound is narrowed to
		// java.sql.Date before binding.
		if (fromDate != null && toDate != null)
		{
			hql += " and "+ dateColumn +" between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		else if (fromDate != null && toDate == null)
		{
			hql += " and "+ dateColumn +" >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}
		else if (fromDate == null && toDate != null)
		{
			hql += " and "+ dateColumn +" <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		if (currency != null && !currency.trim().equals(""))
		{
			hql += " and so.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		
		if (BB2Util.isNotEmptyString(accountNumber))
		{
			hql += " and so.creditAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		
		// "0" counts the same as blank and adds no company unit filter.
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0"))
		{
			hql += " and so.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		if (BB2Util.isNotEmptyString(state))
		{
			hql += " and ab.state like :STATE ";
			map.put("STATE", state.trim() + "%");
		}
		
		// Newest order numbers first, and items in ascending order within an order. This keeps
		// paging by firstIndex and maxLength stable across calls.
		hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);
		if (poList == null)
			return null;

		List result = new ArrayList();
		Map openARMap = new HashMap();
		for (Iterator iter = poList.iterator(); iter.hasNext();)
		{
			Object[] item = (Object[]) iter.next();
			String soNumber = (String) item[0];
			String soItemNumber = (String) item[1];
			String pn = (String) item[2];
			String pa = (String) item[3];
			String partFrom = (String) item[4];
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
			// Unboxing to int throws NullPointerException if delayDays is null in the row.
			int delayDays = (Integer) item[20];
			BigDecimal arNet = (BigDecimal) item[21];
			BigDecimal arOpen = (BigDecimal) item[22];
			BigDecimal arShip = (BigDecimal) item[23];
			// inventory quantities are not loaded by this query
			BigDecimal onhandQty = null;
			BigDecimal onDemanQty = null;
			BigDecimal onOrderQty = null;
			BigDecimal wipQty = null;
			BigDecimal sitQty = null;
			BigDecimal sipQty = null;
			String curr = (String) item[24];
			String bill = (String) item[25];
			String mpn = (String) item[26];
			String mfg = (String) item[27];
			Date arriveDate = (Date) item[28];
			Date actual = (Date) item[29];
			String proCode = (String) item[30];
			String prjName = (String) item[31];
			String saleCodeId = (String) item[32];
			String accountNumber2 = (String) item[33];
			String region = (String) item[34];
			String companyUnitId2 = (String) item[35];
			String states = (String) item[36];
			String territory = (String) item[37];
			String country = (String) item[38];
			String relatedDocument = (String) item[39];
			String soiComments = (String) item[40];
			
			// Invoice fields are always empty strings here; this query does not load invoices.
			String invoiceNumber = "";
			String invoiceStatus = "";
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
			// Only "P/A" part types get a value: "A" when bill is non-empty and "P" otherwise. All
			// other types get an empty string.
			if (pa != null && pa.trim().equalsIgnoreCase("P/A"))
			{
				POA = (bill != null && !"".equals(bill)) ? "A" : "P";
			}
			resultItem.setPartOrAssy(POA);
			// Shortage is ordered minus (in-process plus shipped). For example, 100 ordered, 20 in
			// process and 30 shipped gives 50. Any of the three being null throws
			// NullPointerException.
			resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract((resultItem.getSoSipQty().add(resultItem.getShippedQty()))));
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
	 * Shorter overload that delegates to the full form with the added filters left null or false,
	 * while passing along the date type range and the extra parameters.
	 */
	private List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
									 String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
									 String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency, boolean incluedInventory,
									 String dateType, Date from, Date to, Map moreParameters, int firstIndex, int maxLength) throws DBAccessException
	{
		return findSalesOrderItems(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
				null, projectName, null, isDeliveryDate,
				fromDate, toDate, currency, null, incluedInventory,
				null, null, false, null, false, null, null,
				moreParameters,dateType,from,to, null,firstIndex, maxLength);
	}
	
	/**
	 * Same as above, but the date type range and extra parameters are also null.
	 */
	private List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber,
									 String customerIdLike, String includeCustomerIds, String exludeCustomerIds, String shipvia,
									 String salesMan, String status, String productCode, String projectName,
									 String isDeliveryDate, Date fromDate, Date toDate, String currency,
									 boolean incluedInventory, int firstIndex, int maxLength) 
	                                 throws DBAccessException
	{
		return findSalesOrderItems(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
				null, projectName, null, isDeliveryDate,
				fromDate, toDate, currency, null, incluedInventory,
				null, null, false, null, false, null, null,
				null,null,null,null, null,firstIndex, maxLength);
	}
	
	/**
	 * Count overload that leaves the added filters and the date type range unset. Its results
	 * should stay consistent with the matching find overload when paging.
	 */
	private int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
			String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
			String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency) throws DBAccessException
	{
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
		includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
        null, projectName, null, isDeliveryDate,
		fromDate, toDate, currency, null, null,
		null,false,null,null,null,null,null,
		null,null);
	}
	
	/**
	 * Count overload that passes along the date type range and extra parameters, with the other
	 * added filters left unset.
	 */
	private int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
										   String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
										   String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency,
										   String dateType,Date from,Date to,Map moreParameters) throws DBAccessException
	{
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
		includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
        null, projectName, null, isDeliveryDate,
		fromDate, toDate, currency, null, null,
		null,false,null,null,moreParameters,dateType,from,to,null);
	}

	/**
	 * Public count entry point; it forwards every argument and inserts null for the
	 * extra-parameter map.
	 */
	public int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber,
									   String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String shipvia,
									   String salesMan, String status, String productCode, String commodityCode,
                                       String projectName, String relatedDoc,String dateColumn, Date fromDate, Date toDate, String currency,
									   String salesCodeId, String accountNumber, String companyUnitId, boolean isHold,
									   String state, String incotermPort,String dateType,Date from,Date to,String customerPo) throws DBAccessException
	{
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, excludeCustomerIds, shipvia, salesMan, status, productCode, commodityCode, projectName,
				relatedDoc, dateColumn, fromDate, toDate, currency,
				salesCodeId, accountNumber, companyUnitId, isHold, state, incotermPort, null,dateType,from,to,customerPo);
	}
}
