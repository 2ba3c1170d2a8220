/*
 * Shares one part with one company. The constructor queues checks on the entry and its part.
 * execute() passes the work to the static add, which the bulk executers also call for each part,
 * and then reads the stored entry back by key.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringSharingDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringSharingItemPK;
import bb.common.EngineeringSharingItemVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Shares a part with a company: the part is added to the company's list, once, with its
 * description and today's date. execute() returns the stored entry.
 */
public class AddEngineeringSharingItemExecuter extends Executer {

	private EngineeringSharingItemVO vo;

	public AddEngineeringSharingItemExecuter(EngineeringSharingItemVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo));
		append(new NotNullChecker("ENGINEERING_SHARING_ITEM", vo.getPk()));
		// The checker normalises its own copy of the key; the entry keeps the key as given.
		append(new PartExistChecker("PART", new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType())));
	}

	@Override
	public Object execute() throws BizException {
		try {
			add(new EngineeringSharingDao(getAccount()), new PartDao(getAccount()), vo);
			// A second DAO instance reads the entry back, so the result is the row as stored,
			// including description and date.
			return new EngineeringSharingDao(getAccount()).getEngineeringSharingItemByPK(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "ENGINEERING_SHARING_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Adds the entry after checking that the company exists and does not list the part yet.
	 */
	static void add(EngineeringSharingDao dao, PartDao partDao, EngineeringSharingItemVO vo)
			throws DBAccessException, BizException {
		EngineeringSharingItemPK pk = vo.getPk();
		// The company must exist before any part is listed for it.
		if (dao.getEngineeringSharingsById(pk.getCompanyId()) == null) {
			throw new BizException("COMPANY_ID", BIZReason.ENGINEERING_SHARING_NOT_EXIST, pk.getCompanyId());
		}
		if (dao.isPartNumberExist(pk)) {
			throw new BizException("ENGINEERING_SHARING_ITEM", BIZReason.ENGINEERING_SHARING_ITEM_ALREADY_EXIST,
					pk.getPartNumber() + "." + pk.getPartType());
		}
		// The description is copied from the part when it is shared; this method does not track
		// later changes to the part.
		vo.setDescription(partDao.getPartDescription(new PartPK(pk.getPartNumber(), pk.getPartType())));
		vo.setAddedDate(new Date());
		dao.addEngineeringSharingItem(vo);
	}
}
