/*
 * Shows one disassemble work order read-only: setVO copies a DisassembleWorkOrderVO into a grid of
 * display fields and hands its items and number to the table pane below. The shown vo is the state
 * every server action reads: cancel sends its number, the status link sends the whole object for
 * approval, and getUpdateUI and a null-key retrieveVO fetch it again by number. After a cancel or
 * an approve succeeds, the window clicks its own refresh button instead of changing fields itself.
 * setVO must therefore have run before cancel, approve, update or a null-key retrieveVO, since
 * each of them reads vo.
 */
package bb.gui.wo.disassembleworkorder;

import bb.common.DisassembleWorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.UpdateableUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.YesNoComboBox;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Detail window for one disassemble work order: its general information, its items (whose parts
 * open with a double click) and its documents; an open order can be cancelled from here. Update
 * adds and changes its items, the status's Approve link approves it.
 */
public class DisassembleWorkOrderUI extends ClientUI implements DetailUI, UpdateableUI {

	/**
	 * The layout string lists the window buttons; the left part later receives btnCancel, and the
	 * refresh button is clicked programmatically after server actions.
	 */
	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,lookup|close");

	/**
	 * Hidden at first; setVO shows it only for an order whose status is OPEN.
	 */
	private BB2UIButton btnCancel = new BB2UIButton(BB2Translator.getString("CancelButton.Cancel"), IconStore.CANCEL_ICON);

	private DisplayTextField txtDWONumber = new DisplayTextField(true);
	private StatusPane txtStatus = new StatusPane();
	private DisplayTextField txtHold = new DisplayTextField();
	private DisplayTextField txtEntered = new DisplayTextField();
	private DisplayTextField txtVendorId = new DisplayTextField();
	private DisplayTextField txtOriginator = new DisplayTextField();
	private DisplayTextField txtProject = new DisplayTextField();
	private DisplayTextField txtPriority = new DisplayTextField();
	private DisplayTextField txtShipVia = new DisplayTextField();
	private DisplayTextField txtContact = new DisplayTextField();
	private DisplayTextField txtCurrency = new DisplayTextField();
	private DisplayTextField txtTerms = new DisplayTextField();
	private DisplayTextField txtRelatedDoc = new DisplayTextField();
	private DisplayTextField txtChangeOrder = new DisplayTextField();
	private JTextAreaLabel txtComments = new JTextAreaLabel();

	/**
	 * Package-visible so setVO can reach its itemTable directly.
	 */
	DisassembleWorkOrderUITablePane tablePane = new DisassembleWorkOrderUITablePane();

	/**
	 * Null until setVO receives a non-null order; the shown code never sets it back to null.
	 */
	private DisassembleWorkOrderVO vo = null;

	public DisassembleWorkOrderUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(WorkOrderUtil.getString("DisassembleWorkOrderUI.Title"));
		JPanel mainPane = new JPanel(new BorderLayout(0, 5));
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(mainPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		// Eight columns and five rows; labels sit at even column indexes and their fields at the
		// odd ones, four pairs per row.
		JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5));
		generalPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("DisassembleWorkOrderUI.GeneralInformation"),
				new Insets(3, 10, 10, 10)));
		addField(generalPane, "DisassembleWorkOrderUI.DWO", txtDWONumber, 0, 0);
		generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderUI.Status")), "2,0");
		generalPane.add(txtStatus, "3,0");
		addField(generalPane, "DisassembleWorkOrderUI.Hold", txtHold, 4, 0);
		addField(generalPane, "DisassembleWorkOrderUIGeneralPane.DWODate", txtEntered, 6, 0);
		// The vendor label text comes from ClientUtil rather than a resource key, so this pair is
		// added by hand instead of through addField.
		generalPane.add(new JLabel(ClientUtil.getAddressDescriptionID(true)), "0,1");
		generalPane.add(txtVendorId, "1,1");
		addField(generalPane, "DisassembleWorkOrderUI.Originator", txtOriginator, 2, 1);
		addField(generalPane, "DisassembleWorkOrderUI.Project", txtProject, 4, 1);
		addField(generalPane, "DisassembleWorkOrderUI.Priority", txtPriority, 6, 1);
		addField(generalPane, "DisassembleWorkOrderUI.ShipVia", txtShipVia, 0, 2);
		addField(generalPane, "DisassembleWorkOrderUI.Contact", txtContact, 2, 2);
		addField(generalPane, "DisassembleWorkOrderUI.Currency", txtCurrency, 4, 2);
		addField(generalPane, "DisassembleWorkOrderUI.Terms", txtTerms, 6, 2);
		addField(generalPane, "DisassembleWorkOrderUI.RelatedDoc", txtRelatedDoc, 0, 3);
		addField(generalPane, "DisassembleWorkOrderUI.ChangeOrder", txtChangeOrder, 2, 3);
		generalPane.add(new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderUI.Comments")), "0,4");
		// The comments area spans from column 1 to column 7 of the last row instead of taking a
		// single cell.
		generalPane.add(txtComments, "1,4,7,4");
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(tablePane, BorderLayout.CENTER);

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelDWO();
			}
		});
		// Approve sends the whole vo without a confirmation step; on a ServerActionException the
		// refresh click is skipped and the error is shown.
		txtStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					WorkOrderServerActionManager.getInstance().approveDisassembleWorkOrder(vo);
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(DisassembleWorkOrderUI.this, ex);
				}
			}
		});
		// Added to the left button area but hidden, so it already has its place when setVO decides
		// to show it.
		windowButtonPane.getLeftButtonPane().add(btnCancel);
		btnCancel.setVisible(false);
	}

	/**
	 * Puts a label for the resource key at the given column and the field at column + 1 of the
	 * same row; for example column 4, row 0 gives the constraints "4,0" and "5,0".
	 */
	private static void addField(JPanel pane, String key, DisplayTextField field, int column, int row) {
		pane.add(new JLabel(WorkOrderUtil.getString(key)), column + "," + row);
		pane.add(field, (column + 1) + "," + row);
	}

	/**
	 * The disassemble work order shown.
	 */
	public DisassembleWorkOrderVO getDisassembleWorkOrder() {
		return vo;
	}

	/**
	 * Fills every field from the VO; a null VO is ignored.
	 */
	public void setVO(DisassembleWorkOrderVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		String number = vo.getDisassembleWorkOrderNumber();
		windowButtonPane.getLookUpPane().setLookupText(number);
		setTitle(number + " " + WorkOrderUtil.getString("DisassembleWorkOrderUI.Properties"));
		// The second argument is true only for the exact, case-sensitive status CANCELLED, whereas
		// the cancel button below compares OPEN ignoring case.
		txtDWONumber.setText(number, "CANCELLED".equals(vo.getStatus()));
		txtStatus.setText(vo.getStatus());
		txtHold.setText(YesNoComboBox.getI18nString(vo.isHold()));
		txtEntered.setText(ClientUtil.getDateLocalString(vo.getEntered()));
		txtVendorId.setText(vo.getVendorId());
		txtOriginator.setText(vo.getOriginator());
		txtProject.setText(vo.getProject());
		txtPriority.setText(vo.getPriority());
		txtShipVia.setText(vo.getShipVia());
		txtContact.setText(vo.getContact());
		txtCurrency.setText(vo.getCurrency());
		txtTerms.setText(vo.getTerms());
		txtRelatedDoc.setText(vo.getRelatedDoc());
		txtChangeOrder.setText(vo.getChangeOrder());
		txtComments.setText(vo.getDisassembleWorkOrderComments());
		// Items go straight into the table pane's item table; documents are fetched from the
		// server by number, and that call also stores the number for later document actions.
		tablePane.itemTable.installTableData(vo.getDisassembleWorkOrderItem());
		tablePane.refreshDocData(number);
		// Only an open order can be cancelled.
		btnCancel.setVisible("OPEN".equalsIgnoreCase(vo.getStatus()));
	}

	private void cancelDWO() {
		// Only a YES answer goes on; any other choice, including closing the dialog, does nothing.
		if (CommonUI.showWarningConfirm(this, WorkOrderUtil.getString("DisassembleWorkOrderUI.SureToCancelThisDWO"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			try {
				WorkOrderServerActionManager.getInstance().cancelDisassembleWorkOrder(vo.getDisassembleWorkOrderNumber());
				// Reached only when the server accepted the cancel; an exception skips the
				// refresh.
				windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

	/**
	 * Lookup text passes through unchanged; retrieveVO does the trimming and upper-casing.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * No add window is offered from this detail window.
	 */
	public ClientUI getAddUI() {
		return null;
	}

	/**
	 * The update window of the order as stored: its items, added by initDisassembleWorkOrderItem
	 * and saved by updateDisassembleWorkOrder.
	 */
	public ClientUI getUpdateUI() {
		// Fetches the order again by number instead of reusing vo, so the update starts from what
		// the server stores; a null answer shows a no-data message and opens nothing.
		try {
			DisassembleWorkOrderVO dwo = WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(
					vo.getDisassembleWorkOrderNumber());
			if (dwo == null) {
				CommonUI.showNoData(this);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWDisassembleWorkOrderItemPane(dwo));
			return UpdateUIFactory.createUpdateUI(WorkOrderUtil.getString("DisassembleWorkOrderUI.UpdateDWO") + " "
					+ dwo.getDisassembleWorkOrderNumber(), steps, new AbstractFinishAction(dwo, this) {
				// Inside the finish action, this.vo is the action's own field holding the edited
				// dwo rather than the window's vo, hence the cast; the saved order is read back by
				// the number the update returns.
				protected Object submitToServer() throws Exception {
					String number = WorkOrderServerActionManager.getInstance().updateDisassembleWorkOrder(
							(DisassembleWorkOrderVO) this.vo);
					return WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(number);
				}

				// A fresh detail window is built for the result instead of reusing this one.
				protected ClientUI getDetailUI() throws Exception {
					return new DisassembleWorkOrderUI();
				}
			});
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return null;
		}
	}

	/**
	 * A null key reloads the order shown.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// For example, the key " dwo-7 " becomes "DWO-7"; a null key reuses the number of the
		// order already shown.
		String number = key == null ? vo.getDisassembleWorkOrderNumber() : key.toString().trim().toUpperCase();
		return WorkOrderServerActionManager.getInstance().getDisassembleWorkOrderByDwo(number);
	}
}
