/*
 * A modal dialog lists the items of the parent's proforma invoice in a table and marks in yellow
 * each row whose HS code is null or blank. It also lets the user save every row to a file. The
 * constructor registers eight columns for BB2Node elements, installs the item list and wires the
 * export button to export(). export() asks for a target file, then writes one quoted, comma
 * separated line per table object, UTF-8 encoded, and reports success or any exception in a
 * message box.
 */
package bb.gui.ware.invoice;

import bb.common.ProformaInvoiceItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;

/**
 * Checks the items of a proforma shipper before their data is exported for customs (an item
 * without HS code is marked) and writes them to a file of comma separated values.
 */
public class PFCheckExportDataDialog extends JDialog {
    private HyperElementTable table = new HyperElementTable() {
        public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
            Component c = super.prepareRenderer(renderer, row, column);
            // Every installed element must carry a ProformaInvoiceItemVO as its user object, or
            // this cast fails on painting. A row without HS code stays yellow even when selected,
            // while a selected row with an HS code keeps the colour the super call gave it.
            ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) getElementByRowIndex(row).getUserObject();
            // The renderers are shared by all rows and keep the colour last set as their unselected
            // background, so a row with an HS code sets the table's own background again.
            if (item.getHsCode() == null || item.getHsCode().trim().length() == 0) {
                c.setBackground(Color.yellow);
            } else if (!isRowSelected(row)) {
                c.setBackground(getBackground());
            }
            return c;
        }
    };
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|close");
    private BB2UIButton btnExport = new BB2UIButton(WareHouseUtil.getString("PFCheckExportDataDialog.Export"));
    private ProformaShipperUI parent;

    public PFCheckExportDataDialog(ProformaShipperUI parent) {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;
        // Being modal, the caller's setVisible(true) blocks until the dialog is closed and
        // disposed.
        setModal(true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The invoice number is passed as an argument to the localized title text.
        setTitle(WareHouseUtil.getString("PFCheckExportDataDialog.Title", parent.vo.getPfInvoiceNumber()));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The order of this list sets the column order, and export() writes the same eight fields
        // in the same order.
        attributes.add(HyperElementTable.createClientProperty("bb2.pfInvoiceItemNumber", WareHouseUtil.getString("PFCheckExportDataDialog.Item"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", WareHouseUtil.getString("PFCheckExportDataDialog.Part"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.description", WareHouseUtil.getString("PFCheckExportDataDialog.Description"), false,
                true));
        attributes.add(HyperElementTable.createClientProperty("bb2.hsCode", WareHouseUtil.getString("PFCheckExportDataDialog.HSCode"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.qtyShipped", WareHouseUtil.getString("PFCheckExportDataDialog.Qty"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.unit", WareHouseUtil.getString("PFCheckExportDataDialog.Unit"), false,
                new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.listPrice", WareHouseUtil.getString("PFCheckExportDataDialog.Price"), false,
                new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.arNet", WareHouseUtil.getString("PFCheckExportDataDialog.Amount"), false,
                new RightRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();
        // Export reads the rows back from the table, not from this list.
        table.installTableData(parent.vo.getProformaInvoiceItems());
        JScrollPane scroll = new JScrollPane(table);
        scroll.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        getContentPane().add(new JLabel(WareHouseUtil.getString("PFCheckExportDataDialog.MissingHSCodeMarked")), BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(btnExport);
        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        });
        setSize(700, 400);
        ClientUtil.setupWindow(this);
        setLocationRelativeTo(parent);
    }

    /**
     * Every field is quoted, numbers included, and embedded quotes are doubled, so a description
     * such as 12" pipe, steel becomes "12"" pipe, steel" and its comma does not split the field. A
     * null value becomes an empty quoted field.
     */
    private static String csv(Object value) {
        String text = value == null ? "" : value.toString();
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    /**
     * Writes the items to the file the user chooses, one line each.
     */
    private void export() {
        JFileChooser chooser = new JFileChooser();
        // The default file name is the invoice number followed by .csv.
        chooser.setSelectedFile(new File(parent.vo.getPfInvoiceNumber() + ".csv"));
        // Cancelling or closing the chooser writes nothing.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            // An existing file is overwritten, not appended to. No header line is written, only
            // item rows.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(chooser.getSelectedFile()), "UTF-8"));
            try {
                // Rows are written in the order getAllObject returns them, each cast to
                // ProformaInvoiceItemVO.
                for (Object o : table.getAllObject()) {
                    ProformaInvoiceItemVO item = (ProformaInvoiceItemVO) o;
                    out.println(csv(item.getPfInvoiceItemNumber()) + "," + csv(item.getPartNumber()) + "," + csv(item.getDescription()) + ","
                            + csv(item.getHsCode()) + "," + csv(item.getQtyShipped()) + "," + csv(item.getUnit()) + "," + csv(item.getListPrice())
                            + "," + csv(item.getArNet()));
                }
            } finally {
                // The writer is closed in finally so the file handle is released even if building
                // a row throws.
                out.close();
            }
            // The success message is only reached when opening the file and writing every row
            // raised no exception.
            CommonUI.showMessage(this, WareHouseUtil.getString("PFCheckExportDataDialog.Exported"));
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }
}
