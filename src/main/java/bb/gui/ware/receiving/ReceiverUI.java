/*
 * Shows one warehouse receiver in a Swing detail window: header fields, vendor address, comments,
 * item table and totals. retrieveVO loads a ReceiverVO from the warehouse server by number and
 * stores it in the shared field vo, and setVO copies a receiver into the panes and decides which
 * buttons are enabled or visible. The button handlers for update, add-to-print-list, browsing or
 * making a payable and printing the warehouse copy all read vo, so a receiver must be loaded
 * before they fire. Template printing calls getConcretSettingPane before getConcretGenerator,
 * because the generator is built from the pane the first call stored.
 */
package bb.gui.ware.receiving;

import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.MyPrintListVO;
import bb.common.ReceiverVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.acc.apr.APRActionManager;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.NoticeableUI;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PrintButton;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateButton;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <p>
 * Description: ReceiverUI is using for displaying all informations on one
 * receiver detail and functions include modify receiver,create accounting payable.
 * </p>
 */
public class ReceiverUI extends ClientUI implements DetailUI,
		TemplatePrintableDetailUI, NoticeableUI
{
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * The update button and the lookup pane used later in this class are both taken from this
	 * pane, so the spec must keep the edit and lookup entries.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,print,refresh,notice,edit,lookup|close");

	JPanel jPanel2 = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	ReceiverUIGeneralPane generalPane = new ReceiverUIGeneralPane();

	ReceiverUITablePane tab = new ReceiverUITablePane();

	JPanel jPanel1 = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	ReceiverUICommentPane commentPane = new ReceiverUICommentPane();

	/**
	 * Receiver currently displayed; null until setVO or a successful retrieveVO, and the button
	 * handlers dereference it without a null check.
	 */
	ReceiverVO vo = null;

	/**
	 * Written only by getConcretSettingPane and read by getConcretGenerator; it stays null until
	 * the first of these has run.
	 */
	ReceiverPrintSettingPane settingPane = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.base.DetailUI#getOrderDisplayName()
	 */
	public String getOrderDisplayName()
	{

		return WareHouseUtil.getString("ReceiverOrderDetailUI.ReturnText");
	}

	/**
	 * @uml.property name="btnAddToMy"
	 * @uml.associationEnd
	 */
	BB2UIButton btnAddToMy;

	/**
	 * Default Construct function.
	 */
	public ReceiverUI()
	{
		// Field initializers have already built the panes, but this button and btnAddToMy are
		// created here because init adds them to the button pane and attaches listeners to them.
		btnPrintWareHouse = new PrintButton();
		btnAddToMy = new BB2UIButton();
		init();
		ClientUtil.setupWindow(this);
		// Runs after init so the receiver number field is already placed inside the window.
		ClientUtil.setHighlightComponent(generalPane.txtReceiverNumber);
	}

	/**
	 * Kept as fields so setVO can remove these exact instances before adding them again; anonymous
	 * listeners created per call could not be removed.
	 */
	ActionListener browserListener;

	ActionListener addListener;

	/**
	 * init the UI.It's a private method.
	 */
	private void init()
	{
		this.setTitle(WareHouseUtil.getString("ReceiverUI.OldTitle"));
		this.setLayout(borderLayout1);
		jPanel2.setLayout(borderLayout2);
		jPanel2.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		borderLayout2.setHgap(10);
		borderLayout2.setVgap(0);
		jPanel1.setLayout(borderLayout3);
		this.add(windowButtonPane, BorderLayout.SOUTH);
		this.add(jPanel2, BorderLayout.CENTER);

		jPanel2.add(tab, BorderLayout.CENTER);
		jPanel2.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(generalPane, BorderLayout.NORTH);
		jPanel1.add(commentPane, BorderLayout.SOUTH);

		btnAddToMy.setText(PurchasingUtil.getString(
				"PurchaseOrderUI.2AddtoMyPrintList"));
		btnAddToMy.setIcon(IconStore.PRINT_ICON);
		windowButtonPane.getLeftButtonPane().add(btnAddToMy);
		btnAddToMy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addToMyAction();
			}
		});

		// add an action listener to the receiver ui's update button

		UpdateButton btn = (UpdateButton) windowButtonPane.getUpdateButton();

		btn.setNeedDefaultAction(true);

		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// createUpdateUI may return null, and the tab is shown only when a window
						// came back.
						ClientUI ui = ReceiverActionManager.createUpdateUI(
								ReceiverUI.this, vo.getReceiverNumber());

						if (ui != null)
						{
							AbstractMainUI.getInstance().showTab(ui);
						}
					}
				});
		browserListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnBrowserPayable_actionPerformed(e);

			}
		};
		addListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				makeAPOrPA(e);
			}
		};

		// remove the old generator's action
		ActionListener[] listners = btnPrintWareHouse.getActionListeners();
		// Clears every listener the PrintButton registered for itself, so the warehouse-copy
		// listener added below is the only action that runs on click.
		for (ActionListener l : listners)
		{
			btnPrintWareHouse.removeActionListener(l);
		}
		// add the action to warehouse UI
		windowButtonPane.getLeftButtonPane().add(btnPrintWareHouse);
		btnPrintWareHouse.setText(AccountingUtil
				.getString("ReceiverUI.PrintWarehouse"));
		btnPrintWareHouse.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// pass the new generator instances to top detail and override
				// the old one
				// create the setting's info
				PrintDetailSettingUI ui = new PrintDetailSettingUI(
						ReceiverUI.this);
				// A new setting pane and generator are built on each click, and the generator
				// reads its options from this pane; this is separate from the settingPane field
				// used by template printing.
				ReceiverUIPrintWarehouseSettingPane settingPane = new ReceiverUIPrintWarehouseSettingPane(
						ReceiverUI.this);
				// create the generator instances with setting pane
				ui.setGenerator(new ReceiverUIPrintWarehouseGenerator(
						settingPane));
				ui.setPrintSettingPane(settingPane);
				ui.setVisible(true);
			}
		});
	}

	/**
	 * This initial fields in UI.Parameter key is entry ID.Note key maybe is
	 * sterling
	 *
	 * @param key
	 *            Object
	 * @return Object
	 */
	public Object retrieveVO(Object key) throws ServerActionException
	{
		// A null key reloads the receiver already shown, which needs vo to be set; any other key
		// must be a String or the cast fails.
		String pk = null;
		if (key == null)
		{
			pk = vo.getReceiverNumber();
		}
		else
		{
			pk = (String) key;
		}

		ReceiverVO tempvo = WarehouseServerActionManager.getInstance()
				.getReceiverById(pk);
		// When the server finds no receiver, vo keeps its previous value and null is returned.
		if (tempvo != null)
		{
			vo = tempvo;
			return vo;
		}
		return null;
	}

	private void addToMyAction()
	{

		try
		{
			// A non-null result means the receiver was added, so the button is hidden to stop a
			// second add; a null result only shows a message.
			MyPrintListVO myvo = WarehouseServerActionManager.getInstance()
					.addReceiverToMyPrintList(vo.getReceiverNumber());
			if (myvo != null)
			{
				btnAddToMy.setVisible(false);
			}
			else
			{
				CommonUI.showMessage(this,
						WareHouseUtil.getString(
								"ReceiverUI.AddReceivertoMyReceiverPrintListUnsuccessfully"));
			}

		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}

	}

	/**
	 * The lookup text is used as the key itself.
	 *
	 * @param text
	 *            String
	 * @return Object
	 */
	public Object getLookUpPK(String text)
	{
		// Receiver numbers are typed directly into the lookup, so the text is the primary key.
		return text;
	}

	/**
	 * Set Receiver fields values to the UI.
	 *
	 * @param vo
	 *            ReceiverVO
	 */
	public void setVO(ReceiverVO vo)
	{

		// A null receiver leaves the window showing whatever it showed before.
		if (vo == null)
		{
			return;
		}

		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(vo.getReceiverNumber());

		// Closed receivers cannot be updated, so the button is enabled only for other receivers.
		windowButtonPane.getUpdateButton().setEnabled(
				!vo.getStatus().equalsIgnoreCase("CLOSED"));
		// set the title
		this
				.setTitle(WareHouseUtil.getString("ReceiverUI.Title", vo
						.getReceiverNumber()));
		generalPane.txtReceiverNumber.setText(vo.getReceiverNumber());

		// set the all fields
		generalPane.txtBuyer.setText(vo.getBuyer());
		generalPane.txtCarrier.setText(vo.getCarrier());
		generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
		generalPane.txtChangeOrder.setText(vo.getChangeOrder());
		generalPane.txtChangeOrder.setCOComment(vo.getCoComments());
		generalPane.txtCurrency.setText(vo.getCurrency());
		// Joins unit and account with a dot, e.g. unit "10" and account "5000" show as "10.5000".
		generalPane.txtChartOfAccount.setText(vo.getCompanyUnitId() + "."
				+ vo.getDebitAccount());
		generalPane.txtIncoterm.setText(vo.getIncoterm());
		// Enabled only for a non-blank incoterm; null, "" or "  " all disable the button. The PO
		// button below follows the same rule.
		generalPane.btnIncoterm.setEnabled(!(vo.getIncoterm() == null || vo.getIncoterm().trim().equals("")));
		generalPane.txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
		generalPane.txtPONumber.setText(vo.getPurchaseOrderNumber());
		generalPane.btnPO.setEnabled(!(vo.getPurchaseOrderNumber() == null
				|| vo.getPurchaseOrderNumber().trim().equals("")));

		generalPane.txtProject.setText(vo.getProjectName());
		generalPane.txtReceivedBy.setText(vo.getReceivedBy());
		generalPane.txtReceiverDate.setText(ClientUtil.getTimeLocalString(vo
				.getDateReceived(), false));
		generalPane.txtReceiverStatus.setText(vo.getStatus());
		generalPane.txtRequestor.setText(vo.getRequester());
		generalPane.txtShipVia.setText(vo.getShippedVia());
		generalPane.txtTerms.setText(vo.getTerms());
		generalPane.txtTrackingNumber.setText(vo.getTracking());
		generalPane.txtVendorInvoice.setText(vo.getVendorInvoice());
		generalPane.txtVendorInvoiceDate.setText(ClientUtil
				.getDateLocalString(vo.getVendorInvoiceDate()));
		generalPane.txtVendorInvoiceTotal.setText(vo.getVendorTotal());
		generalPane.txtVendorShipDate.setText(vo.getVendorShipDate());
		generalPane.txtVendorShipper.setText(vo.getVendorPackage());
		generalPane.txtDeclarationNumber.setText(vo.getDeclarationNumber());
		generalPane.txtAPNumber.setText(vo.getAccountPayableNumber(),
				AccountingUtil.getString("ReceiverUI.2MakePayable"));

		// Disabled only when there is no payable number and the status is CLOSED; e.g. a closed
		// receiver that has a payable keeps the button to browse it, and an open one without a
		// payable keeps it to make one.
		generalPane.txtAPNumber.setButtonEnable(!(ClientUtil
				.isNullObject(vo.getAccountPayableNumber())
				&& "CLOSED".equalsIgnoreCase(vo.getStatus())));
		// avoid registering the listeners twice when the VO is set again
		generalPane.txtAPNumber.removeActionListener(browserListener);
		generalPane.txtAPNumber.removeActionListener(addListener);

		// must add the two listeners at one time
		generalPane.txtAPNumber.addActionListener(browserListener, addListener);

		CustomerVendorAddressInfoVO a = vo.getVendorAddressInfo();
		// The vendor address may be null, so each field is set to an empty string rather than
		// keeping the previous receiver's address.
		commentPane.addressPane.txtAddress.setText(a == null ? "" : a.getAddress());
		commentPane.addressPane.txtAddress2.setText(a == null ? "" : a.getAddress2());
		commentPane.addressPane.txtCity.setText(a == null ? "" : a.getCity());
		commentPane.addressPane.txtCountry.setText(a == null ? "" : a.getCountry());
		commentPane.addressPane.txtID.setText(a == null ? "" : a.getId());
		commentPane.addressPane.txtState.setText(a == null ? "" : a.getState());
		commentPane.addressPane.txtZip.setText(a == null ? "" : a.getZip());
		commentPane.addressPane.txtName.setText(a == null ? "" : a.getName());
		commentPane.commentNotePane.setComments(vo.getComments());
		commentPane.commentNotePane.setPrivateNote(vo.getPrivateNotes());
		commentPane.commentNotePane.setBP(vo.getBp());
		commentPane.adjustUI();

		// Starts false, so if the server check fails the add button stays visible.
		boolean isIn = false;
		try
		{
			isIn = WarehouseServerActionManager.getInstance()
					.isReceiverInMyPrintList(vo.getReceiverNumber());
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
		}

		btnAddToMy.setVisible(!isIn);

		// set the table data
		tab.table.installTableData(vo.getReceiverItem());

		// set the total numbers
		tab.totalNumbersPane.setSubTotal(vo.getSubTotal().toString());
		tab.totalNumbersPane.setTax(vo.getTotalTax().toString());
		tab.totalNumbersPane.setFreight(vo.getTotalFreight().toString());
		tab.totalNumbersPane.setGrantTotal(vo.getGrantTotal().toString());
	}

	/**
	 * Make Accounting Payable.
	 */
	void makeAPOrPA(ActionEvent e)
	{

		// If reading company settings fails, companyVO stays null, both flags stay false and the
		// direct make-payable window opens.
		boolean isAPAccural = false;
		boolean isAPR = false;
		CompanyVO companyVO = null;

		try
		{
			companyVO = CompanySettingServerActionManager.getInstance()
					.getCompanySettings();
		}
		catch (ServerActionException e1)
		{
			ClientUtil.showException(e1);
		}

		if (companyVO != null)
		{
			isAPAccural = companyVO.isValuationStorage();
			isAPR = companyVO.getExtBooleanProperty("aprStorage");
		}

		// Valuation storage is checked first, so when both settings are on the dialog offers AP or
		// PA, not APR.
		if (isAPAccural)
		{
			CreateAPOrPA crateAP = new CreateAPOrPA(this, vo.getReceiverNumber(),
					false);
			crateAP.setVisible(true);
		}
		else if (isAPR)
		{
			CreateAPOrPA crateAP = new CreateAPOrPA(this, vo.getReceiverNumber(),
					true);
			crateAP.setVisible(true);
		}
		else
		{
			ReceiverActionManager.showMakePayableUI(this, vo.getReceiverNumber());
		}

	}

	/**
	 * show account payable ui
	 *
	 * @param e
	 *            ActionEvent
	 */
	void btnBrowserPayable_actionPerformed(ActionEvent e)
	{

		// Payable numbers starting with "APR" open the payable request window, and all others open
		// the payable window; the number must be non-null here.
		if (vo.getAccountPayableNumber().startsWith("APR"))
		{
			// payable request numbers start with APR
			APRActionManager.showAPaybleRequest(this, vo.getAccountPayableNumber());
		}
		else
		{
			APActionManager.showAPayble(this, vo.getAccountPayableNumber());
		}
	}

	/**
	 * Modal dialog that offers the AP choice plus either the PA or the APR choice, depending on
	 * the flag passed in. OK opens the make-payable window for the chosen kind and closes the
	 * dialog.
	 */
	public static class CreateAPOrPA extends JDialog
	{
		private JRadioButton radAP = new JRadioButton();

		private JRadioButton radPA = new JRadioButton();

		private JRadioButton radAPR = new JRadioButton();

		private JLabel lNote = new JLabel();

		private ButtonPane buttonPane = ButtonPaneFactory
				.createButtonPane("help|okwithoutclose,cancel");

		private JPanel centerPane = new JPanel();

		/**
		 * Used as the owner of the make-payable window that okAction opens, not as this dialog's
		 * owner, which is the window around it.
		 */
		private Component parent;

		private String receiverNumber;

		public CreateAPOrPA(Component parent, String receiverNumber,
				boolean isAPR)
		{
			super(ClientUtil.getWindowForComponent(parent));
			this.parent = parent;
			this.receiverNumber = receiverNumber;
			this.setModal(true);
			this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			this.setSize(250, 150);
			this.getContentPane().setLayout(new BorderLayout());
			this.getContentPane().add(centerPane, BorderLayout.CENTER);
			this.getContentPane().add(buttonPane, BorderLayout.SOUTH);

			if (isAPR)
			{
				this
						.setTitle(WareHouseUtil
								.getString("ReceiverUI.CreateAPOrAPR"));
			}
			else
			{
				this.setTitle(WareHouseUtil.getString("ReceiverUI.CreateAPOrPA"));
			}

			JPanel radioPane = new JPanel(new TableLayout(5, 5));
			radioPane.add(radAP);

			if (isAPR)
			{
				radioPane.add(radAPR);
			}
			else
			{
				radioPane.add(radPA);
			}

			// All three radios share one group, including the one not added to the panel, so
			// exactly one stays selected; radAP is selected by default.
			ButtonGroup group = new ButtonGroup();
			group.add(radAP);
			group.add(radAPR);
			group.add(radPA);

			radAP.setSelected(true);
			radAP.setText(WareHouseUtil.getString("ReceiverUI.radAP"));
			radPA.setText(WareHouseUtil.getString("ReceiverUI.radPA"));
			radAPR.setText(WareHouseUtil.getString("ReceiverUI.radAPR"));
			lNote.setText(WareHouseUtil
					.getString("ReceiverUI.DoYouWantCreateAPorPA"));
			centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			centerPane.setLayout(new BorderLayout());
			centerPane.add(lNote, BorderLayout.NORTH);
			centerPane.add(radioPane, BorderLayout.CENTER);
			buttonPane.getOkButton().addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					okAction();
				}
			});
			ClientUtil.setupWindow(this);
		}

		private void okAction()
		{
			if (radAP.isSelected())
			{
				ReceiverActionManager.showMakePayableUI(parent, receiverNumber);
			}
			else if (radPA.isSelected())
			{
				// The two flags choose the kind: (true, false) for PA, (false, true) for APR; the
				// four-argument call with neither flag is not used here.
				ReceiverActionManager.showMakePayableUI(parent, receiverNumber,
						true, false);
			}
			else if (radAPR.isSelected())
			{
				ReceiverActionManager.showMakePayableUI(parent, receiverNumber,
						false, true);
			}
			// Runs after every branch, so the dialog closes once the make-payable window has been
			// requested.
			this.dispose();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.print.TemplatePrintableDetailUI#getConcretSettingPane()
	 */
	public PrintSettingPane getConcretSettingPane()
	{
		// A new pane is built on every call and stored so getConcretGenerator can hand the same
		// instance to the generator.
		settingPane = new ReceiverPrintSettingPane(this);
		return settingPane;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.print.TemplatePrintableDetailUI#getConcretGenerator()
	 */
	public TemplateGenerator getConcretGenerator()
	{
		// Uses the pane stored by getConcretSettingPane; it is null if that method has not run
		// yet.
		return new ReceiverPrintGenerator(settingPane);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.print.TemplatePrintableDetailUI#getTemplatePrintData()
	 */
	public Object[] getTemplatePrintData()
	{
		// The print template receives exactly one object, the displayed receiver, which may be
		// null if none has been loaded.
		return new Object[] { vo };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.print.TemplatePrintableDetailUI#getTemplatePrintType()
	 */
	public String getTemplatePrintType()
	{
		return Constant.PrintTemplateType.RECEIVER;
	}

	/**
	 * button printing the warehouse copy
	 */
	PrintButton btnPrintWareHouse;

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.base.DetailUI#getModuelType()
	 */
	public String getModuelType()
	{

		// No module type is reported for receivers.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.gui.base.DetailUI#getOrderID()
	 */
	public String getOrderID()
	{

		// Returns the receiver number once a receiver is loaded, or null before any has been set.
		if (vo != null)
		{
			return vo.getReceiverNumber();
		}
		else
		{
			return null;
		}
	}
}
