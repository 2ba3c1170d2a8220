/*
 * Shows the general fields of the tool held by a ToolUI and opens related windows from its
 * buttons. init lays out eight alternating label and value columns over six rows and wires every
 * button. Each handler reads toolUI.vo when clicked, so it acts on the tool the ToolUI holds at
 * that moment. The pane shares that vo with ToolUI and changes the tool only through
 * changeInactive, which calls the server and then has toolUI refresh.
 */
package bb.gui.man.toolroom;

import bb.common.PartPK;
import bb.common.ToolCalibrationVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.BuyerCodeActionManager;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.mecn.MEcnListUI;
import bb.gui.man.wi.WorkInstructionActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.swing.browserpane.WIBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * General information of a tool in ToolUI: number and type, description, revision, unit, weight
 * and volume, codes, calibration, whether it has a tool list, drawings, a work instruction or a
 * hold (each with a button opening it), and the button making the tool inactive or active again.
 */
public class ToolUIGeneralPane extends JPanel {

	/**
	 * The owning window; its vo is read on every click and may be null before a tool is set.
	 */
	private ToolUI toolUI = null;

	/**
	 * Shares its cell with btnInactiveTool, placed at the east edge by init.
	 */
	DisplayTextField txtPartNumber = new DisplayTextField(true);
	BrowserButton btnInactiveTool = new BrowserButton(IconStore.DELETE_ICON);
	JLabel lbDescription = new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Description"));
	JTextField txtDescription = new DisplayTextField();
	RevisionBrowserPane txtRevision = new RevisionBrowserPane();
	JTextField txtRevisionDate = new DisplayTextField();
	JTextField txtUnit = new DisplayTextField();
	JTextField txtWT = new DisplayTextField();
	JTextField txtVolume = new DisplayTextField();
	JTextField txtModel = new DisplayTextField();
	JTextField txtBuyerCode = new DisplayTextField();
	JButton btnBuyerCodeDetail = new BrowserButton();
	JTextField txtCommodityCode = new DisplayTextField();
	JTextField txtMakeBuyX = new DisplayTextField();
	BooleanTextField txtSalesAble = new BooleanTextField();
	JTextField txtQualityInspectionType = new DisplayTextField();
	/**
	 * Its action opens the calibration records dialog through showCalibrations.
	 */
	BrowserPane calibrationPane = new BrowserPane();
	BrowserPane txtBom = new BrowserPane(true);
	BooleanTextField txtDwg = new BooleanTextField();
	JButton btnDwgDetail = new BrowserButton();
	/**
	 * Picking in this pane does the same as clicking btnWorkInstructureDetail.
	 */
	WIBrowserPane wiDetailPane = new WIBrowserPane() {
		protected void pick(JTextField txtField) {
			showWorkInstruction();
		}
	};
	JButton btnWorkInstructureDetail = new BrowserButton();
	BooleanTextField txtHold = new BooleanTextField();
	JButton btnHoldDetail = new BrowserButton();
	JButton btnTraceDetail = new BrowserButton();
	JLabel lbComment = new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Comment"));
	JTextAreaLabel txtComment = new JTextAreaLabel();
	/**
	 * Wraps the comment area; init limits it to two rows and a preferred size of 100 by 40.
	 */
	JScrollPane jsComment = new JScrollPane(txtComment);

	public ToolUIGeneralPane(ToolUI ui) {
		this.toolUI = ui;
		init();
	}

	private void init() {
		double p = -2.0;
		// Columns alternate label and value, giving four label and value pairs per row, with six
		// rows in all.
		setLayout(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0, p, -1.0 }, new double[] { p, p, p, p, p, p }, 5, 0));
		setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("ToolUIGeneralPane.GeneralInformation"),
				new java.awt.Insets(0, 10, 0, 10)));

		// The number field takes the centre, and the inactive button sits at the east edge.
		JPanel numberPane = new JPanel(new BorderLayout());
		numberPane.add(txtPartNumber, BorderLayout.CENTER);
		numberPane.add(btnInactiveTool, BorderLayout.EAST);
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.ToolNumber")), "0,0");
		add(numberPane, "1,0");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Revision")), "0,1");
		add(txtRevision, "1,1");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.RevisionDate")), "0,2");
		add(txtRevisionDate, "1,2");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Unit")), "0,3");
		add(txtUnit, "1,3");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Model")), "0,4");
		add(txtModel, "1,4");

		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Weight")), "2,0");
		add(txtWT, "3,0");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Volume")), "2,1");
		add(txtVolume, "3,1");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.BuyerCode")), "2,2");
		add(withButton(txtBuyerCode, btnBuyerCodeDetail), "3,2");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.CommodityCode")), "2,3");
		add(txtCommodityCode, "3,3");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.MakeBuy")), "2,4");
		add(txtMakeBuyX, "3,4");

		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Saleable")), "4,0");
		add(txtSalesAble, "5,0");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Calibration")), "4,1");
		add(calibrationPane, "5,1");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.QualityInspectionType")), "4,2");
		add(txtQualityInspectionType, "5,2");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.TraceDetail")), "4,3");
		add(btnTraceDetail, "5,3,l");

		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.HasToolList")), "6,0");
		add(txtBom, "7,0");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.HasDrawing")), "6,1");
		add(withButton(txtDwg, btnDwgDetail), "7,1");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.HasWI")), "6,2");
		add(withButton(wiDetailPane, btnWorkInstructureDetail), "7,2");
		add(new JLabel(ManufacturingUtil.getString("ToolUIGeneralPane.Hold")), "6,3");
		add(withButton(txtHold, btnHoldDetail), "7,3");

		add(lbDescription, "0,5");
		// The description spans columns 1 to 3 of the last row, and the comment spans columns 5 to
		// 7.
		add(txtDescription, "1,5,3,5");
		txtComment.setRows(2);
		jsComment.setPreferredSize(new Dimension(100, 40));
		add(lbComment, "4,5");
		add(jsComment, "5,5,7,5");

		btnInactiveTool.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				changeInactive();
			}
		});
		btnBuyerCodeDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BuyerCodeActionManager.showBuyer(toolUI, toolUI.vo.getBuyerCode());
			}
		});
		btnDwgDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ToolActionManager.showToolDrawing(toolUI, toolUI.vo.getPk());
			}
		});
		btnWorkInstructureDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showWorkInstruction();
			}
		});
		// One listener serves both the hold and trace buttons, so both open the same engineering
		// change list.
		ActionListener changeAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showEngineeringChanges();
			}
		};
		btnHoldDetail.addActionListener(changeAction);
		btnTraceDetail.addActionListener(changeAction);
		calibrationPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showCalibrations();
			}
		});
	}

	/**
	 * The field takes all the width the button at the east edge leaves over.
	 */
	private static JComponent withButton(JComponent field, JButton button) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(field, BorderLayout.CENTER);
		pane.add(button, BorderLayout.EAST);
		return pane;
	}

	private void showWorkInstruction() {
		if (toolUI.vo != null) {
			// Does nothing before the ToolUI holds a tool; otherwise it asks for the default work
			// instruction of the tool's key.
			WorkInstructionActionManager.showDefaultWorkInstruction(this, toolUI.vo.getPk(), true);
		}
	}

	/**
	 * Lists the manufacturing engineering changes of the tool.
	 */
	private void showEngineeringChanges() {
		if (toolUI.vo == null) {
			return;
		}
		// The key is captured when the list opens, so paging keeps using it even if the ToolUI
		// later shows another tool.
		final PartPK pk = toolUI.vo.getPk();
		MEcnListUI ui = new MEcnListUI(false) {
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Page and count both filter by the same key, so the total matches the pages; only
				// the page query also takes the language code.
				return ManServerActionManager.getInstance().findManufacturerEngineeringChangeByPartPk(pk, ClientContext.getLanguageCode(),
						firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return ManServerActionManager.getInstance().getManufacturerEngineeringChangesCountByPartPk(pk);
			}
		};
		ui.setTitle(EngineeringUtil.getString("PartListUIActionManager.ShowEcnListUI.Title",
				new String[] { pk.getPartNumber(), pk.getPartType() }));
		AbstractMainUI.getInstance().showTab(ui);
	}

	/**
	 * Shows the calibration records of the tool.
	 */
	private void showCalibrations() {
		if (toolUI.vo == null) {
			return;
		}
		try {
			// Looks calibrations up by the tool number alone; the part type is not passed.
			Collection<ToolCalibrationVO> list = ManServerActionManager.getInstance().findCalibrationByPart(
					toolUI.vo.getPk().getPartNumber(), "");
			// A null or empty result shows the no-data message and opens no dialog.
			if (list == null || list.isEmpty()) {
				CommonUI.showNoData(this);
				return;
			}
			// A new table is built on every call with six columns, both dates drawn by
			// DateRenderer. The rows are installed only after the columns are registered and
			// built.
			HyperElementTable table = new HyperElementTable();
			ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
			att.add(HyperElementTable.createClientProperty("bb2.serialNumber", ManufacturingUtil.getString("ToolUIGeneralPane.SerialNumber"), false));
			att.add(HyperElementTable.createClientProperty("bb2.location", ManufacturingUtil.getString("ToolUIGeneralPane.Location"), false));
			att.add(HyperElementTable.createClientProperty("bb2.assignedTo", ManufacturingUtil.getString("ToolUIGeneralPane.AssignedTo"), false));
			att.add(HyperElementTable.createClientProperty("bb2.lastCalibrationDate",
					ManufacturingUtil.getString("ToolUIGeneralPane.LastCalibrationDate"), false, new DateRenderer()));
			att.add(HyperElementTable.createClientProperty("bb2.nextInspectionDate",
					ManufacturingUtil.getString("ToolUIGeneralPane.NextInspectionDate"), false, new DateRenderer()));
			att.add(HyperElementTable.createClientProperty("bb2.status", ManufacturingUtil.getString("ToolUIGeneralPane.Status"), false));
			table.registerElementClassAttributes(BB2Node.class, att);
			table.initExtendColumn();
			table.installTableData(list);
			JScrollPane scroll = new JScrollPane(table);
			scroll.setPreferredSize(new Dimension(700, 250));
			// The dialog is modal, so the method returns only after the user closes it.
			JOptionPane.showMessageDialog(this, scroll, ManufacturingUtil.getString("ToolUIGeneralPane.Calibration"),
					JOptionPane.PLAIN_MESSAGE);
		} catch (ServerActionException e) {
			// A failed lookup is shown here, and no dialog opens.
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Makes an active tool inactive, or an inactive one active again, after the user confirms.
	 */
	private void changeInactive() {
		if (toolUI.vo == null) {
			return;
		}
		// The current flag picks both the message and the new state. An active tool (false) asks
		// to delete and sends true; an inactive one asks to undelete and sends false.
		boolean inactive = toolUI.vo.isInactive();
		String message = EngineeringUtil.getString(inactive ? "PartUIGeneralPane.UndeletePart" : "PartUIGeneralPane.DeletePart");
		// Any answer other than Yes, including closing the dialog, leaves the tool unchanged.
		if (CommonUI.showWarningConfirm(this, message, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			ManServerActionManager.getInstance().updateInactiveTool(toolUI.vo.getPk(), !inactive);
			// Runs only after the server call returns, so a failed update shows the error and
			// leaves the window as it was.
			toolUI.refresh();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
