/*
 * Backs a monthly sales-order statistics list whose rows are MonthSoOrArByCustomerResult objects,
 * one amount per month column. The list keeps a status and product code, which the nested amount
 * renderer reads back when the user drills into a cell. The renderer shows each month amount, uses
 * 0.00 when a cell has no number, and writes the same figures into Excel and PDF printouts.
 * Clicking an amount finds the month behind the clicked column and opens a sales-order date search
 * for that customer and month.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.MonthSoOrArByCustomerResult;
import bb.common.YearMonthManager;
import bb.gui.ClientConst;
import bb.gui.ClientUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.MonyHyperRenderer;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.swing.renderer.CustomRenderer;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;

import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

public abstract class SOMonthStatListUI extends AbstractListUI {

  /**
   * Order status passed unchanged to the drill-down search pane through getStatus.
   */
  String status = "";
  
  String soCustomerId = "";

  /**
   * Product code filter handed to the drill-down search through getSoProductCode and set through
   * setProductCode.
   */
  String soProductCode = "";
  
  public SOMonthStatListUI() {
    super(false);
  }

  protected boolean hasInfoPane(){
    return true;
  }
  
  
  protected Class getVOClass() {
    return MonthSoOrArByCustomerResult.class;
  }

  public String getSoProductCode() {
    return soProductCode;
  }

  public void setProductCode(String productCode) {
    this.soProductCode = productCode;
  }

  /**
   * The renderer opens the sales-order search only when this returns "SO", ignoring case.
   */
  public String getType() {
    return "SO";
  }
  
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
  
  public String getHeaderTitle() {
    return  SalesUtil.getString( "SalesOrderHomePageMonthReportByCustomerID.CustomerSOMonthStat" );
  }

  /**
   * Renders one month amount cell and acts on clicks in it. monthDisplayName and listUI are stored
   * during rendering and read later by actionPerformed, so a click uses the column and list UI of
   * the last cell this renderer painted.
   */
  public static class SOMonthStatAmountRenderer extends MonyHyperRenderer  implements CustomRenderer ,PrintInfoRenderer{

    String monthDisplayName = "";

    SOMonthStatListUI listUI = null;

    public Component getTableCellRendererComponent (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        monthDisplayName = table.getColumnName(column);
        listUI = (SOMonthStatListUI)ClientUtil.getClientUIForComponent(table);
        // A cell with no Number, or with empty text, is shown as 0.00 and handed to the superclass
        // as BigDecimal.ZERO, so blank months never render as empty.
        if (value instanceof Number == false || value == null || BB2Util.isEmptyString(value.toString())) {
            setText("0.00");
            setToolTipText(getText());
            value = BigDecimal.ZERO;
        }
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    public void actionPerformed ( Component parent, Object value) {
        MonthSoOrArByCustomerResult v = (MonthSoOrArByCustomerResult) value;
        // Each month key of the row is formatted with the localized month pattern and compared,
        // ignoring case, with the clicked column header. The first key that matches gives the
        // month used for the search range.
        Object [] months =  v.getMonthAmountMap().keySet().toArray();
        String monthValue = "";
        if ( months != null ){
          for (int i=0; i < months.length; i++ ) {            
            if ( months[i]!=null ){
              String month = months[i].toString();
              Date date = YearMonthManager.getMonthFirstDate(month);
              if ( date !=null){
                String monthDisplayName = new SimpleDateFormat(SalesUtil.getString("SOMonthStatListUI.yyyyMM"), ClientConst.DEFAULT_LOCALE).format(date);
                if ( this.monthDisplayName.equalsIgnoreCase(monthDisplayName)){
                  monthValue = month;
                  break;
                }
              }
            }

          }
        }
        // The search range covers the whole chosen month, from its first date to its end date.
        Date from = YearMonthManager.getMonthFirstDate(monthValue);
        Date to =  YearMonthManager.getMonthEndDate(monthValue);
        String customerId = v.getCustomerId();
        if ( "SO".equalsIgnoreCase(listUI.getType())){
          SalesOrderHomePageByDateAndHoldSearchPane pane = new SalesOrderHomePageByDateAndHoldSearchPane("SO DATE", from,to,listUI.getStatus(),false,listUI.getSoProductCode(),v.getCustomerId());
          pane.getSearchButton().doClick();
        }
    }

    public void addPrintExcelCell(int colum, int row, Object vo, Object value ,WritableCellFormat format,WritableSheet sheet)throws Exception {
        if (value==null)
          value = "0.00";
        else if(BB2Util.isEmptyString(value.toString()))
          value = "0.00";
        WritableCellFormat moneyCellFormat = new WritableCellFormat (new WritableFont(WritableFont.ARIAL, 8), new NumberFormat("#,##0.00"));
        // Commas are removed after formatting so Double.valueOf can parse the text; for example, a
        // formatted "1,234.50" becomes 1234.50 and is written as a numeric cell in the #,##0.00
        // format.
        String numberStr = ClientUtil.getNumberStringWithTwoDigits(ClientUtil.getStringBigDeciaml(value.toString())).trim().replaceAll(",", "");
        WritableCell cell = new jxl.write.Number(colum,row, Double.valueOf(numberStr).doubleValue(), moneyCellFormat);
        sheet.addCell(cell);
    }

    public PdfPCell getPrintCell(Object vo, Object value,Font font) throws Exception {
    	PdfPCell cell = new PdfPCell();
        // Null or empty values print as 0.00, which keeps the PDF column aligned with the screen
        // and Excel output.
        if (value==null)
          value = "0.00";
        else if(BB2Util.isEmptyString(value.toString()))
          value = "0.00";
        if(value != null){
        	cell.setPhrase(TemplateGenerator.getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(ClientUtil.getStringBigDeciaml(value.toString())),font));
      }

      return cell;
    }
  }
}
