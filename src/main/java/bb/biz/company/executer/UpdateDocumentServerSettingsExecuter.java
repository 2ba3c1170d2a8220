/*
 * Updates the document storage settings of one document type, either for parts or for tools. Each
 * constructor fills exactly one of the two fields and leaves the other null. Execute picks the
 * branch by whether vo is set, refuses a type with no stored settings and writes the converted
 * object. It returns null.
 */
package bb.biz.company.executer;

import bb.access.dao.DocumentDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DocumentServerVO;
import bb.common.ToolDocumentServerVO;
import bb.common2.BB2Account;

/**
 * Saves changed settings of where the documents of a type (of parts, or of tools) are kept.
 */
public class UpdateDocumentServerSettingsExecuter extends Executer {

	/**
	 * Set only by the first constructor; when non-null, the part-document branch runs.
	 */
	private DocumentServerVO vo;

	/**
	 * Set only by the second constructor; used when vo is null.
	 */
	private ToolDocumentServerVO toolVo;

	public UpdateDocumentServerSettingsExecuter(DocumentServerVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DOCUMENT_SETTINGS", vo));
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", vo.getDocumentType()));
		this.vo = vo;
	}

	public UpdateDocumentServerSettingsExecuter(ToolDocumentServerVO toolVo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DOCUMENT_SETTINGS", toolVo));
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", toolVo.getDocumentType()));
		this.toolVo = toolVo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			DocumentDao dao = new DocumentDao(getAccount());
			// The two fields are never both set, since each constructor assigns only one of them.
			if (vo != null) {
				if (!dao.isDocumentServerExist(vo.getDocumentType())) {
					throw new BizException("DOCUMENT_TYPE", BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, vo.getDocumentType());
				}
				// Existence is checked by document type in the matching settings before this
				// update, and the same holds for the tool branch below.
				dao.update(PVFactory.getInstance().getPO(vo));
			} else {
				if (!dao.isToolDocumentServerExist(toolVo.getDocumentType())) {
					throw new BizException("DOCUMENT_TYPE", BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, toolVo.getDocumentType());
				}
				dao.update(PVFactory.getInstance().getPO(toolVo));
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
