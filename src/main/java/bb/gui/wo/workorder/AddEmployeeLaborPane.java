/*
 * Swing form that books an employee's labor hours against the work order item held by the owning
 * time-edit UI. Rate and hours edits recompute a displayed total. On add, the inputs are checked
 * and the on-time is parsed. The span from that time plus the hours is then sent to the server as
 * time-detail records: one record, or one per day when the split-login setting is on and the user
 * agrees. Each record is created, re-fetched by its id and updated with its on and off times, and
 * then the owning UI is refreshed.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.common.EmployeeLaborAgent;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AddEmployeeLaborPane extends AddActionPane
{
 private JTextArea txtComments=new JTextArea();
 private NumberTextField txtRateperHour=new NumberTextField();
 private NumberTextField txtHours=new NumberTextField();
 /**
  * Supplies the work order and item numbers for each record and is refreshed after booking.
  */
 private WorkOrderItemTimeEditUI edtilUI;
 private DisplayTextField txtTotal=new DisplayTextField();
 EmployeePickerPane employeePane=new EmployeePickerPane();
 /**
  * Prefilled once, when the pane is built, with the current time; add() parses whatever the user
  * leaves here.
  */
 private JTextField txtOnTime = new JTextField(ClientUtil.getTimeLocalString(new Date(), false));

 public AddEmployeeLaborPane(WorkOrderItemTimeEditUI edtilUI) {
		super();
		this.edtilUI=edtilUI;
		setLayout(new TableLayout());
		JLabel lbEm = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.EmployeeID"));
		add(lbEm);
		ClientUtil.setRequisiteLabel(lbEm);
		add(employeePane);
		JLabel lbRate = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.RateperHour"));
		add(lbRate);
		ClientUtil.setRequisiteLabel(lbRate);
		add(txtRateperHour);
		JLabel lbHour = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Hours"));
		add(lbHour);
		ClientUtil.setRequisiteLabel(lbHour);
		add(txtHours);
		JLabel lbOnTime = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.OnTime"));
		ClientUtil.setRequisiteLabel(lbOnTime);
        add(lbOnTime);
        add(txtOnTime);
        
		add(txtTotal);
		add(new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Total")));
		add(txtTotal);
		add(new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.Comments")));
		txtComments.setLineWrap(true);
		txtComments.setRows(5);
		add(new JScrollPane(txtComments));
		// Any insert, removal or change in either number field recomputes the total at once.
		txtRateperHour.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				doCalculate();
			}
			public void insertUpdate(DocumentEvent e) {
				doCalculate();
			}
			public void removeUpdate(DocumentEvent e) {
				doCalculate();
			}
		});
		txtHours.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
				doCalculate();
			}
			public void insertUpdate(DocumentEvent e) {
				doCalculate();
			}
			public void removeUpdate(DocumentEvent e) {
				doCalculate();
			}
		});
	}

	/**
	 * Blank fields count as zero, so the total stays defined while typing; rate 12.5 and hours 3
	 * show 37.5000.
	 */
	protected void doCalculate() {
		BigDecimal rate = txtRateperHour.getTextNumberZero();
		BigDecimal hour = txtHours.getTextNumberZero();
		BigDecimal total = rate.multiply(hour).setScale(4,BigDecimal.ROUND_HALF_UP);
		txtTotal.setText(total);
	}
	@Override
	public boolean add() throws Exception {
	    // Checks run in order and each failure returns false before anything reaches the server.
	    if (ClientUtil.isNullString(WorkOrderUtil.getString("AddEmployeelaborPane.EmployeeID"), employeePane.getTextField(), this)){
	    	return false;
	    }	
	    if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("AddEmployeelaborPane.Hours"), txtHours, this)){
            return false;
        }
	    if (!ClientUtil.isDoubleDigit(WorkOrderUtil.getString("AddEmployeelaborPane.RateperHour"), txtRateperHour, this)){
            return false;
        }

        Date onTime = new Date();
        try{
            onTime = ClientUtil.DATE_FORMAT_DATE_AND_TIME.parse(txtOnTime.getText().trim());
        }catch(ParseException ex){
            CommonUI.showMessage(this, WorkOrderUtil.getString("AddEmployeelaborPane.InvalidOnTime"));
            txtOnTime.requestFocus();
            return false;
        }
        // If getDateTimeAdd returns null, off equals on, and the loop books nothing because the
        // span is not positive.
        Date offTime = onTime;
        Date newDate = BB2Util.getDateTimeAdd(onTime, (int)(txtHours.getTextNumberZero().doubleValue() *60 *60 *1000));
        if( newDate != null )
            offTime = newDate;

        boolean isSplitTime = CompanySettingsUtil.getCompanySettingBooleanValue("splitLoginRecord");
        
        BigDecimal totalHus = txtHours.getTextNumberZero();
        // Splitting applies only when the off time passes the next day's min-time value and the
        // setting is on. If the user declines, nothing is booked; if they accept, the first record
        // ends at that boundary.
        if( offTime.after(BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1))) && isSplitTime) {
        	boolean yesOrNo = CommonUI.showYesNoConfirm(this, ManufacturingUtil.getString("AddEmployeeLaborPane.DivideHours"));
        	if( !yesOrNo )
        		return false;
        	else {
        		offTime = BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1));
        	}
        }
        
        // One time detail record per day until all hours are booked
        do {
	        // Holds milliseconds despite its name; a span that is not positive stops the loop.
	        long dayMinu = offTime.getTime() - onTime.getTime();
	        if( dayMinu <= 0 )
	        	break;
	        // Converts milliseconds to hours: 5,400,000 ms gives 1.5.
	        BigDecimal hrs = new BigDecimal(dayMinu/(1000.0*60*60));
	        
	        EmployeeLaborAgent agent = new EmployeeLaborAgent();
	        agent.setEmployeeId(employeePane.getText().toUpperCase());
	        agent.setWorkOrderItemNumber(edtilUI.getVo().getWoItemPk().getWorkOrderItemNumber());
	        agent.setWorkOrderNumber(edtilUI.getVo().getWoItemPk().getWorkOrderNumber());
	        agent.setComments(txtComments.getText().trim());
	        agent.setHours(hrs);
	        // Cost is set to the hourly rate, not to the computed total.
	        agent.setCost(txtRateperHour.getTextNumberZero());
	        long id = WorkOrderServerActionManager.getInstance().addEmployeeLabor(agent);
	                            
	        // The agent carries no times, so the new record is fetched by its returned id and its
	        // on and off times are written back.
	        WorkOrderItemTimeDetailVO vo = WorkOrderServerActionManager.getInstance().getWorkOrderItemTimeDetailByPk(id);
            vo.setTimeOn(onTime);
            vo.setTimeOff(offTime);
            WorkOrderServerActionManager.getInstance().updateWorkOrderItemTimeDetail(vo);
            
            // Hours still to be booked on later days.
            totalHus = totalHus.subtract(hrs);
            
            onTime = BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1));
            // With 30 hours and a first record of 6, 24 remain. That is not above 24, so the next
            // off time is the new on time plus 24 hours, and that record brings the remainder to
            // zero.
            if( totalHus.compareTo(new BigDecimal(24)) > 0 ) {
	            offTime = BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1));
            }
            else {
            	offTime = BB2Util.getDateTimeAdd(onTime, totalHus.multiply(new BigDecimal(1000*60*60)).intValue());
            }
        }
        while(totalHus.compareTo(BigDecimal.ZERO) > 0 );
        // Reloads the owning view so the new records appear.
        edtilUI.refresh();
	    return true;
	}


	/**
	 * No screen follows a successful add.
	 */
	@Override
	public ClientUI getFollowingUI() throws Exception {  
		return null;
	}
}
