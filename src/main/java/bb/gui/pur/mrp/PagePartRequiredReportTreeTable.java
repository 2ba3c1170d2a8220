/*
 * Turns a flat list of part-required detail results into a two-level tree. Each distinct part
 * number and type gets one parent, which holds that part's detail rows as children, and a Total
 * row is added as well. setVO clears the data box, groups the items, and sums each child's
 * required number into its parent and into the total. It then sorts parents and children together
 * by part number then type, and adds them to the box with the total last. Finally it packs the
 * columns, expands the root and hides it.
 */
package bb.gui.pur.mrp;

import bb.common.BB2Util;
import bb.common.PartRequiredReportDetailListResult;
import bb.gui.conf.node.PartRequiredNode;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.HyperTTreeTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ListSelectionModel;

import twaver.TDataBox;

public class PagePartRequiredReportTreeTable extends HyperTTreeTable {
    private static final long serialVersionUID = 4670802359961059747L;
    private TDataBox box = new TDataBox(PurchasingUtil.getString("PagePartRequiredReportUI.title"));

    public PagePartRequiredReportTreeTable() {
        this.setDataBox(box);

        // The element class must be registered with its XML resource before it is set and before
        // the extra columns are built from it.
        registerElementClassXML(PartRequiredNode.class, getElementResourceFile());
        this.setElementClass(PartRequiredNode.class);
        initExtendColumn();
        getColumnByName("table.column.tree").setDisplayName(
                PurchasingUtil.getString("PartRequiredNode.requiredPartNumber"));
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setColumnAutoResizable(false);
        this.setColumnResizable(false);
    }

    protected String getElementResourceFile() {
        return "/bb/gui/conf/resource/PartRequiredNode.xml";
    }

    /**
     * 把相应的报表数据填充到 bb.gui.conf.node.PartRequiredNode中
     */
    public void setVO(ArrayList vo) {
        // Clearing first means repeated calls replace the tree instead of adding to it.
        box.clear();
        if (vo != null) {
            PartRequiredReportDetailListResult item;
            PartRequiredNode node, parent;
            Iterator it = vo.iterator();
            int index = 0;
            HashMap<Object, PartRequiredNode> allNode = new HashMap<Object, PartRequiredNode>();
            PartRequiredReportDetailListResult allInOneItem = new PartRequiredReportDetailListResult();
            allInOneItem.setRequiredNumber(BigDecimal.ZERO);
            allInOneItem.setPartNumber(ManufacturingUtil
                    .getString("WorkCenterRunTimeListResult.Total"));
            while (it.hasNext()) { // 找到vo中有几个唯一的parent作为treetable的root
                item = (PartRequiredReportDetailListResult) it.next();
                // The lookup key is part number concatenated with part type. An existing parent is
                // only found when a parent node's ID equals that string, since parents are stored
                // under getID().
                parent = allNode.get(item.getPartNumber() + item.getPartType());
                if (parent == null) {
                    // Each new parent starts at zero. For example, two items for part A, type X
                    // give one parent whose required number is the sum of both children's.
                    PartRequiredReportDetailListResult parentItem = new PartRequiredReportDetailListResult();
                    parentItem.setPartNumber(item.getPartNumber());
                    parentItem.setPartType(item.getPartType());
                    parentItem.setRequiredNumber(BigDecimal.ZERO);
                    parent = new PartRequiredNode(parentItem);
                    allNode.put(parent.getID(), parent);
                }

                // The pre-increment numbers children 1, 2, 3 and so on, in list order.
                node = new PartRequiredNode(item, ++index);// 生成child
                node.setParent(parent); // 放到对应的parent 上
                parent.setRequiredNumber(parent.getRequiredNumber().add(node.getRequiredNumber()));
                allInOneItem.setRequiredNumber(allInOneItem.getRequiredNumber().add(
                        node.getRequiredNumber()));
                // Children are kept in the same map, so the sort and addElements below handle
                // parents and children together.
                allNode.put(node.getID(), node);
            }

            PartRequiredNode allOnOneNode = new PartRequiredNode(allInOneItem);
            ArrayList<PartRequiredNode> values = new ArrayList<PartRequiredNode>(allNode.values());
            Collections.sort(values, new Comparator<PartRequiredNode>() {
                @Override
                public int compare(PartRequiredNode n1, PartRequiredNode n2) {
                    // A node whose part number is empty sorts after the one it is compared with.
                    if (BB2Util.isEmptyString(n1.getPartNumber())) {
                        return 1;
                    }
                    // PartNumber排序
                    if (n1.getPartNumber().compareTo(n2.getPartNumber()) > 0) {
                        return 1;
                    } else if (n1.getPartNumber().compareTo(n2.getPartNumber()) < 0) {
                        return -1;
                    } else {
                        // A parent and its children share part number and type and compare equal.
                        // Because Collections.sort is stable, their order then follows the
                        // HashMap's iteration order.
                        return n1.getPartType().compareTo(n2.getPartType());
                    }
                }
            });
            box.addElements(values);
            // The total row is added after all sorted nodes.
            box.addElement(allOnOneNode);

        }
        // Runs even when vo is null, which leaves an empty, packed table.
        packColumns();
        getTree().expandRoot();
        getTree().setRootVisible(false);
    }

}
