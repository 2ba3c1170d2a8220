/*
 * Opens a physical inventory work sheet. The constructor only stores the options and appends no
 * checkers. execute() refuses a positive sheet number already in use, then hands everything and
 * the user's legal name to the DAO's takeInitPhysicalInventory and returns its int result.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Starts a physical inventory: the on-hand quantities of all locations (the empty ones too when
 * zerolocation is set, only backflush parts or locations when asked) are copied into a new work
 * sheet in pages, in location or part order, to be counted. execute() returns the work sheet
 * number.
 */
public class TakeInitPhysicalInventoryExecuter extends Executer {

	/**
	 * A value of zero or less is passed to the DAO without the in-use check.
	 */
	private int workSheetNumber;
	/**
	 * Passed on unchanged, null included; nothing here gives it a default.
	 */
	private String orderBy;
	private String description;
	private boolean zerolocation;
	private boolean zeroPhysicalCount;
	private boolean backflush;
	private boolean onlyBackflushLocation;

	public TakeInitPhysicalInventoryExecuter(int workSheetNumber, String orderBy, String description,
			boolean zerolocation, boolean zeroPhysicalCount, boolean backflush, boolean onlyBackflushLocation,
			BB2Account account) throws BizException {
		super(account);
		this.workSheetNumber = workSheetNumber;
		this.orderBy = orderBy;
		this.description = description;
		this.zerolocation = zerolocation;
		this.zeroPhysicalCount = zeroPhysicalCount;
		this.backflush = backflush;
		this.onlyBackflushLocation = onlyBackflushLocation;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			if (workSheetNumber > 0 && dao.getPhysicalInventoryStatus(workSheetNumber) != null) {
				throw new BizException("PHYSICAL_INVENTORY", BIZReason.WORK_WORK_SHEET_HAS_EXIST, Integer
						.valueOf(workSheetNumber));
			}
			// Arguments go in the DAO's order, not the constructor's: description comes before
			// orderBy, and the legal name before the two backflush flags.
			return Integer.valueOf(dao.takeInitPhysicalInventory(workSheetNumber, description, orderBy, zerolocation,
					zeroPhysicalCount, getLegalName(), backflush, onlyBackflushLocation));
		} catch (DBAccessException e) {
			throw new BizException(e, "PHYSICAL_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
