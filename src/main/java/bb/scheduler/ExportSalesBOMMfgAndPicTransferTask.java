/*
 * Builds both text files in memory before connecting, then over one FTP connection puts the bill
 * file, the manufacturer file and each saleable part's pictures, in that order. The bill lines
 * come from the inherited bomLines.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;
import bb.common.BB2Picture;
import bb.common.MiscDocAgent;
import bb.doc.FTPPartPictureDownloadAllExecuter;

import java.util.Collection;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Sends, as ExportSalesBOMTransferTask does, the bills of material of the saleable parts, with the
 * manufacturers of their parts ("SBOMM_..." file: "part number|type|manufacturer|manufacturer part
 * number") and the saleable parts' pictures ("SPIC_&lt;part&gt;~&lt;type&gt;_&lt;id&gt;.&lt;ext&gt;" files).
 */
public class ExportSalesBOMMfgAndPicTransferTask extends ExportSalesBOMTransferTask {

	public ExportSalesBOMMfgAndPicTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		int pictures = 0;
		try {
			BaseDao dao = new BaseDao(getAccount());
			// Taken once, so the SBOM_ and SBOMM_ files carry the same system and time and pair up
			// by name.
			String stamp = stamp();
			String bom = bomLines();
			List mfgs = dao.queryWithOutOrderBy("select pm.partNumber, pm.partType, pm.manufacturerName,"
					+ " pm.manufacturerPartNumber from PartManufacturer pm, Part ps where ps.pk.partNumber = pm.partNumber"
					+ " and ps.pk.partType = pm.partType and ps.saleable = 'Y' order by pm.partNumber, pm.partType", null);
			StringBuilder sb = new StringBuilder();
			// Each row holds the four selected columns; nulls become empty before field formats
			// them, fields are joined by "|" and each row ends with CRLF.
			for (Object row : mfgs) {
				Object[] c = (Object[]) row;
				for (int i = 0; i < c.length; i++) {
					if (i > 0) {
						sb.append('|');
					}
					sb.append(EngineeringSharingPartTransferTask.field(c[i] == null ? "" : c[i].toString()));
				}
				sb.append("\r\n");
			}
			List parts = dao.queryWithOutOrderBy("select ps.pk.partNumber, ps.pk.partType from Part ps"
					+ " where ps.saleable = 'Y' order by ps.pk.partNumber", null);
			// Connecting only after both queries means a query failure opens no connection.
			ftp = connect();
			put(ftp, "SBOM_" + stamp + ".txt", bom.getBytes("UTF-8"));
			put(ftp, "SBOMM_" + stamp + ".txt", sb.toString().getBytes("UTF-8"));
			for (Object row : parts) {
				Object[] c = (Object[]) row;
				MiscDocAgent agent = new MiscDocAgent();
				agent.setPartNumber((String) c[0]);
				agent.setPartType((String) c[1]);
				// Fetches every stored picture of the part; e.g. picture 3 of part P1, type A,
				// with extension jpg is sent as "SPIC_P1~A_3.jpg".
				Collection<BB2Picture> list = (Collection<BB2Picture>) new FTPPartPictureDownloadAllExecuter(agent,
						getAccount()).execute();
				for (BB2Picture p : list) {
					put(ftp, "SPIC_" + c[0] + "~" + c[1] + "_" + p.getId() + "." + p.getExt(), p.getContext());
					pictures++;
				}
			}
			return new BB2TaskResult(true, "sent SBOM_" + stamp + ", SBOMM_" + stamp + " and " + pictures + " pictures");
		} catch (Exception e) {
			// Unlike the success result, the failure message does not say how many pictures were
			// already sent.
			return new BB2TaskResult(false, e.getMessage());
		} finally {
			close(ftp);
		}
	}
}
