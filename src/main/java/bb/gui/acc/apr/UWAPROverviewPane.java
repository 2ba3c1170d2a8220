/*
 * Shows the header of one accounts payable request, with receiver, PO and change-order references
 * on the left and vendor, invoice and GL-date fields on the right, and writes the editable ones
 * back when the step is left. The constructor loads every field from the request and remembers the
 * loaded invoice total. When that total is confirmed or loses focus, callback may push the new
 * amount into the general and item panes, so setCallbackObject must be called first. beforeLeave
 * refuses to continue unless the vendor ID matches an address or an employee.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestItemVO;
import bb.common.AccountsPayableRequestVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.help.HelpTarget;
import bb.gui.hr.EmployeeActionManager;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.RefDocBrowserPane;
import bb.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

public class UWAPROverviewPane extends JPanel implements UpdateStep,
		HelpTarget {

	@Override
	public String getHelpKey() {
		return "UWAPOverviewPane";
	}

	AccountsPayableRequestVO vo = null;
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout tableLayout = new TableLayout();
	JLabel lb1 = new JLabel();
	JLabel lb2 = new JLabel();
	JLabel lb3 = new JLabel();
	JLabel lb4 = new JLabel();
	JLabel lb5 = new JLabel();
	JLabel lb6 = new JLabel();
	JLabel lb7 = new JLabel();
	JLabel lb8 = new JLabel();
	JLabel lb9 = new JLabel();
	JLabel lb10 = new JLabel();
	JTextField txtAPNumber = new DisplayTextField();
	RefDocBrowserPane txtReceiverNumber = new RefDocBrowserPane();
	JTextField txtPayableDate = new DisplayTextField();
	RefDocBrowserPane txtPONumber = new RefDocBrowserPane();
	/**
	 * The constructor later calls setIncludeEmp(true) on this picker, and beforeLeave accepts an
	 * employee ID as well as an address.
	 */
	AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(
			true, Constant.CVAddressType.VENDOR);
	JTextField txtVendorName = new DisplayTextField();
	JTextField txtVendorInvoiceNumber = BB2InPutTextFactory.getInPutMustTextField();
	NumberDisplayTextField txtVendorInvoiceTotal = new NumberDisplayTextField();
	JDatePicker txtVendorInvoiceDate = new JDatePicker();
	JTextField txtVendorShipperNumber = new JTextField();
        ChageOrderEditPane txtCO=new ChageOrderEditPane();
        JLabel lbCO=new JLabel(AccountingUtil.getString("UWAPOverviewPane.CO"));
        /**
         * Invoice total that callback last acted on; it starts as the loaded total and lets
         * callback ignore events that leave the amount unchanged.
         */
        private BigDecimal vendorTotal;

	/**
	 * With a null request the fields stay blank and neither listener is attached, so callback
	 * never runs.
	 */
	public UWAPROverviewPane(AccountsPayableRequestVO vo) {
		this.init();
		this.vo = vo;
		if (vo != null) {
			this.txtAPNumber.setText(vo.getAprNumber());
			this.txtReceiverNumber.setText(vo.getReceiverNumber());
			this.txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getAprDate()));
			this.txtPONumber.setText(vo.getPoNumber());
			this.txtVendorID.setText(vo.getVendorId());
			// A missing address record gives an empty vendor name instead of a
			// NullPointerException.
			this.txtVendorName.setText(vo.getCustomerAddressInfo() == null ? ""
					: vo.getCustomerAddressInfo().getName());
			this.txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
			this.txtVendorInvoiceTotal.setTextWithoutControl(vo.getVendorTotal(), 2);
			this.txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate());
			this.txtVendorShipperNumber.setText(vo.getVendorPackage());
                        this.txtCO.setCOComment(vo.getCoComments());
                        this.txtCO.setText(vo.getChangeOrder());

                        vendorTotal=txtVendorInvoiceTotal.getTextNumberZero();

                        // Both pressing Enter and leaving the field run callback, so the same new
                        // amount can arrive twice; the baseline check in callback turns the second
                        // call into a no-op.
                        this.txtVendorInvoiceTotal.addActionListener(new ActionListener() {

                            @Override
                            public void actionPerformed(ActionEvent e) {
                                callback();
                            }
                        });

                        this.txtVendorInvoiceTotal.addFocusListener(new FocusAdapter() {

                            @Override
                            public void focusLost(FocusEvent e) {

                                callback();

                            }
                        });
	                this.txtVendorID.setIncludeEmp(true);
			this.txtAPGLDate.setSelectedDate(vo.getApGlDate());
		}
	}

	/**
	 * Declared after the constructor, yet field initializers run before the constructor body, so
	 * init can already use these layouts.
	 */
	TableLayout leftPaneLayout = new TableLayout(5, 5);
	TableLayout rightPaneLayout = new TableLayout(5, 5);
	GridLayout layout = new GridLayout(0, 2, 5, 0);

	/**
	 * GridLayout(0, 2) splits the panel into two equal columns, and each side receives labels and
	 * fields in alternating add order.
	 */
	private void init() {
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);
		this.add(leftPane, null);
		this.add(rightPane, null);
		lb1.setText(AccountingUtil.getString("UWAPROverviewPane.APRNumber"));
		lb2.setText(AccountingUtil.getString("UWAPOverviewPane.ReceiverNumber"));
		lb3.setText(AccountingUtil.getString("UWAPOverviewPane.PayableDate"));
		lb4.setText(AccountingUtil.getString("UWAPOverviewPane.PONumber"));
		lb7.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoice"));
		lb8.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceTotal"));
		lb9.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceDate"));
		lb10.setText(AccountingUtil.getString("UWAPOverviewPane.VendorShipper"));
		lb5.setText(AccountingUtil.getString("UWAPOverviewPane.VendorID"));
		lb6.setText(AccountingUtil.getString("UWAPOverviewPane.VendorName"));
		// Marks the vendor ID label as required, matching the one field beforeLeave checks.
		ClientUtil.setRequisiteLabel(lb5);
		leftPane.add(lb1);
		leftPane.add(txtAPNumber);
		leftPane.add(lb2);
		leftPane.add(txtReceiverNumber);
		leftPane.add(lb3);
		leftPane.add(txtPayableDate);
		leftPane.add(lb4);
		leftPane.add(txtPONumber);
                leftPane.add(lbCO);
                leftPane.add(txtCO);
                leftPane.add(lb10);
		leftPane.add(txtVendorShipperNumber);

		rightPane.add(lb5);
		rightPane.add(txtVendorID);
		rightPane.add(lb6);
		rightPane.add(txtVendorName);
		this.rightPane.add(lb7);
		this.rightPane.add(txtVendorInvoiceNumber);
		this.rightPane.add(lb8);
		this.rightPane.add(txtVendorInvoiceTotal);
		this.rightPane.add(lb9);
		this.rightPane.add(txtVendorInvoiceDate);
		this.rightPane.add(new JLabel(AccountingUtil.getString("APAddPane.APGLDate")), null);//和财务总账的同步日期
		this.rightPane.add(txtAPGLDate, null);

	}

	UWAPRGeneralPane pane2;

	UWAPRItemPane pane3;

	/**
	 * Must be called before callback can run, since callback dereferences both panes.
	 */
	public void setCallbackObject(UWAPRGeneralPane pane2, UWAPRItemPane pane3) {
		this.pane2 = pane2;
		this.pane3 = pane3;
	}

        @Override
	public void afterActive() {
	}

        @Override
	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return AccountingUtil.getString("UWAPOverviewPane.VendorInfo1");
	}

	/**
	 * Expects a non-null request, since it reads the APR number from vo.
	 */
	public String getTitle() {
		return vo.getAprNumber() + AccountingUtil.getString("UWAPOverviewPane.VendorInfo1");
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
         * The vendor ID is checked against addresses first and, when no address exists, against
         * employees; only when both miss does it show the message and stay on this step.
         */
        @Override
	public boolean beforeLeave() {
                ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			boolean isExists = true;
			// If the address lookup throws, the exception is shown and isExists keeps its initial
			// true, so the check passes and the values are still written.
			try {
				isExists = AddressServerActionManager.getInstance().isAddressExistent(txtVendorID.getText());
			} catch (Exception e) {
				ClientUtil.showException(e);
			}
			if(!isExists&&!EmployeeActionManager.isEmployeeExist(txtVendorID.getText())){
				CommonUI.showMessage(this, AccountingUtil
						.getString("UWAPOverviewPane.VendorID")
						+ " "
						+ AddressUtil
								.getString("CVAddressActionManager.ID")
						+ " "
						+ "\""
						+ txtVendorID.getText()
						+ "\""
						+ " "
						+ AddressUtil
								.getString("CVAddressActionManager.doesnotexist"));
				return false;
			}
			vo.setVendorInvoice(txtVendorInvoiceNumber.getText());
			vo.setVendorTotal(new BigDecimal(ClientUtil.getStringNumber(txtVendorInvoiceTotal
					.getText())));
			vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
			vo.setVendorPackage(txtVendorShipperNumber.getText());
                        vo.setCoComments(txtCO.getCOComment());
                        vo.setChangeOrder(txtCO.getText());
                        vo.setApGlDate(txtAPGLDate.getSelectedDate());
                        vo.setVendorId(txtVendorID.getText());
		}
		return true;
	}

    // Without a receiver, a single "NA" item follows the vendor invoice total
    protected void callback() {
        // An unchanged amount, for example 250.00 after 250.00, ends here before any pane is
        // touched.
        if(vendorTotal.compareTo(txtVendorInvoiceTotal.getTextNumberZero())==0)return;
        // A null item list also ends here, as does any receiver number or an item count other than
        // one.
        if (!ClientUtil.stringIsEmpty(vo.getReceiverNumber())
                || (vo.getAccountsPayableRequestItems() == null||vo.getAccountsPayableRequestItems().size()!=1)) {
            return;
        }

        // The table's first row must exist and its item must have a non-null part number, since
        // both are dereferenced; the comparison trims it and ignores case.
        Element e = pane3.table.getElementByRowIndex(0);
        AccountsPayableRequestItemVO item = (AccountsPayableRequestItemVO) e.getUserObject();
        if (!"NA".equalsIgnoreCase(item.getPartNumber().trim())) {
            return;
        }

        // The baseline moves only after all checks pass, so an ignored change is examined again on
        // the next event.
        vendorTotal=txtVendorInvoiceTotal.getTextNumberZero();
       
        pane2.txtAmountDue.setText(vendorTotal);
        pane3.txtSubTotal.setText(vendorTotal);
        pane3.txtVendorInvoiceTotal.setText(vendorTotal);

        // taxR is 1 plus the rate read as a percent, so rate 8 gives 0.08 + 1 = 1.08; cost is the
        // total without tax at four places, so 108.00 / 1.08 = 100.0000, while apNet keeps the
        // full 108.00.
        BigDecimal taxR = item.getTaxRate().movePointLeft(2).add(BigDecimal.ONE);
        e.putClientProperty("bb2.apNet", vendorTotal);
        e.putClientProperty("bb2.cost", vendorTotal.divide(taxR, 4, BigDecimal.ROUND_HALF_UP));

    }
	/**
	 * Declared last, but as a field initializer it is created before the constructor body, so init
	 * and the constructor can use it.
	 */
	private JDatePicker txtAPGLDate = new JDatePicker();
}
