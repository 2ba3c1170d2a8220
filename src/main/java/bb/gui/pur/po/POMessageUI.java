/*
 * Shows one PO message and sends the buyer's answer to it. setVO fills the header, item table and
 * totals from a PoMessageVO. It also finds the purchase order number from the items and asks the
 * server for the status, which decides whether the answer buttons are enabled. The Send, Accept
 * and Refuse buttons all go through answer. answer collects the buyer comments and the per-row
 * item comments, calls the matching server action and redisplays the returned message. vo and
 * poNumber are the shared state, and answer does nothing until setVO has set a message.
 */
package bb.gui.pur.po;

import bb.common.PoMessageItemPK;
import bb.common.PoMessageItemVO;
import bb.common.PoMessageVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The message exchanged with the vendor about one purchase order: its items with the vendor's
 * prices and dates, a comment per item and the buyer's comments. The buyer sends the message
 * (saves the comments), accepts the vendor's answer, or refuses it (optionally sending it again).
 */
public class POMessageUI extends ClientUI implements DetailUI {

    /**
     * Client property key of the item comment column; getItemComments reads the same key back from
     * each row.
     */
    private static final String ITEM_COMMENTS = "itemComments";

    Component parent = null;

    /**
     * The message shown, set by setVO; answer and retrieveVO read its number.
     */
    PoMessageVO vo = null;

    /**
     * Purchase order of the message, taken from its first item that has a purchase order key.
     * While it is null, the purchase order button does nothing and no status is fetched.
     */
    String poNumber = null;

    DisplayTextField txtMessageNumber = new DisplayTextField();

    DisplayTextField txtPONumber = new DisplayTextField();

    StatusTextField txtStatus = new StatusTextField();

    HyperElementTable table = new HyperElementTable();

    JTextArea txtComments = new JTextArea(4, 40);

    TotalNumbersPane totalPane = new TotalNumbersPane(true, TotalNumbersPane.COST);

    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

    /**
     * Send saves the comments through savePoMessage without accepting or refusing.
     */
    BB2UIButton btnSend = new BB2UIButton(PurchasingUtil.getString("POMessageUI.2Send"));

    BB2UIButton btnAccept = new BB2UIButton(PurchasingUtil.getString("POMessageUI.Accept"));

    BB2UIButton btnRefuse = new BB2UIButton(PurchasingUtil.getString("POMessageUI.Refuse"));

    BB2UIButton btnOpenPO = new BB2UIButton(PurchasingUtil.getString("POMessageUI.PurchaseOrder"));

    /**
     * The window is built and then set up. It shows no message until setVO is called.
     */
    public POMessageUI(Component parent) {
        this.parent = parent;
        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {
        setTitle(PurchasingUtil.getString("POMessageUI.Title"));
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        // Each column reads the element property named by its key. The item comments column alone
        // is created with true in the third argument, and it is the column whose values
        // getItemComments reads back.
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.itemNumber",
                PurchasingUtil.getString("POMessageUI.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.partNumber",
                PurchasingUtil.getString("POMessageUI.Part"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.description",
                PurchasingUtil.getString("POMessageUI.Description"), false, true));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.quantityOrdered",
                PurchasingUtil.getString("POMessageUI.Qty"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.unit",
                PurchasingUtil.getString("POMessageUI.Unit"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.costPerUnit",
                PurchasingUtil.getString("POMessageUI.CostPerUnit"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.discount",
                PurchasingUtil.getString("POMessageUI.Discount"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.taxRate",
                PurchasingUtil.getString("POMessageUI.TaxRate"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.apNet",
                PurchasingUtil.getString("POMessageUI.ExtPrice"), false, new NumberRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.dateRequired",
                PurchasingUtil.getString("POMessageUI.Delivery"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.poItem.arriveDate",
                PurchasingUtil.getString("POMessageUI.ArrivalDate"), false, new DateRenderer()));
        attributes.add(HyperElementTable.createClientProperty(ITEM_COMMENTS,
                PurchasingUtil.getString("POMessageUI.ItemComments"), true, true));
        table.registerElementClassAttributes(BB2Node.class, attributes);
        table.setEditable(true);
        table.initExtendColumn();

        JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
                new double[] { -2.0 }, 10, 5));
        infoPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.MessageNumber")), "0,0");
        infoPane.add(txtMessageNumber, "1,0");
        infoPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.PONumber")), "2,0");
        infoPane.add(txtPONumber, "3,0");
        infoPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.Status")), "4,0");
        infoPane.add(txtStatus, "5,0");

        JPanel itemPane = new JPanel(new BorderLayout());
        itemPane.add(new JScrollPane(table), BorderLayout.CENTER);
        itemPane.add(totalPane, BorderLayout.SOUTH);

        txtComments.setLineWrap(true);
        txtComments.setWrapStyleWord(true);
        JPanel commentsPane = new JPanel(new BorderLayout(0, 5));
        commentsPane.add(new JLabel(PurchasingUtil.getString("POMessageUI.Comments")), BorderLayout.NORTH);
        commentsPane.add(new JScrollPane(txtComments), BorderLayout.CENTER);

        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, itemPane, commentsPane);
        // The item table takes 70 percent of any extra height and the comments take the rest.
        split.setResizeWeight(0.7);
        split.setBorder(null);

        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(infoPane, BorderLayout.NORTH);
        mainPane.add(split, BorderLayout.CENTER);

        add(mainPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        windowButtonPane.getLeftButtonPane().add(btnSend);
        windowButtonPane.getLeftButtonPane().add(btnAccept);
        windowButtonPane.getLeftButtonPane().add(btnRefuse);
        windowButtonPane.getLeftButtonPane().add(btnOpenPO);

        btnSend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                answer(SEND);
            }
        });
        btnAccept.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                answer(ACCEPT);
            }
        });
        btnRefuse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                answer(REFUSE);
            }
        });
        btnOpenPO.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Does nothing until setVO has found a purchase order number.
                if (poNumber != null) {
                    PurchaseOrderActionManager.showPurchaseOrder(POMessageUI.this, poNumber);
                }
            }
        });
    }

    /**
     * The action codes only pick the branch in answer. Send is the fallback branch, so any code
     * other than ACCEPT and REFUSE saves.
     */
    private static final int SEND = 0;

    private static final int ACCEPT = 1;

    private static final int REFUSE = 2;

    /**
     * Sends the buyer's comments and item comments with the chosen answer, then shows the message
     * as stored.
     */
    private void answer(int action) {
        // Without a message there is nothing to answer.
        if (vo == null) {
            return;
        }
        try {
            String number = vo.getPoMessageNumber();
            // Item comments are gathered before any confirmation. The buyer comments are sent as
            // typed, without trimming.
            Hashtable itemComments = getItemComments();
            PoMessageVO result;
            if (action == ACCEPT) {
                // Accepting needs a yes; any other choice returns without a server call.
                if (!CommonUI.showYesNoConfirm(this, PurchasingUtil.getString("POMessageUI.SureToAccept"))) {
                    return;
                }
                result = PurchasingServerActionManager.getInstance().acceptPoMessage(number, txtComments.getText(),
                        itemComments);
            } else if (action == REFUSE) {
                int answer = CommonUI.showWarningConfirm(this,
                        PurchasingUtil.getString("POMessageUI.RefuseAndSendAgain"), JOptionPane.YES_NO_CANCEL_OPTION);
                // Yes refuses the message and sends it again, and No only refuses it. Cancel or
                // closing the dialog returns without a server call.
                if (answer != JOptionPane.YES_OPTION && answer != JOptionPane.NO_OPTION) {
                    return;
                }
                result = PurchasingServerActionManager.getInstance().refusePoMessage(number, txtComments.getText(),
                        itemComments, answer == JOptionPane.YES_OPTION);
            } else {
                result = PurchasingServerActionManager.getInstance().savePoMessage(number, txtComments.getText(),
                        itemComments);
            }
            // A null result keeps the shown data as it was. A returned message is redisplayed,
            // which also fetches its status again and resets the buttons.
            if (result != null) {
                setVO(result);
            }
            // The saved notice is shown whenever the server call returns, even with a null result;
            // a ServerActionException skips it.
            CommonUI.showMessage(this, PurchasingUtil.getString("POMessageUI.MessageSaved"));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * The comments typed in the item rows, by message item key; rows without a comment are left
     * out.
     */
    private Hashtable getItemComments() {
        // Hashtable takes no null keys or values, so rows without a comment or without a key must
        // be skipped. Two rows with the same key keep the later comment.
        Hashtable<PoMessageItemPK, String> result = new Hashtable<PoMessageItemPK, String>();
        for (Object o : table.getDataBox().getAllElements()) {
            Element element = (Element) o;
            Object comment = element.getClientProperty(ITEM_COMMENTS);
            // Only rows holding a PoMessageItemVO count. An empty string typed in is kept, since
            // only null is left out.
            if (comment != null && element.getUserObject() instanceof PoMessageItemVO) {
                PoMessageItemPK pk = ((PoMessageItemVO) element.getUserObject()).getPk();
                if (pk != null) {
                    result.put(pk, comment.toString());
                }
            }
        }
        return result;
    }

    public void setVO(PoMessageVO vo) {
        this.vo = vo;
        // A null message clears vo, so answer stops acting, but the fields keep showing the
        // previous message.
        if (vo == null) {
            return;
        }
        setTitle(PurchasingUtil.getString("POMessageUI.Title") + " " + vo.getPoMessageNumber());
        txtMessageNumber.setText(vo.getPoMessageNumber());
        poNumber = null;
        Set<PoMessageItemVO> items = vo.getItems();
        if (items != null) {
            // The loop stops at the first item with a purchase order key, in the set's iteration
            // order. With no such item, poNumber stays null.
            for (Iterator<PoMessageItemVO> it = items.iterator(); it.hasNext() && poNumber == null;) {
                PoMessageItemVO item = it.next();
                if (item.getPoItem() != null && item.getPoItem().getPk() != null) {
                    poNumber = item.getPoItem().getPk().getPurchaseOrderNumber();
                }
            }
        }
        txtPONumber.setText(poNumber);
        String status = null;
        if (poNumber != null) {
            // The status comes from the server by purchase order number. On failure the error is
            // shown and status stays null.
            try {
                status = PurchasingServerActionManager.getInstance().getPoMessageStatus(poNumber);
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }
        txtStatus.setText(status);
        // An accepted or refused message is closed; only new or answered ones take an answer.
        boolean open = status == null || !("ACCEPTED".equalsIgnoreCase(status) || "REFUSED".equalsIgnoreCase(status));
        // A null status, from no purchase order or a failed fetch, leaves all three answer buttons
        // enabled.
        btnSend.setEnabled(open);
        btnAccept.setEnabled(open);
        btnRefuse.setEnabled(open);
        table.installTableData(items);
        totalPane.setSubTotal(String.valueOf(vo.getSubTotal()));
        totalPane.setTax(String.valueOf(vo.getTotalTax()));
        totalPane.setFreight(String.valueOf(vo.getTotalFreight()));
        totalPane.setDiscount(String.valueOf(vo.getTotalDiscount()));
        totalPane.setGrantTotal(String.valueOf(vo.getGrantTotal()));
    }

    public Object getLookUpPK(String text) {
        // The typed text is used unchanged as the message number.
        return text;
    }

    /**
     * Loads the message again; a null key reloads the one shown.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // A null key falls back to the number of the message shown. With no key and no message
        // shown, null is returned without a server call.
        String number = key == null ? (vo == null ? null : vo.getPoMessageNumber()) : key.toString();
        if (number == null) {
            return null;
        }
        return PurchasingServerActionManager.getInstance().getPoMessage(number);
    }
}
