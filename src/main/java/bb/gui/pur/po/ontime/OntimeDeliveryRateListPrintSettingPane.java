/*
 * Configures and gathers the data for printing the on-time delivery rate list: the user picks a
 * report language, whether to add per-customer sales order items, and a page range.
 * checkInputAndGetData reads the first selected page range from the range pane and converts it to
 * row offsets using the parent list's page length. It fetches those rows through the parent's own
 * query, groups them by id and stores the flattened result in the inherited data field. When
 * detail printing is on, it also fills itemData with each id's sales order items, using the
 * parent's current search values.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateListResult;
import bb.common.SalesOrderItemListResult;
import bb.gui.ClientContext;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintListSettingUI;
import bb.gui.print.PrintPage;
import bb.gui.print.PrintSettingPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class OntimeDeliveryRateListPrintSettingPane extends PrintSettingPane {
    PrintListSettingUI.PrintRangePane rangePane;
	LanguageComboBox txtLanguage = new LanguageComboBox();
	OntimeDeliveryRateListUI parent;
    JCheckBox printDetailInfo = new JCheckBox();
    Map<String,ArrayList<SalesOrderItemListResult>> itemData = new HashMap<String,ArrayList<SalesOrderItemListResult>>();
	
	public OntimeDeliveryRateListPrintSettingPane(OntimeDeliveryRateListUI parent) {
		super(true);
		this.parent = parent;
        // The range pane starts from the parent's paging state, so the parent list must already
        // have paged results when this pane is built.
        rangePane = new PrintListSettingUI.PrintRangePane(parent.getPagingPane().getCurrentPage(), parent.getPagingPane().getPageCount(), true);
		init();
	}
    
	private void init() {
		setLayout(new TableLayout());
		
        txtLanguage.setSelectedLocal(ClientContext.getLocale());
        
        add(new JLabel(AccountingUtil.getString("CMPrintSettingPane.Language")));
        add(txtLanguage);
        
        add(new JLabel(SalesUtil.getString("SalesOrderHomePageDeliveryRatePane.PrintDetailInfo")));
        add(printDetailInfo);
        
        add(new JLabel(BB2Translator.getString("PrintSettingUI.PrintRange")));
        add(rangePane);
        
        // Registers the checkbox as a named print option, so its state can be read under
        // "PRINTDETAILINFO" as well as through the field.
        addPrintOption("PRINTDETAILINFO", printDetailInfo);
	}
	
	public boolean checkInputAndGetData() throws Exception {
        ArrayList<OntimeDeliveryRateListResult> dataList = new ArrayList<OntimeDeliveryRateListResult>();
		Collection<OntimeDeliveryRateListResult> result = null;
        
        PrintPage[] pages = rangePane.getPrintParas().getPages();
        int pageLength = parent.getPagingPane().getPageLength();
        // Only the first range is used; the start page times the page length gives the first
        // index, and the end page times the page length gives the row count. For example, with 20
        // rows per page, start 1 and end 3 give offset 20 and length 60; an end of 0 gives one
        // page of 20 rows.
        result = parent.queryFromServer(pages[0].getStart() * pageLength, pages[0].getEnd() == 0 ? pageLength : pages[0].getEnd() * pageLength);

        // group the rows by customer id
        HashMap<String, ArrayList<OntimeDeliveryRateListResult>> map = new HashMap<String, ArrayList<OntimeDeliveryRateListResult>>();
        Iterator iter = result.iterator();
        // Emptied on every call so items from an earlier print do not carry over.
        itemData.clear();
        while (iter.hasNext()) {
            OntimeDeliveryRateListResult vo = (OntimeDeliveryRateListResult) iter.next();
            
            ArrayList<OntimeDeliveryRateListResult> list = map.get(vo.getId());
            if (list != null) {
                list.add(vo);
            } else {
                list = new ArrayList<OntimeDeliveryRateListResult>();
                list.add(vo);
            }
            map.put(vo.getId(), list);
            
            // This runs once for each row, not once for each id, so an id that appears on several
            // rows is queried again and its entry is replaced.
            if (printDetailInfo.isSelected()) {
                ArrayList<SalesOrderItemListResult> items =
                                (ArrayList<SalesOrderItemListResult>) SalesServerActionManager.getInstance().findSalesOrderItemsByCustomerId(vo.getId(), parent.getFrom(), parent.getTo(),
                                        parent.getDateType(), parent.getSalesman(), parent.getPartNumber(), parent.getPartType(), parent.getIncoterm(), 0, Integer.MAX_VALUE);

                // Ids with no items get no entry, so a lookup for them returns null rather than an
                // empty list.
                if (items != null && items.size() > 0)
                    itemData.put(vo.getId(), items);
            }
        }
        
        // Rows of one id end up next to each other, but the groups follow HashMap key order, not
        // the order the server returned.
        Set keys = map.keySet();
        Iterator keyIter = keys.iterator();
        while (keyIter.hasNext()) {
            String key = (String) keyIter.next();
            ArrayList<OntimeDeliveryRateListResult> list = map.get(key);
            dataList.addAll(list);
        }
        this.data = dataList;
		
		// Always reports success; query failures leave as exceptions instead.
		return true;
	}
    
    public String getPrintDialogTitle() {
        return GeneralUtil.getString("DetailPrintSettingUI.ReportSetting");
    }

    public String getPrintFileName() {
        return "list_print";
    }
    
    public Locale getSelectedLocale() {
		// Defaults to the client locale set in init unless the user picks another.
		return txtLanguage.getSelectedLocale();
	}
}
