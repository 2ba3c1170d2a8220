/*
 * Shows one catalog: setVO fills the id and description and loads the catalog's part rows from the
 * server. Saving the description, adding a picked part and removing checked parts each call the
 * server and then call setVO(vo) again to reload the rows. Deleting the catalog closes the window.
 * For lookup, getLookUpPK upper-cases the text and retrieveVO fetches the catalog by that key or
 * by the current id. showCatalog is the entry point that fetches a catalog and opens this window
 * as a tab.
 */
package bb.gui.sales.so;

import bb.common.CatalogVO;
import bb.common.PartBasicInfo;
import bb.common.PartCatalogPK;
import bb.common.PartCatalogVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The detail window of a sales catalog: its id and description (which may be changed) and its parts,
 * to which parts may be added and from which they may be removed; the catalog itself may be
 * deleted.
 */
public class CatalogDetailUI extends ClientUI implements DetailUI {

	/**
	 * Holds the refresh and lookup controls; setVO keeps the lookup text equal to the shown
	 * catalog id.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");
	private DisplayTextField txtCatalogId = new DisplayTextField();
	private JTextField txtDescription = new JTextField();
	private BB2UIButton btnSave = new BB2UIButton(SalesUtil.getString("CatalogDetailUI.SaveDescription"), IconStore.UPDATE_ICON);
	private HyperElementTable table = new HyperElementTable();
	private BB2UIButton btnAddPart = new BB2UIButton(SalesUtil.getString("CatalogDetailUI.AddPart"), IconStore.ADD_ICON);
	private DeleteButton btnRemovePart = new DeleteButton();
	private BB2UIButton btnDeleteCatalog = new BB2UIButton(SalesUtil.getString("CatalogDetailUI.DeleteCatalog"), IconStore.DELETE_ICON);
	/**
	 * The catalog shown; until setVO gives one, saving, adding and deleting return without doing
	 * anything.
	 */
	private CatalogVO vo = null;

	public CatalogDetailUI() {
		setTitle(SalesUtil.getString("CatalogHomePageLookupPane.Catalog"));
		JPanel generalPane = new JPanel(new TableLayout(10, 10, true));
		generalPane.add(new JLabel(SalesUtil.getString("CatalogDetailUI.CatalogID")));
		generalPane.add(txtCatalogId);
		generalPane.add(new JLabel(SalesUtil.getString("CatalogDetailUI.Description")));
		JPanel descriptionPane = new JPanel(new BorderLayout(5, 0));
		descriptionPane.add(txtDescription, BorderLayout.CENTER);
		descriptionPane.add(btnSave, BorderLayout.EAST);
		generalPane.add(descriptionPane);

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.partNumber", SalesUtil.getString("SalesOrderItemsTable.Part"),
				false, new CenteredHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.partType", SalesUtil.getString("SalesOrderItemsTable.Type"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.partFrom", SalesUtil.getString("CatalogBatchAddPane.PartFrom"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.comments",
				SalesUtil.getString("PartCatalogAddPane.Comment"), false, true));
		// The check box column comes first, followed by the part columns.
		ArrayList<ElementAttribute> all = table.getSelectableAttributes(true, false);
		all.addAll(attributes);
		table.registerElementClassAttributes(BB2Node.class, all);
		// Clicking a part number opens that part by number and type; the part-from value is not
		// used.
		table.setHyperAction("bb2.pk.partNumber", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object cellContent) {
				// The cast expects the clicked row's user object to be a PartCatalogVO.
				PartCatalogVO part = (PartCatalogVO) table.getElementByRowIndex(row).getUserObject();
				PartActionManager.showPart(CatalogDetailUI.this, new PartPK(part.getPk().getPartNumber(), part.getPk().getPartType()));
			}
		});
		// Called after the columns are registered.
		table.initExtendColumn();

		JPanel partButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		partButtons.add(btnAddPart);
		btnRemovePart.setText(SalesUtil.getString("PartCatalogAddPane.Delete"));
		partButtons.add(btnRemovePart);
		JPanel partPane = new JPanel(new BorderLayout(0, 5));
		partPane.add(new JScrollPane(table), BorderLayout.CENTER);
		partPane.add(partButtons, BorderLayout.SOUTH);

		JPanel main = new JPanel(new BorderLayout(0, 10));
		main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		main.add(generalPane, BorderLayout.NORTH);
		main.add(partPane, BorderLayout.CENTER);
		add(main, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getLeftButtonPane().add(btnDeleteCatalog);

		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveDescription();
			}
		});
		btnAddPart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addPart();
			}
		});
		btnRemovePart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeParts();
			}
		});
		btnDeleteCatalog.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteCatalog();
			}
		});
		ClientUtil.setupWindow(this);
	}

	public void setVO(CatalogVO vo) {
		this.vo = vo;
		// A null VO only clears the field: the id, description and rows keep what was shown
		// before.
		if (vo == null) {
			return;
		}
		buttonPane.getLookUpPane().setLookupText(vo.getCatalogId());
		txtCatalogId.setText(vo.getCatalogId());
		txtDescription.setText(vo.getDescription());
		try {
			// The rows are replaced by a fresh query, which serves as the reload after each
			// change; on failure the error is shown and the old rows stay.
			table.installTableData(SalesServerActionManager.getInstance().getPartCatalogs(vo.getCatalogId()));
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	public Object getLookUpPK(String text) {
		// Lookup text is upper-cased, so "ab" and "AB" find the same catalog.
		return text.toUpperCase();
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key falls back to the current catalog's id; with neither, null is returned
		// without calling the server.
		String id = key == null ? (vo == null ? null : vo.getCatalogId()) : key.toString();
		return id == null ? null : SalesServerActionManager.getInstance().getCatalog(id);
	}

	private void saveDescription() {
		if (vo == null) {
			return;
		}
		// The VO is changed before the server call, so after a failure it keeps the new
		// description.
		vo.setDescription(txtDescription.getText().trim());
		try {
			SalesServerActionManager.getInstance().updateCatalog(vo);
			CommonUI.showSuccess(this);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void addPart() {
		if (vo == null) {
			return;
		}
		PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
		if (info == null) {
			return;
		}
		HashSet<PartCatalogPK> items = new HashSet<PartCatalogPK>();
		// A picked part is always added with INVENTORY as the part-from value, in a set of one
		// key.
		items.add(new PartCatalogPK(info.getPartPk().getPartNumber(), info.getPartPk().getPartType(), "INVENTORY"));
		try {
			SalesServerActionManager.getInstance().addPartCatalog(vo.getCatalogId(), items);
			// Reloads so the new part shows as a row.
			setVO(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void removeParts() {
		ArrayList<PartCatalogPK> pks = new ArrayList<PartCatalogPK>();
		for (Object o : table.getAllCheckedElements()) {
			Object user = ((Element) o).getUserObject();
			// Only checked rows holding a PartCatalogVO count; with none checked, the user is
			// asked to check parts first.
			if (user instanceof PartCatalogVO) {
				pks.add(((PartCatalogVO) user).getPk());
			}
		}
		if (pks.isEmpty()) {
			CommonUI.showMessage(this, SalesUtil.getString("CatalogDetailUI.CheckPartsFirst"));
			return;
		}
		// Nothing is deleted unless the user confirms.
		if (!CommonUI.showYesNoConfirm(this, SalesUtil.getString("SGCustomerCatalogPanel.SuretoDelete"))) {
			return;
		}
		try {
			SalesServerActionManager.getInstance().deletePartCatalog(pks);
			// Reloads so the removed rows disappear.
			setVO(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void deleteCatalog() {
		// Without a catalog, or when the user declines, nothing happens.
		if (vo == null || !CommonUI.showYesNoConfirm(this, SalesUtil.getString("SGCustomerCatalogPanel.SuretoDelete"))) {
			return;
		}
		try {
			SalesServerActionManager.getInstance().deleteCatalog(vo.getCatalogId());
			// The window closes only after the server deleted the catalog; on failure it stays
			// open.
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Opens the catalog's detail window; the user is told when there is no such catalog.
	 */
	static void showCatalog(java.awt.Component parent, String catalogId) {
		try {
			// Fetched first, so a missing catalog shows a no-data message instead of an empty
			// window.
			CatalogVO vo = SalesServerActionManager.getInstance().getCatalog(catalogId);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			CatalogDetailUI ui = new CatalogDetailUI();
			ui.setVO(vo);
			// The window opens as a tab of the main window.
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
