package bb.access.dao;
import bb.access.po.PVFactory;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemResult;
import bb.common.AccountsReceivableItemVO;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountARDao extends BaseDao {
	
	public int getOpenARsCount() throws DBAccessException {
		// Counts only invoices whose number starts with 'I' and whose status begins with "OPEN",
		// so any status with that prefix is counted too.
		String hql = "select count(*) from AccountsReceivableInfo as ar where " +
				"ar.invoiceNumber like 'I%' and ar.status like 'OPEN%' order by ar.customerId, ar.paydate asc";
		return getCount(hql, null);
	}
	
	/**
	 * 根据指定条件查询ARs
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @param firstIndex 起始记录索引位置
	 * @param maxLength 要查询的分页记录数
	 * @return
	 * @throws DBAccessException
	 */
	public List findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status, int firstIndex, int maxLength) throws DBAccessException{
		// Builds the query one optional filter at a time onto a "1 = 1" base, so every filter can
		// be appended as " and ..." whatever was added before it. getARsCountByDate builds the
		// same filters, so the two must be changed together or page counts will stop matching the
		// rows returned.
		String hql;
		hql = "from AccountsReceivableInfo as ar " +
				" where 1 = 1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			// The customer ID is trimmed and upper-cased in both modes. In like mode a trailing %
			// makes it a prefix match, so "ab" finds "AB", "AB1" and "ABC".
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//CM类型发票的处理
		if(! includeCM){
			hql += " and ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			hql += " and ar.status = :STATUS ";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += " and ar.status != :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		// Rows are sorted by invoice number, which keeps the pages from firstIndex/maxLength in a
		// stable order.
		hql += "order by ar.invoiceNumber asc";
		// Query rows are turned into value objects before they are returned.
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 根据指定条件查询ARs的记录数
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @return
	 * @throws DBAccessException
	 */
	public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status) throws DBAccessException{
		// Applies the same filters as findARsByDate but returns a count, for paging.
		String hql;
		hql = "select count(*) from AccountsReceivableInfo as ar " +
				" where 1 = 1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//不包括CM类型发票时，只查询INV类型的发票
		if(!includeCM)
		{
			hql += " and " + "ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			hql += " and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += " and ar.status != :STATUS";
			map.put("STATUS", "CANCELLED");
		}
		return getCount(hql, map);
	}
	
	/**
	 * 根据指定查询条件查询ARs总额，按币种分类汇总
	 * @param customerId
	 * @param customerLike 是否以客户ID为前匹配索引进行模糊查询
	 * @param includeCM 是否包括CM类型的发票
	 * @param dateFrom   开始日期
	 * @param dateTo     截止日期
	 * @param status ARs状态
	 * @return list of AccountingTotalMoneyResult, built from the query columns:<br>
		   0 BigDecimal unitTotal = (BigDecimal)item[0];<br>
		   1 BigDecimal totalShip = (BigDecimal)item[1];<br>
		   2 BigDecimal totalOpen = (BigDecimal)item[2];<br>
		   3 BigDecimal totalDisc = (BigDecimal)item[3];<br>
		   4 BigDecimal totalNet = (BigDecimal)item[4];<br>
		   5 BigDecimal totalTax = (BigDecimal)item[5];<br>
		   6 BigDecimal totalFreight = (BigDecimal)item[6]; <br>
		   7 BigDecimal totalGrand = (BigDecimal)item[7]; <br>
		   8 BigDecimal totalPaid = (BigDecimal)item[8]; <br>
		   9 BigDecimal totalDue = (BigDecimal)item[9]; <br>
		   10 String currency = (String)item[10]; <br>
	 * @throws DBAccessException
	 */
	public List findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date dateFrom, Date dateTo,
			String status) throws DBAccessException{		
		// Sums the money columns over the filtered ARs, one row per currency. The filters repeat
		// those of findARsByDate.
		String hql;
		hql = "select sum(ar.subUnitTotal), " + 
			" sum(ar.arShip), " + 
				" sum(ar.arOpen), " + 
				" sum(ar.subDiscountTotal), " + 
				" sum(ar.subNetTotal), " + 
				" sum(ar.taxTotal), " + 
				" sum(ar.freightTotal), " + 
				" sum(ar.grandTotal), " + 
				" sum(ar.paid), " + 
				" sum(ar.amountDue), " + 
				" ar.currency " + 
				" from AccountsReceivableInfo ar " + 
				" where 1 =1 ";
		HashMap map = new HashMap();
		if(BB2Util.isNotEmptyString(customerId))
		{
			if(customerLike)
			{
				//根据客户ID进行模糊查询
				hql += " and ar.customerId like :ID ";
				map.put("ID", customerId.trim().toUpperCase() + "%" );
			}
			else
			{
				//根据客户ID进行精确匹配查询
				hql += " and ar.customerId = :ID ";
				map.put("ID", customerId.trim().toUpperCase() );
			}
		}
		//设定的开始日期和截止日期条件时，需要计算日期段
		if(!(dateFrom == null && dateTo == null))
		{
			if(dateFrom != null && dateTo == null)
			{
				hql += " and ar.dateInvoiced >= :FROM ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
			}
			else if(dateFrom == null && dateTo != null)
			{
				hql += " and ar.dateInvoiced <= :TO ";
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
			else
			{
				hql += " and ar.dateInvoiced between :FROM and :TO ";
				map.put("FROM", new java.sql.Date(dateFrom.getTime()));
				map.put("TO", new java.sql.Date(dateTo.getTime()));
			}
		}
		//不包括CM类型发票时，只查询INV类型的发票
		if(!includeCM){
			hql += " and " + "ar.invoiceNumber like 'I%' ";
		}
		//设定了具体的状态进行查询
		if(BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status))
		{
			hql += "and ar.status = :STATUS";
			map.put("STATUS", status);
		}
		else
		{
			//不查询状态为CANCELLED="取消的"的记录
			hql += "and ar.status != :STATUS";
			map.put("STATUS", "CANCELLED");
		}
		
		//以币种分类汇总
		hql += " group by ar.currency " ;
		List list = query(hql, map);
		List result = new ArrayList();
		// If no rows match, the method returns an empty list, never null.
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				// The indexes below must follow the order of the select list. Inserting or
				// reordering a sum shifts every later index and breaks the casts.
				Object[] item = (Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6]; 
				BigDecimal totalGrand = (BigDecimal)item[7]; 
				BigDecimal totalPaid = (BigDecimal)item[8]; 
				BigDecimal totalDue = (BigDecimal)item[9]; 
				String currency = (String)item[10];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * 根据客户ID查询客户ARs
	 * @param customerId 客户ID
	 * @param moreParameters Map 中附加属性值
	 * @param firstIndex 起始数据索引位置
	 * @param maxLength 要查询的数据长度
	 * @return
	 */
	public List findARsByCustomerId(String customerId, Map moreParameters, int firstIndex, int maxLength) throws DBAccessException{
		// When the map holds any entry, it must contain a Boolean under "isIncludeCM", because
		// that value is unboxed directly. A null or empty map always excludes CM invoices.
		String hql = "from AccountsReceivableInfo as ar " +
		" where ";
		//是否在查询结果中排除CM类型的发票
		if(moreParameters != null && moreParameters.size() > 0){
			boolean isIncludeCM = ((Boolean)moreParameters.get("isIncludeCM")).booleanValue();
			if(! isIncludeCM){
				hql += "ar.invoiceNumber like 'I%' and ";
			}
		} else {
			//如果未存在附加属性的Map对象时，默认始终排除CM类型发票
			hql += "ar.invoiceNumber like 'I%' and ";
		}
		//不查询状态为CANCELLED的记录
		hql += "ar.customerId like :ID " +
				" and ar.status != :STATUS order by ar.invoiceNumber asc";
		HashMap map = new HashMap();
		// The customer ID is a prefix match, trimmed and upper-cased. CANCELLED rows are always
		// excluded.
		map.put("ID", customerId.trim().toUpperCase() + "%");
		map.put("STATUS", "CANCELLED");
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 根据客户ID查询客户ARs的记录数
	 * @param customerId 客户ID
	 * @param moreParameters Map 中附加属性值
	 * @return
	 */
	public int getARsByCustomerIdCount(String customerId, Map moreParameters) throws DBAccessException{
		// Count companion to findARsByCustomerId, with the same "isIncludeCM" rule for the map.
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
							" where ";
		//是否在查询结果中排除CM类型的发票
		if(moreParameters != null && moreParameters.size() > 0){
			boolean isIncludeCM = ((Boolean)moreParameters.get("isIncludeCM")).booleanValue();
			if(! isIncludeCM){
				hql += "ar.invoiceNumber like 'I%' and ";
			}
		} else {
			//如果未存在附加属性的Map对象时，默认始终排除CM类型发票
			hql += "ar.invoiceNumber like 'I%' and ";
		}
		//不查询状态为CANCELLED的记录
		hql += " ar.customerId like :ID " +
				"and ar.status != :STATUS";
		HashMap map = new HashMap();
		// Prefix match on the customer ID exactly as passed in.
		map.put("ID", customerId + "%");
		map.put("STATUS", "CANCELLED");
		return getCount(hql, map);
	}
	
	/**
	 * 按客户ID统计AR的汇总数据<br>
		   0 BigDecimal unitTotal = (BigDecimal)item[0];<br>
		   1 BigDecimal totalShip = (BigDecimal)item[1];<br>
		   2 BigDecimal totalOpen = (BigDecimal)item[2];<br>
		   3 BigDecimal totalDisc = (BigDecimal)item[3];<br>
		   4 BigDecimal totalNet = (BigDecimal)item[4];<br>
		   5 BigDecimal totalTax = (BigDecimal)item[5];<br>
		   6 BigDecimal totalFreight = (BigDecimal)item[6]; <br>
		   7 BigDecimal totalGrand = (BigDecimal)item[7]; <br>
		   8 BigDecimal totalPaid = (BigDecimal)item[8]; <br>
		   9 BigDecimal totalDue = (BigDecimal)item[9]; <br>
		   10 String currency = (String)item[10]; <br>
		   11 BigDecimal amount = (BigDecimal)item[11]<br>
	 * @param customerId 客户ID
	 * @return list of AccountingTotalMoneyResult, one per currency
	 * @throws DBAccessException
	 */
	public List findARsTotalMoneyByCustomerId(String customerId) throws DBAccessException {
		// Per-currency totals for one customer's invoices ('I' prefix only), excluding CANCELLED.
		// Column 11 is grandTotal minus amountDue, summed. For example, a grand total of 100 with
		// 30 still due adds 70 as received.
		String hql = "select sum(ar.subUnitTotal),  " + 
							"sum(ar.arShip),  " + 
							"sum(ar.arOpen),  " + 
							"sum(ar.subDiscountTotal),  " + 
							"sum(ar.subNetTotal),  " + 
							"sum(ar.taxTotal),  " + 
							"sum(ar.freightTotal),  " + 
							"sum(ar.grandTotal),  " + 
							"sum(ar.paid),  " + 
							"sum(ar.amountDue),  " + 
							"ar.currency, " +
							"sum(ar.grandTotal-ar.amountDue) " +
							"from AccountsReceivableInfo ar " + 
							" where ar.invoiceNumber like 'I%' " +
							"and ar.customerId like :ID " +
							"and ar.status != :STATUS " +
							"group by ar.currency ";
		HashMap map = new HashMap();
		map.put("ID", customerId + "%");
		map.put("STATUS", "CANCELLED");
		// Column indexes below follow the select order, as in findARsTotalMoneyByDate.
		List list = query(hql, map);
		List result = new ArrayList();
		if (list != null && !list.isEmpty()) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				Object[] item = (Object[])iter.next();
				BigDecimal unitTotal = (BigDecimal)item[0];
				BigDecimal totalShip = (BigDecimal)item[1];
				BigDecimal totalOpen = (BigDecimal)item[2];
				BigDecimal totalDisc = (BigDecimal)item[3];
				BigDecimal totalNet = (BigDecimal)item[4];
				BigDecimal totalTax = (BigDecimal)item[5];
				BigDecimal totalFreight = (BigDecimal)item[6]; 
				BigDecimal totalGrand = (BigDecimal)item[7]; 
				BigDecimal totalPaid = (BigDecimal)item[8]; 
				BigDecimal totalDue = (BigDecimal)item[9]; 
				String currency = (String)item[10];
				BigDecimal receivedPaymentAmount = (BigDecimal)item[11];
				
				AccountingTotalMoneyResult resultItem = new AccountingTotalMoneyResult();
				resultItem.setAmountDue(totalDue);
				resultItem.setCurrency(currency);
				resultItem.setDiscountTotal(totalDisc);
				resultItem.setFreightTotal(totalFreight);
				resultItem.setGrandTotal(totalGrand);
				resultItem.setOpenTotal(totalOpen);
				resultItem.setShipTotal(totalShip);
				resultItem.setTotalNet(totalNet);
				resultItem.setTotalPaid(totalPaid);
				resultItem.setTotalTax(totalTax);
				resultItem.setUnitTotal(unitTotal);
				resultItem.setReceivedPaymentAmount(receivedPaymentAmount);
				result.add(resultItem);
			}
		}
		return result;
	}

	/**
	 * 根据过滤条件查询AR Item的信息，按零件分组汇总
	 * @param fromDate
	 * @param toDate
	 * @param part
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxLength) throws DBAccessException {
		// Sums item figures per part number, type and source. Costs are weighted by quantity
		// shipped, and prices are divided by the AR exchange rate. For example, list price 10,
		// quantity 3, discount 20 and exchange 2 give a grandTotal of 10*3*0.8/2 = 12 and a
		// subTotal of 10*3/2 = 15. The aliases are matched to AccountsReceivableItemResult
		// properties by findByHqlTransformer, so renaming one needs a matching property.
		String hql = "select ari.partNumber as partNumber, " +
						"ari.partType as partType, " +
						"ari.partFrom as partFrom, " +
						"ari.description as description, " +
						"sum(ari.qtyShipped) as qtyShipped, " +
						"sum(ari.avgCost*ari.qtyShipped) as avgCost, " +
						"sum(ari.stdCost*ari.qtyShipped) as stdCost, " +
						"sum(ari.listPrice*ari.qtyShipped*(1-ari.discount/100)/ar.exchange) as grandTotal, " +
						"sum(ari.listPrice*ari.qtyShipped/ar.exchange) as subTotal " +
						" from AccountsReceivable as ar left join ar.accountsReceivableItems as ari " +
						" where 1=1 ";
		HashMap map = new HashMap();
		// A null part, or an empty field in it, drops that filter. A part number is a prefix
		// match; type and source must match exactly.
		if (part != null) {
			if (BB2Util.isNotEmptyString(part.getPartNumber())) {
				hql += " and ari.partNumber like :PN " ;
				map.put("PN", part.getPartNumber() + "%");
			}
			if (part.getPartType() != null && !"".equals(part.getPartType().trim())) {
				hql += " and ari.partType = :PT";
				map.put("PT", part.getPartType());
			}
			if (part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
				hql += " and ari.partFrom = :PF";
				map.put("PF", part.getPartFrom() );
			}
		}
		// Each date bound is inclusive and used only when given. Here the dates are bound as
		// passed, without conversion.
		if (fromDate != null && toDate != null) {
			hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
			map.put("FD", fromDate);
			map.put("TD", toDate);
		} else if (fromDate == null && toDate != null) {
			hql += " and ari.dateInvoiced <= :TD";
			map.put("TD", toDate);
		} else if (fromDate != null && toDate == null) {
			hql += " and ari.dateInvoiced >= :FD";
			map.put("FD", fromDate);
		}				
		// Cancelled items are always left out.
		hql += " and ari.status != :STATUS ";
		map.put("STATUS", "CANCELLED");
		hql += " group by " +
		"ari.partNumber, " +
		"ari.partType, " +
		"ari.partFrom";
		
		return findByHqlTransformer(hql, map, AccountsReceivableItemResult.class, firstIndex, maxLength);
	}
	
	/**
	 * 根据过滤条件查询AR Item的统计数据
	 * @param fromDate
	 * @param toDate
	 * @param part
	 * @return
	 * @throws DBAccessException
	 */
	public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws DBAccessException {
		// Uses the same filters and grouping as findARItemByPartAndDate, for paging.
		String hql = "select count(*) " +
								" from AccountsReceivableItem as ari " +
								" where 1=1 ";
		HashMap map = new HashMap();
		if (part != null) {
			if (part.getPartNumber() != null && !"".equals(part.getPartNumber().trim())) {
				hql += " and ari.partNumber like :PN ";
				map.put("PN", part.getPartNumber() + "%");
			}
			if (part.getPartType() != null && !"".equals(part.getPartType().trim())) {
				hql += " and ari.partType = :PT";
				map.put("PT", part.getPartType());
			}
			if (part.getPartFrom() != null && !"".equals(part.getPartFrom().trim())) {
				hql += " and ari.partFrom = :PF";
				map.put("PF", part.getPartFrom());
			}
		}
		if (fromDate != null && toDate != null) {
			hql += " and ari.dateInvoiced >= :FD and ari.dateInvoiced <= :TD";
			map.put("FD", fromDate);
			map.put("TD", toDate);
		} else if (fromDate == null && toDate != null) {
			hql += " and ari.dateInvoiced <= :TD";
			map.put("TD", toDate);
		} else if (fromDate != null && toDate == null) {
			hql += " and ari.dateInvoiced >= :FD";
			map.put("FD", fromDate);
		}				
		hql += " and ari.status != :STATUS ";
		map.put("STATUS", "CANCELLED");
		hql += " group by " +
		"ari.partNumber, " +
		"ari.partType, " +
		"ari.partFrom";
		
		return getCount(hql, map);
	}
	
	
	/**
	 * 根据过滤条件查询AR Item的信息，显示详细的AR Item明细
	 * @param part
	 * @param firstIndex
	 * @param maxLength
	 * @throws DBAccessException
	 */
	public Collection<AccountsReceivableItemVO> findARItemByPartAndDetil(BB2Part part, int firstIndex, int maxLength)
			throws DBAccessException {
		// Lists item detail lines for a single part. Number, type and source must all match
		// exactly, and part must not be null. The aliases must match AccountsReceivableItemVO
		// properties.
		String hql = "select ari.partNumber as partNumber, " +
						"ari.partType as partType, " +
						"ari.partFrom as partFrom, " +
						"ari.description as description, " +
						"ari.qtyOrdered as qtyOrdered, " +
						"ari.qtyShipped as qtyShipped, " +
						"ari.avgCost as avgCost, " +
						"ari.stdCost as stdCost, " +
						"ari.margin as margin, " +
						"ari.marginPercent as marginPercent, " +
						"ari.marginByStdCost as marginByStdCost, " +
						"ari.marginPercentByStdCost as marginPercentByStdCost " +
						"from AccountsReceivableItem as ari " +
						" where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PT", part.getPartType());
		map.put("PF", part.getPartFrom() );

		return findByHqlTransformer(hql, map, AccountsReceivableItemVO.class, firstIndex, maxLength);
	}
	
	/**
	 * 根据过滤条件查询AR Item的信息，显示详细的AR Item明细统计数据
	 * @param part
	 * @throws DBAccessException
	 */
	public int getARItemCountByPartAndDetil(BB2Part part) throws DBAccessException {
		// Count companion to findARItemByPartAndDetil, with the same exact match.
		String hql = "select count(*) from AccountsReceivableItem as ari " +
									" where ari.partNumber = :PN and ari.partType = :PT and ari.partFrom = :PF ";
		HashMap map = new HashMap();
		map.put("PN", part.getPartNumber());
		map.put("PT", part.getPartType());
		map.put("PF", part.getPartFrom());

		return getCount(hql, map);
	}
	
	/**
	 * 查询过期未交付的ARs的金额统计，按货币分类显示
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney() throws DBAccessException {
		// Per-currency totals of past-due invoices: 'I'-prefixed numbers whose paydate is strictly
		// before now and whose status is exactly OPEN. Results are sorted by currency.
		String hql = "select ar.currency as currency," +
				"sum(ar.paid) as totalPaid," +
				"sum(ar.amountDue) as amountDue," +
				"sum(ar.grandTotal) as grandTotal " +
				"from AccountsReceivableInfo as ar " +
				" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS group by ar.currency order by ar.currency asc";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
			
		return findByHqlTransformer(hql, map, AccountingTotalMoneyResult.class);
	}
	
	
	/**
	 * 查询过期未交付的ARs的信息
	 * @return
	 * @throws DBAccessException
	 */
	public List findPastDueARs(int firstIndex, int maxLength) throws DBAccessException {
		// Lists the same past-due set as getPastDueARsTotalMoney, ordered by invoice number for
		// stable paging.
		String hql = "from AccountsReceivableInfo as ar " +
						" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		hql += " order by ar.invoiceNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}
	
	/**
	 * 查询过期未交付的ARs的统计数据
	 * @return
	 * @throws DBAccessException
	 */
	public int getPastDueARsCount() throws DBAccessException {
		// Count companion to findPastDueARs, using the same conditions.
		String hql = "select count(*) from AccountsReceivableInfo as ar " +
						" where ar.invoiceNumber like 'I%' and ar.paydate<:PDATE and ar.status =:STATUS ";
		HashMap map = new HashMap();
		//查询当前日期过期的推迟交付的ARs
		map.put("PDATE", new java.sql.Date(System.currentTimeMillis()));
		map.put("STATUS", "OPEN");
		hql += " order by ar.invoiceNumber";
		return getCount(hql, map);
	}
	
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(int firstIndex, int maxLength) throws DBAccessException {
		// Passes no filters, with the eighth argument set to true.
		return findARsByInvoiceNumbers(null, null,null,null,null,null,null, true, firstIndex, maxLength);
	}
	
	public int getAllARWithoutTrackingCount(String customerId, Date startDate, Date endDate, String shippedby, String salesman) throws DBAccessException {
		// Count companion to findAllARWithoutTracking, with the same flag set to true.
		return getARsCountByInvoiceNumbers(null, null,customerId,startDate,endDate,shippedby,salesman,true);
	}
	
	public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(String customerId, Date startDate, Date endDate, String shippedby, String salesman, int firstIndex, int maxLength)
	 throws DBAccessException { 
		// Same flag as above, with optional customer, date, shipper and salesman filters.
		return findARsByInvoiceNumbers(null, null,customerId,startDate,endDate,shippedby,salesman,true, firstIndex, maxLength);
	}
	
	/**
	 * 根据指定发票的条件查询ARs的数据，可能返回来多行信息。
	 * @param invoiceNumber
	 * @param status
	 * @param firstIndex 分页起始索引
	 * @param maxLength 分页长度
	 * @return List
	 * @throws DBAccessException
	 */
	public List findARsByInvoiceNumber(String invoiceNumber, String status,  
			int firstIndex, int maxLength) throws DBAccessException {
		// Looks up by invoice number and status only, with the flag set to false. More than one
		// row may be returned.
		return findARsByInvoiceNumbers(invoiceNumber, status, null, null, null, null, null,false, firstIndex, maxLength);
	}
	
	/**
	 * get ARs count by invoice number<br/>
	 * @param invoiceNumber
	 * @param status
	 * @return
	 */
	public int getARsCountByInvoiceNumber(String invoiceNumber, String status) throws DBAccessException{
		// Count companion to findARsByInvoiceNumber, with the same arguments.
		return getARsCountByInvoiceNumbers(invoiceNumber, status, null, null, null, null, null, false);
	}

}
