/*
 * Reads a part's picture records and turns each one into a BB2Picture carrying its file's bytes.
 * The naming rule and the record-to-picture step are package-visible, so the delete, upload and
 * main-picture executers share one way of building names. A record whose file is missing or empty
 * is dropped instead of failing the whole list.
 */
package bb.doc;

import bb.access.dao.PartPictureDao;
import bb.common.BB2Picture;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The pictures of the agent's part, the main one first; a picture whose file is gone is left out.
 */
public class FTPPartPictureDownloadAllExecuter extends MiscDocumentExecuter {

	public FTPPartPictureDownloadAllExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PART_PICTURE, account);
	}

	/**
	 * The file name of a part's picture.
	 */
	static String pictureName(String partNumber, String partType, Long id, String extension) {
		// For part A100 of type X the first argument is A100_X. A null part type would read
		// A100_null by string concatenation, which is why the upload executer stores an empty type
		// instead, giving A100_.
		return fileName(partNumber + "_" + partType, id, extension);
	}

	/**
	 * The picture with its file's content, or null when the file is gone.
	 */
	BB2Picture toPicture(PartPictureVO vo) throws BizException {
		byte[] content = readFile(pictureName(vo.getPartNumber(), vo.getPartType(), vo.getIi(), vo.getExtension()));
		// An empty file counts as missing, so a zero-byte upload never appears in the result.
		if (content == null || content.length == 0) {
			return null;
		}
		BB2Picture picture = new BB2Picture();
		picture.setId(vo.getIi().longValue());
		picture.setContext(content);
		picture.setExt(vo.getExtension());
		// A null width or height is sent as 0, not as an error.
		picture.setWidth(vo.getWidth() == null ? 0 : vo.getWidth().shortValue());
		picture.setHeight(vo.getHeight() == null ? 0 : vo.getHeight().shortValue());
		picture.setMainPicture(vo.isMainPicture());
		return picture;
	}

	@Override
	public Object execute() throws BizException {
		List<BB2Picture> result = new ArrayList<BB2Picture>();
		try {
			Collection<PartPictureVO> pictures = new PartPictureDao(getAccount()).findPartPicturesByPk(new PartPK(
					agent.getPartNumber(), agent.getPartType()));
			for (PartPictureVO vo : pictures) {
				BB2Picture picture = toPicture(vo);
				if (picture != null) {
					result.add(picture);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_PICTURE", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
