/*
 * A wizard page that edits the general part of an engineering change notice: whether drawings and
 * work instructions were revised and when, what to do with parts in inventory and on order, and a
 * required description. The constructor lays out the widgets through init, then copies values from
 * the EngineeringChangeVO into them and asks a server manager for the part's on-hand and on-order
 * quantities. beforeLeave trims the text fields, checks the description and writes every widget
 * value back into the same VO. The two checkboxes' listeners stamp or clear the matching dates.
 */
package bb.gui.eng.ecn;

import bb.common.BB2Part;
import bb.common.BB2TimeFactory;
import bb.common.EngineeringChangeVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolInventoryVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.browserpane.OnHandBrowserPane;
import bb.gui.swing.browserpane.OnOrderBrowserPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represents a page in engineering change notice wizard dialog.
 */
public class UWEcnGeneralPane extends JPanel implements UpdateStep {
	BorderLayout layout = new BorderLayout();
	JPanel centerPane = new JPanel();
	JPanel northPane = new JPanel();
	GridLayout northPaneLayout = new GridLayout();
	JPanel leftPane = new JPanel();
	JPanel rightPane = new JPanel();
	TableLayout leftPaneLayout = new TableLayout(10, 5);
	TableLayout rightPaneLayout = new TableLayout(10, 6);
	JLabel jLabel1 = new JLabel();
	JLabel jLabel4 = new JLabel();
	JLabel jLabel7 = new JLabel();
	JDatePicker txtReviseDate = new JDatePicker();
	BorderLayout centerPaneLayout = new BorderLayout();
	JPanel descriptionPane = new JPanel();
	JPanel actionPane = new JPanel();
	GridLayout actionPaneLayout = new GridLayout();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JRadioButton rbModifyInventory = new JRadioButton();
	GridLayout gridLayout1 = new GridLayout();
	JRadioButton rbScrapInventory = new JRadioButton();
	JRadioButton rbUseInventory = new JRadioButton();
	JPanel inInventoryAction = new JPanel();
	BorderLayout borderLayout5 = new BorderLayout();
	GridLayout gridLayout2 = new GridLayout();
	JRadioButton rbUseOrder = new JRadioButton();
	JPanel onOrderAction = new JPanel();
	JRadioButton rbScrapOrder = new JRadioButton();
	JRadioButton rbModifyOrder = new JRadioButton();
	BorderLayout borderLayout6 = new BorderLayout();
	JLabel jLabel11 = new JLabel();
	JScrollPane scroll = new JScrollPane();
	JTextArea txtEcnDescription = new JTextArea();
	ButtonGroup inventoryGroup = new ButtonGroup();
	ButtonGroup orderGroup = new ButtonGroup();
	JLabel lbInInventory = new JLabel(EngineeringUtil.getString("UWEcnGeneralPane.PartsInInventory"));
	OnHandBrowserPane txtInInventory = new OnHandBrowserPane();
	JLabel lbOnOrder = new JLabel(EngineeringUtil.getString("UWEcnGeneralPane.PartsOnOrder"));
	OnOrderBrowserPane txtOnOrder = new OnOrderBrowserPane();
	
	/**
	 * Value object shared by the whole page: the constructor reads it, beforeLeave writes it back,
	 * and getDescription uses its change number.
	 */
	EngineeringChangeVO vo =null;
	JCheckBox txtDwgRevised = new JCheckBox();
	JLabel jLabel8 = new JLabel();
	JLabel jLabel9 = new JLabel();
	JCheckBox txtWIRevised = new JCheckBox();
	JDatePicker txtWIReviseDate = new JDatePicker();
	/**
	 * Four columns by two rows; init places widgets with "column,row" constraints, so drawing
	 * revision fills row 0 and work-instruction revision fills row 1.
	 */
	JPanel jPanel6 = new JPanel(new TableLayoutEx(new double[] {-2,-1,-2,-1}, new double[]{-2,-2}, 3, 0));
	
	/**
	 * Engineering group as it was when the page opened; beforeLeave looks up the part's group only
	 * when this was null or empty.
	 */
	String oldEngGroup = "";

	/**
	 * init runs before the VO values are applied, so its USE defaults on both radio groups are
	 * replaced by whatever the VO records.
	 */
	public UWEcnGeneralPane(EngineeringChangeVO vo) {
		init();
		this.vo = vo;
		oldEngGroup = vo.getEngGroup();
		// Built from number, type and source, and handed to both browser panes with their
		// quantities.
		BB2Part bb2Part = new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom());
		
		// The flag is stored as the string "YES" or "NO", compared case-sensitively; a null value
		// leaves the checkbox unchecked.
		if(vo.getHaveDrawingRevised()!=null)
			txtDwgRevised.setSelected(vo.getHaveDrawingRevised().equals("YES"));
		txtWIRevised.setSelected(vo.isHaveWIRevised());
		txtEcnDescription.setText(vo.getDescription());
		txtReviseDate.setSelectedDate(vo.getDrawingRevisedDate());
		txtWIReviseDate.setSelectedDate(vo.getWiRevisedDate());
		// A non-empty flag field means that action was chosen, matching the "MODIFY"/"SCRAP"/"USE"
		// or "" values beforeLeave writes. Because the buttons share a ButtonGroup,
		// setSelected(false) does not clear the selected one, so with all three inventory fields
		// empty the USE default stays. If several fields are non-empty, the last one set wins,
		// e.g. modify and use both set ends with USE.
		rbModifyInventory.setSelected(vo.getInventoryModify()!=null && !vo.getInventoryModify().equals(""));
		rbScrapInventory.setSelected(vo.getInventoryScrap()!=null && !vo.getInventoryScrap().equals(""));
		rbUseInventory.setSelected(vo.getInventoryUseAsIs()!=null && !vo.getInventoryUseAsIs().equals(""));
		rbModifyOrder.setSelected(vo.getOnorderModify()!=null && !vo.getOnorderModify().equals(""));
		rbScrapOrder.setSelected(vo.getOnorderScrap()!=null && !vo.getOnorderScrap().equals(""));
		rbUseOrder.setSelected(vo.getOnorderUseAsIs()!=null && !vo.getOnorderUseAsIs().equals(""));
		

		// A source of "INVENTORY" in any letter case reads part inventory; any other source,
		// including null, reads tool inventory. Both lookups use the same number/type key.
		try {
			if ("INVENTORY".equalsIgnoreCase(vo.getPartFrom())) {
				PartInventoryVO inv = EngServerActionManager.getInstance().getPartInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
				// When no inventory record exists, neither browser pane is given a part or
				// quantity.
				if(inv != null){
					txtOnOrder.setBB2Part(bb2Part, inv.getOnOrderQty());
					txtInInventory.setBB2Part(bb2Part, inv.getOnhand());
				}				
			}
			else {
				ToolInventoryVO inv = ManServerActionManager.getInstance().getToolInventoryByPk(new PartPK(vo.getPartNumber(), vo.getPartType()));
				if(inv != null){
					txtOnOrder.setBB2Part(bb2Part, inv.getOnOrderQty());
					txtInInventory.setBB2Part(bb2Part, inv.getOnhand());					
				}				
			}
		} catch (ServerActionException e) {
			// A server failure is shown to the user, and construction still goes on to register
			// the listeners.
			ClientUtil.showException(e);
		}

		// Action listeners fire on user clicks, not on the setSelected calls above, so the dates
		// loaded from the VO are not overwritten while the page opens.
		txtDwgRevised.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				doCheckDate();
			}
		});
		
		
		txtWIRevised.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent arg0) {
                doCheckWIDate();
            }

		});
	}
	
    /**
     * Ticking the box stamps the current time from BB2TimeFactory and makes the picker editable;
     * unticking clears the date but leaves editability as it is.
     */
    protected void doCheckDate() {
        if(txtDwgRevised.isSelected()) {
            txtReviseDate.setSelectedDate(BB2TimeFactory.getBB2Time());            
            txtReviseDate.setEditable(true);
        } else {
            txtReviseDate.setSelectedDate(null);
        }
    }

    /**
     * Same rule as doCheckDate, applied to the work-instruction checkbox and its date picker.
     */
    protected void doCheckWIDate() {
        if(txtWIRevised.isSelected()) {
            txtWIReviseDate.setSelectedDate(BB2TimeFactory.getBB2Time());            
            txtWIReviseDate.setEditable(true);
        } else {
            txtWIReviseDate.setSelectedDate(null);
        }
    }
    
	/**
	 * Initiate the layout of the page.
	 */
	private void init() {
		this.setLayout(layout);
		northPane.setLayout(northPaneLayout);
		northPaneLayout.setColumns(2);
		northPaneLayout.setHgap(10);
		leftPane.setLayout(leftPaneLayout);				
		rightPane.setLayout(rightPaneLayout);
		jLabel1.setText(EngineeringUtil.getString("UWEcnGeneralPane.DrawingsRevised"));
		jLabel7.setText(EngineeringUtil.getString("UWEcnGeneralPane.ReviseDate"));
		jLabel8.setText(EngineeringUtil.getString("UWEcnGeneralPane.WIRevised"));
        jLabel9.setText(EngineeringUtil.getString("UWEcnGeneralPane.WIRevisedDate"));
		centerPane.setLayout(centerPaneLayout);	

		actionPane.setLayout(actionPaneLayout);
		actionPaneLayout.setColumns(2);
		actionPaneLayout.setHgap(10);
		
		jPanel4.setLayout(borderLayout4);
		rbModifyInventory.setText(EngineeringUtil.getString("UWEcnGeneralPane.MODIFY"));
		gridLayout1.setColumns(3);

		rbScrapInventory.setText(EngineeringUtil.getString("UWEcnGeneralPane.SCRAP"));
		// USE is the starting choice in each group; the constructor may move the selection
		// according to the VO.
		rbUseInventory.setSelected(true);
		rbUseInventory.setText(EngineeringUtil.getString("UWEcnGeneralPane.USE"));
		inInventoryAction.setLayout(gridLayout1);
		inInventoryAction.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("UWEcnGeneralPane.InInventoryAction"), new Insets(3, 10, 10, 10)));
		inInventoryAction.setPreferredSize(new Dimension(204, 60));
		jPanel5.setLayout(borderLayout5);
		gridLayout2.setColumns(3);

		rbUseOrder.setSelected(true);
		rbUseOrder.setText(EngineeringUtil.getString("UWEcnGeneralPane.USE"));
		onOrderAction.setLayout(gridLayout2);
		onOrderAction.setBorder(ClientUtil.createTitleBorder(EngineeringUtil.getString("UWEcnGeneralPane.OnOrderAction"), new Insets(3, 10, 10, 10)));
		onOrderAction.setPreferredSize(new Dimension(204, 60));
		rbScrapOrder.setText(EngineeringUtil.getString("UWEcnGeneralPane.SCRAP"));
		rbModifyOrder.setText(EngineeringUtil.getString("UWEcnGeneralPane.MODIFY"));
		descriptionPane.setLayout(borderLayout6);
		borderLayout6.setVgap(3);
		jLabel11.setText(EngineeringUtil.getString("UWEcnGeneralPane.ECNDescription"));
		txtEcnDescription.setLineWrap(true);
		txtEcnDescription.setRows(4);
		txtEcnDescription.setWrapStyleWord(true);
		
		txtDwgRevised.setBorder(BorderFactory.createEmptyBorder());
		txtDwgRevised.setPreferredSize(new Dimension(250, 22));
		txtDwgRevised.setText(EngineeringUtil.getString("UWEcnGeneralPane.Havedrawingsbeenrevised"));
		
		txtWIRevised.setBorder(BorderFactory.createEmptyBorder());
		txtWIRevised.setPreferredSize(new Dimension(250, 22));
		txtWIRevised.setText(EngineeringUtil.getString("UWEcnGeneralPane.HaveWIbeenrevised"));
		
		lbOnOrder.setBorder(null);
		// The page asks for 520 by 350; the north pane splits into two columns, with quantities on
		// the left and revision flags on the right.
		this.setPreferredSize(new Dimension(520, 350));
		this.add(centerPane, BorderLayout.CENTER);
		centerPane.add(descriptionPane, BorderLayout.CENTER);
		descriptionPane.add(jLabel11, BorderLayout.NORTH);
		descriptionPane.add(scroll, BorderLayout.CENTER);
		// The text area sits in the scroll pane's viewport so long descriptions scroll while line
		// wrapping stays on.
		scroll.getViewport().add(txtEcnDescription, null);
		centerPane.add(actionPane, BorderLayout.NORTH);
		this.add(northPane, BorderLayout.NORTH);
		northPane.add(leftPane, null);
		leftPane.add(lbInInventory, null);
		leftPane.add(txtInInventory, null);
		leftPane.add(lbOnOrder, null);		
		leftPane.add(txtOnOrder, null);
		northPane.add(rightPane, null);
		rightPane.add(jPanel6);
        jPanel6.add(jLabel1, "0,0");
        jPanel6.add(txtDwgRevised,"1,0");
        jPanel6.add(jLabel7,"2,0");
        jPanel6.add(txtReviseDate,"3,0");
        jPanel6.add(jLabel8,"0,1");        
        jPanel6.add(txtWIRevised,"1,1");        
		jPanel6.add(jLabel9,"2,1");
        jPanel6.add(txtWIReviseDate,"3,1");
		actionPane.add(jPanel4, null);
		actionPane.add(jPanel5, null);
		inInventoryAction.add(rbUseInventory, null);
		inInventoryAction.add(rbModifyInventory, null);
		inInventoryAction.add(rbScrapInventory, null);
		inventoryGroup.add(rbUseInventory);
		inventoryGroup.add(rbModifyInventory);
		inventoryGroup.add(rbScrapInventory);
		jPanel4.add(inInventoryAction, BorderLayout.CENTER);
		onOrderAction.add(rbUseOrder, null);
		onOrderAction.add(rbModifyOrder, null);
		onOrderAction.add(rbScrapOrder, null);
		orderGroup.add(rbUseOrder);
		orderGroup.add(rbModifyOrder);
		orderGroup.add(rbScrapOrder);
		// Both groups share the commands USE, MODIFY and SCRAP; beforeLeave stores the selected
		// command as the inventory or on-order action.
		rbUseInventory.setActionCommand("USE");
		rbModifyInventory.setActionCommand("MODIFY");
		rbScrapInventory.setActionCommand("SCRAP");
		rbUseOrder.setActionCommand("USE");
		rbModifyOrder.setActionCommand("MODIFY");
		rbScrapOrder.setActionCommand("SCRAP");
		jPanel5.add(onOrderAction, BorderLayout.CENTER);
		
		// Marks the description label as required, which matches the empty-description check in
		// beforeLeave.
		ClientUtil.setRequisiteLabel(jLabel11);
	}
	
	/**
	 * Nothing is refreshed on activation; all values are loaded once in the constructor.
	 */
	public void afterActive() {
	}

	/**
	 * Cancel goes ahead only when OK is chosen in the warning dialog.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.OK_OPTION;
	}

	/**
	 * Finishing adds no check of its own; the description check exists only in beforeLeave.
	 */
	public boolean beforeFinish() {
		return true;
	}

	/**
	 * The ECN number from the VO is passed as an argument to the resource string.
	 */
	public String getDescription() {
		return EngineeringUtil.getString("UWEcnGeneralPane.Description",vo.getEngineeringChangeNumber());
	}

	public String getTitle() {
		return EngineeringUtil.getString("UWEcnGeneralPane.Title");
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Returns false to keep the user on the page. Text fields are trimmed before any check, so the
	 * description is tested and stored in trimmed form.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo == null)
			return false;
		// The required-field label, with its last colon removed, names the field for isNullString
		// when it tests the description.
		if (ClientUtil.isNullString(StringUtil.removeLastColon(EngineeringUtil.getString("UWEcnGeneralPane.ECNDescription")), txtEcnDescription, this))
			return false;
		
		PartVO partVo = null;
		// The group is filled from the part record only when it was null or empty at construction;
		// a lookup failure is printed and leaves the VO's group unchanged.
		if (this.oldEngGroup == null || "".equals(this.oldEngGroup)) {
		    try {
		        partVo = EngServerActionManager.getInstance().findPart(new PartPK(vo.getPartNumber(), vo.getPartType()));
		    } catch (ServerActionException e) {
		        e.printStackTrace();
		    }
		}
		
		if (partVo != null) {
		    vo.setEngGroup(partVo.getEngGroup());
		}
		
		// Written as "YES"/"NO", the same strings the constructor reads back.
		vo.setHaveDrawingRevised(txtDwgRevised.isSelected()? "YES":"NO");				
		vo.setDrawingRevisedDate(txtReviseDate.getSelectedDate());
		vo.setHaveWIRevised(txtWIRevised.isSelected());
		vo.setWiRevisedDate(txtWIReviseDate.getSelectedDate());
		// getSelection is null only when no button in the group is selected; the action then
		// becomes an empty string.
		if(inventoryGroup.getSelection()!=null)
			vo.setInventoryAction(inventoryGroup.getSelection().getActionCommand());
		else
			vo.setInventoryAction("");
		
		if(orderGroup.getSelection()!=null)
			vo.setOnorderAction(orderGroup.getSelection().getActionCommand());
		else
			vo.setOnorderAction("");
		
		// Each of the three per-group fields gets its action word when its button is selected and
		// "" otherwise. For example, picking Scrap for inventory gives "", "SCRAP", "" for modify,
		// scrap and use-as-is. These are the values the constructor tests for non-emptiness.
		vo.setInventoryModify(rbModifyInventory.isSelected()? "MODIFY":"");
		vo.setInventoryScrap(rbScrapInventory.isSelected()? "SCRAP":"");
		vo.setInventoryUseAsIs(rbUseInventory.isSelected()? "USE":"");
		
		vo.setOnorderModify(rbModifyOrder.isSelected()? "MODIFY":"");
		vo.setOnorderScrap(rbScrapOrder.isSelected()? "SCRAP":"");
		vo.setOnorderUseAsIs(rbUseOrder.isSelected()? "USE":"");
		
		// The description is written last, after the empty check passed; returning true lets the
		// wizard move on.
		vo.setDescription(txtEcnDescription.getText());
		return true;
	}

}
