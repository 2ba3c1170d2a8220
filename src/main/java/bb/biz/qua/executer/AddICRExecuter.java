/*
 * Adds an inspection conformance report with its items. execute takes the next number from the DAO
 * and builds the report from the value object, trimming and uppercasing the order fields and
 * defaulting the status to OPEN. It numbers each item and ties it to the report, filling a missing
 * check date with the creation time and a missing status with the report's. The report is added in
 * one call and its number returned.
 */
package bb.biz.qua.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.po.InspectionConformanceReport;
import bb.access.po.InspectionConformanceReportItem;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an inspection conformance report with its items: numbered IR and six digits, OPEN unless a
 * status is given; an item without a number is numbered after the others. execute returns the
 * report's number.
 */
public class AddICRExecuter extends Executer {

	private InspectionConformanceReportVO vo;

	public AddICRExecuter(InspectionConformanceReportVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ICR", vo));
		append(new NotNullChecker("ICR_ITEMS", vo.getIcrItems()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		try {
			String icrNumber = dao.getNextIcrNumber();
			Date now = new Date();
			InspectionConformanceReport po = new InspectionConformanceReport();
			po.setIcrNumber(icrNumber);
			po.setProcessInspection(vo.isProcessInspection());
			// nz turns a null into an empty string so trim and toUpperCase never see null.
			po.setPurchaseOrder(nz(vo.getPurchaseOrder()).trim().toUpperCase());
			po.setWorkOrder(nz(vo.getWorkOrder()).trim().toUpperCase());
			po.setVendorId(nz(vo.getVendorId()));
			// A blank status, spaces only included, becomes OPEN; a given status is stored
			// untrimmed.
			po.setStatus(nz(vo.getStatus()).trim().length() == 0 ? "OPEN" : vo.getStatus());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			// next starts one above the highest numeric item number sent, and at least at 1.
			// Example: items numbered 2, blank and 5 give 6, so the blank item becomes 6.
			int next = 1;
			for (InspectionConformanceReportItemVO itemVO : vo.getIcrItems())
				next = Math.max(next, number(itemVO) + 1);
			for (InspectionConformanceReportItemVO itemVO : vo.getIcrItems()) {
				InspectionConformanceReportItem item = (InspectionConformanceReportItem) PVFactory.getInstance().getPO(itemVO);
				InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
				pk.setIcrNumber(icrNumber);
				String itemNumber = itemVO.getPk() == null ? null : itemVO.getPk().getIcrItemNumber();
				// Blank numbers take next and advance it; given numbers are kept, trimmed, and no
				// duplicate check is made among them.
				pk.setIcrItemNumber(nz(itemNumber).trim().length() == 0 ? String.valueOf(next++) : itemNumber.trim());
				item.setPk(pk);
				// The report's creation time fills missing check dates.
				if (item.getDateCheck() == null)
					item.setDateCheck(now);
				if (nz(item.getStatus()).trim().length() == 0)
					item.setStatus(po.getStatus());
				po.getIcrItems().add(item);
			}
			// The items go in through the report's item list, so this single add carries them too.
			dao.add(po, icrNumber);
			return icrNumber;
		} catch (DBAccessException e) {
			throw new BizException(e, "ICR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Only 1 to 9 digits count, which keeps parseInt within int range; a null item, a missing key
	 * or a non-numeric number counts as 0.
	 */
	private static int number(InspectionConformanceReportItemVO itemVO) {
		String n = itemVO == null || itemVO.getPk() == null ? null : itemVO.getPk().getIcrItemNumber();
		return n != null && n.trim().matches("[0-9]{1,9}") ? Integer.parseInt(n.trim()) : 0;
	}

	private static String nz(String value) {
		return value == null ? "" : value;
	}
}
