/*
 * Builds one combined PDF of accounts receivable invoices (or credit memos) from the AR keys held
 * by the settings pane. addCustomInfo looks up each key on the server and renders the record
 * through ARInvoicePrintGenerator into its own temporary PDF, with a page header and a root
 * outline entry. It then re-reads that PDF and appends its pages to a PdfCopy. Each record's
 * bookmarks are shifted past the pages already copied, then merged. The merged bytes are handed
 * over through setOutPutStream rather than written to the supplied writer.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AccountingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ARHomePagePrintPOByVendorIDPrintGenerator extends TemplateGenerator {

    ARInvoicePrintSettingPane parent;
    /**
     * Taken from the pane's data once, at construction; each element is cast to String and used as
     * an AR primary key.
     */
    Collection arNumbers;
    /**
     * Only the value "CM" changes behaviour: it selects the credit memo header text instead of the
     * invoice one.
     */
    String invoiceType = "";

    public ARHomePagePrintPOByVendorIDPrintGenerator(ARInvoicePrintSettingPane parent){
        this.parent = parent;
        this.arNumbers = (Collection) parent.getData();
    }

    public ARHomePagePrintPOByVendorIDPrintGenerator(ARInvoicePrintSettingPane parent, String invoiceType){
        this.parent = parent;
        this.invoiceType = invoiceType;
        this.arNumbers = (Collection) parent.getData();
    }

    /**
     * Defaults to true when there is no pane; the result feeds both the header's rotate flag and
     * the "isReset" map entry.
     */
    protected boolean shouldRotate() {
        boolean isRotate = true;
         if (parent != null)
            isRotate = parent.isShouldRotate();
       return isRotate;
    }

     protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
       Document allDoc = new Document();
       ByteArrayOutputStream out = new ByteArrayOutputStream();
       PdfCopy copy = new PdfCopy(allDoc, out);
       // Makes viewers open the merged file with the bookmark panel visible.
       copy.setViewerPreferences(PdfWriter.PageModeUseOutlines);
       allDoc.open();

       // Count of pages copied so far, used to move each later record's bookmarks to its real
       // position in the merged file.
       int pageOffset = 0;
       ArrayList master = new ArrayList();

       String arNumber = null;
       AccountsReceivableVO vo=null;
       Iterator it = arNumbers.iterator();
       while (it.hasNext()) {
           arNumber = ((String)it.next());
           // Failures are caught per record, so one bad key only drops that record and the loop
           // goes on to the next.
           try {
               vo = AccountingServerActionManager.getInstance().findARByPk(arNumber); //get AR by pk
         // A key with no matching record is skipped and adds no pages, so pageOffset stays
         // unchanged.
         if(vo!=null){
             Document tempDoc = new Document();
               ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
               PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);
               tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
               HashMap map = new HashMap();
               map.put("isReset", shouldRotate());
               String invoiceShow ="";
               if("CM".equals(invoiceType)){
               invoiceShow = "ARInvoiceUIGeneralPane.crditmemoInvoice";
               }else{
                invoiceShow = "ARInvoiceUIGeneralPane.Invoice";
               }
               tempWriter.setPageEvent(new PrintPageEvents(AccountingUtil.getString(invoiceShow)+" "+vo.getInvoiceNumber()+"    "+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")+"  "+StringUtil.getChangeOrder(vo.getChangeOrder()), true, shouldRotate(), true, true, null, true,map ));
               // The base page size is always rotated here, whatever shouldRotate returns.
               tempDoc.setPageSize(getPageSize().rotate());
               tempDoc.setMargins(getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
               tempDoc.open();
              ARInvoicePrintGenerator print=new ARInvoicePrintGenerator(vo, parent);
               PdfDestination destination = new PdfDestination(PdfDestination.FITB);
               PdfOutline root = tempWriter.getDirectContent().getRootOutline();
               // Gives each record one bookmark labelled with its invoice number, so the merged
               // outline lists every printed invoice.
               new PdfOutline(root, destination, vo.getInvoiceNumber());
               print.addCustomInfo(tempWriter, tempDoc);
               tempDoc.close();
               // The temporary document must be closed first, so that the reader sees a complete
               // PDF.
               PdfReader reader = new PdfReader(tempOut.toByteArray());

               int i=0;
               // PdfReader pages are numbered from 1, so i is incremented before use to copy pages
               // 1 through n.
               while(i<reader.getNumberOfPages()){
                   i++;
                 PdfImportedPage page = copy.getImportedPage(reader, i);
                 copy.addPage(page);
                   }
               List bookmarks = SimpleBookmark.getBookmark(reader);
               if (bookmarks != null) {
                // Example: if the first record took 3 pages, the second record's page-1 bookmark
                // is shifted to page 4.
                if (pageOffset != 0)
                  SimpleBookmark.shiftPageNumbers(bookmarks, pageOffset, null);
                master.addAll(bookmarks);
              }
               pageOffset += reader.getNumberOfPages();

         }
              } catch (Exception e) {
               e.printStackTrace();
               }

       }
       // Outlines are set only when at least one record produced bookmarks.
       if (!master.isEmpty()) {
         copy.setOutlines(master);
       }

       allDoc.close();
       setOutPutStream(out);
     }
               
}
