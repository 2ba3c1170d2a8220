/*
 * Searches part use types by part number, part type, part from and use type, and lets the user
 * edit or delete the rows found. The result list reads the four inputs on each query and count.
 * Its action manager sends both opening a row and editing it to editPartUseType, a modal dialog
 * that writes the part fields back to the server and refreshes the list on success. Adding is
 * disabled, and deleting goes straight to the server.
 */
package bb.gui.wo.workorder;

import bb.common.PartUseTypeVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.base.PartFromWithAllComboBox;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Home page search of the part use types, by part and use type; the list updates the part of a
 * use type (in a dialog) and deletes use types.
 */
public class WorkOrderHomePageSearchPartUseType extends HomePageMultiRowSearchPane {

	public WorkOrderHomePageSearchPartUseType() {
		super(new String[] {
				WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber"),
				WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType"),
				WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.PartFrom"),
				WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.UseType") },
				new JComponent[] {
						new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(),
						new PartFromWithAllComboBox(),
						new JTextField() },
				WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.SearchPartUseType"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI(false) {
			private String getString(int index) {
				Object value = getValue(index);
				// Null becomes empty; all four inputs are trimmed and uppercased.
				return value == null ? "" : value.toString().trim().toUpperCase();
			}

			/**
			 * Where the part is kept; empty for all (the query takes any other text as it is).
			 */
			private String getPartFrom() {
				String partFrom = getString(2);
				// "ALL" sends an empty string, as an empty choice already does; "all" is caught
				// too, because getString uppercases first.
				return "ALL".equals(partFrom) ? "" : partFrom;
			}

			protected Class getVOClass() {
				return PartUseTypeVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Passes the same four filters as the count, in the same order, plus the paging
				// bounds.
				return WorkOrderServerActionManager.getInstance().findPartUseType(getString(0), getString(1),
						getPartFrom(), getString(3), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return WorkOrderServerActionManager.getInstance().findPartUseTypeCount(getString(0), getString(1),
						getPartFrom(), getString(3));
			}

			public String getHeaderTitle() {
				return WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.PartUseTypes");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					// No add screen is offered; isAddable below also returns false.
					protected ClientUI getAddUI() {
						return null;
					}

					protected boolean isAddable() {
						return false;
					}

					protected ClientUI getDetailUI(Object vo) {
						// Opening a row behaves like editing it and shows the same dialog.
						return getEditUI(vo);
					}

					protected ClientUI getEditUI(Object vo) {
						// The dialog blocks until it is closed, and the list is refreshed only
						// after a saved change, so a cancel leaves the list as it was.
						if (editPartUseType(getListUI(), (PartUseTypeVO) vo)) {
							getListUI().refresh();
						}
						// No UI is returned, because the dialog has already run.
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						// Deletes the row's use type on the server.
						WorkOrderServerActionManager.getInstance().deletePartUseType((PartUseTypeVO) vo);
					}
				};
			}
		};
		ui.setTitle(WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.PartUseTypes"));
		return ui;
	}

	/**
	 * Updates the part of the use type in a dialog; true when saved.
	 */
	static boolean editPartUseType(Component parent, PartUseTypeVO vo) {
		// The use type is shown but never written back; only the part number, part type and part
		// from are.
		JTextField txtUseType = new DisplayTextField();
		txtUseType.setText(vo.getUseType());
		PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
		txtPartNumber.setText(vo.getPartNumber());
		PartTypeComboBox cbPartType = new PartTypeComboBox();
		cbPartType.setSelectedItem(vo.getPartType());
		PartFromComboBox cbPartFrom = new PartFromComboBox();
		cbPartFrom.setSelectedItem(vo.getPartFrom());
		txtPartNumber.setPartFromComboBox(cbPartFrom);
		JPanel pane = new JPanel(new TableLayout());
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageAddPartUseTypePane.UseType")));
		pane.add(txtUseType);
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartNumber")));
		pane.add(txtPartNumber);
		pane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.PartType")));
		pane.add(cbPartType);
		pane.add(new JLabel(WorkOrderUtil.getString("ShippingHomeSearchWOIssueByPartPane.PartFrom")));
		pane.add(cbPartFrom);
		int option = JOptionPane.showConfirmDialog(parent, pane, WorkOrderUtil.getString("WorkOrderHomePageSearchPartUseType.PartUseTypes"),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		// Cancel, closing the dialog or a blank part number returns false before the VO is
		// touched.
		if (option != JOptionPane.OK_OPTION || txtPartNumber.getText().trim().length() == 0) {
			return false;
		}
		// The part number is stored trimmed and uppercased, so " ab-1 " becomes "AB-1".
		vo.setPartNumber(txtPartNumber.getText().trim().toUpperCase());
		vo.setPartType((String) cbPartType.getSelectedItem());
		vo.setPartFrom((String) cbPartFrom.getSelectedItem());
		try {
			// The VO is changed before this call, so if the update fails it still holds the edited
			// values; the error is then shown and false is returned.
			WorkOrderServerActionManager.getInstance().updatePartUseType(vo);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return false;
		}
	}
}
