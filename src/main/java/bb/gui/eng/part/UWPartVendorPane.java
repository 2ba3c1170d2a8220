/*
 * Edits the vendors of a part in a PartVendorTable, one PartVendorVO row per vendor, each keyed by
 * the part and a sequence number. A new row gets the first free sequence number, an empty vendor
 * ID and a zero price. beforeLeave requires an ID on every row, normalizes IDs and prices, and
 * copies the rows onto the part. beforeFinish then saves them and advances the part's version.
 * Open cell edits are ended before a row is added, removed or read.
 */
package bb.gui.eng.part;

import bb.common.PartVO;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashSet;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Step of the part update window for the part's vendors and their prices; they are saved when the
 * window is finished.
 */
public class UWPartVendorPane extends UpdateStepPane implements HelpTarget {

    private PartVO vo;
    PartVendorTable table = new PartVendorTable(true, false, false, false);
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    public UWPartVendorPane(PartVO vo) {
        this.vo = vo;
        table.setDeleteButton(btnDelete);
        if (vo != null) {
            table.installTableData(vo.getVendors());
        }
        setLayout(new BorderLayout());
        setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUI.Vendors")));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(btnAdd);
        buttons.add(btnDelete);
        add(buttons, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                PartVendorVO vendor = new PartVendorVO();
                // The search starts one above the row count and moves up until no existing row
                // equals the candidate under PartVendorVO's equals; e.g. with rows 1, 2 and 4 it
                // tries 4, finds it taken, and settles on 5.
                int seq = table.getRowCount();
                boolean taken;
                do {
                    seq++;
                    // The sequence is narrowed to a byte in the key.
                    vendor.setPk(new PartVendorPK(UWPartVendorPane.this.vo.getPk().getPartNumber(),
                            UWPartVendorPane.this.vo.getPk().getPartType(), Byte.valueOf((byte) seq)));
                    taken = false;
                    for (Object o : table.getAllObject()) {
                        if (vendor.equals(o)) {
                            taken = true;
                        }
                    }
                } while (taken);
                // A new row starts with an empty ID, which beforeLeave refuses until one is typed.
                vendor.setVendorId("");
                vendor.setVendorPrice(BigDecimal.ZERO);
                BB2Node node = table.addElement(vendor);
                table.getDataBox().getSelectionModel().setSelection(node);
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                stopEditing();
                table.deleteSelectedRow();
            }
        });
    }

    private void stopEditing() {
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public String getHelpKey() {
        return "UpdatePartVendor";
    }

    /**
     * Every vendor needs its ID.
     */
    public boolean beforeLeave() {
        stopEditing();
        HashSet vendors = new HashSet();
        for (Object o : table.getAllObject()) {
            PartVendorVO vendor = (PartVendorVO) o;
            // The first row with a blank ID shows the message and stops the loop; rows checked
            // before it are already upper-cased.
            if (vendor.getVendorId() == null || vendor.getVendorId().trim().length() == 0) {
                CommonUI.showMessage(this, EngineeringUtil.getString("PartVendorEditUI.PleaseinputvendorID"));
                return false;
            }
            vendor.setVendorId(vendor.getVendorId().trim().toUpperCase());
            // A cleared price is stored as zero.
            if (vendor.getVendorPrice() == null) {
                vendor.setVendorPrice(BigDecimal.ZERO);
            }
            vendors.add(vendor);
        }
        if (vo != null) {
            // Reached only when every row has an ID; the set replaces the part's vendors.
            vo.setVendors(vendors);
        }
        return true;
    }

    /**
     * The part's own save leaves the vendors out, so they are stored here.
     */
    public boolean beforeFinish() {
        if (vo == null) {
            return true;
        }
        try {
            // A copy of the set is sent with the part's key; on failure the error is shown and
            // false stops the finish.
            EngServerActionManager.getInstance().updatePartVendor(new HashSet(vo.getVendors()), vo.getPk());
            // the save raised the part's version by one; the later steps of this window check it
            vo.setVersion(vo.getVersion() == null ? null : Integer.valueOf(vo.getVersion().intValue() + 1));
            return true;
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return false;
        }
    }
}
