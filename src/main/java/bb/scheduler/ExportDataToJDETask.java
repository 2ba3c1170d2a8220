/*
 * Runs ExportData.export with the FTP settings taken from the task's parameters. It reports the
 * target address on success, or the exception's message on failure.
 */
package bb.scheduler;

/**
 * Sends the parts and bills of material changed the day before to the outside planning system's
 * FTP server (parameters "ip", "port", "user", "password"); see ExportData.
 */
public class ExportDataToJDETask extends BB2BaseSchedulerTask {

	public ExportDataToJDETask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		try {
			// Any parameter left unset reaches export as null; the port is passed on as a string.
			ExportData.export(getParameter("ip"), getParameter("port"), getParameter("user"), getParameter("password"));
			return new BB2TaskResult(true, "exported to " + getParameter("ip"));
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage());
		}
	}
}
