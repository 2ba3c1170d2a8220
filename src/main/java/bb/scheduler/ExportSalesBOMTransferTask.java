/*
 * Reads the bill rows and formats them into one text. Only after that succeeds does it connect and
 * put the text as a single UTF-8 file named with the system and the current time. Subclasses reuse
 * bomLines and stamp to add files of their own.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sun.net.ftp.FtpClient;

/**
 * Sends the bills of material of the saleable parts to an FTP folder: one file
 * "SBOM_&lt;system&gt;_&lt;time&gt;.txt" of lines "bill|type|item|part number|type|quantity|description".
 */
public class ExportSalesBOMTransferTask extends BB2FtpTransferTask {

	public ExportSalesBOMTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * The lines of the saleable parts' bills of material.
	 */
	protected String bomLines() throws Exception {
		// Inner joins: an item is listed only when its bill's parent part is saleable and its own
		// part exists in Part, which supplies the description.
		List rows = new BaseDao(getAccount()).queryWithOutOrderBy("select bi.pk.billNumber, bi.pk.billType,"
				+ " bi.pk.billItemNumber, bi.partNumber, bi.partType, bi.partQuantity, ps.description from BillItem bi,"
				+ " Part ps, Part parent where parent.pk.partNumber = bi.pk.billNumber and parent.pk.partType = bi.pk.billType"
				+ " and parent.saleable = 'Y' and ps.pk.partNumber = bi.partNumber and ps.pk.partType = bi.partType"
				+ " order by bi.pk.billNumber, bi.pk.billType, bi.pk.billItemNumber", null);
		StringBuilder sb = new StringBuilder();
		for (Object row : rows) {
			Object[] c = (Object[]) row;
			for (int i = 0; i < c.length; i++) {
				if (i > 0) {
					sb.append('|');
				}
				// Nulls become empty before EngineeringSharingPartTransferTask.field formats the
				// value; fields are joined by "|" and each row ends with CRLF.
				sb.append(EngineeringSharingPartTransferTask.field(c[i] == null ? "" : c[i].toString()));
			}
			sb.append("\r\n");
		}
		return sb.toString();
	}

	protected String stamp() {
		// The system code, "_", then the local time to the second as 14 digits in yyyyMMddHHmmss
		// order; two runs in the same second get the same name.
		return getAccount().getSystem() + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	@Override
	public BB2TaskResult doTask() {
		FtpClient ftp = null;
		try {
			String lines = bomLines();
			ftp = connect();
			String fileName = "SBOM_" + stamp() + ".txt";
			put(ftp, fileName, lines.getBytes("UTF-8"));
			return new BB2TaskResult(true, "sent " + fileName);
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage());
		} finally {
			close(ftp);
		}
	}
}
