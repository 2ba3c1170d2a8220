/*
 * Reads a part's DWF drawing. It normalizes the key with the uploader's helper and loads the
 * record to get the stored extension. It then reads the file named from both and logs a DOWNLOAD
 * line with the byte count before returning the bytes. The connection is closed on every exit.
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
 * The content of the DWF drawing of a part in a language; the download is logged.
 */
public class FTPDwfDownloaderExecuter extends MiscDocumentExecuter {

	private PartDwfAgent dwf;

	public FTPDwfDownloaderExecuter(PartDwfAgent dwf, BB2Account account) throws BizException {
		super(FTPDwfUploaderExecuter.DWF, account);
		append(new NotNullChecker("PART_DWF", dwf));
		append(new NotEmptyStringChecker("PART_NUMBER", dwf.getPartNumber()));
		this.dwf = dwf;
	}

	@Override
	public Object execute() throws BizException {
		// The normalized key means the part number's case and surrounding spaces do not matter.
		PartDwfPK pk = FTPDwfUploaderExecuter.key(dwf);
		try {
			EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
			PartDwf po = dao.getPartDwfPo(pk);
			if (po == null) {
				// A missing record is reported with the normalized part number.
				throw new BizException("PART_DWF", BIZReason.DOCUMENT_NOT_FOUND, pk.getPartNumber());
			}
			byte[] content = readFile(FTPDwfUploaderExecuter.drawingName(pk, po.getDwfExtension()));
			// A file that is missing or empty is reported the same way as a missing record, so
			// callers never get an empty drawing.
			if (content == null || content.length == 0) {
				throw new BizException("PART_DWF", BIZReason.DOCUMENT_NOT_FOUND, pk.getPartNumber());
			}
			// The log line is written only after the content has been read successfully.
			FTPDwfUploaderExecuter.log(dao, "DOWNLOAD", dwf, pk, po.getRevision(), po.getDwfExtension(), content.length,
					getAccount(), getLegalName());
			return content;
		} catch (DBAccessException e) {
			// Database failures on this path are reported as a lookup error, not a save error.
			throw new BizException(e, "PART_DWF", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
