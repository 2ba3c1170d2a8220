/*
 * Builds a list of every vendor critical level, with an action manager written in place. That
 * manager adds a level through CriticalLevelEditPane, reloads a level from the server before
 * editing it, and deletes by level code. The list has no detail window. The nested form handles
 * both adding and changing, chosen by whether a level is given.
 */
package bb.gui.company;

import bb.common.VendorCriticalLevelVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Home page search entry that lists all the vendor critical levels with their descriptions; the
 * list adds levels, changes a level's description and deletes levels.
 */
public class AllCriticalLevelSearchPane extends HomePageBaseSearchPane {

	public AllCriticalLevelSearchPane() {
		super(CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AllCriticalLevel"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new AbstractListUI() {
			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// Passing null makes the form ask for a new level code.
						return AddUI.createAddDialog(new CriticalLevelEditPane(null),
								CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AddCriticalLevel"), true);
					}

					protected ClientUI getEditUI(Object o) throws ServerActionException {
						// The level is reloaded by its code so the form shows the stored values
						// rather than the row's copy.
						VendorCriticalLevelVO vo = AddressServerActionManager.getInstance()
								.getVendorCriticalLevelById(((VendorCriticalLevelVO) o).getCriticalLevel());
						// A level deleted since the list was loaded opens no edit window.
						if (vo == null) {
							return null;
						}
						return AddUI.createAddDialog(new CriticalLevelEditPane(vo), CompanySettingsUtil.getString(
								"AllCriticalLevelSearchPane.UpdateCriticalLevel", vo.getCriticalLevel()), true);
					}

					// A level has no detail window; its row is all there is to show.
					protected ClientUI getDetailUI(Object o) throws ServerActionException {
						return null;
					}

					// Together with the null getDetailUI, this tells the manager not to offer
					// opening a level.
					protected boolean hasDetailUI() {
						return false;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object o) throws ServerActionException {
						// Deletion is by the level code alone.
						AddressServerActionManager.getInstance().deleteVendorCriticalLevel(
								((VendorCriticalLevelVO) o).getCriticalLevel());
					}
				};
			}

			protected Class getVOClass() {
				return VendorCriticalLevelVO.class;
			}

			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
				// Two columns: the level code centred, and the description, which takes the extra
				// width.
				attribute.add(HyperElementTable.createClientProperty("bb2.criticalLevel",
						CompanySettingsUtil.getString("VendorCriticalLevelVO.CriticalLevel"), false, new CenteredRenderer()));
				ElementAttribute attr = HyperElementTable.createClientProperty("bb2.description",
						CompanySettingsUtil.getString("VendorCriticalLevelVO.Description"), false);
				attr.setExtraWidthAssignable(true);
				attribute.add(attr);
				table.registerElementClassAttributes(BB2Node.class, attribute);
				table.initExtendColumn();
				return table;
			}

			// An empty level matches every level.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AddressServerActionManager.getInstance().findVendorCriticalLevel("", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// The count uses the same empty filter as the query so paging covers every level.
				return AddressServerActionManager.getInstance().getVendorCriticalLevelCount("");
			}
		};
		ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.CriticalLevel"));
		return ui;
	}

	/**
	 * The form that adds a critical level, or (with the level given) changes its description.
	 */
	static class CriticalLevelEditPane extends AddActionPane {

		private JTextField txtCriticalLevel = new JTextField();

		/**
		 * A shown level code is displayed read-only, since only its description can change.
		 */
		private DisplayTextField txtLevel = new DisplayTextField();

		private JTextField txtDescription = new JTextField();

		private VendorCriticalLevelVO vo;

		/**
		 * @param vo the level to change, or null to add one
		 */
		CriticalLevelEditPane(VendorCriticalLevelVO vo) {
			this.vo = vo;
			setLayout(new BorderLayout());
			JPanel pane = new JPanel(new TableLayout(10, 5, true));
			pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil
					.getString("VendorCriticalLevelVO.CriticalLevel"))));
			// Adding shows the editable code field; changing shows the fixed code and prefills the
			// description.
			if (vo == null) {
				pane.add(txtCriticalLevel);
			} else {
				txtLevel.setText(vo.getCriticalLevel());
				txtDescription.setText(vo.getDescription());
				pane.add(txtLevel);
			}
			pane.add(new JLabel(CompanySettingsUtil.getString("VendorCriticalLevelVO.Description")));
			pane.add(txtDescription);
			add(pane, BorderLayout.CENTER);
		}

		@Override
		public boolean add() throws Exception {
			// Trimming first means a code of spaces counts as empty below.
			ClientUtil.trimWindowTextFields(this);
			if (vo == null) {
				// Only the new-level path checks the code; a description may be empty in both
				// paths.
				if (ClientUtil.isNullString(CompanySettingsUtil.getString("VendorCriticalLevelVO.CriticalLevel"),
						txtCriticalLevel, this)) {
					return false;
				}
				VendorCriticalLevelVO level = new VendorCriticalLevelVO();
				// The code is stored upper-cased, so "high" is saved as "HIGH".
				level.setCriticalLevel(txtCriticalLevel.getText().toUpperCase());
				level.setDescription(txtDescription.getText());
				AddressServerActionManager.getInstance().addVendorCriticalLevel(level);
			} else {
				// Changing a level sends back the reloaded object with only its description
				// replaced.
				vo.setDescription(txtDescription.getText());
				AddressServerActionManager.getInstance().updateVendorCriticalLevel(vo);
			}
			return true;
		}

		@Override
		public ClientUI getFollowingUI() throws Exception {
			// Nothing opens after a save; the list the form was opened from stays as the view.
			return null;
		}
	}
}
