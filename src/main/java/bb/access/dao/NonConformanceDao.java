/*
 * Reads and writes non-conformance reports, their pictures, corrective action requests and
 * inspection conformance reports through the inherited BaseDao query helpers. Most lookups by
 * number trim and upper-case it first, so callers may pass numbers in any case. New report numbers
 * come from getNextNumber, which reads every existing number with the prefix and adds one to the
 * largest numeric suffix. Some lookups reach into other entities (purchase orders, receivers, work
 * orders and sales orders) or into DocumentDao and AddressDao, which are built from this DAO's own
 * account.
 */
package bb.access.dao;

import bb.access.po.CorrectiveActionRequest;
import bb.access.po.InspectionConformanceReport;
import bb.access.po.InspectionConformanceReportItem;
import bb.access.po.NCRPicture;
import bb.access.po.NonConformanceReport;
import bb.access.po.PVFactory;
import bb.biz.CommonUtil;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CorrectiveActionRequestVO;
import bb.common.DBAccessException;
import bb.common.InspectionConformanceReportItemInfo;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common.NCRPictureVO;
import bb.common.NonConformanceReportVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Data access for non-conformance reports (NCR).
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class NonConformanceDao extends BaseDao {

	public NonConformanceDao(BB2Account account) {
		super(account);
	}

	/**
	 * The status of an NCR, or null when there is no such NCR.
	 */
	public String getNCRStatus(String ncrNumber) throws DBAccessException {
		// Unlike getNCRPoById, this binds the number exactly as given, without trimming or
		// upper-casing it.
		HashMap map = new HashMap();
		map.put("NCR", ncrNumber);
		return (String) queryObject("select ncr.status from NonConformanceReport ncr where ncr.ncrNumber = :NCR", map);
	}

	public int getOpenNCRsCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		return getCount("select count(*) from NonConformanceReport ncr where ncr.status = :STATUS", map);
	}

	/**
	 * Open NCRs whose due date has passed.
	 */
	public int getDueNCRsCount() throws DBAccessException {
		HashMap map = new HashMap();
		map.put("STATUS", "OPEN");
		// The cut-off is today's date passed through getDateWithMinTime, and the comparison is
		// strict, so dueDate must lie before that value to be counted.
		map.put("TODAY", BB2Util.getDateWithMinTime(new Date()));
		return getCount("select count(*) from NonConformanceReport ncr where ncr.status = :STATUS "
				+ " and ncr.dueDate < :TODAY", map);
	}

	/**
	 * The quantity rejected (scrapped, reworked, regraded or waived) on the NCRs dated in the
	 * range, of one vendor when vendorId is not empty; null when there are none.
	 */
	public BigDecimal getRejectQtyTotal(Date fromDate, Date toDate, String vendorId) throws DBAccessException {
		HashMap map = new HashMap();
		// The four quantities are added for each report before the sum, so a report with qtyScrap
		// 2, qtyRework 1 and zero in the others contributes 3. "between" includes both ends of the
		// range.
		String hql = "select sum(ncr.qtyScrap + ncr.qtyRework + ncr.qtyRegrade + ncr.qtyWaiver) "
				+ " from NonConformanceReport ncr where ncr.ncrDate between :FROMDATE and :TODATE ";
		map.put("FROMDATE", fromDate);
		map.put("TODATE", toDate);
		// The vendor condition and its parameter are added only for a non-empty id, and the id is
		// trimmed before it is bound.
		if (BB2Util.isNotEmptyString(vendorId)) {
			hql += " and ncr.vendorId = :VENDORID ";
			map.put("VENDORID", vendorId.trim());
		}
		return (BigDecimal) queryObject(hql, map);
	}

	/**
	 * Clears the first reference document of the NCRs that point to doc ("order.item").
	 */
	public void clearNCRReferenceDocOne(String doc) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", doc);
		// The reference is cleared by writing an empty string, not null. The match is exact, so
		// doc must be in the same form as the stored value.
		updateByHql("update NonConformanceReport set referenceDoc1 = '' where referenceDoc1 = :REFDOC", map);
	}

	// Works the same way as clearNCRReferenceDocOne, but on the second reference document.
	public void clearNCRReferenceDocTwo(String doc) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("REFDOC", doc);
		updateByHql("update NonConformanceReport set referenceDoc2 = '' where referenceDoc2 = :REFDOC", map);
	}

	/* reports, pictures, corrective actions and inspection conformance reports */

	public NonConformanceReport getNCRPoById(String ncrNumber) throws DBAccessException {
		if (BB2Util.isEmptyString(ncrNumber))
			return null;
		// The key is trimmed and upper-cased, so " ncr000012" and "NCR000012" find the same
		// report. An empty or null number returns null before any query runs.
		return (NonConformanceReport) findPoByPk(NonConformanceReport.class, ncrNumber.trim().toUpperCase());
	}

	/**
	 * The report with its pictures, or null.
	 */
	public NonConformanceReportVO getNCRById(String ncrNumber) throws DBAccessException {
		NonConformanceReport po = getNCRPoById(ncrNumber);
		if (po == null)
			return null;
		NonConformanceReportVO vo = (NonConformanceReportVO) PVFactory.getInstance().getVO(po);
		// The pictures come from a separate query ordered by p.ii. They are wrapped in a
		// LinkedHashSet so that this order is kept inside the set.
		vo.setNcrPictures(new LinkedHashSet<NCRPictureVO>(findNCRPictures(po.getNcrNumber())));
		return vo;
	}

	/**
	 * Stores the values of vo in its report, with the user and the time as its last change.
	 */
	public void updateNCR(NonConformanceReportVO vo) throws DBAccessException {
		// vo must carry the number of a stored report. Setting the last change user and date after
		// the copy means they always describe this call, whatever vo holds for them.
		NonConformanceReport po = getNCRPoById(vo.getNcrNumber());
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
		po.setLastChangeDate(new Date());
		update(po);
	}

	public boolean isNCRExist(String ncrNumber) throws DBAccessException {
		// A null or empty number returns false before any query runs. Otherwise the number is
		// normalised the same way as in getNCRPoById.
		return BB2Util.isNotEmptyString(ncrNumber)
				&& isExist(NonConformanceReport.class, ncrNumber.trim().toUpperCase());
	}

	/**
	 * The next report number: NCR and six digits, one above the highest.
	 */
	public String getNextNCRNumber() throws DBAccessException {
		return getNextNumber("NonConformanceReport", "ncrNumber", Constant.Prefix.NCR);
	}

	/**
	 * The vendor (or customer) and buyer (or salesman) of the order, receiver or work order of that
	 * number, carried in a report's vendorId and buyer; null when no such document exists.
	 */
	public NonConformanceReportVO findCustomerVendorIDByOrderNumber(String orderNumber) throws DBAccessException {
		// The documents are tried in a fixed order: purchase order, receiver, work order, then
		// sales order. The first match wins, so a number stored as both a purchase order and a
		// sales order gives the purchase order's vendor and buyer.
		if (BB2Util.isEmptyString(orderNumber))
			return null;
		HashMap map = new HashMap();
		map.put("NUMBER", orderNumber.trim().toUpperCase());
		Object[] row = (Object[]) queryObject(
				"select po.vendorId, po.buyer from PurchaseOrder po where po.purchaseOrderNumber = :NUMBER", map);
		if (row == null)
			row = (Object[]) queryObject("select r.vendorId, r.buyer from Receiver r where r.receiverNumber = :NUMBER", map);
		if (row == null) {
			String vendorId = (String) queryObject(
					"select wo.vendorId from WorkOrder wo where wo.workOrderNumber = :NUMBER", map);
			// A work order yields only a vendor, so an empty buyer is added to keep the same
			// two-element row as the other queries.
			if (vendorId != null)
				row = new Object[] { vendorId, "" };
		}
		if (row == null)
			row = (Object[]) queryObject(
					"select so.customerId, so.salesman from SalesOrder so where so.salesOrderNumber = :NUMBER", map);
		if (row == null)
			return null;
		NonConformanceReportVO vo = new NonConformanceReportVO();
		// For a sales order, row[0] is the customer id and row[1] the salesman. Both go into the
		// vendor and buyer fields.
		vo.setVendorId((String) row[0]);
		vo.setBuyer((String) row[1]);
		return vo;
	}

	public Collection<NCRPictureVO> findNCRPictures(String ncrNumber) throws DBAccessException {
		HashMap map = new HashMap();
		// A null number is bound as an empty string instead of null. Other numbers are trimmed and
		// upper-cased, matching getNCRPoById.
		map.put("NCR", ncrNumber == null ? "" : ncrNumber.trim().toUpperCase());
		return PVFactory.getInstance().getVOList(
				queryWithOutOrderBy("from NCRPicture p where p.ncrNumber = :NCR order by p.ii", map));
	}

	public NCRPicture getNCRPicturePoById(Long ii) throws DBAccessException {
		// A null key returns null without any query.
		return ii == null ? null : (NCRPicture) findPoByPk(NCRPicture.class, ii);
	}

	/**
	 * The corrective action request with its documents (order documents of its number), or null.
	 */
	public CorrectiveActionRequestVO getCarByPk(String carNumber) throws DBAccessException {
		if (BB2Util.isEmptyString(carNumber))
			return null;
		CorrectiveActionRequestVO vo = (CorrectiveActionRequestVO) findByPk(CorrectiveActionRequest.class,
				carNumber.trim().toUpperCase());
		// Documents are attached only when the request is found. They are the order documents
		// stored under the request's own number, read through a DocumentDao created with this
		// DAO's account.
		if (vo != null)
			vo.setAcrDocuments(new LinkedHashSet(
					new DocumentDao(getBB2Account()).findOrderDocumentListByOrderNumber(vo.getCarNumber())));
		return vo;
	}

	/**
	 * Saves the request: the stored one takes the values of vo, or vo is added.
	 */
	public void updateCar(CorrectiveActionRequestVO vo) throws DBAccessException {
		// The request number is used exactly as given, without the trimming and upper-casing that
		// getCarByPk applies.
		CorrectiveActionRequest po = (CorrectiveActionRequest) findPoByPk(CorrectiveActionRequest.class, vo.getCarNumber());
		if (po == null) {
			add(PVFactory.getInstance().getPO(vo), vo.getCarNumber());
		} else {
			PVFactory.getInstance().copyVOToPO(vo, po);
			update(po);
		}
	}

	public void deleteCar(String carNumber) throws DBAccessException {
		deletePO(CorrectiveActionRequest.class, carNumber);
	}

	/**
	 * The next inspection conformance report number: IR and six digits, one above the highest.
	 */
	public String getNextIcrNumber() throws DBAccessException {
		return getNextNumber("InspectionConformanceReport", "icrNumber", Constant.Prefix.IR);
	}

	/**
	 * Stores the report's items as changed in its update window: an item it has already takes the
	 * new values, another is added to it (checked now, with the report's status). Gives its number.
	 */
	public String updateICR(InspectionConformanceReportVO vo) throws DBAccessException {
		// The report must already exist, because its status and its item collection are used
		// below.
		InspectionConformanceReport po = (InspectionConformanceReport) findPoByPk(InspectionConformanceReport.class,
				vo.getIcrNumber());
		for (InspectionConformanceReportItemVO itemVO : vo.getIcrItems()) {
			InspectionConformanceReportItem item = (InspectionConformanceReportItem) findPoByPk(
					InspectionConformanceReportItem.class, itemVO.getPk());
			// A stored item is updated in place by copying the VO onto it. It is not added to the
			// report's collection again, and its check date and status are not defaulted.
			if (item != null) {
				PVFactory.getInstance().copyVOToPO(itemVO, item);
				continue;
			}
			item = (InspectionConformanceReportItem) PVFactory.getInstance().getPO(itemVO);
			// Defaults apply only to new items. A missing check date becomes now, and an empty
			// status takes the report's status, so a new item with no status on an OPEN report
			// becomes OPEN.
			if (item.getDateCheck() == null)
				item.setDateCheck(new Date());
			if (BB2Util.isEmptyString(item.getStatus()))
				item.setStatus(po.getStatus());
			po.getIcrItems().add(item);
		}
		// The last change is stamped once, after all items. update is called on the report only;
		// new items reach it through its item collection.
		po.setLastChangeUser(CommonUtil.getLegalName(getBB2Account()));
		po.setLastChangeDate(new Date());
		update(po);
		return po.getIcrNumber();
	}

	/**
	 * The item with what its report tells of it: the order, the vendor and its name, the last
	 * change; null when there is no such item.
	 */
	public InspectionConformanceReportItemInfo getIcrItemInfoByPk(InspectionConformanceReportItemPK pk)
			throws DBAccessException {
		if (pk == null)
			return null;
		// The item is read as a VO, while the report is read as a persistent object only to copy
		// its header fields.
		InspectionConformanceReportItemVO item = (InspectionConformanceReportItemVO) findByPk(
				InspectionConformanceReportItem.class, pk);
		if (item == null)
			return null;
		InspectionConformanceReport icr = (InspectionConformanceReport) findPoByPk(InspectionConformanceReport.class,
				pk.getIcrNumber());
		InspectionConformanceReportItemInfo info = new InspectionConformanceReportItemInfo();
		info.setItem(item);
		// If the report is missing, the result still holds the item, with no order or vendor data.
		// The vendor name is looked up through AddressDao only when the report has a vendor id.
		if (icr != null) {
			info.setPurchaseOrder(icr.getPurchaseOrder());
			info.setWorkOrder(icr.getWorkOrder());
			info.setVendorId(icr.getVendorId());
			info.setLastChangeUser(icr.getLastChangeUser());
			if (BB2Util.isNotEmptyString(icr.getVendorId()))
				info.setVendorName(new AddressDao(getBB2Account()).getCustomerVendorNameById(icr.getVendorId()));
		}
		return info;
	}

	/**
	 * The prefix and six digits, one above the highest number of the entity with that prefix.
	 */
	private String getNextNumber(String entity, String property, String prefix) throws DBAccessException {
		HashMap map = new HashMap();
		// The prefix followed by % selects every number that starts with it.
		map.put("PREFIX", prefix + "%");
		// The entity and property names are concatenated into the query text, so they must be
		// mapped entity and property names. The callers in this class pass fixed names.
		List list = queryWithOutOrderBy("select x." + property + " from " + entity + " x where x." + property
				+ " like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			String suffix = ((String) o).substring(prefix.length());
			// Suffixes that are not all digits are skipped so Long.parseLong never fails on them.
			// With prefix NCR and numbers NCR000041, NCR000007 and NCRX1, max becomes 41.
			if (suffix.matches("[0-9]+"))
				max = Math.max(max, Long.parseLong(suffix));
		}
		// In the example above the result is NCR000042. With no numbers at all, max stays 0 and
		// the result is NCR000001. The pattern pads to at least six digits, so past 999999 the
		// number grows to seven digits.
		return prefix + new DecimalFormat("000000").format(max + 1);
	}
}
