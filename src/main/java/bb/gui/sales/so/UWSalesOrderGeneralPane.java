/*
 * Supplies the general-header wizard step of a sales order, covering salesman, sales code,
 * incoterm, carrier, accounts, requester, reference order, contact, language, currency, exchange
 * rate, terms and prepay. The constructor first builds the terms picker according to whether the
 * current user may update sales order terms. It then lays out the controls with init and copies
 * the order's values into them. In add mode, a salesman set on the customer's address replaces the
 * order's salesman. beforeLeave requires a currency and a positive exchange rate, keeping the user
 * on the step if either check fails, and otherwise writes every control back into the
 * SalesOrderVO.
 */
package bb.gui.sales.so;

import bb.common.BizboxUserVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.ProjectComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.SalesCodeComboBox;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import free.MainUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWSalesOrderGeneralPane extends JPanel implements UpdateStep
{
	/**
	 * GridLayout() starts with one row, and a non-zero row count makes Java ignore the column
	 * count, so the three panes added in init sit side by side in one row.
	 */
	GridLayout layout = new GridLayout();
	JPanel leftPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 0);
	JPanel rightPane = new JPanel();
	TableLayout rightPaneLayout = new TableLayout(10, 0);
	JPanel middlePane = new JPanel();
	TableLayout middlePaneLayout = new TableLayout(10, 0);
	JLabel lbSalesman = new JLabel();
	SalesmanPickerPane txtSalesman = new SalesmanPickerPane();
	SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();
	ProjectComboBox txtProject = new ProjectComboBox();
	JLabel lbProject = new JLabel();
	JComboBox txtIncoterm = new IncotermComboBox();
	JLabel lbIncoterm = new JLabel();
	JTextField txtPlacePort = new JTextField();
	JLabel lbPlacePort = new JLabel();
	CarrierComboBox txtCarrier = new CarrierComboBox();
	JLabel lbWriteIn = new JLabel();
	JTextField txtWriteIn = new JTextField();
	JLabel lbCarrier = new JLabel();
	JTextField txtCarrierAccount = new JTextField();
	JLabel lbCarrierAccount = new JLabel();
	CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
	JLabel lbCreditAccount = new JLabel();
	/**
	 * Order shown and updated by this step; when null, fields stay empty and beforeLeave neither
	 * checks nor saves anything.
	 */
	SalesOrderVO vo = null;
	JTextField txtRequestor = new JTextField();
	JLabel lbRequestor = new JLabel();
	JLabel lbRefSO = new JLabel();
	JTextField txtRefSO = new JTextField();
	JLabel lbContact = new JLabel();
	JTextField txtContact = new JTextField();
	LanguageComboBox txtLanguage = new LanguageComboBox();
	JLabel lbLanguage = new JLabel();
	JLabel lbCurrency = new JLabel();
	CurrencyComboBox txtCurrency = new CurrencyComboBox(false, true);
	JLabel lbExchangeRate = new JLabel(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ExchangeRate"));
	/**
	 * This is the currency box's own rate field, which is why beforeLeave reads the rate through
	 * txtCurrency.getCustomExchange rather than from this text.
	 */
	JTextField txtExchangeRate = txtCurrency.getTxtExchangeRate();

	/**
	 * Built in the constructor rather than here, because its behaviour depends on the current
	 * user's permission.
	 */
	TermsBrowsePane txtTerms = null;

	JLabel lbTerms = new JLabel();

	JLabel lbPrepay = new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.Prepay"));
	DisplayTextField txtPrepay = new DisplayTextField();

	boolean isAdd = false;

	public UWSalesOrderGeneralPane(SalesOrderVO vo, boolean isAdd)
	{
		try
		{
			// Only users allowed to update SO terms may pick or add terms
			BizboxUserVO myself = SecurityServerActionManager.getInstance().getUserBySelf();
			// The permission holds only when the user's flag equals exactly 1; the variable is
			// final so the anonymous subclass below can read it.
			final boolean canUpdateSoTerm = myself.getCanUpdateSoTerm() == 1;
			txtTerms = new TermsBrowsePane()
			{
				protected boolean needAdd()
				{
					return canUpdateSoTerm;
				}
			};
			// Without the permission the browse button is hidden and a notice label is placed in
			// the pane's EAST position.
			txtTerms.getButton().setVisible(canUpdateSoTerm);
			if(!canUpdateSoTerm)
			{
				txtTerms.add(new JLabel(SalesUtil.getString("UWSalesOrderGeneralPane.NoSoTermPermission")), BorderLayout.EAST);
			}
		}
		catch(Exception ex)
		{
			// A failed user lookup is shown in a dialog, and construction still continues.
			ClientUtil.showException(MainUI.getInstance(), ex);
		}
		// Runs after the terms pane exists, because init adds txtTerms to the right pane.
		init();
		this.vo = vo;

		if(vo != null)
		{
			txtCarrierAccount.setText(vo.getCarrierAccount());
			txtWriteIn.setText(vo.getCarrier());
			txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
			txtChartOfAccount.setChartOfAccount(vo.getCreditAccount());
			txtCurrency.setSelectedItem(vo.getCurrency());
			txtIncoterm.setSelectedItem(vo.getIncoterm());
			txtLanguage.setSelectedItem(vo.getLanguage());
			txtLanguage.setValueObject(vo);
			txtPlacePort.setText(vo.getIncotermPlacePort());
			txtProject.setSelectedItem(vo.getProjectName());
			txtRefSO.setText(vo.getReferenceSalesOrder());
			txtRequestor.setText(vo.getRequester());

			txtSalesman.setText(vo.getSalesman());
			// Only in add mode does the address's salesman, when not null or empty, override the
			// order's. A server error is printed and the order's salesman is kept.
			if(isAdd)
			{
				if(vo.getCustomerAddressInfo() != null)
				{
					try
					{
						CustomerVendorAddressVO customerVendorAddressVO = AddressServerActionManager.getInstance().getCustomerVendorAddressById(vo.getCustomerAddressInfo().getId());
						if(customerVendorAddressVO.getSalesman() != null && !"".equals(customerVendorAddressVO.getSalesman()))
						{
							txtSalesman.setText(customerVendorAddressVO.getSalesman());
						}
					}
					catch(ServerActionException e)
					{
						e.printStackTrace();
					}
				}
			}

			txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());

			txtTerms.setText(vo.getTerms());
			txtContact.setText(vo.getContact());

			// The carrier box receives the customer, bill-to and ship-to ids plus the company id
			// in that order. The order's carrier and account are then added and selected before
			// the write-in and account fields are attached.
			txtCarrier.setData(new String[] { vo.getCustomerId(), vo.getBillToId(), vo.getShipToId(), CompanySettingServerActionManager.getInstance().getCompanyId() });
			txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAccount());
			txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);

			// Prepay is shown with 2 decimal places.
			txtPrepay.setText(ClientUtil.getNumberString(vo.getArPrepay(), 2));
			txtExchangeRate.setText(ClientUtil.getExchangeRateNumberString(vo.getExchange()));
		}

	}

	private void init()
	{
		layout.setColumns(2);
		layout.setHgap(10);
		this.setLayout(layout);
		rightPane.setLayout(rightPaneLayout);
		leftPane.setLayout(leftPaneLayout);
		middlePane.setLayout(middlePaneLayout);
		lbSalesman.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Salesman"));
		lbProject.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Project"));
		lbIncoterm.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Incoterm"));
		lbPlacePort.setText(SalesUtil.getString("UWSalesOrderGeneralPane.PlacePort"));
		lbCarrier.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Carrier"));
		lbWriteIn.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Writein"));
		lbCarrierAccount.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CarrierAccount"));
		lbCreditAccount.setText(SalesUtil.getString("UWSalesOrderGeneralPane.CreditAccount"));
		lbRequestor.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Requestor"));
		lbRefSO.setText(SalesUtil.getString("UWSalesOrderGeneralPane.RefSO"));
		lbContact.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Contact"));
		lbLanguage.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Language"));
		lbCurrency.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Currency"));
		lbTerms.setText(SalesUtil.getString("UWSalesOrderGeneralPane.Terms"));

		this.add(leftPane, null);
		this.add(middlePane, null);
		this.add(rightPane, null);
		leftPane.add(lbSalesman, null);
		leftPane.add(txtSalesman, null);
		leftPane.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")));
		leftPane.add(txtSalesCode);
		leftPane.add(lbIncoterm, null);
		leftPane.add(txtIncoterm, null);
		leftPane.add(lbPlacePort, null);
		leftPane.add(txtPlacePort, null);

		leftPane.add(lbPrepay, null);
		leftPane.add(txtPrepay, null);

		leftPane.add(lbRequestor, null);
		leftPane.add(txtRequestor, null);

		middlePane.add(lbProject, null);
		middlePane.add(txtProject, null);
		middlePane.add(lbCarrier, null);
		middlePane.add(txtCarrier, null);
		middlePane.add(lbWriteIn);
		middlePane.add(txtWriteIn);
		middlePane.add(lbCarrierAccount, null);
		middlePane.add(txtCarrierAccount, null);
		middlePane.add(lbCreditAccount, null);
		middlePane.add(txtChartOfAccount, null);
		rightPane.add(lbRefSO, null);
		rightPane.add(txtRefSO, null);
		rightPane.add(lbContact, null);
		rightPane.add(txtContact, null);
		rightPane.add(lbLanguage, null);
		rightPane.add(txtLanguage, null);
		rightPane.add(lbCurrency, null);
		rightPane.add(txtCurrency, null);
		rightPane.add(lbExchangeRate, null);
		rightPane.add(txtExchangeRate, null);
		rightPane.add(lbTerms, null);
		rightPane.add(txtTerms, null);
		// Marks currency as required, matching the currency check in beforeLeave.
		ClientUtil.setRequisiteLabel(lbCurrency);
	}

	public void afterActive()
	{
	}

	public boolean beforeCancel()
	{
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public String getDescription()
	{
		return SalesUtil.getString("UWSalesOrderGeneralPane.ReturnTextMessage", vo.getSalesOrderNumber());
	}

	public String getTitle()
	{
		return SalesUtil.getString("UWSalesOrderGeneralPane.ReturnText");
	}

	public void doHelp()
	{

	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean beforeLeave()
	{
		// Trims text fields before anything is read, so stored values have no surrounding spaces.
		ClientUtil.trimWindowTextFields(this);

		if(vo != null)
		{
			// A null selection or one whose text is empty blocks leaving. The message is shown,
			// focus moves to the currency box, and false keeps the wizard on this step.
			if(txtCurrency.getSelectedItem() == null || (txtCurrency.getSelectedItem() + "").equals(""))
			{
				CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.CurrencyRequired"));
				txtCurrency.requestFocus();
				return false;
			}
			// A missing, zero or negative rate is rejected. For example, 0 or -1.5 fails and 1.25
			// passes; focus then goes to the rate field.
			if(txtCurrency.getCustomExchange() == null || txtCurrency.getCustomExchange().compareTo(BigDecimal.ZERO) <= 0)
			{
				CommonUI.showMessage(this, PurchasingUtil.getString("UWRfqGeneralPane.TheExchangeRate"));
				txtExchangeRate.requestFocus();
				return false;
			}

			vo.setSalesman(txtSalesman.getText());
			vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
			// With no project selected, the order keeps its previous project name.
			if(txtProject.getSelectedItem() != null)
				vo.setProjectName(txtProject.getSelectedItem().toString());
			// String concatenation turns a null selection into the text "null" rather than null.
			vo.setIncoterm(txtIncoterm.getSelectedItem() + "");
			vo.setIncotermPlacePort(txtPlacePort.getText());
			// The carrier saved is the write-in text, not the carrier box selection.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAccount(txtCarrierAccount.getText());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			// The credit account is taken as the pick pane's text, together with its company unit
			// on the line above.
			vo.setCreditAccount(txtChartOfAccount.getText());
			vo.setRequester(txtRequestor.getText());
			vo.setReferenceSalesOrder(txtRefSO.getText());
			vo.setContact(txtContact.getText());
			vo.setLanguage(txtLanguage.getSelectedLanguageCode());
			// Safe to call toString here because the check above returned early on a null
			// currency.
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
			vo.setExchange(txtCurrency.getCustomExchange());
		}

		return true;
	}

}
