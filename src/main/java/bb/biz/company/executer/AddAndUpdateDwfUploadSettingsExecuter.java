/*
 * Normalizes the drawing type in the constructor. Execute then either updates the settings and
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
import bb.common.DwfUploadSettingsVO;
import bb.common2.BB2Account;

/**
 * Adds, or with update set saves, the settings of a DWF drawing type. Returns the stored
 * settings.
 */
public class AddAndUpdateDwfUploadSettingsExecuter extends Executer {

	private DwfUploadSettingsVO vo;

	private boolean update;

	public AddAndUpdateDwfUploadSettingsExecuter(DwfUploadSettingsVO vo, BB2Account account, boolean update) throws BizException {
		super(account);
		append(new NotNullChecker("DWF_SETTINGS", vo));
		append(new NotEmptyStringChecker("DRAWING_TYPE", vo.getDrawingType()));
		// Drawing types are stored trimmed and upper-cased, so " dwf1 " and "DWF1" name the same
		// settings.
		vo.setDrawingType(vo.getDrawingType().trim().toUpperCase());
		this.vo = vo;
		this.update = update;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (update) {
				dao.updateDwfUploadSettings(vo);
				// After an update the settings are read back by drawing type, so the caller gets
				// what the store holds, not the input.
				return dao.getDwfUploadSettingsVO(vo.getDrawingType());
			}
			return dao.addDwfUploadSettings(vo);
		} catch (DBAccessException e) {
			// A failure of that read-back is also reported as a save error.
			throw new BizException(e, "DWF_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
