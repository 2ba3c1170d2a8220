/*
 * Returns a work instruction picture by its control number. It loads the record, rebuilds the file
 * name the upload used, reads that file and wraps the bytes in a BB2Picture.
 */
package bb.doc;

import bb.access.dao.WorkInstructionDao;
import bb.access.po.PVFactory;
import bb.access.po.WorkInstructionPicture;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Picture;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.WorkInstructionPictureVO;
import bb.common2.BB2Account;

/**
 * The work instruction picture the agent's control number names.
 */
public class FTPWIPictureDownloadExecuter extends MiscDocumentExecuter {

	public FTPWIPictureDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_PICTURE, account);
		append(new NotNullChecker("WI_PICTURE", agent.getControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			WorkInstructionPicture po = (WorkInstructionPicture) new WorkInstructionDao(getAccount()).findPoByPk(
					WorkInstructionPicture.class, agent.getControlNumber());
			if (po == null) {
				throw new BizException("WI_PICTURE", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			WorkInstructionPictureVO vo = (WorkInstructionPictureVO) PVFactory.getInstance().getVO(po);
			String name = FTPWIPictureUploadExecuter.pictureName(vo);
			byte[] content = readFile(name);
			if (content == null || content.length == 0) {
				// Both a missing record and a missing or empty file raise DOCUMENT_NOT_FOUND. Here
				// the detail is the file name, not the control number.
				throw new BizException("WI_PICTURE", BIZReason.DOCUMENT_NOT_FOUND, name);
			}
			BB2Picture picture = new BB2Picture();
			picture.setId(po.getIi().longValue());
			picture.setContext(content);
			// The extension is the text after the last dot of the built name. A name with no dot,
			// or only a leading one, gives an empty extension. Width and height are left unset.
			picture.setExt(name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "");
			return picture;
		} catch (DBAccessException e) {
			throw new BizException(e, "WI_PICTURE", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
