/*
 * A text field with a pick button that holds the part numbers a chart is restricted to. The user
 * either types entries or picks parts in a picker window. Each picked part's number is appended to
 * the text, and getPartNumbers returns that text trimmed.
 */
package bb.app.dashboard;

import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.gui.ClientUtil;
import bb.gui.swing.PickerPane;
import bb.gui.swing.picker.PartTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * The part numbers a chart is limited to: typed separated by commas ('*' as wildcard) or added
 * with the pick button.
 */
public class PartNumberOptionPane extends PickerPane {

    public PartNumberOptionPane() {
        getTextField().setColumns(15);
        // Keeps the current preferred height and fixes only the width, at 180.
        setPreferredSize(new Dimension(180, getPreferredSize().height));
        getButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pickParts();
            }
        });
    }

    /**
     * The text typed, e.g. "P100,P2*"; empty for all parts.
     */
    public String getPartNumbers() {
        return getTextField().getText().trim();
    }

    private void pickParts() {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new PartTarget(""), true);
        ui.setVisible(true);
        // The selection is read once setVisible returns; it may be a single object or a collection
        // of them.
        Object selected = ui.getSelectedObject();
        if (selected instanceof Collection) {
            for (Object o : (Collection) selected) {
                add(o);
            }
        } else {
            add(selected);
        }
    }

    private void add(Object picked) {
        // Anything that is not a part result is skipped, including null when nothing was picked.
        if (!(picked instanceof PartOnHandWithPartBasicInfoResult)) {
            return;
        }
        String pn = ((PartOnHandWithPartBasicInfoResult) picked).getPartPk().getPartNumber();
        String text = getPartNumbers();
        // Appends with a comma unless the field is blank: text P100 plus a picked P200 gives
        // P100,P200. Duplicates are not filtered out.
        getTextField().setText(text.length() == 0 ? pn : text + "," + pn);
    }
}
