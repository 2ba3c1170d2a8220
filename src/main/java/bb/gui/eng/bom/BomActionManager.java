/*
 * Holds static entry points that fetch a bill of materials from the engineering server and open a
 * tab or window for it. Each entry point reports a missing bill through
 * EngineeringUtil.showBomNotExist and a server error through ClientUtil.showException. The update
 * flow builds one UWBomItemPane step over a BillVO, which is a blank bill when creation is
 * allowed, and an AbstractFinishAction that adds or updates it and then re-reads it for BomUI. The
 * batch drawing download walks the bill tree recursively and writes one file per drawing. The
 * nested classes are the item editor, the stock and shortage tree, and the cost table.
 */
package bb.gui.eng.bom;

import bb.common.BillDetailCostResult;
import bb.common.BillItemOnHandWithPartInfoResult;
import bb.common.BillItemPK;
import bb.common.BillItemVO;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.BillWithPartInfoResult;
import bb.common.PartDwfAgent;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringConst;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.AddButton;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartNumberEditor;
import bb.gui.swing.PartTypeEditor;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.VisibleFilter;

/**
 * Opens the windows of a bill of materials: its detail, its stock and shortages, its cost, the
 * update window of its items (engineering or manufacturing view) and the batch download of the
 * drawings of its parts.
 */
public class BomActionManager {

    private BomActionManager() {
    }

    /**
     * A server error is shown and reported as false, so callers treat it like a missing bill.
     */
    public static boolean isBomExistent(BillPK pk) {
        try {
            return EngServerActionManager.getInstance().isBillExistent(pk);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return false;
        }
    }

    public static void showBomDetail(Component parent, BillPK pk) {
        showBomDetail(parent, pk, false);
    }

    /**
     * @param showPfep true for the manufacturing view of the bill
     */
    public static void showBomDetail(Component parent, BillPK pk, boolean showPfep) {
        try {
            // Reads the bill with its part data in the client's language; null means there is no
            // such bill.
            BillWithPartInfoResult vo = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(pk, ClientContext.getLanguageCode());
            if (vo == null) {
                EngineeringUtil.showBomNotExist(parent, pk);
                return;
            }
            BomUI ui = new BomUI();
            ui.setVO(new BomUI.BomUIData(vo, showPfep));
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The bill's parts with their stock, for the quantity of the bill typed in the window.
     */
    public static void showBomOnHand(Component parent, BillPK pk) {
        // The bill's existence is checked first; the window then loads the tree itself.
        if (!isBomExistent(pk)) {
            EngineeringUtil.showBomNotExist(parent, pk);
            return;
        }
        // False shows all parts; showBomShortage passes true to keep only the short ones.
        AbstractMainUI.getInstance().showTab(new BomInventoryUI(pk, false));
    }

    /**
     * The bill's parts whose stock is below what the quantity of the bill needs.
     */
    public static void showBomShortage(Component parent, BillPK pk) {
        if (!isBomExistent(pk)) {
            EngineeringUtil.showBomNotExist(parent, pk);
            return;
        }
        AbstractMainUI.getInstance().showTab(new BomInventoryUI(pk, true));
    }

    /**
     * The sales part list of the bill: its items with their list prices and amounts.
     */
    public static void showSalesPartList(Component parent, BillPK pk) {
        try {
            BillWithPartInfoResult vo = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(pk, ClientContext.getLanguageCode());
            if (vo == null) {
                EngineeringUtil.showBomNotExist(parent, pk);
                return;
            }
            AbstractMainUI.getInstance().showTab(new BomSalesPartListUI(vo));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * The parts of the bill with their list price and costs, and the bill's totals.
     */
    public static void showBOMbyCost(Component parent, BillPK pk) {
        try {
            // A null result is treated as a missing bill.
            BillDetailCostResult result = EngServerActionManager.getInstance().getBillDetailCostResult(pk, ClientContext.getLanguageCode());
            if (result == null) {
                EngineeringUtil.showBomNotExist(parent, pk);
                return;
            }
            AbstractMainUI.getInstance().showTab(new BomCostUI(result));
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
    }

    /**
     * Saves the drawings of the bill's part and of every part under it into a folder the user
     * picks.
     */
    public static void showBatchDownloadDrawing(final Component parent, final BillPK pk) {
        // A cancelled folder choice ends before any server work is done.
        final File directory = FileChooserManager.getSelectedDirectory(parent);
        if (directory == null) {
            return;
        }
        new AbstractDetailThread(parent) {
            // The server work happens here, and the Integer it returns is what actionPerformed
            // receives as vo.
            public Object queryFromServer() throws ServerActionException {
                Set<PartPK> parts = new HashSet<PartPK>();
                // The bill's own part is added first, so its drawings are included, and
                // collectParts will not descend into it again if an item names it.
                parts.add(new PartPK(pk.getBillNumber(), pk.getBillType()));
                collectParts(pk, parts);
                int count = 0;
                for (PartPK part : parts) {
                    // Sums the files actually written across all parts.
                    count += downloadDrawings(part, directory);
                }
                return Integer.valueOf(count);
            }

            public void actionPerformed(Object vo) throws Exception {
                // The message gets the number of files written and the folder path.
                CommonUI.showMessage(parent, EngineeringUtil.getString("BomActionManager.DrawingsDownloaded",
                        new String[] { String.valueOf(vo), directory.getPath() }));
            }
        }.execute();
    }

    /**
     * Depth-first walk of the bill tree. For example, bill A with items B (which has its own bill)
     * and C adds B and C to the set, then reads only B's bill next.
     */
    private static void collectParts(BillPK pk, Set<PartPK> parts) throws ServerActionException {
        Collection items = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(pk, ClientContext.getLanguageCode(), false);
        if (items == null) {
            return;
        }
        for (Iterator it = items.iterator(); it.hasNext();) {
            BillItemWithPartInfoResult item = (BillItemWithPartInfoResult) it.next();
            // The set's add runs before the bill test, so parts without a bill still join the set.
            // Recursion happens only for parts added for the first time, which also stops a part
            // that turns up again from being walked twice.
            if (item.getPartPk() != null && parts.add(item.getPartPk())
                    && item.getBill() != null && item.getBill().length() > 0) {
                collectParts(new BillPK(item.getPartPk().getPartNumber(), item.getPartPk().getPartType()), parts);
            }
        }
    }

    private static int downloadDrawings(PartPK part, File directory) throws ServerActionException {
        // Fetches every drawing of the part with the source "INVENTORY", from offset 0 with
        // Integer.MAX_VALUE as the count.
        Collection dwfs = EngServerActionManager.getInstance().findDwfDrawingByPartPk(part, "INVENTORY", 0, Integer.MAX_VALUE);
        int count = 0;
        if (dwfs == null) {
            return count;
        }
        for (Iterator it = dwfs.iterator(); it.hasNext();) {
            PartDwfWithPartInfoResult dwf = (PartDwfWithPartInfoResult) it.next();
            // The request carries the drawing's key fields plus the client's local IP and hardware
            // address.
            PartDwfAgent agent = new PartDwfAgent();
            agent.setPartNumber(dwf.getPartNumber());
            agent.setPartType(dwf.getPartType());
            agent.setPartFrom(dwf.getPartFrom());
            agent.setLanguage(dwf.getLanguage());
            agent.setExtension(dwf.getDwfExtension());
            agent.setLanIp(ClientUtil.getLocalIpAddress());
            agent.setMacAdd(ClientUtil.getHardwareAddress());
            byte[] bytes = EngServerActionManager.getInstance().downloadFtpDWF(agent);
            // When no bytes come back, that drawing is skipped and not counted.
            if (bytes == null) {
                continue;
            }
            // A missing extension becomes "dwf", and a leading dot is dropped, so ".pdf" becomes
            // "pdf".
            String extension = dwf.getDwfExtension() == null || dwf.getDwfExtension().length() == 0 ? "dwf" : dwf.getDwfExtension();
            if (extension.startsWith(".")) {
                extension = extension.substring(1);
            }
            // Characters that Windows forbids in file names become "-". For example, part "A/1",
            // type "X", language "en" gives "A-1_X_en".
            String name = (dwf.getPartNumber() + "_" + dwf.getPartType() + "_" + dwf.getLanguage()).replaceAll("[\\\\/:*?\"<>|]", "-");
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(directory, name + "." + extension));
                out.write(bytes);
                // The count rises only after the write succeeds. A write error is shown and the
                // loop moves on to the next drawing.
                count++;
            } catch (IOException e) {
                ClientUtil.showException(e);
            } finally {
                if (out != null) {
                    try {
                        // A failure to close is ignored, because the bytes have already been
                        // written and counted.
                        out.close();
                    } catch (IOException e) {
                        // already written
                    }
                }
            }
        }
        return count;
    }

    public static ClientUI createUpdateUI(Component c, BillPK pk) {
        return createUpdateUI(c, pk, false);
    }

    /**
     * @param canCreate true when the bill may not exist yet: then the window makes it
     */
    public static ClientUI createUpdateUI(Component c, BillPK pk, boolean canCreate) {
        return createUpdateUI(c, pk, canCreate, false);
    }

    /**
     * The update window of the manufacturing view: assembly sequence, kit and scrap rate of the
     * items as well.
     */
    public static ClientUI createUpdateBomPfepUI(Component c, BillPK pk) {
        return createUpdateUI(c, pk, false, true);
    }

    private static ClientUI createUpdateUI(Component c, final BillPK pk, boolean canCreate, final boolean showPfep) {
        try {
            BillVO bill = EngServerActionManager.getInstance().getBill(pk);
            // A null result from getBill means the bill does not exist yet. Without canCreate this
            // ends with the not-exist message.
            final boolean isNew = bill == null;
            if (isNew) {
                if (!canCreate) {
                    EngineeringUtil.showBomNotExist(c, pk);
                    return null;
                }
                // The new bill gets its key and an empty item set, so the item pane can edit it
                // like an existing bill.
                bill = new BillVO();
                bill.setPk(pk);
                bill.setItems(new HashSet<BillItemVO>());
            }
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            steps.addElement(new UWBomItemPane(bill, showPfep));
            UpdateFinishAction finishAction = new AbstractFinishAction(bill, c) {
                public Object submitToServer() throws Exception {
                    // Adds or updates depending on isNew, then re-reads the bill for the detail
                    // window. It uses the original key when the server returns null, and keeps the
                    // same showPfep so the detail opens in the same view.
                    BillVO result = isNew ? EngServerActionManager.getInstance().addBill((BillVO) vo)
                            : EngServerActionManager.getInstance().updateBill((BillVO) vo);
                    BillWithPartInfoResult info = EngServerActionManager.getInstance().getBillWithPartInfoByBillPk(
                            result == null ? pk : result.getPk(), ClientContext.getLanguageCode());
                    return new BomUI.BomUIData(info, showPfep);
                }

                public ClientUI getDetailUI() throws Exception {
                    return new BomUI();
                }
            };
            // The title is the add or update text followed by the bill, in the form "100 [X]".
            String title = EngineeringUtil.getString(isNew ? "BomActionManager.AddNewBOM" : "BomActionManager.UpdateBOM")
                    + " " + pk.getBillNumber() + " [" + pk.getBillType() + "]";
            return UpdateUIFactory.createUpdateUI(title, steps, finishAction);
        } catch (ServerActionException e) {
            ClientUtil.showException(c, e);
            return null;
        }
    }

    /**
     * The update step editing the items of a bill in a table.
     */
    static class UWBomItemPane extends JPanel implements UpdateStep {

        /**
         * The bill being edited. beforeLeave replaces its items with the table's rows.
         */
        private BillVO vo;
        private HyperElementTable table = new HyperElementTable();
        private AddButton btnAdd = new AddButton();
        private DeleteButton btnDelete = new DeleteButton();

        UWBomItemPane(BillVO vo, boolean showPfep) {
            this.vo = vo;
            List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
            // The columns are item, part number, type, quantity, spare part, then the three
            // manufacturing columns when showPfep is set, and comments last.
            attributes.add(HyperElementTable.createClientProperty("bb2.pk.billItemNumber",
                    EngineeringUtil.getString("AddBomItemUI.Item"), true, new CenteredRenderer()));
            ElementAttribute attribute = HyperElementTable.createClientProperty("bb2.partNumber",
                    EngineeringUtil.getString("BomAddPane.PartNumber"), true);
            // The part-number editor is given "partType", the property name of the type column.
            attribute.setEditor(new PartNumberEditor("partType"));
            attributes.add(attribute);
            attribute = HyperElementTable.createClientProperty("bb2.partType",
                    EngineeringUtil.getString("AddBomItemUI.Type"), true, new CenteredRenderer());
            attribute.setEditor(new PartTypeEditor());
            attributes.add(attribute);
            attribute = HyperElementTable.createClientProperty("bb2.partQuantity",
                    EngineeringUtil.getString("AddBomItemUI.Qty"), true, new NumberRenderer());
            attribute.setEditor(new BB2BigDecimalEditor());
            attributes.add(attribute);
            attribute = HyperElementTable.createClientProperty("bb2.sparePart",
                    EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), true, new CenteredRenderer());
            // The spare-part column only allows "" or "Y".
            attribute.setEditor((TableCellEditor) new DefaultCellEditor(new JComboBox(new String[] { "", "Y" })));
            attributes.add(attribute);
            if (showPfep) {
                attributes.add(HyperElementTable.createClientProperty("bb2.asmSequenceNo",
                        EngineeringUtil.getString("BomTreeTableModel.Column.MfgSeq"), true, new CenteredRenderer()));
                attributes.add(HyperElementTable.createClientProperty("bb2.kitNumber",
                        EngineeringUtil.getString("BomTreeTableModel.Column.Box"), true, new CenteredRenderer()));
                attribute = HyperElementTable.createClientProperty("bb2.scrapRate",
                        EngineeringUtil.getString("BomItemTable.scrapRate"), true, new NumberRenderer());
                attribute.setEditor(new BB2BigDecimalEditor());
                attributes.add(attribute);
            }
            attributes.add(HyperElementTable.createClientProperty("bb2.comments",
                    EngineeringUtil.getString("BomUI.Comments"), true, true));
            table.registerElementClassAttributes(BB2Node.class, attributes);
            table.initExtendColumn();
            table.setEditable(true);
            table.setDeleteButton(btnDelete);

            List<BillItemVO> items = new ArrayList<BillItemVO>();
            if (vo.getItems() != null) {
                items.addAll(vo.getItems());
            }
            // Sorts item numbers as strings: "010" comes before "020", but "10" comes before "9",
            // and a missing number counts as "" and sorts first.
            Collections.sort(items, new Comparator<BillItemVO>() {
                public int compare(BillItemVO a, BillItemVO b) {
                    return itemNumber(a).compareTo(itemNumber(b));
                }
            });
            table.installTableData(items);

            setLayout(new BorderLayout());
            JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            head.add(new JLabel(EngineeringUtil.getString("BomGeneralTabPane.PartNumber")));
            DisplayTextField txtBill = new DisplayTextField(true);
            txtBill.setText(vo.getPk().getBillNumber() + " [" + vo.getPk().getBillType() + "]");
            head.add(txtBill);
            add(head, BorderLayout.NORTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            buttons.add(btnAdd);
            buttons.add(btnDelete);
            add(buttons, BorderLayout.SOUTH);
            btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addItem();
                }
            });
            btnDelete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    stopEditing();
                    table.deleteSelectedRow();
                }
            });
        }

        private static String itemNumber(BillItemVO item) {
            String number = item.getPk() == null ? null : item.getPk().getBillItemNumber();
            return number == null ? "" : number;
        }

        private void addItem() {
            stopEditing();
            // A new row gets the next item number from the table, the company's first part type,
            // quantity 1, an empty part number and an empty spare flag.
            BillItemVO item = new BillItemVO();
            item.setPk(new BillItemPK(vo.getPk().getBillNumber(), vo.getPk().getBillType(),
                    table.getNextItemNumber("pk.billItemNumber", 3)));
            String[] types = EngineeringConst.getPartTypes();
            item.setPartType(types.length > 0 ? types[0] : "");
            item.setPartNumber("");
            item.setPartQuantity(BigDecimal.ONE);
            item.setSparePart("");
            BB2Node node = table.addElement(item);
            // Selects the new row so it can be edited straight away.
            table.getDataBox().getSelectionModel().setSelection(node);
        }

        /**
         * Commits a cell that is still being edited, so the typed value reaches the item before a
         * row is added, deleted or validated.
         */
        private void stopEditing() {
            if (table.isEditing() && table.getCellEditor() != null) {
                table.getCellEditor().stopCellEditing();
            }
        }

        public void afterActive() {
        }

        /**
         * Every item needs a part number and a quantity; the items then replace those of the bill.
         */
        public boolean beforeLeave() {
            // Stops at the first row without a part number or quantity and shows the message for
            // it. Part numbers are trimmed and uppercased in place, and an empty table leaves the
            // bill with no items.
            stopEditing();
            Set<BillItemVO> items = new HashSet<BillItemVO>();
            for (Object o : table.getAllObject()) {
                BillItemVO item = (BillItemVO) o;
                if (item.getPartNumber() == null || item.getPartNumber().trim().length() == 0) {
                    CommonUI.showInputRequied(this, EngineeringUtil.getString("BomAddPane.PartNumber"));
                    return false;
                }
                if (item.getPartQuantity() == null) {
                    CommonUI.showInputRequied(this, EngineeringUtil.getString("AddBomItemUI.Qty"));
                    return false;
                }
                item.setPartNumber(item.getPartNumber().trim().toUpperCase());
                items.add(item);
            }
            vo.setItems(items);
            return true;
        }

        public boolean beforeFinish() {
            return true;
        }

        public void doHelp() {
        }

        public boolean isCancelable() {
            return true;
        }

        public boolean isFinishable() {
            return true;
        }
    }

    /**
     * The tree of a bill with the stock of its parts for a quantity of the bill; in the shortage
     * view only the parts short of stock (and the assemblies above them) show.
     */
    static class BomInventoryUI extends ClientUI {

        /**
         * The quantity of the bill starts at "1", and the tree table is handed this field.
         */
        private JTextField txtQty = new JTextField("1", 8);
        private BomWithInventoryTreeTable table = new BomWithInventoryTreeTable(txtQty, false);
        private BB2UIButton btnRefresh = new BB2UIButton(EngineeringUtil.getString("BomTreeSelectPane.RefreshQty"));
        private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");
        private BillPK pk;

        BomInventoryUI(BillPK pk, boolean shortageOnly) {
            this.pk = pk;
            setTitle(EngineeringUtil.getString(shortageOnly ? "BomUI.Shortages" : "BomUI.OnHand") + " "
                    + pk.getBillNumber() + " [" + pk.getBillType() + "]");
            setLayout(new BorderLayout());
            JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            head.add(new JLabel(EngineeringUtil.getString("AddBomItemUI.Qty")));
            head.add(txtQty);
            head.add(btnRefresh);
            JPanel main = new JPanel(new BorderLayout(0, 5));
            main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
            main.add(head, BorderLayout.NORTH);
            main.add(new JScrollPane(table), BorderLayout.CENTER);
            add(main, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
            if (shortageOnly) {
                // Top-level elements always stay visible; any other element shows only when
                // isShort holds for it.
                table.addVisibleFilter(new VisibleFilter() {
                    public boolean isVisible(Element element) {
                        return element.getParent() == null || isShort(element);
                    }
                });
            }
            btnRefresh.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    load();
                }
            });
            // Enter in the header triggers the refresh button.
            ClientUtil.setupEnterKey(head, btnRefresh);
            load();
            ClientUtil.setupWindow(this);
        }

        private void load() {
            // Nothing is reloaded while the quantity check fails.
            if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("AddBomItemUI.Qty"), txtQty, this, true)) {
                return;
            }
            // Reloads the tree for the bill and then expands every element, walking a copy of the
            // element list.
            table.setRoot(pk);
            for (Object o : new ArrayList(table.getDataBox().getAllElements())) {
                table.getTree().expandAll((Element) o);
            }
        }

        /**
         * A part is short when its stock is below its total quantity; an assembly when one of its
         * parts is.
         */
        private static boolean isShort(Element element) {
            Object user = element.getUserObject();
            if (user instanceof BillItemOnHandWithPartInfoResult) {
                BillItemOnHandWithPartInfoResult item = (BillItemOnHandWithPartInfoResult) user;
                // A missing stock figure counts as zero. With stock 3 and quantity 5 the item is
                // short; with stock 5 and quantity 5 it is not. A missing quantity never marks the
                // item short by itself.
                BigDecimal onhand = item.getOnhand() == null ? BigDecimal.ZERO : item.getOnhand();
                if (item.getPartQuantity() != null && onhand.compareTo(item.getPartQuantity()) < 0) {
                    return true;
                }
            }
            // Recurses into the children, so an assembly counts as short when any part below it is
            // short.
            for (Object child : element.getChildren()) {
                if (isShort((Element) child)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The parts of a bill with their list price and costs, and the totals of the bill.
     */
    static class BomCostUI extends ClientUI {

        BomCostUI(BillDetailCostResult result) {
            setTitle(EngineeringUtil.getString("BomUI.BOMCOST") + " " + result.getBillPk().getBillNumber()
                    + " [" + result.getBillPk().getBillType() + "]");
            setLayout(new BorderLayout());
            BomLeafTable table = new BomLeafTable(BomLeafTable.getColumnDefination(true));
            // Fills the table with the result's items, each showing its list price and costs.
            table.installTableData(result.getItems());
            JPanel totals = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
            totals.add(new JLabel(EngineeringUtil.getString("BomTreeTableModel.ListPrice")));
            // The three totals come straight from the result and are formatted by
            // ClientUtil.getNumberStringControlledDecimal.
            totals.add(new DisplayTextField(ClientUtil.getNumberStringControlledDecimal(result.getTotalListPrice())));
            totals.add(new JLabel(EngineeringUtil.getString("BomTreeTableModel.StdCost")));
            totals.add(new DisplayTextField(ClientUtil.getNumberStringControlledDecimal(result.getTotalStandardCost())));
            totals.add(new JLabel(EngineeringUtil.getString("BomTreeTableModel.AvgCost")));
            totals.add(new DisplayTextField(ClientUtil.getNumberStringControlledDecimal(result.getTotalAverageCost())));
            JPanel main = new JPanel(new BorderLayout(0, 5));
            main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
            JLabel description = new JLabel(result.getDescription());
            main.add(description, BorderLayout.NORTH);
            main.add(new JScrollPane(table), BorderLayout.CENTER);
            main.add(totals, BorderLayout.SOUTH);
            add(main, BorderLayout.CENTER);
            add(ButtonPaneFactory.createButtonPane("help|close"), BorderLayout.SOUTH);
            ClientUtil.setupWindow(this);
        }
    }
}
