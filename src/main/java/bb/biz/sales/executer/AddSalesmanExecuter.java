/*
 * Stores a new salesman built from nothing but the trimmed last name; SalesmanDao.addSalesman
 * supplies whatever else the stored record holds.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesmanDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesmanVO;
import bb.common2.BB2Account;

/**
 * Adds a salesman by last name; the next free id is given to him. execute() returns the stored
 * salesman.
 */
public class AddSalesmanExecuter extends Executer {

	private String lastName;

	public AddSalesmanExecuter(String lastName, BB2Account account) throws BizException {
		super(account);
		this.lastName = lastName;
		append(new NotEmptyStringChecker("LAST_NAME", lastName));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		SalesmanVO vo = new SalesmanVO();
		// Only the last name is set on the new record, and the trimmed form is the one stored.
		vo.setLastName(lastName.trim());
		try {
			return new SalesmanDao(getAccount()).addSalesman(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "SALESMAN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
