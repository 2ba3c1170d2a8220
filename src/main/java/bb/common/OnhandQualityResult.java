/*
 * Holds one report row as mutable bean state: a name, an int line, a BigDecimal total and a raw
 * Map that starts empty for each instance. Callers can put entries into that map without first
 * creating one.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * One line of the on-hand quality report: a named figure, its line number, the total over all
 * warehouses and, in map, the figure per warehouse code.
 */
public class OnhandQualityResult implements Serializable {

	private int line;
	/**
	 * Raw Map with no key or value types, so nothing here checks what goes in. getMap hands out
	 * this live map, so a caller that adds entries changes this row directly.
	 */
	private Map map = new HashMap();
	private String name;
	private BigDecimal total;

	public OnhandQualityResult() {
	}

	/**
	 * A row with no figures yet; the total stays null.
	 */
	public OnhandQualityResult(String name) {
		this.name = name;
	}

	/**
	 * Line and total are stored as given, and a null total stays null.
	 */
	public OnhandQualityResult(String name, int line, BigDecimal total) {
		this.name = name;
		this.line = line;
		this.total = total;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public Map getMap() {
		return map;
	}

	/**
	 * Replacing the map drops the empty one created at construction. Passing null leaves getMap
	 * returning null.
	 */
	public void setMap(Map map) {
		this.map = map;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
