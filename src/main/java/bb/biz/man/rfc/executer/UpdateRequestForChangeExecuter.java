/*
 * Updates an existing change request by its number and returns it freshly re-read from the DAO, so
 * the caller gets the stored form rather than its own object. An unknown number is refused as an
 * invalid argument before anything is written.
 */
package bb.biz.man.rfc.executer;

import bb.access.dao.WorkInstructionDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionRequestForChangeVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a request for change of a work instruction and returns it as stored.
 */
public class UpdateRequestForChangeExecuter extends Executer {

	private WorkInstructionRequestForChangeVO vo;

	public UpdateRequestForChangeExecuter(WorkInstructionRequestForChangeVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("REQUEST_FOR_CHANGE", vo));
		if (vo != null)
			append(new NotEmptyStringChecker("REQUEST_FOR_CHANGE", vo.getRfcNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkInstructionDao dao = new WorkInstructionDao(getAccount());
		try {
			// The lookup and the write share one catch, so a failed lookup also surfaces as a save
			// error.
			if (dao.findRFCByPk(vo.getRfcNumber()) == null)
				throw new BizException("REQUEST_FOR_CHANGE", BIZReason.INVALID_ARGUMENT, vo.getRfcNumber());
			dao.updateRFC(vo);
			return dao.findRFCByPk(vo.getRfcNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "REQUEST_FOR_CHANGE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
