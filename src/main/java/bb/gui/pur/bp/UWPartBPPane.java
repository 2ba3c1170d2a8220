/*
 * Pane that links one part, given by number and type, to purchase order boilerplates. The
 * constructor loads every boilerplate and the part's current links from the server, lays out a
 * read-only part header above a PartBPtable, and then fills the table. In edit mode every
 * boilerplate is listed, with its checkbox ticked when it is already linked, and beforeFinish
 * sends the ticked IDs back through updatePartBPs. In view mode only the linked boilerplates are
 * shown, and an edit button reopens the part in the update screen.
 */
package bb.gui.pur.bp;

import bb.common.BB2Util;
import bb.common.PartBoilerplateListResult;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

public class UWPartBPPane extends ClientUI implements UpdateStep {

	String partNumber;

	String partType;
	boolean isEditable = true;
	PartBPtable table;
	/**
	 * Every boilerplate from the server; these become the table rows only in edit mode.
	 */
	Collection<PurchaseOrderBoilerplateVO> allBPs = null;
	/**
	 * The part's current boilerplate links, used to tick checkboxes in edit mode and converted
	 * into the rows in view mode.
	 */
	Collection<PartBoilerplateListResult> partBPs = null;

	public UWPartBPPane(Map parameters) {
		this((String) parameters.get("partNumber"), (String) parameters
				.get("partType"));
	}

	public UWPartBPPane(String partNumber, String partType) {

		this(partNumber, partType, true);
	}

	public UWPartBPPane(String partNumber, String partType,
			boolean isEditable) {
		super();
		// With an empty part number or type the constructor returns before building any table or
		// GUI, so table stays null and the pane is left empty.
		if (BB2Util.isEmptyString(partType)
				|| BB2Util.isEmptyString(partNumber)) {
			return;// couldn't create this pane for null part (number/type)
		}
		this.partNumber = partNumber;
		this.partType = partType;
		this.isEditable = isEditable;
		table = new PartBPtable(isEditable);
		try {
			allBPs = PurchasingServerActionManager.getInstance()
					.findPurchaseOrderBPBybpID("", Integer.MIN_VALUE,
							Integer.MAX_VALUE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("partNumber", partNumber);
			map.put("partType", partType);
			map.put("allowLikeMode", false);
			partBPs = PurchasingServerActionManager.getInstance()
					.findPartBPListResultByPart(map, Integer.MIN_VALUE,
							Integer.MAX_VALUE);

		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		// The table is placed in the layout first and its rows are installed afterwards.
		initGUI();
		initTWaver();

	}

	public void setVO(Boolean illegal) {

	}

	private void initTWaver() {
		if (isEditable) {
			// Linked IDs are collected into a set so that checking each row is a hash lookup, not
			// a scan of partBPs.
			Set<String> partBPSet = new HashSet<String>();
			for (Iterator<PartBoilerplateListResult> i = partBPs.iterator(); i
					.hasNext();) {
				PartBoilerplateListResult partBP = i.next();
				partBPSet.add(partBP.getBpId());
			}
			table.installTableData(allBPs);

			Element element;

			// Rows are matched by boilerplate ID. For example, if the part links IDs A and C and
			// allBPs holds A, B and C, column 0 becomes true, false, true.
			for (int row = 0; row < table.getRowCount(); row++) {
				element = table.getElementByRowIndex(row);

				if (partBPSet
						.contains(((PurchaseOrderBoilerplateVO) element
								.getUserObject()).getBoilerplateId()))
					table.setValueAt(true, row, 0);
				else
					table.setValueAt(false, row, 0);

			}
		} else {

			// In view mode each link is copied into a new PurchaseOrderBoilerplateVO holding only
			// the ID, text and description, so the same columns can show it. The HashSet drops
			// duplicates according to that class's equals and hashCode, and row order follows the
			// set's iteration order.
			Collection<PurchaseOrderBoilerplateVO> bps = new HashSet<PurchaseOrderBoilerplateVO>();

			for (Iterator<PartBoilerplateListResult> i = partBPs.iterator(); i
					.hasNext();) {

				PartBoilerplateListResult partBP = i.next();
				PurchaseOrderBoilerplateVO bp = new PurchaseOrderBoilerplateVO();

				bp.setBoilerplateId(partBP.getBpId());
				bp.setPoBoilerplate(partBP.getPoBoilerplate());
				bp.setDescription(partBP.getDescription());

				bps.add(bp);

			}
			table.installTableData(bps);
		}

	}

	private void initGUI() {
		JPanel tablePane = new JPanel(new BorderLayout());
		tablePane.add(new JScrollPane(table), BorderLayout.CENTER);

		// The columns alternate label and field: part number label and value, then part type label
		// and value, on the first row.
		TableLayoutEx borderLayout = new TableLayoutEx(new double[] { -2, -1,
				-2, -1 }, new double[] { -2, -2 }, 0, 3);

		JPanel partPane = new JPanel(borderLayout);

		partPane.add(new JLabel(EngineeringUtil.getString("BomAddPane.PartNumber")), "0,0");

		DisplayTextField txtPartNumber = new DisplayTextField(partNumber);
		DisplayTextField txtPartType = new DisplayTextField(partType);
		txtPartNumber.setEditable(false);
		txtPartType.setEditable(false);

		partPane.add(txtPartNumber, "1,0");
		partPane.add(new JLabel(EngineeringUtil.getString("BomAddPane.PartType")), "2,0");
		partPane.add(txtPartType, "3,0");

		// The titled border is added only in view mode.
		if (!isEditable)
			partPane.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("PartUIGeneralPane.GeneralInformation"), new Insets(0, 3, 0, 3)));
		tablePane.add(partPane, BorderLayout.NORTH);

		add(tablePane, BorderLayout.CENTER);

		if (!isEditable) {

			ButtonPane windowButtonPane = ButtonPaneFactory
					.createButtonPane("edit,help|close");
			// The edit button closes this view and opens the update UI for the same part number
			// and type in a new main tab.
			windowButtonPane.getUpdateButton().addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							UWPartBPPane.this.dispose();
							AbstractMainUI.getInstance().showTab(
									PartBPActionManager.createUpdateUI(
											UWPartBPPane.this.partNumber,
											UWPartBPPane.this.partType));
						}

					});

			add(windowButtonPane, BorderLayout.SOUTH);
		}
	}

	public void afterActive() {

	}

	public boolean beforeCancel() {
		// Cancel goes ahead only when the user answers yes to the warning.
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish() {

		Set<String> partBPSet = new HashSet<String>();
		Element element;

		// Each row whose column 0 is true adds its boilerplate ID. Column 0 holds the checkbox
		// only when the table was built in edit mode.
		for (int row = 0; row < table.getRowCount(); row++) {
			element = table.getElementByRowIndex(row);

			if ((Boolean) table.getValueAt(row, 0))
				partBPSet.add(((PurchaseOrderBoilerplateVO) element
						.getUserObject()).getBoilerplateId());

		}
		// The full set of ticked IDs is sent under the key partBPset, not a list of additions and
		// removals.
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("partNumber", partNumber);
		parameters.put("partType", partType);
		parameters.put("partBPset", partBPSet);
		try {
			PurchasingServerActionManager.getInstance().updatePartBPs(
					parameters);
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		// Finish reports success even when the update call failed and only printed its exception.
		return true;

	}

	public String getTitle() {
		return PurchasingUtil.getString("UWPartBPPane.HeadTitle");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		return true;

	}

}
