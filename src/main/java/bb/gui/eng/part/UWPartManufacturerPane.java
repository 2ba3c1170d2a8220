/*
 * Edits a part's manufacturers as a table of PartManufacturerVO rows bound to HyperElementTable
 * through BB2Node column attributes. Rows are added by typing a manufacturer ID, which the server
 * turns into a filled record where it can, and removed with the delete button. beforeLeave trims
 * each manufacturer part number, asks before keeping one another part uses, and copies the rows
 * onto the part. beforeFinish saves them and keeps the part's version in step. Every action first
 * ends any open cell edit so a typed value is committed.
 */
package bb.gui.eng.part;

import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.BooleanEditor;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Step of the part update window for the part's manufacturers and their part numbers; they are
 * saved when the window is finished. A manufacturer part number used by another part needs the
 * user's confirmation.
 */
public class UWPartManufacturerPane extends UpdateStepPane implements HelpTarget {

    private PartVO vo;
    HyperElementTable table = new HyperElementTable();
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    public UWPartManufacturerPane(PartVO vo) {
        this.vo = vo;
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        // Each column is bound by a property name, a header, an editable flag and an optional
        // renderer; item number and manufacturer ID are read-only, while name, part number,
        // revision and the preferred flag can be edited in place.
        list.add(HyperElementTable.createClientProperty("bb2.pk.manufacturerItem", EngineeringUtil.getString("PartVendorTable.Item"), false,
                new CenteredRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.manufacturerId", EngineeringUtil.getString("PartUIManufacturerPane.MfrID"), false));
        list.add(HyperElementTable.createClientProperty("bb2.manufacturerName", EngineeringUtil.getString("PartManufacturerEditUI.MfrName"), true, true));
        list.add(HyperElementTable.createClientProperty("bb2.manufacturerPartNumber", EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"), true));
        list.add(HyperElementTable.createClientProperty("bb2.manufacturerPartRev", EngineeringUtil.getString("PartUIManufacturerPane.MfrRev"), true,
                new CenteredRenderer()));
        // The preferred flag is drawn and edited with the Boolean renderer and editor.
        ElementAttribute preferred = HyperElementTable.createClientProperty("bb2.preferredSo",
                EngineeringUtil.getString("PartUIManufacturerPane.PreferredSO"), true, new BooleanRenderer());
        preferred.setEditor(new BooleanEditor());
        list.add(preferred);
        table.registerElementClassAttributes(BB2Node.class, list);
        table.initExtendColumn();
        table.setEditable(true);
        table.setDeleteButton(btnDelete);
        if (vo != null) {
            // Without a part the table stays empty.
            table.installTableData(vo.getManufacturers());
        }
        setLayout(new BorderLayout());
        setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUI.Manufacturers")));
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(btnAdd);
        buttons.add(btnDelete);
        add(buttons, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addManufacturer();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Ending the edit first commits the open cell before its row is removed.
                stopEditing();
                table.deleteSelectedRow();
            }
        });
    }

    /**
     * Asks for the manufacturer's ID; its name comes from its address.
     */
    private void addManufacturer() {
        stopEditing();
        String id = CommonUI.getInputText(this, EngineeringUtil.getString("PartUIManufacturerPane.MfrID"), "");
        // A null or blank answer adds nothing.
        if (id == null || id.trim().length() == 0) {
            return;
        }
        PartManufacturerVO manufacturer = null;
        try {
            // The ID is trimmed and upper-cased for the lookup; when the server returns null, a
            // bare record with that ID and an empty name is used instead.
            manufacturer = EngServerActionManager.getInstance().InitPartManufacturerVoByAddressId(vo.getPk(), id.trim().toUpperCase());
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
            return;
        }
        if (manufacturer == null) {
            manufacturer = new PartManufacturerVO();
            manufacturer.setManufacturerId(id.trim().toUpperCase());
            manufacturer.setManufacturerName("");
        }
        // The new item number is one past the highest numeric item in the table; e.g. items 1 and
        // 3 give 4, an empty table gives 1, and rows without a key or with a non-numeric item are
        // ignored.
        int nextItem = 1;
        for (Object o : table.getAllObject()) {
            PartManufacturerPK rowPk = ((PartManufacturerVO) o).getPk();
            Object item = rowPk == null ? null : rowPk.getManufacturerItem();
            if (item instanceof Number && ((Number) item).intValue() >= nextItem) {
                nextItem = ((Number) item).intValue() + 1;
            }
        }
        // The key combines the part's number and type with that item, narrowed to a short.
        manufacturer.setPk(new PartManufacturerPK(vo.getPk().getPartNumber(), vo.getPk().getPartType(),
                Short.valueOf((short) nextItem)));
        // A null part number becomes an empty string; one filled in by the server lookup is kept.
        if (manufacturer.getManufacturerPartNumber() == null) {
            manufacturer.setManufacturerPartNumber("");
        }
        BB2Node node = table.addElement(manufacturer);
        // The new row becomes the table's selection.
        table.getDataBox().getSelectionModel().setSelection(node);
    }

    private void stopEditing() {
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public String getHelpKey() {
        return "UpdatePartManufacturer";
    }

    public boolean beforeLeave() {
        stopEditing();
        // Rows that the VO's equals treats as the same end up as one entry.
        HashSet manufacturers = new HashSet();
        for (Object o : table.getAllObject()) {
            PartManufacturerVO manufacturer = (PartManufacturerVO) o;
            // Null becomes empty, and the trimmed value is written back into the row itself.
            String mpn = manufacturer.getManufacturerPartNumber() == null ? "" : manufacturer.getManufacturerPartNumber().trim();
            manufacturer.setManufacturerPartNumber(mpn);
            if (mpn.length() > 0 && vo != null) {
                // Only non-empty numbers are checked, and only when a part exists; a non-empty
                // answer means another part uses the number, and anything but Yes leaves the step,
                // with the rows seen so far already trimmed.
                String other = PartActionManager.getManufacturerPartNoMfgExistent(this, mpn, vo.getPk());
                if (other != null && other.length() > 0 && JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(this,
                        EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog", mpn), JOptionPane.YES_NO_OPTION)) {
                    return false;
                }
            }
            manufacturers.add(manufacturer);
        }
        if (vo != null) {
            // Reached only when every row was accepted; the new set replaces the part's
            // manufacturers.
            vo.setManufacturers(manufacturers);
        }
        return true;
    }

    /**
     * The part's own save leaves the manufacturers out, so they are stored here.
     */
    public boolean beforeFinish() {
        if (vo == null) {
            return true;
        }
        try {
            // A copy of the set is sent together with the part's key.
            EngServerActionManager.getInstance().updatePartManufacturer(new HashSet(vo.getManufacturers()), vo.getPk());
            // the save raised the part's version by one; the later steps of this window check it
            vo.setVersion(vo.getVersion() == null ? null : Integer.valueOf(vo.getVersion().intValue() + 1));
            return true;
        } catch (ServerActionException e) {
            // The error is shown and false stops the finish.
            ClientUtil.showException(this, e);
            return false;
        }
    }
}
