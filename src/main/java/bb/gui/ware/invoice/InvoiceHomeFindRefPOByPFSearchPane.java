/*
 * Looks up every shipped item of one PF number, lets the user assign reference purchase-order
 * items and quantities to each, and then opens a detail tab. The search method runs one SQL query,
 * folds the rows ordered by pf, so and si into one RefPOByPfNumberResult per shipped item, and
 * hands the list to InvoicePFHomePageByPFUI. That UI shows the list in a tree table with one
 * parent per PF, and keeps each result as its row's user object. POForPFButtonEditor edits that
 * same object's selection map in a dialog. The Next button accepts the list only when every
 * result's selected quantity equals its shipped quantity.
 */
package bb.gui.ware.invoice;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PurchaseOrderItemPK;
import bb.gui.AbstractMainUI;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.BB2NumberRenderer;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.MapRenderer;
import bb.gui.swing.renderer.PFRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.table.editor.ButtonEditor;

/**
 * Single-field home-page search whose result UI is built in getSearchResultUI from the rows of one
 * PF number.
 */
public class InvoiceHomeFindRefPOByPFSearchPane extends HomePageMultiRowSearchPane {

    /**
     * One labelled text field, prefilled with "PF", so the user types the rest of the number after
     * the prefix.
     */
    public InvoiceHomeFindRefPOByPFSearchPane() {
        super(new String[] { WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.PSNumber") },
              new JComponent[] { new JTextField("PF") }, WareHouseUtil.getString("InvoiceHomeFindRefPOByPFSearchPane.2SearchRefPoByPF"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // The cast assumes the child at index 1 is the JTextField passed to the constructor, and
        // throws ClassCastException if it is not. Surrounding blanks are trimmed before the
        // emptiness check.
        String pfNumber = ((JTextField) getComponent(1)).getText().trim();
        // A blank number shows a required-field message and returns null without querying the
        // server.
        if (BB2Util.isEmptyString(pfNumber)) {
            CommonUI.showMessage(this, BB2Translator.getGeneralString("CommonUI.Required", StringUtil.removeLastColon(WareHouseUtil.getString("InvoicePFHomePageByPFSearchPane.PSNumber"))));
            return null;
        }
        // The left join keeps shipped items that have no refdoc row; for them refqty, po and pi
        // come back null. The CASE blanks forder and fitem unless forder starts with P, so other
        // reference documents add no PO item. The ORDER BY is required by the grouping loop below,
        // which starts a new result only when the pf.so.si key changes. Unsorted rows would split
        // one item into several results.
        String sql = " select pfari.pf as pf,pfari.so as so,pfari.si as si,";
        sql += " pfari.qty_ship as shipqty, pfari.pa as pa ,pfari.pn as pn,pfari.pn_from as pn_from, ";
        sql += " ref.qty as refqty,pfari.id as customerID, ";
        sql += " case when ref.forder not like 'P%' then '' else ref.forder end as po,";
        sql += " case when ref.forder not like 'P%' then '' else ref.fitem end as pi ";
        sql += " from pfari ";
        sql += " left join refdoc as ref on ref.torder=pfari.so and ref.titem = pfari.si ";
        sql += " where pfari.pf = :PFNUMBER ";
        sql += " order by pfari.pf,pfari.so,pfari.si ";
        // The PF number is bound as the named parameter PFNUMBER instead of being concatenated
        // into the SQL text.
        HashMap params = new HashMap();
        params.put("PFNUMBER", pfNumber);
        Collection<Map> collection = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
        if (collection != null && collection.size() >= 1) {
            ArrayList<RefPOByPfNumberResult> list = new ArrayList<RefPOByPfNumberResult>();
            // Key of the group being filled; result is the object for that group and is added to
            // the list only when the key changes or the loop ends.
            String groupPk = "";
            RefPOByPfNumberResult result = null;
            for (Map obj : collection) {
                if (obj != null && obj.size() >= 1) {
                    String pf = (String)obj.get("pf");
                    String so = (String)obj.get("so");
                    String si = (String)obj.get("si");
                    String pa = (String)obj.get("pa");
                    String pn = (String)obj.get("pn");
                    String customerID = (String)obj.get("customerID");
                    String partFrom = (String)obj.get("pn_from");
                    // A null quantity becomes zero, and toString lets any numeric type the server
                    // returns be parsed into a BigDecimal.
                    BigDecimal shipQty = new BigDecimal(obj.get("shipqty") != null ? obj.get("shipqty").toString() : "0");
                    BigDecimal refQty = new BigDecimal(obj.get("refqty") != null ? obj.get("refqty").toString() : "0");
                    // Group key, for example pf PF100, so S5, si 2 gives PF100.S5.2; keys are
                    // compared ignoring case.
                    String pk = pf + "." + so + "." + si;
                    // A changed key closes the previous result: resetPoItemPk preselects its PO
                    // item if it has exactly one, and the result is then listed.
                    if (result == null || groupPk == null || !groupPk.equalsIgnoreCase(pk)) {
                        if (result != null) {
                            result.resetPoItemPk();
                            list.add(result);
                        }
                        result = new RefPOByPfNumberResult();
                        groupPk = pk;
                    }
                    // These header values are set on every row of a group, so later rows overwrite
                    // earlier ones with their own values.
                    result.setPfInvoiceNumber(pf);
                    result.setSalesOrderNumber(so);
                    result.setSalesOrderItem(si);
                    result.setPart(new BB2Part(pn, pa, partFrom));
                    result.setCustomerID(customerID);
                    result.setShipQty(shipQty);

                    String po = (String)obj.get("po");
                    String pi = (String)obj.get("pi");
                    // Each row adds at most one candidate PO item; if two rows name the same PO
                    // item, the later row's refqty replaces the earlier one.
                    Map<PurchaseOrderItemPK, BigDecimal> refPoItemMap = result.getRefPoItemMap();
                    if (refPoItemMap == null) {
                        refPoItemMap = new HashMap();
                        result.setRefPoItemMap(refPoItemMap);
                    }
                    // Rows whose po or pi is empty, including rows with no refdoc match, add
                    // nothing, so a result can end with an empty candidate map.
                    if (BB2Util.isNotEmptyString(po) && BB2Util.isNotEmptyString(pi)) {
                        refPoItemMap.put(new PurchaseOrderItemPK(po, pi), refQty);
                    }
                }
            }
            // The loop only flushes a result when the key changes, so the last group has to be
            // finished here.
            if (result != null) {
                result.resetPoItemPk();
                list.add(result);
            }
            return new InvoicePFHomePageByPFUI(list);
        } else {
            // No rows at all for the number gives a no-data message and a null UI.
            CommonUI.showNoData(this);
            return null;
        }
    }

    /**
     * One shipped PF item. refPoItemMap holds the candidate PO items with their refdoc quantities,
     * and selectPoItemMap holds the PO items and quantities the user has chosen. It is an inner
     * class, so instances belong to an enclosing search pane.
     */
    public class RefPOByPfNumberResult {
        private String pfInvoiceNumber = "";
        private String salesOrderNumber = "";
        private String salesOrderItem = "";
        private String customerID = "";
        private BB2Part part = null;
        private BigDecimal shipQty = BigDecimal.ZERO;
        /**
         * Candidates from the query, keyed by PO number and item.
         */
        private Map<PurchaseOrderItemPK, BigDecimal> refPoItemMap = new HashMap();
        /**
         * The user's chosen PO items. The tree row's purchaseOrderNumbers property and the editor
         * dialog both use this map.
         */
        private Map<PurchaseOrderItemPK, BigDecimal> selectPoItemMap = new HashMap();

        public Map<PurchaseOrderItemPK, BigDecimal> getSelectPoItemMap() {
            return selectPoItemMap;
        }

        public void setSelectPoItemMap(Map<PurchaseOrderItemPK, BigDecimal> selectPoItemMap) {
            this.selectPoItemMap = selectPoItemMap;
        }

        public String getPfInvoiceNumber() {
            return pfInvoiceNumber;
        }

        public void setPfInvoiceNumber(String pfInvoiceNumber) {
            this.pfInvoiceNumber = pfInvoiceNumber;
        }

        public String getSalesOrderNumber() {
            return salesOrderNumber;
        }

        public void setSalesOrderNumber(String salesOrderNumber) {
            this.salesOrderNumber = salesOrderNumber;
        }

        public String getSalesOrderItem() {
            return salesOrderItem;
        }

        public void setSalesOrderItem(String salesOrderItem) {
            this.salesOrderItem = salesOrderItem;
        }

        public Map<PurchaseOrderItemPK, BigDecimal> getRefPoItemMap() {
            return refPoItemMap;
        }

        public void setRefPoItemMap(Map<PurchaseOrderItemPK, BigDecimal> refPoItemMap) {
            this.refPoItemMap = refPoItemMap;
        }

        public BB2Part getPart() {
            return part;
        }

        public void setPart(BB2Part part) {
            this.part = part;
        }

        public BigDecimal getShipQty() {
            return shipQty;
        }

        public void setShipQty(BigDecimal shipQty) {
            this.shipQty = shipQty;
        }

        public String getCustomerID() {
            return customerID;
        }

        public void setCustomerID(String customerID) {
            this.customerID = customerID;
        }

        /**
         * Sums the non-null selected quantities, for example {A:3, B:2} gives 5; an empty or null
         * map gives zero.
         */
        public BigDecimal getTotalSelectedQty() {
            BigDecimal total = BigDecimal.ZERO;
            if (selectPoItemMap != null && selectPoItemMap.size() > 0) {
                Collection<BigDecimal> collections = selectPoItemMap.values();
                if (collections != null && collections.size() > 0) {
                    for (BigDecimal qty : collections) {
                        if (qty == null) {
                            continue;
                        }
                        total = total.add(qty);
                    }
                }
            }
            return total;
        }

        /**
         * compareTo ignores scale, so a selection of 5.00 matches a shipped quantity of 5. A null
         * shipped quantity yields false.
         */
        public boolean isQtyShipEqualSelectQty() {
            BigDecimal selectQty = getTotalSelectedQty();
            if (shipQty != null && selectQty != null) {
                return selectQty.compareTo(shipQty) == 0;
            } else {
                return false;
            }
        }

        /**
         * Only with exactly one candidate is the selection replaced by that PO item at its refdoc
         * quantity, for example {PO1.1:4} selects PO1.1 with 4. With zero or several candidates,
         * or a null quantity, the selection stays as it was.
         */
        public void resetPoItemPk() {
            if (refPoItemMap != null && refPoItemMap.size() == 1) {
                for (PurchaseOrderItemPK poItem : refPoItemMap.keySet()) {
                    if (poItem == null) {
                        continue;
                    }
                    BigDecimal refQty = refPoItemMap.get(poItem);
                    if (refQty == null) {
                        continue;
                    }
                    Map<PurchaseOrderItemPK, BigDecimal> selectedItemMap = selectPoItemMap;
                    if (selectedItemMap == null) {
                        selectedItemMap = new HashMap();
                        setSelectPoItemMap(selectedItemMap);
                    }
                    selectedItemMap.clear();
                    selectedItemMap.put(poItem, refQty);
                }
            }
        }

        /**
         * Builds the dialog's row set. Every candidate first goes in at zero, then the selected
         * quantities overwrite them. Selected items that are not candidates are added too.
         * Example: candidates {A:4, B:6} and selection {B:6, C:2} give {A:0, B:6, C:2}.
         */
        public Map<PurchaseOrderItemPK, BigDecimal> getAllPoItemMaps() {
            Map<PurchaseOrderItemPK, BigDecimal> poItemMap = new HashMap();
            if (refPoItemMap != null && refPoItemMap.size() > 0 && refPoItemMap.keySet() != null) {
                for (PurchaseOrderItemPK poItemPk : refPoItemMap.keySet()) {
                    if (poItemPk == null) {
                        continue;
                    }
                    poItemMap.put(poItemPk, BigDecimal.ZERO);
                }
            }
            if (selectPoItemMap != null && selectPoItemMap.size() > 0) {
                for (PurchaseOrderItemPK itemPK : selectPoItemMap.keySet()) {
                    poItemMap.put(itemPK, selectPoItemMap.get(itemPK));
                }
            }
            return poItemMap;
        }
    }

    /**
     * Returns the first non-null key in the map's iteration order. For a HashMap with several
     * selected items, which key comes first is not specified.
     */
    public static PurchaseOrderItemPK getSelectPoItemPk(RefPOByPfNumberResult itemVO) {
        Map<PurchaseOrderItemPK, BigDecimal> selectPoiMap = itemVO.getSelectPoItemMap();
        if (selectPoiMap != null && selectPoiMap.size() > 0 && selectPoiMap.keySet() != null && selectPoiMap.keySet().size() > 0) {
            Iterator<PurchaseOrderItemPK> iter = selectPoiMap.keySet().iterator();
            while (iter.hasNext()) {
                PurchaseOrderItemPK selectedPoItemPK = iter.next();
                if (selectedPoItemPK != null) {
                    return selectedPoItemPK;
                }
            }
        }
        return null;
    }

    /**
     * Upper-cases the text and splits it on a literal dot; exactly two parts are required.
     * Example: "po1.3" gives PO1 / 3. "PO1" and "PO1.3.4" give null. "PO1." also gives null,
     * because split drops the trailing empty part. ".3" gives an empty PO number with item 3.
     */
    private static PurchaseOrderItemPK getPurchaseOrderItemPKByString(String strPoItem) {
        if (BB2Util.isNotEmptyString(strPoItem)) {
            strPoItem = strPoItem.toUpperCase();
            String[] strs = strPoItem.split("\\.");
            if (strs != null && strs.length == 2) {
                return new PurchaseOrderItemPK(strs[0], strs[1]);
            }
            return null;
        }
        return null;
    }

    /**
     * Tab that shows the grouped results and lets the user assign PO items to each before moving
     * on to the detail UI.
     */
    public class InvoicePFHomePageByPFUI extends ClientUI {
        private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
        /**
         * Field initialisers run before the constructor body, so the tree table exists before init
         * adds it to the layout.
         */
        private HyperTTreeTable treeTable = createTreeTable();
        private List<RefPOByPfNumberResult> datas = null;

        public InvoicePFHomePageByPFUI(List<RefPOByPfNumberResult> list) {
            datas = list;
            // init must run before setValues, because setValues fills the table that init has
            // already placed in the panel.
            init();
            setValues(datas);
        }

        private void init() {
            setLayout(new BorderLayout());
            setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            add(buttonPane, BorderLayout.SOUTH);
            setTitle(WareHouseUtil.getString("InvoiceHomeFindRefPOByPFSearchPane.2SearchRefPoByPF") + "-" + WareHouseUtil.getString("InvoicePFHomePageByPFUI.SetRefPO"));
            JPanel tablePane = new JPanel();
            tablePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
            tablePane.setLayout(new BorderLayout());
            tablePane.add(new JScrollPane(treeTable));
            add(tablePane, BorderLayout.CENTER);

            // The OK button is relabelled as Next and opens the detail tab instead of finishing.
            buttonPane.getOkButton().setText(GeneralUtil.getString("NextButton.next"));
            buttonPane.getOkButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    showFindRefPOByRFDetailUI();
                }
            });
        }

        /**
         * Every result must pass the quantity check. The first mismatch shows a warning built from
         * so.si.shipQty and stops. A result with a nonzero shipped quantity and no selection
         * therefore blocks Next, and an empty list goes straight to the detail tab.
         */
        private void showFindRefPOByRFDetailUI() {
            if (datas != null && datas.size() > 0) {
                for (RefPOByPfNumberResult result : datas) {
                    if (!result.isQtyShipEqualSelectQty()) {
                        CommonUI.showWarning(this, WareHouseUtil.getString("InvoicePFHomePageByPFUI.RefQtyDoesnotEqualShipQty", result.getSalesOrderNumber() + "." + result.getSalesOrderItem() + "." + result.getShipQty()));
                        return;
                    }
                }
            }
            // The detail UI receives the same list, including the selections the editor has made.
            FindRefPOByRFDetailUI detailUI = new FindRefPOByRFDetailUI();
            detailUI.setVO(datas);
            AbstractMainUI.getInstance().showTab(detailUI);
        }

        /**
         * Consecutive results with the same PF number, ignoring case, share one parent node.
         * Because the query sorts by pf, each PF gets one parent. A result whose PF is empty keeps
         * the tracked number empty, so each such result gets its own parent.
         */
        private void setValues(final List<RefPOByPfNumberResult> list) {
            if (list != null && list.size() >= 1) {
                TDataBox box = treeTable.getDataBox();
                box.clear();
                String parentPfNumber = "";
                BB2Node parent = null;
                for (RefPOByPfNumberResult result : list) {
                    if (result == null) {
                        continue;
                    }
                    if (BB2Util.isEmptyString(parentPfNumber) || !parentPfNumber.equalsIgnoreCase(result.getPfInvoiceNumber()) || parent == null) {
                        parentPfNumber = result.getPfInvoiceNumber();
                        parent = new BB2Node();
                        parent.setName(result.getPfInvoiceNumber());
                        box.addElement(parent);
                    }
                    // Child rows have empty names; every visible column is read from the client
                    // properties set below.
                    BB2Node node = new BB2Node();
                    node.setName("");
                    node.putClientProperty("pfInvoiceNumber", result.getPfInvoiceNumber());
                    node.putClientProperty("salesOrderNumber", result.getSalesOrderNumber());
                    node.putClientProperty("salesOrderItem", result.getSalesOrderItem());
                    node.putClientProperty("shipperQty", result.getShipQty());
                    PurchaseOrderItemPK poItemPk = getSelectPoItemPk(result);
                    if (poItemPk != null) {
                        node.putClientProperty("purchaseOrderNumber", poItemPk.getPurchaseOrderNumber());
                        node.putClientProperty("purchaseOrderItemNumber", poItemPk.getPurchaseOrderItemNumber());
                    }
                    // Stores the result's selection map object itself, so changes the editor makes
                    // to that map show up in this column.
                    node.putClientProperty("purchaseOrderNumbers", result.getSelectPoItemMap());
                    node.setParent(parent);
                    // The editor finds the result to change through this user object.
                    node.setUserObject(result);
                    box.addElement(node);
                }
                treeTable.packColumns();
                treeTable.getTree().expandAll();
            } else {
                return;
            }
        }
        
        /**
         * The root is hidden, so the PF parents appear as the top level of the tree.
         */
        private HyperTTreeTable createTreeTable() {
            HyperTTreeTable table = new HyperTTreeTable();
            table.getTree().setRootVisible(false);
            table.getTree().setIconVisible(false);
            table.setElementClass(BB2Node.class);
            table.registerElementClassAttributes(BB2Node.class, getAttributes());
            table.initExtendColumn();
            return table;
        }

        /**
         * Only the purchaseOrderNumbers column is editable. It is rendered by MapRenderer and
         * edited by POForPFButtonEditor, and both are given by class name.
         */
        private ArrayList<ElementAttribute> getAttributes() {
            ArrayList<ElementAttribute> attrs = new ArrayList();
            attrs.add(HyperElementTable.createClientProperty("pfInvoiceNumber", WareHouseUtil.getString("CloseProformaInvoiceListUI.PF"), false, new PFRenderer()));
            attrs.add(HyperElementTable.createClientProperty("salesOrderNumber", WareHouseUtil.getString("MakePartLabelsPrintGenarator.SO"), false, new SORenderer()));
            attrs.add(HyperElementTable.createClientProperty("salesOrderItem", WareHouseUtil.getString("UWShipperItemPane.Items"), false, new CenteredRenderer()));
            attrs.add(HyperElementTable.createClientProperty("shipperQty", WareHouseUtil.getString("OnLoanItemVO.ShippedQuantity"), false, new BB2NumberRenderer()));
            attrs.add(HyperElementTable.createClientProperty("purchaseOrderNumbers", WareHouseUtil.getString("InvoicePFHomePageByPFUI.POMulSelect"), true, null, MapRenderer.class.getName(), POForPFButtonEditor.class.getName()));
            return attrs;
        }
        
    }

    /**
     * Cell editor for the PO column. All work happens in editPerformed, which opens a modal
     * dialog; okPerformed and cancelPerformed are left empty.
     */
    public static class POForPFButtonEditor extends ButtonEditor {

        public void cancelPerformed() {
        }

        public void editPerformed() {
            // Reads the edited row's node through the inherited table and row fields. The local
            // table declared next shadows the inherited field from then on.
            BB2Node node = (BB2Node) ((HyperTTreeTable) table).getElementByRowIndex(row);
            final HyperElementTable table = createRefPOTable();
            final JPanel tablePanel = new JPanel(new BorderLayout());
            tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);

            JPanel messagePanel = new JPanel(new BorderLayout());
            // Four columns alternating label and stretched field, in one row: PO item text, then
            // quantity.
            JPanel inputPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0}, new double[]{-2.0}, 5, 5));
            final JTextField txtPoPi = new JTextField();
            final NumberTextField txtQty = new NumberTextField();
            AddButton btnOk = new AddButton();
            inputPane.add(new JLabel(WareHouseUtil.getString("POForPFButtonEditor.RefPOItem")), "0,0");
            inputPane.add(txtPoPi, "1,0");

            inputPane.add(new JLabel(WareHouseUtil.getString("InvoiceItemUI.Quantity")), "2,0");
            inputPane.add(txtQty, "3,0");
            messagePanel.add(inputPane, BorderLayout.CENTER);
            messagePanel.add(btnOk, BorderLayout.EAST);

            final TDataBox box = table.getDataBox();
            box.clear();
            // Declared final so the add-button listener can reach the result being edited; it is
            // null when the row's user object is not a result.
            final RefPOByPfNumberResult itemAgent;
            if (node.getUserObject() instanceof RefPOByPfNumberResult) {
                itemAgent = (RefPOByPfNumberResult) node.getUserObject();
                // One dialog row per entry of getAllPoItemMaps, so candidates appear at zero and
                // chosen items at their selected quantity.
                Map<PurchaseOrderItemPK, BigDecimal> itemMap = itemAgent.getAllPoItemMaps();
                if (itemMap != null && itemMap.size() > 0 && itemMap.keySet() != null && itemMap.keySet().size() > 0) {
                    for (PurchaseOrderItemPK pk : itemMap.keySet()) {
                        if (pk == null) {
                            continue;
                        }
                        BB2Node element = new BB2Node();
                        element.setUserObject(pk);
                        // The name is the upper-cased PO.ITEM, for example PO1.3. The add handler
                        // finds an existing row again by this same name.
                        String elementName = "";
                        if (BB2Util.isNotEmptyString(pk.getPurchaseOrderNumber())) {
                            elementName += pk.getPurchaseOrderNumber().toUpperCase();
                        }
                        if (BB2Util.isNotEmptyString(pk.getPurchaseOrderItemNumber())) {
                            elementName += "." + pk.getPurchaseOrderItemNumber().toUpperCase();
                        }
                        element.setName(elementName);
                        element.putClientProperty("refPO", pk.getPurchaseOrderNumber());
                        element.putClientProperty("refPOItem", pk.getPurchaseOrderItemNumber());
                        element.putClientProperty("qty", itemMap.get(pk));
                        box.addElement(element);
                        // Rows with a nonzero quantity start checked, so the current selection
                        // survives if the user presses OK without changes.
                        if (itemMap.get(pk).compareTo(BigDecimal.ZERO) != 0) {
                            element.putClientProperty("HyperElementTable.Select", true);
                        }
                    }
                }
            } else {
                itemAgent = null;
            }

            // Add handler: parses "PO.ITEM" and a quantity. If the text does not parse, nothing
            // changes and the inputs are kept.
            btnOk.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    String strPoItem = txtPoPi.getText();
                    BigDecimal qty = txtQty.getTextNumberZero();
                    PurchaseOrderItemPK poItemPk = getPurchaseOrderItemPKByString(strPoItem);
                    if (poItemPk != null && qty != null) {
                        if (itemAgent != null) {
                            Map<PurchaseOrderItemPK, BigDecimal> itemMap = itemAgent.getSelectPoItemMap();
                            if (itemMap == null) {
                                itemMap = new HashMap();
                                itemAgent.setSelectPoItemMap(itemMap);
                            }
                            BB2Node element = new BB2Node();
                            // Membership in the selection map decides between updating an existing
                            // row and appending a new one.
                            if (itemMap.keySet().contains(poItemPk)) {
                                element = (BB2Node) box.getElementByName(poItemPk.getPurchaseOrderNumber() + "." + poItemPk.getPurchaseOrderItemNumber());
                                if (element != null) {
                                    BigDecimal oldQty = (BigDecimal) element.getClientProperty("qty");
                                    if (oldQty == null) {
                                        oldQty = BigDecimal.ZERO;
                                    }
                                    // The entered quantity is added to the row's quantity, for
                                    // example a row showing 4 plus an entry of 3 shows 7.
                                    element.putClientProperty("qty", qty.add(oldQty));
                                }
                            } else {
                                element.setName(poItemPk.getPurchaseOrderNumber() + "." + poItemPk.getPurchaseOrderItemNumber());
                                element.setUserObject(poItemPk);
                                element.putClientProperty("refPO", poItemPk.getPurchaseOrderNumber());
                                element.putClientProperty("refPOItem", poItemPk.getPurchaseOrderItemNumber());
                                element.putClientProperty("qty", qty);
                                box.addElement(element);
                            }
                            // Rows that are added or updated are checked, so pressing OK keeps
                            // them.
                            if (element != null) {
                                element.putClientProperty("HyperElementTable.Select", true);
                            }
                            // The selection map is written at once, but pressing OK rebuilds it
                            // from the table rows below.
                            itemMap.put(poItemPk, qty);
                        }
                        // Inputs are cleared only after a successful parse, ready for the next
                        // entry.
                        txtPoPi.setText("");
                        txtQty.setText(BigDecimal.ZERO);
                    }
                }
            });
            Object[] obj = new Object[]{tablePanel, messagePanel};
            // YES_NO_OPTION is used with an OK_OPTION test; both constants are 0, so Yes counts as
            // confirmation.
            int input = JOptionPane.showConfirmDialog(table, obj, WareHouseUtil.getString("POForPFButtonEditor.SelectPOItem"), JOptionPane.YES_NO_OPTION);
            if (input == JOptionPane.OK_OPTION) {
                // On confirm the selection is rebuilt from checked rows only, using each row's
                // possibly edited quantity.
                ArrayList<Element> allSelectElements = table.getSelectedElements();
                if (itemAgent != null) {
                    Map<PurchaseOrderItemPK, BigDecimal> selectPoItemMap = itemAgent.getSelectPoItemMap();
                    if (selectPoItemMap == null) {
                        selectPoItemMap = new HashMap();
                        itemAgent.setSelectPoItemMap(selectPoItemMap);
                    }
                    // The map is cleared in place rather than replaced, so the tree row that holds
                    // this map object shows the new selection.
                    selectPoItemMap.clear();
                    if (allSelectElements != null && allSelectElements.size() > 0) {
                        for (Element ele : allSelectElements) {
                            if (ele == null) {
                                continue;
                            }
                            Object userObj = ele.getUserObject();
                            if (userObj != null && userObj instanceof PurchaseOrderItemPK) {
                                PurchaseOrderItemPK opItemPk = (PurchaseOrderItemPK) userObj;
                                BigDecimal qty = BigDecimal.ZERO;
                                Object objQty = ele.getClientProperty("qty");
                                if (objQty instanceof BigDecimal) {
                                    qty = (BigDecimal) objQty;
                                }
                                // Checked rows whose quantity is zero or negative are dropped. For
                                // example, checking A at 0 and B at 5 gives the selection {B:5}.
                                if (qty != null && qty.compareTo(BigDecimal.ZERO) > 0 && opItemPk != null) {
                                    selectPoItemMap.put(opItemPk, qty);
                                }
                            }
                        }
                    }
                }
            }
        }

        public void okPerformed() {
        }

        /**
         * Holds the check-box column from getSelectableAttributes, then PO, item and an editable
         * quantity column, so quantities can be corrected in the table before OK.
         */
        private HyperElementTable createRefPOTable() {
            HyperElementTable table = new HyperElementTable();
            ArrayList<ElementAttribute> attrs = table.getSelectableAttributes(true, false);
            attrs.add(HyperElementTable.createClientProperty("refPO", WareHouseUtil.getString("RtvShipperListResult.PO"), false, new CenteredRenderer()));
            attrs.add(HyperElementTable.createClientProperty("refPOItem", WareHouseUtil.getString("UWShipperItemPane.Items"), false, new CenteredRenderer()));
            attrs.add(HyperElementTable.createClientProperty("qty", WareHouseUtil.getString("TrackingQtyDialog.Qty"), true, new NumberRenderer()));
            table.setElementClass(BB2Node.class);
            table.registerElementClassAttributes(BB2Node.class, attrs);
            table.initExtendColumn();
            table.setEditable(true);
            return table;
        }
    }
}
