/*
 * Serializable holder for one list of PartPK values, kept in the order given.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One path through the bills of material along which a part turns up inside its own bill: the
 * parts from the top down to where the part recurs.
 */
public class RecursiveBillPath implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty ArrayList; getPath returns this live list for direct appends, and setPath
	 * swaps in the caller's list, even null.
	 */
	private List<PartPK> path = new ArrayList<PartPK>();

	public RecursiveBillPath() {
	}

	public List<PartPK> getPath() {
		return path;
	}

	public void setPath(List<PartPK> path) {
		this.path = path;
	}
}
