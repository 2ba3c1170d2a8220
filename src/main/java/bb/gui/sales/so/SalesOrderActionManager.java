/*
 * Opens the sales-order screens for a list UI: add, detail, edit wizard, customer address, and
 * customer-scoped lists of all, open and due orders. Static helpers do the same for code outside
 * the list, such as the customer-PO duplicate check, which queries the server and asks the user
 * whether to go on. Edit flows load the order, or the order behind its order approval, then build
 * a fixed sequence of UpdateStep panes. A finish action saves the order and reloads it from the
 * server. Prepay helpers turn a sales order into an AR prepay through the accounting server and
 * open that prepay's wizard.
 */
package bb.gui.sales.so;

import bb.common.ArPrepayVO;
import bb.common.BizboxUserVO;
import bb.common.EmployeeCardVO;
import bb.common.OrderApprovalVO;
import bb.common.PrepayAgent;
import bb.common.SalesOrderListResult;
import bb.common.SalesOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.arprepay.ArPrepayUI;
import bb.gui.acc.arprepay.UWArPrepayGeneralPane;
import bb.gui.acc.arprepay.UWArPrepayItemPane;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.SearchDialog;
import bb.gui.i18n.BB2Translator;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.server.ServerActionUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.RefreshAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.tools.importdata.AbstractImportDataFromFileUI;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class SalesOrderActionManager
        extends AbstractActionManager
{

   /**
    * Created once in the constructor and returned by getCustomerAction, so every caller shares the
    * same listener.
    */
   private ActionListener customerAction = null;

   public SalesOrderActionManager(AbstractListUI ui)
   {
      super(ui);
      customerAction = new ActionListener(){
         public void actionPerformed(ActionEvent e) {
            AbstractListUI ui = getListUI();
            // Acts only when exactly one row is selected. The last element of the row vector holds
            // the SalesOrderListResult, and its customer id is used to open the address view.
            if ( ui.getTable().getSelectedRowCount() == 1 ) {           
              Vector currentRow = (Vector)getListUI().getTable().getTableModel().getSelectedRows().get(0);
              Object o = currentRow.get(currentRow.size()-1);
              SalesOrderListResult vo = (SalesOrderListResult)o;
              String customerID = vo.getCustomerId();              
              CVAddressActionManager.showCustomerVendorAddress(ui, customerID, false );
            }
         }
      };
   }

   protected ClientUI getAddUI()
   {
      return AddUI.createAddDialog(new SalesOrderAddPane(), SalesUtil.getString("SalesOrderActionManager.AddNewSalesOrder"));
   }

   protected ClientUI getDetailUI(Object o)
           throws ServerActionException
   {
      // The list row holds only summary data, so the full SalesOrderVO is fetched again by its
      // order number before the detail UI is filled.
      SalesOrderListResult infoVO = (SalesOrderListResult) o;
      SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(infoVO.getSoNumber());
      SalesOrderUI ui = new SalesOrderUI();
      ui.setVO(vo);
      return ui;
   }

   /**
    * Returns true when the caller may go on using this customer PO. If another open order already
    * uses it, a dialog offers Yes (0), No (1) and look-up (2), with look-up selected by default.
    * Look-up opens that order and returns false, and No or closing the dialog also returns false.
    * For example, choosing the look-up button gives rc 2, so the existing order opens and the save
    * stops.
    */
   public static boolean isCustomerPONotExistInSalesOrderForSameCustomer(java.awt.Component parent, String so, String po, String customerId){
       String salesOrder = getSalesOrderFromCustomerPO(so, po, customerId);
       if (salesOrder!=null && !salesOrder.isEmpty())  {
          int yes_option = 0;
          int go_to_so = 2;
          String[] buttons = {GeneralUtil.getString("YesNoTextField.YES"), GeneralUtil.getString("YesNoTextField.NO"), SalesUtil.getString("SalesOrderActionManager.2LookupSO")};
          int rc = JOptionPane.showOptionDialog(ClientUtil.getClientUIForComponent(parent), SalesUtil.getString("SalesOrderAddPane.CustomerPOalreadyusedcountinue", new String[]{po,salesOrder}), BB2Translator.getString("CommonUI.Warning"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null,
                buttons, buttons[2]);
          if (rc == go_to_so) {
             SalesOrderActionManager.showSalesOrder(parent,salesOrder);
             return false;
          }  else if (rc != yes_option) {
             return false;
	  } else {
	  	return true;
	  }
       }       
       return true;
   }
   
   /**
    * Returns the number of one other sales order with the same PO, or an empty string when none is
    * found. A null or empty PO returns empty without querying. Cancelled orders are always
    * excluded. When so is set, that order is excluded so an order being edited does not match
    * itself. When customerId is set, the match is limited to that customer. On any exception the
    * error is shown and empty is returned, so the caller treats it as no duplicate.
    */
   private static String getSalesOrderFromCustomerPO(String so, String po, String customerId) {
     try {
     	if (po==null || po.isEmpty())
     	  return "";
     	HashMap parameters = new HashMap();
     	String sql = "select so.so as so from so where so.po = :PO and so.status !='CANCELLED'";
     	if (so!=null&&!"".equals(so.trim())) {
     	  sql += " and so.so != :SO ";
          parameters.put("SO", so);
     	}
     	if(customerId != null && !"".equals(customerId)) {
     		sql += " and so.id = :ID ";
     	  	parameters.put("ID", customerId);
     	}
        parameters.put("PO", po);
        // The 0 and 1 arguments are passed as the row window, and only the first row returned is
        // read.
        Collection<Map> results = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, parameters,0,1);
        Iterator<Map> it = results.iterator();
        if (!it.hasNext()){
            return "";
        }
        Map map = it.next();
        return (String)map.get("so");   
     } catch (Exception e) {
        ClientUtil.showException(e);
        return "";
     }
   }
   
   protected ClientUI getEditUI(Object vo)
   {
      SalesOrderListResult infoVO = (SalesOrderListResult) vo;
      // Edits always go through the wizard with isAdd false.
      return createUpdateUI(getListUI(), infoVO.getSoNumber());
   }

   protected void deleteVO(Object o)
           throws ServerActionException
   {
   }

   public ActionListener getCustomerAction() {
      return customerAction;
   }

   public static void showSalesOrder(final Component parentComp , String soNumber){
      // The number is passed through StringUtil.removeVOID before the lookup, and a missing order
      // shows the no-data message instead of opening a tab.
      soNumber = StringUtil.removeVOID(soNumber);
      try {
         SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
         if (vo == null) 
           CommonUI.showNoData(parentComp);
         else {
           SalesOrderUI ui = new SalesOrderUI();
           ui.setVO(vo);
           AbstractMainUI.getInstance().showTab(ui);
         }
       }catch(Exception ex){
         ClientUtil.showException(ex);
       }

   }

   public static void showAllOpenSO(final String id) {
      // Searches open orders by ship date from the first day of the current month up to now for
      // the given id, then clicks the search button itself so results appear at once.
      SalesOrderHomePageByDateSearchPane soDateSearchPane = new SalesOrderHomePageByDateSearchPane(ClientUtil.getMonthFirstDay() , new Date(System.currentTimeMillis()),"","","OPEN","SHIP DATE",id);
      soDateSearchPane.getSearchButton().doClick();
   }

   public static void showAllSO(final String id){
      SalesOrderListUI ui = new SalesOrderListUI() {
          public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {            
              // The customer filter is set before both the page query and the count, so paging and
              // the total use the same restriction.
              ServerActionUtil.setDynamicSearchFilter(" and so.customerId = '" + AbstractImportDataFromFileUI.filtrateSQL(id) + "'");
              return SalesServerActionManager.getInstance().findAllSalesOrdersByAddressId(id, firstIndex, length);
          }

          public int getTotalCount()throws ServerActionException {
            ServerActionUtil.setDynamicSearchFilter(" and so.customerId = '" + AbstractImportDataFromFileUI.filtrateSQL(id) + "'");
            return  SalesServerActionManager.getInstance().getAllSalesOrdersCountByAddressId(id);
          }
      };
      ui.setTitle(SalesUtil.getString("SalesOrderActionManager.AllTitle" ,id));
      ui.setHeaderTitle( SalesUtil.getString("SalesOrderActionManager.AllHeaderTitle" ,id) );
      AbstractMainUI.getInstance().showTab(ui);
   }

   public static void showAllDueSO(final String id){
      SalesOrderListUI ui =  new SalesOrderListUI() {
          // The due-order list uses id-based server calls for both paging and counting and sets no
          // dynamic search filter.
          public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
               return SalesServerActionManager.getInstance().findDueSalesOrdersByAddressId(id, firstIndex, length);
          }

          public int getTotalCount()throws ServerActionException {
            return  SalesServerActionManager.getInstance().getDueSalesOrdersCountByAddressId(id);
          }
        };
      ui.setTitle(SalesUtil.getString("SalesOrderActionManager.AllDueTitle" ,id));
      ui.setHeaderTitle(SalesUtil.getString("SalesOrderActionManager.AllDueHeaderTitle" ,id) );
      AbstractMainUI.getInstance().showTab(ui);
   }

   public static void showAllOpenSOByShipVia(final Component parent,final String id) {
      SearchDialog.showSearchDialog(parent,new SalesOrderSearchOpenSoByShipViaPane(id));
   }

   public static ClientUI createUpdateUI(final Component parent, String soNumber , boolean isAdd)
   {
       try {
           SalesOrderVO vo = null;
           // When an order approval exists for this number, the order is loaded through the
           // approval's getIi value. Otherwise it is loaded directly by its number.
           OrderApprovalVO oaVO = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(soNumber);
           if(oaVO != null){
        	   vo = SalesServerActionManager.getInstance().getSalesOrderWithOrderApplyByWo(oaVO.getIi());
           } else {
        	   vo = SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
           }
           
           // The order of the steps sets the wizard page order: overview, general, items,
           // description. isAdd changes only the general and description panes.
           Vector<UpdateStep> steps = new Vector<UpdateStep>();
           steps.add(new UWSalesOrderOverviewPane(vo));
           steps.add(new UWSalesOrderGeneralPane(vo,isAdd));
           steps.add(new UWSalesOrderItemPane(vo));
           steps.add(new UWSalesOrderDescriptionPane(vo,isAdd));
           
           UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
                    public Object submitToServer() throws Exception
                    {
                        // The saved order is read back using the number returned by the update, so
                        // the detail UI shows what the server stored.
                        String soNumber = SalesServerActionManager.getInstance().updateSalesOrder((SalesOrderVO) this.vo);
                        return SalesServerActionManager.getInstance().getSalesOrderById(soNumber);
                    }
                    public ClientUI getDetailUI() throws Exception
                    {
                        return new SalesOrderUI();
                    }
           };
           return UpdateUIFactory.createUpdateUI(
                SalesUtil.getString("SalesOrderActionManager.Wizard",soNumber), steps, finishAction);
       } catch (ServerActionException se) {
           ClientUtil.showException(parent, se);
           return null;
   }
}
       public static ClientUI createUpdateUI(final Component parent, String soNumber){
   	return createUpdateUI(parent,soNumber,false);
   }

   public static void showMakePayableWithSOPrepayUI(final Component parent,final  String so) {
       // Does nothing unless the user confirms creating an AR prepay for this order.
       if (JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(parent, SalesUtil.getString("SalesOrderUI.SureCreateARPrepayOrderForSO"), JOptionPane.YES_NO_OPTION)) {
          return;
       }
       try {
          SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(so) ;

          // The agent copies the order's number, change order, currency and grand total. The
          // customer fills the vendor fields, and the name is empty when there is no address info.
          PrepayAgent agent = new PrepayAgent();
          agent.setOrderNumber(vo.getSalesOrderNumber());
          agent.setChangeOrder(vo.getChangeOrder());
          agent.setCurrency(vo.getCurrency());
          agent.setTotal(vo.getGrantTotal());
          agent.setVendorId(vo.getCustomerId());
          agent.setVendorName(vo.getCustomerAddressInfo() == null ? "" : vo.getCustomerAddressInfo().getName());

          final String prepayNumber = AccountingServerActionManager.getInstance().makeSalesOrderPrepayNumber(agent);
          // An empty result from the server means no prepay is needed, and only a message is
          // shown.
          if (ClientUtil.isNullObject(prepayNumber))
               CommonUI.showMessage(parent, SalesUtil.getString("SalesOrderActionManager.Noneedtoprepay"));
          else {
              // parent must be a JComponent for this cast. The prepay wizard tab opens through
              // ClientUtil.invokeRefresh with the new prepay number.
              ClientUtil.invokeRefresh((JComponent)parent, new RefreshAction(){
                     public void actionPerformed(){
                        AbstractMainUI.getInstance().showTab(SalesOrderActionManager.showPrepayUpdateUI(parent, prepayNumber ));
                     }
              });
          }
       } catch (ServerActionException e) {
          ClientUtil.showException(e);
       }
   }

   public static ClientUI showPrepayUpdateUI(final Component parent, String prepayNumber) {
      try {
         ArPrepayVO vo= AccountingServerActionManager.getInstance().getArPrepayByPK(prepayNumber);
         Vector<UpdateStep> steps = new Vector<UpdateStep>();
         steps.add(new UWArPrepayGeneralPane(vo));
         steps.add(new UWArPrepayItemPane(vo));
         // Like the sales-order wizard, the finish action saves the prepay and reloads it by the
         // returned number for the ArPrepayUI detail view.
         UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {
             public Object submitToServer() throws ServerActionException
             {
                 String arp = AccountingServerActionManager.getInstance().updateArPrepay((ArPrepayVO) this.vo);
                 return AccountingServerActionManager.getInstance().getArPrepayByPK(arp);
             }
             public ClientUI getDetailUI() throws Exception
             {
                 return new ArPrepayUI();
             }
         };

         return UpdateUIFactory.createUpdateUI(AccountingUtil.getString("ArPrepayEditUI.UpdateARPrepay") + " " + prepayNumber , steps, finishAction);
      } catch (ServerActionException e) {
         ClientUtil.showException(parent, e);
         return null;
      }
   }

   public static void showArPrepayUI(Component parent, String arpNumber) {
      try {
         ArPrepayVO prepay = AccountingServerActionManager.getInstance().getArPrepayByPK(arpNumber);
         ArPrepayUI ui = new ArPrepayUI();
         ui.setVO(prepay);
         AbstractMainUI.getInstance().showTab(ui);
      } catch (ServerActionException e) {
         ClientUtil.showException(e);
      }
   }

   /**
    * Returns "department,userName" for the logged-in user's employee card, or an empty string when
    * there is no card. A ServerActionException is shown and also gives an empty string.
    */
   public static String findDepartmentAndTrueName() {
       try{
           BizboxUserVO userVO = SecurityServerActionManager.getInstance().getUserBySelf();
           EmployeeCardVO vo = HRServerActionManager.getInstance().getEmployeeCardById(userVO.getRefId());
           if ( vo == null )
             return "";
           else
             return vo.getDepartment() + ","+ vo.getUserName();
       } catch (ServerActionException e) {
           ClientUtil.showException(e);
            return "";
       }
   }

}
