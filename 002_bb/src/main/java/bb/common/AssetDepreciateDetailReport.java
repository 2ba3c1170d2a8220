package bb.common;

import java.io.Serializable;

/**
 * One row of the asset depreciation detail report.
 */
public class AssetDepreciateDetailReport implements Serializable {

	public AssetDepreciateDetailReport() {
	}
}
