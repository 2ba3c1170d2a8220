/*
 * Opens RMA receiver tabs from a list UI: an editable four-step update wizard, a read-only detail
 * view, and a wizard that turns a receiver into a credit memo. Each entry point first loads the
 * receiver by number through the WarehouseServerActionManager singleton. It then builds the step
 * panes around that one object and shows the result with AbstractMainUI.showTab. Server errors are
 * shown to the user and, where a value is returned, yield null. Adding a new receiver from the
 * list is not offered.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverListResult;
import bb.common.RMAReceiverVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.acc.cm.CMInvoiceUI;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.ware.WareHouseUtil;

import free.FreeUtil;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * RMA Receiver List Action Manager.
 */
public class RMAReceiverActionManager extends AbstractActionManager {
  /**
   * This is the list the manager was built with. It serves as the parent component for the edit
   * wizard.
   */
  AbstractListUI ui;

  @Override
  protected boolean isAddable() {
    return false;
  }

  public RMAReceiverActionManager(AbstractListUI ui) {
    super(ui);
    this.ui = ui;
  }

  @Override
  public ClientUI getEditUI(Object o) {
    // The cast assumes list rows are RMAReceiverListResult; any other row type throws
    // ClassCastException.
    RMAReceiverListResult vo = (RMAReceiverListResult) o;
    return createUpdateUI(ui, vo.getReceiverNumber());

  }

  /**
   * The steps run in the order overview, general, items, description, and all of them edit the
   * same loaded RMAReceiverVO.
   */
  public static ClientUI createUpdateUI(Component parent, String rn) {
    try {
      RMAReceiverVO vo = WarehouseServerActionManager.getInstance().getRMAReceiver(rn);
      Vector<Object> steps = new Vector<Object>();
      UWRMAReceiverOverviewPane overViewPane = new UWRMAReceiverOverviewPane(vo);
      UWRMAReceiverGeneralPane generalPane = new UWRMAReceiverGeneralPane(vo);
      UWRMAReceiverDescriptionPane desPane = new UWRMAReceiverDescriptionPane(vo);
      steps.add(overViewPane);
      steps.add(generalPane);
      // The item pane gets the other three panes so it can work with their state during the
      // wizard.
      steps.add(new UWRMAReceiverItemPane(vo, overViewPane, generalPane, desPane));
      steps.add(desPane);

      UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

        @Override
        public Object submitToServer() throws ServerActionException {
          // the update returns a receiver number; reload the receiver it names
          String newRN = WarehouseServerActionManager.getInstance().updateRMAReceiver((RMAReceiverVO) this.vo);
          RMAReceiverVO newVO = WarehouseServerActionManager.getInstance().getRMAReceiver(newRN);

          return newVO;
        }

        @Override
        public ClientUI getDetailUI() {
          // After a successful finish, the reloaded receiver is shown in a new detail UI.
          return new RMAReceiverUI();
        }
      };
      ClientUI ui = UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ReceiverActionManager.Update", rn), steps, finishAction);
      AbstractMainUI.getInstance().showTab(ui);
      return ui;
    }
    catch (ServerActionException se) {
      ClientUtil.showException(parent, se);
    }
    // Reached only after a server error has been shown, so callers must handle null.
    return null;
  }

  public static ClientUI showRMAReceiver(Component parent, String rn) {
    try {
      RMAReceiverVO newVO = WarehouseServerActionManager.getInstance().getRMAReceiver(rn);
      // An unknown receiver number returns null without any message to the user.
      if (newVO == null) {
        return null;
      }
      RMAReceiverUI ui = new RMAReceiverUI();
      ui.setVO(newVO);
      AbstractMainUI.getInstance().showTab(ui);
      return ui;
    }
    catch (ServerActionException e) {
      ClientUtil.showException(parent, e);
    }
    return null;
  }

  @Override
  protected ClientUI getAddUI() {
    return null;
  }

  @Override
  protected ClientUI getDetailUI(Object vo) throws ServerActionException {
    // Rows of any other type open no detail view.
    if (vo instanceof RMAReceiverListResult) {
      return showRMAReceiver(getListUI(), ((RMAReceiverListResult) vo).getReceiverNumber());
    }
    return null;
  }

  /**
   * Builds a credit memo wizard seeded from the receiver. The receiver's debit account becomes the
   * memo's credit account. Each pane receives both the receiver and the agent that is submitted at
   * the end.
   */
  public static void showMakeCreditMemoUI(Component parent, String rn) {
    try {
      RMAReceiverVO vo = WarehouseServerActionManager.getInstance().getRMAReceiver(rn);
      MakeCreditMemoAgent agent = new MakeCreditMemoAgent();
      agent.setBatchNumber(vo.getBatch());
      agent.setCreditAccount(vo.getDebitAccount());
      agent.setCreditMemoComments(vo.getComments());
      agent.setCreditMemoNotes(vo.getNotes());
      agent.setBp(vo.getBp());
      agent.setCurrency(vo.getCurrency());
      agent.setRmaReceiverNumber(vo.getReceiverNumber());
      agent.setTerms(vo.getTerms());

      Vector<UpdateStep> steps = new Vector<UpdateStep>();
      UWRMAReceiverOverviewPane overviewPane = new UWRMAReceiverOverviewPane(vo, agent);
      UWRMAReceiverGeneralPane generalPane = new UWRMAReceiverGeneralPane(vo, agent);
      UWRMAReceiverItemPane itemPane = new UWRMAReceiverItemPane(vo, agent);
      UWRMAReceiverDescriptionPane descPane = new UWRMAReceiverDescriptionPane(vo, agent);

      // set disabled
      WindowUtil.setEditable(overviewPane, false);
      overviewPane.txtVendorInvoiceNumber.setEditable(true);
      overviewPane.txtVendorInvoiceTotal.setEditable(true);
      overviewPane.txtVendorInvoiceDate.setEditable(true);
      overviewPane.txtVendorInvoiceDate.setEnabled(true);
      overviewPane.txtProductSaleDate.setEnabled(true);
      overviewPane.txtProductSaleDate.setEditable(true);

      // The same pattern applies to the general pane: only summary, currency, terms and the chart
      // of account's company unit stay editable.
      WindowUtil.setEditable(generalPane, false);
      generalPane.txtSummary.setEditable(true);
      generalPane.txtCurrency.setEnabled(true);
      generalPane.txtTerms.setEnabled(true);
      generalPane.txtChartOfAccount.setCompanyUnitEditable(true);

      steps.add(overviewPane);
      steps.add(generalPane);
      steps.add(itemPane);
      steps.add(descPane);

      UpdateFinishAction finishAction = new AbstractFinishAction(agent, parent) {

        @Override
        public Object submitToServer() throws ServerActionException {
          // Creates the memo on the server and returns it, loaded by the number the server
          // assigned, for display in CMInvoiceUI.
          String cmNumber = AccountingServerActionManager.getInstance().makeCreditMemoWithRMAReceiver((MakeCreditMemoAgent) this.vo);
          return AccountingServerActionManager.getInstance().getCMByPk(cmNumber);
        }

        @Override
        public ClientUI getDetailUI() {
          return new CMInvoiceUI();
        }
      };
      ClientUI ui = UpdateUIFactory.createUpdateUI(WareHouseUtil.getString("ReceiverActionManager.MakeRMACreditMemo") + " " + rn, steps, finishAction);
      ((JComponent) overviewPane.txtVendorShipDate.getEditor()).setBorder(UnderlineBorder.INSTANCE_NORMAL);
      ((JComponent) overviewPane.txtDate.getEditor()).setBorder(UnderlineBorder.INSTANCE_NORMAL);
      ClientUtil.setBgColor((JComponent) overviewPane.txtVendorShipDate.getEditor(), FreeUtil.ALL_UI_BACKGROUD_COLOR);
      ClientUtil.setBgColor((JComponent) overviewPane.txtDate.getEditor(), FreeUtil.ALL_UI_BACKGROUD_COLOR);

      AbstractMainUI.getInstance().showTab(ui);
    }
    catch (ServerActionException se) {
      // On a server error the trace is printed and a dialog is shown; no tab is opened.
      se.printStackTrace();
      CommonUI.showException(parent, se);
    }
  }

}
