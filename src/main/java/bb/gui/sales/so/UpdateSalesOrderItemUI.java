/*
 * A dialog that edits one sales order item, or fills in a new one, which it takes from the node's
 * user object. The constructor loads the item into the general pane and the manufacturer table,
 * then locks the price fields once the item is invoiced. Pressing OK runs the pane's checks, then
 * canCloseWithOK, then confirmAction. confirmAction rejects duplicate item numbers, warns when the
 * net price is below cost, writes the form back into the item and recomputes its extended price
 * and margin. Last, it adds the node to the parent table or refreshes it there.
 */
package bb.gui.sales.so;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.RefdocVO;
import bb.common.SalesOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingConst;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.UWPartInventoryPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.apache.commons.lang.NumberUtils;

public class UpdateSalesOrderItemUI extends DefaultItemUPdatePane {
    BorderLayout layout = new BorderLayout();

    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();

    UpdateSalesOrderItemGeneralPane generalInfoPane = null;

    JTabbedPane tab = new JTabbedPane();
    JPanel pane = new JPanel();
    BorderLayout paneLayout = new BorderLayout();
    JScrollPane scroll = new JScrollPane();
    SOItemMfgTable table = new SOItemMfgTable();

    BB2Node node = null;
    SalesOrderItemVO vo = null;
    UWSalesOrderItemPane itemPane = null;
    boolean isAdd;
    /**
     * Rate between the order currency and the base currency; it starts at 1 and later divides
     * prices and margins, so it must stay above zero.
     */
    BigDecimal exchange = new BigDecimal(1);

    JLabel lbNote = new JLabel(GeneralUtil.getString("OrderItemPane.onlychangehighligthneedtoapprove"));

    /**
     * Chooses in confirmAction whether a price is read from a combo box or from a text field.
     */
    private boolean multiListPrice;

    public UpdateSalesOrderItemUI(UWSalesOrderItemPane parent, BB2Node node, BigDecimal exchangeRate, String currency,
            UWSalesOrderItemPane itemPane, boolean isAdd) {
        super(parent);
        multiListPrice = UWPartInventoryPane.isExist();

        this.isAdd = isAdd;
        this.itemPane = itemPane;
        this.node = node;

        ClientUtil.getRelativeHeightForNode(itemPane.table, node);

        vo = (SalesOrderItemVO) node.getUserObject();
        // Only a positive rate replaces the default, so a null, zero or negative rate leaves 1 and
        // the later divisions cannot hit zero.
        if (exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0) {
            this.exchange = exchangeRate;
        }
        // The general pane must exist before init, which adds it to mainPane; binding the part
        // field to the table links part lookups to the manufacturer rows.
        generalInfoPane = new UpdateSalesOrderItemGeneralPane(this);
        generalInfoPane.txtPart.bindMfgTable(table);
        generalInfoPane.txtPart.setLanguageCode(parent.vo.getLanguage());
        init();
        this.setTitle(SalesUtil.getString("UpdateSalesOrderItemUI.Title"));
        if (vo != null) {
            generalInfoPane.setVO(vo, currency);
            table.initData(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()), vo);

            // The approval note only applies to OPEN items, so it is hidden for any other status.
            if (!vo.getStatus().equalsIgnoreCase("OPEN")) {
                lbNote.setVisible(false);
            }

            // With changed-approval on, an OPEN item that the server does not yet have gets a
            // read-only first manufacturer column; a server error is only shown, and the dialog
            // still opens.
            if (CompanySettingsUtil.isUseChangedApproval(this)) {
                try {
                    if (!SalesServerActionManager.getInstance().isSalesOrderItemExist(vo.getPk()) && vo.getStatus().equalsIgnoreCase("OPEN"))
                        table.getColumnByIndex(0).setEditable(false);

                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }
            }
            // Called only when there is an item, since it reads the item's AR invoice number.
            setComponentEditable();
        }
        ClientUtil.setupWindow(this);
    }

    private void init() {
        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        pane.setLayout(paneLayout);

        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane, BorderLayout.NORTH);
        this.add(buttonPane, BorderLayout.SOUTH);

        mainPane.add(tab, BorderLayout.CENTER);
        // The note label is added only when order change approval is on, so lbNote's visibility
        // matters only in that case.
        if (CompanySettingServerActionManager.getInstance().isUseOrderChangeApproval())
            mainPane.add(lbNote, BorderLayout.SOUTH);

        tab.add(pane, SalesUtil.getString("UpdateSalesOrderItemUI.Manufacturer"));
        pane.add(scroll, BorderLayout.CENTER);
        scroll.getViewport().add(table, null);
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nothing is written to the item unless the pane's checks and the inherited
                // canCloseWithOK both pass.
                if (generalInfoPane.checkData()) {
                    if (canCloseWithOK())
                        confirmAction();
                }
            }
        });
    }

    private void setComponentEditable() {
        String arInvoiceNumber = vo.getArInvoiceNumber();
        // Fields are editable only while the item has no AR invoice number; null and empty count
        // the same.
        boolean editable = arInvoiceNumber == null || arInvoiceNumber.isEmpty();
        generalInfoPane.txtQtyOrdered.setEditable(editable);
        generalInfoPane.txtAvgCost.setEditable(editable);
        generalInfoPane.txtDiscount.setEditable(editable);
        generalInfoPane.rbWithTax.setEnabled(editable);
        generalInfoPane.rbWithoutTax.setEnabled(editable);
        generalInfoPane.txtIncludeTaxCost.setEditable(editable);
        generalInfoPane.txtPricePerUnit.setEditable(editable);

        // While the radios are enabled, the selected radio leaves just one of the two price fields
        // editable: the tax-inclusive cost or the price without tax.
        if (generalInfoPane.rbWithTax.isEnabled()) {
            if (generalInfoPane.rbWithTax.isSelected()) {
                generalInfoPane.txtIncludeTaxCost.setEditable(true);
                generalInfoPane.txtPricePerUnit.setEditable(false);
            } else {
                generalInfoPane.txtPricePerUnit.setEditable(true);
                generalInfoPane.txtIncludeTaxCost.setEditable(false);
            }
        }

        generalInfoPane.txtTaxRate.setEditable(editable);
        generalInfoPane.txtPart.setEditable(editable);
        generalInfoPane.txtPart.getPartRefreshButton().setEnabled(editable);

        // Without tax-inclusive pricing, force the price without tax
        if (!CompanySettingsUtil.isUseIncludeTaxCostforPO()) {
            // This runs after the checks above, so without tax-inclusive pricing both radios stay
            // disabled even on an item that is not invoiced.
            generalInfoPane.rbWithoutTax.setSelected(true);
            generalInfoPane.rbWithTax.setSelected(false);
            generalInfoPane.rbWithoutTax.setEnabled(false);
            generalInfoPane.rbWithTax.setEnabled(false);
        }

    }

    private void confirmAction() {
        // Both company flags are read once and then pick the price branch below.
        boolean usePriceWithTaxDefault = CompanySettingConst.getCompanySettings().isUsePriceWithTaxDefault();
        boolean useIncludeTaxCostforPO = CompanySettingConst.getCompanySettings().isUseIncludeTaxCostforPO();
        ClientUtil.trimWindowTextFields(generalInfoPane);

        if (vo != null) {
            // 判断修改后的itemnumber是否已经存在
            if (checkExist(generalInfoPane.txtItemNumber.getText())) {
                CommonUI.showMessage(this,
                        AddressUtil.getString("AddCVAddressMultilingualItemUI.DuplicateItem") + " "
                                + generalInfoPane.txtItemNumber.getText());
                return;
            }

            // Commas are stripped and the net price is turned into the base currency to 10 places,
            // then compared with average and standard cost; for example "1,200" at rate 6 gives
            // 200, which is below an average cost of 250 and so triggers the warning.
            BigDecimal netPrice = new BigDecimal(generalInfoPane.txtNetPrice.getText().replaceAll(",", ""));
            BigDecimal netPriceToExchange = netPrice.divide(new BigDecimal(ClientUtil
                    .getExchangeRateNumberString(this.exchange)), 10, BigDecimal.ROUND_HALF_UP);
            if (netPriceToExchange.compareTo(new BigDecimal(generalInfoPane.txtAvgCost.getText().replaceAll(",", ""))) < 0
                    || netPriceToExchange.compareTo(new BigDecimal(generalInfoPane.txtStdCost.getText()
                            .replaceAll(",", ""))) < 0) {
                // Any answer other than Yes aborts and leaves the item as it was.
                if (CommonUI.showWarningConfirm(this,
                        SalesUtil.getString("UpdateSalesOrderItemUI.NetPriceIsLoweThanTheAvgCost"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                    return;
            }

            vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());
            vo.setPartType(generalInfoPane.txtPart.getPartType());
            vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());
            vo.getPk().setSalesOrderItemNumber(generalInfoPane.txtItemNumber.getText());
            vo.setRevision(generalInfoPane.txtRevision.getText());
            vo.setDwg(generalInfoPane.txtDwg.getText());
            vo.setSalesItemDescription(generalInfoPane.txtDescription.getText());
            vo.setArriveDate(generalInfoPane.txtArrivalDate.getSelectedDate());
            vo.setDelayDays(Integer.parseInt(generalInfoPane.txtDays.getText()));
            // The delivery date is the arrival date moved back by the delay; arrival on the 10th
            // with 3 days gives the 7th.
            vo.setDeliveryDate(BB2Util.getDateAfter(vo.getArriveDate(), 0 - vo.getDelayDays()));
            vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
            vo.setSalesOrderItemComments(generalInfoPane.txtComments.getText());
            vo.setQuantityOrdered(new BigDecimal(generalInfoPane.txtQtyOrdered.getText().replaceAll(",", "")));
            vo.setQuantityShipped(new BigDecimal(generalInfoPane.txtQtyShipped.getText().replaceAll(",", "")));
            vo.setUnit(generalInfoPane.txtUnit.getText());
            vo.setUsePriceWithTax(generalInfoPane.rbWithTax.isSelected());
            // With multiple list prices and either flag off, the price comes from the combo box.
            // With multiple list prices and both flags on, the tax-inclusive cost comes from its
            // combo box instead. Without multiple list prices, both values come from the text
            // fields.
            if (multiListPrice && (!usePriceWithTaxDefault || !useIncludeTaxCostforPO)) {
                vo.setPricePerUnit(ClientUtil.getDecimalControlledString((String) generalInfoPane.cbPricePerUnit
                        .getSelectedItem()));
                vo.setCostPerUnitWithTax(NumberUtils.createBigDecimal(generalInfoPane.txtIncludeTaxCost.getText()
                        .replaceAll(",", "")));
            } else if (multiListPrice && usePriceWithTaxDefault) {
                vo.setCostPerUnitWithTax(ClientUtil.getDecimalControlledString((String) generalInfoPane.cbIncludeTaxCost
                        .getSelectedItem()));
                vo.setPricePerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
            } else {
                vo.setPricePerUnit(ClientUtil.getDecimalControlledString(generalInfoPane.txtPricePerUnit.getText()));
                vo.setCostPerUnitWithTax(NumberUtils.createBigDecimal(generalInfoPane.txtIncludeTaxCost.getText()
                        .replaceAll(",", "")));
            }
            // An empty discount counts as 0 and is read as a percentage.
            vo.setDiscount(!"".equals(generalInfoPane.txtDiscount.getText()) ? new BigDecimal(generalInfoPane.txtDiscount
                    .getText()) : new BigDecimal(0));
            // 单价修改后，extprice也要随之变化
            BigDecimal extendPrice = vo.getPricePerUnit().multiply(
                    vo.getQuantityOrdered().multiply(new BigDecimal(100).subtract(vo.getDiscount()))
                            .divide(new BigDecimal(100)));
            // Extended price is price × quantity × (100 − discount) / 100; price 10, quantity 5
            // and discount 10 give 45. The division by 100 always gives a finite decimal, so no
            // scale is needed.
            vo.setExtendPrice(extendPrice);
            // An empty tax rate counts as 0.
            vo.setTaxRate(!"".equals(generalInfoPane.txtTaxRate.getText()) ? new BigDecimal(generalInfoPane.txtTaxRate
                    .getText()) : new BigDecimal(0));
            vo.setCost(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtAvgCost.getText())));
            vo.setStdCost(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtStdCost.getText())));
            vo.setSalesOrderItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
            vo.setShipVia(generalInfoPane.txtItemShipVia.getSelectedItem().toString().trim());
            vo.setOriginal(generalInfoPane.txtOriginal.getSelectedDate());
            // Margin is the extended price in base currency, to 10 places, minus cost × quantity
            // rounded to 2 places; 45 at rate 1 with cost 6 and quantity 5 gives 15.
            BigDecimal margin = extendPrice.divide(exchange, 10, BigDecimal.ROUND_HALF_UP).subtract(
                    vo.getCost().multiply(vo.getQuantityOrdered()).setScale(2, BigDecimal.ROUND_HALF_UP));
            vo.setMargin(margin);
            // The percentage is only set when the extended price is positive, which avoids
            // dividing by zero; 15 / 45 gives 0.3333, shown as 33.33.
            if (vo.getExtendPrice() != null && vo.getExtendPrice().compareTo(BigDecimal.ZERO) > 0)
                vo.setMarginPercent(margin.divide(vo.getExtendPrice().divide(exchange, 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2));

            // Only the checked manufacturer rows are kept on the item.
            vo.setSalesOrderItemManufacturer(table.getCheckedData());
            vo.getPk().setSalesOrderItemNumber(generalInfoPane.txtItemNumber.getText());

            // The item's reference documents are rebuilt from the pane. Each one is stamped with
            // the current item and order numbers, so they follow an item whose number was changed.
            Iterator it = generalInfoPane.refDocOnePane.getRefDocs().iterator();
            vo.getRefDocOnes().clear();
            while (it.hasNext()) {
                RefdocVO refdocVO = (RefdocVO) it.next();
                refdocVO.setTitemNumber(vo.getPk().getSalesOrderItemNumber());
                refdocVO.setTorderNumber(vo.getPk().getSalesOrderNumber());
                vo.getRefDocOnes().add(refdocVO);
            }
            // The dialog closes before the parent table changes. A new node is added to the table,
            // an existing one is just repainted, and then the table scrolls to the last edited
            // row.
            dispose();
            if (isAdd)
                itemPane.table.getDataBox().addElement(node);
            else
                node.updateUI();
            ClientUtil.scrollToLastEditRow(itemPane.table);
        }
    }

    /**
     * Item numbers are compared without regard to case. In add mode every row is checked, since
     * the node is only added to the table after confirmAction succeeds.
     */
    private boolean checkExist(String itemNumber) {
        Iterator it = itemPane.table.getDataBox().getAllElementsReverse().iterator();
        if (isAdd) {
            while (it.hasNext()) {
                BB2Node node = (BB2Node) it.next();
                SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
                if (vo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(itemNumber))
                    return true;
            }
        } else {
            // The edited node itself is skipped
            while (it.hasNext()) {
                BB2Node node = (BB2Node) it.next();
                // The node being edited is skipped by identity, so keeping its own number is not a
                // duplicate.
                if (node == this.node)
                    continue;
                SalesOrderItemVO vo = (SalesOrderItemVO) node.getUserObject();
                if (vo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(itemNumber)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public JTextField getCostTextField() {
        // Gives the inherited update pane the average cost field as the item's cost input.
        return generalInfoPane.txtAvgCost;
    }
}
