/*
 * Builds the pane that adds a catalog. add checks the id, sends the new catalog to the server and
 * reads the stored catalog back into the vo field; getFollowingUI then opens that catalog's detail
 * window. Both calls share vo, so getFollowingUI returns null until an add has completed.
 */
package bb.gui.sales.so;

import bb.common.CatalogVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a sales catalog (its id and description); its detail window follows,
 * where parts are added to it.
 */
public class SalesOrderHomePageAddCatalogPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private JTextField txtId = new JTextField();
			private JTextField txtDescription = new JTextField();
			// Stays null until add reads the stored catalog back from the server.
			private CatalogVO vo = null;
			{
				setLayout(new TableLayout(10, 10, true));
				JLabel lbId = new JLabel(SalesUtil.getString("CatalogDetailUI.CatalogID"));
				ClientUtil.setRequisiteLabel(lbId);
				add(lbId);
				add(txtId);
				add(new JLabel(SalesUtil.getString("CatalogDetailUI.Description")));
				add(txtDescription);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				// Fields are trimmed first, so an id of only spaces counts as empty.
				if (txtId.getText().length() == 0) {
					CommonUI.showInputRequied(this, SalesUtil.getString("CatalogDetailUI.CatalogID"));
					return false;
				}
				CatalogVO catalog = new CatalogVO();
				// Catalog ids are stored upper-case.
				catalog.setCatalogId(txtId.getText().toUpperCase());
				catalog.setDescription(txtDescription.getText());
				String id = SalesServerActionManager.getInstance().addCatalog(catalog);
				// The server may return the id it stored; when it returns null, the id that was
				// sent is used to read the catalog back.
				vo = SalesServerActionManager.getInstance().getCatalog(id == null ? catalog.getCatalogId() : id);
				return true;
			}

			public ClientUI getFollowingUI() throws Exception {
				if (vo == null) {
					return null;
				}
				CatalogDetailUI ui = new CatalogDetailUI();
				ui.setVO(vo);
				return ui;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePageAddCatalogPane.2AddCatalog");
	}
}
