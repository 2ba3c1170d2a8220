/*
 * Fills a combo box once, when it is built, with a blank item and then every buyer code the server
 * returns.
 */
package bb.gui.base;

import bb.common.BuyerCodeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the company's buyer codes, with a blank first item for none.
 */
public class BuyerCodeComboBox extends JComboBox {

    public BuyerCodeComboBox() {
        addItem("");
        try {
            // Fetches all codes in one call (first index 0, length Integer.MAX_VALUE); if the
            // server fails, the error is shown and the box keeps only the blank item.
            Collection<BuyerCodeVO> codes = CompanySettingServerActionManager.getInstance().findAllBuyerCode(0, Integer.MAX_VALUE);
            if (codes != null) {
                for (BuyerCodeVO vo : codes) {
                    addItem(vo.getBuyerCode());
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
