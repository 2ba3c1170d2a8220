package bb.access.dao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.PurchaseOrder;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.ToolVO;
import bb.common.TotalByDateResult;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class PurchaseOrderDao extends BaseDao {

    /**
     * Sums the item amounts of purchase orders whose number begins with startWith, giving one
     * TotalByDateResult row per currency. Cancelled items are always left out. Blank or null
     * filters add no condition.
     */
    private List getTotalResults(String startWith, PartPK partPk, String status,
		    						String shipto,String vendorId, String dateType,
		    						Date startDate, Date toDate, String project, String requester,
		    						String buyer,
		    						String currency,
		    						String relatedDoc,
		    						boolean isRefDocLike
	    							, boolean isDue, String shipVia, String accountNumber, String companyUnitId,boolean isHold, String productCode,Map moreParameters
		    					) throws
									DBAccessException 
    {
		HashMap map = new HashMap();
		// The prefix is matched with LIKE, so startWith null becomes "null%", and "%" or "_"
		// inside it act as wildcards.
		map.put("STARTWITH", startWith + "%");
		String dateColunm = "";
		// Chooses which date the range filter applies to; any value other than "PO DATE" or "SHIP
		// DATE", null included, falls back to the arrive date.
		if (dateType != null && dateType.trim().equalsIgnoreCase("PO DATE"))
			dateColunm = "po.poDate";
		else if (dateType != null && dateType.trim().equalsIgnoreCase("SHIP DATE"))
			dateColunm = "poi.dateRequired";
		else 
			dateColunm = "poi.arriveDate";
		String sql = "select sum(poi.apNet) as subTotal, sum(poi.apReceived) as totalRecOrShip, sum(poi.apOpen) as totalOpen, sum(poi.itemTotalTax) as totalTax, sum(poi.apTotal) as grandTotal, sum(poi.itemTotalDiscount) as totalDiscount, po.currency as currency from PurchaseOrder po , PurchaseOrderItem poi where po.purchaseOrderNumber = poi.pk.purchaseOrderNumber and poi.pk.purchaseOrderNumber like :STARTWITH and poi.status != 'CANCELLED'  ";

		//add the part pk
		if (partPk != null) {
			if (partPk.getPartNumber() != null && !partPk.getPartNumber().trim().equals("")) {
				map.put("PARTNUMBER", partPk.getPartNumber() + "%");
				sql += " and poi.partNumber like :PARTNUMBER";
			}
			if (partPk.getPartType() != null && !partPk.getPartType().equalsIgnoreCase("") && !partPk.getPartType().equalsIgnoreCase("ALL")) {
				map.put("PARTTYPE", partPk.getPartType());
				sql += " and poi.partType = :PARTTYPE";
			}

		} 
		// end part pk

		// add status
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("all")) {
			// Status is matched as a prefix, so "OPEN" also matches any status that begins with
			// OPEN.
			map.put("STATUS", status + "%");
			//status should have a % because the status will be 'OPEN' 'CANCELLED'' 'CLOSED'
			sql += " and poi.status like :STATUS";
			
			// Past-due filtering applies only when the status filter is OPEN; items whose arrive
			// date is before today are kept.
			if (status.trim().equalsIgnoreCase("OPEN") && isDue) {
				sql += " and poi.arriveDate < :DATE1 ";
				map.put("DATE1", new java.sql.Date(System.currentTimeMillis()));
			}
			
		}
		// end status	
		
		// add shipto
		if (shipto != null && !shipto.trim().equals("")) {
			map.put("SHIPTO", shipto + "%");
			sql += " and po.shipToId like :SHIPTO ";
		}
		// end shipto
		
			// add isHold
			if (isHold) {
				sql += " and po.hold =:HOLD";
				map.put("HOLD", isHold);
			}
		
		// end isHold
		
		//add supplier
		if (vendorId != null && !vendorId.trim().equals("")) {
			map.put("VENDORID", vendorId + "%");
			sql += " and po.vendorId like :VENDORID";
		}
		// end supplier
		
		//date range on the chosen date column
		if (startDate != null && toDate == null)
		{
			// Dates are placed in the query as yyyy-mm-dd text from java.sql.Date, so only the day
			// part of startDate and toDate counts. Between includes both ends.
			sql += " and " + dateColunm +" >= '" + new java.sql.Date(startDate.getTime()) + "' ";
		}
		else if (startDate != null && toDate != null)
		{
			sql += " and " + dateColunm + " between '" + new java.sql.Date(startDate.getTime()) + "' and '" + new java.sql.Date(toDate.getTime()) +"'";
		}
		else if (startDate == null && toDate != null)
		{
			sql += " and " + dateColunm + " <= '" + new java.sql.Date(toDate.getTime()) +"' ";
		}
		// end date range



		if (project != null && !project.trim().equals("")) {
			map.put("PROJECT", project + "%");
			sql += " and po.projectName like :PROJECT";
		}

		if (requester != null && !requester.trim().equals("")) {
			map.put("REQUESTER", requester + "%");
			sql += " and po.requester like :REQUESTER";
		}
		
		if (buyer != null && !buyer.trim().equals("")) {
			map.put("BUYER", buyer + "%");
			sql += " and po.buyer like :BUYER";
		}
		
				if (currency != null && !currency.trim().equals("")) {
			map.put("CURR", currency + "%");
			sql += " and po.currency like :CURR";
		}
		//related doc like and equal
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			// A LIKE prefix match or an exact match on the related document, depending on the
			// flag.
			if (isRefDocLike) {
				map.put("RELATEDDOC", relatedDoc + "%");
				sql += " and po.relatedDoc like :RELATEDDOC";
			}
			else {
				map.put("RELATEDDOC", relatedDoc );
				sql += " and po.relatedDoc = :RELATEDDOC";
			}

		}

		//ship via
		if (shipVia != null && !shipVia.trim().equals("")) {
			map.put("SHIPVIA", shipVia + "%" );
			sql += " and poi.shipVia like :SHIPVIA";
		}
		
		//account number
		if (BB2Util.isNotEmptyString(accountNumber)) {
			sql += " and po.debitAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		//company unit id
		if (BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.trim().equalsIgnoreCase("0")) {
			sql += " and po.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		if( BB2Util.isNotEmptyString(productCode)){
                    sql +=" and poi.productCode like :PRODUCTCODE ";
                    map.put("PRODUCTCODE",productCode.trim()+"%");
                }
		// Any non-empty map adds a ship-via filter taken from its "shipVia" entry. It replaces the
		// SHIPVIA parameter value set above, while the condition text is added a second time.
		if( moreParameters!=null&&!moreParameters.isEmpty()){
                    String shipViaValue=(String) moreParameters.get("shipVia");
                    map.put("SHIPVIA",shipViaValue + "%" );
                    sql += " and poi.shipVia like :SHIPVIA";                    
                }
		
		// add currency group by the currency
		sql += " group by po.currency ";
		 

		return findByHqlTransformer(sql, map, TotalByDateResult.class, 0,  Integer.MAX_VALUE);

	}

	//search all the po with no cond
	public List findAllPurchaseOrderItems(String startWith, int firstIndex, int recordsPerPage) throws DBAccessException { 
		return findPurchaseOrderItems(startWith, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get the count of all the Po
	public int getAllPurchaseOrderItemsCount(String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find po by partpk
	public List findPurchaseOrderItemsByPartPk(PartPK partPk, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get count of po by partpk
	public int getPurchaseOrderItemCountByPartPk(PartPK partPk, String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find open po by partpk
	public List findOpenPurchaseOrderItemsByPartPk(PartPK partPk, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, partPk, "OPEN", null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

        
	//get the count of open po by partpk
	public int getOpenPurchaseOrderItemCountByPartPk(PartPK partPk, String startWith) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, partPk, "OPEN", null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find purchase order by partpk
	public List findPurchaseOrderItemsByPartNumberLike(String partNumberRegex, String partType, String startWith, int firstIndex, int recordsPerPage) throws DBAccessException {
		PartPK partPk = new PartPK(partNumberRegex, partType);
		return findPurchaseOrderItems(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get purchase order count by partpk
	public int getPurchaseOrderItemCountByPartNumberLike(String partNumberRegex, String partType, String startWith) throws DBAccessException {
		PartPK partPk = new PartPK(partNumberRegex, partType);
		return getPurchaseOrderItemCount(startWith, partPk, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find purchase order by addressId
	public List findAllPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, null, null, null, addressId, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get all the purchase order count by addressId
	public int getAllPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, null, null, addressId, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find all of the open purchase order by addressId
	public List findOpenPurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		return findPurchaseOrderItems(startWith, null, "OPEN", null, addressId, null, null, null, null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get all the open purchase order count by addressId
	public int getOpenPurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, "OPEN", null, addressId, null, null, null, null, null, null, null, null, null, null, null);
	}

	//find past due purchase order by addressId
	public List findPastDuePurchaseOrderItemsByAddressId(String startWith, String addressId, int firstIndex, int recordsPerPage) throws DBAccessException {
		// Passing today's date in this argument position, together with OPEN, selects the past-due
		// items.
		return findPurchaseOrderItems(startWith, null, "OPEN", null, addressId, null, null, new Date(System.currentTimeMillis()), null, null, null, null, null, null, null, null, firstIndex, recordsPerPage);
	}

	//get the count of past due purchase order by addressId
	public int getPastDuePurchaseOrderItemsCountByAddressId(String startWith, String addressId) throws DBAccessException {
		return getPurchaseOrderItemCount(startWith, null, "OPEN", null, addressId, null, null, new Date(System.currentTimeMillis()), null, null, null, null, null, null, null, null);
	}
        
	public int getCurrentPurchaseOrderNumberLength(String poNumberLike) throws DBAccessException {
		String sql ="select max(length(po)) as maxlength from po where po like :PO_LIKE ";
    	HashMap map = new HashMap();
		map.put("PO_LIKE", poNumberLike + "%");
		Object length= queryObjectWithSql(sql, map);
		if(length==null) return 0;
		// The SQL result may come back as a non-integer numeric type, so it is converted through
		// its text form and rounded. An empty table or no match gives 0.
		return Math.round(Double.valueOf(length.toString()).floatValue());
    }
        
	/*
	 * returns the highest po number made of poNumber + yearCode followed by
	 * (digits - length of yearCode) digits, or null if there is none
	 */
    public String getMaxPoNumber(String poNumber, String yearCode, int digits) throws DBAccessException {
	    // The pattern anchors the whole number: prefix, then yearCode, then exactly (digits -
	    // yearCode.length()) digits. For example, "P", "24" and 6 give ^P24[0-9]{4}$. If digits is
	    // smaller than the yearCode length, the repeat count is negative.
	    String queryRegexp = "^" + poNumber + yearCode + "[0-9]{"+String.valueOf(digits - yearCode.length())+"}$";
        // Descending text order puts the highest number first; this depends on every match having
        // the same length, which the anchored pattern enforces. The result is null when nothing
        // matches.
        String sql ="select po as po_no from po where po regexp :PO_REGEXP order by po desc ";
        HashMap map = new HashMap();
        map.put("PO_REGEXP",  queryRegexp);
        String maxPoNumber =(String) queryObjectWithSql(sql,map);
    	return maxPoNumber;
    	
    }
    
    
    /**
     * get the next po number
     * the number is the prefix (P or MP) + 2 year digits + a 4 or 5 digit sequence
     * return the next po number in ascending order
     * @param isMpur true for the MP prefix
     * @return String
     */
    public String getNextPurchaseOrderNumber(final boolean isMpur) throws DBAccessException {
	    Calendar rightNow = Calendar.getInstance();
	    int currentYear = rightNow.get(Calendar.YEAR);
	    String nextPoNumber = "";
	    String hqlLike = "";
	    String numberRule = "";
	    int suffixDigit = 4;
	    
	    // The two-digit year comes from the same Calendar instance as currentYear, so the prefix
	    // and the width rule always refer to the same year.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("yy"); 
	    String year = dateFormat.format(rightNow.getTime());
	    
	    String pPrefix = isMpur ? "MP" : "P";
	    
	    //po prefix + 2 year digit
	    pPrefix = pPrefix + year;
	    
	    // The year from company settings decides the suffix width: before that year the sequence
	    // has 4 digits, from that year on it has 5.
	    int changeYear = (new CompanySettingsDao(this.getBB2Account())).getCompanySettings().getChangeRule();
	    if (currentYear < changeYear) {
	    	// Used when no order with this prefix exists yet, so each year starts again at 1.
	    	nextPoNumber = pPrefix + "0001";
	    	hqlLike = "____";
	    	numberRule = "0000";
	    	suffixDigit = 4;
	    } else {
	    	nextPoNumber = pPrefix + "00001";
	    	hqlLike = "_____";
	    	numberRule = "00000";
	    	suffixDigit = 5;
	    }
	    
    	// Takes the highest existing number for this prefix and suffix width; the underscores
    	// match exactly 4 or 5 characters, so numbers of the other width are not counted. The
    	// descending sort is textual, which matches numeric order only because every match has the
    	// same fixed length.
    	final String hql = "select purchaseOrderNumber from PurchaseOrder where purchaseOrderNumber like '" + pPrefix + hqlLike +"' order by purchaseOrderNumber desc";
    	Object obj = execute(
				new HibernateInvoker() {
					public Object invoke(Session session)
							throws HibernateException {
						Query query = session.createQuery(hql);
						query.setFirstResult(0);
						query.setMaxResults(1);
						List list = query.list();
						if (list != null && list.size() != 0)
							return list.get(0);
						else
							return null;
						}
					});
		if (obj != null) {
			String poNumber = obj.toString();
			// Strips the prefix ("P24" or "MP24") to leave only the sequence digits, e.g.
			// "P240041" gives "0041", which parses to 41 and is formatted back as "0042".
			String oldNum = poNumber.substring(pPrefix.length());
			int num = Integer.parseInt(oldNum);
			++num;
			DecimalFormat numberFormat = new DecimalFormat(numberRule);
			numberFormat.setParseIntegerOnly(true);
			// With maximum and minimum both set to the suffix width, the sequence is always padded
			// to that width; 9999 + 1 in four-digit mode would print as "0000", because the high
			// digits are dropped.
			numberFormat.setMaximumIntegerDigits(suffixDigit);
			numberFormat.setMinimumIntegerDigits(suffixDigit);
			String newNum = numberFormat.format(num);

			nextPoNumber = pPrefix + newNum;
		}		
		return nextPoNumber;
	}

    
    /**
     * get the next po item number in each purchase order
     * @param PurchaseOrderVO vo
     * @return String
     */
	public String getNextPurchaseOrderItemNumber(PurchaseOrderVO vo) throws DBAccessException {

		//get the max po item number, and then increase 1, then format to 3 digits
		int maxNum = 0;
		for (Iterator it = vo.getPurchaseOrderItem().iterator(); it.hasNext();) {
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) it.next();
			// Item numbers must be numeric strings; a non-numeric one throws
			// NumberFormatException.
			Integer num = new Integer(item.getPk().getPurchaseOrderItemNumber());
			maxNum = Math.max(maxNum, num.intValue());
		}		
		++maxNum;
		
		DecimalFormat numberFormat = new DecimalFormat("000");
		numberFormat.setParseIntegerOnly(true);
		// The limit of 3 digits means 999 + 1 prints as "000".
		numberFormat.setMaximumIntegerDigits(3);
		numberFormat.setMinimumIntegerDigits(3);
		numberFormat.setGroupingUsed(false);
		
		String newNum = numberFormat.format(maxNum);
		
		return newNum;
	}
   
	
	/**
	 * Fills vendor defaults only into fields that are null or blank, so values already entered are
	 * kept. Delay days is the exception and is always overwritten. Nothing changes if the vendor
	 * is not found.
	 */
	public PurchaseOrderVO setVendorInfo(PurchaseOrderVO vo, String vendorId) throws DBAccessException, BizException {
	
	    CustomerVendorAddressVO vendor = (new AddressDao(this.getBB2Account())).getCustomerVendorById(vendorId);
		if (vendor != null) {
			vo.setVendorId(vendorId);
			
			//only fill the values that are still null or blank
			if (vo.getCarrier() == null || vo.getCarrier().trim().equals(""))
				vo.setCarrier(vendor.getVendorCarrier());
			if (vo.getCarrierAccount() == null || vo.getCarrierAccount().trim().equals(""))
				vo.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (vo.getCurrency() == null || vo.getCurrency().trim().equals(""))
				vo.setCurrency(vendor.getCurrency());
			vo.setDelayDays(vendor.getVendorShippingDays());
			if (vo.getIncoterm() == null || vo.getIncoterm().trim().equals(""))
				vo.setIncoterm(vendor.getVendorIncoterm());
			if (vo.getIncotermPlacePort() == null || vo.getIncotermPlacePort().trim().equals(""))
				vo.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());

			if (vo.getLanguage() == null || vo.getLanguage().trim().equals(""))
				vo.setLanguage(vendor.getLanguage());
			if (vo.getShipVia() == null || vo.getShipVia().trim().equals(""))
				vo.setShipVia(vendor.getVendorShipVia());
			if (vo.getTerms() == null || vo.getTerms().trim().equals(""))
				vo.setTerms(vendor.getVendorTerms());		

			// The rate is looked up after the currency may have been filled in, so the vendor's
			// currency is used when the order had none.
			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), vo.getCurrency(), this.getBB2Account());
			// A missing, zero or negative rate falls back to 1, so the exchange value set here is
			// always positive.
			exchange = (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE : exchange;
			vo.setExchange(exchange);
			
		}

		return vo;
	
	}
        
        
	/**
	 * Same rules as the value-object overload, applied to the persistent PurchaseOrder and the
	 * vendor record for purchase orders.
	 */
	public PurchaseOrder setVendorInfo(PurchaseOrder po, String vendorId) throws DBAccessException, BizException {
	
	    CustomerVendorAddress vendor = (new AddressDao(this.getBB2Account())).getCustomerVendorPOById(vendorId);
		if (vendor != null) {
			po.setVendorId(vendorId);
			
			//only fill the values that are still null or blank
			if (po.getCarrier() == null || po.getCarrier().trim().equals(""))
				po.setCarrier(vendor.getVendorCarrier());
			if (po.getCarrierAccount() == null || po.getCarrierAccount().trim().equals(""))
				po.setCarrierAccount(vendor.getVendorCarrierAccount());
			if (po.getCurrency() == null || po.getCurrency().trim().equals(""))
				po.setCurrency(vendor.getCurrency());
			po.setDelayDays(vendor.getVendorShippingDays());
			if (po.getIncoterm() == null || po.getIncoterm().trim().equals(""))
				po.setIncoterm(vendor.getVendorIncoterm());
			if (po.getIncotermPlacePort() == null || po.getIncotermPlacePort().trim().equals(""))
				po.setIncotermPlacePort(vendor.getVendorIncotermPlacePort());

			if (po.getLanguage() == null || po.getLanguage().trim().equals(""))
				po.setLanguage(vendor.getLanguage());
			if (po.getShipVia() == null || po.getShipVia().trim().equals(""))
				po.setShipVia(vendor.getVendorShipVia());
			if (po.getTerms() == null || po.getTerms().trim().equals(""))
				po.setTerms(vendor.getVendorTerms());		

			BigDecimal exchange = CommonUtil.getCurrencyExchangeRate(new Date(), po.getCurrency(), this.getBB2Account());
			exchange = (exchange == null || exchange.compareTo(BigDecimal.ZERO) <= 0) ? BigDecimal.ONE: exchange;
			po.setExchange(exchange);
			
		}

		return po;
	
	}

	
        /**
         * set the part's info to the purchase order item vo
         * @param PurchaseOrderItemVO vo
         * @param BB2Part part
         * @param String language
         * @return PurchaseOrderItemVO
         */
	public PurchaseOrderItemVO setBB2PartInfo(PurchaseOrderItemVO vo, BB2Part part, String language) throws DBAccessException {

            // The description is looked up even when the item already has one; the item's own
            // description is kept if it is not blank.
            String desc = (new BB2CommonDao(this.getBB2Account())).getBB2PartDescription(part, language);

            vo.setPartNumber(part.getPartPk().getPartNumber());
            vo.setPartType(part.getPartPk().getPartType());
            vo.setPartFrom(part.getPartFrom());
	
            if (vo.getDescription() == null || vo.getDescription().trim().equals(""))
                    vo.setDescription(desc);	
            return vo;
	
	}
        
    public PurchaseOrderItemVO setBB2PartInfo(PurchaseOrderItemVO vo, BB2Part part) throws DBAccessException {
			// An empty language is passed to the description lookup.
			return this.setBB2PartInfo(vo, part, "");	
	}
        
	/**
	 * Only when the tool exists are the part number, type and description overwritten, and the
	 * source is set to "TOOL ROOM". Otherwise vo is returned unchanged.
	 */
	public PurchaseOrderItemVO setToolInfo(PurchaseOrderItemVO vo, PartPK partPk) throws DBAccessException {
	
	    ToolVO tool = (new ToolDao(this.getBB2Account())).getToolByPk(partPk);
		if (tool != null) {
			vo.setPartNumber(partPk.getPartNumber());
			vo.setPartType(partPk.getPartType());
			vo.setPartFrom("TOOL ROOM");
			vo.setDescription(tool.getDescription());	
		}

		return vo;
	
	}
	
	/**
	 * Returns zero instead of null when the item is not found or its received quantity is null.
	 */
	public BigDecimal getPoRecQty(PurchaseOrderItemPK pk) throws DBAccessException{
		HashMap map = new HashMap();
		map.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
		String hql="select quantityReceived from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		BigDecimal qty= BigDecimal.ZERO;
		Object obj=this.queryObject(hql, map);
		if(obj!=null){
			qty=(BigDecimal)obj;
		}
		
		return qty;
	}
	
	/**
	 * Returns zero instead of null when the item is not found or its ordered quantity is null.
	 */
	public BigDecimal getPoQty(PurchaseOrderItemPK pk) throws DBAccessException{
		HashMap map = new HashMap();
		map.put("PURCHASEORDERNUMBER", pk.getPurchaseOrderNumber());
		map.put("PURCHASEORDERITEMNUMBER", pk.getPurchaseOrderItemNumber());
		String hql="select quantityOrdered from PurchaseOrderItem where pk.purchaseOrderNumber=:PURCHASEORDERNUMBER and pk.purchaseOrderItemNumber=:PURCHASEORDERITEMNUMBER";
		BigDecimal qty= BigDecimal.ZERO;
		Object obj=this.queryObject(hql, map);
		if(obj!=null){
			qty=(BigDecimal)obj;
		}
		
		return qty;
		
	}
}
