/*
 * A HashMap with Object keys and values that adds no behavior of its own, so all map rules,
 * including null keys, come from HashMap.
 */
package bb.common;

import java.util.HashMap;

/**
 * The full bill-of-material tree under a bill, as the standard cost roll-up walks it; no member
 * beyond the map is asked of it yet.
 */
public class BOMTreeRollUPMap extends HashMap<Object, Object> {

	private static final long serialVersionUID = 1L;

	public BOMTreeRollUPMap() {
	}
}
