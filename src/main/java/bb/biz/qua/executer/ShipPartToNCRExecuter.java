/*
 * Hands the work to two warehouse executers in a fixed order, stock first and then work orders,
 * and gives both the trimmed, upper-cased report number. Either set may be null or empty, in which
 * case its step is skipped. Each set is copied into a new HashSet before it is handed on, and
 * execute returns null.
 */
package bb.biz.qua.executer;

import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.war.executer.PullFromWorkOrderPartDetailExecuter;
import bb.biz.war.executer.PutParttoInQAExecuter;
import bb.common.BizException;
import bb.common.PullFromWorkOrderPartDetailAgent;
import bb.common.PuttoInQAAgent;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Set;

/**
 * Moves the parts of a non-conformance report into quality inspection: the parts taken from
 * stock, and those pulled back from work orders' part details.
 */
public class ShipPartToNCRExecuter extends Executer {

	private String ncrNumber;

	private Set<PuttoInQAAgent> fromStock;

	/**
	 * A raw set whose elements are expected to be PullFromWorkOrderPartDetailAgent, the type the
	 * copy below declares.
	 */
	private Set fromWorkOrders;

	public ShipPartToNCRExecuter(String ncrNumber, Set<PuttoInQAAgent> fromStock, Set fromWorkOrders, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("NCR_NUMBER", ncrNumber));
		this.ncrNumber = ncrNumber.trim().toUpperCase();
		this.fromStock = fromStock;
		this.fromWorkOrders = fromWorkOrders;
	}

	@Override
	public Object execute() throws BizException {
		if (fromStock != null && !fromStock.isEmpty()) {
			// If this step throws, the work-order step does not run.
			new PutParttoInQAExecuter(new HashSet<PuttoInQAAgent>(fromStock), ncrNumber, getAccount()).execute();
		}
		if (fromWorkOrders != null && !fromWorkOrders.isEmpty()) {
			new PullFromWorkOrderPartDetailExecuter(new HashSet<PullFromWorkOrderPartDetailAgent>(fromWorkOrders),
					ncrNumber, getAccount()).execute();
		}
		return null;
	}
}
