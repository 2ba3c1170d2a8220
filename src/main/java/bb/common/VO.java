/*
 * Base of the value objects in this package; subclasses add their own properties, and those with a
 * composite key base equality on it, while this class supplies the two shared maps and a naming
 * string.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the value objects that travel between client and server. Besides what each
 * subclass carries, every value object holds two maps: the custom properties, copied to and from
 * the persistent object like any other property, and the client properties, which only the
 * client uses to mark rows (for example "hold"). Both start empty.
 */
public class VO implements Serializable {

	/**
	 * Both are raw HashMaps; the setters store the caller's map itself, so later changes to that
	 * map show through the getters.
	 */
	private Map customProperties = new HashMap();
	private Map clientProperties = new HashMap();

	public VO() {
	}

	public Map getCustomProperties() {
		return customProperties;
	}

	public void setCustomProperties(Map customProperties) {
		this.customProperties = customProperties;
	}

	public Map getClientProperties() {
		return clientProperties;
	}

	public void setClientProperties(Map clientProperties) {
		this.clientProperties = clientProperties;
	}

	/**
	 * A string naming this object: the runtime class name. Subclasses with a key append it, so
	 * the result tells both the kind of object and which one it is.
	 */
	public String uniqueStr() {
		// For a UnitVO this returns bb.common.UnitVO, not bb.common.VO, because getClass reports
		// the runtime type.
		return getClass().getName();
	}
}
