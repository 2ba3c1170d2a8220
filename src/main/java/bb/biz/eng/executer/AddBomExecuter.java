/*
 * Stores a new bill of material whose key is a part's number and type. The constructor upper-cases
 * the key and queues checks that the part exists and is not deleted. execute() refuses a bill that
 * already exists, then checkItems validates and numbers the lines before the bill and an ADD log
 * entry are written. checkItems and upperCase are package-visible statics. Database failures
 * surface as SAVE_TO_DB_ERROR.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartDeletedChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds the bill of material of a part with its lines, marks the part as having one and writes
 * the bill log. execute() returns the stored bill.
 */
public class AddBomExecuter extends Executer {

	private BillVO vo;

	public AddBomExecuter(BillVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("BILL", vo));
		append(new NotNullChecker("BILL", vo.getPk()));
		// The key is replaced with its trimmed, upper-cased copy before the part key is built from
		// it, so the checkers and execute() all see the same form.
		vo.setPk(upperCase(vo.getPk()));
		// A bill's number and type are the number and type of the part it describes.
		PartPK part = new PartPK(vo.getPk().getBillNumber(), vo.getPk().getBillType());
		append(new PartExistChecker("BILL", part)).append(new PartDeletedChecker("BILL", part));
	}

	@Override
	public Object execute() throws BizException {
		try {
			BillDao dao = new BillDao(getAccount());
			if (dao.isBillExistent(vo.getPk())) {
				throw new BizException("BILL", BIZReason.BILL_ALREADY_EXIST,
						vo.getPk().getBillNumber() + "." + vo.getPk().getBillType());
			}
			checkItems(vo, dao, new PartDao(getAccount()));
			// One timestamp serves as both created and last-change date, so the two are equal on a
			// new bill; the version starts at 0.
			Date now = new Date();
			vo.setLastChangeUser(getLegalName());
			vo.setCreatedDate(now);
			vo.setLastChangeDate(now);
			vo.setVersion(Integer.valueOf(0));
			dao.addBill(vo);
			dao.addBillLog(vo.getPk(), "ADD", getLegalName(), "");
			return vo;
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Returns a new key and leaves null fields null; " ab " with type "p/a" becomes "AB" and
	 * "P/A".
	 */
	static BillPK upperCase(BillPK pk) {
		return new BillPK(pk.getBillNumber() == null ? null : pk.getBillNumber().trim().toUpperCase(),
				pk.getBillType() == null ? null : pk.getBillType().trim().toUpperCase());
	}

	/**
	 * Checks the lines of the bill and keys them to it: each names an existing part that is not
	 * deleted (number and type upper-cased) with a quantity of zero or more, the line numbers are
	 * unique (a line without one gets the next free number), and no line makes the bill contain
	 * itself.
	 */
	static void checkItems(BillVO vo, BillDao dao, PartDao partDao) throws BizException, DBAccessException {
		BillPK pk = vo.getPk();
		// A null item set is treated as a bill with no lines, which passes.
		if (vo.getItems() == null) {
			vo.setItems(new HashSet<BillItemVO>());
		}
		Set<String> numbers = new HashSet<String>();
		List<BillItemVO> unnumbered = new ArrayList<BillItemVO>();
		List<PartPK> parts = new ArrayList<PartPK>();
		for (BillItemVO item : vo.getItems()) {
			if (item == null || BB2Util.isEmptyString(item.getPartNumber())) {
				throw new BizException("BILL_ITEM", BIZReason.VALUE_CAN_NOT_BE_NULL);
			}
			// A missing type is looked up as the empty string rather than null.
			PartPK part = new PartPK(item.getPartNumber().trim().toUpperCase(),
					item.getPartType() == null ? "" : item.getPartType().trim().toUpperCase());
			if (!partDao.isPartExistent(part)) {
				throw new BizException("BILL_ITEM", BIZReason.PART_NOT_EXIST, part.getPartNumber() + "." + part.getPartType());
			}
			if (partDao.isDeletedPart(part)) {
				throw new BizException("BILL_ITEM", BIZReason.PART_IS_DELETED, part.getPartNumber() + "." + part.getPartType());
			}
			// A null quantity is rejected under the same reason as a negative one; zero is
			// allowed.
			if (item.getPartQuantity() == null || item.getPartQuantity().signum() < 0) {
				throw new BizException("BILL_ITEM", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, item.getPartQuantity());
			}
			// The line is rewritten with the normalised part, so the stored line matches the part
			// key that was checked.
			item.setPartNumber(part.getPartNumber());
			item.setPartType(part.getPartType());
			parts.add(part);
			String number = item.getPk() == null ? null : item.getPk().getBillItemNumber();
			if (BB2Util.isEmptyString(number)) {
				unnumbered.add(item);
			} else if (!numbers.add(number.trim())) {
				throw new BizException("BILL_ITEM", BIZReason.DUPLICATE_KEY_ITEM, number);
			} else {
				item.setPk(new BillItemPK(pk.getBillNumber(), pk.getBillType(), number.trim()));
			}
		}
		// Unnumbered lines take the lowest free numbers in set order. With numbered lines "1" and
		// "3", two unnumbered lines get "2" and then "4". Numbers are compared as strings, so "01"
		// does not reserve 1.
		int next = 1;
		for (BillItemVO item : unnumbered) {
			while (numbers.contains(String.valueOf(next))) {
				next++;
			}
			numbers.add(String.valueOf(next));
			item.setPk(new BillItemPK(pk.getBillNumber(), pk.getBillType(), String.valueOf(next)));
		}
		// This check runs after every line has been checked and is given every line's part, so it
		// covers the whole set at once.
		if (dao.containsBill(parts, pk)) {
			throw new BizException("BILL", BIZReason.BILL_CAN_NOT_CONTAINS_ITSELF, pk.getBillNumber() + "." + pk.getBillType());
		}
	}
}
