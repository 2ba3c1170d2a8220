/*
 * Adds a work instruction picture. It fills a value object from the agent and lets
 * WorkInstructionDao store it and assign its id. It then writes the bytes under a name derived
 * from the stored record, which the delete and download executers rebuild the same way.
 */
package bb.doc;

import bb.access.dao.WorkInstructionDao;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.WorkInstructionPictureVO;
import bb.common2.BB2Account;

/**
 * Adds a picture to a step (sequence) of a work instruction (the agent's part, set id and
 * sequence): its record, and its file in the work instruction pictures' store. Returns the record.
 */
public class FTPWIPictureUploadExecuter extends MiscDocumentExecuter {

	public FTPWIPictureUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_PICTURE, account);
		append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()));
		append(new NotNullChecker("WI_PICTURE", content()));
	}

	/**
	 * The file name of a work instruction picture.
	 */
	static String pictureName(WorkInstructionPictureVO vo) {
		// The extension comes from the stored file name: step1.jpg gives jpg. README, or .jpg with
		// its dot at index 0, gives an empty extension.
		String ext = vo.getFileName() != null && vo.getFileName().lastIndexOf('.') > 0 ? vo.getFileName().substring(
				vo.getFileName().lastIndexOf('.') + 1) : "";
		// The base joins part number and set id, so A100 and S1 give A100_S1.
		return fileName(vo.getPartNumber() + "_" + vo.getSetId(), vo.getIi(), ext);
	}

	@Override
	public Object execute() throws BizException {
		WorkInstructionPictureVO vo = new WorkInstructionPictureVO();
		vo.setPartNumber(agent.getPartNumber().trim().toUpperCase());
		vo.setPartType(agent.getPartType() == null ? "" : agent.getPartType().trim().toUpperCase());
		vo.setPartFrom(agent.getPartFrom() == null ? "" : agent.getPartFrom());
		vo.setSetId(agent.getSetId() == null ? "" : agent.getSetId());
		vo.setSequenceNumber(agent.getSequence() == null ? "" : agent.getSequence());
		vo.setItemNumber(agent.getOrderItemNumber() == null ? "" : agent.getOrderItemNumber());
		String ext = extension();
		// Without a document name the file name becomes picture plus the upload's extension, e.g.
		// picture.png, so pictureName still finds an extension.
		vo.setFileName(agent.getDocName() != null && agent.getDocName().length() > 0 ? agent.getDocName() : "picture." + ext);
		try {
			// The record is stored before the file because the name needs the id the DAO assigns.
			WorkInstructionPictureVO stored = new WorkInstructionDao(getAccount()).addWorkInstructionPicture(vo);
			String name = pictureName(stored);
			saveFile(name, content());
			log("UPLOAD", stored.getPartNumber(), stored.getIi(), name, content().length, ext, null);
			return stored;
		} catch (DBAccessException e) {
			throw new BizException(e, "WI_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
