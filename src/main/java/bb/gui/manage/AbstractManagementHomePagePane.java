/*
 * Lays out a transparent pane with a right-aligned refresh button at the bottom and leaves the
 * figures to subclasses: queryFromServer fetches them and showData displays them. Both the first
 * showing and the refresh button go through reload, which hands the query and the display to an
 * AbstractDetailThread.
 */
package bb.gui.manage;

import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Base of the info center panes of the module home pages: the figures are read from the server
 * the first time the pane is shown, and again with its refresh button.
 */
public abstract class AbstractManagementHomePagePane extends JPanel {

	/**
	 * Set on the first showing, so later ancestor changes do not query again; after that only the
	 * button reloads.
	 */
	private boolean loaded = false;

	private BB2UIButton btnRefresh = new BB2UIButton(ManagementUtil.getString("ManagementHomePage.Refresh"), IconStore.REFRESH_ICON);

	protected JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	public AbstractManagementHomePagePane() {
		super(new BorderLayout(0, 5));
		setOpaque(false);
		buttonPane.setOpaque(false);
		buttonPane.add(btnRefresh);
		add(buttonPane, BorderLayout.SOUTH);
		btnRefresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				reload();
			}
		});
		addAncestorListener(new AncestorListener() {
			public void ancestorAdded(AncestorEvent event) {
				// Checking isShowing means an ancestor added while the pane is not on screen does
				// not count as the first showing.
				if (!loaded && isShowing()) {
					loaded = true;
					reload();
				}
			}

			public void ancestorRemoved(AncestorEvent event) {
			}

			public void ancestorMoved(AncestorEvent event) {
			}
		});
	}

	/**
	 * The figures of the pane from the server.
	 */
	protected abstract Object queryFromServer() throws ServerActionException;

	/**
	 * Shows the figures read.
	 */
	protected abstract void showData(Object data);

	private void reload() {
		new AbstractDetailThread(this) {
			public Object queryFromServer() throws ServerActionException {
				return AbstractManagementHomePagePane.this.queryFromServer();
			}

			public void actionPerformed(Object vo) throws Exception {
				// A null result leaves the old figures in place and skips laying out the window
				// again.
				if (vo != null) {
					showData(vo);
					ClientUtil.setupWindow(AbstractManagementHomePagePane.this);
				}
			}
		}.execute();
	}
}
