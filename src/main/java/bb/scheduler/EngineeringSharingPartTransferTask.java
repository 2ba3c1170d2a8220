/*
 * Builds the whole part file in memory first and only then connects, so a database failure opens
 * no FTP connection. The file is written in one put, under a name stamped to the second. The
 * result reports the part count and file name, or the exception message.
 */
package bb.scheduler;

import bb.access.dao.EngineeringSharingDao;
import bb.common.PartBasicInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import sun.net.ftp.FtpClient;

/**
 * Sends the parts shared with a partner company (parameter "company", whose sharing rule selects
 * them) to the FTP folder the partner reads: one file "ESP_&lt;system&gt;_&lt;time&gt;.txt" of lines
 * "part number|type|description|unit|revision|drawing".
 */
public class EngineeringSharingPartTransferTask extends BB2FtpTransferTask {

	static final String PREFIX = "ESP_";

	public EngineeringSharingPartTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * Bars and line breaks become spaces so a value cannot split a field or a line: "a|b" becomes
	 * "a b", and null gives an empty field.
	 */
	static String field(String s) {
		return s == null ? "" : s.replaceAll("[|\r\n]", " ").trim();
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		try {
			Collection<PartBasicInfo> parts = new EngineeringSharingDao(getAccount()).findPartsByEngineeringSharingRule(
					getParameter("company"), 0, Integer.MAX_VALUE);
			StringBuilder sb = new StringBuilder();
			for (PartBasicInfo p : parts) {
				sb.append(field(p.getPartPk().getPartNumber())).append('|').append(field(p.getPartPk().getPartType()))
						.append('|').append(field(p.getDescription())).append('|').append(field(p.getPartUnit()))
						.append('|').append(field(p.getRevision())).append('|').append(field(p.getDrawing())).append("\r\n");
			}
			// The timestamp to the second keeps runs in different seconds from overwriting each
			// other; the receiver reads the system back from the text before the last underscore.
			String fileName = PREFIX + getAccount().getSystem() + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ ".txt";
			// close in finally takes a null client when the failure came before this connect.
			ftp = connect();
			put(ftp, fileName, sb.toString().getBytes("UTF-8"));
			return new BB2TaskResult(true, parts.size() + " parts sent in " + fileName);
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage());
		} finally {
			close(ftp);
		}
	}
}
