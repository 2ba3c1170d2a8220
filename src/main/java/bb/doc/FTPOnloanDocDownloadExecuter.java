/*
 * Returns an on-loan document as a file object that pairs the record's extension with its content.
 * Both are fetched through inherited routines under the on-loan document type.
 */
package bb.doc;

import bb.access.po.OnloanDocument;
import bb.common.BB2File;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The file attached to an on-loan order that the agent's control number names (its extension
 * and content).
 */
public class FTPOnloanDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPOnloanDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ONLOAN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		BB2File file = new BB2File();
		// The extension is read from the record separately from the content, so the caller can
		// name the file.
		file.setExt(recordExtension(OnloanDocument.class));
		// "loanNumber" ties the record to its loan.
		file.setContext(downloadRecord(OnloanDocument.class, "loanNumber"));
		return file;
	}
}
