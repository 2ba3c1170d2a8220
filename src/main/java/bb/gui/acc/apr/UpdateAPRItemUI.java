/*
 * Shows a dialog that edits one accounts payable request item inside the owning UWAPRItemPane. The
 * constructor builds an UpdateAPRItemGeneralPane, records the last selected node of the owner's
 * table, and fills the pane from the given VO. When OK passes validation, the editable values are
 * copied back into that same VO, the dialog closes, and the selected node and table are refreshed.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestItemVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.help.HelpTarget;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DefaultItemUPdatePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.commons.lang.NumberUtils;

public class UpdateAPRItemUI extends DefaultItemUPdatePane implements HelpTarget{
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel();
	ButtonPane buttonPane = 
		ButtonPaneFactory
		.createButtonPane("help|okWithoutClose,addCancel");
	BorderLayout mainPaneLayout = new BorderLayout();
	UpdateAPRItemGeneralPane generalInfoPane = null;
	JTabbedPane tab = new JTabbedPane();
	JPanel pane = new JPanel();
	BorderLayout paneLayout = new BorderLayout();
	AccountsPayableRequestItemVO vo = null;
	UWAPRItemPane itemPane = null;
	BB2Node node = null;
	
	public UpdateAPRItemUI(AccountsPayableRequestItemVO vo, UWAPRItemPane itemPane) {
		super(itemPane);
		generalInfoPane = new UpdateAPRItemGeneralPane();
		
	    init();
	    
	    this.itemPane = itemPane;
	    // The node is the last element of the owner table's selection model, captured at open
	    // time; it is the node refreshed after OK.
	    node = (BB2Node) itemPane
	    	.table.
	    		getDataBox().getSelectionModel().lastElement();
	    ClientUtil.getRelativeHeightForNode(itemPane.table, node);
	    
	    this.vo = vo;
	    // With a null VO the pane stays empty, no title is set, and confirmAction does nothing.
	    if(vo != null){
	    	generalInfoPane.setVO(vo);

	    	setTitle(AccountingUtil
	    		.getString("UWAPItemPane.UpdateAPItem"));
	    }
	    	    
	    // Called last, after the fields are filled and the title is set.
	    ClientUtil.setupWindow(this);
	}

	public String getHelpKey() {	
		return "UpdateAPRItemUI";
	}
	

	private void init() {
		this.setLayout(layout);
		mainPane.setLayout(mainPaneLayout);	
		pane.setLayout(paneLayout);	
		
		mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
		
		add(mainPane, BorderLayout.CENTER);	
		mainPane.add(generalInfoPane);
		add(buttonPane, BorderLayout.SOUTH);	
		
		buttonPane.getOkButton().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// Validation runs before canCloseWithOK, and because && short-circuits,
						// invalid data never reaches canCloseWithOK or confirmAction.
						if(generalInfoPane.checkData() && canCloseWithOK()){
							confirmAction();	
						
						}
						}});	}
	
	private void confirmAction() {
		// Trims the fields again so the values copied into the VO carry no surrounding whitespace.
		ClientUtil.trimWindowTextFields(generalInfoPane);
		if (vo != null) {
			//only change below
			vo.setRevision(generalInfoPane.txtRevision.getText());
			vo.setDescription(generalInfoPane.txtDescription.getText());
			vo.setComments(generalInfoPane.txtComments.getText());
			// Thousands separators are removed before parsing, e.g. "1,250.5" becomes 1250.5.
			// Ordered quantity, part, status and reference documents are not written back.
			vo.setQtyReceived(NumberUtils.createBigDecimal(generalInfoPane.txtQtyReceived.getText().replaceAll(",", "")));
			vo.setUnit(generalInfoPane.txtUnit.getText());
			vo.setCost(NumberUtils.createBigDecimal(generalInfoPane.txtPricePerUnit.getText().replaceAll(",", "")));
			vo.setDiscount(generalInfoPane.txtDiscount.getDiscount());
			vo.setApNet(NumberUtils.createBigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", "")));
		    // An empty tax rate is stored as 0.0000 instead of being parsed.
		    vo.setTaxRate(!"".equals(generalInfoPane.txtTaxRate.getText()) ? 
		    	NumberUtils.createBigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")) 
		    		: NumberUtils.createBigDecimal("0.0000"));
			vo.setNotes(generalInfoPane.txtPrivateNotes.getText());
			// The totals come from the derived display fields rather than being recomputed here.
			vo.setApTotal(generalInfoPane.txtItemGrandTotal.getTextNumberZero());
			vo.setApTax(generalInfoPane.txtTaxTotal.getTextNumberZero());
			vo.setApSub(generalInfoPane.txtNetPrice.getTextNumberZero());
			// The dialog is closed before the node is redrawn from the updated VO and the table is
			// scrolled back to the last edited row.
			dispose();
			node.updateUI();
			ClientUtil.scrollToLastEditRow(itemPane.table);
		}
	}

	
}
