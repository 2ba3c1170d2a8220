/*
 * Passes allItems as true to the parent's protected constructor, so the agent's item keys are
 * ignored and every shipper item is debited.
 */
package bb.biz.acc.executer;

import bb.common.BizException;
import bb.common.MakeDebitMemoAgent;
import bb.common2.BB2Account;

/**
 * Makes a debit memo of a whole RTV shipper, every item of it, as
 * MakeDebitMemoWithRTVShipperItemsExecuter does of chosen items. Returns the debit memo number.
 */
public class MakeDebitMemoWithRtvShipperExecuter extends MakeDebitMemoWithRTVShipperItemsExecuter {

	public MakeDebitMemoWithRtvShipperExecuter(MakeDebitMemoAgent agent, BB2Account account) throws BizException {
		super(agent, true, account);
	}
}
