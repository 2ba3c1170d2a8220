/*
 * Builds the dialog for adding a work order boilerplate as an anonymous AddActionPane. Its add()
 * trims the fields, upper-cases the id, and rejects the id when it is empty, badly formed or
 * already on the server, in that order. It then fills a WorkOrderBoilerplateVO from all four
 * inputs and sends it. The add succeeds only when the server sends back an object.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderBoilerplateVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.wo.WorkOrderUtil;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Home page entry that adds a work order boilerplate: its id (one to three letters or digits),
 * short description, text and whether new work orders get it by default.
 */
public class WorkOrderHomePageAddWoBpPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private JLabel lbId = new JLabel(WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.BoilerplateID"));
			private JTextField txtId = new JTextField();
			private JTextField txtDescription = new JTextField();
			private JTextArea txtBoilerplate = new JTextArea(5, 30);
			private JCheckBox cbDefault = new JCheckBox();
			{
				setLayout(new TableLayout(10, 10, true));
				// Word wrapping keeps long text inside the 30-column area, and the scroll pane
				// added below handles text longer than five rows.
				txtBoilerplate.setLineWrap(true);
				txtBoilerplate.setWrapStyleWord(true);
				add(lbId);
				add(txtId);
				add(new JLabel(WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.ShortDescription")));
				add(txtDescription);
				add(new JLabel(WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.WOBoilerplate")));
				add(new JScrollPane(txtBoilerplate));
				add(new JLabel(WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.IsDefault")));
				add(cbDefault);
				// Only the id is marked as required, so the description and the boilerplate text
				// may be left empty.
				ClientUtil.setRequisiteLabel(lbId);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				String id = txtId.getText().toUpperCase();
				// The empty check comes before the pattern check, so a blank id gets the
				// "required" message rather than the "invalid" one.
				if (id.length() == 0) {
					CommonUI.showInputRequied(this, WorkOrderUtil.getString("WOBoilerplateHomePageSearchPane.BoilerplateID"));
					return false;
				}
				// matches() must cover the whole string, and \w also accepts an underscore. For
				// example, "AB1" and "A_" pass, while "ABCD" and "A-B" fail.
				if (!id.matches("\\w{1,3}")) {
					CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderHomePageAddWoBpPane.InvalidID"));
					return false;
				}
				// The server is asked only about ids that already have a valid form.
				if (WorkOrderServerActionManager.getInstance().isWorkOrderBoilerplateExist(id)) {
					CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderHomePageAddWoBpPane.BoilerplateExists"));
					return false;
				}
				WorkOrderBoilerplateVO vo = new WorkOrderBoilerplateVO();
				vo.setBoilerplateId(id);
				vo.setDescription(txtDescription.getText());
				vo.setWoBoilerplate(txtBoilerplate.getText());
				// The checkbox state is stored as the boilerplate's default flag.
				vo.setBpDefault(cbDefault.isSelected());
				return WorkOrderServerActionManager.getInstance().addWorkOrderBP(vo) != null;
			}

			public ClientUI getFollowingUI() throws Exception {
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return WorkOrderUtil.getString("WorkOrderHomePageAddWoBpPane.AddWOBoilerplate");
	}
}
