/*
 * Holds one part class as a mutable bean with a string id, an optional next cycle-count date and a
 * lock flag, each read and written through its own getter and setter.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a part class: the class id that inventory records name, when it is next due
 * for a cycle count and whether it is locked.
 */
public class PartClassVO extends VO implements Serializable {

	/**
	 * Starts as an empty string rather than null. nextCycleCount stays null and locked stays false
	 * until their setters run.
	 */
	private String id = "";
	private Date nextCycleCount;
	private boolean locked;

	public PartClassVO() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getNextCycleCount() {
		return nextCycleCount;
	}

	public void setNextCycleCount(Date nextCycleCount) {
		this.nextCycleCount = nextCycleCount;
	}

	public boolean getLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
