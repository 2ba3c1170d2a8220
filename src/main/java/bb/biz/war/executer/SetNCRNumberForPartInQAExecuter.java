/*
 * Sets a non-conformance report number on in-QA entries one by one. Each id is loaded, checked
 * against any number it already holds, given the new number and updated at once. A missing entry
 * stops the loop with PART_IN_QA_NOT_EXIST.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartInQA;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.HashSet;

/**
 * Links quality inspection (in-QA) entries to a non-conformance report: every entry named by
 * its key gets the report's number; an entry already linked to a report cannot be linked to
 * another.
 */
public class SetNCRNumberForPartInQAExecuter extends Executer {

	private HashSet<Integer> ids;
	private String ncrNumber;

	public SetNCRNumberForPartInQAExecuter(HashSet<Integer> ids, String ncrNumber, BB2Account account)
			throws BizException {
		super(account);
		this.ids = ids;
		// The number is stored trimmed and upper-cased; the checker below is given the raw value.
		this.ncrNumber = ncrNumber == null ? null : ncrNumber.trim().toUpperCase();
		append(new NotNullChecker("PART_IN_QA", ids)).append(new NotEmptyStringChecker("NCR_NUMBER", ncrNumber));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WareHouseInventoryDao dao = new WareHouseInventoryDao(getAccount());
			for (Integer ii : ids) {
				// A null id is reported as not existing, without a lookup.
				PartInQA qa = ii == null ? null : dao.getPartInQAPO(ii);
				if (qa == null) {
					throw new BizException("PART_IN_QA", BIZReason.PART_IN_QA_NOT_EXIST, ii);
				}
				// An entry already holding the same number, ignoring case, passes and is written
				// again; a blank one takes the number.
				if (qa.getNcrNumber() != null && qa.getNcrNumber().length() > 0
						&& !qa.getNcrNumber().equalsIgnoreCase(ncrNumber)) {
					throw new BizException("PART_IN_QA", BIZReason.INQA_ALREADY_CREATE_NCR, ii);
				}
				qa.setNcrNumber(ncrNumber);
				dao.updatePartInQA(qa);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_IN_QA", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
