/*
 * Shows the header of one quote as a step in an update wizard, filling its fields from a QuoteVO
 * and writing the editable ones back. The constructor loads the status model and values around a
 * call to init, which builds two label/field columns side by side. beforeLeave is the only method
 * that changes the quote: it trims the text fields, checks the bill-to, customer and ship-to IDs
 * in that order, then copies the editable fields into the same QuoteVO. The valid-thru day picker
 * and beforeLeave both read the shared vo field, so it must stay set for the pane's whole life.
 */
package bb.gui.sales.quote;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.QuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.ChageOrderEditPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWQuoteOverviewPane extends JPanel implements UpdateStep{
	BorderLayout layout = new BorderLayout();
	JPanel leftPane = new JPanel();
    TableLayout leftPaneLayout = new TableLayout(10,1);
    JLabel jLabel1 = new JLabel();
    JTextField txtQuoteNumber = new DisplayTextField(true);
    /**
     * Starts with OPEN and CLOSED choices, which the constructor replaces only when ClientUtil
     * returns a model for the quote's current status.
     */
    JComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN","CLOSED"});
    JLabel jLabel2 = new JLabel();
    JTextField txtQuoteDate = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtRefQuote=new JTextField();
    JLabel jLabel5 = new JLabel();

    JDatePicker txtValidThru = new JDatePicker();
    /**
     * Picking one of these day counts moves the valid-thru date to the quote date plus that many
     * days, through the listener added at the end of init.
     */
    JComboBox cbValidThruDays = new JComboBox(new Object[] {Integer.valueOf(30), Integer.valueOf(60), Integer.valueOf(90)});
    AddressBrowserAndPickPane txtCustomerID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    JTextField txtCustomerName = new JTextField();
    AddressBrowserAndPickPane txtBillToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    AddressBrowserAndPickPane txtShipToID = new AddressBrowserAndPickPane(true,Constant.CVAddressType.CUSTOMER);
    JLabel jLabel7 = new JLabel();
    JTextField txtBillToName = new JTextField();
    JLabel jLabel8= new JLabel();
    JLabel jLabel9 = new JLabel();
    JLabel jLabel10 = new JLabel();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel12 = new JLabel();
    JTextField txtShipToName = new JTextField();
    /**
     * The quote being edited; the constructor reads it and beforeLeave writes the user's changes
     * back into it.
     */
    QuoteVO vo = null;
    JTextField txtReviewed = new JTextField();
    JLabel jLabel13 = new JLabel();
    JTextField txtReviewedBy = new JTextField();
    JLabel jLabel14 = new JLabel();
    ChageOrderEditPane txtCO = new ChageOrderEditPane();
    JLabel lbCO = new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ChangeOrder"));
    GridLayout layout1 = new GridLayout(1,2);
    /**
     * This single layout object is given to both column panels, panel2 and panel3.
     */
    TableLayout layout2 = new TableLayout(10,1);
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    JTextField txtCustomerRef = new JTextField();
    JTextField txtCustomerPO=new JTextField();
    public UWQuoteOverviewPane(QuoteVO vo) {
			super();
			this.vo = vo;
			// The status choices depend on the quote's present status; a null model keeps the
			// default OPEN/CLOSED list.
			DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(vo.getStatus(),true);
			if(model!=null){
				txtStatus.setModel(model);	
			}
			try {
				// init must run before the values are loaded, because it clears many of the same
				// fields with empty text and would wipe the loaded values if called afterwards.
				init();
				if(vo != null){
					txtBillToID.setText(vo.getBillToId());
					// The name fields are filled only when the matching address info exists, so a
					// quote without it shows an empty read-only name.
					if(vo.getBillToAddressInfo() != null)
						txtBillToName.setText(vo.getBillToAddressInfo().getName());
					txtCustomerID.setText(vo.getCustomerId());
					if(vo.getCustomerAddressInfo() != null)
						txtCustomerName.setText(vo.getCustomerAddressInfo().getName());
					txtCustomerRef.setText(vo.getCustomerRefNumber());
					txtValidThru.setSelectedDate(vo.getValidThru());
					txtShipToID.setText(vo.getShipToId());
					if(vo.getShipToAddressInfo() != null)
						txtShipToName.setText(vo.getShipToAddressInfo().getName());			
					txtRefQuote.setText(vo.getSalesGroutQuoteNumber());
					txtQuoteNumber.setText(vo.getQuoteNumber());
					// Reviewed time and quote date are shown as local strings in read-only fields
					// and are not written back by beforeLeave.
					txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewed()));
					txtReviewedBy.setText(vo.getReviewedBy());
					txtQuoteDate.setText(ClientUtil.getDateLocalString(vo.getQuoteDate()));
					txtCO.setText(vo.getChangeOrder());
					txtCO.setCOComment(vo.getCoComments());
					txtCustomerPO.setText(vo.getCustomerPO());
				}
			} catch (Exception ex) {
					// Any failure while building or loading is only printed, so the pane still
					// opens with whatever fields were set before the error.
					ex.printStackTrace();
			}
			
		}


	private   void init(){
		// panel1 splits the area into two equal columns: panel2 holds the quote, status and review
		// fields, panel3 holds validity and address fields.
		panel1.setLayout(layout1);
		layout1.setHgap(10);
		panel2.setLayout(layout2);
		panel3.setLayout(layout2);
		leftPane.setLayout(new BorderLayout());
		layout.setHgap(10);
		this.setLayout(layout);
		jLabel1.setText(SalesUtil.getString("UWQuoteOverviewPane.QTNumber"));
		txtQuoteNumber.setEditable(false);
		txtQuoteNumber.setText("");
		jLabel2.setText(SalesUtil.getString("UWQuoteOverviewPane.QTStatus"));
		
		jLabel4.setText(SalesUtil.getString("UWQuoteOverviewPane.QTDate"));
		txtCustomerRef.setText("");
		jLabel5.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerRef"));
		txtCustomerID.setText("");
		txtCustomerName.setEditable(false);
		txtCustomerName.setText("");

		txtBillToID.setText("");
		txtShipToID.setText("");

		jLabel7.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerName"));
		txtBillToName.setEditable(false);
		txtBillToName.setText("");
		jLabel8.setText(SalesUtil.getString("UWQuoteOverviewPane.BillToID"));
		jLabel9.setText(SalesUtil.getString("UWQuoteOverviewPane.CustomerID"));
		jLabel10.setText(SalesUtil.getString("UWQuoteOverviewPane.ShipToID"));
		jLabel11.setText(SalesUtil.getString("UWQuoteOverviewPane.BillToName"));
		jLabel12.setText(SalesUtil.getString("UWQuoteOverviewPane.ShipToName"));
		txtShipToName.setEditable(false);
		txtShipToName.setText("");	
		txtReviewed.setText("");
		txtReviewed.setEditable(false);
		jLabel13.setText(SalesUtil.getString("UWQuoteGeneralPane.Reviewed"));
		
		txtReviewedBy.setText("");
		txtReviewedBy.setEditable(false);
		jLabel14.setText(SalesUtil.getString("UWQuoteGeneralPane.ReviewedBy"));
		txtQuoteDate.setEditable(false);
	
		this.add(leftPane,BorderLayout.CENTER);
		leftPane.add(panel1, BorderLayout.CENTER);
	    panel1.add(panel2);
		panel1.add(panel3);
		
		panel2.add(jLabel1, null);
		panel2.add(txtQuoteNumber,  null);
		panel2.add(jLabel4,  null);
		panel2.add(txtQuoteDate,  null);
		panel2.add(jLabel2, null);
		panel2.add(txtStatus, null);
		panel2.add(lbCO, null);
		panel2.add(txtCO,  null);
		panel2.add(jLabel13, null);
		panel2.add(txtReviewed,  null);
		
		panel2.add(jLabel14, null);
		panel2.add(txtReviewedBy,  null);
		
		panel2.add(jLabel5, null);
		panel2.add(txtCustomerRef, null);
		
		panel2.add(new JLabel(SalesUtil.getString("UWQuoteGeneralPane.CustomerRFQ")), null);
		panel2.add(txtRefQuote, null);

        // The date picker, the days label and the days combo share one row, placed in cells 0,0,
        // 1,0 and 2,0 with 5-pixel gaps.
        JPanel validThruPane = new JPanel(new TableLayoutEx(
                new double[]{-1.0, -2.0, -1.0},
                new double[]{-2.0}, 5, 5));
        validThruPane.add(txtValidThru, "0,0");
        validThruPane.add(new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ValidThruDays")), "1,0");
        validThruPane.add(cbValidThruDays, "2,0");
		panel3.add(new JLabel(SalesUtil.getString("UWQuoteOverviewPane.ValidThru")), null);
		panel3.add(validThruPane, null);
		panel3.add(jLabel9, null);
		panel3.add(txtCustomerID,  null);
		panel3.add(jLabel7, null);
		panel3.add(txtCustomerName,  null);

		panel3.add(jLabel8, null);
		panel3.add(txtBillToID,  null);
		panel3.add(jLabel11, null);
		panel3.add(txtBillToName, null);

		panel3.add(jLabel10, null);
		panel3.add(txtShipToID,  null);
		panel3.add(jLabel12, null);
		panel3.add(txtShipToName,  null);
		panel3.add(new JLabel(SalesUtil.getString("SalesOrderAddPane.CustomerPO")), null);
		panel3.add(txtCustomerPO, null);
		// Only the bill-to, customer and ship-to ID labels are marked as required, matching the
		// three ID checks in beforeLeave.
		ClientUtil.setRequisiteLabel(jLabel8);
		ClientUtil.setRequisiteLabel(jLabel9);
		ClientUtil.setRequisiteLabel(jLabel10);

        cbValidThruDays.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // The selected item is turned back into an int through its string form, for
                // example 60 gives the quote date plus 60 days; the user can still edit the date
                // picker afterwards, and beforeLeave saves the picker's date.
                txtValidThru.setSelectedDate(BB2Util.getDateAfter(vo.getQuoteDate(),
                    Integer.valueOf(cbValidThruDays.getSelectedItem().toString()).intValue()));
            }
        });
	}

	

	public void afterActive() {
		
	}


	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		// Cancelling is allowed only when the user answers OK to the cancel warning.
		return answer == JOptionPane.OK_OPTION?true:false;
	}

	public boolean beforeFinish() {
		// No check is made here at finish; all validation of this step is in beforeLeave.
		return true;
	}

	public String getDescription() {		
		// The header text is built from a message pattern with the quote number filled in.
		return SalesUtil.getString("UWQuoteOverviewPane.HeaderDescription",vo.getQuoteNumber());
	}

	public String getTitle() {

		return SalesUtil.getString("UWQuoteOverviewPane.ReturnText");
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
		// Trimming first means the ID checks and the saved values see no leading or trailing
		// spaces.
		ClientUtil.trimWindowTextFields(this);
		// With no quote loaded, leaving is always allowed and nothing is saved.
		if(vo != null){
			// Each ID is checked against customer addresses with its name field; the first failing
			// check returns false, which keeps the user on this step and skips the copying below.
			if(!CVAddressActionManager.checkName(this, SalesUtil.getString("UWQuoteOverviewPane.BillToID"),
					txtBillToID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "billToId", txtBillToName)){
				return false;
			}

			if(!CVAddressActionManager.checkName(this, SalesUtil.getString("UWQuoteOverviewPane.CustomerID"),
					txtCustomerID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "customerId", txtCustomerName)){
				return false;
			}
			if(!CVAddressActionManager.checkName(this, SalesUtil.getString("UWQuoteOverviewPane.ShipToID"),
					txtShipToID.getTxtTextField(), Constant.CVAddressType.CUSTOMER, vo, "shipToId", txtShipToName)){
				return false;
			}

			// Only the editable fields are copied; quote number, quote date and review fields are
			// left as they were in the quote.
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setCustomerRefNumber(txtCustomerRef.getText());

			vo.setValidThru(txtValidThru.getSelectedDate());
			vo.setChangeOrder(txtCO.getText());
			vo.setCoComments(txtCO.getCOComment());
			vo.setSalesGroutQuoteNumber(txtRefQuote.getText());
			vo.setCustomerPO(txtCustomerPO.getText());
		}
		return true;
	}
}
