/*
 * Shows one return material authorization in a detail window and lets the user go from it to
 * editing, adding, cancelling or reviewing. setVO copies the record into the content pane's
 * general fields, address panes, comments, tables and totals, then sets buttons by status and by
 * which linked document numbers are present. retrieveVO(Object) loads a record from
 * SalesServerActionManager by RMA number and keeps it as the current vo, which the listeners wired
 * in init read when they fire. For printing, getConcretSettingPane must run before
 * getConcretGenerator, because the generator is built from the settings pane that call stores.
 */
package bb.gui.sales.rma;

import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class RmaUI extends ClientUI implements DetailUI, NoticeableUI,
		PrintableDetailUI {

	/**
	 * Field initializers run before this body, so generalPane and windowButtonPane already exist
	 * when init adds them to the layout and attaches listeners.
	 */
	public RmaUI() {
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setHighlightComponent(generalPane.rmaGeneralPane.txtRmaNumber);
	}

	/** common button pane in the UI */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPaneWithNotice(this);

	/** main content pane */
	RmaUIContentPane generalPane = new RmaUIContentPane(this);

	/** record the RmaVO */
	ReturnMaterialAuthorizationVO vo = null;

	/**
	 * Stays null until getConcretSettingPane is called; getConcretGenerator passes whatever this
	 * holds at that moment.
	 */
	RmaPrintSettingPane printSettingPane = null;

	/**
	 * Reloads by the current vo's number, so setVO must already have stored a non-null vo; unlike
	 * retrieveVO(Object), the result is returned but not stored.
	 */
	public Object retrieveVO() throws ServerActionException {
		return SalesServerActionManager.getInstance().findRmaById(
				vo.getRmaNumber());
	}

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new RmaPrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new RmaPrintGenerator(this.printSettingPane);
	}

	/**
	 * A null argument clears vo but leaves every field showing the previous record; a non-null
	 * record must have a non-null status and non-null totals, because their methods are called
	 * directly.
	 */
	public void setVO(ReturnMaterialAuthorizationVO vo) {
		this.vo = vo;
		if (vo != null) {
			this.windowButtonPane
					.getLookUpPane().setLookupText(vo.getRmaNumber());
			if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
				this.windowButtonPane.getUpdateButton().setEnabled(false);
			}

			setTitle(SalesUtil.getString("RmaUI.Title", vo.getRmaNumber()));
			generalPane.rmaGeneralPane.txtRmaNumber.setText(vo.getRmaNumber(),
					"CANCELLED".equalsIgnoreCase(vo.getStatus()));
			generalPane.rmaGeneralPane.txtContact.setText(vo.getContact());
			generalPane.rmaGeneralPane.txtChangeOrder.setText(vo
					.getChangeOrder());
			generalPane.rmaGeneralPane.txtChangeOrder.setCOComment(vo
					.getCoComments());
			generalPane.rmaGeneralPane.txtSalesman.setText(vo.getSalesman());
			generalPane.rmaGeneralPane.txtSalesCode.setText(vo.getSalesCodeId());
			generalPane.rmaGeneralPane.txtRequester.setText(vo.getRequester());
			generalPane.rmaGeneralPane.txtProject.setText(vo.getProjectName());
			generalPane.rmaGeneralPane.txtShipVia.setText(vo.getShipVia());
			generalPane.rmaGeneralPane.txtIncoterm.setText(vo.getIncoterm());
			generalPane.rmaGeneralPane.txtIncotermPlacePort.setText(vo
					.getIncotermPlacePort());
			generalPane.rmaGeneralPane.txtInvoiceNumber.setText(vo
					.getInvoiceNumber());

			generalPane.rmaGeneralPane.txtRmaStatus.setText(vo.getStatus());

			generalPane.rmaGeneralPane.txtApproved.setText(ClientUtil.getDateLocalString(vo
					.getApprovedTime()));
			generalPane.rmaGeneralPane.txtApprovedBy.setText(vo
					.getApprovedBy());
			generalPane.rmaGeneralPane.txtLanguage.setText(vo.getLanguage());
			generalPane.rmaGeneralPane.txtCurrency.setText(vo.getCurrency());
			// Joins company unit and debit account with a dot; for example unit "01" and account
			// "4000" show as "01.4000".
			generalPane.rmaGeneralPane.txtChartOfAccount.setText(vo
					.getCompanyUnitId() + "." + vo.getDebitAccount());
			generalPane.rmaGeneralPane.txtTerms.setText(vo.getTerms());
			generalPane.rmaGeneralPane.txtCarrier.setText(vo.getCarrier());
			generalPane.rmaGeneralPane.txtCarrierAccountNumber.setText(vo
					.getCarrierAcct());
			generalPane.rmaGeneralPane.txtSalesOrderNumber.setText(vo
					.getSalesOrderNumber());
			
			generalPane.rmaGeneralPane.txtCrtvNumber.setText(vo
					.getCrtvNumber());
			generalPane.rmaGeneralPane.txtSaleDate.setText(ClientUtil.getDateLocalString(vo
					.getProductSaleDate()));

			// set address
			generalPane.shipToPane.setVO(vo.getShipToAddressInfo());
			generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
			generalPane.billToPane.setVO(vo.getBillToAddressInfo());
			if (CompanySettingsUtil.isproductSaleDate()) {
				generalPane.rmaGeneralPane.txtSaleDate.setText(ClientUtil.getDateLocalString(vo
						.getProductSaleDate()));
			}

			// set comments
			generalPane.commentPane.setComments(vo.getRmaComments());
			generalPane.commentPane.setBP(vo.getBp());
			// set private notes
			generalPane.commentPane.setPrivateNote(vo.getRmaPrivateNotes());

			// set table data
			generalPane.tablePane.table.installTableData(vo.getRmaItem());

			//set receiver tab data
			if (vo.getBb2RmaReceiverItems() != null
					&& !vo.getBb2RmaReceiverItems().isEmpty()) {
				generalPane.tablePane.receiverTable
						.installTableData(vo.getBb2RmaReceiverItems());
			} else {
				generalPane.tablePane.removeReceiverTab();
			}

			// set total numbers pane data
			TotalNumbersPane numberPane = generalPane.totalNumbersPane;
			// Each total is shown as its toString text, so the pane displays the exact value the
			// record holds.
			numberPane.setSubTotal(vo.getSubTotal().toString());
			numberPane.setTax(vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal().toString());

			// set button enable or disable after setVO
			setButtonEnableAfterSettingData();
			
			//set document item list data
			generalPane.tablePane.rmaDocumentTable.installTableData(vo.getRmaDocment());
			// Cancel is offered only for OPEN or NOT APPROVED. Because btnCancel is one instance,
			// adding it again first detaches it from its current parent, so repeated setVO calls
			// never show two copies, and removing it when absent does nothing.
			if (vo.getStatus().equalsIgnoreCase("OPEN")
					|| vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
				btnCancel.setText(BB2Translator.getString("CancelButton.Cancel"));
				btnCancel.setIcon(IconStore.CANCEL_ICON);
				btnCancel.setMnemonic('C');
				windowButtonPane.getLeftButtonPane().add(btnCancel);
			} else {
				windowButtonPane.getLeftButtonPane().remove(btnCancel);
			}
		}
	}

	/**
	 * A single instance is reused across setVO calls. Its listener is registered once in init().
	 */
	private BB2UIButton btnCancel = new BB2UIButton();

	/**
	 * Cancels only after the user picks Yes; any other answer, including closing the dialog,
	 * leaves the RMA unchanged.
	 */
	private void cancelRma() {
		int r = CommonUI.showWarningConfirm(this, SalesUtil.getString("RmaUI.SureToCancelThisRma"), JOptionPane.YES_NO_OPTION);
		if(r == JOptionPane.YES_OPTION){
			try {
				SalesServerActionManager.getInstance().cancelRMA(vo.getRmaNumber());
				
				// reload the current record
				windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
		}
	}

	/**
	 * Each detail button is enabled only when its linked number is present according to
	 * ClientUtil.isNullObject, so a detail button never opens an empty number.
	 */
	private void setButtonEnableAfterSettingData() {
		// disable sales order detail button
		if (ClientUtil.isNullObject(vo.getSalesOrderNumber())) {
			generalPane.rmaGeneralPane.btnSalesOrderDetail.setEnabled(false);
		} else {
			generalPane.rmaGeneralPane.btnSalesOrderDetail.setEnabled(true);
		}

		// disable invoice detail button
		if (ClientUtil.isNullObject(vo.getInvoiceNumber())) {
			generalPane.rmaGeneralPane.btnInvoiceDetail.setEnabled(false);
		} else {
			generalPane.rmaGeneralPane.btnInvoiceDetail.setEnabled(true);
		}

		if (vo.getStatus().equalsIgnoreCase("CLOSED")) {
			this.windowButtonPane.getUpdateButton().setEnabled(false);
		}
		//disable crtv detail button
		if (ClientUtil.isNullObject(vo.getCrtvNumber())) {
			generalPane.rmaGeneralPane.btnCrtvDetail.setEnabled(false);
		} else {
			generalPane.rmaGeneralPane.btnCrtvDetail.setEnabled(true);
		}
	}

	/**
	 * Builds the window once: content in the center, sized 900 by 600, and the standard button
	 * pane at the bottom.
	 */
	private void init() {
		setLayout(new BorderLayout());
		setTitle(SalesUtil.getString("RmaUI.BaseTitle"));
		generalPane.setPreferredSize(new Dimension(900, 600));
		add(generalPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);

		// cancel button event
		btnCancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				cancelRma();
			}

		});

		// edit button event
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Opens the update view for the current RMA as a tab and then disposes
						// this window, so editing goes on only in the new tab.
						ClientUI ui = RmaActionManager.createUpdateUI(
								RmaUI.this, vo.getRmaNumber());
						AbstractMainUI.getInstance().showTab(ui);
						// close current UI
						dispose();
					}
				});

		// add button event
		windowButtonPane.getAddButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Starts a new RMA in its own tab; this window stays open.
						ClientUI ui = AddUI.createAddDialog(new RmaAddPane(),
								SalesUtil.getString("RmaActionManager.AddNewRMA"));
						AbstractMainUI.getInstance().showTab(ui);
					}
				});

		// status pane event: review the RMA and refresh
		generalPane.rmaGeneralPane.txtRmaStatus
				.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						try {
							// Sends the current vo for review and then refreshes the content pane;
							// a server failure is printed and shown, and no refresh runs.
							SalesServerActionManager.getInstance().reviewRma(vo);
							ClientUtil.invokeRefresh(RmaUI.this.generalPane, null);
						} catch (ServerActionException se) {
							se.printStackTrace();
							CommonUI.showException(RmaUI.this, se);
						}
					}
				});
	}

	/**
	 * A null key reloads the current record; any other key is turned into an RMA number with
	 * toString. The stored vo is replaced only when a record is found: for example, an unknown
	 * number returns null and the previous vo stays current.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		ReturnMaterialAuthorizationVO temp;
		if (key == null) {
			temp = SalesServerActionManager.getInstance().findRmaById(
					vo.getRmaNumber());
		} else {
			temp = SalesServerActionManager.getInstance().findRmaById(
					key.toString());
		}

		if (temp != null) {
			vo = temp;
			return vo;
		}
		return null;
	}

	/**
	 * The typed lookup text is used as the key without change.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	public String getOrderDisplayName() {
		return SalesUtil.getString("RmaUI.DisplayName");
	}

	public String getOrderID() {
		return vo.getRmaNumber();
	}

	public String getModuelType() {
		return "SO";
	}

	/**
	 * Printing receives a one-element array that holds only the current vo.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}

}
