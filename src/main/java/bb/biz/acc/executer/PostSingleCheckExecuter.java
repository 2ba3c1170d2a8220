/*
 * Wraps AddWireTransferFromCheckRun. The constructor validates the agent and builds the wrapped
 * executer from the trimmed run and check numbers, and execute only delegates to it and returns
 * its result.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.PostCheckAgent;
import bb.common2.BB2Account;

/**
 * Posts one check of an AP check run: the payments of the run's items with that check number are
 * made (see AddWireTransferFromCheckRun) and the check is recorded; the run is committed when
 * all its items are paid.
 */
public class PostSingleCheckExecuter extends Executer {

	/**
	 * Built in the constructor, so whatever its own constructor does happens when this executer is
	 * made.
	 */
	private AddWireTransferFromCheckRun post;

	public PostSingleCheckExecuter(PostCheckAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("POST_CHECK", agent)).append(new NotEmptyStringChecker("CHECK_RUN_NUMBER",
				agent.getCheckRunNumber())).append(new NotEmptyStringChecker("CHECK_NUMBER", agent.getCheckNumber()));
		// Both numbers are trimmed, so padding from input is not passed on.
		post = new AddWireTransferFromCheckRun(agent.getCheckRunNumber().trim(), agent.getCheckNumber().trim(), account);
	}

	@Override
	public Object execute() throws BizException {
		return post.execute();
	}
}
