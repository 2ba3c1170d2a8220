/*
 * The constructor queues checks for the object, its name and its currency. execute runs them,
 * settles the contract number, stamps dates and users, fills defaults and inserts the contract.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a price contract. A contract without a number gets the next one (CP, the year and a
 * counter); it is stamped with its creator and today's date. execute() returns the number.
 */
public class AddContractPriceExecuter extends Executer {

	private ContractPriceVO vo;

	public AddContractPriceExecuter(ContractPriceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("CONTRACT_NAME", vo.getContractName())).append(
					new NotEmptyStringChecker("CURRENCY", vo.getCurrency()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			ContractDao dao = new ContractDao(getAccount());
			// An empty number, null or blank as BB2Util judges it, takes the DAO's next number
			// without a duplicate check. A number that is given is normalised and must be unused.
			if (BB2Util.isEmptyString(vo.getContractNumber())) {
				vo.setContractNumber(dao.getNextContractPriceNumber());
			} else {
				vo.setContractNumber(vo.getContractNumber().trim().toUpperCase());
				if (dao.isContractPriceExistent(vo.getContractNumber())) {
					throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_HAS_EXIST, vo.getContractNumber());
				}
			}
			// One timestamp serves the create date, the last change date and a missing start date,
			// so all three match exactly.
			Date now = new Date();
			vo.setCreateDate(now);
			vo.setLastChangeDate(now);
			// Origin takes the user name, while the last change user takes the legal name.
			vo.setOrigin(getUserName());
			vo.setLastChangeUser(getLegalName());
			if (vo.getStartDate() == null) {
				vo.setStartDate(now);
			}
			// A blank status defaults to OPEN, and any other status is stored as given.
			if (BB2Util.isEmptyString(vo.getStatus())) {
				vo.setStatus("OPEN");
			}
			// The returned number is read from the stored contract.
			return dao.addContractPrice(vo).getContractNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
