/*
 * Sets up a disassemble work order item. The item is loaded as changeable and refused if it is
 * already SETUP. Each usable part line is then normalised and added through
 * DisassembleWorkOrderReceiverUtil, and afterwards the status and the order's last user are
 * written. Part lines come in two shapes, and only a receiver line carries a cost.
 */
package bb.biz.wo.executer;

import bb.access.po.DisassembleWorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common.PartPK;
import bb.common.WorkOrderItemAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Sets a disassemble work order item up: its part detail gets the parts taking it apart gives
 * (WorkOrderItemAgent or DisassembleWorkOrderItemReceiverVO, each with its whole quantity), put on
 * order, and its manufacturing status becomes SETUP. Returns the item's key.
 */
public class SetupDisassembleWorkOrderItemExecuter extends Executer {

	private DisassembleWorkOrderItemPK pk;

	private ArrayList parts;

	public SetupDisassembleWorkOrderItemExecuter(DisassembleWorkOrderItemPK pk, ArrayList parts, BB2Account account)
			throws BizException {
		super(account);
		this.pk = pk;
		this.parts = parts;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", pk)).append(new NotNullChecker("PARTS", parts));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			DisassembleWorkOrderItem item = util.getChangeableItem(pk);
			// Setting up twice is refused before any part is added.
			if (SetupWorkOrderItemExecuter.SETUP.equalsIgnoreCase(item.getMfgStatus()))
				throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.DISASSEMBLE_WORK_ORDER_ALREADY_SETUP_OR_RUN,
						pk.getDisassembleWorkOrderNumber() + "." + pk.getDisassembleWorkOrderItemNumber());
			// parts is a raw list; elements of any other class are skipped.
			for (Object o : parts) {
				PartPK partPk;
				String partFrom;
				BigDecimal qty;
				// Agents carry no cost, so their parts are added with a null cost.
				BigDecimal cost = null;
				if (o instanceof WorkOrderItemAgent) {
					WorkOrderItemAgent agent = (WorkOrderItemAgent) o;
					partPk = agent.getPartPk();
					partFrom = agent.getPartFrom();
					qty = agent.getQty();
				} else if (o instanceof DisassembleWorkOrderItemReceiverVO) {
					DisassembleWorkOrderItemReceiverVO line = (DisassembleWorkOrderItemReceiverVO) o;
					partPk = new PartPK(line.getPartNumber(), line.getPartType());
					partFrom = line.getPartFrom();
					qty = line.getQuantity();
					cost = line.getCost();
				} else {
					continue;
				}
				// Lines with no key or quantity, or with a zero quantity, add nothing; negative
				// quantities are passed on.
				if (partPk == null || qty == null || qty.signum() == 0)
					continue;
				// The part number and type must be non-null; they are trimmed and upper-cased, the
				// same form PartUseTypeUtil.normalise gives them.
				BB2Part part = new BB2Part(partPk.getPartNumber().trim().toUpperCase(), partPk.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(partFrom));
				util.addPart(item, part, qty, cost);
			}
			// Reached only after every part was added, so an exception from addPart leaves this
			// status write undone.
			util.getDao().setDisassembleWorkOrderItemMfgStatus(pk, SetupWorkOrderItemExecuter.SETUP);
			util.getDao().setDisassembleWorkOrderLastUserName(pk.getDisassembleWorkOrderNumber(), getLegalName());
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
