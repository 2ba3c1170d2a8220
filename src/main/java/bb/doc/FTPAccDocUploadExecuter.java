/*
 * Saves an uploaded accounting report. It finds the user's existing row for that year, report type
 * and company unit or makes a new one, stamps it, then inserts or updates it. Only then does it
 * write the file under a name built from the type and the row id, and it logs an UPLOAD. It
 * returns all of the user's reports of that type, across every year and unit, ordered by id.
 */
package bb.doc;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountingInfoDocument;
import bb.access.po.PVFactory;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;

/**
 * Keeps a printed accounting report of the user (report type: the agent's document type; year
 * code: the agent's order number) as a file, replacing the user's former one of that year, type and
 * company unit. Returns the user's reports of that type.
 */
public class FTPAccDocUploadExecuter extends MiscDocumentExecuter {

	public FTPAccDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, null, account);
		// The upload content must be present before execute runs.
		append(new NotNullChecker("DOCUMENT_CONTENT", content()));
	}

	/**
	 * The file name of an accounting report.
	 */
	static String reportName(AccountingInfoDocument po) {
		// Built from the report type and the row id with an empty extension, so a name exists only
		// once the row has an id.
		return fileName(po.getAccountingReportType(), po.getIi(), "");
	}

	@Override
	public Object execute() throws BizException {
		// A null order number becomes an empty year code; any other value is trimmed.
		String yearCode = agent.getOrderNumber() == null ? "" : agent.getOrderNumber().trim();
		String unit = getCompanyUnitId() == null ? "" : getCompanyUnitId();
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			AccountingInfoDocument po = dao.getAccountingInfoDocumentPO(yearCode, getUserName(), unit, getDocType(), false);
			if (po == null) {
				po = new AccountingInfoDocument();
				po.setYearCode(yearCode);
				po.setUserName(getUserName());
				po.setCompanyUnitId(unit);
				po.setAccountingReportType(getDocType());
				po.setReSend(false);
			} else {
				// The old file is removed first; because type and id do not change, the same name
				// is written again below.
				deleteFile(reportName(po));
			}
			po.setLastChangeDate(new Date());
			po.setLastChangeUser(getLegalName());
			// A new row has no id until it is added, which is why the file name is built only
			// after this step.
			if (po.getIi() == null) {
				dao.addAccountingInfoDocument(po);
			} else {
				dao.update(po);
			}
			String name = reportName(po);
			saveFile(name, content());
			log("UPLOAD", yearCode, po.getIi(), name, content().length, extension(), null);
			// The query filters by user and type only, so reports of every year and company unit
			// are returned.
			HashMap map = new HashMap();
			map.put("USERNAME", getUserName());
			map.put("TYPE", getDocType());
			return PVFactory.getInstance().getVOList(dao.queryWithOutOrderBy("from AccountingInfoDocument doc"
					+ " where doc.userName = :USERNAME and doc.accountingReportType = :TYPE order by doc.ii", map));
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
