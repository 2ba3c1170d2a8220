/*
 * Shows a bill of materials as a lazily expanded tree table, where each row wraps a
 * BillItemWithPartInfoResult and its columns come from an attribute list built by getBomTree.
 * setRoot turns the top bill into an item row, and the LazyLoader in init asks the server for a
 * BOM row's items only when that row is first expanded. Those items are attached by addChildren,
 * which calls isChildContainFather to spot a part that already appears above it, then flags that
 * row and strips its BOM marker so it cannot expand. The isPrint flag chooses between fetching
 * children inline and fetching them through an AbstractDetailThread. The nested classes turn
 * manufacturer, ECN and ECR lists into display text, and color change-number buttons by the status
 * fetched from the server.
 */
package bb.gui.eng.bom;

import bb.common.BillItemPK;
import bb.common.BillItemWithPartInfoResult;
import bb.common.BillPK;
import bb.common.BillWithPartInfoResult;
import bb.common.EngineeringChangeListResult;
import bb.common.EngineeringChangeRequestListResult;
import bb.common.PartInventoryVO;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ReflectUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecn.EcnActionManager;
import bb.gui.eng.ecr.EcrActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CustomBackground;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartTypeComparator;
import bb.gui.swing.PercentRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.editor.BillItemReplaceCollectionEditor;
import bb.gui.swing.editor.CollectionEditor;
import bb.gui.swing.renderer.BOMRenderer;
import bb.gui.swing.renderer.BillItemReplaceCollectionRenderer;
import bb.gui.swing.renderer.BuyerCodeRenderer;
import bb.gui.swing.renderer.CollectionRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.MakeBuyRenderer;
import bb.gui.swing.renderer.MfrRenderer;
import bb.gui.swing.renderer.PartOnlyWithPARenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.swing.renderer.TraceableRenderer;
import bb.gui.swing.renderer.WIRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import twaver.AlarmSeverity;
import twaver.AlarmState;
import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

public class BomTTreeTable extends HyperTTreeTable {

    /**
     * Client property key that marks a row for red text in the first column; it is set on rows
     * where a repeated part is detected, and on a matching ancestor.
     */
    public static final String WARNING = "warning";

    /**
     * Data box of this table, taken once in init; setRoot clears it, and addChildren adds each new
     * node to it as well as to its parent.
     */
    private TDataBox box;

    /**
     * Set by every setRoot call; when true, child items are fetched inline in addChildNode instead
     * of through a detail thread.
     */
    private boolean isPrint = false;

    /**
     * Passed to every bill item query as its last argument; it never changes after construction.
     */
    private boolean needMfg = false;

    /**
     * Column attributes are registered for BB2Node before init runs, so the column renamed in init
     * and the element class it sets refer to an already configured table.
     */
    public BomTTreeTable(List<ElementAttribute> attributes, boolean needMfg) {
        this.needMfg = needMfg;
        registerElementClassAttributes(BB2Node.class, attributes);
        init();
    }

    /**
     * Replaces the whole tree with one hidden root built from the given bill, so calling it again
     * discards every row loaded earlier.
     */
    public void setRoot(BillWithPartInfoResult result, boolean isPrint) {
        this.isPrint = isPrint;
        box.clear();
        BB2Node node = new BB2Node();
        // The root gets an item-shaped copy whose bill is "BOM", so isBom accepts it and the lazy
        // loader fetches its items.
        node.setUserObject(covertBillToBillItem(result));
        node.setName(result.getPartPk().getPartNumber());
        box.addElement(node);
        // The root itself is not visible, so expanding it here is what makes its items the top
        // rows the user sees.
        getTree().expand(node);
        packColumns();
    }

    /**
     * Configures the tree and installs the lazy loader that decides which rows can expand and
     * fetches their children on demand.
     */
    private void init() {
        box = getDataBox();
        getTree().setRootVisible(false);
        setElementIconGenerator();
        setElementClass(BB2Node.class);
        setRowHeight(20);
        initExtendColumn();
        // The built-in tree column is given the part number heading, because each node's name is
        // its part number.
        getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("BomTTreeTable.PartNumber"));

        getTree().setLazyLoader(new LazyLoader() {

            // A BOM row is expanded by querying its bill, keyed by the row's part number and part
            // type, which it reads through the client property bb2.partPk. A plain part is simply
            // marked as loaded, so it is not asked again.
            public void load(Element element) {
                if (isBom(element)) {
                    PartPK itemPk = (PartPK) element.getClientProperty("bb2.partPk");
                    BillPK parentBillPK = new BillPK(itemPk.getPartNumber(), itemPk.getPartType());
                    addChildNode(parentBillPK, element);
                } else {
                    element.putClientProperty("isLoaded", Boolean.TRUE);
                }
            }

            // Only the presence of the isLoaded property counts, whatever its value; addChildren
            // sets it only after it attached a non-empty list.
            public boolean isLoaded(Element element) {
                return element.getClientProperty("isLoaded") != null;
            }

            // Leaf status follows the bill marker alone, so a row whose bill was cleared by cycle
            // detection shows as a leaf.
            public boolean isLeaf(Element element) {
                return !isBom(element);
            }
        });
    }

    /**
     * Builds one BB2Node per returned item under the expanded element and adds it to the data box.
     * A null or empty list adds nothing and leaves the element without the isLoaded mark.
     */
    private void addChildren(Collection list, Element element) {
        if (list != null && !list.isEmpty()) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                BB2Node node = new BB2Node();
                BillItemWithPartInfoResult bill = (BillItemWithPartInfoResult) it.next();
                node.setUserObject(bill);
                node.setName(bill.getPartPk().getPartNumber());
                element.addChild(node);
                box.addElement(node);
                // The key is "partNumber,partType", so the same number under a different type is
                // not treated as a repeat.
                if (isChildContainFather(element, bill.getPartPk().getPartNumber() + "," + bill.getPartPk().getPartType())) {
                    // A repeated part gets an acknowledged critical alarm, an empty bill so isBom
                    // returns false and the row can never expand, and the WARNING flag that paints
                    // its first cell red.
                    AlarmState alarm = new AlarmState();
                    alarm.addAcknowledgedAlarm(AlarmSeverity.CRITICAL);
                    node.setAlarmState(alarm);
                    bill.setBill("");
                    node.putClientProperty(WARNING, Boolean.TRUE);
                }
            }
            element.putClientProperty("isLoaded", Boolean.TRUE);
        }
    }

    /**
     * Both branches run the same query for the parent bill with the current language code and
     * needMfg. In print mode it runs on the calling thread and a server error is shown against
     * this table; otherwise AbstractDetailThread's queryFromServer supplies the collection that
     * its actionPerformed hands to addChildren.
     */
    private void addChildNode(final BillPK parentBillPK, final Element element) {
        if (isPrint) {
            try {
                Collection list = EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(parentBillPK, ClientContext.getLanguageCode(),
                        needMfg);
                addChildren(list, element);
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        } else {
            new AbstractDetailThread(this) {

                public Object queryFromServer() throws ServerActionException {
                    return EngServerActionManager.getInstance().findBillItemWithPartInfoByBillPk(parentBillPK, ClientContext.getLanguageCode(), needMfg);
                }

                public void actionPerformed(Object vo) throws Exception {
                    Collection list = (Collection) vo;
                    addChildren(list, element);
                }
            }.execute();
        }
    }

    /**
     * Walks up from node and reports whether the key "partNumber,partType" belongs to node or to
     * an ancestor. Example: A contains B, and B contains A again. When B is expanded, checking A
     * under B first compares B's key, which differs. It then compares the parent's name "A" with
     * "A,type", which also differs, so it recurses onto A, whose own key matches and returns true.
     */
    public boolean isChildContainFather(Element node, String name) {
        if (node == null) {
            return false;
        }
        // Assumes every node holds a BillItemWithPartInfoResult, which holds for the root from
        // setRoot and for the children from addChildren.
        BillItemWithPartInfoResult bill = (BillItemWithPartInfoResult) node.getUserObject();
        String str = bill.getPartPk().getPartNumber() + "," + bill.getPartPk().getPartType();
        if (str.equalsIgnoreCase(name)) {
            return true;
        }
        Element father = node.getParent();
        // The root built by setRoot has no parent element, so the walk always ends there at the
        // latest.
        if (father == null) {
            return false;
        }
        // A parent whose name matches equalsIgnoreCase is also flagged with WARNING, so both ends
        // of the repeat show red.
        if (father.getName().equalsIgnoreCase(name)) {
            father.putClientProperty(WARNING, Boolean.TRUE);
            return true;
        } else {
            return isChildContainFather(father, name);
        }
    }

    /**
     * Renderers that implement CustomBackground are returned untouched, before the red warning
     * color is applied. For the rest, only column 0 of a flagged row turns red, and every other
     * cell keeps the colors set by the superclass.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        Element element = getElementByRowIndex(row);
        if (renderer instanceof CustomBackground) {
            return component;
        }
        if (element.getClientProperty(WARNING) != null && column == 0) {
            component.setForeground(Color.RED);
        }
        return component;
    }

    /**
     * Copies the top bill into an item record so the root can share the columns of its children.
     * The root has no owning bill line, so its item number and assembly sequence are empty and its
     * quantity and kit number are null. Setting the bill to "BOM" makes the root expandable. The
     * list price is looked up from the server for each conversion.
     */
    public static BillItemWithPartInfoResult covertBillToBillItem(BillWithPartInfoResult bom) {
        BillItemWithPartInfoResult bill = new BillItemWithPartInfoResult();
        bill.setPartPk(bom.getPartPk());
        bill.setRevision(bom.getRevision());
        bill.setHold(bom.getHold());
        bill.setDrawing(bom.getDrawing());
        bill.setBill("BOM");
        bill.setTraceable(bom.getTraceable());
        bill.setSaleable(bom.getSaleable());
        bill.setDescription(bom.getDescription());
        bill.setWi(bom.getWi());
        bill.setPartUnit(bom.getPartUnit());
        bill.setMakeBuy(bom.getMakeBuy());
        bill.setWeight(bom.getWeight());
        bill.setWeightUnit(bom.getWeightUnit());
        bill.setVolume(bom.getVolume());
        bill.setVolumeUnit(bom.getVolumeUnit());
        bill.setBuyerCode(bom.getBuyerCode());
        bill.setMaterial(bom.getMaterial());
        bill.setModelNumber(bom.getModelNumber());
        bill.setCommodityCode(bom.getCommodityCode());
        bill.setDetectionStandard(bom.getDetectionStandard());
        // The item key reuses the bill's number and type with an empty item number, so the Item
        // column stays blank on the root row.
        bill.setBillItemPk(new BillItemPK(bom.getBillPk().getBillNumber(), bom.getBillPk().getBillType(), ""));
        bill.setTraceableLevel(bom.getTraceableLevel());
        bill.setPartQuantity(null);
        bill.setAsmSequenceNo("");
        bill.setKitNumber(null);
        bill.setPartManufacturer(bom.getPartManufacturer());
        bill.setListPrice(getListPrice(bom.getPartPk()));
        bill.setLeadTime(bom.getLeadTime());
        bill.setEcnList(bom.getEcnList());
        bill.setModelNumber(bom.getModelNumber());
        bill.setEcrList(bom.getEcrList());
        return bill;
    }

    /**
     * Returns zero when the key is null, when no inventory record exists, or when the server call
     * fails; a failure is also shown to the user.
     */
    private static BigDecimal getListPrice(PartPK partPk) {
        try {
            if (partPk == null) {
                return BigDecimal.ZERO;
            }
            PartInventoryVO invendory = EngServerActionManager.getInstance().getPartInventoryByPk(partPk);
            if (invendory != null) {
                return invendory.getListPrice();
            }
            return BigDecimal.ZERO;
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return BigDecimal.ZERO;
        }
    }

    /**
     * A row counts as a BOM when its user object has a non-null, non-empty "bill" bean property,
     * read by reflection. Any reflection failure is shown and treated as "not a BOM".
     */
    public static boolean isBom(Element element) {
        try {
            String bill = (String) ReflectUtil.getObjectBeanValue(element.getUserObject(), "bill");
            return bill != null && !"".equalsIgnoreCase(bill);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Uses the same test as the lazy loader's isLeaf, so expandability and leaf status agree.
     */
    protected boolean canExpand(Element element) {
        return isBom(element);
    }

    /**
     * Each overload passes false for the flags it does not take. All of them end in the
     * seven-argument version, which builds the column list.
     */
    public static List<ElementAttribute> getBomTree() {
        return getBomTree(false, false);
    }

    public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn) {
        return getBomTree(showPfep, needMpn, false, false);
    }

    public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn, boolean needECN) {
        return getBomTree(showPfep, needMpn, false, needECN);
    }

    public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn, boolean isPrint, boolean needECN) {
        return getBomTree(showPfep, needMpn, isPrint, needECN, false, false, false);
    }

    public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn, boolean isPrint, boolean needECN, boolean needECR) {
        return getBomTree(showPfep, needMpn, isPrint, needECN, false, false, needECR);
    }

    /**
     * Builds the column list in display order, with the flags deciding which optional columns go
     * in. showPfep adds the manufacturing sequence, box and scrap rate columns, and removes
     * saleable, spare part and buyer code. isXLS shows the raw part type text instead of the
     * rendered part key. With isPrint, the manufacturer, ECN and ECR columns become read-only text
     * instead of editable collections.
     */
    public static List<ElementAttribute> getBomTree(boolean showPfep, boolean needMpn, boolean isPrint, boolean needECN, boolean isXLS, boolean showCC,
            boolean needECR) {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemPk.billItemNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Item"), false,
                new CenteredRenderer()));
        if (showPfep) {
            attributes.add(HyperElementTable.createClientProperty("bb2.asmSequenceNo", EngineeringUtil.getString("BomTreeTableModel.Column.MfgSeq"), false,
                    new CenteredRenderer()));
            attributes
            .add(HyperElementTable.createClientProperty("bb2.kitNumber", EngineeringUtil.getString("BomTreeTableModel.Column.Box"), false, new CenteredRenderer()));
        }
        // The spreadsheet form uses the plain part type property with no renderer or comparator;
        // the screen form renders the whole part key and sorts it with PartTypeComparator.
        if (isXLS) {
            attributes
            .add(HyperElementTable.createClientProperty("bb2.partPk.partType", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false));
        } else {
            attributes.add(HyperElementTable.createClientProperty("bb2.partPk", EngineeringUtil.getString("BomTreeTableModel.Column.PartType"), false,
                    new PartOnlyWithPARenderer(), new PartTypeComparator()));
        }
        if (showCC) {
            attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.modelNumber", WareHouseUtil.getString("InventoryListResu.ModelNumber"), false));
        }
        if (!showPfep) {
            attributes.add(HyperElementTable.createClientProperty("bb2.commodityCode", WareHouseUtil.getString("InventoryListResu.CommodityCode"), false));
            attributes.add(HyperElementTable.createClientProperty("bb2.saleable", EngineeringUtil.getString("BomTreeTableModel.Column.Saleable"), false,
                    new BooleanRenderer()));
            attributes.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"), false,
                    new BooleanRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy", EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"), false, new MakeBuyRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("BomTreeTableModel.Column.Qty"), false, new NumberRenderer()));
        // Scrap rate needs both the company setting and showPfep; either one alone leaves the
        // column out.
        if (CompanySettingsUtil.isUseOperationScrap() && showPfep) {
            attributes.add(HyperElementTable.createClientProperty("bb2.scrapRate", EngineeringUtil.getString("BomItemTable.scrapRate"), false, new PercentRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.bill", EngineeringUtil.getString("BomTreeTableModel.Column.BOM"), false, new BOMRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.drawing", EngineeringUtil.getString("BomTreeTableModel.Column.DWG"), false, new DwgRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.revision", EngineeringUtil.getString("BomTreeTableModel.Column.Revision"), false, new RevRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.detectionStandard", EngineeringUtil.getString("PartBasicInfo.DetectionStandard"), false,
                new TraceableRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.wi", EngineeringUtil.getString("BomTreeTableModel.Column.WI"), false, new WIRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partUnit", EngineeringUtil.getString("BomTreeTableModel.Column.Unit"), false, new CenteredRenderer()));
        // This key names a class with its constructor parameter types and the properties fed to
        // it, here weight and weight unit combined into one cell.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
                EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"), false, new RightRenderer()));
        if (needMpn) {
            if (isPrint) {
                // The named class is the nested Mfgs below, whose List constructor matches the
                // signature in the key. Its toString gives one line per manufacturer with ID, name
                // and part number.
                attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.eng.bom.BomTTreeTable$Mfgs(java.util.List):partManufacturer",
                        EngineeringUtil.getString("BomTreeTableModel.Column.Mfg"), false, new MfrRenderer()));
            } else {
                // On screen the manufacturer list is an editable collection cell, shown and edited
                // by the nested renderer and editor classes named here.
                attributes.add(HyperElementTable.createClientProperty("bb2.partManufacturer", EngineeringUtil.getString("BomTreeTableModel.Column.MfgID"), true,
                        Collection.class, ManufactureCollectionRenderer.class.getName(), ManufactureCollectionEditor.class.getName()));
            }
        }
        if (needECN) {
            if (isPrint) {
                attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.eng.bom.BomTTreeTable$ECNs(java.util.List):ecnList",
                        EngineeringUtil.getString("EngineeringChangeListResult.EcnNumber"), false));
            } else {
                attributes.add(HyperElementTable.createClientProperty("bb2.ecnList", EngineeringUtil.getString("EngineeringChangeListResult.EcnNumber"), true,
                        Collection.class, ECNCollectionRenderer.class.getName(), ECNCollectionEditor.class.getName()));
            }
        }
        if (needECR) {
            if (isPrint) {
                attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.eng.bom.BomTTreeTable$ECRs(java.util.List):ecrList",
                        EngineeringUtil.getString("EngineeringChangeListResult.EcrNumber"), false));
            } else {
                // ECR cells reuse the ECN renderer and editor, which handle both change notice and
                // change request results.
                attributes.add(HyperElementTable.createClientProperty("bb2.ecrList", EngineeringUtil.getString("EngineeringChangeListResult.EcrNumber"), true, Collection.class,
                        ECNCollectionRenderer.class.getName(), ECNCollectionEditor.class.getName()));
            }
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("BomTreeTableModel.Column.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.leadTime", EngineeringUtil.getString("BomTreeTableModel.Column.LeadTime"), false, false));
        attributes.add(HyperElementTable.createClientProperty("bb2.comments", EngineeringUtil.getString("BomTreeTableModel.Column.Comments"), false, false));

        if (!showPfep) {
            attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode", EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"), false,
                    new BuyerCodeRenderer()));
        }
        // Replacement items are always added as the last, editable column, whatever the flags are.
        attributes.add(HyperElementTable.createClientProperty("bb2.billItemReplacements", EngineeringUtil.getString("BomItemTable.billItemReplacements"), true, null,
                BillItemReplaceCollectionRenderer.class.getName(), BillItemReplaceCollectionEditor.class.getName()));
        return attributes;
    }

    /**
     * Display wrapper whose text is the first manufacturer's name, or "" when the list is null or
     * empty.
     */
    public static class MfgName {

        List<PartManufacturerVO> partManufacturer;

        public MfgName(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                result = partManufacturer.get(0).getManufacturerName();
            }
            return result;
        }
    }

    /**
     * Display wrapper that joins all manufacturer names with newlines, e.g. two entries give
     * "nameA\nnameB"; a null or empty list gives "".
     */
    public static class MfgNames {

        List<PartManufacturerVO> partManufacturer;

        public MfgNames(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                for (Iterator<PartManufacturerVO> it = partManufacturer.iterator(); it.hasNext();) {
                    PartManufacturerVO vo = it.next();
                    if (result.isEmpty()) {
                        result = vo.getManufacturerName();
                    } else {
                        result = result + "\n" + vo.getManufacturerName();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Display wrapper whose text is the first manufacturer part number, or "" when there is none.
     */
    public static class MfgPart {

        List<PartManufacturerVO> partManufacturer;

        public MfgPart(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                result = partManufacturer.get(0).getManufacturerPartNumber();
            }
            return result;
        }
    }

    /**
     * Joins every manufacturer part number with a newline in list order; a null or empty list
     * gives "".
     */
    public static class MfgParts {

        List<PartManufacturerVO> partManufacturer;

        public MfgParts(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                for (Iterator<PartManufacturerVO> it = partManufacturer.iterator(); it.hasNext();) {
                    PartManufacturerVO vo = it.next();
                    if (result.isEmpty()) {
                        result = vo.getManufacturerPartNumber();
                    } else {
                        result = result + "\n" + vo.getManufacturerPartNumber();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Display wrapper whose text is the first entry's manufacturer ID, or "" when the list is null
     * or empty.
     */
    public static class MfgID {

        List<PartManufacturerVO> partManufacturer;

        public MfgID(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                result = partManufacturer.get(0).getManufacturerId();
            }
            return result;
        }
    }

    /**
     * Print-mode manufacturer cell text: one line per entry, in the form "id , name , partNumber",
     * joined by newlines.
     */
    public static class Mfgs {

        List<PartManufacturerVO> partManufacturer;

        public Mfgs(List<PartManufacturerVO> partManufacturer) {
            this.partManufacturer = partManufacturer;
        }

        public String toString() {
            String result = "";
            if (partManufacturer == null || partManufacturer.isEmpty()) {
            } else {
                for (Iterator<PartManufacturerVO> it = partManufacturer.iterator(); it.hasNext();) {
                    PartManufacturerVO vo = it.next();
                    if (result.isEmpty()) {
                        result = vo.getManufacturerId() + " , " + vo.getManufacturerName() + " , " + vo.getManufacturerPartNumber();
                    } else {
                        result = result + "\n" + vo.getManufacturerId() + " , " + vo.getManufacturerName() + " , " + vo.getManufacturerPartNumber();
                    }

                }
            }
            return result;
        }
    }

    /**
     * Compact cell text for a manufacturer entry in the form "id.name.partNumber", with the name
     * cut to its first 10 characters. For example, a 14-character name keeps only its first 10.
     * Any other item falls back to the superclass text.
     */
    public static class ManufactureCollectionRenderer extends CollectionRenderer {

        protected String getItemString(Object item) {
            String text = "";
            if (item instanceof PartManufacturerVO) {
                PartManufacturerVO vo = (PartManufacturerVO) item;
                text = text + vo.getManufacturerId();
                if (vo.getManufacturerName().length() > 10) {
                    text = text + "." + vo.getManufacturerName().substring(0, 10);
                } else {
                    text = text + "." + vo.getManufacturerName();
                }
                text = text + "." + vo.getManufacturerPartNumber();
                return text;
            } else
                return super.getItemString(item);
        }
    }

    /**
     * Editor counterpart of the renderer above. It shows the full manufacturer name, and its item
     * button opens the manufacturer's detail view by ID.
     */
    public static class ManufactureCollectionEditor extends CollectionEditor {

        protected String getItemString(Object item) {
            String text = "";
            if (item instanceof PartManufacturerVO) {
                PartManufacturerVO vo = (PartManufacturerVO) item;
                text = text + vo.getManufacturerId();
                text = text + "." + vo.getManufacturerName();
                text = text + "." + vo.getManufacturerPartNumber();
                return text;
            } else
                return super.getItemString(item);
        }

        protected void btn_Performed(Component parent, Object item) {
            if (item instanceof PartManufacturerVO) {
                MfrAddressActionManager.showMfrDetail(parent, ((PartManufacturerVO) item).getManufacturerId());
            }
        }
    }

    /**
     * Renders change numbers as buttons; notice results show their ECN number and request results
     * their ECR number.
     */
    public static class ECNCollectionRenderer extends CollectionRenderer {

        protected String getItemString(Object item) {
            if (item instanceof EngineeringChangeListResult) {
                EngineeringChangeListResult vo = (EngineeringChangeListResult) item;
                return vo.getEcnNumber();
            } else if (item instanceof EngineeringChangeRequestListResult) {
                EngineeringChangeRequestListResult vo = (EngineeringChangeRequestListResult) item;
                return vo.getEcrNumber();
            } else
                return super.getItemString(item);
        }

        /**
         * Picks the button color from the change's current status, which is fetched from the
         * server for each button created. "ECR" is tested before "EC" because every ECR number
         * also starts with "EC". Numbers starting with "MEC" go to the manufacturing server. If
         * there is no text, no prefix matches, or the lookup fails, the status stays "OPEN" and
         * the button is red.
         */
        protected JButton createButtonWithoutIcon(JTable table, String text, int row, int column) {
            String status = "OPEN";
            JButton button = null;
            if (text != null) {
                try {
                    bb.common.EngineeringChangeVO vo = null;
                    bb.common.EngineeringChangeRequestVO ecrVO = null;
                    if (text.startsWith("ECR")) {
                        ecrVO = EngServerActionManager.getInstance().getECRequest(text);
                    } else if (text.startsWith("EC")) {
                        vo = EngServerActionManager.getInstance().getEngineeringChangeById(text);
                    } else if (text.startsWith("MEC")) {
                        vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(text);
                    }
                    if (ecrVO != null && ecrVO.getStatus() != null) {
                        status = ecrVO.getStatus();
                    } else if (vo != null && vo.getStatus() != null) {
                        status = vo.getStatus();
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
            button = new JButton(text);
            button.setMargin(new Insets(0, 0, 0, 0));
            button.setFocusable(false);
            // OPEN and NOT APPROVED, in any letter case, mean the change is still pending and give
            // red; any other status gives blue.
            if (!"OPEN".equalsIgnoreCase(status) && !"NOT APPROVED".equalsIgnoreCase(status)) {
                button.setForeground(Color.blue);
            } else {
                button.setForeground(Color.red);
            }
            button.setHorizontalAlignment(SwingConstants.CENTER);
            installActionListener(table, button, row, column);
            return button;
        }
    }

    /**
     * Editor for ECN and ECR collection cells; each item button opens the matching notice or
     * request view by its number.
     */
    public static class ECNCollectionEditor extends CollectionEditor {

        protected String getItemString(Object item) {
            if (item instanceof EngineeringChangeListResult) {
                EngineeringChangeListResult vo = (EngineeringChangeListResult) item;
                return vo.getEcnNumber();
            } else if (item instanceof EngineeringChangeRequestListResult) {
                EngineeringChangeRequestListResult vo = (EngineeringChangeRequestListResult) item;
                return vo.getEcrNumber();
            } else
                return super.getItemString(item);
        }

        protected void btn_Performed(Component parent, Object item) {
            if (item instanceof EngineeringChangeListResult) {
                EngineeringChangeListResult vo = (EngineeringChangeListResult) item;
                if (vo != null) {
                    EcnActionManager.showEngineeringChange(parent, vo.getEcnNumber());

                }
            } else if (item instanceof EngineeringChangeRequestListResult) {
                EngineeringChangeRequestListResult vo = (EngineeringChangeRequestListResult) item;
                if (vo != null) {
                    EcrActionManager.showEcr(parent, vo.getEcrNumber());

                }
            }
        }

        /**
         * Returns red for pending changes and blue otherwise. A null item is blue at once. A
         * String is treated as a change number and looked up on the server with the same prefix
         * order as the renderer. A list result uses its own status. If that status is null,
         * neither pending value matches, so the result is blue.
         */
        public Color getItemColor(Object item) {
            String status = "OPEN";
            if (item == null) {
                return Color.blue;
            }
            if (item instanceof String) {
                String ecNumber = item.toString();
                try {
                    bb.common.EngineeringChangeVO vo = null;
                    bb.common.EngineeringChangeRequestVO ecrVO = null;
                    if (ecNumber.startsWith("ECR")) {
                        ecrVO = EngServerActionManager.getInstance().getECRequest(ecNumber);
                    } else if (ecNumber.startsWith("EC")) {
                        vo = EngServerActionManager.getInstance().getEngineeringChangeById(ecNumber);
                    } else if (ecNumber.startsWith("MEC")) {
                        vo = ManServerActionManager.getInstance().getManufacturerEngineeringChangeById(ecNumber);
                    }
                    if (ecrVO != null && ecrVO.getStatus() != null) {
                        status = ecrVO.getStatus();
                    } else if (vo != null && vo.getStatus() != null) {
                        status = vo.getStatus();
                    }
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            } else if (item instanceof bb.common.EngineeringChangeListResult) {
                bb.common.EngineeringChangeListResult result = (bb.common.EngineeringChangeListResult) item;
                status = result.getStatus();
            } else if (item instanceof bb.common.EngineeringChangeRequestListResult) {
                bb.common.EngineeringChangeRequestListResult result = (bb.common.EngineeringChangeRequestListResult) item;
                status = result.getStatus();
            }
            if (!"OPEN".equalsIgnoreCase(status) && !"NOT APPROVED".equalsIgnoreCase(status)) {
                return Color.blue;
            } else {
                return Color.red;
            }
        }
    }

    /**
     * Print-mode ECN cell text: every ECN number in the list, joined by newlines, or "" when the
     * list is null or empty.
     */
    public static class ECNs {

        List<EngineeringChangeListResult> ecnList;

        public ECNs(List<EngineeringChangeListResult> ecnList) {
            this.ecnList = ecnList;
        }

        public String toString() {
            String result = "";
            if (ecnList == null || ecnList.isEmpty()) {
            } else {
                for (Iterator<EngineeringChangeListResult> it = ecnList.iterator(); it.hasNext();) {
                    EngineeringChangeListResult vo = it.next();
                    if (result.isEmpty()) {
                        result = vo.getEcnNumber();
                    } else {
                        result = result + "\n" + vo.getEcnNumber();
                    }

                }
            }
            return result;
        }
    }

    /**
     * Print-mode ECR cell text: every ECR number joined by newlines, e.g. two requests give
     * "first\nsecond"; a null or empty list gives "".
     */
    public static class ECRs {

        List<EngineeringChangeRequestListResult> ecrList;

        public ECRs(List<EngineeringChangeRequestListResult> ecrList) {
            this.ecrList = ecrList;
        }

        public String toString() {
            String result = "";
            if (ecrList == null || ecrList.isEmpty()) {
            } else {
                for (Iterator<EngineeringChangeRequestListResult> it = ecrList.iterator(); it.hasNext();) {
                    EngineeringChangeRequestListResult vo = it.next();
                    if (result.isEmpty()) {
                        result = vo.getEcrNumber();
                    } else {
                        result = result + "\n" + vo.getEcrNumber();
                    }

                }
            }
            return result;
        }
    }
}
