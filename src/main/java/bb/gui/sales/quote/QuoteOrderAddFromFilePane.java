/*
 * Builds a Swing pane that creates a sales quote from header fields and from an Excel sheet of
 * quote items. Picking a file reads the sheet with the jxl library into item objects held in
 * poImport. Typing a customer ID fills bill-to and ship-to from that customer's address record.
 * add() checks the three IDs and each item's part source, creates the quote on the server, then
 * checks each item's part against part or tool data and fills its prices and costs. It computes
 * totals and margins in caculateTotal and sends the kept items in one update; getFollowingUI
 * relies on add having set quote.
 */
package bb.gui.sales.quote;

import bb.common.Constant;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.browserpane.AddressDynamicBrowserPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Pane to add a new quote. User enters the basic information for the quote
 * and selects an Excel file from which the quote items are imported.
 */
public class QuoteOrderAddFromFilePane extends AddActionPane
{
    // GUI components
    TableLayout layout = new TableLayout(5, 10);

    JLabel jLabel1 = new JLabel();

    JTextField txtCustomerRef         = new JTextField();
    JLabel jLabel2 = new JLabel();

    JTextField txtCustomerContact = new JTextField();
    JLabel jLabel3 = new JLabel();

    AddressBrowserPickPane txtShipToID = new AddressBrowserPickPane();
    JLabel jLabel4 = new JLabel();

    AddressBrowserPickPane txtBillToID = new AddressBrowserPickPane();
    JLabel jLabel5 = new JLabel();

    AddressDynamicBrowserPane txtCustomerID = new AddressDynamicBrowserPane();

    JLabel jLabel6 = new JLabel();

    JTextField txtFile = new JTextField();
    JLabel jLabel7 = new JLabel();

    /**
     * Shows a file-required text that is marked as a required label, standing beside the file
     * label.
     */
    JLabel txtWarn = new JLabel();
    
    // Non-GUI data
    QuoteVO quote;
    /**
     * Counts imported items that add() skips because their part could not be found; reset at the
     * start of each add() run.
     */
    int reminder =0;
    
    private JTabbedPane tabPane = new JTabbedPane();

    /**
     * Stays null until a sheet has been read without error; a failed read leaves the previous file
     * and items in place.
     */
    private File file = null;
    /**
     * Items read from the chosen sheet in item-number order; add() refuses to run while this is
     * null or empty.
     */
    private Collection<QuoteItemVO> poImport = null;
    QuoteItemPK pk = new QuoteItemPK();
    
    /**
     * Items that add() keeps and sends to the server; cleared at the start of each run so a second
     * attempt does not resend earlier items.
     */
    List<QuoteItemVO> qo = new ArrayList<QuoteItemVO>();
    /**
     * Header values for the new quote; add() refills them each run from the text fields before
     * creating the quote.
     */
    QuoteVO vo = new QuoteVO();
    
    /**
     * Constructor.
     */
    QuoteOrderAddFromFilePane()
    {
        init();
    }

    /**
     * Component initialization.
     */
    private void init()
    {
        // Top pane.
        this.setLayout(new BorderLayout());
        JPanel topPane = new JPanel(new BorderLayout());

        // Labels and textfields
         jLabel1.setText(SalesUtil.getString("QuoteAddPane.CustomerID")); //$NON-NLS-1$
        // This replaces the BorderLayout set just above, so the fields and labels below are placed
        // by the TableLayout.
        this.setLayout(layout);

        txtCustomerRef.setText(""); //$NON-NLS-1$
        jLabel2.setText(SalesUtil.getString("QuoteAddPane.CustomerRef")); //$NON-NLS-1$

        txtCustomerContact.setText(""); //$NON-NLS-1$
        jLabel3.setText(SalesUtil.getString("QuoteAddPane.ShipToID")); //$NON-NLS-1$
        
        txtShipToID.setText(""); //$NON-NLS-1$

        jLabel4.setText(SalesUtil.getString("QuoteAddPane.BillToID")); //$NON-NLS-1$
        txtBillToID.setText(""); //$NON-NLS-1$

        jLabel5.setText(SalesUtil.getString("QuoteAddPane.CustomerContact")); //$NON-NLS-1$

        txtCustomerID.setText(""); //$NON-NLS-1$

        txtFile.setText(""); //$NON-NLS-J
        jLabel7.setText(SalesUtil.getString("QuoteHomePage.QuoteExcel")); //$NON-NLS-J
       
        txtWarn.setText(PurchasingUtil.getString("PurchaseOrderAddFromFilePane.File"));
        
        
        this.add(jLabel1, null);
        this.add(txtCustomerID, null);
         
        this.add(jLabel4, null);
        this.add(txtBillToID, null);

        this.add(jLabel3, null);
        this.add(txtShipToID, null);

        this.add(jLabel2, null);
        this.add(txtCustomerRef, null);

        this.add(jLabel5, null);
        this.add(txtCustomerContact, null);

        this.add(jLabel6, null);
        this.add(txtFile, null);
        
        this.add(jLabel7,null);
        this.add(txtWarn,null);
        
        ClientUtil.setRequisiteLabel(jLabel1);
        ClientUtil.setRequisiteLabel(jLabel3);
        ClientUtil.setRequisiteLabel(jLabel4);
        ClientUtil.setRequisiteLabel(txtWarn);


        // Each insert or removal in the customer ID text, one keystroke at a time, runs a fresh
        // address lookup and overwrites the ship-to and bill-to fields.
        this.txtCustomerID.getTextField().getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent documentEvent)
            {
                getCustomer();
            }

            public void removeUpdate(DocumentEvent documentEvent)
            {
                getCustomer();
            }

            public void changedUpdate(DocumentEvent documentEvent)
            {
                getCustomer();
            }
        });

        // File pane.
        BB2UIButton btnFile = new BB2UIButton(IconStore.OPEN_ICON);
        btnFile.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                openFile();
            }
        });

        // A Swing component has only one parent, so adding txtFile here moves it out of this pane
        // and into topPane beside the open button.
        topPane.add(txtFile);
        topPane.add(btnFile, BorderLayout.EAST);

        JPanel oprationPane = new JPanel(new BorderLayout());
        oprationPane.add(topPane);

        this.add(oprationPane, BorderLayout.NORTH);
    }

    /**
     * If CVAddress exists, set its ship to and bill to as initial value.
     */
    private void getCustomer()
    {
        // A blank or empty ship-to or bill-to on the record falls back to the customer ID itself.
        // With no record at all, both fields take the customer ID, so an unknown ID still fills
        // them.
        CustomerVendorAddressInfoVO cvaVO = CVAddressActionManager.getCustomerVendorAddressInfoVO(txtCustomerID.getText());
        if (cvaVO != null)
        {
            txtShipToID.getTextField().setText((cvaVO.getShipTo() == null || "".equals(cvaVO.getShipTo())) ? txtCustomerID.getText() : cvaVO.getShipTo());
            txtBillToID.getTextField().setText((cvaVO.getBillTo() == null || "".equals(cvaVO.getBillTo())) ? txtCustomerID.getText() : cvaVO.getBillTo());
        }
        else
        {
            txtShipToID.getTextField().setText(txtCustomerID.getText());
            txtBillToID.getTextField().setText(txtCustomerID.getText());
        }
    }

    /**
     * Import file action method.
     */
    private void openFile()
    {
        // Only a file that parses without error replaces poImport and the file name. Any exception
        // from reading shows the select-file message and keeps the earlier import.
        File tempFile = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);
        if (tempFile != null)
        {
            try
            {
                poImport = readQuoteOrderFromFile(tempFile);
            }
            catch (Exception e)
            {
                CommonUI.showMessage(this, SalesUtil.getString("QuoteAddPane.SelectQuoteFile")); //$NON-NLS-J
                return;
            }

            file = tempFile;
            txtFile.setText(file.getName());

            // Rebuilds the tabs from scratch so they match the new import, one tab per item,
            // titled by its part number.
            tabPane.removeAll();

            for (QuoteItemVO item : poImport)
            {
                tabPane.add(new QuoteOrderAddFromFilePane(), item.getPartNumber());
            }

            tabPane.revalidate();
        }
    }

    public static final String ADD_TITLE = SalesUtil.getString("QuoteActionManager.AddNewQuote");

    /**
     * Check inputs, add the quote and its items imported from the file.
     */
    public boolean add() throws Exception
    {
        // Validation.
        String[] nullMessages =
        {
        	SalesUtil.getString("QuoteAddPane.MissingcustomerIDMessage"), SalesUtil.getString("QuoteAddPane.MissingBillToID"), SalesUtil.getString("QuoteAddPane.MissingShipToID")
        };
        // These are message keys, not resolved text; each is resolved below with the offending ID
        // as its argument.
        String[] invalidMessages =
        {
            "QuoteAddPane.SorryinvalidcustomerIDMessage", "QuoteAddPane.SorryinvalidbilltoIDMessage", "QuoteAddPane.SorryinvalidshiptoIDMessage"
        };
        AddressBrowserPickPane[] idTextFields =
        {
            txtCustomerID, txtBillToID, txtShipToID
        };
        // Checks customer, bill-to and ship-to in that order and stops at the first that is blank
        // or not a known customer address. Bill-to and ship-to must also exist as customer-type
        // addresses.
        for (int i = 0; i < 3; i++)
        {
            if (idTextFields[i].getText().equalsIgnoreCase("")) //$NON-NLS-J
            {
                CommonUI.showMessage(this, nullMessages[i]); //$NON-NLS-J
                txtCustomerID.requestFocus();
                return false;
            }
            else if (!CVAddressActionManager.isAddressExistent(idTextFields[i].getText(), Constant.CVAddressType.CUSTOMER))
            {
                CommonUI.showMessage(this, SalesUtil.getString(invalidMessages[i], idTextFields[i].getText())); //$NON-NLS-J
                txtCustomerID.requestFocus();
                return false;
            }
        }
               // IDs are stored upper-cased and trimmed, while the reference and contact keep
               // their case.
               vo.setCustomerId(txtCustomerID.getText().toUpperCase().trim());
               vo.setBillToId(txtBillToID.getText().toUpperCase().trim());
               vo.setShipToId(txtShipToID.getText().toUpperCase().trim());
               vo.setCustomerRefNumber(txtCustomerRef.getText().trim());
               vo.setContact(txtCustomerContact.getText().trim());
                            
        // The file and the part sources are checked before the quote is created, so a rejected
        // import creates nothing on the server.
        if (poImport == null || poImport.isEmpty())
        {
            CommonUI.showMessage(this, SalesUtil.getString("QuoteAddPane.SelectFile")); //$NON-NLS-J
            return false;
        }
        // Part source must be INVENTORY or TOOL ROOM, ignoring case. One item with any other
        // source, including an empty cell, rejects the whole import.
        for (QuoteItemVO item : poImport)
        {
            if (!"INVENTORY".equalsIgnoreCase(item.getPartFrom()) && !"TOOL ROOM".equalsIgnoreCase(item.getPartFrom()))
            {
                CommonUI.showMessage(this, SalesUtil.getString("QuoteAddPane.PartFromHere"));
                return false;
            }
        }

        // The quote is created on the server here, after the file and the part sources of the
        // imported items are checked.
        quote = SalesServerActionManager.getInstance().addQuote(vo);
        ClientUtil.trimWindowTextFields(this);

        NumberFormat format = NumberFormat.getIntegerInstance();
        format.setMinimumIntegerDigits(3);

        PartVO part = new PartVO();
        PartPK park = new PartPK();
        ToolInventoryVO to = new ToolInventoryVO();
        ToolBasicInfo infoVO = new ToolBasicInfo();
        PartInventoryVO pt = new PartInventoryVO();
        Map<Object,Object> qi = new HashMap<Object,Object>();
        // The quote already exists at this point, so items skipped below do not undo it. If every
        // item is skipped, the update is sent with an empty list.
        reminder = 0;
        qo.clear();
       
      //与导入的文件比较添加
       
        for (QuoteItemVO item : poImport)
        {
        	// An item whose part number is exactly NA skips any part lookup and keeps the price
        	// and cost read from the file. It still gets the new quote number and its totals.
        	if("INVENTORY".equalsIgnoreCase(item.getPartFrom())){
        		if("NA".equals(item.getPartNumber())){
            		  item.getPk().setQuoteNumber(quote.getQuoteNumber());
            		  // 计算出货和未结总价
            		  item = caculateTotal(item);
            		  qo.add(item);
            		continue;
            	}else{
            		
            		  item.getPk().setQuoteNumber(quote.getQuoteNumber());
            		  park.setPartNumber(item.getPartNumber());
            		  park.setPartType(item.getPartType());
            		  // Both lookups use the part number and part type from the file. A missing
            		  // part drops the item, while a part with no inventory record keeps the
            		  // file's prices.
            		  part = EngServerActionManager.getInstance().findPart(park);
            		  pt = EngServerActionManager.getInstance().getPartInventoryByPk(park);
            		  // A skipped item gets a message naming its item number, is stored in qi
            		  // under its running count and is not added to qo.
            		  if(part==null){
            			  // 计数
            			  reminder++;
            			  //不插入
            			  item.getPk().setQuoteItemNumber(item.getPk().getQuoteItemNumber());
            			  qi.put(reminder, item);
            			  CommonUI.showMessage(this,SalesUtil.getString("QuoteAddPane.MayBe")+" , "+SalesUtil.getString("QuoteAddPane.ItemFile")+item.getPk().getQuoteItemNumber()+SalesUtil.getString("QuoteAddPane.NoAdd"));
            			  continue;
            		   }else if(part!=null&&pt==null){
            			  
            			  // Takes the part type from the server record, but price and cost stay as
            			  // read from the file.
            			  item.setPartType(part.getPk().getPartType());
            			  // 计算出货和未结总价
                          item = caculateTotal(item);
            			  qo.add(item);
            			  continue;
            		   }else{
            			   // With an inventory record, list price, average cost and standard cost
            			   // replace the file values before the totals are computed.
            			   item.setPartType(part.getPk().getPartType());
            			   item.setPricePerUnit(pt.getListPrice());
                		   item.setCost(pt.getAverageCost());
                		   item.setStdCost(pt.getStandardCost());
                		   item.setMargin(pt.getAverageCost());
                		   item.setMarginByStdCost(pt.getStandardCost());
                		// 计算出货和未结总价
              	          item = caculateTotal(item);
                		   qo.add(item);
                		   continue;
            		   }
	            	}
        		
        	}else if("TOOL ROOM".equalsIgnoreCase(item.getPartFrom())){
        		if("NA".equals(item.getPartNumber())){
            		  item.getPk().setQuoteNumber(quote.getQuoteNumber());
            		  // 计算出货和未结总价
            		  item = caculateTotal(item);
            		  qo.add(item);
            		continue;
            	}else{
            		  item.getPk().setQuoteNumber(quote.getQuoteNumber());
            		  PartPK partPk = new PartPK(item.getPartNumber(),item.getPartType());
            		  // Tool items are looked up by the same part number and type key, through the
            		  // tool basic info and tool inventory calls.
            		  infoVO = ManServerActionManager.getInstance().getToolBasicInfo(partPk);
            		  to = ManServerActionManager.getInstance().getToolInventoryByPk(partPk);
            		  // A record whose part number differs from the requested one is treated like
            		  // no record, so the item is counted and skipped.
            		  if(infoVO==null||(!partPk.getPartNumber().equals(infoVO.getPartPk().getPartNumber()))){
            			   // 计数
            			  reminder++;
                			//不插入
            			  item.getPk().setQuoteItemNumber(item.getPk().getQuoteItemNumber());
            			  qi.put(reminder, item);
            			  CommonUI.showMessage(this,SalesUtil.getString("QuoteAddPane.MayBe")+" , "+SalesUtil.getString("QuoteAddPane.ItemFile")+item.getPk().getQuoteItemNumber()+SalesUtil.getString("QuoteAddPane.NoAdd"));
            			continue;
                	}else if(infoVO!=null&&to==null){ 
            			
              			  // A tool with basic info but no inventory keeps the file's prices and
              			  // takes only the part type from the record.
              			  item.setPartType(infoVO.getPartPk().getPartType());
              		      // 计算出货和未结总价
              	          item = caculateTotal(item);
              			  qo.add(item);
              			  continue;
                		}else{//可以更新
                			
      	            		   // With tool inventory present, its list price and costs replace the
      	            		   // file values, as in the inventory branch.
      	            		   item.setPartType(infoVO.getPartPk().getPartType());
      	            		   item.setPricePerUnit(to.getListPrice());
      	                	   item.setCost(to.getAverageCost());
      	                	   item.setStdCost(to.getStandardCost());
      	                	   item.setMargin(to.getAverageCost());
      	                	   item.setMarginByStdCost(to.getStandardCost());
      	                	   // 计算出货和未结总价
      	                	   item = caculateTotal(item);
      	                	   qo.add(item);
      	                	   continue;
                		}
            	}
        		
        	}
        }
         // This is one summary message after the per-item messages.
         if(reminder!=0){
           	 // Shown only when at least one item was skipped, reporting how many were left out of
           	 // the quote.
           	 CommonUI.showMessage(this,SalesUtil.getString("QuoteAddPane.All")+" "+reminder+" "+SalesUtil.getString("QuoteAddPane.NoAddItem")+SalesUtil.getString("QuoteAddPane.NoAdd"));
          }
        // Sends all kept items in a single call after the loop, so items reach the server only
        // once every item has been checked.
        SalesServerActionManager.getInstance().updateQuote(qo);
        return true;
    }
    
    /**
     * Fills receivable and margin fields from quantity, unit price, discount, tax rate and costs,
     * which must all be non-null. It also needs quote to be set with a non-zero exchange rate, so
     * it runs only after addQuote. Discount and tax are percents, e.g. 10 means 10%.
     */
    private QuoteItemVO caculateTotal(QuoteItemVO item){
    	
    	// ---------------在这里计算所有的总价--------------

		// 基本变量
		BigDecimal ship = item.getQuantityShipped(); // 出货数量
		// movePointLeft(2) turns a percent into a fraction: 10 becomes 0.10 and 5 becomes 0.05.
		BigDecimal discount = item.getDiscount().movePointLeft(2); // 折扣
		BigDecimal taxRate = item.getTaxRate().movePointLeft(2); // 货物税率

		// 应收未结总价
		BigDecimal arSub = item.getQuoteQuantity().multiply(item.getPricePerUnit()).setScale(2, BigDecimal.ROUND_HALF_UP);
		// Worked example: quantity 10 at 2.50 gives a subtotal of 25.00. A 10% discount is 2.50,
		// so the net is 22.50, which is also stored as the extended price.
		BigDecimal arDiscount = arSub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet = arSub.subtract(arDiscount);
		// Shipped value is priced after discount: 4 shipped at 2.50 with 10% off gives 9.00,
		// leaving 13.50 open on a net of 22.50. The open amount never goes below zero.
		BigDecimal arShip = ship.multiply(item.getPricePerUnit()).multiply(BigDecimal.ONE.subtract(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal arOpen = arNet.compareTo(arShip) > 0 ? arNet.subtract(arShip) : BigDecimal.ZERO;
		// Tax applies only to a positive rate: 22.50 at 5% is 1.125, rounded half-up to 1.13, for
		// a total of 23.63.
		BigDecimal arTax = taxRate.compareTo(BigDecimal.ZERO) > 0 ? arNet.multiply(taxRate).setScale(2, BigDecimal.ROUND_HALF_UP) : BigDecimal.ZERO;
		BigDecimal arTotal = arNet.add(arTax);
		item.setAccountReceivableSub(arSub);
		item.setAccountReceivableDiscount(arDiscount);
		item.setAccountReceivableTax(arTax);
		item.setAccountReceivableTotal(arTotal);
		item.setExtendPrice(arNet);

		// 利润

		BigDecimal margin = BigDecimal.ZERO;
		BigDecimal marginPercent = BigDecimal.ZERO;
		BigDecimal marginByStdCost = BigDecimal.ZERO;
		BigDecimal marginPercentByStdCost = BigDecimal.ZERO;

		// The net is converted by dividing it by the quote's exchange rate, then cost times
		// quantity is subtracted. At exchange 1 and cost 1.20 each, 22.50 minus 12.00 gives a
		// margin of 10.50.
		margin = arNet.divide(quote.getExchange(), 10, BigDecimal.ROUND_HALF_UP).subtract(item.getCost().multiply(item.getQuoteQuantity()).setScale(2, BigDecimal.ROUND_HALF_UP));

		marginByStdCost = arNet.divide(quote.getExchange(), 10, BigDecimal.ROUND_HALF_UP).subtract(item.getStdCost().multiply(item.getQuoteQuantity()).setScale(2, BigDecimal.ROUND_HALF_UP));

		// Percentages are computed only when the net is above zero, otherwise they stay at zero.
		// In the example, 10.50 / 22.50 = 0.4667, and moving the point right gives 46.67.
		if (item.getExtendPrice() != null && item.getExtendPrice().compareTo(BigDecimal.ZERO) > 0) {
			marginPercent = margin.divide(item.getExtendPrice().divide(quote.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			marginPercentByStdCost = marginByStdCost.divide(item.getExtendPrice().divide(quote.getExchange(), 10, BigDecimal.ROUND_HALF_UP), 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
		}

		item.setMargin(margin);
		item.setMarginPercent(marginPercent);
		item.setMarginByStdCost(marginByStdCost);
		item.setMarginPercentByStdCost(marginPercentByStdCost);
		return item;
    }

    /////////////////////////////////////////////////////////////////////////
    // Following are for reading quote items from file
    /////////////////////////////////////////////////////////////////////////

    private int columnItem = 0;
    /**
     * Zero-based sheet column indexes read for each item row; columns 5 and 11 are not read.
     */
    private int columnPartNumber = 1;
    private int columnparttype = 2;
    private int columnVersions = 3;
    private int columnDecription = 4;
    private int columnDelivery = 6;
    private int quantityOrderedColumn = 7;
    private int listPrice = 8;
    private int discount = 9;
    private int extPrice = 10;
    private int partFrom =12;

    /**
     * Read cell values from the cells, set the values to QuoteItemVO DTOs, and
     * return them.
     *
     * @param file
     * @return the quote items, ordered by item number
     * @throws Exception
     */
    private Collection<QuoteItemVO> readQuoteOrderFromFile(File file) throws Exception
    {
        // A TreeMap keyed by the item-number text, so items come back in string order ("10" sorts
        // before "2"). A repeated item number replaces the earlier row.
        Map<String, QuoteItemVO> map = new TreeMap<String, QuoteItemVO>();

        // Only the first sheet of the workbook is read.
        Workbook workbook = Workbook.getWorkbook(file);
        Sheet sheet = workbook.getSheet(0);

   	 String item = "";
   	
   	 // Reading starts at zero-based row 18, the 19th sheet row, so the header area above it is
   	 // ignored.
   	 int rowStart  = 19;

        
   	 for(int row = rowStart-1;row < sheet.getRows(); row++){
    	
   		 // Marker rows in the item column attach a comment to the most recent item row. A marker
   		 // row before any item row finds no map entry, and the exception reaches openFile.
   		 if(sheet.getCell(this.columnItem, row).getContents().indexOf("项备注") != -1 ){
    		 String mpn = sheet.getCell(this.columnItem, row).getContents();
    		 // Drops the first five characters and the last one of the cell text, keeping what
    		 // lies between.
    		 mpn = mpn.substring(5, mpn.length()-1);
    		 map.get(item).setQuoteItemComments(mpn);
   		 }else if(sheet.getCell(this.columnItem, row).getContents().indexOf("项私有注释") != -1 ){
   			 String quoteItemPrivateNotes = sheet.getCell(this.columnItem, row).getContents();
   			// Same trimming for private notes, dropping the first seven characters and the last
   			// one.
   			quoteItemPrivateNotes = quoteItemPrivateNotes.substring(7, quoteItemPrivateNotes.length()-1);
   				
    			map.get(item).setQuoteItemPrivateNotes(quoteItemPrivateNotes);
		 }
   		
	    else if (!sheet.getCell(this.columnItem, row).getContents().isEmpty())
    	{ 
    		// Any other non-empty item cell starts a new item and becomes the key that later
    		// marker rows attach to. Rows with an empty item cell are skipped.
    		item = sheet.getCell(this.columnItem, row).getContents();

        	String partNumber =  sheet.getCell(this.columnPartNumber, row).getContents();
        	
        	String partType =  sheet.getCell(this.columnparttype, row).getContents();
        	
        	String versions = sheet.getCell(this.columnVersions, row).getContents();  

       	    String description = sheet.getCell(this.columnDecription, row).getContents();  
        	     	        
        	String deliveryColumns = sheet.getCell(this.columnDelivery, row).getContents();
        	
        	
        	//获得SALES OrderQty 数量
        	String quantityOrderedColumns  = sheet.getCell(this.quantityOrderedColumn, row).getContents();
        	// Keeps only the text before the first space, so a cell such as "5 PCS" is read as
        	// "5".
        	if(!quantityOrderedColumns.isEmpty() && quantityOrderedColumns.indexOf(" ") != -1){
    			quantityOrderedColumns=quantityOrderedColumns.substring(0, quantityOrderedColumns.indexOf(" "));
    		}
    		BigDecimal quantityOrdered = ClientUtil.getStringBigDeciaml(quantityOrderedColumns);
    		
    		//获得单价
    		String listPriceColumns = sheet.getCell(this.listPrice, row).getContents();
        	BigDecimal listPrice = ClientUtil.getStringBigDeciaml(listPriceColumns);
        	
        	// 折扣
        	String discountColumns = sheet.getCell(this.discount, row).getContents();
        	BigDecimal discount = ClientUtil.getStringBigDeciaml(discountColumns);
        	//总价
        	String extPriceColumns = sheet.getCell(this.extPrice, row).getContents();
        	BigDecimal extPrice = ClientUtil.getStringBigDeciaml(extPriceColumns);
        	
        	String partFromColumns = sheet.getCell(this.partFrom, row).getContents();
        	
    				QuoteItemVO itemColumn = new QuoteItemVO();
    				QuoteItemPK p = new QuoteItemPK();
    				p.setQuoteItemNumber(item);
    				itemColumn.setPk(p);

    				itemColumn.setPartNumber(partNumber);
    				itemColumn.setPartType(partType);
    				itemColumn.setRevision(versions);
    				itemColumn.setDescription(description);
    				itemColumn.setDelivery(deliveryColumns);
    				itemColumn.setQuoteQuantity(quantityOrdered);
    				
    				itemColumn.setPricePerUnit(listPrice);
    				
    				itemColumn.setDiscount(discount);
    				itemColumn.setExtendPrice(extPrice);
    				itemColumn.setPartFrom(partFromColumns);
    				// Quantity shipped, tax rate and costs are not read from the sheet. add()
    				// fills costs from server data where a record exists.
    				map.put(item, itemColumn);
    	} 
    }
        return map.values();
    }

       /**
     * Return quote update pane of this quote.
     */
    public ClientUI getFollowingUI() throws Exception
    {
        // quote is set only once add() has created it, so before a successful add this returns
        // null.
        if (quote != null)
        {
            return QuoteActionManager.createUpdateUI(this, quote.getQuoteNumber(), true);
        }
        return null;
    }
   
}
