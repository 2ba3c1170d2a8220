/*
 * Drives a quote item list. Adding opens a new-quote dialog, detail loads the whole quote by its
 * number, and editing goes to QuoteActionManager's update UI. Two listeners open the customer
 * address, or the part or tool, for the one selected row. Every row is expected to carry its
 * QuoteItemListResult as its last cell. The static showQuoteItemsOfPart opens a tab of open quote
 * items for a part, with a button that opens a second tab listing all of that part's quote items.
 */
package bb.gui.sales.quote;

import bb.common.PartPK;
import bb.common.QuoteItemListResult;
import bb.common.QuoteVO;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

public class QuoteItemActionManager extends AbstractActionManager
{
    /**
     * Both listeners are created once in the constructor, and the getters return those same
     * instances.
     */
    private ActionListener customerAction = null;
    private ActionListener partAction = null;
    
    public QuoteItemActionManager(QuoteItemListUI ui)
    {
        super(ui);
        customerAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractListUI ui = getListUI();
                // Acts only when exactly one row is selected; zero or several selected rows do
                // nothing.
                if(ui.getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    // The last cell of the selected row holds the QuoteItemListResult, so the row
                    // layout must keep that object at the end.
                    Object o = currentRow.get(currentRow.size() - 1);
                    QuoteItemListResult vo = (QuoteItemListResult)o;  
                    String customerID = vo.getCustomerId(); 
                    CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false);
                }
            }
        };
        partAction = new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                AbstractListUI ui = getListUI();
                if(ui.getTable().getSelectedRowCount() == 1)
                {
                    Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
                    Object o = currentRow.get(currentRow.size() - 1);
                    QuoteItemListResult vo = (QuoteItemListResult)o;
                    PartPK pk = vo.getPartPk();
                    
                    // A part source of "INVENTORY" (case-insensitive) opens the part view; any
                    // other value, including null, opens the tool view with the same key.
                    if ("INVENTORY".equalsIgnoreCase(vo.getPartFrom()))
                    {
                        PartActionManager.showPart(ui, pk);
                    }
                    else
                    {
                        ToolActionManager.showTool(ui, pk);
                    }    
                }
            }
        };
    }

    protected ClientUI getAddUI()
    {
        return AddUI.createAddDialog(new QuoteAddPane(), SalesUtil.getString("QuoteActionManager.AddNewQuote"));
    }

    /**
     * Looks up the full quote by the row's quote number; any failure is printed and null is
     * returned instead of a UI.
     */
    protected ClientUI getDetailUI(Object o)
    {
        QuoteItemListResult itemInfoVO = (QuoteItemListResult) o;
        String qtNumber = itemInfoVO.getQtNumber();

        try
        {
            QuoteVO vo = SalesServerActionManager.getInstance().getQuoteById(qtNumber);
            QuoteUI ui = new QuoteUI();
            ui.setVO(vo);

            return ui;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }

    protected ClientUI getEditUI(Object vo)
    {
        QuoteItemListResult itemInfoVO = (QuoteItemListResult) vo;
        return QuoteActionManager.createUpdateUI(getListUI(), itemInfoVO.getQtNumber(), false);
    }

    protected void deleteVO(Object o) throws ServerActionException
    {
    }

    public ActionListener getPartAction()
    {
        return partAction;
    }

    public ActionListener getCustomerAction()
    {
        return customerAction;
    }
 
    /**
     * Opens an open-quote-items tab for partPk. Quick searches swap in the typed text as the part
     * number but keep the original part type.
     */
    public static void showQuoteItemsOfPart(final PartPK partPk)
    {
        QuoteItemListUI ui = new QuoteItemListUI()
        {
            public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
            {
                return SalesServerActionManager.getInstance().findOpenQuoteItemByPartPk(partPk, firstIndex, length);
            }

            public int getTotalCount() throws ServerActionException
            {
                return SalesServerActionManager.getInstance().getOpenQuoteItemCountByPartPk(partPk);
            }

            public int getCountOnQuickSearch(String searchText) throws ServerActionException
            {
                // A quick search for "P-2" on a part of type A counts open items for PartPK("P-2",
                // A).
                return SalesServerActionManager.getInstance().getOpenQuoteItemCountByPartPk(new PartPK(searchText, partPk.getPartType()));
            }

            public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                                                            throws ServerActionException
            {
                return SalesServerActionManager.getInstance()
                                               .findOpenQuoteItemByPartPk(new PartPK(searchText, partPk.getPartType()),
                        firstIndex, length);
            }

            public String getQuickSearchTitle(String searchText)
            {
                // Titles are the resource text followed by number, a comma, type and "]", e.g.
                // part P-1 of type A gives the OpenQuoteSearchbyPN text plus "P-1,A]".
                return SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN") + searchText + "," + partPk.getPartType()
                                  + "]";
            }
        };
        
        // The quick search field starts with the part's own number, matching the initial query.
        ui.setSearchText(partPk.getPartNumber());
        ui.setTitle(SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN") + partPk.getPartNumber() + ","
                              + partPk.getPartType() + "]");
        ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN") + partPk.getPartNumber() + ","
                              + partPk.getPartType() + "]");

        // The extra button opens a separate tab that queries every quote item of the part instead
        // of only open ones, with the same quick-search and title rules.
        ListUIOperationButton btn = new ListUIOperationButton(SalesUtil.getString("QuoteActionManager.AllQuote"));
        btn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                QuoteItemListUI ui = new QuoteItemListUI()
                {
                    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException
                    {
                        return SalesServerActionManager.getInstance().findQuoteItemByPartPk(partPk, firstIndex, length);
                    }

                    public int getTotalCount() throws ServerActionException
                    {
                        return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(partPk);
                    }

                    public int getCountOnQuickSearch(String searchText) throws ServerActionException
                    {
                        return SalesServerActionManager.getInstance()
                                                       .getQuoteItemCountByPartPK(new PartPK(searchText,
                                    partPk.getPartType()));
                    }

                    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
                                                                    throws ServerActionException
                    {
                        return SalesServerActionManager.getInstance()
                                                       .findQuoteItemByPartPk(new PartPK(searchText, partPk.getPartType()),
                                firstIndex, length);
                    }

                    public String getQuickSearchTitle(String searchText)
                    {
                        return SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN") + searchText + "," + partPk.getPartType()
                                          + "]";
                    }
                };

                ui.setSearchText(partPk.getPartNumber());
                ui.setTitle(SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN") + partPk.getPartNumber() + ","
                                      + partPk.getPartType() + "]");
                ui.setHeaderTitle(SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN") + partPk.getPartNumber() + ","
                                      + partPk.getPartType() + "]");
                AbstractMainUI.getInstance().showTab(ui);
            }
        });
        
        // The button is added to the first tab's operation pane before that tab is shown.
        ui.getOperationPane().addRelationButton(btn);
        AbstractMainUI.getInstance().showTab(ui);
    }
}
