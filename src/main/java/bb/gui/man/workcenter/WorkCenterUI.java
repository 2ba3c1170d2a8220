/*
 * Swing detail window that shows one work center read-only and offers print, edit, copy and
 * lookup. init builds the layout: the general pane on top, a tabbed pane in the center, and the
 * button bar at the bottom. retrieveVO fetches a VO from the server and stores it in vo. setVO
 * stores a VO and copies it into the fields, the tab and the workload total. Printing builds a
 * WorkCenterPrintGenerator from whatever vo holds at that moment.
 */
package bb.gui.man.workcenter;

import bb.common.BB2Util;
import bb.common.EquipmentListResult;
import bb.common.WorkCenterVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.equipment.EquipmentListResultTable;
import bb.gui.print.DefaultPrintSettingPane;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class WorkCenterUI extends ClientUI implements DetailUI, PrintableDetailUI {

	BorderLayout layout = new BorderLayout();
	/**
	 * The spec string picks the buttons; the edit button is later reached through getUpdateButton.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
	/**
	 * Stays null until setVO or retrieveVO sets it. Copy checks for null first, while edit and a
	 * null-key retrieveVO dereference it directly.
	 */
	WorkCenterVO vo = null;
	JPanel centerPane = new JPanel();
	BorderLayout centerPaneLayout = new BorderLayout();
	WorkCenterUIGeneralPane generalPane = new WorkCenterUIGeneralPane(false);
	String addWcg = ManufacturingUtil.getString("WorkCenterUI.AddWCG");
	JButton btnCopyWcg = new BB2UIButton(ManufacturingUtil.getString("WorkCenterActionManager.CopyWorkCenter"), IconStore.COPY_ICON);
	WorkCenterVendorTable vendorTable = new WorkCenterVendorTable(false);
	EquipmentListResultTable equipmentTable = new EquipmentListResultTable();
	/**
	 * Created in init rather than as a field initializer because its constructor needs a company
	 * setting read from the server.
	 */
	WorkCenterItemsTable table;
	JTabbedPane tab=new JTabbedPane();
	

	public WorkCenterUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtID);
		ClientUtil.setupWindow(this);
	}

    private void init() {
    	// A failed settings read is shown and leaves useSpecific false, so the window still opens.
    	boolean useSpecific = false;
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		table = new WorkCenterItemsTable(useSpecific);
		this.setLayout(layout);
		this.setTitle(ManufacturingUtil.getString("WorkCenterUI.Title"));
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(3,10,0,10));
		this.add(windowButtonPane, BorderLayout.SOUTH);
	    this.add(centerPane, BorderLayout.CENTER);
	    windowButtonPane.getUpdateButton().addActionListener(new java.awt.event.ActionListener() {
	        public void actionPerformed(ActionEvent e) {
	        	// Opens the update UI for the current ID in the main window's tabs, then closes
	        	// this detail window.
	        	AbstractMainUI.getInstance().showTab(WorkCenterActionManager.createUpdateUI(WorkCenterUI.this, vo.getWorkCenterId()));
	        	dispose();
	        }
	      });
	    
	    windowButtonPane.getLeftButtonPane().add(btnCopyWcg);
	    centerPane.add(generalPane, BorderLayout.NORTH);
	    centerPane.add(tab, BorderLayout.CENTER);
	    btnCopyWcg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				copyWcgAction();
			}
		});
    }
    
	/**
	 * Opens an add dialog prefilled from the current VO. Nothing happens when no work center is
	 * loaded yet.
	 */
	public void copyWcgAction() {
		if (vo == null)
			return;
		
		AbstractMainUI.getInstance().showTab(
				AddUI.createAddDialog(new WorkCenterCopyPane(vo), ManufacturingUtil.getString("WorkCenterActionManager.CopyWorkCenter"))
					
		);
	}
	
    
	/**
	 * A null key reloads the current work center by its ID; any other key must be a String ID.
	 * When the server returns null, vo keeps its previous value and null is returned.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getWorkCenterId();

		} else {
			pk = (String) key;
		}

		WorkCenterVO tempvo = ManServerActionManager.getInstance().getWorkCenterById(pk);

		if (tempvo == null) {
			return null;
		} else {
			this.vo = tempvo;
			return vo;
		}
	}
	/**
	 * The generator captures the current vo reference, so a later setVO call does not change a
	 * generator that already exists.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new WorkCenterPrintGenerator(vo);
	}

	public PrintSettingPane getConcretSettingPane() {
		return new DefaultPrintSettingPane(this, true);
	}

	public Object[] getTemplatePrintData() {
		return null;
	}

	/**
	 * The text typed in the lookup field is returned unchanged as the key.
	 */
	public Object getLookUpPK(String lookUpString) {
		return lookUpString;
	}


	/**
	 * A null VO is stored, but the fields, tab and title keep showing the previous work center.
	 */
	public void setVO(WorkCenterVO vo) {
		this.vo = vo;
		if (vo != null) {
			this.windowButtonPane.getLookUpPane().setLookupText(vo.getWorkCenterId());
			this.setTitle(vo.getWorkCenterId() + " " + ManufacturingUtil.getString("WorkCenterUI.WorkCenterProperties"));
			generalPane.txtID.setText(vo.getWorkCenterId());
			generalPane.txtDepartment.setText(vo.getDepartment());
			generalPane.txtDescription.setText(vo.getDescription());
			generalPane.txtGroup.setText(vo.getWorkCenterGroupId());
			generalPane.txtPerWeek.setText(ClientUtil.getNumberString(vo.getDaysPerWeek()));
			generalPane.txtCU.setSelectedCompanyUnitID(vo.getCostCenter());
			generalPane.cbWorkCenterType.setSelectedItem(vo.getWorkCenterType());
			generalPane.txtMachineQty.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachineQty())));
			generalPane.txtMachinePerformance.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachinePerformance())));
			generalPane.txtHoursPerDayMachine.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachineHoursPerDay())));
			generalPane.txtMachinePay.setText(ClientUtil.getStringNumber(String.valueOf(vo.getMachinePay())));
			generalPane.txtWorkerQty.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerQty())));
			generalPane.txtWorkerPerformance.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerPerformance())));
			generalPane.txtHoursPerDayWorker.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerHoursPerDay())));
			generalPane.txtWorkerPay.setText(ClientUtil.getStringNumber(String.valueOf(vo.getWorkerPay())));
			float weekHours = 0;
			// Hours per day times days per week, for example 8 × 5 = 40, shown as the machine's
			// weekly hours.
			weekHours = Float.valueOf(String.valueOf(vo.getMachineHoursPerDay())) * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
			generalPane.txtHoursPerWeekMachine.setText(ClientUtil.getStringNumber(String.valueOf(weekHours)));
			weekHours = Float.valueOf(String.valueOf(vo.getWorkerHoursPerDay())) * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
			generalPane.txtHoursPerWeek.setText(ClientUtil.getStringNumber(String.valueOf(weekHours)));
			generalPane.txtEquipmentID.setText(vo.getEquipmentID());
			generalPane.txtSpecific.setText(vo.getSpecific());
			if(vo.getEquipment()!=null) {
				generalPane.txtEquipmentDescription.setText(vo.getEquipment().getDescription());
			}
			
			// True when the group flag is non-null and not empty.
			generalPane.txtIsGroup.setValue(vo.getWorkCenterGroupFlag()!=null &&(!"".equalsIgnoreCase(vo.getWorkCenterGroupFlag()))?true:false );
			
			// The panels and the workload field are created anew on each call, so the total field
			// only exists inside the tab built here.
			JPanel paneWorkcenter=new JPanel(new BorderLayout());
			paneWorkcenter.add(new JScrollPane(table), BorderLayout.CENTER);
			JPanel  paneTotal=new JPanel(new BorderLayout());
			 JLabel labWorkLoad = new JLabel(GeneralUtil.getString("WorkCenterUI.WorkLoadTotal"));
			DisplayTextField txtWorkLoad = new DisplayTextField(10);
			txtWorkLoad.setEditable(false);
			JPanel  paneTotalleft=new JPanel(new BorderLayout());
			paneTotal.add(labWorkLoad, BorderLayout.WEST);
			paneTotal.add(txtWorkLoad, BorderLayout.CENTER);
			paneTotalleft.add(paneTotal, BorderLayout.EAST);
			paneWorkcenter.add(paneTotalleft, BorderLayout.SOUTH);
			
			// The specific field and its label are shown only for work centers that are not
			// groups.
			generalPane.txtSpecific.setVisible(BB2Util.isEmptyString(vo.getWorkCenterGroupFlag()));
			generalPane.lbSpecific.setVisible(BB2Util.isEmptyString(vo.getWorkCenterGroupFlag()));
			// Earlier tabs are removed first, so calling setVO again on one window replaces the
			// tab.
			tab.removeAll();
			// Group work centers get a single items tab; all others get a single vendors tab. Both
			// tables are filled either way.
			if(BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())){
				tab.addTab(ManufacturingUtil.getString("WorkCenterUI.WorkCenter"), paneWorkcenter);
			}else{
				tab.addTab(ManufacturingUtil.getString("WorkCenterUI.Vendors"), new JScrollPane(vendorTable));
			}
			vendorTable.installTableData(vo.getWorkCenterVendors());
			table.installTableData(vo.getWorkCenterItems());
			
			// Starts at 0.00 and is rounded half-up to two places after summing, for example 1.005
			// becomes 1.01. The items set must be non-null here because it is iterated directly.
			BigDecimal workLoad = new BigDecimal("0.00");
			Set<WorkCenterVO> set = vo.getWorkCenterItems();
			Iterator<WorkCenterVO> iter = set.iterator();
			while(iter.hasNext()) {
				WorkCenterVO wcvo = iter.next();
				workLoad = workLoad.add(wcvo.getWorkLoad());
			}
			txtWorkLoad.setText(workLoad.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			try {
				// A range from 0 to Integer.MAX_VALUE asks for all rows. The table is cleared
				// first, so a null result leaves it empty instead of keeping the previous work
				// center's rows. A server error is shown after the rest of the window is already
				// filled.
				Collection<EquipmentListResult> equipments = ManServerActionManager.getInstance().findEquipmentByWorkCenterId(vo.getWorkCenterId(), 0,
						Integer.MAX_VALUE);
				equipmentTable.getDataBox().clear();
				if (equipments != null) {
					equipmentTable.installTableData(equipments);
				}
			} catch (ServerActionException ex) {
				ClientUtil.showException(this, ex);
			}			
		}
	}
}
