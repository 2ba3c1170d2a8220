/*
 * Turns boilerplate ids into texts through a lazily filled map that all callers share under the
 * class lock. It also opens the boilerplate windows after reading the record from the server. The
 * list's delete calls clearCache, so the next getBPFromID reads the change. showUpdateUI and
 * showDetailUI differ only in the window they put in a main tab.
 */
package bb.gui.sales.so.boilerplate;

import bb.common.SalesOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.SalesServerActionManager;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Sales order boilerplates: their texts by id (read once from the server and kept until a
 * boilerplate is added or changed), and the windows that show and update them.
 */
public class SOBoilerPlateActionManager {

	/**
	 * Boilerplate id to its text; null until first read.
	 */
	private static Map<String, String> cache = null;

	private SOBoilerPlateActionManager() {
	}

	/**
	 * Forgets the texts read, so the next lookup reads them again.
	 */
	public static synchronized void clearCache() {
		cache = null;
	}

	/**
	 * The text of the boilerplate with the id, or "" when there is none.
	 */
	public static synchronized String getBPFromID(String id) {
		if (id == null) {
			return "";
		}
		// The whole table is read once with an unbounded page (0, Integer.MAX_VALUE). Keys are
		// upper-cased, so "ab12" and " AB12 " both find the entry stored under "AB12". When two
		// ids differ only in case, the one read later wins.
		if (cache == null) {
			Map<String, String> map = new HashMap<String, String>();
			try {
				Collection<SalesOrderBoilerplateVO> all = SalesServerActionManager.getInstance().findAllSalesOrderBP(0, Integer.MAX_VALUE);
				if (all != null) {
					for (SalesOrderBoilerplateVO vo : all) {
						map.put(vo.getBoilerplateId().toUpperCase(), vo.getSoBoilerplate());
					}
				}
			} catch (ServerActionException e) {
				// On a failed read the partial map is dropped and cache stays null, so the next
				// call asks the server again instead of keeping an empty table.
				ClientUtil.showException(e);
				return "";
			}
			// Only the finished map is published, so a lookup never sees a half-filled table.
			cache = map;
		}
		String text = cache.get(id.trim().toUpperCase());
		return text == null ? "" : text;
	}

	/**
	 * Opens the update window of the boilerplate; the user is told when there is no such
	 * boilerplate.
	 */
	public static void showUpdateUI(Component parent, String id) {
		try {
			SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(id);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			SOBoilerplateUpdateUI ui = new SOBoilerplateUpdateUI(true);
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Opens the detail window of the boilerplate; the user is told when there is no such
	 * boilerplate.
	 */
	static void showDetailUI(Component parent, String id) {
		try {
			SalesOrderBoilerplateVO vo = SalesServerActionManager.getInstance().getSalesOrderBPByPk(id);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			SOBoilerPlateUI ui = new SOBoilerPlateUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
