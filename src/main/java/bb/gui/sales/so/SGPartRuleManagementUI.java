/*
 * Joins a paged list of SG part rules with a table of the catalog parts the selected rule covers,
 * one above the other in a split window. The rule list's action manager sends add and edit to
 * editRule and detail to showParts, returning null so no separate window opens; a single click on
 * a rule row also calls showParts. editRule saves through the sales server, reloads the rule list
 * and reloads the part table, and deleting a rule empties the part table so it does not keep
 * showing parts of a removed rule.
 */
package bb.gui.sales.so;

import bb.common.PartPK;
import bb.common.SGPartCatalogResult;
import bb.common.SGPartRuleVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * The management of the SG part rules: the rules on top (add, edit, delete), and under them the
 * parts of the catalog the selected rule takes in.
 */
public class SGPartRuleManagementUI extends ClientUI {

	/**
	 * The longest rule number accepted.
	 */
	private static final int RULE_NUMBER_LENGTH = 20;

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	/**
	 * Bottom table; its rows are SGPartCatalogResult objects put there by showParts and cleared
	 * when a rule is deleted.
	 */
	private HyperElementTable partTable = new HyperElementTable();

	/**
	 * Top list, built in the constructor as an anonymous subclass whose queries go to the sales
	 * server.
	 */
	private SGPartRuleListUI ruleListUI;

	public SGPartRuleManagementUI() {
		setTitle(SalesUtil.getString("SGPartRuleManagementUI.Title"));
		ruleListUI = new SGPartRuleListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// An empty search text asks for all rules; the quick search sends the typed text
				// through the same two server calls.
				return SalesServerActionManager.getInstance().findSGPartRules("", firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartRulesCount("");
			}

			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findSGPartRules(searchText, firstIndex, maxLength);
			}

			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return SalesServerActionManager.getInstance().getSGPartRulesCount(searchText);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SGPartRuleManagementUI.Title");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						// Add and edit run editRule's dialog here and return null, so the list
						// itself opens no window.
						editRule(null);
						return null;
					}

					protected ClientUI getDetailUI(Object vo) {
						showParts((SGPartRuleVO) vo);
						return null;
					}

					protected ClientUI getEditUI(Object vo) {
						editRule((SGPartRuleVO) vo);
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						SalesServerActionManager.getInstance().deleteSGPartRule((SGPartRuleVO) vo);
						// The part table is emptied after the delete because it may be showing the
						// parts of the rule just removed.
						partTable.getDataBox().clear();
					}
				};
			}
		};
		// A click with a count of exactly one loads the clicked rule's parts; other click counts
		// are ignored by this listener.
		ruleListUI.getTable().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 1) {
					Object o = ((HyperElementTable) ruleListUI.getTable()).getSelectedObject();
					if (o instanceof SGPartRuleVO) {
						showParts((SGPartRuleVO) o);
					}
				}
			}
		});

		ArrayList<ElementAttribute> attributes = getPartCatalogAttrs();
		partTable.registerElementClassAttributes(BB2Node.class, attributes);
		// Clicking a part number opens that part; the row's user object is cast to
		// SGPartCatalogResult, the type showParts installs.
		partTable.setHyperAction("bb2.partNumber", new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object cellContent) {
				SGPartCatalogResult result = (SGPartCatalogResult) partTable.getElementByRowIndex(row).getUserObject();
				PartActionManager.showPart(SGPartRuleManagementUI.this, new PartPK(result.getPartNumber(), result.getPartType()));
			}
		});
		// Runs after the columns and the hyper action are set on the part table.
		partTable.initExtendColumn();

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		// A resize weight of 0.5 splits any change in height equally between the rule list and the
		// part table.
		split.setResizeWeight(0.5);
		split.setTopComponent(ruleListUI);
		split.setBottomComponent(new JScrollPane(partTable));
		JPanel main = new JPanel(new BorderLayout());
		main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		main.add(split, BorderLayout.CENTER);
		add(main, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.setupWindow(this);
	}

	/**
	 * The columns of a part of an SG catalog (rows are SGPartCatalogResult): its number (a link to
	 * the part), type, bill (a link to the bill), where it is kept and its description.
	 */
	public static ArrayList<ElementAttribute> getPartCatalogAttrs() {
		// Public and static so other tables of SG catalog parts can use the same columns; the bill
		// column has a hyper renderer but this class sets no hyper action for it.
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderItemsTable.Part"),
				false, new CenteredHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("SalesOrderItemsTable.Type"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.bill", SalesUtil.getString("SGPartRuleManagementUI.Bill"),
				false, new CenteredHyperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partFrom", SalesUtil.getString("CatalogBatchAddPane.PartFrom"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				SalesUtil.getString("CatalogBatchAddPane.Description"), false, true));
		return attributes;
	}

	/**
	 * Shows the parts of the catalog the rule takes in.
	 */
	private void showParts(SGPartRuleVO rule) {
		if (rule == null) {
			return;
		}
		try {
			// Every part of the rule is fetched at once (first index 0, length Integer.MAX_VALUE),
			// so the part table is not paged; the rule number is what the server is given to find
			// the parts.
			List<SGPartCatalogResult> parts = SalesServerActionManager.getInstance().findSGPartCatalogResultsByPartRuleId(
					rule.getRuleNumber(), 0, Integer.MAX_VALUE);
			partTable.installTableData(parts);
		} catch (ServerActionException e) {
			// On a server error the part table keeps the rows it showed before.
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Adds a rule (rule null) or updates one in a dialog, then shows the list again.
	 */
	private void editRule(SGPartRuleVO rule) {
		// A null rule means add: the fields start empty and the rule number can be typed; for an
		// update the fields are filled from the rule and the rule number cannot be changed.
		boolean isAdd = rule == null;
		JTextField txtRuleNumber = new JTextField(isAdd ? "" : rule.getRuleNumber());
		JTextField txtDescription = new JTextField(isAdd ? "" : rule.getDescription());
		JTextField txtPartFrom = new JTextField(isAdd ? "" : rule.getPartFrom());
		JTextField txtPartTo = new JTextField(isAdd ? "" : rule.getPartTo());
		JTextField txtCommodityCode = new JTextField(isAdd ? "" : rule.getCommodityCode());
		JTextField txtProductCode = new JTextField(isAdd ? "" : rule.getProductCode());
		txtRuleNumber.setEditable(isAdd);
		JLabel lbRuleNumber = new JLabel(SalesUtil.getString("SGPartRuleListUI.RuleNumber"));
		ClientUtil.setRequisiteLabel(lbRuleNumber);
		JPanel pane = new JPanel(new TableLayout());
		pane.add(lbRuleNumber);
		pane.add(txtRuleNumber);
		pane.add(new JLabel(SalesUtil.getString("CatalogBatchAddPane.Description")));
		pane.add(txtDescription);
		pane.add(new JLabel(SalesUtil.getString("CatalogBatchAddPane.PartFrom")));
		pane.add(txtPartFrom);
		pane.add(new JLabel(SalesUtil.getString("CatalogBatchAddPane.PartTo")));
		pane.add(txtPartTo);
		pane.add(new JLabel(SalesUtil.getString("CatalogBatchAddPane.CommodityCode")));
		pane.add(txtCommodityCode);
		pane.add(new JLabel(SalesUtil.getString("CatalogBatchAddPane.ProductCode")));
		pane.add(txtProductCode);
		// After a failed check the same pane is shown again, so what was typed stays in the
		// fields; the loop ends only on Cancel or close, a successful save, or a server error.
		while (true) {
			int option = JOptionPane.showConfirmDialog(this, pane, SalesUtil.getString(isAdd ? "SGPartRuleManagementUI.AddRule"
					: "SGPartRuleManagementUI.UpdateRule"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			if (option != JOptionPane.OK_OPTION) {
				return;
			}
			// Fields are trimmed before the checks, so a rule number of only spaces counts as
			// empty.
			ClientUtil.trimWindowTextFields(pane);
			String ruleNumber = txtRuleNumber.getText().toUpperCase();
			if (ruleNumber.length() == 0) {
				CommonUI.showInputRequied(this, SalesUtil.getString("SGPartRuleListUI.RuleNumber"));
				continue;
			}
			// Length is counted after trimming and upper-casing: a 21-character number is refused,
			// a 20-character one is accepted.
			if (ruleNumber.length() > RULE_NUMBER_LENGTH) {
				CommonUI.showMessage(this, SalesUtil.getString("SGPartRuleListUI.LengthCantbemorethan", String.valueOf(RULE_NUMBER_LENGTH)));
				continue;
			}
			// On update the rule passed in is changed in place, before the server call is made.
			SGPartRuleVO vo = isAdd ? new SGPartRuleVO() : rule;
			vo.setRuleNumber(ruleNumber);
			vo.setDescription(txtDescription.getText());
			// The part range bounds are stored upper-case like the rule number; the description
			// and the two codes keep the case typed.
			vo.setPartFrom(txtPartFrom.getText().toUpperCase());
			vo.setPartTo(txtPartTo.getText().toUpperCase());
			vo.setCommodityCode(txtCommodityCode.getText());
			vo.setProductCode(txtProductCode.getText());
			try {
				if (isAdd) {
					SalesServerActionManager.getInstance().addSGPartRuleVO(vo);
				} else {
					SalesServerActionManager.getInstance().updateSGPartRule(vo);
				}
				// After a save the rule list is reloaded and the part table shows the parts of the
				// saved rule.
				ruleListUI.refresh();
				showParts(vo);
				return;
			} catch (ServerActionException e) {
				// A server error ends the edit; the dialog is not shown again.
				ClientUtil.showException(this, e);
				return;
			}
		}
	}
}
