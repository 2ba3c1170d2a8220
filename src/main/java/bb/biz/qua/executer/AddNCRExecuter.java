/*
 * Adds a non-conformance report built from the value object. The number comes from the DAO. An
 * empty status, date or entered-by is filled with OPEN, the current time or the current user. The
 * part number is trimmed and uppercased and every null quantity becomes zero. The report is then
 * stamped with the last change and added.
 */
package bb.biz.qua.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.po.NonConformanceReport;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonConformanceReportVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Adds a non-conformance report: numbered NCR and six digits, OPEN unless a status is given, dated
 * and entered by the user now when not given. execute returns the report's number.
 */
public class AddNCRExecuter extends Executer {

	private NonConformanceReportVO vo;

	public AddNCRExecuter(NonConformanceReportVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("NCR", vo));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		try {
			NonConformanceReport po = (NonConformanceReport) PVFactory.getInstance().getPO(vo);
			po.setNcrNumber(dao.getNextNCRNumber());
			// Whitespace-only counts as empty, so a status of spaces is replaced with OPEN.
			if (isEmpty(po.getStatus()))
				po.setStatus("OPEN");
			if (po.getNcrDate() == null)
				po.setNcrDate(new Date());
			if (isEmpty(po.getEnteredBy()))
				po.setEnteredBy(getLegalName());
			if (po.getPartNumber() != null)
				po.setPartNumber(po.getPartNumber().trim().toUpperCase());
			// Each of the seven quantities left null is stored as zero, so none is ever stored as
			// null.
			po.setInspectedQty(zeroIfNull(po.getInspectedQty()));
			po.setQtyScrap(zeroIfNull(po.getQtyScrap()));
			po.setQtyRework(zeroIfNull(po.getQtyRework()));
			po.setQtyRegrade(zeroIfNull(po.getQtyRegrade()));
			po.setQtyWaiver(zeroIfNull(po.getQtyWaiver()));
			po.setPartsPulledFromStock(zeroIfNull(po.getPartsPulledFromStock()));
			po.setPartPutBackToStock(zeroIfNull(po.getPartPutBackToStock()));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.add(po, po.getNcrNumber());
			return po.getNcrNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "NCR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * True for null or whitespace-only text.
	 */
	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static BigDecimal zeroIfNull(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
