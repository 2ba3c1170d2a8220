/*
 * Shows one packing box read-only, with its header fields above and its packed items in a table
 * below. setVO fills every field and the table from a PackingBoxVO and keeps that VO. The edit
 * button, retrieveVO and the print hooks all read the kept VO. Printing takes two calls in order:
 * getConcretSettingPane stores the pane, and getConcretGenerator then builds its generator from
 * that stored pane.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxPK;
import bb.common.PackingBoxVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Detail window of one packing box of a proforma shipper: its number, dimension, weights, where it
 * ships to and status, and the sales order items packed in it.
 */
public class PackingBoxUI extends ClientUI implements DetailUI, PrintableDetailUI {
    /**
     * The button pane is built from a spec string. Its update button opens the box for editing.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
    DisplayTextField txtPFNumber = new DisplayTextField(true);
    DisplayTextField txtBoxNumber = new DisplayTextField();
    DisplayTextField txtDimension = new DisplayTextField();
    DisplayTextField txtNetWeight = new DisplayTextField();
    DisplayTextField txtGrossWeight = new DisplayTextField();
    DisplayTextField txtWeightUnit = new DisplayTextField();
    DisplayTextField txtShipTo = new DisplayTextField();
    StatusTextField txtStatus = new StatusTextField();
    /**
     * The argument is false here, while the editing step pane passes true for the same table
     * class.
     */
    PackingBoxItemTable table = new PackingBoxItemTable(false);
    /**
     * Holds the last box given to setVO. It is null until then, so the edit button does nothing
     * before a box is shown.
     */
    PackingBoxVO vo;
    /**
     * Set by getConcretSettingPane. getConcretGenerator passes it on, so it is null if the
     * generator is requested first.
     */
    PackingBoxUIPrintSettingPane settingPane;

    public PackingBoxUI() {
        setTitle(WareHouseUtil.getString("PackingBoxUI.Title"));
        // Eight columns make four label and field pairs across. Two rows hold the eight fields.
        JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0 },
                5, 5));
        addField(generalPane, "PackingBoxUI.ProformaShipper", txtPFNumber, 0, 0);
        addField(generalPane, "PackingBoxUI.PackingBox", txtBoxNumber, 1, 0);
        addField(generalPane, "PackingBoxUI.ShipTo", txtShipTo, 2, 0);
        addField(generalPane, "PackingBoxUI.Status", txtStatus, 3, 0);
        addField(generalPane, "PackingBoxUI.Dimension", txtDimension, 0, 1);
        addField(generalPane, "PackingBoxUI.NetWeight", txtNetWeight, 1, 1);
        addField(generalPane, "PackingBoxUI.GrossWeight", txtGrossWeight, 2, 1);
        addField(generalPane, "PackingBoxUI.WeightUnit", txtWeightUnit, 3, 1);
        JPanel mainPane = new JPanel(new BorderLayout(0, 5));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Opens the update wizard for this box's key, and only once a box is shown.
                if (vo != null) {
                    PackingBoxActionManager.showUpdatePackingBox(PackingBoxUI.this, vo.getPk());
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Each logical column takes two layout cells, the label at 2*column and the field just after
     * it. Logical column 2 on row 1 puts the label at "4,1" and the field at "5,1".
     */
    private static void addField(JPanel pane, String key, JComponent field, int column, int row) {
        pane.add(new JLabel(WareHouseUtil.getString(key)), (column * 2) + "," + row);
        pane.add(field, (column * 2 + 1) + "," + row);
    }

    public void setVO(PackingBoxVO vo) {
        // A null box is ignored and leaves the shown box and fields as they were.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        // The title gets the box key appended as invoice number, a dot, then box number.
        setTitle(WareHouseUtil.getString("PackingBoxUI.Title") + " " + vo.getPk().getPfInvoiceNumber() + "." + vo.getPk().getPackingBoxNumber());
        txtPFNumber.setText(vo.getPk().getPfInvoiceNumber());
        txtBoxNumber.setText(String.valueOf(vo.getPk().getPackingBoxNumber()));
        txtDimension.setText(vo.getDimension());
        txtNetWeight.setText(vo.getNetWeight());
        txtGrossWeight.setText(vo.getGrossWeight());
        txtWeightUnit.setText(vo.getWeightUnit());
        txtShipTo.setText(vo.getBb2ShipTo());
        txtStatus.setText(vo.getStatus());
        // The item table is reloaded from the box's own item list each time.
        table.installTableData(vo.getPackingBoxItems());
    }

    /**
     * Typed text is never resolved to a key; this window always returns null.
     */
    public Object getLookUpPK(String text) {
        return null;
    }

    public Object retrieveVO(Object key) throws ServerActionException {
        // If the key is not a PackingBoxPK, the shown box's key is used again. That path needs
        // setVO to have run, or vo is null.
        PackingBoxPK pk = key instanceof PackingBoxPK ? (PackingBoxPK) key : vo.getPk();
        return WarehouseServerActionManager.getInstance().getPackingBoxByPk(pk);
    }

    public PrintSettingPane getConcretSettingPane() {
        // The pane is kept so that the generator made next prints with the same settings.
        settingPane = new PackingBoxUIPrintSettingPane(this);
        return settingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new PackingBoxPrintGenerator(settingPane);
    }

    public Object[] getTemplatePrintData() {
        // The print template gets the shown box as its only data object.
        return new Object[] { vo };
    }
}
