/*
 * Runs before a part use type is saved: normalise puts the fields into their stored form, and
 * checkPart then makes sure a part has at most one use type.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.PartUseType;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartUseTypeVO;

/**
 * The normalising and the one-use-type-per-part check of a part use type.
 */
class PartUseTypeUtil {

	private PartUseTypeUtil() {
	}

	static void normalise(PartUseTypeVO vo) {
		// useType must be non-null; a null part number or type becomes an empty string, and
		// partFrom goes through the shared filter.
		vo.setUseType(vo.getUseType().trim().toUpperCase());
		vo.setPartNumber(vo.getPartNumber() == null ? "" : vo.getPartNumber().trim().toUpperCase());
		vo.setPartType(vo.getPartType() == null ? "" : vo.getPartType().trim().toUpperCase());
		vo.setPartFrom(Constant.PartFrom.filter(vo.getPartFrom()));
	}

	/**
	 * Refuses a part that has another use type already.
	 */
	static void checkPart(WorkOrderDao dao, PartUseTypeVO vo) throws BizException, DBAccessException {
		// A use type not tied to a part number is not checked.
		if (BB2Util.isEmptyString(vo.getPartNumber()))
			return;
		PartUseType other = dao.findPartUseTypePO(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
		// A stored record with the same use type is accepted, so saving the same record again
		// passes; the comparison is case-sensitive, so both sides need normalised values.
		if (other != null && !other.getUseType().equals(vo.getUseType()))
			throw new BizException("PART_USE_TYPE", BIZReason.DUPLICATE_KEY_ITEM, vo.getPartNumber());
	}
}
