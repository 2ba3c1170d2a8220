/*
 * Lists sales catalogue category pictures from SalesOrderDao, either all of them or one
 * category's. It pairs each record with its file's bytes, using the naming rule of
 * FTPSGCategoryPictureUploadExecuter.
 */
package bb.doc;

import bb.access.dao.SalesOrderDao;
import bb.common.BB2Picture;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.SGCategoryPictureVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of the sales catalogue categories: of the agent's category, or of all when it names
 * none; a picture whose file is gone is left out.
 */
public class FTPSGCategoryPictureDownloadAllExecuter extends MiscDocumentExecuter {

	public FTPSGCategoryPictureDownloadAllExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.SG_CATEGORY, account);
	}

	@Override
	public Object execute() throws BizException {
		List<BB2Picture> result = new ArrayList<BB2Picture>();
		try {
			SalesOrderDao dao = new SalesOrderDao(getAccount());
			// A null or blank category selects every category. Otherwise the trimmed value is the
			// key, so " TOOLS " and "TOOLS" find the same pictures.
			List<SGCategoryPictureVO> list = agent.getCategory() == null || agent.getCategory().trim().length() == 0 ? dao
					.findAllSGCategoryPictureByCategory() : dao.findSGCategoryPictureByCategory(agent.getCategory().trim());
			for (SGCategoryPictureVO vo : list) {
				byte[] content = readFile(FTPSGCategoryPictureUploadExecuter.pictureName(vo.getCategory(), vo.getExtension()));
				// A missing or empty file skips that record instead of failing the list.
				if (content == null || content.length == 0) {
					continue;
				}
				// These pictures get no id and no category, only content, extension and size, and
				// null sizes become 0.
				BB2Picture picture = new BB2Picture();
				picture.setContext(content);
				picture.setExt(vo.getExtension());
				picture.setWidth(vo.getWidth() == null ? 0 : vo.getWidth().shortValue());
				picture.setHeight(vo.getHeight() == null ? 0 : vo.getHeight().shortValue());
				result.add(picture);
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CATEGORY_PICTURE", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
