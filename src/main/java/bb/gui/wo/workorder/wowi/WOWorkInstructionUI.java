/*
 * Shows one work order item's work instruction. A general pane sits on top, and below it is a
 * scrolling gray column with one pane per instruction sequence, plus help, print, refresh, edit
 * and close buttons and two buttons that create purchase orders. setVO fills both areas and stores
 * the value object in vo, which the edit button, both create buttons and the print hooks read
 * later. Each create button walks the sequence panes, gathers vendor, price and ship date into a
 * POForWISeqAgent, sends it to the server and opens either a list of the new orders or the single
 * order. For printing, getConcretSettingPane must run before getConcretGenerator, because the
 * generator is initialised from the pane the first call stores.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.Constant;
import bb.common.POForWISeqAgent;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseOrderVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.wi.WorkInstructionPrintGenerator;
import bb.gui.man.wi.WorkInstructionPrintSettingPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.po.PurchaseOrderListUI;
import bb.gui.pur.po.PurchaseOrderUI;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Detail tab for a work order work instruction that can also be printed from a template.
 */
public class WOWorkInstructionUI
    extends ClientUI
    implements DetailUI, TemplatePrintableDetailUI {
  BorderLayout layout = new BorderLayout();
  JPanel centerPane = new JPanel();
  BorderLayout centerPaneLayout = new BorderLayout();
  JScrollPane scroll = new JScrollPane();
  ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane(
      "help,print,refresh,edit|close");
  WOWorkInstructionGeneralPane infoPane = new WOWorkInstructionGeneralPane(
      false);
  JPanel itemPane = new JPanel();
  VerticalLayout itemPaneLayout = new VerticalLayout(10);
  /**
   * Stays null until setVO accepts a value; the button handlers and print hooks dereference it
   * without a check.
   */
  WorkOrderWorkInstructionVO vo = null;
  /**
   * Assigned only by getConcretSettingPane and read by getConcretGenerator.
   */
  WorkInstructionPrintSettingPane printSettingPane;
  BB2UIButton btnShowPic = new BB2UIButton();
  JButton btnCreatePO = new BB2UIButton(ManufacturingUtil.getString(
      "WOWorkInstructionUI.2CreatePO"));
  JButton btnCreateMPO = new BB2UIButton(ManufacturingUtil.getString(
      "WOWorkInstructionUI.2CreateMPO"));

  boolean isShowPic = false;
  WorkOrderItemVO itemVO = null;
  /**
   * Replaced by a fresh instance on every getConcretGenerator call.
   */
  WorkInstructionPrintGenerator generator = new WorkInstructionPrintGenerator();

  public WOWorkInstructionUI() {
    init();
  }

  private void init() {
    this.scroll.getVerticalScrollBar().setUnitIncrement(10);
    setTitle(ManufacturingUtil.getString("WorkInstructionUI.Title"));
    this.setLayout(layout);
    centerPane.setLayout(centerPaneLayout);
    centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    centerPaneLayout.setHgap(10);
    centerPaneLayout.setVgap(10);
    itemPane.setLayout(itemPaneLayout);
    itemPane.setBackground(Color.gray);
    itemPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    this.add(centerPane, BorderLayout.CENTER);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    centerPane.add(infoPane, BorderLayout.NORTH);
    centerPane.add(scroll, BorderLayout.CENTER);
    // itemPane is the scroll view, so only the sequence panes scroll while infoPane stays fixed
    // above them.
    scroll.getViewport().add(itemPane, null);
    windowButtonPane.getLeftButtonPane().add(btnCreatePO);
    windowButtonPane.getLeftButtonPane().add(btnCreateMPO);
    btnCreatePO.setIcon(IconStore.ADD_ICON);
    btnCreateMPO.setIcon(IconStore.ADD_ICON);

    // Edit opens an update tab loaded with the currently shown value object.
    windowButtonPane.getUpdateButton().addActionListener(new
        ActionListener() {
      public void actionPerformed(ActionEvent e) {
        UpdateWOWorkInstructionUI ui = new UpdateWOWorkInstructionUI();
        ui.setUIData(vo, false);
        AbstractMainUI.getInstance().showTab(ui);
      }
    });

    // Builds purchase orders for every sequence pane that allows one and has a vendor, then shows
    // what the server created.
    btnCreatePO.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        int count = itemPane.getComponentCount();
        POForWISeqAgent agent = new POForWISeqAgent(new WorkOrderItemPK(vo.getPk().
            getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber()));
        for (int i = 0; i < count; i++) {
          WOWorkInstructionSeqItemPane seqitemPane = (
              WOWorkInstructionSeqItemPane) itemPane.getComponent(i);
          if (seqitemPane.canCreatePO()) {
            String vendorId = seqitemPane.getVendorId();
            BigDecimal vendorPrice = seqitemPane.getVendorPrice();
            Date date = seqitemPane.getShipDate();
            // A pane with no vendor is skipped without notice. The sequence key joins the work
            // order number, the item number and the pane's first tab title, which setVO set to the
            // sequence number.
            if (vendorId != null) {
              WorkOrderWorkInstructionSequencePK seqPk = new
                  WorkOrderWorkInstructionSequencePK(vo.getPk().
                  getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber(),
                                                     seqitemPane.getTitleAt(0));
              agent.addItem(vendorId, seqPk, date, vendorPrice);
            }
          }
        }

        try {
          // When nothing was gathered, a message is shown and the server is not called.
          if (agent.isEmpty()) {
            CommonUI.showMessage(WOWorkInstructionUI.this,
                                 ManufacturingUtil.getString(
                "WOWorkInstructionUI.NoitemorVendorSelected"));
            return;
          }
          final ArrayList list = (ArrayList)
              PurchasingServerActionManager.getInstance().
              addPurchaseOrderFromWISeq(agent);
          // With two or more results, a list tab is backed directly by the returned list. With
          // exactly one, that order is opened. With an empty list, nothing is shown.
          if (list.size() > 1) {
            PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
              public int getTotalCount() throws ServerActionException {
                return list.size();
              }

              public Collection queryFromServer(int firstIndex, int maxLength) throws
                  ServerActionException {
                return list;
              }
            };
            AbstractMainUI.getInstance().showTab(ui);
          }
          else if (list.size() == 1) {
            // The list entry carries only the order number, so the full order is fetched before
            // its detail tab opens.
            PurchaseOrderListResult result = (PurchaseOrderListResult) list.get(0);
            PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().
                getPurchaseOrderByPoNumber(result.getPoNumber());
            PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.
                getPurchaseOrderNumber());
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
          }

        }
        catch (ServerActionException e1) {
          // Any server failure in this block is reported in a dialog and nothing further is
          // opened.
          ClientUtil.showException(e1);
        }

      }
    });
    // Gathers sequences exactly as the PO handler does and differs only in sending the agent to
    // ManServerActionManager. The follow-up lookup of a single result still goes through
    // PurchasingServerActionManager.
    btnCreateMPO.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        int count = itemPane.getComponentCount();
        POForWISeqAgent agent = new POForWISeqAgent(new WorkOrderItemPK(vo.getPk().
            getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber()));
        for (int i = 0; i < count; i++) {
          WOWorkInstructionSeqItemPane seqitemPane = (
              WOWorkInstructionSeqItemPane) itemPane.getComponent(i);
          if (seqitemPane.canCreatePO()) {
            String vendorId = seqitemPane.getVendorId();
            BigDecimal vendorPrice = seqitemPane.getVendorPrice();
            Date date = seqitemPane.getShipDate();
            if (vendorId != null) {
              WorkOrderWorkInstructionSequencePK seqPk = new
                  WorkOrderWorkInstructionSequencePK(vo.getPk().
                  getWorkOrderNumber(), vo.getPk().getWorkOrderItemNumber(),
                                                     seqitemPane.getTitleAt(0));
              agent.addItem(vendorId, seqPk, date, vendorPrice);
            }
          }
        }

        try {
          if (agent.isEmpty()) {
            CommonUI.showMessage(WOWorkInstructionUI.this,
                                 ManufacturingUtil.getString(
                "WOWorkInstructionUI.NoitemorVendorSelected"));
            return;
          }
          final ArrayList list = (ArrayList)
              ManServerActionManager.getInstance().
              addPurchaseOrderFromWISeq(agent);
          if (list.size() > 1) {
            PurchaseOrderListUI ui = new PurchaseOrderListUI(false) {
              public int getTotalCount() throws ServerActionException {
                return list.size();
              }

              public Collection queryFromServer(int firstIndex, int maxLength) throws
                  ServerActionException {
                return list;
              }
            };
            AbstractMainUI.getInstance().showTab(ui);
          }
          else if (list.size() == 1) {
            PurchaseOrderListResult result = (PurchaseOrderListResult) list.get(0);
            PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().
                getPurchaseOrderByPoNumber(result.getPoNumber());
            PurchaseOrderUI ui = PurchasingUtil.getPurchaseOrderUI(vo.
                getPurchaseOrderNumber());
            ui.setVO(vo);
            AbstractMainUI.getInstance().showTab(ui);
          }
        }
        catch (ServerActionException e1) {
          ClientUtil.showException(e1);
        }
      }
    });

  }

  public PrintSettingPane getConcretSettingPane() {
    // Built from the current value object and the existing generator, then stored so
    // getConcretGenerator can read its settings.
    printSettingPane = new WorkInstructionPrintSettingPane(vo, generator);
    return printSettingPane;
  }

  public TemplateGenerator getConcretGenerator() {
    // Each call starts a new generator, initialised from the settings pane stored by
    // getConcretSettingPane.
    generator = new WorkInstructionPrintGenerator();
    generator.initData(printSettingPane);
    return generator;
  }

  public Object retrieveVO(Object key) throws ServerActionException {
    // A null key reloads the instruction currently shown, taking its key from vo.
    if (key == null) {
      key = vo.getPk();
    }
    // The server looks instructions up by work order item, so the work instruction key is copied
    // into an item key. A key of any other type fails the cast.
    WorkOrderItemPK pk = new WorkOrderItemPK();
    pk.setWorkOrderItemNumber(((WorkOrderWorkInstructionPK) key).
                              getWorkOrderItemNumber());
    pk.setWorkOrderNumber(((WorkOrderWorkInstructionPK) key).
                          getWorkOrderNumber());
    WorkOrderWorkInstructionVO woWi = WorkOrderServerActionManager.getInstance().
        getWorkOrderWorkInstructionByWoItemPk(pk);
    WorkOrderItemVO woi = WorkOrderServerActionManager.getInstance().
        getWorkOrderItemById(pk);
    // The quantity shown comes from the work order item, overriding whatever the loaded
    // instruction carried.
    woWi.setQty(woi.getQuantity());
    return woWi;
  }

  public Object getLookUpPK(String text) {
    // Lookup by typed text is not supported; this always returns null.
    return null;
  }

  public void setVO(WorkOrderWorkInstructionVO vo) {
    // A null value shows the no-data notice and leaves the previous value object and panes as they
    // were.
    if (vo == null) {
      CommonUI.showNoData(this);
      return;

    }
    this.vo = vo;
    setTitle(ManufacturingUtil.getString("WOWorkInstructionUI.wiproperties", vo.getPartNumber(), vo.getPartType()));
    infoPane.setVO(vo, true);
    itemPane.removeAll();
    Set sequences = vo.getSequences();
    if (sequences != null) {
      Iterator it = sequences.iterator();
      while (it.hasNext()) {
        WorkOrderWorkInstructionSequenceVO seq = (
            WorkOrderWorkInstructionSequenceVO) it.next();
        // Sequence panes are appended to itemPane, which is emptied first, so a second call
        // replaces the panes already there.
        WOWorkInstructionSeqItemPane seqItemPane = new
            WOWorkInstructionSeqItemPane(WOWorkInstructionUI.this);
        // The sequence number stored as the first tab title is read back by both create handlers
        // to build sequence keys.
        seqItemPane.setTitleAt(0, seq.getPk().getWorkInstructionSequence());
        seqItemPane.setSeq(seq);
        itemPane.add(seqItemPane, null);

        ClientUtil.setTextAreaAction(seqItemPane);
      }
    }

    // Clearing the preferred size first makes getPreferredSize report the layout's height for the
    // new panes rather than the previous fixed size. Width is then pinned to 100 so only the
    // height comes from the content.
    itemPane.setPreferredSize(null);
    itemPane.setPreferredSize(new Dimension(100, itemPane.getPreferredSize().
                                            height));
    // Deferred so the reset to the top happens after Swing has laid out the new panes.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        scroll.getViewport().setViewPosition(new Point(0, 0));
      }
    });

    ClientUtil.setupWindow(this);

  }

  public Object[] getTemplatePrintData() {
    // Template printing receives a one-element array holding the current value object.
    return new Object[] {vo};
  }

  public String getTemplatePrintType() {
    // Selects the work order work instruction print template.
    return Constant.PrintTemplateType.WOWI;
  }

}
