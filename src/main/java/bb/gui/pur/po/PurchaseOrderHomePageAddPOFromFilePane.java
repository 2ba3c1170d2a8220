/*
 * Makes a purchase order from a spreadsheet in a dialog with two required inputs: a vendor that
 * must already exist and an .xls file chosen through the open button. On add, the file is read
 * into one map per row and sent to the server. A second call then makes the order for the
 * upper-cased vendor id and stores the returned order number, which getFollowingUI uses to open
 * the new order's update view. Validation stops at the first failing check.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.homepage.HomePageAddPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import twaver.swing.LabelValueLayout;

/**
 * Home page entry that makes a purchase order for a vendor from an Excel file of parts: the first
 * sheet, a heading row, then one row per part with its part number, manufacturer part number,
 * description, quantity, cost, price and UPC in columns A to G. The rows are sent to the server,
 * which orders the ones naming a part; the new order's update wizard opens next.
 */
public class PurchaseOrderHomePageAddPOFromFilePane extends HomePageAddPane {

    public PurchaseOrderHomePageAddPOFromFilePane() {
        getSearchButton().setIcon(IconStore.NEW_ICON);
    }

    public AddActionPane getAddActionPane() {
        return new AddFromFilePane();
    }

    public String getAddUiTitle() {
        return PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromFilePane.AddPOByImportingFile");
    }

    protected boolean isPack() {
        return true;
    }

    /**
     * The form of the dialog: the vendor and the file.
     */
    static class AddFromFilePane extends AddActionPane {

        /**
         * The form's state: file is set only by the open button, and poNumber is set by add and
         * read by getFollowingUI.
         */
        JLabel lbVendorID = new JLabel(PurchasingUtil.getString("PurchaseOrderAddPane.VendorID"));
        AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR);
        JLabel lbFile = new JLabel(PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromFilePane.File"));
        JTextField txtFile = new JTextField(20);
        OpenFileButton btnOpen = new OpenFileButton();
        File file = null;
        String poNumber = null;

        AddFromFilePane() {
            setLayout(new LabelValueLayout());
            JPanel filePane = new JPanel(new BorderLayout());
            // The name field is read-only, so a file can only come from the chooser.
            txtFile.setEditable(false);
            filePane.add(txtFile, BorderLayout.CENTER);
            filePane.add(btnOpen, BorderLayout.EAST);
            add(lbVendorID);
            add(txtVendorId);
            add(lbFile);
            add(filePane);
            ClientUtil.setRequisiteLabel(lbVendorID);
            ClientUtil.setRequisiteLabel(lbFile);
            btnOpen.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Only .xls files are offered. Cancelling leaves the previous choice in place.
                    File selected = FileChooserManager.getSelectedFile(AddFromFilePane.this,
                            new FileFilter[] { FileChooserManager.XLS_FILTER });
                    if (selected != null) {
                        file = selected;
                        txtFile.setText(selected.getName());
                    }
                }
            });
            ClientUtil.setupWindow(this);
        }

        /**
         * The checks run in order: vendor given, vendor exists, file chosen, at least one usable
         * row. The first failure returns false, and the server is not contacted until all checks
         * pass.
         */
        public boolean add() throws Exception {
            ClientUtil.trimWindowTextFields(this);
            if (ClientUtil.isNullString(lbVendorID.getText(), txtVendorId.getTextField(), this)) {
                return false;
            }
            if (!CVAddressActionManager.isAddressExistent(this, txtVendorId.getTextField(),
                    Constant.CVAddressType.VENDOR)) {
                return false;
            }
            if (file == null) {
                CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromFilePane.SelectAFile"));
                return false;
            }
            List<Map> rows = readFile(file);
            if (rows.isEmpty()) {
                CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePageAddPOFromFilePane.NoRowsInFile"));
                return false;
            }
            // The order call below takes only the vendor id, so the rows have to be imported
            // first.
            PurchasingServerActionManager.getInstance().importTempMpn(rows);
            // The vendor id is trimmed and upper-cased, so " v100 " becomes "V100".
            poNumber = PurchasingServerActionManager.getInstance().addPurchaseOrderByMPNPart(
                    txtVendorId.getText().trim().toUpperCase());
            // A null order number means no order was made, so the add counts as failed.
            return poNumber != null;
        }

        /**
         * Depends on add having succeeded first, since poNumber is filled there.
         */
        public ClientUI getFollowingUI() throws Exception {
            return PurchaseOrderActionManager.createUpdateUI(this, poNumber, true);
        }

        /**
         * The rows of the first sheet after the heading; rows with neither a part number, a
         * manufacturer part number nor a UPC are skipped.
         */
        private List<Map> readFile(File file) throws Exception {
            // Row 0 is the heading, so reading starts at row 1. The workbook is closed in the
            // finally block even when reading fails.
            List<Map> rows = new ArrayList<Map>();
            Workbook workbook = Workbook.getWorkbook(file);
            try {
                Sheet sheet = workbook.getSheet(0);
                for (int row = 1; row < sheet.getRows(); row++) {
                    // A row can hold fewer than seven cells, and getText treats a missing column
                    // as empty.
                    Cell[] cells = sheet.getRow(row);
                    String pn = getText(cells, 0);
                    String mpn = getText(cells, 1);
                    String upc = getText(cells, 6);
                    if (pn.length() == 0 && mpn.length() == 0 && upc.length() == 0) {
                        continue;
                    }
                    // These keys are the column names the import call receives. The quantity, cost
                    // and price values are BigDecimal, and the rest are strings.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("pn", pn);
                    map.put("mpn", mpn);
                    map.put("mpn_des", getText(cells, 2));
                    map.put("qty", getNumber(cells, 3));
                    map.put("mpn_cost", getNumber(cells, 4));
                    map.put("mpn_price", getNumber(cells, 5));
                    map.put("upc", upc);
                    rows.add(map);
                }
            } finally {
                workbook.close();
            }
            return rows;
        }

        /**
         * Gives "" for a column past the end of the row, a null cell or null contents, and
         * otherwise gives the trimmed text.
         */
        private static String getText(Cell[] cells, int column) {
            if (column >= cells.length || cells[column] == null || cells[column].getContents() == null) {
                return "";
            }
            return cells[column].getContents().trim();
        }

        /**
         * Cleans the text with ClientUtil.getStringNumber before parsing. An empty result or text
         * BigDecimal cannot parse becomes 0, so a bad cell never stops the import.
         */
        private static BigDecimal getNumber(Cell[] cells, int column) {
            String text = ClientUtil.getStringNumber(getText(cells, column));
            try {
                return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
            } catch (NumberFormatException e) {
                return BigDecimal.ZERO;
            }
        }
    }
}
