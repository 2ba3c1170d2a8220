/*
 * Builds the warehouse home-page panel for printing part labels from one of four sources: a
 * part-number range, a sales order item, a work order item or a purchase order item. The inner
 * pane holds all inputs. PrintListener switches which inputs are editable and which Show options
 * are visible according to the selected radio button, and BorderChanger restyles text fields when
 * their editability changes. getSearchResultUI reads the pane, checks the input against the server
 * managers and fills a PrintPartAgent with label count, part, description, MPN and order
 * references. It then opens a print-setting dialog built from that agent. Every path returns null;
 * an input failure shows a message and focuses the field at fault.
 */
package bb.gui.ware.label;

import bb.common.BB2Part;
import bb.common.PartManufacturerVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientContext;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.print.PrintDetailSettingUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Home-page entry whose search action opens the label print dialog instead of returning a result
 * UI.
 */
public class LabelHomePageMakePartLabels extends HomePageSingleRowSearchPane  {

	/**+
	 * 模块构造函数
	 */
	public LabelHomePageMakePartLabels() {
		// The pane built here is what getComponent hands back later, and getSearchResultUI casts
		// it back, so the component passed to super must stay a MakePartLabelsPane.
		super(new MakePartLabelsPane(), WareHouseUtil.getString("LabelHomePageMakePartLabels.2MakePartLabel"));
	}
	
	/**+
	 * 打开标签打印设置界面
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		
		MakePartLabelsPane pane = (MakePartLabelsPane) getComponent();
		
		
		// The four Show checkboxes are read in every mode, even while hidden; Qty starts checked
		// in init, so part-range labels get printQty true unless the user changed it in another
		// mode.
		boolean printQty=pane.txtQty.isSelected();
		boolean printMpn=pane.txtMfgPart.isSelected();
		boolean printSo=pane.txtOurSO.isSelected();
		boolean printPo=pane.txtCustermerPO.isSelected();
		PrintPartAgent agent = new PrintPartAgent(printQty, printMpn, printSo, printPo );
		
		// Modes are tested as Part, SO, WO; the final else handles PO and also the case where no
		// radio is selected.
		if( pane.txtPrintPart.isSelected()){
			// Only the From field is required, and whitespace-only input counts as empty; an empty
			// To is passed unchanged to the count query and the agent.
			if ("".equalsIgnoreCase(pane.txtPartNumberFrom.getText().trim())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.Partrequired"));
				pane.txtPartNumberFrom.requestFocus();
				return null;
			} 
			
			
			agent.setPrintType("PART");
			// Range bounds are upper-cased before both the count query and the agent, so they see
			// the same text.
			String partFrom = pane.txtPartNumberFrom.getText().toUpperCase();
			String partTo = pane.txtPartNumberTo.getText().toUpperCase();
			String partType = pane.txtPartType.getSelectedItem().toString();
			agent.setPartFrom(partFrom);
			agent.setPartTo(partTo);
			agent.setPartType(partType);
			agent.setPartComeFrom(pane.txtPartFrom.getSelectedItem().toString().toUpperCase());
			
			// The source decides the count query: INVENTORY counts parts, TOOL ROOM counts tools,
			// and any other value leaves count at 0, which triggers the no-match message below.
			String pF=pane.txtPartFrom.getSelectedItem().toString().trim();
			int count = 0;
			if("INVENTORY".equalsIgnoreCase(pF)){
				 // Only the number range, part type and client language filter this count; every
				 // other criterion is passed as an empty string.
				 count = EngServerActionManager.getInstance().getPartsCountByPartAndDesc(
						 		partFrom,  //partNumberFrom
						 		partTo,  //partNumberTo
								partType,//PartType
								"",//equivalent
								"",//MFG
								"",//manufacturerPartNumber
								"",//partGroup
								ClientContext.getLanguageCode(),
								"", //description
								"",//catalogNumber
								""//aliasPartNumber
								);
			}else if("TOOL ROOM".equalsIgnoreCase(pF)){
				count = ManServerActionManager.getInstance().getToolsCount(
						partFrom,
						partTo,
						partType);
			}
			
			// A zero count stops here so the dialog never opens for an empty range; otherwise the
			// count is stored for the print pane.
			if (count == 0) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.Nomatchedparts"));
				pane.txtPartNumberFrom.requestFocus();
				return null;
			}
			
			agent.setPartsCount(count);
			agent.setPrintPartRev(pane.txtPartRev.isSelected());
		}else if(pane.txtPrintSO.isSelected()){
			agent.setPrintType("SO");
			// The key uses the upper-cased order number and the item number as typed; both fields
			// are checked for emptiness before any server call.
			SalesOrderItemPK pk = new SalesOrderItemPK(pane.txtSONumber.getText().toUpperCase(), pane.txtSOItemNumber.getText());
			
			if ("".equalsIgnoreCase(pane.txtSONumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.SOrequired"));
				pane.txtSONumber.requestFocus();
				return null;
			}
			if ("".equalsIgnoreCase(pane.txtSOItemNumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.SOItemrequired"));
				pane.txtSOItemNumber.requestFocus();
				return null;
			}
			
			
			// Existence is checked before fetching so the message can name the pair, e.g. order
			// SO123 item 2 appears as SO123.2 between the two localized strings.
			if (!SalesServerActionManager.getInstance().isSalesOrderItemExist(pk)) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this,
						WareHouseUtil.getString("LabelHomePageMakePartLabels.SOItem") +
						pk.getSalesOrderNumber() + 
						"." +
						pk.getSalesOrderItemNumber() +
						WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
				pane.txtSONumber.requestFocus();
				return null;
			}
			
			// The whole order is fetched for its customer PO and then scanned for the item whose
			// number matches case-insensitively; if none matches, only the PO and key reach the
			// agent.
			SalesOrderVO vo=SalesServerActionManager.getInstance().getSalesOrderById(pk.getSalesOrderNumber());
			agent.setSoItemPk(pk);
			agent.setPo(vo.getCustomerPo());
			for (Iterator it = vo.getSalesOrderItems().iterator() ;it.hasNext();){
				SalesOrderItemVO itemVo=(SalesOrderItemVO)it.next();
				if (itemVo.getPk().getSalesOrderItemNumber().equalsIgnoreCase(pk.getSalesOrderItemNumber())){
					if(pane.txtPartRev.isSelected()){
					   agent.setPartRev(itemVo.getRevision());}			
					// MPN choice: when the item lists manufacturers, start with the first one its
					// set yields, and replace it with the part's or tool's preferred-SO MPN only
					// if the item also lists that exact MPN; without manufacturers, fall back to
					// the item's own MPN, else empty.
					String mpn="";
					Set mfgs=itemVo.getSalesOrderItemManufacturer();
					if(mfgs!=null && !mfgs.isEmpty()){
					  // default to the first manufacturer part number of the item
					  for(Iterator iter=mfgs.iterator();iter.hasNext();){
					    SalesOrderItemManufacturerVO mfr=(SalesOrderItemManufacturerVO)iter.next();
						mpn=mfr.getManufacturerPartNumber();
						break;
					 }
					 // A fresh iterator is needed because the loop above stopped after one
					 // element; this one scans every item manufacturer for the preferred MPN.
					 Iterator iter=mfgs.iterator();
						PartPK partPk = new PartPK( itemVo.getPartNumber(), itemVo.getPartType() );
						// Only items sourced from INVENTORY are looked up as parts; any other
						// source is looked up as a tool with the same number and type key.
						if(itemVo.getPartFrom().equalsIgnoreCase("INVENTORY")){
							PartVO part = EngServerActionManager.getInstance().findPart(partPk);
							String prefersoMpn="";
							Set manufacturers = part.getManufacturers();
							// The first manufacturer flagged preferred-SO wins; if none is
							// flagged, prefersoMpn stays empty and the default MPN from the item
							// is kept.
							for(Iterator mIt = manufacturers.iterator();mIt.hasNext();){
								PartManufacturerVO pm = (PartManufacturerVO)mIt.next();
								if(pm.isPreferredSo()){ 
									prefersoMpn=pm.getManufacturerPartNumber();
									break;
								}
							}
							// use the preferred SO manufacturer part number if the item has it
							if(prefersoMpn!=null && !prefersoMpn.isEmpty()){
								for(;iter.hasNext();){
									SalesOrderItemManufacturerVO smfr=(SalesOrderItemManufacturerVO)iter.next();
									String smpn=smfr.getManufacturerPartNumber();
									// The match is exact and case-sensitive, unlike the
									// item-number comparisons elsewhere in this method.
									if(smpn.equals(prefersoMpn)){
										mpn=prefersoMpn;
										break;
									}
								}
							}
						
						}else{
							// Mirrors the part branch, reading preferred-SO flags from the tool's
							// manufacturers instead.
							ToolVO tool = ManServerActionManager.getInstance().getToolByPk(partPk);
							String prefersoMpn="";
							Set manufacturers = tool.getManufacturers();
							for(Iterator mIt = manufacturers.iterator();mIt.hasNext();){
								ToolManufacturerVO pm = (ToolManufacturerVO)mIt.next();
								if(pm.isPreferredSo()){
									prefersoMpn=pm.getManufacturerPartNumber();
									break;
								}
							}
							if(prefersoMpn!=null && !prefersoMpn.isEmpty()){
								for(;iter.hasNext();){
									SalesOrderItemManufacturerVO smfr=(SalesOrderItemManufacturerVO)iter.next();
									String smpn=smfr.getManufacturerPartNumber();
									if(smpn.equals(prefersoMpn)){
										mpn=prefersoMpn;
										break;
									}
								}
							}
						}
						
						
						
						
					}else{
						// Reached only when the item has no manufacturer rows; a null or empty
						// item MPN leaves mpn as the empty string.
						if(itemVo.getMpn()!=null && !itemVo.getMpn().equalsIgnoreCase(""))
							mpn=itemVo.getMpn();
					}				
					agent.setMpn(mpn);
					// round the quantity up to a whole number of labels
					int value=(int)(itemVo.getQuantityOrdered().doubleValue()*10);
					int result=value/10;
					if(value%10!=0){
						result++;
					}
					agent.setLabelQty(result);
					// The part key carries number, type and source, so the print side can tell a
					// part from a tool.
					agent.setPart(new BB2Part( itemVo.getPartNumber(), itemVo.getPartType(),itemVo.getPartFrom() ));
					agent.setDescription(itemVo.getSalesItemDescription());
					// Stops at the first matching item.
					break;
				}
			}
		}else if(pane.txtPrintWO.isSelected()){
			
			agent.setPrintType("WO");
			
			// Built from the upper-cased work order number and the item number as typed, before
			// the empty checks below.
			WorkOrderItemPK pk = new WorkOrderItemPK(pane.txtWONumber.getText().toUpperCase(), pane.txtWOItemNumber.getText());
			
			if ("".equalsIgnoreCase(pane.txtWONumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOrequired"));
				pane.txtWONumber.requestFocus();
				return null;
			}
			if ("".equalsIgnoreCase(pane.txtWOItemNumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItemrequired"));
				pane.txtWOItemNumber.requestFocus();
				return null;
			}
			
			
			if (!WorkOrderServerActionManager.getInstance().isWorkOrderItemExist(pk)) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this,
						WareHouseUtil.getString("LabelHomePageMakePartLabels.WOItem") +
						pk.getWorkOrderNumber() + 
						"." +
						pk.getWorkOrderItemNumber() +
						WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
				pane.txtWONumber.requestFocus();
				return null;
			}
			
			
			// The item is fetched directly by its key, unlike the SO and PO branches, which scan
			// the order's item list.
			WorkOrderItemVO itemVo=WorkOrderServerActionManager.getInstance().getWorkOrderItemById(pk);
			agent.setWoItemPk(pk);
			// Same round-up as the SO branch, e.g. 0.5 gives value 5, 5/10 is 0 with remainder 5,
			// so 1 label.
			int value=(int)(itemVo.getQuantity().doubleValue()*10);
			int result=value/10;
			if(value%10!=0){
				result++;
			}
			agent.setLabelQty(result);
			agent.setPart(new BB2Part( itemVo.getPartNumber(), itemVo.getPartType(),itemVo.getPartFrom() ));
			agent.setDescription(itemVo.getDescription());
			// With Project checked, the work order's project goes into the agent's PO slot, which
			// the SO branch fills with the customer PO; the extra order fetch happens only then.
			if(pane.txtProject.isSelected()){
				  WorkOrderVO vo=WorkOrderServerActionManager.getInstance().getWorkOrderByWo(itemVo.getPk().getWorkOrderNumber());
				  agent.setPo(vo.getProject());
			}
            if(pane.txtPartRev.isSelected()){
                agent.setPartRev(itemVo.getRevision());
            }
			// The WO MPN always comes from the item itself; no manufacturer preference is applied
			// here.
			agent.setMpn(itemVo.getMpn());
		}else{
			// Reached when PO is selected, and also when no radio button is selected.
			agent.setPrintType("PO");
			
			PurchaseOrderItemPK pk = new PurchaseOrderItemPK(pane.txtPONumber.getText().toUpperCase(), pane.txtPOItemNumber.getText());
			
			if ("".equalsIgnoreCase(pane.txtPONumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.POrequired"));
				pane.txtPONumber.requestFocus();
				return null;
			}
			if ("".equalsIgnoreCase(pane.txtPOItemNumber.getText())) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this, WareHouseUtil.getString("LabelHomePageMakePartLabels.POItemrequired"));
				pane.txtPOItemNumber.requestFocus();
				return null;
			}
			
			
			if (!PurchasingServerActionManager.getInstance().isPurchaseOrderItemExistent(pk)) {
				CommonUI.showMessage(LabelHomePageMakePartLabels.this,
						WareHouseUtil.getString("LabelHomePageMakePartLabels.POItem") +
						pk.getPurchaseOrderNumber() + 
						"." +
						pk.getPurchaseOrderItemNumber() +
						WareHouseUtil.getString("LabelHomePageMakePartLabels.doesnotexist"));
				pane.txtPONumber.requestFocus();
				return null;
			}
			
			
			PurchaseOrderVO vo=PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(pk.getPurchaseOrderNumber());
			// The vendor SO is always stored; the checkbox flag set next to it decides whether it
			// prints.
			agent.setVendorSo(vo.getVendorSalesOrder());
			agent.setPrintVendorSO(pane.txtVendorSO.isSelected());
			for (Iterator it = vo.getPurchaseOrderItem().iterator() ; it.hasNext();){
				PurchaseOrderItemVO itemVo=(PurchaseOrderItemVO)it.next();
				// Item numbers are compared case-insensitively; if no item matches, the agent
				// keeps only the vendor SO fields.
				if(itemVo.getPk().getPurchaseOrderItemNumber().equalsIgnoreCase(pk.getPurchaseOrderItemNumber())){
					agent.setPoItemPk(pk);
					// Same tenths-based round-up as the other branches, e.g. 12.1 gives 121, then
					// 12 plus 1, so 13 labels.
					int value=(int)(itemVo.getQuantityOrdered().doubleValue()*10);
					int result=value/10;
					if(value%10!=0){
						result++;
					}
					agent.setLabelQty(result);
					agent.setPart(new BB2Part( itemVo.getPartNumber(), itemVo.getPartType(),itemVo.getPartFrom() ));
					agent.setDescription(itemVo.getDescription());
					agent.setMpn(itemVo.getMpn());
					if(pane.txtPartRev.isSelected()){
                          agent.setPartRev(itemVo.getRevision());
                    }
					break;
				}
			}
		}
		
		// The settings pane gets the agent, and the generator reads from that same settings pane,
		// so all three must be wired to the one agent before the dialog is shown.
		PrintDetailSettingUI ui = new PrintDetailSettingUI(this);
		
		MakePartLabelsPrintSettingPane settingPane = new MakePartLabelsPrintSettingPane(agent); 
		ui.setPrintSettingPane(settingPane);
		ui.setGenerator(new MakePartLabelsPrintGenarator(settingPane));
		
		ui.setVisible(true);
		
		// Null is returned on success too; the dialog opened above is the visible result.
		return null;
	}
	
	
	
	/**
	 * Input pane: the top section picks the label source and its keys, and the bottom section
	 * holds the Show options passed to PrintPartAgent.
	 */
	static class MakePartLabelsPane extends JPanel {
		
 
		/*================================================================ ================================================================
		 * Field
		 * ================================================================ ================================================================
		 */
                JPanel printPane = new JPanel( new TableLayout( 5, 5 ) );
		/**
		 * showPane puts a centered Show heading between two separators, dividing printPane's
		 * source inputs from optionPane's checkboxes.
		 */
		JPanel showPane = new JPanel(new BorderLayout());
		JPanel optionPane = new JPanel( new TableLayout( 5, 5 ) );
		
		JLabel lbPrintPart = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyPart"));
		/**
		 * The four mode radios are grouped in init, so selecting one clears the others.
		 */
		JRadioButton txtPrintPart = new JRadioButton();
                JLabel lbPartNumber = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.Part") );
                /**
                 * From and To bound a part-number range; both are linked to the txtPartFrom combo
                 * box in init.
                 */
                PartNumberBrowsePane txtPartNumberFrom = new PartNumberBrowsePane();
                PartNumberBrowsePane txtPartNumberTo = new PartNumberBrowsePane();
                PartTypeComboBox txtPartType = new PartTypeComboBox();
                /**
                 * Its selected text, such as INVENTORY or TOOL ROOM, chooses which count query
                 * getSearchResultUI runs.
                 */
                PartFromComboBox txtPartFrom = new PartFromComboBox();
                JPanel partNumberPane = new JPanel( new GridLayout( 1, 2 ) );
		
		JLabel lbPrintSO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbySO"));
		JRadioButton txtPrintSO = new JRadioButton();
		JLabel lbSONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.SalesOrder"));
		JTextField txtSONumber=new JTextField();
		JLabel lbSOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
		JTextField txtSOItemNumber = new JTextField();
		//print WorkOrder
		JLabel lbPrintWO= new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyWO"));
		JRadioButton txtPrintWO = new JRadioButton();
		JLabel lbWONumber= new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.WorkOrder"));
		JTextField txtWONumber=new JTextField();
		JLabel lbWOItemNumber= new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
		JTextField txtWOItemNumber = new JTextField();
		//print PO
		JLabel lbPrintPO = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PrintlabelbyPO"));
		JRadioButton txtPrintPO = new JRadioButton();
		JLabel lbPONumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PurchaseOrder"));
		JTextField txtPONumber=new JTextField();
		JLabel lbPOItemNumber = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.Item"));
		JTextField txtPOItemNumber = new JTextField();
		
		JLabel lbShow = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.Show") );
		JLabel lbQty = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.Qty") );
		/**
		 * Qty, MfgPart, OurSO and CustomerPO become the four flags of the PrintPartAgent
		 * constructor.
		 */
		JCheckBox txtQty = new JCheckBox();
		JLabel lbMfgPart = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.MfgPart") );
		JCheckBox txtMfgPart = new JCheckBox();
		JLabel lbOurSO = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.OurSO") );
		JCheckBox txtOurSO = new JCheckBox();
		JLabel lbCustermerPO = new JLabel( WareHouseUtil.getString("LabelHomePageMakePartLabels.CustomerPO") );
		JCheckBox txtCustermerPO = new JCheckBox();
		
		JLabel lbVendorSO = new JLabel( WareHouseUtil.getString("MakePartLabelsPrintSettingPane.VendorSO") );
		/**
		 * Visible only in PO mode; its state is copied to the agent in the PO branch.
		 */
		JCheckBox txtVendorSO = new JCheckBox();
	
		ButtonGroup group = new ButtonGroup();
		/**
		 * One listener serves all four radios; it reads the current selection rather than the
		 * event source.
		 */
		PrintListener printLisenter = new PrintListener();
		/**
		 * One shared instance handles every registered component; it only acts when the source is
		 * a JTextField.
		 */
		BorderChanger borderListener = new BorderChanger();

		 // print project name
        JLabel lbProject = new JLabel( WareHouseUtil.getString("ShipperUIGeneralPane.Project") );
        /**
         * Visible only in WO mode, where it adds the work order's project to the label.
         */
        JCheckBox txtProject = new JCheckBox();
         // print part revision
        JLabel lbPartRev = new JLabel(WareHouseUtil.getString("LabelHomePageMakePartLabels.PartRev") );
        /**
         * Unlike the other option checkboxes it is never hidden, so revision can be requested in
         * every mode.
         */
        JCheckBox txtPartRev = new JCheckBox();
        
		/*================================================================ ================================================================
		 * Constructor
		 * ================================================================ ================================================================
		 */
		public MakePartLabelsPane() {
			init();
		}

		/*================================================================ ================================================================
		 * Business Methods
		 * ================================================================ ================================================================
		 */

		private void init() {
			group.add(txtPrintPart);
			group.add(txtPrintSO);
			group.add(txtPrintWO);
			group.add(txtPrintPO);
			txtPrintPart.addActionListener(printLisenter);
			txtPrintSO.addActionListener(printLisenter);
			txtPrintWO.addActionListener(printLisenter);
			txtPrintPO.addActionListener(printLisenter);
			// JTextComponent.setEditable fires an editable property change, which is what
			// BorderChanger reacts to; for the checkboxes and radio buttons registered here it
			// does nothing.
			txtCustermerPO.addPropertyChangeListener(borderListener);
			txtMfgPart.addPropertyChangeListener(borderListener);
			txtOurSO.addPropertyChangeListener(borderListener);
			txtPartNumberFrom.addPropertyChangeListener(borderListener);
			// Both range panes are given the same source combo box.
			txtPartNumberFrom.setPartFromComboBox(txtPartFrom);
			txtPartNumberTo.addPropertyChangeListener(borderListener);
			txtPartNumberTo.setPartFromComboBox(txtPartFrom);
			txtPartType.addPropertyChangeListener(borderListener);
			txtPartFrom.addPropertyChangeListener(borderListener);
			txtPOItemNumber.addPropertyChangeListener(borderListener);
			txtPONumber.addPropertyChangeListener(borderListener);
			txtPrintPart.addPropertyChangeListener(borderListener);
			txtPrintPO.addPropertyChangeListener(borderListener);
			txtPrintSO.addPropertyChangeListener(borderListener);
			txtPrintWO.addPropertyChangeListener(borderListener);
			txtQty.addPropertyChangeListener(borderListener);
			txtSOItemNumber.addPropertyChangeListener(borderListener);
			txtSONumber.addPropertyChangeListener(borderListener);
			txtVendorSO.addPropertyChangeListener(borderListener);
			txtWOItemNumber.addPropertyChangeListener(borderListener);
			txtWONumber.addPropertyChangeListener(borderListener);
            txtProject.addPropertyChangeListener(borderListener);
            txtPartRev.addPropertyChangeListener(borderListener);

			// setSelected does not fire ActionEvents, so PrintListener never runs for this
			// default; the runnable applies the Part-mode state by hand on the event thread after
			// construction. Making the order fields read-only fires property changes that
			// BorderChanger turns into underline borders.
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					txtPrintPart.setSelected( true );
					txtSONumber.setEditable(false);
					txtSOItemNumber.setEditable(false);
					txtWONumber.setEditable(false);
					txtWOItemNumber.setEditable(false);
					txtPONumber.setEditable(false);
					txtPOItemNumber.setEditable(false);
					 
					
					lbQty.setVisible(false);
					txtQty.setVisible(false);
					lbMfgPart.setVisible(false);
					txtMfgPart.setVisible(false);
					lbOurSO.setVisible(false);
					txtOurSO.setVisible(false);
					lbCustermerPO.setVisible(false);
					txtCustermerPO.setVisible(false);
					lbVendorSO.setVisible(false);
					txtVendorSO.setVisible(false);
                    lbProject.setVisible(false);
                    txtProject.setVisible(false);   
				}
			});
			lbShow.setHorizontalAlignment( SwingConstants.CENTER );
			
			setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			partNumberPane.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			printPane.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			showPane.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			optionPane.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtPrintPart.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtPrintSO.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtPrintWO.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtPrintPO.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtQty.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtMfgPart.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtOurSO.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtCustermerPO.setBackground( ColorStore.BACKGROUND_HOMEPAGE );
			txtVendorSO.setBackground(ColorStore.BACKGROUND_HOMEPAGE);
			txtQty.setHorizontalAlignment( SwingConstants.CENTER );
			txtMfgPart.setHorizontalAlignment( SwingConstants.CENTER );
			txtOurSO.setHorizontalAlignment( SwingConstants.CENTER );
			txtCustermerPO.setHorizontalAlignment( SwingConstants.CENTER );
			txtVendorSO.setHorizontalAlignment( SwingConstants.CENTER );
			// Qty starts checked, so quantity prints by default in SO, WO and PO modes.
			txtQty.setSelected( true );
			txtProject.setHorizontalAlignment(SwingConstants.CENTER);
			txtPartRev.setHorizontalAlignment(SwingConstants.CENTER);
			setLayout( new BorderLayout( 5, 5 ));

			add(printPane, BorderLayout.NORTH);
			add(showPane, BorderLayout.CENTER);
			add(optionPane, BorderLayout.SOUTH);
		
			printPane.add(lbPrintPart);
			printPane.add(txtPrintPart);
			printPane.add(lbPartNumber);
			printPane.add(partNumberPane);
                        partNumberPane.add( txtPartNumberFrom );
                        // The To field sits behind a "..." label so the two range fields read as
                        // one span inside the one-row, two-column grid.
                        JPanel partNumberToPane = new JPanel( new BorderLayout() );
                        partNumberToPane.add( new JLabel( "..." ), BorderLayout.WEST );
                        partNumberToPane.add( txtPartNumberTo, BorderLayout.CENTER );
                        partNumberPane.add( partNumberToPane );
			printPane.add( new JLabel( WareHouseUtil.getString("ShipperItemUI.PartType") ));
			printPane.add( txtPartType );
			printPane.add( new JLabel( WareHouseUtil.getString("WarehouseHomePageLookupPartOnhandPane.PartFrom") ));
			printPane.add( txtPartFrom );
			printPane.add(lbPrintSO);
			printPane.add(txtPrintSO);
			printPane.add(lbSONumber);
			printPane.add(txtSONumber);
			printPane.add(lbSOItemNumber);
			printPane.add(txtSOItemNumber);
			printPane.add(lbPrintWO);
			printPane.add(txtPrintWO);
			printPane.add(lbWONumber);
			printPane.add(txtWONumber);
			printPane.add(lbWOItemNumber);
			printPane.add(txtWOItemNumber);
			printPane.add(lbPrintPO);
			printPane.add(txtPrintPO);
			printPane.add(lbPONumber);
			printPane.add(txtPONumber);
			printPane.add(lbPOItemNumber);
			printPane.add(txtPOItemNumber);
			
			showPane.add(new JSeparator( SwingConstants.HORIZONTAL), BorderLayout.NORTH);
			showPane.add(lbShow);
			showPane.add(new JSeparator( SwingConstants.HORIZONTAL), BorderLayout.SOUTH);
			
			optionPane.add(lbQty);
			optionPane.add(txtQty);
			optionPane.add(lbPartRev);
			optionPane.add(txtPartRev);

			optionPane.add(lbMfgPart);
			optionPane.add(txtMfgPart);
			optionPane.add(lbOurSO);
			optionPane.add(txtOurSO);
			optionPane.add(lbCustermerPO);
			optionPane.add(txtCustermerPO);

			optionPane.add(lbVendorSO);
			optionPane.add(txtVendorSO);
             
            optionPane.add(lbProject);
            optionPane.add(txtProject);
        
		}
	/*================================================================
	 * Inner Class
	 * ================================================================
	 */
		
class	BorderChanger implements	PropertyChangeListener {
	/**
	 * normalBorder marks editable fields; underlineBorder marks read-only ones.
	 */
	private Border	normalBorder = UnderlineBorder.INSTANCE_NORMAL;	
	private Border	underlineBorder = UnderlineBorder.INSTANCE;
	
		 
		
		/**
		 * Editable fields get the normal border and an opaque background; read-only fields get an
		 * underline and become transparent so the homepage background shows through.
		 */
		public void propertyChange(PropertyChangeEvent evt) {
			
			Object source = evt.getSource();
			if(source instanceof JTextField ){
				JTextField textField = (JTextField)source;
				if(textField.isEditable()){
					textField.setBorder(normalBorder);
					textField.setOpaque(true);
				}else{
					textField.setBorder(underlineBorder);
					textField.setOpaque(false);
				}
			}
		}
	}
/**
 * Applies the full editable and visible state for whichever mode radio is selected.
 */
class PrintListener implements ActionListener{

	/**
	 * Each branch sets every control, so the outcome does not depend on the previous mode. SO
	 * shows Qty, MfgPart, OurSO and CustomerPO; WO shows Qty, MfgPart and Project; PO shows Qty,
	 * MfgPart and VendorSO; Part hides them all.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if(txtPrintPart.isSelected()){
			txtPartType.setEnabled(true);
			txtPartFrom.setEnabled(true);
			// The browse panes expose an inner text field, and that field's editability is
			// toggled, which also lets BorderChanger restyle it if it is a JTextField.
			txtPartNumberFrom.getTextField().setEditable(true);
			txtPartNumberTo.getTextField().setEditable(true);
			txtSONumber.setEditable(false);
			txtSOItemNumber.setEditable(false);
			txtWONumber.setEditable(false);
			txtWOItemNumber.setEditable(false);
			txtPONumber.setEditable(false);
			txtPOItemNumber.setEditable(false);
			
			
			lbQty.setVisible(false);
			txtQty.setVisible(false);
			lbMfgPart.setVisible(false);
			txtMfgPart.setVisible(false);
			lbOurSO.setVisible(false);
			txtOurSO.setVisible(false);
			lbCustermerPO.setVisible(false);
			txtCustermerPO.setVisible(false);
			lbVendorSO.setVisible(false);
			txtVendorSO.setVisible(false);
            lbProject.setVisible(false);
            txtProject.setVisible(false);
		}else if(txtPrintSO.isSelected()){
			// In the order modes the part-range combo boxes are disabled, while the text inputs
			// are only made read-only.
			txtPartType.setEnabled(false);
			txtPartFrom.setEnabled(false);
			txtPartNumberFrom.getTextField().setEditable(false);
			txtPartNumberTo.getTextField().setEditable(false);
			txtPartNumberFrom.getTextField().setEditable(false);
			txtPartNumberTo.getTextField().setEditable(false);
			txtSONumber.setEditable(true);
			txtSOItemNumber.setEditable(true);
			txtWONumber.setEditable(false);
			txtWOItemNumber.setEditable(false);
			txtPONumber.setEditable(false);
			txtPOItemNumber.setEditable(false);
			
			lbQty.setVisible(true);
			txtQty.setVisible(true);
			lbMfgPart.setVisible(true);
			txtMfgPart.setVisible(true);
			lbOurSO.setVisible(true);
			txtOurSO.setVisible(true);
			lbCustermerPO.setVisible(true);
			txtCustermerPO.setVisible(true);
			lbVendorSO.setVisible(false);
			txtVendorSO.setVisible(false);
            lbProject.setVisible(false);
            txtProject.setVisible(false);
		}else if(txtPrintWO.isSelected()){
			txtPartType.setEnabled(false);
			txtPartFrom.setEnabled(false);
			txtPartNumberFrom.getTextField().setEditable(false);
			txtPartNumberTo.getTextField().setEditable(false);
			
			txtSONumber.setEditable(false);
			txtSOItemNumber.setEditable(false);
			txtWONumber.setEditable(true);
			txtWOItemNumber.setEditable(true);
			txtPONumber.setEditable(false);
			txtPOItemNumber.setEditable(false);

			lbQty.setVisible(true);
			txtQty.setVisible(true);
			lbMfgPart.setVisible(true);
			txtMfgPart.setVisible(true);
			lbOurSO.setVisible(false);
			txtOurSO.setVisible(false);
			lbCustermerPO.setVisible(false);
			txtCustermerPO.setVisible(false);
			lbVendorSO.setVisible(false);
			txtVendorSO.setVisible(false);
            lbProject.setVisible(true);
            txtProject.setVisible(true);
		}else if(txtPrintPO.isSelected()){
			txtPartType.setEnabled(false);
			txtPartFrom.setEnabled(false);
			txtPartNumberFrom.getTextField().setEditable(false);
			txtPartNumberTo.getTextField().setEditable(false);
			txtSONumber.setEditable(false);
			txtSOItemNumber.setEditable(false);
			txtWONumber.setEditable(false);
			txtWOItemNumber.setEditable(false);
			txtPONumber.setEditable(true);
			txtPOItemNumber.setEditable(true);
			
			lbQty.setVisible(true);
			txtQty.setVisible(true);
			lbMfgPart.setVisible(true);
			txtMfgPart.setVisible(true);
			lbOurSO.setVisible(false);
			txtOurSO.setVisible(false);
			lbCustermerPO.setVisible(false);
			txtCustermerPO.setVisible(false);
			
			lbVendorSO.setVisible(true);
			txtVendorSO.setVisible(true);
            lbProject.setVisible(false);
            txtProject.setVisible(false);
		}
	}
	
}
}
}
