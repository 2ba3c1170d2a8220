/*
 * Builds the home-page list of label templates. An anonymous AbstractListUI pages through the
 * templates on the server, and its action manager opens add and update dialogs built around
 * LabelTemplateHomePageAddPane.LabelTemplatePane and deletes templates by id. A link button is
 * attached after the list is built; it activates the single selected template and then reloads the
 * list.
 */
package bb.gui.ware.label;

import bb.common.LabelTemplateVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

/**
 * Home page entry that lists the label templates. A row opens the template for changing; the
 * templates can be deleted, and the one selected made the active one of its kind.
 */
public class LabelTemplateSearchPane extends HomePageBaseSearchPane {

	public LabelTemplateSearchPane() {
		super(WareHouseUtil.getString("LabelTemplateSearchPane.LabelTemplates"));
	}

	/**
	 * Builds a new list UI on every call, so no selection or paging state is carried from one call
	 * to the next.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		final AbstractListUI ui = new AbstractListUI(false) {
			protected Class getVOClass() {
				return LabelTemplateVO.class;
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findAllLabelTemplate(firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getAllLabelTemplateCount();
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("LabelTemplateSearchPane.LabelTemplates");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new LabelTemplateHomePageAddPane.LabelTemplatePane(null),
								WareHouseUtil.getString("LabelTemplateHomePageAddPane.AddLabelTemplate"));
					}

					protected boolean isDeletable() {
						return true;
					}

					// Reloads the template by id rather than editing the row object, so the dialog
					// shows the server's current copy; when the server returns null, no dialog is
					// built and null is returned.
					protected ClientUI getDetailUI(Object vo) throws ServerActionException {
						LabelTemplateVO template = WarehouseServerActionManager.getInstance().getLabelTemplate(((LabelTemplateVO) vo).getId());
						if (template == null) {
							return null;
						}
						AddUI ui = AddUI.createAddDialog(new LabelTemplateHomePageAddPane.LabelTemplatePane(template),
								WareHouseUtil.getString("LabelTemplateSearchPane.UpdateLabelTemplate") + " " + template.getName());
						// The add dialog is reused for updating, so only its button caption
						// changes.
						ui.getAddButton().setText(WareHouseUtil.getString("LabelTemplateSearchPane.2Update"));
						return ui;
					}

					protected ClientUI getEditUI(Object vo) throws ServerActionException {
						// Edit and detail open the same update dialog.
						return getDetailUI(vo);
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						WarehouseServerActionManager.getInstance().deleteLabelTemplate(((LabelTemplateVO) vo).getId());
					}
				};
			}
		};
		ui.addLinkButton(WareHouseUtil.getString("LabelTemplateSearchPane.2Activate"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Acts only when exactly one row is selected; with none or several selected the
				// click is ignored without a message.
				if (ui.getTable().getSelectedRowCount() != 1) {
					return;
				}
				Vector row = (Vector) ui.getTable().getTableModel().getSelectedRows().get(0);
				// The VO is taken from the last cell of the selected row's vector, so this depends
				// on the table model keeping the VO in that position.
				LabelTemplateVO template = (LabelTemplateVO) row.get(row.size() - 1);
				try {
					WarehouseServerActionManager.getInstance().activeLabelTemplate(template.getId());
					// The list is refreshed only after the server call succeeds; on failure the
					// exception is shown and the list is left unchanged.
					ui.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.setTitle(WareHouseUtil.getString("LabelTemplateSearchPane.LabelTemplates"));
		return ui;
	}
}
