/*
 * The constructor queues a null check on the VO and, when it is present, non-empty checks on its
 * name and currency. execute() confirms the contract exists, stamps the change date on the VO and
 * updates it. It then sets the last user name in a separate call.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves an existing price contract and records who changed it. execute() returns its number.
 */
public class UpdateContractPriceExecuter extends Executer {

	private ContractPriceVO vo;

	public UpdateContractPriceExecuter(ContractPriceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("CONTRACT_PRICE", vo));
		// The name and currency checks are queued only for a non-null VO, which avoids a
		// NullPointerException here.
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
			// A null contract number is refused before any lookup.
			if (vo.getContractNumber() == null || !dao.isContractPriceExistent(vo.getContractNumber())) {
				throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_NOT_EXIST, vo.getContractNumber());
			}
			// The change date is set on the VO so it is written with the update. The user name is
			// written afterwards by its own call.
			vo.setLastChangeDate(new Date());
			dao.updateContractPrice(vo);
			dao.setContractPriceLastUserName(vo.getContractNumber(), getLegalName());
			return vo.getContractNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
