/*
 * Uploads a part's DWF drawing and supplies the key, file name and log helpers that the delete and
 * download executers reuse. It normalizes the key and loads any existing record. On replacement it
 * deletes the old file, then saves the new file, fills the record, adds or updates it, and logs an
 * UPLOAD line. The connection is closed on every exit.
 */
package bb.doc;

import bb.access.dao.EngineeringDrawingDao;
import bb.access.po.BlobParser;
import bb.access.po.LogPartDwf;
import bb.access.po.PartDwf;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartDwfAgent;
import bb.common.PartDwfPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the DWF drawing of a part in a language (with its preview picture): the file in the store
 * set up for document type "DWF", the drawing record (added, or replaced), and a log line.
 */
public class FTPDwfUploaderExecuter extends MiscDocumentExecuter {

	/**
	 * The shared document type of the three DWF executers, so all of them address the same store.
	 */
	static final String DWF = "DWF";

	private PartDwfAgent dwf;

	public FTPDwfUploaderExecuter(PartDwfAgent dwf, BB2Account account) throws BizException {
		super(DWF, account);
		append(new NotNullChecker("PART_DWF", dwf));
		append(new NotEmptyStringChecker("PART_NUMBER", dwf.getPartNumber()));
		// The drawing bytes are required. Execute reads their length without a null guard.
		append(new NotNullChecker("DWF_DRAWING", dwf.getDrawing()));
		this.dwf = dwf;
	}

	/**
	 * The file name of a part's DWF drawing in a language.
	 */
	static String drawingName(PartDwfPK pk, String extension) {
		// The base joins part number, type and source with underscores, so part "AB12", type "X"
		// and source "INVENTORY" give "AB12_X_INVENTORY". The language is the second argument, and
		// a missing extension falls back to "dwf".
		return fileName(pk.getPartNumber() + "_" + pk.getPartType() + "_" + pk.getPartFrom(), pk.getLanguage(),
				extension == null || extension.length() == 0 ? "dwf" : extension);
	}

	/**
	 * The key of the agent's drawing, its fields trimmed and the part upper-cased.
	 */
	static PartDwfPK key(PartDwfAgent dwf) {
		PartDwfPK pk = new PartDwfPK();
		pk.setPartNumber(dwf.getPartNumber().trim().toUpperCase());
		// A missing type becomes "" and a missing language becomes "". Only the part number and
		// type are upper-cased.
		pk.setPartType(dwf.getPartType() == null ? "" : dwf.getPartType().trim().toUpperCase());
		// A missing source defaults to "INVENTORY". It is trimmed but keeps its case.
		pk.setPartFrom(dwf.getPartFrom() == null ? "INVENTORY" : dwf.getPartFrom().trim());
		pk.setLanguage(dwf.getLanguage() == null ? "" : dwf.getLanguage().trim());
		return pk;
	}

	/**
	 * Writes a line to the DWF drawing log.
	 */
	static void log(EngineeringDrawingDao dao, String action, PartDwfAgent dwf, PartDwfPK pk, String revision,
			String extension, long length, BB2Account account, String user) throws DBAccessException {
		LogPartDwf log = new LogPartDwf();
		log.setAction(action);
		log.setPartNumber(pk.getPartNumber());
		log.setPartType(pk.getPartType());
		log.setPartFrom(pk.getPartFrom());
		// Null revision, extension, LAN IP and MAC address are logged as "" so every column gets a
		// value.
		log.setRevision(revision == null ? "" : revision);
		log.setDwfExtension(extension == null ? "" : extension);
		log.setDwfLength(Long.valueOf(length));
		log.setLanIp(dwf.getLanIp() == null ? "" : dwf.getLanIp());
		log.setMacAddress(dwf.getMacAdd() == null ? "" : dwf.getMacAdd());
		// The WAN address comes from the account's remote address, not from the agent.
		log.setWanIp(account.getRemoteAddress() == null ? "" : account.getRemoteAddress());
		log.setLastChangeUser(user);
		log.setLastChangeDate(new Date());
		dao.addPartDwfLog(log);
	}

	@Override
	public Object execute() throws BizException {
		PartDwfPK pk = key(dwf);
		// The extension is trimmed and lower-cased, so " DWFX " becomes "dwfx". A null or blank
		// extension becomes "dwf".
		String ext = dwf.getExtension() == null || dwf.getExtension().trim().length() == 0 ? "dwf" : dwf.getExtension().trim()
				.toLowerCase();
		try {
			EngineeringDrawingDao dao = new EngineeringDrawingDao(getAccount());
			PartDwf po = dao.getPartDwfPo(pk);
			boolean isNew = po == null;
			if (isNew) {
				po = new PartDwf();
				po.setPk(pk);
			} else {
				// The old file is deleted under its stored extension. If the extension changes,
				// the old file would otherwise be left behind under a different name.
				deleteFile(drawingName(pk, po.getDwfExtension()));
			}
			// The file is saved before the record is written.
			saveFile(drawingName(pk, ext), dwf.getDrawing());
			// The revision is trimmed and upper-cased; null becomes "".
			po.setRevision(dwf.getDrawingRevision() == null ? "" : dwf.getDrawingRevision().trim().toUpperCase());
			po.setDwfExtension(ext);
			po.setDwfLength(Long.valueOf(dwf.getDrawing().length));
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			// The preview picture is replaced only when a non-empty one comes. Otherwise an
			// existing record keeps its picture.
			if (dwf.getPicture() != null && dwf.getPicture().length > 0) {
				po.setPicture(BlobParser.writeBlob(dwf.getPicture()));
			}
			if (isNew) {
				dao.addPartDwfPo(po);
			} else {
				dao.updatePartDwfPo(po);
			}
			// The logged length is the byte count of the new drawing.
			log(dao, "UPLOAD", dwf, pk, po.getRevision(), ext, dwf.getDrawing().length, getAccount(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_DWF", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
