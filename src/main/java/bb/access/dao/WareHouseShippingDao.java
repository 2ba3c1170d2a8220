/*
 * Builds HQL queries for shippers and their items, for proforma invoices with their items and
 * packing boxes, for part issues to work orders, and for the lines that sales orders,
 * return-to-vendor orders and loans still have to ship, then runs them through the base DAO's
 * query, count and transformer helpers. Most searches come in pairs: a finder and a count method
 * that add the same optional filters, with the finder also adding an order and a page window. A
 * screen pages with the finder and sizes its pager with the count, so the two must stay in step.
 * Entities become value objects through PVFactory before they leave, and list screens get flat
 * result beans filled from the aliased select clauses in the string constants. Document numbers
 * come from reading the highest stored number of the same pattern and adding one.
 */
package bb.access.dao;

import bb.access.po.CustomerVendorAddress;
import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.GateCard;
import bb.access.po.NonproductivePickingItemIssued;
import bb.access.po.OnLoan;
import bb.access.po.OnLoanItem;
import bb.access.po.PVFactory;
import bb.access.po.PackingBox;
import bb.access.po.PackingBoxItem;
import bb.access.po.PartIssued;
import bb.access.po.ProformaInvoice;
import bb.access.po.ProformaInvoiceItem;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.access.po.SalesOrder;
import bb.access.po.SalesOrderItem;
import bb.access.po.Shipper;
import bb.access.po.ShipperInfo;
import bb.access.po.ShipperItem;
import bb.access.po.Warehouse;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.CommonUtil;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderIssuingResult;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.GateCardVO;
import bb.common.IssuingItemResult;
import bb.common.IssuingResult;
import bb.common.PackingBoxItemListResult;
import bb.common.PackingBoxItemPK;
import bb.common.PackingBoxItemVO;
import bb.common.PackingBoxPK;
import bb.common.PackingBoxVO;
import bb.common.PackingBoxesResult;
import bb.common.PartIssueTotalResult;
import bb.common.PartIssuedListResult;
import bb.common.PartPK;
import bb.common.ProformaInvoiceItemListResult;
import bb.common.ProformaInvoiceItemPK;
import bb.common.ProformaInvoiceItemResult;
import bb.common.ProformaInvoiceItemVO;
import bb.common.ProformaInvoiceListResult;
import bb.common.ProformaInvoiceVO;
import bb.common.SalesOrderItemPK;
import bb.common.ShipperInfoVO;
import bb.common.ShipperItemListResult;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperItemVoResult;
import bb.common.ShipperListResult;
import bb.common.ShipperVO;
import bb.common.ShippingItemResult;
import bb.common.ShippingResult;
import bb.common.TotalByDateResult;
import bb.common.WorkOrderIssuedOrderListResult;
import bb.common.WorkOrderItemIssuedTotalResult;
import bb.common.WorkOrderItemPK;

import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Data access for the warehouse shipping screens: sales order shippers, proforma invoices and their packing boxes, part issues to work orders, and the shipping results of the orders waiting to ship.
 */
public class WareHouseShippingDao extends BaseDao {

	private static final BigDecimal HUNDRED = new BigDecimal(100);
	/**
	 * Select clause for part issue lists. It names wo.relatedDoc and wo.project, so any query
	 * using it must join WorkOrder under the alias wo as well as PartIssued under pti. Each alias
	 * is the property name that the transformer fills on the result bean, so renaming an alias
	 * breaks the mapping.
	 */
	private static final String ISSEL = "select pti.ii as ii, pti.workOrderNumber as workOrderNumber, pti.workOrderItemNumber as workOrderItemNumber, pti.woisii as woisii, pti.vendorId as vendorId, wo.relatedDoc as relatedDoc, wo.project as project, pti.partNumber as partNumber, pti.partType as partType, pti.partFrom as partFrom, pti.qtyIssued as qtyIssued, pti.cost as cost, pti.stdCost as stdCost, pti.dateIssued as dateIssued, pti.locate as locate, pti.issuedBy as issuedBy ";
	/**
	 * Packing box item columns under the alias pfbox; the finders that use it query PackingBoxItem
	 * under that same alias, and each alias names a PackingBoxItemListResult property.
	 */
	private static final String PBISEL = "select pfbox.pk.pfInvoiceNumber as pfInvoiceNumber, pfbox.pk.packingBoxNumber as packingBoxNumber, pfbox.pk.salesOrderNumber as salesOrderNumber, pfbox.pk.salesOrderItemNumber as salesOrderItemNumber, pfbox.customerId as customerId, pfbox.partNumber as partNumber, pfbox.partType as partType, pfbox.partFrom as partFrom, pfbox.description as description, pfbox.quantity as quantity, pfbox.serial as serial, pfbox.status as status ";
	/**
	 * Proforma item columns under pfi. The ar field comes out under the alias arInvoiceNumber, so
	 * the result bean's property has that name rather than ar.
	 */
	private static final String PFISEL = "select pfi.pk.pfInvoiceNumber as pfInvoiceNumber, pfi.pk.salesOrderNumber as salesOrderNumber, pfi.pk.salesOrderItem as salesOrderItem, pfi.pfInvoiceItemNumber as pfInvoiceItemNumber, pfi.customerId as customerId, pfi.partNumber as partNumber, pfi.partType as partType, pfi.partFrom as partFrom, pfi.description as description, pfi.quantity as quantity, pfi.qtyShipped as qtyShipped, pfi.unit as unit, pfi.listPrice as listPrice, pfi.arNet as arNet, pfi.status as status, pfi.shipperNumber as shipperNumber, pfi.dateShipped as dateShipped, pfi.ar as arInvoiceNumber ";
	/**
	 * Proforma list columns. ab.name needs the customer address joined under the alias ab, which
	 * every proforma list query does with a left join on pf.customerAddressInfo.
	 */
	private static final String PFSEL = "select pf.pfInvoiceNumber as pfInvoiceNumber, pf.customerId as customerId, ab.name as customerName, pf.customerPO as customerPO, pf.salesman as salesman, pf.status as status, pf.dateShipped as dateShipped, pf.shipVia as shipVia, pf.currency as currency, pf.arTotal as arTotal, pf.packingBoxNumbers as packingBoxNumbers ";
	/**
	 * Shipper list columns. They need Shipper under sos and its customer address under ab, as the
	 * shipper list finders declare them.
	 */
	private static final String SHSEL = "select sos.shipperNumber as shipperNumber, sos.salesOrderNumber as salesOrderNumber, sos.customerId as customerId, ab.name as customerName, sos.salesman as salesman, sos.status as status, sos.dateShipped as dateShipped, sos.shippedBy as shippedBy, sos.shipVia as shipVia, sos.tracking as tracking, sos.arInvoiceNumber as arInvoiceNumber, sos.currency as currency, sos.arTotal as arTotal ";
	/**
	 * Shipper item columns, plus customer, salesman, project and AR number taken from the header.
	 * Any query using this clause must name both Shipper sos and ShipperItem sois and join them on
	 * the shipper number.
	 */
	private static final String SISEL = "select sois.pk.shipperNumber as shipperNumber, sois.pk.shipperItemNumber as shipperItemNumber, sois.salesOrder as salesOrderNumber, sos.customerId as customerId, sos.salesman as salesman, sos.project as project, sos.arInvoiceNumber as arInvoiceNumber, sois.dateShipped as dateShipped, sois.partNumber as partNumber, sois.partType as partType, sois.partFrom as partFrom, sois.description as description, sois.quantityShip as quantityShip, sois.unit as unit, sois.listPrice as listPrice, sois.discount as discount, sois.arNet as arNet, sois.serialNumber as serialNumber, sois.location as location, sois.status as status ";
	/**
	 * The ISSEL columns without vendor, related document and project, so it can run on PartIssued
	 * alone with no WorkOrder join.
	 */
	private static final String WODETAIL = "select pti.ii as ii, pti.workOrderNumber as workOrderNumber, pti.workOrderItemNumber as workOrderItemNumber, pti.woisii as woisii, pti.partNumber as partNumber, pti.partType as partType, pti.partFrom as partFrom, pti.qtyIssued as qtyIssued, pti.cost as cost, pti.stdCost as stdCost, pti.dateIssued as dateIssued, pti.locate as locate, pti.issuedBy as issuedBy ";

	/**
	 * The base class keeps the account. getBB2Account later hands the same account to the company
	 * settings and address DAOs this class creates.
	 */
	public WareHouseShippingDao(BB2Account account) {
		super(account);
	}

	/**
	 * Builds an OR of prefix matches on the given column, one term per warehouse, and binds each
	 * value into the caller's map. With {"A1","B2"} on sois.location it returns " and
	 * (sois.location like :BRANCH0 or sois.location like :BRANCH1)" and binds A1% and B2%. A null
	 * or empty array returns an empty string, so no branch limit applies. The caller's map must
	 * not use the BRANCH names for anything else, or the binding here overwrites them.
	 */
	private String branchFilter(String column, String[] branchWarehouses, Map map) {
		if (branchWarehouses == null || branchWarehouses.length == 0) {
			return "";
		}
		// The leading "and" lets the result be appended to any where clause. The parentheses keep
		// the ORs from mixing with the other and-terms around them.
		String filter = " and (";
		for (int i = 0; i < branchWarehouses.length; i++) {
			filter += (i == 0 ? "" : " or ") + column + " like :BRANCH" + i;
			map.put("BRANCH" + i, branchWarehouses[i] + "%");
		}
		return filter + ")";
	}

	/**
	 * Converts the value object to its entity, saves it under its shipper number through the base
	 * add, and converts whatever add returns back to a value object for the caller.
	 */
	public ShipperVO addShipper(ShipperVO vo) throws DBAccessException {
		Shipper po = (Shipper) PVFactory.getInstance().getPO(vo);
		return (ShipperVO) PVFactory.getInstance().getVO(add(po, po.getShipperNumber()));
	}

	/**
	 * Looks the entity up by number first, so deleting a shipper that no longer exists does
	 * nothing instead of failing.
	 */
	public void deleteShipper(ShipperVO vo) throws DBAccessException {
		Shipper po = (Shipper) findPoByPk(Shipper.class, vo.getShipperNumber());
		if (po != null) {
			delete(po);
		}
	}

	public ShipperVO getShipperById(String shipperNumber) throws DBAccessException {
		return (ShipperVO) findByPk(Shipper.class, shipperNumber);
	}

	/**
	 * Returns the entity rather than a value object, for callers that change it and pass it back
	 * to updateShipperPo.
	 */
	public Shipper getShipperPoById(String shipperNumber) throws DBAccessException {
		return (Shipper) findPoByPk(Shipper.class, shipperNumber);
	}

	public void updateShipperPo(Shipper shipper) throws DBAccessException {
		update(shipper);
	}

	public boolean isShipperExist(String shipperNumber) throws DBAccessException {
		return isExist(Shipper.class, shipperNumber);
	}

	public ShipperItemVO getShipperItemByPK(ShipperItemPK pk) throws DBAccessException {
		return (ShipperItemVO) findByPk(ShipperItem.class, pk);
	}

	/**
	 * Exact match on the shipper's arInvoiceNumber, with no prefix wildcard. Entities come back,
	 * not value objects.
	 */
	public List<Shipper> findShippersByARNumber(String arNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos where sos.arInvoiceNumber = :AR";
		map.put("AR", arNumber);
		return query(hql, map);
	}

	/**
	 * Newest first, because shipper numbers sort descending. firstIndex and maxLength pick one
	 * page, and getAllShippersCount gives the total for the pager.
	 */
	public Collection<ShipperInfoVO> findAllShippers(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperInfo sos";
		hql += " order by sos.shipperNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllShippersCount() throws DBAccessException {
		return getObjectCount("select count(*) from ShipperInfo");
	}

	/**
	 * A blank salesOrderNumber leaves only the 1=1 and lists every shipper. Otherwise the trimmed
	 * text matches as a prefix, so SO12 also finds SO123. getShippersCountBySo applies the same
	 * filter so that the pager total agrees with the rows.
	 */
	public Collection<ShipperInfoVO> findShippersBySo(String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperInfo sos where 1=1";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sos.salesOrderNumber like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * The count over the same from and where clauses as findShippersBySo, with no order by, which
	 * a count does not need.
	 */
	public int getShippersCountBySo(String salesOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperInfo sos where 1=1";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sos.salesOrderNumber like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix search on the shipper number itself over the ShipperInfo view, newest first, paged.
	 */
	public Collection<ShipperInfoVO> findShippersByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperInfo sos where 1=1";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Pairs with findShippersByShipperNumber; both build the where clause the same way.
	 */
	public int getShippersCountByShipperNumber(String shipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperInfo sos where 1=1";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Lists only the shippers whose shippedBy equals the user name exactly, newest first, and
	 * returns at most the first 50 rows whatever the total.
	 */
	public Collection<ShipperListResult> getMyShipperPrintList(String userName) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHSEL;
		// The left join keeps shippers whose customer has no address record; for those rows
		// customerName comes back null.
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		hql += " and sos.shippedBy = :USER";
		map.put("USER", userName);
		hql += " order by sos.shipperNumber desc";
		return findByHqlTransformer(select + hql, map, ShipperListResult.class, 0, 50);
	}

	/**
	 * The same prefix search on the shipper number, returning flat ShipperListResult rows built
	 * from SHSEL.
	 */
	public Collection<ShipperListResult> findShipperListResultsByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHSEL;
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return findByHqlTransformer(select + hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts over the same left join as the finder. If the finder's from or where clause changes,
	 * this method must change with it, or the pager counts different rows.
	 */
	public int getShipperListResultsCountByShipperNumber(String shipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Prefix match on the header's salesOrderNumber, newest shipper first.
	 */
	public Collection<ShipperListResult> findShipperListResultsBySalesOrderNumber(String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHSEL;
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sos.salesOrderNumber like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return findByHqlTransformer(select + hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findShipperListResultsBySalesOrderNumber.
	 */
	public int getShipperListResultsCountBySalesOrderNumber(String salesOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sos.salesOrderNumber like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The salesman is a prefix match on the header, so a short name can match several salesmen.
	 */
	public Collection<ShipperListResult> findShipperListResultsBySalesman(String salesman, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHSEL;
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sos.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return findByHqlTransformer(select + hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findShipperListResultsBySalesman.
	 */
	public int getShipperListResultsCountBySalesman(String salesman) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sos.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Customer id prefix match on the header, newest shipper first.
	 */
	public Collection<ShipperListResult> findShipperListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SHSEL;
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by sos.shipperNumber desc";
		return findByHqlTransformer(select + hql, map, ShipperListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findShipperListResultsByCustomerId.
	 */
	public int getShipperListResultsCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos left join sos.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * All items of one shipper, found by exact number, in item order and with no paging. The pk
	 * alias passes the whole composite key to the result bean as one value.
	 */
	public Collection<ShipperItemVoResult> findShipperItemListResult(String shipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sois.pk as pk, sois.partNumber as partNumber, sois.partType as partType, sois.partFrom as partFrom, sois.revision as revision, sois.description as description, sois.unit as unit, sois.soQuantity as soQuantity, sois.quantityShip as quantityShip, sois.listPrice as listPrice, sois.discount as discount, sois.arNet as arNet, sois.mfg as mfg, sois.mpn as mpn, sois.shipperItemComments as shipperItemComments, sois.shipperItemPrivateNotes as shipperItemPrivateNotes ";
		String hql = "from ShipperItem sois where sois.pk.shipperNumber = :SN";
		map.put("SN", shipperNumber);
		hql += " order by sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemVoResult.class);
	}

	/**
	 * Joins items to their headers by shipper number in the where clause itself, so every optional
	 * filter after it begins with "and".
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByShipperNumber(String shipperNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		// Orders by shipper descending, then by item ascending, so one shipper's lines stay
		// together and in their own order across page boundaries.
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountByShipperNumber(String shipperNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The sales order filter is on the item's salesOrder field, not on the header, so a shipper
	 * that carries lines of several orders matches on any one of them.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsBySalesOrderNumber(String salesOrderNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findShipperItemListResultsBySalesOrderNumber and filters the item field in the
	 * same way.
	 */
	public int getShipperItemListResultsCountBySalesOrderNumber(String salesOrderNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * partNumber is a prefix match. partType is an exact match, skipped when blank or ALL in any
	 * letter case.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByPartNumber(String partNumber, String partType, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findShipperItemListResultsByPartNumber, with the same ALL handling.
	 */
	public int getShipperItemListResultsCountByPartNumber(String partNumber, String partType) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Customer id prefix match on the header joined to each item.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	public int getShipperItemListResultsCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Combines the optional filters. The serial number is wrapped in % on both sides, so it
	 * matches anywhere in the field, and 123 finds SN-0123-A. The branch warehouses limit
	 * sois.location by prefix.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResultsBySerialNumber(String shipperNumber, String salesOrderNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and sos.arInvoiceNumber like :ARNUMBER";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and sois.serialNumber like :SERIALNUMBER";
			map.put("SERIALNUMBER", "%" + serialNumber.trim() + "%");
		}
		hql += branchFilter("sois.location", branchWarehouses, map);
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * The count for findShipperItemListResultsBySerialNumber, with the same terms in the same
	 * order.
	 */
	public int getShipperItemListResultsCountBySerialNumber(String shipperNumber, String salesOrderNumber, String partNumber, String partType, String customerId, String arNumber, String serialNumber, String[] branchWarehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and sos.arInvoiceNumber like :ARNUMBER";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and sois.serialNumber like :SERIALNUMBER";
			map.put("SERIALNUMBER", "%" + serialNumber.trim() + "%");
		}
		hql += branchFilter("sois.location", branchWarehouses, map);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The full item search. Every blank argument is skipped, ALL skips partType, status and
	 * companyUnitId, and the two dates bound sois.dateShipped inclusively. The arNumber and
	 * serialNumber terms come after the branch filter. All terms are joined by "and", so their
	 * place in the string does not change the rows.
	 */
	public Collection<ShipperItemListResult> findShipperItemListResults(Date fromDate, Date toDate, String shipperNumber, String salesOrderNumber, String salesman, String project, String partNumber, String partType, String customerId, String status, String arNumber, String serialNumber, String accountNumber, String companyUnitId, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = SISEL;
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		// Each date bound is optional, so an open range on either side works, and with neither
		// bound every date matches.
		if (fromDate != null) {
			hql += " and sois.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sois.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sos.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and sos.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and sois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// The account number matches the item's glNumber by prefix, not the header.
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and sois.glNumber like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		// companyUnitId is an exact match on the header, and ALL drops it like the other choice
		// lists.
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and sos.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += branchFilter("sois.location", branchWarehouses, map);
		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and sos.arInvoiceNumber like :ARNUMBER";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and sois.serialNumber like :SERIALNUMBER";
			map.put("SERIALNUMBER", "%" + serialNumber.trim() + "%");
		}
		hql += " order by sois.pk.shipperNumber desc, sois.pk.shipperItemNumber";
		return findByHqlTransformer(select + hql, map, ShipperItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must stay in step with findShipperItemListResults, term by term, or the page count will not
	 * match the rows the finder returns.
	 */
	public int getShipperItemListResultsCount(Date fromDate, Date toDate, String shipperNumber, String salesOrderNumber, String salesman, String project, String partNumber, String partType, String customerId, String status, String arNumber, String serialNumber, String accountNumber, String companyUnitId, String[] branchWarehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (fromDate != null) {
			hql += " and sois.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sois.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sos.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and sos.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and sois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and sois.glNumber like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and sos.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += branchFilter("sois.location", branchWarehouses, map);
		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and sos.arInvoiceNumber like :ARNUMBER";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and sois.serialNumber like :SERIALNUMBER";
			map.put("SERIALNUMBER", "%" + serialNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Sums the filtered lines per currency rather than into one total, because amounts in
	 * different currencies cannot be added; each TotalByDateResult row is one currency. The
	 * filters mirror findShipperItemListResults, with project read from moreParameters.
	 */
	public Collection<TotalByDateResult> findShipperItemListResultsTotal(Date fromDate, Date toDate, String shipperNumber, String salesman, String salesOrderNumber, String partNumber, String partType, String customerId, String status, String arNumber, String serialNumber, String accountNumber, String companyUnitId, String[] branchWarehouses, Map moreParameters) throws DBAccessException {
		// moreParameters may be null, and only its PROJECT entry is read here.
		String project = moreParameters == null ? null : (String) moreParameters.get("PROJECT");
		HashMap map = new HashMap();
		// totalStandardCost multiplies quantity by standard cost on each line before summing. For
		// example, lines of 2 at 5.00 and 3 at 1.50 give 14.50.
		String select = "select sos.currency as currency, sum(sois.arSub) as subTotal, sum(sois.arNet) as totalRecOrShip, sum(sois.arOpen) as totalOpen, sum(sois.arTax) as totalTax, sum(sois.arDiscount) as totalDiscount, sum(sois.arTotal) as grandTotal, sum(sois.quantityShip * sois.stdCost) as totalStandardCost ";
		String hql = "from Shipper sos, ShipperItem sois where sois.pk.shipperNumber = sos.shipperNumber";
		if (fromDate != null) {
			hql += " and sois.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sois.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		if (BB2Util.isNotEmptyString(shipperNumber)) {
			hql += " and sos.shipperNumber like :SHIPPERNUMBER";
			map.put("SHIPPERNUMBER", shipperNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesOrderNumber)) {
			hql += " and sois.salesOrder like :SALESORDERNUMBER";
			map.put("SALESORDERNUMBER", salesOrderNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(salesman)) {
			hql += " and sos.salesman like :SALESMAN";
			map.put("SALESMAN", salesman.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and sos.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql += " and sois.partNumber like :PARTNUMBER";
			map.put("PARTNUMBER", partNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(partType) && !"ALL".equalsIgnoreCase(partType.trim())) {
			hql += " and sois.partType = :PARTTYPE";
			map.put("PARTTYPE", partType.trim());
		}
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and sos.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and sois.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		if (BB2Util.isNotEmptyString(accountNumber)) {
			hql += " and sois.glNumber like :ACCOUNTNUMBER";
			map.put("ACCOUNTNUMBER", accountNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(companyUnitId) && !"ALL".equalsIgnoreCase(companyUnitId.trim())) {
			hql += " and sos.companyUnitId = :COMPANYUNITID";
			map.put("COMPANYUNITID", companyUnitId.trim());
		}
		hql += branchFilter("sois.location", branchWarehouses, map);
		if (BB2Util.isNotEmptyString(arNumber)) {
			hql += " and sos.arInvoiceNumber like :ARNUMBER";
			map.put("ARNUMBER", arNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(serialNumber)) {
			hql += " and sois.serialNumber like :SERIALNUMBER";
			map.put("SERIALNUMBER", "%" + serialNumber.trim() + "%");
		}
		// Grouping by currency is also what lets the select mix sos.currency with sums.
		hql += " group by sos.currency";
		return findByHqlTransformer(select + hql, map, TotalByDateResult.class);
	}

	/**
	 * Counts shipper headers by their dateShipped; either bound may be null.
	 */
	public int getShipperCount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Shipper sos where 1=1";
		if (fromDate != null) {
			hql += " and sos.dateShipped >= :FROMDATE";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(fromDate));
		}
		if (toDate != null) {
			hql += " and sos.dateShipped <= :TODATE";
			map.put("TODATE", BB2Util.getDateWithMaxTime(toDate));
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Counts shipper item lines by the line's own dateShipped, not the header's, so the two counts
	 * can cover different shippers.
	 */
	public int getShipperItemCount(Date fromDate, Date toDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ShipperItem sois where 1=1";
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

	/**
	 * Margin over the last twelve months: each shipped line's net amount less quantity times
	 * average cost, summed. For example, net 100.00 for 4 units at 20.00 adds 20.00.
	 */
	public BigDecimal getSalesOrder12MonthTotalMargin() throws DBAccessException {
		Calendar cal = Calendar.getInstance();
		// The start is the current moment less twelve months, keeping the current time of day, so
		// lines shipped earlier that day twelve months ago fall outside.
		cal.add(Calendar.MONTH, -12);
		HashMap map = new HashMap();
		map.put("FDATE", cal.getTime());
		BigDecimal total = (BigDecimal) queryObject("select sum(sois.arNet - sois.quantityShip * sois.averageCost) from ShipperItem sois where sois.dateShipped >= :FDATE", map);
		// A sum over no rows yields null, so a period without shipments reports zero.
		return total == null ? BigDecimal.ZERO : total;
	}

	/**
	 * The latest date each inventory part went out on a shipper, merged into map. Passing the same
	 * map to countMaxWOShippedDate then leaves the later of the shipping date and the work order
	 * issue date for each part.
	 */
	public LinkedHashMap countMaxShipperShippedDate(String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		String hql = "select sois.partNumber, sois.partType, max(sois.dateShipped) from ShipperItem sois where sois.partFrom = 'INVENTORY'";
		return countMaxDate(hql, "sois.partNumber", "sois.partType", "sois.dateShipped", partNumberLike, partType, startDate, map);
	}

	/**
	 * The same merge for parts issued to work orders, using the issue date.
	 */
	public LinkedHashMap countMaxWOShippedDate(String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		String hql = "select pti.partNumber, pti.partType, max(pti.dateIssued) from PartIssued pti where pti.partFrom = 'INVENTORY'";
		return countMaxDate(hql, "pti.partNumber", "pti.partType", "pti.dateIssued", partNumberLike, partType, startDate, map);
	}

	/**
	 * Adds the part and date filters to the given select, groups by part number and type, and
	 * folds each row into map, keeping the later date per part. For example, if P1 holds day 3 and
	 * a row brings day 5, P1 now holds day 5; a row with day 1 would leave day 3.
	 */
	private LinkedHashMap countMaxDate(String hql, String pn, String pa, String date, String partNumberLike, String partType, Date startDate, LinkedHashMap map) throws DBAccessException {
		HashMap params = new HashMap();
		if (BB2Util.isNotEmptyString(partNumberLike)) {
			hql += " and " + pn + " like :PN";
			params.put("PN", partNumberLike.trim() + "%");
		}
		// The part type term is added only when BB2Util.isNotAllString accepts partType.
		if (BB2Util.isNotAllString(partType)) {
			hql += " and " + pa + " = :PA";
			params.put("PA", partType.trim());
		}
		if (startDate != null) {
			hql += " and " + date + " >= :FDATE";
			params.put("FDATE", BB2Util.getDateWithMinTime(startDate));
		}
		hql += " group by " + pn + ", " + pa;
		// A null map starts a new ordered map, so the first call of a chain may pass null and use
		// what comes back.
		if (map == null) {
			map = new LinkedHashMap();
		}
		for (Object o : queryWithOutOrderBy(hql, params)) {
			Object[] row = (Object[]) o;
			// Each row builds a new PartPK as the key, so matching an entry already in the map
			// depends on how PartPK defines equality.
			PartPK key = new PartPK((String) row[0], (String) row[1]);
			Date last = (Date) row[2];
			Date old = (Date) map.get(key);
			// A missing or null entry is always filled, even with a null date. A present date is
			// replaced only by a strictly later, non-null one.
			if (old == null || (last != null && last.after(old))) {
				map.put(key, last);
			}
		}
		return map;
	}

	/**
	 * Looks the gate card up by number first and skips the delete when it is not found.
	 */
	public void deleteGateCard(GateCardVO vo) throws DBAccessException {
		GateCard po = (GateCard) findPoByPk(GateCard.class, vo.getGateCardNumber());
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Returns every warehouse ordered by warehousePrefix; no user is read and no filter is
	 * applied.
	 */
	public List getUserWarehouseAssigment() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from Warehouse w";
		hql += " order by w.warehousePrefix";
		return query(hql, map);
	}

	/**
	 * PF numbers: one above the highest numeric suffix after PF, in six digits.
	 */
	public String getNextProformaInvoiceNumber() throws DBAccessException {
		return nextNumber("PF", "pfInvoiceNumber", "ProformaInvoice");
	}

	/**
	 * A number for a new batch of part issues: one above the highest part issue key so far.
	 */
	public Integer getNextOrderNumberForPartIssued() throws DBAccessException {
		// max over no rows is null, which starts the sequence at 1; otherwise 41 gives 42. Reading
		// the value as a Number lets any numeric type of the key work.
		Object max = queryObject("select max(pi.ii) from PartIssued pi");
		return Integer.valueOf(max == null ? 1 : ((Number) max).intValue() + 1);
	}

	/**
	 * Reads every value of the property that starts with the prefix, keeps the largest all-digit
	 * suffix and returns one more, padded to six places. PF000006 and PF000012 give PF000013. A
	 * suffix with other characters, such as PF12A, is ignored, and with no usable suffix the
	 * result is PF000001.
	 */
	private String nextNumber(String prefix, String property, String entity) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		// The property and entity names are pasted into the query text, so only the fixed names
		// from this class are passed here.
		List list = query("select e." + property + " from " + entity + " e where e." + property + " like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			String suffix = ((String) o).substring(prefix.length());
			if (suffix.matches("\\d+")) {
				max = Math.max(max, Long.parseLong(suffix));
			}
		}
		// The 000000 pattern pads to six digits and prints a wider number in full.
		return prefix + new DecimalFormat("000000").format(max + 1);
	}

	/**
	 * Loads the proforma as a value object and, when it is found, attaches its packing boxes
	 * ordered by box number. An unknown number returns null with no box query.
	 */
	public ProformaInvoiceVO getPFInvoiceByPFNumber(String pfInvoiceNumber) throws DBAccessException {
		ProformaInvoiceVO vo = (ProformaInvoiceVO) findByPk(ProformaInvoice.class, pfInvoiceNumber);
		if (vo != null) {
			// its packing boxes (the proforma's mapping holds none)
			HashMap map = new HashMap();
			map.put("PFNUMBER", pfInvoiceNumber);
			// A LinkedHashSet keeps the box order that the query returned.
			vo.setPackingBoxes(new LinkedHashSet(PVFactory.getInstance().getVOList(
					query("from PackingBox box where box.pk.pfInvoiceNumber = :PFNUMBER order by box.pk.packingBoxNumber", map))));
		}
		return vo;
	}

	/**
	 * Saves the entity under its proforma number as the key.
	 */
	public void addProformaInvoice(ProformaInvoice po) throws DBAccessException {
		add(po, po.getPfInvoiceNumber());
	}

	/**
	 * Converts the value object, saves it, and returns the saved record as a value object.
	 */
	public ProformaInvoiceVO addProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		ProformaInvoice po = (ProformaInvoice) PVFactory.getInstance().getPO(vo);
		return (ProformaInvoiceVO) PVFactory.getInstance().getVO(add(po, po.getPfInvoiceNumber()));
	}

	public void updateProformaInvoice(ProformaInvoice po) throws DBAccessException {
		update(po);
	}

	/**
	 * Converts the value object to its entity before the update, so the whole record is written
	 * from the value object's fields.
	 */
	public void updateProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		update(PVFactory.getInstance().getPO(vo));
	}

	/**
	 * Looks the proforma up first and skips the delete when it is gone.
	 */
	public void deleteProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		ProformaInvoice po = (ProformaInvoice) findPoByPk(ProformaInvoice.class, vo.getPfInvoiceNumber());
		if (po != null) {
			delete(po);
		}
	}

	/**
	 * Proforma items are saved under their composite key of proforma, sales order and sales order
	 * item.
	 */
	public void addProformaInvoiceItem(ProformaInvoiceItem po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void addProformaInvoiceItem(ProformaInvoiceItemVO vo) throws DBAccessException {
		ProformaInvoiceItem po = (ProformaInvoiceItem) PVFactory.getInstance().getPO(vo);
		add(po, po.getPk());
	}

	/**
	 * Deletes the proforma's items one by one through the session, so that items of the same keys
	 * can be added again in the same unit of work (Close and Ship does).
	 */
	public void deleteProformaInvoiceItems(String pfInvoiceNumber) throws DBAccessException {
		ProformaInvoice pf = (ProformaInvoice) findPoByPk(ProformaInvoice.class, pfInvoiceNumber);
		if (pf == null) {
			return;
		}
		// Iterates over a copy, because removing from the set being iterated would throw
		// ConcurrentModificationException. Each item leaves the parent's set before it is deleted,
		// so the parent no longer refers to a deleted item.
		for (Object item : new ArrayList(pf.getProformaInvoiceItems())) {
			pf.getProformaInvoiceItems().remove(item);
			delete(item);
		}
	}

	/**
	 * Deletes the single item with this composite key.
	 */
	public void removeProformaInvoiceItem(ProformaInvoiceItemPK pk) throws DBAccessException {
		deletePO(ProformaInvoiceItem.class, pk);
	}

	/**
	 * Recomputes line and header amounts in memory; nothing is saved here. Per line, sub is
	 * qtyShipped times listPrice rounded to cents, net is sub less sub times the discount percent,
	 * and tax is net times the tax rate percent, each rounded half up. For example, 3 at 19.99
	 * gives 59.97; a 10% discount is 5.997, rounded to 6.00, so net is 53.97; 8% tax is 4.3176,
	 * rounded to 4.32. The header arNet and arTax are sums of the rounded line values.
	 */
	public ProformaInvoiceVO countAccount(ProformaInvoiceVO vo) {
		BigDecimal net = BigDecimal.ZERO;
		BigDecimal tax = BigDecimal.ZERO;
		// A null item collection leaves net and tax at zero, so the total is only the freight.
		if (vo.getProformaInvoiceItems() != null) {
			for (Object o : vo.getProformaInvoiceItems()) {
				ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) o;
				// A null quantity, price, discount or rate counts as zero through nz: a line
				// missing quantity or price adds nothing, and one missing a discount gets none.
				BigDecimal sub = nz(item.getQtyShipped()).multiply(nz(item.getListPrice())).setScale(2, BigDecimal.ROUND_HALF_UP);
				// movePointLeft(2) turns a percentage into a fraction without division, so 10
				// becomes 0.10.
				BigDecimal itemNet = sub.subtract(sub.multiply(nz(item.getDiscount()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP));
				// Each line's arNet is overwritten on the item object itself, so the caller's
				// items carry the new line amounts too.
				item.setArNet(itemNet);
				net = net.add(itemNet);
				tax = tax.add(itemNet.multiply(nz(item.getTaxRate()).movePointLeft(2)).setScale(2, BigDecimal.ROUND_HALF_UP));
			}
		}
		vo.setArNet(net);
		vo.setArTax(tax);
		// arTotal is net plus tax plus freight, with a null freight counted as zero.
		vo.setArTotal(net.add(tax).add(nz(vo.getArFreight())));
		return vo;
	}

	/**
	 * Maps null to zero so the arithmetic above never meets a null amount.
	 */
	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	/**
	 * Recounts and writes the result, then reloads by number, so the caller gets the stored record
	 * with its packing boxes attached instead of the object it passed in.
	 */
	public ProformaInvoiceVO refreshProformaInvoice(ProformaInvoiceVO vo) throws DBAccessException {
		ProformaInvoiceVO counted = countAccount(vo);
		update(PVFactory.getInstance().getPO(counted));
		return getPFInvoiceByPFNumber(vo.getPfInvoiceNumber());
	}

	/**
	 * Copies customer defaults only into fields that are still blank and keeps the ones already
	 * set on the proforma. When no customer has that id, the proforma comes back unchanged,
	 * including its customerId.
	 */
	public ProformaInvoice setCustomerInfo(ProformaInvoice po, String customerId) throws DBAccessException {
		// The address lookup runs under this DAO's own account.
		CustomerVendorAddress customer = new AddressDao(getBB2Account()).getCustomerVendorPOById(customerId);
		if (customer != null) {
			po.setCustomerId(customerId);
			if (!BB2Util.isNotEmptyString(po.getCurrency()))
				po.setCurrency(customer.getCurrency());
			if (!BB2Util.isNotEmptyString(po.getLanguage()))
				po.setLanguage(customer.getLanguage());
			if (!BB2Util.isNotEmptyString(po.getTerms()))
				po.setTerms(customer.getCustomerTerms());
			if (!BB2Util.isNotEmptyString(po.getSalesman()))
				po.setSalesman(customer.getSalesman());
			if (!BB2Util.isNotEmptyString(po.getIncoterm()))
				po.setIncoterm(customer.getCustomerIncoterm());
			if (!BB2Util.isNotEmptyString(po.getIncotermPlacePort()))
				po.setIncotermPlacePort(customer.getCustomerIncotermPlacePort());
			if (!BB2Util.isNotEmptyString(po.getBillTo()))
				po.setBillTo(customer.getBillTo());
			if (!BB2Util.isNotEmptyString(po.getShipTo()))
				po.setShipTo(customer.getShipTo());
		}
		return po;
	}

	/**
	 * Matches through the items' ar field. distinct keeps one row per proforma when several of its
	 * lines carry the same AR number.
	 */
	public List<ProformaInvoice> findProformaInvoicesByARNumber(String arNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select distinct pf ";
		String hql = "from ProformaInvoice pf, ProformaInvoiceItem pfi where pfi.pk.pfInvoiceNumber = pf.pfInvoiceNumber and pfi.ar = :AR";
		map.put("AR", arNumber);
		return query(select + hql, map);
	}

	/**
	 * A bulk HQL update that sets the AR number on every proforma item of the shipper and writes
	 * the AR date into dateShipped. It runs in the database, so entities already loaded in the
	 * session keep their old values.
	 */
	public void setProformaInvioceItemARNumberAndARDate(String shipperNumber, String arNumber, Date arDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update ProformaInvoiceItem set ar = :AR, dateShipped = :ARDATE where shipperNumber = :SN";
		map.put("AR", arNumber);
		map.put("ARDATE", arDate);
		map.put("SN", shipperNumber);
		updateByHql(hql, map);
	}

	/**
	 * The same update, narrowed to the items of one sales order on that shipper.
	 */
	public void setProformaInvioceItemARNumberAndARDate(String shipperNumber, String salesOrderNumber, String arNumber, Date arDate) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "update ProformaInvoiceItem set ar = :AR, dateShipped = :ARDATE where shipperNumber = :SN and pk.salesOrderNumber = :SO";
		map.put("AR", arNumber);
		map.put("ARDATE", arDate);
		map.put("SN", shipperNumber);
		map.put("SO", salesOrderNumber);
		updateByHql(hql, map);
	}

	/** Whether the proforma has lines and every one is closed (one with no lines is not finished). */
	public boolean isPFFinished(String pfInvoiceNumber) throws DBAccessException {
		// Both counts share one map, because the second query only adds a literal status condition
		// and no new parameter.
		HashMap map = new HashMap();
		String hql = "from ProformaInvoiceItem pfi where pfi.pk.pfInvoiceNumber = :PF";
		map.put("PF", pfInvoiceNumber);
		return getCount("select count(*) " + hql, map) > 0
				&& getCount("select count(*) " + hql + " and pfi.status != 'CLOSED'", map) == 0;
	}

	/**
	 * True when at least one sales order named by the proforma's lines is on hold.
	 */
	public boolean isPFSOHoldByPFNumber(String pfInvoiceNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select count(*) ";
		String hql = "from ProformaInvoiceItem pfi, SalesOrder so where pfi.pk.pfInvoiceNumber = :PF and so.salesOrderNumber = pfi.pk.salesOrderNumber and so.hold = true";
		map.put("PF", pfInvoiceNumber);
		return getCount(select + hql, map) > 0;
	}

	/**
	 * Every proforma, newest number first, with the customer's name from the left-joined address.
	 */
	public Collection<ProformaInvoiceListResult> findAllProformaInvoices(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " order by pf.pfInvoiceNumber desc";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	/**
	 * Counts the proforma table directly with no join, which gives the same total as the left join
	 * above.
	 */
	public int getAllProformaInvoicesCount() throws DBAccessException {
		return getObjectCount("select count(*) from ProformaInvoice");
	}

	/**
	 * Excludes only CLOSED, so any other status, OPEN or not, is listed.
	 */
	public Collection<ProformaInvoiceListResult> findAllNotClosedProformaInvoices(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " and pf.status != 'CLOSED'";
		hql += " order by pf.pfInvoiceNumber desc";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findAllNotClosedProformaInvoices.
	 */
	public int getAllNotClosedProformaInvoicesCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " and pf.status != 'CLOSED'";
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Only the numbers, in ascending order and without paging.
	 */
	public Collection<String> getAllNotClosedPFNumbers() throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pf.pfInvoiceNumber ";
		String hql = "from ProformaInvoice pf where pf.status != 'CLOSED'";
		hql += " order by pf.pfInvoiceNumber";
		return query(select + hql, map);
	}

	/**
	 * Only proformas with status exactly OPEN, newest first.
	 */
	public Collection<ProformaInvoiceListResult> findOpenProformaInvoiceListResults(int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " and pf.status = 'OPEN'";
		hql += " order by pf.pfInvoiceNumber desc";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findOpenProformaInvoiceListResults.
	 */
	public int getOpenProformaInvoiceListResultsCount() throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " and pf.status = 'OPEN'";
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Customer id prefix match, newest proforma first.
	 */
	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByCustomerId(String customerId, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and pf.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		hql += " order by pf.pfInvoiceNumber desc";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findProformaInvoiceListResultsByCustomerId.
	 */
	public int getProformaInvoiceListResultsCountByCustomerId(String customerId) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and pf.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Proforma number prefix match, newest first.
	 */
	public Collection<ProformaInvoiceListResult> findProformaInvoiceListResultsByPfNumber(String pfNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pf.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " order by pf.pfInvoiceNumber desc";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findProformaInvoiceListResultsByPfNumber.
	 */
	public int getProformaInvoiceListResultsCountByPfNumber(String pfNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pf.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Rows for the given proforma numbers in ascending order, without paging; numbers with no
	 * stored proforma simply produce no row.
	 */
	public Collection<ProformaInvoiceListResult> getProformaInvoiceListResults(ArrayList<String> pfNumbers) throws DBAccessException {
		// Returns an empty list before querying, so the in clause is never bound to an empty list.
		if (pfNumbers == null || pfNumbers.isEmpty()) {
			return new ArrayList<ProformaInvoiceListResult>();
		}
		HashMap map = new HashMap();
		String select = PFSEL;
		String hql = "from ProformaInvoice pf left join pf.customerAddressInfo ab where 1=1";
		hql += " and pf.pfInvoiceNumber in (:PFNUMBERS)";
		map.put("PFNUMBERS", pfNumbers);
		hql += " order by pf.pfInvoiceNumber";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceListResult.class);
	}

	/**
	 * The date bounds filter pfi.dateShipped, which the AR setters above fill with the AR date.
	 * paLike is a prefix match here, unlike the exact part type in the shipper searches; status is
	 * exact and ALL drops it.
	 */
	public Collection<ProformaInvoiceItemListResult> findProformaInvoiceItems(Date from, Date to, String pfNumberLike, String pnLike, String paLike, String soNumberLike, String customerIdLike, String status, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PFISEL;
		String hql = "from ProformaInvoiceItem pfi where 1=1";
		if (from != null) {
			hql += " and pfi.dateShipped >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pfi.dateShipped <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(pfNumberLike)) {
			hql += " and pfi.pk.pfInvoiceNumber like :PFNUMBERLIKE";
			map.put("PFNUMBERLIKE", pfNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pfi.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike)) {
			hql += " and pfi.partType like :PALIKE";
			map.put("PALIKE", paLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(soNumberLike)) {
			hql += " and pfi.pk.salesOrderNumber like :SONUMBERLIKE";
			map.put("SONUMBERLIKE", soNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerIdLike)) {
			hql += " and pfi.customerId like :CUSTOMERIDLIKE";
			map.put("CUSTOMERIDLIKE", customerIdLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and pfi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		// Orders by proforma descending, then item number ascending, so one proforma's lines stay
		// together.
		hql += " order by pfi.pk.pfInvoiceNumber desc, pfi.pfInvoiceItemNumber";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Must keep the same terms as findProformaInvoiceItems so that the paging totals agree.
	 */
	public int getProformaInvoiceItemsCount(Date from, Date to, String pfNumberLike, String pnLike, String paLike, String soNumberLike, String customerIdLike, String status) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from ProformaInvoiceItem pfi where 1=1";
		if (from != null) {
			hql += " and pfi.dateShipped >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pfi.dateShipped <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(pfNumberLike)) {
			hql += " and pfi.pk.pfInvoiceNumber like :PFNUMBERLIKE";
			map.put("PFNUMBERLIKE", pfNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pfi.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike)) {
			hql += " and pfi.partType like :PALIKE";
			map.put("PALIKE", paLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(soNumberLike)) {
			hql += " and pfi.pk.salesOrderNumber like :SONUMBERLIKE";
			map.put("SONUMBERLIKE", soNumberLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(customerIdLike)) {
			hql += " and pfi.customerId like :CUSTOMERIDLIKE";
			map.put("CUSTOMERIDLIKE", customerIdLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(status) && !"ALL".equalsIgnoreCase(status.trim())) {
			hql += " and pfi.status = :STATUS";
			map.put("STATUS", status.trim());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The lines of one proforma by exact number, in item number order, with no paging.
	 */
	public Collection<ProformaInvoiceItemResult> findInvoiceItemResults(String pfInvoiceNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pfi.pk as pk, pfi.pfInvoiceItemNumber as pfInvoiceItemNumber, pfi.arNet as arNet, pfi.description as description, pfi.discount as discount, pfi.hsCode as hsCode, pfi.itemComments as itemComments, pfi.itemPrivateNotes as itemPrivateNotes, pfi.listPrice as listPrice, pfi.mfg as mfg, pfi.mpn as mpn, pfi.partFrom as partFrom, pfi.partNumber as partNumber, pfi.partType as partType, pfi.purchaseOrderNumber as purchaseOrderNumber, pfi.qtyShipped as qtyShipped, pfi.quantity as quantity, pfi.unit as unit ";
		String hql = "from ProformaInvoiceItem pfi where pfi.pk.pfInvoiceNumber = :PF";
		map.put("PF", pfInvoiceNumber);
		hql += " order by pfi.pfInvoiceItemNumber";
		return findByHqlTransformer(select + hql, map, ProformaInvoiceItemResult.class);
	}

	/**
	 * Sums the quantities packed in the boxes per sales order line and returns the proforma items
	 * with those sums as qtyShipped. For example, SO1 item 2 with 3 in box 1 and 2 in box 2 gives
	 * one item with qtyShipped 5. A null box set returns an empty list.
	 */
	public List getProformaInvoiceItemsFromPackingBoxSet(String pfInvoiceNumber, Set packingBoxes) throws DBAccessException {
		Map<ProformaInvoiceItemPK, BigDecimal> quantities = new LinkedHashMap<ProformaInvoiceItemPK, BigDecimal>();
		if (packingBoxes != null) {
			for (Object box : packingBoxes) {
				// Boxes and their items may be value objects or entities. Each is cast by its
				// actual class, so a set may mix both.
				Set items = box instanceof PackingBoxVO ? ((PackingBoxVO) box).getPackingBoxItems() : ((PackingBox) box).getPackingBoxItems();
				for (Object o : items) {
					PackingBoxItemPK pk;
					BigDecimal qty;
					if (o instanceof PackingBoxItemVO) {
						pk = ((PackingBoxItemVO) o).getPk();
						qty = ((PackingBoxItemVO) o).getQuantity();
					} else {
						pk = ((PackingBoxItem) o).getPk();
						qty = ((PackingBoxItem) o).getQuantity();
					}
					// The key pairs the given proforma number with the item's sales order line, so
					// a line packed in several boxes maps to one key.
					ProformaInvoiceItemPK itemPk = new ProformaInvoiceItemPK();
					itemPk.setPfInvoiceNumber(pfInvoiceNumber);
					itemPk.setSalesOrderNumber(pk.getSalesOrderNumber());
					itemPk.setSalesOrderItem(pk.getSalesOrderItemNumber());
					BigDecimal old = quantities.get(itemPk);
					// A null quantity counts as zero. The LinkedHashMap keeps the order in which
					// lines were first seen.
					quantities.put(itemPk, old == null ? nz(qty) : old.add(nz(qty)));
				}
			}
		}
		List result = new ArrayList();
		for (Map.Entry<ProformaInvoiceItemPK, BigDecimal> e : quantities.entrySet()) {
			// Lines with no stored proforma item are dropped. Found ones get the summed quantity
			// on the loaded value object, which this method does not save.
			ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) findByPk(ProformaInvoiceItem.class, e.getKey());
			if (item != null) {
				item.setQtyShipped(e.getValue());
				result.add(item);
			}
		}
		return result;
	}

	public void addPackingBoxPo(PackingBox po) throws DBAccessException {
		add(po, po.getPk());
	}

	public void addPackingBoxItemPo(PackingBoxItem po) throws DBAccessException {
		add(po, po.getPk());
	}

	/**
	 * Finds one box by its proforma and box number.
	 */
	public PackingBoxVO getPackingBoxByPk(PackingBoxPK pk) throws DBAccessException {
		return (PackingBoxVO) findByPk(PackingBox.class, pk);
	}

	public int getAllPackingBoxsCount() throws DBAccessException {
		return getObjectCount("select count(*) from PackingBox");
	}

	/**
	 * Newest proforma first and boxes in number order within each, paged.
	 */
	public Collection<PackingBoxVO> findPackingBoxesByPfNumber(String pfNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PackingBox box where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and box.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " order by box.pk.pfInvoiceNumber desc, box.pk.packingBoxNumber";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Pairs with findPackingBoxesByPfNumber.
	 */
	public int getPackingBoxesCountByPfNumber(String pfNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PackingBox box where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and box.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Both filters are prefixes and both are optional; rows come in ascending order with no
	 * paging.
	 */
	public Collection<PackingBoxesResult> findPackingBoxesByPfNumberAndCustomerId(String customerId, String pfNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select box.pk.pfInvoiceNumber as pfInvoiceNumber, box.pk.packingBoxNumber as packingBoxNumber, box.customerId as customerId, box.dimension as dimension, box.grossWeight as grossWeight, box.netWeight as netWeight, box.weightUnit as weightUnit, box.status as status ";
		String hql = "from PackingBox box where 1=1";
		if (BB2Util.isNotEmptyString(customerId)) {
			hql += " and box.customerId like :CUSTOMERID";
			map.put("CUSTOMERID", customerId.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and box.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " order by box.pk.pfInvoiceNumber, box.pk.packingBoxNumber";
		return findByHqlTransformer(select + hql, map, PackingBoxesResult.class);
	}

	/**
	 * Box numbers restart for each proforma: the highest so far plus one, or 1 for a proforma with
	 * no boxes. The result is cast to Integer to match the key field's type.
	 */
	public Integer getNextPackingBoxNumber(ProformaInvoiceVO vo) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select max(box.pk.packingBoxNumber) ";
		String hql = "from PackingBox box where box.pk.pfInvoiceNumber = :PF";
		map.put("PF", vo.getPfInvoiceNumber());
		Integer max = (Integer) queryObject(select + hql, map);
		return Integer.valueOf(max == null ? 1 : max.intValue() + 1);
	}

	/**
	 * Part number and type are exact matches. partFrom is added only when set and not ALL, and the
	 * result comes in box order.
	 */
	public Collection<PackingBoxItemVO> findPackingBoxItem(String pfInvoiceNumber, PartPK partPk, String partFrom) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PackingBoxItem pfbox where pfbox.pk.pfInvoiceNumber = :PF and pfbox.partNumber = :PN and pfbox.partType = :PA";
		map.put("PF", pfInvoiceNumber);
		map.put("PN", partPk.getPartNumber());
		map.put("PA", partPk.getPartType());
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and pfbox.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		hql += " order by pfbox.pk.packingBoxNumber";
		return PVFactory.getInstance().getVOList(query(hql, map));
	}

	/**
	 * Packed lines of proformas whose number starts with the text, newest proforma first.
	 */
	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbe(String pfNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PBISEL;
		String hql = "from PackingBoxItem pfbox where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pfbox.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " order by pfbox.pk.pfInvoiceNumber desc, pfbox.pk.packingBoxNumber";
		return findByHqlTransformer(select + hql, map, PackingBoxItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findPackingBoxItemListResultsByPfNumbe.
	 */
	public int getPackingBoxItemListResultsCountByPfNumbe(String pfNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PackingBoxItem pfbox where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pfbox.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The proforma number is a prefix match while the box number is exact, so boxes with the same
	 * number on several matching proformas all come back.
	 */
	public Collection<PackingBoxItemListResult> findPackingBoxItemListResultsByPfNumbeAndPBNumber(String pfNumber, int packingBoxNumber, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = PBISEL;
		String hql = "from PackingBoxItem pfbox where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pfbox.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " and pfbox.pk.packingBoxNumber = :PB";
		map.put("PB", Integer.valueOf(packingBoxNumber));
		hql += " order by pfbox.pk.pfInvoiceNumber desc, pfbox.pk.packingBoxNumber";
		return findByHqlTransformer(select + hql, map, PackingBoxItemListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findPackingBoxItemListResultsByPfNumbeAndPBNumber.
	 */
	public int getPackingBoxItemListResultsCountByPfNumbeAndPBNumber(String pfNumber, int packingBoxNumber) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PackingBoxItem pfbox where 1=1";
		if (BB2Util.isNotEmptyString(pfNumber)) {
			hql += " and pfbox.pk.pfInvoiceNumber like :PFNUMBER";
			map.put("PFNUMBER", pfNumber.trim() + "%");
		}
		hql += " and pfbox.pk.packingBoxNumber = :PB";
		map.put("PB", Integer.valueOf(packingBoxNumber));
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Builds an unsaved box item keyed by the box and the sales order line, with the given
	 * quantity. It copies part number, type, source and description from the sales order item and
	 * the customer from its order. When that line is not found, only the key and the quantity are
	 * set.
	 */
	public PackingBoxItemVO initPackingBoxItemVO(PackingBoxPK boxPk, SalesOrderItemPK itemPk, BigDecimal qty) throws DBAccessException {
		PackingBoxItemVO item = new PackingBoxItemVO();
		PackingBoxItemPK pk = new PackingBoxItemPK();
		pk.setPfInvoiceNumber(boxPk.getPfInvoiceNumber());
		pk.setPackingBoxNumber(boxPk.getPackingBoxNumber());
		pk.setSalesOrderNumber(itemPk.getSalesOrderNumber());
		pk.setSalesOrderItemNumber(itemPk.getSalesOrderItemNumber());
		item.setPk(pk);
		item.setQuantity(qty);
		HashMap map = new HashMap();
		map.put("SO", itemPk.getSalesOrderNumber());
		map.put("SI", itemPk.getSalesOrderItemNumber());
		Object[] row = (Object[]) queryObject("select soi.partNumber, soi.partType, soi.partFrom, soi.salesItemDescription, so.customerId"
				+ " from SalesOrderItem soi, SalesOrder so where so.salesOrderNumber = soi.pk.salesOrderNumber"
				+ " and soi.pk.salesOrderNumber = :SO and soi.pk.salesOrderItemNumber = :SI", map);
		if (row != null) {
			item.setPartNumber((String) row[0]);
			item.setPartType((String) row[1]);
			item.setPartFrom((String) row[2]);
			item.setDescription((String) row[3]);
			item.setCustomerId((String) row[4]);
		}
		return item;
	}

	/**
	 * Joins work orders so that related document and project can both filter and show. orderNumber
	 * compares str(pti.orderNumber) for exact equality, so 12 does not match 123. paLike is also
	 * an exact part type match, skipped for ALL.
	 */
	public Collection<PartIssuedListResult> findPartIssuedByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISSEL;
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (from != null) {
			hql += " and pti.dateIssued >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pti.dateIssued <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and pti.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pti.workOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pti.workOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and pti.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pti.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pti.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and str(pti.orderNumber) = :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		hql += branchFilter("pti.locate", branchWarehouses, map);
		// Newest issue first, by the ii key.
		hql += " order by pti.ii desc";
		return findByHqlTransformer(select + hql, map, PartIssuedListResult.class, firstIndex, maxLength);
	}

	/**
	 * The count for findPartIssuedByDate, with the same terms and joins.
	 */
	public int getPartIssuedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (from != null) {
			hql += " and pti.dateIssued >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pti.dateIssued <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and pti.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pti.workOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pti.workOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and pti.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pti.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pti.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and str(pti.orderNumber) = :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		hql += branchFilter("pti.locate", branchWarehouses, map);
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The extra flag is not passed on; the count is the one without it.
	 */
	public int getPartIssuedCountByDate(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses, boolean onlyCurrent) throws DBAccessException {
		return getPartIssuedCountByDate(from, to, id, woNumber, woItemNumber, relatedDoc, picker, pnLike, paLike, orderNumber, project, branchWarehouses);
	}

	/**
	 * The same filters as findPartIssuedByDate plus an exact partFrom, skipped when blank or ALL.
	 */
	public Collection<PartIssuedListResult> findPartIssuedItems(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, boolean onlyNotReceived, String pnLike, String paLike, String partFrom, String orderNumber, String project, boolean showCurrentOnhand, String[] branchWarehouses, boolean onlyCurrent, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = ISSEL;
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (from != null) {
			hql += " and pti.dateIssued >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pti.dateIssued <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and pti.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pti.workOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pti.workOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and pti.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pti.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pti.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and str(pti.orderNumber) = :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		hql += branchFilter("pti.locate", branchWarehouses, map);
		if (BB2Util.isNotEmptyString(partFrom) && !"ALL".equalsIgnoreCase(partFrom.trim())) {
			hql += " and pti.partFrom = :PARTFROM";
			map.put("PARTFROM", partFrom.trim());
		}
		hql += " order by pti.ii desc";
		return findByHqlTransformer(select + hql, map, PartIssuedListResult.class, firstIndex, maxLength);
	}

	/**
	 * Sums quantity, and quantity times cost, over the same filters as getPartIssuedCountByDate.
	 * For example, 2 at 3.00 and 5 at 1.20 give quantity 7 and cost 12.00. The transformer fills
	 * one PartIssueTotalResult.
	 */
	public PartIssueTotalResult getPartIssueTotalResult(Date from, Date to, String id, String woNumber, String woItemNumber, String relatedDoc, String picker, String pnLike, String paLike, String orderNumber, String project, String[] branchWarehouses) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(pti.qtyIssued) as totalQuantity, sum(pti.qtyIssued * pti.cost) as totalCost ";
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (from != null) {
			hql += " and pti.dateIssued >= :FROM";
			map.put("FROM", BB2Util.getDateWithMinTime(from));
		}
		if (to != null) {
			hql += " and pti.dateIssued <= :TO";
			map.put("TO", BB2Util.getDateWithMaxTime(to));
		}
		if (BB2Util.isNotEmptyString(id)) {
			hql += " and pti.vendorId like :ID";
			map.put("ID", id.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woNumber)) {
			hql += " and pti.workOrderNumber like :WONUMBER";
			map.put("WONUMBER", woNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(woItemNumber)) {
			hql += " and pti.workOrderItemNumber like :WOITEMNUMBER";
			map.put("WOITEMNUMBER", woItemNumber.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(picker)) {
			hql += " and pti.issuedBy like :PICKER";
			map.put("PICKER", picker.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(pnLike)) {
			hql += " and pti.partNumber like :PNLIKE";
			map.put("PNLIKE", pnLike.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(paLike) && !"ALL".equalsIgnoreCase(paLike.trim())) {
			hql += " and pti.partType = :PALIKE";
			map.put("PALIKE", paLike.trim());
		}
		if (BB2Util.isNotEmptyString(orderNumber)) {
			hql += " and str(pti.orderNumber) = :ORDERNUMBER";
			map.put("ORDERNUMBER", orderNumber.trim());
		}
		if (BB2Util.isNotEmptyString(project)) {
			hql += " and wo.project like :PROJECT";
			map.put("PROJECT", project.trim() + "%");
		}
		hql += branchFilter("pti.locate", branchWarehouses, map);
		return (PartIssueTotalResult) getObjectByHqlTransformer(select + hql, map, PartIssueTotalResult.class);
	}

	/**
	 * Totals per part for a work order, or for one of its items. Quantity and quantity times cost
	 * are summed per part number, type and source, so the same part issued from two sources gives
	 * two rows. pk must not be null, though either number in it may be blank, and partPk may be
	 * null.
	 */
	public ArrayList<WorkOrderItemIssuedTotalResult> findIssuedPartTotal(WorkOrderItemPK pk, PartPK partPk, String relatedDoc, String modelNumber, String common, String dateType, Date start, Date end, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pti.partNumber as partNumber, pti.partType as partType, pti.partFrom as partFrom, sum(pti.qtyIssued) as qtyIssued, sum(pti.qtyIssued * pti.cost) as totalCost ";
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (BB2Util.isNotEmptyString(pk.getWorkOrderNumber())) {
			hql += " and pti.workOrderNumber = :WO";
			map.put("WO", pk.getWorkOrderNumber());
		}
		if (BB2Util.isNotEmptyString(pk.getWorkOrderItemNumber())) {
			hql += " and pti.workOrderItemNumber = :WI";
			map.put("WI", pk.getWorkOrderItemNumber());
		}
		if (partPk != null && BB2Util.isNotEmptyString(partPk.getPartNumber())) {
			hql += " and pti.partNumber = :PN";
			map.put("PN", partPk.getPartNumber());
		}
		if (partPk != null && BB2Util.isNotAllString(partPk.getPartType())) {
			hql += " and pti.partType = :PA";
			map.put("PA", partPk.getPartType());
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (start != null) {
			hql += " and pti.dateIssued >= :START";
			map.put("START", BB2Util.getDateWithMinTime(start));
		}
		if (end != null) {
			hql += " and pti.dateIssued <= :END";
			map.put("END", BB2Util.getDateWithMaxTime(end));
		}
		hql += " group by pti.partNumber, pti.partType, pti.partFrom";
		hql += " order by pti.partNumber, pti.partType";
		return new ArrayList<WorkOrderItemIssuedTotalResult>(findByHqlTransformer(select + hql, map, WorkOrderItemIssuedTotalResult.class, firstIndex, maxLength));
	}

	/**
	 * A count(*) with group by would give one count per group, so the method counts the grouped
	 * rows instead by taking the size of the list.
	 */
	public int getIssuedPartTotalCount(WorkOrderItemPK pk, PartPK partPk, String relatedDoc, String modelNumber, String common, String dateType, Date start, Date end) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select pti.partNumber ";
		String hql = "from PartIssued pti, WorkOrder wo where wo.workOrderNumber = pti.workOrderNumber";
		if (BB2Util.isNotEmptyString(pk.getWorkOrderNumber())) {
			hql += " and pti.workOrderNumber = :WO";
			map.put("WO", pk.getWorkOrderNumber());
		}
		if (BB2Util.isNotEmptyString(pk.getWorkOrderItemNumber())) {
			hql += " and pti.workOrderItemNumber = :WI";
			map.put("WI", pk.getWorkOrderItemNumber());
		}
		if (partPk != null && BB2Util.isNotEmptyString(partPk.getPartNumber())) {
			hql += " and pti.partNumber = :PN";
			map.put("PN", partPk.getPartNumber());
		}
		if (partPk != null && BB2Util.isNotAllString(partPk.getPartType())) {
			hql += " and pti.partType = :PA";
			map.put("PA", partPk.getPartType());
		}
		if (BB2Util.isNotEmptyString(relatedDoc)) {
			hql += " and wo.relatedDoc like :RELATEDDOC";
			map.put("RELATEDDOC", relatedDoc.trim() + "%");
		}
		if (start != null) {
			hql += " and pti.dateIssued >= :START";
			map.put("START", BB2Util.getDateWithMinTime(start));
		}
		if (end != null) {
			hql += " and pti.dateIssued <= :END";
			map.put("END", BB2Util.getDateWithMaxTime(end));
		}
		hql += " group by pti.partNumber, pti.partType, pti.partFrom";
		return queryWithOutOrderBy(select + hql, map).size();
	}

	/**
	 * Every issue of one work order item, optionally for one part, newest first and paged.
	 */
	public List findWorkOrderIssuedDetail(WorkOrderItemPK woItemPk, BB2Part part, String description, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String select = WODETAIL;
		String hql = "from PartIssued pti where pti.workOrderNumber = :WO and pti.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and pti.partNumber = :PN and pti.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		hql += " order by pti.ii desc";
		return findByHqlTransformer(select + hql, map, PartIssuedListResult.class, firstIndex, maxLength);
	}

	/**
	 * Pairs with findWorkOrderIssuedDetail.
	 */
	public int getWorkOrderIssuedDetail(WorkOrderItemPK woItemPk, BB2Part part, String description) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from PartIssued pti where pti.workOrderNumber = :WO and pti.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and pti.partNumber = :PN and pti.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * The same totals as getPartIssueTotalResult for one work order item, optionally narrowed to
	 * one part and one issue line.
	 */
	public PartIssueTotalResult getWorkOrderIssuedDetailTotal(WorkOrderItemPK woItemPk, BB2Part part, String description, String woisii) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select sum(pti.qtyIssued) as totalQuantity, sum(pti.qtyIssued * pti.cost) as totalCost ";
		String hql = "from PartIssued pti where pti.workOrderNumber = :WO and pti.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and pti.partNumber = :PN and pti.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		if (BB2Util.isNotEmptyString(woisii)) {
			hql += " and pti.woisii = :WOISII";
			// woisii is parsed as a Short, so text that is not a short number throws
			// NumberFormatException before the query runs.
			map.put("WOISII", Short.valueOf(woisii.trim()));
		}
		return (PartIssueTotalResult) getObjectByHqlTransformer(select + hql, map, PartIssueTotalResult.class);
	}

	/**
	 * The planned issue lines of one work order item, in item number order.
	 */
	public Collection<WorkOrderIssuedOrderListResult> findWorkOrderIssuedOrderList(WorkOrderItemPK woItemPk) throws DBAccessException {
		HashMap map = new HashMap();
		String select = "select wois.pk.workOrderNumber as workOrderNumber, wois.pk.workOrderItemNumber as workOrderItemNumber, wois.pk.itemNumber as itemNumber, wois.partNumber as partNumber, wois.partType as partType, wois.partFrom as partFrom, wois.description as description, wois.quantity as quantity, wois.issueQuantity as issueQuantity, wois.dateIssued as dateIssued ";
		String hql = "from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		hql += " order by wois.pk.itemNumber";
		return findByHqlTransformer(select + hql, map, WorkOrderIssuedOrderListResult.class);
	}

	/**
	 * Pairs with findWorkOrderIssuedOrderList.
	 */
	public int getWorkOrderIssuedOrderCount(WorkOrderItemPK woItemPk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		return getCount("select count(*) " + hql, map);
	}

	/**
	 * Only lines still short, with quantity above issueQuantity, become rows. Each row's quantity
	 * is what remains, so 10 planned with 4 issued gives 6.
	 */
	public Collection<IssuingItemResult> getIssuingItemResultForWorkOrderItem(WorkOrderItemPK woItemPk) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from WorkOrderItemIssue wois where wois.pk.workOrderNumber = :WO and wois.pk.workOrderItemNumber = :WI and wois.quantity > wois.issueQuantity";
		map.put("WO", woItemPk.getWorkOrderNumber());
		map.put("WI", woItemPk.getWorkOrderItemNumber());
		hql += " order by wois.pk.itemNumber";
		Collection<IssuingItemResult> result = new ArrayList<IssuingItemResult>();
		for (Object o : query(hql, map)) {
			WorkOrderItemIssue issue = (WorkOrderItemIssue) o;
			IssuingItemResult row = new IssuingItemResult();
			row.setWorkOrderItemPK(woItemPk);
			row.setItemNumber(issue.getPk().getItemNumber());
			row.setPartPk(new PartPK(issue.getPartNumber(), issue.getPartType()));
			row.setPartFrom(issue.getPartFrom());
			// Null quantities count as zero when the remainder is worked out.
			row.setQuantity(nz(issue.getQuantity()).subtract(nz(issue.getIssueQuantity())));
			result.add(row);
		}
		return result;
	}

	/**
	 * The header comes from the item key and, when the work order exists, from its vendor. The
	 * lines come from getIssuingItemResultForWorkOrderItem, so only unfinished lines are listed.
	 */
	public IssuingResult getWorkOrderItemIssuingResult(WorkOrderItemPK woItemPk, boolean withOtherLocation, Map moreParameters) throws DBAccessException {
		IssuingResult result = new IssuingResult();
		result.setOrderNumber(woItemPk.getWorkOrderNumber());
		result.setItemNumber(woItemPk.getWorkOrderItemNumber());
		WorkOrder wo = (WorkOrder) findPoByPk(WorkOrder.class, woItemPk.getWorkOrderNumber());
		if (wo != null) {
			result.setVendorId(wo.getVendorId());
		}
		result.setIssuingItems(getIssuingItemResultForWorkOrderItem(woItemPk));
		return result;
	}

	/**
	 * Lines of the disassemble order whose quantity is still above quantityShip, in item order, as
	 * value objects.
	 */
	public DisassembleWorkOrderIssuingResult getDisassembleWorkOrderItemIssuingResult(String disassembleWorkOrderNumber) throws DBAccessException {
		DisassembleWorkOrderIssuingResult result = new DisassembleWorkOrderIssuingResult();
		result.setOrderNumber(disassembleWorkOrderNumber);
		HashMap map = new HashMap();
		String hql = "from DisassembleWorkOrderItem dwoi where dwoi.pk.disassembleWorkOrderNumber = :DWO and dwoi.quantity > dwoi.quantityShip";
		map.put("DWO", disassembleWorkOrderNumber);
		hql += " order by dwoi.pk.disassembleWorkOrderItemNumber";
		result.setIssuingItems(PVFactory.getInstance().getVOList(query(hql, map)));
		return result;
	}

	/**
	 * Paged receiver rows of one disassemble order item, optionally for one part.
	 */
	public List findDisassembleWorkOrderReceivedDetail(DisassembleWorkOrderItemPK pk, BB2Part part, String description, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = "from DisassembleWorkOrderItemReceiver dwir where dwir.pk.disassembleWorkOrderNumber = :DWO and dwir.pk.disassembleWorkOrderItemNumber = :DWI";
		map.put("DWO", pk.getDisassembleWorkOrderNumber());
		map.put("DWI", pk.getDisassembleWorkOrderItemNumber());
		if (part != null && part.getPartPk() != null) {
			hql += " and dwir.partNumber = :PN and dwir.partType = :PA";
			map.put("PN", part.getPartPk().getPartNumber());
			map.put("PA", part.getPartPk().getPartType());
		}
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	/**
	 * Returns null for an unknown order. Only OPEN items become shipping rows, in item order, each
	 * built by toShippingItem; the header carries the customer, change order, status and hold
	 * flag.
	 */
	public ShippingResult getSalesOrderShippingResult(String salesOrderNumber) throws DBAccessException {
		SalesOrder order = (SalesOrder) findPoByPk(SalesOrder.class, salesOrderNumber);
		if (order == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(order.getSalesOrderNumber());
		result.setCustomerId(order.getCustomerId());
		result.setChangeOrder(order.getChangeOrder());
		result.setStatus(order.getStatus());
		result.setHold(order.isHold());
		HashMap map = new HashMap();
		String hql = "from SalesOrderItem soi where soi.pk.salesOrderNumber = :SO and soi.status = 'OPEN'";
		map.put("SO", salesOrderNumber);
		hql += " order by soi.pk.salesOrderItemNumber";
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		for (Object o : query(hql, map)) {
			items.add(toShippingItem((SalesOrderItem) o));
		}
		result.setShippingItems(items);
		return result;
	}

	/**
	 * One sales order line as a shipping row, or null when the line is not found.
	 */
	public ShippingItemResult getShippingItemResult(SalesOrderItemPK pk) throws DBAccessException {
		SalesOrderItem item = (SalesOrderItem) findPoByPk(SalesOrderItem.class, pk);
		return item == null ? null : toShippingItem(item);
	}

	/**
	 * maxShipped is ordered less shipped, with nulls as zero, so 10 ordered and 3 shipped leaves
	 * 7.
	 */
	private ShippingItemResult toShippingItem(SalesOrderItem item) throws DBAccessException {
		ShippingItemResult row = new ShippingItemResult();
		row.setOrderNumber(item.getPk().getSalesOrderNumber());
		row.setOrderItemNumber(item.getPk().getSalesOrderItemNumber());
		row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
		row.setPartFrom(item.getPartFrom());
		row.setDescription(item.getSalesItemDescription());
		row.setRevision(item.getRevision());
		row.setUnit(item.getUnit());
		row.setStatus(item.getStatus());
		row.setQuantity(item.getQuantityOrdered());
		row.setQuantityShipped(item.getQuantityShipped());
		row.setMaxShipped(nz(item.getQuantityOrdered()).subtract(nz(item.getQuantityShipped())));
		// The stock leaves at the part's average cost; a write-in part at the cost on the order item.
		BigDecimal avgCost = CommonUtil.isNotLegalBB2Part(row.getPartPk()) ? null : CommonUtil.getAvgCost(
				row.getPartPk(), item.getPartFrom(), getSystem());
		// A null average cost also falls back to the item's cost, and a null item cost becomes
		// zero.
		row.setCostPerUnit(avgCost == null ? nz(item.getCost()) : avgCost);
		row.setComments(item.getSalesOrderItemComments());
		return row;
	}

	/**
	 * The vendor id goes into the result's customerId field. Unlike the sales order view, every
	 * item is listed whatever its status, in the order the item collection returns them.
	 */
	public ShippingResult getRtvShippingResult(String rtvNumber) throws DBAccessException {
		ReturnToVendor rtv = (ReturnToVendor) findPoByPk(ReturnToVendor.class, rtvNumber);
		if (rtv == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(rtv.getReturnToVendorNumber());
		result.setCustomerId(rtv.getVendorId());
		result.setChangeOrder(rtv.getChangeOrder());
		result.setStatus(rtv.getStatus());
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		for (ReturnToVendorItem item : rtv.getRtvItems()) {
			ShippingItemResult row = new ShippingItemResult();
			row.setOrderNumber(item.getPk().getReturnToVendorNumber());
			row.setOrderItemNumber(item.getPk().getReturnToVendorItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getQuantity());
			row.setQuantityShipped(item.getShip());
			row.setMaxShipped(nz(item.getQuantity()).subtract(nz(item.getShip())));
			// The stock leaves at the part's average cost, as a sales order's does; a write-in part at the item's cost.
			BigDecimal avgCost = CommonUtil.isNotLegalBB2Part(row.getPartPk()) ? null : CommonUtil.getAvgCost(
					row.getPartPk(), item.getPartFrom(), getSystem());
			// Unlike the sales order path, the item's cost is not passed through nz, so a missing
			// cost stays null.
			row.setCostPerUnit(avgCost == null ? item.getCostPerUnit() : avgCost);
			row.setComments(item.getItemComments());
			items.add(row);
		}
		result.setShippingItems(items);
		return result;
	}

	/**
	 * Loan lines take their unit value from pricePerUnit, with no average-cost lookup, and every
	 * item is listed whatever its status.
	 */
	public ShippingResult getOnLoanShippingResult(String loanNumber) throws DBAccessException {
		OnLoan loan = (OnLoan) findPoByPk(OnLoan.class, loanNumber);
		if (loan == null) {
			return null;
		}
		ShippingResult result = new ShippingResult();
		result.setOrderNumber(loan.getLoanNumber());
		result.setCustomerId(loan.getCustomerId());
		result.setChangeOrder(loan.getChangeOrder());
		result.setStatus(loan.getStatus());
		Collection<ShippingItemResult> items = new ArrayList<ShippingItemResult>();
		for (OnLoanItem item : loan.getOnLoanItems()) {
			ShippingItemResult row = new ShippingItemResult();
			row.setOrderNumber(item.getPk().getLoanNumber());
			row.setOrderItemNumber(item.getPk().getLoanItemNumber());
			row.setPartPk(new PartPK(item.getPartNumber(), item.getPartType()));
			row.setPartFrom(item.getPartFrom());
			row.setDescription(item.getDescription());
			row.setRevision(item.getRevision());
			row.setUnit(item.getUnit());
			row.setStatus(item.getStatus());
			row.setQuantity(item.getLoanQuantity());
			row.setQuantityShipped(item.getShippedQty());
			row.setMaxShipped(nz(item.getLoanQuantity()).subtract(nz(item.getShippedQty())));
			row.setCostPerUnit(item.getPricePerUnit());
			row.setComments(item.getItemComments());
			items.add(row);
		}
		result.setShippingItems(items);
		return result;
	}

	/**
	 * The next sales order shipper number: the company's shipper prefix (SH when none is set),
	 * the two-digit year and a sequence, one above the highest shipper number of this year.
	 */
	public String getNextShipperNumber() throws DBAccessException {
		// Company settings are read on each call, so a changed prefix or digit count applies to
		// the very next number.
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		return nextYearNumber(company.getShipperPrefix(), Constant.Prefix.SH, company.getShipperDigits(), "shipperNumber",
				"Shipper");
	}

	/**
	 * The next transfer shipper number: TSH, the two-digit year and a sequence.
	 */
	public String getNextTransferShipperNumber() throws DBAccessException {
		// A null prefix and zero digits make nextYearNumber use TSH and six digits.
		return nextYearNumber(null, Constant.Prefix.TSH, 0, "transferShipperNumber", "TransferShipper");
	}

	/**
	 * The next on-loan shipper number: the company's loan shipper prefix (LNSH when none is set),
	 * the two-digit year and a sequence.
	 */
	public String getNextOnloanShipperNumber() throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		// The digit count comes from the settings; a value of 2 or less falls back to 6.
		return nextYearNumber(company.getLnShipperPrefix(), Constant.Prefix.LNSH, company.getLnShipperDigits(),
				"lnShipperNumber", "OnloanShipper");
	}

	/**
	 * The next swap shipper number: the company's swap shipper prefix (SWS when none is set), the
	 * two-digit year and a sequence.
	 */
	public String getNextSwapShipperNumber() throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		// Same rule: the swap prefix and digit count come from the settings, with defaults when
		// they are unset.
		return nextYearNumber(company.getSwsPrefix(), Constant.Prefix.SWS, company.getSwsDigits(), "swapShipperNumber",
				"SwapShipper");
	}

	/**
	 * The next shipper number of a nonproductive picking issue: IS, the two-digit year and a
	 * sequence.
	 */
	public String getNextNonproductivePickingShipperNumber() throws DBAccessException {
		// IS is fixed here, and zero digits means six.
		return nextYearNumber(null, "IS", 0, "shipperNumber", "NonproductivePickingItemIssued");
	}

	/**
	 * The next return-to-vendor shipper number: the company's RTV shipper prefix (RTVSH when none
	 * is set), the two-digit year and a sequence.
	 */
	public String getNextRtvShipperNumber() throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(getBB2Account()).getCompanySettings();
		// The RTV prefix and digit count come from the settings.
		return nextYearNumber(company.getRtvShipperPrefix(), Constant.Prefix.RTVSH, company.getRtvShipperDigits(),
				"rtvShipperNumber", "RtvShipper");
	}

	/**
	 * A document number: the prefix (the default one when none is set), the two-digit year and a
	 * sequence, year and sequence together digits long (6 when not set or too short), one above
	 * the highest number of this year, e.g. SH240042 after SH240041.
	 */
	String nextYearNumber(String prefix, String defaultPrefix, int digits, String property, String entity)
			throws DBAccessException {
		// A blank prefix takes the default. A given one is trimmed and upper-cased, so " sh"
		// becomes SH.
		prefix = BB2Util.isEmptyString(prefix) ? defaultPrefix : prefix.trim().toUpperCase();
		// The year comes from the current clock. In a new year the earlier numbers no longer match
		// the pattern, so the sequence starts again at 1.
		String year = new SimpleDateFormat("yy").format(new Date());
		// digits includes the year's two places. A count of 2 or less would leave no room for a
		// sequence, so it becomes 6, which gives four sequence places.
		if (digits <= year.length()) {
			digits = 6;
		}
		StringBuffer like = new StringBuffer(prefix + year);
		StringBuffer pattern = new StringBuffer();
		// One underscore and one zero per sequence place. With digits 6, the like pattern is
		// prefix, year and four underscores, which matches only numbers of exactly that length,
		// and the format pattern is 0000.
		for (int i = year.length(); i < digits; i++) {
			like.append('_');
			pattern.append('0');
		}
		HashMap map = new HashMap();
		map.put("NUMBER", like.toString());
		// Sorting descending puts the highest number first. Every match has the same length, so
		// string order equals numeric order.
		String max = (String) queryObject("select e." + property + " from " + entity + " e where e." + property
				+ " like :NUMBER order by e." + property + " desc", map);
		long next = 1;
		// A suffix that is not all digits, or no match at all, leaves next at 1.
		if (max != null && max.substring(prefix.length() + year.length()).matches("[0-9]+")) {
			next = Long.parseLong(max.substring(prefix.length() + year.length())) + 1;
		}
		// The sequence is zero-padded to the pattern, so 42 with 0000 gives 0042 after the prefix
		// and year.
		return prefix + year + new DecimalFormat(pattern.toString()).format(next);
	}
}
