/*
 * Shows quote results in a checkable table and, when Add is pressed, builds one contract price
 * item for each checked row, then saves them all with one server call. The constructor stores the
 * parent list UI and the contract name, then init builds the layout and wires the Add listener,
 * and only then is the window set up. For each checked row the listener confirms that the row's
 * customer is already on the contract, picks the discount and list price from the contract price
 * values or from the quote values, and stamps a comment. The dialog then closes and refreshes the
 * parent list and, when one is present, the contract window.
 */
package bb.gui.sales.ccp;

import bb.common.CPItemFromQuoteResult;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceItemPK;
import bb.common.ContractPriceItemVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.CancelButton;
import bb.gui.swing.renderer.MfgPartEditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog that turns checked quote results into contract price items for the parent contract.
 */
public class ContractPriceAddFromQuotePane extends ClientUI{
    /**
     * Created by the factory method below while fields initialize, which is before the constructor
     * body sets parent and contractName, so an override of that method cannot use them.
     */
    ContractPriceAddFromQuoteTable checkTable=getContractPriceAddFromQuoteTable();
    JPanel mainPane = new JPanel();
	AddButton btnAdd = new AddButton();
    JPanel buttonPane = new JPanel();
    /**
     * Supplies the contract VO, the general pane's number field and the quote number, and is
     * refreshed once Add finishes.
     */
    ContractPriceItemListUI parent;
    /**
     * Copied onto every item built in this dialog.
     */
    String contractName="";
	public ContractPriceAddFromQuotePane(ContractPriceItemListUI parent,String contractName)
	{
	    this.contractName=contractName;
	    this.parent=parent;
		init();
		ClientUtil.setupWindow(this);
	}
	
	/**
	 * Factory hook that returns a new table on each call.
	 */
	public ContractPriceAddFromQuoteTable getContractPriceAddFromQuoteTable(){
		return new ContractPriceAddFromQuoteTable();
	}
	
    private void init()
    {
        setTitle(SalesUtil.getString("ContractPriceAddFromQuotePane.AddContractPriceItemsfromQuote"));
        setLayout(new BorderLayout());        
        add(mainPane, BorderLayout.CENTER);        
        add(buttonPane, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        
        // Right-aligned with no gaps between the Add and Cancel buttons.
        buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPane.add(btnAdd);
        buttonPane.add(new CancelButton());

        mainPane.setLayout(new BorderLayout());
        mainPane.add(new JScrollPane(checkTable), BorderLayout.CENTER);
        

        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {       
                // Only checked rows are turned into items, in the order the iterator returns them.
                Collection checked= checkTable.getSelectedObjects();
                Iterator it = checked.iterator();
                ArrayList<ContractPriceItemVO> list=new ArrayList<ContractPriceItemVO>();
                while (it.hasNext())
                {
                    // Rows in this table are CPItemFromQuoteResult objects; any other type fails
                    // this cast.
                    CPItemFromQuoteResult result=(CPItemFromQuoteResult)it.next();
                    ContractPriceItemVO vo=new ContractPriceItemVO();
                    // The customer key pairs the contract VO's number with the customer of this
                    // quote row.
                    ContractPriceCustomerPK customerPK = new ContractPriceCustomerPK(parent.ui.vo.getContractNumber(), result.getCustomerID());
                    try {
                        boolean isCustomerExist = SalesServerActionManager.getInstance().isContractPriceCustomerExistent(customerPK);
                        // A missing customer stops the whole batch: nothing collected so far is
                        // saved and the dialog stays open.
                        if ( !isCustomerExist){
                            CommonUI.showMessage(
                                    ContractPriceAddFromQuotePane.this,
                                    SalesUtil.getString("ContractPriceAddFromQuotePane.addcustomerfirst"));
                        return;
                        }
                    } catch (ServerActionException e1) {
                        // When the existence check itself fails, the error is shown and the row is
                        // still processed as if the customer existed.
                        ClientUtil.showException(e1);
                    }
                    // The contract number here comes from the general pane text field, not from
                    // the contract VO used for the customer key.
                    ContractPriceItemPK partPK = new ContractPriceItemPK(parent.ui.generalPane.txtNumber.getText(),result.getPartNumber(),result.getPartType(),result.getPartFrom());
                    vo.setPk(partPK);
                    vo.setContractName(contractName);
                    vo.setBb2ListPrice(result.getQuoteListPrice());
                    vo.setDescription(result.getDescription());
                    vo.setMfgPartNumber(MfgPartEditor.getStringFromCollection(result.getMfgPartNumbers()));
                    try {
                        // Today's rate for the contract currency is fetched for every row, but it
                        // is used only when a quote in another currency is converted.
                        BigDecimal exchange = CompanySettingServerActionManager.getInstance().getCurrencyExchangeRate(new Date(), parent.ui.vo.getCurrency());
                        // Decimal length from the company settings, used as the scale for
                        // converted list prices.
                        int length=CompanySettingsUtil.getDecimalLength();
                        // Rows that are not highlighted take the contract price values without
                        // asking the user.
                        if(!result.isHighlight()){
                            // Keeps four decimals, rounding half up, e.g. 12.34565
                            // becomes 12.3457.
                            vo.setDiscount(result.getCpiDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                            vo.setListPrice(result.getCpiListPrice());
                        }else{
                            String message=SalesUtil.getString("QuoteItemHighLightRenderer.chose",result.getPartNumber());
                            // Yes takes the quote's values, No keeps the contract price values,
                            // and any other answer, such as closing the prompt, abandons the whole
                            // batch.
                            int selection=JOptionPane.showConfirmDialog(
                            ContractPriceAddFromQuotePane.this,
                            message,
                            SalesUtil.getString("QuoteItemHighLightRenderer.SelectanOption")
                            ,JOptionPane.YES_NO_OPTION);
                            if (JOptionPane.YES_OPTION==selection){
                                // Same currency: quote values are taken unchanged.
                                if(result.getQuoteCurrency().equalsIgnoreCase(parent.ui.vo.getCurrency())){
                                    vo.setDiscount(result.getQuoteDiscount());
                                    vo.setListPrice(result.getQuoteListPrice());
                                }else{
                                    vo.setDiscount(result.getQuoteDiscount().setScale(4, BigDecimal.ROUND_HALF_UP));
                                    // Converts through the quote's rate into the contract
                                    // currency, e.g. 100 / 8 = 12.50, times 6.5 = 81.25 at two
                                    // decimals.
                                    vo.setListPrice(result.getQuoteListPrice().divide(result.getExchange(),length, BigDecimal.ROUND_HALF_UP).multiply(exchange).setScale(length, BigDecimal.ROUND_HALF_UP));
                                }
                            }else if(JOptionPane.NO_OPTION==selection){
                                // Unlike the path for rows that are not highlighted, this discount
                                // is kept at its own scale.
                                vo.setDiscount(result.getCpiDiscount());
                                vo.setListPrice(result.getCpiListPrice());
                            }else{
                                // Nothing built so far is saved, and the dialog stays open.
                                return;
                            }
                            
                        }
                    } catch (ServerActionException e2) {
                        ClientUtil.showException(e2);
                        // A failed rate lookup abandons the batch. This differs from a failed
                        // customer check, which lets the loop go on.
                        return;
                    }
                    // Each comment records the parent's quote number, the current user and the
                    // local time when the item was built.
                    vo.setComments(SalesUtil.getString("QuoteItemHighLightRenderer.comment",parent.getQuoteNumber(),ClientContext.getUserName(),ClientUtil.getCurrentLocalTime()));
                    list.add(vo);
                }
                try
                {
                    // Reached with an empty list only when nothing was checked, since every other
                    // exit returns earlier.
                    if (list == null || list.size() == 0)
                    {
                        CommonUI.showMessage(
                                ContractPriceAddFromQuotePane.this,
                                SalesUtil.getString("ContractPriceAddFromQuotePane.PleasecheckItemfirst"));
                        return;
                    }
                    // All items go to the server in one call, after every row has passed the
                    // customer check and its price choice.
                    SalesServerActionManager.getInstance().
                        addContractPriceItems(list);
                } catch (ServerActionException ex)
                {
                    // The error is shown with this dialog as its owner, and the flow then falls
                    // through to close and refresh.
                    ClientUtil.showException(ContractPriceAddFromQuotePane.this, ex);
                }        
                // Runs even after a failed save, so the dialog closes and the views refresh either
                // way.
                dispose();
                parent.refresh();
                // The contract window may be absent. When it is present, clicking its refresh
                // button reloads it so that the new items appear there.
                ContractPriceUI ui= parent.ui;
                if (ui!=null){
                    ui.windowButtonPane.getRefreshButton().doClick();
                }
            }
        }
        );
    }
}
