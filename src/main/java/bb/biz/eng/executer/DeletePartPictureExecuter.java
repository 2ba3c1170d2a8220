/*
 * Deletes one picture record by id and then repairs the part it belonged to. The picture loaded
 * before the delete tells which part that is and whether the picture was the main one.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.PartPictureDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Deletes the record of a part picture (the image itself is removed from the document server
 * separately). When it was the main picture the part's next picture becomes the main one; a part
 * left without pictures loses its picture mark.
 */
public class DeletePartPictureExecuter extends Executer {

	private Long pictureId;

	public DeletePartPictureExecuter(Long pictureId, BB2Account account) throws BizException {
		super(account);
		this.pictureId = pictureId;
		append(new NotNullChecker("PART_PICTURE", pictureId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartPictureDao dao = new PartPictureDao(getAccount());
			// The picture is loaded before deleting because its part number, part type and main
			// flag are needed afterwards.
			PartPictureVO picture = dao.getPartPicture(pictureId);
			if (picture == null) {
				throw new BizException("PART_PICTURE", BIZReason.PART_PICTURE_NOT_EXIST, pictureId);
			}
			dao.deletePartPicture(pictureId);
			PartPK pk = new PartPK(picture.getPartNumber(), picture.getPartType());
			// The remaining pictures are read after the delete, so the removed picture is no
			// longer among them.
			Collection<PartPictureVO> rest = dao.findPartPicturesByPk(pk);
			// With no pictures left, the part's picture flag is cleared. Otherwise, if the removed
			// picture was main, the first picture in the remaining collection's iteration order is
			// made main.
			if (rest.isEmpty()) {
				new PartDao(getAccount()).setPartPicture(pk, false);
			} else if (picture.isMainPicture()) {
				dao.resetMainPartPicture(rest.iterator().next().getIi());
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
