/*
 * Builds, once at class load, a fixed catalog of the task kinds that can run. Each class in TASKS
 * is entered under its simple name, with a BB2Task holding that name and the full class name.
 * getTasks hands out a copy in TASKS order, and getTaskClass maps a saved task name back to the
 * class name.
 */
package bb.scheduler;

import bb.common.BB2Task;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The kinds of task the server can run, by the name a task row is saved under (the simple name of
 * the class that does the work).
 */
public final class BB2TasksList {

	private static final Class[] TASKS = { BackupInventoryTask.class, EngineeringSharingDWFReceiverTask.class,
			EngineeringSharingDWFTransferTask.class, EngineeringSharingPartReceiverTask.class,
			EngineeringSharingPartTransferTask.class, ExportDataToJDETask.class, ExportDWFToJDETask.class,
			ExportSalesBOMMfgAndPicTransferTask.class, ExportSalesBOMTransferTask.class, POReceiveNotifyTask.class,
			ServerUnReadMessageNotifyTask.class, SOShipNotifyTask.class, WOIssueNotifyTask.class,
			WOReceiveNotifyTask.class };

	private static final Map<String, BB2Task> tasks = new LinkedHashMap<String, BB2Task>();

	static {
		for (Class c : TASKS) {
			// Two classes with the same simple name would share one key, and the later one would
			// win.
			tasks.put(c.getSimpleName(), new BB2Task(c.getSimpleName(), c.getName()));
		}
	}

	private BB2TasksList() {
	}

	/**
	 * Name to task kind, in a fixed order.
	 */
	public static Map<String, BB2Task> getTasks() {
		// A fresh map on each call, so changes a caller makes to it do not reach the catalog.
		return new LinkedHashMap<String, BB2Task>(tasks);
	}

	/**
	 * The class of the task of that name, null for an unknown name.
	 */
	public static String getTaskClass(String name) {
		// The name is trimmed and the lookup is case-sensitive: " BackupInventoryTask " matches,
		// but "backupinventorytask" does not.
		BB2Task task = name == null ? null : tasks.get(name.trim());
		return task == null ? null : task.getTaskClass();
	}
}
