/*
 * Answers a part's audit report over a span of dates with a new InventoryAuditReportResult once
 * the inherited execute() has run; the only input check, registered in the constructor, is that
 * the part key is not null.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.InventoryAuditReportResult;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * The inventory audit report of a part between two shipping dates. execute() returns the
 * report; the report bean carries no figures yet (no client pane reads any), so it is returned
 * empty once the part is given.
 */
public class MakeAuditInventoryReportExecuter extends Executer {

	public MakeAuditInventoryReportExecuter(PartPK partPK, Date begin, Date end, BB2Account account)
			throws BizException {
		super(account);
		// Begin and end are not checked and may be null.
		append(new NotNullChecker("PART_PK", partPK));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		return new InventoryAuditReportResult();
	}
}
