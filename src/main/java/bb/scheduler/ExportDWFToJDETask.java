/*
 * Finds the drawing records changed since midnight at the start of the previous day, oldest change
 * first. It then fetches each drawing's bytes through FTPDwfDownloaderExecuter and puts them all
 * over one FTP connection, which is opened only after the query. The result message counts the
 * files sent, even when an exception stops the loop part way.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.po.PartDwf;
import bb.common.BB2Util;
import bb.common.PartDwfAgent;
import bb.doc.FTPDwfDownloaderExecuter;

import java.util.HashMap;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Sends the DWF drawings changed since the start of the day before to the outside planning
 * system's FTP folder, one file "&lt;part&gt;_&lt;revision&gt;.&lt;ext&gt;" each.
 */
public class ExportDWFToJDETask extends BB2FtpTransferTask {

	public ExportDWFToJDETask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		int count = 0;
		try {
			HashMap map = new HashMap();
			// Midnight at the start of yesterday, so a run once a day covers all of the previous
			// day and today up to now.
			map.put("FROM", BB2Util.getDateWithMinTime(BB2Util.getDateAfter(-1)));
			List<PartDwf> dwfs = new BaseDao(getAccount()).queryWithOutOrderBy(
					"from PartDwf d where d.lastChangeDate >= :FROM order by d.lastChangeDate", map);
			ftp = connect();
			for (PartDwf d : dwfs) {
				// The agent carries the four key parts that pick out the drawing to download.
				PartDwfAgent agent = new PartDwfAgent();
				agent.setPartNumber(d.getPk().getPartNumber());
				agent.setPartType(d.getPk().getPartType());
				agent.setPartFrom(d.getPk().getPartFrom());
				agent.setLanguage(d.getPk().getLanguage());
				byte[] drawing = (byte[]) new FTPDwfDownloaderExecuter(agent, getAccount()).execute();
				// A blank or missing revision is written as "A"; e.g. part 100-200 with no
				// revision and extension dwf becomes "100-200_A.dwf".
				put(ftp, d.getPk().getPartNumber() + "_" + (d.getRevision() == null || d.getRevision().length() == 0 ? "A" : d
						.getRevision()) + "." + d.getDwfExtension(), drawing);
				count++;
			}
			return new BB2TaskResult(true, count + " drawings exported");
		} catch (Exception e) {
			// count tells how many files were put before the failure.
			return new BB2TaskResult(false, e.getMessage() + "\n" + count + " drawings exported");
		} finally {
			close(ftp);
		}
	}
}
