/*
 * Lets the user pick received items of one vendor from a receiver/item tree table and create an
 * account payable from them, or an estimated payable when the isEP flag is set. A caller fills an
 * APAddWithReceiverItemsListUIData and passes it to setVO. setVO loads the receivers into the
 * table and attaches matching prepayment values to receiver nodes by purchase order number. Each
 * change of a node's selected state recomputes the item total and the freight shown in the header
 * fields. The OK button runs addAP, which validates the input, fills the shared
 * MakeAccountPayableAgent from the selection and the fields, calls the server and closes the
 * dialog on success.
 */
package bb.gui.acc.ap;

import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.MakeAccountPayableAgent;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Layout and listeners are built once, in init, which the constructor calls after the table
 * exists; the field initializers at the end of the class run before the constructor body, so init
 * can already use the radio buttons and their group.
 */
public class APAddWithReceiverItemsListUI extends ClientUI {

    /**
     * Input for setVO; the strings default to empty and the collections to empty lists, so an
     * unfilled instance loads an empty table without prepay marks.
     */
    public static class APAddWithReceiverItemsListUIData {

        String vendorId = "";
        String currency = "";
        String buyerCode = "";
        Date dateFrom = null;
        Date dateTo = null;
        Collection<ReceiverVO> receivers = new ArrayList();
        /**
         * setVO matches each map to receivers through its purchaseOrderNumber entry; maps with no
         * such entry are ignored, and every entry of a matched map becomes a client property of
         * the receiver node.
         */
        Collection<Map> apPrepays = new ArrayList();

        public APAddWithReceiverItemsListUIData() {
        }//end constructor

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getBuyerCode() {
            return buyerCode;
        }

        public void setBuyerCode(String buyerCode) {
            this.buyerCode = buyerCode;
        }

        public Collection<ReceiverVO> getReceivers() {
            return receivers;
        }

        public void setReceivers(Collection<ReceiverVO> receivers) {
            this.receivers = receivers;
        }

        public Date getDateFrom() {
            return dateFrom;
        }

        public void setDateFrom(Date dateFrom) {
            this.dateFrom = dateFrom;
        }

        public Date getDateTo() {
            return dateTo;
        }

        public void setDateTo(Date dateTo) {
            this.dateTo = dateTo;
        }

        public String getVendorId() {
            return vendorId;
        }

        public void setVendorId(String vendorId) {
            this.vendorId = vendorId;
        }

        public Collection<Map> getApPrepays() {
            return apPrepays;
        }

        public void setApPrepays(Collection<Map> apPrepays) {
            this.apPrepays = apPrepays;
        }

    }
    AddressBrowserPane txtId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
    JTextField txtVendorName = new DisplayTextField();
    JTextField txtVendorInvoice = new JTextField();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    /**
     * calculateTotal overwrites this on each selection change, and addAP parses it as the vendor
     * invoice total.
     */
    NumberTextField txtVendorInvoiceTotal = new NumberTextField();
    JTextField txtTotal = new DisplayTextField();
    JTextField txtTotalFreight = new DisplayTextField();
    JCheckBox cbAPPrepayApply = new JCheckBox();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    JPanel mainPane = new JPanel(new BorderLayout(0, 0));
    JPanel generalInfoPane = new JPanel();
    JPanel tablePane = new JPanel();
    /**
     * Created in the constructor rather than here because it needs the isEP flag, and init must
     * run after it.
     */
    ReceiverWithItemsTreeTable table = null;
    JTabbedPane tab = new JTabbedPane();

    /**
     * Put into one local ButtonGroup in init, so at most one of the two is checked at a time; each
     * acts when clicked, not on its checked state.
     */
    JCheckBox btnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
    JCheckBox btnUnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));
    /**
     * One agent instance is refilled by every addAP call before it is sent to the server.
     */
    MakeAccountPayableAgent agent = new MakeAccountPayableAgent();
    /**
     * Set by setVO; addAP reads the currency from it, so setVO must run before OK is pressed.
     */
    APAddWithReceiverItemsListUIData data = null;
    /**
     * Last sum from calculateTotal, items plus freight; addAP sends it as the amount to pay when
     * rbReceiver is selected.
     */
    private BigDecimal total = BigDecimal.ZERO;
    /**
     * Chooses estimated-payable mode: a different title, fewer header fields, a table built for
     * that mode and a different server call in addAP.
     */
    private boolean isEP = false;

    public APAddWithReceiverItemsListUI() {
        this(false);
    }

    /**
     * Builds the table for the chosen mode before init, which lays it out and wires its listeners.
     */
    public APAddWithReceiverItemsListUI(boolean isEP) {
        this.isEP = isEP;
        table = new ReceiverWithItemsTreeTable(isEP, false);
        init();
    }

    private void init() {
        // In estimated mode the estimated-payable title replaces this default one.
        setTitle(APAddWithReceiverItemsPane.getAddTitle());
        if (isEP) {
            this.setTitle(AccountingUtil.getString("APAddWithReceiverItemsPane.AddPAWithReceiverItems"));
        }
        setLayout(new BorderLayout());
        add(mainPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));
        mainPane.add(tab);
        // -2.0 = preferred size, -1.0 = fill
        TableLayoutEx layout = new TableLayoutEx(
                new double[]{-2.0, -1.0, -2.0, -1.0},
                new double[]{-2.0, -2.0,
                    -2.0, -2.0,
                    -2.0},
                5, 5);
        generalInfoPane.setBorder(ClientUtil.createGeneralTitleBorder());
        // Four columns alternate a label with a stretching field, and the add calls below address
        // cells as "column,row"; for example "3,2" is the fourth column of the third row.
        generalInfoPane.setLayout(layout);

        // These use the field group declared at the end of the class, because the local group
        // below is not yet in scope; the receiver total is the default amount to pay, which is
        // also what estimated mode uses, since it shows neither radio button.
        group.add(rbReceiver);
        group.add(rbVendorInvoice);
        rbReceiver.setSelected(true);
        buttonPane.getLeftButtonPane().add(btnSelectAll);
        buttonPane.getLeftButtonPane().add(btnUnSelectAll);
        // A separate local group makes Select All and Select None exclusive without touching the
        // pay-this radio buttons.
        ButtonGroup group = new ButtonGroup();
        group.add(btnSelectAll);
        group.add(btnUnSelectAll);
        // Outside estimated mode the vendor invoice number, date, total and prepay option are
        // shown, and the computed total sits beside rbReceiver so the user can pick which amount
        // to pay.
        if (!isEP) {
            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"))), "0,1");
            generalInfoPane.add(txtVendorInvoice, "1,1");

            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"))), "2,1");
            generalInfoPane.add(txtVendorInvoiceDate, "3,1");

            JPanel totalPane = new JPanel(new BorderLayout());
            totalPane.add(txtTotal);
            totalPane.add(rbReceiver, BorderLayout.WEST);
            generalInfoPane.add(new JLabel(AccountingUtil.getString("UWReceiverOverviewPane.Total")), "0,3");
            generalInfoPane.add(totalPane, "1,3");

            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"))), "2,2");
            generalInfoPane.add(txtTerms, "3,2");
        } else {
            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverGeneralPane.Terms"))), "0,1");
            generalInfoPane.add(txtTerms, "1,1");

            generalInfoPane.add(new JLabel(AccountingUtil.getString("UWReceiverOverviewPane.Total")), "2,2");
            generalInfoPane.add(txtTotal, "3,2");
        }

        // Freight goes in the first column of the third row in both modes.
        generalInfoPane.add(new JLabel(BB2Translator.getString("TotalNumbersPane.Freight")), "0,2");
        generalInfoPane.add(txtTotalFreight, "1,2");

        if (!isEP) {
            JPanel vendorInvoiceTotalPane = new JPanel(new BorderLayout());
            vendorInvoiceTotalPane.add(txtVendorInvoiceTotal);
            vendorInvoiceTotalPane.add(rbVendorInvoice, BorderLayout.WEST);
            generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"))), "0,4");
            generalInfoPane.add(vendorInvoiceTotalPane, "1,4");
            generalInfoPane.add(new JLabel(WareHouseUtil.getString("APAddWithReceiverItemsListUI.APPrepayApply")), "2,3");
            generalInfoPane.add(cbAPPrepayApply, "3,3");
        }
        // OK only runs addAP; the dialog closes there on success and stays open after any failed
        // check or error.
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addAP();
            }
        });

        // A change to the element property named selected, compared ignoring case, refreshes the
        // totals; calculateTotal already recomputes freight, so the later calculateFreight call
        // sees the same selection.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if ("selected".equalsIgnoreCase(evt.getPropertyName())) {
                    calculateTotal();
                    calculateFreight();
                }
            }
        });

        BB2UIButton btnExpandAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.ExpandAll"));
        btnExpandAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.getTree().expandAll();
            }
        });
        BB2UIButton btnCollapseAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.CollapseAll"));
        btnCollapseAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                table.getTree().collapseAll();
            }
        });
        buttonPane.getLeftButtonPane().add(btnExpandAll);
        buttonPane.getLeftButtonPane().add(btnCollapseAll);

        // Toggling the prepay option marks or unmarks the eligible receiver nodes, and
        // getPrepayApplyPoNumbers later reads those marks.
        cbAPPrepayApply.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                checkPrepayApply();
            }
        });
        btnSelectAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                selectAll();
            }
        });
        btnUnSelectAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                unSelectAll();
            }
        });
        ClientUtil.setupWindow(this);
    }

    /**
     * Selects each visible row node that the tree's checkable filter accepts, together with its
     * accepted direct children; with no filter every row and child is selected. The children of a
     * rejected row are left as they were.
     */
    private void selectAll() {
        for (int i = 0; i < table.getRowCount(); i++) {
            BB2Node node = (BB2Node) table.getElementByRowIndex(i);
            if (this.table.getTree().getCheckableFilter() == null || this.table.getTree().getCheckableFilter().isCheckable(node)) {
                node.setSelected(true);
                Iterator iter = node.children();
                while (iter.hasNext()) {
                    BB2Node childrenNode = (BB2Node) iter.next();
                    if (this.table.getTree().getCheckableFilter() == null || this.table.getTree().getCheckableFilter().isCheckable(childrenNode)) {
                        childrenNode.setSelected(true);
                    }
                }
            }
        }
    }

    /**
     * Clears every visible row and its direct children without asking the checkable filter, so
     * nodes the filter would not let the user change are cleared too.
     */
    private void unSelectAll() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).setSelected(false);
            Iterator iter = this.table.getElementByRowIndex(i).children();
            while (iter.hasNext()) {
                BB2Node childrenNode = (BB2Node) iter.next();
                childrenNode.setSelected(false);
            }
        }
    }

    /**
     * Sets prepayApplyCheck to the checkbox state on each node whose receiver has a nonempty
     * appNumber, a nonzero apPrepay, and an apPrepayApply that is missing or differs from
     * apPrepayGl. For example, apPrepayGl 500 with apPrepayApply 500 is skipped, while
     * apPrepayApply 200 takes the checkbox value. Nodes that fail the test keep their previous
     * mark.
     */
    private void checkPrepayApply() {
        boolean check = this.cbAPPrepayApply.isSelected();
        Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            ReceiverVO vo = (ReceiverVO) node.getClientProperty("receiver");
            String appNumber = (String) node.getClientProperty("appNumber");
            BigDecimal apPrepayGl = (BigDecimal) node.getClientProperty("apPrepayGl");
            BigDecimal apPrepay = (BigDecimal) node.getClientProperty("apPrepay");
            BigDecimal apPrepayApply = (BigDecimal) node.getClientProperty("apPrepayApply");

            if (vo != null
                    && appNumber != null
                    && !appNumber.isEmpty()
                    && apPrepay != null
                    && apPrepay.compareTo(BigDecimal.ZERO) != 0
                    && (apPrepayApply == null || apPrepayApply.compareTo(apPrepayGl) != 0)) {
                node.putClientProperty("prepayApplyCheck", check);
            }
        }
    }

    /**
     * Sums getApTotal over the selected item nodes, skipping receiver nodes, then adds freight;
     * for example, items of 100.00 and 25.50 with 10 of freight give 135.50. The result is stored
     * in total and shown with two decimals in both the total field and the vendor invoice total
     * field, replacing whatever the user typed there.
     */
    private BigDecimal calculateTotal() {
        BigDecimal total = BigDecimal.ZERO;
        Iterator<BB2Node> it = this.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            if (node.getUserObject() instanceof ReceiverItemVO) {
                //it's receiver item
                ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
                BigDecimal subTotal = item.getApTotal();
                total = total.add(subTotal);
            }
        }
        total = total.add(calculateFreight());
        this.total = total;
        txtTotal.setText(ClientUtil.getNumberString(total, 2));
        txtVendorInvoiceTotal.setText(ClientUtil.getNumberString(total, 2));
        return total;
    }

    /**
     * Adds a receiver's freight only when every visible child of that root is selected, so hidden
     * children do not block it. For example, freight 20 on a receiver with three visible items
     * adds 0 when two are selected and 20 when all three are. A null or zero freight adds nothing,
     * and a root with no children adds its nonzero freight.
     */
    private BigDecimal calculateFreight() {

        BigDecimal totalFreight = BigDecimal.ZERO;
        Iterator<BB2Node> it = this.table.getDataBox().getRootElementsReverse().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            BigDecimal freight = (BigDecimal) node.getClientProperty("freight");
            if (freight != null && freight.compareTo(BigDecimal.ZERO) != 0) {
                Iterator<BB2Node> childIt = node.children();
                boolean calculate = true;
                //如果所有子项目都导入，那么表头的运费要包括进来，且必须是对的
                while (childIt.hasNext()) {
                    BB2Node child = childIt.next();
                    if (!child.isSelected() && child.isVisible()) {
                        calculate = false;
                        break;
                    }
                }
                if (calculate) {
                    totalFreight = totalFreight.add(freight);
                }

            }

        }

        // Formatted without the two-decimal argument used for the total; addAP parses this text
        // back when filling the agent.
        this.txtTotalFreight.setText(ClientUtil.getNumberString(totalFreight));
        return totalFreight;
    }

    /**
     * Loads the receivers first so the node loop below has nodes to annotate, then shows the
     * vendor id and, when the address lookup finds one, the vendor's name. Prepay maps are indexed
     * by purchase order number: a later map with the same number replaces an earlier one, and maps
     * without a number are dropped.
     */
    public void setVO(APAddWithReceiverItemsListUIData data) throws Exception {
        this.data = data;
        this.table.setVO(data.getReceivers());
        txtId.setText(data.getVendorId());
        CustomerVendorAddressVO cvvo = CVAddressActionManager.getAddressVO(
                this, Constant.CVAddressType.VENDOR, data.getVendorId());
        if (cvvo != null) {
            txtVendorName.setText(cvvo.getName());
        }
        Collection<Map> apPrepays = data.getApPrepays();
        Map<String, Map> apPrepayMap = new HashMap();
        if (apPrepays != null) {
            Iterator<Map> mapIt = apPrepays.iterator();
            while (mapIt.hasNext()) {
                Map map = mapIt.next();
                String poNumber = (String) map.get("purchaseOrderNumber");
                if (poNumber != null && !"".equalsIgnoreCase(poNumber)) {
                    apPrepayMap.put(poNumber, map);
                }
            }//end while
        }
        // With no prepays no node gets a prepayApplyCheck property at all, which
        // getPrepayApplyPoNumbers treats as false. Otherwise each node starts unmarked, and
        // receiver nodes whose purchase order matches a map receive all of its entries, which are
        // the values checkPrepayApply reads.
        if (apPrepays != null && !apPrepays.isEmpty()) {
            Iterator<BB2Node> it = this.table.getDataBox().iterator();
            while (it.hasNext()) {
                BB2Node node = it.next();
                node.putClientProperty("prepayApplyCheck", false);
                ReceiverVO vo = (ReceiverVO) node.getClientProperty("receiver");
                // Nodes without a receiver property keep only the false mark.
                if (vo == null) {
                    continue;
                }
                String soNumber = vo.getPurchaseOrderNumber();
                Map map = apPrepayMap.get(soNumber);
                if (map != null) {
                    Iterator<String> keyIt = map.keySet().iterator();
                    while (keyIt.hasNext()) {
                        String key = keyIt.next();
                        node.putClientProperty(key, map.get(key));
                    }
                }

            }
        }
    }

    /**
     * Collects the keys of the selected item nodes and checks that every selected non-item node
     * has the same VENDOR property as the first one; a second vendor throws an Exception with a
     * translated message, which addAP shows. An empty list means no item is selected.
     */
    private ArrayList<ReceiverItemPK> getSelectItemPks() throws Exception {

        ArrayList<ReceiverItemPK> itemPks = new ArrayList();
        Iterator<BB2Node> it = this.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        String vendorId = "";
        while (it.hasNext()) {
            BB2Node node = it.next();
            if (node.getUserObject() instanceof ReceiverItemVO) {
                ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
                itemPks.add(item.getPk());
            } else {
                String currentVendorId = (String) node.getClientProperty(ReceiverWithItemsTreeTable.VENDOR);
                if ("".equals(vendorId)) {
                    vendorId = currentVendorId;
                } else if (!vendorId.equals(currentVendorId)) {
                    throw new Exception(AccountingUtil.getString("APAddWithReceiverItemsListUI.PleasechooseReceiverswiththesamevendor"));
                }
            }

        }
        return itemPks;
    }

    /**
     * Returns the VENDOR property of the first selected non-item node in selection-model order, or
     * an empty string when only items, or nothing, are selected.
     */
    private String getVendorId() {
        Iterator<BB2Node> it = this.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            if (!(node.getUserObject() instanceof ReceiverItemVO)) {
                String vendorId = (String) node.getClientProperty(ReceiverWithItemsTreeTable.VENDOR);

                return vendorId;
            }
        }
        return "";
    }

    /**
     * Lists the selected items whose cost per unit is zero as receiverNumber.itemNumber joined by
     * spaces (receiver 1001, item 3 gives "1001.3 ") and asks the user to confirm them. Only a YES
     * answer lets addAP continue, and with no zero-cost item there is no prompt.
     */
    private boolean checkData() {
        String itemNumbers = "";
        Iterator<BB2Node> it = this.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            if (node.getUserObject() instanceof ReceiverItemVO) {
                ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
                if (item.getCostPerUnit().compareTo(BigDecimal.ZERO) == 0) {
                    itemNumbers += (item.getPk().getReceiverNumber() + "." + item.getPk().getReceiverItemNumber() + " ");
                }
            }
        }
        if (!itemNumbers.equalsIgnoreCase("")) {
            if (JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWMakePayableItemPane.TheCostisZero", itemNumbers), JOptionPane.YES_NO_OPTION)) {
                return false;
            }
        }

        return true;

    }

    /**
     * Returns the purchase order number of each selected node that has a receiver and a true
     * prepayApplyCheck mark; a missing mark counts as false.
     */
    private ArrayList<String> getPrepayApplyPoNumbers() {
        ArrayList<String> list = new ArrayList<String>();
        Iterator<BB2Node> it = this.table.getDataBox().getSelectionModel().getAllSelectedElement().iterator();
        while (it.hasNext()) {
            BB2Node node = it.next();
            ReceiverVO vo = (ReceiverVO) node.getClientProperty("receiver");
            Boolean prepayApplyCheck = (Boolean) node.getClientProperty("prepayApplyCheck");
            if (vo != null
                    && prepayApplyCheck != null
                    && prepayApplyCheck) {
                list.add(vo.getPurchaseOrderNumber());
            }
        }
        return list;
    }

    /**
     * Checks in order: at least one item selected under a single vendor, then terms, then, outside
     * estimated mode, the invoice number, a nonempty numeric invoice total and the invoice date.
     * Each failure shows a message and returns with the dialog open. The zero-cost confirmation
     * and the duplicate vendor invoice check come next, before the agent is filled and sent.
     */
    private void addAP() {
        try {
            // getSelectItemPks runs here and again when the agent is filled; a mixed-vendor
            // selection throws, and the catch below shows that message.
            if (getSelectItemPks() == null || getSelectItemPks().isEmpty()) {
                CommonUI.showMessage(this, AccountingUtil.getString("APAddWithReceiverItemsListUI.Noitemchecked"));
                return;
            }
            if (txtTerms.getText() == null || txtTerms.getText().toString().isEmpty()) {
                CommonUI.showInputRequied(txtTerms, WareHouseUtil.getString("UWReceiverGeneralPane.Terms"));
                return;
            }
            if (!isEP) {

                if (txtVendorInvoice.getText().isEmpty()) {
                    CommonUI.showInputRequied(txtVendorInvoice, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
                    return;
                }

                if (txtVendorInvoiceTotal.getText().isEmpty()) {
                    CommonUI.showInputRequied(txtVendorInvoiceTotal, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"));
                    return;
                }
                if (!ClientUtil.isDoubleDigit(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceTotal"), txtVendorInvoiceTotal, this)) {
                    return;
                }
                if (txtVendorInvoiceDate.getSelectedDate() == null) {
                    CommonUI.showInputRequied(txtVendorInvoiceDate, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));
                    return;
                }
            }

            boolean checked = checkData();
            if (!checked) {
                return;
            }

            if (!APActionManager.checkDuplicateVendorInvoice(this, getVendorId(), txtVendorInvoice.getText())) {
                return;
            }
            // Estimated mode has no invoice total field on screen, so zero is used.
            BigDecimal vendorInvoiceTotal = isEP ? BigDecimal.ZERO : new BigDecimal(ClientUtil.getStringNumber(txtVendorInvoiceTotal.getText()));

            agent.setFreight(ClientUtil.getStringBigDeciaml(txtTotalFreight.getText()));
            // The amount to pay is the stored selection total unless the user chose the invoice
            // total radio button.
            if (rbReceiver.isSelected()) {
                agent.setPayThisTotal(total);
            } else {
                agent.setPayThisTotal(vendorInvoiceTotal);
            }

            agent.setCurrency(this.data.getCurrency());
            agent.setReceiverItems(getSelectItemPks());
            agent.setPrepayApplyPoNumbers(getPrepayApplyPoNumbers());
            agent.setVendorId(getVendorId());
            agent.setVendorInvoiceTotal(vendorInvoiceTotal);
            agent.setVendorInvoiceTotal(ClientUtil.getStringBigDeciaml(txtVendorInvoiceTotal.getText()));
            agent.setTerms(txtTerms.getText());
            String apNumber = "";
            // Only normal payables carry the vendor invoice number and date; each branch calls its
            // own server method and gets back the new payable's number.
            if (!isEP) {
                agent.setVendorInvoiceNumber(txtVendorInvoice.getText());
                agent.setVendorInvoiceDate(txtVendorInvoiceDate.getDate());
                apNumber = AccountingServerActionManager.getInstance().addPayableWithReceiverItems(agent);
            } else {
                apNumber = AccountingServerActionManager.getInstance().addEstimatedPayableWithReceiverItems(agent);
            }

            // Shows the created payable before this dialog closes.
            APActionManager.showAPayble(this, apNumber, isEP);

            dispose();
        } catch (Exception e) {
            // Any exception, including the mixed-vendor one and server failures, is shown and
            // leaves the dialog open with its input intact.
            ClientUtil.showException(e);
        }
    }

    /**
     * Declared after init in the source but set up before the constructor body runs, so init can
     * add the radio buttons to this group; both buttons carry the same pay-this label and are told
     * apart by the field each sits beside.
     */
    ButtonGroup group = new ButtonGroup();
    JRadioButton rbVendorInvoice = new JRadioButton(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
    JRadioButton rbReceiver = new JRadioButton(WareHouseUtil.getString("UWMakePayableOverviewPane.Paythis"));
}//end class
