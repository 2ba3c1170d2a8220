/*
 * Collects a new tool's fields, creates the tool on the server and hands the created tool to the
 * window that follows. add() first checks the required fields and that the number and type are
 * free. It then saves in two calls: addTool with the key, description, revision and unit, then
 * updateTool on the returned value with model, buyer code, commodity code and make or buy.
 * getFollowingUI opens whatever add() left in vo, so it only returns a window after add() has
 * stored a tool.
 */
package bb.gui.man.toolroom;

import bb.common.PartPK;
import bb.common.ToolVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.BuyerCodeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.base.MakeBuyComboBox;
import bb.gui.base.PartUnitComboBox;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form of the add window of a tool: its number and type, description, revision, unit, model, codes
 * and make or buy. The tool added opens in ToolUI.
 */
public class AddToolPane extends AddActionPane {

	JLabel lbToolNumber = new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.ToolNumber"));
	JTextField txtToolNumber = new JTextField(20);
	PartTypeComboBox txtToolType = new PartTypeComboBox();
	JLabel lbDescription = new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Description"));
	JTextField txtDescription = new JTextField(30);
	/**
	 * Revision starts as "A"; add() also falls back to "A" when this field is left empty.
	 */
	JTextField txtRevision = new JTextField("A");
	PartUnitComboBox txtUnit = new PartUnitComboBox();
	JTextField txtModel = new JTextField();
	BuyerCodeComboBox txtBuyerCode = new BuyerCodeComboBox();
	JTextField txtCommodityCode = new JTextField();
	MakeBuyComboBox txtMakeBuy = new MakeBuyComboBox();

	/**
	 * Null until add() gets a value back from addTool; replaced by the updateTool result when that
	 * call returns.
	 */
	private ToolVO vo = null;

	public AddToolPane() {
		setLayout(new TableLayout(10, 5));
		add(lbToolNumber);
		add(txtToolNumber);
		add(new JLabel(ManufacturingUtil.getString("AddToolPane.ToolType")));
		add(txtToolType);
		add(lbDescription);
		add(txtDescription);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Revision")));
		add(txtRevision);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Unit")));
		add(txtUnit);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Model")));
		add(txtModel);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.BuyerCode")));
		add(txtBuyerCode);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.CommodityCode")));
		add(txtCommodityCode);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.MakeBuy")));
		add(txtMakeBuy);
		// Marks the same two labels whose fields add() requires.
		ClientUtil.setRequisiteLabel(new JLabel[] { lbToolNumber, lbDescription });
		ClientUtil.setupWindow(this);
	}

	/**
	 * The number and description must be given and the tool must not exist yet.
	 */
	public boolean add() throws Exception {
		// Runs before the required check and before any field is read, so everything below sees
		// the fields as this call leaves them.
		ClientUtil.trimWindowTextFields(this);
		if (!CommonUI.showInputRequired(new JTextField[] { txtToolNumber, txtDescription },
				new String[] { lbToolNumber.getText(), lbDescription.getText() })) {
			return false;
		}
		// The key uses the number in upper case, so "t-100" is checked and stored as "T-100", with
		// the selected type as the part type.
		PartPK pk = new PartPK(txtToolNumber.getText().toUpperCase(), (String) txtToolType.getSelectedItem());
		if (ManServerActionManager.getInstance().isToolExistent(pk)) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddToolPane.ToolExists", pk.getPartNumber(), pk.getPartType()));
			txtToolNumber.requestFocus();
			return false;
		}
		ToolVO tool = new ToolVO();
		tool.setPk(pk);
		tool.setDescription(txtDescription.getText());
		// An empty field gives "A"; otherwise the text is upper-cased, so "b" is saved as "B".
		tool.setRevision(txtRevision.getText().length() == 0 ? "A" : txtRevision.getText().toUpperCase());
		tool.setPartUnit((String) txtUnit.getSelectedItem());
		// vo is set before updateTool runs, so if updateTool throws, vo still holds the tool
		// addTool created.
		vo = ManServerActionManager.getInstance().addTool(tool);
		vo.setModelNumber(txtModel.getText());
		vo.setBuyerCode((String) txtBuyerCode.getSelectedItem());
		vo.setCommodityCode(txtCommodityCode.getText());
		vo.setMakeBuy((String) txtMakeBuy.getSelectedItem());
		vo = ManServerActionManager.getInstance().updateTool(vo);
		return true;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Null until add() has stored a tool; createToolUI may also return null when the tool
		// cannot be read.
		if (vo == null) {
			return null;
		}
		return ToolActionManager.createToolUI(this, vo.getPk());
	}
}
