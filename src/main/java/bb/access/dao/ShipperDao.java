/*
 * Computes receivable amounts for shippers and their items, and reads, writes and searches
 * shippers through the BaseDao helpers. The shared amounts routine turns one item's quantity,
 * price, discount and tax percentages and shipped amount into six figures. The item overloads of
 * countAccount store those figures on the item. The shipper overloads recompute every item, total
 * the results with add, and then fold in freight and payment. The ship-date search and its count
 * build the same filtered three-entity join: one returns a page of rows and the other the number
 * of matches.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.SalesOrderItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.SalesOrderShipDateListResult;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Data access for sales order shippers (Shipper and its items) and their amounts.
 */
public class ShipperDao extends BaseDao {

	/**
	 * Projection for the ship-date search; each alias names a field of the returned
	 * SalesOrderShipDateListResult rows, and the FROM clause is appended by the caller.
	 */
	private static final String SHIPDATE = "select sois.pk.shipperNumber as shipperNumber, sois.salesOrder as salesOrderNumber, sois.pk.shipperItemNumber as salesOrderItemNumber, sos.customerId as customerId, sois.partNumber as partNumber, sois.partType as partType, sois.quantityShip as quantityShip, sois.dateShipped as dateShipped, soi.deliveryDate as deliveryDate, soi.original as original ";

	public ShipperDao(BB2Account account) {
		super(account);
	}

	/**
	 * Returns subtotal, discount, net, open, tax and total in that order, each money step rounded
	 * half up to two places; discount and tax rate are percentages shifted two places left.
	 * Example: qty 3 at 19.99 gives 59.97; discount 10 gives 5.997, rounded to 6.00; net is 53.97;
	 * open with arShip 20.00 is 33.97; tax at 8.25 is 4.452525, rounded to 4.45; total is 58.42.
	 * Open is taken from net, before tax.
	 */
	private BigDecimal[] amounts(BigDecimal qty, BigDecimal price, BigDecimal discount, BigDecimal taxRate, BigDecimal arShip) {
		BigDecimal sub = nz(qty).multiply(nz(price)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal disc = sub.multiply(nz(discount).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(disc);
		BigDecimal tax = net.multiply(nz(taxRate).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
		return new BigDecimal[] { sub, disc, net, net.subtract(nz(arShip)), tax, net.add(tax) };
	}

	/**
	 * Treats a missing amount as zero, so a null input field adds or multiplies as 0 instead of
	 * throwing.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Overwrites the item's six computed amounts in place from its own fields and returns the same
	 * object; arShip is read but never written.
	 */
	public ShipperItem countAccount(ShipperItem item) {
		BigDecimal[] a = amounts(item.getQuantityShip(), item.getListPrice(), item.getDiscount(), item.getTaxRate(), item.getArShip());
		item.setArSub(a[0]);
		item.setArDiscount(a[1]);
		item.setArNet(a[2]);
		item.setArOpen(a[3]);
		item.setArTax(a[4]);
		item.setArTotal(a[5]);
		return item;
	}

	/**
	 * Same computation for the value-object form; both overloads must keep the same
	 * index-to-setter mapping of the amounts array.
	 */
	public ShipperItemVO countAccount(ShipperItemVO item) throws DBAccessException {
		BigDecimal[] a = amounts(item.getQuantityShip(), item.getListPrice(), item.getDiscount(), item.getTaxRate(), item.getArShip());
		item.setArSub(a[0]);
		item.setArDiscount(a[1]);
		item.setArNet(a[2]);
		item.setArOpen(a[3]);
		item.setArTax(a[4]);
		item.setArTotal(a[5]);
		return item;
	}

	/**
	 * Recomputes every item first, so stored item amounts are refreshed as a side effect, then
	 * sums them; a null item collection leaves every total at zero. Example: item totals 58.42 and
	 * 10.00, freight 5.00 and paid 50.00 give arTotal 73.42 and due 23.42.
	 */
	public Shipper countAccount(Shipper shipper) {
		// Seven slots: the six results of amounts followed by arShip, matching the argument order
		// passed to add.
		BigDecimal[] sum = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		if (shipper.getShipperItems() != null) {
			for (Object o : shipper.getShipperItems()) {
				ShipperItem item = countAccount((ShipperItem) o);
				sum = add(sum, item.getArSub(), item.getArDiscount(), item.getArNet(), item.getArOpen(), item.getArTax(), item.getArTotal(), item.getArShip());
			}
		}
		shipper.setArSub(sum[0]);
		shipper.setArDiscount(sum[1]);
		shipper.setArNet(sum[2]);
		shipper.setArOpen(sum[3]);
		shipper.setArTax(sum[4]);
		// Freight exists only on the shipper, so it is added once here and never to an item.
		shipper.setArTotal(sum[5].add(nz(shipper.getArFreight())));
		shipper.setArShip(sum[6]);
		// Due reads the arTotal set just above, so this line must stay after the freight line; a
		// null paid counts as zero.
		shipper.setDue(shipper.getArTotal().subtract(nz(shipper.getPaid())));
		return shipper;
	}

	public ShipperVO countAccount(ShipperVO shipper) throws DBAccessException {
		BigDecimal[] sum = new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		if (shipper.getShipperItems() != null) {
			for (Object o : shipper.getShipperItems()) {
				ShipperItemVO item = countAccount((ShipperItemVO) o);
				sum = add(sum, item.getArSub(), item.getArDiscount(), item.getArNet(), item.getArOpen(), item.getArTax(), item.getArTotal(), item.getArShip());
			}
		}
		shipper.setArSub(sum[0]);
		shipper.setArDiscount(sum[1]);
		shipper.setArNet(sum[2]);
		shipper.setArOpen(sum[3]);
		shipper.setArTax(sum[4]);
		shipper.setArTotal(sum[5].add(nz(shipper.getArFreight())));
		shipper.setArShip(sum[6]);
		shipper.setDue(shipper.getArTotal().subtract(nz(shipper.getPaid())));
		return shipper;
	}

	/**
	 * Adds each value, with null as zero, into the slot at the same position and returns the array
	 * it was given; it takes no more values than sum has slots.
	 */
	private BigDecimal[] add(BigDecimal[] sum, BigDecimal... values) {
		for (int i = 0; i < values.length; i++) {
			sum[i] = sum[i].add(nz(values[i]));
		}
		return sum;
	}

	public void addShipper(Shipper shipper) throws DBAccessException {
		add(shipper, shipper.getShipperNumber());
	}

	public void addShipper(ShipperVO vo) throws DBAccessException {
		// Converts the value object to its persistent form before storing it.
		Shipper po = (Shipper) PVFactory.getInstance().getPO(vo);
		add(po, po.getShipperNumber());
	}

	public void updateShipper(Shipper shipper) throws DBAccessException {
		update(shipper);
	}

	public Shipper getShipperPoById(String shipperNumber) throws DBAccessException {
		return (Shipper) findPoByPk(Shipper.class, shipperNumber);
	}

	/**
	 * Matches the sales order number exactly; rows come in shipper order then item order and are
	 * returned as value objects.
	 */
	public Collection getSOShipperItemListResultsOfSalesOrder(String salesOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperItem sois where sois.salesOrder = :SO";
		map.put("SO", salesOrderNumber);
		hql += " order by sois.pk.shipperNumber, sois.pk.shipperItemNumber";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	public Collection<SalesOrderShipDateListResult> findSalesOrderShipDateListResultsByDate(String shipperNumber, String customerId, String partNumberLike, Date fromDate, Date toDate, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHIPDATE;
		// Shipper items are tied to sales order lines by matching the shipper item number to the
		// sales order item number within the same order.
		String hql = "from Shipper sos, ShipperItem sois, SalesOrderItem soi where sois.pk.shipperNumber = sos.shipperNumber and soi.pk.salesOrderNumber = sois.salesOrder and soi.pk.salesOrderItemNumber = sois.pk.shipperItemNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			// Text filters are trimmed prefix matches, so ' SH12 ' binds as 'SH12%'. Each clause
			// is added together with its parameter, so the query text and the map stay in step.
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and sois.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and sois.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sois.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		// Newest shipments come first, with ties broken by shipper number.
		hql += " order by sois.dateShipped desc, sois.pk.shipperNumber";
		return findByHqlTransformer(select + hql, map, SalesOrderShipDateListResult.class, firstIndex, maxLength);
	}

	/**
	 * Builds the same WHERE clause as the ship-date search but without ordering, so the count
	 * matches its rows; a filter changed in one method must be changed in the other.
	 */
	public int getSalesOrderShipDateListResultsCountByDate(String shipperNumber, String customerId, String partNumberLike, Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois, SalesOrderItem soi where sois.pk.shipperNumber = sos.shipperNumber and soi.pk.salesOrderNumber = sois.salesOrder and soi.pk.salesOrderItemNumber = sois.pk.shipperItemNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and sois.partNumber like :PARTNUMBERLIKE";
			map.put("PARTNUMBERLIKE", partNumberLike.trim() + "%");
		}
		if (fromDate != null) {
			hql += " and sois.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sois.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}
}
