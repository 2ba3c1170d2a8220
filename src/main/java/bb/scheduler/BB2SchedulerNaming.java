/*
 * Holds a task's name and description and joins them for display.
 */
package bb.scheduler;

/**
 * The name and description of a scheduled task.
 */
public class BB2SchedulerNaming {

	private String name;

	private String description;

	public BB2SchedulerNaming(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * The name with the description, as mails and logs show the task.
	 */
	public String getFullName() {
		// A blank description gives the name alone; name Backup with description nightly gives
		// "Backup (nightly)".
		return description == null || description.trim().length() == 0 ? name : name + " (" + description + ")";
	}
}
