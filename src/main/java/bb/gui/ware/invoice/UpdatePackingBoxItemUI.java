/*
 * A dialog for editing one packing-box item picked in the parent pane's table. The constructor
 * builds the form and sets up the window, then fills the fields from the selected table element's
 * user object. The quantity pane also gets the element's "oldItem" property and a still-to-ship
 * figure read from the sales order item. Update checks the quantity and asks for confirmation when
 * the proforma shipper is finished. It then sends the item key, its locations map, the trimmed
 * customer PO and the serial to the warehouse server, refreshes the parent and closes.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxItemVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.SOBrowserPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.receiving.ReceiverOrShipperItemQtyPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;

public class UpdatePackingBoxItemUI extends ClientUI  {
	

	/**
	 * Owning pane. Its table selection supplies the item, its vo gives the proforma invoice number
	 * checked on save, and refresh() runs after a successful update.
	 */
	private UWPackingBoxItemPane parent;
	
	/**
	 * Item being edited, taken from the selected element's user object. When it is null the fields
	 * stay blank and Update only closes the dialog.
	 */
	private PackingBoxItemVO vo;
	
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel") ;
	
	private ReceiverOrShipperItemQtyPane qtyPane = new ReceiverOrShipperItemQtyPane(false, false); 
	/**
	 * The quantity pane's own text field, so the value written in initData and validated in
	 * doUpdate is the one the pane shows.
	 */
	private NumberTextField txtQty = qtyPane.getTextField();
	private SOBrowserPane txtSalesOrderNumber = new SOBrowserPane();
	private DisplayTextField txtSalesOrderItemNumber = new DisplayTextField();
	private JTextField txtPONumber = new JTextField();
	private DisplayTextField txtID = new DisplayTextField(); 
	private DisplayTextField txtPartNumber = new DisplayTextField();
	private JTextAreaLabel txtPartDescription = new JTextAreaLabel();
	private JTextField txtSerial = new JTextField();
	
	public UpdatePackingBoxItemUI(UWPackingBoxItemPane parent) {
		this.parent = parent;
		// initComponent must run before initData, because initData writes into the fields it lays
		// out.
		this.initComponent();
		ClientUtil.setupWindow(this);
		initData();
	}
	private void initData() {
		Element node = parent.table.getDataBox().getSelectionModel().lastElement();
		this.vo = (PackingBoxItemVO)node.getUserObject();	
		// The previous state of the item, if the element carries one, is handed to the quantity
		// pane along with the current item.
		PackingBoxItemVO oldVo = (PackingBoxItemVO)node.getClientProperty("oldItem");
		if(vo == null){
			return;
		}
		txtQty.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtSalesOrderNumber.setText(vo.getPk().getSalesOrderNumber());
		txtSalesOrderItemNumber.setText(vo.getPk().getSalesOrderItemNumber());
		txtPONumber.setText(vo.getPurchaseOrderNumber());
		txtID.setText(vo.getCustomerId());
		txtPartNumber.setText(vo.getPartNumber());
		txtPartDescription.setText(vo.getDescription());
		txtSerial.setText(vo.getSerial());
		
		setTitle(WareHouseUtil.getString("UpdatePackingBoxItemUI.Title", 
				vo.getPk().getPfInvoiceNumber() + "." + vo.getPk().getPackingBoxNumber() + "." + vo.getPk().getSalesOrderNumber() + "." + vo.getPk().getSalesOrderItemNumber()));
		
		try{
			SalesOrderItemVO soi = SalesServerActionManager.getInstance().getSalesOrderItemByPk(
					new SalesOrderItemPK(vo.getPk().getSalesOrderNumber(), vo.getPk().getSalesOrderItemNumber()));
			// Still-to-ship = ordered − shipped − (sipQty − this item's quantity), so this item's
			// own quantity does not count against itself; ordered 10, shipped 4, sipQty 5, item 3
			// gives 10 − 4 − (5 − 3) = 4.
			BigDecimal soShort = soi.getQuantityOrdered().subtract(soi.getQuantityShipped()).subtract(soi.getSipQty().subtract(vo.getQuantity()));
			qtyPane.setItem(vo, oldVo, soShort );
		}catch (ServerActionException e) {
			ClientUtil.showException(e);
		}	
	}

	
	private void initComponent() {
		txtQty.setColumns(15);
		txtPartDescription.setRows(4);	
		JPanel mainPane = new JPanel(new BorderLayout());		
		// Labels go in column 0 and fields in column 1; each "col,row" constraint below places one
		// pair on rows 0 to 7.
		JPanel centerPane = new JPanel(new TableLayoutEx(new double[] {-2, -1},new double[] {-2, -2, -2, -2, -2, -2, -2, -2, -2},5,5));
		
		add(mainPane);
		add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(centerPane);
		
			
		centerPane.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.Quantity")), "0,0");
		centerPane.add(qtyPane, "1,0");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.SalesOrder")),  "0,1");
		centerPane.add(txtSalesOrderNumber, "1,1");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.SalesOrderItem")),  "0,2");
		centerPane.add(txtSalesOrderItemNumber, "1,2");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.CustomerPO")),  "0,3");
		centerPane.add(txtPONumber, "1,3");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.CustomerID")),  "0,4");
		centerPane.add(txtID,"1,4");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.Part")),  "0,5");
		centerPane.add(txtPartNumber, "1,5");
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.Serial")),  "0,6");
		centerPane.add(txtSerial, "1,6");
		// Anchored left and top so the label lines up with the top of the multi-row description
		// area.
		centerPane.add(new JLabel(WareHouseUtil.getString("UpdatePackingBoxItemUI.Description")), "0,7,l,t");
		centerPane.add(new JScrollPane(txtPartDescription),"1,7");
		
		buttonPane.getOkButton().setText(BB2Translator.getString("UpdateButton.Update"));
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});	
		
		ClientUtil.setUpdateHighlightBorder(this);		
	}
	
	/**
	 * doUpdate closes without saving when no item was loaded. Otherwise it saves only after the
	 * quantity check and any confirmation pass.
	 */
	private void doUpdate (){
		if(this.vo == null){
			dispose();
			return ;
		}
		// The Quantity label text, minus its trailing colon, names the field in the validation
		// message; on failure the dialog stays open.
		if (!ClientUtil.isDoubleDigit(
				StringUtil.removeLastColon(WareHouseUtil.getString("UpdatePackingBoxItemUI.Quantity")), txtQty, this)){
			return;
		}
		// A server error from either the finished check or the update is shown, and the dialog
		// stays open so the user can retry.
		try {
			// If the proforma shipper is already finished, the user must confirm. Any answer but
			// Yes cancels the save.
			if(WarehouseServerActionManager.getInstance().isPFFinished(parent.vo.getPk().getPfInvoiceNumber()) && 
					JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(this, WareHouseUtil.getString("UWPackingBoxItemPane.ProformaShipperisClosed"), JOptionPane.YES_NO_OPTION)){
				return ;	
			}
			Map<String,BigDecimal> locates = this.vo.getLocations();
			String poNumber = txtPONumber.getText();
			poNumber = poNumber.trim();
			
			// The PO is trimmed but the serial is sent as typed. The parent is refreshed before
			// dispose so its table shows the saved values.
			WarehouseServerActionManager.getInstance().updatePackingBoxItem(this.vo.getPk(), locates, poNumber, txtSerial.getText() );
			parent.refresh();
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		
	}
	

}
