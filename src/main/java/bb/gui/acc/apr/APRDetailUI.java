/*
 * Shows one accounts payable request in a detail window, with a general pane and a comment/note
 * pane stacked above a table pane of items and totals, and a standard detail button pane plus a
 * void button at the bottom. setVO pushes one AccountsPayableRequestVO into every sub-pane and
 * sets the title and button states from its status. retrieveVO reloads a record from
 * AccountingServerActionManager by APR number. The vo field is shared by voiding, retrieval, the
 * update UI and printing, so each of these needs setVO or retrieveVO to have set it first.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.UpdateableUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.DeleteButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class APRDetailUI extends ClientUI implements UpdateableUI,
		PrintableDetailUI {
	BorderLayout borderLayout1 = new BorderLayout();

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPane(this);

	JPanel jPanel1 = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	APRDetailUIGeneralPane generalPane;

	CommentNotePane commentPane = new CommentNotePane();

	JPanel jPanel2 = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	APRDetailUITablePane tablePane = new APRDetailUITablePane();

	AccountsPayableRequestVO vo = null;

	ActionListener payableAction;

	APRPrintSettingPane settingPane;

	private DeleteButton btnVoid = new DeleteButton();

	public APRDetailUI() {
		// generalPane has to exist before init runs, because init adds it to jPanel2.
		generalPane = new APRDetailUIGeneralPane(this);
		this.init();
		ClientUtil.setHighlightComponent(generalPane.txtAPNumber);
		ClientUtil.setupWindow(this);
	}

	private void init() {
		// The payable listener is kept in a field rather than attached to a button here; when
		// fired, it switches the table pane to its payable view.
		this.payableAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPayable_actionPerformed(e);
			}
		};
		this.btnVoid.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				voidAPR();
			}
		});

		this.setTitle(AccountingUtil.getString("APRDetailUI.APRTitle"));
		this.setLayout(borderLayout1);
		jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		jPanel1.setLayout(borderLayout2);
		jPanel2.setLayout(borderLayout3);
		this.add(windowButtonPane, BorderLayout.SOUTH);

		windowButtonPane.getLeftButtonPane().add(btnVoid);
		btnVoid.setText(AccountingUtil.getString("APRDetailUI.VoidAPR"));
		btnVoid.setIcon(IconStore.CANCEL_ICON);

		// jPanel1 holds jPanel2 (general pane over comments) at the top and lets the table pane
		// take the remaining space.
		this.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jPanel2, BorderLayout.NORTH);
		jPanel2.add(generalPane, BorderLayout.NORTH);
		jPanel2.add(commentPane, BorderLayout.CENTER);
		jPanel1.add(tablePane, BorderLayout.CENTER);
	}

	/**
	 * A null vo only clears the field and leaves the shown values as they were. A non-null vo must
	 * have a non-null status, because both button rules call equalsIgnoreCase on it.
	 */
	public void setVO(AccountsPayableRequestVO vo) {
		this.vo = vo;
		if (vo != null) {
			this.setTitle(AccountingUtil.getString("APRDetailUI.Title", vo
					.getAprNumber()));
			// Status "closed" in any case disables update. The void button shows only for "OPEN",
			// so a "CANCELLED" request keeps update enabled but hides void.
			windowButtonPane.getUpdateButton().setEnabled(
					!vo.getStatus().equalsIgnoreCase("CLOSED"));
			// The lookup pane is set to the APR number, which getLookUpPK later hands back
			// unchanged as the key.
			windowButtonPane.getLookUpPane().setLookupText(vo.getAprNumber());
			generalPane.setVO(vo);
			commentPane.setBP(vo.getBp());
			commentPane.setComments(vo.getComments());
			commentPane.setPrivateNote(vo.getNotes());
			tablePane.setVO(vo);
			btnVoid.setVisible(vo.getStatus().equalsIgnoreCase("OPEN"));
		}
	}

	/**
	 * The settings pane is created once and then reused.
	 */
	public PrintSettingPane getConcretSettingPane() {
		if (this.settingPane == null) {
			settingPane = new APRPrintSettingPane(this);
		}
		return this.settingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		// A new generator is built on every call from the current settingPane, so
		// getConcretSettingPane must have run first.
		return new APRPrintGenerator(settingPane);
	}

	void btnPayable_actionPerformed(ActionEvent e) {
		tablePane.showPayablePane();
		this.invalidate();
	}

	private void voidAPR() {
		boolean option = CommonUI.showYesNoConfirm(this, AccountingUtil
				.getString("APDetailUI.CancelAP"));
		// Nothing is sent to the server unless the user confirms.
		if (option) {
			try {
				AccountingServerActionManager server = AccountingServerActionManager
						.getInstance();
				server.voidAPR(vo.getAprNumber());
				// After a successful void, a programmatic refresh click updates the window; if the
				// server call fails, only the exception is shown and no refresh happens.
				windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		AccountsPayableRequestVO temp;
		// A null key reloads the request already shown, so vo must be set; any other key is cast
		// to String.
		if (key == null) {
			temp = AccountingServerActionManager.getInstance()
					.findAPRByPk(vo.getAprNumber());
		} else {
			temp = AccountingServerActionManager.getInstance().findAPRByPk(
					(String) key);
		}
		// If the server finds nothing, the current vo is kept and null is returned.
		if (temp != null) {
			vo = temp;
			return vo;
		} else {
			return null;
		}
	}

	public Object getLookUpPK(String text) {
		return text;
	}

	public ButtonPane getWindowButtonPane() {
		return windowButtonPane;
	}

	public ClientUI getAddUI() {
		// Each call builds a new add dialog around a new APRAddPane.
		return AddUI.createAddDialog(new APRAddPane(), AccountingUtil
				.getString("APDetailUI.AddPayableWithoutPurchaseOrderReceiver"));
	}

	public ClientUI getUpdateUI() {
		return APRActionManager.createUpdateUI(this, vo.getAprNumber());
	}

	public Object[] getTemplatePrintData() {
		// The print template gets a one-element array holding the current request.
		return new Object[] { vo };
	}
}
