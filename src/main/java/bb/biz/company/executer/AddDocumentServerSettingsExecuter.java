/*
 * Holds one of two kinds of settings, chosen by which constructor ran, so exactly one of vo and
 * toolVo is set. Each constructor normalizes the document type. Execute takes the part-document
 * path when vo is set and the tool path otherwise. Both paths refuse an existing type, add the
 * converted record keyed by its type through DocumentDao and read it back.
 */
package bb.biz.company.executer;

import bb.access.dao.DocumentDao;
import bb.access.po.DocumentServer;
import bb.access.po.PVFactory;
import bb.access.po.ToolDocumentServer;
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
 * Adds where the documents of a type (of parts, or of tools) are kept: on an FTP server or under
 * a local folder. A type already set up is refused. Returns the stored settings.
 */
public class AddDocumentServerSettingsExecuter extends Executer {

	/**
	 * Set only by the DocumentServerVO constructor; when it is null, execute takes the tool path.
	 */
	private DocumentServerVO vo;

	/**
	 * Set only by the ToolDocumentServerVO constructor.
	 */
	private ToolDocumentServerVO toolVo;

	public AddDocumentServerSettingsExecuter(DocumentServerVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DOCUMENT_SETTINGS", vo));
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", vo.getDocumentType()));
		// Types are stored trimmed and upper-cased, so " pdf " becomes "PDF" before the lookup.
		vo.setDocumentType(vo.getDocumentType().trim().toUpperCase());
		this.vo = vo;
	}

	public AddDocumentServerSettingsExecuter(ToolDocumentServerVO toolVo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DOCUMENT_SETTINGS", toolVo));
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", toolVo.getDocumentType()));
		toolVo.setDocumentType(toolVo.getDocumentType().trim().toUpperCase());
		this.toolVo = toolVo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			DocumentDao dao = new DocumentDao(getAccount());
			// A non-null vo alone picks this branch; toolVo is not looked at then.
			if (vo != null) {
				if (dao.isDocumentServerExist(vo.getDocumentType())) {
					throw new BizException("DOCUMENT_TYPE", BIZReason.DOCUMENT_SETTINGS_ALREADY_EXIST, vo.getDocumentType());
				}
				DocumentServer po = (DocumentServer) PVFactory.getInstance().getPO(vo);
				dao.add(po, po.getDocumentType());
				return dao.findDocumentServerByPk(vo.getDocumentType());
			}
			// Tool settings use their own existence check and lookup, isToolDocumentServerExist
			// and findToolDocumentServerByPk, separate from the part path.
			if (dao.isToolDocumentServerExist(toolVo.getDocumentType())) {
				throw new BizException("DOCUMENT_TYPE", BIZReason.DOCUMENT_SETTINGS_ALREADY_EXIST, toolVo.getDocumentType());
			}
			ToolDocumentServer po = (ToolDocumentServer) PVFactory.getInstance().getPO(toolVo);
			dao.add(po, po.getDocumentType());
			return dao.findToolDocumentServerByPk(toolVo.getDocumentType());
		} catch (DBAccessException e) {
			// Any database failure in either path becomes a save error on DOCUMENT_SETTINGS.
			throw new BizException(e, "DOCUMENT_SETTINGS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
