/*
 * Deletes one part document or tool document, logs the deletion and removes its database record.
 * The constructor uses isTool to choose between tool and part settings, reads the server settings
 * for the document type, and loads the document record. It then opens an FTP session only when the
 * settings say the file lives on FTP. execute deletes the file from FTP or the local folder,
 * writes a DELETE log built from the agent and the loaded record, and deletes the database rows.
 * It closes the FTP session in its finally block, so each instance can run only once.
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

import java.io.IOException;
import java.util.Date;
import java.util.regex.Pattern;

import sun.net.ftp.FtpClient;

public class FTPDeleteExecuter extends Executer {
	
	private DocumentInfoAgent agent = null;
	/**
	 * Exactly one of documentInfo and toolDocument is loaded, chosen by isTool.
	 */
	private AllPartDocuments documentInfo = null;
	private ToolDocument toolDocument = null;
	/**
	 * Opened in the constructor only when saveToFTP is true, and closed at the end of execute.
	 */
	private FtpClient ftp;
	private DocumentDao dao = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	private boolean isTool = false;

	public FTPDeleteExecuter(DocumentInfoAgent agent,BB2Account bb2Account,boolean isTool) throws BizException {
		setAccount(bb2Account);
		this.agent = agent;
		this.isTool = isTool;
		dao = new DocumentDao(getAccount());
		String ftpUsername;
		String ftpIp;
		String ftpPort;
		String ftpPassword;
		String ftpPath;
		
		
		if(isTool){	
			ToolDocumentServer dcSettings = getToolDocumentServerInfo(agent.getDocumentType().toUpperCase());
			if (dcSettings == null)
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
			ftpUsername = dcSettings.getUserName();
			ftpIp = dcSettings.getServerIp();
			ftpPort = dcSettings.getServerPort();
			ftpPassword = dcSettings.getUserPassword();
			ftpPath = dcSettings.getFtpPath();
			localPath = dcSettings.getLocalPath();
			saveToFTP = dcSettings.isSaveToFtp();
		}else{ 
			DocumentServer dcSettings = getDocumentServerInfo(agent.getDocumentType().toUpperCase());
			if (dcSettings == null)
				throw new BizException("DOCUMENT", BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS);
			ftpUsername = dcSettings.getUserName();
			ftpIp = dcSettings.getServerIp();
			ftpPort = dcSettings.getServerPort();
			ftpPassword = dcSettings.getUserPassword();
			ftpPath = dcSettings.getFtpPath();
			localPath = dcSettings.getLocalPath();
			saveToFTP = dcSettings.isSaveToFtp();
		}
		// Only the record for the chosen kind is fetched, so the check below fails exactly when
		// that lookup returned null.
		if(isTool)
			toolDocument = getToolDocumentPo(agent);
		else
			documentInfo = getPartDocumentPo(agent);
		if (documentInfo == null && toolDocument == null)
			throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND);

		if(saveToFTP){
			// A null, blank or non-numeric port falls back to 21: "ftp" and "123456" become 21,
			// while "2121" is kept.
			if (ftpPort == null || ftpPort.trim().equalsIgnoreCase("")	|| !Pattern.matches("[0-9]{1,5}",ftpPort.trim()))
				ftpPort = "21";
			try {
				
				// Connects, logs in, changes to the configured folder and switches to binary mode;
				// any IO failure is reported as FAIL_LOGIN.
				ftp = new FtpClient(ftpIp, Integer.valueOf(ftpPort).intValue());
				ftp.login(ftpUsername, ftpPassword);
				ftp.cd(ftpPath);
				ftp.binary();
			} catch (NumberFormatException e) {
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			} catch (IOException e) {
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		
		try {
			String fileName = agent.getFileName();
			// Names containing '/' or '\' or equal to "." or ".." are reported as
			// DOCUMENT_NOT_FOUND, which keeps the delete inside the configured folder or FTP path.
			if (fileName != null && !isPlainFileName(fileName))
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND);
			if (saveToFTP){
				FTPUtil.deleteFileFromFTP(ftp, fileName);
			}else{
				FileSystemUtil.deleteFile(localPath, fileName);
			}
			// The log is written before the rows are deleted. It takes its length and extension
			// from the record loaded in the constructor, because the record is gone after the
			// delete.
			if(isTool){			
				String operation = "DELETE";
				LogToolDocument log = new LogToolDocument();
				log.setAction(operation);
				log.setDescription(getPartDescription(agent.getPartNumber(), agent.getDocumentType(),true));
				log.setDocumentType(agent.getDocumentType());
				log.setDocVersion(agent.getPartRevision());
				log.setLanguage(agent.getLanguage());
				log.setLanIp(agent.getLanIp());
				log.setMacAddress(agent.getMacAdd());
				log.setWanIp(getAccount().getRemoteAddress());
				log.setLastChangeDate(new Date());
				log.setLastChangeUser(CommonUtil.getLegalName(getAccount()));
				log.setPartNumber(agent.getPartNumber());
				log.setPublicDoc(agent.isPublic());
				log.setDocumentLengthByte(toolDocument.getDocumentLengthByte());
				log.setExtension(toolDocument.getExtension());
				dao.addToolDocumentLog(log);
				// Deletes by the agent's key, then rebuilds a key with an upper-cased part number
				// from the same language, type and revision. It deletes that record too if one is
				// still found, e.g. after deleting part "ab1", it also removes a record under
				// "AB1".
				dao.deleteToolDocument(agent.getToolDocumentPk());	
				ToolDocumentPK pk = new ToolDocumentPK();
				pk.setPartNumber(agent.getPartNumber().toUpperCase());
				pk.setLanguage(agent.getLanguage());
				pk.setDocumentType(agent.getDocumentType());
				pk.setDocVersion(agent.getPartRevision());
				ToolDocument ptDoc = dao.getToolDocumentPoByPk(pk);
				if(ptDoc != null)
					dao.deleteToolDocument(pk);
			}else{
				
				String operation = "DELETE";
				LogPartDocument log = new LogPartDocument();
				log.setAction(operation);
				log.setDescription(getPartDescription(agent.getPartNumber(), agent.getDocumentType(),false));
				log.setDocumentType(agent.getDocumentType());
				log.setDocVersion(agent.getPartRevision());
				log.setLanguage(agent.getLanguage());
				log.setLanIp(agent.getLanIp());
				log.setMacAddress(agent.getMacAdd());
				log.setWanIp(getAccount().getRemoteAddress());
				log.setLastChangeDate(new Date());
				log.setLastChangeUser(CommonUtil.getLegalName(getAccount()));
				log.setPartNumber(agent.getPartNumber());
				log.setPublicDoc(agent.isPublic());
				log.setDocumentLengthByte(documentInfo.getDocumentLengthByte());
				log.setExtension(documentInfo.getExtension());
				dao.addPartDocumentLog(log);
				// Same two-step delete as the tool branch: first the agent's key, then the key
				// with an upper-cased part number if that record still exists.
				dao.deletePartDocumenmt(agent.getDocumentPk());
				PartDocumentPK pk = new PartDocumentPK();
				pk.setPartNumber(agent.getPartNumber().toUpperCase());
				pk.setLanguage(agent.getLanguage());
				pk.setDocumentType(agent.getDocumentType());
				pk.setDocVersion(agent.getPartRevision());
				PartDocument ptDoc = dao.getPartDocumentPoByPk(pk);
				if(ptDoc != null)
					dao.deletePartDocument(pk);
			}
			
		} catch (Exception ex) {
			throw new BizException(ex);
		} finally{
			// Closes the FTP session whether or not the delete succeeded; an error while closing
			// is ignored.
			try {
				if (ftp != null)
					ftp.closeServer();
			} catch (IOException e) {
			}
		}
		// The result is the side effects alone; callers always get null.
		return null;
	}
	
	private static boolean isPlainFileName(String name){
		return name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& !name.equals(".") && !name.equals("..");
	}
	
	private DocumentServer getDocumentServerInfo(String documentType) throws BizException{
		try {
			return dao.findDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	/**
	 * Looks up the part description in the company's system language under "TOOL ROOM" or
	 * "INVENTORY" stock. It tries with the document type first, then repeats with an empty type if
	 * the first result is null or blank. The second result is returned as is, even if it is empty.
	 */
	private String getPartDescription(String partNumber, String documentType, boolean isTool) throws BizException{
		try {
			String desc = "";
			BB2Part part = null;
			if(isTool)
				part = new BB2Part(partNumber.trim().toUpperCase(), documentType.trim().toUpperCase(), "TOOL ROOM");
			else
				part = new BB2Part(partNumber.trim().toUpperCase(), documentType.trim().toUpperCase(), "INVENTORY");
			String systemDefaultLanguageCode = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
			desc = CommonUtil.getPartDescription(part,systemDefaultLanguageCode,getAccount().getSystem());
			if(desc!=null && !desc.trim().equalsIgnoreCase(""))
				return desc;
			if(isTool)
				part = new BB2Part(partNumber.trim().toUpperCase(),"", "TOOL ROOM");
			else
				part = new BB2Part(partNumber.trim().toUpperCase(),"", "INVENTORY");
			desc = CommonUtil.getPartDescription(part,systemDefaultLanguageCode,getAccount().getSystem());
			return desc;
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
	private AllPartDocuments getPartDocumentPo(DocumentInfoAgent agent)throws BizException{
		try {
			return dao.getPartDocumentPo(agent.getDocumentPk());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT",BIZReason.FIND_DB_ERROR);
		}		
	}
	private ToolDocument getToolDocumentPo(DocumentInfoAgent agent)	throws BizException {
		try {
			return dao.getToolDocumentPo(agent.getToolDocumentPk());
		} catch (DBAccessException e) {
			throw new BizException("DOCUMENT",BIZReason.FIND_DB_ERROR);
		}
	}
	
	private ToolDocumentServer getToolDocumentServerInfo(String documentType) throws BizException{
		try {
			return dao.findToolDocumentServerPoByPk(documentType.toUpperCase());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}
}
