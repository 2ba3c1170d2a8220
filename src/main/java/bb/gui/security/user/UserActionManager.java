/*
 * Static entry points for the logged-in user. They cover a permission check by key, a server read
 * of the user's own record, and an update entry that only shows a message.
 */
package bb.gui.security.user;

import bb.common.BizboxUserVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.security.SecurityUtil;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.swing.PermissionPanel;

import java.awt.Component;

/**
 * What the client asks of the users: the user logged in, and whether that user may change
 * records that are closed.
 */
public final class UserActionManager {

    /**
     * The permission to change records that are closed (orders, change notices).
     */
    public static final String UPDATE_ANYTHING = "UPDATE_ANYTHING";

    private UserActionManager() {
    }

    /**
     * Whether the user logged in may change records that are closed.
     */
    public static boolean canUpdateAnything() {
        // Delegated to PermissionPanel with the UPDATE_ANYTHING key; this method makes no server
        // call.
        return PermissionPanel.containPermission(UPDATE_ANYTHING);
    }

    /**
     * The user logged in; an empty user (no employee) when it cannot be read.
     */
    public static BizboxUserVO getUserBySelf() {
        // Never returns null. A failed read is reported with showException and, like a null reply,
        // falls back to a new BizboxUserVO, so the result does not prove that the server answered.
        try {
            BizboxUserVO vo = SecurityServerActionManager.getInstance().getUserBySelf();
            if (vo != null) {
                return vo;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return new BizboxUserVO();
    }

    /**
     * The window that changes the permissions of the user. Users and their roles are kept by the
     * server's administration, which the client offers no call to change; the user is told so and
     * no window is given.
     */
    public static ClientUI createUpdateUI(Component parent, String userId) {
        // Always null; userId is only filled into the message text.
        CommonUI.showMessage(parent, SecurityUtil.getString("UserActionManager.UpdateUserByAdministrator", userId));
        return null;
    }
}
