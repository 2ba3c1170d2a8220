/*
 * Shows one sales order as a warehouse pick list and supplies everything the print framework asks
 * for. setVO fills the header fields and the items table from a SalesOrderVO. retrieveVO reads an
 * order from the server by number, and getLookUpPK turns typed lookup text into that number. For
 * printing, getConcretSettingPane creates the settings pane, which reads this window's vo, and
 * getConcretGenerator hands that same pane to the generator, so the pane must be created first.
 * The vo field is the state all of these share.
 */
package bb.gui.ware.picklist;

import bb.common.Constant;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderItemsTable;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The pick list of a sales order: the order's header and its items with the stock on hand of each
 * item's part, printed as the warehouse's pick list.
 */
public class PickListForSOUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {
    /**
     * The lookup pane of this bar is the one whose text setVO sets to the order number.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,lookup|close");

    JPanel mainPane = new JPanel(new BorderLayout(10, 10));
    /**
     * Eight columns alternating -2.0 for labels and -1.0 for fields, and four rows. The cell
     * strings in init are column,row; "1,2,7,2" spans columns 1 to 7 of row 2, so comments and
     * notes take the full width.
     */
    JPanel infoPane = new JPanel(new TableLayoutEx(
            new double[] {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
            new double[] {-2.0, -2.0, -2.0, -2.0},
            5, 5));
    /**
     * Lists the order's items in the ONHAND mode, which adds the stock on hand.
     */
    SalesOrderItemsTable table = new SalesOrderItemsTable(SalesOrderItemsTable.ONHAND, false);

    DisplayTextField txtSONumber = new DisplayTextField(true);
    StatusTextField txtStatus = new StatusTextField();
    DisplayTextField txtSODate = new DisplayTextField();
    DisplayTextField txtCustomerPO = new DisplayTextField();
    AddressBrowserPane txtCustomerId = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    AddressBrowserPane txtShipToId = new AddressBrowserPane(Constant.CVAddressType.CUSTOMER);
    DisplayTextField txtShipVia = new DisplayTextField();
    DisplayTextField txtSalesman = new DisplayTextField();
    JTextAreaLabel txtComments = new JTextAreaLabel();
    JTextAreaLabel txtPrivateNotes = new JTextAreaLabel();

    /**
     * Set by getConcretSettingPane and read by getConcretGenerator; it is null until the first
     * call.
     */
    PickListForSOPrintSettingPane printSettingPane = null;

    /**
     * The order shown; null until setVO receives a non-null order. The print setting pane reads it
     * too.
     */
    SalesOrderVO vo;

    public PickListForSOUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        add(buttonPane, BorderLayout.SOUTH);
        add(mainPane);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        infoPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("SalesOrderUIGeneralPane.GeneralInformation"),
                new Insets(3, 10, 10, 10)));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);

        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUI.SONumber")), "0,0");
        infoPane.add(txtSONumber, "1,0");
        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SODate")), "2,0");
        infoPane.add(txtSODate, "3,0");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSOPrintGenerator.STATUS")), "4,0");
        infoPane.add(txtStatus, "5,0");
        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO")), "6,0");
        infoPane.add(txtCustomerPO, "7,0");

        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle")), "0,1");
        infoPane.add(txtCustomerId, "1,1");
        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle")), "2,1");
        infoPane.add(txtShipToId, "3,1");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSOPrintGenerator.SHIPVIA")), "4,1");
        infoPane.add(txtShipVia, "5,1");
        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman")), "6,1");
        infoPane.add(txtSalesman, "7,1");

        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSOPrintGenerator.SOComments")), "0,2");
        infoPane.add(txtComments, "1,2,7,2");
        infoPane.add(new JLabel(WareHouseUtil.getString("PickListForSOPrintGenerator.SOPrivateNotes")), "0,3");
        infoPane.add(txtPrivateNotes, "1,3,7,3");
        // Private notes are shown in red to set them apart from the comments.
        txtPrivateNotes.setForeground(Color.red);
    }

    /**
     * A null VO is ignored and the order shown stays.
     */
    public void setVO(SalesOrderVO vo) {
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The window title, the lookup text and the number field all take the order number, so
        // they stay in step.
        setTitle(WareHouseUtil.getString("PickListForSOPrintGenerator.PICKLISTFORSO") + " " + vo.getSalesOrderNumber());
        buttonPane.getLookUpPane().setLookupText(vo.getSalesOrderNumber());
        txtSONumber.setText(vo.getSalesOrderNumber());
        txtSODate.setText(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
        txtStatus.setText(vo.getStatus());
        txtCustomerPO.setText(vo.getCustomerPo());
        txtCustomerId.setText(vo.getCustomerId());
        txtShipToId.setText(vo.getShipToId());
        txtShipVia.setText(vo.getShipVia());
        txtSalesman.setText(vo.getSalesman());
        txtComments.setText(vo.getSalesOrderComments());
        txtPrivateNotes.setText(vo.getSalesOrderPrivateNotes());
        // Replaces the table rows with this order's items.
        table.installTableData(vo.getSalesOrderItems());
    }

    public Object getLookUpPK(String text) {
        // Lookup text is upper-cased to form the key that retrieveVO receives; for example,
        // "so1001" becomes "SO1001".
        return text.toUpperCase();
    }

    /**
     * A null key reads the order shown again.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key needs vo to be set, since the shown order's number is used.
        String number = key == null ? vo.getSalesOrderNumber() : (String) key;
        return SalesServerActionManager.getInstance().getSalesOrderById(number);
    }

    /**
     * The generator reads the pane made here, so this runs before getConcretGenerator.
     */
    public PrintSettingPane getConcretSettingPane() {
        // Builds a new pane on each call; the field keeps the latest one for getConcretGenerator.
        printSettingPane = new PickListForSOPrintSettingPane(this);
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new PickListForSOPrintGenerator(printSettingPane);
    }

    public Object[] getTemplatePrintData() {
        // The shown order is the only template data element; it is null when no order has been
        // set.
        return new Object[] {vo};
    }

    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.PickList_For_SO;
    }
}
