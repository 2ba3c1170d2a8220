/*
 * Shows one SalesOnTimeResult as the only row of a list. setVO replaces the whole list on each
 * call: the old list is removed, a new one is built over a one-element Vector whose queries return
 * just that supplied data, and the window is laid out and painted again.
 */
package bb.gui.sales.so;

import bb.common.SalesOnTimeResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.Vector;

/**
 * The on-time result of the sales orders, shown as one row with a column for each of its figures.
 */
public class SalesOnTimeUI extends ClientUI {

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	/**
	 * Null until the first setVO; each later call removes it and builds a new one.
	 */
	private AbstractListUI listUI = null;

	public SalesOnTimeUI() {
		setTitle(SalesUtil.getString("SalesOnTimeUI.Title"));
		add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}

	public void setVO(SalesOnTimeResult vo) {
		if (listUI != null) {
			remove(listUI);
		}
		Vector data = new Vector();
		// A null result gives a list with no rows rather than no list.
		if (vo != null) {
			data.add(vo);
		}
		listUI = new AbstractListUI(data, false) {
			protected Class getVOClass() {
				return SalesOnTimeResult.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return getUserSuppliedData();
			}

			public int getTotalCount() throws ServerActionException {
				return getUserSuppliedDataCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOnTimeUI.Title");
			}
		};
		add(listUI, BorderLayout.CENTER);
		// The list loads its rows when it is first shown, which does not happen for a list added
		// to a tab that is already showing: load the row now.
		listUI.refresh();
		// Revalidate and repaint are needed because a child was removed and another added after
		// the window was set up.
		revalidate();
		repaint();
	}
}
