/*
 * Builds a gate card with a single line item for a proforma invoice, lets the user enter how many
 * boxes to check out, and saves it through the warehouse server. setVO fills the header fields
 * from the gate card and creates item "001", whose temp quantity is the invoice's packing box
 * count and whose outed quantity is summed from closed gate card items that reference invoice line
 * "001". The OK button runs doUpdate, which checks the entered quantity against that count, links
 * the item to the related order with a reference document, and sends the card for update. It then
 * opens the saved gate card and closes the dialog. doUpdate reads gcVO, so setVO has to run before
 * OK is pressed.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.ProformaInvoiceVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;

public class AddGateCardForPFUI extends ClientUI
{

   /**
    * Invoice passed to setVO, which reads its packing boxes and invoice number from it.
    */
   private ProformaInvoiceVO   pfVO      = null;

   /**
    * Gate card being edited: setVO stores it and fills the fields from it, and doUpdate writes the
    * edits back and sends it to the server.
    */
   private GateCardVO     gcVO      = null;

   /**
    * Both setVO and doUpdate replace this with a new set and hand it to gcVO.
    */
   private Set<GateCardItemVO>     gciVOs    = null;

   private JTextField txtGCNumber    = new DisplayTextField();

   private JTextField txtCustomer    = new DisplayTextField();

   private GeneralStatusComboBox        txtStatus       = new GeneralStatusComboBox();

   private JTextField txtCreateMan   = new DisplayTextField();

   private JDatePicker  txtCreateDate   = new JDatePicker();

   private DisplayTextField txtRelatedOrder      = new DisplayTextField();

   private JTextArea txtGateCardComments = new JTextArea();

   /**
    * Only the OK button gets a listener in this class.
    */
   private ButtonPane buttonPane       = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");

   /**
    * Built during field initialization, before the constructor body runs, so init can already
    * place it in the scroll pane.
    */
   private HyperElementTable itemTable   = createTable();

   private JScrollPane itemScroll    = new JScrollPane();

   /**
    * Contact and phone use plain editable text fields, unlike the display fields above, because
    * doUpdate writes their trimmed text back to the gate card.
    */
   private JTextField txtContact     = new JTextField();

   private JTextField txtPhone       = new JTextField();

   public AddGateCardForPFUI()
   {
      init();
   }

   /**
    * Returns without changing anything if either argument is null, so the dialog keeps its
    * previous contents.
    */
   public void setVO(ProformaInvoiceVO pfVO, GateCardVO gcVO) {
      if (pfVO == null || gcVO == null) {
         return;
      }
      this.pfVO = pfVO;
      this.gcVO = gcVO;
      txtGCNumber.setText(gcVO.getGateCardNumber());
      txtRelatedOrder.setText(gcVO.getRelatedOrder());
      txtCustomer.setText(gcVO.getDepartmentID());
      txtContact.setText(gcVO.getContact());
      txtPhone.setText(gcVO.getPhone());
      // When no model comes back for the card's status, the combo box keeps its current model.
      DefaultComboBoxModel model =ClientUtil. getStatusComBoxModelByStatus(gcVO.getStatus(), false);
      if (model != null) {
         txtStatus.setModel(model);
      }
      txtCreateMan.setText(gcVO.getOriginator());
      txtGateCardComments.setText(gcVO.getGateCardComments());
      
      gciVOs = new LinkedHashSet<GateCardItemVO>();
      
      GateCardItemVO gciVO = new GateCardItemVO();
      GateCardItemPK pk = new GateCardItemPK();
      pk.setGateCardNumber(gcVO.getGateCardNumber());
      // The item number is fixed at "001", so the dialog only ever shows one line item.
      pk.setGateCardItemNumber("001");
      gciVO.setPk(pk);
      gciVO.setPartNumber("NA");
      gciVO.setPartType("P/A");
      
      // The temp quantity is the number of packing boxes, for example 3 boxes gives 3. It stays
      // unset when the invoice has no boxes, and doUpdate then skips its limit check.
      if(pfVO.getPackingBoxes()!=null && !pfVO.getPackingBoxes().isEmpty()){
      
      gciVO.setTempQuantity(new BigDecimal(pfVO.getPackingBoxes().size()));
      }
      String pfi = pfVO.getPfInvoiceNumber() + "." + "001";
      BigDecimal outedQty = BigDecimal.ZERO;
      List<GateCardItemVO> gciItems = null;
      try {
        // Empty filters with status CLOSED fetch every closed gate card item. If the call fails
        // the error is shown and the outed quantity stays zero.
        gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult("", "", "", "", "CLOSED");
      } catch (ServerActionException e) {
        ClientUtil.showException(e);
      }
      // sum the quantities already sent out for this invoice line by closed gate cards
      if (gciItems != null && !gciItems.isEmpty()) {
        for (GateCardItemVO gateCardItemVO : gciItems) {
          Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
          if (refs != null) {
            for (RefdocVO refdocVO : refs) {
              String pfItemNumber = refdocVO.getTorderNumber() + "." + refdocVO.getTitemNumber();
              if (pfi.equalsIgnoreCase(pfItemNumber)) {
                // Example: two matching references with quantities 1 and 2 give an outed quantity
                // of 3.
                outedQty = outedQty.add(refdocVO.getQty());
              }
            }
          }
        }
      }
      gciVO.setOutedQuantity(outedQty);
      
      
      gciVOs.add(gciVO);
      // The same set is attached to the card and shown in the table, and doUpdate later reads the
      // items back from the table's nodes.
      gcVO.setGateCardItem(gciVOs);
      itemTable.installTableData(gciVOs);
   }

   private void init()
   {
      this.setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForPF"));
      this.setLayout(new BorderLayout());

      JPanel generalPane = new JPanel();
      generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));

      // Eight columns alternate label and field across three rows, with gaps of 5 in both
      // directions.
      TableLayoutEx layout = new TableLayoutEx(new double[] { -2.0, -1.0, -2.0,
            -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] {
            -2.0, -2.0, -2.0 }, 5, 5);
      generalPane.setLayout(layout);
      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")), "0,0");
      generalPane.add(txtGCNumber, "1,0");
      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.RelatedOrder")), "2,0");
      generalPane.add(txtRelatedOrder, "3,0");
      generalPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.Customer")), "4,0");
      generalPane.add(txtCustomer, "5,0");
      generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "6,0");
      generalPane.add(txtContact, "7,0");

      generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "0,1");
      generalPane.add(txtPhone, "1,1");
      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status")), "2,1");
      generalPane.add(txtStatus, "3,1");
      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor")), "4,1");
      generalPane.add(txtCreateMan, "5,1");
      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate")), "6,1");
      generalPane.add(txtCreateDate, "7,1");

      generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")), "0,2");
      // The comments area spans columns 1 through 7 of the last row.
      generalPane.add(txtGateCardComments, "1,2,7,2");
      txtGateCardComments.setBackground(Color.WHITE);
      txtGateCardComments.setLineWrap(true);
      txtGateCardComments.setWrapStyleWord(true);
      txtGateCardComments.setRows(4);

      JPanel mainPane = new JPanel();
      mainPane.setLayout(new BorderLayout());

      mainPane.add(generalPane, BorderLayout.NORTH);

      itemScroll.getViewport().add(itemTable);
      mainPane.add(itemScroll, BorderLayout.CENTER);

      this.add(buttonPane, BorderLayout.SOUTH);
      this.add(mainPane, BorderLayout.CENTER);

      buttonPane.getOkButton().addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            doUpdate();
         }
      });
   }

   /**
    * Columns are registered for BB2Node elements, so each row is a node whose user object is a
    * gate card item, which doUpdate casts back to GateCardItemVO.
    */
   public HyperElementTable createTable()
   {
      HyperElementTable table = new HyperElementTable();
      ArrayList attributes = new ArrayList();
      attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",
            WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new BB2PartWithoutPARenderer()));
      attributes.add(HyperElementTable.createClientProperty("bb2.partType", WorkOrderUtil
            .getString("WorkOrderItemsTable.Type"), false, new LeftRenderer()));
      ElementAttribute attr = HyperElementTable.createClientProperty("bb2.gateCardItemComments", WareHouseUtil.getString("GateCardItemTable.Comments"),
            true, new CenteredRenderer());
      attr.setExtraWidthAssignable(true);
      attributes.add(attr);
      attributes.add(HyperElementTable.createClientProperty("bb2.outedQuantity", WareHouseUtil.getString("GateCardItemTable.OutedQty"),
            false, new RightRenderer()));
      attributes.add(HyperElementTable.createClientProperty("bb2.checkQuantity",WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"),true,new NumberRenderer()));
      attributes.add( HyperElementTable.createClientProperty("bb2.outQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"),true,new RightRenderer()));
      table.registerElementClassAttributes(BB2Node.class, attributes);
      table.initExtendColumn();
      table.setEditable(true);
      return table;
   }

   public void doUpdate()
   {
      // A fresh set, filled only with items that pass the quantity check.
      gciVOs = new LinkedHashSet<GateCardItemVO>();

      Iterator its = itemTable.getDataBox().iterator();
      // With no iterator nothing is saved and the dialog stays open.
      if(its==null){
         return ;
      }
      Map<String, BigDecimal> itemMap = new LinkedHashMap<String, BigDecimal>();
      while (its.hasNext())
      {

         BB2Node node = (BB2Node) its.next();
         GateCardItemVO itemVO = (GateCardItemVO) node.getUserObject();
         
         // Rejects the save when checked plus already-sent quantity exceeds the temp quantity (the
         // box count). Example: 4 boxes, 3 already sent, check 2 gives 5 > 4, so a message is
         // shown and nothing is saved. An empty check quantity counts as zero, and the comparison
         // is skipped when temp is unset because the invoice has no packing boxes.
         BigDecimal checkQty = itemVO.getCheckQuantity() == null ? BigDecimal.ZERO : itemVO.getCheckQuantity();
         if(itemVO.getTempQuantity() != null && checkQty.add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity())>0){
            CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
            return;
         }
         
         
         // The key is rebuilt with the item's own gate card number and item number "001".
         GateCardItemPK pk = new GateCardItemPK();
         pk.setGateCardNumber(itemVO.getPk().getGateCardNumber());
         pk.setGateCardItemNumber("001");
         itemVO.setPk(pk);
         Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
         // The reference goes from the gate card item to item 001 of the related order and carries
         // the checked quantity. When the related order equals the invoice number, setVO counts
         // this quantity once the card is closed, for example a related order "PF10" matches the
         // key "PF10.001".
         RefdocVO refVO = new RefdocVO();
         refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
         refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
         refVO.setTorderNumber(gcVO.getRelatedOrder());
         refVO.setTitemNumber("001");
         refVO.setQty(checkQty);
         
         

         refDocs.add(refVO);
         // Any references the item already had are replaced by this single one.
         itemVO.setRefDocTwoes(refDocs);
         gciVOs.add(itemVO);
         
      }

      gcVO.setGateCardItem(gciVOs);
      // The date chosen in the picker is stored on the card through setOriginal.
      gcVO.setOriginal(txtCreateDate.getSelectedDate());
      gcVO.setGateCardComments(txtGateCardComments.getText());
      gcVO.setContact(txtContact.getText().trim());
      gcVO.setPhone(txtPhone.getText().trim());
      // If the server call fails, the error is shown and the dialog stays open with its edits.
      String gateCardNumber = "";
      try
      {
         // The server returns the gate card number, which is used to open the saved card.
         gateCardNumber =  WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
      }
      catch (ServerActionException e)
      {
         ClientUtil.showException(e);
         return;
      }

      // The saved card opens before this dialog is disposed. Neither step runs if the update
      // failed.
      GateCardActionManager.showGateCardUI(this,gateCardNumber);
      dispose();
   }
}
