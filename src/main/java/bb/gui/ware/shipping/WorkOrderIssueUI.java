/*
 * Builds the window for issuing parts to one work order item and for adding new issue lines to it.
 * setVO loads an IssuingResult and turns each issuing item into a WorkOrderIssueItemPane inside
 * pane, which every other method then reads back by casting its children. The add-part, add-BOM
 * and non-part panes, and the duplicate merge in addItem, write to the server through woItemPk and
 * then click the refresh button. okAction gathers the nonzero lines, checks the cost control
 * limit, the vendor password and the picker, then posts the issue and closes. The QA checkbox
 * reloads the result with or without other locations, and the combo box hides lines that are
 * already fully issued.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Part;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.IssueItemAgent;
import bb.common.IssuingItemResult;
import bb.common.IssuingResult;
import bb.common.PartPK;
import bb.common.WOItemCostControlAgent;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.AddPartItemPane;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddNAItemPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.ReceiverSearchPartTabPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.ware.ShippingLocationsPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.workorder.WOIssueVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

public class WorkOrderIssueUI extends ClientUI implements DetailUI {

    JPanel mainPane = new JPanel(new BorderLayout(0, 3));

    /**
     * Holds two filter choices, show all or show not issued; cmbJ_ItemListener compares the
     * selected text against the show-all string to decide which one is active.
     */
    JComboBox jComboBox = new JComboBox();

    /**
     * Its state mirrors isWithOtherLocation; setVO sets it from the loaded value object, and a
     * user change reloads the whole result through cbQA_ItemListener.
     */
    JCheckBox cbQA = new JCheckBox(WareHouseUtil.getString("WorkOrderIssueUI.PartQA"));

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help,refresh|okWithoutClose,addCancel");
    WorkOrderIssueUIGeneralPane generalPane = new WorkOrderIssueUIGeneralPane();
    JPanel centerPane = new JPanel(new BorderLayout(0, 3));
    JPanel addItemPane = new JPanel(new TableLayoutEx(
            new double[]{-1, -1},
            new double[]{-2, -2}, 5, 5));
    JScrollPane scroll = new JScrollPane();
    /**
     * Holds exactly one WorkOrderIssueItemPane per shown issuing item; getIssueItemAgent,
     * issueAllAction and cmbJ_ItemListener cast every child to that type, so nothing else may be
     * added here.
     */
    JPanel pane = new JPanel(new VerticalLayout(10));

    AddPartItemPane addPartItem = null;
    ReceiverSearchPartTabPane searchPane;

    /**
     * Enabled in setVO only when no shown item is traceable or company tracking is off, so lot or
     * serial items are never filled in automatically.
     */
    JButton btnIssueAll = new BB2UIButton(WareHouseUtil.getString("WorkOrderIssueUI.IssueAll"));

    /**
     * Adds every selected BOM part with a positive quantity as a new issue line on woItemPk;
     * entries with a null, zero or negative quantity are skipped. The part source is the tool room
     * when the pane is in tool mode and inventory otherwise. The title reads result, so it needs
     * setVO to have run first.
     */
    AddBomItemPane addBomItem = new AddBomItemPane(this) {
        @Override
        public void operationAfterCheck() throws Exception {
            Map map = this.getSelectedItem();
            Iterator it = map.keySet().iterator();
            while (it.hasNext()) {
                PartPK pk = (PartPK) it.next();
                BigDecimal qty = (BigDecimal) map.get(pk);
                if (qty != null && qty.floatValue() > 0) {
                    BB2Part bb2Part = new BB2Part(pk,
                            this.isTool() ? "TOOL ROOM" : "INVENTORY");
                    WorkOrderServerActionManager.getInstance()
                            .addWorkOrderItemIssue(woItemPk, bb2Part, qty);
                } else {
                    continue;
                }
            }

            buttonPane.getRefreshButton().doClick();
        }

        @Override
        public String getTitle() {
            return WareHouseUtil.getString("WorkOrderIssueUI.AddBOMToPart",
                    new String[]{result.getOrderNumber(), result.getItemNumber()});
        }
    };

    /**
     * Adds a non-part issue line built from the entered quantity, issued quantity, cost and
     * description, then clicks refresh.
     */
    AddNAItemPane addNAItemPane = new AddNAItemPane(false) {
        @Override
        public void operationAfterCheck() throws Exception {
            WorkOrderServerActionManager.getInstance()
                    .addWorkOrderItemIssue(woItemPk, this.getQty(),
                            this.getQtyIssued(),
                            this.getCost(),
                            this.getDescription());
            buttonPane.getRefreshButton().doClick();
        }

    };
    /**
     * Set only by setVO; addItem, okAction and the add-pane titles all read it, so they need a
     * loaded result.
     */
    IssuingResult result = null;

    /**
     * Passed to each item pane and to retrieveVO, so a reload keeps the same choice of locations.
     */
    private boolean isWithOtherLocation = false;
    /**
     * Built from result in setVO and used as the target of every add call and every reload.
     */
    private WorkOrderItemPK woItemPk = null;
    private JLabel lbNaAlert = new JLabel(WareHouseUtil.getString("ShippingLocationsPane.NegativeMeanReturn"));

    public WorkOrderIssueUI() {
        this.init();
    }

    /**
     * Looks up the vendor address first, because its backflush flag decides which items are left
     * out of the list. With separate customer and vendor addresses, the department record is tried
     * first and the vendor record is the fallback. If the lookup throws, the error is shown and
     * cvaddr stays null, so no item is skipped as backflushed.
     */
    public void setVO(WOIssueVO vo) {
        this.result = vo.getResult();
        CustomerVendorAddressVO cvaddr = null;
        try {
            if (CompanySettingsUtil.isSeparateCVAddress(this)) {
                cvaddr = AddressServerActionManager.getInstance().getDepartmentById(vo.getResult().getVendorId());
                if (cvaddr == null) {
                    cvaddr = AddressServerActionManager.getInstance().getVendorById(vo.getResult().getVendorId());

                }
            } else {
                cvaddr = AddressServerActionManager.getInstance()
                        .getCustomerVendorAddressById(vo.getResult().getVendorId());
            }

        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        woItemPk = new WorkOrderItemPK(result.getOrderNumber(),
                result.getItemNumber());
        isWithOtherLocation = vo.isWithOtherLocation();
        // setSelected fires the checkbox item listener only when the state actually changes, so
        // loading a value object with a different flag starts a second reload through
        // cbQA_ItemListener.
        cbQA.setSelected(isWithOtherLocation);
        // Clears the search list before it is filled again with one "item , part" entry per shown
        // line.
        this.searchPane.clearPart();
        TreeSet<String> partNumbers = new TreeSet<String>();
        if (result != null) {
            this.setTitle(WareHouseUtil.getString("WorkOrderIssueUI.IssuePartsto")
                    + " "
                    + result.getOrderNumber()
                    + "."
                    + result.getItemNumber());
            generalPane.setUIData(result);
            Collection items = result.getIssuingItems();
            // Drops the panes from an earlier load so the list matches the new result.
            pane.removeAll();
            Iterator it = items.iterator();
            boolean hasTraceableItem = false;
            while (it.hasNext()) {
                IssuingItemResult item = (IssuingItemResult) it.next();
                // backflushed material is not issued manually
                if (cvaddr != null && cvaddr.isUseBackflush() &&
                        PartActionManager.checkFlushMaterial(item.getPartPk(), true, false, false)) {
                    continue;
                }
                WorkOrderIssueItemPane itemPane = new WorkOrderIssueItemPane(this, isWithOtherLocation);
                ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);
                itemPane.setUIData(item);

                this.searchPane.addPart(item.getItemNumber() + " , "
                        + item.getPartPk().getPartNumber());

                pane.add(itemPane);
                partNumbers.add(item.getPartPk().getPartNumber());
                if (item.isTraceable()) {
                    hasTraceableItem = true;
                }
            }
            // For example, a single traceable item with tracking enabled turns off issue all for
            // the whole window.
            this.btnIssueAll.setEnabled(!hasTraceableItem ||
                    !CompanySettingServerActionManager.getInstance().isEnableTracking());
            // partNumbers is a TreeSet, so the search pane gets each part number once and in
            // sorted order.
            this.searchPane.initData(partNumbers);

            pane.revalidate();
            pane.repaint();

            ClientUtil.scrollOnTop(scroll);
            WindowUtil.setBackground(scroll);
        }

        ClientUtil.setupWindow(this);
    }

    /**
     * Trims the window's text fields first so padded numbers do not change what each pane reports.
     * Lines whose total issued quantity is exactly zero are left out, while negative totals are
     * kept. The set is empty when no line was filled in, and okAction treats that as nothing to
     * issue.
     */
    private Set<IssueItemAgent> getIssueItemAgent() {
        ClientUtil.trimWindowTextFields(this);
        Set result = new HashSet();
        for (int i = 0; i < pane.getComponentCount(); i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);
            IssueItemAgent itemAgent = itemPane.getItemFromUI();
            if (itemAgent.getTotalIssuedQty().compareTo(BigDecimal.ZERO) != 0) {
                result.add(itemAgent);
            }
        }
        return result;

    }

    private void init() {

        jComboBox.addItem(WareHouseUtil.getString("WorkOrderIssueUI.showall"));
        jComboBox.addItem(WareHouseUtil.getString("WorkOrderIssueUI.shownotissued"));
        // The search pane is given scroll and pane so it can work directly on the listed item
        // panes.
        searchPane = new ReceiverSearchPartTabPane(scroll, pane, true);
        JPanel cbPane = new JPanel(new BorderLayout());
        cbPane.add(cbQA, BorderLayout.WEST);
        buttonPane.getLeftButtonPane().add(searchPane);
        buttonPane.getLeftButtonPane().add(jComboBox);
        buttonPane.getLeftButtonPane().add(btnIssueAll);
        buttonPane.getLeftButtonPane().add(cbPane);
        buttonPane.getLeftButtonPane().add(new JLabel("  "));
        this.buttonPane.getLeftButtonPane().add(lbNaAlert);
        this.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        pane.setBackground(Color.gray);
        pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));

        this.add(mainPane, BorderLayout.CENTER);

        mainPane.add(generalPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);

        centerPane.add(addItemPane, BorderLayout.NORTH);
        // The add-part pane passes the chosen part and quantity to addItem, which decides whether
        // to merge the quantity or add a new line.
        addPartItem = new AddPartItemPane(this, false, false, true) {
            @Override
            public void operationAfterCheck() throws ServerActionException {
                WorkOrderIssueUI.this.addItem(this.getBB2Part(), this.getQuantity());
            }

        };

        // A null selection is ignored, so the filter runs only when a real choice is selected.
        jComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                Object o = jComboBox.getSelectedItem();
                if (ClientUtil.isNullObject(o)) {
                    return;
                }
                cmbJ_ItemListener();
            }
        });

        this.cbQA.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbQA_ItemListener(cbQA.isSelected());
            }
        });

        btnIssueAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                issueAllAction();
            }
        });

        this.add(buttonPane, BorderLayout.SOUTH);
        centerPane.add(scroll, BorderLayout.CENTER);
        // pane is the scroll viewport's view, so the item panes scroll as one column.
        scroll.getViewport().add(pane, null);
        scroll.getVerticalScrollBar().setUnitIncrement(10);

        addItemPane.add(addPartItem,
                "0,0");
        addItemPane.add(addBomItem,
                "1,0");
        addItemPane.add(addNAItemPane,
                "0,1,1,1");

        buttonPane.getOkButton().addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                buttonPane.getOkButton().requestFocus();
            }
        });

        // The button stays disabled while okAction runs so a second click cannot post the same
        // issue twice; okAction's finally block also enables it again on early returns.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                buttonPane.getOkButton().setEnabled(false);
                WorkOrderIssueUI.this.okAction();
                buttonPane.getOkButton().setEnabled(true);
            }
        });
    }

    /**
     * Only a positive quantity can be merged. A zero quantity always skips the duplicate check and
     * is added as a new line, and a negative quantity takes the final branch and is always added
     * as a new line. For example, adding 5 of a part that already has a line of 3 from the same
     * source asks the user and, on yes, raises that line to 8.
     */
    private void addItem(BB2Part part, BigDecimal qty) throws ServerActionException {
        if (qty.compareTo(BigDecimal.ZERO) >= 0) {
            boolean isExist = false;
            IssuingItemResult item = null;
            Iterator it = this.result.getIssuingItems().iterator();
            while (it.hasNext()) {
                item = (IssuingItemResult) it.next();
                // A match needs the same part number and the same source, so the same part taken
                // from inventory and from the tool room counts as two different parts.
                if (part.equals(new BB2Part(item.getPartPk(), item.getPartFrom())) &&
                        item.getQuantity().compareTo(BigDecimal.ZERO) > 0 &&
                        qty.compareTo(BigDecimal.ZERO) > 0
                        ) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                int result = CommonUI.showWarningConfirm(this,
                        WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DuplicatePart",
                                item.getPartPk().getPartNumber()),
                        JOptionPane.YES_NO_OPTION);
                if (result == JOptionPane.OK_OPTION) {
                    // merge the quantity into the existing issue line
                    WorkOrderItemIssuePK issueItemPk = new WorkOrderItemIssuePK();
                    issueItemPk.setItemNumber(item.getItemNumber());
                    issueItemPk.setWorkOrderItemNumber(item.getWorkOrderItemPK().getWorkOrderItemNumber());
                    issueItemPk.setWorkOrderNumber(item.getWorkOrderItemPK().getWorkOrderNumber());
                    // The stored issue record is fetched again so the new quantity is added to the
                    // server's current value. If the record is no longer found, nothing is
                    // updated, but refresh is still clicked.
                    WorkOrderItemIssueVO issueItem = WorkOrderServerActionManager.getInstance()
                            .getWorkOrderItemIssueByPk(issueItemPk);
                    if (issueItem != null) {
                        issueItem.setQuantity(issueItem.getQuantity().add(qty));
                        WorkOrderServerActionManager.getInstance()
                                .updateWorkOrderItemIssue(issueItem);
                    }

                    buttonPane.getRefreshButton().doClick();
                } else {
                    // When the user declines the merge, the search pane moves to the existing line
                    // for that part and no server call is made.
                    this.searchPane.showSelectedItem(part.getPartNumber());
                    return;
                }
            } else {
                WorkOrderServerActionManager.getInstance()
                        .addWorkOrderItemIssue(woItemPk, part, qty);
                buttonPane.getRefreshButton().doClick();
            }
        } else {
            WorkOrderServerActionManager.getInstance()
                    .addWorkOrderItemIssue(woItemPk, part, qty);
            buttonPane.getRefreshButton().doClick();
        }
    }

    /**
     * Fills each line's location table from its remaining quantity, gap = quantity minus quantity
     * issued. Lines whose location pane is marked NA are left untouched. Nothing is posted here;
     * the user still has to press OK.
     */
    private void issueAllAction() {
        for (int i = 0; i < pane.getComponentCount(); i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);

            ShippingLocationsPane locationPane
                    = (ShippingLocationsPane) itemPane.getLocationPane();

            BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(itemPane.txtQty.getText()));
            BigDecimal qtyIssued = new BigDecimal(ClientUtil.getStringNumber(itemPane.txtQtyIssued.getText()));
            BigDecimal gap = qty.subtract(qtyIssued);
            if (!locationPane.isNA()) {
                LocationTable table
                        = (LocationTable) locationPane.getTable();

                // Every location is reset to zero first, so an earlier split does not stay on rows
                // that this pass skips.
                for (int j = 0; j < table.getRowCount(); j++) {
                    BB2Node node = (BB2Node) table.getElementByRowIndex(j);
                    node.putClientProperty("newQtyShipped", BigDecimal.ZERO);
                }

                // spread the remaining quantity over locations with stock on hand
                for (int j = 0; j < table.getRowCount(); j++) {
                    BB2Node node = (BB2Node) table.getElementByRowIndex(j);
                    BigDecimal onhand = (BigDecimal) node.getClientProperty("bb2.onHandQuantity");
                    // A negative quantity puts the whole gap on the first location row, whatever
                    // its stock. For example, quantity -3 with 0 issued writes -3 to row 0 and
                    // stops.
                    if (qty.compareTo(BigDecimal.ZERO) < 0) {
                        node.putClientProperty("newQtyShipped", gap);
                        node.updateUI();
                        break;
                    }

                    // Rows with no stock on hand are skipped. For example, with gap 6 and on-hand
                    // amounts 0, 4 and 5, row 0 gets nothing, row 1 gets 4 and leaves 2, and row 2
                    // gets 2. If the stock runs out before the gap does, the rest of the gap is
                    // not placed anywhere.
                    if (onhand.compareTo(BigDecimal.ZERO) > 0) {
                        if (gap.compareTo(onhand) <= 0) {
                            node.putClientProperty("newQtyShipped", gap);
                            node.updateUI();
                            break;

                        } else {
                            node.putClientProperty("newQtyShipped", onhand);
                            gap = gap.subtract(onhand);
                            node.updateUI();
                        }

                    }
                }
            }

        }
    }

    public void refresh() {
        buttonPane.getRefreshButton().doClick();
    }

    /**
     * The cost check covers the whole batch. Each line's cost is summed at the company's decimal
     * length, and result decides whether that amount would go over the item's cost control. The
     * confirmation is asked even when no line was filled in, because the empty-set check comes
     * later.
     */
    private void okAction() {
        Set<IssueItemAgent> itemAgents = getIssueItemAgent();

        try {
            BigDecimal newIssuedCost = BigDecimal.ZERO;
            for (IssueItemAgent item : itemAgents) {
                newIssuedCost = newIssuedCost.add(item.getTotalIssuedCost(CompanySettingsUtil.getDecimalLength()));
            }
            boolean overCost = result.checkIfOverControl(newIssuedCost);
            if (overCost) {
                WOItemCostControlAgent agent = result.getCostControlAgent();
                BigDecimal totControlCost = agent.getTotControlCost();
                BigDecimal sumCost = agent.getSumCost();
                BigDecimal percent = BigDecimal.ZERO;
                if (sumCost != null &&
                        totControlCost != null &&
                        newIssuedCost != null &&
                        totControlCost.compareTo(BigDecimal.ZERO) != 0) {
                    // The percentage is (spent + new) / control limit × 100, rounded half up to
                    // four places. The division keeps the scale of the summed cost. For example,
                    // 1100.00 / 1000 gives 1.10, which becomes 110.0000. A null value or a zero
                    // limit leaves it at zero.
                    percent = sumCost.add(newIssuedCost).divide(totControlCost, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP);
                }
                // Only users with cost permission see the actual totals and percentage; everyone
                // else sees a generic over-limit warning. Any answer other than yes cancels the
                // whole issue.
                if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
                        PermissionPanel.haveCostPermission() ?
                                WareHouseUtil.getString("WorkOrderIssueUI.IssuedCostOverContinue",
                                        new String[]{
                                                ClientUtil.getNumberStringWithTwoDigits(sumCost.add(newIssuedCost)),
                                                ClientUtil.getNumberStringWithTwoDigits(result.getCostControlAgent() == null ? BigDecimal.ZERO : result.getCostControlAgent().getTotControlCost()),
                                                ClientUtil.getNumberStringWithTwoDigits(percent)
                                        }) :
                                WareHouseUtil.getString("WorkOrderIssueUI.IssuedCostOverControlCostContinue"),
                        WareHouseUtil.getString("PurchaseOrderReceiveUI.Confirm"),
                        JOptionPane.YES_NO_OPTION)) {
                    return;
                }
            }

            if (!itemAgents.isEmpty()) {
                CompanyVO company = CompanySettingServerActionManager.getInstance().getCompanySettings();

                // A password is needed only when customer and vendor addresses are separate and
                // the company requires one for work order issuing. It is checked against the
                // vendor whose id is in the general pane.
                boolean needPass = CompanySettingsUtil.isSeparateCVAddress(this) && company.isNeedPassforIssuingWO();
                CustomerVendorAddressVO cv = null;
                String id = generalPane.txtVendorId.getText();
                if (needPass) {
                    cv = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.VENDOR, id);

                    // A vendor with no password on file blocks the issue entirely instead of
                    // skipping the check.
                    if (cv == null || cv.getPassword() == null || "".equals(cv.getPassword())) {
                        CommonUI.showMessage(this, WareHouseUtil.getString("WorkOrderIssueUI.NoPasswordFor", id));
                        return;
                    } else {
                        JPasswordField txtPassword = new JPasswordField(10);
                        int answer = JOptionPane.showConfirmDialog(ClientUtil.getClientUIForComponent(this),
                                new Object[]{txtPassword},
                                WareHouseUtil.getString("WorkOrderIssueUI.InputPassword"),
                                JOptionPane.OK_CANCEL_OPTION);
                        String pass = "";
                        if (answer != JOptionPane.OK_OPTION) {
                            return;
                        }
                        pass = new String(txtPassword.getPassword());
                        // The typed text must match the stored password exactly; an empty entry is
                        // always rejected.
                        if (pass == null || pass.isEmpty() || !pass.equals(cv.getPassword())) {
                            CommonUI.showMessage(this, WareHouseUtil.getString("WorkOrderIssueUI.PasswordError"));
                            return;
                        }
                    }
                }
                String picker = generalPane.txtPicker.getText();
                // When the company requires a picker, an empty picker field stops the issue before
                // any server call.
                if (company.isNeedPickerforIssuingWO() && (picker == null || "".equals(picker))) {
                    CommonUI.showMessage(this, WareHouseUtil.getString("WorkOrderIssueUI.PickerCannotbeempty"));
                    return;
                }
                setPicker(itemAgents, picker);
                // All lines are posted in one call. The returned number is then used to open the
                // issued-parts view and run its search, and the window closes only after the post
                // succeeds.
                Integer orderNumber = WarehouseServerActionManager.getInstance()
                        .issuePartsToWorkOrderItem(new ArrayList(itemAgents));
                new InventoryHomePagePartsIssuedPane("" + orderNumber,
                        result.getOrderNumber(),
                        result.getItemNumber(),
                        null,
                        null,
                        picker)
                        .getSearchButton().doClick();
                this.dispose();

            } else {
                ClientUtil.showMessage(this,
                        WorkOrderUtil.getString("WorkOrderIssueUI.InputIssuedQty"));
            }

        } catch (ServerActionException ex) {
            // A server failure keeps the window open with its entered lines so the user can try
            // again.
            ClientUtil.showException(this, ex);
        } finally {
            buttonPane.getOkButton().setEnabled(true);
        }
    }

    /**
     * Stamps the same picker on every line, so a single issue batch always has one picker.
     */
    private void setPicker(Set<IssueItemAgent> itemAgents, String picker) {
        Iterator<IssueItemAgent> it = itemAgents.iterator();
        while (it.hasNext()) {
            IssueItemAgent agent = it.next();
            agent.setPicker(picker);
        }
    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        IssuingResult issresult = WarehouseServerActionManager.getInstance()
                .getWorkOrderItemIssuingResult(woItemPk, isWithOtherLocation);
        return new WOIssueVO(issresult, isWithOtherLocation);
    }

    @Override
    public Object getLookUpPK(String text) {
        return null;
    }

    /**
     * Reloads with the new location flag and rebuilds the list through setVO. The combo filter is
     * then run again, because setVO makes every new pane visible.
     */
    private void cbQA_ItemListener(boolean isSelect) {
        try {
            IssuingResult issresult = WarehouseServerActionManager.getInstance()
                    .getWorkOrderItemIssuingResult(woItemPk, isSelect);

            setVO(new WOIssueVO(issresult, isSelect));
            cmbJ_ItemListener();
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * In not-issued mode, a line is hidden when its issued amount is equal to or greater than its
     * quantity. For example, "1,200" and "1,200" both become 1200 after the commas are removed, so
     * the line is hidden. Lines that are already hidden stay hidden until show all is chosen.
     */
    private void cmbJ_ItemListener() {
        boolean b = false;
        if (WareHouseUtil.getString("WorkOrderIssueUI.showall")
                .equalsIgnoreCase(jComboBox.getSelectedItem().toString())) {
            b = true;
        }
        int count = pane.getComponentCount();
        for (int i = 0; i < count; i++) {
            WorkOrderIssueItemPane itemPane = (WorkOrderIssueItemPane) pane.getComponent(i);
            if (b) {
                // Show all makes every pane visible again, including those hidden by an earlier
                // filter.
                itemPane.setVisible(true);
            } else {//判断QTY,QTYISSUED是否相等
                String txtQty = itemPane.txtQty.getText().toString().trim();
                String txtQtyIssued = itemPane.txtQtyIssued.getText().toString().trim();
                txtQty = txtQty.replace(",", "");
                txtQtyIssued = txtQtyIssued.replace(",", "");
                // The text must be a plain number once the commas are removed; any other text
                // makes the BigDecimal constructor throw.
                BigDecimal qty = new BigDecimal(txtQty);
                BigDecimal qtyIssued = new BigDecimal(txtQtyIssued);
                if (qtyIssued.compareTo(qty) >= 0) {
                    itemPane.setVisible(false);
                }
            }
        }
    }
}
