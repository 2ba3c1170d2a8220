/*
 * Edits a part's inventory record as one step of a multi-step update. The constructor lays out
 * twelve labelled text fields and fills them from the part's inventory. beforeLeave checks the
 * numeric fields and copies all the text back into that same inventory object. beforeFinish then
 * sends the object to the server. The multiply quantity lives on the part rather than the
 * inventory, so it is read and written even when there is no inventory, and the version the server
 * returns is written onto the part so the next save sees it.
 */
package bb.gui.eng.part;

import bb.common.PartInventoryListPricePK;
import bb.common.PartInventoryListPriceVO;
import bb.common.PartInventoryVO;
import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStepPane;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Step of the part update window for the part's inventory data: class codes, list price and
 * standard cost, lead time, order quantities. The inventory is saved when the window is finished.
 */
public class UWPartInventoryPane extends UpdateStepPane implements HelpTarget {

    /**
     * The part being updated; beforeLeave stores the multiply quantity on it and beforeFinish
     * replaces its version.
     */
    private PartVO vo;
    /**
     * Taken from the part once; null means no inventory, which disables the fields and lets both
     * save hooks pass without checks.
     */
    private PartInventoryVO inventory;

    JTextField txtPCode = new JTextField();
    JTextField txtCCode = new JTextField();
    JTextField txtOCode = new JTextField();
    JTextField txtDCode = new JTextField();
    JTextField txtECode = new JTextField();
    JTextField txtPartClass = new JTextField();
    JTextField txtListPrice = new JTextField();
    JTextField txtStdCost = new JTextField();
    JTextField txtLeadTime = new JTextField();
    JTextField txtMinQty = new JTextField();
    JTextField txtMaxQty = new JTextField();
    JTextField txtMultiQty = new JTextField();

    public UWPartInventoryPane(PartVO vo) {
        this.vo = vo;
        this.inventory = vo == null ? null : vo.getPartInventory();
        // Eight columns, a label column and a field column four times over, in three rows with
        // gaps of 5.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0, -2.0, -2.0 }, 5, 5));
        setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIInventoryPane.Inventory")));
        // keys and fields are parallel arrays: index i gives the resource suffix of the label and
        // the field it labels, so both must keep the same order.
        String[] keys = { "PCode", "CCode", "OCode", "DCode", "ECode", "PartClass", "ListPrice", "StdCost", "LeadTime", "MinQty",
                "MaxQty", "MultiQty" };
        JTextField[] fields = { txtPCode, txtCCode, txtOCode, txtDCode, txtECode, txtPartClass, txtListPrice, txtStdCost, txtLeadTime,
                txtMinQty, txtMaxQty, txtMultiQty };
        for (int i = 0; i < fields.length; i++) {
            // Entry i goes to row i / 4, with its label in column 2*(i%4) and the field in the
            // next column; e.g. i = 6 (ListPrice) puts the label in column 4 and the field in
            // column 5, both in row 1.
            add(new JLabel(EngineeringUtil.getString("PartUIInventoryPane." + keys[i])), (2 * (i % 4)) + "," + (i / 4));
            add(fields[i], (2 * (i % 4) + 1) + "," + (i / 4));
        }
        if (inventory != null) {
            txtPCode.setText(inventory.getPCode());
            txtCCode.setText(inventory.getCCode());
            txtOCode.setText(inventory.getOCode());
            txtDCode.setText(inventory.getDCode());
            txtECode.setText(inventory.getECode());
            txtPartClass.setText(inventory.getPartClass());
            // Money values use the controlled-decimal format, while lead time and the min/max
            // quantities use the plain number format.
            txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
            txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
            txtLeadTime.setText(ClientUtil.getNumberString(inventory.getLeadTime()));
            txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
            txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
        } else {
            // Every field is disabled, the multiply quantity included, though that one may still
            // show the part's value set below.
            setFieldsEnabled(fields, false);
        }
        if (vo != null) {
            // Filled whenever a part exists, independent of the inventory.
            txtMultiQty.setText(ClientUtil.getNumberString(vo.getMultiQtyforApplying()));
        }
    }

    private static void setFieldsEnabled(JTextField[] fields, boolean enabled) {
        for (JTextField field : fields) {
            field.setEnabled(enabled);
        }
    }

    /**
     * Whether the company keeps several list prices a part (the multiple list price module is
     * installed).
     */
    public static boolean isExist() {
        // Delegates to PartActionManager; beforeLeave uses the answer to decide whether a changed
        // list price also becomes a list-price entry.
        return PartActionManager.isExist();
    }

    public String getHelpKey() {
        return "UpdatePartInventory";
    }

    /**
     * The prices and quantities must be numbers.
     */
    public boolean beforeLeave() {
        // Trimming first means the number checks and the stored text both see values without
        // surrounding blanks.
        ClientUtil.trimWindowTextFields(this);
        // A false check keeps the user on this step; the multiply quantity is handled before the
        // inventory test because it belongs to the part.
        if (vo != null && !ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartUIInventoryPane.MultiQty"), txtMultiQty, this)) {
            return false;
        }
        if (vo != null) {
            vo.setMultiQtyforApplying(ClientUtil.getStringBigDeciaml(txtMultiQty.getText()));
        }
        // Without an inventory there is nothing else to store, so the other fields are not
        // checked.
        if (inventory == null) {
            return true;
        }
        // Parallel arrays as in the constructor; the first failing field ends the step before any
        // inventory value has been changed.
        JTextField[] numbers = { txtListPrice, txtStdCost, txtLeadTime, txtMinQty, txtMaxQty };
        String[] keys = { "ListPrice", "StdCost", "LeadTime", "MinQty", "MaxQty" };
        for (int i = 0; i < numbers.length; i++) {
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("PartUIInventoryPane." + keys[i]), numbers[i], this)) {
                return false;
            }
        }
        inventory.setPCode(txtPCode.getText());
        inventory.setCCode(txtCCode.getText());
        inventory.setOCode(txtOCode.getText());
        inventory.setDCode(txtDCode.getText());
        inventory.setECode(txtECode.getText());
        inventory.setPartClass(txtPartClass.getText());
        BigDecimal listPrice = ClientUtil.getStringBigDeciaml(txtListPrice.getText());
        // An entry is built only when the feature is on and the price is new or differs in value;
        // compareTo ignores scale, so 10.0 against 10.00 counts as unchanged, and the inventory's
        // list-price collection is set to a one-element list.
        if (isExist() && (inventory.getListPrice() == null || listPrice.compareTo(inventory.getListPrice()) != 0)) {
            // with several list prices the new one is added to the part's list
            PartInventoryListPricePK pk = new PartInventoryListPricePK();
            // The entry's key is the part number and type plus the price itself.
            pk.setPartNumber(vo.getPk().getPartNumber());
            pk.setPartType(vo.getPk().getPartType());
            pk.setListPrice(listPrice);
            PartInventoryListPriceVO price = new PartInventoryListPriceVO();
            price.setPk(pk);
            Collection<PartInventoryListPriceVO> prices = new ArrayList<PartInventoryListPriceVO>();
            prices.add(price);
            inventory.setListPrices(prices);
        }
        // The single list price is updated whether or not an entry was added above.
        inventory.setListPrice(listPrice);
        inventory.setStandardCost(ClientUtil.getStringBigDeciaml(txtStdCost.getText()));
        inventory.setLeadTime(ClientUtil.getStringBigDeciaml(txtLeadTime.getText()));
        inventory.setMinQty(ClientUtil.getStringBigDeciaml(txtMinQty.getText()));
        inventory.setMaxQty(ClientUtil.getStringBigDeciaml(txtMaxQty.getText()));
        return true;
    }

    /**
     * The part's own save leaves its inventory out, so it is stored here.
     */
    public boolean beforeFinish() {
        // A part without inventory needs no call.
        if (inventory == null) {
            return true;
        }
        try {
            // The inventory carries the part's current version, which other steps' saves may
            // already have raised; the version the server returns is then stored back on the part.
            inventory.setVersion(vo.getVersion());
            vo.setVersion(EngServerActionManager.getInstance().updatePartInventory(inventory).getVersion());
            return true;
        } catch (ServerActionException e) {
            // The error is shown and false keeps the window from finishing.
            ClientUtil.showException(this, e);
            return false;
        }
    }
}
