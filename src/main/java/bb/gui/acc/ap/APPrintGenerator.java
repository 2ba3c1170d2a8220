/*
 * Renders one accounts-payable record as a landscape PDF through iText and as an Excel sheet
 * through jxl. Both paths read the same AccountsPayableVO, taken from the setting pane or passed
 * in, and its check boxes decide which optional parts are printed. For the PDF, addCustomInfo sets
 * the section order: head table, address, incoterm, optional accounting info, items with totals,
 * then comments and sign-off. addXLSData writes the same content into one sheet, with a moving row
 * counter that each block advances. Both item paths remove closed items from the collection the VO
 * returns before the table is built.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableItemVO;
import bb.common.AccountsPayableVO;
import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Base-class hooks supply the title, head rows, address slots and barcode, and the overridden add
 * methods build the body of the printout.
 */
public class APPrintGenerator extends TemplateGenerator {

    /**
     * Record being printed, set once by a constructor and read by every method.
     */
    private AccountsPayableVO vo = null;
    /**
     * Source of every print option read here through its txt fields' getValue(); kept for the
     * generator's lifetime, so options are read when each section is built, not when the generator
     * is created.
     */
    private APPrintSettingPane settingPane;
    /**
     * Default column and value fonts; of these two only valueFont is used in this code, for the
     * last totals row.
     */
    Font columnFont = PrintConstant.COLUMN_FONT;
    Font valueFont = PrintConstant.VALUE_FONT;

    /**
     * Takes the record from the pane, so getData() must return an AccountsPayableVO or the cast
     * throws ClassCastException.
     */
    protected APPrintGenerator(APPrintSettingPane ui) {
        settingPane = ui;
        vo = (AccountsPayableVO) settingPane.getData();
    }

    /**
     * Pairs the pane's options with a record given separately; the pane's data is not read.
     */
    protected APPrintGenerator(APPrintSettingPane ui, AccountsPayableVO vo) {
        settingPane = ui;
        this.vo = vo;
    }

    /**
     * Always true, which asks the base generator for a rotated, landscape page to fit the wide
     * item table.
     */
    @Override
    protected boolean shouldRotate() {
        return true;
    }

    /**
     * Writes the item table, then a right-aligned two-column totals block. Nothing at all, totals
     * included, is written when the item list is null or empty, or when filtering leaves no items.
     */
    @Override
    protected void addItemTable(Document document) throws Exception {
        // itemTable
        if (vo.getAccountsPayableItems() == null
                || vo.getAccountsPayableItems().size() <= 0) {
            // Early return with no items also skips the totals table below.
            return;
        }
        // drop closed items unless they should be printed
        if (!settingPane.txtPrintCloseItem.getValue()) {
            // Closed items are first collected and then removed in a second loop, because removing
            // while walking items with its own iterator could throw
            // ConcurrentModificationException.
            Collection items = vo.getAccountsPayableItems();
            Iterator it = items.iterator();
            Vector<AccountsPayableItemVO> closeItem = new Vector<AccountsPayableItemVO>();
            while (it.hasNext()) {
                AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();
                // The status match ignores case, so "closed" and "Closed" are dropped too; a null
                // status is kept.
                if ("CLOSED".equalsIgnoreCase(item.getStatus())) {
                    closeItem.add(item);
                }
            }
            it = closeItem.iterator();
            while (it.hasNext()) {
                items.remove(it.next());
            }
            // All items were closed, so nothing is printed.
            if (items.size() == 0) {
                return;
            }
        }

        // installTableData reads the getter again, after the removal above.
        APItemTable itemTable = new APItemTable(false, true, false);
        itemTable.installTableData(vo.getAccountsPayableItems());
        // Sorts on the first column before the table is turned into PDF cells, so printed rows
        // follow that order.
        itemTable.getTableModel().sortColumn(0, false);
        // Columns 13, 12 and 9 are always hidden; column 7 is hidden only for the overall print,
        // set below.
        itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
        itemTable.getTableModel().getPublishedColumn(12).setVisible(false);
        float[] width = null;
        itemTable.getTableModel().getPublishedColumn(9).setVisible(false);
        // setWidths needs exactly one entry per visible column, so this array and the hidden
        // columns above must change together. The twelve relative weights add up to 134, so the
        // description column with 34 gets about 25% of the width.
        width = new float[]{5, 13, 8, 34, 8, 10, 6, 10, 10, 10, 10, 10};
        if (settingPane.txtOverall.getValue()) {
            itemTable.getTableModel().getPublishedColumn(7).setVisible(false);
            // Eleven weights for the eleven columns left once column 7 is hidden.
            width = new float[]{5, 13, 8, 34, 8, 10, 6, 10, 10, 10, 10};
        }

        ItextTableBuilder builder = new ItextTableBuilder(document, itemTable);
        // Two options, one per per-item field, each pairing its pane flag with a label and a field
        // key; LinkedHashSet keeps them in insertion order.
        LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
        option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(),
                PurchasingUtil.getString("RTVPrintGenerator.ItemComments"),
                "bb2.comments"));
        option.add(new PrintItemOption(
                settingPane.txtPrintPrivateNotes.getValue(),
                PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
                "bb2.notes"));
        builder.setPrintOption(option);
        PdfPTable itemsTable = builder.getItextTable();
        // Widths are set after the builder creates the table and before it is added to the
        // document.
        itemsTable.setWidths(width);
        document.add(itemsTable);
        itemsTable.setSpacingAfter(10);
        // table
        PdfPTable totalTable = new PdfPTable(2);
        // The totals block spans 30% of the page width at the right margin.
        totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
        totalTable.setWidthPercentage(30);

        // The same two cells are reused for every row; each addCell takes their settings as they
        // are at that call, so later setPhrase calls do not change rows already added.
        PdfPCell cell = new PdfPCell();
        PdfPCell cell2 = new PdfPCell();
        // Only the top border is drawn, set to 1, so a single rule line runs above the subtotal
        // row.
        cell.setBorderWidth(0);
        cell.setBorderWidthTop(1);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell2.setBorderWidth(0);
        cell2.setBorderWidthTop(1);
        cell2.setHorizontalAlignment(Element.ALIGN_RIGHT);

        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APDetailUIGeneralPane.SubTotal"), PrintConstant.VALUE_FONT_8));
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getApNet()), PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);

        // The top border is cleared after the first pair, so only the subtotal row carries the
        // line.
        cell.setBorderWidthTop(0);
        cell2.setBorderWidthTop(0);
        // 本币税
        if (BigDecimal.ZERO.compareTo(vo.getApTax()) < 0) {
            // Added only when the tax is above zero: compareTo gives 0 for tax 0.00 and 1 for
            // -5.00, and both skip the row. getApTax must not be null, or compareTo throws
            // NullPointerException.
            cell.setPhrase(getPhraseFromText(AccountingUtil
                    .getString("ARInvoiceUITablePane.Tax")
                    + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil
                    .getNumberStringWithTwoDigits(vo.getApTax())
                    + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
        }
        // 本币运费
        if (BigDecimal.ZERO.compareTo(vo.getApFreight()) < 0) {
            // Same rule as tax: freight of 0 or below prints no row, and a null freight throws.
            cell.setPhrase(getPhraseFromText(AccountingUtil
                    .getString("APDetailUITablePane.Freight")
                    + " ", PrintConstant.VALUE_FONT_8));
            cell2.setPhrase(getPhraseFromText(ClientUtil
                    .getNumberStringWithTwoDigits(vo.getApFreight())
                    + "\n", PrintConstant.VALUE_FONT_8));
            totalTable.addCell(cell);
            totalTable.addCell(cell2);
        }
        // The rows from here on are always printed, in this order: grand total, purchase grand
        // total, vendor invoice total, amount due, amount paid.
        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APDetailUIGeneralPane.GrandTotal"), PrintConstant.VALUE_FONT_8));
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getApTotal())
                + "\n", PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        // pur grand total
        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APDetailUITablePane.OurpoGrandTotal"), PrintConstant.VALUE_FONT_8));
        // Every amount goes through getNumberStringWithTwoDigits, so all totals show two decimals.
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getPoGrandTotal())
                + "\n", PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        // vendor invoice total
        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APDetailUIGeneralPane.VendorInvoiceTotal")
                + "("
                + vo.getCurrency() + "): ", PrintConstant.VALUE_FONT_8));
        // The label carries the record's currency, e.g. a currency of USD gives "...(USD): ".
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getVendorTotal())
                + "\n", PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        // amount due
        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APPrintGenerator.AmountDue"), PrintConstant.VALUE_FONT_8));
        // Amount due comes straight from getDue(); it is not worked out here from the other
        // totals.
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getDue())
                + "\n", PrintConstant.VALUE_FONT_8));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);
        // pay this total
        cell.setPhrase(getPhraseFromText(AccountingUtil
                .getString("APDetailUITablePane.PayThisTotal"), valueFont));
        // The last row uses valueFont instead of VALUE_FONT_8, so the paid amount stands out from
        // the rows above.
        cell2.setPhrase(getPhraseFromText(ClientUtil
                .getNumberStringWithTwoDigits(vo.getPaid())
                + "\n", valueFont));
        totalTable.addCell(cell);
        totalTable.addCell(cell2);

        // Relative weights 60:50 give the label column about 55% of the 30% block.
        totalTable.setWidths(new int[]{60, 50});
        document.add(totalTable);
    }

    /**
     * Section order here is the order they appear in the PDF; only accounting info is optional at
     * this level.
     */
    @Override
    protected void addCustomInfo(PdfWriter writer, Document document)
            throws Exception {
        // addHeadTable uses getHeadTableTitle, getHeardTableData and the barcode option defined
        // below.
        addHeadTable(writer, document);
        // addressInfo
        addAddressTable(document);
        // incoterm info
        addIncotermInfo(document);

        // The accounting section calls the server, so it is fetched only when this option is set.
        if (settingPane.txtAccountingInfo.getValue()) {
            // account infor
            addAccountingInfo(document);
        }

        // add items.
        addItemTable(document);

        // comments notes acknowledge and certificate
        addDescription(document);
    }

    /**
     * An AP number starting with "PA" gets the epNumber label, any other the apNumber label; e.g.
     * "PA100" with change order 2 gives that label, "  PA100       ", the change order label and "
     * 2". A null AP number throws NullPointerException.
     */
    @Override
    protected String getHeadTableTitle() {
        if (vo.getApNumber().startsWith("PA")) {
            return AccountingUtil.getString("APDetailUIGeneralPane.epNumber")
                    + "  "
                    + vo.getApNumber()
                    + "       "
                    + AccountingUtil.getString("APRDetailUIGeneralPane.ChangeOrder")
                    + "  " + vo.getChangeOrder();
        } else {
            return AccountingUtil.getString("APDetailUIGeneralPane.apNumber")
                    + "  "
                    + vo.getApNumber()
                    + "       "
                    + AccountingUtil.getString("APRDetailUIGeneralPane.ChangeOrder")
                    + "  " + vo.getChangeOrder();
        }
    }

    /**
     * Always true for this document.
     */
    @Override
    protected boolean isPrintCO() {
        return true;
    }

    /**
     * Returns eight label and value pairs as a flat list of sixteen strings, each label directly
     * followed by its value; dates are turned into local strings first.
     */
    @Override
    protected ArrayList<String> getHeardTableData() {
        // The order sets the order of the head table; adding a label without its value shifts
        // every later pair.
        ArrayList<String> result = new ArrayList<String>();
        result.add(AccountingUtil
                .getString("APDetailUIGeneralPane.PayableDate"));
        result.add(ClientUtil.getDateLocalString(vo.getApDate()));
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.receiverNumber"));
        result.add(vo.getReceiverNumber());
        result
                .add(AccountingUtil.getString("APDetailUIGeneralPane.Currency"));
        result.add(vo.getCurrency());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.buyer"));
        result.add(vo.getBuyer());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.Terms"));
        result.add(vo.getTerms());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.poNumber"));
        result.add(vo.getPoNumber());
        result.add(AccountingUtil.getString("APDetailUIGeneralPane.vendorInvoice"));
        result.add(vo.getVendorInvoice());
        result.add(AccountingUtil.getString("APAddPane.APGLDate"));
        result.add(ClientUtil.getDateLocalString(vo.getApGLDate()));
        return result;
    }

    /**
     * Returns a fixed six-entry list: a "TO:" label, the vendor id, two empty strings, the
     * customer address info and a trailing null.
     */
    @Override
    protected ArrayList<Object> getAddressTableData() {
        ArrayList<Object> result = new ArrayList<Object>();
        result.add("TO:");
        result.add(vo.getVendorId());
        result.add("");
        result.add("");
        result.add(vo.getCustomerAddressInfo());
        result.add(null);
        return result;
    }

    /**
     * Writes one six-column row of incoterm, place or port and carrier label and value pairs, then
     * an optional incoterm description.
     */
    @Override
    protected void addIncotermInfo(Document document) throws Exception {
        // table
        PdfPTable table = new PdfPTable(6);
        // The table spans the full text width.
        table.setWidthPercentage(100);

        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Incoterm"),
                vo.getIncoterm());
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.IncotermPlacePort"),
                vo.getIncotermPlacePort());
        addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.Carrier"),
                vo.getCarrier());
        document.add(table);
        // The pane flag and the incoterm code are passed on, and addIncotermDesc decides what, if
        // anything, to print.
        addIncotermDesc(document, settingPane.txtPrintIncotermDescription
                .getValue(), vo.getIncoterm());
    }

    /**
     * Prints comments, notes and boilerplate as paragraphs, then a six-column sign-off row for
     * acknowledgement, date and authorized signature.
     */
    @Override
    protected void addDescription(Document document) throws Exception {
        // lable:comments
        if (settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(vo.getComments())) {
            // Comments need both the pane flag and a non-empty value; notes below follow the same
            // rule.
            document.add(new Paragraph(getLabelAndText(AccountingUtil
                    .getString("APDetailUIGeneralPane.APComments"), vo
                    .getComments())));
        }
        // lable:notes
        if (settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(vo.getNotes())) {
            document.add(new Paragraph(getLabelAndText(AccountingUtil
                    .getString("APDetailUIGeneralPane.APPrivateNotes"), vo
                    .getNotes())));
        }
        // Boilerplate has no emptiness check, so it prints with whatever getBp() returns once the
        // flag is set.
        if (settingPane.txtPrintBoilerplate.getValue()) {
            document.add(new Paragraph(getLabelAndText(SalesUtil.getString("SalesOrderUI.PrintBoilerplate"), vo.getBp())));
        }

        // table
        PdfPTable table = new PdfPTable(6);
        // Five points of space separate the sign-off row from the text above.
        table.setSpacingBefore(5);
        table.setWidthPercentage(100);
        // Acknowledgement and date are printed or left out together.
        if (settingPane.txtAcknowledgmentRequired.getValue()) {
            addTableValue(table, AccountingUtil
                    .getString("APDetailUIGeneralPane.Acknowledgement"), "");
            addTableValue(table, AccountingUtil
                    .getString("APDetailUIGeneralPane.Date"), "");
        } else {
            // Four blank cells stand in for the acknowledgement and date label and value pairs.
            table.addCell("");
            table.addCell("");
            table.addCell("");
            table.addCell("");
        }
        // The signature pair is printed whenever its flag is set, whether or not acknowledgement
        // is printed.
        if (settingPane.txtCertificateRequired.getValue()) {
            addTableValue(table, AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), "");
        } else if (settingPane.txtAcknowledgmentRequired.getValue()) {
            // Two blank cells fill the signature slot only when acknowledgement was printed; with
            // neither flag set nothing more is added.
            table.addCell("");
            table.addCell("");
        }
        document.add(table);
    }

    /**
     * Prints an underlined, centred title, the payment lines fetched from the server for this AP
     * number, and a right-aligned total paid and total due line.
     */
    protected void addAccountingInfo(Document document) throws Exception {
        Paragraph title = new Paragraph();
        title.add(getPhraseFromTextUnderline(AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation"),
                PrintConstant.TITLE_FONT));
        title.setAlignment(Element.ALIGN_CENTER);
        document.add(title);

        // The payment table is filled from a fresh server call at print time, not from the record.
        APPaymentTable table = new APPaymentTable(true, "AP");
        Collection result = AccountingServerActionManager.getInstance().findAPAccountInfo(vo.getApNumber(), 0, Integer.MAX_VALUE);
        table.installTableData(result);
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        PdfPTable itemsTable = builder.getItextTable();
        // Six relative widths, so the payment table must show exactly six columns; the last column
        // gets 30 of 80 parts.
        itemsTable.setWidths(new int[]{10, 10, 10, 10, 10, 30});
        document.add(itemsTable);

        // Paid and due come from the record, not from the fetched payment lines.
        Paragraph itemsTotal = new Paragraph();
        itemsTotal.add(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"),
                PrintConstant.COLUMN_FONT));
        itemsTotal.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()),
                PrintConstant.VALUE_FONT));
        itemsTotal.add(getPhraseFromText(AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"),
                PrintConstant.COLUMN_FONT));
        itemsTotal.add(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getDue()),
                PrintConstant.VALUE_FONT));
        itemsTotal.setAlignment(Element.ALIGN_RIGHT);
        document.add(itemsTotal);
    }

    /**
     * The barcode encodes the AP number.
     */
    @Override
    protected PrintBarCodeOption getPrintBarCodeOption() {
        return new PrintBarCodeOption(vo.getApNumber());
    }

    /**
     * Writes one sheet named after the AP number with header data, accounting info, items and
     * totals, comments, notes, acknowledgement and boilerplate in that order. The row counter is
     * passed from block to block and each block starts where the last ended.
     */
    @Override
    public void addXLSData(WritableWorkbook workbook) throws Exception {
        // Index 0 places the new sheet first in the workbook.
        WritableSheet sheet = workbook.createSheet(vo.getApNumber(), 0);

        //work on item table
        APItemTable itemTable = new APItemTable(false, true, false);
        // Only columns 13 and 12 are hidden here; the column 9 and column 7 rules of the PDF path
        // do not apply to the sheet.
        itemTable.getTableModel().getPublishedColumn(13).setVisible(false);
        itemTable.getTableModel().getPublishedColumn(12).setVisible(false);

        // maxColumn is the index of the last visible item column and sets the width of every merge
        // below; e.g. 12 columns give 11.
        int maxColumn = itemTable.getColumnCount() - 1;

        // The basic header data is laid out up to maxColumn, and row++ then leaves one blank row
        // after it.
        int row = printBasicXlsData(sheet, maxColumn);
        row++;

        //accounting info tables
        APPaymentTable table = new APPaymentTable(true, "AP");
        //add title
        String title = AccountingUtil.getString("APDetailUIGeneralPane.AccountingInformation");
        // The accounting title is always written here; txtAccountingInfo is not checked on this
        // path.
        Label cell = new Label(0, row, title, getFontBoldCenter10());
        sheet.addCell(cell);
        // Merges the title across every item column so it sits centred over the sheet.
        sheet.mergeCells(0, row, maxColumn, row);
        row++;
        Collection result = AccountingServerActionManager.getInstance().findAPAccountInfo(vo.getApNumber(), 0, Integer.MAX_VALUE);
        // An empty or null result leaves only the title; no table and no paid or due rows.
        if (result != null && !result.isEmpty()) {
            table.installTableData(result);
            // temp keeps the first row of the payment table, so the merge call gets the rows it
            // filled, up to row - 1.
            int temp = row;
            row = XlsPrintUtil.addTableToSheet(sheet, row, table, this);
            XlsPrintUtil.mergeColumns(sheet, temp, row - 1, table.getColumnCount() - 1, maxColumn);

            // Paid and due go in the last two columns; e.g. with maxColumn 11 the labels go in
            // column 10 and the amounts in column 11.
            cell = new Label(maxColumn - 1, row, AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(maxColumn, row, ClientUtil.getNumberStringWithTwoDigits(vo.getPaid()));
            sheet.addCell(cell);
            row++;
            cell = new Label(maxColumn - 1, row, AccountingUtil.getString("APDetailUIGeneralPane.TotalDue"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(maxColumn, row, ClientUtil.getNumberStringWithTwoDigits(vo.getDue()));
            sheet.addCell(cell);
            // Adding two leaves one blank row before the items.
            row += 2;
        }

        //add item
        if (this.vo.getAccountsPayableItems() != null && this.vo.getAccountsPayableItems().size() > 0) {
            // If every item is closed the method returns here, so the comment, note,
            // acknowledgement and boilerplate rows below are not written.
            if (!settingPane.txtPrintCloseItem.getValue()) {
                Collection items = vo.getAccountsPayableItems();
                Iterator it = items.iterator();
                Vector<AccountsPayableItemVO> closeItem = new Vector<AccountsPayableItemVO>();
                while (it.hasNext()) {
                    AccountsPayableItemVO item = (AccountsPayableItemVO) it.next();
                    if ("CLOSED".equalsIgnoreCase(item.getStatus()))
                        closeItem.add(item);
                }
                it = closeItem.iterator();
                while (it.hasNext()) {
                    items.remove(it.next());
                }
                if (items.size() == 0) {
                    return;
                }
            }
            // Sorted on the first column before export, as in the PDF path.
            itemTable.installTableData(this.vo.getAccountsPayableItems());
            itemTable.getTableModel().sortColumn(0, false);
            LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
            option.add(new PrintItemOption(settingPane.txtPrintComments.getValue(),
                    PurchasingUtil.getString("RTVPrintGenerator.ItemComments"),
                    "bb2.comments"));
            option.add(new PrintItemOption(
                    settingPane.txtPrintPrivateNotes.getValue(),
                    PurchasingUtil.getString("RTVPrintGenerator.ItemPrivateNotes"),
                    "bb2.notes"));
            // The option set decides whether item comments and notes are exported, and the call
            // returns the row after the item rows.
            row = XlsPrintUtil.addTableToSheet(sheet, row, itemTable, this, option);

            //add total info
            ArrayList<String> totalLabels = new ArrayList<String>();
            // Labels and values are kept in two matching lists, so each condition adds to both or
            // to neither.
            ArrayList<String> totalValues = new ArrayList<String>();
            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(vo.getApNet()));
            // Tax and freight rows follow the PDF rule: only amounts above zero appear. There is
            // no paid row, unlike the PDF totals block.
            if (BigDecimal.ZERO.compareTo(this.vo.getApTax()) < 0) {
                totalLabels.add(AccountingUtil.getString("ARInvoiceUITablePane.Tax"));
                totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getApTax()));
            }
            if (BigDecimal.ZERO.compareTo(this.vo.getApFreight()) < 0) {
                totalLabels.add(AccountingUtil.getString("APDetailUITablePane.Freight") + " ");
                totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getApFreight()));
            }
            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getApTotal()));
            totalLabels.add(AccountingUtil.getString("APDetailUITablePane.OurpoGrandTotal"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getPoGrandTotal()));
            totalLabels.add(AccountingUtil.getString("APDetailUIGeneralPane.VendorInvoiceTotal")
                    + "("
                    + this.vo.getCurrency() + "): ");
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getVendorTotal()));
            totalLabels.add(AccountingUtil.getString("APPrintGenerator.AmountDue"));
            totalValues.add(ClientUtil.getNumberStringWithTwoDigits(this.vo.getDue()));

            // Labels go two columns and values one column left of the last; e.g. with maxColumn 11
            // they land in columns 9 and 10.
            XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 2, totalLabels.toArray(), this.getFontBoldCenter10());
            // Only the value call's return is kept; both arrays hold the same number of entries,
            // so both calls end on the same row.
            row = XlsPrintUtil.addArrayToSheet(sheet, row, maxColumn - 1, totalValues.toArray());
            // Leaves a blank row after the totals.
            row++;
        }

        //lable:comments
        if (settingPane.txtPrintComments.getValue() && BB2Util.isNotEmptyString(vo.getComments())) {
            // The label goes in column 0 and the text is merged over columns 1 to maxColumn; notes
            // below use the same layout.
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.APComments"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(1, row, this.vo.getComments());
            sheet.addCell(cell);
            sheet.mergeCells(1, row, maxColumn, row);
            row++;
        }

        // lable:notes
        if (settingPane.txtPrintPrivateNotes.getValue() && BB2Util.isNotEmptyString(vo.getNotes())) {
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.APPrivateNotes"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(1, row, this.vo.getNotes());
            sheet.addCell(cell);
            sheet.mergeCells(1, row, maxColumn, row);
            row++;
        }

        //acknowledge
        if (settingPane.txtAcknowledgmentRequired.getValue()) {
            // Acknowledgement uses columns 0 to 3 as two label and blank pairs, all with the table
            // header format.
            cell = new Label(0, row, AccountingUtil.getString("APDetailUIGeneralPane.Acknowledgement"), this.getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(1, row, "", this.getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(2, row, AccountingUtil.getString("APDetailUIGeneralPane.Date"), this.getTableHeaderFormat());
            sheet.addCell(cell);
            cell = new Label(3, row, "", this.getTableHeaderFormat());
            sheet.addCell(cell);
            // The signature pair, columns 4 and 5, is written only inside the acknowledgement
            // branch, so a certificate setting alone adds nothing to the sheet.
            if (settingPane.txtCertificateRequired.getValue()) {
                cell = new Label(4, row, AccountingUtil.getString("APDetailUIGeneralPane.AuthorizedSignature"), this.getTableHeaderFormat());
                sheet.addCell(cell);
                cell = new Label(5, row, "", this.getTableHeaderFormat());
                sheet.addCell(cell);
            }
            row++;
        }

        //boilerplate
        if (settingPane.txtPrintBoilerplate.getValue()) {
            // Boilerplate comes last and, as in the PDF, is written with no emptiness check once
            // its flag is set.
            cell = new Label(0, row, SalesUtil.getString("SalesOrderUI.PrintBoilerplate"), getFontBoldCenter10());
            sheet.addCell(cell);
            cell = new Label(1, row, this.vo.getBp());
            sheet.addCell(cell);
            sheet.mergeCells(1, row, maxColumn, row);
            row++;
        }
    }
}
