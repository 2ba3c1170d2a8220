/*
 * Base class that lets subclasses run file operations through one FileInterface handler, picked by
 * document type from createHandle() or set directly through setFileHandler(). Each public
 * operation opens the handler's connection, runs one call and closes it, turning FTPException into
 * a BizException with FTP_OPERATION_FAILED.
 */
package bb.doc;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2File;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * 本类是一切附加文件处理类的父类，子类中务必实现createHandle方法，用于统一获得文件操作
 */

public abstract class FileExecuter extends Executer {
	/**
	 * Set in the constructors by createHandle(), or by setFileHandler(); stays null when a
	 * constructor skips createHandle().
	 */
	private FileInterface handler;
	private Object docType = null;
	
	/**
	 * 该函数由子类实现，目的是由文档类型获得处理该类型的处理句柄。
	 */
	protected abstract FileInterface createHandle(Object docType, int mode)throws BizException;
	
	public FileExecuter(Object docType,int mode, BB2Account account)throws BizException{
		super(account);
		this.append(new NotNullChecker("DOC_TYPE", docType));
		handler=createHandle(docType,mode);
		this.docType = docType;
	}
	
	/**
	 * A handler is created when the agent carries document bytes, or when it has none but has a
	 * control number.
	 */
	public FileExecuter(Object docType,int mode, BB2Account account,MiscDocAgent agent) throws BizException{
		super(account);
		this.append(new NotNullChecker("DOC_TYPE",docType));
		if(agent.getDocument() == null || agent.getDocument().length<=0){
			if(agent.getControlNumber()!=null){
				handler=createHandle(docType,mode);
			}
		}else{
			handler=createHandle(docType,mode);
		}

		this.docType = docType;
	}
	
	/**
	 * Like the constructor above with mode 1, and a non-empty category also counts as a reason to
	 * create a handler.
	 */
	public FileExecuter(Object docType,BB2Account account,MiscDocAgent agent) throws BizException{
		super(account);
		this.append(new NotNullChecker("DOC_TYPE",docType));
		if(agent.getDocument() == null || agent.getDocument().length<=0){
			if(agent.getControlNumber()!=null||BB2Util.isNotEmptyString(agent.getCategory())){
				handler=createHandle(docType,1);
			}
		}else{
			handler=createHandle(docType,1);
		}

		this.docType = docType;
	}
	
	
	/**
	 * Defaults the mode to 1.
	 */
	public FileExecuter(Object docType, BB2Account account) throws BizException{
		this(docType, 1,account);
	}
	/**
	 * Creates no handler; setFileHandler() must be called before any file operation.
	 */
	public FileExecuter(BB2Account account) throws BizException{
		super(account);
	}
	/**
	 * 直接在子类中手动设定处理文件的句柄，这种方式子类中不必实现该类
	 */
	public void setFileHandler(FileControl fc)throws BizException{
		if(fc.isSaveFTP()){
			try {
				this.handler=new FTPHandler(fc.getFtpIP(),fc.getFtpPort(),
						fc.getUserName(),fc.getPassword(),fc.getFtpPath());
			} catch (FTPException e) {
				throw new BizException(e);
			}
		}else{
			handler=new FileSystemHandler(fc.getLocalPath());
		}
	}
	/**
	 * 获得本此次请求的文档类型
	 */
	protected Object getDocType() {
		return docType;
	}
	/**
	 * Connect, upload, close; only this method prints the stack trace before wrapping the error.
	 */
	public boolean uploadFile(BB2File file)throws BizException{
		try {
			handler.startConnect();
			boolean v=handler.uploadFile(file);
			handler.closeConnect();
			return v;
		} catch (FTPException e) {
			e.printStackTrace();
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		} 
	}
	public boolean deleteFile(String fileName)throws BizException{
		try {
			handler.startConnect();
			boolean v=handler.deleteFile(fileName);
			handler.closeConnect();
			return v;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		} 
	}
	public void deleteFiles(String fileNamePrefix)throws BizException{
		try {
			handler.startConnect();
			handler.deleteFiles(fileNamePrefix);
			handler.closeConnect();
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		}
	}
	public BB2File getFile(String fileName)throws BizException{
		try {
			handler.startConnect();
			BB2File v=handler.getFile(fileName);
			handler.closeConnect();
			return v;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		} 
	}
	public boolean fileExist(String fileName)throws BizException{
		try {
			handler.startConnect();
			boolean v=handler.fileExist(fileName);
			handler.closeConnect();
			return v;
		} catch (FTPException e) {
			throw new BizException("FTP",BIZReason.FTP_OPERATION_FAILED);
		} 
	}
}
