/*
 * Shows one sales quote in a Swing detail window and lets the user act on it through buttons.
 * setVO copies a QuoteVO into the general pane's fields, the item and document tables, the totals
 * pane and the enabled or visible state of the buttons; retrieveVO reloads the quote from the
 * sales server by number. The listeners are wired once in init and read the shared vo field. Most
 * of them call a server action and then reload the window with the refresh button or
 * ClientUtil.invokeRefresh. For printing, getConcretSettingPane must run before
 * getConcretGenerator, because the generator is built from the stored printSettingPane.
 */
package bb.gui.sales.quote;

import bb.common.BB2AttachFile;
import bb.common.BB2Notice;
import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PurchaseWorkSheetVO;
import bb.common.QOExchange;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.SmtpServerVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.rfq.RfqAddPane;
import bb.gui.pur.ws.PurchaseWorkSheetUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.TextTransfer;
import bb.gui.swing.WaitingUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Serves as a detail window, a template-printable document and a window that carries notices, so
 * callers such as the lookup, print and notice machinery reach the quote through these interface
 * methods.
 */
public class QuoteUI extends ClientUI implements DetailUI,
		TemplatePrintableDetailUI, NoticeableUI {

	BorderLayout layout = new BorderLayout();

	/**
	 * Stays null until setVO or retrieveVO assigns it; every action listener dereferences it, so
	 * the buttons assume a quote has been loaded.
	 */
	QuoteVO vo = null;

	QuoteUIGeneralPane generalPane = new QuoteUIGeneralPane(this);

	/**
	 * Supplies the lookup, update, refresh and add buttons used below; its left pane also receives
	 * the copy menu, the mail, export and cancel buttons.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);

	JMenuItem btnCopyToSO = new JMenuItem(SalesUtil.getString("QuoteUI.2CopytoSO"),
			IconStore.COPY_ICON);
	
	JMenuItem btnCopyToQuote = new JMenuItem(SalesUtil.getString("QuoteUI.CopytoQuote"),
			IconStore.COPY_ICON);
	
	JMenuItem btnCopyToRfq = new JMenuItem(SalesUtil.getString("QuoteUI.CopytoRfq"),
			IconStore.COPY_ICON);
	
	private JMenuItem btnCopyToPOWS = new JMenuItem(SalesUtil
			.getString("SalesOrderUI.2CopyToPOWS"), IconStore.COPY_ICON);

	JPopupButton copyMenu = new JPopupButton(SalesUtil.getString("QuoteUI.Copy"));

	BB2UIButton btnSendMail = new BB2UIButton();
	BB2UIButton btnExportData = new BB2UIButton();
	
	/**
	 * Null until getConcretSettingPane runs; getConcretGenerator hands this field to the generator
	 * as it stands.
	 */
	QuotePrintSettingPane printSettingPane = null;
	/**
	 * One shared instance, added to or removed from the left button pane each time setVO runs.
	 */
	private BB2UIButton btnCancel=new BB2UIButton();

	/**
	 * init builds the layout and attaches each listener once, before the window is set up.
	 */
	public QuoteUI() {
		init();
		ClientUtil.setHighlightComponent(this.generalPane.txtQuoteNumber);
		ClientUtil.setupWindow(this);
	}

	public PrintSettingPane getConcretSettingPane() {
		// A fresh settings pane is stored on every call, so the next generator uses the most
		// recently created pane.
		printSettingPane = new QuotePrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new QuotePrintGenerator(printSettingPane, this);
	}

	/**
	 * A null quote still clears the field but returns before any component changes, so the window
	 * keeps showing the previous data.
	 */
	public void setVO(QuoteVO vo) {
		this.vo = vo;

		if (vo == null)
			return;
		this.windowButtonPane.getLookUpPane().setLookupText(vo.getQuoteNumber());
		
		// Update stays enabled for every status except CLOSED, compared without regard to case.
		windowButtonPane.getUpdateButton().setEnabled(!"CLOSED".equalsIgnoreCase(vo.getStatus()));
		
		// Export is offered only while the status is OPEN.
		this.btnExportData.setVisible(vo.getStatus().equalsIgnoreCase("OPEN"));
		
		// Despite the name, isOpen is true for OPEN or CLOSED; a NOT REVIEWED or CANCELLED quote
		// disables all four copy items.
		boolean isOpen = "OPEN".equalsIgnoreCase(vo.getStatus()) || "CLOSED".equalsIgnoreCase(vo.getStatus());
		btnCopyToSO.setEnabled(isOpen);
		btnCopyToQuote.setEnabled(isOpen);
		btnCopyToRfq.setEnabled(isOpen);
		btnCopyToPOWS.setEnabled(isOpen);
		
		setTitle(SalesUtil.getString("QuoteUI.QuoteProperties", vo.getQuoteNumber()));
		generalPane.txtCO.setText(vo.getChangeOrder());
		generalPane.txtCO.setCOComment(vo.getCoComments());
		
		generalPane.txtQuoteNumber.setText(vo.getQuoteNumber(), 
			"CANCELLED".equalsIgnoreCase(vo.getStatus()));
		generalPane.txtQuoteDate.setText(ClientUtil.getDateLocalString(vo.getQuoteDate()));
		generalPane.txtContact.setText(vo.getContact());
		generalPane.txtLanguage.setText(vo.getLanguage());
		generalPane.txtCustomerPO.setText(vo.getCustomerPO());
		generalPane.txtCurrency.setText(vo.getCurrency());
		// Account is shown as unit id and credit account joined by a dot, for example unit 10 and
		// account 4000 display as "10.4000".
		generalPane.txtChartOfAccount.setText(vo
				.getCompanyUnitId()
				+ "." + vo.getCreditAccount());
		
		generalPane.txtStatus.setText(vo.getStatus());
		generalPane.txtReviewedBy.setText(vo.getReviewedBy());
		generalPane.txtReviewedDate.setText(ClientUtil.getDateLocalString(vo.getReviewed()));
		generalPane.txtRefQuote.setText(vo.getCustomerRefNumber());
		generalPane.txtCustomerRefNumber.setText(vo.getSalesGroutQuoteNumber());
		generalPane.txtSalesman.setText(vo.getSalesman());
		generalPane.txtRequester.setText(vo.getRequester());
		generalPane.txtProject.setText(vo.getProjectName());

		generalPane.txtShipVia.setText(vo.getShipVia());
		generalPane.txtIncoterm.setText(vo.getIncoterm());
		generalPane.txtIncotermPlacePort.setText(vo
				.getIncotermPlacePort());
		generalPane.txtCarrier.setText(vo.getCarrier());
		generalPane.txtTerms.setText(vo.getTerms());
		generalPane.txtCarrierAccount.setText(vo.getCarrierAccount());
		generalPane.txtValidThru.setText(vo.getValidThru());
		generalPane.customerPane.setVO(vo.getCustomerAddressInfo());
		generalPane.billToPane.setVO(vo.getBillToAddressInfo());
		generalPane.shippToPane.setVO(vo.getShipToAddressInfo());

		generalPane.commentsPane.setComments(vo.getQuoteComments());
		generalPane.commentsPane.setPrivateNote(vo.getQuotePrivateNotes());		
		generalPane.commentsPane.setBP(vo.getBoilerplates());
		generalPane.lowerPane.itemTable.installTableData(vo.getQuoteItems());

		TotalNumbersPane numberPane = generalPane.lowerPane.totalNumbersPane;
		numberPane.setSubTotal(vo.getSubTotal().toString());
		numberPane.setTax(vo.getTotalTax().toString());
		numberPane.setFreight(vo.getTotalFreight().toString());
		numberPane.setGrantTotal(vo.getGrantTotal().toString());
		numberPane.setMarginByAvgCost(vo.getMargin(), vo.getMarginPercent());
		numberPane.setMarginByStdCost(vo.getMarginByStdCost(), vo.getMarginPercentByStdCost());
		
		generalPane.lowerPane.docTable.installTableData(vo.getQuoteDocuments());
		// Runs after vo is assigned because it reads vo for the mail button, close button and
		// valid-through colour.
		setUIComponentPropertiesAfterSettingData();
		// The cancel button is placed in the pane for OPEN or NOT REVIEWED quotes and removed from
		// it for other statuses.
		if ((vo.getStatus().equalsIgnoreCase("OPEN")) || ((vo.getStatus().equalsIgnoreCase("NOT REVIEWED"))) ){
			btnCancel.setText(BB2Translator.getString("CancelButton.Cancel"));
			btnCancel.setIcon(IconStore.CANCEL_ICON);
			btnCancel.setMnemonic('C');
			// Adding a component that already sits in this pane moves it rather than duplicating
			// it, so repeated OPEN loads keep a single cancel button.
			windowButtonPane.getLeftButtonPane().add(btnCancel);
		} else {
			windowButtonPane.getLeftButtonPane().remove(btnCancel);
		}
	}
	/**
	 * Asks for confirmation, sends the quote number to the server and then clicks refresh to
	 * reload; a server failure is shown and no refresh happens.
	 */
	private void cancelQuote() {
		int result = CommonUI.showWarningConfirm(
				QuoteUI.this,SalesUtil.getString("QuoteUI.SureToCancelThisQuote"),JOptionPane.YES_NO_OPTION);
		// Only Yes cancels; any other answer leaves the quote alone.
		if(result==JOptionPane.YES_OPTION){			
			try {
				SalesServerActionManager.getInstance().cancelQuote(vo.getQuoteNumber());
				this.windowButtonPane.getRefreshButton().doClick();
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
		}
		
	}

	/**
	 * Called only from the constructor: places the general pane in the center and the button pane
	 * at the bottom, then wires every button.
	 */
	private void init() {
		setLayout(layout);
		setTitle(SalesUtil.getString("QuoteUI.Title"));
		add(generalPane, BorderLayout.CENTER);		
		add(windowButtonPane, BorderLayout.SOUTH);
		
		// The cancel listener is added once here, so one click runs cancelQuote once however
		// often the window is refreshed.
		btnCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cancelQuote();
			}
		});

		// Opens the quote's update view in a main-window tab and disposes this window, so the
		// detail view does not stay open beside the editor.
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUI ui = QuoteActionManager
								.createUpdateUI(QuoteUI.this, vo.getQuoteNumber(), false);
						AbstractMainUI.getInstance().showTab(ui);
						QuoteUI.this.dispose();
					}
				});

		// An action on the status field marks the quote as reviewed, after an optional warning
		// about items priced below cost.
		this.generalPane.txtStatus.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				try {
					boolean isShowWarning = false;

					// warn when a net price falls below the standard or average cost
					if (vo.getQuoteItems().isEmpty() == false) {
						Iterator quoteItemIt = vo.getQuoteItems().iterator();
						while (quoteItemIt.hasNext()) {
							QuoteItemVO item = (QuoteItemVO) quoteItemIt.next();
							// Net unit price is pricePerUnit times (100 - discount) / 100, rounded
							// half up to two places; for example 50.00 with discount 10 gives 4500
							// / 100 = 45.00.
							BigDecimal price = item.getPricePerUnit().multiply(
									new BigDecimal(100).subtract(item
											.getDiscount())).divide(
									new BigDecimal(100), 2,
									BigDecimal.ROUND_HALF_UP);

							// Converts the net price with the quote's exchange rate string; with
							// rate 1.25 the 45.00 above becomes 56.25 for comparison against both
							// costs.
							BigDecimal netPriceToExchange = price
									.multiply(new BigDecimal(ClientUtil
											.getExchangeRateNumberString(vo.getExchange())));
							// An item passes only when the converted price is at least both the
							// standard cost and the cost; the first item failing either check sets
							// the warning and stops the loop.
							if (((netPriceToExchange
									.compareTo(item.getStdCost()) >= 0) && (netPriceToExchange
									.compareTo(item.getCost())) >= 0)) {
								// nothing todo
							} else {
								isShowWarning = true;
								break;
							}
						}

					}

					if (isShowWarning) {
						int ret = CommonUI
								.showWarningConfirm(
										QuoteUI.this,
										SalesUtil
												.getString("UpdateSalesOrderItemUI.NetPriceIsLoweThanTheAvgCost"),
										JOptionPane.YES_NO_OPTION);
						// Any answer other than Yes, including closing the dialog, abandons the
						// review.
						if (ret != JOptionPane.YES_OPTION) {
							return;
						}
					}

					// Review happens only after the check passes or the user accepts the warning;
					// refresh then reloads the changed status.
					SalesServerActionManager.getInstance().reviewQuote(vo.getQuoteNumber());
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException se) {
					se.printStackTrace();
					CommonUI.showException(QuoteUI.this, se);
				}
			}
		});

		this.btnSendMail.setText(SalesUtil.getString("QuoteUI.SendMail"));
		this.btnExportData.setText(PurchasingUtil.getString("PurchaseOrderUI.2Export"));
		// Fixes the left-pane order as copy menu, mail, export; setVO appends the cancel button
		// after them.
		windowButtonPane.getLeftButtonPane().add(copyMenu);
		windowButtonPane.getLeftButtonPane().add(this.btnSendMail);		
		windowButtonPane.getLeftButtonPane().add(this.btnExportData);
		
		copyMenu.getPopupMenu().add(this.btnCopyToSO);
		copyMenu.getPopupMenu().add(this.btnCopyToQuote);
		copyMenu.getPopupMenu().add(this.btnCopyToRfq);
		copyMenu.getPopupMenu().add(this.btnCopyToPOWS);
		btnCopyToSO.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				copyToSO_Action();
			}
		});
		
		btnCopyToQuote.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				copyToQuoteAction();
			}
		});
		
		btnCopyToRfq.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToRfq();
			}
		});

		this.btnCopyToPOWS.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				copyToPOWS();
			}
		});
		this.btnSendMail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendMail_Action();
			}
		});
		
		this.btnExportData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exportData();
			}
		});

		// Add opens an empty new-quote dialog in a tab and does not depend on the loaded quote.
		windowButtonPane.getAddButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUI ui = AddUI.createAddDialog(
								new QuoteAddPane(), SalesUtil
										.getString("QuoteActionManager.AddNewQuote"));
						AbstractMainUI.getInstance().showTab(ui);
					}
				});
		
		// Close confirms first, then sends a one-element array with this quote's number and
		// refreshes the window; a server error is shown instead.
		this.generalPane.btnClose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				int ret = CommonUI.showWarningConfirm(ClientUtil.getWindowForComponent(QuoteUI.this), 
						SalesUtil.getString("QuoteUI.CloseQuote"), JOptionPane.YES_NO_OPTION);
				
				if (ret != JOptionPane.YES_OPTION)
					return;
				
				try {
					SalesServerActionManager.getInstance()
							.closePastedQuotes(new String[] { vo.getQuoteNumber() });
					ClientUtil.invokeRefresh(QuoteUI.this, null);
				} catch (ServerActionException e1) {
					ClientUtil.showException(QuoteUI.this, e1);
				}
			}
		});
	}

	/**
	 * Fetches the quote's exchange object, serializes it with BB2Util.writeToBytes and decodes the
	 * bytes as UTF-8 into a read-only text area inside a modal 600 by 400 dialog. Any failure,
	 * from the server or from decoding, is reported through ClientUtil.showException.
	 */
	private void exportData() {
		try {
			QOExchange exchange = SalesServerActionManager.getInstance()
					.createQOExchange(vo.getQuoteNumber());

			final JDialog ui = new JDialog(AbstractMainUI.getInstance(), 
					PurchasingUtil.getString("PurchaseOrderUI.ExportPOtoExchangeData"), true);
			ui.setSize(600,400);
			final JTextArea txtData = new JTextArea();
			txtData.setEditable(false);
			txtData.setText(new String(BB2Util.writeToBytes(exchange),
					"UTF-8"));

			JPanel p = new JPanel(new BorderLayout());
			p.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			p.add(new JScrollPane(txtData), BorderLayout.CENTER);
			ui.add(p, BorderLayout.CENTER);

			// The "copy|ok" spec gives a left button at index 0, which is relabelled as the
			// clipboard copy button.
			ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("copy|ok");
			JButton btnCopy = buttonPane.getLeftPaneButton(0);
			btnCopy.setText(PurchasingUtil.getString("PurchaseOrderUI.CopytoClipboard"));

			btnCopy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					TextTransfer textTransfer = new TextTransfer();
					textTransfer.setClipboardContents(txtData.getText());
					CommonUI.showMessage(ui, PurchasingUtil.getString("PurchaseOrderUI.Exchangedatacopiedintoclipboard"));
				}
			});
			ui.add(buttonPane, BorderLayout.SOUTH);

			ClientUtil.setupWindow(ui);
			// The dialog is modal, so this call blocks until the user closes it.
			ui.setVisible(true);
		} catch (Exception ex) {
			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Mail is offered only when the quote has a customer reference number. Close shows when the
	 * status is not CLOSED and validThru lies before the current BB2 time, and then validThru
	 * turns red; for example an OPEN quote valid until yesterday shows the button and a red date.
	 */
	void setUIComponentPropertiesAfterSettingData() {
		btnSendMail.setVisible(!ClientUtil.isNullObject(this.vo.getCustomerRefNumber()));
		this.generalPane.btnClose.setVisible(!"CLOSED".equalsIgnoreCase(this.vo.getStatus())  
				&& vo.getValidThru() != null && vo.getValidThru().before(BB2TimeFactory.getBB2Time()));

		this.generalPane.txtValidThru.setForeground(
			this.generalPane.btnClose.isVisible() ? Color.red : Color.black);
	}

	/**
	 * A null key reloads the quote already shown; otherwise the key's string form is the quote
	 * number. A null server result leaves vo unchanged and returns null.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		QuoteVO temp;
		if (key == null)
			temp = SalesServerActionManager.getInstance().getQuoteById(vo.getQuoteNumber());
		else
			temp = SalesServerActionManager.getInstance().getQuoteById(key.toString());

		if (temp != null) {
			vo = temp;
			return vo;
		}

		return null;
	}

	public String getMessage(){
		return MessageGlassPane.getEngineeringSharingMessageForOrder(this.vo,this);

	}
	/**
	 * getMessage recomputes on each call, so this method may build the message up to three times.
	 */
	public JComponent getMessageComponennt(){
		if(getMessage()!=null&&!getMessage().isEmpty()){
			return MessageGlassPane.getEngineeringSharingMessageComponent(getMessage(),this.vo);
		}
		return null;
	}
	/**
	 * The typed lookup text is itself the key, which retrieveVO passes to the server as the quote
	 * number.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}
	/**
	 * An unclosed quote asks whether to close it as part of the copy; a closed quote passes false.
	 * A non-null sales order number opens that order's update view in a tab.
	 */
	private void copyToSO_Action() {


		try {
			boolean isClosed = "CLOSED".equalsIgnoreCase(vo.getStatus());
			boolean needClosed = false;
			if (!isClosed) {
				needClosed = CommonUI.showYesNoConfirm(this, SalesUtil.getString("QuoteUI.closedthisQuote"));
			}

			String soNumber = SalesServerActionManager.getInstance()
					.copyQuoteToSalesOrder(vo.getQuoteNumber(), needClosed);
	
			if (soNumber != null) {
				ClientUI ui = SalesOrderActionManager.createUpdateUI(this, soNumber, true);
				AbstractMainUI.getInstance().showTab(ui);
			}

		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
	
	private void copyToQuoteAction() {
		// The add dialog is seeded with the current quote, and its add button is relabelled as
		// Copy.
		AddUI ui = AddUI.createAddDialog(new CopyToNewQuotePane(this.vo), 
				SalesUtil.getString("QuoteUI.CopytoNewQuote"));
		ui.getAddButton().setText(SalesUtil.getString("QuoteUI.Copy"));
		
		AbstractMainUI.getInstance().showTab(ui);
	}

	private void copyToRfq() {
		// The RFQ add pane is told its source is a quote with this number.
		RfqAddPane addPane = new RfqAddPane("Quote", vo.getQuoteNumber());
		AddUI ui = AddUI.createAddDialog(addPane, 
			SalesUtil.getString("QuoteUI.CopytoRfq"));
		
		ui.setVisible();
	}

	private void copyToPOWS() {
		try {
			// This local vo hides the field, so the quote number is read through this.vo.
			PurchaseWorkSheetVO vo = PurchasingServerActionManager
			.getInstance().addPOWSFromQuote(this.vo.getQuoteNumber());

			if (vo != null) {
				PurchaseWorkSheetUI ui = new PurchaseWorkSheetUI();
				ui.setVO(vo);
				ui.setVisible();
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Runs the mail work on a new thread so the event thread stays free; each change to the
	 * waiting UI is queued with invokeLater. The steps look up the customer's email, build a
	 * notice with the quote PDF attached, read the SMTP settings, test the connection and send.
	 */
	private void sendMail_Action() {
		Thread thread=new Thread(){
			public void run(){
				try {
					SwingUtilities.invokeLater(new Runnable(){

						public void run() {
							WaitingUI.getInstance();
							WaitingUI.getInstance().setHeadTitle(SalesUtil.getString("QuoteUI.Creatingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
						
					});
					
					String email = SalesServerActionManager
							.getInstance().getUserEmail(vo.getCustomerRefNumber());
					
					// With no email address a message is shown and the thread returns; the finally
					// block still hides the waiting UI.
					if (ClientUtil.isNullObject(email)) {
						CommonUI.showMessage(QuoteUI.this,SalesUtil.getString("QuoteUI.CustomerRFQmissingemailaddress",vo.getCustomerRefNumber()));
						return;
					}
					
					BB2Notice notice = new BB2Notice();
					notice.setMessageNumber(""); 
					notice.setValidateCode("");
					notice.setOrderNumber(vo.getQuoteNumber());	
					notice.setCopyTo(new String[] {});
					notice.setNeedReply(true);
					notice.setNoticeText(SalesUtil.getString("QuoteUI.ReviewQuoteForCustomerRFQ")+" "+vo.getCustomerRefNumber()); 
					notice.setSentTo(new String[] {email});
					// Generation renders the quote so that getBytePdf can supply the attachment
					// bytes, named after the quote number.
					QuotePrintGenerator generator = new QuotePrintGenerator(vo);
					generator.generate(QuoteUI.this,true);
					
					ArrayList<BB2AttachFile> attachments = new ArrayList<BB2AttachFile>();
					BB2AttachFile attachFile = new BB2AttachFile();
					attachFile.setFile(generator.getBytePdf());
					attachFile.setFilename(vo.getQuoteNumber()+".pdf");				
					attachments.add(attachFile);
					notice.setAttach(attachments);
					
					SwingUtilities.invokeLater(new Runnable(){

						public void run() {
							WaitingUI.getInstance();
							WaitingUI.getInstance().setHeadTitle(SalesUtil.getString("QuoteUI.Sendingemail"));
							WaitingUI.getInstance().setVisible(true);
						}
						
					});
					
					SmtpServerVO svo=null;
					try {
						svo = CompanySettingServerActionManager.getInstance().getSmtpServer();
					} catch (ServerActionException ex) {
						ClientUtil.showException(ex);
						return;
					}
					// The notice is sent, and the success message shown, only when the SMTP test
					// connects.
					boolean smtpConnect = CompanySettingServerActionManager
							.getInstance().testSmtpConnect(svo.getHost(),
									svo.getPort(), svo.isRequireAuth(),
									svo.getUserName(), svo.getPassword());
					if(smtpConnect){
						CompanySettingServerActionManager.getInstance().sendQuoteNotice(notice);
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().dispose();
							CommonUI.showMessage(QuoteUI.this,SalesUtil.getString("QuoteUI.SendEmailsuccess"));	
						}
						
					});
					}
					
				} catch (final Exception ex) {
					// Queued before the finally task, so the event thread shows the error and then
					// hides the waiting UI.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setVisible(true);
							ClientUtil.showException(QuoteUI.this, ex);		
						}
						
					});
					return;	
				} finally{
					// Runs on every exit from the try, including the early returns, so the waiting
					// UI is always queued to be hidden.
					SwingUtilities.invokeLater(new Runnable(){
						public void run() {
							WaitingUI.getInstance().setVisible(false);		
						}
						
					});
				}
			}
		};
		thread.start();
	

	}

	public String getModuelType() {
		// Quotes report the sales module type "SO".
		return "SO";
	}
	
	public String getOrderDisplayName(){
		return SalesUtil.getString("QuoteUIGeneralPane.Quote");
	}
	
	public String getOrderID(){
		// An empty string stands for no loaded quote.
		if(this.vo!=null){
			return this.vo.getQuoteNumber();
		}
		return "";
	}

	public Object[] getTemplatePrintData() {
		// The print template receives the current quote as its only data element.
		return new Object[] { vo };
	}

	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.QUOTE;
	}

	/**
	 * Quotes have no custom print data; this and getCustomDataPane both return null.
	 */
	public Object getCustomData(JPanel customDataPane) {
		return null;
	}

	public JPanel getCustomDataPane() {
		return null;
	}

}
