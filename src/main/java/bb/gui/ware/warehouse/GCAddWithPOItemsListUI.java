/*
 * Dialog that builds one gate card from purchase order rows and the work order detail rows beneath
 * them. setVO fills the tree table, two mutually exclusive check boxes mark or clear parent rows
 * with their children, and the OK button runs addGC. addGC validates the department and every
 * selected detail, stops if an open or unapproved gate card already points at the same work order,
 * and creates the card header through the server when it has no number yet. It then merges items
 * by part number and type, renumbers them from 001, saves them with updateGateCard, opens the
 * saved card and closes the dialog. The gcVO field keeps the header between OK presses.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class GCAddWithPOItemsListUI extends ClientUI {

    JTextField txtVendorInvoice = new JTextField();
    JDatePicker txtVendorInvoiceDate = new JDatePicker();
    JPanel mainPane = new JPanel(new BorderLayout(0, 0));
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");
    JPanel generalInfoPane = new JPanel();
    JTabbedPane tab = new JTabbedPane();
    POWithItemsTreeTable table = null;
    JCheckBox btnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
    JCheckBox btnUnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));
    private GateCardVO gcVO = null;
    /**
     * Rebuilt by every addGC call and filled only with the final, renumbered items.
     */
    private Set<GateCardItemVO> gciVO = null;
    private JTextField txtContact = new JTextField();
    private JTextField txtPhone = new JTextField();
    /**
     * Department picker limited to customer, vendor and department address types; its text becomes
     * the card's department ID.
     */
    public AddressBrowserPickPane txtId = new AddressBrowserPickPane(0, new String[]{Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT});

    public GCAddWithPOItemsListUI() {
        table = new POWithItemsTreeTable();
        init();
    }

    public void init() {
        setTitle(GCAddWithPOItemsPane.getAddTitle());
        this.setLayout(new BorderLayout());
        this.add(mainPane, BorderLayout.CENTER);
        this.add(buttonPane, BorderLayout.SOUTH);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);

        tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));
        mainPane.add(tab);
        // -2.0: preferred size, -1.0: fill
        TableLayoutEx layout = new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0,
            -1.0}, new double[]{-2.0, -2.0, -2.0, -2.0, -2.0}, 5, 5);
        generalInfoPane.setBorder(ClientUtil.createGeneralTitleBorder());
        generalInfoPane.setLayout(layout);

        buttonPane.getLeftButtonPane().add(btnSelectAll);
        buttonPane.getLeftButtonPane().add(btnUnSelectAll);
        // Grouping makes the two check boxes mutually exclusive, so only the last action shows as
        // checked.
        ButtonGroup group = new ButtonGroup();
        group.add(btnSelectAll);
        group.add(btnUnSelectAll);

        // Marked as required to match the empty-department check at the start of addGC.
        generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("GateCardAddPane.Department"))), "0,0");
        generalInfoPane.add(txtId, "1,0");
        generalInfoPane.add(new JLabel(WareHouseUtil.getString("UWReceiverOverviewPane.Contact")), "2,0");
        generalInfoPane.add(txtContact, "3,0");
        generalInfoPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "4,0");
        generalInfoPane.add(txtPhone, "5,0");
        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                addGC();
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
    }

    /**
     * Only the result list is passed to the table; the vendor and date fields of data are not read
     * here.
     */
    public void setVO(GCAddWithPOItemsListUIData data) {
        table.setVO(data.getResults());
    }

    /**
     * With no checkable filter everything is selected. Otherwise a parent row is selected only if
     * the filter accepts it, each of its children only if the filter accepts that child, and
     * children of rejected parents stay as they were.
     */
    private void selectAll() {
        for (int i = 0; i < table.getRowCount(); i++) {
            BB2Node node = (BB2Node) table.getElementByRowIndex(i);
            if (table.getTree().getCheckableFilter() == null || table.getTree().getCheckableFilter().isCheckable(node)) {
                node.setSelected(true);
                Iterator iter = node.children();
                while (iter.hasNext()) {
                    BB2Node childrenNode = (BB2Node) iter.next();
                    if (table.getTree().getCheckableFilter() != null && !table.getTree().getCheckableFilter().isCheckable(childrenNode)) {
                        continue;
                    }
                    childrenNode.setSelected(true);
                }
            }
        }
    }

    /**
     * Clears every row and its direct children without consulting the checkable filter.
     */
    private void unSelectAll() {
        for (int i = 0; i < table.getRowCount(); i++) {
            table.getElementByRowIndex(i).setSelected(false);
            Iterator iter = table.getElementByRowIndex(i).children();
            while (iter.hasNext()) {
                BB2Node childrenNode = (BB2Node) iter.next();
                childrenNode.setSelected(false);
            }
        }
    }

    private void addGC() {
        // Nothing is sent to the server before this check, so a missing department leaves no
        // trace.
        if (BB2Util.isEmptyString(txtId.getText())) {
            CommonUI.showMessage(this, AddressUtil.getString("CVAddressActionManager.MissingAddressID"));
            return;
        }
        gciVO = new HashSet<GateCardItemVO>();
        // A card made by an earlier try whose update failed is used again for the same
        // department, not made twice.
        if (gcVO == null || BB2Util.isEmptyString(gcVO.getGateCardNumber())
                || !txtId.getText().trim().equalsIgnoreCase(gcVO.getDepartmentID())) {
            gcVO = new GateCardVO();
        }
        // Keyed by "partNumber,partType"; the LinkedHashMap keeps first-seen order, which decides
        // the final item numbers.
        Map<String, GateCardItemVO> gciResults = new LinkedHashMap<String, GateCardItemVO>();
        Set<GateCardItemVO> items = new LinkedHashSet<GateCardItemVO>();
        // Provisional item counter; numbers given from it are replaced after the merge below.
        int size = 1;
        // Maps "woItem.part.type" to the PO row that first claimed it, so the same detail shown
        // under a second PO row is skipped rather than added twice.
        Map<String, String> keys = new HashMap<String, String>();
        for (int i = 0; i < table.getRowCount(); i++) {
            BB2Node node = (BB2Node) table.getElementByRowIndex(i);
            // Only children of selected parent rows count; a selected child under an unselected
            // parent is ignored.
            if (node.isSelected()) {
                String poi = node.getName();
                Iterator iter = node.children();
                while (iter.hasNext()) {
                    BB2Node childrenNode = (BB2Node) iter.next();
                    if (!childrenNode.isSelected()) {
                        continue;
                    }

                    GateCardForPoPartDetailResult result = (GateCardForPoPartDetailResult) childrenNode.getUserObject();
                    // Check plus already-outed quantity may not exceed the work order quantity;
                    // e.g. WO 10, outed 6 and check 5 gives 11, so a message is shown and nothing
                    // is saved.
                    if (result.getCheckQty().add(result.getOutedQty()).compareTo(result.getWoQuantity()) > 0) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQtyCannotMoreThanWOQty"));
                        return;
                    }
                    String key = result.getWorkOrderItemNumber() + "." + result.getPartNumber() + "." + result.getPartType();
                    if (!keys.containsKey(key)) {
                        keys.put(key, poi);
                    } else {
                        String val = keys.get(key);
                        if (!val.equalsIgnoreCase(poi)) {
                            continue;
                        }
                    }

                    List<GateCardItemVO> gcis = null;
                    try {
                        // If this lookup fails the error is shown, gcis stays null and the row
                        // goes on as if no conflicting card existed.
                        gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(result.getPartNumber(), result.getPartType(), result.getPartFrom());
                    } catch (ServerActionException e) {
                        ClientUtil.showException(e);
                    }
                    // Builds "forder.fitem" pairs from references of existing cards whose target
                    // order is this row's work order; two matches give "a.1,b.2" once the trailing
                    // comma is cut.
                    if (gcis != null && gcis.size() > 0) {
                        String numbers = "";
                        for (GateCardItemVO gateCardItemVO : gcis) {
                            Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
                            if (refs != null && refs.size() > 0) {
                                for (RefdocVO refdocVO : refs) {
                                    String torder = refdocVO.getTorderNumber();
                                    String forder = refdocVO.getForderNumber();
                                    String fitem = refdocVO.getFitemNumber();
                                    if (torder.equalsIgnoreCase(result.getWorkOrderNumber())) {
                                        numbers += forder + "." + fitem + ",";
                                    }
                                }
                            }
                        }
                        // Existing cards block the add only when one of their references points at
                        // this work order.
                        if (numbers.length() > 0) {
                            numbers = numbers.substring(0, numbers.length() - 1);
                            CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard", numbers));
                            return;
                        }
                    }

                    //gateCarditemVO
                    GateCardItemVO vo = new GateCardItemVO();
                    vo.setPartNumber(result.getPartNumber());
                    vo.setPartType(result.getPartType());
                    vo.setPartFrom(result.getPartFrom());
                    vo.setOutQuantity(result.getOutQty());
                    vo.setOutedQuantity(result.getOutedQty());
                    vo.setCheckQuantity(result.getCheckQty());
                    //订单item
                    vo.setPurchaseOrderItemNumber(poi);
                    //wonumber
                    vo.setWoNumber(result.getWorkOrderNumber());
                    //woitemnumber
                    vo.setWoItemNumber(result.getWorkOrderItemNumber());
                    vo.setOriginalUnit(result.getOriginalUnit());
                    GateCardItemPK pk = new GateCardItemPK();

                    // For a new card the number is still empty here; both this PK and the
                    // reference from-side are corrected after the merge.
                    pk.setGateCardNumber(gcVO.getGateCardNumber());
                    // Pads to three digits, e.g. 7 gives "007" and 12 gives "012".
                    if (size < 10) {
                        pk.setGateCardItemNumber("00" + size);
                    } else if (size >= 10) {
                        pk.setGateCardItemNumber("0" + size);
                    } else if (size > 100) {
                        pk.setGateCardItemNumber("" + size);
                    }
                    vo.setPk(pk);
                    items.add(vo);
                    size++;
                }
            }
        }
        // Reached when no child was selected, or when every selected child was skipped as a
        // duplicate.
        if (items == null || items.isEmpty()) {
            CommonUI.showWarning(this, WareHouseUtil.getString("GCAddWithPOItemsListUI.NoSelectedItem"));
            return;
        }
        try {
            //gate card status:open
            gcVO.setStatus("OPEN");
            gcVO.setContact(this.txtContact.getText());
            gcVO.setPhone(this.txtPhone.getText());
            // If addGateCard fails, the error is shown and the method stops.
            if (BB2Util.isEmptyString(gcVO.getGateCardNumber())) {
                // Only a new card gets the department and is created; addGateCard returns the
                // header carrying the number used by the final PKs.
                gcVO.setDepartmentID(this.txtId.getText());
                gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return;
        }
        //重新定义items的pk
        //update item value

        for (GateCardItemVO item : items) {
            Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
            RefdocVO refVO = new RefdocVO();
            String key = item.getPartNumber() + "," + item.getPartType();
            if (gciResults.get(key) != null) {
                GateCardItemVO oldVO = gciResults.get(key);
                if (BB2Util.isNotEmptyString(item.getWoItemNumber())) {
                    // The work order item is split on "."; target order and item are set only when
                    // there are exactly two parts, e.g. "W1.002" gives order W1 and item 002.
                    String strs[] = item.getWoItemNumber().split("\\.");
                    // The earlier item's reference set is taken over and extended, so the merged
                    // item carries all references for this part.
                    refDocs = oldVO.getRefDocTwoes();
                    refVO.setForderNumber(item.getPk().getGateCardNumber());
                    refVO.setFitemNumber(item.getPk().getGateCardItemNumber());
                    if (strs.length == 2) {
                        refVO.setTorderNumber(strs[0]);
                        refVO.setTitemNumber(strs[1]);
                    }
                    //修正refvo的qty
                    Set<RefdocVO> docs = new LinkedHashSet<RefdocVO>();
                    boolean found = false;
                    for (RefdocVO ref : refDocs) {
                        String num = ref.getTorderNumber() + "." + ref.getTitemNumber();
                        // A reference to the same work order item has its quantity increased.
                        // If none matches, a new reference is queued, and it is added after the
                        // loop so the set is not changed while being iterated.
                        if (num.equalsIgnoreCase(item.getWoItemNumber())) {
                            ref.setQty(item.getCheckQuantity().add(ref.getQty()));
                            found = true;
                        }
                    }
                    if (!found) {
                        refVO.setQty(item.getCheckQuantity());
                        docs.add(refVO);
                    }
                    for (RefdocVO refdocVO : docs) {
                        refDocs.add(refdocVO);
                    }
                    item.setRefDocTwoes(refDocs);
                }
                //累加outed_qty
                item.setOutedQuantity(item.getOutedQuantity().add(oldVO.getOutedQuantity()));
                //累加check_qty
                item.setCheckQuantity(item.getCheckQuantity().add(oldVO.getCheckQuantity()));
                // The later item replaces the earlier one under the same key, keeping the key's
                // original position.
                gciResults.put(key, item);
            } else {
                if (BB2Util.isNotEmptyString(item.getWoItemNumber())) {
                    String strs[] = item.getWoItemNumber().split("\\.");
                    refDocs = new LinkedHashSet<RefdocVO>();
                    refVO.setForderNumber(item.getPk().getGateCardNumber());
                    refVO.setFitemNumber(item.getPk().getGateCardItemNumber());
                    if (strs.length == 2) {
                        refVO.setTorderNumber(strs[0]);
                        refVO.setTitemNumber(strs[1]);
                    }
                    refVO.setQty(item.getCheckQuantity());
                    refDocs.add(refVO);
                    item.setRefDocTwoes(refDocs);
                }
                gciResults.put(key, item);
            }
        }
        //重新设置主键PK
        items.clear();

        // Final numbering follows map order from 1, so the first part becomes item 001.
        int count = 1;
        for (String key : gciResults.keySet()) {
            GateCardItemVO vo = gciResults.get(key);
            GateCardItemPK pk = new GateCardItemPK();
            pk.setGateCardNumber(gcVO.getGateCardNumber());
            if (count < 10) {
                pk.setGateCardItemNumber("00" + count);
            } else if (count >= 10) {
                pk.setGateCardItemNumber("0" + count);
            } else if (count > 100) {
                pk.setGateCardItemNumber("" + count);
            }
            vo.setPk(pk);
            //gateCardNumber,gateCardItemNumber
            for (RefdocVO refdocVO : vo.getRefDocTwoes()) {
                refdocVO.setForderNumber(vo.getPk().getGateCardNumber());
                refdocVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
            }
            gciVO.add(vo);
            count++;
        }
        gcVO.setGateCardItem(gciVO);
        //Reviewed
        gcVO.setReviewed(gcVO.getOriginal());
        //ReviewedBy
        gcVO.setReviewedBy(gcVO.getOriginator());
        String gcNumber = "";
        try {
            //update
            gcNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return;
        }
        //显示
        GateCardActionManager.showGateCardUI(this, gcNumber);
        this.dispose();
    }

    /**
     * Data holder passed to setVO; vendorId starts empty, both dates start null and results starts
     * as an empty list.
     */
    public static class GCAddWithPOItemsListUIData {

        String vendorId = "";
        Date dateFrom = null;
        Date dateTo = null;
        List<GateCardForPoResult> results = new ArrayList<GateCardForPoResult>();

        public List<GateCardForPoResult> getResults() {
            return results;
        }

        public void setResults(List<GateCardForPoResult> results) {
            this.results = results;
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
    }
}
