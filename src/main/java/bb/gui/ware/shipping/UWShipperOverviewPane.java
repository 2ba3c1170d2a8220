/*
 * Edits a shipper's header as one wizard step: number, status, ship date, shipped by, change order
 * with its comment, customer, sales order, customer purchase order and project. The constructor
 * fills two columns of labelled fields from the ShipperVO. beforeLeave trims the text fields and
 * writes back only the editable ones, leaving number, customer and sales order as they were.
 * needUpdate turns true once any visit finds a change.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperVO;
import bb.gui.ClientUtil;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step of a shipper update: its number, status, ship date, who shipped it, the customer,
 * the sales order, the customer's purchase order, project and change order.
 */
public class UWShipperOverviewPane extends UpdateStepPane {
    DisplayTextField txtShipperNumber = new DisplayTextField(true);
    /**
     * Only these three statuses can be chosen.
     */
    GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "SHIPPED", "UNBILLED", "CLOSED" });
    JDatePicker txtDateShipped = new JDatePicker();
    JTextField txtShippedBy = new JTextField();
    /**
     * Customer, sales order and shipper number are display fields: they are filled from the
     * ShipperVO but never copied back.
     */
    DisplayTextField txtCustomerId = new DisplayTextField();
    DisplayTextField txtSalesOrder = new DisplayTextField();
    JTextField txtCustomerPo = new JTextField();
    JTextField txtProject = new JTextField();
    /**
     * Holds both the change order number and its comment, which are read and written as a pair.
     */
    ChageOrderEditPane txtChangeOrder = new ChageOrderEditPane();
    ShipperVO vo;
    private boolean needUpdate = false;

    public UWShipperOverviewPane(ShipperVO vo) {
        this.vo = vo;
        setLayout(new GridLayout(1, 2, 10, 0));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        add(leftPane);
        add(rightPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Shipper")));
        leftPane.add(txtShipperNumber);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Status")));
        leftPane.add(txtStatus);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.DateShipped")));
        leftPane.add(txtDateShipped);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ShippedBy")));
        leftPane.add(txtShippedBy);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.ChangeOrder")));
        leftPane.add(txtChangeOrder);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerID")));
        rightPane.add(txtCustomerId);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.SO")));
        rightPane.add(txtSalesOrder);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.CustomerPO")));
        rightPane.add(txtCustomerPo);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperOverviewPane.Project")));
        rightPane.add(txtProject);
        // With no ShipperVO every field keeps its empty start and beforeLeave writes nothing.
        if (vo != null) {
            txtShipperNumber.setText(vo.getShipperNumber());
            txtStatus.setSelectedItem(vo.getStatus());
            txtDateShipped.setSelectedDate(vo.getDateShipped());
            txtShippedBy.setText(vo.getShippedBy());
            txtCustomerId.setText(vo.getCustomerId());
            txtSalesOrder.setText(vo.getSalesOrderNumber());
            txtCustomerPo.setText(vo.getCustomerPo());
            txtProject.setText(vo.getProject());
            txtChangeOrder.setText(vo.getChangeOrder());
            txtChangeOrder.setCOComment(vo.getCoComments());
        }
        ClientUtil.addChangeLisetener(this);
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperOverviewPane.ReturnText");
    }

    public boolean beforeLeave() {
        needUpdate = needUpdate || ClientUtil.isChanged(this);
        // Trimming happens after the change check and before the copy, so the stored text has no
        // surrounding spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            // The combo box item is turned into text with String.valueOf, the form in which the
            // ShipperVO stores status.
            vo.setStatus(String.valueOf(txtStatus.getSelectedItem()));
            // The date goes over exactly as the picker returns it, without checks.
            vo.setDateShipped(txtDateShipped.getSelectedDate());
            vo.setShippedBy(txtShippedBy.getText());
            vo.setCustomerPo(txtCustomerPo.getText());
            vo.setProject(txtProject.getText());
            vo.setChangeOrder(txtChangeOrder.getText());
            vo.setCoComments(txtChangeOrder.getCOComment());
        }
        // Always lets the wizard move on; this step validates nothing.
        return true;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
