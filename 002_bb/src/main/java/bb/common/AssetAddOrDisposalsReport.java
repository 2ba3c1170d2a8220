package bb.common;

import java.io.Serializable;

/**
 * One row of the report of assets added or disposed of.
 */
public class AssetAddOrDisposalsReport implements Serializable {

	public AssetAddOrDisposalsReport() {
	}
}
