/*
 * Shows and edits the general header of a return material authorization as one wizard step. The
 * constructor copies the values of the given value object into the fields, and init() lays the
 * fields out in three side-by-side columns. beforeLeave checks currency, and the product sale date
 * when company settings require it, then writes every field back into that same object. Edits
 * therefore reach the caller's object only when beforeLeave passes and an object was supplied.
 */
package bb.gui.sales.rma;

import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.CarrierComboBox;
import bb.gui.sales.IncotermComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.SalesCodeComboBox;
import bb.gui.swing.SalesmanPickerPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UWRmaGeneralPane extends JPanel implements UpdateStep{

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
    JLabel jLabel6 = new JLabel();
    JTextField txtCarrierAccount = new JTextField();
    JLabel jLabel7 = new JLabel();
    
    /**
     * Stays null when the constructor gets null; then the fields start empty and beforeLeave
     * validates but stores nothing.
     */
    ReturnMaterialAuthorizationVO vo = null;
    JTextField txtRequestor = new JTextField();
    JLabel jLabel11 = new JLabel();
    JLabel jLabel13 = new JLabel();
    CompanyUnitAccountPickPane txtChartOfAccount = new CompanyUnitAccountPickPane();
    LanguageComboBox txtLanguage=new LanguageComboBox();
    JLabel jLabel15 = new JLabel();
    JLabel jLabel14 = new JLabel();
    CurrencyComboBox txtCurrency =new CurrencyComboBox(false);
	TermsBrowsePane txtTerms = new TermsBrowsePane();
	JLabel jLabel16 = new JLabel();
	SalesCodeComboBox txtSalesCode = new SalesCodeComboBox();	
	JLabel jLabel17 = new JLabel();
	JDatePicker txtProductSaleDate = new JDatePicker(null);
	
    JPanel panel1 = new JPanel();
    JPanel pane2 = new JPanel();
    JPanel panel3 = new JPanel();
    JPanel panel4 = new JPanel();
    GridLayout layout2 = new GridLayout();
    TableLayout layout3 = new TableLayout(10,1);
    TableLayout layout4 = new TableLayout(10,1);
    
    /**
     * Read once per pane; it drives both the required marking of the sale date label in init() and
     * the null check in beforeLeave.
     */
    boolean requireSaleDate=false;
    
    public UWRmaGeneralPane(ReturnMaterialAuthorizationVO vo) {
    	// Must be set before init(), which reads it to decide whether the sale date label is
    	// marked as required.
    	requireSaleDate = CompanySettingsUtil.isproductSaleDate();
        init();
        this.vo = vo;
        if (vo != null){
        	// The write-in field is what beforeLeave saves as the carrier, so it is seeded with
        	// the stored carrier, as is the combo further down.
        	this.txtWriteIn.setText(vo.getCarrier());
        	this.txtCarrierAccount.setText(vo.getCarrierAcct());
        	this.txtCurrency.setSelectedItem(vo.getCurrency());
        	this.txtIncoterm.setSelectedItem(vo.getIncoterm());
        	this.txtLanguage.setSelectedItem(vo.getLanguage());
        	this.txtPlacePort.setText(vo.getIncotermPlacePort());
        	this.txtProject.setText(vo.getProjectName());
        	this.txtChartOfAccount.setCompanyUnitID(vo.getCompanyUnitId());
        	this.txtChartOfAccount.setChartOfAccount(vo.getDebitAccount());
        	this.txtRequestor.setText(vo.getRequester());
        	this.txtSalesman.setText(vo.getSalesman());
        	this.txtSalesCode.setSelectedSalesCode(vo.getSalesCodeId());
        	this.txtShipVia.setText(vo.getShipVia());
        	this.txtTerms.setText(vo.getTerms());
            this.txtProductSaleDate.setSelectedDate(vo.getProductSaleDate());
        	
        	// The context array holds the customer, bill-to and ship-to ids, then the current
        	// company id, in that order.
        	txtCarrier.setData(new String[]{vo.getCustomerId(), vo.getBillToId(), vo.getShipToId(), 
        			CompanySettingServerActionManager.getInstance().getCompanyId()});
        	txtCarrier.addAndSelectItem(vo.getCarrier(), vo.getCarrierAcct());
        	// The combo is linked to the write-in and account fields only when an object is
        	// present; with a null object it gets no data and no link.
        	txtCarrier.addActionListener(txtWriteIn, txtCarrierAccount);
        }
    }
    private void init() {
        // GridLayout's no-argument constructor makes a single row with one column per component,
        // so the three child panels become three equal columns 10 pixels apart.
        panel1.setLayout(layout2);
        layout2.setHgap(10);
        pane2.setLayout(layout3);
        panel3.setLayout(layout3);
        panel4.setLayout(layout4);

        this.setLayout(layout);
        leftPane.setLayout(leftPaneLayout);

        jLabel1.setText(SalesUtil.getString("UWRmaGeneralPane.Salesman"));
        jLabel2.setText(SalesUtil.getString("UWRmaGeneralPane.Project"));
        jLabel3.setText(SalesUtil.getString("UWRmaGeneralPane.ShipVia"));
        jLabel4.setText(SalesUtil.getString("UWRmaGeneralPane.Incoterm"));
        jLabel5.setText(SalesUtil.getString("UWRmaGeneralPane.PlacePort"));
        jLabel6.setText(SalesUtil.getString("UWRmaGeneralPane.Carrier"));
        lbWriteIn.setText(SalesUtil.getString("UWRmaGeneralPane.Writein"));
        jLabel7.setText(SalesUtil.getString("UWRmaGeneralPane.CarrierAccount"));
        
        jLabel11.setText(SalesUtil.getString("UWRmaGeneralPane.Requestor"));
        jLabel13.setText(SalesUtil.getString("UWRmaGeneralPane.DebitChange"));
        jLabel15.setText(SalesUtil.getString("UWRmaGeneralPane.Language"));
        jLabel14.setText(SalesUtil.getString("UWRmaGeneralPane.Currency"));
        jLabel16.setText(SalesUtil.getString("UWRmaGeneralPane.Terms"));
        jLabel17.setText(SalesUtil.getString("UWRmaGeneralPane.ProductSaleDate"));
         
        // leftPane is the only child and fills the whole pane.
        this.add(leftPane, BorderLayout.CENTER);
        leftPane.add(panel1, BorderLayout.CENTER);
        // GridLayout ignores the BorderLayout.CENTER constraint; only the order of these three
        // adds sets the columns.
        panel1.add(pane2, BorderLayout.CENTER);
        panel1.add(panel3, BorderLayout.CENTER);
        panel1.add(panel4, BorderLayout.CENTER);
        // Components are added as label/field pairs, and the add order sets their on-screen order
        // within each column.
        pane2.add(jLabel1, null);
        pane2.add(txtSalesman, null);
        pane2.add(new JLabel(SalesUtil.getString("SalesOrderUIGeneralPane.SalesCode")));
        pane2.add(txtSalesCode);
        pane2.add(jLabel6, null);
        pane2.add(txtCarrier, null);
        pane2.add(this.lbWriteIn);
        pane2.add(this.txtWriteIn);
        pane2.add(jLabel7, null);
        pane2.add(txtCarrierAccount, null);
        panel3.add(jLabel3, null);
        panel3.add(txtShipVia, null);
        panel3.add(jLabel4, null);
        panel3.add(txtIncoterm, null);
        panel3.add(jLabel11, null);
        panel3.add(txtRequestor, null);
        panel3.add(jLabel13, null);
        panel3.add(txtChartOfAccount, null);
        panel3.add(jLabel15, null);
        panel3.add(txtLanguage, null);
        panel4.add(jLabel2, null);
        panel4.add(txtProject, null);
        panel4.add(jLabel5, null);
        panel4.add(txtPlacePort, null);
        panel4.add(jLabel14, null);
        panel4.add(txtCurrency, null);
        panel4.add(jLabel16, null);
        panel4.add(txtTerms, null);
        panel4.add(jLabel17, null);
        panel4.add(this.txtProductSaleDate, null);
        
        // Currency is always marked required, matching the unconditional check in beforeLeave; the
        // sale date only when the setting is on.
        ClientUtil.setRequisiteLabel(jLabel14);
        if(requireSaleDate){
            ClientUtil.setRequisiteLabel(jLabel17);
        }
    }
    
	public void afterActive() {
	}
	
	public boolean beforeFinish() {
		return true;
	}
	public String getDescription() {
		// Reads the RMA number from vo, so this needs the pane to have been built with a non-null
		// object.
		return SalesUtil.getString("UWRmaGeneralPane.HeaderDescription",vo.getRmaNumber());
	}
	public String getTitle() {
		return SalesUtil.getString("UWRmaGeneralPane.ReturnText");
	}
	
	public void doHelp() {
	}
	
	public boolean isCancelable() {
		return true;
	}
	
	public boolean isFinishable() {
		return true;
	}


	
	public boolean beforeLeave() {
		// Runs over the whole pane before any value is read, so both the checks and the stored
		// values see the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		// A missing selection is read as null, so both no selection and an empty string are
		// caught.
		String s = txtCurrency.getSelectedItem() == null ? null : txtCurrency.getSelectedItem().toString();
		if(s==null || s.equalsIgnoreCase("")){
			CommonUI.showMessage(this, SalesUtil.getString("UWRmaGeneralPane.CurrencyRequired"));
			return false;
		}
		// When the sale date is not required, a null date passes and is later stored as null.
		Date saleDate = txtProductSaleDate.getSelectedDate();
		if(requireSaleDate && (saleDate == null)){
			CommonUI.showMessage(this, SalesUtil.getString("UWRmaGeneralPane.SaleDateRequired"));
			return false;
		}
		// The checks above run even without an object, so they can still keep the wizard on this
		// step.
		if(vo!=null){
			vo.setSalesman(txtSalesman.getText());
			vo.setSalesCodeId(txtSalesCode.getSelectedSalesCode());
			vo.setProjectName(txtProject.getText());
			vo.setShipVia(txtShipVia.getText());
			vo.setIncoterm(txtIncoterm.getSelectedItem().toString());
			vo.setIncotermPlacePort(txtPlacePort.getText());
			
			// The carrier comes from the write-in text, not the combo selection; whatever that
			// field holds is what gets stored.
			vo.setCarrier(txtWriteIn.getText());
			vo.setCarrierAcct(txtCarrierAccount.getText());
			vo.setRequester(txtRequestor.getText());
			vo.setCompanyUnitId(txtChartOfAccount.getCompanyUnitID());
			vo.setDebitAccount(txtChartOfAccount.getText());
			// Stored as a language code, while the constructor selects the stored value directly
			// as a combo item.
			vo.setLanguage(txtLanguage.getSelectedLanguageCode());
			// The currency check above has already ruled out a null selection here.
			vo.setCurrency(txtCurrency.getSelectedItem().toString());
			vo.setTerms(txtTerms.getText());
			vo.setProductSaleDate(txtProductSaleDate.getSelectedDate());
		}
		return true;
	}
	

}
