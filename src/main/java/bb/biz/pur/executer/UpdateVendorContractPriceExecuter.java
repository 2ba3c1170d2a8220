package bb.biz.pur.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.VendorContractPriceVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a vendor price contract and counts the change against the user. execute()
 * returns its number.
 */
public class UpdateVendorContractPriceExecuter extends Executer {

	private VendorContractPriceVO vo;

	public UpdateVendorContractPriceExecuter(VendorContractPriceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("VENDOR_CONTRACT_PRICE", vo));
		append(new NotEmptyStringChecker("CURRENCY", vo.getCurrency()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			ContractDao dao = new ContractDao(getAccount());
			// A null contract number fails here before the DAO is asked, with null in the error.
			if (vo.getContractNumber() == null || !dao.isVendorContractPriceExistent(vo.getContractNumber()))
				throw new BizException("VENDOR_CONTRACT_PRICE", BIZReason.VENDOR_CONTRACT_PRICE_NOT_EXIST,
						vo.getContractNumber());
			dao.updateVendorContractPrice(vo);
			// The last user is set in a separate call after the update, so it names the current
			// user whatever the value object carried.
			dao.setVendorContractPriceLastUserName(vo.getContractNumber(), getLegalName());
			return vo.getContractNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_CONTRACT_PRICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
