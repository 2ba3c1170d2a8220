package bb.access.dao;

import bb.common.DBAccessException;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderListResult;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SalesOrderDao extends BaseDao {

	// count all sales orders by address id
	public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws DBAccessException {
		String hql = "select count(*) from SalesOrder as so where so.customerId like :CUSTOMERID";
		HashMap map = new HashMap();
		// The trailing % turns the id into a prefix match, so an empty id counts all orders. Any %
		// or _ in the id also acts as a wildcard.
		map.put("CUSTOMERID",customerIdExp+"%");
		return getCount(hql, map);		
	}
	
	// find open sales orders by address id
	public List findOpenSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength)
			throws DBAccessException {
		return findSalesOrder(null,new String[]{ "OPEN" },null,null,customerIdExp,false,null,"customerId", firstIndex, maxLength);
		
	}
	// count open sales orders by address id
	public int getOpenSalesOrdersCountByAddressId(String customerIdExp) throws DBAccessException {
		String hql = "select count(*) from SalesOrder as so where so.status = :STATUS and so.customerId like :CUSTOMERID";
	    HashMap map = new HashMap();
	    map.put("STATUS","OPEN");
	    map.put("CUSTOMERID",customerIdExp+"%");
	    return getCount(hql, map);
	}
	
	// find due sales orders by address id
	public List findDueSalesOrdersByAddressId(String customerIdExp, int firstIndex, int maxLength)
			throws DBAccessException {
		return findSalesOrder(null,new String[]{ "OPEN" },null,null,customerIdExp,true,null,"customerId", firstIndex, maxLength);
		
	}
	// count due sales orders by address id
	public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws DBAccessException {
		// These filters must stay in step with the due branch of findSalesOrder, or the count and
		// the page of results will disagree.
		String hql = "select count(*) from SalesOrder as so where so.status = :STATUS "
			+" and so.delivery < :DELIVERY and so.customerId like :CUSTOMERID";
	    HashMap map = new HashMap();
	    map.put("STATUS","OPEN");
	    // Only the current date is used as the cutoff, so an order delivering today is not yet
	    // counted as due.
	    map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
	    map.put("CUSTOMERID",customerIdExp+"%");
	    return getCount(hql, map);
	}
	
	
	public SalesOrderListResult getSalesOrderInfo(String salesOrderNumber) throws DBAccessException {
		// Asks for at most one row starting at index 0. When nothing is found it returns null
		// rather than an empty result.
		List poList= findSalesOrder(salesOrderNumber,null,null,null,null,false,null,null,0,1);
		SalesOrderListResult result = null;
		if(poList!=null && poList.size()>0){
			result = (SalesOrderListResult)poList.get(0);
		}
		return result;		
	}	
	

public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK pk,String referenceDoc) throws DBAccessException {
	String hql = "update SalesOrderItem set referenceDoc1 = :REFDOC where "
		+" so = :SO and si = :SOI";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	map.put("SO",pk.getSalesOrderNumber());
	map.put("SOI",pk.getSalesOrderItemNumber());
	this.updateByHql(hql, map);
	}

public void setSalesOrderItemReferenceDocTwo(SalesOrderItemPK pk,String referenceDoc) throws DBAccessException {
	String hql = "update SalesOrderItem set referenceDoc2 = :REFDOC where "
		+" so = :SO and si = :SOI";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	map.put("SO",pk.getSalesOrderNumber());
	map.put("SOI",pk.getSalesOrderItemNumber());

	this.updateByHql(hql, map);
	}

public void clearSalesOrderItemReferenceDocOne(String referenceDoc) throws DBAccessException {
	// The filter names the column ref_doc1 directly while the set clause uses the mapped property,
	// so the two spellings must stay in step. Every item carrying this reference is cleared to an
	// empty string, not to null.
	String hql = "update SalesOrderItem set referenceDoc1 = '' where  ref_doc1 = :REFDOC ";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	this.updateByHql(hql, map);
	}

public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws DBAccessException {
	// Same rule as the first reference slot: it clears every item whose second reference equals
	// the given value.
	String hql = "update SalesOrderItem set referenceDoc2 = '' where  ref_doc2 = :REFDOC ";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	this.updateByHql(hql, map);
	}

public List getSalesOrderItemPKsSet(String soNumber, String status) throws DBAccessException {
	String hql = "select soi.pk from SalesOrderItem soi where " +
			 "soi.pk.salesOrderNumber = :SO and soi.status = :STATUS";
	HashMap map = new HashMap();
	map.put("SO",soNumber);
	map.put("STATUS",status);
	List list = query(hql, map);
	// A null from the query is passed through as null, not turned into an empty list, so callers
	// must check for both.
	if(list ==null ) return null;
	List result = new ArrayList();
	Iterator it = list.iterator();
	while(it.hasNext()){
		SalesOrderItemPK itemPk = (SalesOrderItemPK)it.next();
		result.add(itemPk);
	}
	return result;
}

//return the highest so number matching the prefix, year code and digit count
public String getMaxSoNumber(String soNumber, String yearCode, int digits) throws DBAccessException {
	
	//perform query
	String queryRegexp = "^"+soNumber+yearCode + "[0-9]{" + String.valueOf(digits - yearCode.length()) + "}$";
	// Returns the highest matching number as a string, with no numeric parse: among rows that all
	// match the same fixed-length pattern, descending string order picks the largest. With prefix
	// "SO", year code "24" and digits 6, the pattern is ^SO24[0-9]{4}$, so SO249999 is the top
	// value. This is native SQL, so it names the table and column directly.
	String sql = "select so as so_no from so where so regexp :SO_REGEXP order by so desc ";
	HashMap map = new HashMap();
	map.put("SO_REGEXP", queryRegexp);
	// When no number matches the pattern, the result comes back from queryObjectWithSql with
	// nothing found, and the caller has to handle that case.
	String maxSoNumber = (String) this.queryObjectWithSql(sql,map);
	return maxSoNumber;
	}

// find sales order items by salesman
public List findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength)
		throws DBAccessException {
	// Only the salesman filter and "SO DATE" as the date column are set here. All other filters
	// stay null, and inventory is excluded.
	return findSalesOrderItems(null,
							null,
							null,
							null,
							null,
							null,
							null,
							null,
							salesmanLike,
							null,
							null,
							null,
							"SO DATE",
							null,
							null,
							null,
							false,
							firstIndex,
							maxLength);
	
}
// count sales order items by salesman
public int getSalesOrderItemsCountBySalesman(String salesmanLike) throws DBAccessException {
    // Uses the same arguments as findSalesOrderItemsBySalesman so that the count matches the paged
    // list.
    return getSalesOrderItemsCount(null,
							null,
							null,
							null,
							null,
							null,
							null,
							null,
							salesmanLike,
							null,
							null,
							null,
							"SO DATE",
							null,
							null,
							null);
}

public List findSalesOrderItems(String partNumberLike,
        String partType,
        String salesOrderNumber,
        String salesOrderItemNumber,
        String customerIdLike,
        String includeCustomerIds,
        String exludeCustomerIds,
        String shipvia,
        String salesMan,
        String status,
        String productCode,
        String commodityCode,
        String projectName,
        String relatedDoc,
        String dateColumn,
        Date fromDate,
        Date toDate,
        String currency,
        String salesCodeId,
        boolean incluedInventory,
		String orderByString,
		String accountNumber,
		boolean includeInvoice,
		String companyUnitId,
		boolean isHold,
		String state,
		String incotermPort,
		String dateType,
		Date from,
		Date to,
		String customerPo,
		int firstIndex,
		int maxLength)
		throws DBAccessException {
// Forwards to the wider overload, passing null in the slot between incotermPort and dateType.
// Every other argument keeps its position, so inserting a parameter would shift them.
return findSalesOrderItems(partNumberLike,
						partType,
						salesOrderNumber,
						salesOrderItemNumber,
						customerIdLike,
						includeCustomerIds,
						exludeCustomerIds,
						shipvia,
						salesMan,
						status,
						productCode,
						commodityCode,
						projectName,
						relatedDoc,
						dateColumn,
						fromDate,
						toDate,
						currency,
						salesCodeId,
						incluedInventory,
						orderByString,
						accountNumber,
						includeInvoice,
						companyUnitId,
						isHold,
						state,
						incotermPort,
						null,
						dateType,
						from,
						to,
						customerPo,	
						firstIndex,
						maxLength);
}

}
