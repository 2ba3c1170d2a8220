/*
 * Opens a dialog to add or edit one quote line item, with a general pane for the item fields and a
 * manufacturer table for its part. The constructor fills both from a QuoteItemVO, and the OK
 * button runs the date check and then confirmAction. confirmAction validates the numbers and
 * rejects an item number already used in the item table. It warns when the net price, turned into
 * the costs' currency with the stored exchange rate, is below cost or standard cost. On success it
 * writes every field into the same VO, closes the dialog, and either appends the node to the item
 * table or refreshes it.
 */
package bb.gui.sales.quote;

import bb.common.BB2Part;
import bb.common.QuoteItemVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class UpdateQuoteItemUI	extends DefaultItemUPdatePane{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
	BorderLayout mainPaneLayout = new BorderLayout();
	UpdateQuoteItemGeneralPane generalInfoPane = null;
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	JScrollPane scroll = new JScrollPane();
	QuoteItemMfgTable table = new  QuoteItemMfgTable();
	QuoteItemVO vo = null;
	UWQuoteItemPane itemPane = null;
	boolean isAdd;
	BB2Node node = null;
	/**
	 * Rate used to turn the net price into the costs' currency; it stays 1 unless a positive rate
	 * is passed in.
	 */
	BigDecimal exchange = new BigDecimal(1);
	
/**
 * isAdd chooses whether OK appends node to the item table or refreshes it, and whether checkExist
 * skips node when looking for duplicates.
 */
public UpdateQuoteItemUI(QuoteItemVO vo,BB2Node node,UWQuoteItemPane itemPane,boolean isAdd, BigDecimal exchangeRate, String currency) {
		super(itemPane);
		this.vo = vo;
		this.isAdd = isAdd;
		this.node = node;
		// A null, zero or negative rate leaves the rate at 1, so the later division in
		// confirmAction never divides by zero.
		if(exchangeRate != null && exchangeRate.compareTo(BigDecimal.ZERO) > 0)
		{
			exchange = exchangeRate;
		}
		// init creates generalInfoPane, which the lines below need, so it has to run first.
		init(); 
        setTitle(SalesUtil.getString("UpdateQuoteItemUI.Title"));
        ClientUtil.setupWindow(this);
        this.itemPane = itemPane;
        ClientUtil.getRelativeHeightForNode(itemPane.table,node);
        // The part field uses the language of the quote that owns the item pane.
        generalInfoPane.txtPart.setLanguageCode(itemPane.vo.getLanguage());
        if(vo != null){
        	generalInfoPane.setVO(vo);
            // A blank item number is filled with the next number the item table proposes for the
            // pk.quoteItemNumber column.
            if(vo.getPk().getQuoteItemNumber() == null || vo.getPk().getQuoteItemNumber().equals(""))generalInfoPane.txtItemNumber.setText(itemPane.table.getNextItemNumber("pk.quoteItemNumber",3));
        	// The manufacturer table is loaded for the item's part number, type and source.
        	table.initData(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()),vo);
        }
	}
	
	private void init(){
		generalInfoPane = new UpdateQuoteItemGeneralPane(vo);
		// The part field is bound to the manufacturer table shown in the tab below.
		generalInfoPane.txtPart.bindMfgTable(table);
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);
		pane.setLayout(paneLayout);
		mainPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
		this.add(mainPane, BorderLayout.CENTER);
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		this.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(tab, BorderLayout.CENTER);
		tab.add(pane, SalesUtil.getString("UpdateQuoteItemUI.Manufacturer"));
		pane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(table, null);
		buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
		              // The item is saved only when the general pane's date check passes;
		              // otherwise the dialog stays open.
		              if(generalInfoPane.checkDate())
					      confirmAction(e);                              
		            }
		          });
		         
		       }	
	private void confirmAction(ActionEvent e){
		// Trimming first keeps stray spaces out of the number checks and the saved values.
		ClientUtil.trimWindowTextFields(generalInfoPane);
		// The six numeric checks run in order and stop at the first bad field; discount must also
		// lie between 0 and 100, that is TEN times TEN.
		if (ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemUI.QtyOrdered"), generalInfoPane.txtQtyOrdered, this)
				&&ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemUI.PriceUnit"), generalInfoPane.txtPricePerUnit, this)
				&&ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemGeneralPane.Cost"), generalInfoPane.txtCost, this)
				&&ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemGeneralPane.StdCost"), generalInfoPane.txtStdCost, this)
				&& ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemUI.Tax"), generalInfoPane.txtTaxRate, this)
				&& ClientUtil.isDoubleDigit(SalesUtil.getString("UpdateQuoteItemUI.Disc"), generalInfoPane.txtDiscount, this,false, true, BigDecimal.ZERO, BigDecimal.TEN.multiply(BigDecimal.TEN)))
		{
				// A duplicate item number shows a message and returns, so the dialog stays open
				// for correction.
				if(this.checkExist(generalInfoPane.txtItemNumber.getText()))
				 {
					CommonUI.showMessage(this,AddressUtil.getString("AddCVAddressMultilingualItemUI.DuplicateItem")+" "+generalInfoPane.txtItemNumber.getText() );
					return;
				}
			//check the cost issue
				BigDecimal netPrice = new BigDecimal(generalInfoPane.txtNetPrice.getText().replaceAll(",", ""));
				// The net price is divided by the exchange rate, into the home currency of the costs,
				// before being compared with cost and standard cost. For example, a net price of 15
				// at rate 1.5 is compared as 10. If it is lower than either cost, the user must
				// confirm with the first option to save.
				BigDecimal RateNumber = new BigDecimal(ClientUtil.getExchangeRateNumberString(exchange));
				// Ten decimal places with half-up rounding keep the division from failing on
				// results that never end, such as 10 divided by 3.
				BigDecimal netPriceToExchange = netPrice.divide(RateNumber, 10, BigDecimal.ROUND_HALF_UP);
				// The warning appears only when the converted price is below either cost;
				// answering yes saves anyway, answering no leaves the dialog open with nothing
				// saved.
				if(  (netPriceToExchange.compareTo(new BigDecimal(generalInfoPane.txtCost.getText().replaceAll(",", ""))) >= 0 &&
						netPriceToExchange.compareTo(new BigDecimal(generalInfoPane.txtStdCost.getText().replaceAll(",", ""))) >= 0) ||
						CommonUI.showWarningConfirm(this, SalesUtil.getString("UpdateSalesOrderItemUI.NetPriceIsLoweThanTheAvgCost"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION
				)
				{

				//update the vo
					if(vo != null){
						
						 // The item number is saved in upper case, for example "a01" becomes
						 // "A01", which matches the case-blind comparison in checkExist.
						 vo.getPk().setQuoteItemNumber(generalInfoPane.txtItemNumber.getText().toUpperCase());	
					    vo.setRevision(generalInfoPane.txtRevision.getText());
						vo.setDescription(generalInfoPane.txtDescription.getText()); 
						vo.setDelivery(generalInfoPane.txtShipDate.getText());
						vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
						vo.setQuoteItemComments(generalInfoPane.txtComments.getText());
						vo.setQuoteQuantity(new BigDecimal(generalInfoPane.txtQtyOrdered.getText().replaceAll(",", "")));
					    vo.setUnit(generalInfoPane.txtUnit.getText());
						vo.setPricePerUnit(new BigDecimal(ClientUtil.getStringNumber(generalInfoPane.txtPricePerUnit.getText().replaceAll(",", ""))));
						vo.setDiscount(generalInfoPane.txtDiscount.getDiscount());
						vo.setExtendPrice(new BigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", "")));
						vo.setTaxRate(new BigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")));						
						vo.setShipVia(generalInfoPane.txtItemShipVia.getText());
						vo.setPartFrom(generalInfoPane.txtPart.getPartFrom());
						vo.setPartNumber(generalInfoPane.txtPart.getPartNumber());
						vo.setPartType(generalInfoPane.txtPart.getPartType());
						vo.setQuoteItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
						vo.setQuoteItemManufacturer(table.getCheckedData());
						vo.setCost(new BigDecimal(generalInfoPane.txtCost.getText().replaceAll(",", "")));
						vo.setStdCost(new BigDecimal(generalInfoPane.txtStdCost.getText().replaceAll(",", "")));
						vo.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());
						// The iterator is taken before the clear below; each ref doc is then
						// stamped with the upper-case item number and the quote number and added
						// back to the item's list.
						Iterator it=generalInfoPane.txtRefDoc2.getRefDocs().iterator();
						//刪除之前的數據
						vo.getRefDocTwoes().clear();
						while(it.hasNext()){
							RefdocVO refdocVO=(RefdocVO)it.next();
							refdocVO.setFitemNumber(vo.getPk().getQuoteItemNumber().toUpperCase());
							refdocVO.setForderNumber(vo.getPk().getQuoteNumber());
							vo.getRefDocTwoes().add(refdocVO);
						}
						// The dialog is closed before the item table is changed.
						this.dispose();
						if(isAdd){
							// A new item is appended to the item table as the node passed in; an
							// edited item only has its node redrawn.
							itemPane.table.getDataBox().addElement(node);						
						}else{
							node.updateUI();						
						}
						// The item table scrolls to the row just added or edited.
						ClientUtil.scrollToLastEditRow(itemPane.table);
					}
				}
			}
		
		
	}
	
	/**
	 * 校驗quoteitem number是否相同
	 */
    private boolean checkExist(String itemNumber)
    {
        // Every row of the item table is scanned, comparing item numbers without regard to case.
        Iterator it=itemPane.table.getDataBox().getAllElementsReverse().iterator();
        if(isAdd){
            while(it.hasNext()){
                BB2Node node = (BB2Node)it.next();
                QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
                if( vo.getPk().getQuoteItemNumber().equalsIgnoreCase(itemNumber))
                    return true;
            }
        }else{
            while(it.hasNext()){
                BB2Node node = (BB2Node)it.next();
                // When editing, the row being edited is skipped, so keeping its own number such as
                // "A01" is allowed, while changing it to another row's "A02" counts as a
                // duplicate.
                if(node == this.node)continue;
                QuoteItemVO vo = (QuoteItemVO) node.getUserObject();
                if( vo.getPk().getQuoteItemNumber().equalsIgnoreCase(itemNumber))
                    return true;
            }
        }
        
        return false;
    }

}
