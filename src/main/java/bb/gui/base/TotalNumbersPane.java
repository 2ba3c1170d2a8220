/*
 * A Swing panel that shows one row of money totals: subtotal, an optional discount, tax, freight
 * and grand total, with optional recalculation checkboxes and, in one setup, a second row of
 * margin figures. The constructors all reach one private constructor, which sets a permission flag
 * from the type code before init builds the table columns and then places components at matching
 * column indexes, so the two passes must stay in step. When freight is editable, each edit
 * recomputes the grand total from tax, freight, subtotal and, if shown, discount. Callers fill
 * fields through setters that format to two decimals and read them back as BigDecimal.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayoutEx;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TotalNumbersPane extends JPanel {

    NumberTextField txtSubTotal = new NumberTextField(false);
    public NumberTextField txtFreight = new NumberTextField(false);
    NumberTextField txtGrantTotal = new NumberTextField(false);
    NumberTextField txtTax = new NumberTextField(false);

    NumberTextField txtMargin = new NumberTextField(false);
    NumberTextField txtDiscount = new NumberTextField(false);
    PermissionPanel marginPane = PermissionPanel.getCostPanel(txtMargin);

    NumberTextField txtMarginByStdCost = new NumberTextField(false);
    PermissionPanel marginStdCosPane = PermissionPanel.getCostPanel(txtMarginByStdCost);

    JLabel lbSubTotal = new JLabel(BB2Translator.getString("TotalNumbersPane.SubTotal"));
    JLabel lbDiscount = new JLabel(BB2Translator.getString("TotalNumbersPane.Discount")); //discount
    JLabel lbFreight = new JLabel(BB2Translator.getString("TotalNumbersPane.Freight"));
    JLabel lbTax = new JLabel(BB2Translator.getString("TotalNumbersPane.Tax"));
    JLabel lbGrantTotal = new JLabel(BB2Translator.getString("TotalNumbersPane.GrandTotal"));

    JCheckBox cbSubTotal = new JCheckBox(BB2Translator.getString("TotalNumbersPane.ReCalcSubTotal"));
    JCheckBox cbTax = new JCheckBox(BB2Translator.getString("TotalNumbersPane.ReCalcTax"));

    /**
     * Type codes for the constructors: PRICE checks price permission and COST checks cost
     * permission, while any other value, OTHER included, grants permission.
     */
    public static final int COST = 0;
    public static final int PRICE = 1;
    public static final int OTHER = 2;

    /**
     * Decides how PermissionPanel wraps the subtotal, discount, tax and grand total fields;
     * freight is added unwrapped whatever this holds.
     */
    private boolean havePermission = true;

    // Whether the discount label and field were added in init; fixed at construction.
    private boolean showDiscount;


    public TotalNumbersPane(int type) {
        this(false, false, type);
    }


    public TotalNumbersPane(boolean showDiscount, int type) {
        this(false, showDiscount, type);
    }


    public TotalNumbersPane(boolean freightEditable, boolean showDiscount, int type) {
        this(freightEditable, false,
             showDiscount, type);
    }

    /**
     * With margin on, the second row appears only if the recalc checkboxes and discount are off,
     * and this constructor always passes both checkboxes as off.
     */
    public TotalNumbersPane(boolean freightEditable, boolean showMargin, boolean showDiscount, int type) {
        this(freightEditable, showMargin, false, false,
             showDiscount, type);
    }

    public TotalNumbersPane(boolean freightEditable, boolean showReCalcSubTotal,
                            boolean showRecalcTax, boolean showDiscount, int type) {
        this(freightEditable, false, showReCalcSubTotal, showRecalcTax, showDiscount, type);
    }


    private TotalNumbersPane(boolean freightEditable, boolean showMargin, boolean showReCalcSubTotal,
                             boolean showRecalcTax, boolean showDiscount, int type) {

        // Permission must be set before init, because init reads it when it wraps the fields.
        if (type == PRICE) {
            havePermission = PermissionPanel.havePricePermission();
        } else if (type == COST) {
            havePermission = PermissionPanel.haveCostPermission();
        } else {
            havePermission = true;
        }

        init(freightEditable,
             showMargin, showReCalcSubTotal, showRecalcTax, showDiscount);
        ClientUtil.setHighlightComponent(txtFreight);
        ClientUtil.setHighlightComponent(txtGrantTotal);
        ClientUtil.setHighlightComponent(txtDiscount);
        ClientUtil.setHighlightComponent(txtSubTotal);
        ClientUtil.setHighlightComponent(txtTax);
        ClientUtil.setHighlightComponent(txtMargin);
        ClientUtil.setHighlightComponent(txtMarginByStdCost);
    }


    private void init(boolean freightEditable,
                      boolean showMargin,
                      boolean showReCalcSubTotal,
                      boolean showRecalcTax,
                      boolean showDiscount) {
        this.showDiscount = showDiscount;
        txtFreight.setEditable(freightEditable);

        // -2.0 = preferred size, -1.0 = fill
        Vector<Double> columnLayout = new Vector<Double>();
        // The column list built here must follow the same order as the placements below. With
        // every option off it holds 8 columns (indexes 0 to 7); subtotal recalc adds 1, discount
        // adds 2 and tax recalc adds 1, so all options give 12.
        int count = 0;
        columnLayout.addElement(-2.0);
        if (showReCalcSubTotal) {
            count++;
            columnLayout.addElement(-2.0);
        }
        count++;
        columnLayout.addElement(-1.0);


        if (showDiscount) {
            count++;
            columnLayout.addElement(-2.0);
            count++;
            columnLayout.addElement(-1.0);
        }

        count++;
        columnLayout.addElement(-2.0);
        if (showRecalcTax) {
            count++;
            columnLayout.addElement(-2.0);
        }

        count++;
        columnLayout.addElement(-1.0);
        count++;
        columnLayout.addElement(-2.0);
        count++;
        columnLayout.addElement(-1.0);

        count++;
        columnLayout.addElement(-2.0);
        count++;
        columnLayout.addElement(-1.0);


        double rowLayout[] = null;

        // The margin row spans use indexes up to 7, which match only the base 8-column layout,
        // hence every other option must be off.
        if (showMargin && !showReCalcSubTotal && !showRecalcTax && !showDiscount) {
            rowLayout = new double[] {-2.0, -2.0};
        } else {
            rowLayout = new double[] {-2.0};
        }
        double columnLayoutArray[] = new double[columnLayout.size()];
        for (int i = 0; i < columnLayoutArray.length; i++) {
            columnLayoutArray[i] = columnLayout.get(i);
        }
        this.setLayout(new TableLayoutEx(columnLayoutArray, rowLayout, 5, 5));

        // Second pass: count restarts at 0 and each add gives a "column,row" constraint, so the
        // order of optional items must match the column list above.
        count = 0;
        this.add(lbSubTotal, count + ",0");

        if (showReCalcSubTotal) {
            count++;
            this.add(cbSubTotal, count + ",0");
        }

        count++;
        this.add(PermissionPanel.getPermissionPanel(havePermission, txtSubTotal), count + ",0");

        if (showDiscount) {
            count++;
            this.add(lbDiscount, count + ",0");
            count++;
            this.add(PermissionPanel.getPermissionPanel(havePermission, txtDiscount), count + ",0");
        }

        count++;
        this.add(lbTax, count + ",0");

        if (showRecalcTax) {
            count++;
            this.add(cbTax, count + ",0");
        }

        count++;
        this.add(PermissionPanel.getPermissionPanel(havePermission, txtTax), count + ",0");

        count++;
        this.add(lbFreight, count + ",0");
        count++;
        this.add(txtFreight, count + ",0");

        count++;
        this.add(lbGrantTotal, count + ",0");
        count++;
        this.add(PermissionPanel.getPermissionPanel(havePermission, txtGrantTotal), count + ",0");

        if (showMargin && !showReCalcSubTotal && !showRecalcTax && !showDiscount) {

            // When ClientUtil.isA2 is true, one margin field spans columns 1 to 7; otherwise the
            // average-cost margin takes 1 to 3 and the standard-cost margin takes 4 to 7.
            if (ClientUtil.isA2()) {
                this.add(new JLabel(SalesUtil.getString("SalesOrderUITablePane.Margin")), "0,1");
                this.add(marginPane, "1,1,7,1");
            } else {
                this.add(new JLabel(SalesUtil.getString("SalesOrderUITablePane.Margin")), "0,1");
                this.add(marginPane, "1,1,3,1");
                this.add(new JLabel(SalesUtil.getString("SalesOrderUITablePane.MarginByStdCost")), "4,1");
                this.add(marginStdCosPane, "5,1,7,1");
            }
        }

        // Both checkboxes depend on cost permission even when the pane was built with the PRICE or
        // OTHER type.
        if (!PermissionPanel.haveCostPermission()) {
            cbSubTotal.setEnabled(false);
            cbTax.setEnabled(false);
        }

        // The listener is added only for editable freight. Insert, remove and change events all
        // recompute, so a setFreight call that replaces existing text can recompute more than
        // once.
        if (freightEditable) {
            this.getTxtFreight().getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent e) {
                    recalculateTotal();
                }

                public void insertUpdate(DocumentEvent e) {
                    recalculateTotal();
                }

                public void removeUpdate(DocumentEvent e) {
                    recalculateTotal();
                }
            });
        }
    }

    /**
     * With a discount shown, the grand total subtracts it; otherwise discount is ignored.
     */
    private void recalculateTotal() {
        if (showDiscount) {
            poReCalculate();
        } else {
            reCalculate();
        }
    }

    /**
     * Example: tax 5, freight 10 and subtotal 100 give a grand total of 115.00. The sum is
     * formatted here, then formatted again by setGrantTotal.
     */
    private void reCalculate() {
        setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(
                getTax().add(getFreight()).add(getSubTotal())));

    }

    /**
     * Example: tax 5, freight 10, subtotal 100 and discount 20 give 5 + 10 + (100 - 20) = 95.00.
     */
    private void poReCalculate() {
        setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(
                getTax().add(getFreight()).add(getSubTotal().subtract(getDiscount()))));

    }


    /**
     * This uses the discount-aware formula when the pane shows a discount, as the freight listener does.
     */
    public void reCalculateFreight() {

        // Does nothing when freight is read-only, which matches the panes that have no freight
        // listener.
        if (txtFreight.isEditable()) {
            recalculateTotal();
        }
    }

    public void setTax(String tax) {
        txtTax.setText(format(tax));
    }

    public void setSubTotal(String subTotal) {
        txtSubTotal.setText(format(subTotal));
    }

    public void setDiscount(String discount) {
        txtDiscount.setText(format(discount));
    }

    public void setGrantTotal(String grandTotal) {
        txtGrantTotal.setText(format(grandTotal));
    }

    public void setFreight(String freight) {
        txtFreight.setText(format(freight));
    }

    /**
     * Builds text of the form "currency margin/percent%", with the currency read from company
     * settings on each call.
     */
    public void setMarginByAvgCost(BigDecimal margin, BigDecimal marginPercent) {
        String curr = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        txtMargin.setText(curr + " " + ClientUtil.getNumberString(margin, 2) + "/" +
                          ClientUtil.getNumberString(marginPercent, 2) + "%");
    }

    public void setMarginByStdCost(BigDecimal margin, BigDecimal marginPercent) {
        String curr = CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        txtMarginByStdCost.setText(curr + " " + ClientUtil.getNumberString(margin, 2) + "/" +
                                   ClientUtil.getNumberString(marginPercent, 2) + "%");
    }


    /**
     * Checks only the editable fields, in the order freight, subtotal, tax, and returns false at
     * the first one that fails. The discount is never checked. ClientUtil.isDoubleDigit receives
     * the label text, the field and this pane.
     */
    public boolean checkInput() {

        if (txtFreight.isEditable()) {
            if (!ClientUtil.isDoubleDigit(BB2Translator.getString("TotalNumbersPane.Freight"),
                                          txtFreight, this, true)) {
                return false;
            }
        }

        if (txtSubTotal.isEditable()) {
            if (!ClientUtil.isDoubleDigit(BB2Translator.getString("TotalNumbersPane.SubTotal"),
                                          txtSubTotal, this, true)) {
                return false;
            }
        }

        if (txtTax.isEditable()) {
            if (!ClientUtil.isDoubleDigit(BB2Translator.getString("TotalNumbersPane.Tax"),
                                          txtTax, this, true)) {
                return false;
            }
        }

        return true;
    }


    /**
     * These getters all read through getTextNumberZero, so recalculation works on whatever the
     * fields hold at that moment.
     */
    public BigDecimal getFreight() {
        return txtFreight.getTextNumberZero();
    }

    public BigDecimal getSubTotal() {
        return txtSubTotal.getTextNumberZero();
    }

    public BigDecimal getDiscount() {
        return txtDiscount.getTextNumberZero();
    }

    public BigDecimal getGrandTotal() {
        return txtGrantTotal.getTextNumberZero();
    }

    public BigDecimal getTax() {
        return txtTax.getTextNumberZero();
    }

    /**
     * These checkboxes start unselected, so a checkbox that was never added or was disabled still
     * returns false unless something selects it.
     */
    public boolean getReCalTax() {
        return cbTax.isSelected();
    }

    public boolean getReCalSubTotal() {
        return cbSubTotal.isSelected();
    }


    private String format(String value) {

        // getNumberInstance follows the default locale, so grouping may appear; in an English
        // locale, 1234.5 becomes "1,234.50".
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        // If the string from getStringNumber is not a valid double, Double.parseDouble throws, and
        // so does every setter that uses this method.
        return format.format(Double.parseDouble(ClientUtil.getStringNumber(value)));
    }


    public JTextField getTxtFreight() {
        return txtFreight;
    }

    public JTextField getTxtSubTotal() {
        return txtSubTotal;
    }

    public JTextField getTxtDiscount() {
        return txtDiscount;
    }

    public JTextField getTxtTax() {
        return txtTax;
    }

    public NumberTextField getTxtGrantTotal() {
        return txtGrantTotal;
    }

    /**
     * Adds the freight already in the field to the item total's grand total. The discount field is
     * left as it is, and these writes skip format and use getNumberStringWithTwoDigits instead.
     */
    public void setDynamicData(ItemTotalObject total) {
        txtGrantTotal.setText(ClientUtil.getNumberStringWithTwoDigits(
                total.getGrandTotal().add(getFreight())));
        txtSubTotal.setText(ClientUtil.getNumberStringWithTwoDigits(total.getSubTotal()));
        txtTax.setText(ClientUtil.getNumberStringWithTwoDigits(total.getTaxTotal()));
    }


    /**
     * Making the subtotal editable means checkInput will validate it, but no listener is added, so
     * editing it does not update the grand total.
     */
    public void setSubTotalEditable() {
        txtSubTotal.setEditable(true);

    }

    public void setTaxEditable() {
        txtTax.setEditable(true);
    }
}
