/*
 * Serves a customer service incident item's file by handing the item class and its
 * "incidentNumber" property to the inherited download routine, which returns the result.
 */
package bb.doc;

import bb.access.po.CustomerServiceIncidentItem;
import bb.common.BizException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The file of the customer service incident item the agent's control number names.
 */
public class FTPCSIDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPCSIDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		// No document type is passed, unlike the other document executers, which name their own
		// type.
		super(agent, null, account);
	}

	@Override
	public Object execute() throws BizException {
		return downloadRecord(CustomerServiceIncidentItem.class, "incidentNumber");
	}
}
