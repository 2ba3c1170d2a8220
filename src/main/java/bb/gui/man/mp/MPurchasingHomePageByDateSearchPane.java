/*
 * Builds a home page search pane that finds purchase order items by a date range and optional
 * filters, and produces the result list for that search. The constructor pairs fifteen labels with
 * fifteen input components by position, and the result list's getters read each filter by that
 * same position through getValue. getSearchResultUI returns an anonymous PurchaseOrderItemListUI
 * whose query, count and header title all read the filters through those getters each time they
 * run. The query and the count send the same filter set to ManServerActionManager, so the total
 * and the pages describe the same result set.
 */
package bb.gui.man.mp;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseOrderItemListUI;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class MPurchasingHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

    public MPurchasingHomePageByDateSearchPane() {
        // Labels and components are matched by position and must keep the same count and order.
        // The getters in getSearchResultUI hard-code these indexes: for example, index 13 is the
        // company unit and account picker and index 14 is the ship-via text field. The final
        // argument is the pane's title text.
        super(new String[]{
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.DateType"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.From"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.To"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ToolNumber"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ToolType"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.TitleShipTo"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.VendorID"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Status"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Project"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Requester"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Buyer"),
            PurchasingUtil.getString("PurchaseOrderUIGeneralPane.RelateDoc") + ":",
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Currency"),
            ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ACCT"),
            PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.ShipVia")
        },
                new JComponent[]{
                    new DateTypeComboBox(new String[]{"PO DATE", "SHIP DATE", "ARRIVAL DATE"}),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new ToolPickPane(),
                    new ToolTypeWithAllComboBox(),
                    new JTextField(),
                    new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
                    new GeneralStatusComboBox(new String[]{"OPEN", "NOT APPROVED", "CLOSED", "ALL"}),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new JTextField(),
                    new CurrencyComboBox(),
                    new CompanyUnitAccountPickPane(),
                    new JTextField()
                },
                ManufacturingUtil.getString("MPurchaseOrderHomePageByDateSearchPane.2SearchPObyDate"));
    }

    @Override
    public ClientUI getSearchResultUI()
            throws bb.gui.ServerActionException {
        // The list holds no copy of the filters. Its getters call getValue again on every query,
        // count or title request instead of capturing the values here.
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(true, false) {

            // Each getter casts the value at a fixed index to the type that component yields. The
            // indexes follow the component array in the constructor, so inserting a component
            // there shifts every index after it.
            private String getDateType() {
                return (String) getValue(0);
            }

            private Date getFromDate() {
                return (Date) getValue(1);
            }

            private Date getToDate() {
                return (Date) getValue(2);
            }

            private String getToolNumber() {
                return (String) getValue(3);
            }

            private String getToolType() {
                return (String) getValue(4);
            }

            private String getShipTo() {
                return (String) getValue(5);
            }

            private String getVendorID() {
                return (String) getValue(6);
            }

            private String getStatus() {
                return (String) getValue(7);
            }

            private String getProject() {
                return (String) getValue(8);
            }

            private String getRequester() {
                return (String) getValue(9);
            }

            private String getBuyer() {
                return (String) getValue(10);
            }

            private String getRelatedDoc() {
                return (String) getValue(11);
            }

            private String getCurrency() {
                return (String) getValue(12);
            }

            // The company unit and account picker yields a String array: element 0 is read as the
            // company unit and element 1 as the account number.
            private String getAccountNumber() {
                return ((String[]) getValue(13))[1];
            }

            private String getCompanyUnit() {
                return ((String[]) getValue(13))[0];
            }

            // Extra filters travel to the server in a map rather than as parameters. The map is
            // rebuilt on each call and holds only the ship-via text, under the key "shipVia".
            private Map getMap() {
                Map map = new HashMap();
                map.put("shipVia", (String) getValue(14));
                return map;
            }

            // Supplies the configuration file name that the list UI uses for this result view.
            @Override
            protected String getConfFileName() {
                return "PurchaseOrderByDate.xml";
            }

            @Override
            public Collection queryFromServer(int firstIndex, int maxLength)
                    throws bb.gui.ServerActionException {
                // The argument order differs from the component order (status comes right after
                // the dates) and must match the server method's parameter order. firstIndex and
                // maxLength select the page.
                return ManServerActionManager.getInstance().findPurchaseOrderItemByDate(getDateType(), getFromDate(), getToDate(), getStatus(), getToolNumber(), getToolType(), getShipTo(),
                        getVendorID(), getProject(), getRequester(), getBuyer(), getCurrency(), getRelatedDoc(), getAccountNumber(), getCompanyUnit(),
                        getMap(), firstIndex, maxLength);
            }

            @Override
            public int getTotalCount() throws bb.gui.ServerActionException {
                // Takes the same filters as queryFromServer in the same order, without paging.
                // Changing one call without the other would make the total disagree with the
                // pages.
                return ManServerActionManager.getInstance().getPurchaseOrderItemCountByDate(getDateType(), getFromDate(), getToDate(), getStatus(), getToolNumber(), getToolType(), getShipTo(),
                        getVendorID(), getProject(), getRequester(), getBuyer(), getCurrency(), getRelatedDoc(), getAccountNumber(), getCompanyUnit(),
                        getMap());
            }

            @Override
            public String getHeaderTitle() {
                // Starts with the list label and appends " label value" for each filter that
                // ClientUtil.isNullObject does not treat as empty, with dates localized. For
                // example, with only a from date and vendor V1 set, the title is the list label,
                // then the From label and the localized date, then the VendorID label and V1.
                // Related document, account, company unit and ship via never appear in the title.
                String title = ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.POList");
                if (!ClientUtil.isNullObject(getFromDate())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.From") + " ")
                            + ClientUtil.getDateLocalString(getFromDate()));
                }
                if (!ClientUtil.isNullObject(getToDate())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.To") + " ")
                            + ClientUtil.getDateLocalString(getToDate()));
                }
                if (!ClientUtil.isNullObject(getToolNumber())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ToolNumber") + " ")
                            + getToolNumber());
                }
                if (!ClientUtil.isNullObject(getToolType())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.ToolType") + " ")
                            + getToolType());
                }
                if (!ClientUtil.isNullObject(getShipTo())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.TitleShipTo") + " ")
                            + getShipTo());
                }
                if (!ClientUtil.isNullObject(getVendorID())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.VendorID") + " ")
                            + getVendorID());
                }
                // Status is shown through StatusTextField.getShowingText rather than as the raw
                // combo value.
                if (!ClientUtil.isNullObject(getStatus())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Status") + " ")
                            + StatusTextField.getShowingText(getStatus()));
                }
                if (!ClientUtil.isNullObject(getProject())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Project") + " ")
                            + getProject());
                }
                if (!ClientUtil.isNullObject(getRequester())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Requester") + " ")
                            + getRequester());
                }
                if (!ClientUtil.isNullObject(getBuyer())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Buyer") + " ")
                            + getBuyer());
                }
                if (!ClientUtil.isNullObject(getCurrency())) {
                    title += ((" " + ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.Currency") + " ")
                            + getCurrency());
                }
                return title;
            }
        };
        return ui;
    }
}
