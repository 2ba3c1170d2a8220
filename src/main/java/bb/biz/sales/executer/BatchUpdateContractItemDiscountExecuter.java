/*
 * Checks the discount range and requires the contract to exist. It then sets the discount on all
 * the contract's items in one DAO call and records the user as the contract's last user; execute()
 * returns null.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Sets one discount (percent, 0 to 100) on every part of a price contract.
 */
public class BatchUpdateContractItemDiscountExecuter extends Executer {

	private String contractNumber;

	private BigDecimal discount;

	public BatchUpdateContractItemDiscountExecuter(String contractNumber, BigDecimal discount, BB2Account account)
			throws BizException {
		super(account);
		this.contractNumber = contractNumber;
		this.discount = discount;
		append(new NotEmptyStringChecker("CONTRACT_NUMBER", contractNumber)).append(new NotNullChecker("DISCOUNT", discount));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Both ends are allowed, so 0 and 100 pass while -0.5 and 100.01 fail; the test comes
		// after super.execute(), where the not-null check on discount has run.
		if (discount.compareTo(BigDecimal.ZERO) < 0 || discount.compareTo(new BigDecimal(100)) > 0) {
			throw new BizException("DISCOUNT", BIZReason.INVALID_ARGUMENT, discount);
		}
		try {
			ContractDao dao = new ContractDao(getAccount());
			if (!dao.isContractPriceExistent(contractNumber)) {
				throw new BizException("CONTRACT_PRICE", BIZReason.CONTRACT_PRICE_NOT_EXIST, contractNumber);
			}
			dao.updateContractPriceItemDisc(contractNumber, discount);
			// The last user is set after the items change, so it is recorded only when that update
			// went through.
			dao.setContractPriceLastUserName(contractNumber, getLegalName());
		} catch (DBAccessException e) {
			throw new BizException(e, "CONTRACT_PRICE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
