/*
 * Normalizes the drawing type in the constructor. Execute then either updates the DWG settings and
 * reads them back, or adds them, all through CompanySettingsDao.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DwgUploadSettingsVO;
import bb.common2.BB2Account;

/**
 * Adds, or with update set saves, the settings of a DWG drawing type. Returns the stored
 * settings.
 */
public class AddAndUpdateDwgUploadSettingsExecuter extends Executer {

	private DwgUploadSettingsVO vo;

	private boolean update;

	public AddAndUpdateDwgUploadSettingsExecuter(DwgUploadSettingsVO vo, BB2Account account, boolean update) throws BizException {
		super(account);
		append(new NotNullChecker("DWG_SETTINGS", vo));
		append(new NotEmptyStringChecker("DRAWING_TYPE", vo.getDrawingType()));
		// Types are kept trimmed and upper-cased, so " plan " and "PLAN" refer to one entry.
		vo.setDrawingType(vo.getDrawingType().trim().toUpperCase());
		this.vo = vo;
		this.update = update;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (update) {
				dao.updateDwgUploadSettings(vo);
				// The update path returns a fresh read by drawing type rather than the vo passed
				// in.
				return dao.getDwgUploadSettingsVO(vo.getDrawingType());
			}
			// The add path returns whatever addDwgUploadSettings gives back.
			return dao.addDwgUploadSettings(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "DWG_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
