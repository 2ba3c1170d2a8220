/*
 * Creates a return to vendor from a stored non-conformance report. The constructor normalizes the
 * report number. execute loads the report and its vendor, builds the return header from vendor
 * defaults and the current user, and adds one item describing the report's part. Unit and unit
 * cost come from the part record and the report's receiver. After the return is added, the report
 * is updated with its number and the return is read back.
 */
package bb.biz.qua.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.NonConformanceDao;
import bb.access.dao.PartDao;
import bb.access.dao.RtvDao;
import bb.access.dao.WareHouseReceiverDao;
import bb.access.po.CustomerVendorAddress;
import bb.access.po.NonConformanceReport;
import bb.access.po.Part;
import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.access.po.ReturnToVendor;
import bb.access.po.ReturnToVendorItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.NonConformanceReportVO;
import bb.common.PartPK;
import bb.common.ReturnToVendorItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Makes a return to vendor from a non-conformance report: a NOT APPROVED return (RTV and six
 * digits) to the report's vendor, with the vendor's shipping terms, and one item returning the
 * report's part in the quantity inspected under it, at the cost it was received at on the report's
 * receiver (its extended price the return's total); the report keeps the return's number. execute
 * returns the return.
 */
public class AddRTVByNCRExecuter extends Executer {

	/**
	 * Both the return and its single item start with this status.
	 */
	private static final String STATUS = "NOT APPROVED";

	private String ncrNumber;

	public AddRTVByNCRExecuter(NonConformanceReportVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("NCR", vo));
		append(new NotEmptyStringChecker("NCR_NUMBER", vo.getNcrNumber()));
		// Trimmed and uppercased once; this form is used for the lookup and stored on the new
		// item.
		this.ncrNumber = vo.getNcrNumber().trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		RtvDao rtvDao = new RtvDao(getAccount());
		try {
			NonConformanceReport ncr = dao.getNCRPoById(ncrNumber);
			if (ncr == null)
				throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, ncrNumber);
			append(new NotEmptyStringChecker("VENDOR_ID", ncr.getVendorId()));
			// A vendor id with no address record stops the process before anything is written.
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(ncr.getVendorId());
			if (vendor == null)
				throw new BizException("VENDOR_ID", BIZReason.ADDRESS_ID_DOES_NOT_EXIST, ncr.getVendorId());
			Date now = new Date();
			ReturnToVendor rtv = new ReturnToVendor();
			rtv.setReturnToVendorNumber(getNextReturnToVendorNumber(rtvDao));
			rtv.setVendorId(ncr.getVendorId());
			// The return ships to the vendor itself, so ship-to is the vendor id.
			rtv.setShipTo(ncr.getVendorId());
			// Vendor defaults copied here are stored as empty strings when missing, never null.
			rtv.setShipVia(nz(vendor.getVendorShipVia()));
			rtv.setCarrier(nz(vendor.getVendorCarrier()));
			rtv.setIncoterm(nz(vendor.getVendorIncoterm()));
			rtv.setIncotermPlacePort(nz(vendor.getVendorIncotermPlacePort()));
			rtv.setTerms(nz(vendor.getVendorTerms()));
			rtv.setCurrency(nz(vendor.getCurrency()));
			// A blank buyer on the report falls back to the current user.
			rtv.setBuyer(isEmpty(ncr.getBuyer()) ? getLegalName() : ncr.getBuyer());
			rtv.setRequestor(getLegalName());
			rtv.setStatus(STATUS);
			rtv.setRtvDate(now);
			rtv.setCompanyUnitId(nz(getCompanyUnitId()));
			rtv.setLastChangeUser(getLegalName());
			rtv.setLastChangeDate(now);

			ReturnToVendorItem item = new ReturnToVendorItem();
			ReturnToVendorItemPK pk = new ReturnToVendorItemPK();
			pk.setReturnToVendorNumber(rtv.getReturnToVendorNumber());
			// The return has exactly one item, always numbered 1.
			pk.setReturnToVendorItemNumber("1");
			item.setPk(pk);
			item.setPartNumber(nz(ncr.getPartNumber()));
			item.setPartType(nz(ncr.getPartType()));
			item.setPartFrom(nz(ncr.getPartFrom()));
			item.setDescription(nz(ncr.getPartDescription()));
			item.setRevision(nz(ncr.getPartRevision()));
			item.setDwg(nz(ncr.getDrawing()));
			// A null inspected quantity becomes zero.
			item.setQuantity(ncr.getInspectedQty() == null ? BigDecimal.ZERO : ncr.getInspectedQty());
			item.setNcrNumber(ncrNumber);
			item.setShipVia(rtv.getShipVia());
			item.setDelivery(now);
			item.setStatus(STATUS);
			// A blank part number or NA, in any case, skips the part lookup, and the unit stays
			// unset.
			if (!isEmpty(ncr.getPartNumber()) && !"NA".equalsIgnoreCase(ncr.getPartNumber().trim())) {
				Part part = new PartDao(getAccount()).getPartPoByPk(new PartPK(ncr.getPartNumber(), ncr.getPartType()));
				if (part != null)
					item.setUnit(nz(part.getPartUnit()));
			}
			Receiver receiver = isEmpty(ncr.getReceiverNumber()) ? null
					: new WareHouseReceiverDao(getAccount()).getReceiverPoById(ncr.getReceiverNumber());
			// Receiver lines are matched by part number and type, ignoring case; when several
			// match, the last one's cost wins.
			if (receiver != null && receiver.getReceiverItem() != null)
				for (ReceiverItem received : receiver.getReceiverItem())
					if (received.getPartNumber().equalsIgnoreCase(item.getPartNumber())
							&& received.getPartType().equalsIgnoreCase(item.getPartType()))
						item.setCostPerUnit(received.getCostPerUnit());
			// Extended price is quantity times unit cost; for example 4 units at 2.50 give 10.00,
			// which is also the item total, subtotal and grand total, since there is only one
			// item.
			item.setApNet(item.getQuantity().multiply(item.getCostPerUnit()));
			item.setItemGrandTotal(item.getApNet());
			rtv.setSubTotal(item.getApNet());
			rtv.setGrantTotal(item.getApNet());
			rtv.getRtvItems().add(item);
			rtvDao.add(rtv, rtv.getReturnToVendorNumber());

			// The report is updated only after the return is added, so it records the number
			// actually stored.
			ncr.setRtvNumber(rtv.getReturnToVendorNumber());
			ncr.setLastChangeUser(getLegalName());
			ncr.setLastChangeDate(now);
			dao.update(ncr);
			// The return is read back by number instead of returning the object built here.
			return rtvDao.getReturnToVendorByRtvNumber(rtv.getReturnToVendorNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "RETURN_TO_VENDOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * RTV and six digits, one above the highest return numbered so.
	 */
	private static String getNextReturnToVendorNumber(RtvDao rtvDao) throws DBAccessException {
		String prefix = Constant.Prefix.RTV;
		HashMap map = new HashMap();
		map.put("PREFIX", prefix + "%");
		// Matches every return whose number starts with the prefix, via a LIKE pattern of the
		// prefix followed by %.
		List list = rtvDao.queryWithOutOrderBy(
				"select rtv.returnToVendorNumber from ReturnToVendor rtv where rtv.returnToVendorNumber like :PREFIX", map);
		long max = 0;
		for (Object o : list) {
			// Only all-digit suffixes count. Example: suffixes 000041 and 000007 give 41, so the
			// next number is the prefix followed by 000042.
			String suffix = ((String) o).substring(prefix.length());
			if (suffix.matches("[0-9]+"))
				max = Math.max(max, Long.parseLong(suffix));
		}
		// Padded to at least six digits; past 999999 the number just grows longer.
		return prefix + new DecimalFormat("000000").format(max + 1);
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Turns null into an empty string so header and item fields are never set to null.
	 */
	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
