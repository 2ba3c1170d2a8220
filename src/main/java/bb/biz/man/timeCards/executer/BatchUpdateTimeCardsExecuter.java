/*
 * The constructor builds one UpdateTimeCardsExecuter per element, so each one's constructor
 * checks, and any cast error, occur there. execute runs them in list order and discards the cards
 * each update returns. The first BizException ends the loop before later cards; an empty list does
 * nothing and returns null.
 */
package bb.biz.man.timeCards.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the changes of several open time cards, one after the other.
 */
public class BatchUpdateTimeCardsExecuter extends Executer {

	private List<UpdateTimeCardsExecuter> updaters = new ArrayList<UpdateTimeCardsExecuter>();

	public BatchUpdateTimeCardsExecuter(ArrayList timeCards, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TIME_CARDS", timeCards));
		if (timeCards != null) {
			for (Object card : timeCards) {
				updaters.add(new UpdateTimeCardsExecuter((WorkOrderTimeCardVO) card, account));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		for (UpdateTimeCardsExecuter updater : updaters) {
			updater.execute();
		}
		return null;
	}
}
