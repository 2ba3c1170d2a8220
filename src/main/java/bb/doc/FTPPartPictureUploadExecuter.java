/*
 * Builds a part picture record from the agent and stores it through AddPartPictureExecuter. It
 * then writes the picture bytes under a name built from the stored record.
 */
package bb.doc;

import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.executer.AddPartPictureExecuter;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

/**
 * Adds a picture of a part (the agent's part number and type, picture bytes, size and main mark):
 * its record, and its file in the part pictures' store.
 */
public class FTPPartPictureUploadExecuter extends MiscDocumentExecuter {

	public FTPPartPictureUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PART_PICTURE, account);
		append(new NotEmptyStringChecker("PART_NUMBER", agent.getPartNumber()));
		append(new NotNullChecker("PART_PICTURE", content()));
	}

	@Override
	public Object execute() throws BizException {
		PartPictureVO vo = new PartPictureVO();
		// Part number and type are trimmed and upper-cased so later names match: " a100 " becomes
		// A100. A null type becomes an empty string, not "null".
		vo.setPartNumber(agent.getPartNumber().trim().toUpperCase());
		vo.setPartType(agent.getPartType() == null ? "" : agent.getPartType().trim().toUpperCase());
		vo.setHeight(Short.valueOf(agent.getHeight()));
		vo.setWidth(Short.valueOf(agent.getWidth()));
		vo.setMainPicture(agent.isMainPicture());
		vo.setExtension(extension());
		try {
			// The record goes in first because the file name needs the id the store assigns, which
			// is read back through stored.getIi().
			PartPictureVO stored = (PartPictureVO) new AddPartPictureExecuter(vo, getAccount()).execute();
			String name = FTPPartPictureDownloadAllExecuter.pictureName(stored.getPartNumber(), stored.getPartType(),
					stored.getIi(), stored.getExtension());
			saveFile(name, content());
			// The logged size is the byte count of the uploaded content.
			log("UPLOAD", stored.getPartNumber(), stored.getIi(), name, content().length, stored.getExtension(), null);
			return null;
		} finally {
			close();
		}
	}
}
