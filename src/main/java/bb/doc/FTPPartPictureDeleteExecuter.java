/*
 * Deletes a part picture by its control number. The record is read first because its part number,
 * part type, id and extension make up the file name. Then the file goes, and then the record.
 */
package bb.doc;

import bb.access.dao.PartPictureDao;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.executer.DeletePartPictureExecuter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

/**
 * Deletes the part picture the agent's control number names: its file and its record.
 */
public class FTPPartPictureDeleteExecuter extends MiscDocumentExecuter {

	public FTPPartPictureDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PART_PICTURE, account);
		// The control number is both the lookup key and the id handed to
		// DeletePartPictureExecuter, so it is checked to be non-null.
		append(new NotNullChecker("PART_PICTURE", agent.getControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartPictureVO vo = new PartPictureDao(getAccount()).getPartPicture(agent.getControlNumber());
			if (vo != null) {
				String name = FTPPartPictureDownloadAllExecuter.pictureName(vo.getPartNumber(), vo.getPartType(),
						vo.getIi(), vo.getExtension());
				deleteFile(name);
				log("DELETE", vo.getPartNumber(), vo.getIi(), name, 0, vo.getExtension(), null);
			}
			// This runs even when no record was found, so a missing record skips only the file
			// delete and the log entry.
			new DeletePartPictureExecuter(agent.getControlNumber(), getAccount()).execute();
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_PICTURE", BIZReason.FIND_DB_ERROR);
		} finally {
			// close runs on every path, including a BizException thrown inside
			// DeletePartPictureExecuter.
			close();
		}
	}
}
