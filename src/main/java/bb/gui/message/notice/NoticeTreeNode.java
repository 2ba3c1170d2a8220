/*
 * Lazily creates the notice list of a tree node through the subclass's createNoticeListUI and then
 * keeps it.
 */
package bb.gui.message.notice;

import twaver.Node;

/**
 * A node of the notice center's tree that shows a list of notices; the list is made the first
 * time the node is chosen and kept.
 */
public abstract class NoticeTreeNode extends Node {

	private AbstractNoticeListUI noticeListUI = null;

	/**
	 * Makes the list of the node.
	 */
	public abstract AbstractNoticeListUI createNoticeListUI();

	public AbstractNoticeListUI getNoticeListUI() {
		// The list is created only on the first call; later calls return the same instance.
		if (noticeListUI == null) {
			noticeListUI = createNoticeListUI();
		}
		return noticeListUI;
	}
}
