/*
 * Opens a tool list for a clicked tool number, with rows fetched page by page from the
 * manufacturing server using a like-match on that number and empty values for the other two
 * filters.
 */
package bb.gui.swing.renderer;

import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.toolroom.ToolListUI;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ActionRenderer;
import bb.gui.swing.DefaultHyperRenderer;

import java.awt.Component;
import java.util.Collection;

public class ToolNumberRenderer extends DefaultHyperRenderer implements ActionRenderer {

	public ToolNumberRenderer(){
		super();
	}
	
	public void actionPerformed(Component parent, Object value) {
		// A value that is not a String throws ClassCastException here; a null value opens nothing.
		final String partNumber = (String)value;

		if (partNumber == null) return;
		
		final AbstractListUI ui = new ToolListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength)
                    throws ServerActionException {
                // Only the requested page of matches is fetched, from firstIndex up to
                // maxLength rows.
                return ManServerActionManager.getInstance().findToolsByToolLike(partNumber, "", "", firstIndex, maxLength);
			}
			public int getTotalCount() throws ServerActionException {
                // Uses the same filters as queryFromServer so the total matches the pages fetched.
                return ManServerActionManager.getInstance().getToolsCountByToolLike(partNumber, "", "");
			}		
		};
		// The title and header are filled with the tool number and "ALL".
		ui.setTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.Title", new String[] { partNumber, "ALL" }));
		ui.setHeaderTitle(EngineeringUtil.getString("PartHomePageSearchPane.ResultUI.HeaderTitle", new String[] { partNumber, "ALL" }));
		AbstractMainUI.getInstance().showTab(ui);
		
	}
	
}
