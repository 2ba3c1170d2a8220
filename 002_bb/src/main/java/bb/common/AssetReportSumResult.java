package bb.common;

import java.io.Serializable;

/**
 * One row of the asset report sum query.
 */
public class AssetReportSumResult implements Serializable {

	public AssetReportSumResult() {
	}
}
