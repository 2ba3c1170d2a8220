/*
 * Adds work-order item time records from a small form with a work center, a work instruction
 * sequence, a number of hours and an on time prefilled with the current time. add validates each
 * field, checks on the server that the work center exists, and derives the off time from the
 * hours. When the splitLoginRecord company setting is on and that span passes the next midnight,
 * it asks the user and saves one record per calendar day. After a successful add, getFollowingUI
 * refreshes the owning edit UI.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Util;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.security.user.UserActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.WorkCenterPickPane;
import bb.gui.wo.WorkOrderUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class WorkOrderItemTimeDetailAddUI extends AddActionPane {
    private JLabel lbHours = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Hours"));//Hours:
    private NumberTextField txtHours = new NumberTextField();
    private WorkCenterPickPane txtWC = new WorkCenterPickPane();
    /**
     * Replaced by the server's return value after each save, so each split record's fields are set
     * again on the object the previous save returned.
     */
    private WorkOrderItemTimeDetailVO vo = new WorkOrderItemTimeDetailVO();
	private JLabel lbWC = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.WorkCenter"));//Work Center:
	private JLabel lbWiSeq = new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.WorkInstructionSeq"));//Work Instruction Seq:
    private JTextField txtWiSeq = new JTextField();
    /**
     * Supplies the work order, item, part and description copied into every record, and is
     * refreshed after an add.
     */
    private WorkOrderItemTimeEditUI editUI = null;
    
    private JTextField txtOnTime = new JTextField(ClientUtil.getTimeLocalString(new Date(), false));
    private JLabel lbOnTime = new JLabel(WorkOrderUtil.getString("AddEmployeelaborPane.OnTime")); // On Time
    
    public WorkOrderItemTimeDetailAddUI(WorkOrderItemTimeEditUI editUI) {
        this.editUI = editUI;
        setLayout(new TableLayout());
        ClientUtil.setRequisiteLabel(lbWC);
        ClientUtil.setRequisiteLabel(lbHours);
        ClientUtil.setRequisiteLabel(lbOnTime);
        txtWC.getTextField().setColumns(10);
        add(lbWC);
        add(txtWC);
        add(lbWiSeq);
        add(txtWiSeq);
        add(lbHours);
        add(txtHours);
        add(lbOnTime);
        add(txtOnTime);
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
        editUI.refresh();
        return null;
    }

    @Override
    public boolean add() throws Exception {
        ClientUtil.trimWindowTextFields(this); 
        BigDecimal hh = null;
        // If the hours text fails ClientUtil.isDoubleDigit, add returns false and nothing is
        // saved.
        if(ClientUtil.isDoubleDigit(WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Hours"), this.txtHours, this)){
            hh = new BigDecimal(ClientUtil.getStringNumber(this.txtHours.getText()));
        }else{
            return false;
        }
        
    	String wc = txtWC.getText();
    	if(ClientUtil.stringIsEmpty(wc)){
               CommonUI.showMessage(this,WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.Requiredfieldsincomplete"));//Required fields  incomplete!
               this.txtWC.requestFocus();
               return false;
           } 
        // A work center that is not empty must also exist on the server; otherwise a message is
        // shown and nothing is saved.
        boolean wcisExist = ManServerActionManager.getInstance().isWorkCenterExist(wc);
        if(!wcisExist)
        {
        	CommonUI.showMessage(this,wc+" "+WorkOrderUtil.getString("WorkOrderItemTimeDetailAddUI.theworkCenterisnotexist"));//The work center is not exist
          	return false;
        }
        this.vo.setWorkCenter(wc);
        //Off time is the on time plus the entered hours
        Date onTime = new Date();
        try {
            // The on time must match DATE_FORMAT_DATE_AND_TIME; a parse failure shows a message,
            // focuses the field and saves nothing.
            onTime = ClientUtil.DATE_FORMAT_DATE_AND_TIME.parse(txtOnTime.getText().trim());
        } catch (ParseException ex) {
            CommonUI.showMessage(this,WorkOrderUtil.getString("AddEmployeelaborPane.InvalidOnTime"));
            txtOnTime.requestFocus();
            return false;
        }
        Date offTime = onTime;
        // The hours are converted to milliseconds and added, so 10 hours from 20:00 gives 06:00
        // the next day. If the add returns null, the off time stays equal to the on time.
        Date newDate = BB2Util.getDateTimeAdd(onTime, (int)(this.txtHours.getTextNumberZero().doubleValue()*60*60*1000));
        if (newDate!=null) {
            offTime = newDate;
        }
        boolean isSplitTime = CompanySettingsUtil.getCompanySettingBooleanValue("splitLoginRecord");
        BigDecimal totalHus = this.txtHours.getTextNumberZero();
        // Splitting applies only when the off time is after the start of the day following the on
        // time, and the first record is then cut at that midnight. For example, 20:00 plus 10
        // hours gives a first record from 20:00 to 00:00. Answering no aborts the whole add.
        if (offTime.after(BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1)))&&isSplitTime) {
            boolean yesOrNo = CommonUI.showYesNoConfirm(this,ManufacturingUtil.getString("AddEmployeeLaborPane.DivideHours"));
            if (!yesOrNo) {
                return false;
            }
            offTime =  BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1));
        } 
        //Time save, one record per day
        String employeeId = UserActionManager.getUserBySelf().getRefId();
        // A missing employee reference is stored as an empty string.
        employeeId = ClientUtil.isNullObject(employeeId)?"":employeeId;
        
        long dayMinu;
        BigDecimal hrs;
        // Each pass saves onTime to offTime, subtracts that length from the remaining hours and
        // moves on. Continuing the example, 4 hours are saved and 6 remain, so the next record
        // runs from 00:00 to 06:00 and the loop ends at zero. When more than 24 hours remain, a
        // full-day record ending at the next midnight is saved instead.
        do {
            dayMinu = offTime.getTime() - onTime.getTime();
            // When the off time is not after the on time, for example when zero hours are entered,
            // the loop stops before saving anything, and add still returns true.
            if (dayMinu<=0) {
                break;
            }
            //Length of this record in hours
            hrs = new BigDecimal(dayMinu/(60*60*1000.0));
            this.vo.setHours(hrs);
            this.vo.setWorkOrderItemNumber(this.editUI.getVo().getWoItemPk().getWorkOrderItemNumber());
            this.vo.setWorkOrderNumber(this.editUI.getVo().getWoItemPk().getWorkOrderNumber());
            this.vo.setWorkInstructionSequence(this.txtWiSeq.getText());
            this.vo.setPartFrom(this.editUI.getVo().getPartFrom());
            this.vo.setPartNumber(this.editUI.getVo().getPartPk().getPartNumber());
            this.vo.setPartType(this.editUI.getVo().getPartPk().getPartType());
            this.vo.setDescription(this.editUI.getVo().getDescription());
            this.vo.setTimeOn(onTime);
            this.vo.setTimeOff(offTime);
            this.vo.setEmployeeId(employeeId);
            
            this.vo = WorkOrderServerActionManager.getInstance().addWorkOrderItemTimeDetail(this.vo);
            
            totalHus = totalHus.subtract(hrs);
            // After a split cut, offTime is a midnight, so the next record starts at that
            // midnight.
            onTime = BB2Util.getDateWithMinTime(offTime);
            if (totalHus.compareTo(new BigDecimal(24))>0) {
                offTime =  BB2Util.getDateWithMinTime(BB2Util.getDateAddDay(onTime, 1));
            } else {
                offTime =  BB2Util.getDateTimeAdd(onTime, totalHus.multiply(new BigDecimal(60*60*1000)).intValue());
            }
        } while (totalHus.compareTo(BigDecimal.ZERO)>0);
        return true;
    }
}
