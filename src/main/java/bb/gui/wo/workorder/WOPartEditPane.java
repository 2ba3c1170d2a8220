/*
 * Lets the user edit one work-order line item in a dialog, with a general pane of form fields
 * above a manufacturer table, where checking a row copies its MPN, revision and name into the
 * form. Either setUIEditData, for an existing item, or setUIAddData, for a new item the server
 * builds from a part key and quantity, must run first: both create the general pane and set the
 * item that the other methods read. On confirm, doChick runs isCanLeave to validate the fields. It
 * then calls getItemFromUI, which writes the fields back into the item, and either appends that
 * item to the parent's table or stores it in the given table element.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractItemOperatePane;
import bb.gui.swing.AbstractPartEditUI;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.OrderUtil;
import bb.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

import twaver.Element;
import twaver.table.TTableAdapter;
import twaver.table.TTableModelEvent;

public class WOPartEditPane extends AbstractPartEditUI {

    /**
     * The item being edited. getItemFromUI changes this same object in place and returns it.
     */
    private WorkOrderItemVO item;
    /**
     * Rebuilt by each setUI call, and the previous pane is removed from the main pane first, so
     * only one general pane is shown at a time.
     */
    private WOItemGeneralPane generalPane;
    UWWorkOrderItemPane parent;
    /**
     * Added only when the company setting for order change approval is on, and hidden when the
     * work order's status is not OPEN.
     */
    JLabel lbNote = new JLabel(GeneralUtil
            .getString("OrderItemPane.onlychangehighligthneedtoapprove"));

    /**
     * Table element whose user object doChick replaces when this pane is not an add pane.
     */
    Element element = null;

    public WOPartEditPane(UWWorkOrderItemPane parent, Element element) {
        // The WOItemMfgTable passed to the superclass is the manufacturer table that getTable()
        // returns throughout this class.
        super(parent, new WOItemMfgTable());
        this.element = element;
        setTitle(WorkOrderUtil.getString("WOPartEditPane.updatetitle"));
        this.parent = parent;
    }

    @Override
    public void setUIEditData(Object woObj, Object itemObj) {
        WorkOrderVO vo = (WorkOrderVO) woObj;
        if (generalPane != null) {
            removeComponentToMainPane(generalPane);
        }
        // With no work order the old pane has already been removed, so the dialog is left without
        // a general pane and item is not changed.
        if (vo == null) {
            return;
        }
        generalPane = new WOItemGeneralPane(parent, vo.getStatus());
        // Binding the part field to the manufacturer table comes before any part is loaded, and
        // the work order's language code is passed to that field.
        generalPane.txtPart.bindMfgTable(getTable());
        generalPane.txtPart.setLanguageCode(vo.getLanguage());
        addComponentToMainPane(generalPane);
        if (CompanySettingServerActionManager.getInstance()
                .isUseOrderChangeApproval()) {
            addNoteToMainPane(lbNote);
        }
        // The status test ignores case, so "open" keeps the note visible while, for example,
        // "CLOSED" hides it.
        if (vo != null && !vo.getStatus().equalsIgnoreCase("OPEN")) {
            lbNote.setVisible(false);
        }

        // copy the MPN data of the checked manufacturer row into the general pane
        getTable().getTableModel().addTableListener(new TTableAdapter() {
            public void tableDataChanged(TTableModelEvent e) {
                Object obj = e.getNewValue();
                // Reacts only when a cell's new value is Boolean true, that is, a row being
                // checked; unchecking a row leaves the MPN fields as they are.
                if (obj instanceof Boolean) {
                    Boolean val = (Boolean) obj;
                    if (val) {
                        Vector data = e.getRowData();
                        // Columns 8, 9 and 10 of the row data hold MPN, MPN revision and name; a
                        // null cell becomes an empty string.
                        Object mpn = data.get(8);
                        Object mpnRev = data.get(9);
                        Object name = data.get(10);
                        generalPane.txtMpn.setText(mpn != null ? mpn.toString()
                                : "");
                        generalPane.txtMpnName.setText(name != null ? name
                                .toString() : "");
                        generalPane.txtMpnRev.setText(mpnRev != null ? mpnRev
                                .toString() : "");
                    }
                }
            }

        });
        WorkOrderItemVO item = (WorkOrderItemVO) itemObj;
        this.item = item;
        generalPane.setData(item, vo);
        // Loads the manufacturer rows for the item's part number, type and source. setCheckRow
        // must come after this so that the row matching the item's manufacturer and MPN exists to
        // be checked.
        setTable(
                new BB2Part(item.getPartNumber(), item.getPartType(),
                item.getPartFrom()), item);

        setCheckRow(item.getMfg(), item.getMpn());
    }

    @Override
    protected void doChick() {
        // Returns at once unless the superclass reports an add action. A failed validation also
        // returns, which keeps the dialog open for correction.
        if (!isAdd()) {
            return;
        }
        if (!isCanLeave())
            return;
        dispose();
        HyperElementTable table = getFather().getTable();

        // An add pane appends a new element to the parent table; otherwise the element given to
        // the constructor gets the rebuilt item and is redrawn.
        if (isAddPane()) {
            table.addElement(getItemFromUI());
        } else {
            element.setUserObject(getItemFromUI());
            element.updateUI();
        }
        ClientUtil.scrollToLastEditRow(table);
    }

    @Override
    public boolean setUIAddData(Object woObj, PartPK pk, String quant,
            String partFrom) {

        if (generalPane != null) {
            removeComponentToMainPane(generalPane);
        }
        WorkOrderVO vo = (WorkOrderVO) woObj;
        if (vo == null) {
            return false;
        }
        generalPane = new WOItemGeneralPane(parent, vo.getStatus());
        addComponentToMainPane(generalPane);
        if (CompanySettingServerActionManager.getInstance()
                .isUseOrderChangeApproval()) {
            addNoteToMainPane(lbNote);
        }
        if (vo != null && !vo.getStatus().equalsIgnoreCase("OPEN")) {
            lbNote.setVisible(false);
        }
        // copy the MPN data of the checked manufacturer row into the general pane
        getTable().getTableModel().addTableListener(new TTableAdapter() {
            public void tableDataChanged(TTableModelEvent e) {
                Object obj = e.getNewValue();
                if (obj instanceof Boolean) {
                    Boolean val = (Boolean) obj;
                    if (val) {
                        Vector data = e.getRowData();
                        Object mpn = data.get(8);
                        Object mpnRev = data.get(9);
                        Object name = data.get(10);
                        generalPane.txtMpn.setText(mpn != null ? mpn.toString()
                                : "");
                        generalPane.txtMpnName.setText(name != null ? name
                                .toString() : "");
                        generalPane.txtMpnRev.setText(mpnRev != null ? mpnRev
                                .toString() : "");
                    }
                }
            }

        });

        // The quantity string goes through Double, so a non-numeric string throws
        // NumberFormatException. BigDecimal.valueOf uses the double's string form, so "3" becomes
        // 3.0.
        BigDecimal quanties = BigDecimal.valueOf(Double.valueOf(quant)
                .doubleValue());
        AbstractItemOperatePane parent = getFather();
        try {
            // The part number "NA" in any case is tested first, so it wins even when partFrom is
            // "TOOL ROOM". Otherwise "TOOL ROOM" selects the tool initializer and any other source
            // the part initializer. Each call takes the next item number from the table's
            // pk.workOrderItemNumber column.
            if (pk.getPartNumber().equalsIgnoreCase("NA")) {
                item = WorkOrderServerActionManager.getInstance()
                        .initWorkOrderItemForNA(vo.getWorkOrderNumber(),
                        parent.getTable().getNextItemNumber(
                        "pk.workOrderItemNumber", 3),
                        "", quanties);
            } else if (!partFrom.equalsIgnoreCase("TOOL ROOM")) {
                item = WorkOrderServerActionManager.getInstance()
                        .initWorkOrderItemForPart(vo.getWorkOrderNumber(),
                        parent.getTable().getNextItemNumber(
                        "pk.workOrderItemNumber", 3),
                        pk, quanties);
            } else {
                item = WorkOrderServerActionManager.getInstance()
                        .initWorkOrderItemForTool(vo.getWorkOrderNumber(),
                        parent.getTable().getNextItemNumber(
                        "pk.workOrderItemNumber", 3),
                        pk, quanties);
            }
        } catch (ServerActionException e) {
            // On a server failure the error is shown and false is returned before the form is
            // filled, and item keeps its earlier value.
            ClientUtil.showException(this, e);
            return false;
        }

        // Copies the parent's tax, discount, ship-via and delay days only when each is not null
        // per ClientUtil.isNullObject; the ship date is copied even when null.
        if (!ClientUtil.isNullObject(parent.getTax())) {
            item.setTaxRate(parent.getTax());
        }
        if (!ClientUtil.isNullObject(parent.getDiscount())) {
            item.setDiscount(parent.getDiscount());
        }
        if (!ClientUtil.isNullObject(parent.getShipVia())) {
            item.setShipVia(parent.getShipVia());
        }
        if (!ClientUtil.isNullObject(parent.getDelayDays())) {
            item.setDelayDays((parent.getDelayDays()).intValue());
        }
        item.setDateRequired(parent.getShipDate());

        // take the defaults from the last item already in the table
        HyperElementTable table = parent.getTable();
        // When the table already has rows, the last row's values replace the header defaults set
        // above. For example, a header discount of 5 gives way to a last item's discount of 10.
        if (table != null && table.getRowCount() > 0) {
            WorkOrderItemVO last = (WorkOrderItemVO) table
                    .getElementByRowIndex(table.getRowCount() - 1)
                    .getUserObject();
            item.setTaxRate(last.getTaxRate());
            item.setDiscount(last.getDiscount());
            item.setShipVia(last.getShipVia());
            item.setDateRequired(last.getDateRequired());
            item.setDelayDays(last.getDelayDays());
        }

        // Runs on the item before the form is filled, so whatever it sets on the item is what the
        // general pane shows.
        OrderUtil.restItemPartDescription(vo, item);

        generalPane.setData(item, vo);
        // Unlike the edit path, no manufacturer row is pre-checked here.
        setTable(
                new BB2Part(item.getPartNumber(), item.getPartType(),
                item.getPartFrom()), item);
        return true;
    }

    @Override
    public boolean isCanLeave() {

        // Checks run in order and stop at the first failure, after a message and, here, focus on
        // the offending field.
        if (generalPane.txtShipDate.getSelectedDate() == null) {
            CommonUI.showMessage(this, SalesUtil
                    .getString("UpdateSalesOrderItemGeneralPane.ShipDatecanbeempty"));
            generalPane.txtShipDate.requestFocus();
            return false;
        }
        if (ClientUtil.isNullDate(WorkOrderUtil
                .getString("WOItemGeneralPane.StartDate"),
                generalPane.combstartDate, this)) {
            return false;
        }

        // Only the quantity check passes the extra true argument.
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil
                .getString("UpdateWorkOrderItemUI.QtyOrdered"),
                generalPane.txtQuantity, this, true))
            return false;
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil
                .getString("UpdateWorkOrderItemUI.AvgCostPerUnit"),
                generalPane.txtCost, this)) {
            return false;
        }
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil
                .getString("UpdateWorkOrderItemUI.StdCostPerUnit"),
                generalPane.txtStdCost, this)) {
            return false;
        }
        // The discount must be numeric within the bounds 0 and 100, the upper bound built as TEN
        // times TEN.
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil
                .getString("WOItemGeneralPane.Discount"), generalPane.txtDiscount,
                this, false, true, BigDecimal.ZERO, BigDecimal.TEN
                .multiply(BigDecimal.TEN))) {
            return false;
        }
        if (!ClientUtil.isDoubleDigit(WorkOrderUtil
                .getString("WOItemGeneralPane.Tax"),
                generalPane.txtTaxRate, this)) {
            return false;
        }
        // The refdoc2 quantities may not add up to more than the quantity ordered. An order of 5
        // with a refdoc2 total of 6 is rejected, while a total of exactly 5 passes.
        if (generalPane.txtRefDoc2.getAllQty() != null
                && new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQuantity.getText())).
                compareTo(generalPane.txtRefDoc2.getAllQty()) < 0) {
            CommonUI.showMessage(this,
                    WorkOrderUtil.getString("WOPartEditPane.Thetotalofallrefdoc2isbiggerthanquantityordered"));
            return false;
        }
        Iterator it = generalPane.txtRefDoc2.getRefDocs().iterator();
        while (it.hasNext()) {
            RefdocVO o = (RefdocVO) it.next();
            // The prefix test is case-sensitive: "S100" and "W7" pass, while "s100" or "P100" is
            // rejected.
            if (!o.getTorderNumber().startsWith("S") && !o.getTorderNumber().startsWith("W")) {
                CommonUI.showMessage(this,
                        WorkOrderUtil.getString("WOPartEditPane.Refdoc2ShouldbeSOorWO"));
                return false;
            }
        }

        // The part lookup never blocks leaving: server errors are shown, and the method still
        // returns true.
        PartBasicInfo vo = null;
        PartPK pk = new PartPK(generalPane.txtPart.getPartNumber(), generalPane.txtPart.getPartType());
        try {
            vo = EngServerActionManager.getInstance().getPartBasicInfo(pk);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        if (vo != null) {
            generalPane.txtPart.txtWi.setWiFlag(vo.getWi());
            String wiSetId = "";
            try {
                // The default WI set is looked up for the part as an INVENTORY part, whatever the
                // item's own source is.
                wiSetId = ManServerActionManager.getInstance().getDefaultWISetId(new BB2Part(pk.getPartNumber(), pk.getPartType(), "INVENTORY"));
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
            }
            // Fills the WI field only when it is empty, so a value the user typed is kept.
            if (BB2Util.isNotEmptyString(wiSetId) && BB2Util.isEmptyString(generalPane.txtPart.txtWi.getText())) {
                generalPane.txtPart.txtWi.setText(wiSetId);
            }
        }
        return true;
    }

    @Override
    public Object getItemFromUI() {
        // Text is trimmed before anything is read. The numeric parses below rely on isCanLeave
        // having passed, as doChick ensures, since new BigDecimal throws on a non-numeric string.
        ClientUtil.trimWindowTextFields(generalPane);

        item.setPartFrom(generalPane.txtPart.getPartFrom());

        item.setPartNumber(generalPane.txtPart.getPartNumber());
        item.setPartType(generalPane.txtPart.getPartType());
        // The item number typed in the form is written into the item's primary key.
        item.getPk().setWorkOrderItemNumber(generalPane.txtItemNumber.getText());
        item.setRevision(generalPane.txtRevision.getText());
        item.setDwg(generalPane.txtDwg.getText());
        item.setDescription(generalPane.txtDescription.getText());

        item.setDateRequired(generalPane.txtShipDate.getSelectedDate());
        item.setStatus(generalPane.txtStatus.getSelectedItem().toString());
        item.setWorkOrderItemComments(generalPane.txtComments.getText());
        item.setQuantity(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQuantity.getText())));
        item.setUnit(generalPane.txtUnit.getText());
        item.setSetId(generalPane.txtWI.getText());
        item.setWiFlag(generalPane.txtWI.getWiFlag());
        item.setCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtCost.getText())));
        item.setStdCostPerUnit(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtStdCost.getText())));

        item.setDiscount(generalPane.txtDiscount.getDiscount());

        item.setExtendPrice(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtExtPrice.getText())));
        item.setStartDate((generalPane.combstartDate.getSelectedDate()));
        item.setRelatedDoc(generalPane.txtRelateDoc.getText());
        // Both reference lists are cleared and rebuilt from the form, so entries the user removed
        // do not survive.
        if (item.getRefDocOnes() != null) {
            item.getRefDocOnes().clear();
        }
        Iterator it = generalPane.txtRefdoc1.getRefDocs().iterator();
        while (it.hasNext()) {
            RefdocVO o = (RefdocVO) it.next();
            item.getRefDocOnes().add(o);
        }
        item.getRefDocTwoes().clear();
        it = generalPane.txtRefDoc2.getRefDocs().iterator();
        while (it.hasNext()) {
            RefdocVO o = (RefdocVO) it.next();
            // Only refdoc2 entries whose order number starts with S or W are stored, matching the
            // rule isCanLeave enforces.
            if (o.getTorderNumber().startsWith("S") || o.getTorderNumber().startsWith("W")) {
                item.getRefDocTwoes().add(o);
            }
        }
        item.setQuantityAsm(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtQtyAsm.getText())));
        item.setTaxRate(new BigDecimal(ClientUtil.getStringNumber(generalPane.txtTaxRate.getText())));
        item.setWorkOrderItemPrivateNotes(generalPane.txtPrivateNotes.getText());

        int c = this.getTable().getRowCount();
        for (int i = 0; i < c; i++) {
            boolean isSelect = (Boolean) this.getTable().getValueAt(i, 0);
            if (isSelect) {
                item.setMfg(this.getTable().getValueAt(i, 7).toString());
                item.setMpn(this.getTable().getValueAt(i, 6).toString());
            }
        }
        // Manufacturer, MPN and revision are taken from the general pane fields, which the table
        // listener fills whenever a manufacturer row is checked.
        item.setMfg(generalPane.txtMpnName.getText());
        item.setMpn(generalPane.txtMpn.getText());
        item.setMpnRev(generalPane.txtMpnRev.getText());
        // The ICR flag is stored only for an NA item and is left unchanged for any other part
        // number.
        if ("NA".equalsIgnoreCase(item.getPartNumber())) {
            item.setIcrRequiredWhenReceiverNa(generalPane.cbIcrRequiredWhenNAReceiver.isSelected());
        }
        // Returns the same item object held in the field, so the caller gets this pane's item
        // rather than a copy.
        return item;
    }

    boolean costIsZero() {
        return false;
    }
}
