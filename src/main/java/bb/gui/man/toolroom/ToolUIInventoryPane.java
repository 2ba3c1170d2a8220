/*
 * Shows a tool's inventory figures read-only, as two columns of labels and fields that
 * createColumn builds from parallel arrays of message keys and components. The display fields,
 * quantity panes and MRP button are created empty, and nothing in this class fills them. The
 * quantity panes take a part and a quantity through setBB2Part, and the button takes the part it
 * acts on. The ToolUI given to the constructor is the parent used when a quantity pane opens a
 * tool and when the button shows its message.
 */
package bb.gui.man.toolroom;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Inventory of a tool in ToolUI, in two columns (ToolUI lays them out): its class codes, prices
 * and costs on the left, its quantities (each with a button opening the tool) and usage on the
 * right.
 */
public class ToolUIInventoryPane extends JPanel {

	private ToolUI toolUI = null;

	JTextField txtPCode = new DisplayTextField();
	JTextField txtCCode = new DisplayTextField();
	JTextField txtOCode = new DisplayTextField();
	JTextField txtDCode = new DisplayTextField();
	JTextField txtECode = new DisplayTextField();
	JTextField txtListPrice = new DisplayTextField();
	JTextField txtStdCost = new DisplayTextField();
	JTextField txtAverageCost = new DisplayTextField();
	JTextField txtLastPurchaseCost = new DisplayTextField();
	JTextField txtLastPO = new DisplayTextField();
	JTextField txtLeadTime = new DisplayTextField();

	ToolQuantityPane txtHand = new ToolQuantityPane();
	ToolQuantityPane txtDemand = new ToolQuantityPane();
	ToolQuantityPane txtOrder = new ToolQuantityPane();
	ToolQuantityPane txtInSip = new ToolQuantityPane();
	ToolQuantityPane txtInSIT = new ToolQuantityPane();
	ToolQuantityPane txtInWip = new ToolQuantityPane();
	ToolQuantityPane txtOnLoan = new ToolQuantityPane();
	ToolQuantityPane txtInQA = new ToolQuantityPane();
	JTextField txtMaxQty = new DisplayTextField();
	JTextField txtMinQty = new DisplayTextField();
	JTextField txtQtrUsage = new DisplayTextField();
	JTextField txtYrUsage = new DisplayTextField();
	MrpButton btnMrp = new MrpButton();

	public ToolUIInventoryPane(ToolUI ui) {
		this.toolUI = ui;
		init();
	}

	private void init() {
		JPanel left = createColumn(new String[] { "ToolUIInventoryPane.PCode", "ToolUIInventoryPane.CCode", "ToolUIInventoryPane.OCode",
				"ToolUIInventoryPane.DCode", "ToolUIInventoryPane.ECode", "ToolUIInventoryPane.ListPrice", "ToolUIInventoryPane.StdCost",
				"ToolUIInventoryPane.AverageCost", "ToolUIInventoryPane.LastPurchaseCost", "ToolUIInventoryPane.LastPO",
				"ToolUIInventoryPane.LeadTime" }, new JComponent[] { txtPCode, txtCCode, txtOCode, txtDCode, txtECode, txtListPrice,
				txtStdCost, txtAverageCost, txtLastPurchaseCost, txtLastPO, txtLeadTime });
		JPanel right = createColumn(new String[] { "ToolUIInventoryPane.OnHand", "ToolUIInventoryPane.OnDemand",
				"ToolUIInventoryPane.OnOrder", "InSIP", "InSIT", "ToolUIInventoryPane.InWIP", "ToolUIInventoryPane.OnLoan", "InQA",
				"ToolUIInventoryPane.MaxQty", "ToolUIInventoryPane.MinQty", "ToolUIInventoryPane.QtrUsage", "ToolUIInventoryPane.YrUsage",
				"ToolUIInventoryPane.MRP" }, new JComponent[] { txtHand, txtDemand, txtOrder, txtInSip, txtInSIT, txtInWip, txtOnLoan,
				txtInQA, txtMaxQty, txtMinQty, txtQtrUsage, txtYrUsage, btnMrp });
		add(left);
		add(right);
	}

	/**
	 * Pairs keys and fields by index: key i labels fields[i] in row i. Both arrays must have the
	 * same length, or the loop reads past the end of fields; the left call passes 11 of each and
	 * the right call passes 13.
	 */
	private static JPanel createColumn(String[] keys, JComponent[] fields) {
		double[] rows = new double[keys.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = -2.0;
		}
		JPanel pane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0 }, rows, 5, 0));
		for (int i = 0; i < keys.length; i++) {
			// A key with a dot after its first character is looked up through ManufacturingUtil,
			// and any other key through BB2Translator. For example, "ToolUIInventoryPane.OnHand"
			// has its dot at index 19 and goes to ManufacturingUtil, while "InSIP" has no dot,
			// indexOf gives -1, and it goes to BB2Translator.
			String text = keys[i].indexOf('.') > 0 ? ManufacturingUtil.getString(keys[i]) : BB2Translator.getString(keys[i]);
			pane.add(new JLabel(text), "0," + i);
			// Only button cells get the extra ",l" constraint; text fields and quantity panes use
			// the plain column-and-row cell.
			pane.add(fields[i], "1," + i + (fields[i] instanceof BB2UIButton ? ",l" : ""));
		}
		return pane;
	}

	/**
	 * A quantity of the tool; its button opens the tool.
	 */
	class ToolQuantityPane extends BrowserPane {

		private PartPK pk = null;

		public void setBB2Part(BB2Part part, BigDecimal quantity) {
			// A null part clears the stored key, so a later pick does nothing instead of opening
			// the previous tool.
			pk = part == null ? null : part.getPartPk();
			setText(quantity == null ? "" : ClientUtil.getNumberString(quantity));
		}

		/**
		 * Opens the tool from the key stored by setBB2Part; before any call, or after a null part,
		 * it does nothing.
		 */
		protected void pick(JTextField txtField) {
			if (pk != null) {
				ToolActionManager.showTool(toolUI, pk);
			}
		}
	}

	/**
	 * The material requirements of the tool; this client has no requirements planning for a single
	 * tool, so the user is told so.
	 */
	class MrpButton extends BB2UIButton {

		private BB2Part part = null;

		MrpButton() {
			super(ManufacturingUtil.getString("ToolUIInventoryPane.MRP"));
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clicks before setBB2Part, or after it is given null, are ignored; with a
					// part set, the user only gets the unsupported message.
					if (part != null) {
						CommonUI.showNotSupportMessage(toolUI);
					}
				}
			});
		}

		public void setBB2Part(BB2Part part) {
			this.part = part;
		}
	}
}
