/*
 * Keeps the process-wide tasks of each company in one static map. register and registerRepeatTask
 * append to a company's list, clear drops a company, and unRegisterRepeatTask removes one entry.
 * getTasks hands out a copy, so the scheduler can iterate while other threads change the register.
 * Every read and write of the map goes through a synchronized method.
 */
package bb.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The tasks registered to run, company (system) by company: those loaded from the company's task
 * table and the repeats of failed runs.
 */
public final class BB2TaskRegister {

	private static final Map<String, List<BB2BaseSchedulerTask>> tasks = new HashMap<String, List<BB2BaseSchedulerTask>>();

	private BB2TaskRegister() {
	}

	private static String key(String system) {
		// A null system counts as the empty key; " Main " and "main" share one list.
		return system == null ? "" : system.trim().toLowerCase();
	}

	public static synchronized void register(String system, BB2BaseSchedulerTask task) {
		List<BB2BaseSchedulerTask> list = tasks.get(key(system));
		if (list == null) {
			list = new ArrayList<BB2BaseSchedulerTask>();
			tasks.put(key(system), list);
		}
		// Duplicates are kept, so registering the same task twice lists it twice.
		list.add(task);
	}

	/**
	 * Drops every task of the company, repeats included.
	 */
	public static synchronized void clear(String system) {
		tasks.remove(key(system));
	}

	/**
	 * The company's tasks as they are now (later changes to the register do not show).
	 */
	public static synchronized Iterator<BB2BaseSchedulerTask> getTasks(String system) {
		List<BB2BaseSchedulerTask> list = tasks.get(key(system));
		// The iterator runs over a copy, so it never throws ConcurrentModificationException when
		// the register changes; an unknown company gives an empty iterator.
		return list == null ? new ArrayList<BB2BaseSchedulerTask>().iterator()
				: new ArrayList<BB2BaseSchedulerTask>(list).iterator();
	}

	/**
	 * The companies that have tasks registered.
	 */
	public static synchronized Set<String> getSystems() {
		// A sorted copy of the keys, in their trimmed, lower-cased form.
		return new TreeSet<String>(tasks.keySet());
	}

	/**
	 * Registers the repeat of a failed run beside the task it repeats.
	 */
	public static void registerRepeatTask(BB2BaseSchedulerTask task, BB2BaseSchedulerTask repeat) {
		if (task == null || repeat == null || task.getAccount() == null) {
			return;
		}
		// The repeat goes under the original task's account system and so, through key(), into the
		// same list.
		register(task.getAccount().getSystem(), repeat);
	}

	/**
	 * Takes a repeat that is done (succeeded or out of tries) off the register.
	 */
	public static synchronized void unRegisterRepeatTask(BB2BaseSchedulerTask repeat) {
		for (List<BB2BaseSchedulerTask> list : tasks.values()) {
			// List.remove drops the first equal entry from every company's list; lists left empty
			// stay in the map.
			list.remove(repeat);
		}
	}
}
