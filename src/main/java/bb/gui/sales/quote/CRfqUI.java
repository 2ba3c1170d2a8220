/*
 * Shows a customer request for quote in a detail window: a grid of contact and address fields at
 * the top and an items table below. setVO fills the title, the lookup text, the table and every
 * field, and it shows Create Quote only while no quote number is set. retrieveVO reloads the
 * request from the server by key or by the current number. createQuoteAction has the server build
 * a quote for the request, opens that quote for editing and closes this window.
 * createAddressAction asks the user for an address ID and rejects one that already exists. It then
 * has the server build an address from the request, puts the ID on the address and its contacts,
 * saves it and opens it for editing.
 */
package bb.gui.sales.quote;

import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.QuoteVO;
import bb.common.SGCustRequestForQuoteResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.EmailBrowserPane;
import bb.gui.swing.browserpane.QuoteBrowserPane;
import bb.gui.swing.renderer.PartWithoutPARenderer;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * <pre>
 *  Customer Request for quote UI
 * </pre>
 */
public class CRfqUI extends ClientUI implements DetailUI
{
    /**
     * Null until setVO receives a non-null value or retrieveVO succeeds; both actions, and
     * retrieveVO with a null key, read its CRFQ number.
     */
    private SGCustRequestForQuoteResult vo;
    /**
     * Built from a spec string; its lookup pane is given the CRFQ number in setVO.
     */
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");
    private DisplayTextField txtCRfqNumber = new DisplayTextField();
    private QuoteBrowserPane txtQuoteNumber = new QuoteBrowserPane();
    private EmailBrowserPane txtUserEmail = new EmailBrowserPane();
    private DisplayTextField txtContactName = new DisplayTextField();
    private DisplayTextField txtName = new DisplayTextField();
    private DisplayTextField txtAddr1 = new DisplayTextField();
    private DisplayTextField txtAddr2 = new DisplayTextField();
    private DisplayTextField txtCity = new DisplayTextField(2, 8);
    private DisplayTextField txtState = new DisplayTextField(2, 8);
    private DisplayTextField txtZip = new DisplayTextField(2, 8);
    private DisplayTextField txtCountry = new DisplayTextField(2, 8);
    /**
     * Declared as DisplayTextField but holds a LanguageTextField, so any override in that subclass
     * applies when setVO sets the language.
     */
    private DisplayTextField txtLanguage = new LanguageTextField(2, 8);
    private DisplayTextField txtCurrency = new DisplayTextField(2, 8);
    private DisplayTextField txtPhone = new DisplayTextField(2, 8);
    private DisplayTextField txtFax = new DisplayTextField(2, 8);
    private DisplayTextField txtCustomerPO = new DisplayTextField();
    private JTextAreaLabel txtComments = new JTextAreaLabel();
    private JScrollPane tableScroll = new JScrollPane();
    /**
     * Columns are registered in initTable; rows are installed from the request's items in setVO.
     */
    private HyperElementTable table = new HyperElementTable();
    private BB2UIButton btnCreateQuote = new BB2UIButton();
    private BB2UIButton btnCreateAddress = new BB2UIButton();

    /**
     * constructor.
     */
    public CRfqUI()
    {
        super();
        // The layout is built first, then the table columns are registered, then the window is set
        // up.
        this.init();
        this.initTable();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        JPanel mainPane = new JPanel(new BorderLayout(0, 10));
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        // Eight columns form four label/field pairs across six rows. Cells below are addressed as
        // "column,row", and four-number strings such as "5,0,7,0" span from the first cell to the
        // second.
        JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0,
                -1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0 }, 5, 0));

        infoPane.setBorder(ClientUtil.createTitleBorder(SalesUtil.getString("QuoteUIGeneralPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
        // The table sits in the scroll pane's viewport, and that pane fills the center under the
        // info grid.
        tableScroll.getViewport().add(table, null);
        mainPane.add(tableScroll, BorderLayout.CENTER);
        mainPane.add(infoPane, BorderLayout.NORTH);

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.CustomerRFQ")), "0,0");
        infoPane.add(txtCRfqNumber, "1,0");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Quote")), "2,0");
        infoPane.add(txtQuoteNumber, "3,0");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.ContactName")), "4,0");
        // Contact name spans the last three columns of the first row.
        infoPane.add(txtContactName, "5,0,7,0");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.mail")), "0,1");
        infoPane.add(txtUserEmail, "1,1,3,1");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.CompanyName")), "4,1");
        infoPane.add(txtName, "5,1,7,1");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Address1")), "0,2");
        infoPane.add(txtAddr1, "1,2,3,2");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Address2")), "4,2");
        infoPane.add(txtAddr2, "5,2,7,2");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.City")), "0,3");
        infoPane.add(txtCity, "1,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.State")), "2,3");
        infoPane.add(txtState, "3,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Zip")), "4,3");
        infoPane.add(txtZip, "5,3");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Country")), "6,3");
        infoPane.add(txtCountry, "7,3");

        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Language")), "0,4");
        infoPane.add(txtLanguage, "1,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Currency")), "2,4");
        infoPane.add(txtCurrency, "3,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Phone")), "4,4");
        infoPane.add(txtPhone, "5,4");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Fax")), "6,4");
        infoPane.add(txtFax, "7,4");

        // This label reuses a sales-order resource key for the customer PO caption.
        infoPane.add(new JLabel(SalesUtil.getString("SalesOrderAddPane.CustomerPO")), "0,5");
        infoPane.add(txtCustomerPO, "1,5");
        infoPane.add(new JLabel(SalesUtil.getString("CRfqUI.Comments")), "2,5");
        infoPane.add(txtComments, "3,5,7,5");

        btnCreateQuote.setText(SalesUtil.getString("CRfqUI.CreateQuote"));
        btnCreateQuote.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                createQuoteAction();
            }
        });
        // Added to the left button area; setVO later decides whether it is visible.
        windowButtonPane.getLeftButtonPane().add(btnCreateQuote);
        
        btnCreateAddress.setText(SalesUtil.getString("CRfqUI.CreateAddress"));
        // Runs createAddressAction when this button fires.
        btnCreateAddress.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                createAddressAction();
            }
        });

    }

    /**
     * The server creates a quote from this CRFQ number, and the quote is opened for update with
     * true passed. This window is disposed only when the update UI is non-null; a server error is
     * shown in a dialog and the window stays open.
     */
    private void createQuoteAction()
    {
        try
        {
            QuoteVO quoteVo = SalesServerActionManager.getInstance().quoteForCRFQ(this.vo.getCrfqNumber());
            ClientUI ui = QuoteActionManager.createUpdateUI(this, quoteVo.getQuoteNumber(), true);
            if (ui != null)
            {
                AbstractMainUI.getInstance().showTab(ui);
                this.dispose();
            }
        }
        catch (ServerActionException e)
        {
            ClientUtil.showException(this, e);
        }

    }
    
    private void createAddressAction()
    {
        try
        {
            // A cancelled (null) or empty input ends the action before any server call.
            String address = CommonUI.getInputText(this, SalesUtil.getString("CRfqUI.CustomerAddressID"));
            
            if(address==null || address.equals(""))
            {
                return;
            }
            // Upper-cased and trimmed before the duplicate check, so " ab1 " is checked and stored
            // as "AB1".
            address = address.toUpperCase().trim();
			// An ID that already exists gets a message naming it, and nothing is created.
			if(CVAddressActionManager.isAddressExistent(address))
			{
                CommonUI.showMessage(this, SalesUtil.getString("CRfqUI.DuplicateCustomerAddressID")+address+"\"");
				return;
			}
            // The server builds the address from this CRFQ's data; it is stored only by the add
            // call further down, after the chosen ID is set on it.
            CustomerVendorAddressVO addVo = 
            AddressServerActionManager.getInstance().constructCustomerVendorAddressForCRFQ(this.vo.getCrfqNumber());
            addVo.setId(address);
            if(addVo.getContacts()!=null)
            {
                // Each contact key gets the same ID, so the contacts belong to the address being
                // created.
                Iterator contactIterator = addVo.getContacts().iterator();
                while(contactIterator.hasNext())
                {
                    Object nextObj = (CustomerVendorContactVO)contactIterator.next();
                    CustomerVendorContactVO contactVo = (CustomerVendorContactVO)nextObj;
                    contactVo.getPk().setId(address);
                }
            }
            // Saved before the update window opens, because that window loads the address by its
            // ID; VENDOR is passed as the address type.
            AddressServerActionManager.getInstance().addCustomerVendorAddress(addVo);
            ClientUI ui = CVAddressActionManager.createUpdateUI(this, addVo.getId(),true, false, Constant.CVAddressType.VENDOR);
            if (ui != null)
            {
                AbstractMainUI.getInstance().showTab(ui);
            }
            
        }
        catch (ServerActionException e)
        {
            // A server failure here is only printed to the error stream; no dialog is shown.
            e.printStackTrace();
        }
    }

    /**
     * Each attribute maps a property path on the row object to a localized column title and a
     * renderer or display option. All of them are registered for BB2Node elements, which is how
     * the rows installed in setVO get their columns.
     */
    private void initTable()
    {
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

        attributes.add(HyperElementTable.createClientProperty("bb2.pk.crfqItemNumber", SalesUtil.getString("CRfqUI.Item"), false, new CenteredRenderer()));

        // One property expression builds the Part column from the partNumber and partType of a
        // bb.common.PartPK object.
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.PartPK:partNumber+partType", SalesUtil.getString("CRfqUI.Part"), false, 
                new PartWithoutPARenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("CRfqUI.Type"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.qty", SalesUtil.getString("CRfqUI.Qty"), false, new RightRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.unit", SalesUtil.getString("CRfqUI.Unit"), false, new CenteredRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.weight", SalesUtil.getString("CRfqUI.Weight"), false, new RightRenderer()));

        attributes.add(HyperElementTable.createClientProperty("bb2.weightUnit", SalesUtil.getString("CRfqUI.WeightUnit"), false, new CenteredRenderer()));

        // Description uses the overload that ends in true instead of a renderer.
        attributes.add(HyperElementTable.createClientProperty("bb2.description", SalesUtil.getString("CRfqUI.Description"), false, true));

        this.table.registerElementClassAttributes(BB2Node.class, attributes);

        // Called after registration so the extended columns follow the attributes just registered.
        this.table.initExtendColumn();

    }

    /*
     * set the customer request for quote transferred from server to the UI
     */
    public void setVO(SGCustRequestForQuoteResult vo)
    {
        // Null is ignored entirely: vo, the title and all fields keep their previous values.
        if (vo == null)
        {
            return;
        }
        this.vo = vo;

        this.setTitle(SalesUtil.getString("CRfqUI.CustomerRequestForQuote") + vo.getCrfqNumber() + "\"");

        this.windowButtonPane.getLookUpPane().setLookupText(vo.getCrfqNumber() + "");

        // The table is refilled from the request's items on each call.
        this.table.installTableData(vo.getItems());

        this.txtCRfqNumber.setText(vo.getCrfqNumber() + "");

        this.txtQuoteNumber.setText(vo.getQuoteNumber());

        this.txtUserEmail.setText(vo.getUserEmail());

        this.txtContactName.setText(vo.getContactName());

        this.txtName.setText(vo.getName());

        this.txtAddr1.setText(vo.getAddr1());

        this.txtAddr2.setText(vo.getAddr2());

        this.txtCity.setText(vo.getCity());

        this.txtState.setText(vo.getState());

        this.txtZip.setText(vo.getZip());

        this.txtCountry.setText(vo.getCountry());

        this.txtLanguage.setText(vo.getLanguage());

        this.txtCurrency.setText(vo.getCurrency());

        this.txtPhone.setText(vo.getPhone());

        this.txtFax.setText(vo.getFax());

        this.txtComments.setText(vo.getComments());

        this.txtCustomerPO.setText(vo.getCustomerPO());

        // Create Quote shows only when ClientUtil.isNullObject reports no quote number, so a
        // request that already has a quote cannot be quoted again from this window.
        btnCreateQuote.setVisible(ClientUtil.isNullObject(vo.getQuoteNumber()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.gui.base.DetailUI#getLookUpPK(java.lang.String)
     */
    @Override
    public Object getLookUpPK(String text)
    {
        // The lookup text is used as the key unchanged.
        return text;
    }

    /*
     * (non-Javadoc)
     * 
     * @see bb.gui.base.DetailUI#retrieveVO(java.lang.Object)
     */
    @Override
    public Object retrieveVO(Object key) throws ServerActionException
    {
        // A null key re-reads the request currently shown, which needs vo to be set; otherwise the
        // key's toString is the CRFQ number.
        String crfqNumber;
        if (key == null)
        {
            crfqNumber = vo.getCrfqNumber();
        }
        else
        {
            crfqNumber = key.toString();
        }

        SGCustRequestForQuoteResult tempVo = SalesServerActionManager.getInstance().getSGCustRequestForQuoteResult(crfqNumber);

        // A null server result leaves vo unchanged and returns null.
        if (tempVo == null)
        {
            return null;
        }
        this.vo = tempVo;
        return vo;
    }

}
