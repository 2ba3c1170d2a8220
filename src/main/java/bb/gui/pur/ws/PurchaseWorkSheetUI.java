/*
 * Shows a purchase work sheet as an editable table of its items, from which the user can save the
 * sheet, delete items, or turn checked items into purchase orders or requests for quote. setVO
 * installs the sheet's items as table rows. As each row is added, the item's makePo and makeRfq
 * text flags become Boolean row properties that the check box columns edit. Before any save or
 * make call, takeInput writes those Booleans back into the items as "Y" or the empty string, so
 * the server sees the table's current choices. Every action does nothing until a sheet has been
 * set.
 */
package bb.gui.pur.ws;

import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseOrderListUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CheckBoxRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * A purchase work sheet: the parts to buy (copied from a sales order or a quote), each with its
 * quantity, the vendor to order from and whether a purchase order or a request for quote is made
 * for it. Save keeps the sheet; the make buttons make the purchase orders or requests for quote of
 * the checked rows and list them.
 */
public class PurchaseWorkSheetUI extends ClientUI {

    /**
     * These are the client property names of the two check box columns. The same names are used
     * when rows are added, when columns are registered and when flags are read back.
     */
    private static final String MAKE_PO = "makePoFlag";

    private static final String MAKE_RFQ = "makeRfqFlag";

    /**
     * The value of makePo / makeRfq that asks for an order.
     */
    private static final String YES = "Y";

    /**
     * The sheet shown. It stays null until setVO is called, and every action returns early while
     * it is null. Save replaces it with the sheet the server returns.
     */
    PurchaseWorkSheetVO vo = null;

    HyperElementTable table = new HyperElementTable() {
        // Runs for each row added, turning an item's text flags into Boolean properties. A makePo
        // of "Y" or " x" gives true, while null, "" or "  " gives false.
        protected void beforeRowAdded(BB2Node node) {
            Object o = node.getUserObject();
            if (o instanceof PurchaseWorkSheetItemVO) {
                PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) o;
                node.putClientProperty(MAKE_PO, Boolean.valueOf(isSet(item.getMakePo())));
                node.putClientProperty(MAKE_RFQ, Boolean.valueOf(isSet(item.getMakeRfq())));
            }
        }
    };

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");

    BB2UIButton btnSave = new BB2UIButton(PurchasingUtil.getString("PurchaseWorkSheetUI.Save"));

    BB2UIButton btnMakePO = new BB2UIButton(PurchasingUtil.getString("PurchaseWorkSheetUI.MakePurchaseOrders"));

    BB2UIButton btnMakeRFQ = new BB2UIButton(PurchasingUtil.getString("PurchaseWorkSheetUI.MakeRequestForQuotes"));

    DeleteButton btnDelete = new DeleteButton();

    /**
     * init builds the table columns, the layout and the button handlers before the shared window
     * setup runs.
     */
    public PurchaseWorkSheetUI() {
        init();
        ClientUtil.setupWindow(this);
    }

    /**
     * A flag counts as set when it has any non-blank text, not only the YES value.
     */
    private static boolean isSet(String flag) {
        return flag != null && flag.trim().length() > 0;
    }

    private void init() {
        setTitle(PurchasingUtil.getString("PurchaseWorkSheetUI.Title"));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.itemNumber",
                PurchasingUtil.getString("PurchaseWorkSheetUI.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.partNumber",
                PurchasingUtil.getString("PurchaseWorkSheetUI.PartNumber"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.partType",
                PurchasingUtil.getString("PurchaseWorkSheetUI.PartType"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.quantity",
                PurchasingUtil.getString("PurchaseWorkSheetUI.Quantity"), true, BigDecimal.class, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.delivery",
                PurchasingUtil.getString("PurchaseWorkSheetUI.Delivery"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.vendIdWritein",
                PurchasingUtil.getString("PurchaseWorkSheetUI.Vendor"), true));
        // This column uses the MAKE_PO property name that beforeRowAdded sets, so its check box
        // shows and edits that Boolean. The RFQ column below does the same with MAKE_RFQ.
        attributes.add(HyperElementTable.createClientProperty(MAKE_PO,
                PurchasingUtil.getString("PurchaseWorkSheetUI.MakePO"), true, Boolean.class,
                CheckBoxRenderer.class.getName(), "bb.gui.swing.BooleanEditor"));
        attributes.add(HyperElementTable.createClientProperty("bb2.rfqIdWritein",
                PurchasingUtil.getString("PurchaseWorkSheetUI.RFQVendor"), true));
        attributes.add(HyperElementTable.createClientProperty(MAKE_RFQ,
                PurchasingUtil.getString("PurchaseWorkSheetUI.MakeRFQ"), true, Boolean.class,
                CheckBoxRenderer.class.getName(), "bb.gui.swing.BooleanEditor"));
        // The columns are registered for BB2Node rows, the node type beforeRowAdded receives.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setEditable(true);
        table.initExtendColumn();

        JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        btnPane.add(btnDelete);
        JPanel mainPane = new JPanel(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(new JScrollPane(table), BorderLayout.CENTER);
        mainPane.add(btnPane, BorderLayout.SOUTH);
        mainPane.setPreferredSize(new Dimension(800, 400));
        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getLeftButtonPane().add(btnSave);
        windowButtonPane.getLeftButtonPane().add(btnMakePO);
        windowButtonPane.getLeftButtonPane().add(btnMakeRFQ);

        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        btnMakePO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                makePurchaseOrders();
            }
        });
        btnMakeRFQ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                makeRequestForQuotes();
            }
        });
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteItems();
            }
        });
    }

    /**
     * Installs the sheet's own item list as the rows; deleteItems later edits that same list. A
     * null sheet clears the field but leaves the table rows as they were.
     */
    public void setVO(PurchaseWorkSheetVO vo) {
        this.vo = vo;
        if (vo != null) {
            table.installTableData(vo.getPurchaseWorkSheetItem());
        }
    }

    /**
     * Puts the choices of the rows into the items of the sheet.
     */
    private void takeInput() {
        // A cell still being edited is committed first, so its value is in the row before the
        // flags are read. Without this, the check box last clicked could be lost.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // Only rows whose user object is a work sheet item are written back; other elements are
        // skipped.
        for (Object o : table.getDataBox().getAllElements()) {
            Element element = (Element) o;
            if (element.getUserObject() instanceof PurchaseWorkSheetItemVO) {
                PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) element.getUserObject();
                // Only the two flags are copied back. A checked box gives "Y", and an unchecked or
                // unset box gives the empty string.
                item.setMakePo(Boolean.TRUE.equals(element.getClientProperty(MAKE_PO)) ? YES : "");
                item.setMakeRfq(Boolean.TRUE.equals(element.getClientProperty(MAKE_RFQ)) ? YES : "");
            }
        }
    }

    /**
     * Sends the whole sheet with its current flags. On a server error the message is shown and the
     * table keeps its local state.
     */
    private void save() {
        if (vo == null) {
            return;
        }
        takeInput();
        try {
            // setVO with the returned sheet reinstalls the rows, so the check boxes are recomputed
            // from the saved items.
            setVO(PurchasingServerActionManager.getInstance().updatePurchaseWorkSheet(vo));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    private void deleteItems() {
        // Does nothing without a sheet or a selected row, and nothing is deleted until the user
        // confirms.
        if (vo == null || table.getSelectedRowCount() == 0) {
            return;
        }
        if (!CommonUI.showYesNoConfirm(this, PurchasingUtil.getString("PurchaseWorkSheetUI.SureToDeleteItems"))) {
            return;
        }
        try {
            // The selected objects are copied into a new list, so the loop works on a fixed set
            // while items are removed from the sheet. Each selected object is cast to a work sheet
            // item.
            for (Iterator it = new ArrayList(table.getSelectedObjects()).iterator(); it.hasNext();) {
                PurchaseWorkSheetItemVO item = (PurchaseWorkSheetItemVO) it.next();
                // Each item is deleted on the server before it is removed from the sheet's list.
                // If one delete fails, the items handled before it are already removed, and the
                // table is not reinstalled.
                PurchasingServerActionManager.getInstance().deletePurchaseWorkSheetItem(item);
                vo.getPurchaseWorkSheetItem().remove(item);
            }
            // The rows are rebuilt once from the shortened item list, after all deletes succeed.
            table.installTableData(vo.getPurchaseWorkSheetItem());
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Sends the whole sheet with its flags refreshed, so the server receives every item together
     * with its make flag.
     */
    private void makePurchaseOrders() {
        if (vo == null) {
            return;
        }
        takeInput();
        try {
            final Collection result = PurchasingServerActionManager.getInstance().makePurchaseOrders(vo);
            // A null or empty result shows the no-data message and opens no tab.
            if (result == null || result.isEmpty()) {
                CommonUI.showNoData(this);
                return;
            }
            // Every page request on this list returns the whole result and the count is its size,
            // so the list makes no further server call. The sheet itself is not reloaded after
            // making the orders.
            PurchaseOrderListUI ui = new PurchaseOrderListUI() {
                public Collection queryFromServer(int firstIndex, int maxLength) {
                    return result;
                }

                public int getTotalCount() {
                    return result.size();
                }
            };
            ui.setTitle(PurchasingUtil.getString("PurchaseWorkSheetUI.PurchaseOrdersMade"));
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Sends the whole sheet with its flags refreshed, as makePurchaseOrders does, but asks for
     * requests for quote instead.
     */
    private void makeRequestForQuotes() {
        if (vo == null) {
            return;
        }
        takeInput();
        try {
            final Collection result = PurchasingServerActionManager.getInstance().makeRequestForQuotes(vo);
            // A null or empty result shows the no-data message and opens no tab.
            if (result == null || result.isEmpty()) {
                CommonUI.showNoData(this);
                return;
            }
            // A general list is built whose rows are read as RequestForQuoteListResult. Every page
            // request returns the whole result, so no further server call is made.
            AbstractListUI ui = new AbstractListUI(false) {
                protected Class getVOClass() {
                    return RequestForQuoteListResult.class;
                }

                public Collection queryFromServer(int firstIndex, int maxLength) {
                    return result;
                }

                public int getTotalCount() {
                    return result.size();
                }
            };
            ui.setTitle(PurchasingUtil.getString("PurchaseWorkSheetUI.RequestForQuotesMade"));
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
