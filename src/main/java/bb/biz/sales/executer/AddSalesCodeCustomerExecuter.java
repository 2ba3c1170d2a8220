/*
 * Merges address ids into a sales code's comma-separated customer list. The constructor keeps only
 * non-empty ids, normalises them and queues a check that each exists, plus checks that the list is
 * present and the code exists. execute() splits the stored list and drops blanks and repeats. It
 * then appends the new ids not yet there, writes the joined list back and returns it.
 */
package bb.biz.sales.executer;

import bb.access.dao.SalesCodeDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.SalesCodeExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SalesCodeVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adds customers to a sales code. The code keeps its customers as a comma-separated list of
 * address ids; the given ids (upper-cased, each an existing address) are added to it once each.
 * execute() returns the code's whole list of customer ids.
 */
public class AddSalesCodeCustomerExecuter extends Executer {

	private List<String> addressIds = new ArrayList<String>();

	private String salesCodeId;

	/**
	 * Takes a raw List and casts each element to String, so a non-String element fails in the
	 * constructor with a ClassCastException.
	 */
	public AddSalesCodeCustomerExecuter(List addressIds, String salesCodeId, BB2Account account) throws BizException {
		super(account);
		this.salesCodeId = salesCodeId;
		append(new NotNullChecker("ADDRESS_ID", addressIds)).append(new SalesCodeExistChecker("SALES_CODE", salesCodeId));
		if (addressIds != null) {
			for (Iterator it = addressIds.iterator(); it.hasNext();) {
				String id = (String) it.next();
				if (BB2Util.isNotEmptyString(id)) {
					append(new AddressIdExistChecker("ADDRESS_ID", id));
					this.addressIds.add(id.trim().toUpperCase());
				}
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SalesCodeDao dao = new SalesCodeDao(getAccount());
			SalesCodeVO vo = dao.getSalesCodeByPk(salesCodeId.trim());
			List<String> ids = new ArrayList<String>();
			if (BB2Util.isNotEmptyString(vo.getAddressId())) {
				// Stored ids are trimmed and kept once each, in order; e.g. "A, B,,A" gives [A,
				// B].
				for (String id : vo.getAddressId().split(",")) {
					if (id.trim().length() > 0 && !ids.contains(id.trim())) {
						ids.add(id.trim());
					}
				}
			}
			// New ids follow in the order given. Stored ids are compared only trimmed, so a stored
			// "a" and a new "A" are both kept.
			for (String id : addressIds) {
				if (!ids.contains(id)) {
					ids.add(id);
				}
			}
			StringBuffer list = new StringBuffer();
			for (String id : ids) {
				// Joined with no leading comma; e.g. [A, B, C] becomes "A,B,C".
				list.append(list.length() == 0 ? "" : ",").append(id);
			}
			vo.setAddressId(list.toString());
			dao.updateSalesCode(vo);
			return ids;
		} catch (DBAccessException e) {
			throw new BizException(e, "SALES_CODE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
