/*
 * Loads the stored issue line and its order item through WorkOrderItemIssueUtil and checks the new
 * quantity against the line. It then copies the submitted values onto the line, restores the part,
 * issued quantity, cost and quantity, and leaves the quantity change to util.setQuantity. Finally
 * it sets the order's last user and reads the line back with its inventory figures.
 */
package bb.biz.wo.executer;

import bb.access.po.PVFactory;
import bb.access.po.WorkOrderItem;
import bb.access.po.WorkOrderItemIssue;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Saves the changes of a part detail line of a work order item (its quantity, not below what was
 * issued, and its comments and other fields; the part, the issued quantity and the cost stay as
 * stored) and returns it with its part's inventory figures. The demand follows the quantity.
 */
public class UpdateWorkOrderItemIssueExecuter extends Executer {

	private WorkOrderItemIssueVO vo;

	public UpdateWorkOrderItemIssueExecuter(WorkOrderItemIssueVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", vo));
		// The key and quantity checks are added only when vo is present, so the constructor does
		// not read fields of null.
		if (vo != null) {
			append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", vo.getPk()));
			append(new NotNullChecker("QUANTITY", vo.getQuantity()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderItemIssueUtil util = new WorkOrderItemIssueUtil(getAccount());
		try {
			WorkOrderItemIssue line = util.getDao().getWorkOrderItemIssuePoByPk(vo.getPk());
			if (line == null)
				throw new BizException("WORK_ORDER_ITEM_ISSUE", BIZReason.WORK_ORDER_ITEM_ISSUE_NOT_EXIST);
			WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getPk().getWorkOrderNumber(), vo.getPk()
					.getWorkOrderItemNumber());
			WorkOrderItem item = util.getChangeableItem(itemPk);
			// The quantity is checked before anything on the line changes, so a rejected quantity
			// leaves the line untouched.
			util.checkQuantity(line, vo.getQuantity());
			String partNumber = line.getPartNumber();
			String partType = line.getPartType();
			String partFrom = line.getPartFrom();
			// These values are saved because copyVOToPO overwrites every mapped field; they are
			// restored right after the copy.
			BigDecimal issued = line.getIssueQuantity();
			BigDecimal cost = line.getCost();
			BigDecimal quantity = line.getQuantity();
			PVFactory.getInstance().copyVOToPO(vo, line);
			line.setPartNumber(partNumber);
			line.setPartType(partType);
			line.setPartFrom(partFrom);
			line.setIssueQuantity(issued);
			line.setCost(cost);
			// The old quantity is put back so that util.setQuantity receives the line with its
			// previous quantity and the new one, and is the only place the quantity changes.
			line.setQuantity(quantity);
			util.setQuantity(item, line, vo.getQuantity());
			util.getDao().setWorkOrderLastUserName(itemPk.getWorkOrderNumber(), getLegalName());
			// The result is read back by the line key, not the item key.
			return util.getDao().getWorkOrderItemPartDetailItemResult(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_ISSUE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
