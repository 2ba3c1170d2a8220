/*
 * First step of the change-request update wizard. It shows the request's number, date, part,
 * status, priority, originator and due date, and on leaving it writes the edited values back into
 * the request object it was given. The constructor picks the status choices, lays out the fields,
 * then fills them from the request and remembers the original part and engineering group.
 * beforeLeave compares the edited part with the remembered one to decide whether to fetch the
 * part's engineering group from the engineering server before it copies the fields into the
 * request.
 */
package bb.gui.eng.ecr;

import bb.common.BB2Part;
import bb.common.EngineeringChangeRequestVO;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ECRPriorityComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.help.HelpTarget;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class UWEcrGeneralPane extends JPanel implements UpdateStep, HelpTarget {

	JTextField txtEcrNumber = new DisplayTextField(true);

	PartPKPane txtPart = new PartPKPane();

	JTextField txtPartRev = new DisplayTextField();

	JDatePicker txtDueDate = new JDatePicker();

	JTextField txtEcrDate = new DisplayTextField();

	JTextField txtOriginator = new JTextField();

	PartEditBrowersPane txtPartEditable = new PartEditBrowersPane();
	
	/**
	 * Replaced in the constructor before init adds it to the panel, so this initial box is never
	 * shown.
	 */
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(
			new String[] { "OPEN", "CLOSED", "ACCEPTED", "NOT ACCEPTED","ACCEPTED W/CHANGE" });

	ECRPriorityComboBox txtEcrPriority = new ECRPriorityComboBox(
			new String[] { "1", "2", "3", "4","5" });

	JTextArea txtPartDescription = new JTextArea(2, 2);

	private EngineeringChangeRequestVO vo = null;

	// -2.0 = preferred size, -1.0 = fill
	double columns[] = { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 };

	double rows[] = { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 };

	TableLayoutEx tablelayout = new TableLayoutEx(columns, rows, 5, 5);

	/**
	 * Part number, part type and engineering group as loaded; beforeLeave uses them to tell
	 * whether the part changed.
	 */
	String oldPartNumber = "";
	String oldPartType = "";
	String oldEngGroup = "";

	public UWEcrGeneralPane(EngineeringChangeRequestVO vo) {
		this.vo = vo;
		// A request that is already NOT APPROVED or CANCELLED may only switch between those two
		// statuses; every other request gets the five working statuses. This choice must happen
		// before init, which adds txtStatus to the layout.
		if(vo != null && (vo.getStatus().equalsIgnoreCase("NOT APPROVED") || vo.getStatus().equalsIgnoreCase("CANCELLED"))){
			txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED","CANCELLED" });
		}else{
			txtStatus = new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ACCEPTED", "NOT ACCEPTED","ACCEPTED W/CHANGE" });
		}
		init();
		if (vo != null) {
			oldPartNumber = vo.getPartNumber();
			oldPartType = vo.getPartType();
			oldEngGroup = vo.getEngGroup();
			if (vo.getDueDate() != null) {
				txtDueDate.setSelectedDate(vo.getDueDate());
			}
			txtEcrNumber.setText(vo.getEngineeringChangeRequestNumber());
			txtOriginator.setText(vo.getOriginator());
			txtEcrDate.setText(ClientUtil.getDateLocalString(vo.getEcrDate()));

			BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(),
					vo.getPartFrom());
			txtPart.setBB2Part(part);
			// Description and revision are filled only when the part's basic info is found;
			// otherwise they stay blank.
			PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
			if (part != null && info != null) {
				txtPartDescription.setText(info.getDescription());
				txtPartRev.setText(info.getRevision());
			}
			txtPartEditable.setBB2Part(part);
			txtStatus.setSelectedItem(vo.getStatus());
			txtEcrPriority.setSelectedItem(vo.getEcrPriority());

		}

	}

	public String getHelpKey() {
		// A number starting with "ECR" in any case, such as "ecr-5", gets the engineering help
		// key. Everything else, including "MECR-2", gets the manufacturing one.
		if(vo.getEngineeringChangeRequestNumber().toUpperCase().startsWith("ECR")){
			return "UpdateEcrGeneral";
		}else{
			return "UpdateMecrGeneral";
		}
		
	}

	private void init() {
		this.setLayout(tablelayout);
		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.ECR")), "0, 0");
		this.add(txtEcrNumber, "1, 0");
		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.Status")), "2, 0");
		this.add(txtStatus, "3, 0");

		this
				.add(new JLabel(EngineeringUtil
						.getString("EcrUI.EcrDate")), "4, 0");
		this.add(txtEcrDate, "5, 0");

		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.PartNumber")), "0, 1");

		// The part pane spans rows 1 to 3 of column 1. The description below spans columns 1 to 5
		// over rows 4 and 5.
		this.add(txtPart, "1, 1,1, 3");
		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.PartRev")), "2, 1");
		this.add(txtPartRev, "3, 1");

		this
				.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.DueDate")), "4, 1");
		this.add(txtDueDate, "5,1");

		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.Originator")), "2, 2");
		this.add(txtOriginator, "3,2");

		this.add(new JLabel(EngineeringUtil.getString("UWEcrGeneralPane.ECRPriority")),
				"4,2");
		this.add(txtEcrPriority, "5,2");

		this.add(new JLabel(EngineeringUtil
						.getString("UWEcrGeneralPane.PartDescription")), "0, 4");

		this.add(new JScrollPane(txtPartDescription), "1,4,5,5");
		txtPartDescription.setEditable(false);
		txtPartDescription.setLineWrap(true);
		// The part pane's own contents are replaced by the editable browse pane, which is handed
		// the description area and the revision field.
		txtPart.removeAll();
		txtPart.add(txtPartEditable, BorderLayout.CENTER);
		txtPartEditable.bindParentComponent(txtPartDescription, txtPartRev);

	}

	void btnPartDescription_actionPerformed(ActionEvent e) {
		CommonUI.showTextArea(txtPartDescription);
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		// Only a YES answer lets the wizard cancel; any other answer keeps it open.
		int answer = CommonUI.showCancelWarningMessage(this);
		if (answer == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return EngineeringUtil.getString("UWEcrGeneralPane.Description",
				vo.getEngineeringChangeRequestNumber());
	}

	public String getTitle() {
		return EngineeringUtil
				.getString("UWEcrGeneralPane.Title");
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
		// An empty due date stops the step here, before any field is trimmed or copied into the
		// request.
		if (ClientUtil.isNullString(EngineeringUtil
				.getString("UWEcnGeneralPane.DueDate"), txtDueDate, this)) {
			return false;
		}
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// look up the part's engineering group when the part changed or the group is still unset
			String newPartNumber = this.txtPartEditable.getPartNumber().trim();
			String newPartType = this.txtPartEditable.getPartType().trim();
			// falg is true only when both new part fields are non-empty and match the loaded ones.
			// For example, loaded "P-1"/"A" that is still "P-1"/"A" gives true, while changing the
			// type to "B" gives false.
			boolean falg = false;
			if(newPartNumber!=null && !"".equals(newPartNumber) && newPartType!=null && !"".equals(newPartType)){
				if(oldPartNumber.equals(newPartNumber) && oldPartType.equals(newPartType))
					falg = true;
			}
			PartVO partVo = null;
			// A changed or blank part is always looked up. An unchanged part is looked up only
			// when its loaded engineering group is empty or null.
			if(!falg){
				try {
					partVo = EngServerActionManager
							.getInstance()
							.findPart(
									new PartPK(newPartNumber,newPartType));
				} catch (ServerActionException e) {
					// A failed lookup is only printed: partVo stays null, the engineering group
					// keeps its value, and the step still returns true.
					e.printStackTrace();
				}
			}else{
				if("".equals(oldEngGroup) || oldEngGroup==null){
					try {
						partVo = EngServerActionManager
								.getInstance()
								.findPart(
										new PartPK(newPartNumber,newPartType));
					} catch (ServerActionException e) {
						e.printStackTrace();
					}
				}
			}
			if(partVo!=null){
				vo.setEngGroup(partVo.getEngGroup());
			}
			// The request object is changed in place, and the finish action that submits it holds
			// this same object.
			vo.setStatus(txtStatus.getSelectedItem().toString());
			vo.setDueDate(txtDueDate.getSelectedDate());
			vo.setOriginator(txtOriginator.getText());
			vo.setPartNumber(this.txtPartEditable.getPartNumber());
			vo.setPartType(this.txtPartEditable.getPartType());
			vo.setPartFrom(this.txtPartEditable.getPartFrom());
			vo.setEcrPriority(this.txtEcrPriority.getSelectedItem().toString());
		}
		return true;
	}

}
