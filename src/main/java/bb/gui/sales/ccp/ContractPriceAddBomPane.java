/*
 * Collects parts picked from a bill-of-materials tree into a table of new contract items, then
 * sends them to the server in one call. The embedded AddBomItemPane calls operationAfterCheck
 * after parts are checked. That hook builds one ContractPriceItemVO for each part not yet in the
 * table, keyed by the contract number plus the part's number, type and source. add() gathers every
 * table row, refuses an empty table, stores the list and refreshes the owning item list. The table
 * is the only state that the hook, isListed and add share.
 */
package bb.gui.sales.ccp;

import bb.common.BB2Part;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * Add dialog pane that adds the parts of a bill of materials to a contract: the parts checked in
 * the bill's tree are listed (once each) as new contract items, and add() stores them. Their
 * contract price and discount start at zero and are set in each item's edit window.
 */
public class ContractPriceAddBomPane extends AddActionPane
{
    /**
     * Refreshed after a successful add so the item list shows the new items.
     */
    ContractPriceItemListUI parent;
    /**
     * Becomes the first key field of every item built here; contractName is copied onto each item.
     */
    String contractNumber;
    String contractName;
    HyperElementTable table = new HyperElementTable();
    AddBomItemPane addBomItem;

    public ContractPriceAddBomPane(ContractPriceItemListUI parent, String contractNumber, String contractName)
    {
        this.parent = parent;
        this.contractNumber = contractNumber;
        this.contractName = contractName;
        // init runs before setupWindow, so the window is set up with the tree pane and the table
        // already added.
        init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        setLayout(new BorderLayout(0, 5));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // The column keys name nested pk properties, so each column reads part number, type or
        // source from the row's ContractPriceItemPK.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.partNumber",
                SalesUtil.getString("ContractPriceItemVO.Part"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.partType",
                SalesUtil.getString("ContractPriceItemVO.Type"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.partFrom",
                SalesUtil.getString("AddBomItemPane.PartFrom"), false, new CenteredRenderer()));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.initExtendColumn();

        addBomItem = new AddBomItemPane(this)
        {
            public void operationAfterCheck() throws Exception
            {
                // A part checked in more than one bill, or twice in one, is listed once.
                Iterator it = getSelectedBB2PartItem().keySet().iterator();
                while (it.hasNext())
                {
                    BB2Part part = (BB2Part) it.next();
                    if (!isListed(part))
                    {
                        ContractPriceItemVO vo = new ContractPriceItemVO();
                        // The key holds the same three part fields that isListed compares, so a
                        // part already in the table is skipped on later checks.
                        vo.setPk(new ContractPriceItemPK(contractNumber, part.getPartPk().getPartNumber(),
                                part.getPartPk().getPartType(), part.getPartFrom()));
                        vo.setContractName(contractName);
                        table.addElement(vo);
                    }
                }
            }
        };
        add(addBomItem, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(500, 250));
        add(scroll, BorderLayout.CENTER);
    }

    /**
     * Scans every row and compares part number, type and source, ignoring case. For example, a row
     * with "ab-1", "p", "inventory" matches a checked part "AB-1", "P", "INVENTORY". The work
     * grows with the row count times the number of checked parts.
     */
    private boolean isListed(BB2Part part)
    {
        Iterator it = table.getAllObject().iterator();
        while (it.hasNext())
        {
            ContractPriceItemPK pk = ((ContractPriceItemVO) it.next()).getPk();
            if (pk.getPartNumber().equalsIgnoreCase(part.getPartPk().getPartNumber())
                    && pk.getPartType().equalsIgnoreCase(part.getPartPk().getPartType())
                    && pk.getPartFrom().equalsIgnoreCase(part.getPartFrom()))
            {
                return true;
            }
        }
        return false;
    }

    public boolean add() throws Exception
    {
        ArrayList<ContractPriceItemVO> list = new ArrayList<ContractPriceItemVO>();
        // Reads every element in the data box, not only selected rows, so every listed item is
        // stored; the instanceof test skips elements that carry no ContractPriceItemVO.
        List elements = table.getDataBox().getAllElements();
        for (Object o : elements)
        {
            Object vo = ((Element) o).getUserObject();
            if (vo instanceof ContractPriceItemVO)
            {
                list.add((ContractPriceItemVO) vo);
            }
        }
        // With no rows, add shows the message and returns false before any server call.
        if (list.isEmpty())
        {
            CommonUI.showMessage(this, SalesUtil.getString("ContractPriceAddFromQuotePane.PleasecheckItemfirst"));
            return false;
        }
        // All items go to the server in one call; if it throws, the exception leaves add before
        // parent.refresh runs.
        SalesServerActionManager.getInstance().addContractPriceItems(list);
        parent.refresh();
        return true;
    }

    public ClientUI getFollowingUI() throws Exception
    {
        // No further window follows this add.
        return null;
    }
}
