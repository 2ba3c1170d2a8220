/*
 * Declares no fields, so instances carry no data and are told apart only by identity.
 */
package bb.common;

import java.io.Serializable;

/**
 * One file kept for a scheduled task, as listed by the task-file lookup.
 */
public class TaskFileResult implements Serializable {

	public TaskFileResult() {
	}
}
