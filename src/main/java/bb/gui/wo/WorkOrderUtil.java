/*
 * Looks up work order text in one bundle, optionally filling in one argument or an array of
 * arguments.
 */
package bb.gui.wo;

import bb.gui.i18n.BB2Translator;

/**
 * Text of the work order module, read from the "WorkOrderAccess" bundle.
 */
public final class WorkOrderUtil {

	public static String getString(String key) {
		return BB2Translator.getString("WorkOrderAccess", key);
	}

	public static String getString(String key, String arg) {
		return BB2Translator.getString("WorkOrderAccess", key, arg);
	}

	public static String getString(String key, Object[] args) {
		return BB2Translator.getString("WorkOrderAccess", key, args);
	}
}
