/*
 * Swing panel that shows a shipper's items in a table with a totals pane, and lets the user edit,
 * delete or split one item or jump to the linked sales order's shipping screen. setVO loads the
 * shipper's amounts and items into the widgets, a TotalCalculate hook keeps the totals in step
 * with the table, and beforeLeave writes the freight and the current item list back into the same
 * ShipperVO. Split and delete change only the table and set the shared needUpdate flag, which the
 * owning window reads through isNeedUpdate to decide whether to save. setRelationPane must be
 * called before the add button is used, because addAction checks the three sibling panes it
 * stores.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperItemManufacturerPK;
import bb.common.ShipperItemManufacturerVO;
import bb.common.ShipperItemPK;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.common.ShippingResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.TotalNumbersPane;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TotalCalculate;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUI;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;

public class UWShipperItemPane extends JPanel implements UpdateStep
{
	ShipperItemTable table = new ShipperItemTable(false);
    ShipperVO vo = null;

    JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
    DeleteButton btnDelete = new DeleteButton();

    TotalNumbersPane numberPane = new TotalNumbersPane(true,false,1);

    DisplayTextField txtSONumber = new DisplayTextField();

    BB2UIButton btnAdd = new BB2UIButton(StringUtil.removeLastColon(
    		WareHouseUtil.getString("UWShipperItemPane.2GoToSO")),null);
    /**
     * Set by split and delete, cleared by setVO, and OR-ed with ClientUtil.isChanged in
     * beforeLeave, so it reports unsaved table or field edits.
     */
    boolean needUpdate = false;
    /**
     * Sibling panes of the same shipper; addAction checks and saves through them, so they are null
     * until setRelationPane runs.
     */
    private UWShipperOverviewPane overPane;
    private UWShipperGeneralPane generalPane;
    private UWShipperDescriptionPane descPane;
    BB2UIButton btnSplitItem = new BB2UIButton();
    
    /**
     * init lays out the panel and wires listeners before setVO fills the table and the totals,
     * then the panel registers itself with ClientUtil as a change listener.
     */
    public UWShipperItemPane(ShipperVO vo)
    {
        init();
        setVO(vo);
        ClientUtil.addChangeLisetener(this);
    }
    
    public void setRelationPane(UWShipperOverviewPane overPane, 
    		UWShipperGeneralPane generalPane, UWShipperDescriptionPane descPane)
    {
    	this.overPane = overPane;
    	this.generalPane = generalPane;
    	this.descPane = descPane;
    }

    /**
     * Missing amounts are shown as "0.000". For an UNBILLED shipper the freight field is made
     * read-only, and nothing here makes it editable again for other statuses.
     */
    public void setVO(ShipperVO vo)
    {
        this.vo = vo;
        needUpdate = false;
        if (vo != null)
        {
            numberPane.setSubTotal(vo.getArSub() == null ? "0.000" : vo.getArSub().toString());
            numberPane.setTax(vo.getArTax() == null ? "0.000" : vo.getArTax().toString());
            numberPane.setFreight(vo.getArFreight() == null ? "0.000" : vo.getArFreight().toString());
            numberPane.setGrantTotal(vo.getArTotal() == null ? "0.000" : vo.getArTotal().toString());
            txtSONumber.setText(vo.getSalesOrderNumber());
            table.installTableData(vo.getShipperItems());
            if(vo.getStatus().equalsIgnoreCase("UNBILLED"))
            {
            	numberPane.txtFreight.setEditable(false);
            }
        }
    }

    private void init()
    {
    	setLayout(new BorderLayout());
    	btnEdit.setText(WareHouseUtil.getString("UWShipperItemPane.Edit"));
    	btnEdit.addActionListener(new ActionListener(){
    		
    		public void actionPerformed(ActionEvent e)
    		{
    			btnEdit_actionPerformed(e);
    		}
    		
    	});
    	btnDelete.addActionListener(new ActionListener(){
    		
    		public void actionPerformed(ActionEvent e)
    		{
    			deleteAction();
    		}
    		
    	});
    	btnSplitItem.setText(WareHouseUtil.getString("UWReceiverItemPane.SplitItem"));
    	btnSplitItem.addActionListener(new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				splitItem();
			}
		});
    	numberPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
    	
    	JPanel mainPane = new JPanel(new BorderLayout());
 
    	JPanel tablePane = new JPanel(new BorderLayout());
    	JPanel addPane = new JPanel(new GridLayout(1,2,10,0));
    	JPanel southPane = new JPanel(new BorderLayout(5,0));
    	
    	add(mainPane,BorderLayout.CENTER);
        JTabbedPane tab = new JTabbedPane();
    	mainPane.add(tab,BorderLayout.CENTER);    	
    	tab.add(tablePane,WareHouseUtil.getString("UWShipperItemPane.Items"));
    	
    	tablePane.add(new JScrollPane(table),BorderLayout.CENTER);
    	tablePane.add(southPane,BorderLayout.SOUTH);

    	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    	operationPane.add(btnEdit,null);
    	operationPane.add(btnDelete,null);    	
    	operationPane.add(btnSplitItem,null);
        
    	southPane.add(numberPane,BorderLayout.CENTER);
    	southPane.add(operationPane,BorderLayout.EAST);
    	
    	table.setUpdateButton(btnEdit);
    	table.setDeleteButton(btnDelete);

    	add(addPane,BorderLayout.SOUTH);
    	
    	JPanel addSOPane = new JPanel(new TableLayoutEx(new double[]{-2,-1,-2},new double[]{-2},5,5));
    	addSOPane.setBorder(ClientUtil.createTitleBorder(
    			WareHouseUtil.getString("UWShipperItemPane.2AddItemsfromSO"),new Insets(0,0,0,0)));

    	addSOPane.add(new JLabel(WareHouseUtil.getString("UWShipperItemPane.2GoToSO")),"0,0");
    	addSOPane.add(txtSONumber,"1,0");
    	addSOPane.add(btnAdd,"2,0");
    
    	addPane.add(addSOPane,null);    	
    	
    	btnAdd.addActionListener(new ActionListener(){
    		
    		public void actionPerformed(ActionEvent e)
    		{
    			addAction();
    		}
    		
    	});
    	
    	btnSplitItem.setEnabled(false);
    	// Keeps the split button in step with the selection, so splitItem is normally reached only
    	// for one selected item.
    	table.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener()
    	{
			public void selectionChanged(DataBoxSelectionEvent e)
			{
				// Split is allowed only with exactly one row selected, the item not CLOSED and no
				// invoice number set; any other selection disables the button.
				if(table.getSelectedRowCount()!=1)
					btnSplitItem.setEnabled(false);
				else
				{
					BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
					if(node != null)
					{
						ShipperItemVO item = (ShipperItemVO)node.getUserObject();
						if("CLOSED".equalsIgnoreCase(item.getStatus()))//仓单项状态为已关闭不能拆分
	            			btnSplitItem.setEnabled(false);
						else if(item.getInvoiceNumber()!=null&&!item.getInvoiceNumber().isEmpty())//仓单项已经结算不能拆分
	            			btnSplitItem.setEnabled(false);
						else
							btnSplitItem.setEnabled(true);
					}
				}
			}
    	});
    	
        // Recomputes totals from each row's listPrice times quantityShip whenever the table
        // changes, then pushes subtotal, discount, grand total and tax into numberPane and lets it
        // recalculate freight.
        new TotalCalculate(table, "SH"){
			public void doSetTotal(ItemTotalObject total)
			{
				numberPane.setSubTotal(total.getSubTotal().toString());
				numberPane.setDiscount(total.getDiscount().toString());
				numberPane.setGrantTotal(total.getGrandTotal().toString());
				numberPane.setTax(total.getTaxTotal().toString());
				numberPane.reCalculateFreight();
			}
			public String getPricePerUnitProperty()
			{
				return "listPrice";
			}
			public String getQuantityOrdered()
			{
				return "quantityShip";
			}    	
    	};
    }
    
    /**
     * Splits the selected item into two rows, leaving the original with its quantity minus the
     * entered amount and creating a new row with that amount. For example, with quantityShip 10
     * and input 4, the original keeps 6 and the new row gets 4.
     */
    private void splitItem()
    {
    	if(table.getSelectedRowCount() < 0) return;
    	BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
    	ShipperItemVO item = (ShipperItemVO)node.getUserObject();
    	// Repeats the listener's CLOSED and invoice checks, so a closed or invoiced item is left
    	// unchanged even if the button was enabled.
    	if("CLOSED".equalsIgnoreCase(item.getStatus()))
    		return;
    	else if(item.getInvoiceNumber()!=null&&!item.getInvoiceNumber().isEmpty()) 
    		return;
    	BigDecimal qtyShip = item.getQuantityShip();
    	String qtyStr = CommonUI.getInputText(this, WareHouseUtil.getString("UWReceiverItemPane.InputSplitItemQtyShipCantbebiggerthan",qtyShip+""),"0");
        BigDecimal qty = ClientUtil.getStringBigDeciaml(qtyStr);        
        if(qtyStr==null)
        	return;
        // Rejects empty or non-numeric input, zero, and any amount equal to or above the shipped
        // quantity, so both rows keep a nonzero share. Entering 10 when 10 are shipped is refused.
        if(qtyStr.isEmpty()||!ClientUtil.isDoubleDigit(qtyStr,false)
        		||qty.compareTo(qtyShip)>=0||qty.compareTo(BigDecimal.ZERO)==0)
        {
        	CommonUI.showMessage(this, GeneralUtil.getString("General.InvalidInput"));
        	return;
        }
    	String itemNumber = item.getPk().getShipperItemNumber();
    	ShipperItemVO newItem = new ShipperItemVO();        	
    	// The copy is given its own fresh location and tracking maps below so the two items do not
    	// share map instances. The manufacturer list is replaced further down by copies of the
    	// original's rows, renumbered to the new item.
    	ClientUtil.copyVO(item, newItem);
    	newItem.setLocations(new HashMap());
    	newItem.setTrackings(new HashMap());
    	ClientUtil.splitMapDataByRate(item.getLocations(), newItem.getLocations(), qty, item.getQuantityShip());
    	ClientUtil.splitMapDataByRate(item.getTrackings(), newItem.getTrackings(), qty, item.getQuantityShip());        	
    	item.setQuantityShip(item.getQuantityShip().subtract(qty));
    	newItem.setQuantityShip(qty);
    	BB2Node newNode = new BB2Node();
    	newNode.setUserObject(newItem);
    	// The new row gets its own key: the same shipper number and a suffixed item number from
    	// getSplitItem.
    	newItem.setPk(new ShipperItemPK());
    	newItem.getPk().setShipperNumber(item.getPk().getShipperNumber());
    	newItem.getPk().setShipperItemNumber(getSplitItem(itemNumber));
    	// Manufacturer rows are rebuilt only when the copy carries a set; each row of the original
    	// is copied together with its key.
    	if(newItem.getShipperItemManufacturer()!=null)
    	{
    		newItem.setShipperItemManufacturer(new HashSet());
    		Iterator<ShipperItemManufacturerVO> it = item.getShipperItemManufacturer().iterator();
    		while(it.hasNext())
        	{
        		ShipperItemManufacturerVO m = (ShipperItemManufacturerVO) ClientUtil.copyVO(it.next(), new ShipperItemManufacturerVO());
        		m.setPk((ShipperItemManufacturerPK) ClientUtil.copyVO(m.getPk(), new ShipperItemManufacturerPK()));
				// Each copied manufacturer row's item number is set to the new split item number.
				m.getPk().setSalesOrderItemNumber(newItem.getPk().getShipperItemNumber());
				newItem.getShipperItemManufacturer().add(m);
        	}
    	}
    	// The new node joins the table, which fires the totals recalculation; updateUI redraws the
    	// original row with its reduced quantity, and needUpdate marks the shipper for saving.
    	table.getDataBox().addElement(newNode);
    	node.updateUI();
    	needUpdate = true;
    }
    
   /**
    * Builds the next split item number by stripping any existing "_" suffix and taking the highest
    * letter already used after "_" by items that start with that base, plus one. With "3_A" and
    * "3_B" present, splitting "3" or "3_A" gives "3_C"; with none present it gives "3_A".
    */
   private String getSplitItem(String itemNumber)
    {
    	if(itemNumber.contains("_"))
			itemNumber = itemNumber.substring(0, itemNumber.indexOf("_"));//包含_标识已经是拆分项,进行修改
		Iterator it = table.getDataBox().getAllElementsReverse().iterator();
		char c='A';
		while(it.hasNext())//获得已存在的最大拆分标识
		{
			BB2Node n = (BB2Node) it.next();
			ShipperItemVO tmpItem = (ShipperItemVO)n.getUserObject();
			String itemNum = tmpItem.getPk().getShipperItemNumber();
			if(itemNum.startsWith(itemNumber)&&itemNum.contains("_"))
			{
				char ch = itemNum.charAt(itemNum.indexOf("_")+1);
				ch++;
				if(ch>c)//获得已经存在的Num,首字母相同才算，否则不是同一个要素拆分的订单项
					c=ch;
			}
		}
		return itemNumber+"_"+c;
    }

	/**
	 * Runs beforeLeave on all four panes so their edits reach the VO; the && chain stops at the
	 * first pane whose input is invalid.
	 */
	private void addAction()
	{
		if(overPane.beforeLeave()&&generalPane.beforeLeave()&&beforeLeave()&&descPane.beforeLeave())
		{
			try
			{
				// The shipper is saved before the sales order result is fetched, so the shipping
				// screen works from stored data.
				if(overPane.isNeedUpdate()||generalPane.isNeedUpdate()||isNeedUpdate()||descPane.isNeedUpdate())
					WarehouseServerActionManager.getInstance().updateShipper(vo);
				ShippingResult result = WarehouseServerActionManager.getInstance().getSalesOrderShippingResult(vo.getSalesOrderNumber());
				if(result!=null)
				{
					// Opens the sales order shipping screen for this shipper, then closes the
					// window holding this panel, marking an UpdateUI as a normal close first.
					SalesOrderShipUI ui = new SalesOrderShipUI();
					ui.setVO(result);
					ui.setShipperNumber(vo.getShipperNumber());
					AbstractMainUI.getInstance().showTab(ui);
					ClientUI updateUi = ClientUtil.getClientUIForComponent(this);
					if(updateUi!=null)
					{
						if(updateUi instanceof UpdateUI)
	            			((UpdateUI)updateUi).setNormalClose(true);
						updateUi.dispose();
					}
				}
				else
					CommonUI.showNoData(this);
			}
			catch(ServerActionException e)
			{
				// A server failure is shown and the window stays open with its unsaved state.
				ClientUtil.showException(this, e);
				return ;
			}
		}
		
	}
	
	/**
	 * Opens the edit screen for the last selected node and passes this panel to it.
	 */
	void btnEdit_actionPerformed(ActionEvent e)
	{
		if(table.getSelectedRow()<0)
			return;
		ClientUI ui = new UpdateShipperItemUI(
			table.getDataBox().getSelectionModel().lastElement(),this);
		AbstractMainUI.getInstance().showTab(ui);
	}
	
	/**
	 * Deletes only when exactly one row is selected and the user confirms; the removal stays local
	 * until the shipper is saved.
	 */
	private void deleteAction()
	{
		if(table.getSelectedRowCount()==1)
		{
			if(JOptionPane.YES_OPTION==CommonUI.showWarningConfirm(this,
					WareHouseUtil.getString("UWShipperItemPane.DeleteShippedItem"),
					JOptionPane.YES_NO_OPTION))
			{
				table.getDataBox().removeSelectedElements();
				needUpdate = true;
			}
		}
	}

    public void afterActive()
    {
    }

    public boolean beforeFinish()
    {
    	return true;
    }

    public String getDescription()
    {
    	// Reads the shipper number from vo, so it needs a non-null VO.
    	return WareHouseUtil.getString("UWShipperItemPane.Description",vo.getShipperNumber());
    }

    public String getTitle()
    {
    	return WareHouseUtil.getString("UWShipperItemPane.Title");
    }

    public void doHelp()
    {
    }

    public boolean isCancelable()
    {
    	return true;
    }

    public boolean isFinishable()
    {
    	return true;
    }

    /**
     * Returns false only when the totals pane rejects its input; otherwise it copies freight and
     * the table's items, taken in reverse order, into the VO. With no VO it only updates the flag
     * and trims fields.
     */
    public boolean beforeLeave()
    {
    	needUpdate = needUpdate || ClientUtil.isChanged(this);
        ClientUtil.trimWindowTextFields(this);
        if(vo!=null)
        {
        	if(!numberPane.checkInput())
        		return false;
        	vo.setArFreight(numberPane.getFreight());
        	vo.setShipperItems(table.getAllObjectReverse());
        }
        return true;
    }

	public boolean isNeedUpdate()
	{
		return needUpdate;
	}
}
