/*
 * Shows one equipment record as read-only fields in an eight-column grid of alternating labels and
 * values, inside a titled border. The constructor lays out the grid through init; setUIData then
 * copies values from an EquipmentVO into the fields and enables each detail button when its id is
 * present. The asset, manufacturer and department buttons read the id back from their text field
 * when clicked and open the matching detail view, so they act on whatever setUIData last wrote.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentVO;
import bb.gui.ClientUtil;
import bb.gui.acc.asset.AssetActionManager;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.WCBrowsePane;
import bb.gui.swing.browserpane.EmployeeBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class EquipmentUIGeneralPane extends JPanel{

	JLabel lbDescription = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Description"));
	JTextAreaLabel txtDescription = new JTextAreaLabel();

	JLabel lbEquipmentID = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquipmentNumber"));
	JTextField txtEquipmentID = new DisplayTextField();

	JLabel lbManufacturer = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Manufacturer"));
	JPanel manufacturePane = new JPanel(new BorderLayout());
	JLabel lbModelNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.ModelNumber"));
	JTextField txtModelNumber = new DisplayTextField();

	JLabel lbDateInstalled = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.DateInstalled"));
	JTextField txtDateInstalled = new DisplayTextField();

	JLabel lbDateScrap = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.DateScrap"));
	JTextField txtDateScrap = new DisplayTextField();

	JLabel lbOriginalCost = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.OriginalCost"));
	JTextField txtOriginalCost = new DisplayTextField();

	JLabel lbTotalPower = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.TotalPower"));
	JTextField txtTotalPower = new DisplayTextField();

	JLabel lbSerialNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.SerialNumber"));
	JTextField txtSerialNumber = new DisplayTextField();

	JLabel lbDepartment = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Department"));
	JTextField txtDepartment = new DisplayTextField();

	JLabel lbUsedby = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Usedby"));
	EmployeeBrowserPane txtUsedBy= new EmployeeBrowserPane();

	JLabel lbUsePlaces = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.UsePlaces"));
	JTextField txtUsePlaces = new DisplayTextField();
	
	BorderLayout borderLayout5 = new BorderLayout();
	JTextField txtManufacturer = new DisplayTextField();
	JButton btnMfrDetail = new BrowserButton();
	JLabel lbAssetNumber = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.AsseNumber"));

	JLabel lbStatus = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Status"));
	JTextField txtStatus = new DisplayTextField();

	JPanel assetPane = new JPanel(new BorderLayout());
	JTextField txtAssetNumber = new DisplayTextField();
	JButton btnAssetDetail = new BrowserButton();
	JPanel equipmentPanel = new JPanel(new BorderLayout());
	JPanel departmentPanel = new JPanel(new BorderLayout());
	JButton btnDepartmentDetail = new BrowserButton();

	JLabel lbType = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.Type"));
	JTextField txtType = new DisplayTextField(); 

	JLabel lbWorkCenterId = new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter"));
	JTextField txtNotes = new DisplayTextField();
	WCBrowsePane txtWokrCenterId = new WCBrowsePane();

	// -2.0 = preferred size, -1.0 = fill
	TableLayoutEx tablelayout = new TableLayoutEx(new double[]{
			-2.0, 
			-1.0,
			-2.0, 
			-1.0,
			-2.0,
			-1.0, 
			-2.0,
			-1.0}, 
		new double[]{
			-2.0,
			-2.0,
			-2.0,
			-2.0,
			-2.0,
			-2.0,
			-2.0,
			-2.0,}, 5, 5);
	
	/**
	 * An Exception from init is shown through ClientUtil.showException instead of being thrown, so
	 * construction still completes and the panel may be partly built.
	 */
	public EquipmentUIGeneralPane(){
		try{
			init();
		}
		catch(Exception e){
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Fills the fields from the given equipment.
	 */
	public void setUIData(EquipmentVO vo){
		// A null record leaves the previous values on screen; any other record overwrites every
		// field.
		if(vo == null)
			return;

		// set values
		txtDateInstalled.setText(ClientUtil.getDateLocalString(vo.getInstalledDate()));
		
		txtDateScrap.setText(ClientUtil.getDateLocalString(vo.getDatescrap()));
		txtUsePlaces.setText(vo.getUseplaces());
		txtDepartment.setText(vo.getDepartmentId());
		txtDescription.setText(vo.getDescription());
		txtEquipmentID.setText(vo.getEquipmentId());
		txtManufacturer.setText(vo.getManufacturerId());
		txtModelNumber.setText(vo.getModel());
		// A null cost is formatted as if it were 0.000, and the record's cost currency is appended
		// after a space.
		String cost = ClientUtil.getStringControlledDecimal(vo.getOriginalCost()==null?"0.000":vo.getOriginalCost().toString());
		txtOriginalCost.setText(cost + " " + vo.getCostCurrency());
		txtSerialNumber.setText(vo.getSerial());
		// By operator precedence the ternary chooses between "0.0000" and the whole concatenation,
		// so a null power shows 0.0000 with no unit while a set power shows the number, a space
		// and the localized unit.
		txtTotalPower.setText(vo.getTotalPower()==null?"0.0000":vo.getTotalPower().toString() + " " + PowerUnitComboBox.getI18nString(vo.getPowerUnit()));
		txtUsedBy.setText(vo.getMaintenanceBy());
		txtAssetNumber.setText(vo.getAssetNum());
		// The status text is looked up under a key built from the status with spaces removed: a
		// status printing as "A B" reads the key EquipmentStatusComboBox.AB. The print generator
		// labels status through GeneralStatusComboBox.getLabelString instead.
		String status = ManufacturingUtil.getString("EquipmentStatusComboBox."+vo.getStatus().toString().replaceAll(" ", ""));
		txtStatus.setText(status);
		txtWokrCenterId.setText(vo.getWorkCenterId());
		txtType.setText(vo.getType());
		txtNotes.setText(vo.getEquipmentNotes());
		
		// Each detail button is enabled exactly when ClientUtil.isNullObject reports its id as
		// present, so a lookup is offered only for an id the record carries.
		if(ClientUtil.isNullObject(vo.getDepartmentId()))
			btnDepartmentDetail.setEnabled(false);
		else
			btnDepartmentDetail.setEnabled(true);
		
		if(ClientUtil.isNullObject(vo.getAssetNum()))
			btnAssetDetail.setEnabled(false);
		else
			btnAssetDetail.setEnabled(true);
		
		if(ClientUtil.isNullObject(vo.getManufacturerId()))
			btnMfrDetail.setEnabled(false);
		else
			btnMfrDetail.setEnabled(true);
	}
	
	/**
	 * Placement strings read "column,row"; rows 0 to 3 each hold four label/value pairs and row 4
	 * holds the description. Fields with a detail button sit in a BorderLayout panel with the text
	 * in the center and the button to the east.
	 */
	private void init(){
		this.setBorder(ClientUtil.createTitleBorder(
				ManufacturingUtil.getString("EquipmentUIGeneralPane.GeneralInformation"), new Insets(3, 10, 10, 10)));
		this.setLayout(tablelayout);
		this.add(lbEquipmentID, "0,0");
		this.add(equipmentPanel, "1,0");
		this.add(lbStatus, "2,0");
		this.add(txtStatus, "3,0");
		this.add(lbSerialNumber, "4,0");
		this.add(txtSerialNumber, "5,0");
		this.add(lbAssetNumber, "6,0");
		this.add(assetPane, "7,0");
		
		this.add(lbDateInstalled, "0,1");
		this.add(txtDateInstalled, "1,1");
		this.add(lbDepartment, "2,1");
		this.add(departmentPanel, "3,1");
		this.add(lbManufacturer, "4,1");
		this.add(manufacturePane, "5,1");
		this.add(lbOriginalCost, "6,1");
		this.add(txtOriginalCost, "7,1");
		
		this.add(lbUsedby, "0,2");
		this.add(txtUsedBy, "1,2");
		this.add(lbModelNumber, "2,2");
		this.add(txtModelNumber, "3,2");
		this.add(lbTotalPower, "4,2");
		this.add(txtTotalPower, "5,2");
		this.add(lbType, "6,2");	
		this.add(txtType, "7,2");
		
		this.add(lbWorkCenterId, "0,3");
		this.add(txtWokrCenterId, "1,3");
		this.add(new JLabel(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquiupmentNotes")), "2,3");
		this.add(txtNotes, "3,3");
		this.add(lbDateScrap,"4,3");
		this.add(txtDateScrap, "5,3");
		this.add(lbUsePlaces, "6,3");
		this.add(txtUsePlaces, "7,3");
		
		// "l,t" pins the label to the left and top of its cell, and "1,4,7,4" spans the
		// description from column 1 through column 7 of row 4.
		this.add(lbDescription, "0,4,l,t");
		this.add(txtDescription, "1,4,7,4");
				
		equipmentPanel.add(txtEquipmentID, BorderLayout.CENTER);
		
		assetPane.add(txtAssetNumber, BorderLayout.CENTER);
		assetPane.add(btnAssetDetail, BorderLayout.EAST);
		
		manufacturePane.add(txtManufacturer, BorderLayout.CENTER);
		manufacturePane.add(btnMfrDetail, BorderLayout.EAST);
		
		departmentPanel.add(txtDepartment, BorderLayout.CENTER);
		departmentPanel.add(btnDepartmentDetail, BorderLayout.EAST);
		
		// Each listener takes the id from its text field at click time, trimmed of surrounding
		// spaces, so the lookup uses the shown text and not a stored record.
		btnAssetDetail.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				String assetNumber = txtAssetNumber.getText().trim();
				AssetActionManager.showAsset(EquipmentUIGeneralPane.this, assetNumber);
			}
		});
		
		btnMfrDetail.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String mfrNumber = txtManufacturer.getText().trim();
				MfrAddressActionManager.showMfrDetail(EquipmentUIGeneralPane.this, mfrNumber);
			}
		});
		
		btnDepartmentDetail.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The department id is opened in the customer/vendor address view.
				String department = txtDepartment.getText().trim();
				CVAddressActionManager.showCustomerVendorAddress(EquipmentUIGeneralPane.this, department, false);
			}
		});
	}
}
