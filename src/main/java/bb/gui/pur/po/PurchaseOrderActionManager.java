/*
 * Turns purchase order list actions (add, view, edit, approve) into dialogs and tabs, and provides
 * static entry points for opening, updating and prepaying an order by its number. Most lookups
 * send numbers with an "MP" prefix (in either case) to the manufacturing server manager and all
 * other numbers to the purchasing server manager. createUpdateUI loads a PurchaseOrderVO, builds a
 * wizard of step panes over it and adds a finish action that submits the edited order and reads it
 * back. The prepay flow runs in two stages: showMakePurchaseOrderPrepayUI gets a prepay number
 * from the accounting server, then showPrepayUpdateUI opens the wizard for that number. Server
 * failures are shown to the user, and the method then returns null or false.
 */
package bb.gui.pur.po;

import bb.common.ApPrepayVO;
import bb.common.BizboxUserVO;
import bb.common.OrderApprovalVO;
import bb.common.PoMessageVO;
import bb.common.PrepayAgent;
import bb.common.PurchaseOrderApprovalVO;
import bb.common.PurchaseOrderCheckListResult;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.apprepay.ApPrepayUI;
import bb.gui.acc.apprepay.UWApPrepayGeneralPane;
import bb.gui.acc.apprepay.UWApPrepayItemPane;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.RefreshAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public class PurchaseOrderActionManager extends AbstractActionManager {
    /**
     * Built once in the constructor and handed out by getApproveAction; the list UI is expected to
     * attach it to its approve control.
     */
    private ActionListener approveAction = null;

    public PurchaseOrderActionManager(AbstractListUI ui) {
        super(ui);
                // Approval needs a confirmation, then an approval record found by the current
                // user's ref id used as the employee id. The order number is read from the
                // selected row, the order is fetched, approved and the list is refreshed; a user
                // with no record only gets a message.
                approveAction = new ActionListener() {
                                        public void actionPerformed(ActionEvent e) {
                                                AbstractListUI ui = getListUI();
                                                // With zero rows or several rows selected, the
                                                // listener does nothing and shows no message.
                                                if (ui.getTable().getSelectedRowCount() == 1) {
                                                    try {
                                                        if (!CommonUI.showYesNoConfirm(null, PurchasingUtil.getString("PurchaseOrderActionManager.ApprovalConfirm"))) {
                                                            return;
                                                        }
                                                        // A non-null approval record is the only permission
                                                        // test made here; its content is not read.
                                                        PurchaseOrderApprovalVO approvalVo = PurchasingServerActionManager.getInstance().
                                                                getPurchaseOrderApprovalByEmployeeId(SecurityServerActionManager.getInstance().
                                                                                                         getUserBySelf().
                                                                                                     getRefId());
                                                        if (approvalVo != null) {
                                                                java.util.Vector currentRow = (java.util.Vector) getListUI().
                                                                                getTable().getTableModel().
                                                                                getSelectedRows().get(0);
                                                                // The last cell of the row vector holds the row's
                                                                // result object, and it is cast to
                                                                // PurchaseOrderCheckListResult, so this action
                                                                // expects check-list rows.
                                                                Object o = currentRow.get(currentRow.size() - 1);
                                                                PurchaseOrderCheckListResult result = (PurchaseOrderCheckListResult) o;
                                                                PurchaseOrderVO vo = PurchasingServerActionManager.
                                                                        getInstance().
                                                                        getPurchaseOrderByPoNumber(result.
                                                                        getPoNumber());
                                                                PurchasingServerActionManager.getInstance().
                                                                        approvePurchaseOrder(vo);
                                                                // The refresh is invoked with a null event so that
                                                                // the list reloads and shows the order's new state.
                                                                getRefreshAction().actionPerformed(null);
                                                                return;
                                                        }
                                                        CommonUI.showMessage(getListUI(), PurchasingUtil.getString("PurchaseOrderListUI.YouhavenorighttoapprovePO"));
                                                    } catch (ServerActionException ex) {
                                                        ClientUtil.showException(ex);
                                                        return;
                                                    }
                                                }
                                        }
                                 };

    }

    /**
     * Reads the manufacturing flag from either of the two known list UI types; any other list UI
     * leaves it false and gets the regular order dialog.
     */
    protected ClientUI getAddUI() {
        boolean mpo = false;
        if(getListUI() instanceof PurchaseOrderListUI){
            mpo = ((PurchaseOrderListUI)getListUI()).isMpo();
        } else if(getListUI() instanceof PurchaseOrderCheckListUI){
            mpo=((PurchaseOrderCheckListUI) getListUI()).isMpo();
        }
        return getAddUI(mpo);
    }

    /**
     * Static so callers without a list can open the add dialog; the flag picks both the pane mode
     * and the manufacturing or regular title.
     */
    public static ClientUI getAddUI(boolean mpo) {
        return AddUI.createAddDialog(
                        new PurchaseOrderAddPane(mpo),
                        mpo ? ManufacturingUtil.getString("MPurchasingHomePage.AddMPO") : PurchasingUtil.getString("PurchaseOrderActionManager.AddPO"));
    }

    /**
     * Only the two result row types give a number; anything else, or a null number, returns null
     * without a message. A missing order shows the no-data notice and also returns null.
     */
    protected ClientUI getDetailUI(Object o) throws ServerActionException {
        String poNumber = null;
        if (o instanceof PurchaseOrderListResult) {
            poNumber = ((PurchaseOrderListResult) o).getPoNumber();
        } else if (o instanceof PurchaseOrderCheckListResult) {
            poNumber = ((PurchaseOrderCheckListResult) o).getPoNumber();
        }
        if (poNumber == null) {
            return null;
        }
        PurchaseOrderVO vo;
        // The prefix test is case-insensitive: "Mp12" and "MP12" both go to the manufacturing
        // manager.
        if (poNumber.toLowerCase().startsWith("mp")) {
            vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        } else {
            vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
        }
        if (vo == null) {
            CommonUI.showNoData(getListUI());
            return null;
        }
        // The UI is chosen by the number stored in the loaded VO, not by the number taken from the
        // row.
        PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
        ui.setVO(vo);
        return ui;
     }

    /**
     * Gets the number the same way as getDetailUI, then opens the update wizard in edit mode
     * (isAdd false).
     */
    protected ClientUI getEditUI(Object o) throws ServerActionException {
         String poNumber = null;
         if (o instanceof PurchaseOrderListResult) {
                poNumber = ((PurchaseOrderListResult) o).getPoNumber();
            } else if (o instanceof PurchaseOrderCheckListResult) {
                poNumber = ((PurchaseOrderCheckListResult) o).getPoNumber();
            }
            if (poNumber == null) {
                return null;
            }
            return createUpdateUI(getListUI(), poNumber);
    }

    public ActionListener getApproveAction() {
        return approveAction;
    }

    /**
     * The number first passes through StringUtil.removeVOID; a null result skips the lookup and
     * returns null. The upper-case "MP" test is equivalent to the case-insensitive test used
     * elsewhere.
     */
    public static PurchaseOrderUI showPurchaseOrder(Component parentComp,
                                                    String poNumber) {
        poNumber = StringUtil.removeVOID(poNumber);
        if (poNumber != null) {
            try {
                PurchaseOrderVO vo;
                if (poNumber.toUpperCase().startsWith("MP")) {
                    vo = ManServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
                } else {
                    vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
                }
                if (vo == null) {
                    CommonUI.showNoData(parentComp);
                    return null;
                }
                PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.getPurchaseOrderNumber());
                ui.setVO(vo);
                AbstractMainUI.getInstance().showTab(ui);
                return ui;
            } catch (ServerActionException re) {
                ClientUtil.showException(parentComp, re);
            }
        }
        return null;
    }

    /**
     * The number must be non-null, because toLowerCase is called on it before the try block. A
     * server error is shown and reported as false, so false does not prove that the order is
     * absent.
     */
    public static boolean isPurchaseOrderExistent(String purchaseOrderNumber) {
        try {
            if( purchaseOrderNumber.toLowerCase().startsWith("mp") ) {
                return ManServerActionManager.getInstance().
                        isPurchaseOrderExistent(purchaseOrderNumber);
            }
            else {
                return PurchasingServerActionManager.getInstance().
                    isPurchaseOrderExistent(purchaseOrderNumber);
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return false;
        }
    }

    /**
     * The title and the header title are the localized text followed by the id and a closing
     * double quote.
     */
    public static void showAllOpenPO(final String id) {
        try {

            PurchaseOrderHomePageOpeneByIDAndShipVia search = new
                    PurchaseOrderHomePageOpeneByIDAndShipVia();
            AbstractListUI ui = (AbstractListUI) search.getSearchResultUI(id);
            ui.setTitle(PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderOpenofID") + id +
                            "\"");
            ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderOpenofID") +
                              id + "\"");
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Builds an item list with its own layout file. Its paging and count queries pass an empty
     * first argument and the given id as the address id.
     */
    public static void showAllPO(final String id) {

        PurchaseOrderItemListUI ui = new
                                     PurchaseOrderItemListUI (false) {
            protected String getConfFileName() {
                return "PurchaseOrderItemListResultAllByID.xml";
            }

            // firstIndex and maxLength are the pager's window; getTotalCount must use the same
            // arguments so the page count matches.
            public Collection queryFromServer(int firstIndex, int maxLength) throws
                    ServerActionException {
                return PurchasingServerActionManager.getInstance().
                        findAllPurchaseOrderItemsByAddressId("", id,
                        firstIndex, maxLength);
            }

            public int getTotalCount() throws ServerActionException {
                return PurchasingServerActionManager.getInstance().
                        getAllPurchaseOrderItemsCountByAddressId("", id);
            }

            // A quick search sends the typed text in place of the id, so it looks up items by that
            // text as the address id.
            public Collection getDataOnQuickSearch(String searchText,
                                                   int firstIndex, int length) throws
                    ServerActionException {
                return PurchasingServerActionManager.getInstance().
                        findAllPurchaseOrderItemsByAddressId("", searchText,
                        firstIndex, length);
            }

            public int getCountOnQuickSearch(String searchText) throws
                    ServerActionException {
                return PurchasingServerActionManager.getInstance().
                        getAllPurchaseOrderItemsCountByAddressId("",
                        searchText);
            }

            public String getQuickSearchTitle(String searchText) {
                return PurchasingUtil.getString("PurchaseOrderActionManager.AllPOHeaderTitle",searchText);
            }
        };
        ui.setTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllPOTitle",id));
        ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderActionManager.AllPOHeaderTitle",id));
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * Works the same way as showAllOpenPO, but runs the past-due search and uses the due-order
     * title.
     */
    public static void showAllDuePO(String id) {
        try {

            PurchaseOrderHomePagePastDueByIDAndShipVia search = new
                    PurchaseOrderHomePagePastDueByIDAndShipVia();
            AbstractListUI ui = (AbstractListUI) search.getSearchResultUI(id);
            ui.setTitle(PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderDueofID") + id +
                            "\"");
            ui.setHeaderTitle(PurchasingUtil.getString("PurchaseOrderListUI.PurchaseOrderDueofID") +
                              id + "\"");
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Order of lookup: an order approval record for the number wins, and its getIi() value loads
     * the order through the manufacturing manager; otherwise the prefix picks the manager. isAdd
     * reaches only the regular-order description pane.
     */
    public static ClientUI createUpdateUI(Component parent,
            final String poNumber, boolean isAdd) {

        try {
            PurchaseOrderVO vo = null;
            OrderApprovalVO oaVO = WorkOrderServerActionManager.getInstance().getOrderApprovalByOrder(poNumber);
            if (oaVO != null) {
                vo = ManServerActionManager.getInstance().
                         getPurchaseOrderWithOrderApplyByID(oaVO.getIi());
            } else if (poNumber.toLowerCase().startsWith("mp")) {
                vo = ManServerActionManager.getInstance().
                                 getPurchaseOrderByPoNumber(poNumber);
            } else {
                vo = PurchasingServerActionManager.getInstance().
                                 getPurchaseOrderByPoNumber(poNumber);
            }

            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }

            // Steps are shown in the order they are added to this vector.
            Vector<UpdateStep> steps = new Vector<UpdateStep>();
            //for manufactury porder
            if (poNumber.startsWith("MP")) {
                UWPurchaseOrderOverviewPane pane1 = new
                        UWPurchaseOrderOverviewPane(vo);
                // Each pane's default title and description are replaced with manufacturing text.
                // The item pane is built with a false flag and is not linked to the description
                // pane.
                pane1.setTitle(PurchasingUtil.getString("PurchaseOrderListUI.ManufacturingPurchaseOrderOverview"));
                pane1.setDescriptionKey(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.MDesc"));

                UWPurchaseOrderGeneralPane pane2 = new
                        UWPurchaseOrderGeneralPane(vo);
                pane2.setTitle(PurchasingUtil.getString("UWPurchaseOrderOverviewPane.ManufacturingPurchaseOrderGeneral"));
                pane2.setDescriptionKey(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.MDesc"));

                UWPurchaseOrderItemPane pane3 =
                        new UWPurchaseOrderItemPane(vo, false);
                pane3.setTitle(PurchasingUtil.getString("UWPurchaseOrderGeneralPane.ManufacturingPurchaseOrderItems"));
                pane3.setDescriptionKey(PurchasingUtil.getString("UWPurchaseOrderItemPane.MDesc"));

                UWPurchaseOrderDescriptionPane pane4 = new UWPurchaseOrderDescriptionPane(vo, false);
                pane4.setTitle(PurchasingUtil.getString("UWPurchaseOrderItemPane.ManufacturingPurchaseOrderDescriptionInfo"));
                pane4.setDescriptionKey(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.MDescription"));

                steps.add(pane1);
                steps.add(pane2);
                steps.add(pane3);
                steps.add(pane4);
            } else {
                //for the purchase order
                steps.add(new UWPurchaseOrderOverviewPane(vo));
                steps.add(new UWPurchaseOrderGeneralPane(vo));

                // The description pane is created first so the item pane can be given a reference
                // to it, and it is still added last so that it remains the final step.
                UWPurchaseOrderDescriptionPane descriptionPane =
                        new UWPurchaseOrderDescriptionPane(isAdd, vo);
                steps.add(new UWPurchaseOrderItemPane(vo, true, descriptionPane));
                steps.add(descriptionPane);
            }
            // Submission picks a manager by prefix. "PO7" (starting with "P") goes to purchasing,
            // "MP7" to manufacturing, and any other number makes submitToServer return null. Each
            // branch updates the order and re-reads it by the number the server returns.
            UpdateFinishAction finishAction = new AbstractFinishAction(vo,
                    parent) {
                public Object submitToServer() throws ServerActionException {
                    //for purchase order
                    if (poNumber.toUpperCase().startsWith("P")) {
                        // This local poNumber hides the outer final parameter only inside this
                        // branch; the re-read uses the number returned by the server.
                        String poNumber = PurchasingServerActionManager.
                                          getInstance().updatePurchaseOrder(
                                (PurchaseOrderVO) this.vo);
                        return PurchasingServerActionManager.
                                getInstance().getPurchaseOrderByPoNumber(
                                        poNumber);
                    }
                    //for manufactury purchase order
                    else if (poNumber.toUpperCase().startsWith("MP")) {
                        String mpoNumber = ManServerActionManager.getInstance().
                                           updatePurchaseOrder(
                                (PurchaseOrderVO) this.vo);
                        return ManServerActionManager.getInstance().
                                getPurchaseOrderByPoNumber(mpoNumber);
                    } else
                        return null;
                }

                // Uses the number the wizard was opened with, not the number returned by
                // submitToServer.
                public ClientUI getDetailUI() throws Exception {
                    return PurchasingUtil.getPurchaseOrderUI(poNumber);
                }
            };
//for manufactory purchase order
            if (poNumber.toUpperCase().startsWith("MP")) {
                return UpdateUIFactory.createUpdateUI(
                        PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.UpdateManufacturingPurchaseOrder",
                                vo.getPurchaseOrderNumber()), steps, finishAction);
            }
//for purchase order
            else {
                return UpdateUIFactory.createUpdateUI(
                        PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.UpdatePurchaseOrder",
                                vo.getPurchaseOrderNumber()), steps, finishAction);
            }
        } catch (ServerActionException se) {
            // The trace is printed and the error is shown, and null tells the caller that no
            // wizard was built.
            se.printStackTrace();
            CommonUI.showException(parent, se);
            return null;
        }
    }

    /**
     * Overload used for editing existing orders; it always passes isAdd as false.
     */
    public static ClientUI createUpdateUI(Component parent,
                                          String poNumber) {
        return createUpdateUI(parent, poNumber, false);
    }

    public static POMessageUI showPoMessageByMessageNumber(Component parent,
            String messageNumber) {
        try {
            // A null message object means the message number was not found, which leads to the
            // no-data notice instead of an empty tab.
            PoMessageVO vo = PurchasingServerActionManager.getInstance().
                    getPoMessage(
                    messageNumber);
            if (vo == null) {
                CommonUI.showNoData(parent);
                return null;
            }
            POMessageUI ui = new POMessageUI(parent);
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
            return ui;
        } catch (ServerActionException e) {
            ClientUtil.showException(parent, e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * After a yes/no confirmation, the order is always loaded through the purchasing manager,
     * whatever its prefix. Its figures are copied into a PrepayAgent, and the accounting server
     * either returns a new prepay number or nothing.
     */
    public static void showMakePurchaseOrderPrepayUI(Component parent,String poNumber){
        if (JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(parent,
                PurchasingUtil.getString("PurchaseOrderUI.SureCreateAPPrepayOrderForPO"),
                JOptionPane.YES_NO_OPTION))
            return;
        try {
            PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(poNumber);
            // The agent carries the order number, change order, currency, grand total, vendor id
            // and vendor name that the server needs to decide about the prepay.
            PrepayAgent agent = new PrepayAgent();
            agent.setOrderNumber(vo.getPurchaseOrderNumber());
            agent.setChangeOrder(vo.getChangeOrder());
            agent.setCurrency(vo.getCurrency());
            agent.setTotal(vo.getGrantTotal());
            agent.setVendorId(vo.getVendorId());
            agent.setVendorName(vo.getVendorAddressInfo().getName());
            //do check,make order
            final String prepayNumber = AccountingServerActionManager.
                    getInstance().
                    makePurchaseOrderPrepayNumber(agent);
            // An empty result means the server decided that no prepay is needed, so the user gets
            // a message and no wizard opens.
            if (ClientUtil.isNullObject(prepayNumber)) {
                CommonUI.showMessage(parent, AccountingUtil.getString("PurchaseOrderPrepayUI.Noneedtoprepay"));
                return;
            }

            // parent must be a JComponent for this cast. The prepay wizard is opened as a tab
            // inside the refresh action.
            ClientUtil.invokeRefresh((JComponent)parent, new RefreshAction() {
                        public void actionPerformed() {
                            AbstractMainUI.getInstance().showTab(showPrepayUpdateUI(parent, prepayNumber));
                        }
                    });
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Loads the prepay and builds a two-step wizard (general, then items). The finish action saves
     * the prepay together with the current user and re-reads it by the number the server returns.
     * The title is the localized text, a space and the prepay number.
     */
    public static ClientUI showPrepayUpdateUI(final Component parent, final String prepayNumber) {
        try{
            ApPrepayVO vo = AccountingServerActionManager.getInstance().getApPrepayByPK(prepayNumber);
            Vector<UpdateStep> steps = new Vector<UpdateStep> ();
            steps.add(new UWApPrepayGeneralPane(vo));
            steps.add(new UWApPrepayItemPane(vo));
            UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent){
                public Object submitToServer()throws ServerActionException{
                     BizboxUserVO user = SecurityServerActionManager.getInstance().getUserBySelf();
                     String app = AccountingServerActionManager.getInstance().updateApPrepay((ApPrepayVO)this.vo,
                             user);
                     return AccountingServerActionManager.getInstance().getApPrepayByPK(app);
                }
                // The detail view is a new ApPrepayUI; no VO is set on it here.
                public ClientUI getDetailUI()throws Exception{
                    return new ApPrepayUI();
                }
            };
            return UpdateUIFactory.createUpdateUI(AccountingUtil.
                                                        getString("ApPrepayEditUI.UpdateApPrepay") +
                                                        " " + prepayNumber, steps, finishAction);
        }catch(ServerActionException e){
            ClientUtil.showException(parent, e);
            return null;
        }
    }

    /**
     * Loads the prepay by its number and shows it in a new tab; a server error is shown and no tab
     * opens.
     */
    public static void showApPrepayUI(Component parent,String appNumber){
        try {
            ApPrepayVO prepay = AccountingServerActionManager.getInstance().getApPrepayByPK(appNumber);
            ApPrepayUI ui = new ApPrepayUI();
            ui.setVO(prepay);
            AbstractMainUI.getInstance().showTab(ui);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

}
