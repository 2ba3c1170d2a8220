/*
 * Builds the read-only header of a contract's detail window. Ten display fields form three label
 * and field columns: identity and status, validity and origin, creation and last change. A one-row
 * grid sets these columns side by side, with the description under them and the tab pane filling
 * the rest. Only the layout is built here; nothing in this pane fills the fields.
 */
package bb.gui.sales.ccp;

import bb.gui.sales.SalesUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The upper part of a contract price's detail window: the contract's header fields in three
 * columns and its description; below them the tab pane that ContractPriceUI fills with the item
 * and customer lists.
 */
public class ContractPriceUIGeneralPane extends JPanel
{
    JLabel lbNumber = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ContractNumber"));
    DisplayTextField txtNumber = new DisplayTextField(true);
    JLabel lbName = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ContractName"));
    JTextField txtName = new DisplayTextField();
    JLabel lbCurrency = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.Currency"));
    JTextField txtCurrency = new DisplayTextField();
    JLabel lbStatus = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.Status"));
    JTextField txtStatus = new DisplayTextField();

    JLabel lbStartDate = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.StartDate"));
    JTextField txtStartDate = new DisplayTextField();
    JLabel lbExpireDate = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ExpireDate"));
    JTextField txtExpireDate = new DisplayTextField();
    JLabel lbOrigin = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.Origin"));
    JTextField txtOrigin = new DisplayTextField();

    JLabel lbCreateDate = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.CreateDate"));
    JTextField txtCreateDate = new DisplayTextField();
    JLabel lbLastChanged = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.LastChanged"));
    JTextField txtLastChanged = new DisplayTextField();
    JLabel lbLastChangedBy = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.LastChangedBy"));
    JTextField txtLastChangedBy = new DisplayTextField();

    JLabel lbDescription = new JLabel(SalesUtil.getString("ContractPriceUIGeneralPane.ContractDescription"));
    JTextAreaLabel txtDescription = new JTextAreaLabel();

    /**
     * Holds the contract's items and customers; ContractPriceUI.setVO replaces its tabs.
     */
    JTabbedPane tab = new JTabbedPane();

    public ContractPriceUIGeneralPane()
    {
        init();
    }

    private void init()
    {
        this.setLayout(new BorderLayout(0, 5));
        // The border leaves 10 pixels at the top and sides but none at the bottom, so the tab pane
        // reaches the window's lower edge.
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        // TableLayout pairs each label with the field added after it, so the add order sets which
        // label sits beside which field.
        JPanel leftPane = new JPanel(new TableLayout(10, 5));
        leftPane.add(lbNumber);
        leftPane.add(txtNumber);
        leftPane.add(lbName);
        leftPane.add(txtName);
        leftPane.add(lbCurrency);
        leftPane.add(txtCurrency);
        leftPane.add(lbStatus);
        leftPane.add(txtStatus);

        JPanel middlePane = new JPanel(new TableLayout(10, 5));
        middlePane.add(lbStartDate);
        middlePane.add(txtStartDate);
        middlePane.add(lbExpireDate);
        middlePane.add(txtExpireDate);
        middlePane.add(lbOrigin);
        middlePane.add(txtOrigin);

        JPanel rightPane = new JPanel(new TableLayout(10, 5));
        rightPane.add(lbCreateDate);
        rightPane.add(txtCreateDate);
        rightPane.add(lbLastChanged);
        rightPane.add(txtLastChanged);
        rightPane.add(lbLastChangedBy);
        rightPane.add(txtLastChangedBy);

        // One row of three equal-width cells, 10 pixels apart, so the three groups share the width
        // evenly whatever their content.
        JPanel fieldsPane = new JPanel(new GridLayout(1, 3, 10, 0));
        fieldsPane.add(leftPane);
        fieldsPane.add(middlePane);
        fieldsPane.add(rightPane);

        // Two rows tall; the scroll pane lets a longer description be read.
        txtDescription.setRows(2);
        JPanel descriptionPane = new JPanel(new BorderLayout(5, 0));
        descriptionPane.add(lbDescription, BorderLayout.WEST);
        descriptionPane.add(new JScrollPane(txtDescription), BorderLayout.CENTER);

        // Placed in NORTH, the upper block keeps its preferred height, and the tab pane in CENTER
        // takes all the remaining space.
        JPanel upperPane = new JPanel(new BorderLayout(0, 5));
        upperPane.add(fieldsPane, BorderLayout.CENTER);
        upperPane.add(descriptionPane, BorderLayout.SOUTH);

        this.add(upperPane, BorderLayout.NORTH);
        this.add(tab, BorderLayout.CENTER);
    }
}
