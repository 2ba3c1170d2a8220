/*
 * Shows a Swing window for receiving parts from one disassemble work order item. setVO fills a
 * header panel from a DisassembleWorkOrderReceivingResult and adds one
 * DisassembleWorkOrderReceiveItemPane per receiving item to a scrollable vertical list,
 * registering each part number with the search strip. The receive-all check box fills or clears
 * quantities across those item panes through receiveAll and setQtyToItemPane. On OK, getAgent
 * gathers the panes' receiver items into a ReceiverAgent, which is sent to the warehouse server,
 * and the resulting part detail is shown in the calling detail UI or in a new tab before the
 * window closes. setVO must run before getAgent or retrieveVO, because both read the stored vo.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemPartDetailResult;
import bb.common.DisassembleWorkOrderReceivingResult;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceivingItemResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberDisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.ReceiverSearchPartTabPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;
import bb.gui.wo.disassembleworkorder.DisassembleWorkOrderItemPartDetailUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * @see DisassembleWorkOrderReceiveItemPane
 */
public class DisassembleWorkOrderReceiveUI extends ClientUI implements
    DetailUI {

  /**
   * Detail UI to refresh after a successful receive. It is null after the no-argument constructor,
   * and doOkAction then creates one and opens it in a tab.
   */
  private DisassembleWorkOrderItemPartDetailUI detailUI;

  /**
   * Result last accepted by setVO. getAgent and retrieveVO dereference it without a null check, so
   * they depend on setVO having stored non-null data.
   */
  private DisassembleWorkOrderReceivingResult vo;

  public DisassembleWorkOrderReceiveUI(DisassembleWorkOrderItemPartDetailUI detailUI) {
    super();
    this.detailUI = detailUI;
    // Instance field initializers, including those declared further down, have already run by this
    // point, so init can use every pane and field.
    init();
  }

  public DisassembleWorkOrderReceiveUI() {
    super();
    init();
  }

  private WOBrowserPane txtDWONumber = new WOBrowserPane();
  private JTextField txtItemNumber = new DisplayTextField();
  private JTextField txtDWODate = new DisplayTextField();
  private PartPKPane txtPart = new PartPKPane();
  private JTextField txtRevision = new DisplayTextField();
  private JTextField txtDwg = new DisplayTextField();
  private AddressBrowserPane txtVendorId = new AddressBrowserPane(
      Constant.CVAddressType.VENDOR);
  private DisplayTextField txtQty = new DisplayTextField();
  private NumberTextField txtTotalIssued = new NumberDisplayTextField();
  private DisplayTextField txtDescription = new DisplayTextField();

  /**
   * Builds a six-column, four-row grid of label and field pairs for the order header; setVO fills
   * the fields.
   */
  private JPanel createGeneralPanel() {
    JPanel generalPane = new JPanel();
    // -2.0 = preferred size, -1.0 = fill
    TableLayoutEx tableLayout = new TableLayoutEx(new double[] {
        -2.0, -1.0, -2.0,
        -1.0, -2.0, -1.0 }, new double[] {
        -2.0, -2.0, -2.0,
        -2.0 }, 5, 5);
    generalPane.setLayout(tableLayout);

    JLabel lbDWONumber = new JLabel(WorkOrderUtil.getString("DWODocumentAddPane.DWO"));
    generalPane.add(lbDWONumber, "0,0");
    generalPane.add(txtDWONumber, "1,0");
    JLabel lbDWOItemNumber = new JLabel(WorkOrderUtil.getString("SetupWorkOrderItemUI.Item"));
    generalPane.add(lbDWOItemNumber, "2,0");
    generalPane.add(txtItemNumber, "3,0");
    JLabel lbDWODate = new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderUIGeneralPane.DWODate"));
    generalPane.add(lbDWODate, "4,0");
    generalPane.add(txtDWODate, "5,0");

    JLabel lbPartNumber = new JLabel(WorkOrderUtil.getString("WorkorderHomePageApprovalOrderApproval.Part"));
    generalPane.add(lbPartNumber, "0,1");
    generalPane.add(txtPart, "1,1");
    JLabel lbPartRevision = new JLabel(WorkOrderUtil.getString("SetupWorkOrderItemUI.Rev"));
    generalPane.add(lbPartRevision, "2,1");
    generalPane.add(txtRevision, "3,1");
    JLabel lbPartDwg = new JLabel(WorkOrderUtil.getString("SetupWorkOrderItemUI.DWG"));
    generalPane.add(lbPartDwg, "4,1");
    generalPane.add(txtDwg, "5,1");

    JLabel lbVendorId = new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorId"));
    generalPane.add(lbVendorId, "0,2");
    generalPane.add(txtVendorId, "1,2");
    JLabel lbDWOQty = new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Qty"));
    generalPane.add(lbDWOQty, "2,2");
    generalPane.add(txtQty, "3,2");
    JLabel lbQtyShipped = new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.QtyIssued"));
    generalPane.add(lbQtyShipped, "4,2");
    generalPane.add(txtTotalIssued, "5,2");
    JLabel lbDescription = new JLabel(WorkOrderUtil.getString("WorkOrderIssueUIGeneralPane.Description"));
    generalPane.add(lbDescription, "0,3");
    // The constraint "1,3,5,3" stretches the description field from column 1 to column 5 of the
    // fourth row.
    generalPane.add(txtDescription, "1,3,5,3");

    return generalPane;
  }

  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
  private JPanel itemsPane = new JPanel();
  private JScrollPane mainScrollPane = new JScrollPane();
  protected ReceiverSearchPartTabPane searchPane;
  private JCheckBox cbReceiveALL = new JCheckBox();

  private void init() {
    // The search strip gets the scroll pane and the items pane it works over. It sits at the left
    // of the button bar, and the receive-all box sits to its right.
    searchPane = new ReceiverSearchPartTabPane(mainScrollPane, itemsPane, true);
    buttonPane.getLeftButtonPane().add(searchPane);
    buttonPane.getRightLeftButtonPane().add(cbReceiveALL);
    cbReceiveALL.setText(WareHouseUtil.getString("PurchaseOrderReceiveUI.ReceiveALL"));
    setLayout(new BorderLayout());
    JPanel mainPane = new JPanel(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // Item panes stack top to bottom with a 10-pixel gap, and the gray background shows through
    // those gaps.
    itemsPane.setLayout(new VerticalLayout(10));
    itemsPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    itemsPane.setBackground(Color.gray);

    add(mainPane, BorderLayout.CENTER);

    add(buttonPane, BorderLayout.SOUTH);

    mainPane.add(createGeneralPanel(), BorderLayout.NORTH);

    mainScrollPane.getViewport().add(itemsPane);
    mainPane.add(mainScrollPane, BorderLayout.CENTER);
    ClientUtil.scrollOnTop(mainScrollPane);

    WindowUtil.setBackground(mainScrollPane);

    // ok
    buttonPane.getOkButton().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doOkAction();
      }
    });

    // Hovering over OK moves keyboard focus onto it before any click lands.
    buttonPane.getOkButton().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseEntered(MouseEvent e) {
        buttonPane.getOkButton().requestFocus();
      }
    });
    // Inside the anonymous listener, this would mean the listener, so the window is captured here
    // to call receiveAll.
    final DisassembleWorkOrderReceiveUI refUI = this;

    cbReceiveALL.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        refUI.receiveAll();
      }

    });

  }

  /**
   * Trims every text field in the window, then builds an agent for the stored order dated today
   * with the time removed. The warehouse is set only when the result has a part-from value.
   */
  public ReceiverAgent getAgent() {
    ClientUtil.trimWindowTextFields(this);
    ReceiverAgent agent = new ReceiverAgent();
    agent.setOrderNumber(vo.getOrderNumber());
    agent.setReceivedDate(BB2Util.getDateWithoutTime(new Date()));

    // set ware house
    if (vo.getPartFrom() != null) {
      agent.setWareHouse(vo.getPartFrom());
    }

    // The cast assumes itemsPane holds only DisassembleWorkOrderReceiveItemPane, which setVO
    // ensures. An item is kept only when it is non-null, has at least one received-to detail and
    // has a nonzero total. For example, a pane whose details total 0 is dropped. Items equal under
    // their own equals collapse in the HashSet.
    Set<ReceiverItemAgent> items = new HashSet<ReceiverItemAgent>();
    for (int i = 0; i < itemsPane.getComponentCount(); i++) {
      DisassembleWorkOrderReceiveItemPane itemPane = (DisassembleWorkOrderReceiveItemPane) itemsPane.getComponent(i);
      ReceiverItemAgent item = itemPane.getItemFromUI();
      if ((item != null) && (item.getReceivedToDetails().isEmpty() == false)) {
        if (item.getTotalReceivedQty().compareTo(new BigDecimal(0)) != 0)
          items.add(item);
      }
    }
    agent.setItems(items);
    agent.refresh();
    return agent;
  }

  private void doOkAction() {
    // OK stays disabled while the request runs. The finally block re-enables it on every exit,
    // including the empty-items return and a server error.
    buttonPane.getOkButton().setEnabled(false);
    ReceiverAgent agent = getAgent();
    try {
      // When nothing qualifies, a message is shown and the window stays open, so no server call is
      // made.
      if (agent.getItems().isEmpty()) {
        CommonUI.showMessage(
            this,
            WareHouseUtil.getString("WorkOrderReceiveUI.NOItemstoreceive"));
        return;
      }
      DisassembleWorkOrderItemPK disassembleWorkOrderItemPk = null;
      disassembleWorkOrderItemPk = WarehouseServerActionManager.getInstance().makeDisassembleWorkOrderReceiver(
          agent.getItems());

      // A null key from the server skips the detail refresh, but the window still closes.
      if (disassembleWorkOrderItemPk != null) {
        // This local vo is the detail result and shadows the receiving-result field.
        DisassembleWorkOrderItemPartDetailResult vo = WorkOrderServerActionManager.getInstance().getDwoPartDetailResult(
            disassembleWorkOrderItemPk);
        // if ui is from DisassembleWorkOrderItemPartDetailUI, refresh its data;
        // otherwise open a new detail tab.
        if (detailUI != null) {
          detailUI.setVO(vo);
        } else {
          detailUI = new DisassembleWorkOrderItemPartDetailUI();
          detailUI.setVO(vo);
          AbstractMainUI.getInstance().showTab(detailUI);
        }

      }
      // Disposal comes only after the server call succeeds. On ServerActionException the error is
      // shown and the window stays open for another try.
      dispose();
    } catch (ServerActionException se) {
      ClientUtil.showException(this, se);
        return ;
    } finally {
      buttonPane.getOkButton().setEnabled(true);
    }

  }

  public void setVO(DisassembleWorkOrderReceivingResult vo) {
    // A null result is ignored and the window keeps its previous contents.
    if (vo == null) {
      return;
    }
    this.vo = vo;
    setTitle(WareHouseUtil.getString("DisassembleWorkOrderReceiveUI.ReceivePartsto") + vo.getOrderNumber() + "."
        + vo.getItemNumber());

    txtDWONumber.setText(vo.getOrderNumber());
    txtItemNumber.setText(vo.getItemNumber());
    txtDWODate.setText(ClientUtil.getDateLocalString(vo.getOrderDate()));
    txtPart.setPK(vo.getPartPk());
    txtRevision.setText(vo.getRevision());
    txtDwg.setText(vo.getDrawing());
    txtVendorId.setText(vo.getVendorId());
    txtQty.setText(vo.getQuantity());
    // A missing shipped quantity is shown as zero.
    txtTotalIssued.setText(vo.getQuantityShipped() == null ? BigDecimal.ZERO
        : vo.getQuantityShipped());
    txtDescription.setText(vo.getDescription());

    Collection<ReceivingItemResult> list = vo.getDisassembleWorkOrderReceivingItems();
    // Existing item panes are removed first, so repeat calls replace the list instead of appending
    // to it.
    itemsPane.removeAll();

    // clear the SearchTabStrip for prev WO and add the part number for current one.
    searchPane.clearPart();
    // The TreeSet gives initData sorted, distinct part numbers. addPart, by contrast, receives
    // every item's part number in list order, duplicates included.
    TreeSet<String> partNumbers = new TreeSet<String>();
    for (ReceivingItemResult itemVo : list) {
      DisassembleWorkOrderReceiveItemPane itemPane = new DisassembleWorkOrderReceiveItemPane();

      ClientUtil.setTextFieldBorderAndTextAreaAction(itemPane);

      // Each pane gets its border and text-area handling before its data and before it is added to
      // the list.
      itemPane.setUIData(itemVo);
      itemsPane.add(itemPane);
      // set part items to tabSearchStrip after add them to UI
      searchPane.addPart(itemVo.getPartPk().getPartNumber());
      partNumbers.add(itemVo.getPartPk().getPartNumber());

    }

    // initiate the search strip
    searchPane.initData(partNumbers);
  }

  @Override
  public Object getLookUpPK(String string) {
    // Lookup by string is not supported here and always yields null.
    return null;

  }

  @Override
  public Object retrieveVO(Object key) throws ServerActionException {
    // The key argument is ignored. The primary key is rebuilt from the current result's order and
    // item numbers.
    return WarehouseServerActionManager.getInstance().getDisassembleWorkOrderReceivingResult(
        new DisassembleWorkOrderItemPK(this.vo.getOrderNumber(), this.vo.getItemNumber()), false);
  }

  /**
   * Markers returned by setQtyToItemPane and compared case-insensitively in receiveAll: C reports
   * a part with a positive quantity but no location rows, and N reports any other outcome.
   */
  private static String C = "CONTINUE";
  private static String NC = "NOT CONTINUE";
  private static String N = "NULL";

  /**
   * When checked, each pane's default quantity is its ordered quantity minus the quantity already
   * received, minus any new receive-to-order quantity. For example, 10 − 3 − 2 gives 5. When
   * unchecked, every pane is reset to zero.
   */
  private void receiveAll() {
    if (cbReceiveALL.isSelected()) {
      // isContinue starts true and turns false after the first C, so the missing-location message
      // appears at most once per receive-all pass, and later panes are filled without that check.
      boolean isContinue = true;
      for (int i = 0; i < itemsPane.getComponentCount(); i++) {
        DisassembleWorkOrderReceiveItemPane itemPane = (DisassembleWorkOrderReceiveItemPane) itemsPane.getComponent(i);
        if (itemPane != null) {
          ReceivingItemResult receivingItemResult = itemPane.getReceivingItemResult();
          if (receivingItemResult != null) {
            BigDecimal qty = receivingItemResult.getQuantity();
            BigDecimal qtyReceived = receivingItemResult.getQuantityReceived();
            BigDecimal canReceivingQty = qty.subtract(qtyReceived);
            BigDecimal qtyRecToOrder = itemPane.receivingToPane.getReceivingToOrdersPane().getNewRecQty();
            if (qtyRecToOrder != null) {
              canReceivingQty = canReceivingQty.subtract(qtyRecToOrder);
            }
            // A negative remainder is clamped to zero. For example, 10 − 12 gives 0.
            canReceivingQty = canReceivingQty.compareTo(BigDecimal.ZERO) > 0 ? canReceivingQty
                : BigDecimal.ZERO;
            if (canReceivingQty.compareTo(BigDecimal.ZERO) < 0) {
              // use MinReceived as default value.
              if (receivingItemResult.getMinReceived() != null
                  && receivingItemResult.getMinReceived().compareTo(BigDecimal.ZERO) > 0) {
                canReceivingQty = receivingItemResult.getMinReceived();
              }
            } else {
              // use MaxReceived as default value.
              if (receivingItemResult.getMaxReceived() != null
                  && receivingItemResult.getMaxReceived().compareTo(BigDecimal.ZERO) > 0) {
                // A positive MaxReceived replaces the computed remainder. For example, a remainder
                // of 5 with MaxReceived 8 gives 8.
                canReceivingQty = receivingItemResult.getMaxReceived();
              }
            }

            String returnStr = setQtyToItemPane(itemPane, canReceivingQty,
                receivingItemResult.getOrderItemNumber(), isContinue);
            if (C.equalsIgnoreCase(returnStr) && isContinue) {
              isContinue = false;
            } else if (NC.equalsIgnoreCase(returnStr)) {
              if (cbReceiveALL.isSelected()) {
                cbReceiveALL.setSelected(false);
              }
              this.receiveAll();
              return;
            }
          }
        }
      }
    } else {
      for (int i = 0; i < itemsPane.getComponentCount(); i++) {
        DisassembleWorkOrderReceiveItemPane itemPane = (DisassembleWorkOrderReceiveItemPane) itemsPane.getComponent(i);
        if (itemPane != null) {
          // Location checking is passed as true, but with a zero quantity the missing-location
          // message cannot appear.
          setQtyToItemPane(itemPane, BigDecimal.ZERO, "", true);
        }
      }
    }
  }

  /**
   * Writes a quantity into one item pane and returns a marker for receiveAll. For part number NA,
   * the quantity goes into the receive-to-orders field. For other parts, it goes onto the location
   * rows of the receive table. When the table, its data box or its element list is null, nothing
   * is written and N is returned.
   */
  private String setQtyToItemPane(DisassembleWorkOrderReceiveItemPane itemPane,
      BigDecimal canReceivingQty, String itemNumber, boolean isCheckLocation) {
    HyperElementTable locationTable = (HyperElementTable) itemPane.getReceiveTable();
    ReceivingItemResult receivingItemResult = itemPane.getReceivingItemResult();

    if ((receivingItemResult.getPartPk() != null)
        && (receivingItemResult.getPartPk().getPartNumber() != null)
        && ("NA".equalsIgnoreCase(receivingItemResult.getPartPk().getPartNumber()))) {
      NumberTextField txtNaQtyField = itemPane.receivingToPane.getReceivingToOrdersPane().getTxtReceiveQty();

      // An NA item is filled only when it is receivable and its max or min received is nonzero.
      // Otherwise a message is shown, the field is zeroed and the receive-all box is unchecked.
      if (receivingItemResult.isItemReceivable()
          && ((receivingItemResult.getMaxReceived().compareTo(BigDecimal.ZERO) != 0) || (receivingItemResult.getMinReceived().compareTo(
              BigDecimal.ZERO) != 0))) {
        txtNaQtyField.setText(canReceivingQty.compareTo(BigDecimal.ZERO) > 0 ? canReceivingQty
            : BigDecimal.ZERO);
      } else {
        CommonUI.showMessage(
            this,
            WareHouseUtil.getString("ReceivingLocationsPane.IssueBeforeReceive"));
        txtNaQtyField.setText(BigDecimal.ZERO);
        cbReceiveALL.setSelected(false);
      }
      return N;
    } else if ((locationTable != null) && (locationTable.getDataBox() != null)
        && (locationTable.getDataBox().getAllElements() != null)) {
      // Rows are read in reverse order, so the row that gets the remainder is the first one in
      // this reversed list.
      List<BB2Node> list = locationTable.getDataBox().getAllElementsReverse();
      // With a positive quantity, location checking on and no rows, the message is shown and C is
      // returned without touching any row.
      if ((canReceivingQty.compareTo(BigDecimal.ZERO) > 0) && (list.size() < 1) && isCheckLocation) {
        CommonUI.showMessage(
            this,
            WareHouseUtil.getString(
                "DisassembleWorkOrderReceiveUI.PartWithOutLocation",
                receivingItemResult.getPartPk().getPartNumber() + ","
                    + receivingItemResult.getPartPk().getPartType()));
        return C;
      }
      // the first node gets whatever is left after the quantities of the other nodes
      BB2Node firstNode = null;
      for (BB2Node node : list) {
        if (firstNode == null) {
          firstNode = node;
        } else {
          BigDecimal gap = (BigDecimal) node.getClientProperty("newQtyRec");
          if (gap != null) {
            canReceivingQty = canReceivingQty.subtract(gap);
          }
        }
      }
      // For example, a target of 10 with other rows holding 3 and 4 leaves 3 for the first row.
      // With other rows holding 8 and 5, the result is 0 after clamping.
      if (canReceivingQty.compareTo(BigDecimal.ZERO) < 0) {
        canReceivingQty = BigDecimal.ZERO;
      }
      if (firstNode != null) {
        // The quantity is stored as the first row's newQtyRec client property, the same key that
        // is read from the other rows above.
        firstNode.putClientProperty("newQtyRec", canReceivingQty);
      }
    }
    return N;
  }
}
