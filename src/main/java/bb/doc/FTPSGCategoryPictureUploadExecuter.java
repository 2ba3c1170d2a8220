/*
 * Creates or replaces the single picture a sales catalogue category has. It reads any existing
 * record, removes the old file, saves the record with the new extension and size, writes the new
 * file and then flags the category as having a picture.
 */
package bb.doc;

import bb.access.dao.SalesOrderDao;
import bb.access.po.SGCategoryPicture;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Sets the picture of a sales catalogue category (the agent's category): its record and file, a
 * former picture replaced.
 */
public class FTPSGCategoryPictureUploadExecuter extends MiscDocumentExecuter {

	public FTPSGCategoryPictureUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.SG_CATEGORY, account);
		append(new NotEmptyStringChecker("CATEGORY", agent.getCategory()));
		append(new NotNullChecker("CATEGORY_PICTURE", content()));
	}

	/**
	 * The file name of a category's picture.
	 */
	static String pictureName(String category, String extension) {
		// The name uses the prefix SG and the category, with no id. A category's file name
		// therefore depends only on the category and the extension.
		return fileName("SG", category, extension);
	}

	@Override
	public Object execute() throws BizException {
		String category = agent.getCategory().trim();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			SGCategoryPicture po = dao.getSGCategoryPictureByPK(category);
			boolean isNew = po == null;
			if (isNew) {
				po = new SGCategoryPicture();
				po.setCategory(category);
			} else {
				// The old file is removed under its old extension before the record takes the new
				// one. Otherwise a change from png to jpg could leave the png file behind.
				deleteFile(pictureName(category, po.getExtension()));
			}
			po.setExtension(extension());
			po.setHeight(Short.valueOf(agent.getHeight()));
			po.setWidth(Short.valueOf(agent.getWidth()));
			if (isNew) {
				dao.addSGCategoryPicture(po);
			} else {
				dao.updateSGCategoryPicture(po);
			}
			String name = pictureName(category, po.getExtension());
			saveFile(name, content());
			// The category is flagged only after the file has been written.
			dao.setSGCategoryPicture(category, true);
			log("UPLOAD", category, null, name, content().length, po.getExtension(), null);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "CATEGORY_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
