package bb.common;

import java.io.Serializable;

/**
 * Plain bean for a DWO issue detail.
 */
public class DWOIssueDetail implements Serializable {

	public DWOIssueDetail() {
	}
}
