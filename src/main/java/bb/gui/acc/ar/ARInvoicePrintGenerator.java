/*
 * Turns one accounts-receivable invoice, held in an AccountsReceivableVO, into a PDF or an Excel
 * sheet, with the output shaped by the toggles on an ARInvoicePrintSettingPane. It fills the hooks
 * of TemplateGenerator: header title and data, address block, incoterm block, item table,
 * description, page events and custom info. In the PDF path, addItemTable loads the invoice's item
 * rows from the accounting server and drops closed rows unless asked to keep them. It lays them
 * out through a HyperElementTable built by createTable and then adds the totals. addCustomInfo can
 * rebuild the output so the company's AR terms PDF is appended, and addXLSData writes the same
 * content into a jxl sheet. Every constructor sets the pane and the invoice, which nearly all
 * hooks then read.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableItemVOResult;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Util;
import bb.common.OrderBoilerplateVO;
import bb.common.TermsConditionVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftHyperRenderer;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class ARInvoicePrintGenerator extends TemplateGenerator
{
    /**
     * Header text for the margin column, built once when the instance's fields are initialised, so
     * constructing a generator calls the company-settings server for the currency. The literal
     * suffix closes a parenthesis and HTML font markup, so the resource text has to open them for
     * the header to render.
     */
    private String marginSTring = AccountingUtil.getString("ARInvoiceItemTable.Margin") + CompanySettingServerActionManager.getInstance().getCompanyCurrency() + ")</font></html>";

    /**
     * Source of every print toggle read below; createTable and the hooks dereference it, so a
     * generator is only usable with a pane.
     */
    private ARInvoicePrintSettingPane settingPane = null;

    /**
     * The invoice being printed; each header, address, total and sheet-name value is read from it.
     */
    private AccountsReceivableVO vo = null;

    /**
     * Decoded from the invoice's signature bytes in every constructor. When it is null the
     * signature block prints an empty signature line (if certificates are required) instead of an
     * image.
     */
    private ImageIcon signature = null;

    /**
     * Used for the blank spacer cell in the accounting-information footer.
     */
    Font columnFont = PrintConstant.COLUMN_FONT;

    /**
     * Font for the grand-total and amount-due rows in both layouts of addItemTable.
     */
    Font valueFont = PrintConstant.VALUE_FONT;

    /**
     * When non-empty, it overrides the pane's customer checkbox in getAddressTableData: only the
     * exact value "Customer" selects the customer address block, and any other non-empty value
     * selects bill-to.
     */
    private String printCustomer;

    /**
     * Reads the invoice from the pane, so the pane's data must be an AccountsReceivableVO or the
     * cast fails; printCustomer stays null, so the address choice follows the pane.
     */
    protected ARInvoicePrintGenerator(ARInvoicePrintSettingPane ui)
    {
        super();
        this.settingPane=ui;
        this.vo=(AccountsReceivableVO) this.settingPane.getData();
        signature = BB2Util.getImageIconFromByteArray(vo.getSignature());
    }

    protected ARInvoicePrintGenerator(ImageIcon signature,ARInvoicePrintSettingPane ui)
    {
        super();
        this.settingPane=ui;
        this.signature=signature;
        this.vo=(AccountsReceivableVO) this.settingPane.getData();
        this.signature = BB2Util.getImageIconFromByteArray(vo.getSignature());
    }

    /**
     * Takes the invoice directly, so the pane only supplies toggles here; the address choice still
     * comes from the pane checkbox because printCustomer is left null.
     */
    public ARInvoicePrintGenerator(AccountsReceivableVO invoiceVo, ARInvoicePrintSettingPane ui)
    {
        super();
        this.settingPane=ui;
        this.signature=BB2Util.getImageIconFromByteArray(invoiceVo.getSignature());
        this.vo= invoiceVo;
    }

    /**
     * Same as the invoice-and-pane constructor, plus a fixed choice between the customer and
     * bill-to address blocks.
     */
    public ARInvoicePrintGenerator(AccountsReceivableVO invoiceVo, ARInvoicePrintSettingPane ui, String printCustomer)
    {
        super();
        this.settingPane=ui;
        this.printCustomer=printCustomer;
        this.signature=BB2Util.getImageIconFromByteArray(invoiceVo.getSignature());
        this.vo= invoiceVo;
    }

    /**
     * Loads the item result rows from the accounting server for the current invoice number; server
     * errors leave as ServerActionException to the PDF and XLS builders. The result is cast
     * unchecked to a list of AccountsReceivableItemVOResult.
     */
    private List<AccountsReceivableItemVOResult> getAccountsReceivableItemVOResult(String invoiceNumber)
    throws ServerActionException
    {
        return (List<AccountsReceivableItemVOResult>) AccountingServerActionManager.getInstance().findAccountsReceivableItemVOResultbyInvoiceNumber(vo.getInvoiceNumber());
    }

    /**
     * Accounting information is added before the empty-items check, so an invoice with no items
     * still gets it but gets no item table and no totals. The emptiness test looks at the items
     * carried on the invoice object, while the printed rows come from the server query.
     */
    @Override
    protected void addItemTable(Document document) throws Exception
    {
        if (settingPane.txtAccountingInfo.getValue())
        {
            addAccountingInfo(document);
        }

        if (vo.getAccountsReceivableItems() == null || vo.getAccountsReceivableItems().isEmpty())
        {
            // no items to print
            return;
        }

        Vector<AccountsReceivableItemVOResult> items = new Vector<AccountsReceivableItemVOResult>();

        for (Iterator it = getAccountsReceivableItemVOResult(vo.getInvoiceNumber()).iterator(); it.hasNext(); )
        {
            AccountsReceivableItemVOResult item = (AccountsReceivableItemVOResult) it.next();
            // Status is compared case-insensitively, and a null status counts as open. Example:
            // three rows with one "closed" and the close-item toggle off leave two rows; if every
            // row is closed and the toggle is off, the list is empty.
            if ("CLOSED".equalsIgnoreCase(item.getStatus()))
            {
                if (settingPane.txtPrintCloseItem.getValue())
                {
                    items.add(item);
                }
            }
            else
            {
                items.add(item);
            }
        }
        // Every row was filtered out as closed, so nothing is printed, including the totals.
        if (items.isEmpty())
        {
            return;
        }

        HyperElementTable table = createTable();
        table.installTableData(items);
        // Relative column widths keyed by attribute name; only columns whose key matches an entry
        // in getPrintWidthMap get a width from it.
        ItextTableBuilder.setPrintWidth(table, getPrintWidthMap());

        ItextTableBuilder builder = new ItextTableBuilder(document, table);

        // The set keeps insertion order, so the extra per-item lines are offered to the builder in
        // the order they are added here.
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(),
                        settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
        option.add(new PrintItemOption(settingPane.txtPrintCountryOrigin.getValue(),
                        AccountingUtil.getString("ARInvoiceItemTable.CountruOrigin"), "bb2.CountryOrigin"));
        option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(),
                        "Comments", "bb2.InvoiceComments"));
        option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(),
                        "Private Notes", "bb2.InvoicePrivateNotes"));
        // print item serial
        option.add(new PrintItemOption(true,
                        "serial#:", "bb2.serial"));
        //打印HS编码
        option.add(new PrintItemOption(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode") && settingPane.txtPrintHSCode.getValue(),
                        SalesUtil.getString("SalesOrderItemResult.HSCode"), "bb2.hsCode"));
        builder.setPrintOption(option);

        // to itext table
        PdfPTable itemsTable = builder.getItextTable();

        // Margin mode appends the totals as extra rows of the item table itself, so they line up
        // under its last columns. Each row is cell4 spanning columnCount-4, the label spanning 2,
        // the value and the margin column. For example, 10 columns give 6+2+1+1 = 10. In this mode
        // createTable has at least nine columns, so the span stays positive.
        if (settingPane.txtPrintMargin.getValue())
        {
            // A borderless 5-point spacer row across the full table width separates the items from
            // the totals.
            PdfPCell cell0 = new PdfPCell();
            cell0.setBorderWidth(0);
            cell0.setColspan(table.getColumnCount());
            cell0.setFixedHeight(5);
            itemsTable.addCell(cell0);

            PdfPCell cell = new PdfPCell();
            PdfPCell cell2 = new PdfPCell();
            PdfPCell cell3 = new PdfPCell();
            PdfPCell cell4 = new PdfPCell();
            cell4.setBorderWidth(0);
            cell.setBorderWidth(0);
            cell.setBorderWidthTop(1);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorderWidth(0);
            cell2.setBorderWidthTop(1);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell3.setBorderWidth(0);
            cell3.setBorderWidthTop(1);
            cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell4.setColspan(table.getColumnCount() - 4);


            cell.setColspan(2);
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal") + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
            // Only the first totals row shows the invoice margin as amount / percent; cell3 is
            // blanked before the later rows.
            cell3.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getMargin()) + " / " + ClientUtil.getNumberStringWithTwoDigits(vo.getMarginPercent()) + "%", PrintConstant.VALUE_FONT_8));
            itemsTable.addCell(cell4);
            itemsTable.addCell(cell);
            itemsTable.addCell(cell2);
            itemsTable.addCell(cell3);


            // The same cell objects are reused for every row. iText's addCell copies the cell, so
            // changing them now only affects later rows, and only the first totals row keeps the
            // top rule.
            cell.setBorderWidthTop(0);
            cell2.setBorderWidthTop(0);
            cell3.setBorderWidthTop(0);
            cell3.setPhrase(getPhraseFromText("", PrintConstant.VALUE_FONT_8));
            // compareTo ignores scale, so a tax of 0.00 counts as zero and its row is skipped;
            // 5.00 prints a tax row.
            if (BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0)
            {
                cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()) + "\n", PrintConstant.VALUE_FONT_8));
                itemsTable.addCell(cell4);
                itemsTable.addCell(cell);
                itemsTable.addCell(cell2);
                itemsTable.addCell(cell3);
            }
            if (BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0)
            {
                cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()) + "\n", PrintConstant.VALUE_FONT_8));
                itemsTable.addCell(cell4);
                itemsTable.addCell(cell);
                itemsTable.addCell(cell2);
                itemsTable.addCell(cell3);
            }

            // The label carries the invoice currency in parentheses before the colon, e.g. "(USD):
            // ".
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ", valueFont));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()) + "\n", valueFont));
            itemsTable.addCell(cell4);
            itemsTable.addCell(cell);
            itemsTable.addCell(cell2);
            itemsTable.addCell(cell3);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()) + "\n", valueFont));
            itemsTable.addCell(cell4);
            itemsTable.addCell(cell);
            itemsTable.addCell(cell2);
            itemsTable.addCell(cell3);

            // The table is added only once all the totals rows are in it; rows added after
            // document.add would not appear.
            document.add(itemsTable);

        }
        else
        {
            // Without margin mode, the item table goes out first and the totals follow as a
            // separate two-column table that is right-aligned and takes 30% of the page width.
            document.add(itemsTable);
            PdfPTable totalTable = new PdfPTable(2);
            totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
            totalTable.setWidthPercentage(30);
            PdfPCell cell = new PdfPCell();
            PdfPCell cell2 = new PdfPCell();

            cell.setBorderWidth(0);
            cell.setBorderWidthTop(1);
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell2.setBorderWidth(0);
            cell2.setBorderWidthTop(1);
            cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);
            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.SubNetTotal") + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubNetTotal()), PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
            // Only the sub-total row keeps the top rule; the later rows share the cleared cells.
            cell.setBorderWidthTop(0);
            cell2.setBorderWidthTop(0);
            if (BigDecimal.ZERO.compareTo(vo.getTaxTotal()) != 0)
            {
                cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTaxTotal()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }
            if (BigDecimal.ZERO.compareTo(vo.getFreightTotal()) != 0)
            {
                cell.setPhrase(getPhraseFromText(WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), PrintConstant.VALUE_FONT_8));
                cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getFreightTotal()) + "\n", PrintConstant.VALUE_FONT_8));
                totalTable.addCell(cell);
                totalTable.addCell(cell2);
            }

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ", valueFont));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrandTotal()) + "\n", valueFont));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);

            cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoiceUITablePane.AmountDue"), valueFont));
            cell2.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()) + "\n", valueFont));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);


            // Relative widths: the label column gets 60/110 of the 30% table and the value column
            // 50/110.
            totalTable.setWidths(new int[]{60, 50});
            document.add(totalTable);
        }
    }


    /**
     * Relative print widths keyed by the same attribute names createTable registers. Only keys
     * that exactly match a registered attribute affect a column. The map is rebuilt on each call,
     * so callers may change their copy.
     */
    public static Map<String,Integer> getPrintWidthMap(){
        Map<String,Integer> map=new HashMap<String,Integer>();
        map.put("bb2.pk.InvoiceItemNumber",5);
        map.put("bb2.PartNumber",12);
        map.put("bb2.revision",5);
        map.put("bb2.Description",37);
        map.put("bb2.QtyOrdered",10);
        map.put("bb2.QtyShipped",10);
        map.put("bb2.listPrice",10);
        map.put("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):ListPrice+Discount",10);
        map.put("bb2.Object:bb.gui.acc.ar.ARInvoicePrintGenerator$Margin:margin+marginPercent",10);

        return map;
    }
    /**
     * When terms printing is on and the AR terms document exists, this writes the base custom info
     * into a separate landscape PDF in memory. It then uses PdfCopy to join that PDF's pages with
     * every page of the terms PDF and hands the result to setOutPutStream. It returns without
     * touching the writer and document it was given. Any failure along that path is printed and
     * falls through to the ordinary rendering without terms.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception
    {
        // Makes iText place images in the order they are added relative to text, instead of moving
        // them to the next page when they do not fit.
        writer.setStrictImageSequence(true);

        if (settingPane.txtPrintTerms.getValue())
        {
            try
            {
                TermsConditionVO termVo = CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("AR");
                if (termVo != null && termVo.getDocument() != null)
                {
                    Document allDoc = new Document();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    PdfCopy copy = new PdfCopy(allDoc, out);
                    // The merged output and the temporary document both use the rotated page size,
                    // so every page of the merged output has the rotated orientation.
                    allDoc.setPageSize(getPageSize().rotate());
                    allDoc.open();

                    //write doc
                    Document tempDoc = new Document();
                    ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
                    PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
                    tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
                    HashMap map = new HashMap();
                    map.put("isReset", shouldRotate());
                    // The temporary writer gets the same header, change-order and bar-code page
                    // decoration as getPageEvent, so the rebuilt pages look like normal output.
                    tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(), this.isPrintCO(),
                                                                shouldRotate(), true,
                                                                true, getPrintBarCodeOption(), map));
                    tempDoc.setPageSize(getPageSize().rotate());
                    // Top margin comes from the template so the page header has room; the other
                    // three sides are 30 points.
                    tempDoc.setMargins(30, 30, getMarinTop(), 30);
                    tempDoc.open();

                    // The base class renders into the temporary document here; it has to be closed
                    // before its bytes are read back by PdfReader.
                    super.addCustomInfo(tempWriter, tempDoc);
                    tempDoc.close();
                    PdfReader reader = new PdfReader(tempOut.toByteArray());
                    // PdfReader pages are 1-based, so the counter is increased inside the call:
                    // i=0 imports page 1, and the loop stops after page getNumberOfPages().
                    for (int i = 0; i < reader.getNumberOfPages();)
                    {
                        copy.addPage(copy.getImportedPage(reader, ++i));
                    }

                    // Terms pages follow the invoice pages in their own order, with the same
                    // 1-based pre-increment counting.
                    PdfReader termsReader = new PdfReader(termVo.getDocument());
                    for (int termsIndex = 0; termsIndex < termsReader.getNumberOfPages();)
                    {
                        copy.addPage(copy.getImportedPage(termsReader, ++termsIndex));
                    }
                    allDoc.close();

                    // Replaces the template's output with the merged bytes; this is why the method
                    // returns instead of also writing to the original document.
                    setOutPutStream(out);
                    return;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        super.addCustomInfo(writer, document);
    }

    /**
     * Defaults to rotated pages when no pane is present; otherwise the pane decides.
     */
    protected boolean shouldRotate(){
        boolean isRotate = true;
        if (settingPane != null)
        {
            isRotate = settingPane.isShouldRotate();
        }
        return isRotate;
    }

    /**
     * Page header text: invoice label and number, then change-order label and the change order
     * formatted by StringUtil, separated by fixed runs of spaces.
     */
    protected String getHeadTableTitle()
    {
        return AccountingUtil.getString("ARInvoiceUIGeneralPane.Invoice") + "  " + vo.getInvoiceNumber() + "     " + AccountingUtil.getString("ARInvoiceUIGeneralPane.ChangeOrder") + "  "
                        + StringUtil.getChangeOrder(vo.getChangeOrder());
    }

    /**
     * The change order is always printed in the page header.
     */
    protected boolean isPrintCO()
    {
        return true;
    }

    /**
     * Returns a flat list of label/value pairs, with each label immediately followed by its value:
     * eight pairs and sixteen entries. The order here sets the order of the header grid.
     */
    protected ArrayList<String> getHeardTableData()
    {
        ArrayList<String> result = new ArrayList<String>();
        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.InvoiceDate"));
        result.add(ClientUtil.getDateLocalString(vo.getDateInvoiced()));

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Shipper"));
        result.add(vo.getShipperNumber());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.CustomerPO"));
        result.add(vo.getCustomerPoNumber());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Currency"));
        result.add(vo.getCurrency());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Salesman"));
        result.add(vo.getSalesman());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Terms"));
        result.add(vo.getTerms());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.SO"));
        result.add(vo.getSalesOrderNumber());

        result.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.SalesCode"));
        result.add(vo.getSalesCodeId());

        return result;
    }

    /**
     * Always six entries: the left party label and id, the ship-to label and id, then the left
     * address and the ship-to address. Only the left party switches between customer and bill-to.
     * Example: printCustomer "Customer" picks the customer block; "Bill" picks bill-to; null or ""
     * defers to the pane checkbox.
     */
    protected ArrayList<Object> getAddressTableData()
    {
        ArrayList<Object> result = new ArrayList<Object>();
        boolean customer = (printCustomer != null && !"".equals(printCustomer)) ? printCustomer.equals("Customer") : settingPane.txtPrintCustomer.getValue();
        if (customer)
        {
            result.add(AccountingUtil.getString("ARInvoicePrintGenerator.Customer"));
            result.add(vo.getCustomerId());
            result.add(AccountingUtil.getString("ARInvoicePrintGenerator.SHIPTO"));
            result.add(vo.getShipTo());
            result.add(vo.getCustomerAddressInfo());
            result.add(vo.getShipToAddressInfo());
        }
        else
        {
            result.add(AccountingUtil.getString("ARInvoicePrintGenerator.BILLTO"));
            result.add(vo.getBillTo());
            result.add(AccountingUtil.getString("ARInvoicePrintGenerator.SHIPTO"));
            result.add(vo.getShipTo());
            result.add(vo.getBillToAddressInfo());
            result.add(vo.getShipToAddressInfo());
        }

        return result;
    }

    /**
     * The company-use marking follows the margin toggle, the same switch that prints margins and
     * the company-use banner in addDescription.
     */
    @Override
    protected boolean isCompanyUseOnly()
    {
        return settingPane.txtPrintMargin.getValue();
    }

    /**
     * Five label/value pairs for the incoterm block, in display order.
     */
    @Override
    protected ArrayList<String> getIncotermInfo()
    {
        ArrayList<String> list = new ArrayList<String>();
        list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());
        list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());
        list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.ShipVia"));
        list.add(vo.getShipVia());
        list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        list.add(AccountingUtil.getString("ARInvoiceUIGeneralPane.Tracking"));
        list.add(vo.getTracking());
        return list;
    }

    /**
     * Incoterm descriptions print only when the pane asks for them; the invoice's incoterm code
     * selects which one.
     */
    protected PrintIncotermDescOption getIncotermDescOption()
    {
        return new PrintIncotermDescOption(settingPane.txtPrintIncotermDescription.getValue(), vo.getIncoterm());
    }

    /**
     * Writes, in order, invoice comments, private notes, the acknowledgement and signature block,
     * the company-use banner and the boilerplate. Comments and notes each need both non-empty text
     * and their pane toggle.
     */
    protected void addDescription(Document document) throws Exception
    {
        if (!ClientUtil.stringIsEmpty(vo.getInvoiceComments())
                        && settingPane.txtPrintComments.getValue())
        {
            Paragraph p = new Paragraph();
            p.add(getPhraseFromText(AccountingUtil.getString("ARInvoiceGeneralPane.InvoiceComments"), PrintConstant.COLUMN_FONT));
            p.add("\n");
            p.add(getPhraseFromText(vo.getInvoiceComments(), PrintConstant.VALUE_FONT));
            document.add(p);
        }

        if (!ClientUtil.stringIsEmpty(vo.getInvoiceNotes())
                        && settingPane.txtPrintPrivateNotes.getValue())
        {
            Paragraph p = new Paragraph();
            p.add(getPhraseFromText(AccountingUtil.getString("ARInvoiceGeneralPane.InvoicePrivateNotes"), PrintConstant.COLUMN_FONT));
            p.add("\n");
            p.add(getPhraseFromText(vo.getInvoiceNotes(), PrintConstant.VALUE_FONT));
            document.add(p);
        }

        Paragraph p3 = new Paragraph();
        p3.add("\n");
        if (settingPane.txtAcknowledgmentRequired.getValue())
        {
            // Runs of spaces act as blank underlined fields to write the acknowledgement and date
            // on.
            p3.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
            p3.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 "));
        }

        // Without a signature image, the signature block is only an empty underlined line, and
        // only when certificates are required.
        if (signature == null)
        {
            if (settingPane.txtCertificateRequired.getValue())
            {
                p3.add(getLabelAndTextUnderline("                                " + SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                "));
            }
        }
        else
        {
            Phrase phrase = new Phrase();
            phrase.add( getPhraseFromText("                                       " + SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), PrintConstant.TITLE_FONT));
            p3.add(phrase);
            // Turns the decoded icon into an iText image and adds it with the label, the
            // customer-employee label and the invoice contact.
            Image image = Image.getInstance(signature.getImage(), Color.black);
            // The left indent depends on whether the acknowledgement fields were added to this
            // paragraph: 450 points with them, 140 without.
            if (settingPane.txtAcknowledgmentRequired.getValue())
            {
                image.setIndentationLeft(450);
            }
            else
            {
                image.setIndentationLeft(140);
            }
            p3.add("\n");
            p3.add(image);
            p3.add("\n");
            Phrase pp = new Phrase();
            pp.add( getPhraseFromText("                                       " + CompanySettingsUtil.getString("CashRegisterUI.CustomerEmployee") , PrintConstant.TITLE_FONT));
            p3.add(pp);
            p3.add(vo.getContact());
        }
        p3.add("\n");
        document.add(p3);
        // The large company-use banner prints only in margin mode, since those pages show margins.
        if(settingPane.txtPrintMargin.getValue()){
            Paragraph p4 = new Paragraph();
            p4.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.FORCOMPANYUSEONLY"),PrintConstant.TITLE_FONT_20));
            document.add(p4);
        }

        // Boilerplate prints last and only when its pane toggle is on; the inherited addBp handles
        // the list.
        addBp(document, settingPane.txtPrintBoilerplate.getValue(), vo.getBoilerplates());
    }

    /**
     * Page decoration for the normal output, built with the same title, change-order, rotation,
     * bar-code and "isReset" values as the terms-merge path, plus one more true flag.
     */
    @Override
    protected PdfPageEventHelper getPageEvent()
    {
        HashMap map = new HashMap();
        map.put("isReset", shouldRotate());
        return new PrintPageEvents(getHeadTableTitle(), this.isPrintCO(),
                                    shouldRotate(), true,
                                    true, getPrintBarCodeOption(), true, map);
    }

    /**
     * Prints a centred title, then the invoice's account rows fetched from the server with the
     * range 0 to Integer.MAX_VALUE. Three footer cells follow, each spanning two columns: a blank,
     * the total paid and the total due.
     */
    protected void addAccountingInfo(Document document) throws Exception
    {
        Paragraph title = new Paragraph();
        title.add(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.AccountingInformation"), PrintConstant.TITLE_FONT_15));
        title.setAlignment(Element.ALIGN_CENTER);
        document.add(title);

        ARPaymentTable table = new ARPaymentTable(true,"AR");
        Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
        table.installTableData(result);

        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable itemsTable = builder.getItextTable();


        PdfPCell cell = new PdfPCell();
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText("", columnFont));
        cell.setColspan(2);
        itemsTable.addCell(cell);


        cell = new PdfPCell();
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid")
                                         + ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()),
                                         PrintConstant.TITLE_FONT_12));
        cell.setColspan(2);
        itemsTable.addCell(cell);

        cell = new PdfPCell();
        cell.setBorderWidth(0);
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setPhrase(getPhraseFromText(AccountingUtil.getString("ARInvoicePrintGenerator.TotalDue")
                                         + ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue()),
                                         PrintConstant.TITLE_FONT_12));
        cell.setColspan(2);
        itemsTable.addCell(cell);


        document.add(itemsTable);

    }

    /**
     * Writes the boilerplate label in column 0 and each boilerplate text in column 1, then returns
     * the next free row. One boilerplate shares the label's row; with more, they start on the next
     * row. Example: row 10 with three boilerplates puts the label on 10 and texts on 11-13,
     * returning 14. It returns row unchanged when printing is off or bps is null.
     */
    private int addXLSBp(WritableSheet sheet, int row, boolean isPrint, Collection bps) throws Exception
    {
        if (isPrint && !ClientUtil.isNullObject(bps))
        {
            int size = bps.size();
            addXLSCell(sheet, 0, row,
                       AccountingUtil.getString("UWARDescriptionPane.BP"),
                       getFontBorderCenter10());
            if (size > 1)
            {
                row++;
            }
            for (Iterator it = bps.iterator(); it.hasNext(); )
            {
                OrderBoilerplateVO bp = (OrderBoilerplateVO) it.next();
                addXLSCell(sheet, 1, row,
                           bp.getBplate(),
                           getFontBorderCenter10());
                row++;
            }
        }
        return row;
    }

    /**
     * Spreadsheet version of the invoice on a sheet named after the invoice number. Unlike the PDF
     * path, it builds the item table even with no rows. It always writes all five totals,
     * including zero tax or freight, and offers no country-of-origin line.
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception
    {

        WritableSheet sheet = workbook.createSheet(vo.getInvoiceNumber(), 0);

        HyperElementTable table = createTable();

        Vector<AccountsReceivableItemVOResult> items = new Vector<AccountsReceivableItemVOResult>();
        if (vo.getAccountsReceivableItems() != null && !vo.getAccountsReceivableItems().isEmpty())
        {

            for (Iterator it = getAccountsReceivableItemVOResult(vo.getInvoiceNumber()).iterator(); it.hasNext(); )
            {
                AccountsReceivableItemVOResult item = (AccountsReceivableItemVOResult) it.next();
                if ("CLOSED".equalsIgnoreCase(item.getStatus()))
                {
                    if (settingPane.txtPrintCloseItem.getValue())
                    {
                        items.add(item);
                    }
                }
                else
                {
                    items.add(item);
                }
            }
        }

        table.installTableData(items);

        // Index of the item table's last column; the totals and merged ranges are aligned to it.
        int maxColumn = table.getColumnCount() - 1;
        int row;
        int temp;
        // Column 2 is widened to 20 characters because the payment totals are written there.
        sheet.setColumnView(2, 20);

        // Writes the shared header and address data and returns the first free row below it.
        row = printBasicXlsData(sheet, maxColumn);

        if (settingPane.txtAccountingInfo.getValue())
        {
            String title = AccountingUtil.getString("ARInvoicePrintGenerator.AccountingInformation");
            row = printTitle(sheet, title, row, maxColumn);

            ARPaymentTable paymentTable = new ARPaymentTable(true,"AR");
            Collection result = AccountingServerActionManager.getInstance().findARAccountInfo(vo.getInvoiceNumber(), 0, Integer.MAX_VALUE);
            paymentTable.installTableData(result);
            temp = row;
            row = XlsPrintUtil.addTableToSheet(sheet, row, paymentTable, this);
            // When the item table is wider than the payment table, the payment table's last column
            // is merged out to maxColumn so both blocks end at the same right edge.
            if (maxColumn > paymentTable.getColumnCount() - 1)
            {
                XlsPrintUtil.mergeColumns(sheet, temp, row, paymentTable.getColumnCount() - 1, maxColumn);
            }

            String[] paymentTotals = new String[]{
                            AccountingUtil.getString("ARInvoicePrintGenerator.TotalPaid")
                            + ClientUtil.getNumberStringWithTwoDigits(vo.
                            getPaid()),
                            AccountingUtil.getString(
                            "ARInvoicePrintGenerator.TotalDue")
                            + ClientUtil.getNumberStringWithTwoDigits(vo.
                            getAmountDue())};
            row = XlsPrintUtil.addArrayToSheet(sheet, row, 2, paymentTotals);
        }
        // Leaves one empty row before the item table.
        row++;

        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(settingPane.txtPrintMFG.getValue(),
                        settingPane.txtPrintMPN.isSelected(), "bb2.AccountsReceivableItemManufacturer", "manufacturerName", "ManufacturerPartNumber"));
        option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(),
                        "Comments", "bb2.InvoiceComments"));
        option.add(new PrintItemOption(settingPane.txtPrintPrivateNotes.getValue(),
                        "Private Notes", "bb2.InvoicePrivateNotes"));
        option.add(new PrintItemOption(true,
                        "serial#:", "bb2.serial"));
        //打印HS编码
        option.add(new PrintItemOption(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode") && settingPane.txtPrintHSCode.getValue(),
                        SalesUtil.getString("SalesOrderItemResult.HSCode"), "bb2.hsCode"));
        // Unlike the PDF path, the options go straight to the sheet writer together with the
        // table.
        row = XlsPrintUtil.addTableToSheet(sheet, row, table, this,option);

        String[] totalLabels = new String[]{
                        AccountingUtil.getString(
                        "ARInvoiceUITablePane.SubNetTotal") + " ", // sub total
                        AccountingUtil.getString("ARInvoiceUITablePane.Tax") + " ", // tax total
                        WareHouseUtil.getString("ReceiverPrintGenerator.FREIGHT"), AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal") + "(" + vo.getCurrency() + "): ",
                        AccountingUtil.getString("ARInvoiceUITablePane.AmountDue")};
        String[] totalValues = new String[]{
                        ClientUtil.getNumberStringWithTwoDigits(
                                        vo.getSubNetTotal()),
                        ClientUtil.getNumberStringWithTwoDigits(
                                        vo.getTaxTotal()),
                        // freight total
                        ClientUtil.getNumberStringWithTwoDigits(
                                        vo.getFreightTotal()),
                        // grand total
                        ClientUtil.getNumberStringWithTwoDigits(
                                        vo.getGrandTotal()),
                        // amount due
                        ClientUtil.getNumberStringWithTwoDigits(vo.getAmountDue())};

        // Labels go in the second-to-last column and values in the last, starting on the same row.
        // Both arrays have five entries, so keeping only the second call's returned row is enough.
        XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalLabels);
        row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn, totalValues);

        ArrayList list = new ArrayList();
        if (!ClientUtil.stringIsEmpty(vo.getInvoiceComments())
                        && settingPane.txtPrintComments.getValue())
        {
            list.add(AccountingUtil.getString("ARInvoicePrintGenerator.InvoiceComments")
                     + " "
                     + vo.getInvoiceComments());
        }
        if (!ClientUtil.stringIsEmpty(vo.getInvoiceNotes())
                        && settingPane.txtPrintPrivateNotes.getValue())
        {
            list.add(AccountingUtil.getString("ARInvoicePrintGenerator.InvoicePrivateNotes")
                     + " "
                     + vo.getInvoiceNotes());
        }
        // Comments and notes each take one cell in column 0, and each needs both non-empty text
        // and its pane toggle.
        row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, list.toArray());

        Paragraph p3 = new Paragraph();
        list.clear();
        p3.add("\n");
        // Acknowledgement and date labels alternate with empty strings so each label has a blank
        // cell beside it to write in.
        boolean isRequired = settingPane.txtAcknowledgmentRequired.getValue();
        if(isRequired)
        {
            list.add(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"));
            list.add("");
            list.add(SalesUtil.getString("SalesOrderPrintGenerator.Date"));
            list.add("");
        }
        if (signature == null)
        {
            if (settingPane.txtCertificateRequired.getValue())
            {
                list.add(SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"));
                list.add("");
            }
            row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, list.toArray(), false);
        }
        else
        {
            list.add(SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"));
            // The image is anchored one cell wide and one cell high on the current row. It goes in
            // column 5 when the four acknowledgement cells come first, otherwise in column 1
            // beside the signature label. The row height is scaled from the icon height so the
            // image is not squeezed.
            WritableImage wi = new WritableImage(isRequired ? 5 : 1, row, 1, 1, TWaverUtil.getByteArrayFromImage(signature.getImage(), "png"));
            sheet.setRowView(row,15 * signature.getIconHeight());
            sheet.addImage(wi);
            row = XlsPrintUtil.addArrayToSheet(sheet, row, 0, list.toArray(), false);
        }
        // Boilerplate comes last; the returned row is the next free row.
        row = addXLSBp(sheet, row, settingPane.txtPrintBoilerplate.getValue(), vo.getBoilerplates());

    }

    /**
     * Column set for the item table in display order. Revision needs the part-revision toggle, the
     * per-line discount column appears only when the overall-discount toggle is off, and the
     * margin column needs the margin toggle. Keys must stay in step with getPrintWidthMap and with
     * the attribute names the builders read.
     */
    private HyperElementTable createTable()
    {
        HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        attributes.add(HyperElementTable.createClientProperty("bb2.pk.InvoiceItemNumber",
                       AccountingUtil.getString("ARInvoiceItemTable.Item"), false, new CenteredRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.PartNumber",
                       AccountingUtil.getString("ARInvoiceItemTable.PartNumber"), false, new LeftHyperRenderer()));
        if(settingPane != null && settingPane.txtPrintPartRev.getValue()){
            attributes.add(HyperElementTable.createClientProperty("bb2.revision",
                            WareHouseUtil.getString("ShipperItemTable.Rev"), false, new RevRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.Description",
                        AccountingUtil.getString("ARInvoiceItemTable.Description"), false));
        attributes.add(HyperElementTable.createClientProperty("bb2.QtyOrdered",
                        AccountingUtil.getString("ARInvoiceItemTable.QtyOrdered"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.QtyShipped",
                        AccountingUtil.getString("ARInvoiceItemTable.QtyShipped"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ListPrice",
                        AccountingUtil.getString("ARInvoiceItemTable.PriceUnit"), false, new ControlledDecimalRenderer()));
        // discount column only when no overall discount is used
        if(!settingPane.txtOverall.getValue()){
            attributes.add(HyperElementTable.createClientProperty("bb2.discount",
                AccountingUtil.getString("ARInvoiceItemTable.Discount"), false, new RightRenderer()));
        }
        attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):ListPrice+Discount",
                        AccountingUtil.getString("ARInvoicePrintGenerator.NetPrice"), false, new RightRenderer()));
        attributes.add(HyperElementTable.createClientProperty("bb2.ArNet",
                        AccountingUtil.getString("ARInvoiceItemTable.ExtPrice"),
                        false, new NumberwithTwoRenderer()));

        if(settingPane.txtPrintMargin.getValue()){
            attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.acc.ar.ARInvoicePrintGenerator$Margin:margin+marginPercent",
                            marginSTring, false, new RightRenderer()));
        }

        // Attributes are registered for BB2Node, so the table rows are read as BB2Node elements.
        table.registerElementClassAttributes(BB2Node.class, attributes);
        return table;
    }

    /**
     * The bar code in the page decoration encodes the invoice number.
     */
    protected PrintBarCodeOption getPrintBarCodeOption(){
        return new PrintBarCodeOption(vo.getInvoiceNumber());
    }


    /**
     * Value type for the margin column: it holds a margin amount and a percentage. toString gives
     * the amount through ClientUtil's two-digit formatter and the percentage as plain BigDecimal
     * text, e.g. a percent of 8.333 ends the text with " / 8.333%".
     */
    public static class Margin{
        private BigDecimal margin;  //毛利
        private BigDecimal marginPercent;   //毛利率

        public Margin(BigDecimal margin , BigDecimal marginPercent){
            this.margin = margin;
            this.marginPercent = marginPercent;
        }

        public BigDecimal getMargin()
        {
            return margin;
        }

        public void setMargin(BigDecimal margin)
        {
            this.margin=margin;
        }

        @Override
        public String toString(){
            String strMar = ClientUtil.getNumberStringWithTwoDigits(this.margin) ;
            return strMar + " / " + this.marginPercent + "%";
        }
    }

}
