/*
 * Lists every vendor category with its description, and lets the user add, edit and delete
 * categories. The anonymous AbstractListUI reads pages through findVendorCategories and its count,
 * both with an empty filter. Its action manager opens VendorCategoryEditPane: with null to add a
 * category, or with a fresh copy from the server to edit one. Deleting sends the category key to
 * the server.
 */
package bb.gui.addr.cv;

import bb.common.VendorCategoriesVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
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
 * Home page entry that lists all the vendor categories with their descriptions; the list adds
 * categories, changes a category's description and deletes categories.
 */
public class CVAddressHomePageSearchAllVendorCategoryPane extends HomePageBaseSearchPane {

	public CVAddressHomePageSearchAllVendorCategoryPane() {
		super(AddressUtil.getString("CVAddressHomePageSearchAllVendorCategoryPane.AllVendorCategories"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new AbstractListUI(false) {
			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// The form gets null, so it shows an editable category field and, once
						// filled in, adds a new category.
						return AddUI.createAddDialog(new VendorCategoryEditPane(null),
								AddressUtil.getString("CVAddressHomePageAddVendorCategoryPane.AddVendorCategory"), true);
					}

					protected ClientUI getEditUI(Object o) throws ServerActionException {
						// The row is looked up again by its category key, so the form edits the
						// server's current description, not the row's copy.
						VendorCategoriesVO vo = AddressServerActionManager.getInstance().getVendorCategoriesById(
								((VendorCategoriesVO) o).getVendorCategory());
						// If the server no longer has the category, null is returned instead of a
						// form.
						if (vo == null) {
							return null;
						}
						return AddUI.createAddDialog(new VendorCategoryEditPane(vo), AddressUtil.getString(
								"CVAddressHomePageSearchAllVendorCategoryPane.UpdateVendorCategory", vo.getVendorCategory()), true);
					}

					// A category has no detail window; its row is all there is to show.
					protected ClientUI getDetailUI(Object o) throws ServerActionException {
						return null;
					}

					protected boolean hasDetailUI() {
						return false;
					}

					// A delete passes only the category key taken from the row.
					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object o) throws ServerActionException {
						AddressServerActionManager.getInstance().deleteVendorCategories(((VendorCategoriesVO) o).getVendorCategory());
					}
				};
			}

			protected Class getVOClass() {
				return VendorCategoriesVO.class;
			}

			// Two columns: the category (centered) and its description.
			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
				attribute.add(HyperElementTable.createClientProperty("bb2.vendorCategory",
						AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"), false, new CenteredRenderer()));
				ElementAttribute attr = HyperElementTable.createClientProperty("bb2.description",
						AddressUtil.getString("CVAddressHomePageSearchAllVendorCategoryPane.Description"), false);
				// Only the description column takes extra width when the table is wider than its
				// columns need.
				attr.setExtraWidthAssignable(true);
				attribute.add(attr);
				table.registerElementClassAttributes(BB2Node.class, attribute);
				table.initExtendColumn();
				return table;
			}

			// An empty category matches every category.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return AddressServerActionManager.getInstance().findVendorCategories("", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// The count uses the same empty filter as the query, so it covers every category.
				return AddressServerActionManager.getInstance().getVendorCategoriesCount("");
			}

			public String getHeaderTitle() {
				return AddressUtil.getString("CVAddressHomePageSearchAllVendorCategoryPane.AllVendorCategories");
			}
		};
		ui.setTitle(AddressUtil.getString("CVAddressHomePage.VendorCategory"));
		return ui;
	}

	/**
	 * The form that adds a vendor category, or (with the category given) changes its description.
	 */
	static class VendorCategoryEditPane extends AddActionPane {

		/**
		 * txtCategory is used only when adding; when editing, txtShownCategory shows the fixed
		 * key, so the key cannot be changed.
		 */
		private JTextField txtCategory = new JTextField();

		private DisplayTextField txtShownCategory = new DisplayTextField();

		private JTextField txtDescription = new JTextField();

		/**
		 * Being null or not is what separates add from edit, both in the layout and in add().
		 */
		private VendorCategoriesVO vo;

		/**
		 * @param vo the category to change, or null to add one
		 */
		VendorCategoryEditPane(VendorCategoriesVO vo) {
			this.vo = vo;
			setLayout(new BorderLayout());
			JPanel pane = new JPanel(new TableLayout(10, 5, true));
			pane.add(new JLabel(ClientUtil.getRequisiteLabelString(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"))));
			// A new category needs an editable key field, while an edited one keeps its key and
			// shows its current description.
			if (vo == null) {
				pane.add(txtCategory);
			} else {
				txtShownCategory.setText(vo.getVendorCategory());
				txtDescription.setText(vo.getDescription());
				pane.add(txtShownCategory);
			}
			pane.add(new JLabel(AddressUtil.getString("CVAddressHomePageSearchAllVendorCategoryPane.Description")));
			pane.add(txtDescription);
			add(pane, BorderLayout.CENTER);
		}

		@Override
		public boolean add() throws Exception {
			// Fields are trimmed first, so a key of only spaces counts as empty in the check
			// below.
			ClientUtil.trimWindowTextFields(this);
			if (vo == null) {
				// If the key is empty, the helper's check fails and add() returns false.
				if (ClientUtil.isNullString(AddressUtil.getString("CVAddressUIVendorPane.VendorCategory"), txtCategory, this)) {
					return false;
				}
				VendorCategoriesVO category = new VendorCategoriesVO();
				// The key is stored in upper case: typing "raw" adds "RAW".
				category.setVendorCategory(txtCategory.getText().toUpperCase());
				category.setDescription(txtDescription.getText());
				AddressServerActionManager.getInstance().addVendorCategories(category);
			} else {
				// Editing changes only the description of the VO read in getEditUI, then sends
				// that whole VO.
				vo.setDescription(txtDescription.getText());
				AddressServerActionManager.getInstance().updateVendorCategories(vo);
			}
			// Reaching here means the server call did not throw; a failure leaves add() as an
			// exception.
			return true;
		}

		@Override
		public ClientUI getFollowingUI() throws Exception {
			// No window follows a save.
			return null;
		}
	}
}
