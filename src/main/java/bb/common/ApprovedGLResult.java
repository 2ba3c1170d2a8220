/*
 * Collects, for one approval batch, the ledger numbers that went through and the ones refused,
 * each with its reason; both collections start empty.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The outcome of approving (or cancelling the approval of) a batch of ledger transactions: the
 * numbers done, and the numbers refused with the reason of each.
 */
public class ApprovedGLResult implements Serializable {

	private List<String> approvedGLNumbers = new ArrayList<String>();

	/**
	 * The LinkedHashMap keeps refused numbers in the order they were put. Putting the same number
	 * again replaces its reason but keeps its first position.
	 */
	private Map<String, String> refusedGLNumbers = new LinkedHashMap<String, String>();

	public ApprovedGLResult() {
	}

	public List<String> getApprovedGLNumbers() {
		return approvedGLNumbers;
	}

	public void setApprovedGLNumbers(List<String> approvedGLNumbers) {
		this.approvedGLNumbers = approvedGLNumbers;
	}

	public Map<String, String> getRefusedGLNumbers() {
		return refusedGLNumbers;
	}

	public void setRefusedGLNumbers(Map<String, String> refusedGLNumbers) {
		this.refusedGLNumbers = refusedGLNumbers;
	}
}
