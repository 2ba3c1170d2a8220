/*
 * Builds the general-information form for one work center: identity and group, department, company
 * unit, type, machine and labor pay and load, days per week, weekly hours, equipment and
 * descriptions. The constructor's flag is stored before init runs, and init uses it to decide
 * which fields accept input and which equipment control and extra check box are placed. A company
 * setting read once during init decides whether the specific row appears. No work center value is
 * loaded or saved here; the components are package-visible fields.
 */
package bb.gui.man.workcenter;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.AddressBrowserAndPickPane;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EquipmentBrowserPane;
import bb.gui.swing.EquipmentPickPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.WorkCenterGroupBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** Work center information pane. */
public class WorkCenterUIGeneralPane extends JPanel{

	JLabel lbWorkCenterID = new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenter"));
	JLabel lbWorkCenterGroupID = new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterGroup"));
	JTextField txtID = new DisplayTextField();
	WorkCenterGroupBrowserPane txtGroup = new WorkCenterGroupBrowserPane();	
	AddressBrowserAndPickPane txtDepartment = new AddressBrowserAndPickPane(true, Constant.CVAddressType.DEPARTMENT);
	CompanyUnitComboBox txtCU = new CompanyUnitComboBox();		
	WorkCenterTypeComboBox cbWorkCenterType = new WorkCenterTypeComboBox();	
	JTextField txtMachineQty = new JTextField();
	JTextField txtHoursPerDayMachine = new JTextField();
	JTextField txtMachinePerformance = new JTextField();
	JTextField txtMachinePay = new JTextField();
	JTextField txtWorkerQty = new JTextField();
	JTextField txtHoursPerDayWorker = new JTextField();
	JTextField txtWorkerPerformance = new JTextField();
	JTextField txtWorkerPay = new JTextField();
	JTextField txtPerWeek = new JTextField();
	JTextArea txtDescription = new JTextArea();
	/**
	 * Only one of these two equipment controls is added to the layout: the browser pane in view
	 * mode, the pick pane in edit mode.
	 */
	EquipmentBrowserPane txtEquipmentID = new EquipmentBrowserPane();
	EquipmentPickPane txtEditEquipmentID = new EquipmentPickPane();
	JLabel lbSpecific = new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific"));
	JTextField txtSpecific = new JTextField();
	JTextArea txtEquipmentDescription = new JTextArea();
	BrowserButton btnDepartment = new BrowserButton();	
	JCheckBox cbGroup = new JCheckBox(ManufacturingUtil.getString("WorKCenterGroup.WCG"));
	BooleanTextField txtIsGroup = new BooleanTextField();
	/**
	 * Overwritten by the constructor before init runs, so the false initializer never reaches the
	 * layout.
	 */
	boolean isEdit=false;
	JTextField txtHoursPerWeek=new JTextField();
	JTextField txtHoursPerWeekMachine=new JTextField();
	/**
	 * Stays false unless the company setting is read successfully and returns true.
	 */
	boolean useSpecific=false;
	
	/**
	 * The flag must be assigned before init, because every editability call and the equipment
	 * choice in init read it.
	 */
	public WorkCenterUIGeneralPane(boolean isEdit){
		this.isEdit=isEdit;
		init();
	}
	
	private void init(){
		// An 80 by 20 preferred size for the four quantity and hour fields inside the flow-laid
		// sub-panels, so empty fields do not shrink to a sliver.
		Dimension minSize = new Dimension(80, 20);
		JPanel mainPane = new JPanel();
		JPanel bodyPane = new JPanel();
		JPanel machinePane = new JPanel();
		JPanel laborPane = new JPanel();
		this.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.setLayout(new BorderLayout());
		mainPane.add(bodyPane, BorderLayout.CENTER);
		
		bodyPane.setBorder(ClientUtil.createGeneralTitleBorder(new Insets(0, 10, 0, 10)));		
		// Four columns (label, field, label, field) by nine rows. Constraints give column then
		// row, so "1,0" is the field beside the label at "0,0", and "2,5,3,5" spans columns 2 to 3
		// of row 5. Field columns 1 and 3 and the last row use -1 where the rest use -2.
		bodyPane.setLayout(new TableLayoutEx(new double[] {-2, -1, -2, -1},
												new double[] { -2, -2, -2, -2, -2, -2, -2, -2, -1 }, 5, 5));
		bodyPane.add(lbWorkCenterID, "0,0");
		txtID.setEditable(false);
		bodyPane.add(txtID, "1,0");
		bodyPane.add(lbWorkCenterGroupID, "0,1");
		txtID.setEditable(false);
		bodyPane.add(txtGroup, "1,1");
		
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.Department")), "0,2");
		// The department text and its pick button both follow the flag, so view mode shows the
		// value without a button.
		txtDepartment.getTxtTextField().setEditable(isEdit);
		txtDepartment.getButton().setVisible(isEdit);
		bodyPane.add(txtDepartment, "1,2");
		bodyPane.add(new JLabel(ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.CompanyUnit")), "0,3");
		txtCU.setEnabled(isEdit);
		bodyPane.add(txtCU,"1,3");	
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterType")), "0,4");
		cbWorkCenterType.setEnabled(isEdit);
		bodyPane.add(cbWorkCenterType, "1,4");
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachinePayPerHour")), "2,0");
		txtMachinePay.setEditable(isEdit);		
		bodyPane.add(txtMachinePay, "3,0");
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachineLoad")), "2,1");
		machinePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.machineQuantity")));
		machinePane.add(this.txtMachineQty);
		txtMachineQty.setPreferredSize(minSize);
		txtMachineQty.setEditable(isEdit);
		machinePane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HousePerDayMachine")));
		machinePane.add(this.txtHoursPerDayMachine);
		txtHoursPerDayMachine.setPreferredSize(minSize);
		txtHoursPerDayMachine.setEditable(isEdit);
		// "l,t" pins the machine sub-panel to the cell's left and top.
		bodyPane.add(machinePane, "3,1,l,t");
	
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPay")), "2,2");
		txtWorkerPay.setEditable(isEdit);
		bodyPane.add(txtWorkerPay, "3,2");
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.LaborLoad")), "2,3");
		laborPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.workerQuantity")));
		laborPane.add(this.txtWorkerQty);
		txtWorkerQty.setEditable(isEdit);
		txtWorkerQty.setPreferredSize(minSize);
		laborPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.hoursPerDayWorker")));
		laborPane.add(this.txtHoursPerDayWorker);
		txtHoursPerDayWorker.setEditable(isEdit);
		txtHoursPerDayWorker.setPreferredSize(minSize);
		bodyPane.add(laborPane, "3,3,l,t");
	
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.DaysperWeek")), "2,4");
		
		txtPerWeek.setEditable(isEdit);
		bodyPane.add(txtPerWeek, "3,4");
		// A nested one-row grid holding the two weekly-hour fields, which are read-only in both
		// modes and are placed across columns 2 to 3 of row 5.
		JPanel paneHoursPerWeek=new JPanel(new TableLayoutEx(new double[]{-2, -1, -2, -1},new double[]{-2},5,5));
		paneHoursPerWeek.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HoursPerWeekMachine")),"0,0");
		txtHoursPerWeekMachine.setEditable(false);
		paneHoursPerWeek.add(txtHoursPerWeekMachine,"1,0");
		paneHoursPerWeek.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HoursPerWeek")),"2,0");
		txtHoursPerWeek.setEditable(false);
		paneHoursPerWeek.add(txtHoursPerWeek,"3,0");
		bodyPane.add(paneHoursPerWeek,"2,5,3,5");

		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.EquipmentID")), "0,5");
		// If the setting cannot be read, the error is shown and building continues with
		// useSpecific still false, so the pane is built without the specific row.
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// Row 6 is filled only when the setting is on; otherwise it stays empty.
		if (useSpecific){
			bodyPane.add(lbSpecific, "0,6");
			bodyPane.add(txtSpecific, "1,6");
			txtSpecific.setEditable(isEdit);
		}
		// In edit mode the pick pane's text field is read-only, and the pane is handed the same
		// equipment description area that is placed at row 7. The group check box goes to cell 0,8
		// only in this mode.
		if(isEdit){
			bodyPane.add(txtEditEquipmentID, "1,5");
			txtEditEquipmentID.getTxtField().setEditable(false);
			txtEditEquipmentID.setTxtDescription(txtEquipmentDescription);						
			bodyPane.add(cbGroup,"0,8");
		}
		else
			bodyPane.add(txtEquipmentID, "1,5");		
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.EquipmentDescription")), "0,7,l,t");
		bodyPane.add(new JScrollPane(txtEquipmentDescription), "1,7,3,7");
		// Equipment description is read-only in both modes.
		txtEquipmentDescription.setEditable(false);
		txtEquipmentDescription.setRows(3);
		bodyPane.add(new JLabel(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterDescription")), "0,8,l,t");
		txtDescription.setEditable(isEdit);
		// In view mode the non-editable area takes the panel's background color.
		if(!isEdit)
			txtDescription.setBackground(getBackground());
		txtDescription.setLineWrap(true);
		txtDescription.setRows(4);
		txtDescription.setWrapStyleWord(true);
		bodyPane.add(new JScrollPane(txtDescription), "1,8,3,8");

		// On click, opens the customer/vendor address view for the trimmed department text,
		// passing false as the third argument.
		btnDepartment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CVAddressActionManager.showCustomerVendorAddress(WorkCenterUIGeneralPane.this,
																					 txtDepartment.getText().trim(), false);
			}
		});
	}
	
}
