/*
 * Shows a sales code id. The button beside it looks the code up and opens it for editing.
 */
package bb.gui.sales.salescode;

import bb.common.SalesCodeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows a sales code; the button beside it opens the sales code for updating.
 */
public class SalesCodeBrowserPane extends BrowserPane {

    protected void pick(JTextField txtField) {
        // The id is trimmed but not upper-cased. A blank field does nothing, and an id the server
        // does not find shows a no-data message.
        String id = txtField.getText().trim();
        if (id.length() == 0) {
            return;
        }
        try {
            SalesCodeVO vo = SalesServerActionManager.getInstance().getSalesCodeByPk(id);
            if (vo == null) {
                CommonUI.showNoData(this);
                return;
            }
            SalesCodeHomePageSearchPane.editSalesCode(this, vo);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
