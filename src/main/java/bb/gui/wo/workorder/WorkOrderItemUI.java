/*
 * Read-only detail window of one work order item, working as a DetailUI. setVO stores the
 * WorkOrderItemVO in vo and fills every field, and retrieveVO reloads the item by key. All button
 * actions rely on vo and do nothing while it is null. setVO also enables the setup button only for
 * manufacturing status NOT SETUP, and the issue button only for status OPEN. Server errors in
 * button actions are shown on this window, while retrieveVO lets them propagate to its caller.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.WorkOrderItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Read-only detail window of one work order item: its part, quantities, costs, dates and status,
 * with its comments and private notes, and buttons to its part detail, labor time, work
 * instruction, issue window and (when not set up yet) its setup window.
 */
public class WorkOrderItemUI extends ClientUI implements DetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");

	WOBrowserPane txtWONumber = new WOBrowserPane();
	JTextField txtItemNumber = new DisplayTextField();
	PartPKPane txtPart = new PartPKPane();
	JTextField txtRevision = new DisplayTextField();
	JTextField txtDwg = new DisplayTextField();
	JTextAreaLabel txtDescription = new JTextAreaLabel();
	JTextField txtStatus = new DisplayTextField();
	JTextField txtMfgStatus = new DisplayTextField();
	JTextField txtPriority = new DisplayTextField();
	JTextField txtRelateDoc = new DisplayTextField();
	JTextField txtMpn = new DisplayTextField();

	JTextField txtQuantity = new DisplayTextField();
	JTextField txtQtyAsm = new DisplayTextField();
	JTextField txtUnit = new DisplayTextField();
	JTextField txtCost = new DisplayTextField();
	JTextField txtStdCost = new DisplayTextField();
	JTextField txtDiscount = new DisplayTextField();
	JTextField txtTaxRate = new DisplayTextField();
	JTextField txtExtPrice = new DisplayTextField();
	JTextField txtStartDate = new DisplayTextField();
	JTextField txtDateRequired = new DisplayTextField();
	JTextField txtOriginal = new DisplayTextField();
	JTextField txtDays = new DisplayTextField();

	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();

	BB2UIButton btnPartDetail = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.PartDetail"));
	BB2UIButton btnTimeDetail = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.TimeDetail"));
	BB2UIButton btnWI = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.WorkInstruction"));
	BB2UIButton btnIssue = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.IssueParts"));
	BB2UIButton btnSetup = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemUI.Setup"));

	/**
	 * vo is set only by setVO with a non-null item. Until then every button action returns without
	 * doing anything.
	 */
	WorkOrderItemVO vo = null;

	public WorkOrderItemUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(WorkOrderUtil.getString("WorkOrderItemUI.Title"));
		// The description shows three rows.
		txtDescription.setRows(3);

		// addRow gives no position constraints, so the layout follows the order of the calls
		// below.
		JPanel leftPane = new JPanel(new TableLayout(10, 5));
		addRow(leftPane, "WorkOrderItemUI.WO", txtWONumber);
		addRow(leftPane, "WorkOrderItemUI.Item", txtItemNumber);
		addRow(leftPane, "WorkOrderItemUI.Part", txtPart);
		addRow(leftPane, "WorkOrderItemUI.Revision", txtRevision);
		addRow(leftPane, "WorkOrderItemUI.Dwg", txtDwg);
		addRow(leftPane, "WorkOrderItemUI.Description", txtDescription);
		addRow(leftPane, "WorkOrderItemUI.Status", txtStatus);
		addRow(leftPane, "WorkOrderItemUI.MfgStatus", txtMfgStatus);
		addRow(leftPane, "WorkOrderItemUI.Priority", txtPriority);
		addRow(leftPane, "WorkOrderItemUI.RelatedDoc", txtRelateDoc);
		addRow(leftPane, "WorkOrderItemUI.MPN", txtMpn);

		JPanel rightPane = new JPanel(new TableLayout(10, 5));
		addRow(rightPane, "WorkOrderItemUI.Quantity", txtQuantity);
		addRow(rightPane, "WorkOrderItemUI.QtyAsm", txtQtyAsm);
		addRow(rightPane, "WorkOrderItemUI.Unit", txtUnit);
		addRow(rightPane, "WorkOrderItemUI.CostPerUnit", txtCost);
		addRow(rightPane, "WorkOrderItemUI.StdCostPerUnit", txtStdCost);
		addRow(rightPane, "WorkOrderItemUI.Discount", txtDiscount);
		addRow(rightPane, "WorkOrderItemUI.TaxRate", txtTaxRate);
		addRow(rightPane, "WorkOrderItemUI.ExtPrice", txtExtPrice);
		addRow(rightPane, "WorkOrderItemUI.StartDate", txtStartDate);
		addRow(rightPane, "WorkOrderItemUI.DateRequired", txtDateRequired);
		addRow(rightPane, "WorkOrderItemUI.OriginalDate", txtOriginal);
		addRow(rightPane, "WorkOrderItemUI.Days", txtDays);

		// One row of two equal columns with a 10-pixel gap: general details on the left,
		// quantities, costs and dates on the right.
		JPanel infoPane = new JPanel(new GridLayout(1, 2, 10, 0));
		infoPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkOrderItemUI.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		infoPane.add(leftPane);
		infoPane.add(rightPane);

		// Comments and private notes are read-only and wrap at word boundaries.
		txtComments.setEditable(false);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setEditable(false);
		txtPrivateNotes.setLineWrap(true);
		txtPrivateNotes.setWrapStyleWord(true);
		JTabbedPane tab = new JTabbedPane();
		tab.add(new JScrollPane(txtComments), WorkOrderUtil.getString("WorkOrderItemUI.Comments"));
		tab.add(new JScrollPane(txtPrivateNotes), WorkOrderUtil.getString("WorkOrderItemUI.PrivateNotes"));

		JPanel mainPane = new JPanel(new BorderLayout(0, 10));
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(infoPane, BorderLayout.NORTH);
		mainPane.add(tab, BorderLayout.CENTER);
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		// The buttons appear left to right in the order they are added.
		windowButtonPane.getLeftButtonPane().add(btnPartDetail);
		windowButtonPane.getLeftButtonPane().add(btnTimeDetail);
		windowButtonPane.getLeftButtonPane().add(btnWI);
		windowButtonPane.getLeftButtonPane().add(btnIssue);
		windowButtonPane.getLeftButtonPane().add(btnSetup);

		btnPartDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPartDetail();
			}
		});
		btnTimeDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Checked here because this button is never disabled, unlike setup and issue.
				if (vo != null) {
					WorkOrderActionManager.showWorkOrderItemTimeDetailUI(WorkOrderItemUI.this, vo.getPk());
				}
			}
		});
		btnWI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (vo != null) {
					WorkOrderActionManager.showWorkOrderWI(WorkOrderItemUI.this, vo.getPk());
				}
			}
		});
		btnIssue.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The issue listener itself checks only vo. The OPEN rule is enforced only through
				// the button's enabled state in setVO.
				if (vo != null) {
					WorkOrderItemActionManager.showWorkOrderIssueUI(WorkOrderItemUI.this, vo.getPk());
				}
			}
		});
		btnSetup.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setupItem();
			}
		});
	}

	/**
	 * Adds a label for the resource key, then the component, as one pair of cells.
	 */
	private static void addRow(JPanel pane, String key, Component component) {
		pane.add(new JLabel(WorkOrderUtil.getString(key)));
		pane.add(component);
	}

	/**
	 * Shows the item; a null item leaves the window as it is.
	 */
	public void setVO(WorkOrderItemVO vo) {
		// A null item keeps the previous item and all its fields.
		if (vo == null) {
			return;
		}
		this.vo = vo;
		WorkOrderItemPK pk = vo.getPk();
		// With no pk both numbers are empty, so the title ends in " .". With pk W100/3 it ends in
		// " W100.3".
		String woNumber = pk == null ? "" : pk.getWorkOrderNumber();
		String itemNumber = pk == null ? "" : pk.getWorkOrderItemNumber();
		setTitle(WorkOrderUtil.getString("WorkOrderItemUI.Title") + " " + woNumber + "." + itemNumber);
		txtWONumber.setText(woNumber);
		txtItemNumber.setText(itemNumber);
		txtPart.setBB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtRevision.setText(vo.getRevision());
		txtDwg.setText(vo.getDwg());
		txtDescription.setText(vo.getDescription());
		txtStatus.setText(vo.getStatus());
		txtMfgStatus.setText(vo.getMfgStatus());
		txtPriority.setText(vo.getPriority());
		txtRelateDoc.setText(vo.getRelatedDoc());
		// The MPN field shows "mfg mpn rev", e.g. "M1 X100 B", only when the MPN is non-empty;
		// otherwise it is blank.
		txtMpn.setText(vo.getMpn() == null || vo.getMpn().length() == 0 ? "" : vo.getMfg() + " " + vo.getMpn() + " " + vo.getMpnRev());
		txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtQtyAsm.setText(ClientUtil.getNumberString(vo.getQuantityAsm()));
		txtUnit.setText(vo.getUnit());
		// Unit costs use the controlled-decimal format, while the extended price below always uses
		// two digits.
		txtCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getCostPerUnit()));
		txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getStdCostPerUnit()));
		txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
		txtTaxRate.setText(ClientUtil.getNumberString(vo.getTaxRate()));
		txtExtPrice.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getExtendPrice()));
		txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
		txtDateRequired.setText(ClientUtil.getDateLocalString(vo.getDateRequired()));
		txtOriginal.setText(ClientUtil.getDateLocalString(vo.getOriginal()));
		// Delay days are written with String.valueOf, not a number formatter.
		txtDays.setText(String.valueOf(vo.getDelayDays()));
		txtComments.setText(vo.getWorkOrderItemComments());
		txtPrivateNotes.setText(vo.getWorkOrderItemPrivateNotes());
		// Only an item not set up yet can be set up; only an open one takes parts.
		btnSetup.setEnabled("NOT SETUP".equalsIgnoreCase(vo.getMfgStatus()));
		// Both checks ignore case, and a null status gives false, which disables the button.
		btnIssue.setEnabled("OPEN".equalsIgnoreCase(vo.getStatus()));
	}

	/**
	 * The part detail is fetched fresh on each click and opened as a tab. A null result shows the
	 * no-data message instead.
	 */
	private void showPartDetail() {
		if (vo == null) {
			return;
		}
		try {
			WorkOrderItemPartDetailResult result = WorkOrderServerActionManager.getInstance().getPartDetailResult(vo.getPk());
			if (result == null) {
				CommonUI.showNoData(this);
				return;
			}
			WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	private void setupItem() {
		if (vo == null) {
			return;
		}
		try {
			// The SetupWorkOrderItemUI constructor can throw ServerActionException, which is shown
			// on this window and opens no tab.
			SetupWorkOrderItemUI ui = new SetupWorkOrderItemUI(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Reloads the item shown (the key, a WorkOrderItemPK, when given).
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A WorkOrderItemPK key takes priority, then the shown item's pk. With neither, null is
		// returned without calling the server.
		WorkOrderItemPK pk = key instanceof WorkOrderItemPK ? (WorkOrderItemPK) key : (vo == null ? null : vo.getPk());
		if (pk == null) {
			return null;
		}
		return WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
	}

	/**
	 * This window gives no lookup by text.
	 */
	public Object getLookUpPK(String text) {
		// Always null.
		return null;
	}
}
