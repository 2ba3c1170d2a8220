/*
 * Swing detail window that shows a return-to-vendor shipper, with a general pane, an address pane,
 * a table pane with comments and totals, and help, print, refresh, edit and lookup buttons.
 * retrieveVO loads a shipper from the server by key, and setVO fills every pane and stores the
 * shipper in the vo field, which the edit, gate-card and print handlers read later. When a license
 * property enables it, an extra button creates an open gate card for the shipper on the server and
 * opens it in a new tab. For printing, getConcretSettingPane must run before getConcretGenerator,
 * because the generator is built from the pane that it stores.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.CustomerVendorContactVO;
import bb.common.GateCardVO;
import bb.common.RtvShipperItemVO;
import bb.common.RtvShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.company.license.LicenseUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.shipping.rtvshipper.RTVShipperActionManager;
import bb.gui.ware.warehouse.AddGateCardForRTVShipperUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class RTVShipperDetailUI extends ClientUI implements DetailUI, TemplatePrintableDetailUI {

    BorderLayout borderLayout1 = new BorderLayout();
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
    JPanel mainPane = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    RTVShipperUIGeneralPane generalPane = new RTVShipperUIGeneralPane();
    /**
     * The table pane receives this window as its owner.
     */
    RTVShipperUITablePane tab = new RTVShipperUITablePane(this);
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    ShipperUIAddressPane addressPane = new ShipperUIAddressPane(true);

    /**
     * Stays null until setVO or retrieveVO assigns it; the edit handler, the gate-card handler and
     * retrieveVO with a null key dereference it.
     */
    RtvShipperVO vo = null;
    /**
     * Assigned by getConcretSettingPane and read by getConcretGenerator.
     */
    RTVShipperPrintSettingPane printSettingPane = null;
    BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));

    public RTVShipperDetailUI() {
        init();
        // Runs after init so that the panes and buttons exist before the window is highlighted and
        // set up.
        ClientUtil.setHighlightComponent(generalPane.txtShipperNumber);
        ClientUtil.setupWindow(this);
    }

    private void init() {
        btnAddGC.setIcon(IconStore.NEW_ICON);
        setTitle(WareHouseUtil.getString("ShipperUI.Title"));
        setLayout(borderLayout1);
        mainPane.setLayout(borderLayout2);
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        borderLayout2.setHgap(10);
        borderLayout2.setVgap(0);
        jPanel1.setLayout(borderLayout3);
        add(windowButtonPane, BorderLayout.SOUTH);
        add(mainPane, BorderLayout.CENTER);
        mainPane.add(tab, BorderLayout.CENTER);
        mainPane.add(jPanel1, BorderLayout.NORTH);
        jPanel1.add(generalPane, BorderLayout.NORTH);
        jPanel1.add(addressPane, BorderLayout.CENTER);
        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the update screen for the shipper number currently shown, in a new main
                // tab.
                ClientUI ui = RTVShipperActionManager.createUpdateUI(RTVShipperDetailUI.this, vo.getRtvShipperNumber());
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        // If reading the license property throws, data stays empty and the gate-card button is not
        // added.
        String data = "";
        try {
            data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
        // Any casing of TRUE enables the button, for example "true" or "True".
        if (BB2Util.isNotEmptyString(data) && data.equalsIgnoreCase("TRUE")) {
            windowButtonPane.getLeftButtonPane().add(btnAddGC);
            btnAddGC.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    Set<RtvShipperItemVO> items = vo.getRtvShipperItems();
                    // With no items, the user gets a message and no gate card is created.
                    if (items.isEmpty()) {
                        CommonUI.showMessage(RTVShipperDetailUI.this, WareHouseUtil.getString("ProformaShipperUI.NonePFItem"));
                        return;
                    }
                    GateCardVO gcVO = new GateCardVO();
                    gcVO.setRelatedOrder(vo.getRtvShipperNumber());
                    CustomerVendorAddressVO cvaVO = null;
                    try {
                        cvaVO = CVAddressActionManager.getAddressVO(RTVShipperDetailUI.this, Constant.CVAddressType.CUSTOMER, vo.getVendorAddressInfo().getId());
                        if (cvaVO != null) {
                            Set<CustomerVendorContactVO> contacts = cvaVO.getContacts();
                            if (contacts != null && !contacts.isEmpty()) {
                                // This local vo shadows the shipper field only inside this if
                                // block, so later uses of vo refer to the shipper again.
                                CustomerVendorContactVO vo = contacts.iterator().next();
                                // Contact name and phone come from the first element the contact
                                // set's iterator returns.
                                gcVO.setContact(vo.getName());
                                gcVO.setPhone(vo.getPhone());
                            }
                        }
                        // The department ID is the id of the vendor address.
                        gcVO.setDepartmentID(vo.getVendorAddressInfo().getId());
                        gcVO.setStatus("OPEN");
                        // The server returns the stored card; the reviewed fields are then copied
                        // on that returned object from its original and originator values.
                        gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
                        gcVO.setReviewed(gcVO.getOriginal());
                        gcVO.setReviewedBy(gcVO.getOriginator());
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                    if (gcVO != null) {
                        AddGateCardForRTVShipperUI gcUI = new AddGateCardForRTVShipperUI();
                        gcUI.setVO(vo, gcVO);
                        AbstractMainUI.getInstance().showTab(gcUI);
                    }
                }
            });
        }
    }

    @Override
    public Object retrieveVO(Object key) throws ServerActionException {
        /************* make key ****************/
        String pk = null;
        // A null key reloads the shipper currently shown, which needs vo to be set already.
        if (key == null) {
            pk = vo.getRtvShipperNumber();
        } else {
            pk = (String) key;
        }
        /************* get new vo from server ****************/
        RtvShipperVO tempvo = WarehouseServerActionManager.getInstance().getRtvShipperById(pk);
        /************* check vo ****************/
        if (tempvo != null) {
            // vo is replaced only on a non-null result; this method does not refresh the panes
            // itself.
            vo = tempvo;
            return vo;
        } else {
            return null;
        }
    }

    @Override
    public Object getLookUpPK(String s) {
        // The lookup text is used unchanged as the primary key.
        return s;
    }

    /**
     * fill UI with vo.
     */
    public void setVO(RtvShipperVO vo) {
        // A null shipper is ignored, so the panes keep showing the previous data.
        if (vo == null) {
            return;
        }
        this.vo = vo;
        windowButtonPane.getLookUpPane().setLookupText(vo.getRtvShipperNumber());
        /************* button  ****************/
        // Closed shippers cannot be edited. A later setVO with an open shipper re-enables the
        // button.
        windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
        /************* header ****************/
        setTitle(vo.getRtvShipperNumber() + " " + WareHouseUtil.getString("ShipperUI.ShipperProperties"));
        generalPane.setVO(vo);
        /************* comments table ****************/
        tab.commentPane.setBP(vo.getBp());
        tab.commentPane.setComments(vo.getComments());
        tab.commentPane.setPrivateNote(vo.getNotes());
        /************* total ****************/
        TotalNumbersPane totalpane = tab.totalNumbersPane;
        // All four amounts are the AP figures, each formatted with two decimal digits.
        totalpane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApSub()));
        totalpane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getApTax()));
        totalpane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getApFreight()));
        totalpane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getApTotal()));
        /************* Address ****************/
        addressPane.billToPane.setVO(vo.getBillToAddressInfo());
        addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
        // The vendor address fills its own pane, next to the bill-to and ship-to panes.
        addressPane.vendorPane.setVO(vo.getVendorAddressInfo());
        /************** table **************/
        tab.table.installTableData(vo.getRtvShipperItems());

    }

    @Override
    public PrintSettingPane getConcretSettingPane() {
        // Each call builds a new pane and keeps it for the next getConcretGenerator call.
        printSettingPane = new RTVShipperPrintSettingPane(this);
        return printSettingPane;
    }

    @Override
    public TemplateGenerator getConcretGenerator() {
        // Uses the last pane stored; the pane is null if getConcretSettingPane has not run yet.
        return new RTVShipperPrintGenerator(printSettingPane);
    }

    @Override
    public Object[] getTemplatePrintData() {
        // The template data is a single-element array that holds the current shipper.
        return new Object[]{vo};
    }

    @Override
    public String getTemplatePrintType() {
        return Constant.PrintTemplateType.RTVSHIPPER;
    }

}
