package bb.common;

import java.io.Serializable;

/**
 * Value object for asset depreciate.
 */
public class AssetDepreciateVO extends VO implements Serializable {

	public AssetDepreciateVO() {
	}
}
