/*
 * Shows the head of a work order issue: the work order, item number, vendor and the employee who
 * picks. setUIData fills the first three from an IssuingResult. The user chooses the picker, and
 * WorkOrderIssueItemPane.getItemFromUI reads it through this pane.
 */
package bb.gui.ware.shipping;

import bb.common.Constant;
import bb.common.IssuingResult;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.WareHouseUtil;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The head of the window that issues parts to a work order item: the work order, its item, the
 * vendor (or department) it works for and who picks the parts.
 */
public class WorkOrderIssueUIGeneralPane extends JPanel {
    WOBrowserPane txtWONumber = new WOBrowserPane();
    DisplayTextField txtItemNumber = new DisplayTextField();
    AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    /**
     * Package-visible because item panes read it directly. setUIData never changes it, so a chosen
     * picker survives reloading the head.
     */
    EmployeePickerPane txtPicker = new EmployeePickerPane();

    public WorkOrderIssueUIGeneralPane() {
        // Four label-and-field pairs across one row, with cells addressed as "column,row".
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 5));
        add(new JLabel(WareHouseUtil.getString("WorkOrderIssueUIGeneralPane.WO")), "0,0");
        add(txtWONumber, "1,0");
        add(new JLabel(WareHouseUtil.getString("WorkOrderIssueUIGeneralPane.Item")), "2,0");
        add(txtItemNumber, "3,0");
        add(new JLabel(WareHouseUtil.getString("WorkOrderIssueUIGeneralPane.VendorID")), "4,0");
        add(txtVendorId, "5,0");
        add(new JLabel(WareHouseUtil.getString("WorkOrderIssueUIGeneralPane.Picker")), "6,0");
        add(txtPicker, "7,0");
    }

    public void setUIData(IssuingResult result) {
        txtWONumber.setText(result.getOrderNumber());
        txtItemNumber.setText(result.getItemNumber());
        txtVendorId.setText(result.getVendorId());
    }
}
