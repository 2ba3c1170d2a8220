/*
 * Deletes a work instruction picture by its control number. The record is loaded and turned into a
 * value object to build the file name. Then the file and the record are deleted and the action is
 * logged.
 */
package bb.doc;

import bb.access.dao.WorkInstructionDao;
import bb.access.po.PVFactory;
import bb.access.po.WorkInstructionPicture;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.WorkInstructionPictureVO;
import bb.common2.BB2Account;

/**
 * Deletes the work instruction picture the agent's control number names: its file and record.
 */
public class FTPWIPictureDeleteExecuter extends MiscDocumentExecuter {

	public FTPWIPictureDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_PICTURE, account);
		append(new NotNullChecker("WI_PICTURE", agent.getControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			WorkInstructionDao dao = new WorkInstructionDao(getAccount());
			WorkInstructionPicture po = (WorkInstructionPicture) dao.findPoByPk(WorkInstructionPicture.class,
					agent.getControlNumber());
			if (po == null) {
				// Unlike the part picture delete, a missing record is an error here, reported with
				// the control number.
				throw new BizException("WI_PICTURE", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			// The name is rebuilt from the stored file name's extension, so it matches the name
			// the upload wrote.
			String name = FTPWIPictureUploadExecuter.pictureName((WorkInstructionPictureVO) PVFactory.getInstance().getVO(po));
			deleteFile(name);
			dao.deleteWorkInstructionPicture(po.getIi());
			log("DELETE", po.getPartNumber(), po.getIi(), name, 0, null, null);
			return null;
		} catch (DBAccessException e) {
			// Any DBAccessException, the lookup's included, is reported as SAVE_TO_DB_ERROR.
			throw new BizException(e, "WI_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
