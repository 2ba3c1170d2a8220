/*
 * Dialog that edits one contract price item. It fills its fields from the item vo, lets the user
 * change the list price, discount, comments and manufacturer part number, writes those back into
 * the same vo and sends it to the server. init builds the layout and the OK handler, initData
 * loads the values, and OK runs checkData and then doUpdate. The parent ContractPriceUI supplies
 * the contract currency through parent.vo, and its item list is refreshed after each update.
 * Company-currency price and cost figures are shown in display-only fields.
 */
package bb.gui.sales.ccp;

import bb.common.ContractPriceItemVO;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.MFGPartNumberBrowsePane;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ContractPriceItemEditUI extends ClientUI
{
    ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|ok,addCancel");
    
    JPanel mainPane = new JPanel(new TableLayout());
    JLabel lbPart = new JLabel(SalesUtil.getString("ContractPriceItemUI.Part"));
    PartPKPane txtPart = new PartPKPane();
        
    JLabel lbListPrice = new JLabel();
    JTextField txtListPrice = new JTextField();
    JLabel lbDiscount = new JLabel(SalesUtil.getString("ContractPriceItemUI.Discount"));
    JTextField txtDiscount = new JTextField();
    JLabel lbComments = new JLabel(SalesUtil.getString("ContractPriceItemUI.Comments"));
    JTextArea txtComments = new JTextArea();
    
    
    JLabel lbRMBListPrice = new JLabel();
    DisplayTextField txtRMBListPrice = new DisplayTextField();
    
    JLabel lbRMBCost = new JLabel();
    DisplayTextField txtRMBCost = new DisplayTextField();
    
    JLabel lbRMBStdCost = new JLabel();
    DisplayTextField txtRMBStdCost = new DisplayTextField();
    
    JLabel lbDescription = new JLabel(SalesUtil.getString("ContractPriceItemUI.Description"));
    JTextAreaLabel txtDescription = new JTextAreaLabel();
    
    /**
     * Owning contract window; its vo gives the currency used in labels and validation, and its
     * itemUI is refreshed after saving.
     */
    ContractPriceUI parent;
    /**
     * Item being edited; doUpdate changes this object in place before sending it.
     */
    ContractPriceItemVO vo;
        
    JLabel lbMFG = new JLabel(SalesUtil.getString("ContractPriceItemUI.MFGPart"));
    /**
     * getPartPK is overridden so the manufacturer-part browser always uses the part currently
     * entered in txtPart, building a new PartPK on each call.
     */
    MFGPartNumberBrowsePane txtMfg = new MFGPartNumberBrowsePane(){
        public PartPK getPartPK(){
            String pn = txtPart.getPartPK().getPartNumber();
            String pt = txtPart.getPartPK().getPartType();
            return new PartPK(pn, pt);
        }
    };    
    
    public ContractPriceItemEditUI(ContractPriceUI parent, ContractPriceItemVO vo)
    {
        this.parent = parent;
        this.vo = vo;
        try
        {
            // init must run before initData, because initData fills fields that init has already
            // laid out; any exception is only printed.
            init();
            initData();
            ClientUtil.setupWindow(this);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void initData()
    {
        txtPart.setPK(new PartPK(vo.getPk().getPartNumber(), vo.getPk().getPartType()));
        txtMfg.setText(vo.getMfgPartNumber());
        
        // The list price and the company-currency figures use the controlled-decimal formatter,
        // while the discount uses the plain number formatter.
        txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getListPrice()));
        txtDiscount.setText(ClientUtil.getNumberString(vo.getDiscount()));
        txtComments.setText(vo.getComments());
        txtRMBListPrice.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2ListPrice()));        
        txtRMBCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2AvgCost()));
        txtRMBStdCost.setText(ClientUtil.getNumberStringControlledDecimal(vo.getBb2StdCost()));
        
        setTitle(SalesUtil.getString("ContractPriceItemEditUI.ContractPrice",vo.getPk().getPartNumber()));
    }
    
    private void init()
    {
        String currency=CompanySettingServerActionManager.getInstance().getCompanyCurrency();
        // The editable price label uses the contract's own currency, and the three display-only
        // labels below use the company currency from the server.
        lbListPrice.setText(parent.vo.getCurrency() + " "+ SalesUtil.getString("ContractPriceItemAddPane.ContractPriceWithColon"));
        lbRMBListPrice.setText(currency+ " " +SalesUtil.getString("ContractPriceItemUI.ListPrice"));
        lbRMBCost.setText(currency+" "+SalesUtil.getString("UpdateQuoteItemGeneralPane.Cost"));
        lbRMBStdCost.setText(currency+" "+SalesUtil.getString("ContractPriceItemUI.StdCost"));
        txtListPrice.setColumns(20);
        txtComments.setRows(3);
        txtComments.setLineWrap(true);
        
        txtDescription.setRows(3);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        this.add(mainPane);
        this.add(windowButtonPane, BorderLayout.SOUTH);
        
        mainPane.add(lbPart);
        mainPane.add(txtPart);
        
        mainPane.add(lbMFG);
        mainPane.add(txtMfg);

        mainPane.add(lbListPrice);
        mainPane.add(txtListPrice);
        mainPane.add(lbDiscount);
        mainPane.add(txtDiscount);
        mainPane.add(lbComments);
        mainPane.add(new JScrollPane(txtComments));
        
        mainPane.add(lbRMBListPrice);        
        mainPane.add(PermissionPanel.getPricePanel(txtRMBListPrice));        
        mainPane.add(lbRMBCost);  
        mainPane.add(PermissionPanel.getCostPanel(txtRMBCost));

        // The standard cost row is left out of the layout when ClientUtil.isA2() is true, although
        // initData still fills its field.
        if(!ClientUtil.isA2()){
        	mainPane.add(lbRMBStdCost);
        	mainPane.add(PermissionPanel.getCostPanel(txtRMBStdCost));        
        }
        
        
        
        mainPane.add(lbDescription);
        mainPane.add(new JScrollPane(txtDescription));
                
        windowButtonPane.getOkButton().addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // doUpdate runs only after checkData has passed, so both numeric fields are known
                // to be valid numbers.
                if (checkData())
                {
                    doUpdate();
                }
            }
        });
    }

    private void doUpdate()
    {
        ClientUtil.trimWindowTextFields(this);
        
        vo.setComments(txtComments.getText());
        // Commas are removed so that a formatted value such as "1,234.50" parses as 1234.50.
        vo.setListPrice(new BigDecimal(txtListPrice.getText().replaceAll(",","")));
        vo.setDiscount(new BigDecimal(txtDiscount.getText().replaceAll(",","")));        
        vo.setMfgPartNumber(txtMfg.getText().trim());
        
        try
        {
            // If the server call fails, the error is shown, but vo keeps the edited values and the
            // parent list is still refreshed below.
            SalesServerActionManager.getInstance().updateContractPriceItem(vo);
        } catch (ServerActionException e)
        {
            e.printStackTrace();
            CommonUI.showException(this, e);
        }
        
        parent.itemUI.refresh();
    }

    private boolean checkData()
    {
        // Fields are trimmed first so that surrounding spaces do not fail the numeric checks.
        ClientUtil.trimWindowTextFields(this);
        
        // The field name used in error messages is the contract currency plus the list price
        // caption, with any trailing colon removed.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
                parent.vo.getCurrency() + " " + SalesUtil.getString("ContractPriceItemUI.ListPrice")),
                txtListPrice, this)) return false;
        
        // The discount is checked against the bounds 0 and 100 (TEN times TEN); the two boolean
        // flags passed here are interpreted by ClientUtil.isDoubleDigit.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(
                SalesUtil.getString("ContractPriceItemUI.Discount")),
                txtDiscount, this, false, true, BigDecimal.ZERO,
                BigDecimal.TEN.multiply(BigDecimal.TEN))) return false;
        return true;
    }
}
