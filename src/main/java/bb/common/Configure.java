/*
 * Cannot be instantiated; its nested class exposes static collections that every caller reads and
 * fills in place, since the final fields fix only the references, not the contents.
 */
package bb.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings the login window offers choices from.
 */
public class Configure {

	private Configure() {
	}

	/**
	 * The companies (databases) offered at login: those of a known server, else the general list.
	 * Both start empty.
	 */
	public static final class Organization {

		public static final Map<String, List<String>> serverAndOrg = new HashMap<String, List<String>>();

		public static final List<String> organizations = new ArrayList<String>();

		private Organization() {
		}
	}
}
