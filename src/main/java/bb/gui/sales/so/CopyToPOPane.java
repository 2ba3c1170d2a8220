/*
 * A dialog pane that turns a sales order into a new purchase order for a vendor the user picks. It
 * shows a vendor picker limited to vendor addresses, a ship-via field and a yes/no choice about
 * copying MPNs. add() requires a vendor id that passes the vendor check, sends an SO2POAgent to
 * the server and stores the returned purchase order. getFollowingUI() then opens that order's
 * update UI, or shows no data if none was stored.
 */
package bb.gui.sales.so;

import bb.common.Constant;
import bb.common.PurchaseOrderVO;
import bb.common.SO2POAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.YesNoComboBox;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class CopyToPOPane extends AddActionPane {
    /**
     * Number of the sales order being copied, fixed when the pane is built.
     */
    String soNumber;

    JLabel lbVendorId = new JLabel(SalesUtil.getString("SalesOrderActionManager.VendorID"));
    JLabel lbShipVia = new JLabel(SalesUtil.getString("CopyToPOPane.ShipVia"));
    JTextField txtShipVia = new JTextField();
    AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
    
    //是否copy现有的MPN
    YesNoComboBox txtCopyMpn = new YesNoComboBox();

    // 生成的采购订单vo
    PurchaseOrderVO poVo;

    //constructor
    public CopyToPOPane(String soNumber) {
        this.soNumber = soNumber;
        this.setLayout(new TableLayout());
        this.add(lbVendorId);
        this.add(txtVendorId);
        this.add(lbShipVia);
        this.add(txtShipVia);
        this.add(new JLabel(SalesUtil.getString("CopyToPOPane.CopyMPN")));
        this.add(txtCopyMpn);
        ClientUtil.setRequisiteLabel(lbVendorId);
    }


    public boolean add() throws Exception {
        String vendorId = txtVendorId.getText();

        // An empty vendor id stops add() before any server call.
        if (ClientUtil.isNullObject(vendorId)) {
            CommonUI.showMessage(this, SalesUtil.getString("SalesOrderActionManager.VendorIDrequired"));
            txtVendorId.requestFocus();
            return false;
        }
        
        //检查输入的vendor id有效性
        if (!CVAddressActionManager.isVendor(this, vendorId)) {
            txtVendorId.requestFocus();
            return false;
        }

        SO2POAgent agent = new SO2POAgent();
        agent.setVendorId(vendorId);
        agent.setSoNumber(soNumber);
        // Ship-via is sent trimmed and the MPN choice is passed as the combo's value.
        agent.setShipVia(txtShipVia.getText().trim());
        agent.setIncludeMPNs(txtCopyMpn.getValue());

        // The returned VO is kept for getFollowingUI(); an exception here propagates out of add().
        poVo = PurchasingServerActionManager.getInstance().copyPurchaseOrderFromSalesOrder(agent);
        return true;
    }

    /**
     * Opens the created purchase order by number, or shows a no-data message and returns null.
     */
    public ClientUI getFollowingUI() throws Exception {
        if (poVo != null) {
            return PurchaseOrderActionManager.createUpdateUI(this, poVo.getPurchaseOrderNumber(), true);
        } else {
            CommonUI.showNoData(this);
        }
        return null;
    }

}
