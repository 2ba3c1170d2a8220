/*
 * Shows a checkable table of vendor entries from findPoDueVendors, with Select All and UnSelect
 * All buttons that set the "checkedItem" client property on every row. Clicking a row's
 * total-items link opens a tab that lists that vendor's open PO items whose arrival date is up to
 * now. The collection given to setVO is kept in vo and handed to printing as template data, and
 * printing runs only when the table has rows.
 */
package bb.gui.pur.po;

import bb.common.BB2TimeFactory;
import bb.common.PartDueAddressListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;

public class PurchaseOrderHomePagePrintPastDuePO extends ClientUI implements DetailUI, PrintableDetailUI
{
    /**
     * Holds the last non-null collection passed to setVO; it stays null until then, and
     * getTemplatePrintData returns it as is.
     */
    Collection vo;
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
    HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/PartDueAddressListResult.xml");   
    JPanel mainPane = new JPanel(new java.awt.BorderLayout());
    JPanel tablePane = new JPanel(new BorderLayout());   
    JPanel optionPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    BB2UIButton btnSelectAll = new BB2UIButton();
    BB2UIButton btnUnSelectAll = new BB2UIButton();
    
    public PurchaseOrderHomePagePrintPastDuePO()
    {    
        init();
        ClientUtil.setupWindow(this);
    }

    private void init()
    {
        btnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.SelectAll"));//Select All
        btnUnSelectAll.setText(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.UnSelectAll"));//UnSelect All
        
        this.add(mainPane); 
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));//gap to top
        mainPane.add(tablePane);
        optionPane.add(btnSelectAll);
        optionPane.add(btnUnSelectAll);  
        optionPane.setBorder(new EmptyBorder(0,10,0,0));
        // Select All and UnSelect All are placed in the left side of the window's button pane.
        windowButtonPane.getLeftButtonPane().add(optionPane);
        
        tablePane.add(new JScrollPane(table));
        table.setEditable(true);
        // Links are attached to the "bb2.totalItems" column; the clicked cell value is passed on
        // and cast to PartDueAddressListResult in totalItems_Action.
        table.setHyperAction("bb2.totalItems", new HyperLinkAction()
        {
            public void hyperLinkClicked(int viewRow, int viewColumn, Object value)
            {
               PurchaseOrderHomePagePrintPastDuePO.this.totalItems_Action(value);
            }
        });
     
        // Newly added rows start checked.
        table.getDataBox().addDataBoxListener(
          new DataBoxListener()
          {
            public void elementAdded(DataBoxEvent event) 
            {
                event.getElement().putClientProperty("checkedItem",Boolean.TRUE);
            }
            // Removing or clearing rows needs no action, because the check state is stored on each
            // element.
            public void elementRemoved(DataBoxEvent event) 
            {}
            public void elementsCleared(DataBoxEvent event) 
            {}
        });
        
        btnSelectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PurchaseOrderHomePagePrintPastDuePO.this.btnSelectAll_Action();
            }
        });
        
        btnUnSelectAll.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                PurchaseOrderHomePagePrintPastDuePO.this.btnUnSelectAll_Action();
            }
        });     
    }

    /**
     * The key is ignored; the window always loads the full list from findPoDueVendors.
     */
    public Object retrieveVO(Object pk) throws ServerActionException
    {
        return PurchasingServerActionManager.getInstance().findPoDueVendors();          
    }

    public Object getLookUpPK(String modifiedItem)
    {
        return null;
    }

    public void setVO(ArrayList vo)
    {
        // A null list is ignored, which leaves any earlier data and title in place.
        if(vo == null) return;
        this.vo = vo;
        this.setTitle(PurchasingUtil.getString("PurchaseOrderHomePagePrintPastDuePO.2PrintPastDuePOs"));//Print Past Due POs
        table.installTableData(vo);
    }

    void totalItems_Action(Object value)
    {
        final PartDueAddressListResult result = (PartDueAddressListResult)value;
        PurchaseOrderItemListUI ui = new PurchaseOrderItemListUI(false)
        {
         
            protected String getConfFileName()
            {
                return "PurchaseOrderByDate.xml";
            }
                        
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
            {
                 // Fixed filters: ARRIVAL DATE with no start date, end date now, status OPEN, the
                 // clicked entry's address id in the vendor position, hold false and a null map.
                 // The other filters are empty strings.
                 return PurchasingServerActionManager.getInstance().findPurchaseOrderItemByDate("ARRIVAL DATE",null,BB2TimeFactory.getBB2Time(),"OPEN","","","",result.getAddressId(),"","","","","","","",false,"",null,firstIndex,maxLength);  
            }

            public int getTotalCount() throws ServerActionException
            {
                return PurchasingServerActionManager.getInstance().getPurchaseOrderItemCountByDate("ARRIVAL DATE",null,BB2TimeFactory.getBB2Time(),"OPEN","","","",result.getAddressId(),"","","","","","","",false,"",null);
            }
        };     
        
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.Title"));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.HeaderTitle", new String[]{result.getAddressId(),ClientUtil.getDateLocalString(null),ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time())}));                        
        
        // The item list opens as a new tab in the main window, not inside this window.
        AbstractMainUI.getInstance().showTab(ui);
    }
    
    void btnSelectAll_Action()
    {
        // Sets the same "checkedItem" property that new rows receive when added; UnSelect All
        // below sets it to FALSE.
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();)
        {
            Element ele = (Element) it.next();
            ele.putClientProperty("checkedItem",Boolean.TRUE);
        }
    }
    
    void btnUnSelectAll_Action()
    {
        for (Iterator it = table.getDataBox().iterator(); it.hasNext();)
        {
            Element ele = (Element) it.next();
            ele.putClientProperty("checkedItem",Boolean.FALSE);
        }
    }

    public PrintSettingPane getConcretSettingPane()
    {
        return null;
    }

    public TemplateGenerator getConcretGenerator()
    {
          // An empty table shows the no-data message and returns null, so no print generator is
          // created.
          if(table.getDataBox().isEmpty() )
          {
              CommonUI.showNoData(this);          
              return null;
          }
          else
          {
              return new PurchaseOrderHomePagePrintPastDuePOPrintGenerator(this);
          }  
    }

    public Object[] getTemplatePrintData()
    {//item list
            // Wraps vo in a one-element array; it is null if setVO never received a list.
            return new Object[]{vo};       
    }
}
