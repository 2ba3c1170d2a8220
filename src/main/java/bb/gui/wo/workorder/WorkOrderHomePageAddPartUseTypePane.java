/*
 * Builds the dialog for adding a part use type as an anonymous AddActionPane whose fields hold the
 * inputs. Its add() trims the fields, then checks in turn that a use type is given, that the part
 * number passes EngineeringUtil's check, and that the server has no use type with that key. Only
 * then does it fill a PartUseTypeVO and send it to the server. Every failed check returns false,
 * and the add succeeds only when the server sends back an object.
 */
package bb.gui.wo.workorder;

import bb.common.PartUseTypeVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.wo.WorkOrderUtil;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a part use type: a use type code and the part (number, type, where it
 * is kept) it stands for.
 */
public class WorkOrderHomePageAddPartUseTypePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private JLabel lbUseType = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.UseType"));
			private JTextField txtUseType = new JTextField();
			private JLabel lbPartNumber = new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"));
			private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
			private PartTypeComboBox cbPartType = new PartTypeComboBox();
			private PartFromComboBox cbPartFrom = new PartFromComboBox();
			{
				setLayout(new TableLayout(10, 10, true));
				// The browse pane is given the part-from combo box before any field is added, so
				// both refer to the same combo box shown in the form.
				txtPartNumber.setPartFromComboBox(cbPartFrom);
				add(lbUseType);
				add(txtUseType);
				add(lbPartNumber);
				add(txtPartNumber);
				add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType")));
				add(cbPartType);
				add(new JLabel(WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.PartFrom")));
				add(cbPartFrom);
				// Only these two labels are marked as required, matching the two inputs that add()
				// rejects when they are empty or bad.
				ClientUtil.setRequisiteLabel(lbUseType);
				ClientUtil.setRequisiteLabel(lbPartNumber);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				// The key is upper-cased before the existence check, so "ab" and "AB" are treated
				// as the same use type both when checking and when storing.
				String useType = txtUseType.getText().toUpperCase();
				if (useType.length() == 0) {
					CommonUI.showInputRequied(this, WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.UseType"));
					return false;
				}
				// A failed part number check ends add() with false, and no message is shown from
				// this method.
				if (!EngineeringUtil.checkPartNumberInput(txtPartNumber.getTextField(), false)) {
					return false;
				}
				// A non-null lookup by primary key means the code is already taken, so nothing is
				// sent to the server.
				if (WorkOrderServerActionManager.getInstance().findPartUseTypeByPK(useType) != null) {
					CommonUI.showMessage(this, WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.UseTypeExists", useType));
					return false;
				}
				PartUseTypeVO vo = new PartUseTypeVO();
				vo.setUseType(useType);
				// The part number is trimmed and upper-cased here on its own, apart from the use
				// type.
				vo.setPartNumber(txtPartNumber.getText().trim().toUpperCase());
				// The selected combo items are cast to String, and a null selection goes into the
				// value object as null.
				vo.setPartType((String) cbPartType.getSelectedItem());
				vo.setPartFrom((String) cbPartFrom.getSelectedItem());
				return WorkOrderServerActionManager.getInstance().addPartUseType(vo) != null;
			}

			// Returning null means no further screen opens after an add.
			public ClientUI getFollowingUI() throws Exception {
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.AddPartUseType");
	}
}
