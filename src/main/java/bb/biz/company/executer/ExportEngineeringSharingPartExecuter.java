/*
 * Starts background runs of scheduled tasks for one system and one ii value. execute walks the
 * tasks BB2TaskRegister returns for the system and keeps those whose start-to-end window contains
 * the current time. For fourteen specific task classes whose getIi() equals ii, it hands each task
 * to a new Thread and starts it; tasks of any other class are skipped. Threads are never joined,
 * so execute returns while tasks may still be running, with whatever the inherited execute
 * returns.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common2.BB2Account;
import bb.scheduler.BB2BaseSchedulerTask;
import bb.scheduler.BB2TaskRegister;
import bb.scheduler.BackupInventoryTask;
import bb.scheduler.EngineeringSharingDWFReceiverTask;
import bb.scheduler.EngineeringSharingDWFTransferTask;
import bb.scheduler.EngineeringSharingPartReceiverTask;
import bb.scheduler.EngineeringSharingPartTransferTask;
import bb.scheduler.ExportDWFToJDETask;
import bb.scheduler.ExportDataToJDETask;
import bb.scheduler.ExportSalesBOMMfgAndPicTransferTask;
import bb.scheduler.ExportSalesBOMTransferTask;
import bb.scheduler.POReceiveNotifyTask;
import bb.scheduler.SOShipNotifyTask;
import bb.scheduler.ServerUnReadMessageNotifyTask;
import bb.scheduler.WOIssueNotifyTask;
import bb.scheduler.WOReceiveNotifyTask;

import java.util.Date;
import java.util.Iterator;

public class ExportEngineeringSharingPartExecuter extends Executer {
	
	/**
	 * Field initializers run right after super(account) returns and before the constructor body,
	 * so getSystem() is called once the superclass constructor has finished, and the value stays
	 * fixed for this object.
	 */
	private String system = this.getSystem();
	
	private Long ii;
	
	public ExportEngineeringSharingPartExecuter(Long ii, BB2Account account){
		super(account);
		this.ii = ii;
	}

	@Override
	public Object execute() throws BizException {
		@SuppressWarnings(value = { "rawtypes", "unchecked" })
		Iterator itt = BB2TaskRegister.getTasks(this.system);
		while (itt.hasNext()) {
			BB2BaseSchedulerTask t = (BB2BaseSchedulerTask) itt.next();
			Date now = new Date();

			Date startDate = t.getStartDate();
			Date endDate = t.getEndDate();

			// A missing start or end is replaced by now before the adjustment, so a task with no
			// dates is judged against a window built from the current moment.
			startDate = (startDate == null) ? now : startDate;
			endDate = (endDate == null) ? now : endDate;
			startDate = BB2Util.getDateWithMinTime(startDate);
			endDate = BB2Util.getDateWithMaxTime(endDate);

			// Both bounds are inclusive: with an adjusted start of Monday 00:00 and an end of
			// Friday 23:59, a call on Wednesday passes, while a call on Saturday makes
			// endDate.compareTo(now) negative and the task is skipped.
			if (startDate.compareTo(now) <= 0 && endDate.compareTo(now) >= 0) {
				// Each branch needs both the class match and numeric equality of the two Long
				// values; ii must be non-null whenever a task reaches this test, since
				// Long.compareTo unboxes its argument.
				if (t instanceof EngineeringSharingPartTransferTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingPartTransferTask tt = (EngineeringSharingPartTransferTask) t;
					// The task object from the iterator is passed as the Runnable without copying,
					// so the new thread works on that same instance.
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingPartReceiverTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingPartReceiverTask tt = (EngineeringSharingPartReceiverTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportDataToJDETask && t.getIi().compareTo(ii) == 0) {
					ExportDataToJDETask tt = (ExportDataToJDETask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportDWFToJDETask && t.getIi().compareTo(ii) == 0) {
					ExportDWFToJDETask tt = (ExportDWFToJDETask) t;
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingDWFTransferTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingDWFTransferTask tt = (EngineeringSharingDWFTransferTask) t;
					new Thread(tt).start();
				} else if (t instanceof EngineeringSharingDWFReceiverTask && t.getIi().compareTo(ii) == 0) {
					EngineeringSharingDWFReceiverTask tt = (EngineeringSharingDWFReceiverTask) t;
					new Thread(tt).start();
				} else if (t instanceof BackupInventoryTask && t.getIi().compareTo(ii) == 0) {
					BackupInventoryTask tt = (BackupInventoryTask) t;
					new Thread(tt).start();
				} else if (t instanceof ServerUnReadMessageNotifyTask && t.getIi().compareTo(ii) == 0) {
					ServerUnReadMessageNotifyTask tt = (ServerUnReadMessageNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof SOShipNotifyTask && t.getIi().compareTo(ii) == 0) {
					SOShipNotifyTask tt = (SOShipNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof WOReceiveNotifyTask && t.getIi().compareTo(ii) == 0) {
					WOReceiveNotifyTask tt = (WOReceiveNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof WOIssueNotifyTask && t.getIi().compareTo(ii) == 0) {
					WOIssueNotifyTask tt = (WOIssueNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof POReceiveNotifyTask && t.getIi().compareTo(ii) == 0) {
					POReceiveNotifyTask tt = (POReceiveNotifyTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportSalesBOMTransferTask && t.getIi().compareTo(ii) == 0) {
					ExportSalesBOMTransferTask tt = (ExportSalesBOMTransferTask) t;
					new Thread(tt).start();
				} else if (t instanceof ExportSalesBOMMfgAndPicTransferTask && t.getIi().compareTo(ii) == 0) {
					ExportSalesBOMMfgAndPicTransferTask tt = (ExportSalesBOMMfgAndPicTransferTask) t;
					new Thread(tt).start();
				}
			}
		}
		// Reached once matching tasks have been started, not finished.
		return super.execute();
	}

}
