/*
 * Collects the keys of all parts that the part DAO's engineering group search matches and passes
 * them to AddEngineeringSharingItemsExecuter.addParts. That method refuses an unknown company and
 * skips parts that are already listed. execute() returns nothing.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartBasicInfoWithNewEngGroup;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares with a company every part the search selects: part number prefix, part type ("ALL" or
 * blank for any) and engineering group prefix, as the engineering group search lists them.
 * Parts the company already lists are skipped.
 */
public class AddEngineeringSharingItemByPartExecuter extends Executer {

	private String partNumberLike;

	private String partType;

	private String newEngGroup;

	private String companyId;

	private String engGroup;

	public AddEngineeringSharingItemByPartExecuter(String partNumberLike, String partType, String newEngGroup,
			String companyId, String engGroup, BB2Account account) throws BizException {
		super(account);
		// The search arguments are kept as given, not trimmed or upper-cased, and only companyId
		// is checked for emptiness.
		this.partNumberLike = partNumberLike;
		this.partType = partType;
		this.newEngGroup = newEngGroup;
		this.companyId = companyId;
		this.engGroup = engGroup;
		append(new NotEmptyStringChecker("COMPANY_ID", companyId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao partDao = new PartDao(getAccount());
			List<PartPK> pks = new ArrayList<PartPK>();
			for (PartBasicInfoWithNewEngGroup part : partDao.findPartsByPartEngGroup(partNumberLike, partType, engGroup,
					newEngGroup, 0, -1)) {
				pks.add(part.getPartPk());
			}
			// All matched keys go in one call, so a missing company fails before any part is
			// added; matched parts are then added one by one in search order.
			AddEngineeringSharingItemsExecuter.addParts(new EngineeringSharingDao(getAccount()), partDao, pks, companyId);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
