/*
 * Shows one customer/vendor address record read-only, spread over tabs for general data, customer
 * and vendor terms, contacts, sales codes, sales catalog, freight carriers and quality documents.
 * The constructor fixes the address type and reads the company setting that says whether addresses
 * are kept apart per type; init then builds the tab set and buttons from those two values.
 * retrieveVO fetches a record by key and wraps it with the quality-edit flag, and setVO fills
 * every pane from that wrapper. The shared fields vo, type, separate and qualityEditable are read
 * later by the button, tab and filter listeners when they fire.
 */
package bb.gui.addr.cv;

import bb.common.CV2CVAgent;
import bb.common.Constant;
import bb.common.CustomerVendorAddressTotalInfo;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUIContactsPane;
import bb.gui.addr.AddressUISalesCodePane;
import bb.gui.addr.AddressUtil;
import bb.gui.addr.mfr.MfrAddressActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.VendorQualityStatusComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.RefreshAction;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twaver.Element;
import twaver.VisibleFilter;

public class CVAddressUI extends ClientUI implements DetailUI, PrintableDetailUI {
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel mainPane = new JPanel();
    /**
     * Standard detail button pane; its update, add, refresh and lookup parts and its left pane for
     * extra buttons are wired up in init.
     */
    ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
    JTabbedPane tabPane = new JTabbedPane();
    BorderLayout mainPaneLayout = new BorderLayout();

    /**
     * Built in the constructor rather than here, after type is assigned and before init adds it as
     * a tab.
     */
    CVAddressUIGeneralPane generalPane = null;
    CVAddressUICustomerPane customerPane = new CVAddressUICustomerPane(this);
    CVAddressUIVendorPane vendorPane = new CVAddressUIVendorPane(this);
    AddressUIContactsPane contactsPane = new AddressUIContactsPane(true);
    AddressUISalesCodePane salesCodePane = new AddressUISalesCodePane();
    CVAddressUISGPane sgPane = new CVAddressUISGPane();
    CVAddressUICarriePane carriePane = new CVAddressUICarriePane(true);
    CVAddressUIQualityPane qualityPane = new CVAddressUIQualityPane(this);
    BB2UIButton btnCreateMfr = new BB2UIButton(AddressUtil.getString("CVAddressUI.CreateManufactureID"), IconStore.NEW_ICON);
    CopyButton btnCopy = new CopyButton();
    /**
     * Record currently shown. retrieveVO and setVO assign it, and the button and tab listeners
     * dereference it, so they rely on a record having been loaded.
     */
    CustomerVendorAddressVO vo = null;
    CVAddressPrintSettingPane printSettingPane = null;
    JLabel lbLastChanged = new JLabel(AddressUtil.getString("CVAddressUI.Lastchanged"));
    DisplayTextField txtLastChanged = new DisplayTextField();
    JLabel lbLastChangedBy = new JLabel(AddressUtil.getString("CVAddressUI.By"));
    DisplayTextField txtLastChangedBy = new DisplayTextField();
    JLabel lbCreateDate = new JLabel(AddressUtil.getString("CVAddressUI.CreateDate"));
    JTextField txtCreateDate = new DisplayTextField();
    JLabel lbOrigin = new JLabel(AddressUtil.getString("CVAddressUI.Origin"));
    JTextField txtOrigin = new DisplayTextField();
    /**
     * One-row footer holding four label/value pairs, placed by init at cells "0,0" through "7,0".
     */
    JPanel lastChangedPane = new JPanel(new TableLayoutEx(new double[]{-2.0,
            -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},
            new double[]{-2.0}, 10, 10));
    /**
     * Set from the wrapper in setVO. Its inverse goes to the customer and vendor panes' editable
     * setters, and when false the vendor quality labels get lock icons.
     */
    boolean qualityEditable = false;
    /**
     * Every constructor overwrites this. In separate mode a window opened as ALL has it replaced
     * in setVO by the loaded record's own type, and the contacts filter, the totals lookup and the
     * button actions all read the new value.
     */
    String type = Constant.CVAddressType.CUSTOMER;

    /**
     * Company setting cached at construction; copy_ActivePerformed reads the setting again instead
     * of using this field.
     */
    boolean separate = false;
    /**
     * Put on the button pane only for customer or vendor windows in separate mode, where init
     * gives it the target-type label; addToAll reuses that label as its confirmation question.
     */
    BB2UIButton btnAddToAllType = new BB2UIButton();

    /**
     * Constructor for an all type address
     */
    public CVAddressUI() {
        // Delegates with ALL, so the window starts out covering both customer and vendor data.
        this(Constant.CVAddressType.ALL);
    }

    /**
     * Constructor for an one type address
     */
    public CVAddressUI(String type) {
        this.type = type;
        // generalPane and separate must both exist before init runs, because init adds the pane
        // and chooses the tabs from the setting.
        generalPane = new CVAddressUIGeneralPane(this);
        separate = CompanySettingsUtil.isSeparateCVAddress(this);
        init();
        if (separate) {
            // Shows a contact only when its type equals the window's current type, is ALL
            // (case-insensitive) or is empty. For example, in a VENDOR window a CUSTOMER contact
            // is hidden and an untyped one is shown. The field is read when the filter runs, so a
            // type changed later in setVO is picked up.
            contactsPane.getTable().addVisibleFilter(new VisibleFilter() {
                public boolean isVisible(Element e) {
                    // This local shadows the vo field; it is the contact being filtered.
                    CustomerVendorContactVO vo = (CustomerVendorContactVO) e.getUserObject();
                    if (vo.getType().equals(CVAddressUI.this.type)
                            || vo.getType().equalsIgnoreCase(Constant.CVAddressType.ALL)
                            || vo.getType().equals("")) {
                        return true;
                    }

                    return false;
                }
            });
        }

        // Highlights the ID field, then applies the common window setup after all components are
        // added.
        ClientUtil.setHighlightComponent(generalPane.txtID);
        ClientUtil.setupWindow(this);
    }

    /**
     * Creates the print setting pane on first request and returns the same instance from then on.
     */
    public PrintSettingPane getConcretSettingPane() {
        if (printSettingPane == null) {
            printSettingPane = new CVAddressPrintSettingPane(this);
        }
        return printSettingPane;
    }

    public TemplateGenerator getConcretGenerator() {
        // Receives whatever printSettingPane holds at this moment, which stays null until
        // getConcretSettingPane has been called.
        return new CVAddressPrintGenerator(this, printSettingPane);
    }


    /**
     * A null key reloads the record already shown, so vo must be set for that case; any other key
     * is cast to String. When the fetch finds no record, vo is left as it was and null is
     * returned. The wrapper carries the current qualityEditable value.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        String pk = null;
        if (key == null) {
            pk = vo.getId();
        } else {
            pk = (String) key;
        }
        CustomerVendorAddressVO tempvo = CVAddressActionManager.getAddressVO(this, type, pk);
        if (tempvo != null) {
            vo = tempvo;
            return new CVAddressUIVO(vo, qualityEditable);
        }
        return null;
    }

    public Object getLookUpPK(String text) {
        // The typed lookup text is used unchanged as the primary key.
        return text;
    }

    public void setVO(CVAddressUIVO uiVO) {
        // The flag is stored before the null check, so it takes effect even when the wrapper holds
        // no record.
        vo = uiVO.getCVVO();
        qualityEditable = uiVO.getQualityEditable();
        if (vo != null) {

            // init adds no tabs for an ALL window in separate mode, so they are built here from
            // the record's own type. A null or empty type counts as ALL; a VENDOR record, for
            // example, gets General, Vendor, Contacts, Freight Carrier and Document tabs.
            if (separate && this.type.equalsIgnoreCase(Constant.CVAddressType.ALL)) {
                String type = vo.getType();
                if (type == null || type.isEmpty()) {
                    type = Constant.CVAddressType.ALL;
                }
                if (type.equals(Constant.CVAddressType.CUSTOMER)) {

                    tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                    tabPane.add(customerPane, AddressUtil.getString("CVAddressUI.Customer"));
                    tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
                    tabPane.add(salesCodePane, AddressUtil.getString("CVAddressUI.SalesCode"));
                    tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
                    tabPane.add(sgPane, AddressUtil.getString("CVAddressUI.SalesCatalog"));
                } else if (type.equals(Constant.CVAddressType.VENDOR)) {
                    tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                    tabPane.add(vendorPane, AddressUtil.getString("CVAddressUI.Vendor"));
                    tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
                    tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
                    tabPane.add(qualityPane, AddressUtil.getString("CVAddressUIQualityPane.Document"));
                } else if (type.equals(Constant.CVAddressType.ALL)) {
                    tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                    tabPane.add(customerPane, AddressUtil.getString("CVAddressUI.Customer"));
                    tabPane.add(vendorPane, AddressUtil.getString("CVAddressUI.Vendor"));
                    tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
                    tabPane.add(salesCodePane, AddressUtil.getString("CVAddressUI.SalesCode"));
                    tabPane.add(sgPane, AddressUtil.getString("CVAddressUI.SalesCatalog"));
                    tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
                    tabPane.add(qualityPane, AddressUtil.getString("CVAddressUIQualityPane.Document"));

                } else {
                    tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                    tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));

                    tabPane.remove(customerPane);
                    tabPane.remove(contactsPane);
                    tabPane.remove(salesCodePane);
                    tabPane.remove(sgPane);
                    tabPane.remove(vendorPane);
                    tabPane.remove(contactsPane);

                    tabPane.remove(qualityPane);
                }

                // From here on the window behaves as a window of the record's type, including the
                // totals lookup below and the contacts filter.
                this.type = type;
            }

            // The customer and vendor panes are loaded unless addresses are separate and the
            // record is a department; in that case the type-specific tabs are removed.
            if (!vo.getType().equals(Constant.CVAddressType.DEPARTMENT) || !separate) {
                customerPane.setVO(vo);
                vendorPane.setVO(vo);
            }else{
                tabPane.remove(customerPane);
                tabPane.remove(contactsPane);
                tabPane.remove(salesCodePane);
                tabPane.remove(sgPane);
                tabPane.remove(vendorPane);
                tabPane.remove(contactsPane);

                tabPane.remove(qualityPane);
            }

            // A record that is already of type ALL has no other type to be added to, so the
            // add-to-other button is hidden.
            if (vo.getType().equals(Constant.CVAddressType.ALL)) {
                btnAddToAllType.setVisible(false);
            }

            windowButtonPane.getLookUpPane().setLookupText(vo.getId());

            // Totals are fetched for the window type as it stands after the switch above. When
            // none are returned, every balance field keeps its previous text.
            CustomerVendorAddressTotalInfo info = uiVO.getCVAdressTotalInfo(this.type);
            if (info != null) {

                // Each AR balance is written only when present. The payments line below is always
                // written: currency, a space, the amount, the localized "payments made in" text,
                // the day count and the localized "days" text.
                if (info.getARCurrentBalance() != null) {
                    customerPane.txtCurrentBal.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getARCurrentBalance()));
                }
                if (info.getARPaseDueBalance() != null) {
                    customerPane.txtPastDue.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getARPaseDueBalance()));
                }
                if (info.getARSalesOrder12Months() != null) {
                    customerPane.txtSaleslast12Months.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getARSalesOrder12Months()));
                }
                customerPane.txtPaymentsAndDue.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getARPaymentDue())
                        + AddressUtil.getString("CVAddressUI.Paymentsmadein") + " " + ClientUtil.getNullString(Integer.valueOf(info.getARPaymentDueDays())) + " " + AddressUtil.getString("CVAddressUI.days"));

                // AP balances follow the same pattern, but the AP day count is concatenated
                // directly instead of going through getNullString.
                if (info.getAPCurrentBalance() != null) {
                    vendorPane.txtcurrentBalance.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getAPCurrentBalance()));
                }
                if (info.getAPPaseDueBalance() != null) {
                    vendorPane.txtPastDue.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getAPPaseDueBalance()));
                }
                if (info.getAPPurchaseOrder12Months() != null) {
                    vendorPane.txtPurchaseslast12Months.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getAPPurchaseOrder12Months()));
                }
                vendorPane.txtPaidAddDue.setText(info.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(info.getAPPaymentDue())
                        + AddressUtil.getString("CVAddressUI.Paymentsmadein") + " " + info.getAPPaymentDueDays() + " " + AddressUtil.getString("CVAddressUI.days"));
            }

            // The localized title template receives the record name and ID as its parameters.
            String params[] = {vo.getName(), vo.getId()};
            setTitle(AddressUtil.getString("CVAddressUI.NewTitle", params));


            // The ID field also gets the deleted flag along with the text.
            generalPane.txtID.setText(vo.getId(), vo.isDeleted());
            generalPane.txtRemidID.setText(vo.getRemitId());
            generalPane.txtName.setText(vo.getName());
            generalPane.txtAddress.setText(vo.getAddress());
            generalPane.txtAddress2.setText(vo.getAddress2());
            generalPane.txtCity.setText(vo.getCity());
            generalPane.txtState.setText(vo.getState());
            generalPane.txtZip.setText(vo.getZip());
            generalPane.txtCountryCode.setText(vo.getCountryCode());
            generalPane.txtCountry.setText(vo.getCountry());
            generalPane.txtWeightUnit.setText(vo.getWeightUnit());
            generalPane.txtOfficePhone.setText(vo.getPhone());
            generalPane.txtOfficePhone2.setText(vo.getPhone2());
            generalPane.txtOfficeFax.setText(vo.getFax());
            generalPane.txtOfficeEmail.setText(vo.getEmail());
            generalPane.btnEmail.setEmail(vo.getEmail());
            generalPane.txtWebsite.setText(vo.getWebSite());
            generalPane.txtTaxIDNumber.setText(vo.getTaxId());
            // The language is written only when non-empty, so the field otherwise keeps its
            // existing text.
            if (vo.getLanguage() != null && !vo.getLanguage().equalsIgnoreCase("")) {
                generalPane.txtLanguage.setText(vo.getLanguage());
            }
            generalPane.txtCurrency.setText(vo.getCurrency());
            generalPane.txtTaxPayerIDCode.setText(vo.getTaxPayerIDCode());
            generalPane.txtDepartmentAccount.setText(vo.getDepartmentAccount());
            generalPane.txtDepartmentDepositBank.setText(vo.getDepartmentDepositBank());
            generalPane.txtComments.setText(vo.getComments());
            generalPane.txtUseBackflush.setValue(vo.isUseBackflush());
            generalPane.isSalesAddress.setValue(vo.isSalesAddress());

            // With multilingual descriptions, the multilingual pane shows them. Without any,
            // dataPane is rebuilt to hold only the main pane and revalidated so the layout
            // updates.
            if (vo.getMultiDescription() != null && !vo.getMultiDescription().isEmpty()) {
                generalPane.multilingualPane.setItems(vo.getMultiDescription());
            } else {
                generalPane.dataPane.removeAll();
                generalPane.dataPane.setLayout(new BorderLayout());
                generalPane.dataPane.add(generalPane.mainPane, BorderLayout.CENTER);
                generalPane.dataPane.revalidate();
            }

            customerPane.useCTax.setEditable(false);
            customerPane.useCTax.setValue(vo.isUseCTaxRate());
            customerPane.txtCustomerType.setText(vo.getCustomerFlag());
            customerPane.txtSalesman.setText(vo.getSalesman());
            customerPane.txtTerritory.setText(vo.getTerritory());
            customerPane.txtRegion.setText(vo.getRegion());
            // Shipping days are a number turned into text by concatenation with an empty string.
            customerPane.txtStandardShippingTimeInDays.setText("" + vo.getCustomerShippingDays());
            customerPane.txtCustomerAccountNumber.setText(vo.getCustomerAccount());
            customerPane.txtIncoterm.setText(vo.getCustomerIncoterm());
            customerPane.txtIncotermPlacePort.setText(vo.getCustomerIncotermPlacePort());
            customerPane.txtCustomerTerms.setText(vo.getCustomerTerms());
            // BigDecimal compareTo treats 0 and 0.00 as equal, where equals would not, so any zero
            // limit gets the localized unlimited suffix appended, for example the currency, the
            // formatted zero and the "unlimited" text.
            String creditLimitText = vo.getCurrency() + " " + ClientUtil.getNumberStringWithTwoDigits(vo.getCustomerCreditLimit());
            if (vo.getCustomerCreditLimit().compareTo(BigDecimal.ZERO) == 0) {
                creditLimitText += " " + AddressUtil.getString("CVAddressUI.UnlimitedCreditLimit");
            }
            customerPane.txtCreditLimit.setText(creditLimitText);

            customerPane.txtCustomerDiscount.setText(ClientUtil.getNumberString(vo.getCustomerDiscount()) + "%");
            customerPane.txtCustomerTaxCode.setText(vo.getCustomerTaxCode());
            customerPane.txtCustomerTaxRate.setText(ClientUtil.getNumberString(vo.getCustomerTaxRate()) + "%");
            // Literal YES or NO, not taken from the resource bundle.
            customerPane.rDutyFree.setText(vo.isDutyFree() ? "YES" : "NO");
            customerPane.txtValidDate.setDate(vo.getValidDate());
            // Tax type and sales tax number shown joined by a single space.
            customerPane.txtSalesTaxNumber.setText(vo.getTaxType() + " " + vo.getSalesTaxNumber());
            customerPane.txtComments.setText(vo.getCustomerComments());
            customerPane.txtSpecialCustomercode.setText(vo.getSpecialCustomerCode());
            customerPane.txtDepositBank.setText(vo.getCustomerDepositBank());
            customerPane.txtShipTo.setText(vo.getShipTo());
            customerPane.txtBillTo.setText(vo.getBillTo());
            customerPane.txtPrintInvoice.setValue(vo.isPrintInvoice());
            customerPane.txtParent.setText(vo.getParent());
            // An opaque field is needed for the warning background to be painted. Making the field
            // non-opaque in the OK case hides any colour left over from an earlier load.
            if (vo.isCustomerHold()) {
                customerPane.txtHold.setText(AddressUtil.getString("CVAddressUI.OnHoldStatus"));
                customerPane.txtHold.getTextField().setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
                customerPane.txtHold.getTextField().setOpaque(true);
            } else {
                customerPane.txtHold.setText(AddressUtil.getString("CVAddressUI.HoldOkStatus"));
                customerPane.txtHold.getTextField().setOpaque(false);
            }
            // The hold button is enabled here and disabled again further down when the record is
            // deleted.
            customerPane.txtHold.setButtonEnable(true);

            customerPane.setAddressID(vo.getId());
            customerPane.setCustomerEitable(!qualityEditable);
            // Past due is flagged when the credit limit is below the AR past-due balance, for
            // example a limit of 1000 against a past due of 1500 gives compareTo < 0, so the field
            // turns to the warning colour.
            if (info != null && info.getARPaseDueBalance() != null && vo.getCustomerCreditLimit().compareTo(info.getARPaseDueBalance()) < 0) {
                customerPane.txtPastDue.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
            }


            vendorPane.useVTax.setEditable(false);
            vendorPane.useVTax.setValue(vo.isUseVTaxRate());
            vendorPane.txtVendorType.setText(vo.getVendorFlag());
            vendorPane.txtVendorShippingDays.setText("" + vo.getVendorShippingDays());
            vendorPane.txtVendorAccountNumber.setText(vo.getVendorId());
            vendorPane.txtIncoterm.setText(vo.getVendorIncoterm());
            vendorPane.txtVendorIncotermPlacePort.setText(vo.getVendorIncotermPlacePort());
            vendorPane.txtVendormTerms.setText(vo.getVendorTerms());
            // The vendor credit limit uses plain BigDecimal text, without currency or two-digit
            // formatting.
            vendorPane.txtCreditLimit.setText(vo.getVendorCreditLimit().toString());
            vendorPane.txtVendorDiscount.setText(ClientUtil.getNumberString(vo.getVendorDiscount()) + "%");
            vendorPane.txtVendorTaxRate.setText(vo.getVendorTaxRate() + "%");
            vendorPane.txtComments.setText(vo.getVendorComments());
            vendorPane.txtSpecialVendorCode.setText(vo.getSpecialVendorCode());
            vendorPane.txtVendorCategory.setText(vo.getVendorCategory());
            // The quality status code is turned into display text by the combo box's static
            // helper.
            vendorPane.txtVendorQualityStatus.setText(VendorQualityStatusComboBox.getI18nString(vo.getQualityStatus()));
            vendorPane.txtCriticalLevel.setText(vo.getCriticalLevel());
            vendorPane.txtDepositBank.setText(vo.getVendorDepositBank());
            vendorPane.txtUseBackflush.setValue(vo.isUseBackflush());
            vendorPane.setAddressID(vo.getId());
            vendorPane.setVendorEitable(!qualityEditable);

            txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
            txtLastChangedBy.setText(vo.getLastUser());
            txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreateDate()));
            txtOrigin.setText(vo.getOrigin());

            // Loads every contact of the record; the table's visible filter decides which ones are
            // shown.
            contactsPane.getTable().installTableData(vo.getContacts());

            carriePane.setVO(vo);
            qualityPane.setAddressId(vo.getId());
            // Whether a manufacturer may be created from this address comes from the wrapper, not
            // from this window.
            btnCreateMfr.setVisible(uiVO.isCanCreateMfr());
        }
        qualityPane.setQualityEitable(qualityEditable);
        if (!qualityEditable) {
            // Lock icons mark the three quality fields that this user may not change.
            vendorPane.lbQualityStatus.setIcon(IconStore.LOCK_ICON);
            vendorPane.lbVendorCategory.setIcon(IconStore.LOCK_ICON);
            vendorPane.lbCriticalLevel.setIcon(IconStore.LOCK_ICON);
        }

        tabPane.putClientProperty("sgInited", false);
        // Tab contents are loaded when their tab is selected. Sales codes and the sales catalog
        // reload from the current record's ID on every selection, while the quality pane is filled
        // once and then marked with the "loaded" client property.
        tabPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (tabPane.getSelectedComponent() == salesCodePane) {
                    salesCodePane.loadData(vo.getId());
                }
                if (tabPane.getSelectedComponent() == sgPane) {
                    sgPane.loadData(vo.getId());
                }
                if (tabPane.getSelectedComponent() == qualityPane) {
                    if (qualityPane.getClientProperty("loaded") == null) {
                        qualityPane.setVO(vo);
                        qualityPane.putClientProperty("loaded", "true");
                    }
                }
            }
        });

        // The delete button switches between inactivating an active ID and reactivating a deleted
        // one. Deleted records also have Update and the hold button disabled.
        if (!vo.isDeleted()) {
            generalPane.btnDelete.setIcon(IconStore.DELETE_ICON);
            generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.InactivethisID"));
        } else {
            generalPane.btnDelete.setIcon(IconStore.RESET_ICON);
            generalPane.btnDelete.setToolTipText(AddressUtil.getString("CVAddressUI.ActivethisID"));
            windowButtonPane.getUpdateButton().setEnabled(false);

            customerPane.txtHold.getButton().setEnabled(false);
        }


        // Window setup runs again because setVO may have added or removed tabs.
        ClientUtil.setupWindow(this);
    }

    /**
     * Lays out the tabs in the centre, the footer under them and the button pane at the bottom,
     * then wires the buttons.
     */
    private void init() {
        this.setLayout(borderLayout1);
        mainPane.setLayout(mainPaneLayout);
        mainPaneLayout.setHgap(0);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        setTitle(AddressUtil.getString("CVAddressUI.OriginalTitle"));
        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(tabPane, BorderLayout.CENTER);


        // In separate mode the tabs depend on the type, and an ALL window gets none here because
        // setVO builds them once the record's type is known. Without separation all eight panes
        // are added.
        if (separate) {
            if (type.equals(Constant.CVAddressType.CUSTOMER)) {
                tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(customerPane, AddressUtil.getString("CVAddressUI.Customer"));
                tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
                tabPane.add(salesCodePane, AddressUtil.getString("CVAddressUI.SalesCode"));
                tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
                tabPane.add(sgPane, AddressUtil.getString("CVAddressUI.SalesCatalog"));
            } else if (type.equals(Constant.CVAddressType.VENDOR)) {
                tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(vendorPane, AddressUtil.getString("CVAddressUI.Vendor"));
                tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
                tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
                tabPane.add(qualityPane, AddressUtil.getString("CVAddressUIQualityPane.Document"));

            } else if (!type.equals(Constant.CVAddressType.ALL)) {
                tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
                tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
            }
        } else {
            tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));

            tabPane.add(customerPane, AddressUtil.getString("CVAddressUI.Customer"));
            tabPane.add(vendorPane, AddressUtil.getString("CVAddressUI.Vendor"));

            tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
            tabPane.add(salesCodePane, AddressUtil.getString("CVAddressUI.SalesCode"));
            tabPane.add(sgPane, AddressUtil.getString("CVAddressUI.SalesCatalog"));
            tabPane.add(carriePane, AddressUtil.getString("CVAddressUI.FreightCarrier"));
            tabPane.add(qualityPane, AddressUtil.getString("CVAddressUIQualityPane.Document"));
        }


        mainPane.add(lastChangedPane, BorderLayout.SOUTH);
        lastChangedPane.add(lbCreateDate, "0,0");
        lastChangedPane.add(txtCreateDate, "1,0");
        lastChangedPane.add(lbOrigin, "2,0");
        lastChangedPane.add(txtOrigin, "3,0");
        lastChangedPane.add(lbLastChanged, "4,0");
        lastChangedPane.add(txtLastChanged, "5,0");
        lastChangedPane.add(lbLastChangedBy, "6,0");
        lastChangedPane.add(txtLastChangedBy, "7,0");
        this.add(windowButtonPane, BorderLayout.SOUTH);

        // Opens the edit window for the same ID, passing on the quality flag and the current type,
        // then closes this detail window.
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = CVAddressActionManager.createUpdateUI(CVAddressUI.this, vo.getId(), false, qualityEditable, getType());
                AbstractMainUI.getInstance().showTab(ui);
                CVAddressUI.this.dispose();
            }
        });

        // Opens an add dialog for the current type; this window stays open.
        windowButtonPane.getAddButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUI ui = AddUI.createAddDialog(new CVAddressAddPane(getType()), CVAddressAddPane.getTitle(CVAddressUI.this, getType()));
                AbstractMainUI.getInstance().showTab(ui);
            }
        });

        windowButtonPane.getLeftButtonPane().add(btnCreateMfr);
        // After confirmation, a successful manufacturer creation refreshes this window and then,
        // through the refresh callback, opens the manufacturer detail under the same ID.
        btnCreateMfr.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(CVAddressUI.this, AddressUtil.getString("CVAddressUI.SuretoCreateManufactureAddress"), AddressUtil.getString("CVAddressUI.Confirm"), JOptionPane.YES_NO_OPTION)) {
                    boolean result = CVAddressActionManager.createMfrFromCVAddress(CVAddressUI.this, vo);
                    if (result) {
                        ClientUtil.invokeRefresh(CVAddressUI.this, new RefreshAction() {
                            public void actionPerformed() {
                                MfrAddressActionManager.showMfrDetail(CVAddressUI.this, vo.getId());
                            }
                        });
                    }
                }
            }
        });
        windowButtonPane.getLeftButtonPane().add(btnCopy);
        btnCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                copy_ActivePerformed();
            }
        });

        // The label names the target type, so a customer window offers adding the record to
        // vendors and the reverse.
        if (type.equals(Constant.CVAddressType.CUSTOMER) && separate) {
            btnAddToAllType.setText(AddressUtil.getString("CVAddressUI.AddToVendor"));
            windowButtonPane.getLeftButtonPane().add(btnAddToAllType);
        } else if (type.equals(Constant.CVAddressType.VENDOR) && separate) {
            btnAddToAllType.setText(AddressUtil.getString("CVAddressUI.AddToCustomer"));
            windowButtonPane.getLeftButtonPane().add(btnAddToAllType);
        }
        btnAddToAllType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addToAll();
            }
        });

        if (separate) {
            contactsPane.getTable().addVisibleFilter(new VisibleFilter() {
                public boolean isVisible(Element e) {
                    CustomerVendorContactVO vo = (CustomerVendorContactVO) e.getUserObject();
                    if (vo.getType().equals(CVAddressUI.this.type)
                            || vo.getType().equalsIgnoreCase(Constant.CVAddressType.ALL)
                            || vo.getType().equals("")) {
                        return true;
                    }

                    return true;
                }
            });
        }

    }

    /**
     * Only customer and vendor windows act after confirmation. The server first marks the record
     * as both types, then this window refreshes and the same ID opens in a window of the other
     * type. Any exception is shown and the remaining steps are skipped.
     */
    private void addToAll() {
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(CVAddressUI.this, btnAddToAllType.getText() + "?", AddressUtil.getString("CVAddressUI.Confirm"), JOptionPane.YES_NO_OPTION)) {
            if (type.equals(Constant.CVAddressType.CUSTOMER)) {
                try {
                    AddressServerActionManager.getInstance().updateCustomerToAllType(vo);
                    refresh();
                    CVAddressActionManager.showCustomerVendorAddress(this, vo.getId(), qualityEditable, Constant.CVAddressType.VENDOR);
                } catch (Exception e) {
                    ClientUtil.showException(e);
                }
            } else if (type.equals(Constant.CVAddressType.VENDOR)) {
                try {
                    AddressServerActionManager.getInstance().updateVendorToAllType(vo);
                    refresh();
                    CVAddressActionManager.showCustomerVendorAddress(this, vo.getId(), qualityEditable, Constant.CVAddressType.CUSTOMER);
                } catch (Exception e) {
                    ClientUtil.showException(e);
                }
            }

        }
    }


    /**
     * Asks for a new ID and name. Blank values after trimming, a cancelled dialog or an ID that
     * already exists stop the copy with a message. Otherwise the server copies the record and the
     * returned ID opens in an edit window.
     */
    private void copy_ActivePerformed() {
        AddressCopyPane pane = new AddressCopyPane(vo);
        int result = CommonUI.getInputValue(this, AddressUtil.getString("CVAddressUI.NewIDAndName"), pane);
        if (result != JOptionPane.OK_OPTION) {
            return;
        }

        String id = pane.getID();
        if (id == null || id.trim().length() == 0) {
            CommonUI.showError(this, AddressUtil.getString("CVAddressUI.MissingAddressID"));
            return;
        }
        String name = pane.getName();
        if (name == null || name.trim().length() == 0) {
            CommonUI.showError(this, AddressUtil.getString("CVAddressUI.MissingAddressName"));
            return;
        }
        CV2CVAgent agent = new CV2CVAgent();
        agent.setId(pane.getID());
        agent.setName(pane.getName());
        agent.setOldId(vo.getId());
        // With separate addresses the copy keeps the window's type; otherwise the empty string is
        // sent.
        agent.setType(CompanySettingsUtil.isSeparateCVAddress(this) ? type : "");
        agent.setSlaesAddress(vo.isSalesAddress());

        // The duplicate check runs before the server call, so an existing ID never reaches
        // copyCVFormCV.
        if (CVAddressActionManager.isAddressExistent(pane.getID())) {
            CommonUI.showError(this, AddressUtil.getString("CVAddressUI.Duplicate"));
            return;
        }

        try {
            // Only server action failures are caught and shown; the edit window opens only after
            // the copy succeeds.
            String agentName = AddressServerActionManager.getInstance().copyCVFormCV(agent);
            ClientUI ui = CVAddressActionManager.createUpdateUI(this, agentName, false, qualityEditable, type);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException ex) {
            ClientUtil.showException(this, ex);
        }
    }

    /**
     * Clicking the refresh button runs whatever reload the button pane has wired to it.
     */
    public void refresh() {
        windowButtonPane.getRefreshButton().doClick();
    }

    /**
     * The anonymous listeners call this when they fire, so they see the type as setVO may have
     * changed it.
     */
    private String getType() {
        return type;
    }

    /**
     * The print template receives the current record as its only element.
     */
    public Object[] getTemplatePrintData() {
        return new Object[]{vo};
    }
}
