/*
 * Defines four fixed instances, one per mark. Each pairs the Part field that holds the mark with
 * an HQL "exists" clause on the related table, written against the alias "ps" for the part.
 * findWrong combines the two into a query that lists mismatched parts. correct evaluates the
 * clause for each key and writes the result through the matching PartDao setter. The constructor
 * is private, so these four are the only instances.
 */
package bb.biz.company.executer;

import bb.access.dao.BaseDao;
import bb.access.dao.PartDao;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartToAuditFlagResult;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The audit of a part's mark that it has a bill of material, a drawing, a picture or a work
 * instruction against what is actually stored: the parts whose mark is wrong, and setting the
 * marks right.
 */
final class PartFlagAudit {

	/**
	 * Each clause refers to the alias "ps", so it only works inside a query that names Part as ps.
	 * The picture clause uses flat partNumber and partType fields, while the others go through pk.
	 */
	static final PartFlagAudit BOM = new PartFlagAudit("bill",
			"exists (from Bill b where b.pk.billNumber = ps.pk.partNumber and b.pk.billType = ps.pk.partType)");

	static final PartFlagAudit DRAWING = new PartFlagAudit("drawing",
			"exists (from PartDwg d where d.pk.partNumber = ps.pk.partNumber and d.pk.partType = ps.pk.partType)");

	static final PartFlagAudit PICTURE = new PartFlagAudit("havePicture",
			"exists (from PartPicture p where p.partNumber = ps.pk.partNumber and p.partType = ps.pk.partType)");

	static final PartFlagAudit WI = new PartFlagAudit("wi",
			"exists (from WorkInstruction w where w.pk.partNumber = ps.pk.partNumber and w.pk.partType = ps.pk.partType)");

	/**
	 * The name of the Part field, spliced into HQL as "ps.<flag>".
	 */
	private String flag;

	/**
	 * An HQL condition that is true when related rows exist for the part aliased "ps".
	 */
	private String exists;

	private PartFlagAudit(String flag, String exists) {
		this.flag = flag;
		this.exists = exists;
	}

	/**
	 * The parts, numbers starting with the text, whose mark says the opposite of what is stored;
	 * the result's flag string is the mark as it stands.
	 */
	List<PartToAuditFlagResult> findWrong(String partLike, BB2Account account) throws BizException {
		HashMap map = new HashMap();
		// A null prefix gives "%", which matches every part; " P1 " gives "P1%".
		map.put("PN", (partLike == null ? "" : partLike.trim()) + "%");
		// A mark counts as set when it is non-null, non-empty and not "N". For example, "Y" or "X"
		// is set, while null, "" or "N" is not.
		String set = "(ps." + flag + " is not null and ps." + flag + " != '' and ps." + flag + " != 'N')";
		// Selects parts whose mark is set with nothing stored, or unset with something stored. For
		// example, a drawing mark "Y" with no PartDwg row is listed, and so is a mark "N" when a
		// PartDwg row exists.
		String hql = "select ps.pk, ps.description, ps." + flag + " from Part ps where ps.pk.partNumber like :PN"
				+ " and ((" + set + " and not " + exists + ") or (not " + set + " and " + exists + "))"
				+ " order by ps.pk.partNumber, ps.pk.partType";
		try {
			List rows = new BaseDao(account).queryWithOutOrderBy(hql, map);
			List<PartToAuditFlagResult> result = new ArrayList<PartToAuditFlagResult>();
			for (Object row : rows) {
				Object[] c = (Object[]) row;
				PartToAuditFlagResult r = new PartToAuditFlagResult();
				r.setPk((PartPK) c[0]);
				// Every result is labelled "INVENTORY", because the query only reads the Part
				// table.
				r.setPartFrom("INVENTORY");
				r.setDescription((String) c[1]);
				// A null mark is reported as an empty string.
				r.setFlagString(c[2] == null ? "" : (String) c[2]);
				result.add(r);
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Sets each part's mark to what is stored for it.
	 */
	void correct(Collection<PartPK> pks, BB2Account account, String user) throws BizException {
		// A null collection does nothing; no DAO is created.
		if (pks == null) {
			return;
		}
		try {
			BaseDao dao = new BaseDao(account);
			PartDao partDao = new PartDao(account);
			for (PartPK pk : pks) {
				HashMap map = new HashMap();
				map.put("PN", pk.getPartNumber());
				map.put("PA", pk.getPartType());
				// Counts the single part with this key that has related rows, so the count is 1 or
				// 0. A key with no part also counts 0, and the setter is still called with false.
				boolean has = dao.getCount("select count(*) from Part ps where ps.pk.partNumber = :PN"
						+ " and ps.pk.partType = :PA and " + exists, map) > 0;
				// The setter is chosen by identity among the four instances. Anything that is not
				// BOM, DRAWING or PICTURE is treated as WI. Only the BOM and WI setters record the
				// user.
				if (this == BOM) {
					partDao.setPartBOM(pk, has, user);
				} else if (this == DRAWING) {
					partDao.setPartDWG(pk, has);
				} else if (this == PICTURE) {
					partDao.setPartPicture(pk, has);
				} else {
					partDao.setPartWI(pk, has, user);
				}
			}
		} catch (DBAccessException e) {
			// A failure on any key stops the loop and is reported as a save error.
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
