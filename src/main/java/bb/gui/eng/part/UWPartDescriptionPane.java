/*
 * Editable step of the part update window for descriptions in other languages. The table starts
 * from the PartVO's multi-language set; Add inserts a row for a language picked in a dialog,
 * Delete removes the selected row, and the description cell is edited in place. Nothing reaches
 * the PartVO until beforeLeave, which ends any open edit and replaces the VO's set with all the
 * table's rows. Every action first stops a pending cell edit, so typed text is committed before
 * rows change or are collected.
 */
package bb.gui.eng.part;

import bb.common.PartDescriptionPK;
import bb.common.PartDescriptionVO;
import bb.common.PartVO;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.help.HelpTarget;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Step of the part update window for the part's descriptions in other languages: one row a
 * language, the description edited in the table.
 */
public class UWPartDescriptionPane extends UpdateStepPane implements HelpTarget {

    /**
     * Written back by beforeLeave. When null, the table starts empty and beforeLeave writes
     * nothing.
     */
    private PartVO vo;
    HyperElementTable table = new HyperElementTable();
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    public UWPartDescriptionPane(PartVO vo) {
        this.vo = vo;
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(HyperElementTable.createClientProperty("bb2.pk.languageCode", EngineeringUtil.getString("PartHomePage.Language"),
                false, new LanguageRenderer()));
        // Only the description column is editable. The language stays fixed once a row exists.
        list.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("PartHomePage.Description"), true, true));
        table.registerElementClassAttributes(BB2Node.class, list);
        table.initExtendColumn();
        table.setEditable(true);
        table.setDeleteButton(btnDelete);
        if (vo != null) {
            table.installTableData(vo.getMultiLanguage());
        }
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(btnAdd);
        buttons.add(btnDelete);
        add(buttons, BorderLayout.SOUTH);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addLanguage();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Commits any open edit before removing the selected row, so an editor is not left
                // open on a row that is gone.
                stopEditing();
                table.deleteSelectedRow();
            }
        });
    }

    private void addLanguage() {
        // Commits the current cell before the modal dialog, so typed text is not lost when a row
        // is added.
        stopEditing();
        LanguageComboBox cbLanguage = new LanguageComboBox();
        JPanel pane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
        pane.add(new JLabel(EngineeringUtil.getString("PartHomePage.Language")));
        pane.add(cbLanguage);
        // Any answer but OK, including closing the dialog, cancels the add.
        if (JOptionPane.showConfirmDialog(this, pane, EngineeringUtil.getString("UWPartDescriptionPane.AddLanguage"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        String language = cbLanguage.getSelectedLanguageCode();
        // No chosen language means nothing is added.
        if (language == null || language.length() == 0) {
            return;
        }
        // A language may appear only once. A code already present in a row's pk.languageCode is
        // refused with a message naming it.
        if (table.isValueExist("pk.languageCode", language)) {
            CommonUI.showMessage(this, EngineeringUtil.getString("UWPartDescriptionPane.LanguageExists", language));
            return;
        }
        PartDescriptionVO description = new PartDescriptionVO();
        // The new row's key copies the number and type of the part being updated and adds the
        // chosen language.
        description.setPk(new PartDescriptionPK(vo.getPk().getPartNumber(), vo.getPk().getPartType(), language));
        // Starts empty so the text can be typed straight into the table.
        description.setDescription("");
        BB2Node node = table.addElement(description);
        // Selects the new row so it is the current one.
        table.getDataBox().getSelectionModel().setSelection(node);
    }

    /**
     * Ends an open cell edit and keeps what was typed. It does nothing when no editor is active.
     */
    private void stopEditing() {
        if (table.isEditing() && table.getCellEditor() != null) {
            table.getCellEditor().stopCellEditing();
        }
    }

    public String getHelpKey() {
        return "UpdatePartDescription";
    }

    /**
     * Always lets the user leave. All rows, including new or emptied descriptions, replace the
     * VO's set as a HashSet, so rows that are equal by equals collapse into one.
     */
    public boolean beforeLeave() {
        stopEditing();
        if (vo != null) {
            Set descriptions = new HashSet();
            descriptions.addAll(table.getAllObject());
            vo.setMultiLanguage(descriptions);
        }
        return true;
    }
}
