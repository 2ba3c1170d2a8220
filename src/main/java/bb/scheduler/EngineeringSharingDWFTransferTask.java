/*
 * Uploads every stored drawing of the parts that the partner's sharing rule selects. For each
 * part, its PartDwf rows are queried by part number and type, and each drawing's bytes are fetched
 * through FTPDwfDownloaderExecuter. Each drawing is written under a name that
 * EngineeringSharingDWFReceiverTask parses back. A failure ends the run with the drawings sent so
 * far left in the folder.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.access.dao.EngineeringSharingDao;
import bb.access.po.PartDwf;
import bb.common.PartBasicInfo;
import bb.common.PartDwfAgent;
import bb.doc.FTPDwfDownloaderExecuter;

import java.util.HashMap;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Sends the DWF drawings of the parts shared with a partner company (parameter "company") to the
 * FTP folder the partner reads, one file "ESD_&lt;system&gt;_&lt;part&gt;~&lt;type&gt;~&lt;from&gt;~&lt;language&gt;.&lt;ext&gt;"
 * each.
 */
public class EngineeringSharingDWFTransferTask extends BB2FtpTransferTask {

	/**
	 * Package-private so the receiver lists and parses with the same prefix.
	 */
	static final String PREFIX = "ESD_";

	public EngineeringSharingDWFTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		int count = 0;
		try {
			ftp = connect();
			BaseDao dao = new BaseDao(getAccount());
			// Offset 0 and Integer.MAX_VALUE fetch every part the rule selects in one call.
			for (PartBasicInfo p : new EngineeringSharingDao(getAccount()).findPartsByEngineeringSharingRule(
					getParameter("company"), 0, Integer.MAX_VALUE)) {
				HashMap map = new HashMap();
				map.put("PN", p.getPartPk().getPartNumber());
				map.put("PA", p.getPartPk().getPartType());
				// Matches every from and language of the part, so one part can give several files.
				List<PartDwf> dwfs = dao.queryWithOutOrderBy("from PartDwf d where d.pk.partNumber = :PN and d.pk.partType = :PA", map);
				for (PartDwf d : dwfs) {
					PartDwfAgent agent = new PartDwfAgent();
					agent.setPartNumber(d.getPk().getPartNumber());
					agent.setPartType(d.getPk().getPartType());
					agent.setPartFrom(d.getPk().getPartFrom());
					agent.setLanguage(d.getPk().getLanguage());
					byte[] drawing = (byte[]) new FTPDwfDownloaderExecuter(agent, getAccount()).execute();
					// System north, part P100, type A, from M, language EN and extension dwf give
					// ESD_north_P100~A~M~EN.dwf; the receiver finds the company at the last
					// underscore and splits the rest on ~.
					put(ftp, PREFIX + getAccount().getSystem() + "_" + d.getPk().getPartNumber() + "~" + d.getPk().getPartType()
							+ "~" + d.getPk().getPartFrom() + "~" + d.getPk().getLanguage() + "." + d.getDwfExtension(), drawing);
					count++;
				}
			}
			return new BB2TaskResult(true, count + " drawings sent");
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage() + "\n" + count + " drawings sent");
		} finally {
			close(ftp);
		}
	}
}
