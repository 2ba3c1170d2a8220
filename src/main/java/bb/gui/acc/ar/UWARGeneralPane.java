/*
 * A wizard step panel for editing the general header fields of an accounts receivable record. The
 * constructor lays out the labelled fields and then fills them from the AccountsReceivableVO.
 * beforeLeave trims the text fields and writes every value back into that same VO. So the panel
 * and its caller share one VO, which is changed in place when the step is left. With a null VO the
 * fields start empty, and nothing is written back.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesCodeComboBox;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.RefDocBrowserPane;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWARGeneralPane extends JPanel implements UpdateStep {

	JLabel jLabel1 = new JLabel();

	SalesmanPickerPane txtSalesman = new SalesmanPickerPane();

	SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();

	RefDocBrowserPane txtRelatedDoc = new RefDocBrowserPane(true);

	JLabel jLabel2 = new JLabel();

	JTextField txtShipVia = new JTextField();

	JLabel jLabel3 = new JLabel();

	IncotermComboBox txtIncoterm = new IncotermComboBox();

	JLabel jLabel4 = new JLabel();

	JTextField txtPlacePort = new JTextField();

	JLabel jLabel5 = new JLabel();

	CarrierComboBox txtCarrier = new CarrierComboBox();

	JLabel jLabel6 = new JLabel();

	JTextField txtCarrierAccount = new JTextField();

	JLabel jLabel7 = new JLabel();

	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();

	JLabel jLabel8 = new JLabel();

	JTextField txtContact = new JTextField();

	LanguageComboBox txtLanguage = new LanguageComboBox();

	CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);

	/** Exchange Rate **/
	JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));

	/**
	 * This is the currency combo's own exchange-rate field placed in this panel. beforeLeave reads
	 * the rate back through the combo's getCustomExchange, not from this field's text.
	 */
	JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();

	JLabel jLabel12 = new JLabel();

	JLabel lbCurrency = new JLabel();

	JLabel jLabel15 = new JLabel();

	JLabel jLabel16 = new JLabel();

	TermsBrowsePane txtTerms = new TermsBrowsePane();

	JTextField txtWriteIn = new JTextField();

	/**
	 * Shared with the caller and written in place by beforeLeave; it may be null.
	 */
	AccountsReceivableVO vo = null;

	JTextField txtTrack = new JTextField();

	JDatePicker txtPayDate = new JDatePicker();

	JLabel lbWriteIn = new JLabel();

	JTextField txtRequestor = new JTextField();

	/**
	 * init runs first so the components are laid out before any value is set. The carrier combo is
	 * given the customer, bill-to, ship-to and company ids before the VO's carrier is added and
	 * selected. It is then tied to the write-in and carrier-account fields.
	 */
	public UWARGeneralPane(AccountsReceivableVO vo) {
		super();
		init();
		this.vo = vo;
		if (vo != null) {
			this.txtRequestor.setText(vo.getRequestor());
			this.txtPayDate.setSelectedDate(vo.getPaydate());
			txtCarrier.setData(new String[] { vo.getCustomerId(), vo.getBillTo(), vo.getShipTo(),
					CompanySettingServerActionManager.getInstance().getCompanyId() });

			txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());

			txtCarrier.addActionListener(this.txtWriteIn, this.txtCarrierAccount);
			// The write-in field gets the carrier directly from the VO, and beforeLeave saves the
			// carrier from this field rather than from the combo.
			txtWriteIn.setText(vo.getCarrier());
			txtCarrierAccount.setText(vo.getCarrierAcct());
			txtContact.setText(vo.getContact());
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtPlacePort.setText(vo.getIncotermPlacePort());
			txtSalesman.setText(vo.getSalesman());
			txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
			txtShipVia.setText(vo.getShipVia());
			txtTerms.setText(vo.getTerms());
			txtTrack.setText(vo.getTracking());
			txtRelatedDoc.setText(vo.getReldoc());
			txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo.getExchange()));
		}
	}

	/**
	 * Lays out six columns as three label-and-field pairs. Shipping fields go in the left pair,
	 * sales and reference fields in the middle pair, and language, currency, account, terms and
	 * pay date in the right pair. Seven rows are declared, but only rows 0 to 5 get components.
	 */
	private void init() {

		// -2.0 = preferred size, -1.0 = fill
		this.setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 0));

		jLabel1.setText(AccountingUtil.getString("UWARGeneralPane.Salesman"));
		jLabel2.setText(AccountingUtil.getString("UWARGeneralPane.RelatedDoc"));
		jLabel3.setText(AccountingUtil.getString("UWARGeneralPane.ShipVia"));
		jLabel4.setText(AccountingUtil.getString("UWARGeneralPane.Incoterm"));
		jLabel5.setText(AccountingUtil.getString("UWARGeneralPane.PlacePort"));
		jLabel6.setText(AccountingUtil.getString("UWARGeneralPane.Carrier"));
		jLabel7.setText(AccountingUtil.getString("UWARGeneralPane.CarrierAccount"));
		jLabel8.setText(AccountingUtil.getString("UWARGeneralPane.CreditAccount"));
		jLabel12.setText(AccountingUtil.getString("UWARGeneralPane.Contact"));
		lbCurrency.setText(AccountingUtil.getString("UWARGeneralPane.Currency"));
		jLabel15.setText(AccountingUtil.getString("UWARGeneralPane.Language"));
		jLabel16.setText(AccountingUtil.getString("UWARGeneralPane.Terms"));
		lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
		add(jLabel3, "0,0");
		add(txtShipVia, "1,0");

		add(jLabel4, "0,1");
		add(txtIncoterm, "1,1");

		add(jLabel5, "0,2");
		add(txtPlacePort, "1,2");

		add(jLabel6, "0,3");
		add(txtCarrier, "1,3");

		add(this.lbWriteIn, "0,4");
		add(txtWriteIn, "1,4");

		add(jLabel7, "0,5");
		add(txtCarrierAccount, "1,5");

		// The requester, sales code, tracking and pay date labels are created inline because
		// nothing else refers to them.
		add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Requester")), "2,0");
		add(this.txtRequestor, "3,0");

		add(jLabel1, "2,1");
		add(txtSalesman, "3,1");

		add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")), "2,2");
		add(txtSalesCode, "3,2");

		add(jLabel2, "2,3");
		add(txtRelatedDoc, "3,3");

		add(new JLabel(AccountingUtil.getString("UWARGeneralPane.Tracking")), "2,4");
		add(txtTrack, "3,4");

		add(jLabel12, "2,5");
		add(txtContact, "3,5");

		add(jLabel15, "4,0");
		add(txtLanguage, "5,0");

		add(lbCurrency, "4,1");
		add(txtCurrency, "5,1");

		add(lbExchangeRate, "4,2");
		add(txtExchangeRate, "5,2");

		add(jLabel8, "4,3");
		add(txtChartOfAccount, "5,3");

		add(jLabel16, "4,4");
		add(txtTerms, "5,4");
		add(new JLabel(AccountingUtil.getString("UWARGeneralPane.PayDate")), "4,5");
		add(txtPayDate, "5,5");

	}

	@Override
	public void afterActive() {

	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Builds the text from the localized description, the VO's sales order number and a closing
	 * "'.". Unlike the constructor and beforeLeave, it reads vo without a null check, so it needs
	 * a VO.
	 */
	public String getDescription() {
		return AccountingUtil.getString("UWARGeneralPane.Description") + vo.getSalesOrderNumber() + "'.";
	}

	public String getTitle() {
		return AccountingUtil.getString("UWARGeneralPane.Title");
	}

	@Override
	public void doHelp() {

	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	/**
	 * Trims all text fields first so the VO gets trimmed values. String concatenation turns a null
	 * combo selection into the text "null" for the incoterm, language and currency. Always returns
	 * true, so leaving the step is never blocked.
	 */
	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			vo.setRequestor(this.txtRequestor.getText());
			vo.setSalesman(txtSalesman.getText());
			vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
			vo.setShipVia(txtShipVia.getText());
			vo.setIncoterm(txtIncoterm.getSelectedItem() + "");
			vo.setIncotermPlacePort(txtPlacePort.getText());
			vo.setCarrier(this.txtWriteIn.getText());
			vo.setCarrierAcct(txtCarrierAccount.getText());
			// The company unit is read from the same picker as the credit account, which is stored
			// as that picker's text.
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			vo.setCreditAccount(txtChartOfAccount.getText());
			vo.setReldoc(txtRelatedDoc.getText());
			vo.setContact(txtContact.getText());
			vo.setLanguage(txtLanguage.getSelectedItem() + "");
			vo.setCurrency(txtCurrency.getSelectedItem() + "");
			vo.setTerms(txtTerms.getText());
			vo.setPaydate(this.txtPayDate.getSelectedDate());
			vo.setTracking(txtTrack.getText());
			vo.setExchange(this.txtCurrency.getCustomExchange());
		}
		return true;
	}

}
