/*
 * Stores the filters and paging values as given and passes them straight to the inventory log
 * query, with two further filters left null and its flag set to false. Nothing is checked or
 * normalized here. A database failure is rethrown as a business exception on LOG_INVENTORY.
 */
package bb.biz.war.executer;

import bb.access.dao.LogInventoryDao;
import bb.biz.Executer;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Lists one page of the inventory log of the parts whose number starts with the given text, of
 * the given type and origin, between two dates. execute() returns the LogInventoryListResult
 * rows.
 */
public class FindLogInventorySimpleExecute extends Executer {

	private String partNumberLike;
	private String partType;
	private String partFrom;
	private Date startDate;
	private Date endDate;
	/**
	 * startIndex and length go to the query unchanged as the page's first row and its size.
	 */
	private int startIndex;
	private int length;

	public FindLogInventorySimpleExecute(String partNumberLike, String partType, String partFrom, Date startDate,
			Date endDate, int startIndex, int length, BB2Account account) throws BizException {
		super(account);
		this.partNumberLike = partNumberLike;
		this.partType = partType;
		this.partFrom = partFrom;
		this.startDate = startDate;
		this.endDate = endDate;
		this.startIndex = startIndex;
		this.length = length;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			return new LogInventoryDao(getAccount()).findLogInventoryByPartLike(partNumberLike, partType, partFrom, null,
					null, startDate, endDate, false, startIndex, length);
		} catch (DBAccessException e) {
			throw new BizException(e, "LOG_INVENTORY");
		}
	}
}
