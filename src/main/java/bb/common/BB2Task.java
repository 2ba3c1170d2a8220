/*
 * Names one kind of scheduled task: the name its rows are saved under and the class name of the
 * code that runs it, as a Serializable bean with a convenience constructor for both values.
 */
package bb.common;

import java.io.Serializable;

/**
 * A kind of scheduled task the server can run: the name a task row is saved under and the class
 * that does the work.
 */
public class BB2Task implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Kept only as text; nothing here loads it or checks that it names an existing class.
	 */
	private String taskClass;

	public BB2Task() {
	}

	public BB2Task(String name, String taskClass) {
		this.name = name;
		this.taskClass = taskClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTaskClass() {
		return taskClass;
	}

	public void setTaskClass(String taskClass) {
		this.taskClass = taskClass;
	}
}
