/*
 * Offers two fixed cost-basis codes as items and shows them through translated labels.
 * getSelectedItem always returns one of the two constants.
 */
package bb.gui.base;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Which cost work order cost control compares with: the standard ("STD COST") or the average cost
 * ("AVG COST"), shown by their labels.
 */
public class WorkOrderControlByComboBox extends JComboBox {

    /**
     * The constants are the stored item values; only the renderer shows the labels.
     */
    public static final String STD_COST = "STD COST";

    public static final String AVG_COST = "AVG COST";

    public WorkOrderControlByComboBox() {
        super(new String[]{STD_COST, AVG_COST});
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Matching uses equals on the item value; any other value would keep the default
                // text from the superclass.
                if (AVG_COST.equals(value)) {
                    setText(GeneralUtil.getString("WorkOrderControlByComboBox.AvgCost"));
                } else if (STD_COST.equals(value)) {
                    setText(GeneralUtil.getString("WorkOrderControlByComboBox.StdCost"));
                }
                return this;
            }
        });
    }
}
