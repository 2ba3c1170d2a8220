/*
 * The constructor normalises each entry's customer id and queues address checks for every entry.
 * execute runs them all, then adds each entry through the shared add routine with one DAO.
 */
package bb.biz.sales.executer;

import bb.access.dao.ContractDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ContractPriceCustomerVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Gives price contracts to several customers at once (as AddContractPriceCustomerExecuter does
 * for one); customers a contract has already are skipped. execute() returns the stored entries.
 */
public class AddContractPriceCustomerItemExecuter extends Executer {

	/**
	 * Holds the entries in input order with their ids already normalised, and execute works only
	 * through this list.
	 */
	private ArrayList<ContractPriceCustomerVO> vos = new ArrayList<ContractPriceCustomerVO>();

	public AddContractPriceCustomerItemExecuter(ArrayList customers, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CONTRACT_PRICE_CUSTOMER", customers));
		if (customers != null) {
			for (Iterator it = customers.iterator(); it.hasNext();) {
				ContractPriceCustomerVO vo = (ContractPriceCustomerVO) it.next();
				// The id is normalised in place. Each entry gets its own pair of address checkers,
				// so one bad id fails the whole batch before anything is stored.
				vo.getPk().setId(vo.getPk().getId() == null ? null : vo.getPk().getId().trim().toUpperCase());
				append(new AddressIdExistChecker("ID", vo.getPk().getId())).append(
						new AddressIdDeletedChecker("ID", vo.getPk().getId()));
				vos.add(vo);
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ArrayList<ContractPriceCustomerVO> result = new ArrayList<ContractPriceCustomerVO>();
		try {
			ContractDao dao = new ContractDao(getAccount());
			for (ContractPriceCustomerVO vo : vos) {
				// A customer already on its contract is skipped silently instead of failing as add
				// would, so the result holds only the new entries.
				if (dao.isContractPriceCustomerExistent(vo.getPk())) {
					continue;
				}
				result.add(AddContractPriceCustomerExecuter.add(dao, vo));
			}
		} catch (DBAccessException e) {
			// A database failure stops the loop, and nothing in this method removes the entries
			// stored before it.
			throw new BizException(e, "CONTRACT_PRICE_CUSTOMER", BIZReason.SAVE_TO_DB_ERROR);
		}
		// An empty input list gives an empty result.
		return result;
	}
}
