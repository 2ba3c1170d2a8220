/*
 * Wizard step panel that shows and edits the vendor header of an accounts payable record, or of a
 * debit memo when isCM is set; isCM and an AP number starting with "PA" choose the labels. The
 * constructor builds the layout with init and then fills the fields from the VO. It also wires the
 * vendor invoice total field to callback on Enter and on focus loss. beforeLeave checks the vendor
 * ID and copies the edited fields back into the same VO, and beforeFinish insists on an AP GL
 * date. callback pushes a changed total into the general and item panes, so setCallbackObject must
 * supply those panes first.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableVO;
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
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.RefDocBrowserPane;
import bb.gui.swing.textfield.BB2InPutTextFactory;
import bb.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;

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

public class UWAPOverviewPane extends JPanel implements UpdateStep, HelpTarget {

	AccountsPayableVO vo = null;

	JPanel leftPane = new JPanel(); // 左面板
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
	private JDatePicker txtAPGLDate = new JDatePicker();
	private JLabel lbAPGLDate= new JLabel(AccountingUtil.getString("APAddPane.APGLDate"));
	JTextField txtPayableDate = new DisplayTextField();// date
	RefDocBrowserPane txtPONumber = new RefDocBrowserPane();
	AddressBrowserAndPickPane txtVendorID = new AddressBrowserAndPickPane(true, Constant.CVAddressType.VENDOR);
	JTextField txtVendorName = new DisplayTextField();
	JTextField txtVendorInvoiceNumber = BB2InPutTextFactory.getInPutMustTextField();
	InPutNotEmptyAndNumberTextField txtVendorInvoiceTotal = BB2InPutTextFactory.getInPutNotEmptyAndNumberTextField();
	JDatePicker txtVendorInvoiceDate = new JDatePicker(); // date
	JTextField txtVendorShipperNumber = new JTextField();
	ChageOrderEditPane txtCO = new ChageOrderEditPane();
	JLabel lbCO = new JLabel(AccountingUtil.getString("UWAPOverviewPane.CO"));

	private BigDecimal vendorTotal;
	private boolean isCM;
	private boolean isEP;

	public UWAPOverviewPane(AccountsPayableVO vo, boolean isCM) {
		this.isCM = isCM;

		// Worked out before init, which reads isEP to pick the PA or AP number label.
		this.isEP = vo.getApNumber().startsWith("PA"); 
		init();
		this.vo = vo;

		if (vo != null) {
			txtAPNumber.setText(vo.getApNumber());
			txtReceiverNumber.setText(vo.getReceiverNumber());
			txtPayableDate.setText(ClientUtil.getDateLocalString(vo.getApDate())); // date
			txtPONumber.setText(vo.getPoNumber());
			txtVendorID.setText(vo.getVendorId());
			txtVendorName.setText((vo.getCustomerAddressInfo() == null) ? "" : vo.getCustomerAddressInfo().getName());
			txtVendorInvoiceNumber.setText(vo.getVendorInvoice());
			txtVendorInvoiceTotal.setText(vo.getVendorTotal());
			txtVendorInvoiceDate.setSelectedDate(vo.getVendorInvoiceDate());
			txtVendorShipperNumber.setText(vo.getVendorPackage());
			txtCO.setCOComment(vo.getCoComments());
			txtCO.setText(vo.getChangeOrder());			
			// Baseline taken after the field is filled, so callback does nothing until the user
			// really changes the total; the Enter and focus-loss hooks may both fire for one edit,
			// and the second call then finds no change.
			vendorTotal = txtVendorInvoiceTotal.getTextNumberZero();
			txtVendorInvoiceTotal.addActionListener(new ActionListener() {				
				@Override
				public void actionPerformed(ActionEvent e) {
					callback();
				}
			});
			txtVendorInvoiceTotal.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					callback();
				}
			});
			this.txtVendorID.setIncludeEmp(true);
			txtAPGLDate.setSelectedDate(vo.getApGLDate());

		}
	}

	/**
	 * Although declared after the constructor, these fields are set up before any constructor body
	 * runs, so init finds the layouts already created.
	 */
	TableLayout leftPaneLayout = new TableLayout(5, 5);
	TableLayout rightPaneLayout = new TableLayout(5, 5);
	GridLayout layout = new GridLayout(0, 2, 5, 0);
	UWAPGeneralPane pane2;
	UWAPItemPane pane3;

	public String getHelpKey() {
		if(isCM)
			return "UWDMOverviewPane";
		return "UWAPOverviewPane";
	}

	private void init() {
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		rightPane.setLayout(rightPaneLayout);

		this.add(leftPane, null);
		this.add(rightPane, null);

		if (isCM) {
			lb1.setText(AccountingUtil.getString("UWAPOverviewPane.DMNumber"));
			lb2.setText(AccountingUtil.getString("UWAPOverviewPane.ReceivershipperNumber"));
			lb3.setText(AccountingUtil.getString("UWAPOverviewPane.dmDate"));
			lb4.setText(AccountingUtil.getString("UWAPOverviewPane.RTVNumber"));
			lb7.setText(AccountingUtil.getString("UWAPOverviewPane.CM"));
			lb8.setText(AccountingUtil.getString("UWAPOverviewPane.CMTotal"));
			lb9.setText(AccountingUtil.getString("UWAPOverviewPane.CMDate"));
			lb10.setText(AccountingUtil.getString("UWAPOverviewPane.VendorReceiver"));
		} else {
			if(isEP)
				lb1.setText(AccountingUtil.getString("UWAPOverviewPane.PANumber"));
			else
				lb1.setText(AccountingUtil.getString("UWAPOverviewPane.APNumber"));
			lb2.setText(AccountingUtil.getString("UWAPOverviewPane.ReceiverNumber"));
			lb3.setText(AccountingUtil.getString("UWAPOverviewPane.PayableDate"));
			lb4.setText(AccountingUtil.getString("UWAPOverviewPane.PONumber"));
			lb7.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoice"));
			lb8.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceTotal"));
			lb9.setText(AccountingUtil.getString("UWAPOverviewPane.VendorInvoiceDate"));
			lb10.setText(AccountingUtil.getString("UWAPOverviewPane.VendorShipper"));
		}
		lb5.setText(AccountingUtil.getString("UWAPOverviewPane.VendorID"));
		lb6.setText(AccountingUtil.getString("UWAPOverviewPane.VendorName"));

		// The vendor ID and AP GL date labels are the ones marked as required.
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
		rightPane.add(lb7);
		rightPane.add(txtVendorInvoiceNumber);
		rightPane.add(lb8);
		rightPane.add(txtVendorInvoiceTotal);
		rightPane.add(lb9);
		rightPane.add(txtVendorInvoiceDate);
		
		rightPane.add(lbAPGLDate, null);
		rightPane.add(txtAPGLDate,null);
		
		ClientUtil.setRequisiteLabel(lbAPGLDate);
	}

	public void afterActive() {
	}

	public boolean beforeFinish() {
		// AP GL date is required
		if(txtAPGLDate.getSelectedDate() == null) {
			String msg=AccountingUtil.getString(
					"APRDetailUIGeneralPane.APGLDateRequired");
			CommonUI.showMessage(
					this,msg);
			return false;
		}
		return true;
	}

	public String getDescription() {
		return AccountingUtil.getString("UWAPOverviewPane.VendorInfo1");
	}

	public String getTitle() {
		return vo.getApNumber() + AccountingUtil.getString("UWAPOverviewPane.VendorInfo1");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		// 要求输入值检测
		ClientUtil.trimWindowTextFields(this);
		// Text fields are trimmed first, so the lookups below and the values saved into the VO
		// carry no surrounding spaces.
		if (vo != null) {
			boolean isExists = true;
			try {
				// If the lookup throws, the error is shown and isExists stays true, so the step is
				// not blocked by a failed lookup.
				isExists = AddressServerActionManager.getInstance().isAddressExistent(txtVendorID.getText());
			} catch (Exception e) {
				ClientUtil.showException(e);
			}
			if (!isExists) {
				// An ID that is not an address is still accepted when an employee has it, matching
				// setIncludeEmp(true) on the picker.
				if (!EmployeeActionManager.isEmployeeExist(txtVendorID.getText())) {
					CommonUI.showMessage(this, AccountingUtil.getString("UWAPOverviewPane.VendorID") + " "
							+ AddressUtil.getString("CVAddressActionManager.ID") + " " + "\"" + txtVendorID.getText() + "\"" + " " + AddressUtil.getString("CVAddressActionManager.doesnotexist"));
					return false;
				}
			}

			vo.setVendorInvoice(txtVendorInvoiceNumber.getText());

			vo.setVendorTotal(new BigDecimal(ClientUtil.getStringNumber(txtVendorInvoiceTotal.getText())));
			vo.setVendorInvoiceDate(txtVendorInvoiceDate.getSelectedDate());
			vo.setVendorPackage(txtVendorShipperNumber.getText());
			vo.setCoComments(txtCO.getCOComment());
			vo.setChangeOrder(txtCO.getText());
			vo.setApGLDate(txtAPGLDate.getSelectedDate());
			// 当修改了Number以后Number属性发生改变
			vo.setVendorId(txtVendorID.getText());

		}
		return true;
	}
	public void setCallbackObject(UWAPGeneralPane pane2, UWAPItemPane pane3) {
		this.pane2 = pane2;
		this.pane3 = pane3;
	}
	protected void callback() {
		if(vendorTotal.compareTo(txtVendorInvoiceTotal.getTextNumberZero())==0)
			return;
		// Applies only to a payable with no receiver number and exactly one item, and that item
		// must have the part number "NA" after trimming. In any other case the baseline is left
		// alone, so later edits are still compared with the original total.
		if (ClientUtil.stringIsEmpty(vo.getReceiverNumber()) && vo.getAccountsPayableItems()!=null && vo.getAccountsPayableItems().size()==1)
		{
			
			// Row 0 is taken to be that single item's row in the item table.
			Element e = pane3.table.getElementByRowIndex(0);
			AccountsPayableItemVO item = (AccountsPayableItemVO) e
					.getUserObject();	
			if(!"NA".equalsIgnoreCase(item.getPartNumber().trim()))
				return;
			vendorTotal = txtVendorInvoiceTotal.getTextNumberZero();
			pane2.txtAmountDue.setText(vendorTotal);
			pane3.txtSubTotal.setText(vendorTotal);
			pane3.txtVendorInvoiceTotal.setText(vendorTotal);
			// Cost is the total with tax taken out at 4 places, rounded half up. Example: total
			// 108 and tax rate 8 give a divisor of 1.08 and a cost of 100.0000, while net keeps
			// the full 108.
			BigDecimal taxR = item.getTaxRate().movePointLeft(2).add(BigDecimal.ONE);
			e.putClientProperty("bb2.apNet", vendorTotal);
			e.putClientProperty("bb2.cost", vendorTotal.divide(taxR, 4, BigDecimal.ROUND_HALF_UP));
		}
	}
}
