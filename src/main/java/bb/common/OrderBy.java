/*
 * Wraps a LinkedHashMap, which keeps keys in insertion order. Putting an existing key again
 * changes its direction without moving it. The map is null until set.
 */
package bb.common;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * The sort order of a list as the client's table holds it: property name to "asc" or "desc", in
 * the order the columns were chosen.
 */
public class OrderBy implements Serializable {

	private LinkedHashMap<String, String> orderBy;

	public OrderBy() {
	}

	public LinkedHashMap<String, String> getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(LinkedHashMap<String, String> orderBy) {
		this.orderBy = orderBy;
	}
}
