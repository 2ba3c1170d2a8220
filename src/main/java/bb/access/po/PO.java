/*
 * Root of the persistent beans, adding one raw Map of extra properties that each instance gets
 * fresh; PVFactory reaches it through the customProperties getter and setter, converting its
 * values while keeping its keys.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base class of the persistent objects. Besides its mapped properties, each holds the custom
 * properties of its value object (bb.common.VO), which PVFactory copies like any other property.
 */
public class PO implements Serializable {

	private Map customProperties = new HashMap();

	public Map getCustomProperties() {
		return customProperties;
	}

	public void setCustomProperties(Map customProperties) {
		this.customProperties = customProperties;
	}
}
