/*
 * Downloads one order document file and records the download in the misc document log. The
 * constructor checks that document settings exist for the agent's type and loads the order record
 * by control number. It then opens an FTP session only when the settings store files on FTP.
 * execute builds the stored file name from the record, reads the bytes from FTP or the local
 * folder, logs the operation and returns the bytes. closeFtp runs in its finally block, so the
 * connection is used once.
 */
package bb.doc;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DocumentDao;
import bb.access.po.LogMiscDocument;
import bb.access.po.MiscDocumentSetting;
import bb.access.po.OrderDocument;
import bb.biz.Executer;
import bb.biz.FTPUtil;
import bb.biz.FileSystemUtil;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;
import bb.common2.MiscLogChangeAgent;

import java.io.IOException;

import sun.net.ftp.FtpClient;

public class FTPOrderDocDownloadExecuter extends Executer {
	private MiscDocAgent agent = null;
	private FtpClient ftp = null;
	private OrderDocument orderDoc = null;
	private boolean saveToFTP = false;
	private String localPath = "";
	
	public FTPOrderDocDownloadExecuter(MiscDocAgent agent,BB2Account account) throws BizException{
		this.setAccount(account);
		this.agent = agent;
		
		MiscDocumentSetting  documentSetting = FileSystemUtil.getMiscDocumentSetting(agent.getDocType(),account);
		// When no settings exist, the error names the agent's document type, or "DOCUMENT" when
		// the type is blank.
		if(documentSetting == null)
		{
			String docType = agent.getDocType();
			if(BB2Util.isEmptyString(docType)){
				docType = "DOCUMENT";
			}
			throw new BizException(docType,BIZReason.DOCUMENT_SETTINGS_NOT_EXIST,docType);
		}
		
		// The record is loaded before any connection is opened, so a missing record fails without
		// touching FTP.
		orderDoc = getOrderDocPo(agent);
		if (orderDoc == null) {
			throw new BizException("DOCUMENT",BIZReason.DOCUMENT_NOT_FOUND);
		}
		
		String serverIp = documentSetting.getServerIp();
		String serverPort = documentSetting.getServerPort();
		String userName = documentSetting.getUserName();
		String passWord = documentSetting.getUserPassword();
		String ftpPath = documentSetting.getFtpPath();
		saveToFTP = documentSetting.isSaveToFtp();
		localPath = documentSetting.getLocalPath();
		
		// Only a null or blank port falls back to 21.
		if(serverPort == null || serverPort.trim().equalsIgnoreCase(""))
			serverPort = "21";
		try {
			
			if(saveToFTP)
			{
				ftp = new FtpClient();
				ftp.openServer(serverIp, Integer.valueOf(serverPort));
				ftp.login(userName, passWord);
				ftp.cd(ftpPath);
				ftp.binary();
			}
			
		} catch (IOException e) {
			// Closes a connection that may have opened before login or cd failed, so the failed
			// constructor leaves no session open.
			closeFtp();
			throw new BizException("DOCUMENT",BIZReason.FAIL_LOGIN);
		}
	}
	

	
	/**
	 * 1.Download file
	 * 2.Write the Log info in log table
	 */
	@Override
	public Object execute() throws BizException {
		if(agent == null)
			return null;
		try {
			//get operation
			String operation = "";		
			String docType = "DOWNLOAD_"+agent.getDocType().trim();//IR_DOC, AR_DOC, AP_DOC, CAR_DOC, PF_DOC
			// The type is matched case-insensitively after trimming, e.g. " ar_doc" becomes
			// "DOWNLOAD_ar_doc" and maps to DOWNLOAD_AR_DOC. Any other type leaves the operation
			// empty in the log.
			if(docType.equalsIgnoreCase("DOWNLOAD_IR_DOC"))
				operation = "DOWNLOAD_IR_DOC";
			else if(docType.equalsIgnoreCase("DOWNLOAD_AR_DOC"))
				operation = "DOWNLOAD_AR_DOC";
			else if(docType.equalsIgnoreCase("DOWNLOAD_AP_DOC"))
				operation = "DOWNLOAD_AP_DOC";
			else if(docType.equalsIgnoreCase("DOWNLOAD_CAR_DOC"))
				operation = "DOWNLOAD_CAR_DOC";
			else if(docType.equalsIgnoreCase("DOWNLOAD_PF_DOC"))
				operation = "DOWNLOAD_PF_DOC";		
		
			byte[] buffer = null;
			// File names follow the pattern ORDER_ii.ext: order number "po123", ii 2 and extension
			// "PDF" give "PO123_2.pdf".
			String fileName = orderDoc.getOrderNumber().toUpperCase().trim()+"_"+orderDoc.getIi()+"."+orderDoc.getExtension().toLowerCase();
			if(saveToFTP){
				buffer = FTPUtil.downloadFileFromFTP(ftp, fileName);
			}else{
				buffer = FileSystemUtil.readFile(localPath, fileName);
			}
			//any file is found?
			if (buffer == null || buffer.length == 0)
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND);
		
			if(buffer.length != -1){
			//add log
				LogMiscDocument log = new LogMiscDocument();
				// The log entry is filled from the agent, the operation, the order record and the
				// account; a failed insert becomes SAVE_TO_DB_ERROR.
				MiscLogChangeAgent misAgent = new MiscLogChangeAgent(agent, operation, orderDoc, getAccount());
				FileSystemUtil.setLog(log, misAgent);
				try {
					new CompanySettingsDao(getAccount()).addMiscLog(log);
				} catch (DBAccessException e) {
					throw new BizException("DOCUMENT",BIZReason.SAVE_TO_DB_ERROR);
				}
			}
		
			return buffer;
		} finally {
			// Runs on every exit, including errors, so the session never stays open after execute.
			closeFtp();
		}
	}
	
	/**
	 * Closes the FTP connection, if one was opened.
	 */
	private void closeFtp() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				// the connection is gone either way
			}
			// Clearing the field makes later calls to closeFtp do nothing.
			ftp = null;
		}
	}

	/**
	 * A null control number returns null without a database query, which the constructor reports
	 * as DOCUMENT_NOT_FOUND. The result is also written straight into orderDoc.
	 */
	private OrderDocument getOrderDocPo(MiscDocAgent agent)	throws BizException {
		try {
			return orderDoc = agent.getControlNumber() == null ? null
					: new DocumentDao(getAccount()).getOrderDocumentPOByID(agent.getControlNumber());
		} catch (DBAccessException e) {
			e.printStackTrace();
			throw new BizException("DOCUMENT",BIZReason.FIND_DB_ERROR);
		}
	}

}
