/*
 * Builds the notice center window as a horizontal split: the NoticeTreePane is on the left, and on
 * the right a vertical split holds a notice list above a single NoticeCenterUIContentPane. The
 * tree pane is given this window. The getters expose the inner split, the blank pane and the
 * content pane so that lists can be swapped into the top and notices shown below. On opening, the
 * window asks the server for the unread count and shows the received list of the tree's "all"
 * node.
 */
package bb.gui.message.notice;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.message.MessageUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The notice center: the tree of the notice lists (received, sent) on the left; on the right the
 * list chosen above the notice chosen in it.
 */
public class NoticeCenterUI extends ClientUI {

	private NoticeCenterUIContentPane contentPane = new NoticeCenterUIContentPane(false);

	private JPanel blankComponent = new JPanel();

	/**
	 * The blank panel fills the top until the constructor puts the received list there.
	 */
	private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, blankComponent, contentPane);

	private NoticeTreePane treePane;

	public NoticeCenterUI() {
		setTitle(MessageUtil.getString("NoticeCenterUI.Title"));
		treePane = new NoticeTreePane(this);
		treePane.setPreferredSize(new java.awt.Dimension(200, 70));
		splitPane.setContinuousLayout(true);
		splitPane.setResizeWeight(0.55);
		splitPane.setBorder(null);
		JSplitPane mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePane, splitPane);
		mainSplit.setContinuousLayout(true);
		mainSplit.setBorder(null);
		add(mainSplit, BorderLayout.CENTER);
		// If the unread count cannot be fetched, the error is shown and the window still opens.
		try {
			treePane.updateUnreadCount(CompanySettingServerActionManager.getInstance().getUnreadReceivedMessagesCount());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// getNoticeListUI creates this node's list on its first call and returns the same one
		// afterwards.
		AbstractNoticeListUI received = treePane.getAllNode().getNoticeListUI();
		splitPane.setTopComponent(received);
		// The divider is placed after the top component is set. The 0.55 matches the resize
		// weight, so the list keeps 55% as the window resizes.
		splitPane.setDividerLocation(0.55);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The pane the top of the split shows while no list is chosen.
	 */
	public JPanel getBlankComponent() {
		return blankComponent;
	}

	/**
	 * The split of the list chosen (top) and the notice chosen (bottom).
	 */
	public JSplitPane getSplitPane() {
		return splitPane;
	}

	public NoticeCenterUIContentPane getNoticeContentPane() {
		return contentPane;
	}

	public NoticeTreePane getTreePane() {
		return treePane;
	}
}
