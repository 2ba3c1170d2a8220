/*
 * Shows and edits the line items of one accounts payable request and keeps the subtotal, tax,
 * freight and AP total fields in step with them. The constructor builds the panel through init,
 * loads the stored totals from the request, fills the item table and only then attaches listeners.
 * After that, table adds, removals, clears and row property changes rerun getTotal from the rows,
 * while edits to freight rerun apReCalculate from the displayed fields. The edit button opens a
 * separate update tab for the selected row. beforeLeave validates freight and tax and writes the
 * totals and the table's rows back into the request.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.acc.AccountingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;

public class UWAPRItemPane extends DefaultUIUpdateItemPane {
        /**
         * Checkbox beside the tax field; it is labelled and added to taxPane only when the request
         * has a non-null tax-set value, otherwise it never enters the layout.
         */
        private JCheckBox txtAPTaxSet = new JCheckBox();
	private AccountsPayableRequestVO vo = null;
        BorderLayout layout = new BorderLayout();
        JPanel mainPane = new JPanel();
        JTabbedPane tab = new JTabbedPane();
        BorderLayout borderLayout1 = new BorderLayout();
        JPanel tablePane = new JPanel();
        BorderLayout borderLayout2 = new BorderLayout();
        JScrollPane scroll = new JScrollPane();
        /**
         * Assigned in the constructor before init runs, because init adds it to the scroll pane
         * and calls setEditable and the button setters on it; assigning it later would make init
         * fail with a NullPointerException.
         */
        APRItemTable table;
        JLabel jLabel8 = new JLabel();
        NumberTextField txtSubTotal = new NumberTextField(false);
        NumberTextField txtVendorInvoiceTotal = new NumberTextField(false);
        JPanel jPanel4 = new JPanel();
        JLabel jLabel1 = new JLabel();
        JLabel jLabel3 = new JLabel();
        NumberTextField txtFreight = new NumberTextField();
        JPanel jPanel3 = new JPanel();
        JLabel jLabel2 = new JLabel();
        NumberDisplayTextField txtGrandTotal = new NumberDisplayTextField();
        BorderLayout borderLayout4 = new BorderLayout();
        JPanel jPanel10 = new JPanel();
        NumberDisplayTextField txtTax = new NumberDisplayTextField();
        /**
         * Sizes for totalPaneLayout: eight columns forming four label/field pairs (subtotal, tax,
         * freight, AP total) and two rows, of which init fills only row 0.
         */
        double[] rows = {-2, -2};
        double[] columns = {-2, -1, -2, -1, -2, -1, -2, -1};
        /**
         * Built from rows and columns, which must stay declared above it because field
         * initializers run in textual order.
         */
        TableLayoutEx totalPaneLayout = new TableLayoutEx(columns, rows);
        BorderLayout borderLayout7 = new BorderLayout();
        BorderLayout borderLayout3 = new BorderLayout();
        JLabel jLabel9 = new JLabel();
        JPanel jPanel1 = new JPanel();
        JPanel jPanel11 = new JPanel();
        BorderLayout borderLayout9 = new BorderLayout();
        BorderLayout borderLayout5 = new BorderLayout();
        JPanel totalPane = new JPanel();
        BorderLayout borderLayout8 = new BorderLayout();
        JPanel jPanel9 = new JPanel();
        /**
         * Both panes are placed in the totals row by init but get their content only in the
         * constructor when a request is given, so with a null request the subtotal and tax cells
         * stay empty.
         */
        JPanel taxPane=new JPanel();
        JPanel subPane=new JPanel();
        NumberDisplayTextField txtAPTotal = new NumberDisplayTextField();
	NumberDisplayTextField txtDueTotal = new NumberDisplayTextField();
        JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
        JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);

        /**
         * A null request leaves an empty table, blank totals and no listeners, so nothing ever
         * recalculates.
         */
        public UWAPRItemPane(AccountsPayableRequestVO vo) {
            this.table = new APRItemTable(false,false);
                this.init();
		this.vo = vo;
		if (vo != null) {
                    // The stored request totals are shown as loaded; they are not recomputed from
                    // the rows at this point.
                    this.txtSubTotal.setTextWithoutControl(vo.getApNet());
                    this.txtTax.setTextWithoutControl(vo.getApTax());
                    this.txtFreight.setTextWithoutControl(vo.getApFreight());
		    this.txtDueTotal.setTextWithoutControl(vo.getDue());
                    this.txtAPTotal.setTextWithoutControl(vo.getApTotal());
                    taxPane.setLayout(new BorderLayout());
                    taxPane.add(txtTax);
                    if(!ClientUtil.isNullObject(vo.getApTaxSet())){
                        txtAPTaxSet.setText(AccountingUtil.getString("UWAPItemPane.ReCalcTax"));
                        taxPane.add(txtAPTaxSet,BorderLayout.WEST);
                    }
                    subPane.setLayout(new BorderLayout());
                    subPane.add(txtSubTotal);

                    this.txtGrandTotal.setTextWithoutControl(vo.getPoGrandTotal());
                    this.txtVendorInvoiceTotal.setTextWithoutControl(vo.getVendorTotal());



		    // Rows are installed before any listener is attached, so loading them does not trigger
		    // getTotal and the stored totals stay on screen until a row changes.
		    this.table.installTableData(vo.getAccountsPayableRequestItems());
                        this.table.getDataBox().addDataBoxListener(
                                new DataBoxListener() {
                                        public void elementAdded(DataBoxEvent arg0) {
                                                recalculateTotal(table);

                                        }

                                        public void elementRemoved(DataBoxEvent arg0) {
                                                recalculateTotal(table);
                                        }

                                        public void elementsCleared(DataBoxEvent arg0) {
                                                recalculateTotal(table);

                                        }
                        	}
                        );

                        // Any property change on a row element resums every row through getTotal.
                        this.table.getDataBox().addElementPropertyChangeListener(
                            new PropertyChangeListener() {
                                @Override
                                public void propertyChange(final PropertyChangeEvent arg0) {
                                    recalculateTotal(table);
                                }
                        });

                        // Each insert or removal in the freight text, so each keystroke,
                        // recomputes AP total and due from the displayed subtotal and tax rather
                        // than from the rows; the listener is added after freight is loaded so the
                        // initial value does not trigger it.
                        this.txtFreight.getDocument().addDocumentListener(new DocumentListener() {
                            @Override
                            public void changedUpdate(DocumentEvent e) {
                                apReCalculate();
                            }
                            @Override
                            public void insertUpdate(DocumentEvent e) {
                                apReCalculate();
                            }
                            @Override
                            public void removeUpdate(DocumentEvent e) {
                                apReCalculate();
                            }
            });

		}

    }

    /**
     * Builds the layout only and reads no request data, which is why the constructor can run it
     * before vo is set.
     */
    private void init() {
        this.setLayout(layout);
        this.mainPane.setLayout(this.borderLayout1);
        this.tablePane.setLayout(this.borderLayout2);
        this.layout.setVgap(10);
        this.jLabel8.setText(AccountingUtil.getString("UWAPItemPane.Freight"));
        this.txtSubTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        this.txtVendorInvoiceTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jPanel4.setLayout(this.borderLayout4);
        this.jLabel1.setText(AccountingUtil.getString("UWAPItemPane.Tax"));
        this.jLabel3.setText(AccountingUtil.getString("UWAPItemPane.OurPOGrandTotal"));
        this.jLabel2.setText(AccountingUtil.getString("UWAPItemPane.VendorInvoiceTotal"));
        this.txtFreight.setHorizontalAlignment(SwingConstants.RIGHT);
        this.jPanel3.setLayout(this.borderLayout3);
        this.txtGrandTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        this.borderLayout4.setVgap(10);
        this.borderLayout4.setHgap(10);
        this.jPanel10.setLayout(this.borderLayout5);
        this.txtTax.setHorizontalAlignment(SwingConstants.RIGHT);
        this.borderLayout3.setHgap(10);
        this.borderLayout3.setVgap(10);
        this.jLabel9.setText(AccountingUtil.getString("UWAPItemPane.SubTotal"));
        this.jPanel1.setLayout(this.borderLayout7);
        this.jPanel11.setLayout(this.borderLayout8);
        this.borderLayout7.setVgap(10);
        this.borderLayout7.setHgap(10);
        this.borderLayout9.setVgap(10);
        this.borderLayout9.setHgap(10);
        this.borderLayout5.setVgap(10);
        this.borderLayout5.setHgap(10);
        this.totalPane.setLayout(this.totalPaneLayout);
        this.totalPaneLayout.setVGap(10);
        this.totalPaneLayout.setHGap(5);
        this.totalPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),BorderFactory.createEmptyBorder(3,3,3,3)));
        this.borderLayout8.setVgap(5);
        this.borderLayout8.setHgap(10);
        this.jPanel9.setLayout(this.borderLayout9);
        this.add(this.mainPane, BorderLayout.CENTER);
        this.mainPane.add(this.tab, BorderLayout.CENTER);
        this.tab.add(this.tablePane, AccountingUtil.getString("UWAPItemPane.Items"));

        // The Items tab holds the scrolled table with operationPane beneath it in the centre, and
        // the totals row along the bottom.
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(this.scroll);
        pane.add(operationPane, BorderLayout.SOUTH);
        this.tablePane.add(pane, BorderLayout.CENTER);
        this.scroll.getViewport().add(table, null);
        table.setEditable(true);

        this.tablePane.add(this.totalPane, BorderLayout.SOUTH);
        this.totalPane.add(this.jLabel9, "0,0");
        this.totalPane.add(this.subPane, "1,0");
        ClientUtil.setHighlightComponent(txtTax);
        this.totalPane.add(this.jLabel1, "2,0");
        this.totalPane.add(this.taxPane, "3,0");
        ClientUtil.setHighlightComponent(txtSubTotal);
        this.totalPane.add(this.jLabel8, "4,0");
        this.totalPane.add(this.txtFreight, "5,0");
        ClientUtil.setHighlightComponent(txtFreight);
        JLabel labelGT=new JLabel();
        labelGT.setText(AccountingUtil.getString("UWAPItemPane.APGrandTotal"));
        this.totalPane.add(labelGT, "6,0");
        this.totalPane.add(this.txtAPTotal, "7,0");
        ClientUtil.setHighlightComponent(txtAPTotal);
        // Both buttons are handed to the table as well as wired to this pane's handlers.
        table.setUpdateButton(btnEdit);
        btnEdit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                edit_Action();
        }
        });
        btnEdit.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Edit"));
        btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
        btnRemove.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                btnRemove_actionPerformed(e);
            }
        });
        table.setDeleteButton(btnRemove);
    }
    /**
     * Removes every selected row through the table model.
     */
    void btnRemove_actionPerformed(ActionEvent e) {

    	table.getTableModel().removeSelectedRows();
    }
    /**
     * A negative selected row means nothing is selected, so a message is shown and no tab opens;
     * otherwise the selected row's item and this pane are passed to a new update tab.
     */
    private void edit_Action(){
       if(table.getSelectedRow()<0){
            CommonUI.showMessage(this, AccountingUtil.getString("UWAPItemPane.NoSelectedRow"));
            return;
        }
        AccountsPayableRequestItemVO item=(AccountsPayableRequestItemVO)table.getSelectedObject();
        AbstractMainUI.getInstance().showTab(new UpdateAPRItemUI(item,this));
    }
    @Override
    public void afterActive() {
	}

    public String getDescription() {
    	return AccountingUtil.getString("UWAPItemPane.Items");
    }

    /**
     * Expects a non-null request, since it reads the AP number from vo.
     */
    public String getTitle() {
	return vo.getApNumber() + AccountingUtil.getString("UWAPItemPane.Items");
    }

    @Override
    public void doHelp() {
    }

    @Override
    public boolean isCancelable() {
    	return true;
    }

    @Override
    public boolean isFinishable() {
    	return true;
    }

    /**
     * Returns false, keeping the user on this step, when freight or tax fails the numeric check;
     * with a null request nothing is validated or written and it returns true.
     */
    @Override
    public boolean beforeLeave() {
    // Trimming first means the comma-stripped strings and the checks below all see the trimmed
    // text.
    ClientUtil.trimWindowTextFields(this);
	if (vo != null) {
            // Commas are removed so a grouped value such as 1,250.50 becomes 1250.50 before
            // getStringNumber and BigDecimal parse it; the strings are read before validation but
            // used only after both checks pass.
            String freight = txtFreight.getText().replaceAll(",", "");
            String tax = txtTax.getText().replaceAll(",", "");
            if(!ClientUtil.isDoubleDigit(AccountingUtil.getString("UWAPItemPane.Freight"), txtFreight, this,true)) return false;
	   if(!ClientUtil.isDoubleDigit(AccountingUtil.getString("UWAPItemPane.Tax"), txtTax, this,true))return false;
	   vo.setApFreight(new BigDecimal(ClientUtil.getStringNumber(freight)));
           vo.setApTax(new BigDecimal(ClientUtil.getStringNumber(tax)));
            // The subtotal written back is whatever is displayed, either the loaded value or the
            // last sum from getTotal, and the item set is replaced by the table's current rows.
            vo.setApNet(txtSubTotal.getTextNumberZero());
            vo.setAccountsPayableRequestItems(table.getAllObject());
	}
	return true;
    }

	public void recalculateTotal(APRItemTable table) {
		getTotal(table);
	}

	/**
	 * Rows that are not AccountsPayableRequestItemVO are skipped. Each row's net, tax and total
	 * must be non-null, or add throws. An empty table gives 0.00 everywhere. Example: two rows
	 * with totals 100.00 and 50.00 plus freight 10 give AP total 160.00 and due 160.00.
	 */
	public void getTotal(APRItemTable table) {
		// The rows come straight from the table, so the sum covers exactly what is shown,
		// including rows added since loading; set order does not matter for a sum.
		Set set = table.getAllObject();
        	Iterator it = set.iterator();
        	BigDecimal subTotal = BigDecimal.ZERO;
	        BigDecimal taxTotal = BigDecimal.ZERO;
		BigDecimal grandTotal = BigDecimal.ZERO;
                // This local vo shadows the request field of the same name; inside the loop it is
                // always the current row.
                AccountsPayableRequestItemVO vo;
        	while (it.hasNext()) {
		    Object obj = it.next();
		    if(obj instanceof AccountsPayableRequestItemVO){
                        vo=(AccountsPayableRequestItemVO)obj;
                        subTotal = subTotal.add(vo.getApNet());
                        taxTotal = taxTotal.add(vo.getApTax());
                        grandTotal = grandTotal.add(vo.getApTotal());
		    }
        	}

        	// These are plain setText calls, so they are not suppressed the way the constructor's
        	// loads are. The AP total is the sum of the row totals plus freight, as the server
        	// stores it.
        	txtSubTotal.setText(ClientUtil.getNumberString(subTotal,2));
                txtTax.setText(ClientUtil.getNumberString(taxTotal,2));
                // Freight is added to the summed row totals here, whereas apReCalculate adds it to
                // the displayed subtotal plus tax.
                txtAPTotal.setText(ClientUtil.getNumberString(grandTotal.add(ClientUtil.getStringBigDeciaml(txtFreight.getText().toString())),2));
                // Due copies AP total's formatted text, so both show the same string after every
                // resum.
                txtDueTotal.setText(txtAPTotal.getText());
        }

/**
 * Runs when freight changes. AP total becomes net + tax + freight, for example 100 + 8 + 12 = 120,
 * and due is set to that same value, as getTotal and the server do.
 */
private void apReCalculate() {
       // Reads subtotal and tax from the fields as displayed, so it builds on whatever getTotal or
       // the constructor last put there, not on the rows.
       txtAPTotal.setText(txtSubTotal.getTextNumberZero().add(txtTax.getTextNumberZero().add(txtFreight.getTextNumberZero())));
       txtDueTotal.setText(txtAPTotal.getTextNumberZero());
    }
    
}
