/*
 * Form pane that creates a contract price from a name, currency, start and expire dates and a
 * description, and can also copy the items and customers of an existing contract. In copy mode,
 * add() first checks through count queries that every copied part and customer still exists. It
 * then creates the contract on the server and stores the returned number in cp. Finally it moves
 * the copied items and customers to that number and saves them. getFollowingUI reads cp, so it is
 * only useful after add() has succeeded.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemVO;
import bb.common.ContractPriceVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.base.CurrencyComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ContractPriceAddPane extends AddActionPane
{
    
    public static final String ADD_TITLE = SalesUtil.getString("ContractPriceActionManager.AddNewContractPrice");
    public static final String TITLE = "";
    TableLayout layout = new TableLayout(10, 5);
    JLabel jLabel2 = new JLabel();
    JTextField txtContractName = new JTextField();
    JLabel jLabel1 = new JLabel();
    JComboBox txtCurrency = new CurrencyComboBox(false);
    JLabel jLabel3 = new JLabel();
    JDatePicker txtStartDate = new JDatePicker();
    JLabel jLabel4 = new JLabel();
    JDatePicker txtExpireDate = new JDatePicker();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtDescription = new JTextArea();
    /**
     * Contract number returned by addContractPrice; it stays null until creation succeeds and
     * decides what getFollowingUI does.
     */
    String cp;
    /**
     * Source contract whose items, and optionally customers, are copied when isCop is true.
     */
    String oldCCPNumber;
    boolean isCop=false;
    /**
     * Added to the form only in copy mode; when it is ticked, the customers of the source contract
     * are validated and copied as well.
     */
    JCheckBox isCopCustomer=new JCheckBox();
    public ContractPriceAddPane()
    {
        this(null, false);
    }
    
    public ContractPriceAddPane(String oldCCPNumber, boolean isCop)
    {
        try
        {
            // Both fields are set before jbInit, because jbInit reads isCop to decide whether to
            // add the copy-customer row.
            this.oldCCPNumber = oldCCPNumber;
            this.isCop = isCop;
            jbInit();
        } catch (Exception ex)
        {
            // Init errors are only printed, so the pane may be shown partly built.
            ex.printStackTrace();
        }
    }

    private void jbInit()
    {
        this.setLayout(layout);
        jLabel2.setText(SalesUtil.getString("ContractPriceAddPane.ContractName"));
        
        txtContractName.setText("");
        txtContractName.setPreferredSize(new Dimension(150, 22));
        jLabel1.setText(SalesUtil.getString("ContractPriceAddPane.Currency"));
        jLabel3.setText(SalesUtil.getString("ContractPriceAddPane.StartDate"));
        
        jLabel4.setText(SalesUtil.getString("ContractPriceAddPane.ExpireDate"));
        
        jLabel5.setText(SalesUtil.getString("ContractPriceAddPane.Description"));
        
        
        txtDescription.setText("");
        txtDescription.setLineWrap(true);
        txtDescription.setRows(3);
        txtDescription.setWrapStyleWord(true);

        this.add(jLabel2, null);
        this.add(txtContractName, null);
        this.add(jLabel1, null);
        this.add(txtCurrency, null);
        this.add(jLabel3, null);
        this.add(txtStartDate, null);
        this.add(jLabel4, null);
        this.add(txtExpireDate, null);
        this.add(jLabel5, null);
        
    	this.add(jScrollPane1, null);
        if(isCop){
        	this.add(new JLabel(SalesUtil.getString("ContractPriceAddPane.IsCopyCustomer")));
        	this.add(isCopCustomer);
        }
        jScrollPane1.getViewport().add(txtDescription, null);
        
        // Only the contract name label is marked as required, which matches the only field check
        // that add() makes.
        ClientUtil.setRequisiteLabel(jLabel2);
    }

    public boolean add() throws Exception
    {         
        // Text fields are trimmed first, so a name made only of spaces becomes "" and is rejected
        // below.
        ClientUtil.trimWindowTextFields(this);
        String name = txtContractName.getText();
        if (name.equals(""))
        {
            CommonUI.showMessage(this, SalesUtil.getString("ContractPriceAddPane.MissingContractNameMessage"));//Missing the contract name.
            txtContractName.requestFocus();
            return false;
        }
        ContractPriceVO vo = new ContractPriceVO();
        vo.setContractName(name);
        vo.setCurrency(txtCurrency.getSelectedItem().toString());
        vo.setExpireDate(txtExpireDate.getSelectedDate());
        vo.setStartDate(txtStartDate.getSelectedDate());
        vo.setDescription(txtDescription.getText());
        Collection<ContractPriceItemVO> cpItems=null;
        Collection<ContractPriceCustomerVO> cpCustomerItems=null;
        if(isCop){
        	// All items of the source contract are loaded (offset 0, up to Integer.MAX_VALUE) and
        	// checked before anything is created, so a failed check leaves the server untouched.
        	cpItems=SalesServerActionManager.getInstance().findContractItemsByContractNumber(oldCCPNumber,0,Integer.MAX_VALUE);
        	if(cpItems!=null&&cpItems.size()>0){
        		String sql="";
        		for(ContractPriceItemVO cpVo:cpItems){
        			// Parts whose part-from value is "INVENTORY" (ignoring case) are counted in
        			// one table and all other parts in another. Both queries match on part number
        			// and type, with the row's deleted or inactive flag equal to 0.
        			if(cpVo.getPk().getPartFrom().equalsIgnoreCase("INVENTORY")){
        				sql="select count(*) from ps  where ps.pn = :PN and ps.pa = :PTYPE and ps.isdeleted = 0 ";
        			}else{
        				sql="select count(*) from tm  where tm.pn = :PN and tm.pa = :PTYPE and tm.inactive = 0 ";
        			}
        			HashMap map = new HashMap();
        			map.put("PN", cpVo.getPk().getPartNumber());
        			map.put("PTYPE", cpVo.getPk().getPartType());
        			int count=CompanySettingServerActionManager.getInstance().getAppDataCountBySql(sql, map);
        			// Exactly one match is required, so a count of 0 or of 2 stops the copy. The
        			// message shows the number and type joined by a comma, for example "P100,A".
        			if(count!=1){
        				CommonUI.showMessage(
                                this, SalesUtil.getString("ContractPriceAddPane.PARTISLOCKED",cpVo.getPk().getPartNumber()+","+cpVo.getPk().getPartType()));
        				return false;
        			}
        		}
        	}
        	if(isCopCustomer.isSelected()){
        		cpCustomerItems=SalesServerActionManager.getInstance().findContractCustomersByContractNumber(oldCCPNumber,0,Integer.MAX_VALUE);
        		if(cpCustomerItems!=null&&cpCustomerItems.size()>0){
        			String  sql="";
        			for(ContractPriceCustomerVO cpCustomerVo:cpCustomerItems){
    		    			// Each customer id must match exactly one address row whose deleted
    		    			// flag is 0, or the whole add is cancelled.
    		    			sql="select count(*) from ab  where ab.id = :ID and ab.isdeleted = 0";
    		    			HashMap map = new HashMap();
    		    			map.put("ID", cpCustomerVo.getPk().getId());
    		    			int count=CompanySettingServerActionManager.getInstance().getAppDataCountBySql(sql, map);
    		    			if(count!=1){
    		    				CommonUI.showMessage(
    					                    this, SalesUtil.getString("ContractPriceAddPane.ADDRESSIDISDELETED",cpCustomerVo.getPk().getId()));
    		    				return false;
    		    			}
    		    		}
        		}
        	}
        }
        // The contract is created only after every check has passed; a null number makes add()
        // return false without copying anything.
        cp=SalesServerActionManager.getInstance().addContractPrice(vo);
        if(cp!=null){
        	if(isCop){
        		if(cpItems!=null&&cpItems.size()>0){
        			ArrayList<ContractPriceItemVO> list=new ArrayList<ContractPriceItemVO>();
        			for(ContractPriceItemVO cpItem:cpItems){
        				// The loaded item objects are reused: their contract number and name are
        				// overwritten, so they are saved under the new contract instead of the
        				// source one.
        				cpItem.getPk().setContractNumber(cp);
        				cpItem.setContractName(name);
        				list.add(cpItem);
        			}
        			SalesServerActionManager.getInstance().addContractPriceItems(list);
        		}
        	
        		// cpCustomerItems is non-null only when the checkbox was ticked during validation,
        		// so customers are copied only in that case.
        		if(isCopCustomer.isSelected()&&cpCustomerItems!=null&&cpCustomerItems.size()>0){
        			ArrayList<ContractPriceCustomerVO> customers=new ArrayList<ContractPriceCustomerVO>();
        			for(ContractPriceCustomerVO cpCustomerItem:cpCustomerItems){
        				cpCustomerItem.getPk().setContractNumber(cp);
        				cpCustomerItem.setContractName(name);
        				customers.add(cpCustomerItem);
        			}
        			SalesServerActionManager.getInstance().addContractPriceCustomerItems(customers);
        		}
        		
        	}
        	return true;
        }
        
        return false;
    }

    /**
     * After a plain create, this opens the update UI for the new contract. In copy mode it shows
     * the detail view and returns null. It also returns null whenever cp is still null.
     */
    public ClientUI getFollowingUI() throws Exception
    {
    	if(cp!=null){
    		if(!isCop){
    			return ContractPriceActionManager.createUpdateUI(this,cp);
    		}else{
    			ContractPriceActionManager.showDetailUI(this, cp);
    		}
    	}
    	return null;
    }    
}
