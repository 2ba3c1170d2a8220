/*
 * Returns the bytes of one stored accounting report. The constructor requires a control number.
 * execute loads the report row by that number, builds the file name the same way the upload does,
 * reads the file and logs a DOWNLOAD before returning the content.
 */
package bb.doc;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountingInfoDocument;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the kept accounting report the agent's control number names.
 */
public class FTPAccDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPAccDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, null, account);
		// Registers a check that the control number is non-null.
		append(new NotNullChecker("CONTROL_NUMBER", agent.getControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountingInfoDocument po = new AccountGLDao(getAccount()).getAccountingInfoDocumentPOByID(agent
					.getControlNumber());
			if (po == null) {
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			// Using the upload's reportName keeps download names identical to the names the upload
			// saved under.
			String name = FTPAccDocUploadExecuter.reportName(po);
			byte[] content = readFile(name);
			// A missing or empty file is reported as not found, named by its file name rather than
			// by the id.
			if (content == null || content.length == 0) {
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, name);
			}
			// Logged only after a successful read, with the report's year code in the log's number
			// slot.
			log("DOWNLOAD", po.getYearCode(), po.getIi(), name, content.length, null, null);
			return content;
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
