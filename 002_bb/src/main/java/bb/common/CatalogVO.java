package bb.common;

import java.io.Serializable;

/**
 * Value object for catalog.
 */
public class CatalogVO extends VO implements Serializable {

	public CatalogVO() {
	}
}
