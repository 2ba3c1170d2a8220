/*
 * Removes a part's DWF drawing in three steps. It builds the normalized key with the uploader's
 * helper, loads the record to learn the stored extension, deletes the file named from the key and
 * that extension, deletes the record, and writes a DELETE log line. It returns nothing, and the
 * connection is closed on every exit.
 */
package bb.doc;

import bb.access.dao.EngineeringDrawingDao;
import bb.access.po.PartDwf;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartDwfAgent;
import bb.common.PartDwfPK;
import bb.common2.BB2Account;

/**
 * Deletes the DWF drawing of a part in a language: its file and its record; the deletion is
 * logged.
 */
public class FTPDwfDeleteExecuter extends MiscDocumentExecuter {

	private PartDwfAgent dwf;

	public FTPDwfDeleteExecuter(PartDwfAgent dwf, BB2Account account) throws BizException {
		// Uses the shared "DWF" type, so the file store is the one the uploader writes to.
		super(FTPDwfUploaderExecuter.DWF, account);
		append(new NotNullChecker("PART_DWF", dwf));
		append(new NotEmptyStringChecker("PART_NUMBER", dwf.getPartNumber()));
		this.dwf = dwf;
	}

	@Override
	public Object execute() throws BizException {
		// The same key normalization as upload and download, so " ab12 " matches the stored
		// "AB12".
		PartDwfPK pk = FTPDwfUploaderExecuter.key(dwf);
		try {
			EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
			PartDwf po = dao.getPartDwfPo(pk);
			// A missing record fails the call before any file is touched.
			if (po == null) {
				throw new BizException("PART_DWF", BIZReason.DOCUMENT_NOT_FOUND, pk.getPartNumber());
			}
			// The stored extension is used because the file was saved under that name, for example
			// "dwfx" rather than the default "dwf".
			deleteFile(FTPDwfUploaderExecuter.drawingName(pk, po.getDwfExtension()));
			dao.deletePartDwf(pk);
			// The deleted size is logged as 0.
			FTPDwfUploaderExecuter.log(dao, "DELETE", dwf, pk, po.getRevision(), po.getDwfExtension(), 0, getAccount(),
					getLegalName());
			return null;
		} catch (DBAccessException e) {
			// Database failures are reported as a save error.
			throw new BizException(e, "PART_DWF", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
