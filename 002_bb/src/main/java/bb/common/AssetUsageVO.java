package bb.common;

import java.io.Serializable;

/**
 * Value object for asset usage.
 */
public class AssetUsageVO extends VO implements Serializable {

	public AssetUsageVO() {
	}
}
