/*
 * Supplies list actions for notice panels: Add opens a SendNoticeUI bound to the list, there are
 * no detail or edit views, and one or several rows may be deleted. deleteVO removes a message on
 * the server, then clears the content pane and applies the deletion through NoticeUtil.
 */
package bb.gui.message.notice;

import bb.common.MessageVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;

/**
 * 通知通告与邮件的编辑(CRUD)类
 * @see AbstractNoticeListUI
 */
public class NoticeActionManager extends AbstractActionManager {

	/**
	 * The casts below rely on the list UI being an AbstractNoticeListUI.
	 */
	public NoticeActionManager(AbstractNoticeListUI ui) {
		super(ui);
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#getAddUI()
	 */
	protected ClientUI getAddUI() {
		return new SendNoticeUI((AbstractNoticeListUI) getListUI());
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#getDetailUI(java.lang.Object)
	 */
	protected ClientUI getDetailUI(Object id) {
		return null;
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#hasDetailUI()
	 */
	protected boolean hasDetailUI() {
		return false;
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#deleteVO(java.lang.Object)
	 */
	protected void deleteVO(Object vo) throws ServerActionException {
		MessageVO message = (MessageVO) vo;
		AbstractNoticeListUI listUI = (AbstractNoticeListUI) getListUI();
		// A SentNoticeListUI removes the message from the sender's side; every other list removes
		// it from the receiver's.
		boolean isReceiver = true;
		if (listUI instanceof SentNoticeListUI) {
			isReceiver = false;
		}
		// The server call comes first; if it throws, the content pane and NoticeUtil are left
		// untouched.
		CompanySettingServerActionManager.getInstance().removeMessage(message.getId(), isReceiver);
		listUI.getNoticeCenterUI().getNoticeContentPane().setMessage(null, listUI);
		NoticeUtil.deleteMessage(message, isReceiver);
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#isDeletable()
	 */
	protected boolean isDeletable() {
		return true;
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#canDeleteMultipleRow()
	 */
	protected boolean canDeleteMultipleRow() {
		return true;
	}

	/* (non-Javadoc)
	 * @see bb.gui.base.AbstractActionManager#getEditUI(java.lang.Object)
	 */
	protected ClientUI getEditUI(Object id) {
		return null;
	}

}
