/*
 * Collects search criteria for temporary employees from five input components, asks the HR server
 * for matching employee cards, and opens a label print dialog for them. The constructor fixes the
 * order of the components, and getAgent reads them back by the same indices, so the two must stay
 * in step. getSearchResultUI builds its query from getAgent and passes the found cards to a print
 * setting pane in temporary-ID mode; when nothing is found it shows a no-data message instead.
 */
package bb.gui.ware.label;

import bb.common.EmployeeCardVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.hr.HumanResourceUtil;
import bb.gui.hr.TemporaryIDBrowsePane;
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

public class LabelHomePageMakeTemporaryEmployeeLabels extends
		HomePageMultiRowSearchPane {

	public LabelHomePageMakeTemporaryEmployeeLabels() {

		super(new String[] {
				HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"),
				HumanResourceUtil
						.getString("EmployeeHomePageByStatusSearchPane.LastName"),
				HumanResourceUtil
						.getString("EmployeeHomePageByStatusSearchPane.Department"),
				HumanResourceUtil
						.getString("EmployeeHomePageByStatusSearchPane.Status"),
				" " },
				new JComponent[] {
						new TemporaryIDBrowsePane(),
						new JTextField(),
						new DepartmentComboBox(),
						new JCheckBox(
								HumanResourceUtil
										.getString("EmployeeStatusComboBox.TEMPORARYWORKER"),
								null, true),
						new JCheckBox(
								HumanResourceUtil
										.getString("EmployeeStatusComboBox.TERMINATED"),
								null, false) },
				WareHouseUtil
						.getString("LabelHomePageMakeEmployeeLabels.2PrintTemporaryEmployeeLabel"));
		
		// Indices 3 and 4 are the two status check boxes; making them non-opaque lets the pane's
		// background show behind them.
		getInputComponent(3).setOpaque(false);
		getInputComponent(4).setOpaque(false);
	}
	
	/**
	 * Packs the current inputs into a map keyed by employeeID, lastName, department and status,
	 * which getSearchResultUI unpacks by the same keys.
	 */
	private HashMap getAgent()
	{
		HashMap agent = new HashMap();
		
		// Index 0 holds the TemporaryIDBrowsePane created in the constructor, read here through
		// the EmployeePickerPane type.
		EmployeePickerPane employeePickerPane = (EmployeePickerPane) this
				.getInputComponent(0);
		JTextField txtLastName = (JTextField) this.getInputComponent(1);
		DepartmentComboBox departmentComboBox = (DepartmentComboBox) this
				.getInputComponent(2);
		
		agent.put("employeeID", employeePickerPane.getText());
		agent.put("lastName", txtLastName.getText());
		agent.put("department", departmentComboBox.getSelectedItem());

		// collect the status values selected by the two check boxes
		Vector<String> status = new Vector();
		JCheckBox tempOraryWorker = (JCheckBox) this.getInputComponent(3);
		JCheckBox terminated = (JCheckBox) this.getInputComponent(4);
		// With the default boxes (temporary worker checked, terminated unchecked) the array is
		// {"TEMPORARY WORKER"}; with both checked it holds both values, and with neither it is
		// empty.
		if (tempOraryWorker.isSelected())
			status.add("TEMPORARY WORKER");
		if (terminated.isSelected())
			status.add("TERMINATED");
		agent.put("status", status.toArray(new String[0]));
		return agent;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		HashMap agent = getAgent();
		String employeeId = (String)agent.get("employeeID");
		String lastName = (String)agent.get("lastName");
		String department = (String)agent.get("department");
		String[] status =(String[])agent.get("status");
		
		Collection<EmployeeCardVO> data = HRServerActionManager.getInstance()
				.findEmployeeCards(employeeId, lastName, department, status,
						false, true, 0, Integer.MAX_VALUE);
		// A null or empty result skips the print dialog entirely.
		if (data != null && !data.isEmpty()) {
			MakeEmployeeLabelsPrintSettingPane pane = new MakeEmployeeLabelsPrintSettingPane(
					data, false);
			PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
			// The generator is given the same pane instance that the dialog shows.
			ui.setGenerator(new MakeEmployeeLabelsPrintGenerator(pane));
			ui.setPrintSettingPane(pane, false);
			ui.setSize(600, 400);
			ui.setVisible(true);
		} else {
			CommonUI.showNoData(this);
		}
		// Always returns null, because the results are shown in the separate print dialog rather
		// than as a returned view.
		return null;
	}

}
