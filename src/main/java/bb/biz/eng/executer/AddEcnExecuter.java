/*
 * Builds the whole notice in the constructor from the part and the account, and queues a filter
 * that assigns its number through setEngineeringChangeNumber. execute() then refuses a part that
 * has an open notice, copies the part's current revision into the notice and stores it. It returns
 * the notice as read back by its number.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringChangeDao;
import bb.access.po.EngineeringChange;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.BB2PartExistChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.NewEngineeringChangeNumberFilter;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens a new engineering change notice for a part of the inventory or a tool of the tool room
 * (a part may have one notice that is not closed). The notice waits for approval, starts from the
 * part's current revision and is numbered with the company's ECN prefix ("M" in front for the
 * tool room). execute() returns the stored notice.
 */
public class AddEcnExecuter extends Executer {

	private BB2Part part;

	private EngineeringChange ecn = new EngineeringChange();

	public AddEcnExecuter(BB2Part part, BB2Account account) throws BizException {
		super(account);
		this.part = part;
		append(new NotNullChecker("PART", part)).append(new BB2PartExistChecker("PART", part));
		// Normalises the part key before the fields below copy number and type from it.
		part.setPartPk(PartExistChecker.upperCase(part.getPartPk()));
		// Any source other than tool room, including null, is treated as inventory.
		boolean isTool = "TOOL ROOM".equalsIgnoreCase(part.getPartFrom());
		Date now = new Date();
		ecn.setPartNumber(part.getPartNumber());
		ecn.setPartType(part.getPartType());
		ecn.setPartFrom(isTool ? "TOOL ROOM" : "INVENTORY");
		ecn.setStatus("NOT APPROVED");
		ecn.setVersion(Integer.valueOf(0));
		ecn.setEngineeringChangeDate(now);
		ecn.setLastChangeDate(now);
		// The notice is due one month after creation.
		ecn.setDueDate(BB2Util.getDateAfter(1, Calendar.MONTH));
		// Origin takes the login user name, while originator and last user take the legal name.
		ecn.setOrigin(getUserName());
		ecn.setOriginator(getLegalName());
		ecn.setLastUser(getLegalName());
		append(new NewEngineeringChangeNumberFilter(ecn, "GEN_ECN_NUMBER", "setEngineeringChangeNumber", isTool));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
			String openEcn = dao.getOpenECNFor(part);
			if (openEcn != null && openEcn.trim().length() > 0) {
				throw new BizException("ECN", BIZReason.ENGINEERING_CHANGE_NOTICE_NOT_CLOSED_EXIST_FOR_THIS_PART, openEcn);
			}
			String revision = dao.getOldRev(part);
			// A part with no revision yet gets an empty old revision rather than null.
			ecn.setOldRev(revision == null ? "" : revision);
			dao.addEngineeringChange(ecn);
			return dao.getEngineeringChange(ecn.getEngineeringChangeNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "ECN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
