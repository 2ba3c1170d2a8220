/*
 * Reads and changes sales orders and their items, along with related records: order and RMA
 * documents, review controls, projects, category pictures, modules and order approvals. Queries
 * are HQL strings built from optional filters and run through BaseDao's query, count and
 * persistence helpers; a few native MySQL statements are also used. Many list finders come paired
 * with a count method that must repeat the same conditions so that paging totals agree, and
 * finders map each Object[] row by column index into a result bean. countItemMoney derives one
 * item's money and margin fields, countSalesOrder runs it on every item and sums the results onto
 * the order, and refreshStatus derives statuses before recounting and saving. Some methods open
 * other DAOs with the same account for settings, inventory, bills, reference documents or
 * traceability, and one report refreshes a temporary exchange-rate table before querying it.
 */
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
import bb.access.po.SalesOrderDocument;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.common.SalesOrderCheckListResult;
import bb.common.SalesOrderDocumentVO;
import bb.common.SalesOrderListResult;
import java.util.ArrayList;
import bb.common.BB2Util;
import bb.common.SalesOrderItemListResult;
import bb.common.TotalByDateResult;
import bb.common.Money;
import java.sql.Timestamp;
import bb.access.po.SalesOrderItemManufacturer;
import bb.access.po.SalesOrderReview;
import bb.common.SalesOrderItemCustomerTotalResult;
import bb.common.SalesOrderReviewVO;
import bb.common.SalesOrderItemCostResult;
import java.util.Calendar;
import java.util.Locale;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import bb.common.MfrMpnListResult;
import bb.common.PartTraceableInfoResult;
import bb.common.SalesOrderItemGroupByPartListResult;
import bb.common.SalesOrderOnTimeItemResult;
import bb.common.SalesOrderOnTimeResult;
import bb.access.po.Part;
import bb.access.po.PartInventory;
import bb.access.po.Project;
import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.access.po.Tool;
import bb.access.po.ToolInventory;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.BomPickListItemResult;
import bb.common.BomPickListResult;
import bb.common.ProjectVO;
import bb.common.SoPickListResult;
import java.util.HashSet;
import bb.access.po.Module;
import bb.access.po.SGCategory;
import bb.access.po.SGCategoryPicture;
import bb.access.po.SalesOrderBoilerplate;
import bb.common.ModuleVO;
import bb.common.ReturnMaterialAuthorizationDocumentVO;
import bb.common.SGCategoryPictureVO;
import bb.common.SGCategoryVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.CompanyVO;
import bb.common.Constant;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import bb.access.po.OrderApproval;
import bb.access.po.OrderApprovalItems;
import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;

/**
 * The account given at construction reaches BaseDao, and every DAO created inside a method
 * receives the same account through getBB2Account(). As a result, the reads and writes of one
 * call, including those made by helper DAOs, act for a single account.
 */
public class SalesOrderDao extends BaseDao {


	public SalesOrderDao(BB2Account account) {
		super(account);
	}

	/**
	 * Converts the VO into its persistent SalesOrder with PVFactory, stores it under its sales
	 * order number, and returns a fresh VO read back by that number, so values filled in while
	 * storing appear in the result. If add returns null, null is passed on and no read-back
	 * happens.
	 */
	public SalesOrderVO addSalesOrder(SalesOrderVO so) throws DBAccessException {
		SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(so);
		SalesOrder result = (SalesOrder) add(po,po.getSalesOrderNumber());
		if(result==null)return null;
		return getSalesOrderById(result.getSalesOrderNumber());
	}

	/**
	 * Converts the VO into a new persistent object and passes that to update. The caller's VO is
	 * not touched by this method.
	 */
	public void updateSalesOrder(SalesOrderVO so) throws DBAccessException {
		SalesOrder po = (SalesOrder) PVFactory.getInstance().getPO(so);
		update(po);
	}

	/**
	 * Overload for callers that already hold a loaded persistent SalesOrder, for example after
	 * countSalesOrder; no VO conversion takes place.
	 */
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

	/**
	 * Returns the VO form of one item. getSalesOrderItemPoByPk below returns the persistent object
	 * instead, which is the form to change and then save with
	 * updateSalesOrderItem(SalesOrderItem).
	 */
	public SalesOrderItemVO getSalesOrderItemByPk(SalesOrderItemPK soiPk) throws DBAccessException {
		return (SalesOrderItemVO) findByPk(SalesOrderItem.class,soiPk);
	}

	public SalesOrderItem getSalesOrderItemPoByPk(SalesOrderItemPK soiPk) throws DBAccessException {
		return (SalesOrderItem) findPoByPk(SalesOrderItem.class,soiPk);
	}


	/**
	 * The number is trimmed and upper-cased before the lookup, so " so100 " and "SO100" reach the
	 * same key. A null number throws NullPointerException at trim().
	 */
	public SalesOrderVO getSalesOrderById(String soNumber)
			throws DBAccessException {
		return (SalesOrderVO) findByPk(SalesOrder.class,
				soNumber.trim().toUpperCase());
	}	

	/**
	 * Builds one SalesOrderItemResult per item of the order, in item-number order, and attaches
	 * the item's manufacturer entries. Items come from one native SQL query, while manufacturers
	 * cost one extra HQL query per item, so an order with many items means many round trips.
	 */
	public Set<SalesOrderItemResult> findSOOrderItemResults(String soNumber)
			throws DBAccessException {
		// This is native SQL on the soi and ps tables, not HQL. Its column order fixes the indexes
		// 0 to 18 read below, so a new column needs matching casts at the right positions. The
		// left join keeps items that have no ps row; their hsCode is then null. Unlike
		// getSalesOrderById, the number is used exactly as given, without trimming or
		// upper-casing.
		String hql = "select soi.delay, soi.delivery, soi.discount, soi.ar_net, soi.pn, soi.pa, soi.so, soi.si, soi.list, soi.qty, soi.rv, soi.description, soi.traceable, soi.unit, soi.comments, soi.shipVia, ps.hs_code, soi.notes, soi.pn_from from soi soi  left join ps ps on soi.pn = ps.pn and soi.pa = ps.pa where soi.so =:SONUMBER order by soi.so, soi.si asc";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber);
		List<Object[]> list = (List<Object[]>) queryWithSqlWithOutOrderBy(hql,
				param);
		// LinkedHashSet keeps rows in the order the query returned them, so the ascending
		// item-number order survives into the returned set.
		Set<SalesOrderItemResult> results = new LinkedHashSet<SalesOrderItemResult>();
		if (list != null) {
			Iterator<Object[]> iterator = list.iterator();
			while (iterator.hasNext()) {
				Object[] object = iterator.next();
				// Unboxing the delay column throws NullPointerException when a row has no delay
				// value, which stops the whole method.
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
				// The key pairs the order number with the item number, both read from the same
				// row.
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
				// Manufacturers are looked up per item. The parameter map is reused: SONUMBER
				// still holds the order number, and SALESORDERITEMNUMBER is overwritten on every
				// pass. The extra key does not affect the item query, because that query has
				// already run.
				String hql_1 = "from SalesOrderItemManufacturer where pk.salesOrderNumber =:SONUMBER and pk.salesOrderItemNumber =:SALESORDERITEMNUMBER";
				param.put("SALESORDERITEMNUMBER", salesOrderItemNumber);
				List<SalesOrderItemManufacturerVO> salesOrderItemManufacturer = (List<SalesOrderItemManufacturerVO>) PVFactory
						.getInstance().getVOList(query(hql_1, param));
				if (salesOrderItemManufacturer != null
						&& !salesOrderItemManufacturer.isEmpty()) {
					Iterator<SalesOrderItemManufacturerVO> iterator1 = salesOrderItemManufacturer
							.iterator();
					while (iterator1.hasNext()) {
						SalesOrderItemManufacturerVO item = iterator1
								.next();
						// Appends to the list the result object already holds, so these VOs belong
						// to that result after the loop.
						result.getSalesOrderItemManufacturer().add(item);
					}
				}
				results.add(result);
			}
		}
		return results;
	}


	/**
	 * Uses the same key normalisation as getSalesOrderById but returns the persistent object.
	 * Changes to it can be saved with updateSalesOrder(SalesOrder), or passed to refreshStatus,
	 * which recounts and saves.
	 */
	public SalesOrder getSalesOrderPoById(String soNumber)
			throws DBAccessException {
		return (SalesOrder) findPoByPk(SalesOrder.class, soNumber
				.trim().toUpperCase());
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
		// The number is trimmed but not upper-cased here, so the caller must pass it in its stored
		// case. queryObject's result is cast straight to String.
		param.put("SALESORDERNUMBER", soNumber.trim());
		return (String) queryObject(hql, param);
	}

	/**
	 * Recomputes every money field of one item from its ordered and shipped quantities, unit
	 * price, discount percent and tax percent, writes them onto the same object and returns it.
	 * The exchange rate is used only to convert the net amount for the margins. A null item gives
	 * null. For tax-inclusive pricing the unit price is first derived back from the tax-inclusive
	 * price, and all amounts are then recalculated from it.
	 */
	public SalesOrderItem countItemMoney(SalesOrderItem soiPo, BigDecimal exchange)
			throws DBAccessException {
		if (soiPo == null)
			return null;
		// A missing, zero or negative rate is replaced by 1, so the margin divisions below never
		// divide by zero. An order with exchange 0 therefore gets margins as if its rate were 1.
		exchange = (exchange != null && exchange.compareTo(BigDecimal.ZERO) > 0) ? exchange : BigDecimal.ONE;
		BigDecimal qtyOrdered = soiPo.getQuantityOrdered();
		BigDecimal ship = soiPo.getQuantityShipped();//已发货数量
		BigDecimal pricePerUnit = soiPo.getPricePerUnit();
		// Discount and tax rate are stored as percentages; movePointLeft(2) turns 5 into 0.05 and
		// 13 into 0.13. A null discount or tax rate throws NullPointerException here.
		BigDecimal discount = soiPo.getDiscount().movePointLeft(2);
		BigDecimal taxRate = soiPo.getTaxRate().movePointLeft(2);

		// Worked example: qty 10, price 12.345, discount 5%, tax 13%, shipped 4. arSub = 123.45,
		// arDiscount = 123.45 x 0.05 = 6.1725 -> 6.17, and arNet = 117.28. Each step rounds half
		// up to cents, so the net is the rounded subtotal minus the rounded discount, not one
		// rounding of qty x price x (1 - discount).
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
		// Continuing the example, the shipped value above was 4 x (12.345 x 0.95) = 46.911 ->
		// 46.91. The open amount is 117.28 - 46.91 = 70.37, floored at zero when more than the net
		// has shipped. Tax is taken on the discounted unit price times the full ordered quantity:
		// 10 x 12.345 x 0.95 x 0.13 = 15.246075 -> 15.25, so arTotal = 117.28 + 15.25 = 132.53.
		BigDecimal arTax = (qtyOrdered).multiply(
				pricePerUnit
						.multiply((BigDecimal.ONE.subtract(discount)))
						.multiply(taxRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
		//含税金额
		BigDecimal arTotal = arNet.add(arTax);
		// Tax-inclusive pricing replaces the stored unit price with one derived from
		// getCostPerUnitWithTax, and the shipped, subtotal, discount, net, open, tax and total
		// amounts are all recomputed from it. A new CompanySettingsDao supplies the decimal length
		// used by the back calculation.
		boolean useTax = soiPo.isUsePriceWithTax();
		if (useTax) {
			CompanySettingsDao coDao = new CompanySettingsDao(getBB2Account());
			int decimalPlaces = coDao.getCompanySettingsPO().getDecimalLength();
			BigDecimal priceWithTax = (soiPo.getCostPerUnitWithTax());// 这种情况下得到的值为包税单价
			// netPrice removes the tax: priceWithTax / (1 + taxRate), rounded to the company's
			// decimal length. For example, 113 with 13% tax and four decimals gives 100.0000.
			BigDecimal netPrice = (priceWithTax)
					.divide(BigDecimal.ONE.add(taxRate), decimalPlaces,
							BigDecimal.ROUND_HALF_UP);// 这里得到的值为未税单价
			// A discount of exactly 100% would make 1 - discount zero, so the division is skipped
			// and the stored unit price is kept. Otherwise the pre-discount price is recovered
			// from the net: 90.0000 with a 10% discount gives 90 / 0.9 = 100.0000.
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
			arOpen = arNet.subtract(arShip);
			// In this branch, tax is the per-unit gap between the tax-inclusive and net prices
			// times the quantity, so it matches the quoted tax-inclusive price. For example, (113
			// - 100.0000) x 2 = 26.00; with no discount arNet = 200.00 and arTotal = 226.00.
			arTax = (priceWithTax
					.subtract(netPrice)).multiply(qtyOrdered)
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			arTotal = arNet.add(arTax);
		}
		// All results are written onto the item passed in. extendPrice receives the net amount,
		// which the margin percentages below read back.
		soiPo.setAccountReceivableSub(arSub);
		soiPo.setAccountReceivableDiscount(arDiscount);
		soiPo.setAccountReceivableTax(arTax);
		soiPo.setAccountReceivableOpen(arOpen);
		soiPo.setArTotal(arTotal);
		soiPo.setExtendPrice(arNet);
		soiPo.setAccountReceivableShip(arShip);
		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginPercent = BigDecimal.ZERO;
		BigDecimal marginByStdCost = BigDecimal.ZERO;
		BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
		// Margin compares the net amount, converted by dividing by the exchange rate at ten
		// places, with cost times ordered quantity rounded to cents. For example, net 117.28,
		// exchange 7, cost 1.5 and qty 10 give 16.7542857143 - 15.00 = 1.7542857143.
		// marginByStdCost does the same with the standard cost. A null cost or standard cost
		// throws NullPointerException.
		margin = arNet.divide(exchange, 10, BigDecimal.ROUND_HALF_UP)
				.subtract(soiPo.getCost().multiply(soiPo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
		marginByStdCost = arNet.divide(exchange, 10, BigDecimal.ROUND_HALF_UP)
				.subtract(soiPo.getStdCost().multiply(soiPo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
		// Percentages are computed only for a positive net amount; otherwise they stay zero, which
		// also keeps the division away from zero. In the example, 1.7542857143 / 16.7542857143 =
		// 0.1047 at four places, stored as 10.47.
		if(soiPo.getExtendPrice()!=null && soiPo.getExtendPrice().compareTo(BigDecimal.ZERO)>0){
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
	 * Recomputes every item with countItemMoney using the order's exchange rate, stores the sums
	 * on the order and returns the same object. Items are changed in place, so after this call
	 * both the order totals and each item's amounts are current. A null order gives null, and an
	 * order without items gets zero sums.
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
				// Each item is recomputed before its values are added, so the order totals never
				// use stale item amounts.
				item = countItemMoney(item, po.getExchange());
				arSub = arSub.add(item.getAccountReceivableSub());
				arDiscount = arDiscount.add(item.getAccountReceivableDiscount());
				arNet = arNet.add(item.getExtendPrice());
				arShip = arShip.add(item.getAccountReceivableShip());
				arOpen = arOpen.add(item.getAccountReceivableOpen());
				arTax = arTax.add(item.getAccountReceivableTax());
				// Total cost is rebuilt from cost times quantity rounded per item, the same
				// rounding countItemMoney uses for the margin, so totalCost and the summed margin
				// agree item by item.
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
		// Freight exists only on the order, so it is added once to the grand total after the loop.
		// For example, net 117.28, freight 10 and tax 15.25 give a grand total of 142.53.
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
		
		// The order percentage is margin over subtotal converted by the exchange rate, at four
		// places, moved two places to read as a percent. When the subtotal is not positive nothing
		// is computed, so the order keeps the percentages it already had unless the zero-margin
		// checks below reset them. A zero exchange rate on the order would make this division
		// throw ArithmeticException.
		if(po.getSubTotal()!=null && po.getSubTotal().compareTo(BigDecimal.ZERO)>0){
			po.setMarginPercent(po.getMargin().divide(po.getSubTotal().divide(po.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
			po.setMarginPercentByStdCost(po.getMarginByStdCost().divide(po.getSubTotal().divide(po.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
		}
		// A margin of exactly zero always shows 0%, whatever the branch above left behind; the
		// standard-cost margin gets the same treatment next.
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
		if(obj==null || "".equals(obj.toString().trim()) )
			return BigDecimal.ZERO;
		return new BigDecimal(obj.toString());
	}

	/**
	 * Returns one map per order, keyed by the select aliases, for the given numbers that have a
	 * non-empty arpNumber; orders without a prepayment number are simply absent. The array is
	 * bound whole to the IN list, and the range 0 to Integer.MAX_VALUE asks for every row.
	 */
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
		return queryMap(hql,param,0,Integer.MAX_VALUE);
	}

	/**
	 * 获得销售单上预收款单号
	 * @param soNumber
	 * @return
	 * @throws DBAccessException 
	 */
	public String getSalesOrderArpNumber(String soNumber) throws DBAccessException {
		// Trimmed and upper-cased like getSalesOrderById; queryObject's value is returned as a
		// String.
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
		// Uses query and takes the first row instead of calling queryObject, returning null for an
		// unknown number.
		String hql = "select status from SalesOrder  where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		List poList = query(hql,param);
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
		// Same pattern as the other prepayment readers: a missing order or blank value gives zero,
		// otherwise the text form is parsed.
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
		// A missing order or blank rate gives 1, the neutral value for the divisions that use an
		// exchange rate.
		String hql = "select exchange from SalesOrder where salesOrderNumber = :SONUMBER";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soNumber.trim().toUpperCase());
		Object obj =  queryObject(hql,param);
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
		// Slot 0 holds January and slot 11 December; each month is counted by its own query.
		int[] counts = new int[12];
		Map<String, String> param = new HashMap<String, String>();
		// One parameter map serves all twelve passes. Both date keys are overwritten each time, so
		// no value carries over from one month to the next.
		for (int i = 1; i <= 12; i++) {
			String hql = "select count(distinct so.salesOrderNumber) from SalesOrder as so where so.enteredDate between :FROMDATE and :TODATE";
			// Month numbers are padded to two digits from tens and units, so March gives year +
			// "0301". Each month ends on its own last day.
			param.put("FROMDATE",year + "" + (i / 10) + "" + (i % 10) + "01");
			// The end-date string ends with the last day of the month, in ASCII digits whatever
			// the default locale.
			param.put("TODATE",year + "" + (i / 10) + "" + (i % 10) + new SimpleDateFormat("dd", Locale.ROOT).format(BB2Util.getMonthEndDate(year, i - 1)));
			// count(distinct) counts each order number once per month; the dates are compared with
			// enteredDate, not with the sales order date.
			counts[i - 1] = getCount(hql, param);
		}
		return counts;
	}

	/**
	 * The number is trimmed and upper-cased, and the order exists when the count is above zero.
	 */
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
		// The Boolean is unboxed on return, so if queryObject yields null, for example for an
		// unknown number, NullPointerException is thrown instead of returning false.
		return (Boolean)queryObject(hql, param);
	}

	/**
	 * Returns the highest number, in text order, matching the LIKE pattern prefix + suffix,
	 * fetching one row only. No wildcard is added, so the caller supplies any % or _ in the
	 * suffix; with an empty suffix only the exact prefix itself matches.
	 */
	public String getMaxSalesOrderNumber(String soPrefix,String soSuffix) throws DBAccessException {
		String hql = "select so.salesOrderNumber from SalesOrder so  where so.salesOrderNumber like :SONUMBER order by so.salesOrderNumber desc";
		Map<String, String> param = new HashMap<String, String>();
		param.put("SONUMBER", soPrefix+soSuffix);
		List poList = query(hql,param,0,1);
		if (poList == null || poList.size() == 0){
			return null;
		}
		return (String) poList.get(0);
	}


	/*
	 * Data access for sales orders, their documents and the order lookups, counts and lists.
	 */
    
    public List findOrderedPartNumber(MrpReportAgent mrpKey, boolean bTool) throws DBAccessException { 
        String strPartFrom = "INVENTORY";
        String strPart = "Part";
        if (bTool) {
            strPartFrom = "TOOL ROOM";
            strPart = "Tool";
        }
        // The entity name and the partFrom value are pasted into the query text, but each is one
        // of the two fixed words chosen above, never text from the caller.
        String strQry = "SELECT distinct soi.partNumber, soi.partType " +             
        " FROM SalesOrderItem soi , " + strPart + " ps " + 
        " where soi.pk.salesOrderNumber like :SONUMBER " + 
        " and soi.partFrom = '" + strPartFrom + "' " +
        " and soi.partNumber = ps.pk.partNumber " + 
        " and soi.partType = ps.pk.partType " + 
        " and soi.partNumber not like 'NA%' "; 
        HashMap param = new HashMap();
        // The order number acts as a prefix; an empty number gives "%" and matches every order.
        param.put("SONUMBER", mrpKey.getSalesOrderNumber() + "%");
        
        if (mrpKey.getBuyerCode() != null && !mrpKey.getBuyerCode().equals(""))  {
            strQry += " and ps.buyerCode like :BUYERCODE ";
            param.put("BUYERCODE", mrpKey.getBuyerCode() + "%");
        }             
        // Only MAKE, BUY or BOTH, in any case, add a condition. For MAKE and BUY the trimmed value
        // itself is pasted, so the comparison uses the caller's letter case; BOTH lists both
        // words. Any other value adds nothing.
        if (mrpKey.getMakeBuy() != null && !mrpKey.getMakeBuy().trim().equalsIgnoreCase("")) {      
            if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("MAKE")) {
                 strQry += " and ps.makeBuy = '" + mrpKey.getMakeBuy().trim() + "'"; 
            } else if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("BUY")) {
                 strQry += " and ps.makeBuy = '" + mrpKey.getMakeBuy().trim() + "'"; 
            } else if (mrpKey.getMakeBuy().trim().equalsIgnoreCase("BOTH")) {  
                strQry += " and ps.makeBuy in ('MAKE','BUY') "; 
            }             
        } 
        if (mrpKey.getCommodityCode() != null && !mrpKey.getCommodityCode().equals("")) {            
            strQry += " and ps.commodityCode = :COMMODITYCODE ";
            param.put("COMMODITYCODE", mrpKey.getCommodityCode());
        }        
        // bound the part number by whichever of the from/to values are given
        if (mrpKey.getPartNumberFrom() != null && !mrpKey.getPartNumberFrom().trim().equals("") 
        && (mrpKey.getPartNumberTo() == null || mrpKey.getPartNumberTo().trim().equals("")) ) {
            // A lone lower bound is strict, so from A100 excludes A100 itself; a lone upper bound
            // is strict too. With both bounds, between includes both ends, so A100 to A200 keeps
            // A100 and A200. The bound values are not trimmed.
            strQry += " and ps.pk.partNumber > :PNFROM ";
            param.put("PNFROM", mrpKey.getPartNumberFrom());
        } else if ( (mrpKey.getPartNumberFrom() == null || mrpKey.getPartNumberFrom().trim().equals("")) 
        && (mrpKey.getPartNumberTo() != null && !mrpKey.getPartNumberTo().trim().equals("")) ) {
            strQry += " and ps.pk.partNumber < :PNTO ";
            param.put("PNTO", mrpKey.getPartNumberTo());
        } else if ((mrpKey.getPartNumberFrom() != null && !mrpKey.getPartNumberFrom().trim().equals("")) 
        && (mrpKey.getPartNumberTo() != null && !mrpKey.getPartNumberTo().trim().equals("")) ) {
            strQry += " and ps.pk.partNumber between :PNFROM and :PNTO ";
            param.put("PNFROM", mrpKey.getPartNumberFrom());
            param.put("PNTO", mrpKey.getPartNumberTo());
        }                        
        // Each row is a {partNumber, partType} pair. The distinct in the select keeps a part
        // ordered on several items from appearing more than once.
        List l_poList = query(strQry,param);
        List l_Return = new ArrayList();
        if (l_poList != null && l_poList.size() > 0) {
            for (Iterator iter = l_poList.iterator(); iter.hasNext();) {
                Object[] arrObj = (Object[])iter.next();                
                String pn = (String)arrObj[0];
                String pa = (String)arrObj[1];                 
                PartPK ppk = new PartPK(pn,pa);    
                l_Return.add(ppk);
            }
        }    
        return l_Return;
    }   
         
        
    /**
     * This method will be used to get soi info which has sip quantity
     * @param part the part to look up
     * @return the sales order items of the part with a sip quantity, or null
     * @throws DBAccessException
     */
    public List<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws DBAccessException {
        HashMap param = new HashMap();
        // The part is matched on number, type and source together, so an inventory part and a tool
        // room part with the same number stay apart.
        param.put("PARTNUMBER", part.getPartPk().getPartNumber());
        param.put("PARTTYPE", part.getPartPk().getPartType());
        param.put("PARTFROM", part.getPartFrom());
        
        // Only items with a positive sip quantity qualify. They are joined to their order for the
        // customer id and sorted by order and item number.
        String hql = "select soi.pk, soi.quantityOrdered,soi.sipQty,soi.quantityShipped,soi.deliveryDate, so.customerId from SalesOrder as so, SalesOrderItem as soi "
                + "where soi.pk.salesOrderNumber=so.salesOrderNumber and soi.sipQty>0 "
                + " and soi.partNumber=:PARTNUMBER "
                + "and soi.partType=:PARTTYPE "
                + "and soi.partFrom= :PARTFROM "
                + "order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc";
        
        List list = this.query(hql,param);
        // A null from query is passed on as null; otherwise the returned list may be empty.
        if(list==null) return null;
        List<BB2PartInSipOfSoItemResult> rets = new ArrayList<BB2PartInSipOfSoItemResult>();
        BB2PartInSipOfSoItemResult ret;
        SalesOrderItemPK pk;
        BigDecimal qtyOrdered;        
        BigDecimal qtyInSip;
        BigDecimal qtyShipped;
        Date deliveryDate;
        String customerId;
        Object os[];
        for(Iterator it = list.iterator(); it.hasNext(); ) {
            os = (Object[]) it.next();
            pk = (SalesOrderItemPK) os[0];
            qtyOrdered = (BigDecimal)os[1];            
            qtyInSip = (BigDecimal)os[2];
            qtyShipped = (BigDecimal)os[3];
            deliveryDate=(Date)os[4];
            customerId = (String) os[5];
            ret = new BB2PartInSipOfSoItemResult();
            ret.setPk(pk);
            ret.setQtyOrdered(qtyOrdered);
            ret.setQtyInSip(qtyInSip);
            ret.setQtyShipped(qtyShipped);
            ret.setCustomerId(customerId);
            ret.setDeliveryDate(deliveryDate);
            rets.add(ret);
        }
        
        return rets;
    }
    
    
    /**
     * This method will be used to get total in sip from the whole soi
     * @param part the part to look up
     * @param totalOnhand not used
     * @return the summed sip quantity of the part
     * @throws DBAccessException
     */
    public BigDecimal getTotalSOInSipByPart(BB2Part part, BigDecimal totalOnhand) throws DBAccessException {
        HashMap param = new HashMap();
        param.put("PARTNUMBER", part.getPartPk().getPartNumber());
        param.put("PARTTYPE", part.getPartPk().getPartType());
        param.put("PARTFROM", part.getPartFrom());
        
        // Sums sipQty over the part's items with a positive sip quantity. An SQL sum over no rows
        // is null, so when nothing is in process the caller gets null rather than zero.
        String tothql = "select sum(soi.sipQty) as total from SalesOrderItem as soi "
                + "where soi.partNumber=:PARTNUMBER "
                + "and soi.partType=:PARTTYPE "
                + "and soi.partFrom= :PARTFROM "
                + "and soi.sipQty>0 ";

        BigDecimal total = (BigDecimal) this.queryObject(tothql, param);

        return total;
    }
     
    public SalesOrderDocument getSOPOByID(Long controlNumber) throws DBAccessException {
        // The document key is its control number; the methods around this one read, add, change
        // and delete a single stored sales order document by that key.
        return (SalesOrderDocument) findPoByPk(SalesOrderDocument.class,controlNumber);
    }
    
    public SalesOrderDocumentVO getSalesOrderDocumentByID(Long controlNumber) throws DBAccessException {
        return (SalesOrderDocumentVO) findByPk(SalesOrderDocument.class,controlNumber);
    }
    
    public void addSalesOrderDocumentPo(SalesOrderDocument po) throws DBAccessException {
        // Stored under the document's own ii value.
        add(po,po.getIi());
    }
      
    public void updateSalesOrderDocument(SalesOrderDocument po) throws DBAccessException {
        update(po);
    }
    
    public void deleteSalesOrderDocument(Long pk) throws DBAccessException {
        deletePO(SalesOrderDocument.class,pk);
    }
       
    public List<SalesOrderDocumentVO> findSalesOrderDocumentInfo(String salesOrderNumber) throws DBAccessException {
        // Returns all documents of the order, oldest control number first; the order number must
        // match exactly.
        String hql = "from SalesOrderDocument so_pdf " +
                " where so_pdf.soNumber = :SALESORDER_NUMBER " +                 
                " order by ii asc ";
        HashMap parameter = new HashMap();
        parameter.put("SALESORDER_NUMBER", salesOrderNumber);
        return PVFactory.getInstance().getVOList(query(hql, parameter));
    }
    
    public List getOldFileName(Long controlNumber,String SalesOrderNumber)  throws DBAccessException {
          // Both the control number and the order number must match, so a control number that
          // belongs to another order gives an empty list of file names.
          String hql =  " select docFileName from SalesOrderDocument where ii = :controlNumber and soNumber = :SalesOrderNumber ";
          HashMap parameter = new HashMap();
          parameter.put("controlNumber", controlNumber);
          parameter.put("SalesOrderNumber", SalesOrderNumber);
          return query(hql,parameter);
   }
    
    public List findOpenNotReviewedSalesOrders(String startWith,int firstIndex, int maxLength) throws DBAccessException {                
        // Both statuses go into the IN list; findSalesOrder only tests the first element for being
        // empty or ALL.
        return findSalesOrder(startWith, new String[] {"OPEN","NOT REVIEWED"}, null, null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getOpenNotReviewedSalesOrdersCount(String startWith) throws DBAccessException {
        return getSalesOrdersCount(startWith, new String[] {"OPEN","NOT REVIEWED"}, null, null,null,false,null);
    }
    
    public List findOpenSalesOrderWithPrepay(String startWith,int firstIndex, int maxLength) throws DBAccessException {      
       // isPrepay=false selects orders whose arpNumber is empty or null. isDue is false, so there
       // is no delivery-date condition.
       return findSalesOrder(startWith, new String[] {"OPEN"}, null, null,null,false,false,null,firstIndex,maxLength);
    }
    
    public int getOpenSalesOrderWithPrepayCount(String startWith) throws DBAccessException {
        return getSalesOrdersCount(startWith, new String[] {"OPEN"}, null, null,null,false,false);
    }
    
    private List findSalesOrder(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId,boolean isDue,Boolean isPrepay,String orderColumn,int firstIndex, int maxLength) throws DBAccessException{
        // Forwards with hold=null, which adds no hold condition.
        return findSalesOrder(soNumberLike,status,customerPoNumberLike,salesmanLike,customerId,isDue,isPrepay,orderColumn,null,firstIndex,maxLength);
    }    
    
    private List findSalesOrder(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId,boolean isDue, Boolean isPrepay,String orderColumn, Boolean hold,int firstIndex, int maxLength) throws DBAccessException {
        // Sixteen columns, read by position below. The left join keeps orders without a customer
        // address record; their customer name is then null. "where 1=1" lets every optional filter
        // start with "and".
        String hql = "select so.salesOrderNumber, " +
                " so.changeOrder, " +
                " so.salesOrderDate, " +
                " so.customerId, " +
                " so.customerPo, " +
                " so.projectName, " +
                " so.status, " +
                " so.salesOrderPrivateNotes, " +
                " so.salesOrderComments, " +
                " so.salesman, " +
                " so.grantTotal, " +
                " so.currency, " +
                " so.relatedDocument, " +
                " so.arPrepay, " +
                " so.arPrepayGl, " +
                " ab.name " +
                " from SalesOrder so left join so.customerAddressInfo ab " +
                " where 1=1 ";
        HashMap map = new HashMap();
        if(soNumberLike!=null&&!soNumberLike.trim().equals("")) {
            hql += "and so.salesOrderNumber like :SO ";
            // Text filters are prefixes: "SO24" becomes "SO24%" and matches every number that
            // starts with it.
            map.put("SO",soNumberLike+"%");
        }
        // A status filter applies only when the first entry is present and not ALL; the whole
        // array is then bound to the IN list, such as {OPEN, NOT REVIEWED}.
        if(status!=null&&status.length!=0&&status[0]!=null&&!"".equals(status[0])&&!"ALL".equals(status[0])) {
            hql += " and so.status in (:STATUS) ";
            map.put("STATUS",status);
            // isDue matters only when the first status is OPEN. Delivery strictly before today's
            // date counts as due, so orders delivering today are not yet due.
            if("OPEN".equals(status[0])&&isDue) {
                hql += " and so.delivery < :DELIVERY ";
                map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
            }
        }
        if(customerPoNumberLike!=null&&!customerPoNumberLike.trim().equals("")) {
            hql += " and so.customerPo like :CUSTPO ";
            map.put("CUSTPO",customerPoNumberLike+"%");
        }
        if(salesmanLike!=null&&!salesmanLike.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN",salesmanLike+"%");            
        }
        if(customerId!=null&&!customerId.trim().equals("")) {
            hql += " and so.customerId like :ID ";
            map.put("ID",customerId+"%");
        }
        // isPrepay true keeps orders whose posted prepayment covers the requested amount
        // (arPrepayGl >= arPrepay), false keeps orders without a prepayment number, and null adds
        // nothing.
        if (isPrepay != null) {
            if (isPrepay) {
                hql += " and so.arPrepayGl >= so.arPrepay ";                
            } else {
                hql += " and (so.arpNumber = '' or so.arpNumber is NULL) ";
            }
        }
        // hold=null skips the condition; TRUE or FALSE keeps only held or only released orders.
        if(hold != null) {
            hql += " and so.hold = :HOLD";
            map.put("HOLD",hold);
        }
        
        // Newest order numbers come first in text order, and firstIndex and maxLength page this
        // sorted list.
        hql += " order by so.salesOrderNumber desc ";       
        
        List poList = query(hql, map,firstIndex, maxLength);
        
        List result = new ArrayList();
        
        // An empty list, never null, is returned when nothing matches.
        if(poList==null||poList.size()==0) {
            return result;
        }
        
        for(Iterator ite = poList.iterator(); ite.hasNext(); ) {
            Object[] item = (Object[])ite.next();
            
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
            
            BigDecimal grantTotal = (BigDecimal) item[10];
            
            String currency = (String) item[11];
            
            String relatedDocument = (String) item[12];
             
            BigDecimal arPrepay = (BigDecimal) item[13];
            
            BigDecimal arPrepayGl = (BigDecimal) item[14];
            
            String customerName = (String) item[15];
                        
            SalesOrderListResult resultItem = new SalesOrderListResult();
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
            
            result.add(resultItem);
        }
        
        return result;
    }
    
    public List findSalesOrdersWithoutItem(int firstIndex,int maxLength) throws DBAccessException{
    	  // Selects cancelled orders that have no item rows at all, in the same sixteen-column
    	  // layout that findSalesOrder reads.
    	  String hql = "select so.salesOrderNumber, " +
            " so.changeOrder, " +
            " so.salesOrderDate, " +
            " so.customerId, " +
            " so.customerPo, " +
            " so.projectName, " +
            " so.status, " +
            " so.salesOrderPrivateNotes, " +
            " so.salesOrderComments, " +
            " so.salesman, " +
            " so.grantTotal, " +
            " so.currency, " +
            " so.relatedDocument, " +
            " so.arPrepay, " +
            " so.arPrepayGl, " +
            " ab.name " +
            " from SalesOrder so left join so.customerAddressInfo ab " +
            " where 1=1 "+
            " and so.salesOrderNumber not in (select soi.pk.salesOrderNumber from SalesOrderItem soi) " +
            " and so.status = 'CANCELLED'";
		HashMap map = new HashMap();
		hql += " order by so.salesOrderNumber desc ";
		List poList = query(hql, map, firstIndex, maxLength);
		List result = new ArrayList();
		
		if (poList == null || poList.size() == 0) {
			return result;
		}
		for (Iterator ite = poList.iterator(); ite.hasNext();) {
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
			BigDecimal grantTotal = (BigDecimal) item[10];
			String currency = (String) item[11];
			String relatedDocument = (String) item[12];
			BigDecimal arPrepay = (BigDecimal) item[13];
			BigDecimal arPrepayGl = (BigDecimal) item[14];
			String customerName = (String) item[15];
			SalesOrderListResult resultItem = new SalesOrderListResult();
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
			result.add(resultItem);
		}
		return result;
    }

    /**
     * Counts with the same filters as findSalesOrder except hold. Paging screens call both
     * methods, so a filter added to one needs to be added to the other.
     */
    private int getSalesOrdersCount(String soNumberLike,String[] status,String customerPoNumberLike,String salesmanLike,String customerId, boolean isDue,Boolean isPrepay) throws DBAccessException {
        String hql = "select count(*) from SalesOrder so where 1=1 ";
        HashMap map = new HashMap();
        if(soNumberLike!=null&&!soNumberLike.trim().equals("")) {
            hql += "and so.salesOrderNumber like :SO ";
            map.put("SO",soNumberLike+"%");
        }
        if(status!=null&&status.length!=0&&status[0]!=null&&!"".equals(status[0])&&!"ALL".equals(status[0])) {
            hql += " and so.status in (:STATUS) ";
            map.put("STATUS",status);
            if("OPEN".equals(status[0])&&isDue){
                hql += " and so.delivery < :DELIVERY ";
                map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
                }
        }
        if(customerPoNumberLike!=null&&!customerPoNumberLike.trim().equals("")) {
            hql += " and so.customerPo like :CUSTPO ";
            map.put("CUSTPO",customerPoNumberLike+"%");
        }
        if(salesmanLike!=null&&!salesmanLike.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN",salesmanLike+"%");            
        }
        if (isPrepay != null) {
            if (isPrepay) {           
                 hql += " and so.arPrepayGl >= so.arPrepay ";                
            } else {
                 hql += " and (so.arpNumber = '' or so.arpNumber is NULL) ";
            }
         }
        if(customerId!=null&&!customerId.trim().equals("")) {
            hql += " and so.customerId like :ID ";
            map.put("ID",customerId+"%");
        }
              
        return getCount(hql, map);                
    }
    
    public int getSalesOrdersWithoutItemCount() throws DBAccessException {
		// Same conditions as findSalesOrdersWithoutItem, used for its page total.
		String hql = " select count(*) from SalesOrder so " ;
				 hql += " where 1=1 "; 
				 hql += " and so.salesOrderNumber not in (select soi.pk.salesOrderNumber from SalesOrderItem soi) " ;
				 hql += " and so.status = 'CANCELLED' ";
		
		return getCount(hql, new HashMap());
    }
    
    public List findAllSalesOrder(int firstIndex,int maxLength) throws DBAccessException{
        // No filters: every order, newest number first.
        return findSalesOrder(null,null,null,null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getAllSalesOrderCount() throws DBAccessException{
        // Counts all SalesOrder rows through the generic object count.
        return getObjectCount("SalesOrder");
    }
    
    public List findCheckList(int firstIndex, int maxLength) throws DBAccessException {
        // The aliases name the SalesOrderCheckListResult properties that the transformer fills, so
        // renaming one breaks the mapping. The status here is a prefix match on NOT REVIEWED%,
        // while getCheckListCount compares it exactly.
        String hql = "select so.salesOrderNumber as soNumber, " +
                " so.customerId as customerId, " +
                " so.salesman as salesMan, " +
                " so.salesOrderDate as soDate, " +
                " so.status as status, " +
                " so.grantTotal as arTotal, " +
                " so.currency as currency, " +
                " so.customerAddressInfo.name as customerName, " +
                " so.salesmanId as salesManId " +
                " from SalesOrder so left join so.customerAddressInfo ab " +
                " where so.status like :STATUS " +
                " order by so.salesOrderNumber asc ";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","NOT REVIEWED%");
        return findByHqlTransformer(hql, parameter, SalesOrderCheckListResult.class, firstIndex, maxLength);
    }
    
    public int getCheckListCount() throws DBAccessException {
        String hql = "select count(*) from SalesOrder as so where so.status = :STATUS";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","NOT REVIEWED");
        return getCount(hql,parameter);
    }
    
    public List findSalesOrdersBySoNumber(String soNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(soNumberLike,null,null,null,null,false,null,null,firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountBySoNumber(String soNumberLike) throws DBAccessException {            
        // Unlike the finder, an empty prefix is not skipped: "" becomes "%" and counts every
        // order, and null becomes the text "null%".
        String hql = "select count(*) from SalesOrder as so where so.salesOrderNumber like :SO";
        HashMap parameter = new HashMap();
        parameter.put("SO",soNumberLike+"%");
        return getCount(hql,parameter);
    }
    
    public Collection<SalesOrderListResult> findOpenSalesOrdersForShippingBySoNumber(String soNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        // Only OPEN orders that are not on hold (hold=FALSE) are listed, matching the count below,
        // which hard-codes hold = false.
        return findSalesOrder(soNumberLike,new String[]{"OPEN"},null,null,null,false,null,null,Boolean.FALSE,firstIndex,maxLength);
    }
    
    public int getOpenSalesOrdersForShippingCountBySoNumber(String soNumberLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.status = :STATUS and so.hold = false and so.salesOrderNumber like :SO";
        HashMap parameter = new HashMap();
        parameter.put("STATUS","OPEN");
        parameter.put("SO",soNumberLike+"%");
        return getCount(hql,parameter);
    }


    public List findSalesOrdersByPoNumber(String poNumberLike,int firstIndex, int maxLength) throws DBAccessException {
        // Filters by customer PO prefix, with no status filter, newest order number first.
        return findSalesOrder(null,null,poNumberLike,null,null,false,null,"customerPo",firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountByPoNumberCount(String poNumberLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.customerPo like :PO";
        HashMap parameter = new HashMap();
        parameter.put("PO",poNumberLike+"%");
        return getCount(hql,parameter);
    }
    
    public List findSalesOrdersBySalesman(String salesmanLike,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(null,null,null,salesmanLike,null,false,null,"salesman",firstIndex,maxLength);
    }
    
    public int getSalesOrdersCountBySalesman(String salesmanLike) throws DBAccessException {            
        String hql = "select count(*) from SalesOrder as so where so.salesman like :SALESMAN";
        HashMap parameter = new HashMap();
        parameter.put("SALESMAN",salesmanLike+"%");
        return getCount(hql,parameter);
    }
    
    public List findAllSalesOrdersByAddressId(String customerId,int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrder(null,null,null,null,customerId,false,null,"customerId",firstIndex,maxLength);
    }


	// count all sales orders by address id
	public int getAllSalesOrdersCountByAddressId(String customerIdExp) throws DBAccessException {
		// Prefix match on the customer id with no status filter, paired with
		// findAllSalesOrdersByAddressId.
		String hql = "select count(*) from SalesOrder as so where so.customerId like :CUSTOMERID";
		HashMap map = new HashMap();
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
		// isDue=true together with status OPEN adds delivery before today, which matches the
		// conditions of getDueSalesOrdersCountByAddressId below.
		return findSalesOrder(null,new String[]{ "OPEN" },null,null,customerIdExp,true,null,"customerId", firstIndex, maxLength);
		
	}
	// count due sales orders by address id
	public int getDueSalesOrdersCountByAddressId(String customerIdExp) throws DBAccessException {
		String hql = "select count(*) from SalesOrder as so where so.status = :STATUS "
			+" and so.delivery < :DELIVERY and so.customerId like :CUSTOMERID";
	    HashMap map = new HashMap();
	    map.put("STATUS","OPEN");
	    map.put("DELIVERY",new java.sql.Date(System.currentTimeMillis()));
	    map.put("CUSTOMERID",customerIdExp+"%");
	    return getCount(hql, map);
	}
	
	
	public SalesOrderListResult getSalesOrderInfo(String salesOrderNumber) throws DBAccessException {
		// The number is used as a prefix and the first row of the descending list is returned, so
		// the caller should pass a full number that no other number extends. For SO1, with SO10
		// and SO11 also stored, SO11 sorts first.
		List poList= findSalesOrder(salesOrderNumber,null,null,null,null,false,null,null,0,1);
		SalesOrderListResult result = null;
		if(poList!=null && poList.size()>0){
			result = (SalesOrderListResult)poList.get(0);
		}
		return result;		
	}	
	

public void setSalesOrderItemReferenceDocOne(SalesOrderItemPK pk,String referenceDoc) throws DBAccessException {
	// Sets referenceDoc1 of exactly one item, chosen by order number and item number.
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
	// Clears referenceDoc1 to an empty string on every item that currently points at the given
	// document, across all orders.
	String hql = "update SalesOrderItem set referenceDoc1 = '' where  ref_doc1 = :REFDOC ";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	this.updateByHql(hql, map);
	}

public void clearSalesOrderItemReferenceDocTwo(String referenceDoc) throws DBAccessException {
	String hql = "update SalesOrderItem set referenceDoc2 = '' where  ref_doc2 = :REFDOC ";
	HashMap map = new HashMap();
	map.put("REFDOC",referenceDoc);
	this.updateByHql(hql, map);
	}

public List getSalesOrderItemPKsSet(String soNumber, String status) throws DBAccessException {
	// Returns the keys of the order's items that have exactly this status, as a List; null when
	// the query yields null.
	String hql = "select soi.pk from SalesOrderItem soi where " +
			 "soi.pk.salesOrderNumber = :SO and soi.status = :STATUS";
	HashMap map = new HashMap();
	map.put("SO",soNumber);
	map.put("STATUS",status);
	List list = query(hql, map);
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
	// Native SQL with the REGEXP operator. The pattern fixes prefix, year and digit count: prefix
	// SO, year 24 and digits 6 give ^SO24[0-9]{4}$, which matches SO240041 but not SO2400411.
	// Because every match has the same length, the text order of order by desc is also numeric
	// order, so the highest number comes first.
	String sql = "select so as so_no from so where so regexp :SO_REGEXP order by so desc ";
	HashMap map = new HashMap();
	map.put("SO_REGEXP", queryRegexp);
	return (String) this.queryObjectWithSql(sql,map);
	}

// find sales order items by salesman
public List findSalesOrderItemsBySalesman(String salesmanLike, int firstIndex, int maxLength)
		throws DBAccessException {
	// Goes through the 19-argument overload with a salesman prefix, the default status (cancelled
	// items left out) and SO DATE as the date column, but without dates.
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
    // Count with the same arguments as findSalesOrderItemsBySalesman, for its page total.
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
// Forwards every argument to the full overload and supplies null for moreParameters.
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

    /**
     * Builds one HQL query from optional filters and fetches one page. Each row becomes a
     * SalesOrderItemListResult, optionally with inventory quantities and the latest invoice loaded
     * per row, and reference documents are attached afterwards in batches. Filters left null or
     * blank are skipped, and text filters are prefix matches unless noted. getSalesOrderItemsCount
     * builds the same conditions for the page total.
     */
    public List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike, String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode, String commodityCode, String projectName, String relatedDoc, String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId, boolean incluedInventory, String orderByString, String accountNumber, boolean includeInvoice, String companyUnitId, boolean isHold, String state, String incotermPort, Map moreParameters, String dateType, Date from, Date to, String customerPo, int firstIndex, int maxLength) throws DBAccessException {
        // A shipVia entry in moreParameters overrides the shipvia argument, even when that entry's
        // value is null.
        if (moreParameters != null && moreParameters.containsKey("shipVia")) {
            shipvia = (String) moreParameters.get("shipVia");
        }
        // UI labels are turned into property paths. dateColumn accepts SO DATE, SHIP DATE, ARRIVAL
        // DATE and ORIGINAL SHIP DATE, while dateType accepts only SHIP DATE and ORIGINAL SHIP
        // DATE. A value that already is a path passes through unchanged.
        if ("SO DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "so.salesOrderDate";
        }

        if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.deliveryDate";
        }

        if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.arriveDate";
        }

        if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)) {
            dateType = "soi.original";
        }

        if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
            dateColumn = "soi.original";
        }

        if ("SHIP DATE".equalsIgnoreCase(dateType)) {
            dateType = "soi.deliveryDate";
        }

        // the date columns go into the query text, so only plain property paths are accepted
        if ((fromDate != null || toDate != null) && dateColumn != null
            && !dateColumn.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid date column: " + dateColumn);
        }
        // Each check runs only when a bound for that column is given, because otherwise the column
        // never reaches the query. An unmapped label such as PLAN DATE fails because of its space.
        if ((from != null || to != null) && dateType != null
            && !dateType.matches("[A-Za-z_][A-Za-z0-9_.]*")) {
            throw new IllegalArgumentException("Invalid date type: " + dateType);
        }

        // Fifty columns, read by index 0 to 49 below. The scalar subquery supplies the part's own
        // product code at index 44, and the left join keeps items whose order has no customer
        // address. Adding a column means shifting every later index.
        String hql = "select soi.pk.salesOrderNumber,  soi.pk.salesOrderItemNumber,  soi.partNumber,  soi.partType,  soi.partFrom,  soi.salesItemDescription,  so.salesOrderDate,  soi.deliveryDate,  soi.quantityOrdered,  soi.quantityShipped,  soi.pricePerUnit,  soi.discount,  so.customerId,  so.customerPo,  soi.shipVia,  soi.status,  so.salesman,  soi.unit,  soi.sipQty,  soi.original,  soi.delayDays,  soi.extendPrice,  soi.accountReceivableOpen,  soi.accountReceivableShip,  so.currency,  soi.bill,  soi.mpn,  soi.mfg,  soi.arriveDate,  soi.actual,  soi.productCode,  so.projectName,  so.salesCodeId , so.creditAccount, ab.region,  so.companyUnitId,  ab.state,  ab.territory,  ab.country, so.relatedDocument,  soi.salesOrderItemComments, soi.commodityCode,  so.incoterm, so.incotermPlacePort as incotermPlacePort ,  (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType) as productCodeFromPart, soi.salesOrderItemComments as comments,  soi.margin,  soi.marginPercent, soi.marginByStdCost, soi.marginPercentByStdCost  from SalesOrder so left join so.customerAddressInfo ab, SalesOrderItem soi  where so.salesOrderNumber = soi.pk.salesOrderNumber ";

        HashMap map = new HashMap();
        if (partNumberLike != null && !partNumberLike.trim().equals("")) {
            hql += " and soi.partNumber like :PN ";
            map.put("PN", partNumberLike + "%");
        }

        if (partType != null && !partType.trim().equals("")
            && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }

        if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
            hql += " and soi.pk.salesOrderNumber like :SO ";
            map.put("SO", salesOrderNumber + "%");
        }

        // isHold true keeps only held orders; false adds no condition, so held and released orders
        // both appear.
        if (isHold) {
            hql += " and so.hold =:HOLD";
            map.put("HOLD", isHold);
        }

        if (salesOrderItemNumber != null && !salesOrderItemNumber.trim().equals("")) {
            // The item number is an exact match, unlike the prefix on the order number above.
            hql += " and soi.pk.salesOrderItemNumber = :SOI ";
            map.put("SOI", salesOrderItemNumber);
        }

        if (customerIdLike != null && !customerIdLike.trim().equals("")) {
            hql += " and so.customerId like :CUSTOMERID ";
            map.put("CUSTOMERID", customerIdLike + "%");
        }
        if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
            hql += " and so.customerId in (:INCLU) ";
            // The comma list is trimmed and upper-cased as a whole and then split, so each entry
            // is bound as written between commas. "c1,c2" gives C1 and C2, while a space after a
            // comma stays part of the next id, so callers pass ids without spaces.
            map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
        }
        if (exludeCustomerIds != null && !exludeCustomerIds.trim().equals("")) {
            hql += " and so.customerId not in (:EXCLU) ";
            map.put("EXCLU", exludeCustomerIds.trim().toUpperCase().split(","));
        }
        if (shipvia != null && !shipvia.trim().equals("")) {
            hql += " and soi.shipVia like :SHIPVIA ";
            map.put("SHIPVIA", shipvia + "%");
        }

        if (salesMan != null && !salesMan.trim().equals("")) {
            hql += " and so.salesman like :SALESMAN ";
            map.put("SALESMAN", salesMan + "%");
        }

        // A status is a prefix, so "OP" matches OPEN. A blank status or ALL instead leaves out
        // cancelled items; the same STATUS key serves both branches.
        if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.status like :STATUS ";
            map.put("STATUS", status + "%");
        } else {
            // by default, cancelled items are left out
            hql += " and soi.status !=  :STATUS ";
            map.put("STATUS", "CANCELLED");
        }

        if (productCode != null && !productCode.trim().equals("")) {
            // The product code filter reads the Part record through a subquery, not the item's own
            // column.
            hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType) like :PRODUCTCODE ";
            map.put("PRODUCTCODE", productCode + "%");
        }

        if (commodityCode != null && !commodityCode.trim().equals("")) {
            hql += " and soi.commodityCode like :COMMODITYCODE ";
            map.put("COMMODITYCODE", commodityCode + "%");
        }

        if (projectName != null && !projectName.trim().equals("")) {
            hql += " and so.projectName like :PROJECTNAME ";
            map.put("PROJECTNAME", projectName + "%");
        }
        if (relatedDoc != null && !relatedDoc.trim().equals("")) {
            hql += " and so.relatedDocument like :RELATEDDOC ";
            map.put("RELATEDDOC", relatedDoc + "%");
        }

        if (salesCodeId != null && !salesCodeId.trim().equals("")) {
            hql += " and so.salesCodeId like :SALESCODEID ";
            map.put("SALESCODEID", salesCodeId.trim() + "%");
        }

        // isPastDue comes only from moreParameters and defaults to false.
        boolean isPastDue = false;
        if (moreParameters != null && moreParameters.containsKey("isPastDue")) {
            isPastDue = ((Boolean) moreParameters.get("isPastDue"));
        }

        // for past due, the search end dates move back one day.
        if (isPastDue) {
            // Moving the end back one day leaves out items due on the end date itself: an end on
            // the 10th becomes the 9th, so items due on the 10th are not yet past due.
            if (toDate != null) {
                toDate = BB2Util.getDateAddDay(toDate, -1);
            }

            if (to != null) {
                to = BB2Util.getDateAddDay(to, -1);
            }
        }

        // Lower bounds start at the first moment of their day.
        if (fromDate != null) {
            hql += " and " + dateColumn + " >= :FROMDATE ";
            map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
        }

        if (toDate != null) {
            hql += " and " + dateColumn + " <= :TODATE ";
            // toDate is truncated to its minimum time. The date columns hold days, so the whole of
            // that day is included, as with the to bound below, which uses the maximum time.
            map.put("TODATE", BB2Util.getDateWithMinTime(toDate));
        }

        if (from != null) {
            hql += " and " + dateType + " >= :FROMD ";
            map.put("FROMD", BB2Util.getDateWithMinTime(from));
        }

        if (to != null) {
            hql += " and " + dateType + " <= :TOD ";
            map.put("TOD", BB2Util.getDateWithMaxTime(to));
        }

        if (currency != null && !currency.trim().equals("")) {
            hql += " and so.currency like :CURR ";
            map.put("CURR", currency.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(accountNumber)) {
            hql += " and so.creditAccount = :ACCOUNTNUMBER";
            map.put("ACCOUNTNUMBER", accountNumber);
        }

        // A company unit of "0" means no unit filter, the same as blank.
        if (BB2Util.isNotEmptyString(companyUnitId)
            && !companyUnitId.trim().equalsIgnoreCase("0")) {
            hql += " and so.companyUnitId = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId);
        }

        if (BB2Util.isNotEmptyString(state)) {
            hql += " and ab.state like :STATE ";
            map.put("STATE", state.trim() + "%");
        }

        if (BB2Util.isNotEmptyString(incotermPort)) {
            hql += " and so.incotermPlacePort like :INCOTERMPORT ";
            map.put("INCOTERMPORT", incotermPort.trim() + "%");
        }

        if ((null != moreParameters) && (moreParameters.size() > 0)) {
            String incoterm = (String) moreParameters.get("incoterm");
            if (BB2Util.isNotEmptyString(incoterm)) {
                hql += " and so.incoterm like :INCOTERM ";
                map.put("INCOTERM", incoterm.trim() + "%");
            }

            String itemComments = (String) moreParameters.get("itemComments");
            if (BB2Util.isNotEmptyString(itemComments)) {
                hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
                // Item comments match anywhere in the text (%x%), unlike the prefix filters.
                map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
            }
        }

        if (BB2Util.isNotEmptyString(customerPo)) {
            hql += " and so.customerPo like :CUSTOMERPO ";
            map.put("CUSTOMERPO", customerPo.trim() + "%");
        }

        // Newest order first, with items in ascending number within each order; paging applies to
        // this order.
        hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

        // The page is fetched first, so the per-row inventory and invoice queries run only for the
        // rows of this page.
        List poList = query(hql, map, firstIndex, maxLength);

        // A null page is passed on as null; otherwise the result list may be empty.
        if (poList == null) {
            return null;
        }

        List result = new ArrayList();
        // One parameter map serves all inventory lookups; PN and PTYPE are overwritten for each
        // row.
        HashMap tempMap = new HashMap();

        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[]) iter.next();
            String soNumber = (String) item[0];
            String soItemNumber = (String) item[1];
            String pn = (String) item[2];
            String pa = (String) item[3];
            String partFrom = (String) item[4];
            String soItemDesc = (String) item[5];
            Date soDate = (Date) item[6];
            Date soiDeliveryDate = (Date) item[7];
            BigDecimal orderQty = (java.math.BigDecimal) item[8];
            BigDecimal shippedQty = (java.math.BigDecimal) item[9];
            BigDecimal pricePerUnit = (java.math.BigDecimal) item[10];
            BigDecimal discount = (java.math.BigDecimal) item[11];
            String custId = (String) item[12];
            String custPo = (String) item[13];
            String shipVia = (String) item[14];
            String soiStatus = (String) item[15];
            String salesman = (String) item[16];
            String unit = (String) item[17];
            BigDecimal soSipQty = (java.math.BigDecimal) item[18];
            Date originalDate = (Date) item[19];
            // Unboxing throws NullPointerException if an item has no delay value.
            int delayDays = ((Integer) item[20]).intValue();
            BigDecimal arNet = (java.math.BigDecimal) item[21];
            BigDecimal arOpen = (java.math.BigDecimal) item[22];
            BigDecimal arShip = (java.math.BigDecimal) item[23];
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
            String commodity = (String) item[41];
            String incotermValue = (String) item[42];
            String incotermPlacePort = (String) item[43];

            String productCodeFromPart = (String) item[44];
            String comments = (String) item[45];

            BigDecimal margin = (java.math.BigDecimal) item[46];
            BigDecimal marginPercent = (java.math.BigDecimal) item[47];
            BigDecimal marginByStdCost = (java.math.BigDecimal) item[48];
            BigDecimal marginPercentByStdCost = (java.math.BigDecimal) item[49];

            BigDecimal onhandQty = null;
            BigDecimal onDemanQty = null;
            BigDecimal onOrderQty = null;
            BigDecimal wipQty = null;
            BigDecimal sipQty = null;
            BigDecimal sitQty = null;

            String invoiceNumber = "";
            String invoiceStatus = "";

            // Inventory figures come from PartInventory for INVENTORY items and from ToolInventory
            // for any other source, and they stay null when no inventory row exists. A null
            // partFrom throws NullPointerException at equals.
            if (incluedInventory) {
                String ptTableName = (partFrom.equals("INVENTORY")) ? "PartInventory"
                    : "ToolInventory";

                String ptQueryHql = "select pt.onhand, pt.onDemandQty, pt.onOrderQty, pt.workInProcessQty, pt.shipInTransactionQty, pt.shipInProcessQty  from "
                    + ptTableName
                    + " pt "
                    + " where pt.pk.partNumber = :PN "
                    + " and pt.pk.partType = :PTYPE ";
                tempMap.put("PN", pn);
                tempMap.put("PTYPE", pa);

                // get part inventory data
                List inventoryList = this.queryWithOutOrderBy(ptQueryHql, tempMap);
                if (inventoryList != null && inventoryList.size() != 0) {
                    // Only the first inventory row is read. Index 4 is shipInTransactionQty and
                    // index 5 is shipInProcessQty, which is why sitQty and sipQty are assigned in
                    // that order.
                    Object[] inventoryInfo = (Object[]) inventoryList.iterator().next();
                    onhandQty = (java.math.BigDecimal) inventoryInfo[0];
                    onDemanQty = (java.math.BigDecimal) inventoryInfo[1];
                    onOrderQty = (java.math.BigDecimal) inventoryInfo[2];
                    wipQty = (java.math.BigDecimal) inventoryInfo[3];
                    sitQty = (java.math.BigDecimal) inventoryInfo[4];
                    sipQty = (java.math.BigDecimal) inventoryInfo[5];
                }
            }

            // The latest invoice is chosen by AR date, newest first, through shipper items that
            // point at this order; the shipper item number is compared with the sales order item
            // number. Without a match, both invoice fields stay empty strings.
            if (includeInvoice) {
                String invoicedHql = "select ar.invoiceNumber, ar.status from ShipperItem sois,Shipper sos,AccountsReceivable ar "
                    + " where sois.pk.shipperNumber = sos.shipperNumber "
                    + " and sos.arInvoiceNumber = ar.invoiceNumber "
                    + " and sois.salesOrder = :SALESORDER "
                    + " and sois.pk.shipperItemNumber = :SHIPPERITEMNUMBER order by ar.adate desc";

                HashMap invoiceMap = new HashMap();
                invoiceMap.put("SALESORDER", soNumber);
                invoiceMap.put("SHIPPERITEMNUMBER", soItemNumber);

                Object[] obj = (Object[]) this.queryObject(invoicedHql, invoiceMap);
                if (obj != null) {
                    invoiceNumber = (String) obj[0];
                    invoiceStatus = (String) obj[1];
                }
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
            // Inventory items show the product code from Part; items from other sources show the
            // code stored on the item.
            if ("INVENTORY".equals(partFrom)) {
                resultItem.setProductCode(productCodeFromPart);
            } else {
                resultItem.setProductCode(proCode);
            }
            resultItem.setProjectName(prjName);
            resultItem.setSalesCodeId(saleCodeId);

            String POA = "";
            // For type P/A, the item counts as an assembly (A) when it has a bill and as a part
            // (P) otherwise; other types get an empty marker.
            if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
                POA = (bill != null && !"".equals(bill)) ? "A" : "P";
            }
            resultItem.setPartOrAssy(POA);
            // Shortage = ordered - (in shipping process + shipped): 100 ordered, 30 in process and
            // 50 shipped leave 20. A null sip or shipped quantity throws NullPointerException.
            resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract(resultItem.getSoSipQty()
                .add(resultItem.getShippedQty())));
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
            resultItem.setCommodityCode(commodity);
            resultItem.setIncoterm(incotermValue);
            resultItem.setIncotermPlacePort(incotermPlacePort);

            resultItem.setItemComments(comments);

            resultItem.setMargin(margin);
            resultItem.setMarginPercent(marginPercent);
            resultItem.setMarginByStdCost(marginByStdCost);
            resultItem.setMarginPercentByStdCost(marginPercentByStdCost);

            result.add(resultItem);
        }

        // fill the reference documents in batches of at most MAX_SIZE items
        final int MAX_SIZE = 1000;
        // Worked example: 2500 rows give the sublists 0-999 and 1000-1999 inside the loop, then
        // 2000-2499 after it; exactly 2000 rows give one batch in the loop and the second after
        // it. The sublists are views of result, so the reference documents land on the same
        // objects that are returned.
        if (result != null && !result.isEmpty()) {
            int size = result.size();
            if (size > MAX_SIZE) {
                int first = 0;
                while (size > MAX_SIZE) {
                    List subList = result.subList(first, first + MAX_SIZE);
                    size -= MAX_SIZE;
                    first += MAX_SIZE;
                    fillSOItemRefdocOnes(subList);
                }
                if (size != 0) {
                    List subList = result.subList(first, first + size);
                    fillSOItemRefdocOnes(subList);
                }
            } else {
                fillSOItemRefdocOnes(result);
            }
        }
        return result;
    }

    /**
     * Collects an "order.item" key for each result, such as SO240001.3, asks RefDocDao once for
     * the whole batch, and sets the returned set on every item that has an entry; items without
     * one keep their previous value. The caller limits the batch size.
     */
    private void fillSOItemRefdocOnes(List result) throws DBAccessException {
        if (result != null && !result.isEmpty()) {
            Iterator<SalesOrderItemListResult> it = result.iterator();
            String[] orderAndItems = new String[result.size()];
            int i = 0;
            SalesOrderItemListResult ir;
            while (it.hasNext()) {
                ir = it.next();
                orderAndItems[i] = ir.getSoNumber() + "." + ir.getSoItemNumber();
                i++;
            }

            RefDocDao refDao = new RefDocDao(getBB2Account());
            Map<String, Set> refdocOnes = refDao.getRefdocOnes(orderAndItems);
            it = result.iterator();
            while (it.hasNext()) {
                ir = it.next();
                String orderAndItem = ir.getSoNumber() + "." + ir.getSoItemNumber();
                if (refdocOnes.get(orderAndItem) != null) {
                    ir.setRefDocOnes(refdocOnes.get(orderAndItem));
                }
            }
        }
    }

	/**
	 * A variant of the item finder with no hold filter, no default exclusion of cancelled items,
	 * only three date columns, and dates converted to java.sql.Date without time adjustment. It
	 * performs no inventory, invoice or reference-document lookups, so those fields stay empty.
	 * Its count is getSalesOrderItemsCountWithOutHoid.
	 */
	public List findSalesOrderItemsByDateWithOutHold(String partNumberLike, String partType, String customerIdLike, String includeCustomerIds,
	 String exludeCustomerIds, String salesMan, String status, String productCode, String projectName, String relatedDoc,
	 String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId, String accountNumber, String companyUnitId,
	 String state, int firstIndex, int maxLength) throws DBAccessException
	{		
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
		// Only these three paths may reach the query text. ORIGINAL SHIP DATE or any other label
		// throws IllegalArgumentException once a date bound is given.
		if ((fromDate != null || toDate != null) && !"so.salesOrderDate".equals(dateColumn)
				&& !"soi.deliveryDate".equals(dateColumn) && !"soi.arriveDate".equals(dateColumn))
		{
			throw new IllegalArgumentException("Unsupported date column: " + dateColumn);
		}
		
		// Forty-one columns, numbered in the trailing comments and read by the same indexes below.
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
		if (partNumberLike != null && !partNumberLike.trim().equals(""))
		{
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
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
			// The product code filter uses the item's own column here, not the Part subquery of
			// the full finder.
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
		// With both bounds, between includes both ends; either bound alone gives an open-ended
		// range.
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
			if (pa != null && pa.trim().equalsIgnoreCase("P/A"))
			{
				POA = (bill != null && !"".equals(bill)) ? "A" : "P";
			}
			resultItem.setPartOrAssy(POA);
			// Same shortage rule as the full finder: ordered minus (in process + shipped).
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

	private List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
									 String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
									 String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency, boolean incluedInventory,
									 String dateType, Date from, Date to, Map moreParameters, int firstIndex, int maxLength) throws DBAccessException
	{
		// A private bridge that fills the newer parameters with neutral values: no commodity,
		// related document, sales code, account, company unit, state, port or customer PO filter,
		// no invoice lookup, and isHold false. moreParameters and the second date range pass
		// through.
		return findSalesOrderItems(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
				null, projectName, null, isDeliveryDate,
				fromDate, toDate, currency, null, incluedInventory,
				null, null, false, null, false, null, null,
				moreParameters,dateType,from,to, null,firstIndex, maxLength);
	}
	
	private List findSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber,
									 String customerIdLike, String includeCustomerIds, String exludeCustomerIds, String shipvia,
									 String salesMan, String status, String productCode, String projectName,
									 String isDeliveryDate, Date fromDate, Date toDate, String currency,
									 boolean incluedInventory, int firstIndex, int maxLength) 
	                                 throws DBAccessException
	{
		// Same bridge without moreParameters or the second date range; its callers use the
		// 19-argument shape.
		return findSalesOrderItems(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
				null, projectName, null, isDeliveryDate,
				fromDate, toDate, currency, null, incluedInventory,
				null, null, false, null, false, null, null,
				null,null,null,null, null,firstIndex, maxLength);
	}
	
	private int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
			String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
			String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency) throws DBAccessException
	{
		// Count bridge for the 19-argument finder. Its arguments mirror that finder's so the page
		// total matches the listed rows.
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
		includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
        null, projectName, null, isDeliveryDate,
		fromDate, toDate, currency, null, null,
		null,false,null,null,null,null,null,
		null,null);
	}
	
	private int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber, String customerIdLike,
										   String includeCustomerIds, String exludeCustomerIds, String shipvia, String salesMan, String status, String productCode,
										   String projectName, String isDeliveryDate, Date fromDate, Date toDate, String currency,
										   String dateType,Date from,Date to,Map moreParameters) throws DBAccessException
	{
		// Count bridge that also passes the second date range and moreParameters, used by the
		// past-due count.
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
		includeCustomerIds, exludeCustomerIds, shipvia, salesMan, status, productCode,
        null, projectName, null, isDeliveryDate,
		fromDate, toDate, currency, null, null,
		null,false,null,null,moreParameters,dateType,from,to,null);
	}

	public int getSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String salesOrderItemNumber,
									   String customerIdLike, String includeCustomerIds, String excludeCustomerIds, String shipvia,
									   String salesMan, String status, String productCode, String commodityCode,
                                       String projectName, String relatedDoc,String dateColumn, Date fromDate, Date toDate, String currency,
									   String salesCodeId, String accountNumber, String companyUnitId, boolean isHold,
									   String state, String incotermPort,String dateType,Date from,Date to,String customerPo) throws DBAccessException
	{
		// Public count without moreParameters, which is forwarded as null.
		return getSalesOrderItemsCount(partNumberLike, partType, salesOrderNumber, salesOrderItemNumber, customerIdLike,
				includeCustomerIds, excludeCustomerIds, shipvia, salesMan, status, productCode, commodityCode, projectName,
				relatedDoc, dateColumn, fromDate, toDate, currency,
				salesCodeId, accountNumber, companyUnitId, isHold, state, incotermPort, null,dateType,from,to,customerPo);
	}


	public int getSalesOrderItemsCount(String partNumberLike,
			String partType, String salesOrderNumber,
			String salesOrderItemNumber, String customerIdLike,
			String includeCustomerIds, String excludeCustomerIds,
			String shipvia, String salesMan, String status,
			String productCode, String commodityCode, String projectName,
			String relatedDoc, String dateColumn, Date fromDate,
			Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, boolean isHold, String state, String incotermPort,
			Map moreParameters, String dateType, Date from, Date to, String customerPo)
			throws DBAccessException {
		// Builds the same WHERE clause as the full item finder and counts the rows, so any filter
		// changed there needs the same change here to keep paging totals right. Date columns pass
		// through checkDateColumn, which accepts four known paths.
		if (moreParameters != null && moreParameters.containsKey("shipVia")) {
			shipvia = (String) moreParameters.get("shipVia");
		}
		if ("SO DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "so.salesOrderDate";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.deliveryDate";
		}
		if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.arriveDate";
		}
		if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)) {
			dateType = "soi.original";
		}
		if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.original";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateType)) {
			dateType = "soi.deliveryDate";
		}
		String hql = "select count(*) " +
				" from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem"
				+ " soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
			hql += " and soi.pk.salesOrderNumber like :SO ";
			map.put("SO", salesOrderNumber + "%");
		}
		if (salesOrderItemNumber != null
				&& !salesOrderItemNumber.trim().equals("")) {
			hql += " and soi.pk.salesOrderItemNumber = :SOI ";
			map.put("SOI", salesOrderItemNumber);
		}
		if (customerIdLike != null && !customerIdLike.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerIdLike + "%");
		}
		// isHold true counts only held orders; false adds no condition.
		if(isHold){
			hql += " and so.hold =:HOLD";
			map.put("HOLD", isHold);
		}

		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and so.customerId in (:INCLU) ";
			map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and so.customerId not in (:EXCLU) ";
			map.put("EXCLU", excludeCustomerIds.trim().toUpperCase().split(","));
		}

		if (shipvia != null && !shipvia.trim().equals("")) {
			hql += " and soi.shipVia like :SHIPVIA ";
			map.put("SHIPVIA", shipvia + "%");
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and so.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			hql += " and so.salesCodeId like :SALESCODEID ";
			map.put("SALESCODEID", salesCodeId.trim() + "%");
		}
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.status like :STATUS ";
			map.put("STATUS", status + "%");
		}else{
			// Same default as the finder: without a status, cancelled items are not counted.
			hql += " and soi.status !=  :STATUS ";
			map.put("STATUS", "CANCELLED");
		}
		if (productCode != null && !productCode.trim().equals("")) {
			hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber and ps.pk.partType = soi.partType)" +
					" like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		if (commodityCode != null && !commodityCode.trim().equals("")) {
			hql += " and soi.commodityCode like :commodityCode ";
			map.put("commodityCode", commodityCode + "%");
		}
		if (projectName != null && !projectName.trim().equals("")) {
			hql += " and so.projectName like :PROJECTNAME ";
			map.put("PROJECTNAME", projectName + "%");
		}
		if (relatedDoc != null && !relatedDoc.trim().equals("")) {
			hql += " and so.relatedDocument like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		
		boolean isPastDue = false;
		if( (moreParameters != null) && (moreParameters.containsKey("isPastDue")) ){
			isPastDue = (Boolean)moreParameters.get("isPastDue") ;
		}
		// isPastDue moves the end dates back one day, exactly as the finder does, so both agree on
		// what is past due.
		if(isPastDue){
			if(toDate != null)
				toDate = BB2Util.getDateAddDay(toDate, -1);
			if(to != null)
				to = BB2Util.getDateAddDay(to, -1);
		}
		
		if (fromDate != null) {
			// checkDateColumn rejects any column outside the four known paths with
			// IllegalArgumentException before it reaches the query text.
			hql += " and " + checkDateColumn(dateColumn) + " >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		// The upper bound uses the minimum time of toDate, unlike TOD below, which uses the
		// maximum time. The date columns hold days, so toDate's day is still included.
		if (toDate != null) {
			hql += " and " + checkDateColumn(dateColumn) + " <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMinTime(toDate));
		}
		if (from != null) {
			hql += " and " + checkDateColumn(dateType) + " >= :FROMD ";
			map.put("FROMD", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and " + checkDateColumn(dateType) + " <= :TOD ";
			map.put("TOD", BB2Util.getDateWithMaxTime(to));
		}
	
		if (currency != null && !currency.trim().equals("")) {
			hql += " and so.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and so.creditAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		if (BB2Util.isNotEmptyString(companyUnitId) &&
				!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and so.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		
		if (BB2Util.isNotEmptyString(state)) {
			hql += " and ab.state like :STATE ";
			map.put("STATE", state.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(incotermPort)) {
			hql += " and so.incotermPlacePort like :INCOTERMPORT ";
			map.put("INCOTERMPORT", incotermPort.trim() + "%");
		}
		if (moreParameters != null && moreParameters.size() > 0) {
			String incoterm = (String)moreParameters.get("incoterm");
			if (BB2Util.isNotEmptyString(incoterm)) {
				hql += " and so.incoterm like :INCOTERM ";
				map.put("INCOTERM", incoterm.trim() + "%");
			}
			String itemComments = (String)moreParameters.get("itemComments");
			if (BB2Util.isNotEmptyString(itemComments)) {
				hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
				map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
			}
		}
		if (BB2Util.isNotEmptyString(customerPo)) {
			hql += " and so.customerPo like :CUSTOMERPO ";
			map.put("CUSTOMERPO", customerPo.trim() + "%");
		}
		return getCount(hql, map);
	}
	
	/**
	 * get sales order items count without the hold filter.
	 * @param partNumberLike
	 * @param partType
	 * @param customerIdLike
	 * @param includeCustomerIds
	 * @param excludeCustomerIds
	 * @param salesMan
	 * @param status
	 * @param productCode
	 * @param projectName
	 * @param relatedDoc
	 * @param dateColumn
	 * @param fromDate
	 * @param toDate
	 * @param currency
	 * @param salesCodeId
	 * @param accountNumber
	 * @param companyUnitId
	 * @param state
	 * @return
	 */
	public int getSalesOrderItemsCountWithOutHoid(String partNumberLike,
			String partType, String customerIdLike, String includeCustomerIds,
			String excludeCustomerIds, String salesMan,
			String status, String productCode, String projectName,
			String relatedDoc, String dateColumn, Date fromDate,
			Date toDate, String currency, String salesCodeId, String accountNumber,
			String companyUnitId, String state)
			throws DBAccessException {
		// Page count for findSalesOrderItemsByDateWithOutHold: no hold or ship-via filter, no
		// default exclusion of cancelled items, and the item's own product code. Labels are mapped
		// here, and checkDateColumn then guards the date column.
		if ("SO DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "so.salesOrderDate";
		}
		if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.deliveryDate";
		}
		if ("ARRIVAL DATE".equalsIgnoreCase(dateColumn)) {
			dateColumn = "soi.arriveDate";
		}

		String hql = "select count(*) " +
				" from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem"
				+ " soi "
				+ " where so.salesOrderNumber = soi.pk.salesOrderNumber ";
		HashMap map = new HashMap();
		if (partNumberLike != null && !partNumberLike.trim().equals("")) {
			hql += " and soi.partNumber like :PN ";
			map.put("PN", partNumberLike + "%");
		}
		if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.partType = :PTYPE ";
			map.put("PTYPE", partType);
		}
		if (customerIdLike != null && !customerIdLike.trim().equals("")) {
			hql += " and so.customerId like :CUSTOMERID ";
			map.put("CUSTOMERID", customerIdLike + "%");
		}

		if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
			hql += " and so.customerId in (:INCLU) ";
			map.put("INCLU", includeCustomerIds.trim().toUpperCase().split(","));
		}
		if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
			hql += " and so.customerId not in (:EXCLU) ";
			map.put("EXCLU", excludeCustomerIds.trim().toUpperCase().split(","));
		}
		if (salesMan != null && !salesMan.trim().equals("")) {
			hql += " and so.salesman like :SALESMAN ";
			map.put("SALESMAN", salesMan + "%");
		}
		if (salesCodeId != null && !salesCodeId.trim().equals("")) {
			hql += " and so.salesCodeId like :SALESCODEID ";
			map.put("SALESCODEID", salesCodeId.trim() + "%");
		}
		if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
			hql += " and soi.status like :STATUS ";
			map.put("STATUS", status + "%");
		}
		if (productCode != null && !productCode.trim().equals("")) {
			hql += " and soi.productCode like :PRODUCTCODE ";
			map.put("PRODUCTCODE", productCode + "%");
		}
		if (projectName != null && !projectName.trim().equals("")) {
			hql += " and so.projectName like :PROJECTNAME ";
			map.put("PROJECTNAME", projectName + "%");
		}
		if (relatedDoc != null && !relatedDoc.trim().equals("")) {
			hql += " and so.relatedDocument like :RELATEDDOC ";
			map.put("RELATEDDOC", relatedDoc + "%");
		}
		// Date bounds as in its finder; between includes both ends.
		if (fromDate != null && toDate != null) {
			hql += " and " + checkDateColumn(dateColumn) + " between :FROMDATE and :TODATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}else if(fromDate != null && toDate == null){
			hql += " and " + checkDateColumn(dateColumn) + " >= :FROMDATE ";
			map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
		}else if(fromDate == null && toDate != null){
			hql += " and " + checkDateColumn(dateColumn) + " <= :TODATE ";
			map.put("TODATE", new java.sql.Date(toDate.getTime()));
		}
		if (currency != null && !currency.trim().equals("")) {
			hql += " and so.currency like :CURR ";
			map.put("CURR", currency.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and so.creditAccount = :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber);
		}
		if (BB2Util.isNotEmptyString(companyUnitId) &&
				!companyUnitId.trim().equalsIgnoreCase("0")) {
			hql += " and so.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId);
		}
		if (BB2Util.isNotEmptyString(state)) {
			hql += " and ab.state like :STATE ";
			map.put("STATE", state.trim() + "%");
		}
		return getCount(hql, map);
	}

	/**
	 * Get sales order items of the given part.
	 * 
	 * @param partPk
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findSaleOrderItemByPartPk(PartPK partPk, int firstIndex,
			int maxLength) throws DBAccessException {
		String pn = null;
		String pa = null;
		// A null key leaves both part filters off, so every non-cancelled item is returned.
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		// SO DATE is named as the date column, but no dates are given, so it adds no condition.
		return findSalesOrderItems(pn, pa, null, null, null, null, null,
				null, null, null, null, null, "SO DATE", 
				null, null, null, false, firstIndex, maxLength);
	}

	/**
	 * get sales order items which's sales order status is not closed and its sales
	 * order item's part is to be deleted, also its part from is INVENTORY.
	 * @return
	 * @throws DBAccessException
	 */
	public Collection<SalesOrderItemListResult> findNotClosedSoItemByToDeletedPartPks(int firstIndex, int maxLength) 
			throws DBAccessException{
		
		// The aliases match SalesOrderItemListResult property names for the transformer. An item
		// qualifies when its part is in TempPartsToDelete with deleted = 1, it comes from
		// inventory, and its order's status starts with neither CLOSED nor CANCELLED.
		String hql = "select soi.pk.salesOrderNumber as soNumber,  " +
			"soi.pk.salesOrderItemNumber as soItemNumber,  " +
			"temp_ps.pk as partPk,  " +
			"soi.partFrom as partFrom,  " +
			"soi.salesItemDescription as itemDescription,  " +
			"so.salesOrderDate as soDate,  " +
			"soi.deliveryDate as deliveryDate,  " +
			"soi.quantityOrdered as orderedQty,  " +
			"soi.quantityShipped as shippedQty,  " +
			"soi.pricePerUnit as pricePerUnit,  " +
			"soi.discount as discount ,  " +
			"so.customerId as customerId,  " +
			"so.customerPo as customerPo,  " +
			"soi.shipVia as shipVia ,  " +
			"soi.status as status,  " +
			"so.salesman as salesman,  " +
			"soi.unit as unit,  " +
			"soi.sipQty as sipQty,  " +
			"soi.original as originalDelivery,  " +
			"soi.delayDays as delayDays,  " + 
			"soi.extendPrice as extendPrice,  " +
			"soi.accountReceivableOpen as accountReceivableOpen,  " +
			"soi.accountReceivableShip as accountReceivableShip,  " +
			"so.currency as currency,  " +
			"soi.mpn as mpn,  " +
			"soi.mfg as mfg,  " +
			"soi.arriveDate as arriveDate ,  " +
			"soi.actual as lastShippedDate,  " +
			"soi.productCode as productCode,  " +
			"so.projectName as projectName,  " +
			"so.salesCodeId as salesCodeId, " +
			"so.creditAccount as accountNumber, " +
			"so.companyUnitId as companyUnitId " +
			"from SalesOrder so , " +
			"SalesOrderItem soi," +
			"TempPartsToDelete temp_ps  " +
			"where so.salesOrderNumber = soi.pk.salesOrderNumber  " +
			"and temp_ps.pk.partNumber = soi.partNumber  " +
			"and temp_ps.pk.partType = soi.partType  " +
			"and temp_ps.deleted = 1  " +
			"and soi.partFrom = :PARTFROM " + 
			" and so.status not like :CLOSED and so.status not like :CANCELLED";
		HashMap map = new HashMap();
		map.put("PARTFROM", "INVENTORY");
		map.put("CLOSED", "CLOSED%");
		map.put("CANCELLED", "CANCELLED%");
		return findByHqlTransformer(
				hql, map,SalesOrderItemListResult.class, firstIndex, maxLength);
	}
	
	/**
	 * get sales order items count which's sales order status is not closed and its sales
	 * order item's part is to be deleted, also its part from is INVENTORY.
	 * @return
	 * @throws DBAccessException
	 */
	public int getNotClosedSoItemByToDeletedPartPksCount() 
			throws DBAccessException{
		
		// Same joins and conditions as the finder above, counted.
		String hql = "select count(*)  " +
			"from SalesOrder so , " +
			"SalesOrderItem soi," +
			"TempPartsToDelete temp_ps  " +
			"where so.salesOrderNumber = soi.pk.salesOrderNumber  " +
			"and temp_ps.pk.partNumber = soi.partNumber  " +
			"and temp_ps.pk.partType = soi.partType  " +
			"and temp_ps.deleted = 1  " +
			"and soi.partFrom = :PARTFROM " + 
			" and so.status not like :CLOSED and so.status not like :CANCELLED";
		
		HashMap map = new HashMap();
		map.put("PARTFROM", "INVENTORY");
		map.put("CLOSED", "CLOSED%");
		map.put("CANCELLED", "CANCELLED%");
		
		return getCount(hql, map);
	}
	
	/**
	 * Get sales order items count of the given part.
	 * 
	 * @param partPk
	 * @return int
	 * @throws DBAccessException
	 */
	public int getSaleOrderItemByPartPkCount(PartPK partPk)
			throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		return getSalesOrderItemsCount(pn, pa, null, null, null, null, null,
				null, null, null, null, null, "SO DATE", 
				null, null, null);
	}

	/**
	 * Get all opened sale order items of the given part.
	 * 
	 * @param partPk
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws DBAccessException
	 */
	public List findOpenSaleOrderItemByPartPk(PartPK partPk,
			int firstIndex, int maxLength) throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		// OPEN is passed as the status and is a prefix match in the finder, so any status starting
		// with OPEN qualifies.
		return findSalesOrderItems(pn, pa, null, null, null, null, null,
				null, null, "OPEN", null, null, "SO DATE", null, null, null, false,
				firstIndex, maxLength);
	}

	/**
	 * Get all opened sale order items count of the given part.
	 * 
	 * @param partPk
	 * @return
	 * @throws DBAccessException
	 */
	public int getOpenSaleOrderItemByPartPkCount(PartPK partPk)
			throws DBAccessException {
		String pn = null;
		String pa = null;
		if (partPk != null) {
			pn = partPk.getPartNumber();
			pa = partPk.getPartType();
		}
		return getSalesOrderItemsCount(pn, pa, null, null, null, null, null,
				null, null, "OPEN", null, null, "SO DATE", null, null, null);
	}
	
	/**
	 * Verify if the same sales order number and sales order item number exist.
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSalesOrderItemExist(SalesOrderItemPK pk) throws DBAccessException {
		// The item exists when the count for that exact order and item number is above zero.
		String hql = "select count(*) from SalesOrderItem soi "
				+ " where soi.pk.salesOrderNumber = :SO "
				+ " and soi.pk.salesOrderItemNumber = :SOI";

		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SOI", pk.getSalesOrderItemNumber());
		return isExist(hql, map);
	}
	
	/**
	 * Verify if the same sales order and sales order item exist both are OPEN
	 * 
	 * @param pk
	 * @return
	 * @throws DBAccessException
	 */
	public boolean isSalesOrderAndSoItemOpen(SalesOrderItemPK pk) throws DBAccessException {
		// True only when the order and the item both have status exactly OPEN; an open item on an
		// order in any other status gives false.
		String hql = "select count(*) " +
				"from SalesOrderItem soi, SalesOrder so " 
				+ " where soi.pk.salesOrderNumber = :SO "
				+ " and soi.pk.salesOrderItemNumber = :SOI " +
				"and so.salesOrderNumber=soi.pk.salesOrderNumber and so.status=soi.status "
				+ " and so.status = :STATUS";

		HashMap map = new HashMap();
		map.put("SO", pk.getSalesOrderNumber());
		map.put("SOI", pk.getSalesOrderItemNumber());
		map.put("STATUS", "OPEN");
		return isExist(hql, map);
	}

	/**
	 * Whitelist for property paths pasted into HQL. It returns the column unchanged when it is one
	 * of the four known date paths and throws IllegalArgumentException for anything else, null
	 * included.
	 */
	private static String checkDateColumn(String column) {
		if ("so.salesOrderDate".equals(column) || "soi.deliveryDate".equals(column)
				|| "soi.arriveDate".equals(column) || "soi.original".equals(column)) {
			return column;
		}
		throw new IllegalArgumentException("Unsupported date column: " + column);
	}


	/*
	 * <pre>
	 * SalesOrderDao
	 * @description SalesOrder dao class.
	 *
	 */

  /**
   * <pre>
   * findTotalByDateResults(根据条件获取总金额)
   * @description 按SO的币别分组汇总金额、毛利及毛利率
   *
   * @param partNumberLike 料件编号
   * @param partType 子料库
   * @param dateColumn 日期栏位
   * @param fromDate 开始日期
   * @param toDate 结束日期
   * @param customerIdLike 客户编号(模糊查询)
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param salesMan 业务员
   * @param salesCodeId 业务员代号
   * @param currency 币别
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param isHold 只查HOLD单
   * @param state 訂單的州或省
   * @param incotermPort 天地人單的出貨港
   * @param moreParameters 其他查询条件(incoterm, itemComments, shipVia)
   * @return 每个币别一笔TotalByDateResult
   * @throws DBAccessException
   * </pre>
   */
  public List findTotalByDateResults(String partNumberLike, String partType,
                                     String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                     String salesMan,
                                     String status, String productCode, String commodityCode, String projectName,
                                     String dateColumn, Date fromDate, Date toDate, String currency, String salesCodeId,
                                     String accountNumber, String companyUnitId,
                                     boolean isHold,
                                     String state, String incotermPort,
                                     Map moreParameters) throws DBAccessException {
    // 将日期栏位名称转换为对应的HQL属性.
    if ("SO DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "so.salesOrderDate";
    }
    if ("SHIP DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "soi.deliveryDate";
    }
    if( "ARRIVAL DATE".equalsIgnoreCase(dateColumn) ) {
      dateColumn = "soi.arriveDate";
    }
    if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateColumn)) {
      dateColumn = "soi.original";
    }
    // Sums per currency the net, shipped, open, tax and grand totals, the margin, cost and
    // standard cost (each as unit cost times ordered quantity), and the standard-cost margin. One
    // row comes back for each currency that survives the filters below.
    String hql = "select sum(soi.extendPrice) as subTotal, "
        + " sum(soi.accountReceivableShip) as totalShip, "
        + " sum(soi.accountReceivableOpen) as totalOpen, "
        + " sum(soi.accountReceivableTax) as totalTax, "
        + " sum(soi.arTotal) as grandTotal, "
        + " so.currency as currency , "
        + "sum(soi.margin) as totalMargin,"
        + "sum(soi.cost*soi.quantityOrdered) as cost, "
        + "sum(soi.stdCost*soi.quantityOrdered) as stdCost, "
        + " sum(soi.marginByStdCost) as totalMarginStdCost " +
        " from SalesOrder so left join so.customerAddressInfo ab , SalesOrderItem soi " +
        " where so.salesOrderNumber = soi.pk.salesOrderNumber ";

    HashMap map = new HashMap();
    // 料件编号.
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }
    // 子库.
    if (partType != null && !partType.trim().equals("")
        && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }
    // 只查HOLD单
    if (isHold) {
      hql += " and so.hold =:HOLD";
      map.put("HOLD", isHold);
    }
    // 客户.
    if (customerIdLike != null && !customerIdLike.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerIdLike + "%");
    }
    if (includeCustomerIds != null && !includeCustomerIds.trim().equals("")) {
      // Unlike the item finder, these comma lists go through buildInParameters, which trims each
      // id and binds it as its own parameter; ids are not upper-cased here.
      hql += " and so.customerId in " + buildInParameters(includeCustomerIds, "INCLUDECUSTOMERID", map) + " ";
    }
    if (excludeCustomerIds != null && !excludeCustomerIds.trim().equals("")) {
      hql += " and so.customerId not in " + buildInParameters(excludeCustomerIds, "EXCLUDECUSTOMERID", map) + " ";
    }

    // 业务员.
    if (salesMan != null && !salesMan.trim().equals("")) {
      hql += " and so.salesman like :SALESMAN ";
      map.put("SALESMAN", salesMan + "%");
    }

    if (salesCodeId != null && !salesCodeId.trim().equals("")) {
      hql += " and so.salesCodeId like :SALESCODEID ";
      map.put("SALESCODEID", salesCodeId.trim() + "%");
    }
    
    // 状态,ALL的话, 要排除Cancelled的SOItem.
    if (status != null && !status.trim().equals("") && !status.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.status like :STATUS ";
      map.put("STATUS", status + "%");
    } else {
      hql += " and soi.status !=  :STATUS ";
      map.put("STATUS", "CANCELLED");
    }

    // 产品代码.
    if (productCode != null && !productCode.trim().equals("")) {
      hql += " and (select distinct ps.productCode from Part as ps where ps.pk.partNumber = soi.partNumber "
          + "and ps.pk.partType = soi.partType) like :PRODUCTCODE ";
      map.put("PRODUCTCODE", productCode + "%");
    }

    // 商品代码.
    if (commodityCode != null && !commodityCode.trim().equals("")) {
      hql += " and soi.commodityCode like :COMMODITYCODE ";
      map.put("COMMODITYCODE", commodityCode + "%");
    }

    // Project.
    if (projectName != null && !projectName.trim().equals("")) {
      hql += " and so.projectName like :PROJECTNAME ";
      map.put("PROJECTNAME", projectName + "%");
    }

    // 日期: 有可能只选择Date To的情况.
    if (fromDate != null && toDate != null) {
      java.sql.Date fDate = new java.sql.Date(fromDate.getTime());
      java.sql.Date tDate = new java.sql.Date(toDate.getTime());

      // checkDateColumn guards the pasted path, so an unmapped label throws
      // IllegalArgumentException as soon as a date is given.
      hql += " and " + checkDateColumn(dateColumn) + " between :FROMDATE and :TODATE ";
      map.put("FROMDATE", fDate);
      map.put("TODATE", tDate);
    } else if (fromDate != null && toDate == null) {
      java.sql.Date fDate = new java.sql.Date(fromDate.getTime());
      hql += " and " + checkDateColumn(dateColumn) + " >= :FROMDATE ";
      map.put("FROMDATE", fDate);
    } else if (fromDate == null && toDate != null) {
      java.sql.Date tDate = new java.sql.Date(toDate.getTime());
      hql += " and " + checkDateColumn(dateColumn) + " <= :TODATE ";
      map.put("TODATE", tDate);
    }

    // 币别.
    if (currency != null && !currency.trim().equals("")) {
      hql += " and so.currency like :CURR ";
      map.put("CURR", currency.trim() + "%");
    }
    if (BB2Util.isNotEmptyString(accountNumber)) {
      hql += " and so.creditAccount = :ACCOUNTNUMBER";
      map.put("ACCOUNTNUMBER", accountNumber);
    }

    if (BB2Util.isNotEmptyString(companyUnitId) &&
        !companyUnitId.trim().equalsIgnoreCase("0")) {
      hql += " and so.companyUnitId = :COMPANYUNITID";
      map.put("COMPANYUNITID", companyUnitId);
    }

    //要添加所在省份的查询条件
    if( BB2Util.isNotEmptyString(state) ) {
      hql += " and ab.state like :STATE ";
      map.put("STATE", state.trim() + "%");
    }

    /*
    *天地人要以出货港来查询
    */
    if( BB2Util.isNotEmptyString(incotermPort) ) {
      hql += " and so.incotermPlacePort like :INCOTERMPORT ";
      map.put("INCOTERMPORT", incotermPort.trim() + "%");
    }

    //判断moreParameters里的其他条件
    if( moreParameters != null && moreParameters.size() > 0 ) {
      String incoterm = (String)moreParameters.get("incoterm");
      if( BB2Util.isNotEmptyString(incoterm) ) {
        hql += " and so.incoterm like :INCOTERM ";
        map.put("INCOTERM", incoterm.trim() + "%");
      }

      String itemComments = (String)moreParameters.get("itemComments");
      if( BB2Util.isNotEmptyString(itemComments) ) {
        hql += " and soi.salesOrderItemComments like :ITEMCOMMENTS ";
        map.put("ITEMCOMMENTS", "%" + itemComments.trim() + "%");
      }

      String shipVia = (String)moreParameters.get("shipVia");
      if( BB2Util.isNotEmptyString(shipVia) ) {
        hql += " and soi.shipVia like :SHIPVIA ";
        // Ship via matches anywhere in the text here, while the item finder treats it as a prefix.
        map.put("SHIPVIA", "%" + shipVia.trim() + "%");
      }
    }

    // 根据SO中的Currency作为分组依据.
    hql += " group by so.currency ";

    // A null from query is passed on; otherwise there is one TotalByDateResult per currency.
    List list = query(hql, map);
    if (list == null) {
      return null;
    }

    Iterator it = list.iterator();
    List result = new ArrayList();
    while (it.hasNext()) {
      Object[] items = (Object[]) it.next();
      BigDecimal subTotal = (BigDecimal) items[0];
      BigDecimal totalShip = (BigDecimal) items[1];
      BigDecimal totalOpen = (BigDecimal) items[2];
      BigDecimal totalTax = (BigDecimal) items[3];
      BigDecimal grantTotal = (BigDecimal) items[4];
      String curr = (String) items[5];
      BigDecimal TMargin = (BigDecimal)items[6];
      BigDecimal cost = (BigDecimal)items[7];
      BigDecimal  stdCost = (BigDecimal)items[8];
      BigDecimal TPMargin = (BigDecimal)items[9];

      // The base for the percentage is margin plus cost, which is the net sales value: margin 200
      // with cost 800 gives 200 / 1000 = 0.2000, shown as 20.00. A zero base leaves the percentage
      // at zero.
      BigDecimal totalExtendPrice = TMargin.add(cost);
      BigDecimal totalMarginPercent = BigDecimal.ZERO;
      if( BigDecimal.ZERO.compareTo(totalExtendPrice) != 0 ) {
        // 总毛利率=总毛利额/总金额*100%
        totalMarginPercent = TMargin.divide(totalExtendPrice,4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
      }

      // The standard-cost percentage works the same way, with standard cost plus its margin as the
      // base.
      BigDecimal totalStdPrice = TPMargin.add(stdCost);
      BigDecimal  totalMarginPercentByStdCost = BigDecimal.ZERO;
      if( BigDecimal.ZERO.compareTo(totalStdPrice) != 0 ) {
        totalMarginPercentByStdCost = TPMargin.divide(totalStdPrice,4,BigDecimal.ROUND_HALF_UP).movePointRight(2);
      }

      // Display strings such as "200.00 / 20.00 % " are built from the BigDecimal text forms.
      String MarginAndMarginPercent = TMargin + " / "+totalMarginPercent+" % ";
      String  MarginAndMCostPercent = TPMargin+" / "+totalMarginPercentByStdCost+" % ";
      TotalByDateResult itemResult = new TotalByDateResult();

      itemResult.setCurrency(curr);
      itemResult.setGrandTotal(grantTotal);
      itemResult.setSubTotal(subTotal);
      itemResult.setTotalOpen(totalOpen);
      itemResult.setTotalRecOrShip(totalShip);
      itemResult.setTotalTax(totalTax);
      itemResult.setTotalMargin(TMargin);
      itemResult.setTotalMarginPercent(totalMarginPercent);
      itemResult.setTotalCostMargin(TPMargin);
      itemResult.setTotalStdCostMarginPercent(totalMarginPercentByStdCost);
      itemResult.setMarginAndMarginPercent(MarginAndMarginPercent);
      itemResult.setMarginAndMCostPercent(MarginAndMCostPercent);

      result.add(itemResult);
    }
    return result;
  }

  /**
   * <pre>
   * findSalesOrderItemsByDate(根据条件获取SO Item,且可以根据日期栏位过滤数据)
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */
  public List findSalesOrderItemsByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold,
                                        String state,
                                        String incotermPort,
                                        Map moreParameters,
                                        int firstIndex, int maxLength) throws
      DBAccessException {
    // Both the inventory lookup and the invoice lookup are on, so each returned row costs up to
    // two extra queries.
    return findSalesOrderItems(partNumberLike, partType, null, null,
        customerIdLike, includeCustomerIds,excludeCustomerIds, null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId, true, null,
        accountNumber,true, companyUnitId,isHold,state,incotermPort,moreParameters,null,null,null,null,firstIndex, maxLength);
  }
  /**
   * <pre>
   * findSalesOrderItemsByDate(根据条件获取SO Item,且可以根据日期栏位过滤数据)
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */
  public List findSalesOrderItemsByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold,
                                        String state,
                                        String incotermPort,
                                        int firstIndex,
                                        int maxLength) throws
      DBAccessException {
    // Same as the overload above without moreParameters, so no incoterm, item-comment, ship-via or
    // past-due option applies.
    return findSalesOrderItems(partNumberLike, partType, null, null,
        customerIdLike,includeCustomerIds,excludeCustomerIds, null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId, true, null,
        accountNumber,true, companyUnitId,isHold,state,incotermPort,null,null,null,null,null,firstIndex, maxLength);
  }


  /**
   * <pre>
   * 查询数量.
   *
   * @param includeCustomerIds (以逗号分隔)(客户，允许输入多个客户编号)
   * @param excludeCustomerIds (以逗号分隔)(客户，排除的多个客户编号)
   * @param productCode 产品代码
   * @param commodityCode 商品代码
   * @param projectName 项目
   * @param accountNumber 付款条件
   * @param companyUnitId 公司
   * @param state  所在省份
   * @param incotermPort 出货港
   * @throws DBAccessException
   * </pre>
   */

  public int getSalesOrderItemsCountByDate(String partNumberLike, String partType,
                                        String customerIdLike, String includeCustomerIds, String excludeCustomerIds,
                                        String salesMan,
                                        String status, String productCode, String commodityCode, String projectName,
                                        String relatedDoc, String dateColumn, Date fromDate, Date toDate,
                                        String currency, String salesCodeId,String accountNumber,
                                        String companyUnitId,
                                        boolean isHold ,
                                        String state,
                                        String incotermPort,
                                           Map moreParameters) throws
      DBAccessException {
    // Count counterpart of findSalesOrderItemsByDate; the second date range and customer PO stay
    // off.
    return getSalesOrderItemsCount(partNumberLike,partType,null, null,customerIdLike, includeCustomerIds, excludeCustomerIds,null,
        salesMan, status, productCode, commodityCode, projectName, relatedDoc,
        dateColumn, fromDate, toDate, currency, salesCodeId,accountNumber,
        companyUnitId,isHold,state,incotermPort,moreParameters,null,null,null,null);
  }


  public List findAllPastDueSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws
      DBAccessException {
    // Open items whose ship date is on or before the start of today. toDate is now, and the finder
    // uses the first moment of that day, so items due today are included when ship dates hold days
    // only. Inventory figures are loaded.
    return findSalesOrderItems(null,null, null,null,
      addressId, null,null,
      null, null, "OPEN", null, null, "SHIP DATE",null,
      new Date(System.currentTimeMillis()), null, true, firstIndex , maxLength);
  }

  public int getAllPastDueSoItemsCountByAddressId(String addressId) throws
      DBAccessException {
    // Count with the same arguments as the finder above, for its page total.
    return getSalesOrderItemsCount(null,null, null,null,
        addressId,null,null,
        null, null, "OPEN", null, null,
        "SHIP DATE", null, new Date(System.currentTimeMillis()), null);
  }

  public List findAllOpenSoItemsByAddressId(String addressId, int firstIndex, int maxLength) throws
      DBAccessException {
    // No date bound: every open item for the customer-id prefix, with inventory figures.
    return findSalesOrderItems(null,null, null,null,
        addressId,null,null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex , maxLength);
  }

  public int getAllOpenSoItemsCountByAddressId(String addressId) throws
      DBAccessException {
    return getSalesOrderItemsCount(null,null, null,null,
        addressId, null, null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllSoItems(String salesOrder, String addressId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    // Order number, customer id and part number are all prefixes. No status is given, so cancelled
    // items are left out.
    return findSalesOrderItems(pn, null, salesOrder, null,
        addressId, null, null,
        null, null,null, null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllSoItemsCount(String salesOrder, String addressId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrder, null,
        addressId, null, null,
        null, null, null, null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllSoItemsByMultiID(String salesOrder, String id, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    // The id argument goes to includeCustomerIds, so it may be a comma list of exact customer ids.
    return findSalesOrderItems(pn, null, salesOrder, null,
        null, id,
        null,null, null,null, null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllSoItemsCountByMultiID(String salesOrder, String id, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrder, null,
        null, id, null,
        null, null,null, null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItems(String salesOrderNumber, String addessId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, salesOrderNumber, null,
        addessId, null,null,
        null, null,"OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllOpenSoItemsCount(String salesOrciNumber, String addressId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, salesOrciNumber, null,
        addressId,null,null,
        null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItemsByMultiID(String soNumber, String addessId, String pn, int firstIndex,
                             int maxLength) throws DBAccessException {
    return findSalesOrderItems(pn, null, soNumber, null,
        null,
        addessId, null, null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllOpenSoItemsCountByMultiID(String soNumber, String addessId, String pn) throws
      DBAccessException {
    return getSalesOrderItemsCount(pn, null, soNumber, null,
        null, addessId, null, null, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }

  public List findAllOpenSoItemsByAddressIdandShipVia(String addressId, String shipVia, int firstIndex,
                                                  int maxLength) throws
      DBAccessException {

    // Ship via is a prefix filter here, combined with status OPEN and a customer-id prefix.
    return findSalesOrderItems(null,null, null,null,
        addressId,null,null,
        shipVia, null, "OPEN", null, null, "SHIP DATE", null,
        null, null, true, firstIndex, maxLength);
  }

  public int getAllOpenSoItemsCountByAddressIdandShipVia(String addressId, String shipVia) throws
      DBAccessException {
    return getSalesOrderItemsCount(null, null, null, null,
        addressId, null,null,
        shipVia, null, "OPEN", null, null, "SHIP DATE",null,
        null, null);
  }


  public List findAllSoItemsByAddressId(String addessId, int firstIndex, int maxLength) throws
      DBAccessException {
    // Unlike the other address finders, this one skips the inventory figures.
    return findSalesOrderItems(null, null, null, null,
        addessId,
        null,null, null, null, null, null, null,
        "SHIP DATE",null,
        null, null, false, firstIndex , maxLength);
  }

  public int getAllSoItemsCountByAddressId(String addessId) throws
      DBAccessException {
    return getSalesOrderItemsCount(null, null,
        null, null,
        addessId,
        null,null,
        null, null, null, null, null,
        "SHIP DATE",null,
        null, null);
  }

  /**
   * <pre>
   * findAllOpenSoItems(获取所有的Open SO item)
   *
   * @param ordered 是否按出货日期升序排列
   * @param firstIndex
   * @param maxLength
   * @throws DBAccessException
   * </pre>
   */
  public List findAllOpenSoItems(boolean ordered,
                                   int firstIndex,
                                   int maxLength)throws DBAccessException {
    // Both branches pass the same filters, status OPEN with inventory lookups and no date bounds;
    // they differ only in the orderByString argument.
    if( ordered ) {
      return findSalesOrderItems( null,
          null,  null,
          null,  null,
          null,  null,
          null,  null,
          "OPEN",  null,
        null,  null,
        null,  "SHIP DATE",
          null,  null,
          null,  null,
          true,  " soi.deliveryDate asc ",  null,  false,
          null,  false,  null,
          null,  null,  null,
          null,  null,  null,
          firstIndex,  maxLength );
    }
    else {
      return findSalesOrderItems( null,
          null,  null,
          null,  null,
          null,  null,
          null,  null,
          "OPEN",  null,
        null,  null,
        null,  "SHIP DATE",
          null,  null,
          null,  null,
          true,  null,  null,  false,
          null,  false,  null,
          null,  null,  null,
          null,  null,  null,
          firstIndex,  maxLength );
    }
  }

  /**
   * <pre>
   * getAllOpenSoItemsCount() (獲取所有的Open SO item的數量)
   *
   * @throws DBAccessException
   * </pre>
   */
  public int getAllOpenSoItemsCount() throws DBAccessException {
    // Page count for findAllOpenSoItems: status OPEN, no other filter.
    return getSalesOrderItemsCount( null, null, null,
        null, null, null,
        null, null, null, "OPEN", null,
        null,
        "SHIP DATE", null, null,
        null );
}

  /**
   * 将以逗号分隔的编号转换为带命名参数的in子句, 并把参数值放入map.
   */
  private static String buildInParameters(String ids, String prefix, Map map) {
    // Turns "a, b,,c" with prefix P into "(:P0, :P1, :P2)" and puts P0=a, P1=b, P2=c into map.
    // Blank entries are skipped, and numbering counts only kept ids. When nothing is left, it
    // returns "(:P0)" bound to "", so the clause is never empty.
    StringBuffer sb = new StringBuffer("(");
    String[] parts = ids.split(",");
    int n = 0;
    for (int i = 0; i < parts.length; i++) {
      String id = parts[i].trim();
      if (id.length() == 0) {
        continue;
      }
      String name = prefix + n;
      if (n > 0) {
        sb.append(", ");
      }
      sb.append(":").append(name);
      map.put(name, id);
      n++;
    }
    if (n == 0) {
      String name = prefix + n;
      sb.append(":").append(name);
      map.put(name, "");
    }
    sb.append(")");
    return sb.toString();
  }


	/*
	 * Data base access object for sales order.
	 */
    
    /**
     * Finds open sales order items that have stock on hand in the inventory or tool room
     * and are not yet fully shipped.
     */
    public List findAllSOItemsCanShip(String partFrom, Date fromDate, Date toDate, Boolean hold,
            int firstIndex, int maxLength) throws DBAccessException {
        // Any source other than INVENTORY, in any case, counts as the tool room, both for the
        // inventory entity and for the partFrom literal.
        String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "PartInventory" :"ToolInventory";
        String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
        // The range is widened to whole days: it starts at the first moment of fromDate and ends
        // at the last moment of toDate.
        fromDate = (fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate));
        toDate = (toDate == null ? null : BB2Util.getDateWithMaxTime(toDate));
        // An item can ship when its part has stock on hand, some quantity is neither shipped nor
        // in process, order and item share a status starting with OPEN, and the order is not held.
        // The inventory columns sit at positions 24 and 26 to 30, so this layout differs from the
        // other item finders.
        String hql = "select soi.pk.salesOrderNumber, " +
                " soi.pk.salesOrderItemNumber, " +
                " soi.partNumber, " +
                " soi.partType, " +
                " soi.partFrom, " +
                " soi.salesItemDescription, " +
                " so.salesOrderDate, " +
                " soi.deliveryDate, " +
                " soi.quantityOrdered, " +
                " soi.quantityShipped, " +
                " soi.pricePerUnit, " +
                " soi.discount, " +
                " so.customerId, " +
                " so.customerPo, " +
                " soi.shipVia, " +
                " soi.status, " +
                " so.salesman, " +
                " soi.unit, " +
                " soi.sipQty, " +
                " soi.original, " +
                " soi.delayDays, " +
                " soi.extendPrice, " +
                " soi.accountReceivableOpen, " +
                " soi.accountReceivableShip, " +
                " pt.shipInProcessQty , " +
                " so.currency, " +
                " pt.onhand, " +
                " pt.onDemandQty, " +
                " pt.onOrderQty, " +
                " pt.workInProcessQty, " +
                " pt.shipInTransactionQty, " +
                " soi.bill, soi.actual " +
                " from SalesOrder so , SalesOrderItem soi, " + pt + " pt " +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber " + 
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType " +
                " and soi.partFrom = '" + pf + "' " +
                " and pt.onhand > '0' and soi.quantityOrdered>soi.quantityShipped+soi.sipQty and so.status=soi.status and soi.status like 'OPEN%'"
                + " and so.hold = false";
        
        HashMap map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and soi.deliveryDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and soi.deliveryDate >= :FROM_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and soi.deliveryDate <= :TO_DATE ";
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        
        if (hold != null) {
            hql += " and so.hold = :HOLD";
            map.put("HOLD", hold);
        }
        // Earliest ship date first, then newest order, then item number.
        hql += " order by soi.deliveryDate asc,soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc";
        
        List poList = query(hql, map, firstIndex, maxLength);
        if (poList == null) {
            return null;
        }
        
        List result = new ArrayList();
        Iterator iter = poList.iterator();
        while (iter.hasNext()) {
            Object[] item = (Object[])iter.next();
            
            String soNumber = (String)item[0];
            String soItemNumber = (String)item[1];
            String pn = (String)item[2];
            String pa = (String)item[3];
            String itemPartFrom = (String)item[4];
            String soItemDesc = (String)item[5];
            Date soDate = (Date)item[6];
            Date soiDeliveryDate = (Date)item[7];
            BigDecimal orderQty = (BigDecimal)item[8];
            BigDecimal shippedQty = (BigDecimal)item[9];
            BigDecimal pricePerUnit = (BigDecimal)item[10];
            BigDecimal discount = (BigDecimal)item[11];
            String custId = (String)item[12];
            String custPo = (String)item[13];
            String shipVia = (String)item[14];
            String soiStatus = (String)item[15];
            String salesman = (String)item[16];
            String unit = (String)item[17];
            BigDecimal soSipQty = (BigDecimal)item[18];
            Date originalDate = (Date)item[19];
            int delayDays = (Integer)item[20];
            BigDecimal arNet = (BigDecimal)item[21];
            BigDecimal arOpen = (BigDecimal)item[22];
            BigDecimal arShip = (BigDecimal)item[23];
            
            // Index 24 is the inventory's ship-in-process quantity, stored as sipQty, while index
            // 18 is the item's own and goes to soSipQty.
            BigDecimal sip = (BigDecimal)item[24];
            String curr = (String) item[25];
            BigDecimal onhandQty = (BigDecimal)item[26];
            BigDecimal onDemanQty = (BigDecimal)item[27];
            BigDecimal onOrderQty = (BigDecimal)item[28];
            BigDecimal wipQty = (BigDecimal)item[29];
            BigDecimal sitQty = (BigDecimal)item[30];
            String bill = (String)item[31];
            Date lastShipDate = (Date)item[32];
            SalesOrderItemListResult resultItem = new SalesOrderItemListResult();
            resultItem.setSoNumber(soNumber);
            resultItem.setSoItemNumber(soItemNumber);
            resultItem.setPartPk(new PartPK(pn, pa));
            resultItem.setPartFrom(itemPartFrom);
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
            
            resultItem.setSipQty(sip);
            resultItem.setOnHandQty(onhandQty);
            resultItem.setOnDemandQty(onDemanQty);
            resultItem.setOnOrderQty(onOrderQty);
            resultItem.setWipQty(wipQty);
            resultItem.setSitQty(sitQty);
            resultItem.setCurrency(curr);
            resultItem.setLastShippedDate(lastShipDate);
            // "P/A" parts count as assembly when they have a bill, otherwise as part
            String POA = "";
            if(pa!=null && pa.trim().equalsIgnoreCase("P/A")){
                if(bill!=null && !"".equals(bill)){
                    POA="A";
                }else{
                    POA="P";
                }
            }
            resultItem.setPartOrAssy(POA);
            resultItem.setShortAgeQty(resultItem.getOrderedQty().subtract(resultItem.getSoSipQty().add(resultItem.getShippedQty())));
            result.add(resultItem);
        }
        return result;
    }

    public int getAllSOItemsCanShipCount(String partFrom, Date fromDate, Date toDate, Boolean hold)
            throws DBAccessException {
        // Same conditions as findAllSOItemsCanShip, counted; the two need to stay in step.
        String pt = "INVENTORY".equalsIgnoreCase(partFrom) ? "PartInventory" :"ToolInventory";
        String pf = "INVENTORY".equalsIgnoreCase(partFrom) ? "INVENTORY" : "TOOL ROOM";
        fromDate = (fromDate == null ? null : BB2Util.getDateWithMinTime(fromDate));
        toDate = (toDate == null ? null : BB2Util.getDateWithMaxTime(toDate));
        String hql = "select count(*) from SalesOrder so , SalesOrderItem soi, " + pt + " pt " +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber " + 
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType " +
                " and soi.partFrom = '" + pf + "' " +
                " and pt.onhand > '0' and soi.quantityOrdered>soi.quantityShipped+soi.sipQty and so.status=soi.status and soi.status like 'OPEN%'"
                + " and so.hold = false";
        
        HashMap map = new HashMap();
        if (fromDate != null && toDate != null) {
            hql += " and soi.deliveryDate between :FROM_DATE and :TO_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        } else if (fromDate != null && toDate == null) {
            hql += " and soi.deliveryDate >= :FROM_DATE ";
            map.put("FROM_DATE", new Timestamp(fromDate.getTime()));
        } else if (fromDate == null && toDate != null) {
            hql += " and soi.deliveryDate <= :TO_DATE ";
            map.put("TO_DATE", new Timestamp(toDate.getTime()));
        }
        
        if (hold != null) {
            hql += " and so.hold = :HOLD ";
            map.put("HOLD", hold);
        }
        
        return getCount(hql, map);
    }
    /**
     * Gets open sales orders total money value for given customer ID.
     * @param customerId customer ID.
     * @throws bb.common.DBAccessException
     * @return total money value.
     */
    public Money getAllOpenSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
        // Sums the open remainder of each open item for customer ids starting with the argument:
        // (ordered - shipped) x price x (1 - discount/100) / exchange. For example, 6 left at 50
        // with 10% off and exchange 2 adds 135. The Company row supplies the currency label, and
        // grouping by status yields one row because only OPEN is selected.
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and so.customerId like :ID  group by soi.status";
        HashMap map = new HashMap();
        map.put("ID", customerId + "%");
        map.put("STATUS", "OPEN");
        return getTotalMoneyWithCurrency(hql, map);
    }

    /**
     * Gets due sales orders total money value for given customer ID.
     * @param customerId customer ID.
     * @throws bb.common.DBAccessException
     * @return total money value.
     */
    public Money getAllDueSalesOrdersTotalMoneyValue(String customerId) throws DBAccessException {
        // Same sum, limited to items whose delivery date is before today.
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and soi.deliveryDate<:DATE and so.customerId like :ID " +
                "group by soi.status";
        HashMap map = new HashMap();
        map.put("ID", customerId + "%");
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
	map.put("STATUS", "OPEN");
        return getTotalMoneyWithCurrency(hql, map);
    }

  /**
   * get all open sales orders total
   *
   * @throws bb.common.DBAccessException
   * @return total money value.
   */
  public Money getAllOpenSalesOrdersTotalMoneyValue() throws DBAccessException {
    // Same sum over all customers.
    String hql =
        "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
        "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
        "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS group by soi.status";
    HashMap map = new HashMap();
    map.put("STATUS", "OPEN");
    return getTotalMoneyWithCurrency(hql, map);
  }

  /**
   * Finds all due SO items.
   *
   * @param firstIndex first index of returned items.
   * @param maxLength max length of returned items.
   * @throws bb.common.DBAccessException
   * @return item containing SalesOrderItemListResult.
   */
  public List findAllDueSoItems(int firstIndex, int maxLength) throws DBAccessException {
    // Open items due on or before today, for all customers, with inventory figures.
    return findSalesOrderItems(null, null, null, null, null, null, null, null, null, "OPEN", null, null,
                               "SHIP DATE", null, new Date(System.currentTimeMillis()), null, true, firstIndex, maxLength);
  }

  /**
   * Gets all due SO items count.
   *
   * @throws bb.common.DBAccessException
   * @return item count.
   */
  public int getAllDueSoItemsCount() throws DBAccessException {
    return getSalesOrderItemsCount(null, null, null, null, null, null, null, null, null, "OPEN", null, null,
                               "SHIP DATE", null, new Date(System.currentTimeMillis()), null);
  }

  /**
   * Finds open inventory sales order items whose open quantity exceeds the quantity on hand.
   */
  public List findSpecialSalesOrderItems(String partNumberLike, String partType, String salesOrderNumber, String customerID,
                                       boolean isDue, String shipvia, int firstIndex, int maxLength) throws DBAccessException {
    // Selects open inventory items whose remaining quantity (ordered - shipped) exceeds the stock
    // on hand, read from the same PartInventory join.
    String hql =
        "select soi.pk.salesOrderNumber, " +
        " soi.pk.salesOrderItemNumber, " +
        " soi.partNumber, " +
        " soi.partType, " +
        " soi.partFrom, " +
        " soi.salesItemDescription, " +
        " so.salesOrderDate, " +
        " soi.deliveryDate, " +
        " soi.quantityOrdered, " +
        " soi.quantityShipped, " +
        " soi.pricePerUnit, " +
        " soi.discount, " +
        " so.customerId, " +
        " so.customerPo, " +
        " soi.shipVia, " +
        " soi.status, " +
        " so.salesman, " +
        " soi.unit, " +
        " soi.sipQty, " +
        " soi.original, " +
        " pt.onhand, " + 
        " pt.onDemandQty, " +
        " pt.onOrderQty, " +
        " pt.workInProcessQty, " +
        " soi.bill, soi.actual " +
        " from SalesOrder so , SalesOrderItem soi, PartInventory as pt  " +
        "where so.salesOrderNumber = soi.pk.salesOrderNumber" +
        " and soi.status='OPEN' and soi.partFrom='INVENTORY'" +
        " and soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType" +
        " and pt.onhand<(soi.quantityOrdered-soi.quantityShipped) ";

    HashMap map = new HashMap();
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }

    if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }

    if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
      hql += " and soi.pk.salesOrderNumber like :SO ";
      map.put("SO", salesOrderNumber + "%");
    }

    if (customerID != null && !customerID.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerID + "%");
    }

    if (isDue) {
      hql += " and soi.deliveryDate < :DELIVERYDATE ";
      map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      // The ship-via filter reads the order's shipVia, while the sort below uses the item's.
      hql += " and so.shipVia like :SHIPVIA ";
      map.put("SHIPVIA", shipvia + "%");
    }

    // With a ship-via filter, rows are sorted by ship via and ship date; otherwise by order and
    // item number.
    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " order by soi.shipVia, soi.deliveryDate asc ";
    } else {
      hql += " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc ";
    }

    List poList = query(hql, map, firstIndex, maxLength);
    if (poList == null) {
      return null;
    }

    List result = new ArrayList();
    Iterator iter = poList.iterator();
    while (iter.hasNext()) {
      Object[] item = (Object[])iter.next();

      String soNumber = (String)item[0];
      String soItemNumber = (String)item[1];
      String pn = (String)item[2];
      String pa = (String)item[3];
      String partFrom = (String)item[4];
      String soItemDesc = (String)item[5];
      Date soDate = (Date)item[6];
      Date soiDeliveryDate = (Date)item[7];
      BigDecimal orderQty = (BigDecimal)item[8];
      BigDecimal shippedQty = (BigDecimal)item[9];
      BigDecimal pricePerUnit = (BigDecimal)item[10];
      BigDecimal discount = (BigDecimal)item[11];
      String custId = (String)item[12];
      String custPo = (String)item[13];
      String shipVia = (String)item[14];
      String soiStatus = (String)item[15];
      String salesman  = (String)item[16];
      String unit = (String)item[17];
      BigDecimal sipQty = (BigDecimal)item[18];
      Date originalDate = (Date)item[19];
      BigDecimal onhandQty = (BigDecimal)item[20];
      BigDecimal onDemanQty = (BigDecimal)item[21];
      BigDecimal onOrderQty = (BigDecimal)item[22];
      BigDecimal wipQty = (BigDecimal)item[23];
      String bill = (String)item[24];
      Date lastShipDate = (Date) item[25];

      // Shortage here is what stock cannot cover: 100 ordered, 20 shipped and 50 on hand give 30.
      BigDecimal shortAge = orderQty.subtract(shippedQty).subtract(onhandQty);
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
      resultItem.setSipQty(sipQty);
      resultItem.setOriginalDelivery(originalDate);
      resultItem.setOnHandQty(onhandQty);
      resultItem.setOnDemandQty(onDemanQty);
      resultItem.setOnOrderQty(onOrderQty);
      resultItem.setWipQty(wipQty);
      resultItem.setShortAgeQty(shortAge);
      resultItem.setLastShippedDate(lastShipDate);

      // "P/A" parts count as assembly when they have a bill, otherwise as part
      String POA = "";
      if(pa!=null && pa.trim().equalsIgnoreCase("P/A")){
          if(bill!=null && !"".equals(bill)){
              POA="A";
          }else{
              POA="P";
          }
      }
      resultItem.setPartOrAssy(POA);
      result.add(resultItem);
    }
    return result;
  }



  /**
   * Gets the count of open inventory sales order items whose open quantity exceeds the quantity on hand.
   *
   * @throws bb.common.DBAccessException
   * @return item count.
   */
  public int getSpecialSalesOrderItemsCount(String partNumberLike, String partType, String salesOrderNumber, String customerID,
                                        boolean isDue, String shipvia) throws DBAccessException {
    // Same conditions as findSpecialSalesOrderItems, counted, sort clause included.
    String hql =
        "select count(*) " +
        "from SalesOrder so , SalesOrderItem soi, PartInventory as pt  " +
        "where so.salesOrderNumber = soi.pk.salesOrderNumber" +
        " and soi.status='OPEN' and soi.partFrom='INVENTORY'" +
        " and soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType" +
        " and pt.onhand<(soi.quantityOrdered-soi.quantityShipped) ";

    HashMap map = new HashMap();
    if (partNumberLike != null && !partNumberLike.trim().equals("")) {
      hql += " and soi.partNumber like :PN ";
      map.put("PN", partNumberLike + "%");
    }

    if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
      hql += " and soi.partType = :PTYPE ";
      map.put("PTYPE", partType);
    }

    if (salesOrderNumber != null && !salesOrderNumber.trim().equals("")) {
      hql += " and soi.pk.salesOrderNumber like :SO ";
      map.put("SO", salesOrderNumber + "%");
    }

    if (customerID != null && !customerID.trim().equals("")) {
      hql += " and so.customerId like :CUSTOMERID ";
      map.put("CUSTOMERID", customerID + "%");
    }

    if (isDue) {
      hql += " and soi.deliveryDate < :DELIVERYDATE ";
      map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " and so.shipVia like :SHIPVIA ";
      map.put("SHIPVIA", shipvia + "%");
    }

    if (shipvia != null && !shipvia.trim().equals("")) {
      hql += " order by soi.shipVia, soi.deliveryDate asc ";
    } else {
      hql += " order by soi.pk.salesOrderNumber, soi.pk.salesOrderItemNumber asc ";
    }
    return getCount(hql, map);
  }

  /**
   * Gets all due sales orders total money value.
   *
   * @throws bb.common.DBAccessException
   * @return total money value.
   */
  public Money getAllDueSalesOrdersTotalMoneyValue() throws DBAccessException {
    // An empty date type turns the extra range off, leaving all open items delivering before
    // today.
    return getDueSalesOrdersTotalMoneyValueByDate("",null, null);
  }

    public Money getDueSalesOrdersTotalMoneyValueByDate(String dateType, Date fromDate, Date toDate) throws DBAccessException {
        // Every variant keeps soi.deliveryDate before today. The optional range is added on top:
        // on the original ship date for ORIGINAL SHIP DATE, and on the delivery date for any other
        // non-empty type.
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as total, " +
                "co.currency from Company as co, SalesOrderItem as soi, SalesOrder as so  " +
                "where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status=:STATUS and soi.deliveryDate<:DATE ";
        String columnName = "";
        if("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType)){
            columnName="soi.original";
        }else{
            columnName="soi.deliveryDate";
        }

        HashMap map = new HashMap();
        map.put("DATE", new java.sql.Date(System.currentTimeMillis()));
        map.put("STATUS", "OPEN");
        if(dateType != null && !"".equalsIgnoreCase(dateType)){
            if (fromDate != null && toDate != null) {
                hql += " and "+ columnName + " between :FROMDATE and :TODATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }else if(fromDate != null && toDate == null){
                hql += " and " + columnName+" >= :FROMDATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            }else if(fromDate == null && toDate != null){
                hql += " and " + columnName +" <= :TODATE ";
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        hql += " group by soi.status";
        return getTotalMoneyWithCurrency(hql, map);
    }

  /**
   * Finds Sales Order Items by Sales Order Number.
   *
   * @param salesOrderNumber Sales Order Number.
   * @throws bb.common.DBAccessException
   * @return item containing SalesOrderItemListResult.
   */
  public List findSalesOrderItemBySalesOrderNumber(String salesOrderNumber) throws DBAccessException {
    // The number is a prefix here, and every row is fetched (0 to Integer.MAX_VALUE).
    return findSalesOrderItems(null, null, salesOrderNumber, null, null, null, null, null, null, null, null, null,
                               "SO DATE", null, null, null, false, 0, Integer.MAX_VALUE);
  }


    /**
     * Get total by customer, for each customer, for open item or due item.
     */
    private List findSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, boolean isDue, int firstIndex, int maxLength) throws DBAccessException {

        // The temporary exchange-rate table is rebuilt for the current accounting year-month
        // before the sum uses it: first the check, then delete, then reload. Without this step the
        // conversion would use whichever rates were loaded last.
        String yearMonth = (new AccountGLDao(this.getBB2Account())).getYearMonth(new Date());
        CompanySettingsDao dao = new CompanySettingsDao(this.getBB2Account());
        if (dao.isNeedReloadTempCurrencyExchangeDB(yearMonth)) {
            dao.deleteTempCurrencyExchange();
            dao.initTempCurrencyExchangeByDate(yearMonth);
        }

        customerIdLike = customerIdLike == null ? "" : customerIdLike;

        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        map.put("CUSTOMERID", customerIdLike + "%");

        // sum(1) counts the open items per customer. Each remainder is converted from the order
        // currency into the customer's currency as value x customer rate / order rate, so 700 at
        // order rate 7 and customer rate 1 counts as 100.
        String hql = "select so.customerId, " +
                " ab.name, " +
                " ab.currency, " +
                " sum(1) as nitem, " +
                " sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100) * ab_currency.exchange/so_currency.exchange) as total " +
                " from SalesOrder as so, SalesOrderItem as soi, CustomerVendorAddress as ab, TempCurrencyExchange as ab_currency, TempCurrencyExchange as so_currency " +
                " where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status = :STATUS " +
                " and so.customerId like :CUSTOMERID " +
                " and so.customerId = ab.id and ab.currency=ab_currency.currency and so.currency=so_currency.currency ";

        if (isDue) {
            hql += " and soi.deliveryDate < :DELIVERYDATE ";
            map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
        }

        hql += " group by so.customerId order by so.customerId asc ";

        List list = query(hql, map, firstIndex, maxLength);
        if (list == null)
            return null;
        Iterator it = list.iterator();
        List results = new ArrayList();
        while (it.hasNext()) {
            Object[] items = (Object[]) it.next();
            String cusId = (String) items[0];
            String name = (String) items[1];
            String currency = (String) items[2];
            // The item count is read through its text form, so any numeric type from the query
            // works.
            int nitem = (new Integer(items[3].toString())).intValue();
            BigDecimal total = (BigDecimal) items[4];

            SalesOrderItemCustomerTotalResult itemResult = new SalesOrderItemCustomerTotalResult();
            itemResult.setCurrency(currency);
            itemResult.setCustomerId(cusId);
            itemResult.setName(name);
            itemResult.setNumOfItems(nitem);
            itemResult.setTotal(total);
            results.add(itemResult);
        }

        return results;
    }

    private int getSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, boolean isDue) throws DBAccessException {
        customerIdLike = customerIdLike == null ? "" : customerIdLike;

        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        map.put("CUSTOMERID", customerIdLike + "%");

        // Counts with the Currency table, where the finder joins TempCurrencyExchange, and does
        // not refresh the temporary table.
        String hql = "select count(*) " +
                " from SalesOrder as so, SalesOrderItem as soi, CustomerVendorAddress as ab, Currency as ab_currency, Currency as so_currency" +
                " where so.salesOrderNumber=soi.pk.salesOrderNumber and soi.status = :STATUS " +
                " and so.customerId like :CUSTOMERID " +
                " and so.customerId=ab.id and ab.currency=ab_currency.currency and so.currency=so_currency.currency ";
        if (isDue) {
            hql += " and soi.deliveryDate < :DELIVERYDATE ";
            map.put("DELIVERYDATE", new java.sql.Date(System.currentTimeMillis()));
        }
        hql += " group by so.customerId ";

        return getCount(hql, map);
    }

    public List findOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, false, firstIndex, maxLength);
    }

    public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
        return getSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, false);
    }

    public List findDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike, int firstIndex, int maxLength) throws DBAccessException {
        return findSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, true, firstIndex, maxLength);
    }

    public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(String customerIdLike) throws DBAccessException {
        return getSalesOrderItemCustomerTotalResultsByCustomerId(customerIdLike, true);
    }

    /**
     * find the last SO item of a sales order
     */
    public SalesOrderItemVO getLastSalesOrderItem(String salesOrderNumber) throws DBAccessException {
        SalesOrderItemVO vo = null;
        // Items sorted by item number, descending. The first becomes the last item and is
        // converted to a VO, or null when the order has no items.
        String hql = "from SalesOrderItem soi  where soi.pk.salesOrderNumber = :SO " +
                "order by soi.pk.salesOrderItemNumber DESC";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        List poList = query(hql, map, 0, 1);
        if (poList != null && poList.size() > 0) {
            SalesOrderItem itemPo = (SalesOrderItem) poList.get(0);
            vo = (SalesOrderItemVO) PVFactory.getInstance().getVO(itemPo);
        }
        return vo;
    }

    public String getCustomerIdOfSalesOrder(String salesOrderNumber) throws DBAccessException {
        String customerId = null;
        String hql = "select so.customerId from SalesOrder so  where so.salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        List poList = query(hql, map);
        if (poList != null && poList.size() > 0) {
            customerId = (String) poList.get(0);
        }
        return customerId;
    }

    public void deleteAllSalesOrderItems(String salesOrderNumber) throws DBAccessException {
        // Bulk HQL delete of every item of the order; as a bulk statement, it does not go through
        // the items' persistent objects.
        String hql = "delete from SalesOrderItem  where so = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        delete(hql, map);
    }

    public void deleteAllSalesOrderItemMfg(String salesOrderNumber) throws DBAccessException {
        // Bulk delete of every manufacturer row of the order's items.
        String hql = "delete from SalesOrderItemManufacturer  where so = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        delete(hql, map);
    }

    public List<SalesOrderItemManufacturer> getAllSalesOrderItemMfg(SalesOrderItemPK pk) throws DBAccessException {
        String hql = "from SalesOrderItemManufacturer where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", pk.getSalesOrderNumber());
        map.put("SOI", pk.getSalesOrderItemNumber());
        return query(hql, map);
    }

    public void deleteSalesOrderItem(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "delete from SalesOrderItem  where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        delete(hql, map);
    }

    /**
     * get sales order concurrency number
     * @return concurrency number, -1 if the sales order is not found
     */
    public Integer getSalesOrderVersion(String salesOrderNumber) throws DBAccessException {
        // Defaults to -1 so callers can tell a missing order from a real version; the value is
        // also printed to standard output.
        Integer version = new Integer(-1);
        String hql = "select so.version from SalesOrder so  where so.salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("SO", salesOrderNumber);
        List poList = query(hql, map);
        if (poList != null && poList.size() != 0) {
            version = (Integer) poList.get(0);
        }
        System.out.println("$$$$$ get SalesOrder Version :" + version);
        return version;
    }

    /**
     * increase sales order concurrency number and record the last user
     * @return the new concurrency number
     */
    public Integer setSalesOrderVersion(String salesOrderNumber, String userTrueName) throws DBAccessException {
        // Raises the version and stores the last user in one update, then reads the version back
        // with a second query.
        String hql = "update SalesOrder set version = version+1, lastUser = :LASTUSER where " +
                " salesOrderNumber = :SO";
        HashMap map = new HashMap();
        map.put("LASTUSER", userTrueName);
        map.put("SO", salesOrderNumber);
        updateByHql(hql, map);
        return getSalesOrderVersion(salesOrderNumber);
    }

    public SalesOrderItemListResult getSalesOrderItemInfo(SalesOrderItemPK itemPk) throws DBAccessException {
        if (itemPk == null) //valid soi pk
            return null;

        // The order number is a prefix and the item number is exact; the first row of the finder's
        // descending order is returned.
        List resultList = findSalesOrderItems(null, null, itemPk.getSalesOrderNumber(), itemPk.getSalesOrderItemNumber(),
                null, null, null, null, null,
                null, null, null, "SO DATE", null, null, null, false, 0, 1);

        if (resultList != null && resultList.size() > 0)
            return (SalesOrderItemListResult) resultList.get(0);

        return null;
    }

    public String getSalesOrderItemStatus(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "select status from SalesOrderItem  where pk.salesOrderNumber = :SO and " +
                "pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        return (String) super.queryObject(hql, map);
    }

    //get SO Item part number
    public BB2Part getSalesOrderItemPart(SalesOrderItemPK itemPk) throws DBAccessException {
        String hql = "select partNumber, partType,partFrom from SalesOrderItem " +
                " where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        // Returns the item's part number, type and source as a BB2Part, or null when the item does
        // not exist.
        List list = query("select partNumber, partType,partFrom from SalesOrderItem " +
                " where pk.salesOrderNumber = :SO and pk.salesOrderItemNumber = :SOI", map);
        if (list != null && list.size() > 0) {
            Object[] objs = (Object[]) list.get(0);
            String partNumber = (String) objs[0];
            String partType = (String) objs[1];
            String partFrom = (String) objs[2];
            return new BB2Part(partNumber, partType, partFrom);
        }
        return null;
    }

    /**
     * get PKs of open SO Items delivered between the dates, Base on OPEN status of SO and open items of it,
     * filtered by the given sales orders, customers, vendors and work centers
     * null list return empty list
     */
    public List findAllSaleOrderItemPKsOfOpenSalesOrderItemMatchingSuchCondition(Date startDate, Date endDate,
                                                                                 List salesOrderNumberSet, List customerIdSet, boolean custIsShipTOID,
                                                                                 List vendorIdSet, List workCenterIdSet) throws DBAccessException {
        // Both dates are required; a null start or end throws NullPointerException here.
        java.sql.Date fromDate = new java.sql.Date(startDate.getTime());
        java.sql.Date toDate = new java.sql.Date(endDate.getTime());

        HashMap map = new HashMap();
        map.put("FDATE", fromDate);
        map.put("TDATE", toDate);
        map.put("STATUS", "OPEN");

        // An item qualifies only when its order and the item itself both have status OPEN and its
        // delivery date lies within the range, ends included.
        String hql = "select soi.pk, soi.partNumber, soi.partType, soi.partFrom from SalesOrderItem soi, SalesOrder so " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber and soi.status = so.status" +
                " and soi.status =:STATUS " +
                " and soi.deliveryDate between :FDATE and :TDATE ";

        if (salesOrderNumberSet != null && !salesOrderNumberSet.isEmpty()) {
            hql += " and so.salesOrderNumber in (:SOSET) ";
            map.put("SOSET", salesOrderNumberSet.toArray());
        }

        // custIsShipTOID decides whether the ids are matched against the order's customer or its
        // ship-to address.
        if (customerIdSet != null && !customerIdSet.isEmpty()) {
            if (!custIsShipTOID) {
                hql += " and so.customerId in (:CUSTSET) ";
                map.put("CUSTSET", customerIdSet.toArray());
            } else {
                hql += " and so.shipToId in (:SHIPTOSET) ";
                map.put("SHIPTOSET", customerIdSet.toArray());

            }

        }

        List list = query(hql, map);
        List result = new ArrayList();
        if (list == null)
            return result;

        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object[] item = (Object[]) it.next();
            SalesOrderItemPK itemPk = (SalesOrderItemPK) item[0];
            String partNumber = (String) item[1];
            String partType = (String) item[2];
            String partFrom = (String) item[3];

            // A blank source is read as INVENTORY, which selects PartVendor in the vendor check
            // below.
            if (partFrom == null || partFrom.equalsIgnoreCase(""))
                partFrom = "INVENTORY";
            //filter of vendor, if not in selection, do not include
            if (vendorIdSet != null && !vendorIdSet.isEmpty()) {
                // The vendor filter runs one count per row against PartVendor or, for the tool
                // room, ToolVendor. An item is kept when any listed vendor supplies its part.
                String pv = "PartVendor";
                if (partFrom.equalsIgnoreCase("TOOL ROOM"))
                    pv = "ToolVendor";
                String pvString = "select count(*) from " + pv + " where pk.partNumber = :PN and pk.partType = :PT and vendorId in (:VSET)";
                HashMap map1 = new HashMap();
                map1.put("PN", partNumber);
                map1.put("PT", partType);
                map1.put("VSET", vendorIdSet.toArray());
                int count = getCount(pvString, map1);
                if (count == 0) //not match then not include
                    continue;
            }

            //filter of work center, if not in selection, do not include
            if (workCenterIdSet != null && !workCenterIdSet.isEmpty()) {
                // Work-center filter: the item is kept when any listed work center appears in the
                // part's work instruction sequence for the same source.
                String wcString = "select count(*) from WorkInstructionSequence where pk.partNumber = :PN and pk.partType = :PT and pk.partFrom = :PF and workCenter in (:WCSET)";
                HashMap map1 = new HashMap();
                map1.put("PN", partNumber);
                map1.put("PT", partType);
                map1.put("PF", partFrom);
                map1.put("WCSET", workCenterIdSet.toArray());
                int count = getCount(wcString, map1);
                if (count == 0) //not match then not include
                    continue;
            }

            result.add(itemPk);

        }
        return result;
    }

    //close the sales order when none of its items is left open, otherwise mark it open
    public void closeSalesOrderStatusIfAllowed(String salesOrderNumber) throws DBAccessException {
        // Counts the order's items whose status is not CLOSED. With three items, two CLOSED and
        // one CANCELLED, the count is one and the order is set OPEN. Only when every item is
        // CLOSED, or the order has no items, does it become CLOSED. Either way the version goes up
        // by one.
        String hql = "select count(*) from SalesOrderItem where pk.salesOrderNumber = :SO and status != :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "CLOSED");
        map.put("SO", salesOrderNumber);
        int num = getCount(hql, map);
        String hql2 = "update SalesOrder set status = :STATUS, version = version + 1 where so = :SO";
        if (num <= 0) {
            // The STATUS key used by the count is overwritten with the new order status before the
            // update.
            map.put("STATUS", "CLOSED");
            update(hql2, map);
        } else {
            map.put("STATUS", "OPEN");
            update(hql2, map);
        }
    }

    public void refreshStatus(String salesOrderNumber) throws DBAccessException {
        SalesOrder po = getSalesOrderPoById(salesOrderNumber);
        refreshStatus(po);
    }

    //derive the item and sales order status from the shipped quantities, then recount and save it
    public void refreshStatus(SalesOrder po) throws DBAccessException {
        if (po != null) {
            // Walks the items: any item with ordered <= shipped is set CLOSED, and the flags
            // record whether any item is OPEN or NOT REVIEWED. The order becomes CLOSED when no
            // item is either, NOT REVIEWED when any item is, and OPEN otherwise; an order without
            // items keeps its status.
            boolean isClosed = true;
            boolean hasOPEN = false;
            boolean hasNotReviewed = false;
            if (po.getSalesOrderItems() != null && !po.getSalesOrderItems().isEmpty()) {
                Iterator it = po.getSalesOrderItems().iterator();
                while (it.hasNext()) {
                    SalesOrderItem item = (SalesOrderItem) it.next();
                    if (item.getQuantityOrdered().compareTo(item.getQuantityShipped()) <= 0)
                        item.setStatus("CLOSED");
                    if (item.getStatus().equals("OPEN"))
                        hasOPEN = true;
                    if (item.getStatus().equals("NOT REVIEWED"))
                        hasNotReviewed = true;
                    // The flags accumulate over the loop, so once any item was open or not
                    // reviewed, every later pass also reaches isClosed = false.
                    if (!hasOPEN && !hasNotReviewed)
                        continue;
                    isClosed = false;
                }
            } else {
                isClosed = false;
            }
            if (isClosed) {
                po.setStatus("CLOSED");
            } else {
                if (hasOPEN)
                    po.setStatus("OPEN");
                // NOT REVIEWED is set after OPEN, so it wins when both occur.
                if (hasNotReviewed)
                    po.setStatus("NOT REVIEWED");
            }
            // countSalesOrder runs after the status changes and before update, so the saved order
            // carries fresh totals and statuses together.
            po = countSalesOrder(po);
            update(po);
        }
    }

    public void setSalesOrderStatus(String salesOrderNumber, String status) throws DBAccessException {
        String hql = "update SalesOrder set status = :STATUS " +
                " where so = :SO";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        map.put("SO", salesOrderNumber);
        update(hql, map);
    }

    public void setSalesOrderLastChangeUser(String salesOrderNumber, String userName) throws DBAccessException {
        java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
        // The current date enters the query text through java.sql.Date.toString(), in yyyy-mm-dd
        // form, and the version is raised by one.
        String hql = "update SalesOrder set lastUser = :LASTUSER, lastChangeDate='" + date.toString() + "', version=version+1" +
                " where so = :SO";
        HashMap map = new HashMap();
        map.put("LASTUSER", userName);
        map.put("SO", salesOrderNumber);
        update(hql, map);
    }

    public void setSalesOrderItemStatus(SalesOrderItemPK itemPk, String status) throws DBAccessException {
        String hql = "update SalesOrderItem set status = :STATUS " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("STATUS", status);
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    //close the item only when it is fully shipped
    public void closeSalesOrderItemStatusIfAllowed(SalesOrderItemPK itemPk) throws DBAccessException {
        // Closes the item only when shipped >= ordered; otherwise the update touches no row and
        // the status stays.
        String hql = "update SalesOrderItem set status ='CLOSED' " +
                " where so = :SO and si = :SOI and ship>=qty";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void setSalesOrderItemDeliveryAndDelay(SalesOrderItemPK itemPk, Date delivery, int delay) throws DBAccessException {
        // Both values are pasted as text. The date uses its toString(), which gives yyyy-mm-dd for
        // java.sql.Date, so callers pass that type.
        String hql = "update SalesOrderItem set deliveryDate='" + delivery + "', delayDays='" + delay + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void addSalesOrderItemQuantity(SalesOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
        // The quantity is pasted as decimal text, so 5 gives quantityOrdered + '5'. The database
        // adds it to the stored value in one statement, so the current value need not be loaded.
        String hql = "update SalesOrderItem set quantityOrdered =quantityOrdered+'" + newQty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void subtractSalesOrderItemQuantity(SalesOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
        String hql = "update SalesOrderItem set quantityOrdered =quantityOrdered-'" + qty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void addSalesOrderItemQuantityShipped(SalesOrderItemPK itemPk, BigDecimal newQty) throws DBAccessException {
        // Adds to the shipped quantity in place. No status changes here;
        // closeSalesOrderItemStatusIfAllowed or refreshStatus handle that.
        String hql = "update SalesOrderItem set quantityShipped =quantityShipped+'" + newQty +
                "' where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void subtractSalesOrderItemQuantityShipped(SalesOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
        String hql = "update SalesOrderItem set quantityShipped =quantityShipped-'" + qty + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    public void setSalesOrderItemCost(SalesOrderItemPK itemPk, BigDecimal cost) throws DBAccessException {
        // The cost is pasted as its decimal text into the update.
        String hql = "update SalesOrderItem set cost ='" + cost + "' " +
                " where so = :SO and si = :SOI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SOI", itemPk.getSalesOrderItemNumber());
        update(hql, map);
    }

    private List findSalesOrderControl(String hql, HashMap map, int firstIndex, int maxLength) throws DBAccessException {
        List result = new ArrayList();

        // Runs one page of a SalesOrderReview query and converts each row into a VO; an empty
        // list, never null, when nothing is found.
        List poList = query(hql, map, firstIndex, maxLength);
        if (poList == null || poList.size() == 0)
            return result;
        Iterator it = poList.iterator();

        while (it.hasNext()) {
            SalesOrderReview po = (SalesOrderReview) it.next();
            result.add(PVFactory.getInstance().getVO(po));
        }
        return result;
    }

    public List findAllSalesOrderControl(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from SalesOrderReview so_review order by so_review.employeeId asc";
        return findSalesOrderControl(hql, null, firstIndex, maxLength);
    }

    public int getAllSalesOrderControlCount() throws DBAccessException {
        String hql = "select count(*) from SalesOrderReview sor";
        return getCount(hql, null);
    }

    public SalesOrderReviewVO getSalesOrderControlByEmployeeId(String employeeId) throws DBAccessException {
        return (SalesOrderReviewVO) findByPk(SalesOrderReview.class, employeeId);
    }

    public SalesOrderReviewVO getSalesOrderControlByBizBoxUserNumber(String bizboxUserName) throws DBAccessException {
        // Links a review record to a login through the user's refId, which holds the employee id;
        // only the first match is used.
        String hql = "select pa from SalesOrderReview as pa, BizboxUser as user" +
                " where pa.employeeId=user.refId and user.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", bizboxUserName);
        List poList = query(hql, map, 0, 1);
        if (poList != null && poList.size() != 0) { //get one PO
            SalesOrderReview po = (SalesOrderReview) poList.get(0);
            return (SalesOrderReviewVO) PVFactory.getInstance().getVO(po);
        }
        return null;
    }



    public SalesOrderReviewVO getSalesOrderControlByUserName(String userName) throws DBAccessException
    {
        // The entity name comes from the class itself, so renaming SalesOrderReview keeps this
        // query in step.
        String hql = "from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName = :BIZBOXUSERNAME";
        HashMap map = new HashMap();
        map.put("BIZBOXUSERNAME", userName);
        List poList = findSalesOrderControl(hql, map, 0, 1);
        if (poList != null && poList.size() > 0) 
        {
            return (SalesOrderReviewVO) poList.get(0);
        } 
        else 
        {
            return null;
        }
    }

    public boolean isSalesOrderControlRecorded(String employeeId) throws DBAccessException 
    {
        String hql = "select count(*) from " + SalesOrderReview.class.getSimpleName() + " sor where sor.employeeId = :EMPLOYEEID";
        HashMap map = new HashMap();
        map.put("EMPLOYEEID", employeeId);
        return isExist(hql, map);
    }

    public List findSalesOrderControlByUserName(String userNameLike, int firstIndex, int maxLength) throws DBAccessException 
    {
        String hql = "from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName like :USERNAMELIKE";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return findSalesOrderControl(hql, map, firstIndex, maxLength);
    }

    public int getSalesOrderControlCountByUserName(String userNameLike) throws DBAccessException 
    {
        String hql = "select count(*) from " + SalesOrderReview.class.getSimpleName() + " sor where sor.userName like :USERNAMELIKE";
        HashMap map = new HashMap();
        map.put("USERNAMELIKE", userNameLike + "%");
        return getCount(hql, map);
    }

    public SalesOrderReviewVO addSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException
    {
        SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
        // Stored under the employee id; the VO returned is built from what add returned.
        SalesOrderReview result = (SalesOrderReview) add(po, po.getEmployeeId());
        return (SalesOrderReviewVO) PVFactory.getInstance().getVO(result);
    }

    public void updateSalesOrderControl(SalesOrderReviewVO vo) throws DBAccessException
    {
        SalesOrderReview po = (SalesOrderReview) PVFactory.getInstance().getPO(vo);
        update(po);
    }

    public void deleteSalesOrderControl(String employeeId) throws DBAccessException
    {
        deletePO(SalesOrderReview.class, employeeId);
    }

    public List findOrphanedSalesOrderItemPart(MrpReportAgent agent, boolean isTool) throws DBAccessException 
    {
        // When an agent is given and it says not to compute orphaned SO/WO parts, null is returned
        // rather than an empty list.
        if (agent != null && !agent.isComputeOrpSOWO()) 
        {
            return null;
        }
        String hql = "";
        HashMap map = new HashMap();
        if (!isTool) 
        {
            // Selects the distinct child parts of the bills of open inventory items that have no
            // referenceDoc1, a positive child quantity and a part number not starting with NA. The
            // child must exist in Part, so the ps filters below apply to the child.
            hql = "select distinct bn.partNumber, bn.partType"
                    + "  from BillItem bn, SalesOrderItem soi, Part ps"
                    + "  where bn.pk.billNumber = soi.partNumber " + " and bn.pk.billType = soi.partType" + " and bn.partQuantity > 0" + " and soi.partFrom = :PARTFROM" + " and soi.referenceDoc1 = ''" + " and soi.status like :STATUS" + " and soi.partNumber not like :NAPN" + " and ps.pk.partNumber = bn.partNumber" + " and ps.pk.partType = bn.partType ";

            map.put("PARTFROM", "INVENTORY");
            map.put("STATUS", "OPEN%");
            map.put("NAPN", "NA%");
        } 
        else 
        {
            // Tool-room counterpart using ToolListItem and Tool instead of BillItem and Part.
            hql = "select distinct bn.partNumber, bn.partType"
                    + "  from ToolListItem bn, SalesOrderItem soi, Tool ps"
                    + "  where bn.pk.billNumber = soi.partNumber " + " and bn.pk.billType = soi.partType" + " and bn.partQuantity > 0" + " and soi.partFrom = :PARTFROM" + " and soi.referenceDoc1 = ''" + " and soi.status like :STATUS" + " and soi.partNumber not like :NAPN" + " and ps.pk.partNumber = bn.partNumber" + " and ps.pk.partType = bn.partType ";

            map.put("PARTFROM", "TOOL ROOM");
            map.put("STATUS", "OPEN%");
            map.put("NAPN", "NA%");
        }
        if (agent.getBuyerCode() != null && !agent.getBuyerCode().equals("")) 
        {
            hql += " and ps.buyerCode like :BUYERCODE ";
            map.put("BUYERCODE", agent.getBuyerCode() + "%");
        }
        if (agent.getMakeBuy() != null && !agent.getMakeBuy().trim().equalsIgnoreCase("")) 
        {
            if (agent.getMakeBuy().trim().equalsIgnoreCase("MAKE")) 
            {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } 
            else if (agent.getMakeBuy().trim().equalsIgnoreCase("BUY")) 
            {
                hql += " and ps.makeBuy = '" + agent.getMakeBuy().trim() + "'";
            } 
            else if (agent.getMakeBuy().trim().equalsIgnoreCase("BOTH")) 
            {
                hql += " and ps.makeBuy in ('MAKE','BUY') ";
            }
        }

        if (agent.getCommodityCode() != null && !agent.getCommodityCode().equals("")) 
        {
            hql += " and ps.commodityCode = :COMMODITYCODE ";
            map.put("COMMODITYCODE", agent.getCommodityCode());
        }
        if ((agent.getPartNumberFrom() != null && !agent.getPartNumberFrom().trim().equals("")) && (agent.getPartNumberTo() == null || agent.getPartNumberTo().trim().equals(""))) 
        {
			// Part-number range rules as in findOrderedPartNumber: a lone bound is strict, while
			// both bounds use an inclusive between.
			hql+= " and ps.pk.partNumber > :PNFROM ";
			map.put("PNFROM",agent.getPartNumberFrom());
		} else if((agent.getPartNumberFrom() ==null || agent.getPartNumberFrom().trim().equals(""))
								&& (agent.getPartNumberTo() !=null && !agent.getPartNumberTo().trim().equals(""))){
			hql+= " and ps.pk.partNumber < :PNTO ";
			map.put("PNTO",agent.getPartNumberTo());
		}else if((agent.getPartNumberFrom() !=null && !agent.getPartNumberFrom().trim().equals(""))
								&& (agent.getPartNumberTo() !=null && !agent.getPartNumberTo().trim().equals(""))){
			hql+= " and ps.pk.partNumber between :PNFROM and :PNTO ";
			map.put("PNFROM",agent.getPartNumberFrom());
			map.put("PNTO",agent.getPartNumberTo());
		
		}

        List poList = query(hql, map);
        List result = new ArrayList();
        if (poList != null && poList.size() > 0) 
        {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) 
            {
                Object[] item = (Object[]) iter.next();
                String pn = (String) item[0];
                String pa = (String) item[1];
                PartPK partPk = new PartPK(pn, pa);
                result.add(partPk);
            }
        }
        return result;
    }

    public BigDecimal getSalesOrderAddedAccount(Date from, Date to) throws DBAccessException
    {
        // Sums subtotals converted by the exchange rate for orders dated within the range, ends
        // included, leaving cancelled orders out; zero when none match.
        String hql = "select sum(so.subTotal/so.exchange) from SalesOrder as so"
                + " where so.salesOrderDate between :FROMDATE and :TODATE"
                + " and so.status <> :STATUS";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        BigDecimal total = (BigDecimal) queryObject(hql, map);
        return (total == null) ? BigDecimal.ZERO : total;
    }

    public int getSalesOrderAddedCount(Date from, Date to) throws DBAccessException
    {
        String hql = "select count(*) from SalesOrder " 
            + " where salesOrderDate between :FROMDATE and :TODATE " 
            + " and status <> :STATUS ";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        return getCount(hql, map);
    }

    public int getSalesOrderItemsAddedCount(Date from, Date to) throws DBAccessException
    {
        String hql = "select count(*) " +
                " from SalesOrder as so, SalesOrderItem as soi" +
                "   where so.salesOrderDate between :FROMDATE and :TODATE "
                + " and so.salesOrderNumber = soi.pk.salesOrderNumber and so.status <> :STATUS";
        HashMap map = new HashMap();
        map.put("FROMDATE", from);
        map.put("TODATE", to);
        map.put("STATUS", "CANCELLED");
        return getCount(hql, map);
    }

    public BigDecimal getOpenSalesOrderAccount() throws DBAccessException
    {
        return getOpenSalesOrderAccount(false);
    }

    public BigDecimal getDueSalesOrderAccount() throws DBAccessException
    {
        return getOpenSalesOrderAccount(true);
    }

    public int getDueSalesOrderCount() throws DBAccessException
    {
        return getOpenSalesOrderCount(true);
    }

    public int getSalesOrderItemCountWithPartOnHold() throws DBAccessException
    {
        // Counts open items whose part, matched by part number, has a non-empty hold value.
        String hql = "select count(*) from SalesOrderItem as soi, Part as ps "
                + " where soi.status = :STATUS and soi.partNumber=ps.pk.partNumber and ps.hold!='' ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        return getCount(hql, map);
    }

    public BigDecimal getOriginalDueSalesOrderAccount() throws DBAccessException
    {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("DUEDATE", BB2Util.getDateWithMinTime(new Date()));
        map.put("STATUS", "OPEN");
        
        // An item counts only when order and item are both OPEN, the item has an empty shipping
        // status, and its original ship date is before the start of today.
        String hql = "select so.exchange, soi.quantityOrdered, soi.quantityShipped," +
                "soi.pricePerUnit, soi.discount "+
                "from SalesOrder as so, SalesOrderItem as soi " +
                "where soi.pk.salesOrderNumber=so.salesOrderNumber " +
                "and soi.status=so.status and soi.shippingStatus=''" +
                " and so.status=:STATUS and soi.original<:DUEDATE";
        BigDecimal total = BigDecimal.ZERO;
        List list = queryWithOutOrderBy(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it=list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal exchange = (BigDecimal) items[0];
                BigDecimal order = (BigDecimal) items[1];
                BigDecimal ship = (BigDecimal) items[2];
                BigDecimal cost = (BigDecimal) items[3];
                BigDecimal discount = (BigDecimal) items[4];
                
                // Each remainder is converted and rounded to cents before it is added: 3 left at
                // 10.50 with no discount and exchange 2 adds 15.75. A zero exchange rate would
                // throw ArithmeticException here.
                BigDecimal v = order.subtract(ship).multiply(cost)
                    .multiply(BigDecimal.ONE.subtract(discount.movePointLeft(2)))
                    .divide(exchange, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                
                total = total.add(v);
                
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
    
    private BigDecimal getOpenSalesOrderAccount(boolean isDue) throws DBAccessException
    {
        BigDecimal total = BigDecimal.ZERO;
        // Sums open remainders in Java as (ordered - shipped) x price x (1 - discount/100) /
        // exchange, rounding to four places at the discount and at the division. For example, 6
        // left at 50 with 10% off and exchange 2 adds 135.0000. isDue limits the sum to deliveries
        // before the start of today.
        String hql = "select" +
                " soi.quantityOrdered, soi.quantityShipped," +
                " soi.pricePerUnit,soi.discount,so.exchange" +
                " from SalesOrder as so, SalesOrderItem as soi" +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber"
                + " and soi.status = :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (isDue)
        {
            hql = hql + " and soi.deliveryDate < :DELIVERYDATE";
            map.put("DELIVERYDATE", BB2Util.getDateWithMinTime(new Date()));
        }
        List list = query(hql, map);
        if (list != null && !list.isEmpty()) {
            Iterator it=list.iterator();
            while (it.hasNext()) {
                Object[] items = (Object[]) it.next();
                BigDecimal order = (BigDecimal) items[0];
                BigDecimal ship = (BigDecimal) items[1];
                BigDecimal cost = (BigDecimal) items[2];
                BigDecimal discount = (BigDecimal) items[3];
                BigDecimal exchange = (BigDecimal) items[4];
                // Rows with a zero rate are skipped instead of dividing by zero, so their value is
                // left out of the total.
                if (exchange.compareTo(BigDecimal.ZERO)==0) {
                    continue;
                }
                total = total.add(order.subtract(ship).multiply(cost).multiply(new BigDecimal(1).subtract(discount.divide(new BigDecimal(100), 4, BigDecimal.ROUND_HALF_UP)))
                        .divide(exchange, 4, BigDecimal.ROUND_HALF_UP));
            }
        }
        return total;
    }

    private int getOpenSalesOrderCount(boolean isDue) throws DBAccessException
    {
        String hql = "select count(*) from SalesOrder as so, SalesOrderItem as soi" +
                " where so.salesOrderNumber = soi.pk.salesOrderNumber"
                + " and soi.status = :STATUS";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (isDue)
        {
            hql = hql + " and soi.deliveryDate < :DELIVERYDATE";
            map.put("DELIVERYDATE", BB2Util.getDateWithMinTime(new Date()));
        }
        return getCount(hql, map);
    }

    public List findSalesOrderItemsCost(String status, int firstIndex, int maxLenggh) throws DBAccessException
    {
        // Status is a prefix here, and inventory figures are included for each row.
        return findSalesOrderItems(null, null, null, null, null, null, null, null, null, status, null, null, "SO DATE", null, null, null, true, firstIndex, maxLenggh);
    }

    public int getSalesOrderItemsCost(String status) throws DBAccessException
    {
        return getSalesOrderItemsCount(null, null, null, null, null, null, null, null, null, status, null, null, "SO DATE", null, null, null);
    }

    public SalesOrderItemCostResult getSalesOrderItemCostResult(String status) throws DBAccessException
    {
        // Status is normalised: null or ALL becomes "", so the LIKE pattern "%" covers every
        // status, while OPEN becomes "OPEN%".
        if(status!=null)
        {
            status = status.trim().toUpperCase();
            status = status.equals("ALL") ? "" : status;
        }
        else
        {
            status = "";
        }
        final String statusLike = status + "%";
        String hql = "select sum((soi.quantityOrdered-soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100)/so.exchange) as totalMoney" + " from SalesOrderItem soi, SalesOrder so" + " where soi.status LIKE :STATUS and so.salesOrderNumber=soi.pk.salesOrderNumber ";
        // Each total runs inside execute through a HibernateInvoker callback that receives the
        // session. The hql strings are captured by the anonymous classes, so they must stay
        // effectively final.
        HibernateInvoker invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql);
                query.setString("STATUS", statusLike);
                return query.uniqueResult();
            }
        };
        Object obj = execute(invoker);
        BigDecimal totalMoney = (BigDecimal)obj;
        
        
        // Totals are labelled with the company's base currency from the settings.
        String currency = new CompanySettingsDao(getBB2Account()).getCompanySettings().getCurrency();
        
        // Values the ordered quantity at the inventory's average, standard and list cost; only
        // inventory parts join here.
        String hql1 = "select sum(soi.quantityOrdered*pt.averageCost) as totalAver," +
            " sum(soi.quantityOrdered*pt.standardCost) as totalStd,"+
            " sum(soi.quantityOrdered*pt.listPrice) as totalList" +
            " from SalesOrderItem as soi, PartInventory as pt " + 
            " where soi.status like :STATUS and" +
            " soi.partNumber=pt.pk.partNumber and soi.partType=pt.pk.partType";
        invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql1);
                query.setString("STATUS", statusLike);
                return query.uniqueResult();
            }
        };
        obj = execute(invoker);
        Object[] tots = (Object[]) obj;
        BigDecimal totalAver = (BigDecimal)tots[0];
        BigDecimal totalStd = (BigDecimal)tots[1];
        BigDecimal totalList = (BigDecimal)tots[2];
        
        String hql2 = 
            "select soi.partNumber, soi.partType, sum(soi.quantityOrdered-soi.quantityShipped) as dem, pt.onhand " +
            "from SalesOrderItem as soi, PartInventory as pt " +
            "where soi.status like :STATUS and " +
            "soi.partNumber=pt.pk.partNumber and " +
            "soi.partType=pt.pk.partType " +
            " group by soi.partNumber ";
        
        // For parts whose open demand exceeds stock, sums the demand valued at the lowest,
        // average and highest vendor price, and counts parts without any vendor price.
        invoker = new HibernateInvoker()
        {
            public Object invoke(Session session) throws HibernateException, DBAccessException
            {
                Query query = session.createQuery(hql2);
                query.setString("STATUS", statusLike);
                BigDecimal tHigh = BigDecimal.ZERO;
                BigDecimal tLow = BigDecimal.ZERO;
                BigDecimal tAvg = BigDecimal.ZERO;
                int no_num = 0;
                BigDecimal qty = BigDecimal.ZERO;
                BigDecimal hCost = BigDecimal.ZERO;
                BigDecimal lCost = BigDecimal.ZERO;
                BigDecimal sCost = BigDecimal.ZERO;
                int n_num = 0;
                Iterator it = query.iterate();
                while (it.hasNext()) {
                    Object[] items = (Object[]) it.next();
                    String pn = (String) items[0];
                    String pa = (String) items[1];
                    BigDecimal dem = (BigDecimal) items[2];
                    BigDecimal onhand = (BigDecimal) items[3];
                    // Parts whose demand does not exceed stock are skipped. For the rest the whole
                    // demand is valued, not only the part above stock: demand 10 with vendor
                    // prices 2, 3 and 7 adds 70 high, 20 low and 10 x 12 / 3 = 40.00 average.
                    if (dem.compareTo(onhand) <= 0) {
                        continue;
                    }
                    String hql3 = "select vendorPrice from PartVendor" +
                            " where pk.partNumber=:PARTNUMBER" +
                            " and pk.partType=:PARTTYPE AND vendorPrice>0";
                    HashMap vendorMap = new HashMap();
                    vendorMap.put("PARTNUMBER", pn);
                    vendorMap.put("PARTTYPE", pa);
                    // Calls the outer DAO's query from inside the callback to fetch each part's
                    // positive vendor prices.
                    List li = SalesOrderDao.this.query(hql3, vendorMap);
                    Iterator it1=li.iterator();
                    if(it1.hasNext()) {
                        qty = dem;
                        BigDecimal v = (BigDecimal) it1.next();
                        hCost = v;
                        lCost = v;
                        sCost = v;
                        n_num = 1;
                        while (it1.hasNext()) {
                            v = (BigDecimal)it1.next();
                            hCost=hCost.compareTo(v)>=0?hCost:v;
                            lCost=lCost.compareTo(v)<=0?lCost:v;
                            sCost=sCost.add(v);
                            n_num++;
                        }
                        tHigh=tHigh.add(qty.multiply(hCost));
                        tLow=tLow.add(qty.multiply(lCost));
                        tAvg = tAvg.add(qty.multiply(sCost).divide(new BigDecimal(n_num), 2, BigDecimal.ROUND_HALF_UP));
                    } else {
                        // Parts short of stock with no positive vendor price are only counted, as
                        // missing items.
                        no_num++;
                    }
                }
                return new Object[] {new Integer(no_num), tLow, tAvg, tHigh};
            }
        };
        obj = execute(invoker);
        Object[] cvp = (Object[]) obj;
        int no_num = ((Integer) cvp[0]).intValue();
        BigDecimal totLow = (BigDecimal) cvp[1];
        BigDecimal totAvg = (BigDecimal) cvp[2];
        BigDecimal totHigh = (BigDecimal) cvp[3];
        
        
        
        SalesOrderItemCostResult result = new SalesOrderItemCostResult();
        result.setAvgCost(totalAver);
        result.setStdCost(totalStd);
        result.setListPrice(totalList);
        result.setCurrency(currency);
        result.setTotalMoney(totalMoney);
        result.setNumOfMissingItems(no_num);
        result.setLowestCost(totLow);
        result.setHighestCost(totHigh);
        result.setAverageCost(totAvg);
        return result;
    }

    private Money getTotalMoneyWithCurrency(String hql, HashMap map) throws DBAccessException
    {
        // Reads a {total, currency} row, returning null when there is no row or fewer than two
        // columns. The total is rounded half up to cents and may be null, for example when the sum
        // covered no rows.
        Object obj = queryObject(hql, map);
        if (obj == null)
        {
            return null;
        }
        Object[] items = (Object[]) obj;
        if (items.length < 2)
        {
            return null;
        }
        BigDecimal value = (BigDecimal) items[0];
        if (value != null)
        {
            value = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        String currency = (String) items[1];
        Money result = new Money();
        result.setValue(value);
        result.setCurrency(currency);
        return result;
    }

 
    
    public List findMySoPrintList(String userName) throws DBAccessException 
    {
        // Aliases match SalesOrderListResult properties; the orders come from the user's
        // MyPrintList entries.
        String hql = "select so.salesOrderNumber as soNumber, " +
                " so.changeOrder as changeOrder, " +
                " so.salesOrderDate as soDate, " +
                " so.customerId as customerId, " +
                " so.customerPo as customerPo, " +
                " so.projectName as project, " +
                " so.status as status, " +
                " so.salesOrderPrivateNotes as privateNote, " +
                " so.salesOrderComments as comments, " +
                " so.salesman as salesman " +
                " from SalesOrder so, MyPrintList mypl " +
                " where so.salesOrderNumber = mypl.pk.orderNumber " +
                " and mypl.pk.userName = :USERNAME";
        HashMap map = new HashMap();
        map.put("USERNAME", userName);
        return findByHqlTransformer(hql, map, SalesOrderListResult.class, 0, Integer.MAX_VALUE);
    }

    public Map findAddress12SOMonthMoney() throws DBAccessException 
    {
        // Covers the twelve months up to now, by sales order date, summing subtotals per customer
        // without currency conversion. Keys are upper-cased, so ids differing only in case share
        // one entry and the later row replaces the earlier.
        Calendar rightNow = Calendar.getInstance();
        java.sql.Date dateTo = new java.sql.Date(rightNow.getTimeInMillis());
        rightNow.add(Calendar.MONTH, -12);
        java.sql.Date dateFrom = new java.sql.Date(rightNow.getTimeInMillis());
        String hql = "select so.customerId , sum(so.subTotal) as total" + " from SalesOrder so" + " where so.salesOrderDate between :FROMDATE and :TODATE" + " group by so.customerId";
        HashMap map = new HashMap();
        map.put("FROMDATE", dateFrom);
        map.put("TODATE", dateTo);
        List poList = query(hql, map);
        Map result = new HashMap();
        if (poList != null && poList.size() > 0) 
        {
            Iterator iter = poList.iterator();
            while (iter.hasNext()) 
            {
                Object[] item = (Object[]) iter.next();
                String addressId = ((String) item[0]).toUpperCase();
                BigDecimal total = ((BigDecimal) item[1]);
                result.put(addressId, total);
            }
        }
        return result;
    }

    /**
     * 
     * Find all the due dated SalesOrder amount from fromDate to todate, from companyUnitId.
     * 
     * @throws DBAccessException
     */
    public BigDecimal findTotalDueSoByDate(String companyUnitId, Date fromDate,
            Date toDate) throws DBAccessException
    {
        String hql = "select sum(((soi.quantityOrdered - soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100))/(so.exchange)) " +
                " from SalesOrder so, SalesOrderItem soi " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber " +
                " and soi.status = :STATUS ";
        
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");
        // "0" or blank means all company units; otherwise the trimmed id must match exactly.
        if(BB2Util.isNotEmptyString(companyUnitId) && !companyUnitId.equalsIgnoreCase("0"))
        {
            hql += " and so.companyUnitId = :COMPANYUNITID";
            map.put("COMPANYUNITID", companyUnitId.trim());            
        }
        // The range applies to the delivery date, and a null sum when nothing matches becomes
        // zero.
        if(fromDate != null && toDate != null)
        {
            hql += " and soi.deliveryDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        else if(fromDate != null && toDate == null)
        {
            hql += " and soi.deliveryDate >= :FROMDATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            
        }
        else if(fromDate == null && toDate != null)
        {
            hql += " and soi.deliveryDate <= :TODATE ";
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }
        
        List poList = query(hql, map);
        
        BigDecimal result = BigDecimal.ZERO;
        if(poList != null && poList.size() > 0)
        {            
            result = (BigDecimal) poList.get(0);
        }
        
        if(result == null)
            result = BigDecimal.ZERO;
        
        return result;
    }


    /* By Date*/
    public BigDecimal findTotalSoDueByDate(String companyUnitId,Date fromDate,Date toDate) throws DBAccessException {

        String hql = "select sum(((soi.quantityOrdered - soi.quantityShipped)*soi.pricePerUnit*(1-soi.discount/100))/(so.exchange))-so.arPrepayDue/so.exchange  " +
                     " from SalesOrder so, SalesOrderItem soi  " +
                     "where soi.pk.salesOrderNumber = so.salesOrderNumber " +
                     " and soi.status = :STATUS ";
        HashMap map = new HashMap();
        map.put("STATUS", "OPEN");

        if (BB2Util.isNotEmptyString(companyUnitId)) {
            // the unit itself or any of its sub-units
            hql += " and (so.companyUnitId like :COMPANYUNITPREFIX or so.companyUnitId = :COMPANYUNITID)";
            // Unit 3 matches 3, 3.1 and 3.1.2, but not 31, because the sub-unit pattern requires
            // the dot.
            map.put("COMPANYUNITPREFIX", companyUnitId.trim() + ".%");
            map.put("COMPANYUNITID", companyUnitId.trim());
        }
        if ( fromDate == null || toDate == null ) {
            if ( fromDate != null && toDate == null ) {
                hql += " and soi.deliveryDate >= :FROMDATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            } else if ( fromDate == null && toDate != null ) {
                hql += " and soi.deliveryDate <= :TODATE ";
                map.put("TODATE", new java.sql.Date(toDate.getTime()));                
            }
        } else {
            hql += " and soi.deliveryDate between :FROMDATE and :TODATE ";
            map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
            map.put("TODATE", new java.sql.Date(toDate.getTime()));
        }

        // Grouping by order subtracts each order's prepayment due once: items open for 100 and 50
        // at rate 1 with 30 prepayment due give 120. The per-order values are then added in Java.
        hql += " group by so.salesOrderNumber";
        List poList = query( hql, map );

        BigDecimal result = BigDecimal.ZERO;
        if ( poList != null && poList.size() > 0 ) {
            for ( int i = 0 ; i < poList.size() ; i++ ) {
                BigDecimal soDue = (BigDecimal)poList.get(i);
                result = result.add( soDue );
            }
        }

        return result;
    }

    /**
     * 统计本月及上月的数据, 按照Header
     * @return
     * @throws DBAccessException
     */
    public SalesOrderOnTimeResult getSalesOrderOnTimeResult() throws DBAccessException {

        // Four native MySQL queries fill the result: items due this month, those of them shipped
        // on time, and the same pair for last month. Months are chosen by original ship date, and
        // each gross-margin ratio is moved two places to read as a percent.
        SalesOrderOnTimeResult result = new SalesOrderOnTimeResult();
        String sql;

        // When it is this month.
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi "+
                "WHERE 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 "+
                " AND so.so = soi.so ";

        // The month test compares 12 x year + month, so it works across a year end: a January run
        // with a December original gives 12 x (Y-1) + 12 - (12 x Y + 1) = -1, which is last month.
        // Only the item count, total and ratio (indexes 0, 1 and 3) are read.
        Object item = queryObjectWithSql(sql);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoDueItemsThisMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoDueTotalThisMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginPctThisMonth(marginPct.movePointRight(2));
            }
        }

        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+

                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND ABS( TO_DAYS(soi.original)  -  TO_DAYS(sos.date_shipped) ) <= 5 "+
                " AND 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = 0 "+
                " AND so.so = soi.so ";
        // On time means shipped within five days either side of the original ship date, and each
        // shipment line counts as one item.
        item = queryObjectWithSql(sql);


        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoShippedItemOntimeThisMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoShippedTotalOntimeThisMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginShippedOnTimeThisMonth(marginPct.movePointRight(2));
            }
        }


        // When it is last month.
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) "+
                "    /SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi   "+
                " WHERE 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = -1 "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql);
        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoDueItemsLastMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoDueTotalLastMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginPctLastMonth(marginPct.movePointRight(2));
            }
        }

        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100) / so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) AS gross_margin, "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100) / so.exchange -soi.cost)) "+
                "    /SUM(soi.qty*soi.list*(1-soi.discount/100) / so.exchange ) AS pct "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn  "+
                " AND ABS( TO_DAYS(soi.original)  -  TO_DAYS(sos.date_shipped) ) <= 5 "+
                " AND 12*YEAR(soi.original) + MONTH(soi.original) - 12*YEAR(NOW()) - MONTH(NOW()) = -1 "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSoShippedItemOntimeLastMonth(itemsNum);
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSoShippedTotalOntimeLastMonth(total);
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setGrossMarginShippedOnTimeLastMonth(marginPct.movePointRight(2));
            }
        }

        return result;
    }


    public SalesOrderOnTimeItemResult getSalesOrderOnTimeItemResult(
            Date from, Date to, int day1, int day2) throws DBAccessException {

        // Three blocks over items whose original ship date lies in the range: all items, those
        // shipped within day1 to day2 days of the original date, and everything not on time. day1
        // and day2 are pasted as numbers, so -2 and 3 accept shipments from two days early up to
        // three days late.
        SalesOrderOnTimeItemResult result = new SalesOrderOnTimeItemResult();
        String sql;
        HashMap<String,Object> map = new HashMap<String,Object>();

        // Bound as timestamps, so the times of day carried by from and to matter.
        map.put("FDATE", new Timestamp(from.getTime()) );
        map.put("TDATE", new Timestamp(to.getTime()) );


        // For Sales Block
        sql = "SELECT SUM(1) AS items, "+
                " SUM(qty*list*(1-discount/100)/so.exchange) as total,  "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost)) AS gross_margin,  "+
                " SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100)/so.exchange) AS pct "+
                " FROM so,soi "+
                "WHERE soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";

        Object item = queryObjectWithSql(sql, map);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setSalesItemCount( itemsNum.intValue() );
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setSalesTotal(total.setScale(2, BigDecimal.ROUND_HALF_UP) );
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setSalesMarginPct(marginPct.setScale(4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
        }

        // For Shipped Block
        sql = "SELECT SUM(1) AS items, "+
                " SUM(sois.qty_ship*soi.list*(1-soi.discount/100)/so.exchange ) as total, "+
                "   SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost)) AS gross_margin, "+
                "  SUM(soi.qty*(soi.list*(1-soi.discount/100)/so.exchange -soi.cost))/SUM(soi.qty*soi.list*(1-soi.discount/100)/so.exchange ) AS pct "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))>= "+ day1 +" AND (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))<= "+ day2 +" "+
                " AND soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";
        item = queryObjectWithSql(sql, map);

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                BigDecimal itemsNum = new BigDecimal(items[0].toString());
                result.setShippedItemCount( itemsNum.intValue() );
            }
            if (items[1] != null) {
                BigDecimal total = new BigDecimal(items[1].toString());
                result.setShippedTotalOnTime( total.setScale(2, BigDecimal.ROUND_HALF_UP) );
            }
            if (items[3] != null) {
                BigDecimal marginPct = new BigDecimal(items[3].toString());
                result.setShippedMarginPct( marginPct.setScale(4, BigDecimal.ROUND_HALF_UP).movePointRight(2));
            }
        }


        // For Not shipped On-Time
        sql = "SELECT sum(sois.qty_ship) as qty, sum(sois.qty_ship*(TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))) as mul, sum(sois.qty_ship*soi.list*(1-soi.discount/100)/so.exchange) as total  "+
                " FROM so,soi, sos,sois "+
                " WHERE sois.so = soi.so and sois.si = soi.si AND sois.sn = sos.sn "+
                " AND ((TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))< "+ day1 +" or (TO_DAYS(sos.date_shipped)-TO_DAYS(soi.original))> "+ day2 +") "+
                " AND soi.original between :FDATE and :TDATE "+
                " AND so.so = soi.so ";

        // Early or late shipments found here, and open items older than day2 days found next, are
        // both added into qty, mul and tot.
        item = queryObjectWithSql(sql, map);
        BigDecimal qty = BigDecimal.ZERO;
        BigDecimal mul = BigDecimal.ZERO;
        BigDecimal tot = BigDecimal.ZERO;

        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                qty = qty.add(new BigDecimal(items[0].toString()));
            }
            if (items[1] != null) {
                mul = mul.add(new BigDecimal(items[1].toString()));
            }
            if (items[2] != null) {
                tot = tot.add(new BigDecimal(items[2].toString()));
            }
        }
        // For not shipped On-times
        sql = "SELECT sum(soi.qty-soi.ship) as qty, sum((soi.qty-soi.ship)*(TO_DAYS(now())-TO_DAYS(soi.original))) as mul,  sum((soi.qty-soi.ship)*soi.list*(1-soi.discount/100)/so.exchange) as total  "+
                " FROM so, soi "+
                " WHERE (TO_DAYS(now())-TO_DAYS(soi.original))> "+ day2 +" "+
                " AND soi.original between :FDATE and :TDATE and soi.status=:STATUS and soi.qty>soi.ship "+
                " AND so.so = soi.so ";

        // STATUS is added only now, for the last query, which is the one that names it.
        map.put("STATUS", "OPEN");
        item = queryObjectWithSql(sql, map);
        if (item != null ) {
            Object[] items = (Object[])item;
            if (items[0] != null) {
                qty = qty.add(new BigDecimal(items[0].toString()));
            }
            if (items[1] != null) {
                mul = mul.add(new BigDecimal(items[1].toString()));
            }
            if (items[2] != null) {
                tot = tot.add(new BigDecimal(items[2].toString()));
            }
        }
        result.setNotShippedOnTimeQty(qty);
        result.setNotShippedOnTimeTotal( tot.setScale(2, BigDecimal.ROUND_HALF_UP) );
        // Days is a quantity-weighted average: 10 units 4 days late and 5 units 10 days late give
        // (40 + 50) / 15 = 6.0.
        result.setDays(qty.equals(BigDecimal.ZERO)?BigDecimal.ZERO:  mul.divide(qty, 1, BigDecimal.ROUND_HALF_UP) );
        return result;
    }

    public void setRefDoc2(SalesOrderItemPK itemPk, String refdoc2) throws DBAccessException {
        // Same effect as setSalesOrderItemReferenceDocTwo, run through update instead of
        // updateByHql.
        String hql = "update SalesOrderItem set referenceDoc2=:REFDOC where so=:SO and si=:SI";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SI", itemPk.getSalesOrderItemNumber());
        map.put("REFDOC", refdoc2);
        update(hql, map);
    }

    public List getMfrMpnListResultsFor(SalesOrderItemPK itemPk) throws DBAccessException {
        // Manufacturer name and part number pairs, in entry order (pk.ii).
        String hql = "select manufacturerName, manufacturerPartNumber from SalesOrderItemManufacturer where pk.salesOrderNumber=:SO and pk.salesOrderItemNumber=:SI" +
                " order by pk.ii asc";
        HashMap map = new HashMap();
        map.put("SO", itemPk.getSalesOrderNumber());
        map.put("SI", itemPk.getSalesOrderItemNumber());
        List list = query(hql, map);

        List results = new ArrayList();
        if (list != null) {
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                Object[] items = (Object[])iter.next();
                MfrMpnListResult result = new MfrMpnListResult(items[0].toString(), items[1].toString());
                results.add(result);
            }
        }
        return results;
    }

    /**
     * 获取所有SO订单的Group By Item的信息
     * @param fromDate
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     * @tag List<SalesOrderItemGroupByPartListResult>
     */
    public List findSalesOrderItemGroupByPart(Date fromDate, Date toDate,
                                             int firstIndex, int maxLength)
            throws DBAccessException{
        // Empty strings turn off the part, type and status filters; the dates given here apply to
        // the items' ship date.
        return findSalesOrderItemGroupByPart("", "", "", "SHIP DATE", fromDate, toDate, firstIndex, maxLength);
    }

    /**
     * 按条件获取SO订单的Group By Item的信息
     * @param partNumber
     * @param partType
     * @param status
     * @param dateType
     * @param fromDate
     * @param toDate
     * @param firstIndex
     * @param maxLength
     * @return
     * @throws DBAccessException
     * @tag List<SalesOrderItemGroupByPartListResult>
     */
    public List findSalesOrderItemGroupByPart(String partNumber, String partType, String status, String dateType,
                                             Date fromDate, Date toDate,
                                             int firstIndex, int maxLength) throws DBAccessException {
        // Aliases match SalesOrderItemGroupByPartListResult for the transformer. Only parts with
        // both Part and PartInventory rows appear, one row per part number, type and source.
        String hql = "select soi.partNumber as partNumber,soi.partType as partType,soi.partFrom as partFrom," +
                "ps.description as description,ps.commodityCode as commodityCode,sum(soi.quantityOrdered) as quantityOrdered," +
                "pt.onhand as onhand,pt.onOrderQty as onOrder,pt.onDemandQty as onDemand," +
                "sum(soi.quantityOrdered) as onDemandInSO,pt.shipInProcessQty as inSIP,sum(soi.sipQty) as inSIPInSO ," +
                "sum(soi.quantityOrdered - soi.quantityShipped-soi.sipQty) as notShippedQty," +
                "sum(soi.quantityShipped) as shippedQty " +
                " from SalesOrderItem soi, SalesOrder so, Part ps, PartInventory pt " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber" +
                " and soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType " +
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType ";
        // An unknown or null date type becomes null, and the date bounds are then ignored rather
        // than rejected, so dateType "PLAN DATE" with dates returns the undated list.
        dateType = toDateColumn(dateType);
        HashMap<String,Object> map = new HashMap<String,Object>();
        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and soi.partNumber = :PN ";
            map.put("PN", partNumber);
        }
        if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        // Status is an exact match here, and ALL is recognised only in upper case.
        if (status != null && !status.trim().equals("") && !status.trim().equals("ALL")) {
            hql += " and soi.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (dateType != null) {
            if ( fromDate == null || toDate == null ) {
                if ( fromDate != null && toDate == null ) {
                    hql += " and " + dateType + " >= :FROMDATE ";
                    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                } else if ( fromDate == null && toDate != null ) {
                    hql += " and " + dateType + " <= :TODATE ";
                    map.put("TODATE", new java.sql.Date(toDate.getTime()));
                }
            } else {
                hql += " and " + dateType + " between :FROMDATE and :TODATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        hql += " group by soi.partNumber,soi.partType,soi.partFrom ";
        return findByHqlTransformer(hql, map, SalesOrderItemGroupByPartListResult.class, firstIndex, maxLength);
    }

    /**
     * Returns a column path for the four known date types, and null for anything else, null
     * included.
     */
    private static String toDateColumn(String dateType) {
        // Labels compare ignoring case, paths only exactly: "ship date" maps, while
        // "SOI.DELIVERYDATE" does not.
        if ("SO DATE".equalsIgnoreCase(dateType) || "so.salesOrderDate".equals(dateType)) {
            return "so.salesOrderDate";
        } else if ("SHIP DATE".equalsIgnoreCase(dateType) || "soi.deliveryDate".equals(dateType)) {
            return "soi.deliveryDate";
        } else if ("ARRIVAL DATE".equalsIgnoreCase(dateType) || "soi.arriveDate".equals(dateType)) {
            return "soi.arriveDate";
        } else if ("ORIGINAL SHIP DATE".equalsIgnoreCase(dateType) || "soi.original".equals(dateType)) {
            return "soi.original";
        }
        return null;
    }

    /**
     * 获取所有SO订单Group By Item的信息总数
     * @param fromDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public int getSalesOrderItemGroupByPartCount(Date fromDate, Date toDate)
            throws DBAccessException {
        // Same defaults as the undated finder above, for its page total.
        return getSalesOrderItemGroupByPartCount("", "", "", "SHIP DATE", fromDate, toDate);
    }

    /**
     * 按条件获取SO订单Group By Item的信息总数
     * @param partNumber
     * @param partType
     * @param status
     * @param dateType
     * @param fromDate
     * @param toDate
     * @return
     * @throws DBAccessException
     */
    public int getSalesOrderItemGroupByPartCount(String partNumber, String partType, String status, String dateType,
                                                Date fromDate, Date toDate)
            throws DBAccessException {
        String hql = "select count(*) " +
                " from SalesOrderItem soi, SalesOrder so, Part ps, PartInventory pt " +
                " where soi.pk.salesOrderNumber = so.salesOrderNumber" +
                " and soi.partNumber = ps.pk.partNumber and soi.partType = ps.pk.partType " +
                " and soi.partNumber = pt.pk.partNumber and soi.partType = pt.pk.partType ";
        dateType = toDateColumn(dateType);
        HashMap<String,Object> map = new HashMap<String,Object>();
        if (partNumber != null && !partNumber.trim().equals("")) {
            hql += " and soi.partNumber = :PN ";
            map.put("PN", partNumber);
        }
        if (partType != null && !partType.trim().equals("") && !partType.trim().equalsIgnoreCase("ALL")) {
            hql += " and soi.partType = :PTYPE ";
            map.put("PTYPE", partType);
        }
        if (status != null && !status.trim().equals("") && !status.trim().equals("ALL")) {
            hql += " and soi.status = :STATUS ";
            map.put("STATUS", status);
        }
        if (dateType != null) {
            if ( fromDate == null || toDate == null ) {
                if ( fromDate != null && toDate == null ) {
                    hql += " and " + dateType + " >= :FROMDATE ";
                    map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                } else if ( fromDate == null && toDate != null ) {
                    hql += " and " + dateType + " <= :TODATE ";
                    map.put("TODATE", new java.sql.Date(toDate.getTime()));
                }
            } else {
                hql += " and " + dateType + " between :FROMDATE and :TODATE ";
                map.put("FROMDATE", new java.sql.Date(fromDate.getTime()));
                map.put("TODATE", new java.sql.Date(toDate.getTime()));
            }
        }
        hql += " group by soi.partNumber,soi.partType,soi.partFrom ";
        return getCount(hql, map);
    }


	/** 按订单号查找所有有检测标准的零件追溯记录 */
	public List<PartTraceableInfoResult> findAllPartTraceableBySN(String soNumber)
			throws DBAccessException {
		// Loads the order as a VO, then asks a new TraceableDao for each item's part traceability,
		// keeping only parts whose detection standard is set.
		SalesOrderVO salesOrderVO = getSalesOrderById(soNumber);
		List<PartTraceableInfoResult> result = new ArrayList<PartTraceableInfoResult>();
		Set set = salesOrderVO.getSalesOrderItems();
		Iterator it = set.iterator();
		while(it.hasNext()) {
			SalesOrderItemVO item = (SalesOrderItemVO)it.next();
			PartPK partPK = new PartPK();
			partPK.setPartNumber(item.getPartNumber());
			partPK.setPartType(item.getPartType());
			PartTraceableInfoResult ptr = new TraceableDao(getBB2Account())
					.findPartTraceableByPk(partPK);
			if(ptr != null && ptr.getPartBasicInfo() != null &&
					ptr.getPartBasicInfo().getDetectionStandard() != null &&
					!"".equals(ptr.getPartBasicInfo().getDetectionStandard())){
				result.add(ptr);
			}
		}
		return result;
	}

	/**
	 * 依据PartPK查询Status不等于Closed/Cancelled的SO
	 * @param pk Part Pk
     * @param partFrom
	 * @return
	 */
	public boolean isSOIByPartPKExistent(PartPK pk, String partFrom) throws DBAccessException {
		// Any item of this part and source whose status starts with neither CLOSED nor CANCELLED
		// counts.
		String hql = "select count(*) from "+ "SalesOrderItem soi where soi.partNumber = :PN and soi.partType = :PA and soi.partFrom = :PARTFROM " +
                " and soi.status not like 'CLOSED%' and soi.status not like 'CANCELLED%' ";
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
        map.put("PARTFROM", partFrom);
		return isExist(hql, map);
	}


	public List<SalesOrderItemListResult> findSalesOrderItemsByCustomerId(
			String cusid, java.util.Date fromDate, java.util.Date toDate,
			String dateType, String saleMan, String materialID,
			String materialGroup, String Incoterm, int fromRecord,
			int toRecord) throws DBAccessException {
		List result = null;

		java.util.Date now = new java.util.Date();
		// toDate is capped at now: a future or missing end becomes now, so afterwards it is never
		// null and some date bound always applies.
		toDate = (toDate == null || toDate.after(now)) ? now : toDate;

		// The date column is the delivery date unless ORIGINAL SHIP DATE is asked for.
		String dateColumn = "soi.deliveryDate";
		if (dateType != null
				&& dateType.trim().equalsIgnoreCase("ORIGINAL SHIP DATE"))
			dateColumn = "soi.original";

		StringBuilder hql = new StringBuilder(400);
		// Thirty columns with a layout of their own (bill at 20, delay at 29). MySQL's datediff
		// gives the days between the last ship date and the chosen date column.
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
		// The customer id must match exactly, not as a prefix.
		map.put("ADD_ID", cusid);

		// With fromDate, both ends apply through between; without it, only the capped end applies.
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

		// BB2Util.isNotAllString decides whether the part-type filter applies.
		if (BB2Util.isNotAllString(materialGroup)) {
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
			Integer delayDays = (Integer) item[29];

			BigDecimal onhandQty = null;
			BigDecimal onDemanQty = null;
			BigDecimal onOrderQty = null;
			BigDecimal wipQty = null;
			BigDecimal sipQty = null;
			BigDecimal sitQty = null;

			// Inventory figures are always loaded here, one query per row: PartInventory for
			// INVENTORY items and ToolInventory otherwise.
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

			List inventoryList = queryWithOutOrderBy(ptQueryHql.toString(),
					tempMap);

			if (inventoryList != null && inventoryList.size() != 0) {
				Object[] inventoryInfo = (Object[]) inventoryList.iterator()
						.next();
				onhandQty = (BigDecimal) inventoryInfo[0];
				onDemanQty = (BigDecimal) inventoryInfo[1];
				onOrderQty = (BigDecimal) inventoryInfo[2];
				wipQty = (BigDecimal) inventoryInfo[3];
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

			String POA = "";
			if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
				POA = (bill != null && !("").equals(bill)) ? "A" : "P";
			}
			resultItem.setPartOrAssy(POA);

			result.add(resultItem);

		}

		return result;
	}

	public int getSalesOrderItemsByCustomerIdCount(String cusid,
			java.util.Date fromDate, java.util.Date toDate, String dateType,
			String saleMan, String materialID, String materialGroup,
			String Incoterm) throws DBAccessException {
		java.util.Date now = new java.util.Date();
		// toDate is capped the same way as in the finder, so both agree on the range.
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
		if (BB2Util.isNotAllString(materialGroup)) {
			hql.append(" and soi.partType = :PA ");
			map.put("PA", materialGroup);
		}
		if (BB2Util.isNotEmptyString(Incoterm)) {
			hql.append(" and so.incoterm = :INCOTER ");
			map.put("INCOTER", Incoterm);
		}
		return getCount(hql.toString(), map);
	}

	public boolean isAddressIdUsedInSO(String addressId)
			throws DBAccessException {
		// Any of the three address roles counts, on orders that are neither closed nor cancelled;
		// the id is trimmed and matched exactly.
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

		// Stored under the project id.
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

	public Collection<ProjectVO> findProjectById(String id, int fromRecord,
			int pageSize) throws DBAccessException {
		String hql = "from Project pt where pt.id like :ID order by pt.id asc";

		HashMap<String, Object> map = new HashMap<String, Object>();
		// Prefix match on the trimmed id; a null id throws NullPointerException.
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

	public SoPickListResult getSoPickListResult(String salesOrderNumber)
			throws DBAccessException {

		SalesOrder po = getSalesOrderPoById(salesOrderNumber);

		// Null when the order does not exist.
		if (po == null)
			return null;

		SoPickListResult result = new SoPickListResult();
		result.setSalesOrderNumber(po.getSalesOrderNumber());
		result.setStatus(po.getStatus());
		// Pick lines from all items are merged in billMap, keyed by part and source, summing
		// requested quantities.
		Set<BomPickListItemResult> items = new HashSet<BomPickListItemResult>();

		StringBuilder hql = new StringBuilder();
		hql.append("select partNumber,partType,partFrom,quantityOrdered ");
		hql.append("from SalesOrderItem where pk.salesOrderNumber = :SALESORDERNUMBER ");
		HashMap map = new HashMap();
		map.put("SALESORDERNUMBER", salesOrderNumber);
		List list = query(hql.toString(), map);
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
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
						// An inventory item whose part has a bill contributes the bill's children.
						// A child already in the map adds the earlier requested quantity and then
						// replaces the entry, so a child needed 4 by one item and 6 by another
						// ends at 10.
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
						// Without a bill, the part itself becomes one pick line, merged the same
						// way.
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
						// Tool-room twin of the bill merge above, using ToolListDao.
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

				Iterator its = bb2PartList.iterator();
				while (its.hasNext()) {
					BomPickListItemResult item = billMap
							.get(its.next());
					// The bill item number is cleared on every merged line, because one line may
					// come from several bills.
					item.getBillItemPk().setBillItemNumber("");
					items.add(item);
				}

			}
		}
		// Items with part number NA, or with a source other than INVENTORY or TOOL ROOM, add
		// nothing to the set.
		result.setItems(items);
		return result;
	}

	private BomPickListItemResult getPartPickListByPartNumber(BB2Part partPk,
			BigDecimal qty) throws DBAccessException {
		// Builds one pick line: key, requested quantity and source. When the part or tool exists,
		// it adds the bill, drawing, description in the account's language (falling back to the
		// stored one), revision, locations and quantity on hand.
		BomPickListItemResult itemResult = new BomPickListItemResult();

		itemResult.setBillItemPk(new BillItemPK(partPk.getPartNumber(), partPk
				.getPartType(), ""));
		itemResult.setQtyRequested(qty);
		itemResult.setPartFrom(partPk.getPartFrom());
		itemResult.setPartPk(new PartPK(partPk.getPartNumber(), partPk
				.getPartType()));

		if (partPk.getPartFrom().equalsIgnoreCase("INVENTORY")) {
			PartDao partDao = new PartDao(getBB2Account());
			Part part = partDao.getPartPoByPk(partPk.getPartPk());

			if (part != null) {
				itemResult.setBom(part.getBill());
				itemResult.setDwg(part.getDrawing());

				String desc = partDao.getCirtainPartDescription(partPk
						.getPartPk(), getLanguage());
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
			Tool tool = toolDao.getToolPoByPk(partPk.getPartPk());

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

	public Collection<SalesOrderVO> findSalesOrderItemsWithoutInvoice(
			String customerId, String currency, Date fromDate, Date toDate,
			int fromRecord, int pageSize) throws DBAccessException {
		// Only OPEN or CLOSED orders. The customer id is a prefix, the currency is exact, and
		// dates apply to the sales order date.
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
					// An item is kept when it is not a closed item with nothing in process, has no
					// AR invoice number, and has nothing shipped yet.
					if ((!("CLOSED".equalsIgnoreCase(soItem.getStatus()) && soItem
							.getSipQty().compareTo(BigDecimal.ZERO) == 0))
							&& (soItem.getArInvoiceNumber() == null || soItem
									.getArInvoiceNumber().isEmpty())
							&& soItem.getQuantityShipped()
									.compareTo(BigDecimal.ZERO) <= 0) {
						items.add(soItem);
					}
				}

				// Orders without such items, or on hold, are dropped. Paging counts orders before
				// this filter, so a page may hold fewer than pageSize.
				if (!items.isEmpty() && !vo.isHold()) {
					vo.setSalesOrderItems(items);
					result.add(vo);
				}
			}
			// The HashSet removes duplicate VOs as their equals defines them; the returned order
			// then follows the set, not the query's sort by number.
			HashSet h = new HashSet(result);
			result.clear();
			result.addAll(h);
		}

		return result;
	}

	public ReturnMaterialAuthorizationDocument getRMAPOByID(Long controlNumber)
			throws DBAccessException {
		// Returns the persistent RMA document for its control number.
		return (ReturnMaterialAuthorizationDocument) findPoByPk(
				ReturnMaterialAuthorizationDocument.class, controlNumber);
	}


	public void deleteRMADocument(Long pk) throws DBAccessException {
		deletePO(ReturnMaterialAuthorizationDocument.class, pk);
	}

	public List<ReturnMaterialAuthorizationDocumentVO> findReturnMaterialAuthorizationDocumentInfo(String rmaNumber) throws DBAccessException {
		// All documents of the RMA, oldest control number first; the RMA number must match
		// exactly.
		String hql = "from ReturnMaterialAuthorizationDocument rma_pdf "
				+ " where rma_pdf.rmaNumber = :RMA_NUMBER "
				+ " order by ii asc ";
		HashMap map = new HashMap();
		map.put("RMA_NUMBER", rmaNumber);
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public void addReturnMaterialAuthorizationDocumentPo(ReturnMaterialAuthorizationDocument po) throws DBAccessException {
		// Stored under the document's ii value.
		add(po, po.getIi());
	}

	public void updateReturnMaterialAuthorizationDocument(ReturnMaterialAuthorizationDocument po) throws DBAccessException {
		update(po);
	}

	public SalesOrder addSalesOrder(SalesOrder po) throws DBAccessException {
		// Persistent variant of addSalesOrder: it adds the order, then reloads the stored object
		// by its number.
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
		// Candidates are 0 and every existing item number; those whose successor is unused
		// qualify, and the smallest plus one is returned. Items 1, 2, 3 and 5 leave 3 and 5 as
		// candidates, so the result is 4, and an order with no items gives 1.
		String sql = "select min(si) as itnumber from (select '0' si union select si from soi where so =:SO) a ";
		sql += "where (si+1) not in (select si from soi where so =:SO)";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SO", so);
		String value = "0";
		value = (String) queryObjectWithSql(sql, map);
		if (value != null) {
			// A non-numeric value throws NumberFormatException.
			value = String.valueOf(Integer.parseInt(value) + 1);
		}
		return value;

	}

	public List findDueSoItemsByDateType(int firstIndex, int maxLength, String dateType, Date fromDate, Date toDate) throws DBAccessException {
		Map map = new HashMap();
		// isPastDue moves the end of both ranges back a day: with today as the end, items due
		// today are not yet past due.
		map.put("isPastDue", Boolean.TRUE);
		// Open items with a ship date up to yesterday, with inventory figures; dateType, fromDate
		// and toDate add an optional second range, also ended a day earlier.
		return findSalesOrderItems(null, null, null, null, null, null, null, null, null, "OPEN", null, null, "SHIP DATE", null, new Date(System
						.currentTimeMillis()), null, true, dateType, fromDate, toDate, map, firstIndex, maxLength);

	}

	public int getDueSoItemsCountByDateType(String dateType, Date fromDate, Date toDate) throws DBAccessException {
		Map map = new HashMap();
		map.put("isPastDue", Boolean.TRUE);
		// Count with the same arguments and past-due flag as the finder above.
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
		// Sets the category's picture flag; an unknown category is ignored.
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
		// Boilerplates flagged as default (bpDefault = 1), returned as VOs.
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
		// With an empty module every module matches and the first one is returned. The first
		// element is taken without a size check.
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
		if (vo != null) {
			Module po = (Module) PVFactory.getInstance().getPO(vo);
			update(po);
		}
	}

	public Collection<SalesOrderListResult> getSalesOrderByPoNumberAndPrice(String poNumber, String[] status, int price, int firstIndex, int maxLength)
					throws DBAccessException {
		// Orders with extra header columns (origin, last user, contact, totals), read by position
		// 0 to 22 below.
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

		// special filter values: orders without a customer PO, or with a PO shared by several open orders
		if(BB2Util.isNotEmptyString(poNumber)){
			// withNoCustomerPO# selects orders whose PO is a single space;
			// withDuplicateCustomerPo# selects orders whose non-empty PO appears on more than one
			// order with status 'open'. Any other value adds no PO filter.
			if("withNoCustomerPO#".equals(poNumber)){
				hql += " and so.customerPo = :CUSTPO ";
				map.put("CUSTPO", " ");

			}else if("withDuplicateCustomerPo#".equals(poNumber)){
				hql += " and so.customerPo in("+
				" select  o.customerPo  from SalesOrder o where o.customerPo!='' and  o.status='open' group by o.customerPo HAVING count(o.customerPo)>1 )";
			}
		}

		// Sorted by customer PO, highest first.
		hql += " order by  so.customerPo desc";

		List poList = query(hql, map,firstIndex, maxLength);
		List result = new ArrayList();

		if (poList == null || poList.size() == 0) {
			return result;
		}

		SalesOrderListResult resultItem = null;
		Iterator ite = poList.iterator();
				while (ite.hasNext()) {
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
	public int getSalesOrderByPoNumberAndPriceCount(String poNumber, String[] status, int price)
			throws DBAccessException {
		// Counts by fetching every matching row with the finder's filters and taking the list
		// size.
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

		List poList = query(hql, map);
		if (poList != null) {
			return poList.size();
		}
		return 0;
	}

	public Collection<SalesOrderItemListResult> getSalesOrderWithoutPrice( int firstIndex , int maxLength) throws DBAccessException {
		// Open items priced at zero or below, in the same forty-one-column layout as
		// findSalesOrderItemsByDateWithOutHold; inventory and invoice fields stay empty.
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
		// The price bound is the Integer 0.
		map.put("PRICE", 0);

		hql += " order by soi.pk.salesOrderNumber desc,soi.pk.salesOrderItemNumber asc ";

		List poList = query(hql, map, firstIndex, maxLength);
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
				if (pa != null && pa.trim().equalsIgnoreCase("P/A")) {
					if (bill != null && !"".equals(bill)) {
						POA = "A";
					} else {
						POA = "P";
					}
				}
				resultItem.setPartOrAssy(POA);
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
		// Counted by fetching every row and taking the list size.
		return poList.size();
	}

	/**
	 * The next sales order number: the company's sales order prefix (SO when none is set), the
	 * two-digit year and a sequence, year and sequence together soDigits long (6 when not set or
	 * too short), one above the highest number of this year. With prefix SO, digits 6 in 2024 and
	 * SO240041 the highest, the next is SO240042.
	 */
	public String getNextSalesOrderNumber() throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		// The configured prefix is trimmed and upper-cased; without a company record or prefix the
		// SO constant is used.
		String prefix = company == null || BB2Util.isEmptyString(company.getSoPrefix()) ? Constant.Prefix.SO
				: company.getSoPrefix().trim().toUpperCase();
		// A two-digit year from the local clock, so the sequence starts again each year.
		String year = new SimpleDateFormat("yy").format(new Date());
		// A digit count no longer than the year part (2 or less) falls back to 6.
		int digits = company == null || company.getSoDigits() <= year.length() ? 6 : company.getSoDigits();
		String max = getMaxSoNumber(prefix, year, digits);
		// The sequence is what follows prefix and year in the highest number; when there is none
		// yet, numbering starts at 1.
		long next = max == null ? 1 : Long.parseLong(max.substring(prefix.length() + year.length())) + 1;
		StringBuffer pattern = new StringBuffer();
		// The pattern holds digits - 2 zeros, so six digits give "0000" and 42 prints as 0042. A
		// sequence past 9999 prints all its digits, making the number one longer than the fixed
		// width getMaxSoNumber matches.
		for (int i = year.length(); i < digits; i++) {
			pattern.append('0');
		}
		return prefix + year + new DecimalFormat(pattern.toString()).format(next);
	}

	/**
	 * The user name of the login (BizboxUser) of an employee, or null when the employee has none.
	 */
	public String getUserNameByEmployeeId(String employeeId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("EMPLOYEEID", employeeId);
		return (String) queryObject("select user.userName from BizboxUser user where user.refId = :EMPLOYEEID", map);
	}

	/**
	 * Stores an order change approval and then its items, each tied to the approval by its new
	 * key; returns the key.
	 */
	public Long addOrderApproval(OrderApprovalVO vo, Collection<OrderApprovalItemsVO> items) throws DBAccessException {
		// The approval is stored first with an empty item set, so its generated ii exists before
		// each item is linked to it and stored separately.
		vo.setItems(new HashSet());
		OrderApproval po = (OrderApproval) add(PVFactory.getInstance().getPO(vo), null);
		for (OrderApprovalItemsVO item : items) {
			item.setOrderApprovalID(po.getIi());
			add(PVFactory.getInstance().getPO(item), null);
		}
		return po.getIi();
	}

	/**
	 * The locations holding the part, with the quantity on hand there (positive only), the
	 * fullest first: rows of {location, quantity}.
	 */
	public List<Object[]> findPartOnhandLocations(PartPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PN", pk.getPartNumber());
		map.put("PA", pk.getPartType());
		return query("select loc.pk.location, loc.onHandQuantity from PartOnhand loc where loc.pk.partNumber = :PN"
				+ " and loc.pk.partType = :PA and loc.onHandQuantity > 0 order by loc.onHandQuantity desc", map);
	}
}
