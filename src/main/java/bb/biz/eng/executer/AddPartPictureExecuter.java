/*
 * Stores a picture record for a part and keeps the part's main picture decided at insert time. The
 * part key is rebuilt from the picture's number and type, both for the existence checker and in
 * execute(). A new picture becomes main when the caller flags it so or when the part has no main
 * picture yet. The part is then flagged as having pictures.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.PartPictureDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

/**
 * Records a picture of a part and marks the part as having pictures. The part's first picture,
 * or one given as main picture, becomes its main picture. execute() returns the stored record.
 */
public class AddPartPictureExecuter extends Executer {

	private PartPictureVO vo;

	public AddPartPictureExecuter(PartPictureVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("PART_PICTURE", vo));
		append(new PartExistChecker("PART", new PartPK(vo.getPartNumber(), vo.getPartType())));
	}

	@Override
	public Object execute() throws BizException {
		PartPK pk = new PartPK(vo.getPartNumber(), vo.getPartType());
		try {
			PartPictureDao dao = new PartPictureDao(getAccount());
			// Main-picture rule: the value is true if the caller asked for it or if
			// getMainPartPicture finds none, so a part's first picture is always main.
			vo.setMainPicture(vo.isMainPicture() || dao.getMainPartPicture(pk) == null);
			PartPictureVO result = dao.addPartPicture(vo);
			if (result.isMainPicture()) {
				// This passes the new record's id, which exists only after addPartPicture returns,
				// so the call must follow the add.
				dao.resetMainPartPicture(result.getIi());
			}
			new PartDao(getAccount()).setPartPicture(pk, true);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
