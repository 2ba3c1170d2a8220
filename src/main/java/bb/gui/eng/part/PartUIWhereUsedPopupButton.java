/*
 * Builds a popup button whose five menu items each open a related view of the part currently held
 * by the owning PartUI: direct where-used, where-used at all levels, revisions, drawings and the
 * default work instruction. Every listener looks up the part key at click time through getPartPK,
 * not at construction. The items therefore follow whatever part the window shows, and they do
 * nothing while it shows none. The where-used and work-instruction views get the window as parent;
 * the revisions and drawings views get only the key.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.wi.WorkInstructionActionManager;
import bb.gui.swing.JPopupButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * The related-information button of the part window: its menu opens the bills the part is used
 * in (directly or at any level), its revisions, its drawings and its work instruction.
 */
public class PartUIWhereUsedPopupButton extends JPopupButton {

    /**
     * Owning window. Its vo field is read on every click, so this must stay the window whose part
     * the menu refers to.
     */
    private PartUI partUI;

    public PartUIWhereUsedPopupButton(PartUI ui) {
        super(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Button.Related_Informations"));
        this.partUI = ui;
        addItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.WhereUsed"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The key is null while the window holds no part, and the click is then ignored.
                // Every item below uses the same guard.
                if (getPartPK() != null) {
                    PartActionManager.showWhereUsedOfPart(partUI, getPartPK());
                }
            }
        });
        addItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.AllWhereUsed"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getPartPK() != null) {
                    PartActionManager.showAllWhereUsedOfPart(partUI, getPartPK());
                }
            }
        });
        addItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Revisions"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getPartPK() != null) {
                    PartActionManager.showPartRevision(getPartPK());
                }
            }
        });
        addItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.Drawings"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getPartPK() != null) {
                    PartActionManager.showPartDrawing(getPartPK());
                }
            }
        });
        addItem(EngineeringUtil.getString("PartUIWhereUsedPopupButton.WorkInstruction"), new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (getPartPK() != null) {
                    WorkInstructionActionManager.showDefaultWorkInstruction(partUI, getPartPK(), false);
                }
            }
        });
    }

    /**
     * Items appear in the menu in the order they are added, so the constructor's order is the menu
     * order.
     */
    private void addItem(String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        getPopupMenu().add(item);
    }

    /**
     * Reads partUI.vo afresh on each call. A null vo gives null, and so does a null getPk, and the
     * callers' checks catch both.
     */
    private PartPK getPartPK() {
        return partUI.vo == null ? null : partUI.vo.getPk();
    }
}
