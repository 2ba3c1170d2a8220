/*
 * Searches parts by part number and part type and lists them with their last purchase cost and
 * average cost. The constructor pairs two labels with two inputs. getSearchResultUI returns a
 * PartListUI whose fetches read those inputs on every call and which builds its own table of cost
 * columns. A nested renderer formats the BigDecimal cost values the same way for the screen, PDF
 * and Excel output.
 */
package bb.gui.eng.part;

import bb.common.PartBasicInfo;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PrintInfoRenderer;
import bb.gui.swing.TimeRenderer;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.GetPartcostRenderer;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.PdfPCell;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.format.Alignment;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class PartsCostHomepagePane extends HomePageMultiRowSearchPane{
	
	/**
	 * Labels and inputs are paired by index: row 0 is the part number browser and row 1 is the
	 * part type combo. The getValue(0) and getValue(1) calls below read them in that order.
	 */
	public PartsCostHomepagePane() {
		super(new String[]{
				EngineeringUtil.getString("PartHomePageSearchPane.Part_Number"),
				EngineeringUtil.getString("PartHomePageSearchPane.Part_Type"),
		},new JComponent[]{
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
		},EngineeringUtil.getString("PartsCostSearchPane.2SearchPartswithCost"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The list is made with false for needQuickSearch, and it replaces the default all-parts
		// query with the cost query.
		PartListUI ui = new PartListUI(false) {
			
			// The values are cast to String, so an input whose value is not a String throws
			// ClassCastException here.
			public String getPartNumber(){
				return (String)getValue(0);
			}
			public String getPartType(){
				return (String)getValue(1);
			}
			// Every page and count call reads the part number and type again, so paging uses
			// whatever values the inputs hold at that moment.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
		       return EngServerActionManager.getInstance().getPartCost(getPartNumber(), 
		    		   getPartType(), firstIndex, maxLength);
		    }
		    
			public int getTotalCount() throws ServerActionException {
				return EngServerActionManager.getInstance().getPartCostCount(getPartNumber(), 
	                   getPartType());
			}
			
			// Quick search replaces the part number with the typed text but keeps the part type
			// filter.
			public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
				return EngServerActionManager.getInstance().getPartCost(searchText, getPartType(), firstIndex,length);
			}
			
			public int getCountOnQuickSearch(String searchText) throws ServerActionException {
				return EngServerActionManager.getInstance().getPartCostCount(searchText, getPartType());
			}
			
			protected Class getVOClass() {
				return PartBasicInfo.class;
			}
			
			// This replaces PartListUI's table entirely, so none of the parent's link columns or
			// actions are set up for this list.
			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
		        ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		        String prefix = "bb2.";
		        // The first column's property combines partPk.partNumber and partPk.partType and
		        // is drawn by GetPartcostRenderer. Every property gets the "bb2." prefix.
		        att.add(HyperElementTable.createClientProperty(prefix+"Object:bb.common.PartPK:partPk.partNumber+partPk.partType",EngineeringUtil.getString("PartBasicInfo.PartNumber"),false,new GetPartcostRenderer()));
		        att.add(HyperElementTable.createClientProperty(prefix+"partPk.partType",EngineeringUtil.getString("PartBasicInfo.PartType"),false,new CenteredRenderer()));
		        // The description column starts at a width of 240 and is marked to take extra
		        // width when the table is wider than its columns.
		        ElementAttribute atta = HyperElementTable.createClientProperty(prefix+"description",EngineeringUtil.getString("PartBasicInfo.Description"),false,true,Integer.valueOf(240));
		        atta.setExtraWidthAssignable(true);		        
		        att.add(atta);
		        att.add(HyperElementTable.createClientProperty(prefix+"revision",EngineeringUtil.getString("PartBasicInfo.Revision"),false,new CenteredRenderer(),Integer.valueOf(40)));
		        att.add(HyperElementTable.createClientProperty(prefix+"partUnit",EngineeringUtil.getString("PartBasicInfo.Unit"),false,new CenteredRenderer(),Integer.valueOf(30)));
		        
		        String modelNumber = EngineeringUtil.getString("PartMaterialListResult.Model");
		        
		        att.add(HyperElementTable.createClientProperty(prefix+"modelNumber",modelNumber,false,new LeftRenderer(),Integer.valueOf(30)));
		        att.add(HyperElementTable.createClientProperty(prefix+"productCode",EngineeringUtil.getString("PartMaterialListResult.ProductCode"),false,new LeftRenderer(),Integer.valueOf(40)));
		        att.add(HyperElementTable.createClientProperty(prefix+"commodityCode",EngineeringUtil.getString("PartMaterialListResult.CommodityCode"),false,new LeftRenderer(),Integer.valueOf(40)));
		        // Both cost columns use the nested renderer, so BigDecimal costs show with the
		        // decimals that ClientUtil controls.
		        att.add(HyperElementTable.createClientProperty(prefix+"lastPurchaseCost",EngineeringUtil.getString("PartBasicInfo.lastPurchaseCost"),false,new LastPurchaseCostRenderer(),Integer.valueOf(60)));		        
		        att.add(HyperElementTable.createClientProperty(prefix+"averageCost",EngineeringUtil.getString("PartMaterialListResult.averageCost"),false,new LastPurchaseCostRenderer(),Integer.valueOf(80)));
		        att.add(HyperElementTable.createClientProperty(prefix+"comment",EngineeringUtil.getString("PartUIGeneralPane.PartComment"),false,true,Integer.valueOf(150)));
		        att.add(HyperElementTable.createClientProperty(prefix+"origin",EngineeringUtil.getString("PartBasicInfo.Origin"),false,new LeftRenderer(),Integer.valueOf(60)));
		        att.add(HyperElementTable.createClientProperty(prefix+"lastUser",EngineeringUtil.getString("BillWithPartInfoResult.LastUser"),false,new LeftRenderer(),Integer.valueOf(70)));
		        att.add(HyperElementTable.createClientProperty(prefix+"lastChangeDate",EngineeringUtil.getString("PartBasicInfo.LastChangeDate"),false,new TimeRenderer(),Integer.valueOf(70)));
		        // Columns are registered for BB2Node before initExtendColumn runs, so the extra
		        // columns see the full list.
		        table.registerElementClassAttributes(BB2Node.class,att);
		        
		        table.initExtendColumn();
		        return table;
			}
			
			// The header and the window title use the same localized key.
			public String getHeaderTitle() {
				return  EngineeringUtil.getString("PartHomePageSearchPane.ResultOfGetPartCostByPrice");
			}
			
			public String getTitle() {
				return EngineeringUtil.getString("PartHomePageSearchPane.ResultOfGetPartCostByPrice");
			}
		};
		return ui;
	}
		
/**
 * Left-aligns cell values and turns any BigDecimal into text with
 * ClientUtil.getNumberStringControlledDecimal. The on-screen cell, the PDF cell and the Excel cell
 * each do this for themselves.
 */
public static class LastPurchaseCostRenderer extends DefaultTableCellRenderer implements PrintInfoRenderer {

        public LastPurchaseCostRenderer() {
                setHorizontalAlignment(JLabel.LEFT);
        }

        /**
         * The decimal argument is ignored, so this behaves the same as the no-argument
         * constructor.
         */
        public LastPurchaseCostRenderer(String decimal) {
                setHorizontalAlignment(JLabel.LEFT);
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                        boolean hasFocus, int row, int column) {
                Object v = value;
                if (v instanceof BigDecimal) {
                        v = ClientUtil.getNumberStringControlledDecimal((BigDecimal) (v));
                }
                super.getTableCellRendererComponent(table, v, isSelected, hasFocus, row, column);
                // A null value or an empty string gives no tooltip, so blank cells show no empty
                // tip.
                setToolTipText(v == null ? null : ("".equals(v.toString()) ? null : v.toString()));
                return this;
        }

        public PdfPCell getPrintCell(Object vo, Object value, Font font) throws Exception {
                PdfPCell cell = new PdfPCell();
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                // A null value becomes a single space so that toString below cannot fail and the
                // PDF cell still gets a phrase.
                if (value == null) {
                        value = " ";
                }
                if (value instanceof BigDecimal) {
                        value = ClientUtil.getNumberStringControlledDecimal((BigDecimal) (value));
                }
                cell.setPhrase(TemplateGenerator.getPhraseFromText(value.toString(), font));
                return cell;
        }

        public void addPrintExcelCell(int colum, int row, Object vo, Object value, WritableCellFormat format,
                        WritableSheet sheet) throws Exception {
                // This builds its own Arial 8 format, left-aligned and centred vertically, and
                // applies it. The format argument passed in is not used.
                WritableCellFormat textCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8));
                Object v = value;
                if (v == null) {
                        v = " ";
                }
                if (v instanceof BigDecimal) {
                        v = ClientUtil.getNumberStringControlledDecimal((BigDecimal) (v));
                }
                textCellFormat.setAlignment(Alignment.LEFT);
                textCellFormat.setVerticalAlignment(VerticalAlignment.CENTRE);
                // The jxl Label takes the column first, then the row. Errors from addCell are
                // passed up to the caller through the throws clause.
                Label cell = new Label(colum, row, v.toString(), textCellFormat);
                sheet.addCell(cell);
        }
}
}
