/*
 * Reads each ESP_ file in the folder as UTF-8 text and turns every usable line into an
 * EngineeringSharingImportLog of type PART. The file is deleted once all its lines are stored. It
 * also provides company, which the DWF receiver uses to read the sender from a file name.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.po.EngineeringSharingImportLog;

import java.util.Date;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Takes the part files a partner company sent to the FTP folder ("ESP_&lt;company&gt;_..." files,
 * see EngineeringSharingPartTransferTask): each part becomes an import log entry, not reviewed
 * yet, and each file read is deleted from the folder.
 */
public class EngineeringSharingPartReceiverTask extends BB2FtpTransferTask {

	public EngineeringSharingPartReceiverTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		int count = 0;
		try {
			ftp = connect();
			BaseDao dao = new BaseDao(getAccount());
			List<String> files = names(ftp, EngineeringSharingPartTransferTask.PREFIX);
			for (String file : files) {
				String company = company(file, EngineeringSharingPartTransferTask.PREFIX);
				// Lines are split on LF or CRLF, which matches the sender's CRLF lines.
				for (String line : new String(get(ftp, file), "UTF-8").split("\r?\n")) {
					// split with -1 keeps trailing empty fields; a line with fewer than two fields
					// or an empty part number, such as a blank last line, is skipped.
					String[] f = line.split("\\|", -1);
					if (f.length < 2 || f[0].trim().length() == 0) {
						continue;
					}
					EngineeringSharingImportLog log = new EngineeringSharingImportLog();
					log.setPartNumber(f[0].trim());
					log.setPartType(f[1].trim());
					log.setImportType("PART");
					log.setImportMode("FTP");
					log.setImportCompany(company);
					log.setImportDate(new Date());
					// The third field, which is the description in the sender's layout, goes to
					// comments; unit, revision and drawing are not read.
					log.setComments(f.length > 2 ? f[2].trim() : "");
					dao.add(log, null);
					count++;
				}
				// Deleted only after all its lines are stored; an exception before this point
				// leaves the file in the folder.
				delete(ftp, file);
			}
			return new BB2TaskResult(true, count + " parts received from " + files.size() + " files");
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage() + "\n" + count + " parts received");
		} finally {
			close(ftp);
		}
	}

	/**
	 * The sending company named in a file name "PREFIX&lt;company&gt;_&lt;rest&gt;".
	 */
	static String company(String fileName, String prefix) {
		String rest = fileName.substring(prefix.length());
		// The cut is at the last underscore of the rest: ESP_north_123.txt gives north, and with
		// no underscore after the prefix the whole rest is returned.
		int us = rest.lastIndexOf('_');
		return us > 0 ? rest.substring(0, us) : rest;
	}
}
