/*
 * Normalizes the document type in the constructor. Execute then either updates through
 * CompanySettingsDao, or checks that the type is new and adds it.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocumentSettingVO;
import bb.common2.BB2Account;

/**
 * Adds, or with update set saves, where the miscellaneous documents of a type are kept; a new
 * type already set up is refused. Returns the stored settings.
 */
public class AddAndUpdateMiscDocumentSettingsExecuter extends Executer {

	private MiscDocumentSettingVO vo;

	private boolean update;

	public AddAndUpdateMiscDocumentSettingsExecuter(MiscDocumentSettingVO vo, BB2Account account, boolean update) throws BizException {
		super(account);
		append(new NotNullChecker("MISC_DOCUMENT_SETTINGS", vo));
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", vo.getDocumentType()));
		// Document types are stored trimmed and upper-cased, so "invoice" and " INVOICE" are one
		// type.
		vo.setDocumentType(vo.getDocumentType().trim().toUpperCase());
		this.vo = vo;
		this.update = update;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (update) {
				// The update path skips the existence check and returns whatever
				// updateMiscDocSetting returns.
				return dao.updateMiscDocSetting(vo);
			}
			if (dao.isMiscDocExist(vo.getDocumentType())) {
				// An existing type stops the add before anything is written.
				throw new BizException("DOCUMENT_TYPE", BIZReason.MISC_DOCUMENT_SETTINGS_ALREADY_EXIST, vo.getDocumentType());
			}
			// ii is cleared before the add so the stored record does not take it from the input.
			vo.setIi(null);
			return dao.addMiscDocSetting(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "MISC_DOCUMENT_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
