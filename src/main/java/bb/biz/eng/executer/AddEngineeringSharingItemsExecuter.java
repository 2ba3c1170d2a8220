/*
 * Shares a list of parts with one company. The constructor only checks that the list and the
 * company id are given. addParts, which AddEngineeringSharingItemByPartExecuter also uses, does
 * the work and returns nothing.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringSharingItemPK;
import bb.common.EngineeringSharingItemVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.List;

/**
 * Shares the given parts with a company; parts it already lists and keys of no part are skipped.
 */
public class AddEngineeringSharingItemsExecuter extends Executer {

	private List<PartPK> pks;

	private String companyId;

	public AddEngineeringSharingItemsExecuter(List<PartPK> pks, String companyId, BB2Account account)
			throws BizException {
		super(account);
		this.pks = pks;
		this.companyId = companyId;
		append(new NotNullChecker("PARTS", pks)).append(new NotEmptyStringChecker("COMPANY_ID", companyId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			addParts(new EngineeringSharingDao(getAccount()), new PartDao(getAccount()), pks, companyId);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Adds each part of the list that exists and that the company does not list yet.
	 */
	static void addParts(EngineeringSharingDao dao, PartDao partDao, List<PartPK> pks, String companyId)
			throws DBAccessException, BizException {
		// The company is checked once up front, so an unknown company fails with nothing added;
		// add repeats this check for each part.
		if (dao.getEngineeringSharingsById(companyId) == null) {
			throw new BizException("COMPANY_ID", BIZReason.ENGINEERING_SHARING_NOT_EXIST, companyId);
		}
		for (PartPK pk : pks) {
			// Each key from the list becomes an entry key for the company, with number and type as
			// given.
			EngineeringSharingItemPK itemPk = new EngineeringSharingItemPK();
			itemPk.setCompanyId(companyId);
			itemPk.setPartNumber(pk.getPartNumber());
			itemPk.setPartType(pk.getPartType());
			// Skipping rather than failing keeps one unknown or duplicate key from stopping the
			// rest; an empty list adds nothing.
			if (!partDao.isPartExistent(pk) || dao.isPartNumberExist(itemPk)) {
				continue;
			}
			EngineeringSharingItemVO vo = new EngineeringSharingItemVO();
			vo.setPk(itemPk);
			// add runs its company and duplicate checks again and fills in the description and
			// date.
			AddEngineeringSharingItemExecuter.add(dao, partDao, vo);
		}
	}
}
