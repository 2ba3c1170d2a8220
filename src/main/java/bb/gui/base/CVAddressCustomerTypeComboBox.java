/*
 * Fills a combo box once, when it is built, with the customer types the server returns, optionally
 * after a blank item, and leaves out types whose name is null or empty.
 */
package bb.gui.base;

import bb.common.CustomerVendorTypeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AddressServerActionManager;

import java.util.Collection;

import javax.swing.JComboBox;

/**
 * A choice of the customer types set up for the company.
 */
public class CVAddressCustomerTypeComboBox extends JComboBox {

    public CVAddressCustomerTypeComboBox() {
        // The no-argument form always puts the blank item first.
        this(true);
    }

    /**
     * withBlank: a blank first item for "no type".
     */
    public CVAddressCustomerTypeComboBox(boolean withBlank) {
        if (withBlank) {
            addItem("");
        }
        try {
            Collection<CustomerVendorTypeVO> types = AddressServerActionManager.getInstance().findAllCustomerType(0,
                    Integer.MAX_VALUE);
            if (types != null) {
                for (CustomerVendorTypeVO vo : types) {
                    // Types with a null or empty name are skipped so the box gets no second blank;
                    // with withBlank false, a server failure or an empty result leaves the box
                    // with no items.
                    if (vo.getCustomerType() != null && vo.getCustomerType().length() > 0) {
                        addItem(vo.getCustomerType());
                    }
                }
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }
}
