/*
 * Form that copies a work center into a new one. It shows the source id, asks for a required new
 * id and a description taken from the source, and sends both to copyWorkCenterFromWorkCenter. The
 * copy returned by the server is opened in WorkCenterUI by getFollowingUI.
 */
package bb.gui.man.workcenter;

import bb.common.WC2WCAgent;
import bb.common.WorkCenterVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form copying a work center to a new one: the new id and description; the copy opens in
 * WorkCenterUI.
 */
public class WorkCenterCopyPane extends AddActionPane {

	JTextField txtOldId = new DisplayTextField();
	JLabel lbId = new JLabel(ManufacturingUtil.getString("WorkCenterCopyPane.NewWorkCenter"));
	JTextField txtId = new JTextField(15);
	JTextField txtDescription = new JTextField(30);

	/**
	 * Null until add succeeds, and getFollowingUI opens no window while it is null.
	 */
	private WorkCenterVO result = null;

	public WorkCenterCopyPane(WorkCenterVO vo) {
		setLayout(new TableLayout(10, 5));
		add(new JLabel(ManufacturingUtil.getString("WorkCenterCopyPane.WorkCenter")));
		add(txtOldId);
		add(lbId);
		add(txtId);
		add(new JLabel(ManufacturingUtil.getString("WorkCenterCopyPane.Description")));
		add(txtDescription);
		ClientUtil.setRequisiteLabel(lbId);
		txtOldId.setText(vo.getWorkCenterId());
		txtDescription.setText(vo.getDescription());
		ClientUtil.setupWindow(this);
	}

	/**
	 * The new id must be given and not be in use.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// Fields are trimmed and then the id is upper-cased, so " wc1 " becomes "WC1" before the
		// checks.
		String id = txtId.getText().toUpperCase();
		if (id.length() == 0) {
			CommonUI.showInputRequied(this, lbId.getText());
			txtId.requestFocus();
			return false;
		}
		// A new id that already belongs to a work center is refused, and nothing is copied.
		if (ManServerActionManager.getInstance().isWorkCenterExist(id)) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("WorkCenterCopyPane.WorkCenterExists", id));
			txtId.requestFocus();
			return false;
		}
		WC2WCAgent agent = new WC2WCAgent();
		// The source id is read back from the display field that the constructor filled from the
		// value object.
		agent.setOldId(txtOldId.getText());
		agent.setId(id);
		agent.setDescription(txtDescription.getText());
		result = ManServerActionManager.getInstance().copyWorkCenterFromWorkCenter(agent);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (result == null) {
			return null;
		}
		WorkCenterUI ui = new WorkCenterUI();
		ui.setVO(result);
		return ui;
	}
}
