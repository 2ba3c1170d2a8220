/*
 * Adds a work-instruction change request after normalising its keys and filling in defaults. A
 * number supplied by the caller is trimmed and upper-cased, then refused if it is already stored.
 * A blank number is generated from the current year and the highest stored number for that year.
 * Status, requester and request date are filled only where they are blank, and the result of
 * addRFC is returned.
 */
package bb.biz.man.rfc.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common2.BB2Account;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds a request for change of a part's work instruction. A request without a number is
 * numbered "RFC" + two-digit year + four-digit sequence (RFC240001); it starts OPEN, requested
 * now by the user unless it says otherwise.
 */
public class AddRequestForChangeExecuter extends Executer {

	private static final String PREFIX = "RFC";

	private static final int SEQUENCE_DIGITS = 4;

	private WorkInstructionRequestForChangeVO vo;

	public AddRequestForChangeExecuter(WorkInstructionRequestForChangeVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("REQUEST_FOR_CHANGE", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("PART_NUMBER", vo.getPartNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			if (BB2Util.isEmptyString(vo.getRfcNumber())) {
				vo.setRfcNumber(getNextNumber(dao));
			} else {
				// Normalised before the lookup, so " rfc240003" collides with a stored RFC240003.
				vo.setRfcNumber(vo.getRfcNumber().trim().toUpperCase());
				if (dao.findRFCByPk(vo.getRfcNumber()) != null)
					throw new BizException("REQUEST_FOR_CHANGE", BIZReason.DUPLICATE_KEY_ITEM, vo.getRfcNumber());
			}
			vo.setPartNumber(vo.getPartNumber().trim().toUpperCase());
			if (BB2Util.isEmptyString(vo.getStatus()))
				vo.setStatus("OPEN");
			if (BB2Util.isEmptyString(vo.getRequestedBy()))
				vo.setRequestedBy(getLegalName());
			if (vo.getRequestDate() == null)
				vo.setRequestDate(new Date());
			return dao.addRFC(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_CHANGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	private String getNextNumber(WorkInstructionDao dao) throws DBAccessException {
		// Uses the two-digit year in the default time zone. A prefix such as RFC24 is five
		// characters, so the length passed to the DAO is 5 + 4 = 9.
		String prefix = PREFIX + new SimpleDateFormat("yy").format(new Date());
		String max = dao.getMaxRFCNumber(prefix, prefix.length() + SEQUENCE_DIGITS);
		int next = 1;
		// Only an all-digit suffix is continued. From RFC240017 the suffix 0017 gives 18, which is
		// formatted to four digits as RFC240018. With no stored number, or with a suffix that is
		// empty or not all digits, the sequence restarts at 1.
		if (max != null && max.substring(prefix.length()).matches("[0-9]+"))
			next = Integer.parseInt(max.substring(prefix.length())) + 1;
		return prefix + BB2Util.formatIntegerNumber(next, SEQUENCE_DIGITS);
	}
}
