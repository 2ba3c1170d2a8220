/*
 * Builds a label/value form that maps a vendor's part (vendor id, number, type, source) to one of
 * our parts (number, type, source) and sends the mapping to the warehouse server. add() runs its
 * checks in a fixed order and stops at the first failure, returning false. Only after every check
 * passes does it build the key and value object. The vendor part the server returns is kept in the
 * vo field, and getFollowingUI lists it after a successful add. The getters expose the vendor-side
 * fields to other code.
 */
package bb.gui.pur.vg;

import bb.common.Constant;
import bb.common.VendorPartPK;
import bb.common.VendorPartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.PartNumberBrowsePane;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Add dialog that records which of our parts a vendor's part is: the vendor, its part number, type
 * and source, and our part number, type and source.
 */
public class VendorPartAddPane extends AddActionPane {

    JLabel lbVendorID = new JLabel(PurchasingUtil.getString("VendorPartAddPane.VendorID"));
    AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR);
    JLabel lbVendorPartNumber = new JLabel(PurchasingUtil.getString("VendorPartAddPane.VendorPartNumber"));
    JTextField txtVendorPartNumber = new JTextField(15);
    JLabel lbVendorPartType = new JLabel(PurchasingUtil.getString("VendorPartAddPane.VendorPartType"));
    JTextField txtVendorPartType = new JTextField(15);
    JLabel lbVendorPartFrom = new JLabel(PurchasingUtil.getString("VendorPartAddPane.VendorPartFrom"));
    /**
     * The vendor part source starts filled with the inventory source constant. This is the same
     * value add() uses for our part when no source is selected.
     */
    JTextField txtVendorPartFrom = new JTextField(Constant.PartFrom.Inventory, 15);
    JLabel lbPartNumber = new JLabel(PurchasingUtil.getString("VendorPartAddPane.PartNumber"));
    PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    JLabel lbPartType = new JLabel(PurchasingUtil.getString("VendorPartAddPane.PartType"));
    PartTypeComboBox txtPartType = new PartTypeComboBox();
    JLabel lbPartFrom = new JLabel(PurchasingUtil.getString("VendorPartAddPane.PartFrom"));
    PartFromComboBox txtPartFrom = new PartFromComboBox();

    /**
     * Holds the vendor part returned by the server on the last add() call. It stays null until
     * add() reaches the server, and getFollowingUI reads it.
     */
    VendorPartVO vo = null;

    public VendorPartAddPane() {
        setLayout(new LabelValueLayout());
        add(lbVendorID);
        add(txtVendorID);
        add(lbVendorPartNumber);
        add(txtVendorPartNumber);
        add(lbVendorPartType);
        add(txtVendorPartType);
        add(lbVendorPartFrom);
        add(txtVendorPartFrom);
        add(lbPartNumber);
        add(txtPartNumber);
        add(lbPartType);
        add(txtPartType);
        add(lbPartFrom);
        add(txtPartFrom);
        // Only the vendor id, the vendor part number and our part number are marked required. The
        // vendor type and source fields may be left empty and are stored as empty strings.
        ClientUtil.setRequisiteLabel(lbVendorID);
        ClientUtil.setRequisiteLabel(lbVendorPartNumber);
        ClientUtil.setRequisiteLabel(lbPartNumber);
        ClientUtil.setupWindow(this);
    }

    public AddressBrowserPickPane getTxtVendorID() {
        return txtVendorID;
    }

    public JTextField getTxtVendorPartFrom() {
        return txtVendorPartFrom;
    }

    public JTextField getTxtVendorPartNumber() {
        return txtVendorPartNumber;
    }

    public JTextField getTxtVendorPartType() {
        return txtVendorPartType;
    }

    /**
     * Returns true only when the server gives back a vendor part. Every failed check returns false
     * and nothing is sent. The text fields are trimmed first, so the emptiness checks below see
     * trimmed values.
     */
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this);
        if (ClientUtil.isNullString(lbVendorID.getText(), txtVendorID.getTextField(), this)) {
            return false;
        }
        // The vendor id must name an existing vendor address, not just be non-empty.
        if (!CVAddressActionManager.isAddressExistent(this, txtVendorID.getTextField(), Constant.CVAddressType.VENDOR)) {
            return false;
        }
        if (ClientUtil.isNullString(lbVendorPartNumber.getText(), txtVendorPartNumber, this)) {
            return false;
        }
        // Our part number is checked by the engineering input check, not by the required-field
        // check used above.
        if (!EngineeringUtil.checkPartNumberInput(txtPartNumber.getTextField(), false)) {
            return false;
        }
        // With no selection, part type becomes the empty string and part source falls back to the
        // inventory constant. These same values are then checked for existence and stored in the
        // new vendor part.
        String partType = txtPartType.getSelectedItem() == null ? "" : txtPartType.getSelectedItem().toString();
        String partFrom = txtPartFrom.getSelectedItem() == null ? Constant.PartFrom.Inventory
                : txtPartFrom.getSelectedItem().toString();
        // Our part must exist for the number, type and source chosen, or the add stops here.
        if (!PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(), partType, partFrom, true)) {
            return false;
        }
        // The key is made of the four vendor-side values. Only the vendor id is upper-cased, so "
        // v01" is stored as "V01". The vendor part number, type and source keep their case after
        // trimming.
        VendorPartPK pk = new VendorPartPK();
        pk.setVendorId(txtVendorID.getText().trim().toUpperCase());
        pk.setVendorPartNumber(txtVendorPartNumber.getText().trim());
        pk.setVendorPartType(txtVendorPartType.getText().trim());
        pk.setVendorPartFrom(txtVendorPartFrom.getText().trim());
        // If the server already has this key, the vendor part number is shown in a message and the
        // add is refused.
        if (WarehouseServerActionManager.getInstance().isVendorPartExistent(pk)) {
            CommonUI.showMessage(this, PurchasingUtil.getString("VendorPartAddPane.VendorPartExists",
                    pk.getVendorPartNumber()));
            return false;
        }
        VendorPartVO newVo = new VendorPartVO();
        newVo.setPk(pk);
        newVo.setPartNumber(txtPartNumber.getText().trim());
        newVo.setPartType(partType);
        newVo.setPartFrom(partFrom);
        vo = WarehouseServerActionManager.getInstance().addVendorPart(newVo);
        return vo != null;
    }

    /**
     * Lists the vendor part added.
     */
    public ClientUI getFollowingUI() throws Exception {
        // Wraps the single added vendor part in a one-row list built by the search pane's list
        // factory. It relies on add() having set vo.
        Collection rows = new ArrayList();
        rows.add(vo);
        return VgHomePageSearchVendorPartPane.createVendorPartListUI(rows);
    }
}
