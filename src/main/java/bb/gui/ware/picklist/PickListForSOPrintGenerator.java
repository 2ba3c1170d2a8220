/*
 * Builds a pick-list PDF for one sales order by filling the hooks that TemplateGenerator calls:
 * the header title, label/value header data, address and incoterm data, the item table and the
 * closing description block. The constructor takes the settings pane, whose data is the
 * SalesOrderVO. The pane's boolean settings decide whether closed items, manufacturer lines,
 * comments, private notes, transit times and signature lines appear. Each item row nests an
 * eight-column detail table inside a four-column outer table, and a server lookup of on-hand stock
 * by location fills the last column. Two table events paint short white strokes over the title
 * underlines so that the underlines break at column edges.
 */
package bb.gui.ware.picklist;

import bb.common.BB2Part;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPTableEvent;
import com.lowagie.text.pdf.PdfPageEventHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every overridden method reads the order held in vo and the options held in settingPane, so both
 * must be set before the base generator asks for any content.
 */
public class PickListForSOPrintGenerator extends TemplateGenerator {

    /**
     * The sales order being printed. It is cast from the settings pane's data in the constructor
     * and is never reassigned.
     */
    private SalesOrderVO vo = null;
    /**
     * Source of every print option read below: completed items, transit time, manufacturer and
     * MPN, comments, private notes, incoterm description, acknowledgement and certificate.
     */
    PickListForSOPrintSettingPane settingPane;

    /**
     * The cast assumes the pane's data is a SalesOrderVO. Any other type fails here with a
     * ClassCastException before any printing starts.
     */
    public PickListForSOPrintGenerator(PickListForSOPrintSettingPane settingpane) {
        settingPane = settingpane;
        vo = (SalesOrderVO) settingpane.getData();
    }

    @Override
    protected PdfPageEventHelper getPageEvent() {
        // The page event receives the same title text that getHeadTableTitle builds, so it
        // includes the order number and the change order.
        return new PickListForSOPageEvent(getHeadTableTitle());
    }

    @Override
    protected boolean shouldRotate() {
        // Returning true asks the base generator to rotate the page, which gives the wide
        // eleven-heading layout more horizontal room.
        return true;
    }

    /**
     * Appends one centred header cell in the title font. It is used for both the nested header
     * table and the three outer header columns.
     */
    private void addTitle(PdfPTable returntable, String name) {
        PdfPCell cell = new PdfPCell(getPhraseFromText(name, PrintConstant.TITLE_FONT));
        // Only the 1pt bottom border is drawn, which the table events then break at the column
        // edges.
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        cell.setUseVariableBorders(true);
        cell.setBorderWidth(0.0F);
        cell.setBorderWidthBottom(1.0F);
        cell.setPaddingLeft(3.0F);
        cell.setPaddingRight(3.0F);
        returntable.addCell(cell);
    }

    @Override
    protected void addItemTable(Document document) throws Exception {
        // When the order has no item collection at all, no item table is added, not even a header.
        if (vo.getSalesOrderItems() != null) {
            Iterator it_item = null;
            SalesOrderItemVO itemVo = null;
            PdfPCell cell = null;
            PdfPTable table = null;
            PdfPTable firstColumnTable = null;
            String value = "";
            // Copies the items that should print into a separate list, so the row-building loop
            // below needs no filtering of its own.
            Vector<SalesOrderItemVO> items = new Vector<SalesOrderItemVO>();
            it_item = vo.getSalesOrderItems().iterator();
            while (it_item.hasNext()) {
                itemVo = (SalesOrderItemVO) it_item.next();
                //remove completed items
                if ("CLOSED".equalsIgnoreCase(itemVo.getStatus())) {
                    // A CLOSED status is matched regardless of case. Closed items are kept only
                    // when the print-completed-items option is on, and every other status is
                    // always kept.
                    if (settingPane.txtPrintCompletedItems.getValue()){
                        items.add(itemVo);
                    }
                } else {
                    items.add(itemVo);
                }
            }
            // There are eleven headings. The first eight go in the nested detail table and the
            // last three in the outer table.
            int columns = 11;
            // The outer table has four columns: the nested eight-column table, then shipped
            // quantity, picked quantity and on-hand location. With widths of 105:10:10:15, the
            // nested block takes 105 of 140 parts, or 75% of the page width.
            table = new PdfPTable(4);
            table.setWidthPercentage(100.0F);
            float[] widths = {105.0F, 10.0F, 10.0F, 15.0F};
            // Relative widths for the eight nested columns. The description column takes 30 of 90
            // parts, a third of the nested block. The same array is applied to each item's nested
            // table, so the item columns line up with the header.
            float[] firstColumnwidths = {5.0F, 8.0F, 12.0F, 5.0F, 30.0F, 10.0F, 10.0F, 10.0F};
            String[] colName = new String[]{
                WareHouseUtil.getString("PickListForSOPrintGenerator.ITEM"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.STATUS"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.PART"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.REV"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.DESCRIPTION"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.SHIPVIA"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.SHIPDATE"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.SOQTY"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.QTYSHIPPED"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.QTYPICKED"),
                WareHouseUtil.getString("PickListForSOPrintGenerator.ONHANDLOCATION")
            };
            table.setWidths(widths);
            table.getDefaultCell().setBorderWidth(0.0F);
            table.getDefaultCell().setPadding(0.0F);
            // The header copy of the nested table carries MyTableEvent, which cuts each title
            // underline at the column edges.
            PdfPTable firstColumnHeardTable = new PdfPTable(8);
            firstColumnHeardTable.setWidths(firstColumnwidths);
            firstColumnHeardTable.setTableEvent(new MyTableEvent());
            firstColumnHeardTable.setWidthPercentage(100.0F);
            // Headings 0 to 7 become the nested header row. HTML markup is stripped from the
            // localized strings before they are used.
            for (int i = 0; i < 8; i++) {
                String name = ClientUtil.getStringFromHtml(colName[i]);
                addTitle(firstColumnHeardTable, name);
            }
            table.addCell(firstColumnHeardTable);
            // Headings 8 to 10 fill the three remaining outer columns of the header row.
            for (int i = 8; i < columns; i++) {
                String name = ClientUtil.getStringFromHtml(colName[i]);
                addTitle(table, name);
            }
            // The one outer header row holds the nested header table plus three titles. The whole
            // row repeats at the top of each page the table spans.
            table.setHeaderRows(1); //set the first row as header row.

            // With an empty list, the table holds only its header row and is still added to the
            // document.
            if (items != null && items.size() > 0) {
                it_item = items.iterator();
                while (it_item.hasNext()) {
                    itemVo = (SalesOrderItemVO) it_item.next();
                    // A fresh nested table for each item holds the eight detail cells, then any
                    // manufacturer, comment and private-note rows, then the Notes row.
                    firstColumnTable = new PdfPTable(8);
                    firstColumnTable.setWidthPercentage(100.0F);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getPk().getSalesOrderItemNumber(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getStatus(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getPartNumber(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getRevision(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getSalesItemDescription(), PrintConstant.TITLE_FONT_8));
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    cell = new PdfPCell(getPhraseFromText(itemVo.getShipVia(), PrintConstant.TITLE_FONT_8));
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    // With transit time on, the ship-date cell has two lines, for example the
                    // delivery date and then "+3 Days" for a delay of 3. Otherwise it shows only
                    // the date.
                    if (settingPane.txtPrintTransitTime.getValue()) {
                        value = ClientUtil.getDateLocalString(itemVo.getDeliveryDate()) + "\n+" + itemVo.getDelayDays() + " " + WareHouseUtil.getString("PickListForSOPrintGenerator.Days");
                    } else {
                        value = ClientUtil.getDateLocalString(itemVo.getDeliveryDate());
                    }
                    cell = new PdfPCell(getPhraseFromText(value, PrintConstant.TITLE_FONT_8));
                    cell.setBorderWidth(0.0F);
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    firstColumnTable.addCell(cell);

                    // The ordered quantity is printed with the item's unit appended, with a space
                    // in between.
                    cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(itemVo.getQuantityOrdered()) + " " + itemVo.getUnit(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);

                    // Extra full-width rows go after the eight detail cells, so they start on a
                    // new line of the nested table.
                    addMfgAndCommentsAndNotes(itemVo, firstColumnTable);

                    // A full-width Notes row spanning all eight columns ends every item's nested
                    // block, whatever the print settings.
                    PdfPCell noteCell =
                            new PdfPCell(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Notes") + " ", PrintConstant.VALUE_FONT));
                    noteCell.setPaddingLeft(12.0F);
                    noteCell.setColspan(8);
                    cell.setPadding(4.0F);
                    firstColumnTable.addCell(noteCell);
                    // The widths are set again on each item table so that its columns match the
                    // header table built from the same array.
                    firstColumnTable.setWidths(firstColumnwidths);
                    table.addCell(firstColumnTable);

                    // The shipped quantity fills the second outer column, formatted like the
                    // ordered quantity with its unit.
                    cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberString(itemVo.getQuantityShipped()) + " " + itemVo.getUnit(), PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                    cell.setBorderWidth(0.0F);
                    table.addCell(cell);

                    // The two blank lines give the picked-quantity box the height of two text
                    // lines, leaving room to write a count by hand.
                    cell = new PdfPCell(getPhraseFromText(" \n ", PrintConstant.TITLE_FONT_8));
                    cell.setHorizontalAlignment(Element.ALIGN_CENTER);

                    // Wrapping the blank cell in a one-column table gives the box its own bordered
                    // frame inside the outer cell.
                    PdfPTable pickQtyTable = new PdfPTable(1);
                    pickQtyTable.addCell(cell);

                    // The outer default cell padding is raised to 4 only while the picked-quantity
                    // table is added, which insets the box. It is reset to 0 right after, so the
                    // nested tables added later stay flush.
                    table.getDefaultCell().setPadding(4.0F);
                    table.addCell(pickQtyTable);

                    table.getDefaultCell().setPadding(0.0F);
                    value = "";
                    BB2PartTotalOnhandDetailResult result = null;
                    // The on-hand lookup is keyed by the part number, part type and part source of
                    // the item.
                    BB2Part pk = new BB2Part(itemVo.getPartNumber(), itemVo.getPartType(), itemVo.getPartFrom());

                    // If the server call fails, the error is only printed and result stays null,
                    // so the row still prints with an empty location cell.
                    try {
                        result = WarehouseServerActionManager.getInstance().getTotalOnhandDetail(pk);
                    } catch (ServerActionException sae) {
                        sae.printStackTrace();
                    }
                    //create local location table
                    if (result != null && result.getDetails() != null && result.getDetails().size() > 0) {
                        // Each detail entry is read through bean reflection. The quantity comes
                        // from "onHandQuantity", and the location comes from "location" on the
                        // entry's "pk" object.
                        Collection partLocation = result.getDetails();
                        PdfPTable locationTable = new PdfPTable(2);
                        locationTable.setWidthPercentage(100.0F);
                        // Within the location column, quantity and location split the space 10:15.
                        locationTable.setWidths(new int[]{10, 15});
                        Iterator itt = partLocation.iterator();
                        while (itt.hasNext()) {
                            Object o = itt.next();
                            try {
                                Object p = ReflectUtil.getObjectBeanValue(o, "pk");
                                value = value +
                                        ReflectUtil.getObjectBeanValue(o, "onHandQuantity") +
                                        " : " + ReflectUtil.getObjectBeanValue(p, "location");
                                // The quantity is cast to BigDecimal and formatted with two
                                // decimal places.
                                cell = new PdfPCell(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits((BigDecimal) ReflectUtil.getObjectBeanValue(o, "onHandQuantity")), PrintConstant.TITLE_FONT_8));
                                // Quantity is left-aligned and location right-aligned, so
                                // the two sit at opposite edges of the column.
                                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                                cell.setBorderWidth(0.0F);
                                locationTable.addCell(cell);

                                cell = new PdfPCell(getPhraseFromText((String) ReflectUtil.getObjectBeanValue(p, "location"), PrintConstant.TITLE_FONT_8));
                                cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
                                cell.setBorderWidth(0.0F);
                                locationTable.addCell(cell);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The location table is wrapped in a borderless, unpadded cell so that it
                        // fills the last outer column of the item row.
                        cell = new PdfPCell(locationTable);
                        cell.setBorderWidth(0.0F);
                        cell.setPadding(0.0F);
                        table.addCell(cell);
                    }else{
                        // With no on-hand details, or a failed lookup, an empty cell still fills
                        // the fourth outer column so the row is complete.
                        cell = new PdfPCell(getPhraseFromText("", PrintConstant.TITLE_FONT_8));
                        cell.setBorderWidth(0.0F);
                        table.addCell(cell);
                    }
                }
            }
            // Adds 10pt after the table, before the description block that follows.
            table.setSpacingAfter(10.0F);
            // MyTableBorderEvent breaks the underlines of the outer header titles at the outer
            // column edges on each page where the header row is drawn.
            table.setTableEvent(new MyTableBorderEvent());
            document.add(table);
        }
    }

    /**
     * Add comments and Manufacturer
     * @param itemVo SalesOrderItemVO
     * @param firstColumnTable PdfPTable
     */
    private void addMfgAndCommentsAndNotes(SalesOrderItemVO itemVo,
            PdfPTable firstColumnTable) {
        // ----------- manufacturer(s) ------------

        Collection mfrs = itemVo.getSalesOrderItemManufacturer();
        // Manufacturer rows print only when the manufacturer option is on and the item has at
        // least one manufacturer entry. Each entry adds its own full-width rows.
        if (settingPane.txtPrintMFG.getValue() && mfrs != null && !mfrs.isEmpty()) {
            Iterator mi = mfrs.iterator();
            while (mi.hasNext()) {
                SalesOrderItemManufacturerVO mfgItem = (SalesOrderItemManufacturerVO) mi.next();

                // With the MPN option selected, each manufacturer gives two rows, one with the
                // manufacturer name and one with its part number. Otherwise it gives a single
                // replaces-OEM row with only the part number.
                if (settingPane.txtPrintMPN.isSelected()) {

                    String mfg = WareHouseUtil.getString("InvoicePrintGenerator.MFG") +
                            "  " + mfgItem.getManufacturerName() + " )";
                    String mpn = WareHouseUtil.getString("InvoicePrintGenerator.MPN") +
                            "  " + mfgItem.getManufacturerPartNumber() + " )";
                    PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(mfg, PrintConstant.ITALIC_FONT_6_EN));
                    cell.setColspan(8);

                    cell.setBorderWidth(0.0F);
                    firstColumnTable.addCell(cell);
                    cell =
                            new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, PrintConstant.ITALIC_FONT_6_EN));
                    cell.setColspan(8);
                    cell.setBorderWidth(0.0F);

                    firstColumnTable.addCell(cell);
                    continue;
                } else {
                    // This is the single-row form used when MPN is not selected. The manufacturer
                    // name is left out.
                    String mpn = WareHouseUtil.getString("PickListForSOPrintGenerator.ReplacesOEMNo") +
                            "  " +
                            mfgItem.getManufacturerPartNumber() + " )";
                    PdfPCell cell =
                            new PdfPCell(TemplateGenerator.getPhraseFromText(mpn, PrintConstant.ITALIC_FONT_6_EN));
                    cell.setColspan(8);
                    cell.setBorderWidth(0.0F);

                    firstColumnTable.addCell(cell);
                }
            }
        }
        // -- item comments ------
        String text = itemVo.getSalesOrderItemComments();
        // Item comments print only when the comments option is on and the text is not null. The
        // text is wrapped in parentheses after its label, in the small italic font.
        if (settingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(text)) {
            text = "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemComments") +
                    "  " + ClientUtil.getStringWithoutNull(text) + " )";
            PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.ITALIC_FONT_6_EN));
            cell.setColspan(8);
            cell.setBorderWidth(0.0F);
            firstColumnTable.addCell(cell);

        }

        // - private notes
        text = itemVo.getSalesOrderItemPrivateNotes();
        // Private notes follow the same rule and format as comments under their own option.
        // Because they come last, they appear below the manufacturer and comment rows.
        if (settingPane.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(text)) {
            text = "( " + SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes") +
                    "  " +
                    ClientUtil.getStringWithoutNull(text) + " )";
            PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(text, PrintConstant.ITALIC_FONT_6_EN));
            cell.setColspan(8);
            cell.setBorderWidth(0.0F);
            firstColumnTable.addCell(cell);
        }
    }

    @Override
    protected String getHeadTableTitle() {
        // Joins the pick-list label, the sales order number, the change-order label and the
        // formatted change order, separated by runs of spaces.
        return WareHouseUtil.getString ("PickListForSOPrintGenerator.PICKLISTFORSO") +
                "  " + vo.getSalesOrderNumber() +
                "   " + SalesUtil.getString("SalesOrderUIGeneralPane.CO") + "  " + StringUtil.getChangeOrder(vo.getChangeOrder());
    }

    @Override
    protected ArrayList<String> getHeardTableData() {
        // The list alternates label and value. Seven pairs are filled from the order.
        ArrayList<String> lines = new ArrayList<String>();

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
        lines.add(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
        lines.add(vo.getCustomerPo());

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
        lines.add(vo.getSalesman());

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
        lines.add(vo.getCurrency());

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
        lines.add(vo.getContact());

        lines.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
        lines.add(vo.getTerms());

        lines.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
        lines.add(vo.getCustomerId());

        // A trailing empty pair brings the list to eight label/value pairs.
        lines.add("");
        lines.add("");

        return lines;
    }

    @Override
    protected ArrayList<Object> getAddressTableData() {
        // The order is customer title, customer id, ship-to title, ship-to id, then the customer
        // and ship-to address info objects.
        ArrayList<Object> data = new ArrayList<Object>();
        data.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
        data.add(vo.getCustomerId());
        data.add(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
        data.add(vo.getShipToId());
        data.add(vo.getCustomerAddressInfo());
        data.add(vo.getShipToAddressInfo());
        return data;
    }

    @Override
    protected ArrayList<String> getIncotermInfo() {
        // Three label/value pairs: incoterm, incoterm place or port, and carrier.
        ArrayList<String> list = new ArrayList<String>();
        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
        list.add(vo.getIncoterm());

        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
        list.add(vo.getIncotermPlacePort());

        list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
        list.add(vo.getCarrier());
        return list;
    }

    @Override
    protected PrintIncotermDescOption getIncotermDescOption() {
        // Combines the incoterm-description option with the order's incoterm code for the base
        // generator.
        return new PrintIncotermDescOption(settingPane.
                txtPrintIncotermDescription.getValue(), vo.getIncoterm());
    }

    /**
     *
     * Add description paragraph.
     *
     * @param document
     */
    @Override
    protected void addDescription(Document document) throws Exception {
        // Order-level comments and private notes use the same two options as the item-level rows,
        // so one switch controls both levels.
        if (settingPane.txtPrintComments.getValue() && !ClientUtil.isNullObject(vo.getSalesOrderComments())) {
            document.add(new Paragraph(getLabelAndText(WareHouseUtil.getString("PickListForSOPrintGenerator.SOComments") + " ", vo.getSalesOrderComments())));
        }

        if (settingPane.txtPrintPrivateNotes.getValue() && ! ClientUtil.isNullObject(vo.getSalesOrderPrivateNotes())){
            document.add( new Paragraph(getLabelAndText(
                        WareHouseUtil.getString("PickListForSOPrintGenerator.SOPrivateNotes") + " ", vo.getSalesOrderPrivateNotes())));
        }

        // The paragraph opens with a newline in the title font. It is added even when neither
        // acknowledgement nor certificate is required, and then it only adds spacing.
        Paragraph p = new Paragraph();
        p.add(TemplateGenerator.getPhraseFromText("\n", PrintConstant.TITLE_FONT));
        // When acknowledgement is required, labelled underlined blanks are added for the
        // acknowledgement and its date.
        if (settingPane.txtAcknowledgmentRequired.getValue()) {
            p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"), "                                  "));
            p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"), "                                 "));
        }
        // When a certificate is required, an authorized-signature blank is added. The leading
        // spaces push it to the right of any acknowledgement blanks on the same line.
        if (settingPane.txtCertificateRequired.getValue()) {
            p.add(getLabelAndTextUnderline("                                       " +
                    SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"), "                                "));
        }
        // The paragraphs below are always printed. Underlined runs of spaces serve as write-in
        // lines.
        document.add(p);

        // A line for who filled the order, with a date blank.
        p = new Paragraph();
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Thisorderwasfilledby"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Date"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        document.add(p);

        p = new Paragraph();
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Thisorderwasreviewedby"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Date"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        document.add(p);

        // Gross and net weight blanks.
        p = new Paragraph();
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.GrossWT"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.NETWT"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                                           ", PrintConstant.VALUE_FONT));
        document.add(p);

        // Three short blanks separated by "X" for writing the package dimensions.
        p = new Paragraph();
        p.add(getPhraseFromText(WareHouseUtil.getString("PickListForSOPrintGenerator.Dims"), PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText("X", PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));
        p.add(getPhraseFromText("X", PrintConstant.TITLE_FONT));
        p.add(getPhraseFromTextUnderline("                   ", PrintConstant.VALUE_FONT));
        document.add(p);

    }

    @Override
    protected boolean isPrintCO() {
        // Always asks the base generator to print the change order.
        return true;
    }

    /**
     * Used on the nested header table. It erases the title underline for 3pt on each side of each
     * column's left edge, so each heading keeps its own separate underline.
     */
    class MyTableEvent implements PdfPTableEvent {

        /**
         * Table layout.
         * 
         * @param table
         *          Pdf table
         * @param width
         *          width
         * @param heights
         *          heights
         * @param headerRows
         *          header rows
         * @param rowStart
         *          row start
         * @param canvases
         *          canvases.
         */
        public void tableLayout(final PdfPTable table, final float[][] width, final float[] heights, final int headerRows, final int rowStart, final PdfContentByte[] canvases) {

            // In the iText layout callback, width[0] holds the x positions of the first row's
            // column edges, one more entry than there are columns.
            final float[] widths = width[0];

            // Index 3 is iText's text canvas, the top layer, so the white strokes are drawn over
            // the cell borders below them.
            final PdfContentByte cb = canvases[3];
            cb.saveState();

            // A white stroke 6pt wide leaves a 6pt gap in the underline centred on each column
            // edge. saveState and restoreState keep this colour and width from reaching later
            // drawing.
            cb.setLineWidth(6.0F);
            cb.setRGBColorStroke(0xFf, 0xFF, 0xFF);

            //draw a vertical line to mark column
            //widths.length - 1 is for avoid to draw line in last column
            for (int col = 0; col < widths.length - 1; col++) {
                // heights[1] is the y of the bottom of the first row, where the title underline
                // lies. Each stroke runs 3pt above and 3pt below it.
                cb.moveTo(widths[col], heights[1] + 3);
                cb.lineTo(widths[col], heights[1] - 3);

                cb.stroke();

            }
            cb.restoreState();

        }
    }

    /**
     * Used on the outer table. It does the same work as MyTableEvent, but at the bottom of the
     * header rows reported for each page.
     */
    class MyTableBorderEvent implements PdfPTableEvent {

        /**
         * Table layout.
         * 
         * @param table
         *          Pdf table
         * @param width
         *          width
         * @param heights
         *          heights
         * @param headerRows
         *          header rows
         * @param rowStart
         *          row start
         * @param canvases
         *          canvases.
         */
        public void tableLayout(final PdfPTable table, final float[][] width, final float[] heights, final int headerRows, final int rowStart, final PdfContentByte[] canvases) {

            final float[] widths = width[0];

            final PdfContentByte cb = canvases[3];
            cb.saveState();

            cb.setLineWidth(6.0F);
            // Strokes are drawn only when the page's table portion includes header rows. Otherwise
            // there is no title underline to cut.
            if (headerRows > 0) {
                cb.setRGBColorStroke(0xFF, 0xFF, 0xFF);
                //draw a vertical line to mark column
                //widths.length - 1 is for avoid to draw line in last column
                for (int col = 0; col < widths.length - 1; col++) {
                    // heights[headerRows] is the y where the last header row ends, so with one
                    // header row this is the bottom of the repeated title row.
                    cb.moveTo(widths[col], heights[headerRows] + 3);
                    cb.lineTo(widths[col], heights[headerRows] - 3);

                    cb.stroke();

                }
            }
            cb.restoreState();
        }
    }
}
