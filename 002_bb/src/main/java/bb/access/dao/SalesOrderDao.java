package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.common.DBAccessException;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SalesOrderDao extends BaseDao {

	public SalesOrderDao(BB2Account account) {
		super(account);
	}

	public SalesOrderVO addSalesOrder(SalesOrderVO so) throws DBAccessException {
		SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(so);
		SalesOrder result = (SalesOrder) add(po,po.getSalesOrderNumber());
		if(result==null)return null;
		return getSalesOrderById(result.getSalesOrderNumber());
	}

	public void updateSalesOrder(SalesOrderVO so) throws DBAccessException {
		SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(so);
		update(po);
	}

	public void updateSalesOrder(SalesOrder po) throws DBAccessException {
		update(po);
	}

	public void updateSalesOrderItem(SalesOrderItemVO soiVo) throws DBAccessException {
		SalesOrderItem po = (SalesOrderItem) PVFactory.getInstance().getPO(soiVo);
		update(po);
	}

	public void updateSalesOrderItem(SalesOrderItem po) throws DBAccessException {
		update(po);
	}

	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK soiPk) throws DBAccessException {
		SalesOrderItemVO vo = (SalesOrderItemVO) findByPk(SalesOrderItem.class,soiPk);
		return vo;
	}

	public SalesOrderItem getSalesOrderItemPoByPk(SalesOrderItemPK soiPk) throws DBAccessException {
		SalesOrderItem po = (SalesOrderItem) findPoByPk(SalesOrderItem.class,soiPk);
		return po;
	}


	public SalesOrderVO getSalesOrderById(String soNumber)
			throws DBAccessException {
		// The key is trimmed and upper-cased, so lookups ignore case and outer spaces.
		SalesOrderVO vo = (SalesOrderVO) findByPk(SalesOrder.class,
				soNumber.trim().toUpperCase());
		return vo;
	}	

	public Set<SalesOrderItemResult> findSOOrderItemResults(String soNumber)
			throws DBAccessException {
		String hql = "select soi.delay, soi.delivery, soi.discount, soi.ar_net, soi.pn, soi.pa, soi.so, soi.si, soi.list, soi.qty, soi.rv, soi.description, soi.traceable, soi.unit, soi.comments, soi.shipVia, ps.hs_code, soi.notes, soi.pn_from from soi soi  left join ps ps on soi.pn = ps.pn and soi.pa = ps.pa where soi.so =:SONUMBER order by soi.so, soi.si asc";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber);
		List<Object[]> list = (List<Object[]>) queryWithSqlWithOutOrderBy(hql,
				param);
		// A LinkedHashSet keeps the SQL order of sales order and then item number.
		Set<SalesOrderItemResult> results = new LinkedHashSet<SalesOrderItemResult>();
		if (list != null) {
			Iterator<Object[]> iterator = list.iterator();
			while (iterator.hasNext()) {
				Object[] object = (Object[]) iterator.next();
				// Unboxing throws when delay is null.
				int delayDays = (Integer) object[0];
				Date deliveryDate = (Date) object[1];
				BigDecimal discount = (BigDecimal) object[2];
				BigDecimal extendPrice = (BigDecimal) object[3];
				String partNumber = (String) object[4];
				String partType = (String) object[5];
				String salesOrderNumber = (String) object[6];
				String salesOrderItemNumber = (String) object[7];
				BigDecimal pricePerUnit = (BigDecimal) object[8];
				BigDecimal quantityOrdered = (BigDecimal) object[9];
				String revision = (String) object[10];
				String salesItemDescription = (String) object[11];
				String traceable = (String) object[12];
				String unit = (String) object[13];
				String salesOrderItemComments = (String) object[14];
				String shipVia = (String) object[15];
				String hsCode = (String) object[16];
				String notes = (String) object[17];
				String partFrom = (String) object[18];
				SalesOrderItemResult result = new SalesOrderItemResult();
				result.setDelayDays(delayDays);
				result.setDeliveryDate(deliveryDate);
				result.setDiscount(discount);
				result.setExtendPrice(extendPrice);
				result.setPartNumber(partNumber);
				result.setPartType(partType);
				result.setPk(new SalesOrderItemPK(salesOrderNumber,
						salesOrderItemNumber));
				result.setPricePerUnit(pricePerUnit);
				result.setQuantityOrdered(quantityOrdered);
				result.setRevision(revision);
				result.setSalesItemDescription(salesItemDescription);
				result.setTraceable(traceable);
				result.setUnit(unit);
				result.setSalesOrderItemComments(salesOrderItemComments);
				result.setShipVia(shipVia);
				result.setHsCode(hsCode);
				result.setSalesOrderItemPrivateNotes(notes);
				result.setPartFrom(partFrom);
				// The manufacturer query runs once per item. It reuses the same parameter map,
				// replacing the item number on each pass, while SONUMBER stays as it was passed
				// in.
				String hql_1 = "from SalesOrderItemManufacturer where pk.salesOrderNumber =:SONUMBER and pk.salesOrderItemNumber =:SALESORDERITEMNUMBER";
				param.put("SALESORDERITEMNUMBER", salesOrderItemNumber);
				List<SalesOrderItemManufacturerVO> salesOrderItemManufacturer = (List<SalesOrderItemManufacturerVO>) PVFactory
						.getInstance().getVOList(query(hql_1, param));
				if (salesOrderItemManufacturer != null
						&& !salesOrderItemManufacturer.isEmpty()) {
					Iterator<SalesOrderItemManufacturerVO> iterator1 = salesOrderItemManufacturer
							.iterator();
					while (iterator1.hasNext()) {
						SalesOrderItemManufacturerVO item = (SalesOrderItemManufacturerVO) iterator1
								.next();
						result.getSalesOrderItemManufacturer().add(item);
					}
				}
				results.add(result);
			}
		}
		return results;
	}


	public SalesOrder getSalesOrderPoById(String soNumber)
			throws DBAccessException {
		SalesOrder po = (SalesOrder) findPoByPk(SalesOrder.class, soNumber
				.trim().toUpperCase());
		return po;
	}

	/**
	 * 通过销售订单查询该销售订单的业务员编号
	 * 
	 * @param soNumber
	 * @return
	 * @throws DBAccessException
	 */
	public String getSoSalesCodeIdBySoNumber(String soNumber)
			throws DBAccessException {
		String hql = "select salesCodeId from SalesOrder where salesOrderNumber = :SALESORDERNUMBER";
		Map<String, String> param = new HashMap<String, String>();
		// Unlike the other lookups, the number here is only trimmed and not upper-cased.
		param.put("SALESORDERNUMBER", soNumber.trim());
		return (String) queryObject(hql, param);
	}

	public SalesOrderItem countItemMoney(SalesOrderItem soiPo, BigDecimal exchange)
			throws DBAccessException {
		if (soiPo == null)
			return null;
		// A null, zero or negative exchange rate falls back to 1, so the margin divisions below
		// never divide by zero.
		exchange = (exchange != null && exchange.compareTo(BigDecimal.ZERO) > 0) ? exchange : BigDecimal.ONE;
		BigDecimal qtyOrdered = soiPo.getQuantityOrdered();
		BigDecimal ship = soiPo.getQuantityShipped();//已发货数量
		BigDecimal pricePerUnit = soiPo.getPricePerUnit();
		// Discount and tax rate are stored as percentages; moving the point two places turns 5
		// into 0.05. Null values for these, quantities, price, cost or std cost throw here or
		// below.
		BigDecimal discount = soiPo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = soiPo.getTaxRate().movePointLeft(2);

		// Each amount is rounded to 2 places before the next step uses it, so the discount is
		// taken off a rounded subtotal. Example: qty 3 at 1.335 gives 4.005, rounded to 4.01; a
		// 10% discount is then 0.40, giving a net of 3.61.
		BigDecimal arSub = qtyOrdered.multiply(pricePerUnit).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet = arSub.subtract(arDiscount);//未税金额
		//已发货金额
		BigDecimal arShip = (ship).multiply(
				pricePerUnit.multiply(
						(BigDecimal.ONE.subtract(discount)))).setScale(2,
				BigDecimal.ROUND_HALF_UP);
		//剩余金额(未税)
		BigDecimal arOpen = (arNet).compareTo(arShip)>0 ? (arNet).subtract(arShip) : BigDecimal.ZERO;
		// Tax is worked out on the unrounded discounted unit price, not on the rounded arNet.
		BigDecimal arTax = (qtyOrdered).multiply(
				pricePerUnit
						.multiply((BigDecimal.ONE.subtract(discount)))
						.multiply(taxRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
		//含税金额
		BigDecimal arTotal = arNet.add(arTax);
		boolean useTax = soiPo.isUsePriceWithTax();
		// With tax-inclusive pricing the pre-discount unit price is worked back from the
		// tax-inclusive price held in costPerUnitWithTax. Example: 113 at 13% tax gives 100 net;
		// with a 20% discount the list price is 125.
		if (useTax) {
			CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
			// The company setting gives the scale for the derived unit prices; this reads settings
			// from the database once per item.
			int decimalPlaces = coDao.getCompanySettingsPO().getDecimalLength();
			BigDecimal priceWithTax = (soiPo.getCostPerUnitWithTax());// 这种情况下得到的值为包税单价
			BigDecimal netPrice = (priceWithTax)
					.divide(BigDecimal.ONE.add(taxRate), decimalPlaces,
							BigDecimal.ROUND_HALF_UP);// 这里得到的值为未税单价
			// At a 100% discount the division would be by zero, so the original pricePerUnit is
			// kept in that case.
			if (discount.compareTo(BigDecimal.ONE) != 0) {
				pricePerUnit = netPrice.divide(BigDecimal.ONE.subtract(discount),
						decimalPlaces, BigDecimal.ROUND_HALF_UP);// 这里获得折前单价的值
			}
			arShip = (ship)
					.multiply(
							pricePerUnit.multiply((BigDecimal.ONE
									.subtract(discount)))).setScale(2,
							BigDecimal.ROUND_HALF_UP);
			arSub = qtyOrdered.multiply(pricePerUnit).setScale(2,
					BigDecimal.ROUND_HALF_UP);// 重新计算一下扩展价格
			arDiscount = arSub.multiply(discount).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			arNet = arSub.subtract(arDiscount);// 计算出未税金额
			// Unlike the branch above, the open amount is not floored at zero here and can be
			// negative.
			arOpen = arNet.subtract(arShip);
			// Tax is the gap between the tax-inclusive and net unit prices times quantity, so
			// arNet plus arTax can differ slightly from qty times the tax-inclusive price.
			arTax = (priceWithTax
					.subtract(netPrice)).multiply(qtyOrdered)
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			arTotal = arNet.add(arTax);
		}
		soiPo.setAccountReceivableSub(arSub);
		soiPo.setAccountReceivableDiscount(arDiscount);
		soiPo.setAccountReceivableTax(arTax);
		soiPo.setAccountReceivableOpen(arOpen);
		soiPo.setArTotal(arTotal);
		// extendPrice must be set before the margin percentages below, which read it back from the
		// item.
		soiPo.setExtendPrice(arNet);
		soiPo.setAccountReceivableShip(arShip);
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginPercent = BigDecimal.ZERO;
		BigDecimal marginByStdCost = BigDecimal.ZERO;
		BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
		// arNet is in order currency; dividing by the exchange rate puts it in the same currency
		// as cost before the cost is taken off. The 10-place scale keeps the later percentage
		// accurate.
		margin = arNet.divide(exchange, 10, BigDecimal.ROUND_HALF_UP)
				.subtract(soiPo.getCost().multiply(soiPo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
		marginByStdCost = arNet.divide(exchange, 10, BigDecimal.ROUND_HALF_UP)
				.subtract(soiPo.getStdCost().multiply(soiPo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
		// Percentages stay zero when the net amount is zero or negative, which also avoids
		// dividing by zero.
		if(soiPo.getExtendPrice()!=null && soiPo.getExtendPrice().compareTo(BigDecimal.ZERO)>0){
			// Margin over net amount to 4 places, then times 100, so 0.2534 becomes 25.34.
			marginPercent =  margin.divide(soiPo.getExtendPrice().divide(exchange, 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			marginPercentByStdCost =  marginByStdCost.divide(soiPo.getExtendPrice().divide(exchange, 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
		}
		soiPo.setMargin(margin);
		soiPo.setMarginPercent(marginPercent);
		soiPo.setMarginByStdCost(marginByStdCost);
		soiPo.setMarginPercentByStdCost(marginPercentByStdCost);
		return soiPo;
	}


	/**
	 * Recomputes every item with countItemMoney, which updates the items in place, then totals
	 * them onto the order. An order with no items ends up with zero totals plus freight.
	 */
	public SalesOrder countSalesOrder(SalesOrder po)
			throws DBAccessException {
		if (po == null) {
			return null;
		}
		BigDecimal arSub = BigDecimal.ZERO;
		BigDecimal arDiscount = BigDecimal.ZERO;
		BigDecimal arNet = BigDecimal.ZERO;
		BigDecimal arShip = BigDecimal.ZERO;
		BigDecimal arOpen = BigDecimal.ZERO;
		BigDecimal arTax = BigDecimal.ZERO;
		BigDecimal arTotal = BigDecimal.ZERO;
		BigDecimal totalCost = BigDecimal.ZERO;
		BigDecimal totalMargin = BigDecimal.ZERO;
		BigDecimal totalStdCost = BigDecimal.ZERO;
		BigDecimal totalMarginByStdCost = BigDecimal.ZERO;
		if (po.getSalesOrderItems() != null && po.getSalesOrderItems().size() > 0) {
			Iterator iter = po.getSalesOrderItems().iterator();
			while (iter.hasNext()) {
				SalesOrderItem item = (SalesOrderItem) iter.next();
				// The order's exchange rate is passed to every item, so item margins share one
				// currency basis.
				item = countItemMoney(item, po.getExchange());
				arSub = arSub.add(item.getAccountReceivableSub());
				arDiscount = arDiscount.add(item.getAccountReceivableDiscount());
				arNet = arNet.add(item.getExtendPrice());
				arShip = arShip.add(item.getAccountReceivableShip());
				arOpen = arOpen.add(item.getAccountReceivableOpen());
				arTax = arTax.add(item.getAccountReceivableTax());
				totalCost = totalCost.add(
						item.getCost().multiply(
								item.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
				totalMargin = totalMargin.add(item.getMargin());
				totalStdCost = totalStdCost.add(
						item.getStdCost().multiply(
								item.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
				totalMarginByStdCost = totalMarginByStdCost.add(item.getMarginByStdCost());
			}
		}
		// Freight is added to the grand total only; it is not part of the subtotal or the margins.
		// A null freight throws.
		arTotal = arNet.add(po.getTotalFreight()).add(arTax);
		po.setArSub(arSub);
		po.setTotalDiscount(arDiscount);
		po.setTotalTax(arTax);
		po.setArOpen(arOpen);
		po.setGrantTotal(arTotal);
		po.setSubTotal(arNet);
		po.setArShip(arShip);
		po.setTotalCost(totalCost);
		po.setMargin(totalMargin);
		po.setTotalStdCost(totalStdCost);
		po.setMarginByStdCost(totalMarginByStdCost);
		
		if(po.getSubTotal()!=null && po.getSubTotal().compareTo(BigDecimal.ZERO)>0){
			// Unlike countItemMoney, a null or zero order exchange rate is not replaced here, so
			// the division would throw.
			po.setMarginPercent(po.getMargin().divide(po.getSubTotal().divide(po.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
			po.setMarginPercentByStdCost(po.getMarginByStdCost().divide(po.getSubTotal().divide(po.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
		}
		// A zero margin forces the percentage to zero. When the subtotal is not positive,
		// percentages are left as they were already stored.
		if (po.getMargin().compareTo(BigDecimal.ZERO) == 0) {
			po.setMarginPercent(BigDecimal.ZERO);
		}
		if (po.getMarginByStdCost().compareTo(BigDecimal.ZERO) == 0) {
			po.setMarginPercentByStdCost(BigDecimal.ZERO);
		}
		return po;
	}

	/**
	 * 获得销售上预收款
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public BigDecimal getSalesOrderArPrepayApply(String soNumber) throws DBAccessException {
		String hql = "select arPrepayApply from SalesOrder where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		Object obj =  queryObject(hql,param);
		// A missing or blank value reads as zero; any other text must parse as a number.
		if(obj==null || "".equals(obj.toString().trim()) )
			return BigDecimal.ZERO;
		return new BigDecimal(obj.toString());
	}

	public Collection<Map> findSalesOrderArPrepays(
			String[] soNumbers) throws DBAccessException {
		String hql = "select salesOrderNumber as salesOrderNumber," +
		"arpNumber as arpNumber," +
		"arPrepay as arPrepay," +
		"arPrepayDue as arPrepayDue," +
		"arPrepayGl as arPrepayGl," +
		"arPrepayApply  as arPrepayApply " +
		"from SalesOrder  where salesOrderNumber in (:SONUMBERS) and "+
		"arpNumber != ''";
		Map<String, String[]> param = new HashMap<String, String[]>();
		param.put("SONUMBERS", soNumbers);
		// Returns every match with no paging limit.
		return queryMap(hql,param,0,Integer.MAX_VALUE);
	}

	/**
	 * 获得销售单上预收款单号
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public String getSalesOrderArpNumber(String soNumber) throws DBAccessException {
		String hql = "select arpNumber from SalesOrder  where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		return (String)queryObject(hql,param);
	}
	
	/**
	 * 获取销售单当前状态
	 * @param soNumber
	 * @return
	 * @throws DBAccessException
	 */
	public String getSalesOrderStatus(String soNumber)
		throws DBAccessException {
		String hql = "select status from SalesOrder  where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		List poList = query(hql,param);
		// An unknown order number gives null rather than an error.
		if (poList == null || poList.size() == 0){
			return null;
		}
		return (String) poList.get(0);
	}

	/**
	 * 获得销售上预收款
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public BigDecimal getSalesOrderArPrepayGl(String soNumber) throws DBAccessException {
		String hql = "select arPrepayGl from SalesOrder where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		Object obj =  queryObject(hql,param);
		if(obj==null || "".equals(obj.toString().trim()) )
			return BigDecimal.ZERO;
		return new BigDecimal(obj.toString());
	}

	/**
	 * 获得销售上预收款
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public BigDecimal getSalesOrderArPrepay(String soNumber) throws DBAccessException {
		String hql = "select arPrepay from SalesOrder where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		Object obj =  queryObject(hql,param);
		if(obj==null || "".equals(obj.toString().trim()) )
			return BigDecimal.ZERO;
		return new BigDecimal(obj.toString());
	}

	/**
	 * 获得销售上货币汇率
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public BigDecimal getSalesOrderExchange(String soNumber) throws DBAccessException {
		String hql = "select exchange from SalesOrder where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		Object obj =  queryObject(hql,param);
		// A missing rate defaults to 1, which means the same currency.
		if(obj==null || "".equals(obj.toString().trim()))
			return BigDecimal.ONE;
		return new BigDecimal(obj.toString());
	}
	

	public String getSalesOrderCurrency(String so) throws DBAccessException {
		String hql = "select currency from SalesOrder  where salesOrderNumber = :SO";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SO", so.trim().toUpperCase());
		return (String) queryObject(hql,param);
	}


	/**
	 * 获取销售单客户语言
	 * @param soNumber
	 * @return
	 * @throws DBAccessException
	 */
	public String getSalesOrderLanguage(String soNumber)
		throws DBAccessException {
		String hql = "select language from SalesOrder  where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		List poList = query(hql,param);
		if (poList == null || poList.size() == 0){
			return null;
		}
		return (String) poList.get(0);
	}
	
	/**
	 * 按月统计指定年份的销售单数量
	 * 
	 * @param year
	 * @return
	 * @throws DBAccessException
	 */
	public int[] getSoCountPerMonth(int year) throws DBAccessException {
		int[] counts = new int[12];
		Map<String, String> param = new HashMap<String, String>();
		for (int i = 1; i <= 12; i++) {
			String hql = "select count(distinct so.salesOrderNumber) from SalesOrder as so where so.enteredDate between :FROMDATE and :TODATE";
			// Month numbers are padded to two digits from tens and units, so March gives year +
			// "0301". Every month ends on day 31 whatever its length, which relies on the stored
			// dates being compared as text.
			param.put("FROMDATE",year + "" + (i / 10) + "" + (i % 10) + "01");
			// The end-date string ends with a single quote character after "31".
			param.put("TODATE",year + "" + (i / 10) + "" + (i % 10) + "31'");
			counts[i - 1] = getCount(hql, param);
		}
		return counts;
	}

	public boolean isSalesOrderExist(String soNumber) throws DBAccessException {
		String hql = "select count(*) from SalesOrder so  where so.salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		return isExist(hql, param);
	}
	
	public boolean isSalesOrderHold(String soNumber)
		throws DBAccessException {
		String hql = "select hold from SalesOrder so  where so.salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		// Unboxing throws if the order is missing or its hold flag is null.
		return (Boolean)queryObject(hql, param);
	}

	/**
	 * The two strings are joined straight into a LIKE pattern, so any wildcard must already be in
	 * one of them.
	 */
	public String getMaxSalesOrderNumber(String soPrefix,String soSuffix) throws DBAccessException {
		String hql = "select so.salesOrderNumber from SalesOrder so  where so.salesOrderNumber like :SONUMBER order by so.salesOrderNumber desc";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soPrefix+soSuffix);
		// Descending text order with a limit of one returns the highest number as a string; this
		// only matches the numeric maximum when the numbers all have the same width.
		List poList = query(hql,param,0,1);
		if (poList == null || poList.size() == 0){
			return null;
		}
		return (String) poList.get(0);
	}

	
}
