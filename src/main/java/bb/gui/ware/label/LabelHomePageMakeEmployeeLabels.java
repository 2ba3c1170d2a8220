/*
 * Collects employee filters on the label home page, asks the HR server for matching employee
 * cards, and opens a print-settings dialog for employee labels. When nothing matches it shows a
 * no-data message instead. Inputs are read by position: 0 ID, 1 last name, 2 department, 3 to 6
 * status boxes, 7 address-book flag. getAgent packs them into a map that getSearchResultUI
 * unpacks.
 */
package bb.gui.ware.label;

import bb.common.EmployeeCardVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.hr.EmployeeIDBrowsePane;
import bb.gui.hr.EmployeeStatusComboBox;
import bb.gui.hr.HumanResourceUtil;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class LabelHomePageMakeEmployeeLabels extends HomePageMultiRowSearchPane {

	public LabelHomePageMakeEmployeeLabels() {
		// Labels and components line up by index, so the status boxes after the Status label get
		// blank labels. The first three status boxes start ticked and the terminated box does not.
		super(new String[]{HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.EmployeeID"),
				HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.LastName"),
				HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Department"),
				HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status"),
				" "," "," "," "},new JComponent[] {
						new EmployeeIDBrowsePane(), new JTextField(),new DepartmentComboBox(), 
				new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.FULLTIME"), null, true),
				new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.PARTTIME"), null, true),
				new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.ONLEAVE"), null, true),
				new JCheckBox(HumanResourceUtil.getString("EmployeeStatusComboBox.TERMINATED"), null, false),
				new JCheckBox(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.ListInCompanyAddressBook"))}, 
				WareHouseUtil.getString("LabelHomePageMakeEmployeeLabels.2PrintEmployeeLabel"));
	}

	/**
	 * The map keys are read back by name in getSearchResultUI, so the two methods must agree on
	 * them.
	 */
	private HashMap getAgent() {
		HashMap agent =new HashMap();
		EmployeeIDBrowsePane employeePickerPane = (EmployeeIDBrowsePane) getInputComponent(0);
		JTextField txtLastName = (JTextField) getInputComponent(1);
		DepartmentComboBox departmentComboBox = (DepartmentComboBox) getInputComponent(2);				
		JCheckBox cbListInCompayAddressBook =  (JCheckBox)getInputComponent(7);		
		agent.put("employeeID", employeePickerPane.getText());
		agent.put("lastName", txtLastName.getText());
		agent.put("department", departmentComboBox.getSelectedItem());
		agent.put("listIn", cbListInCompayAddressBook.isSelected());
		Vector<String> status = new Vector<String>();
		// Boxes 3 to 6 map in order onto STATUS[0] to STATUS[3], so the box order must match that
		// array. Ticking only the first two sends STATUS[0] and STATUS[1].
		for(int i=0;i<4;i++){
			if (((JCheckBox)getInputComponent(i+3)).isSelected()){
				status.add(EmployeeStatusComboBox.STATUS[i]);
			}
		}		
		// When no box is ticked, an empty array is still passed to the server.
		agent.put("status",status.toArray(new String[] {}));
		return agent;		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		HashMap agent = this.getAgent();
		String employeeId = (String)agent.get("employeeID");
		String lastName = (String)agent.get("lastName");		
		String department = (String)agent.get("department");
		boolean listIn = (Boolean)agent.get("listIn");
		String[] status = (String[])agent.get("status");
		Collection<EmployeeCardVO>  data = HRServerActionManager.getInstance().
				findEmployeeCards(employeeId, lastName, department, status, listIn, false, 0, Integer.MAX_VALUE);
		if (data== null || data.isEmpty()){
			CommonUI.showNoData(this);
		}else{
			// The generator and the dialog share one settings pane, so printing uses whatever
			// options the user sets in the dialog.
			MakeEmployeeLabelsPrintSettingPane pane = new MakeEmployeeLabelsPrintSettingPane(data);
			PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
			ui.setGenerator(new MakeEmployeeLabelsPrintGenerator(pane));
			ui.setPrintSettingPane(pane, false);
			ui.setSize(600,400);
			ui.setVisible(true);
		}	
		// Returns null in every case; the result is shown here as either the dialog or the no-data
		// message.
		return null;		
	}
	
	
}
