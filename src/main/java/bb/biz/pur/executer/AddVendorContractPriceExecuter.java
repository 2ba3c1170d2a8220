/*
 * Stores a new vendor contract price from a value object the caller fills. Execute sets the
 * number, start date and change fields on that same object before handing it to ContractDao, so
 * the caller's object is changed too.
 */
package bb.biz.pur.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.VendorContractPriceVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a vendor price contract. A contract without a number gets the next one; one that starts no
 * day starts today. execute() returns the number.
 */
public class AddVendorContractPriceExecuter extends Executer {

	private VendorContractPriceVO vo;

	public AddVendorContractPriceExecuter(VendorContractPriceVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("VENDOR_CONTRACT_PRICE", vo));
		append(new NotEmptyStringChecker("CURRENCY", vo.getCurrency()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			ContractDao dao = new ContractDao(getAccount());
			// A number that BB2Util.isEmptyString reports empty is replaced by the next one from
			// ContractDao, with no duplicate check.
			if (BB2Util.isEmptyString(vo.getContractNumber())) {
				vo.setContractNumber(dao.getNextVendorContractPriceNumber());
			} else {
				// A given number is normalized first, so " vc-7 " is checked and stored as "VC-7",
				// and an existing contract with that number is refused.
				vo.setContractNumber(vo.getContractNumber().trim().toUpperCase());
				if (dao.isVendorContractPriceExistent(vo.getContractNumber()))
					throw new BizException("VENDOR_CONTRACT_PRICE", BIZReason.VENDOR_CONTRACT_PRICE_HAS_EXIST,
							vo.getContractNumber());
			}
			if (vo.getStartDate() == null)
				vo.setStartDate(new Date());
			// The legal name, not the login name, is recorded as last changer.
			vo.setLastChangeUser(getLegalName());
			// A new contract starts with a change count of zero.
			vo.setLastChangeTimes(Integer.valueOf(0));
			return dao.addVendorContractPrice(vo).getContractNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "VENDOR_CONTRACT_PRICE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
