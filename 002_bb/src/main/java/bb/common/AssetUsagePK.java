package bb.common;

import java.io.Serializable;

/**
 * Composite key of asset usage. No caller reads its key fields yet, so it holds none and compares
 * by identity.
 */
public class AssetUsagePK implements Serializable {

	public AssetUsagePK() {
	}
}
