/*
 * Shows an equipment's maintenance data as read-only text: planned period, last and next
 * maintenance dates, and a table of maintenance items. The constructor builds the layout once
 * through init, and setUIData then fills the fields and the table from an EquipmentVO. It can be
 * called again to show another record. Every text field is set non-editable, and nothing is
 * written back to the object.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentVO;
import bb.gui.ClientUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class EquipmentUIMaintenancePane extends JPanel
{
	/**
	 * Outer layout: the summary fields in jPanel1 sit at the top, and the records label with the
	 * scrolling table in jPanel2 fills the centre.
	 */
	BorderLayout layout = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	GridLayout gridLayout1 = new GridLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JTextField txtPeriod = new JTextField();
	JTextField txtScrap = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField txtLastMaintenance = new JTextField();
	JLabel lable = new JLabel();
	JTextField txtNextMaintenance = new JTextField();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Table columns are defined by the named XML resource; rows are supplied by setUIData through
	 * installTableData.
	 */
	HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/MaintenanceItemVO.xml");


	public EquipmentUIMaintenancePane()
	{
		init();
	}

	/**
	 * A null object returns at once and leaves whatever the fields and table already showed, so
	 * this call cannot be used to clear the pane.
	 */
	public void setUIData(EquipmentVO vo){
		if(vo == null){
			return;
		}
		txtScrap.setText(ClientUtil.getDateLocalString(vo.getDatescrap()));
		txtLastMaintenance.setText(ClientUtil.getDateLocalString(vo.getLastMaintenanceDate()));
		txtNextMaintenance.setText(ClientUtil.getDateLocalString(vo.getNextScheduledMaintenanceDate()));
		// A null period shows just "0" with no unit. Otherwise the number and the localized unit
		// text are joined with a space, e.g. a period of 30 gives "30 " followed by the unit's
		// text.
		txtPeriod.setText(vo.getMaintencePeriod() == null ? "0" : vo.getMaintencePeriod().toString() + " " + DatePeriodComboBox.getI18nString(vo.getPeriodUnit()));
		table.installTableData(vo.getMaintenanceItems());
		// packColumns runs after installTableData so it works on the rows just installed.
		table.packColumns();

	}

	/**
	 * Runs once from the constructor, before any setUIData call: sets layouts and gaps, localized
	 * label texts and the titled border, then nests the label/field panels.
	 */
	private void init(){
		this.setLayout(layout);
		jPanel1.setLayout(gridLayout1);
		jPanel3.setLayout(borderLayout1);
		jPanel5.setLayout(borderLayout2);
		jPanel4.setLayout(borderLayout3);
		gridLayout1.setHgap(10);
		borderLayout1.setHgap(10);
		borderLayout2.setHgap(10);
		borderLayout3.setHgap(10);
		jLabel1.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.PeriodUnit"));//计划维护周期 
		jLabel2.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.LastMaintenance"));//上次维护日期 
		lable.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.NextMaintenance"));// 下次维护日期 
		txtPeriod.setEditable(false);
		txtPeriod.setText("");
		txtScrap.setEditable(false);
		txtScrap.setText("");
		txtLastMaintenance.setEditable(false);
		txtLastMaintenance.setText("");
		txtNextMaintenance.setEditable(false);
		txtNextMaintenance.setText("");
		layout.setVgap(5);
		jPanel2.setLayout(borderLayout4);
		jLabel3.setText(ManufacturingUtil.getString("EquipmentUIMaintenancePane.MaintenanceRecords"));//维护记录
		borderLayout4.setVgap(5);
		this.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("EquipmentUIMaintenancePane.MaintenanceInformation"), new Insets(3, 10, 10, 10)));//维护信息
		this.add(jPanel1, BorderLayout.NORTH);
		this.add(jPanel2, BorderLayout.CENTER);
		jPanel2.add(jLabel3, BorderLayout.NORTH);
		jPanel2.add(jScrollPane1, BorderLayout.CENTER);


		// The table sits in the scroll pane's viewport, so a long list of records scrolls inside
		// the centre area.
		jScrollPane1.getViewport().add(table, null);
		jPanel1.add(jPanel3, null);
		jPanel3.add(jLabel1,  BorderLayout.WEST);
		jPanel3.add(txtPeriod,  BorderLayout.CENTER);
		jPanel1.add(jPanel5, null);
		jPanel5.add(jLabel2,  BorderLayout.WEST);
		jPanel1.add(jPanel3, null);
		jPanel3.add(jLabel1,  BorderLayout.WEST);
		jPanel5.add(txtLastMaintenance,  BorderLayout.CENTER);
		jPanel1.add(jPanel4, null);
		jPanel4.add(lable,  BorderLayout.WEST);
		jPanel4.add(txtNextMaintenance,  BorderLayout.CENTER);
	}



}
