/*
 * Shows a part's where-used chain as a lazily filled tree table. setVO puts the bills that
 * directly use the part at the top level. Expanding a row asks the server where that row's bill,
 * taken as a part, is used, and adds the answers as children. A client property on each element
 * records that its parents were fetched, and the leaf test depends on it. Rows whose bill already
 * appears above them are skipped, so cyclic use still ends.
 */
package bb.gui.eng.part;

import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.PartPK;
import bb.common.PartWhereUsedResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.tree.LazyLoader;

/**
 * Where a part is used at every level: the bills it is an item of, under each the bills those are
 * items of, up to the top assemblies. A double click on a row opens its bill.
 */
public class PartAllWhereUsedUI extends ClientUI {

    /**
     * Client property key set on an element once its parent bills have been fetched, whether or
     * not the fetch worked.
     */
    private static final String LOADED = "isLoaded";

    WhereUsedTreeTable table = new WhereUsedTreeTable();
    JLabel lbPart = new JLabel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public PartAllWhereUsedUI() {
        setLayout(new BorderLayout());
        JPanel main = new JPanel(new BorderLayout(0, 5));
        main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        main.add(lbPart, BorderLayout.NORTH);
        main.add(new JScrollPane(table), BorderLayout.CENTER);
        add(main, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only double clicks open a bill; the row comes from the current selection.
                if (e.getClickCount() == 2) {
                    Element element = table.getElementByRowIndex(table.getSelectedRow());
                    if (element != null && element.getUserObject() instanceof BillItemVO) {
                        BillItemVO item = (BillItemVO) element.getUserObject();
                        // The bill key is made from the item's bill number and type.
                        BomActionManager.showBomDetail(PartAllWhereUsedUI.this,
                                new BillPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
                    }
                }
            }
        });
        ClientUtil.setupWindow(this);
    }

    public void setVO(PartWhereUsedResult vo) {
        if (vo == null) {
            return;
        }
        // A part P100 of type ASM shows as "P100 [ASM]".
        String part = vo.getPartPk().getPartNumber() + " [" + vo.getPartPk().getPartType() + "]";
        setTitle(EngineeringUtil.getString("PartAllWhereUsedUI.Title", part));
        // A null description shows as nothing after the part key.
        lbPart.setText(part + "  " + (vo.getDescription() == null ? "" : vo.getDescription()));
        // Clears the earlier tree, so setVO can be called again for another part.
        table.getDataBox().clear();
        // A null parent makes these the top-level rows.
        table.addItems(vo.getBillItems(), null);
        table.packColumns();
    }

    /**
     * The tree of the bills; each bill loads the bills it is used in when first expanded.
     */
    class WhereUsedTreeTable extends HyperTTreeTable {

        WhereUsedTreeTable() {
            List<ElementAttribute> list = new ArrayList<ElementAttribute>();
            // Each column reads a property of the BillItemVO in the row, by its bb2 path.
            list.add(HyperElementTable.createClientProperty("bb2.pk.billType", EngineeringUtil.getString("PartBasicInfo.PartType"), false,
                    new CenteredRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.pk.billItemNumber", EngineeringUtil.getString("AddBomItemUI.Item"), false,
                    new CenteredRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("AddBomItemUI.Qty"), false,
                    new NumberRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.comments", EngineeringUtil.getString("BomUI.Comments"), false, true));
            registerElementClassAttributes(BB2Node.class, list);
            setElementClass(BB2Node.class);
            initExtendColumn();
            // The tree column shows the node name, which addItems sets to the bill number.
            getColumnByName("table.column.tree").setDisplayName(EngineeringUtil.getString("PartWhereUsedUI.BOM"));
            getTree().setLazyLoader(new LazyLoader() {
                public void load(Element element) {
                    // The bill of this row is itself a part: its bill number and type become the
                    // part number and type passed to the where-used query.
                    BillItemVO item = (BillItemVO) element.getUserObject();
                    try {
                        PartWhereUsedResult result = EngServerActionManager.getInstance().findPartWhereIsUsed(
                                new PartPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
                        if (result != null) {
                            addItems(result.getBillItems(), (BB2Node) element);
                        }
                    } catch (ServerActionException e) {
                        ClientUtil.showException(PartAllWhereUsedUI.this, e);
                    }
                    // Set after the try, so a failed fetch also counts as loaded and is not
                    // repeated on the next expand.
                    element.putClientProperty(LOADED, Boolean.TRUE);
                }

                // Unloaded rows are reported as not loaded, so the tree calls load() when they are
                // first expanded.
                public boolean isLoaded(Element element) {
                    return element.getClientProperty(LOADED) != null;
                }

                public boolean isLeaf(Element element) {
                    // A row counts as a leaf only after loading has found no parents, so unloaded
                    // rows still show an expand handle.
                    return element.getClientProperty(LOADED) != null && element.childrenSize() == 0;
                }
            });
        }

        void addItems(List<BillItemVO> items, BB2Node parent) {
            if (items == null) {
                return;
            }
            for (BillItemVO item : items) {
                // Skips a bill already on the path from the parent up to the root. If A is used in
                // B and B in A, expanding B under A does not add A again, so the chain ends.
                if (parent != null && isAncestor(parent, item.getPk().getBillNumber(), item.getPk().getBillType())) {
                    continue;
                }
                BB2Node node = new BB2Node();
                node.setUserObject(item);
                node.setName(item.getPk().getBillNumber());
                if (parent != null) {
                    // The child is linked to its parent before it goes into the data box.
                    parent.addChild(node);
                }
                getDataBox().addElement(node);
            }
        }

        private boolean isAncestor(Element element, String billNumber, String billType) {
            // The walk starts at the element itself, so a bill used directly in itself is also
            // skipped.
            for (Element e = element; e != null; e = e.getParent()) {
                BillItemVO item = (BillItemVO) e.getUserObject();
                if (billNumber.equals(item.getPk().getBillNumber()) && billType.equals(item.getPk().getBillType())) {
                    return true;
                }
            }
            return false;
        }
    }
}
