/*
 * Shows one part record read-only in a Swing detail window. setVO takes a PartUIData, which holds
 * the part value object and an optional main picture, and fills the general pane, the inventory
 * pane, the vendor, manufacturer, document and unit tabs and the multilingual description table,
 * adding, removing or hiding components depending on which values are present. retrieveVO reloads
 * a part from the engineering server, and getLookUpPK turns typed lookup text into a PartPK. The
 * field vo, set by setVO, is the state the button handlers, print, notice and message methods all
 * read, so setVO must run before any of them.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PartInventoryListPriceVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableWithContentUI;
import bb.gui.base.UpdateableUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.message.MessageUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.mrp.MrpActionCenter;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CopyButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JPopupButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * 此类为产品UI类
 */
public class PartUI extends ClientUI implements UpdateableUI,PrintableDetailUI,NoticeableWithContentUI {
    JPanel mainPane = new JPanel();

	/**
	 * Standard detail button pane with notice support; init narrows its lookup text field and adds
	 * the copy, picture and where-used buttons to its left pane.
	 */
	ButtonPane windowButtonPane=ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	JPopupButton btnWhereUsed=new PartUIWhereUsedPopupButton(this);
	
	JPanel bigPane = new JPanel();
    JPanel tabPane = new JPanel();
    JPanel jPanel12 = new JPanel();
    JPanel topPane = new JPanel();
    PartUIGeneralPane generalPane=new PartUIGeneralPane(this);
    PartUIInventoryPane inventoryPane=new PartUIInventoryPane();
    /**
     * Stays null until getConcretSettingPane runs; getConcretGenerator hands whatever value this
     * holds to the print generator.
     */
    PartPrintSettingPane printSettingPane = null;
    /**
     * Evaluated once, when the window is built; when true, setVO shows the last entry of the
     * inventory's list-price collection instead of the inventory's single list price.
     */
    private boolean multiListPrice = UWPartInventoryPane.isExist();
    /**
     * Null until setVO runs; almost every handler and interface method dereferences it directly.
     */
    PartVO vo=null;
    
    JTabbedPane tab = new JTabbedPane();
    PartUIVendorPane vendorPane=new PartUIVendorPane();
    PartUIManufacturerPane manufacturerPane=new PartUIManufacturerPane();
    PartUIMultilingualDescriptionTable multilingualDescriptionTable=new PartUIMultilingualDescriptionTable();
    JPanel multiLanguagePane=new JPanel();
    PartUIDocumentPane documentPane=new PartUIDocumentPane(this);
    
    JScrollPane scrollMultilang = new JScrollPane();
    CopyButton btnCopy = new CopyButton();    
    AddButton btnAddPic = new AddButton();

    JLabel lbLastChanged =new JLabel(EngineeringUtil.getString("PartUI.Lastchanged"));
    DisplayTextField txtLastChanged=new DisplayTextField();
    JLabel lbLastChangedBy=new JLabel(EngineeringUtil.getString("PartUI.By"));
    DisplayTextField txtLastChangedBy=new DisplayTextField(); 
    
    JLabel lbCreateDate =new JLabel(EngineeringUtil.getString("PartUI.CreateDate"));
    JTextField txtCreateDate=new DisplayTextField();
    JLabel lbOrigin=new JLabel(EngineeringUtil.getString("PartUI.Origin"));
    JTextField txtOrigin=new DisplayTextField();
    
    /**
     * One-row, eight-column strip holding four label/value pairs (create date, origin, last
     * changed, changed by), placed by init with "column,row" constraints from "0,0" to "7,0".
     */
    JPanel lastChangedPane=new JPanel(new TableLayoutEx(new double[]{-2.0,-2.0, -2.0,-2.0,-2.0,-2.0, -2.0,-2.0}, new double[]{-2.0},10,10));
    /**
     * Shown only in POS mode, as an extra tab that setVO adds when the part has units.
     */
    PartUnitTable partUnitTable=new PartUnitTable();
    

    
    public PartUI() {
    	init();
    }

    /**
     * Builds the fixed layout: the last-changed strip at the bottom of mainPane, and a top area
     * with the general pane over the inventory pane. Below that sits the tab area, with the
     * multilingual table above the tabbed pane. The window button pane goes at the south edge.
     * Only the layout and listeners are set up here; data arrives through setVO.
     */
    private void init() {
    	windowButtonPane.getLookUpPane().getTextField().setColumns(14);
        this.setLayout(new BorderLayout());
        mainPane.setLayout(new BorderLayout());
        mainPane.setBorder(BorderFactory.createEmptyBorder(3,10 ,0, 10));
        bigPane.setLayout(new BorderLayout());
        tabPane.setLayout(new BorderLayout());
        this.jPanel12.setLayout(new BorderLayout());
        this.topPane.setLayout(new BorderLayout());
        tab.setPreferredSize(new Dimension(458,150));
        multiLanguagePane.setLayout(new BorderLayout());
        // The panel has not been laid out yet during construction, so getWidth() returns 0 here
        // and only the 52-pixel height has an effect.
        multiLanguagePane.setPreferredSize(new Dimension(getWidth(),52));
        
        this.add(mainPane, BorderLayout.CENTER);        
        mainPane.add(bigPane, BorderLayout.CENTER);
        mainPane.add(lastChangedPane,BorderLayout.SOUTH);
        lastChangedPane.add(lbCreateDate,"0,0");
        lastChangedPane.add(txtCreateDate,"1,0");
        lastChangedPane.add(lbOrigin,"2,0");
        lastChangedPane.add(txtOrigin,"3,0");        
        lastChangedPane.add(lbLastChanged,"4,0");
        lastChangedPane.add(txtLastChanged,"5,0");
        lastChangedPane.add(lbLastChangedBy,"6,0");
        lastChangedPane.add(txtLastChangedBy,"7,0");
        
        
        jPanel12.add(generalPane,BorderLayout.NORTH);
        jPanel12.add(inventoryPane,BorderLayout.CENTER);
        bigPane.add(tabPane, BorderLayout.CENTER);
        bigPane.add(topPane, BorderLayout.NORTH);
        topPane.add(jPanel12, BorderLayout.CENTER);
        

        // The vendor and manufacturer tabs are added up front; setVO later removes them or
        // reinserts them depending on whether the part has vendors or manufacturers.
        tab.add(vendorPane,EngineeringUtil.getString("PartUI.Vendors"));
        tabPane.add(tab, BorderLayout.CENTER);
       
        tab.add(manufacturerPane,EngineeringUtil.getString("PartUI.Manufacturers"));


        
        tabPane.add(multiLanguagePane, BorderLayout.NORTH);
        multiLanguagePane.add(multilingualDescriptionTable, BorderLayout.CENTER);
        
        multiLanguagePane.setBorder(BorderFactory.createEmptyBorder(0,2,0,2));
        
        this.add(windowButtonPane, BorderLayout.SOUTH);
        this.windowButtonPane.getLeftButtonPane().add(btnCopy);
        this.windowButtonPane.getLeftButtonPane().add(btnAddPic);
        btnAddPic.setText(EngineeringUtil.getString("PartUI.2UploadPicture"));
        btnAddPic.setMnemonic('P');
        this.windowButtonPane.getLeftButtonPane().add(btnWhereUsed,null);
        this.btnCopy.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCopy_Action();
            }
        });

        // Both usage buttons read vo when clicked, so they refer to the part currently shown; the
        // quarter button passes false and the year button passes true to showUsageUI.
        inventoryPane.btnQtrUsageBrowser.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                MrpActionCenter.showUsageUI(
                        new BB2Part(vo.getPk(), "INVENTORY"),
                        false, PartUI.this);
            }
        });

        inventoryPane.btnYrUsageBrowser.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent e) {
                MrpActionCenter.showUsageUI(
                        new BB2Part(vo.getPk(), "INVENTORY"),
                        true, PartUI.this);
            }
        });

        this.btnAddPic.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAddPic_Action();
            }
        });

    }


    /**
     * Copies every displayed value from the part into the panes, and decides which components
     * appear. Components that do not apply are removed or hidden, and the tabs are rebuilt. After
     * this it re-derives the button enable states and applies the deleted/undeleted rules.
     * Removals such as the picture pane and the comment field are permanent for this window
     * instance, since nothing here adds them back. It ends with revalidate and
     * ClientUtil.setupWindow so the changed layout is laid out again.
     */
    public void setVO(PartUIData data) {
    	
    	vo = data.getPart();
    	// Null when retrieveVO skipped loading because the part's havePicture value is empty.
    	ImageIcon mainPicture=data.getPartPicture();
    	if(vo != null){
    		windowButtonPane.getLookUpPane().setLookupText(vo.getPk().getPartNumber());
            setTitle(vo.getPk().getPartNumber()+" ["+vo.getPk().getPartType()+"]"+" "+EngineeringUtil.getString("PartUI.Title"));
    		// The has-picture flag is true only when the part says it has a picture and the
    		// picture was actually loaded.
    		generalPane.txtHasPicture.setValue(!ClientUtil.isNullObject(vo.getHavePicture())&&mainPicture!=null);
    		generalPane.btnHasPicture.setEnabled(generalPane.txtHasPicture.getValue());
    		
    		if(mainPicture==null){
    			generalPane.remove(generalPane.picturePane);
    		}
    		else{
    			generalPane.lbPicture.setVisible(true);
    			generalPane.lbPicture.setImageIcon(mainPicture);
    		}
    		
    		// An empty comment removes both the comment label and its scroll pane. A comment with
    		// three or more lines is limited to three visible rows; shorter comments keep the
    		// default row count.
    		if (ClientUtil.isNullObject(vo.getComment())) {
    			generalPane.tablePane.remove(generalPane.commentScroll);
    			generalPane.tablePane.remove(generalPane.lbComment);
			}else{
				generalPane.txtComment.setText(vo.getComment().trim());	
				if(generalPane.txtComment .getLineCount()>=3){
					generalPane.txtComment.setRows(3);	
				}
			}    		
    		// The description is written only when it is non-empty. With a newPart marker, the
    		// label key is "PartUI." plus the marker with all spaces removed, so a marker "A B"
    		// looks up "PartUI.AB". That label is inserted in style s, followed by two spaces, and
    		// then the untrimmed description in style s0.
    		if(!vo.getDescription().equalsIgnoreCase("")){
    			if(vo.getNewPart()!=null&&(!vo.getNewPart().equalsIgnoreCase("")))
    			{
    			    try{
    				generalPane.txtPartDescription.setText("");
    				String newPart=EngineeringUtil.getString("PartUI."+vo.getNewPart().replaceAll(" ",""));
    				generalPane.doc.insertString(generalPane.doc.getLength(), newPart+"  ", generalPane.s);
    				generalPane.doc.insertString(generalPane.doc.getLength(), vo.getDescription(), generalPane.s0);
    				}catch(BadLocationException e){
						ClientUtil.showException(e);
    				}
    			}else
    			generalPane.txtPartDescription.setText(vo.getDescription().trim());	
    		}
    		generalPane.txtPartNumber.setText(vo.getPk().getPartNumber(),vo.isDeleted());
    		
    		generalPane.txtType.setText(vo.getPk().getPartType());
    		
    		generalPane.txtRevision.setPartPK(vo.getPk(), vo.getRevision());
    		
    		
    		generalPane.btnBuyerCodeDetail.setEnabled(vo.getBuyerCode()!=null&&(!vo.getBuyerCode().equals("")));
    		
    		generalPane.txtRevisionDate.setText(ClientUtil.getTimeLocalString(vo.getRevisionDate(),false));
    		
    		generalPane.txtCatalog.setText(vo.getCatalog());
    		// The catalog button needs both catalog and saleable set. If exactly one is set, the
    		// field turns red with a tooltip naming the missing side. If both or neither are set,
    		// the background is left untouched.
    		generalPane.btnCatalog.setEnabled(!vo.getCatalog().equals("")&&!vo.getSaleable().equals(""));
    		if(vo.getSaleable().equals("")&&!vo.getCatalog().equals("")){
    			generalPane.txtCatalog.setBackground(Color.red);
					generalPane.txtCatalog.setToolTipText(EngineeringUtil.getString("PartUI.Thepartisnotsaleable"));				
    		}
    		if(!vo.getSaleable().equals("")&&vo.getCatalog().equals("")){
    			generalPane.txtCatalog.setBackground(Color.red);
					generalPane.txtCatalog.setToolTipText(EngineeringUtil.getString("PartUI.Thepartisnotinthecatalog"));				
    		}
    		
    		generalPane.txtBom.setValue(vo.getBill()!=null&&(!"".equals(vo.getBill())));
            generalPane.txtTraceable.setValue(vo.getTraceable()!=null&&(!"".equals(vo.getTraceable())));
    		// Detection standard
            generalPane.txtDetectionStandard.setValue(
                        (vo.getDetectionStandard() != null) 
                            && (! "".equalsIgnoreCase(vo.getDetectionStandard())));
    		
    		generalPane.txtMaterial.setValue(vo.getMaterial()!=null&&(!"".equals(vo.getMaterial())));
    		
    		String lengthStr=EngineeringUtil.getString("PartUI.LENGTH");
    		String widthStr=EngineeringUtil.getString("PartUI.WIDTH");
    		String heightStr=EngineeringUtil.getString("PartUI.HEIGHT");
    		// Builds text such as "10<L>*5<W>*2<H>=100 unit", with localized dimension suffixes;
    		// the following check blanks it when all four numbers are null or numerically zero
    		// (compareTo treats 0.00 as zero).
    		String text = ClientUtil.getNumberStringWithoutEndZero(vo.getShippingLength()) + lengthStr + "*"
			              + ClientUtil.getNumberStringWithoutEndZero(vo.getShippingWidth()) + widthStr+ "*"
			              + ClientUtil.getNumberStringWithoutEndZero(vo.getShippingDepth()) + heightStr + "="
			              + ClientUtil.getNumberStringWithoutEndZero(vo.getVolume()) + " " + vo.getVolumeUnit();
			
			if ((vo.getShippingLength() == null || vo.getShippingLength().compareTo(BigDecimal.ZERO) == 0)
					&& (vo.getShippingWidth() == null || vo.getShippingWidth().compareTo(BigDecimal.ZERO) == 0)
					&& (vo.getShippingDepth() == null || vo.getShippingDepth().compareTo(BigDecimal.ZERO) == 0)
					&& (vo.getVolume() == null || vo.getVolume().compareTo(BigDecimal.ZERO) == 0))
			{
				text = "";
			}
			generalPane.txtVolume.setText(text);
			
			generalPane.salesDrawingPane.setValue(vo.getSalesDrawing());
			generalPane.salesDrawingPane.setButtonEnable(true);
			
			// Exactly one of the new-BOM and BOM-detail buttons stays. The other is hidden and
			// then removed from its parent. The parent null check keeps a repeated setVO from
			// failing once the button is already detached.
			generalPane.btnBomNew.setVisible(!generalPane.txtBom.getValue());
			if (! generalPane.btnBomNew.isVisible() 
			        && generalPane.btnBomNew.getParent() != null)
			{
			    generalPane.btnBomNew.getParent().remove(generalPane.btnBomNew);       
			}
			
			generalPane.btnBomDetail.setVisible(generalPane.txtBom.getValue());
			if (! generalPane.btnBomDetail.isVisible() 
                    && generalPane.btnBomDetail.getParent() != null)
            {
			    generalPane.btnBomDetail.getParent().remove(generalPane.btnBomDetail);
            }
			
			//detectionStandard visible.
			generalPane.btnNewDetectionStandard.setVisible(!generalPane.txtDetectionStandard.getValue());
			if (! generalPane.btnNewDetectionStandard.isVisible() 
			        && generalPane.btnNewDetectionStandard.getParent() != null)
			{
			    generalPane.btnNewDetectionStandard.getParent().remove(generalPane.btnNewDetectionStandard);       
			}
            
			generalPane.btnDetectionStandardDetail.setVisible(generalPane.txtDetectionStandard.getValue());
			if (! generalPane.btnDetectionStandardDetail.isVisible() 
                     && generalPane.btnDetectionStandardDetail.getParent() != null)
			{
			    generalPane.btnDetectionStandardDetail.getParent().remove(generalPane.btnDetectionStandardDetail);
			}
			
			// Material buttons are only shown or hidden, never removed: new-material when the part
			// has none, detail and delete when it has one.
			boolean hasMaterial = vo.getMaterial() != null && ! vo.getMaterial().equals("");
			generalPane.btnNewMaterial.setVisible(! hasMaterial);
			generalPane.btnMaterialDetail.setVisible(hasMaterial);
			generalPane.btnDeleteMaterial.setVisible(hasMaterial);
			boolean hasDetectionStandard = generalPane.txtDetectionStandard.getValue();
			generalPane.btnNewDetectionStandard.setVisible(! hasDetectionStandard);
			generalPane.btnDetectionStandardDetail.setVisible(hasDetectionStandard);
			generalPane.btnDeleteDetectionStandard.setVisible(hasDetectionStandard);
			
			generalPane.txtDwg.setValue(vo.getDrawing()!=null&&(!"".equals(vo.getDrawing())));
	        // A drawing revision that differs from the part revision (trimmed, case-insensitive)
	        // paints the revision field and drawing pane red. The tooltip is chosen by comparing
	        // the upper-cased strings lexicographically, so drawing "B" against part "A" gives a
	        // positive result and the drawing-is-newer text. Matching revisions get the underline
	        // border instead.
	        if(vo.getDrawingRev()!=null&&(!vo.getDrawingRev().trim().equalsIgnoreCase(vo.getRevision()
							.trim()))){
				generalPane.txtRevision.setBackground(Color.red);
				generalPane.drawingPane.setBackground(Color.red);
				generalPane.txtDwg.setBorder(null);
				if(vo.getDrawingRev().trim().toUpperCase().compareTo(vo.getRevision().trim().toUpperCase())>0){
					generalPane.txtDwg.setToolTipText(EngineeringUtil.getString("PartUI.Therevisionofdrawingisnewerthantheoneofpart"));				
				}else {
					generalPane.txtDwg.setToolTipText(EngineeringUtil.getString("PartUI.Therevisionofpartisnewerthantheoneofdrawing"));				
				}
			}else
			{
				generalPane.txtDwg.setBorder(UnderlineBorder.INSTANCE);	
			}
			
			generalPane.btnDwgDetail.setEnabled(generalPane.txtDwg.getValue());
			
            generalPane.wiDetailPane.setBB2Part(new BB2Part(vo.getPk(), "INVENTORY"), vo.getWi());
			generalPane.btnDetectionStandardDetail.setEnabled(generalPane.txtDetectionStandard.getValue());
			
			/**
			 * If exists Hold (frozen), background color should be the warning color,
			 * NO Hold (frozen), draw a bottom line.
			 */
			generalPane.txtHold.setValue(vo.getHold()!=null&&(!"".equals(vo.getHold())));
	        // No hold gives the field an underline border; an active hold gives it the warning
	        // background and no border.
	        if(vo.getHold().equalsIgnoreCase(""))
			{
                generalPane.txtHold.setBorder(UnderlineBorder.INSTANCE);	
			}
			else
			{
				generalPane.txtHold.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
				generalPane.txtHold.setBorder(null);
			}
	        generalPane.btnHoldDetail.setEnabled(generalPane.txtHold.getValue());
	        
			generalPane.txtBuyerCode.setText(vo.getBuyerCode());
			generalPane.txtCommodityCode.setText(vo.getCommodityCode());
			// The make/buy code is shown through the localized key "MakeBuyComboBox." plus the
			// code.
			generalPane.txtMakeBuy.setText(GeneralUtil.getString("MakeBuyComboBox."+vo.getMakeBuy()));
			generalPane.txtModel.setText(vo.getModelNumber());
			generalPane.txtOwner.setText(vo.getOwner());
    		generalPane.saleablePane.setValue(vo.getSaleable());
    		generalPane.saleablePane.setButtonEnable(true);
    		generalPane.txtWeight.setText(vo.getShippingWeight()+" "+vo.getShippingWeightUnit());
    		generalPane.txtUnit.setText(vo.getPartUnit());
    		generalPane.txtProductCode.setText(vo.getProductCode());
    		generalPane.txtSecurityLevel.setText(vo.getSecurityLevel());
    		generalPane.txtOrganization.setText(vo.getEngGroup());
    		
    		
    		generalPane.txtPOUnit.setText(vo.getPartPoUnit());
    		
    		generalPane.txtHSCode.setText(vo.getHsCode());
    		    		
    		// The conversion suffix is added only when the PO unit is non-empty and its rate is
    		// not exactly 1. For example, PO unit BOX with rate 12 and part unit EA displays "BOX
    		// (1BOX = 12EA)". This overwrites the plain PO unit text set a few lines above.
    		String uomFormula = "";
    		if (vo.getPartPoUnitRate().compareTo(BigDecimal.ONE) != 0
    		        && vo.getPartPoUnit() != null 
    		        && ! "".equals(vo.getPartPoUnit()))
    		{
    		    uomFormula = 
    		        " (1" + vo.getPartPoUnit()  + " = " 
    		        + ClientUtil.getStringNumber(vo.getPartPoUnitRate() + "") + vo.getPartUnit() + ")";
    		}
    		generalPane.txtPOUnit.setText(vo.getPartPoUnit() + uomFormula);
    		generalPane.txtPOUnitRate.setText(ClientUtil.getStringNumber(vo.getPartPoUnitRate()+""));
    		generalPane.txtCountryOrign.setText(vo.getCountryOrigin());
    		
    		// A blank inspection type clears the field; otherwise the code is translated through
    		// QualityUtil.
    		if (vo.getIrType() != null && ! "".equals(vo.getIrType().trim())) {
                generalPane.txtQualityInspectionType.setText(
                        QualityUtil.getIrType(vo.getIrType()));                
    		} else {
                generalPane.txtQualityInspectionType.setText("");
    		}
            
    		generalPane.txtRecoil.setValue(vo.isRecoil());  		
    		// The issue-way text says backflush or preflush, but its label and field are visible
    		// only for recoil parts.
    		generalPane.txtBackflushMaterialIssueWay.setText(vo.isUseBackflush() 
    		        ? EngineeringUtil.getString("PartUI.Backflush") 
    		        : EngineeringUtil.getString("PartUI.Preflush"));
    		
    		generalPane.lbBackflushMaterialIssueWay.setVisible(vo.isRecoil());
    		generalPane.txtBackflushMaterialIssueWay.setVisible(vo.isRecoil());
    		
    		// The HS code cell is placed only when the showHSCode setting is on, and the
    		// "column,row" cell is chosen from the org/level setting, the recoil-consumable
    		// setting and the part's recoil flag. With org/level and recoil-consumable on, a
    		// recoil part uses row 8 at columns 0-1; a non-recoil part uses row 7 at columns 6-7.
    		// Org/level on without recoil-consumable uses columns 4-5. Org/level off gives columns
    		// 4-5 (recoil), 2-3 (not recoil) or 0-1 (setting off), all on row 7.
    		boolean isShowHSCode = CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode");
    		if (isShowHSCode) {
    			if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {    				
    				if(CompanySettingsUtil.isUseRecoilConsumable())
    				{	if(vo.isRecoil()){
    					generalPane.tablePane.add(generalPane.lbHSCode,"0,8");
    					generalPane.tablePane.add(generalPane.txtHSCode,"1,8");
    					
    				}else{
    					generalPane.tablePane.add(generalPane.lbHSCode,"6,7");
    					generalPane.tablePane.add(generalPane.txtHSCode,"7,7");    					
    				}
    				}else
    				{
    					generalPane.tablePane.add(generalPane.lbHSCode,"4,7");
    					generalPane.tablePane.add(generalPane.txtHSCode,"5,7");
    				}
    				
				} else {	
					if(CompanySettingsUtil.isUseRecoilConsumable())
	    				{	if(vo.isRecoil()){
	    					generalPane.tablePane.add(generalPane.lbHSCode,"4,7");
	    					generalPane.tablePane.add(generalPane.txtHSCode,"5,7");
	    					
	    				}else{
	    					generalPane.tablePane.add(generalPane.lbHSCode,"2,7");
	    					generalPane.tablePane.add(generalPane.txtHSCode,"3,7");    					
	    				}
	    				}else
	    				{				
							generalPane.tablePane.add(generalPane.lbHSCode,"0,7");
							generalPane.tablePane.add(generalPane.txtHSCode,"1,7");

	    				}
				} 		
    		}    		
     		
    		// Without an inventory record the inventory pane is hidden, and the whole block below
    		// is skipped.
    		inventoryPane.setVisible(vo.getPartInventory()!=null);
    		
    		PartInventoryVO inventory=vo.getPartInventory();
    		if(vo.getPartInventory()!=null)
    		{
    		// Prices are copied in the order the collection's iterator yields them, and the later
    		// list-price step takes the last one copied.
    		Collection<PartInventoryListPriceVO> col=inventory.getListPrices();
    		ArrayList listPrices=new ArrayList();
    	    for (Iterator iter = col.iterator(); iter.hasNext();) {
    	    	PartInventoryListPriceVO element = (PartInventoryListPriceVO) iter.next();
    	    	listPrices.add(element);
    	    }
    		
    		// 物料分类信息
            inventoryPane.txtPCode.setText(inventory.getPCode());
            inventoryPane.txtCCode.setText(inventory.getCCode());
            inventoryPane.txtOCode.setText(inventory.getOCode());
            inventoryPane.txtDCode.setText(inventory.getDCode());
            inventoryPane.txtECode.setText(inventory.getECode());
       
            
    		// On Demand
            inventoryPane.txtDemand.setPartPK(vo.getPk(), inventory.getOnDemandQty());
            
            // On Order
            inventoryPane.txtOrder.setPartPK(vo.getPk(), inventory.getOnOrderQty());
            
            // Ship in Process
            inventoryPane.txtInSip.setPartPK(vo.getPk(), inventory.getShipInProcessQty());

            if(multiListPrice && listPrices.size() > 0) {
                PartInventoryListPriceVO prices = (PartInventoryListPriceVO)listPrices.get(listPrices.size() - 1);
                inventoryPane.txtListPrice.setText(
                    ClientUtil.getNumberStringControlledDecimal(prices.getPk().getListPrice()));               
            } else {
            	inventoryPane.txtListPrice.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getListPrice()));
            }
            
            // Average Cost
            inventoryPane.txtAverageCost.setText(ClientUtil.getNumberString(inventory.getAverageCost()));
    		
    		// On Hand
            inventoryPane.txtHand.setPartPK(vo.getPk(), inventory.getOnhand());
    		
    		// In WIP
            inventoryPane.txtInWip.setPartPK(vo.getPk(), inventory.getWorkInProcessQty());
            
            // Onloan
            inventoryPane.txtOnLoan.setPartPK(vo.getPk(), inventory.getOnloanQty());
          
            // in Quality Check
            inventoryPane.txtInQA.setPartPK(vo.getPk(), inventory.getInQualityCheckingQty());
            	
    		// standard cost
    		inventoryPane.txtStdCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
    		  		
    		// Average Cost
    		inventoryPane.txtAverageCost.setText(ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
    		
    		// Last Purchase Cost
            inventoryPane.txtLastPurchaseCost.setText(
                    ClientUtil.getNumberStringControlledDecimal(inventory.getLastPurchaseCost()));
            
    		// Last Purchase Order Number
            if(BB2Util.isNotEmptyString(
                    inventory.getLastPurchaseOrderNumber()
                    ) && BB2Util.isNotEmptyString(
                            inventory.getLastPurchaseOrderItemNumber()
                            ))
            {
                inventoryPane.txtLastPO.setText(
                        inventory.getLastPurchaseOrderNumber()
                        + "." + inventory.getLastPurchaseOrderItemNumber());
            }

			inventoryPane.txtPartClass.setText(inventory.getPartClass());
			inventoryPane.txtMultiQty.setText(ClientUtil.getNumberString(vo.getMultiQtyforApplying(),2));
			// A lead time of zero or less is drawn in the warning color; the text itself is always
			// written below with a localized "days" suffix.
			if (inventory.getLeadTime().compareTo(BigDecimal.ZERO) <= 0) {
                inventoryPane.txtLeadTime.setForeground(ColorStore.BACKGROUND_WARNING_FIELD);    			
            } else {
                inventoryPane.txtLeadTime.setForeground(Color.black);
            }
    			 
    		inventoryPane.txtLeadTime.setText(
    		        ClientUtil.getNumberString(inventory.getLeadTime()) + " " + EngineeringUtil.getString("PartUI.Days"));			
			inventoryPane.txtMaxQty.setText(ClientUtil.getNumberString(inventory.getMaxQty()));
			inventoryPane.txtMinQty.setText(ClientUtil.getNumberString(inventory.getMinQty()));
			inventoryPane.txtQtrUsage.setText(ClientUtil.getNumberString(inventory.getQuarterUsage()));
			inventoryPane.txtYrUsage.setText(ClientUtil.getNumberString(inventory.getYearUsage()));
			inventoryPane.inSITPane.setPartPK(vo.getPk(), inventory.getShipInTransactionQty());
			
			// MRP工具
            inventoryPane.btnMrp.setBB2Part(
                    new BB2Part(vo.getPk(), "INVENTORY"));
            
            inventoryPane.txtInSTO.setPartPK(vo.getPk(), inventory.getInSTO());
                       
            // A deleted part always shows the delete/undelete button. A live part hides it when
            // the nine stock and order quantities add up to non-zero; for example, on hand 5 with
            // all others 0 sums to 5 and hides it. A live part whose sum is zero keeps the
            // button's current visibility.
            if (vo.isDeleted()) {
                generalPane.btnDeletePart.setVisible(true);
            }else if(inventory.getOnhand().add(inventory.getOnDemandQty()).add(inventory.getOnOrderQty()).add(inventory.getOnloanQty())
                    .add(inventory.getInQualityCheckingQty()).add(inventory.getShipInProcessQty()).add(inventory.getShipInTransactionQty()).add(inventory.getWorkInProcessQty())
                    .add(inventory.getInSTO()).compareTo(BigDecimal.ZERO) != 0){
                generalPane.btnDeletePart.setVisible(false);
            }
    		
            
    		}
    	
    		
    		//tabbed pane
    		Set vendors=vo.getVendors();
    		// A part with vendors gets the vendor tab reinserted at index 0 if it is missing; a
    		// part without vendors has the tab removed.
    		if(vendors!=null&&vendors.size()>0){
    		if(tab.indexOfComponent(vendorPane)<0){
    			tab.insertTab(EngineeringUtil.getString("PartUI.Vendors"), null, vendorPane, null, 0);
    		}
    		vendorPane.table.installTableData(vo.getVendors());
    		}
    		else
    		{
    		tab.remove(vendorPane);
    		}
    		
    		Set manufacturers=vo.getManufacturers();
    		if(manufacturers!=null&&manufacturers.size()>0){    		
    		if(tab.indexOfComponent(manufacturerPane)<0){
    			// The manufacturer tab goes right after the vendor tab. If the vendor tab is
    			// absent, indexOfComponent returns -1, so the insert index becomes 0.
    			tab.insertTab(EngineeringUtil.getString("PartUI.Manufacturers"), null, manufacturerPane, null, tab.indexOfComponent(vendorPane)+1);
    		}
    		manufacturerPane.table.installTableData(vo);
    		}else
    		{
        	tab.remove(manufacturerPane);
    		}

    		// Fetches all of the part's documents (start 0, maximum Integer.MAX_VALUE). If the
    		// server call fails, the error is shown and documents stays null; the table is still
    		// installed and the title reads "(0)".
    		Collection documents=null;
			try {
				documents = DocumentServerActionManager
						.getInstance()
						.findPartDocumentByPartNumber(
								vo.getPk().getPartNumber(), 0, Integer.MAX_VALUE);
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
    		documentPane.table.installTableData(documents);
    		documentPane.table.packColumns();
    		 String title=EngineeringUtil.getString("PartUI.Documents");
    		if(documents!=null&&!documents.isEmpty()){
    			title=title+"("+documents.size()+")";
    		}
    		else{
    			title=title+"("+0+")";
    		}
    		// JTabbedPane.addTab first removes the component if it is already a tab, so each call
    		// moves the documents tab to the end with the new count, for example "Documents(4)".
    		tab.addTab(title, this.documentPane);
            if (tab.getComponentCount() == 0) {
                tabPane.removeAll();
                tabPane.add(multiLanguagePane);
            }
            
            // The unit tab is added only in POS mode and only when the part has units.
            if(ClientUtil.isPos() && vo.getUnits() != null 
                    && ! vo.getUnits().isEmpty())
            {
                
            	tab.addTab(StringUtil.removeLastColon(EngineeringUtil.getString("PartUI.PartUnit")), new JScrollPane(partUnitTable));
                partUnitTable.installTableData(vo.getUnits());
            }

    		multilingualDescriptionTable.installTableData(vo.getMultiLanguage());
            // With more than three rows, the table moves into a scroll pane whose preferred height
            // is rowHeight × (rows + 1) + 5. For example, a row height of 16 with 5 rows gives 16
            // × 6 + 5 = 101 pixels.
            if(multilingualDescriptionTable.getRowCount()>3){		
				multiLanguagePane.remove(multilingualDescriptionTable);
				scrollMultilang.getViewport().add(multilingualDescriptionTable);
				int width = scrollMultilang.getPreferredSize().width;
		        int height = multilingualDescriptionTable.getRowHeight() * (multilingualDescriptionTable.getRowCount()+1) +5;
				scrollMultilang.setPreferredSize(new Dimension(width, height));
				multiLanguagePane.add(scrollMultilang, BorderLayout.CENTER);
			}
    		revalidate();
            // Runs after revalidate so the detail-button enable states follow the flag fields set
            // above.
            setComponentPropertiesAfterSettingVO();
    		txtLastChanged.setText(ClientUtil.getTimeLocalString(vo.getLastChangeDate()));
    		txtLastChangedBy.setText(vo.getLastUser());
    		txtCreateDate.setText(ClientUtil.getTimeLocalString(vo.getCreatedDate()));
    		txtOrigin.setText(vo.getOrigin());
    	}
    	// The delete button toggles between delete and undelete, by icon and tooltip, according to
    	// the deleted flag.
    	if (!vo.isDeleted()) {
    		generalPane.btnDeletePart.setIcon(IconStore.DELETE_ICON);
    		generalPane.btnDeletePart.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Delete_Part"));
    	} else {
    		generalPane.btnDeletePart.setIcon(IconStore.RESET_ICON);
    		generalPane.btnDeletePart.setToolTipText(EngineeringUtil.getString("PartUIGeneralPane.Undelete_Part"));
    	}
    	
    	// A deleted part disables updating, picture upload and all general-pane action buttons. A
    	// live part re-enables only the update, picture, new and delete buttons; the detail
    	// buttons keep the states already computed from their flags.
    	if(vo.isDeleted())
    	{
    		windowButtonPane.getUpdateButton().setEnabled(false);
    		btnAddPic.setEnabled(false);
    		generalPane.btnBomDetail.setEnabled(false);
    		generalPane.btnBomNew.setEnabled(false);
    		generalPane.btnBuyerCodeDetail.setEnabled(false);
    		generalPane.btnCatalog.setEnabled(false);
    		generalPane.btnDeleteMaterial.setEnabled(false);
    		generalPane.btnDeleteDetectionStandard.setEnabled(false);
    		generalPane.btnDwgDetail.setEnabled(false);
    		generalPane.btnDwgDetail.setEnabled(false);	
    		generalPane.btnHasPicture.setEnabled(false);
    		generalPane.btnHoldDetail.setEnabled(false);
    		generalPane.btnMaterialDetail.setEnabled(false);
    		generalPane.btnNewMaterial.setEnabled(false);
    		generalPane.btnNewDetectionStandard.setEnabled(false);
    		generalPane.btnDetectionStandardDetail.setEnabled(false);
    		generalPane.saleablePane.getButton().setEnabled(false);
    		generalPane.salesDrawingPane.getButton().setEnabled(false);
    	}
    	else
    	{
    		windowButtonPane.getUpdateButton().setEnabled(true);
    		btnAddPic.setEnabled(true);
    		generalPane.btnBomNew.setEnabled(true);
    		generalPane.btnDeleteMaterial.setEnabled(true);
    		generalPane.btnDeleteDetectionStandard.setEnabled(true);
    		generalPane.btnNewMaterial.setEnabled(true);
    		generalPane.btnNewDetectionStandard.setEnabled(true);
    	}

        ClientUtil.setupWindow(this);
    }

	/**
	 * Enables each detail button (BOM, drawing, hold, detection standard, material) exactly when
	 * its flag field is true, so the enable state always matches the displayed flags.
	 */
	void setComponentPropertiesAfterSettingVO()
	{
		if(generalPane.txtBom.getValue())
		{
			generalPane.btnBomDetail.setEnabled(true);
		}
		else
		{
			generalPane.btnBomDetail.setEnabled(false);
		}
    	if(generalPane.txtDwg.getValue())
    	{
    		generalPane.btnDwgDetail.setEnabled(true);
    	}
    	else
    	{
    		generalPane.btnDwgDetail.setEnabled(false);
    	}
    	if(generalPane.txtHold.getValue())
    	{
    		generalPane.btnHoldDetail.setEnabled(true);
    	}
    	else
    	{
    		generalPane.btnHoldDetail.setEnabled(false);
    	}
    	
        if(generalPane.txtDetectionStandard.getValue())
        {
        	generalPane.btnDetectionStandardDetail.setEnabled(true);
        }
        else
        {
        	generalPane.btnDetectionStandardDetail.setEnabled(false);
        }
    	if(generalPane.txtMaterial.getValue())
    	{
    		generalPane.btnMaterialDetail.setEnabled(true);
    	}
    	else
    	{
    		generalPane.btnMaterialDetail.setEnabled(false);
    	}
	}

	/**
	 * A null key reloads the part currently shown; otherwise the key must be a PartPK. The main
	 * picture is fetched only when the part's havePicture value is non-empty. The method returns
	 * null when the server finds no part.
	 */
	public Object retrieveVO(Object key) throws ServerActionException{
		PartPK pk=null;
		if(key==null)
			pk=vo.getPk();
		else{
			pk=(PartPK) key;
		}
		PartVO tempvo=EngServerActionManager.getInstance().findPart(pk);
		if(tempvo!=null){
			return new PartUIData(tempvo,
					ClientUtil.isNullObject(tempvo.getHavePicture())? null : 
						PartActionManager.getPartMainPicture(pk, this));
		}
		return null;
	}

	/**
	 * Splits the lookup text on commas: "P100,INVENTORY" becomes part P100 with type INVENTORY,
	 * and "P100" alone reuses the type of the part shown now. Any text after the second comma is
	 * ignored.
	 */
	public Object getLookUpPK(String text) {
		String[] texts=text.split(",");
		String partNumber=texts[0];
		String partType="";
		if(texts.length>1){
		partType=texts[1];
		}
		else
		{
		    partType=  vo.getPk().getPartType();
		}
		return new PartPK(partNumber,partType); 
	}

	/**
	 * Keeps the created setting pane so getConcretGenerator can hand it to PartPrintGenerator.
	 */
	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new PartPrintSettingPane(this);
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new PartPrintGenerator(printSettingPane);
	}

	/**
	 * Opens a copy dialog in a main-window tab, prefilled with the shown part's key and data. On
	 * submit, doAction asks the server to copy from the shown part into the entered key, revision,
	 * unit and description, passing the only-change-part-type choice. Errors while building the
	 * dialog are shown, not thrown.
	 */
	void btnCopy_Action() {
	      try{
	          AddPartPane ui=new AddPartPane(){

	        	  protected void doAction() throws Exception {

	    		    PartVO newVO=EngServerActionManager.getInstance().copyPart(getPartPK(), getRev(),
	    					getPartUnit(), getDescription(), PartUI.this.vo.getPk(), onlyChangePartType());
	    		    vo.setPk(newVO.getPk());
	    		}
              };
	          ui.setOriginalPart(vo.getPk());
	          ui.setData(vo);
              ClientUI clientUI = AddUI.createAddDialog(ui, EngineeringUtil.getString("PartUI.2CopyPart"));
              AbstractMainUI.getInstance().showTab(clientUI);
          }catch(Exception e){
              ClientUtil.showException(e);
          }

	}


	/**
	 * Opens the picture-upload dialog for the part currently shown, in a main-window tab.
	 */
	void btnAddPic_Action() {
		     ClientUI ui = AddUI.createAddDialog(new AddPartPicPane(
				        this, vo.getPk()),EngineeringUtil.getString("PartUI.2AddPartPicture"));
		     AbstractMainUI.getInstance().showTab(ui);
	}

    public void refresh() {
        // Clicks the refresh button so a programmatic refresh takes the same path as the user
        // pressing it.
        windowButtonPane.getRefreshButton().doClick();
    }


	/**
	 * Returns a blank add-part dialog; on failure it shows the error and returns null.
	 */
	public ClientUI getAddUI() {
		try{
			AddPartPane ui=new AddPartPane();
			ClientUI clientui=AddUI.createAddDialog(ui, EngineeringUtil.getString("PartHomePage.AddNewPart"));
			return clientui;
			}catch(Exception e){
				ClientUtil.showException(this,e);
				return null;
			}
	}
	
	/**
	 * Looks for log rows that match this part's number and type and still have status "NOT
	 * REVIEWED", using named SQL parameters. If any row exists, it returns a localized message
	 * with "number,type" as its argument. It returns null when no part is shown, when no row
	 * matches, or when the query fails (after showing the error).
	 */
	public String getMessage() {
		try{
		if(vo==null){
			return null;
		}
		
		
		String sql = " select * from esi_log where esi_log.pn = :PN and esi_log.pa = :PA  and esi_log.status = :STATUS ";	
		HashMap  parameters = new HashMap();
		parameters.put("PN", vo.getPk().getPartNumber());
		parameters.put("PA", vo.getPk().getPartType());
		parameters.put("STATUS", "NOT REVIEWED");
		
		Collection<Map> results = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, parameters, 0, Integer.MAX_VALUE);
		
		if(results == null || results.isEmpty()){
			return null;
		}
		return EngineeringUtil.getString("PartUI.EngineeringSharingImport", vo.getPk().getPartNumber() + "," + vo.getPk().getPartType());
		} catch(Exception e){
			ClientUtil.showException(e);
			return null;
		}
	}
	
	public JComponent getMessageComponennt() {
		// Each getMessage call runs the server query again, so building the component can query up
		// to three times.
		if(getMessage()==null||getMessage().isEmpty()){
			return null;
		}
		
		return MessageGlassPane.getEngineeringSharingMessageComponent(getMessage(),vo);
	}

	@Override
	public String getContent() {
		if (vo == null || vo.getPartInventory() == null) {
			return null;
		}
		
		// Dots in the "number,type,INVENTORY" key are replaced by "@". For example, part "A.1" of
		// type "X" becomes "A@1,X,INVENTORY".
		String partString=vo.getPk().getPartNumber()+","+vo.getPk().getPartType()+","+"INVENTORY";
		//use this replace. or the dot can create confusion. 
		partString = partString.replace(".", "@");
		
		// Each quantity becomes a notice hyperlink whose id is a prefix plus the part key; the
		// on-demand link uses the "{rendererForOndemand}" prefix in place of a dash-style one. The
		// three links are joined, each preceded by "<br>".
		String onhandString= MessageUtil.createNoticeHyperLink("Onhand-"+partString,EngineeringUtil.getString("PartInventoryPane.OnHand")
		    +ClientUtil.getNumberString(vo.getPartInventory().getOnhand()));
		String onorderString=MessageUtil.createNoticeHyperLink("Onorder-"+partString,EngineeringUtil.getString("PartInventoryPane.OnOrder")
		    +ClientUtil.getNumberString(vo.getPartInventory().getOnOrderQty()));
		//the renderer is special, so add the "{rendererForOndemand}" ahead of the ondemandString
        String ondemandString= MessageUtil.createNoticeHyperLink("{rendererForOndemand}"+partString,EngineeringUtil.getString("PartInventoryPane.OnDemand")
            +ClientUtil.getNumberString(vo.getPartInventory().getOnDemandQty()));	
		return 	"<br>"+onhandString+"<br>"+onorderString+"<br>"+ondemandString;
	}

	@Override
	public String getModuelType() {
		return null;
	}

	@Override
	public String getOrderDisplayName() {
		return EngineeringUtil.getString("PartUIGeneralPane.PartNumber");
	}


	@Override
	public String getOrderID() {
		//use the {rendererForPart} firstly is for render to a hyperlink and open this part, secondly is an identification for renderer. 
		String partString ="{rendererForPart}"+vo.getPk().getPartNumber()+","+vo.getPk().getPartType();
		// Unlike getContent, this key keeps dots in the part number unchanged.
		return partString;
	}
/*
 * Get PartVO if you want/need further operation of VO outside of this class.
 */
	public PartVO getVO(){
		return this.vo;
	}



    public ClientUI getUpdateUI() {
        // Builds the update dialog for the part currently shown.
        return PartActionManager.createUpdateUI(this, vo.getPk());
    }


	@Override
	public Object[] getTemplatePrintData() {
		// Print templates receive a one-element array holding the current part.
		return new Object[]{vo};
	}


	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.PART;
	}


}
