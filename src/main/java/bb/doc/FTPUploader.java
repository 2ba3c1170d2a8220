/*
 * Stores one uploaded part or tool document, either on an FTP server or under a local directory,
 * then records the upload in the database. The constructor looks up the server settings for the
 * document type, loads any existing document record and, when FTP is enabled, opens and logs in an
 * FTP session that later calls reuse. upload() or uploadTool() then writes the stream, adds a log
 * row, saves the document record and updates the matching per-part or per-tool record. Each
 * instance serves one agent and one input stream, and is read once by one upload call.
 */
package bb.doc;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DocumentDao;
import bb.access.po.AllPartDocuments;
import bb.access.po.DocumentServer;
import bb.access.po.LogPartDocument;
import bb.access.po.LogToolDocument;
import bb.access.po.PartDocument;
import bb.access.po.ToolDocument;
import bb.access.po.ToolDocumentServer;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.FTPUtil;
import bb.biz.FileSystemUtil;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DocumentInfoAgent;
import bb.common.PartDocumentPK;
import bb.common.ToolDocumentPK;
import bb.common2.BB2Account;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.regex.Pattern;

import sun.net.ftp.FtpClient;

public class FTPUploader extends Executer {

	/**
	 * Read once by upload() or uploadTool(); its available() count is only a starting value for
	 * the stored length.
	 */
	private InputStream input = null;
	private DocumentInfoAgent agent = null;

	/**
	 * Loaded by the part constructors from the agent's document key; null when no row exists, and
	 * upload() then builds a new one.
	 */
	private AllPartDocuments documentInfo = null;
	private ToolDocument toolDocument = null;

	private FtpClient ftp;

	/**
	 * Chooses FTP or local storage for the whole instance, and also picks the base directory that
	 * checkFileName() checks against.
	 */
	private boolean saveToFTP = false;

	String localPath = null;

	/**
	 * Part-document constructor: settings come from the document server row keyed by the
	 * upper-cased document type, and a missing row fails before any connection is tried.
	 */
	public FTPUploader(DocumentInfoAgent agent, InputStream input,
			BB2Account bb2Account) throws BizException {
		super(bb2Account);
		this.agent = agent;
		DocumentServer dcSettings = getDocumentServerInfo(agent
				.getDocumentType().toUpperCase());
		if (dcSettings == null) {
			throw new BizException("DOCUMENT",
					BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
		}
		documentInfo = getPartDocumentPo(agent);
		String ftpUsername = dcSettings.getUserName();
		String ftpIp = dcSettings.getServerIp();
		String ftpPort = dcSettings.getServerPort();
		String ftpPassword = dcSettings.getUserPassword();
		String ftpPath = dcSettings.getFtpPath();
		localPath = dcSettings.getLocalPath();
		saveToFTP = dcSettings.isSaveToFtp();
		// A blank port, or one that is not one to five digits, falls back to 21; for example "abc"
		// gives 21 and " 2121 " gives 2121.
		if (saveToFTP) {

			if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("")
					|| !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
				ftpPort = "21";
			}
			// Connect, log in, change to the configured directory and switch to binary mode, in
			// that order, so uploads land in the right place with their bytes unchanged.
			try {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			} catch (IOException e) {
				e.printStackTrace();
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			}
		}
		this.input = input;
	}

	/**
	 * 当isTool为true的时候，认为是工装文档
	 */
	public FTPUploader(DocumentInfoAgent agent, InputStream input,
			BB2Account bb2Account, boolean isTool) throws BizException {
		// Same flow as the part constructor, except that isTool selects the tool server settings
		// and the tool document record instead of the part ones.
		super(bb2Account);
		this.agent = agent;
		String ftpUsername = null;
		String ftpIp = null;
		String ftpPort = null;
		String ftpPassword = null;
		String ftpPath = null;
		if(isTool){
			ToolDocumentServer dcSettings = getToolDocumentServerInfo(agent
					.getDocumentType().toUpperCase());
			if (dcSettings == null) {
				throw new BizException("DOCUMENT",
						BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
			}
			ftpUsername = dcSettings.getUserName();
			ftpIp = dcSettings.getServerIp();
			ftpPort = dcSettings.getServerPort();
			ftpPassword = dcSettings.getUserPassword();
			ftpPath = dcSettings.getFtpPath();
			localPath = dcSettings.getLocalPath();
			saveToFTP = dcSettings.isSaveToFtp();
		}else{
			DocumentServer dcSettings = getDocumentServerInfo(agent
					.getDocumentType().toUpperCase());
			if (dcSettings == null) {
				throw new BizException("DOCUMENT",
						BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
			}
			
			// Picks the FTP path when the settings say to save to FTP, otherwise the local path.
			File filePath;
			if(dcSettings.isSaveToFtp())
				filePath = new File(dcSettings.getFtpPath());
			else
				filePath = new File(dcSettings.getLocalPath());
			if(saveToFTP && !filePath.exists()){
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
			}
			
			ftpUsername = dcSettings.getUserName();
			ftpIp = dcSettings.getServerIp();
			ftpPort = dcSettings.getServerPort();
			ftpPassword = dcSettings.getUserPassword();
			ftpPath = dcSettings.getFtpPath();
			localPath = dcSettings.getLocalPath();
			saveToFTP = dcSettings.isSaveToFtp();
		}
		
		// Only one of toolDocument and documentInfo is loaded, matching the upload method the
		// caller is expected to use.
		if(isTool){
			toolDocument = getToolDocumentPo(agent);
		}else{
			documentInfo = getPartDocumentPo(agent);
		}
		
		if (saveToFTP) {
			if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("")
					|| !Pattern.matches("[0-9]{1,5}", ftpPort.trim())) {
				ftpPort = "21";
			}
			try {
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort));
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			} catch (NumberFormatException e) {
				e.printStackTrace();
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			} catch (IOException e) {
				e.printStackTrace();
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			}
		}
		this.input = input;
	}

	/**
	 * Part upload: the file is written first, so the log and record writes below run only after
	 * the storage step has returned a length.
	 */
	public void upload() throws BizException {
		try {
			// 首先上传文件
			String fileName = agent.getFileName();
			// Throws before anything is written when the name resolves outside the base directory.
			checkFileName(fileName);
			long length = input.available();

			// Replaces the available() estimate with the byte count that the storage call returns.
			if (saveToFTP) {
				length = FTPUtil.uploadFileToFTP(ftp, fileName, input);
			} else {
				// 保存文件到本地文件系统
				length = FileSystemUtil
						.saveFile(localPath, fileName, input);
			}
			String legalName = getLegalName();
			// 再写入日志
			LogPartDocument log = new LogPartDocument();
			log.setAction("UPLOAD");
			log.setDescription(this.getPartDescription(
					agent.getPartNumber(), agent.getDocumentType()));
			log.setDocumentType(agent.getDocumentType());
			log.setDocVersion(agent.getPartRevision());
			log.setLanguage(agent.getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(agent.getWanIp());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(getLegalName());
			log.setPartNumber(agent.getPartNumber());
			log.setPublicDoc(agent.isPublic());
			log.setDocumentLengthByte(length);
			
			// A null or blank agent extension is stored as "zip"; the same rule repeats for each
			// record below.
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				log.setExtension("zip");
			}else{
				log.setExtension(agent.getExtention());
			}

			new DocumentDao(getAccount()).addPartDocumentLog(log);
			// When no existing record was loaded, a new one is keyed with the agent's document
			// key.
			if (documentInfo == null) {
				documentInfo = new AllPartDocuments();
				documentInfo.setPk(agent.getDocumentPk());
			}
			documentInfo.setComments(agent.getComments());
			documentInfo.setDescription(log.getDescription());
			documentInfo.setLastChangeDate(new Date());
			documentInfo.setLastChangeUser(legalName);
			documentInfo.setPublicDoc(agent.isPublic());
			documentInfo.setDocumentLengthByte(length);
			
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				documentInfo.setExtension("zip");
			}else{
				documentInfo.setExtension(agent.getExtention());
			}

			new DocumentDao(getAccount()).addPartDocumentPo(documentInfo);
			
			// The part number is upper-cased for this key, while language, type and revision are
			// used exactly as the agent gives them.
			PartDocumentPK pk = new PartDocumentPK();
			pk.setPartNumber(agent.getPartNumber().toUpperCase());
			pk.setLanguage(agent.getLanguage());
			pk.setDocumentType(agent.getDocumentType());
			pk.setDocVersion(agent.getPartRevision());
			
			//同时更新零件文档记录
			DocumentDao dao = new DocumentDao(getAccount());
			// Loads the existing per-part record or creates one under this key, then copies in the
			// comments, description and length just saved above.
			PartDocument ptDoc = dao.getPartDocumentPoByPk(pk);
			if(ptDoc == null) {
				ptDoc = new PartDocument();
				ptDoc.setPk(pk);
			}
			ptDoc.setComments(documentInfo.getComments());
			ptDoc.setDescription(documentInfo.getDescription());
			ptDoc.setDocumentLengthByte(documentInfo.getDocumentLengthByte());
			ptDoc.setPublicDoc(agent.isPublic());
			ptDoc.setLastChangeUser(getLegalName());
			ptDoc.setLastChangeDate(new Date());
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				ptDoc.setExtension("zip");
			}else{
				ptDoc.setExtension(agent.getExtention());
			}
			
			dao.updatePartDocument(ptDoc);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BizException(ex);
		}
	}

	/**
	 * Looks up storage settings keyed by the upper-cased document type; returns null when no row
	 * exists, and the constructors treat null as missing settings.
	 */
	private DocumentServer getDocumentServerInfo(String documentType)
			throws BizException {
		try {
			return new DocumentDao(getAccount())
					.findDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	
	private ToolDocumentServer getToolDocumentServerInfo(String documentType)
			throws BizException {
		try {
			return new DocumentDao(getAccount())
					.findToolDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Tries the description for the part under the given document type first and, when that is
	 * null or blank, retries under "P/A"; both lookups use the company's system language.
	 */
	private String getPartDescription(String partNumber, String documentType)
			throws BizException {
		try {
			String desc = "";
			BB2Part part = new BB2Part(partNumber.trim().toUpperCase(),
					documentType.trim().toUpperCase(), "INVENTORY");
			String systemDefaultLanguageCode = new CompanySettingsDao(
					getAccount()).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,
					systemDefaultLanguageCode, getSystem());
			if (desc == null || desc.trim().equalsIgnoreCase("")) {
				part = new BB2Part(partNumber.trim().toUpperCase(), "P/A",
						"INVENTORY");
				desc = CommonUtil.getPartDescription(part,
						systemDefaultLanguageCode, getSystem());
			}
			return desc;
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Reads the existing part document row by the agent's document key, or null.
	 */
	private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent)
			throws BizException {
		try {
			return new DocumentDao(getAccount()).getPartDocumentPo(agent
					.getDocumentPk());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Resolves both the base and the target to canonical paths and requires the target to lie
	 * inside the base; for example base "/data/docs" with name "../x.pdf" gives "/data/x.pdf",
	 * which lacks the "/data/docs/" prefix, so an IOException is thrown.
	 */
	private void checkFileName(String fileName) throws IOException {
		// In FTP mode the base is ".", the JVM working directory; a null localPath becomes "",
		// which also resolves against the working directory.
		String basePath = saveToFTP ? "." : (localPath == null ? "" : localPath);
		File base = new File(basePath).getCanonicalFile();
		File target = new File(base, fileName).getCanonicalFile();
		// The trailing separator keeps a sibling such as "/data/docs2" from passing as inside
		// "/data/docs".
		String prefix = base.getPath().endsWith(File.separator) ? base
				.getPath() : base.getPath() + File.separator;
		if (!target.getPath().startsWith(prefix)) {
			throw new IOException("Invalid file name: " + fileName);
		}
	}

	/**
	 * Tool upload: the same storage, log and two-record steps as upload(), using the tool log and
	 * tool tables.
	 */
	public void uploadTool() throws BizException {
		try {
			// 首先上传文件
			String fileName = agent.getFileName();
			checkFileName(fileName);
			long length = input.available();

			if (saveToFTP) {
				length = FTPUtil.uploadFileToFTP(ftp, fileName, input);
			} else {
				// 保存文件到本地文件系统
				length = FileSystemUtil
						.saveFile(localPath, fileName, input);
			}
			String legalName = getLegalName();
			// 再写入日志
			LogToolDocument log = new LogToolDocument();
			log.setAction("UPLOAD");
			log.setDescription(this.getPartDescription(
					agent.getPartNumber(), agent.getDocumentType()));
			log.setDocumentType(agent.getDocumentType());
			log.setDocVersion(agent.getPartRevision());
			log.setLanguage(agent.getLanguage());
			log.setLanIp(agent.getLanIp());
			log.setMacAddress(agent.getMacAdd());
			log.setWanIp(agent.getWanIp());
			log.setLastChangeDate(new Date());
			log.setLastChangeUser(getLegalName());
			log.setPartNumber(agent.getPartNumber());
			log.setPublicDoc(agent.isPublic());
			log.setDocumentLengthByte(length);
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				log.setExtension("zip");
			}else{
				log.setExtension(agent.getExtention());
			}

			new DocumentDao(getAccount()).addToolDocumentLog(log);
			// A new tool record is keyed by getToolDocumentPk(), which is trimmed and upper-cased,
			// unlike the key built below.
			if (toolDocument == null) {
				toolDocument = new ToolDocument();
				toolDocument.setPk(getToolDocumentPk());
			}
			toolDocument.setComments(agent.getComments());
			toolDocument.setDescription(log.getDescription());
			toolDocument.setLastChangeDate(new Date());
			toolDocument.setLastChangeUser(legalName);
			toolDocument.setPublicDoc(agent.isPublic());
			toolDocument.setDocumentLengthByte(length);
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				toolDocument.setExtension("zip");
			}else{
				toolDocument.setExtension(agent.getExtention());
			}

			new DocumentDao(getAccount()).addToolDocumentPo(toolDocument);
			// Upper-cases only the part number; the other fields are copied from the agent
			// unchanged.
			ToolDocumentPK pk = new ToolDocumentPK();
			pk.setPartNumber(agent.getPartNumber().toUpperCase());
			pk.setLanguage(agent.getLanguage());
			pk.setDocumentType(agent.getDocumentType());
			pk.setDocVersion(agent.getPartRevision());
			
			DocumentDao dao = new DocumentDao(getAccount());
			ToolDocument ptDoc = dao.getToolDocumentPoByPk(pk);
			if(ptDoc == null) {
				ptDoc = new ToolDocument();
				ptDoc.setPk(pk);
			}
			ptDoc.setComments(toolDocument.getComments());
			ptDoc.setDescription(toolDocument.getDescription());
			ptDoc.setDocumentLengthByte(toolDocument.getDocumentLengthByte());
			ptDoc.setPublicDoc(agent.isPublic());
			ptDoc.setLastChangeUser(getLegalName());
			ptDoc.setLastChangeDate(new Date());
			if(agent.getExtention()==null||agent.getExtention().trim().equalsIgnoreCase("")){
				ptDoc.setExtension("zip");
			}else{
				ptDoc.setExtension(agent.getExtention());
			}
			
			dao.updateToolDocument(ptDoc);

		} catch (Exception ex) {
			ex.printStackTrace();
			throw new BizException(ex);
		}
	}

	/**
	 * Reads the tool record by the normalized key built from the agent field, not from the
	 * parameter.
	 */
	private ToolDocument getToolDocumentPo(DocumentInfoAgent agent)
			throws BizException {
		try {
			return new DocumentDao(getAccount()).getToolDocumentPo(getToolDocumentPk());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	
	/**
	 * Trims all four fields and upper-cases all except language; for example type " dwg " and part
	 * "ab-1" become "DWG" and "AB-1".
	 */
	public ToolDocumentPK getToolDocumentPk() {
		ToolDocumentPK result = new ToolDocumentPK();
		result.setDocumentType(agent.getDocumentType().trim().toUpperCase());
		result.setDocVersion(agent.getPartRevision().trim().toUpperCase());
		result.setLanguage(agent.getLanguage().trim());
		result.setPartNumber(agent.getPartNumber().trim().toUpperCase());
		return result;
	}
}
