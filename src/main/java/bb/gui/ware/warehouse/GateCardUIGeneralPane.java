/*
 * Read-only header panel for a gate card. The top area is a grid of label and value pairs, with
 * the comments box spanning the lower rows, and the department or vendor address pane sits beneath
 * it. The item table pane fills the remaining space. GateCardUI fills the package-visible fields
 * directly from its setVO.
 */
package bb.gui.ware.warehouse;

import bb.gui.ClientUtil;
import bb.gui.base.OrderAddressPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class GateCardUIGeneralPane extends JPanel{
	OrderAddressPane departmentPane = new OrderAddressPane();
	JPanel centerPane = new JPanel();
	GridLayout centerPaneLayout = new GridLayout();
	BorderLayout layout = new BorderLayout();
	// -2.0 = preferred size, -1.0 = fill
	JPanel mainPane = new JPanel(new TableLayoutEx(new double[]{
			-2.0, -1.0, -2.0, -1.0, -2.0, 
			-1.0, -2.0, -1.0
			}, new double[]{
			-2.0, -2.0, -2.0, -2.0
				, -2.0, -2.0, -2.0, -2.0
			}, 5, 5));
	JLabel jLabel1 = new JLabel();
	DisplayTextField txtGCNumber = new DisplayTextField(true);
	JLabel jLabel2 = new JLabel();
	DisplayTextField txtGCDate = new DisplayTextField();
	JLabel jLabel3 = new JLabel();
	DisplayTextField txtOriginaor = new DisplayTextField();
	JLabel jLabel4 = new JLabel();
	DisplayTextField txtDepartmentID = new DisplayTextField();
	JLabel jLabel5 = new JLabel();
	StatusPane txtStatus = new StatusPane();
	JLabel jLabel6 = new JLabel();
	JTextArea txtGateCardComments = new JTextArea();
	JLabel jLabel7 = new JLabel();
	DisplayTextField txtRelatedOrder = new DisplayTextField();
	
	JLabel jLabel8 = new JLabel();
	DisplayTextField txtReviewedBy = new DisplayTextField();
	JLabel jLabel9 = new JLabel();
	DisplayTextField txtReviewed = new DisplayTextField();
	GateCardUITablePane lowerPane = new GateCardUITablePane();
	
	JPanel jPanel6 = new JPanel();
	BorderLayout borderLayout6 = new BorderLayout();
	DisplayTextField txtContract = new DisplayTextField();
	DisplayTextField txtPhone = new DisplayTextField();
	JPanel threePane = new JPanel();
	public GateCardUIGeneralPane() {
		init();
	}

	private void init(){
		this.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));
		this.setLayout(layout);
		centerPane.setLayout(centerPaneLayout);
		// One row of three equal cells, of which only the first (the address pane) is ever filled.
		centerPaneLayout.setColumns(3);
		centerPaneLayout.setRows(1);
		centerPaneLayout.setVgap(0);
		// The header takes only its preferred height in NORTH, so extra window height goes to the
		// item table in CENTER.
		this.add(threePane , BorderLayout.NORTH);

		jPanel6.setLayout(borderLayout6);
		jPanel6.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		jPanel6.add(lowerPane, BorderLayout.CENTER);
		lowerPane.setBorder(BorderFactory.createEmptyBorder());
		// Overrides the 300×300 preferred size that GateCardUITablePane sets on itself.
		lowerPane.setPreferredSize(new Dimension(300,200));
		this.add(jPanel6, BorderLayout.CENTER);
		
		this.jLabel1.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber"));//Gate Card Number:
		// Constraints read "column,row"; the grid has eight columns of alternating label and value
		// and eight rows, with row 2 left empty.
		mainPane.add(this.jLabel1, "0,0");
		mainPane.add(this.txtGCNumber, "1,0");
		
		this.jLabel2.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate"));//GC Date :
		mainPane.add(this.jLabel2,"2,0");
		mainPane.add(this.txtGCDate, "3,0");
		
		this.jLabel3.setText(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor"));//Originaor :
		mainPane.add(this.jLabel3,"4,0");
		mainPane.add(this.txtOriginaor, "5,0");
		
		mainPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "0,1");
		mainPane.add(txtContract, "1,1");
		mainPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "2,1");
		mainPane.add(txtPhone, "3,1");
		
		mainPane.add(this.jLabel5, "4,1");
		jLabel5.setText(WareHouseUtil.getString("UWGateCardOverviewPane.Status"));//Status :
		mainPane.add(this.txtStatus, "5,1");
		
		
		mainPane.add(this.jLabel8, "6,0");
		jLabel8.setText(SalesUtil.getString("QuoteUIGeneralPane.Reviewedby"));
		mainPane.add(this.txtReviewedBy,"7,0");
		
		mainPane.add(this.jLabel9, "6,1");
		jLabel9.setText(SalesUtil.getString("QuoteUIGeneralPane.ReviewedDate"));
		mainPane.add(this.txtReviewed,"7,1");
		
		jLabel6.setText(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")); // GateCardComments:
		mainPane.add(jLabel6, "0,3");
		// The four-part constraint spans columns 1 to 7 and rows 3 to 7, giving the comments box
		// the rest of the grid.
		mainPane.add(new JScrollPane(txtGateCardComments), "1,3,7,7");
		txtGateCardComments.setEditable(false);
		
		// Passing null adds with no constraint, so the GridLayout puts the pane in the next free
		// cell.
		centerPane.add(departmentPane,null);
		threePane.setLayout(new BorderLayout());
		threePane.add(centerPane,BorderLayout.CENTER);
		// Within threePane the label grid goes on top and the address row below it.
		threePane.add(mainPane, BorderLayout.NORTH);
		departmentPane.setTitle(WareHouseUtil.getString("GateCardUI.DepartmentVendorId"));
		
	}
	

}
