/*
 * Prints shipping address labels either for a customer/vendor ID or for a sales order's ship-to
 * address. MakeShippingLabelsPane holds the inputs and two radio buttons that its listeners keep
 * mutually exclusive. getSearchResultUI reads the pane and gets an address from the address action
 * manager or the sales server. It passes that address, the optional customer PO and the label
 * count to the print generator. Each lookup failure shows a message and prints nothing.
 */
package bb.gui.ware.label;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.ClientUI;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class LabelHomePageMakeShippingLabels extends HomePageSingleRowSearchPane {

	public LabelHomePageMakeShippingLabels() {
		super(new MakeShippingLabelsPane(),WareHouseUtil.getString("LabelHomePageMakeShippingLabels.2MakeShippingLabel"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// Printing happens only if cvAddress ends non-null, so every error branch below leaves it
		// null or resets it to null.
		CustomerVendorAddressInfoVO cvAddress = null;
		boolean printCustomerPO = false;
		String customerPO="";
		int qty=0;
		MakeShippingLabelsPane pane =  (MakeShippingLabelsPane)this.getComponent();
		// An empty ID in customer mode, or an empty order number in order mode, stops before any
		// lookup. Text of only spaces is not treated as empty.
		if ((pane.rbCustomer.isSelected()&&"".equalsIgnoreCase(pane.txtId.getText())) || 
				(pane.rbSO.isSelected()&&"".equalsIgnoreCase(pane.txtSONumber.getText()))) { 
			CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels.CustomerVendorIDorSONumberrequired"));
		}else{
			if(pane.rbCustomer.isSelected()){
				cvAddress=CVAddressActionManager.getCustomerVendorAddressInfoVO(pane.txtId.getText());
				// An address with a null or empty ID counts as not found and is cleared, so no
				// label is printed.
				if(cvAddress==null||cvAddress.getId()==null||cvAddress.getId().equalsIgnoreCase("")){
					CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels.CustomerVendorID")+pane.txtId.getText() +
							WareHouseUtil.getString("LabelHomePageMakeShippingLabels.doesnotexist"));
					cvAddress = null;
				}
			}else{
				// In order mode the address is the sales order's ship-to. A missing order and an
				// order without ship-to info get separate messages.
				SalesOrderVO soVo=SalesServerActionManager.getInstance().getSalesOrderByIdForPrintSOLabel(pane.txtSONumber.getText());
				if(soVo==null){
					CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels.SO") + pane.txtSONumber.getText() + 
							WareHouseUtil.getString("LabelHomePageMakeShippingLabels.doesnotexist"));
				}else{
					cvAddress = soVo.getShipToAddressInfo();
					if(cvAddress==null){
						CommonUI.showMessage(this, WareHouseUtil.getString("LabelHomePageMakeShippingLabels.SONumber") + pane.txtSONumber.getText() + 
								WareHouseUtil.getString("LabelHomePageMakeShippingLabels.hasnoShipToinfo"));
					}else{
						// The customer PO option applies only in order mode. Customer mode keeps
						// printCustomerPO false and customerPO empty.
						printCustomerPO=pane.txtCustermerPO.isSelected();
						customerPO=soVo.getCustomerPo();
					}
				}
			}
		}
		if(cvAddress != null){
			// Text that is not an integer throws NumberFormatException here, outside the try
			// below. A zero or negative count becomes 1, so "0" or "-3" prints one label.
			qty=new Integer(pane.txtQty.getText());
			if (qty <= 0) {
				qty = 1;
			}
			try{
				// Any exception from building or running the generator is shown to the user rather
				// than passed to the caller.
				MakeShippingLabelsPrintGenarator printGenerator=new MakeShippingLabelsPrintGenarator(cvAddress, printCustomerPO,customerPO,qty);
				printGenerator.generate(null);
			}catch (Exception e) {
				ClientUtil.showException(this, e);
			}
		}
		return null;
	}

	/**
	 * Input panel with the mode choice on top, a centred caption between separators, and the PO
	 * and quantity options below.
	 */
	static  class MakeShippingLabelsPane extends JPanel{
		JPanel printPane = new JPanel(new TableLayout(5,5));
		JPanel showPane = new JPanel(new BorderLayout());
		JPanel optionPane = new JPanel(new TableLayout(5,5));
		JLabel lbId=new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels.CustomerVendorIDo"));
		AddressBrowserPickPane txtId=new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER);
		JLabel lbSONumber=new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels.SalesOrder"));
		JTextField txtSONumber=new JTextField();
		JLabel lbShow=new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels.Show"));
		JLabel lbCustermerPO=new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels.CustomerPO"));
		JCheckBox txtCustermerPO=new JCheckBox();
		JLabel lbQty=new JLabel(WareHouseUtil.getString("LabelHomePageMakeShippingLabels.LabelQty"));
		JTextField txtQty=new JTextField("1");
		/**
		 * The two radio buttons share no ButtonGroup; their listeners below keep exactly one of
		 * them selected.
		 */
		JRadioButton rbCustomer=new JRadioButton();
		JRadioButton rbSO=new JRadioButton();
		public MakeShippingLabelsPane() {
			super();
			this.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			printPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			showPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			optionPane.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			txtCustermerPO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			lbShow.setHorizontalAlignment(JLabel.CENTER);
			rbCustomer.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			rbSO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);

			this.setLayout(new BorderLayout(5,5));
			this.add(printPane,BorderLayout.NORTH);
			this.add(showPane,BorderLayout.CENTER);
			this.add(optionPane,BorderLayout.SOUTH);
			printPane.add(new JLabel(WareHouseUtil.getString("MakeShippingLabelsPane.PrintLabelbyCustomer")));
			printPane.add(rbCustomer);
			printPane.add(lbId);
			printPane.add(txtId);
			printPane.add(new JLabel(WareHouseUtil.getString("MakeShippingLabelsPane.PrintLabelbySO")));
			printPane.add(rbSO);
			printPane.add(lbSONumber);
			printPane.add(txtSONumber);
			showPane.add(new JSeparator(JSeparator.HORIZONTAL),BorderLayout.NORTH);
			showPane.add(lbShow);
			showPane.add(new JSeparator(JSeparator.HORIZONTAL),BorderLayout.SOUTH);
			optionPane.add(lbCustermerPO);
			optionPane.add(txtCustermerPO);
			optionPane.add(lbQty);
			optionPane.add(txtQty);
			// Customer mode makes the ID field editable, locks the order field and hides the
			// customer PO option.
			rbCustomer.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbSO.setSelected(false);
					txtSONumber.setEditable(false);
					txtCustermerPO.setVisible(false);
					lbCustermerPO.setVisible(false);
					rbCustomer.setSelected(true);
					txtId.setEditable(true);
				}
			});
			// Order mode locks the ID field, unlocks the order number and shows the customer PO
			// option.
			rbSO.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					rbCustomer.setSelected(false);
					txtId.setEditable(false);
					rbSO.setSelected(true);
					txtSONumber.setEditable(true);
					txtCustermerPO.setVisible(true);
					lbCustermerPO.setVisible(true);
				}
			});
			// Starts in customer mode by firing its listener, so the order field is read-only and
			// the PO option hidden from the start.
			rbCustomer.doClick();
		}
		
	}
}
