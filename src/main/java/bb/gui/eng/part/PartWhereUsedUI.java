/*
 * Window listing the bill items in which a part appears, showing bill number, type, item number,
 * quantity, spare-part flag and comments for each. The constructor builds the columns, links the
 * bill-number column to BomActionManager.showBomDetail, places the part label above the table and
 * the help and close buttons below it, and then passes the window to ClientUtil.setupWindow. setVO
 * fills the title, the label and the rows from one PartWhereUsedResult.
 */
package bb.gui.eng.part;

import bb.common.BillItemVO;
import bb.common.BillPK;
import bb.common.PartWhereUsedResult;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.NumberRenderer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The bills of materials a part is an item of, with its quantity in each; a bill number opens the
 * bill.
 */
public class PartWhereUsedUI extends ClientUI {

    HyperElementTable table = new HyperElementTable();
    JLabel lbPart = new JLabel();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

    public PartWhereUsedUI() {
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(HyperElementTable.createClientProperty("bb2.pk.billNumber", EngineeringUtil.getString("PartWhereUsedUI.BOM"), false,
                new CenteredHyperRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.pk.billType", EngineeringUtil.getString("PartBasicInfo.PartType"), false,
                new CenteredRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.pk.billItemNumber", EngineeringUtil.getString("AddBomItemUI.Item"), false,
                new CenteredRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.partQuantity", EngineeringUtil.getString("AddBomItemUI.Qty"), false,
                new NumberRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.sparePart", EngineeringUtil.getString("BomTreeTableModel.Column.SparePart"),
                false, new CenteredRenderer()));
        list.add(HyperElementTable.createClientProperty("bb2.comments", EngineeringUtil.getString("BomUI.Comments"), false, true));
        table.registerElementClassAttributes(BB2Node.class, list);
        table.initExtendColumn();
        table.setHyperAction("bb2.pk.billNumber", new HyperLinkAction() {
            public void hyperLinkClicked(int row, int col, Object value) {
                // The row is found from the table's selected object, not from the row argument. A
                // selection that is not a BillItemVO does nothing.
                Object o = table.getSelectedObject();
                if (o instanceof BillItemVO) {
                    BillItemVO item = (BillItemVO) o;
                    // The bill key is rebuilt from the item key's bill number and bill type, and
                    // the bill opens with this window as parent.
                    BomActionManager.showBomDetail(PartWhereUsedUI.this,
                            new BillPK(item.getPk().getBillNumber(), item.getPk().getBillType()));
                }
            }
        });
        setLayout(new BorderLayout());
        JPanel main = new JPanel(new BorderLayout(0, 5));
        main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        main.add(lbPart, BorderLayout.NORTH);
        main.add(new JScrollPane(table), BorderLayout.CENTER);
        add(main, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        // Runs last, once every component has been added.
        ClientUtil.setupWindow(this);
    }

    public void setVO(PartWhereUsedResult vo) {
        // A null result leaves the window as it was, with title, label and rows unchanged.
        if (vo == null) {
            return;
        }
        // The part is written as its number followed by its type in brackets; for example, number
        // A100 of type M gives "A100 [M]", which is used in both title and label.
        String part = vo.getPartPk().getPartNumber() + " [" + vo.getPartPk().getPartType() + "]";
        setTitle(EngineeringUtil.getString("PartWhereUsedUI.Title", part));
        // Two spaces separate the key from the description. A null description leaves just the key
        // and those spaces.
        lbPart.setText(part + "  " + (vo.getDescription() == null ? "" : vo.getDescription()));
        // The bill items replace the table's rows. Each one is expected to be a BillItemVO, as the
        // link handler requires.
        table.installTableData(vo.getBillItems());
    }
}
