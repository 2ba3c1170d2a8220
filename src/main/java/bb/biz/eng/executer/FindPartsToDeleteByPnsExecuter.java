/*
 * Refills the staging table of parts to delete from a list of part numbers, so later lookups can
 * read which parts are marked for deletion. execute() first clears the table and then resolves
 * each number to part keys. It either pairs the number with the given type or looks up every type
 * the number has. Each existing part is staged once, with its bill.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.TempPartsToDeleteDao;
import bb.access.po.Part;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Stages the parts to delete: the list of staged parts is emptied and refilled with the parts of
 * the given numbers, of the given type ("ALL" or blank for every type). Numbers of no part are
 * skipped. The lists of orders, work orders and bills that still use the staged parts read it.
 */
public class FindPartsToDeleteByPnsExecuter extends Executer {

	private String[] partNumbers;

	private String partType;

	public FindPartsToDeleteByPnsExecuter(String[] partNumbers, String partType, BB2Account account)
			throws BizException {
		super(account);
		this.partNumbers = partNumbers;
		this.partType = partType;
		append(new NotNullChecker("PART_NUMBERS", partNumbers));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao partDao = new PartDao(getAccount());
			TempPartsToDeleteDao tempDao = new TempPartsToDeleteDao(getAccount());
			// Cleared first, so the staged set holds only this call's parts.
			tempDao.deleteAllTempPartsToDelete();
			List<PartPK> staged = new ArrayList<PartPK>();
			for (String partNumber : partNumbers) {
				if (BB2Util.isEmptyString(partNumber)) {
					continue;
				}
				// Numbers and type are trimmed and upper-cased before the lookup, so " p1 " is
				// looked up as P1.
				String pn = partNumber.trim().toUpperCase();
				List<PartPK> pks = new ArrayList<PartPK>();
				if (BB2Util.isNotAllString(partType)) {
					pks.add(new PartPK(pn, partType.trim().toUpperCase()));
				} else {
					for (PartVO part : partDao.findPartPKByPartNumber(pn)) {
						pks.add(part.getPk());
					}
				}
				for (PartPK pk : pks) {
					Part part = partDao.getPartPoByPk(pk);
					// staged stops a key that the input yields twice from being added twice; a key
					// with no part row is skipped.
					if (part != null && !staged.contains(pk)) {
						tempDao.addTempPartsToDelete(pk, part.getBill());
						staged.add(pk);
					}
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
