/*
 * Lists the open purchase orders of one vendor and prints them all into a single PDF. The vendor
 * ID is read from the picker, must not be empty, and is captured for the list's paged query, its
 * count and its titles. printPurchaseOrders is shared with the print list pane. It fetches every
 * row of a list and renders each order through the single order print generator. It then joins the
 * pages with iText's PdfCopy into an in-memory PDF, which is written to a file and opened.
 */
package bb.gui.pur.po;

import bb.common.Constant;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.util.Collection;
import java.util.Iterator;

/**
 * Home page entry that lists the open purchase orders of a vendor, from which all of them are
 * printed into one PDF, each as its single order print.
 */
public class PurchaseOrderHomePagePrintPOByVendorIDSearchPane extends HomePageSingleRowSearchPane {

    public PurchaseOrderHomePagePrintPOByVendorIDSearchPane() {
        super(ClientUtil.getAddressDescriptionID(true, true),
                new AddressBrowserPickPane(true, false, Constant.CVAddressType.VENDOR),
                PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDSearchPane.PrintPOByVendor"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        // Trimmed and uppercased once, so the query, the count and the titles all use the same ID;
        // for example, " v100 " becomes "V100".
        final String vendorId = ((AddressBrowserPickPane) getComponent()).getText().trim().toUpperCase();
        if (vendorId.length() == 0) {
            // With no vendor given, a message is shown and null is returned, so no result list is
            // built.
            CommonUI.showMessage(this, PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDSearchPane.VendorIDRequired"));
            return null;
        }
        final PurchaseOrderListUI ui = new PurchaseOrderListUI() {
            {
                getOperationPane().deleteQuickSearchPane();
            }

            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderByAddressId(vendorId, firstIndex,
                        maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderCountByAddressId(vendorId);
            }
        };
        ui.addLinkButton(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDSearchPane.PrintAllPOs"),
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Prints from the list's query, so it covers all open orders of the
                        // vendor, not just the page that is visible.
                        printPurchaseOrders(ui);
                    }
                });
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDSearchPane.OpenPOsOfVendor", vendorId));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintPOByVendorIDSearchPane.OpenPOsOfVendor", vendorId));
        return ui;
    }

    /**
     * Prints every order listed in the list (all its pages) into one PDF and opens it; orders that
     * cannot be loaded are left out.
     */
    static void printPurchaseOrders(AbstractListUI list) {
        try {
            // Asks for every row from index 0 in one call, bypassing the list's own paging.
            Collection rows = list.queryFromServer(0, Integer.MAX_VALUE);
            if (rows == null || rows.isEmpty()) {
                CommonUI.showNoData(list);
                return;
            }
            Document document = new Document();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PdfCopy is tied to the document and the stream before the document is opened. Pages
            // are then imported one by one from each order's own PDF bytes.
            PdfCopy copy = new PdfCopy(document, out);
            document.open();
            int pages = 0;
            for (Iterator it = rows.iterator(); it.hasNext();) {
                Object row = it.next();
                // Rows of any other type are skipped. A list with no PurchaseOrderListResult rows
                // therefore copies no pages and ends in the no data message.
                if (!(row instanceof PurchaseOrderListResult)) {
                    continue;
                }
                byte[] pdf = printPurchaseOrder(list, ((PurchaseOrderListResult) row).getPoNumber());
                if (pdf == null) {
                    continue;
                }
                PdfReader reader = new PdfReader(pdf);
                // iText numbers pages from 1, so the loop runs from 1 to the page count inclusive.
                // The counter records how many pages were copied in total.
                for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                    copy.addPage(copy.getImportedPage(reader, i));
                    pages++;
                }
            }
            // Checked before the document is closed. If every order was skipped or not found, no
            // file is written and the user sees the no data message instead.
            if (pages == 0) {
                CommonUI.showNoData(list);
                return;
            }
            // The document is closed before the stream's bytes are taken, so the PDF written to
            // the file is complete.
            document.close();
            ClientUtil.createAndOpenFile(list, "PO", ".pdf", out.toByteArray());
        } catch (Exception e) {
            // Any failure, from the server or from iText, lands here and is shown on the list. An
            // exception while loading one order therefore stops the whole print, unlike a missing
            // order, which is only skipped.
            ClientUtil.showException(list, e);
        }
    }

    /**
     * The PDF of one order as its single order print makes it, with the saved print settings; null
     * for an order that is not found.
     */
    private static byte[] printPurchaseOrder(Component parent, String poNumber) throws ServerActionException {
        PurchaseOrderVO vo;
        // Orders whose number isMfgPurchase accepts are loaded through ManServerActionManager; all
        // others are loaded through the purchasing server manager.
        if (PurchasingUtil.isMfgPurchase(poNumber)) {
            vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        } else {
            vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        }
        if (vo == null) {
            return null;
        }
        PurchaseOrderPrintSettingPane settings = new PurchaseOrderPrintSettingPane(vo);
        // The stored print properties are loaded into the settings pane before the generator is
        // built with it, so each order prints with its saved settings.
        settings.loadPrintProperties();
        PurchaseOrderPrintGenerator generator = new PurchaseOrderPrintGenerator(vo, settings);
        // The generator runs first, and getBytePdf then returns the PDF bytes it produced.
        generator.generate(parent, true);
        return generator.getBytePdf();
    }
}
