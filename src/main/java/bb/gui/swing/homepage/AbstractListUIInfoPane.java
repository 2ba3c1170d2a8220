/*
 * Shows a collection of records as a grid of label and read-only value pairs in a Swing panel
 * placed at the south edge of its container. Each setData call rebuilds the whole grid. It sizes a
 * table layout from the label count and the rows per record, then reads each property of each
 * record by reflection. Each value is formatted, optionally prefixed with a currency, and wrapped
 * in a permission panel. The panel hides itself when the data is not a collection or is empty.
 */
package bb.gui.swing.homepage;

import bb.gui.ClientUtil;
import bb.gui.WindowUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.base.ReflectUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PermissionPanel;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

import twaver.swing.TableLayout;

/**
 * labels and propertys are parallel arrays indexed by the same column number, so propertys must be
 * at least as long as labels.
 */
public class AbstractListUIInfoPane extends JPanel implements ListUIInfoPane {
    private String[] labels;
    private String[] propertys;
    private String currency;
    /**
     * Number of grid rows each record is spread over; the label and property pairs are split
     * evenly across these rows.
     */
    private int rowForEveryRecord = 1;
    private boolean needCurrency = true;

    /**
     * The currency is empty here, and needCurrency decides whether any prefix is added at all.
     */
    public AbstractListUIInfoPane(String[] labels, String[] propertys, boolean needCurrency) {
        this(labels, propertys, "", 1);
        this.needCurrency = needCurrency;
    }

    public AbstractListUIInfoPane(String[] labels, String[] propertys, String currency) {
        this(labels, propertys, currency, 1);
    }

    /**
     * The other constructors funnel into this one; needCurrency keeps its default of true unless
     * the boolean constructor overrides it.
     */
    public AbstractListUIInfoPane(String[] labels, String[] propertys, String currency,
        int rowForEveryRecord) {
        this.labels = labels;
        this.propertys = propertys;
        this.currency = currency;
        this.rowForEveryRecord = rowForEveryRecord;
    }

    /**
     * @see bb.gui.base.ListUIInfoPane#setData(Object)
     */
    public void setData(Object data) throws Exception {
        if (!(data instanceof Collection)) {
            setVisible(false);
            return;
        }
        Collection result = (Collection) data;
        // Total grid rows. For example, 3 records with 2 rows each give 6 rows, and zero records
        // hide the panel.
        int row = result.size() * rowForEveryRecord;
        if (row == 0) {
            setVisible(false);
            return;
        }

        setVisible(true);

        // Pairs per grid row, rounded up. For example, 5 labels over 2 rows per record give 3
        // pairs per row.
        int tmp = (labels.length + rowForEveryRecord - 1) / rowForEveryRecord;
        // Each pair takes two columns: even indexes hold labels and odd indexes hold value panels.
        double[] cols = new double[tmp * 2];
        double[] rows = new double[row];
        for (int i = 0; i < cols.length; i++) {
            if (i % 2 == 0)
                cols[i] = -2;
            else
                cols[i] = -1;
        }
        for (int i = 0; i < row; i++) {
            rows[i] = -2;
        }

        setLayout(new TableLayout(cols, rows, 5, 5));
        removeAll();
        Iterator it = result.iterator();
        Object total;
        DisplayTextField txt;
        int i = -1, col;
        int tmpCol = -1;
        while (it.hasNext()) {
        	total = it.next();
            for (col = 0; col < labels.length; col++) {
            	// This property is shown only for the last record in the iteration.
            	if (propertys[col].equalsIgnoreCase("totalStandardCost") && it.hasNext() ) {
            		continue;
            	}
                // A new grid row starts every tmp properties, so with tmp 3 the properties at
                // columns 0 and 3 each begin a row.
                if (col % tmp == 0) {
                    i++;
                    tmpCol = 0;
                }

                add(new JLabel(labels[col]), tmpCol * 2 + "," + i);
                txt = new DisplayTextField(4, true);
                // A property may carry a suffix after "@": C selects a cost panel and P a price
                // panel; otherwise a default permission panel is used.
                String[] propertyAndPermission = propertys[col].split("@");
                String property = propertys[col];
                String permission = "";
                PermissionPanel permissionPane = new PermissionPanel(true, txt);
                if (propertyAndPermission.length == 2) {
                    property = propertyAndPermission[0];
                    permission = propertyAndPermission[1];
                }
                if (permission != null && "C".equals(permission.toUpperCase()))
                    permissionPane = PermissionPanel.getCostPanel(txt);
                else if (permission != null && "P".equals(permission.toUpperCase()))
                    permissionPane = PermissionPanel.getPricePanel(txt);
                String str = "";
                // Integer and String values are shown as text. Any other value (a Double turned
                // into one) is a BigDecimal formatted with controlled decimals.
                if (ReflectUtil.getObjectBeanValue(total, property) instanceof Integer) {
                    str = ReflectUtil.getObjectBeanValue(total, property).toString();
                } else if (ReflectUtil.getObjectBeanValue(total, property) instanceof String) {
                    str = ReflectUtil.getObjectBeanValue(total, property).toString();
                } else if (ReflectUtil.getObjectBeanValue(total, property) instanceof Double) {
                    str = ClientUtil.getNumberStringControlledDecimal(BigDecimal.valueOf((Double) ReflectUtil.getObjectBeanValue(
                            total, property)));
                } else {
                    str = ClientUtil.getNumberStringControlledDecimal((BigDecimal) ReflectUtil.getObjectBeanValue(
                            total, property));
                }
                // The prefix is the company currency when no currency property is set, otherwise
                // the record's own value of that named property.
                if (needCurrency) {
                    str = ""
                            + (ClientUtil.isNullObject(currency) ? (CompanySettingServerActionManager.getInstance()
                                    .getCompanyCurrency()) : ReflectUtil.getObjectBeanValue(total,
                                    currency)) + " " + str;
                }
                txt.setText(str);
                // The value panel goes in the odd column right after its label, in the same grid
                // row.
                add(permissionPane, (tmpCol * 2 + 1) + "," + i);
                tmpCol++;
            }
        }
        WindowUtil.setBackground(this);
        WindowUtil.setTextFieldBorder(this);
        revalidate();
        ClientUtil.setupWindow(this);
    }

    /**
     * @see bb.gui.base.ListUIInfoPane#getLayoutLocation()
     */
    public String getLayoutLocation() {
        // Tells the host container to place this pane in the south region of a BorderLayout.
        return BorderLayout.SOUTH;
    }
}
