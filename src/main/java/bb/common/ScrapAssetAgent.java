/*
 * Has no fields, so a serialized instance carries only its type.
 */
package bb.common;

import java.io.Serializable;

/**
 * Carries a scrap asset from the client to the server.
 */
public class ScrapAssetAgent implements Serializable {

	public ScrapAssetAgent() {
	}
}
