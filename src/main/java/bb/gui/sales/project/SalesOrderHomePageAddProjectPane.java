/*
 * Supplies the home page add dialog for a project, whose only data is its name, used as the id.
 * The anonymous pane checks the name, asks the server whether the project already exists, and then
 * adds it. No view follows the add.
 */
package bb.gui.sales.project;

import bb.common.ProjectVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

import twaver.swing.LabelValueLayout;

/**
 * Home page entry that adds a project (its name), which sales orders may then name.
 */
public class SalesOrderHomePageAddProjectPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private JLabel lbId = new JLabel(SalesUtil.getString("SalesOrderHomePageAddProjectPane.Project"));
			private JTextField txtId = new JTextField(20);
			{
				setLayout(new LabelValueLayout());
				add(lbId);
				add(txtId);
				ClientUtil.setRequisiteLabel(lbId);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				// The name is used as typed after trimming; unlike the incoterm id, it is not
				// upper-cased.
				String id = txtId.getText();
				if (id.length() == 0) {
					CommonUI.showInputRequied(this, SalesUtil.getString("SalesOrderHomePageAddProjectPane.Project"));
					return false;
				}
				// Checking first gives a message that names the existing project. Server errors
				// from either call are thrown to the caller.
				if (SalesServerActionManager.getInstance().getProjectByID(id) != null) {
					CommonUI.showMessage(this, SalesUtil.getString("SalesOrderHomePageAddProjectPane.ProjectExists", id));
					return false;
				}
				ProjectVO vo = new ProjectVO();
				vo.setId(id);
				SalesServerActionManager.getInstance().addProject(vo);
				// The result of addProject is not checked; reaching this line counts as success.
				return true;
			}

			// Null means no view follows the add.
			public ClientUI getFollowingUI() throws Exception {
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePageAddProjectPane.2AddProject");
	}
}
