/*
 * Updates an existing design control. execute() trims the number, loads the stored row and copies
 * the caller's values over it. It then forces the trimmed number and the acting user, saves the
 * row and reads it back for the result.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringDCDao;
import bb.access.po.DesignControl;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DesignControlDocumentVO;
import bb.common.DesignControlVO;
import bb.common2.BB2Account;

import java.util.Set;

/**
 * Saves a design control; its documents are kept by their own calls. execute() returns the
 * stored design control.
 */
public class UpdateDesignControlExecuter extends Executer {

	private DesignControlVO vo;

	public UpdateDesignControlExecuter(DesignControlVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DESIGN_CONTROL", vo));
		append(new NotEmptyStringChecker("DESIGN_CONTROL", vo.getDesignControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		String number = vo.getDesignControlNumber().trim();
		try {
			EngineeringDCDao dao = new EngineeringDCDao(getAccount());
			DesignControl po = (DesignControl) dao.findPoByPk(DesignControl.class, number);
			if (po == null) {
				throw new BizException("DESIGN_CONTROL", BIZReason.DESIGN_CONTROL_NOT_EXIST, number);
			}
			// The documents are kept by calls of their own.
			Set<DesignControlDocumentVO> documents = vo.getEdcDocuments();
			// The documents are set to null only for the copy and put back after it, so the
			// caller's object ends as it came in.
			vo.setEdcDocuments(null);
			PVFactory.getInstance().copyVOToPO(vo, po);
			vo.setEdcDocuments(documents);
			// Set after the copy, so the trimmed number wins over whatever the copy wrote.
			po.setDesignControlNumber(number);
			po.setLastChangeUser(getLegalName());
			dao.update(po);
			// Re-read after the update, so the caller gets the stored state.
			return dao.getDCByDcNumber(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "DESIGN_CONTROL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
