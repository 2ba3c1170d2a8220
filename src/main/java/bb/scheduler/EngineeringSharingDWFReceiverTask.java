/*
 * Handles each ESD_ file in the folder one at a time. The file name gives the company and a key
 * (part number, type, from, language), and the drawing bytes are saved through
 * FTPDwfUploaderExecuter. An import log row is then added and the file deleted. An exception ends
 * the run with earlier files already imported and deleted; count reports how many got through.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.po.EngineeringSharingImportLog;
import bb.common.PartDwfAgent;
import bb.doc.FTPDwfUploaderExecuter;

import java.util.Date;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Takes the DWF drawings a partner company sent to the FTP folder (see
 * EngineeringSharingDWFTransferTask) into the company's drawings, logs each import and deletes the
 * file read from the folder.
 */
public class EngineeringSharingDWFReceiverTask extends BB2FtpTransferTask {

	public EngineeringSharingDWFReceiverTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		int count = 0;
		try {
			ftp = connect();
			BaseDao dao = new BaseDao(getAccount());
			List<String> files = names(ftp, EngineeringSharingDWFTransferTask.PREFIX);
			for (String file : files) {
				String company = EngineeringSharingPartReceiverTask.company(file, EngineeringSharingDWFTransferTask.PREFIX);
				// For ESD_north_P100~A~M~EN.dwf the company is north (the text before the last
				// underscore after the prefix), so rest is P100~A~M~EN.dwf.
				String rest = file.substring(EngineeringSharingDWFTransferTask.PREFIX.length() + company.length() + 1);
				int dot = rest.lastIndexOf('.');
				// The extension is cut at the last dot; split with -1 keeps empty fields, so
				// P100~~M~EN gives four keys, the type being empty.
				String[] key = (dot > 0 ? rest.substring(0, dot) : rest).split("~", -1);
				// A name with fewer than four key fields is skipped and left in the folder.
				if (key.length < 4) {
					continue;
				}
				PartDwfAgent agent = new PartDwfAgent();
				agent.setPartNumber(key[0]);
				agent.setPartType(key[1]);
				agent.setPartFrom(key[2]);
				agent.setLanguage(key[3]);
				// A name without a dot gets the extension dwf.
				agent.setExtension(dot > 0 ? rest.substring(dot + 1) : "dwf");
				agent.setDrawing(get(ftp, file));
				new FTPDwfUploaderExecuter(agent, getAccount()).execute();
				EngineeringSharingImportLog log = new EngineeringSharingImportLog();
				log.setPartNumber(key[0]);
				log.setPartType(key[1]);
				log.setImportType("DWF");
				log.setImportMode("FTP");
				log.setImportCompany(company);
				log.setImportDate(new Date());
				dao.add(log, null);
				// The file is deleted only after the drawing and its log are saved, so a failure
				// earlier in the loop leaves it for the next run.
				delete(ftp, file);
				count++;
			}
			return new BB2TaskResult(true, count + " drawings received");
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage() + "\n" + count + " drawings received");
		} finally {
			close(ftp);
		}
	}
}
