/*
 * Asks for a tool number and type, both marked required, and on add checks the tool on the server
 * before creating the request there. The request that add returns is kept, so getFollowingUI can
 * open its update window through EcrActionManager by request number. When add fails nothing is
 * kept and no window follows.
 */
package bb.gui.man.mecr;

import bb.common.EngineeringChangeRequestVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecr.EcrActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.ToolPickPane;

import javax.swing.JLabel;

/**
 * First step of a new manufacturing engineering change request: the tool it is about. The request
 * is created on the server, then its update window opens.
 */
public class MEcrAddPane extends AddActionPane {

	JLabel lbToolNumber = new JLabel(EngineeringUtil.getString("EcnHomePageByPNSearchPane.ToolNumber"));
	ToolPickPane txtToolNumber = new ToolPickPane();
	JLabel lbToolType = new JLabel(EngineeringUtil.getString("EcnHomePageByPNSearchPane.ToolType"));
	PartTypeComboBox txtToolType = new PartTypeComboBox();

	/**
	 * Null until add gets a request back from the server.
	 */
	private EngineeringChangeRequestVO ecr = null;

	public MEcrAddPane() {
		setLayout(new TableLayout(5, 5));
		add(lbToolNumber);
		add(txtToolNumber);
		add(lbToolType);
		add(txtToolType);
		ClientUtil.setRequisiteLabel(new JLabel[] { lbToolNumber, lbToolType });
	}

	/**
	 * The tool must exist.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		// The number is trimmed and upper-cased, e.g. " t-100 " gives "T-100".
		String pn = txtToolNumber.getText().trim().toUpperCase();
		// No type selected means an empty type.
		String pa = txtToolType.getSelectedItem() == null ? "" : txtToolType.getSelectedItem().toString();
		if (pn.length() == 0) {
			EngineeringUtil.showMissPartNumber(this);
			txtToolNumber.requestFocus();
			return false;
		}
		PartPK pk = new PartPK(pn, pa);
		// The tool is looked up by number and type together before any request is created.
		if (!ToolActionManager.isToolExistent(this, pk)) {
			ManufacturingUtil.showToolNotExist(this, pk);
			txtToolNumber.requestFocus();
			return false;
		}
		ecr = ManServerActionManager.getInstance().addMECRequest(pk);
		// True only when the server returned a request.
		return ecr != null;
	}

	public ClientUI getFollowingUI() throws Exception {
		if (ecr == null) {
			return null;
		}
		return EcrActionManager.createUpdateUI(this, ecr.getEngineeringChangeRequestNumber());
	}
}
