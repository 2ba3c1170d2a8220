/*
 * Serves as one step of an UpdateStep sequence that edits a quote's general fields in a two-column
 * form. The constructor first builds the form with init, then copies values from the given QuoteVO
 * into the editors. beforeLeave trims the text fields and writes the edited values back into that
 * same QuoteVO. When adding, the salesman can be replaced by the one stored on the customer's
 * address, fetched from the server. The carrier combo is loaded with the quote's party ids and
 * wired to the write-in and carrier-account fields.
 */
package bb.gui.sales.quote;

import bb.common.CustomerVendorAddressVO;
import bb.common.QuoteVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWQuoteGeneralPane extends JPanel implements UpdateStep {

	BorderLayout layout = new BorderLayout();

	JPanel leftPane = new JPanel();

	BorderLayout leftPaneLayout = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	SalesmanPickerPane txtSalesman = new SalesmanPickerPane();
	JTextField txtProject = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtShipVia = new JTextField();
	JLabel jLabel3 = new JLabel();
	JComboBox txtIncoterm = new IncotermComboBox();
	JLabel jLabel4 = new JLabel();
	JTextField txtPlacePort = new JTextField();
	JLabel jLabel5 = new JLabel();
	CarrierComboBox txtCarrier = new CarrierComboBox();
	JLabel lbWriteIn = new JLabel();
	JTextField txtWriteIn = new JTextField();
	JLabel lbCarrierAccount = new JLabel();
	JTextField txtCarrierAccount = new JTextField();
	JLabel jLabel6 = new JLabel();
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	JLabel lbChartofAccount = new JLabel();

	/**
	 * Shared with beforeLeave and getDescription. Edits are written back into this same object,
	 * not a copy.
	 */
	QuoteVO vo = null;
	JTextField txtRequestor = new JTextField();
	JLabel jLabel11 = new JLabel();
	JLabel jLabel12 = new JLabel();
	JTextField txtContact = new JTextField();

	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel jLabel15 = new JLabel();
	JLabel jLabel14 = new JLabel();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false);
	TermsBrowsePane txtTerms = new TermsBrowsePane();
	JLabel jLabel16 = new JLabel();
	GridLayout layout1 = new GridLayout(1, 2);
	/**
	 * This single layout instance is installed on both panel2 and panrl3.
	 */
	TableLayout layout2 = new TableLayout( 10,1 );
	JPanel panel1 =  new JPanel();
	JPanel panel2 =  new JPanel();
	JPanel panrl3 =  new JPanel();
	/**
	 * init runs first so every component exists before values are set. A null vo leaves the form
	 * empty. Any exception is printed and swallowed, which can leave the form partly filled.
	 */
	public UWQuoteGeneralPane(QuoteVO vo,boolean isAdd) {
		try {
			init();
			this.vo = vo;
			if (vo != null) {
				txtWriteIn.setText(vo.getCarrier());
				txtCarrierAccount.setText(vo.getCarrierAccount());
				txtContact.setText(vo.getContact());
				txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
				txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
				txtCurrency.setSelectedItem(vo.getCurrency());
				txtIncoterm.setSelectedItem(vo.getIncoterm());
				txtLanguage.setSelectedItem(vo.getLanguage());
				txtLanguage.setValueObject(vo);
				txtPlacePort.setText(vo.getIncotermPlacePort());
				txtProject.setText(vo.getProjectName());
				txtRequestor.setText(vo.getRequester());
				txtSalesman.setText(vo.getSalesman());
				// Only for a new quote with customer address info. The address's salesman
				// overrides the quote's salesman only when it is neither null nor empty. A server
				// failure is printed and the quote's salesman stays.
				if(isAdd && vo.getCustomerAddressInfo() != null){
					try {
						CustomerVendorAddressVO customerVendorAddressVO =
							AddressServerActionManager.getInstance().
									getCustomerVendorAddressById(
										vo.
										getCustomerAddressInfo().
										getId());
						if(customerVendorAddressVO.getSalesman()!=null&&
							!"".equals(customerVendorAddressVO.getSalesman())){
							txtSalesman.setText(customerVendorAddressVO.getSalesman());
						}
					} catch (ServerActionException e) {e.printStackTrace();}
				}
				txtShipVia.setText(vo.getShipVia());
				txtTerms.setText(vo.getTerms());
				// Ids are passed in a fixed order: customer, bill-to, ship-to, then the company id
				// from the company settings.
				txtCarrier.setData(new String[] {
	                         vo.getCustomerId(),vo.getBillToId(),vo.getShipToId(),
	                         CompanySettingServerActionManager.getInstance().getCompanyId()});
				// Runs after the write-in and carrier-account fields already hold the quote's
				// values. The listener that links the combo to them is attached last.
				txtCarrier.addAndSelectItem(vo.getCarrier(),vo.getCarrierAccount());
				txtCarrier.addActionListener(txtWriteIn,txtCarrierAccount);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * panel1 splits the form into two equal columns 10 pixels apart. panel2 and panrl3 each take
	 * label/editor pairs in the order they are added.
	 */
	private void init() {
		panel1.setLayout( layout1 );
		layout1.setHgap(10);
		panel2.setLayout( layout2 );
		panrl3.setLayout( layout2 );
		this.setLayout(layout);
		leftPane.setLayout(leftPaneLayout);
		jLabel1.setText(SalesUtil.getString("UWQuoteGeneralPane.Salesman"));
		jLabel2.setText(SalesUtil.getString("UWQuoteGeneralPane.Project"));
		jLabel3.setText(SalesUtil.getString("UWQuoteGeneralPane.ShipVia"));
		jLabel4.setText(SalesUtil.getString("UWQuoteGeneralPane.Incoterm"));
		jLabel5.setText(SalesUtil.getString("UWQuoteGeneralPane.PlacePort"));
		jLabel6.setText(SalesUtil.getString("UWQuoteGeneralPane.Carrier"));
		lbChartofAccount.setText(SalesUtil.getString("UWQuoteGeneralPane.CreditAccount"));
		jLabel11.setText(SalesUtil.getString("UWQuoteGeneralPane.Requestor"));
		jLabel12.setText(SalesUtil.getString("UWQuoteGeneralPane.Contact"));
		jLabel15.setText(SalesUtil.getString("UWQuoteGeneralPane.Language"));
		jLabel14.setText(SalesUtil.getString("UWQuoteGeneralPane.Currency"));
		jLabel16.setText(SalesUtil.getString("UWQuoteGeneralPane.Terms"));
		lbWriteIn.setText(SalesUtil.getString("UWQuoteGeneralPane.Writein"));
		lbCarrierAccount.setText(SalesUtil.getString("UWQuoteGeneralPane.CarrierAcc"));
		this.add(leftPane, BorderLayout.CENTER);
		leftPane.add(panel1, BorderLayout.CENTER);
		panel1.add( panel2 );
		panel1.add( panrl3 );
		panel2.add(jLabel1, null);
		panel2.add(txtSalesman, null);
		panel2.add(jLabel2, null);
		panel2.add(txtProject, null);
		panel2.add(jLabel3, null);
		panel2.add(txtShipVia, null);
		panel2.add(jLabel4, null);
		panel2.add(txtIncoterm, null);
		panel2.add(jLabel5, null);
		panel2.add(txtPlacePort, null);
		panel2.add(jLabel6, null);
		panel2.add(txtCarrier, null);
		panel2.add(lbWriteIn);
		panel2.add(txtWriteIn);

		panrl3.add(lbCarrierAccount, null);
		panrl3.add(txtCarrierAccount, null);
		panrl3.add(lbChartofAccount, null);
		panrl3.add(txtChartOfAccount, null);
		panrl3.add(jLabel11, null);
		panrl3.add(txtRequestor, null);
		panrl3.add(jLabel12, null);
		panrl3.add(txtContact, null);
		panrl3.add(jLabel15, null);
		panrl3.add(txtLanguage, null);
		panrl3.add(jLabel14, null);
		panrl3.add(txtCurrency, null);
		panrl3.add(jLabel16, null);
		panrl3.add(txtTerms, null);

	}

	@Override
	public void afterActive() {
	}

	/**
	 * Allows cancelling only when the user answers YES in the cancel warning; any other answer
	 * keeps the step open.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.YES_OPTION;
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * Inserts the quote number from vo into the localized message.
	 */
	public String getDescription() {
		return SalesUtil.getString(
				"UWQuoteGeneralPane.ReturnTextMessage",
				vo.getQuoteNumber());
	}

	public String getTitle() {
		return SalesUtil.getString("UWQuoteGeneralPane.ReturnText");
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

	@Override
	public boolean beforeLeave() {
		// Trimming first means only the trimmed text is stored. The carrier is read from the
		// write-in field, not the combo; language is stored as its code; incoterm and currency are
		// stored as the text of their selected items. The method returns true every time, so it
		// never blocks leaving the step; with a null vo nothing is written.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			vo.setSalesman(this.txtSalesman.getText());
			vo.setProjectName(this.txtProject.getText());
			vo.setShipVia(txtShipVia.getText());
			vo.setIncoterm(txtIncoterm.getSelectedItem().toString());
			vo.setIncotermPlacePort(txtPlacePort.getText());
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAccount(txtCarrierAccount.getText());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			vo.setCreditAccount(txtChartOfAccount.getText());
			vo.setRequester(txtRequestor.getText());
			vo.setContact(txtContact.getText());
			vo.setLanguage(txtLanguage.getSelectedLanguageCode());
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
		}
		return true;

	}
}
