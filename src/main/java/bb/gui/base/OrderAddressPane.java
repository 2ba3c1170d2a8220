/*
 * Panel that shows a customer or vendor ID with its name, plus an address block that can be
 * collapsed. The expanded state is one static flag, read from and saved to a client property, so
 * new panes open in the last chosen state. The toggle button flips every OrderAddressPane that
 * shares this pane's parent. setVO fills the fields and can switch the address type that the ID
 * browser uses.
 */
package bb.gui.base;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.AddressBrowserTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * ID及地址面板
 *
 */
public class OrderAddressPane extends JPanel
{
	private static String expandAddress = "Expand Address";
	/**
	 * Expanded unless the property holds something other than "true"; a missing property counts as
	 * expanded.
	 */
	public static boolean EXPAND = ClientUtil.readClientProperty(expandAddress) == null 
	|| ClientUtil.readClientProperty(expandAddress).equals("true") ? true : false;
	/**
	 * Passed to the ID browser field in init, so it must be set before init runs.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;// 地址类型
	
	public AddressBrowserTextField txtId = null;
  	private JTextField txtName = new DisplayTextField();
  	private JTextField txtAddress = new DisplayTextField();
  	private JTextField txtAddress2 = new DisplayTextField();
  	private JTextField txtCity = new DisplayTextField();
  	private JTextField txtState = new DisplayTextField();
  	private JTextField txtZip = new DisplayTextField();
  	private JTextField txtCountry = new DisplayTextField();
  	
  	// column sizes, row sizes, then horizontal and vertical gaps
  	private TableLayoutEx idlayout = new TableLayoutEx(
      new double[]{-2.0, -2.0, -2.0, -1.0, -2.0},
      new double[]{-2.0}, 5, 5);
  	/**
  	 * Four rows of address details, with labels in columns 0 and 2.
  	 */
  	private TableLayoutEx detaillayout = new TableLayoutEx(
      new double[]{-2.0, -1.0, -2.0, -2.0},
      new double[]{-2.0, -2.0, -2.0, -2.0}, 5, 5);
  	private final String MORE_DETAIL = GeneralUtil.getString("OrderAddressPane.MoreDetail");
	private final String LESS_DETAIL = GeneralUtil.getString("OrderAddressPane.LessDetail");
  	private BrowserButton btnMoreDetail = new BrowserButton(IconStore.EXPANED_ICON);
  	
  	private JPanel idPane = new JPanel(idlayout);
  	private JPanel detailPane = new JPanel(detaillayout);
  	/**
  	 * 默认构造函数，类型为客户
  	 */
  	public OrderAddressPane()
  	{
	    this(Constant.CVAddressType.CUSTOMER);
  	}
  	/**
  	 * 指定地址类型的构造函数
  	 * @param orgType	地址类型
  	 */
  	public OrderAddressPane(String orgType)
  	{
  		// Assigned before init because init builds txtId from this type.
  		this.type = orgType;
  		init();
	}
  	
  	private void init()
  	{
  		this.setLayout(new BorderLayout());
  		add(idPane, BorderLayout.NORTH);
  		add(detailPane);
  		idPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.ID")), "0,0");
	    
  		txtId = new AddressBrowserTextField(type);
	    idPane.add(txtId, "1,0");
	    idPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Name")), "2,0");
	    idPane.add(txtName, "3,0");
	    idPane.add(btnMoreDetail, "4,0"); 
	    
	    txtZip.setColumns(3);
	    txtCountry.setColumns(3);
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Address1")), "0,0");
	  	// The address lines span from column 1 to column 3, while city, state, zip and country
	  	// share those columns in pairs.
	  	detailPane.add(txtAddress, "1,0,3,0");
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Address2")), "0,1");
	    detailPane.add(txtAddress2, "1,1,3,1");
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.City")), "0,2");
	    detailPane.add(txtCity, "1,2");
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.State")), "2,2");
	    detailPane.add(txtState,"3,2");
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Zip")), "0,3");
	    detailPane.add(txtZip, "1,3");
	    detailPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderUIOrganizationPane.Country")), "2,3");
	    detailPane.add(txtCountry, "3,3");
	    detailPane.setVisible(EXPAND);
	    if(EXPAND)
	    	btnMoreDetail.setIcon(FreeIconStore.HIDE_ICON);
	    btnMoreDetail.setToolTipText(MORE_DETAIL);

  		btnMoreDetail.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Toggles all sibling panes instead of only this one.
				showMoreorLessForAll();
		  	}
		 });
	}
  	
  	/**
  	 * Flips this pane's own visibility and then updates the shared flag, the saved property, the
  	 * icon and the tooltip to match the new state.
  	 */
  	public void showMoreorLessDetail() {
		detailPane.setVisible(!detailPane.isVisible());
		if(detailPane.isVisible())
		{
			EXPAND = true;
			btnMoreDetail.setToolTipText(LESS_DETAIL);
			ClientUtil.saveClientProperty(expandAddress, "true");
			btnMoreDetail.setIcon(FreeIconStore.HIDE_ICON);
		} 
		else 
		{
			EXPAND = false;
			btnMoreDetail.setToolTipText(MORE_DETAIL);
			btnMoreDetail.setIcon(FreeIconStore.EXPAND_ICON);
			ClientUtil.saveClientProperty(expandAddress, "false");
		}
		revalidate();
  	}
  	
  	/**
  	 * Each pane flips its own current state, so sibling panes that were in different states stay
  	 * different.
  	 */
  	private void showMoreorLessForAll(){
	    ArrayList<OrderAddressPane> list = this.searchAllOrderAddressPanes();
		Iterator<OrderAddressPane> it = list.iterator();
		while (it.hasNext()) {
			OrderAddressPane pane = it.next();
			pane.showMoreorLessDetail();			
		}
	}
  	
  	/**
  	 * Looks only at direct children of the parent, which include this pane; if the parent is not a
  	 * JComponent, the list is empty and nothing toggles.
  	 */
  	private ArrayList<OrderAddressPane> searchAllOrderAddressPanes() {
		ArrayList<OrderAddressPane> list = new ArrayList<OrderAddressPane>();
		Component c = this.getParent();
		if(c instanceof JComponent){
			JComponent jc = (JComponent)c;
			int count = jc.getComponentCount();
			for(int i=0;i<count;i++){
				Component child = jc.getComponent(i);
				if(child instanceof OrderAddressPane){
					list.add((OrderAddressPane)child);
				}
			}
		}
		return list;
	}
  	
  	public void setVO(CustomerVendorAddressInfoVO vo)
  	{
	    // A null VO or a blank ID leaves every field unchanged.
	    if (vo != null && vo.getId() != null && !vo.getId().trim().equals(""))
	    {
	      txtId.setText(vo.getId());
	      txtName.setText(vo.getName());
	      txtAddress.setText(vo.getAddress());
	      txtAddress2.setText(vo.getAddress2());
	      txtCity.setText(vo.getCity());
	      txtState.setText(vo.getState());
	      txtZip.setText(vo.getZip());
	      txtCountry.setText(vo.getCountry());
	      // The type changes only when the VO gives a non-empty one, and it is passed on to the ID
	      // browser field.
	      if(vo.getType() != null && !"".equals(vo.getType())){
	    	  this.type = vo.getType();
	    	  txtId.setType(vo.getType());
	      }
	    }
  	}
  	
  	public void setTitle(String title)
  	{
  		this.setBorder(ClientUtil.createTitleBorder(title));
  		this.revalidate();
  	}
}
