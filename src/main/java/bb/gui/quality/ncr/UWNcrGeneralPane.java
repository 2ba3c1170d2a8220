/*
 * Backs one step of a wizard that edits the general header of a non-conformance report. The
 * constructor calls init() to build a two-column form, then fills it from the shared report object
 * and picks either an editable or a read-only part widget. Each refresh button checks its order
 * number, asks for confirmation, and then calls findVendorByWoOrder, which overwrites the vendor
 * and buyer fields with the server's answer. When the wizard moves on, beforeLeave checks any RTV
 * entry and may link that RTV item to this report on the server. It then copies the editable
 * fields back into the same report object; returning false keeps the wizard on this step.
 */
package bb.gui.quality.ncr;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.NonConformanceReportVO;
import bb.common.ReturnToVendorItemVO;
import bb.common.ReturnToVendorVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Implements the UpdateStep callbacks so the wizard can ask this pane for its title and
 * description, and whether it allows cancel, finish or leaving.
 */
public class UWNcrGeneralPane extends JPanel implements UpdateStep{
	BorderLayout layout = new BorderLayout();
	JLabel lbNCR = new JLabel();
	JTextField txtNcrNumber = new DisplayTextField();
	JLabel lbPart = new JLabel();
	PartPKPane txtPart = new PartPKPane();
	JLabel lbRevision = new JLabel();
	JTextField txtRevision = new DisplayTextField();
	JLabel lbPartDescription = new JLabel();
	JTextArea txtPartDescription = new JTextArea(3, 1);
	JLabel lbDueDate = new JLabel();
	JDatePicker txtDueDate = new JDatePicker();
	JLabel lbVendor = new JLabel();
	AddressBrowserPickPane txtVendor = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
	JLabel lbPO = new JLabel();
	JTextField txtPONumber = new JTextField();
	JLabel lbSO = new JLabel();
	JTextField txtSONumber = new JTextField();
	JLabel lbWO = new JLabel();
	JTextField txtWONumber = new JTextField();
	JLabel lbReceiver = new JLabel();
	JTextField txtReceiverNumber = new JTextField();
	/**
	 * The report being edited, supplied by the caller; the constructor reads it and beforeLeave
	 * writes into it, and when it is null the form stays blank and beforeLeave copies nothing.
	 */
	NonConformanceReportVO vo = null;
	JLabel lbResponsibility = new JLabel();
	JTextField txtResponsibility = new JTextField();
	JLabel lbRtv = new JLabel(QualityUtil.getString("NcrUIGeneralPane.RTV"));
	JTextField txtRtv =new JTextField();
	JLabel lbRma=new JLabel(QualityUtil.getString("NcrUIGeneralPane.RMA"));
	JTextField txtRma=new JTextField();
	JLabel lbRmaItem = new JLabel(QualityUtil.getString("NcrUIGeneralPane.Item"));
	JTextField txtRmaItem = new JTextField();
	JPanel rmaPane = new JPanel();
	JPanel itemPane = new JPanel();
	private JLabel lbBuyer = new JLabel(QualityUtil.getString("NcrUIGeneralPane.Buyer"));
	JTextField txtBuyer = new JTextField();
	/**
	 * Splits the top panel into two equal columns: pane1 on the left and pane2 on the right.
	 */
	GridLayout Layout = new GridLayout(1,2);
	TableLayout layout1 = new TableLayout();  //left pane
	TableLayout layout2 = new TableLayout(); // right pane
	JPanel pane = new JPanel();
	JPanel pane1 = new JPanel();
	JPanel pane2 = new JPanel();
	/**
	 * Holds exactly one part widget, chosen in the constructor; when vo is null nothing is ever
	 * added, so the part cell stays empty.
	 */
	JPanel partPane = new JPanel(new BorderLayout());
	/**
	 * Decides both which part widget is shown and whether beforeLeave validates and saves a
	 * changed part.
	 */
	boolean isPartEditable = false;
	PartEditBrowersPane txtPartEditable = new PartEditBrowersPane();
	public UWNcrGeneralPane(NonConformanceReportVO vo){
		this.vo = vo;
		// init must run before the fields are filled, because it resets vendor, PO, SO, WO and
		// receiver to empty text and would otherwise erase the loaded values.
		init();
		if(vo !=null){
			// One part key built from the three vo fields feeds whichever part widget is chosen
			// below.
			BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
			txtDueDate.setSelectedDate(vo.getDueDate());
			txtNcrNumber.setText(vo.getNcrNumber());
			txtPart.setBB2Part(part);
			txtRevision.setText(vo.getPartRevision());
			txtPartDescription.setText(vo.getPartDescription());
			txtPONumber.setText(vo.getPurchaseOrderNumber());
			txtReceiverNumber.setText(vo.getReceiverNumber());
			txtSONumber.setText(vo.getSalesOrderNumber());
			txtVendor.setText(vo.getVendorId());
			txtBuyer.setText(vo.getBuyer());
			txtWONumber.setText(vo.getWorkOrderNumber());
			txtResponsibility.setText(vo.getResponsibility());
			txtRtv.setText(vo.getRtvNumber());
			txtRma.setText(vo.getRmaNumber());
			// An RMA stored as head.item is split for display, e.g. "RM1234.5" puts "RM1234" in
			// the RMA field and "5" in the item field; without a dot the whole value stays in the
			// RMA field from the line above, and any parts after the second are ignored.
			String[] rmaAll = vo.getRmaNumber() == null ? new String[0] : vo.getRmaNumber().split("\\.");
			if(rmaAll.length>=2){
				txtRma.setText(rmaAll[0]);
				txtRmaItem.setText(rmaAll[1]);
			}
			// The part can change only while no stock has moved: a null quantity counts as zero,
			// so pulled null with put-back 0 is editable, but pulled 2 locks it.
			isPartEditable = ((vo.getPartsPulledFromStock()==null || vo.getPartsPulledFromStock().compareTo(BigDecimal.ZERO) <=0 ) 
					&& (vo.getPartPutBackToStock()==null || vo.getPartPutBackToStock().compareTo(BigDecimal.ZERO) <= 0));
			// Clears the container first so it holds only the widget picked below.
			partPane.removeAll();
			if(isPartEditable){
				partPane.add(txtPartEditable, BorderLayout.CENTER);
				txtPartEditable.setBB2Part(part);
				// Links the description and revision fields to the editable picker.
				txtPartEditable.bindParentComponent(txtPartDescription, txtRevision);
				
			}else{
				partPane.add(txtPart, BorderLayout.CENTER);
				String tip =  QualityUtil.getString("UWNcrGeneralPane.cannotchangepartanymore");
				// The read-only widget gets a tooltip on its number field telling the user why the
				// part can no longer be changed.
				txtPart.getPartNumberTextField().setToolTipText(tip);
			}
		}
	}
	private void init(){
		pane.setLayout(Layout);
		Layout.setHgap(5);
		pane1.setLayout(layout1);
		pane2.setLayout(layout2);
		lbResponsibility.setText(QualityUtil.getString("NcrUIGeneralPane.Responsibility"));
		lbNCR.setText(QualityUtil.getString("UWNcrGeneralPane.NCR"));
		setLayout(layout);
		lbPart.setText(QualityUtil.getString("UWNcrGeneralPane.Part"));
		lbRevision.setText(QualityUtil.getString("NcrUIGeneralPane.Revision"));
		lbPartDescription.setText(QualityUtil.getString("UWNcrGeneralPane.PartDescription"));
		lbDueDate.setText(QualityUtil.getString("UWNcrGeneralPane.DueDate"));
		lbVendor.setText(QualityUtil.getString("UWNcrGeneralPane.Vendor"));
		txtVendor.setText("");
		lbPO.setText(QualityUtil.getString("UWNcrGeneralPane.PO"));
		txtPONumber.setText(""); 
		lbSO.setText(QualityUtil.getString("UWNcrGeneralPane.SO"));
		txtSONumber.setText("");
		lbWO.setText(QualityUtil.getString("UWNcrGeneralPane.WO"));
		txtWONumber.setText("");
		lbReceiver.setText(QualityUtil.getString("UWNcrGeneralPane.Receiver"));
		txtReceiverNumber.setText("");
		// Placed at NORTH so the two-column form keeps its preferred height instead of stretching
		// over the whole pane.
		add(pane, BorderLayout.NORTH);		
		pane.add(pane1);
		pane.add(pane2);
		
		//left pane
		pane1.add(lbNCR, null);
		// Components go into each column in label-then-field order.
		pane1.add(txtNcrNumber, null);
		pane1.add(lbPart,null);
		pane1.add(partPane,null);
		pane1.add(lbRevision,null);
		pane1.add(txtRevision,null);
		pane1.add(lbPartDescription,null);
		pane1.add(new JScrollPane(txtPartDescription),null);
		// Wraps long descriptions inside the scroll pane's width instead of scrolling sideways.
		txtPartDescription.setLineWrap(true); 
		pane1.add(lbDueDate,null);
		pane1.add(txtDueDate,null);
		pane1.add(lbBuyer,null);
		pane1.add(txtBuyer,null);
		
		//right pane
		pane2.add(lbVendor,null);
		pane2.add(txtVendor,null);				
		pane2.add(lbResponsibility,null);
		pane2.add(txtResponsibility, null);
		pane2.add(lbWO,null);
		JPanel woPanel = new JPanel(new BorderLayout());
		woPanel.add(txtWONumber, BorderLayout.CENTER);
		// Each order-number field gets a refresh button; they all follow the same order: validate
		// the number, confirm with the user, then look up vendor and buyer.
		JButton btnWoChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnWoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		btnWoChange.addActionListener(new ActionListener(){//click button will find the cv address .
			public void actionPerformed(ActionEvent e) {
				if(checkWoNumber()){
					if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, 
						GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
					findVendorByWoOrder(txtWONumber.getText());//when change the number, then find the new vendor
					}
				}
			}
		});
		woPanel.add(btnWoChange,BorderLayout.EAST);
		pane2.add(woPanel,null);
		pane2.add(lbSO,null);
		JPanel soPanel = new JPanel(new BorderLayout());
		soPanel.add(txtSONumber, BorderLayout.CENTER);
		JButton btnSoChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnSoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		soPanel.add(btnSoChange,BorderLayout.EAST);
		btnSoChange.addActionListener(new ActionListener(){//click button will find the cv address .
			public void actionPerformed(ActionEvent e) {
				if(checkSoNumber()){
					if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this,
							GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
						// The SO, PO, receiver, RMA and RTV buttons all use the same lookup, which
						// takes any order number, not just work orders.
						findVendorByWoOrder(txtSONumber.getText());
					}
				}
			}
		});
		pane2.add(soPanel,null);
		pane2.add(lbPO,null);
		JPanel poPanel = new JPanel(new BorderLayout());
		poPanel.add(txtPONumber, BorderLayout.CENTER);
		JButton btnPoChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnPoChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		btnPoChange.addActionListener(new ActionListener(){//click button will find the cv address .
				public void actionPerformed(ActionEvent e) {
					if(checkPoNumber()){
						if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, 
								GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
							findVendorByWoOrder(txtPONumber.getText());
						}
					}
				}
			});
		poPanel.add(btnPoChange,BorderLayout.EAST);
		pane2.add(poPanel,null);
		pane2.add(lbReceiver,null);
		JPanel receiverPanel = new JPanel(new BorderLayout());
		receiverPanel.add(txtReceiverNumber, BorderLayout.CENTER);
		JButton btnReceiverChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnReceiverChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		btnReceiverChange.addActionListener(new ActionListener(){//click button will find the cv address .
			public void actionPerformed(ActionEvent e) {
				if(checkReceiverNumber()){
					if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, 
							GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
						findVendorByWoOrder(txtReceiverNumber.getText());
					}
				}
			}
		});
		receiverPanel.add(btnReceiverChange,BorderLayout.EAST);
		pane2.add(receiverPanel,null);
		
		// add rma item rtv
		rmaPane.setLayout(new BorderLayout());
		// Gives the RMA head a fixed preferred width at WEST, so the item label, field and button
		// take the remaining space.
		txtRma.setColumns(8);
		rmaPane.add(txtRma,BorderLayout.WEST);
		rmaPane.add(itemPane,BorderLayout.CENTER);
		
		itemPane.setLayout(new BorderLayout());
		itemPane.add(lbRmaItem,BorderLayout.WEST);
		JPanel rmaPanel = new JPanel(new BorderLayout());
		rmaPanel.add(txtRmaItem, BorderLayout.CENTER);
		JButton btnRmaChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnRmaChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		btnRmaChange.addActionListener(new ActionListener(){//click button will find the cv address .
			public void actionPerformed(ActionEvent e) {
				if(checkRMA()){
					if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, 
							GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
						// Only the RMA head is sent to the lookup; the item number is not
						// included.
						findVendorByWoOrder(txtRma.getText());
					}
				}
			}
		});
		rmaPanel.add(btnRmaChange,BorderLayout.EAST);
		itemPane.add(rmaPanel,BorderLayout.CENTER);
		
		pane2.add(lbRma);
		pane2.add(rmaPane);
		pane2.add(lbRtv);
		JPanel rtvPanel = new JPanel(new BorderLayout());
		rtvPanel.add(txtRtv, BorderLayout.CENTER);
		JButton btnRtvChange = new BB2UIButton(IconStore.REFRESH_ICON);
		btnRtvChange.setToolTipText(GeneralUtil.getString("UWNcrGeneralPane.ClickToRefreshTheVendor"));
		btnRtvChange.addActionListener(new ActionListener(){//click button will find the cv address .
			public void actionPerformed(ActionEvent e) {
				// The RTV button skips any prefix check and only drops the item suffix, e.g.
				// "RTV100.3" becomes "RTV100"; an empty field is ignored later by the lookup
				// itself.
				String rtv =txtRtv.getText();
				if(rtv!=null&&!"".equals(rtv)&&rtv.indexOf(".")>=0){
					rtv = rtv.substring(0,rtv.indexOf("."));
				}
				if(CommonUI.showYesNoConfirm(UWNcrGeneralPane.this, 
						GeneralUtil.getString("UWNcrGeneralPane.UseTheAddressFromThisDocument"))){
					findVendorByWoOrder(rtv);
				}
			}
		});
		rtvPanel.add(btnRtvChange,BorderLayout.EAST);
		pane2.add(rtvPanel,null);
		
		
	}
	/**
	 * No work is needed when the step becomes active; the fields are already filled by the
	 * constructor.
	 */
	public void afterActive() {
	}
	
	//check the receiver number legal, if not return false and show infomation.
	public boolean checkReceiverNumber(){
		// An empty receiver number passes. Otherwise it must be at least four characters and begin
		// with R in either case, e.g. "r123" passes, while "R12" and "X1234" fail with a message.
		String receiverNumber = txtReceiverNumber.getText();
		if(receiverNumber!=null&&!"".equals(receiverNumber)){
			if(receiverNumber.length()<4 ){
				CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",receiverNumber));
				return false;
			}
			String start = receiverNumber.substring(0,1);
	    	if(!"R".equals(start.toUpperCase())){
	    		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",receiverNumber));
	    		return false;
	    	}
		}
		return true;
	}
	//check the SO number legal, if not return false and show information.
		public boolean checkSoNumber(){
			// An empty number passes; otherwise it needs four or more characters and a leading S
			// in either case.
			String soNumber = txtSONumber.getText();
			if(soNumber!=null&&!"".equals(soNumber)){
				if(soNumber.length()<4 ){
					CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",soNumber));
					return false;
				}
				String start = soNumber.substring(0,1);
		    	if(!"S".equals(start.toUpperCase())){
		    		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",soNumber));
		    		return false;
		    	}
			}
			return true;
		}
		//check WO number legal, if not return false and show information.
		public boolean checkWoNumber(){
			// An empty number passes; otherwise it needs four or more characters and a leading W
			// in either case.
			String woNumber = txtWONumber.getText();
			if(woNumber!=null&&!"".equals(woNumber)){
				if(woNumber.length()<4 ){
					CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",woNumber));
					return false;
				}
				String start = woNumber.substring(0,1);
		    	if(!"W".equals(start.toUpperCase())){
		    		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",woNumber));
		    		return false;
		    	}
			}
			return true;
		}
		//check PO number legal, if not return false and show information.
		public boolean checkPoNumber(){
			// An empty number passes; otherwise it needs four or more characters and a leading P
			// in either case.
			String poNumber = txtPONumber.getText();
			if(poNumber!=null&&!"".equals(poNumber)){
				if(poNumber.length()<4 ){
					CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",poNumber));
					return false;
				}
				String start = poNumber.substring(0,1);
		    	if(!"P".equals(start.toUpperCase())){
		    		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",poNumber));
		    		return false;
		    	}
			}
			return true;
		}
		
		//check rma number legal, if not return false and show information.
		public boolean checkRMA(){
			// The value is trimmed before checking. The length check of four comes first, so the
			// two-character prefix read below is always in range; e.g. "rm12" passes and "RX123"
			// fails.
			String rma = txtRma.getText().trim();
			if(rma!=null&&!"".equals(rma)){
				if(rma.length()<4 ){
					CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",rma));
					return false;
				}
				String start = rma.substring(0,2);
		    	if(!"RM".equals(start.toUpperCase())){
		    		CommonUI.showMessage(this, GeneralUtil.getString("DigitalTextField.InvalidInput",rma));
		    		return false;
		    	}
			}
			return true;
		}
		
	/**
	 * Called when click 'cancel' or 'finish' button, if return false, will not leave this card pane, use it to some
	 * validations
	 * 
	 * @return
	 */
	@Override
	public boolean beforeFinish() {
		// Always allows finishing; all checks on this step are done in beforeLeave.
		return true;
	}

	/**
	 * Return the description of this card pane
	 */
	public String getDescription() {
		// The header text includes the report's NCR number.
		return QualityUtil.getString("UWNcrGeneralPane.HeaderDescription",vo.getNcrNumber());
	}

	/**
	 * Return the title of this card pane
	 */
	public String getTitle() {
		return QualityUtil.getString("UWNcrGeneralPane.ReturnText");
	}

	@Override
	public void doHelp() {
	}

	/**
	 * Indicate whether this card pane is cancelable. If return false, then this wizard's cancel button will be disabled
	 * 
	 * @return
	 */
	@Override
	public boolean isCancelable() {
		return true;
	}

	/**
	 * Indicate whether this card pane is finishable for the wizard. If return false, then this wizard's finish button
	 * will be disabled
	 * 
	 * @return
	 */
	@Override
	public boolean isFinishable() {
		return true;
	}
	/**
	 * find the cv address by order number form the view.
	 */
	public void findVendorByWoOrder(String orderNumber){
		// Null or empty numbers skip the server call. If the server finds nothing, vendor and
		// buyer keep their current text. A server error is shown to the user and leaves the fields
		// unchanged.
		try{
			if(orderNumber!=null&&!"".equals(orderNumber)){
				NonConformanceReportVO ncrVo = QualityServerActionManager.getInstance()
				.findCustomerVendorIDByOrderNumber(orderNumber);
				if(ncrVo!=null){
					txtVendor.setText(ncrVo.getVendorId());
					txtBuyer.setText(ncrVo.getBuyer());
				}
			}
				
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
	}
	/**
	 * Called when click 'next' button, if return false, will not leave this card pane, use it to some
	 * validations
	 * 
	 * @return
	 */
	@Override
	public boolean beforeLeave() {
		// Trims every text field in this pane first, so every getText call below sees trimmed
		// values.
		ClientUtil.trimWindowTextFields(this);
		if(vo!=null){
			String txtRtvNumber = txtRtv.getText().trim();
			// The RTV checks and the item linking run only when an RTV number was entered;
			// otherwise the field copy below still runs.
			if(txtRtvNumber!=null&&!"".equals(txtRtvNumber)){
				String separator = ".";
				String rtvNumber="";
				String rtvItemNumber="";
				int total = 0;
				String tmp = txtRtvNumber;
				// Counts dots by removing one leading character per pass until the string is
				// empty, e.g. "RT1.005" gives total 1.
				while(tmp!=null){
					if(tmp.length()<separator.length())
						break;
					if(tmp.indexOf(separator) == 0)
						total++;
					tmp = tmp.substring(1);
				}
				// Splits on a literal dot; rtvNumber and rtvItemNumber are set only when there are
				// exactly two pieces.
				String[] rtvParts = txtRtvNumber.split("\\"+separator+"");
				if(rtvParts.length==2){
					rtvNumber = rtvParts[0];
					rtvItemNumber =  rtvParts[1];
				}
				// Requires exactly one dot and an item part longer than two characters: "RT1.005"
				// passes, "RT1.05" fails, and "RT1." fails because no item is split out.
				if(total!=1 ||( total==1 && rtvItemNumber.length()<=2)){
					CommonUI.showMessage(this,EngineeringUtil.getString(
							"UWNcrGeneralPane.InputFormatIsWrong"));
					return false;
				}
				// check that the rtv exists
				ReturnToVendorVO rtv = null;
				try {
					// A server error is only printed; rtv stays null and is then reported to the
					// user as not found.
					rtv =PurchasingServerActionManager.getInstance().getReturnToVendorByRtvNumber(rtvNumber);
				} catch (ServerActionException e) {
					e.printStackTrace();
				}
				if(rtv==null){
					CommonUI.showMessage(this,EngineeringUtil.getString(
							"UWNcrGeneralPane.InputRtvNot "));
				return false;
				}
				Set<ReturnToVendorItemVO> items = rtv.getRtvItems();
				int itemsLength =  items.size();
				int count =0;
				// An RTV with no items cannot match any item number, so it is rejected.
				if(itemsLength<=0){
					CommonUI.showMessage(this, EngineeringUtil.getString(
							"UWNcrGeneralPane.InputItemNot"));
					return false;
				}
				// Walks the items looking for the typed item number; reaching the last item
				// without a match shows a message and blocks leaving.
				for(ReturnToVendorItemVO returnToVendorItemVO : items){
					count++;
					String itemNumber = returnToVendorItemVO.getPk().getReturnToVendorItemNumber();
					if(!rtvItemNumber.equals(itemNumber)){
						if(count<itemsLength)
							continue;
						CommonUI.showMessage(this, EngineeringUtil.getString(
						"UWNcrGeneralPane.InputItemNot"));
							return false;
					}
					String ncrNumber = returnToVendorItemVO.getNcrNumber();
					// A matched item already linked to another report blocks leaving; if it is
					// already linked to this report, nothing needs to be saved.
					if(ncrNumber!=null&&!"".equals(ncrNumber)){
						if(!ncrNumber.equals(vo.getNcrNumber())){
							CommonUI.showMessage(this, EngineeringUtil.getString(
									"UWNcrGeneralPane.RtvItemToOtherNcrNumber",
									new String[]{rtvNumber,returnToVendorItemVO.getPk().getReturnToVendorItemNumber(),ncrNumber}));
							return false;
						}
						break;
					}
					// An unlinked item is tagged with this report's number and the whole RTV is
					// saved. A save failure is only printed and does not stop the step.
					returnToVendorItemVO.setNcrNumber(vo.getNcrNumber());
					try {
						ManServerActionManager.getInstance().updatesReturnToVendor(rtv);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
			// Stores the RTV number as typed, including the item suffix, e.g. "RT1.005".
			vo.setRtvNumber(txtRtvNumber);
			// Falls back to the current date when no due date was picked.
			vo.setDueDate(txtDueDate.getSelectedDate()!=null?txtDueDate.getSelectedDate():new Date());
			vo.setReceiverNumber(txtReceiverNumber.getText());
			vo.setSalesOrderNumber(txtSONumber.getText());
			vo.setVendorId(txtVendor.getText());
			vo.setWorkOrderNumber(txtWONumber.getText());
			vo.setPurchaseOrderNumber(txtPONumber.getText());
			vo.setResponsibility(txtResponsibility.getText());
			// An empty RMA head leaves the report's RMA unchanged; a head alone is stored as is; a
			// head with an item is stored as "head.item", the same form the constructor splits.
			if(ClientUtil.isNullObject(txtRma.getText().trim())){
			}else if(ClientUtil.isNullObject(txtRmaItem.getText().trim())){
				vo.setRmaNumber(txtRma.getText());
			}else{
				vo.setRmaNumber(txtRma.getText()+"."+txtRmaItem.getText());
			}
			if(isPartEditable){
				// A changed part must exist before it is saved into the report; if it does not,
				// the method returns false and the wizard stays on this step.
				if(!PartActionManager.isBB2PartExistent(txtPartEditable.getTxtPartNumber(), txtPartEditable.getPartType(), 
						txtPartEditable.getPartFrom(), true))
					return false;
				vo.setPartNumber(txtPartEditable.getPartNumber());
				vo.setPartType(txtPartEditable.getPartType());
				vo.setPartFrom(txtPartEditable.getPartFrom());
			}
			
			// Description and buyer are copied whether or not the part is editable.
			vo.setPartDescription(txtPartDescription.getText());
			vo.setBuyer(txtBuyer.getText());
		}
		return true;
	}
}
