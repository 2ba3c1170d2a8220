/*
 * Base for the paged tool lists. It fixes the row type to ToolBasicInfo, lets a ToolActionManager
 * act on the rows, and answers the quick search through findToolsByToolLike in the client's
 * language. Subclasses still provide the main query and count.
 */
package bb.gui.man.toolroom;

import bb.common.ToolBasicInfo;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;

import java.util.Collection;

/**
 * Paged list of tools (ToolBasicInfo); subclasses supply the count and page queries. Rows open in
 * ToolUI; the quick search looks tools up by the start of their number.
 */
public abstract class ToolListUI extends AbstractListUI {

	public ToolListUI() {
		super();
	}

	public ToolListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	protected AbstractActionManager createActionManager() {
		// Each list gets its own manager bound to it, which opens rows as ToolUI windows or update
		// windows.
		return new ToolActionManager(this);
	}

	protected Class getVOClass() {
		return ToolBasicInfo.class;
	}

	public String getHeaderTitle() {
		return ManufacturingUtil.getString("ToolListUI.HeaderTitle");
	}

	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		// Quick search pages and count use the same text and language, so their totals agree.
		return ManServerActionManager.getInstance().findToolsByToolLike(searchText, "", ClientContext.getLanguageCode(), firstIndex,
				length);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return ManServerActionManager.getInstance().getToolsCountByToolLike(searchText, "", ClientContext.getLanguageCode());
	}

	public String getQuickSearchTitle(String searchText) {
		return ManufacturingUtil.getString("ToolListUI.Toolswhosenumbersstartwith") + searchText;
	}
}
