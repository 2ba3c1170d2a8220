/*
 * Each key is handed to a new DeleteDisassembleWorkOrderItemReceiverExecuter, whose execute runs
 * its own checks and then the delete.
 */
package bb.biz.wo.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Deletes several part detail lines of disassemble work order items, one after the other (see
 * DeleteDisassembleWorkOrderItemReceiverExecuter).
 */
public class BatchDeleteDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private ArrayList<DisassembleWorkOrderItemReceiverPK> pks;

	public BatchDeleteDisassembleWorkOrderItemReceiverExecuter(ArrayList<DisassembleWorkOrderItemReceiverPK> pks,
			BB2Account account) throws BizException {
		super(account);
		this.pks = pks;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", pks));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Keys are processed in list order; a BizException from one key stops the loop, leaving
		// later keys untouched, and this loop does not reverse the deletions made before it.
		for (DisassembleWorkOrderItemReceiverPK pk : pks)
			new DeleteDisassembleWorkOrderItemReceiverExecuter(pk, getAccount()).execute();
		return null;
	}
}
