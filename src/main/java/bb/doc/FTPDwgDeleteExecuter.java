/*
 * Removes a part's DWG drawing. The constructor builds the full key from the agent's properties,
 * including revision and extension. Execute loads the record, deletes the file named from the key
 * and the record's stored extension, deletes the record, and writes a DELETE log line with the
 * stored length. It returns nothing, and the connection is closed on every exit.
 */
package bb.doc;

import bb.access.dao.EngineeringDrawingDao;
import bb.access.po.LogPartDwg;
import bb.access.po.PartDwg;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartDwgAgent;
import bb.common.PartDwgPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Deletes the DWG drawing of a part (its part number, type, source, revision and extension, read
 * from the agent): its file in the store set up for document type "DWG" and its record; the
 * deletion is logged.
 */
public class FTPDwgDeleteExecuter extends MiscDocumentExecuter {

	/**
	 * Filled in the constructor and read in execute, so the key is fixed once the executer is
	 * created.
	 */
	private PartDwgPK pk = new PartDwgPK();

	private PartDwgAgent dwg;

	public FTPDwgDeleteExecuter(PartDwgAgent dwg, BB2Account account) throws BizException {
		super("DWG", account);
		append(new NotNullChecker("PART_DWG", dwg));
		this.dwg = dwg;
		// The part number and type are upper-cased and the source keeps its case.
		pk.setPartNumber(text(dwg, "partNumber").toUpperCase());
		pk.setPartType(text(dwg, "partType").toUpperCase());
		pk.setPartFrom(text(dwg, "partFrom"));
		// The revision is upper-cased and the extension lower-cased, so "rev a" and ".DWG"-style
		// input match stored keys.
		pk.setRevision(text(dwg, "drawingRevision").toUpperCase());
		pk.setExtension(text(dwg, "extension").toLowerCase());
		// The check runs on the trimmed value, so a part number made only of spaces fails it.
		append(new NotEmptyStringChecker("PART_NUMBER", pk.getPartNumber()));
	}

	/**
	 * Reads a bean property by name. A missing value becomes "" and the rest is trimmed.
	 */
	private static String text(Object bean, String property) {
		Object value = getProperty(bean, property);
		return value == null ? "" : value.toString().trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
			PartDwg po = dao.getPartDwgPo(pk);
			if (po == null) {
				throw new BizException("PART_DWG", BIZReason.DOCUMENT_NOT_FOUND, pk.getPartNumber());
			}
			// The revision takes the place of the DWF language in the name, and the stored
			// extension is used rather than the key's.
			deleteFile(fileName(pk.getPartNumber() + "_" + pk.getPartType() + "_" + pk.getPartFrom(), pk.getRevision(),
					po.getDwgExtension()));
			dao.deletePartDwg(po);
			LogPartDwg log = new LogPartDwg();
			log.setAction("DELETE");
			log.setPartNumber(pk.getPartNumber());
			log.setPartType(pk.getPartType());
			log.setPartFrom(pk.getPartFrom());
			log.setRevision(pk.getRevision());
			log.setDwgExtension(po.getDwgExtension());
			// The length logged is the stored file length, unlike the DWF delete, which logs 0.
			log.setDwgLength(po.getDwgLength());
			// The LAN IP and MAC address are read by property name with the same null-to-"" rule.
			log.setLanIp(text(dwg, "lanIp"));
			log.setMacAddress(text(dwg, "macAdd"));
			log.setWanIp(getAccount().getRemoteAddress() == null ? "" : getAccount().getRemoteAddress());
			log.setLastChangeUser(getLegalName());
			log.setLastChangeDate(new Date());
			dao.addPartDwgLog(log);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_DWG", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
