/*
 * Resolves a document type's store once, when the object is made, from a miscellaneous document
 * setting or a document server record, and keeps its connection details in fields that every file
 * call reads. saveFile, readFile and deleteFile take a checked name and send it either to one FTP
 * connection, which ftp() opens on first use and close() ends, or to a folder on this machine. The
 * record methods join these steps: they load or store the record through BaseDao, build the file
 * name from the owner number and the record id, act on the file, write a log line, and close the
 * connection in finally. Record fields are read and written by bean property name, so one code
 * path serves any record class that has the expected properties.
 */
package bb.doc;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DocumentDao;
import bb.access.po.DocumentServer;
import bb.access.po.LogMiscDocument;
import bb.access.po.MiscDocumentSetting;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.FTPUtil;
import bb.biz.FileSystemUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import sun.net.ftp.FtpClient;

/**
 * The base of the executers that keep the files attached to records (orders, changes, parts,
 * pictures): the store the company set up for the document type (a folder on an FTP server, or on
 * the server's disk), reading, writing and deleting files in it, the log of those actions, and
 * the document records themselves, each file named after its record ("SO1000_12.pdf": owner
 * number, record id, extension).
 */
public abstract class MiscDocumentExecuter extends Executer {

	/**
	 * The caller's request: names, description, content, the control number of the record acted
	 * on, and the client's addresses for the log. The second constructor never sets it, so it is
	 * null there, and log() allows for that.
	 */
	protected MiscDocAgent agent;

	private String docType;

	/**
	 * Chooses the store for every file call: true sends files to the FTP server at serverIp and
	 * serverPort under ftpPath, and false sends them to the folder localPath on this machine.
	 */
	private boolean saveToFtp;

	private String serverIp;

	private String serverPort;

	private String userName;

	private String password;

	private String ftpPath;

	private String localPath;

	/**
	 * The open connection. ftp() makes it on the first FTP file call and it is kept until close().
	 * The record methods close it in finally, so each of their calls logs in afresh.
	 */
	private FtpClient ftp;

	/**
	 * A store set up as a miscellaneous document setting of the document type.
	 */
	protected MiscDocumentExecuter(MiscDocAgent agent, String docType, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("DOCUMENT", agent));
		this.agent = agent;
		// A null docType falls back to the type the agent names, so callers can pass null to act
		// on the request's own type.
		this.docType = docType == null ? agent.getDocType() : docType;
		append(new NotEmptyStringChecker("DOCUMENT_TYPE", this.docType));
		MiscDocumentSetting setting = FileSystemUtil.getMiscDocumentSetting(this.docType, account);
		// Without a setting no store is known, so the object is not made at all.
		if (setting == null) {
			throw new BizException(this.docType, BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, this.docType);
		}
		setStore(setting.isSaveToFtp(), setting.getServerIp(), setting.getServerPort(), setting.getUserName(),
				setting.getUserPassword(), setting.getFtpPath(), setting.getLocalPath());
	}

	/**
	 * A store set up as a document server of the document type (as part drawings are).
	 */
	protected MiscDocumentExecuter(String docType, BB2Account account) throws BizException {
		super(account);
		this.docType = docType;
		DocumentServer server;
		try {
			// The document type is the primary key of the document server record.
			server = new DocumentDao(account).findDocumentServerPoByPk(docType);
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
		if (server == null) {
			throw new BizException(docType, BIZReason.CAN_NOT_FIND_DOCUMENT_SETTINGS, docType);
		}
		setStore(server.isSaveToFtp(), server.getServerIp(), server.getServerPort(), server.getUserName(),
				server.getUserPassword(), server.getFtpPath(), server.getLocalPath());
	}

	/**
	 * Both constructors end here, so the file calls need not know which kind of setting defined
	 * the store. Values are kept as given; only the port is trimmed later, in ftp().
	 */
	private void setStore(boolean saveToFtp, String serverIp, String serverPort, String userName, String password,
			String ftpPath, String localPath) {
		this.saveToFtp = saveToFtp;
		this.serverIp = serverIp;
		this.serverPort = serverPort;
		this.userName = userName;
		this.password = password;
		this.ftpPath = ftpPath;
		this.localPath = localPath;
	}

	protected String getDocType() {
		return docType;
	}

	private FtpClient ftp() throws BizException {
		// Opens the connection on first use: connect, log in, change into ftpPath when one is set,
		// then switch to binary so document bytes pass unchanged.
		if (ftp == null) {
			// A null port, or one that is not one to five digits after trimming, becomes 21. For
			// example " 2121 " gives 2121, and "ftp" gives 21.
			String port = serverPort == null || !Pattern.matches("[0-9]{1,5}", serverPort.trim()) ? "21" : serverPort.trim();
			try {
				FtpClient client = new FtpClient(serverIp, Integer.parseInt(port));
				client.login(userName, password);
				if (ftpPath != null && ftpPath.trim().length() > 0) {
					client.cd(ftpPath);
				}
				client.binary();
				// The field is assigned only after every step has succeeded, so a failed login
				// leaves ftp null and the next call tries again.
				ftp = client;
			} catch (IOException e) {
				// Any connect, login or cd failure is reported as a login failure, and the
				// IOException is not passed on.
				throw new BizException("DOCUMENT", BIZReason.FAIL_LOGIN);
			}
		}
		return ftp;
	}

	/**
	 * Closes the FTP connection, if one was opened.
	 */
	protected void close() {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				// the connection is gone either way
			}
			// The field is cleared even when closing failed, so a later file call opens a new
			// connection.
			ftp = null;
		}
	}

	/**
	 * Refuses a name that would leave the store's folder.
	 */
	private static String checkName(String name) throws BizException {
		// For example "a/b.pdf", "x..pdf", a blank name and null all fail, each with the not-found
		// reason and the given name. The name comes back trimmed, so " x.pdf " is stored as
		// "x.pdf".
		if (name == null || name.trim().length() == 0 || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0
				|| name.indexOf("..") >= 0) {
			throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, name);
		}
		return name.trim();
	}

	protected void saveFile(String name, byte[] content) throws BizException {
		name = checkName(name);
		if (saveToFtp) {
			FTPUtil.uploadFileToFTP(ftp(), name, content);
		} else {
			// The folder is made on every save, so a new store needs no setup; when the folder
			// already exists, mkdirs simply returns false.
			new File(localPath).mkdirs();
			FileSystemUtil.saveFile(localPath, name, content);
		}
	}

	/**
	 * The file's content, null when the store has no such file.
	 */
	protected byte[] readFile(String name) throws BizException {
		name = checkName(name);
		if (saveToFtp) {
			return FTPUtil.downloadFileFromFTP(ftp(), name, false);
		}
		return FileSystemUtil.readFile(localPath, name, false);
	}

	protected void deleteFile(String name) throws BizException {
		name = checkName(name);
		if (saveToFtp) {
			FTPUtil.deleteFileFromFTP(ftp(), name);
		} else {
			FileSystemUtil.deleteFile(localPath, name);
		}
	}

	/**
	 * The file name of a record: its owner's number, its id and its extension.
	 */
	protected static String fileName(String number, Object id, String extension) {
		// The number is trimmed and upper-cased, and every character other than a letter, digit,
		// underscore, dot or hyphen becomes an underscore. For example, number " so 1000/a " with
		// id 12 and extension " PDF " gives "SO_1000_A_12.pdf". A null number gives "_12", and a
		// null id is written as "null".
		String name = (number == null ? "" : number.trim().toUpperCase()).replaceAll("[^A-Za-z0-9_.-]", "_") + "_" + id;
		// A blank extension leaves no trailing dot.
		return extension == null || extension.trim().length() == 0 ? name : name + "." + extension.trim().toLowerCase();
	}

	/**
	 * The extension the agent names, else the one of its file name.
	 */
	protected String extension() {
		String ext = agent.getExtension();
		// For example, docName "plan.v2.DWG" with no extension from the agent gives "dwg", the
		// text after the last dot. A dot at index 0, as in ".pdf", is not counted, so that name
		// gives "".
		if ((ext == null || ext.trim().length() == 0) && agent.getDocName() != null && agent.getDocName().lastIndexOf('.') > 0) {
			ext = agent.getDocName().substring(agent.getDocName().lastIndexOf('.') + 1);
		}
		return ext == null ? "" : ext.trim().toLowerCase();
	}

	/**
	 * The bytes the agent brings: the document, else the picture.
	 */
	protected byte[] content() {
		// An empty document array counts as none, so the picture is used instead; the result is
		// null when both are missing.
		if (agent.getDocument() != null && agent.getDocument().length > 0) {
			return agent.getDocument();
		}
		return agent.getPicture();
	}

	/**
	 * Writes a line to the document log.
	 */
	protected void log(String action, String number, Long controlNumber, String fileName, long length, String extension,
			String description) throws BizException {
		LogMiscDocument log = new LogMiscDocument();
		// The action is stored with the type added, e.g. "UPLOAD" for type "ORDER" gives
		// "UPLOAD_ORDER".
		log.setAction(action + "_" + docType);
		log.setDocType(docType);
		// Null texts are stored as empty strings throughout, while controlNumber may stay null.
		log.setDocFileName(fileName == null ? "" : fileName);
		log.setDocLength(length);
		log.setExtension(extension == null ? "" : extension);
		log.setDescription(description == null ? "" : description);
		log.setOrderNumber(number == null ? "" : number);
		log.setOrderItemNumber(agent == null || agent.getOrderItemNumber() == null ? "" : agent.getOrderItemNumber());
		log.setControlNumber(controlNumber);
		// The agent may be null here, so its part and client address fields are read only when it
		// is present.
		if (agent != null) {
			log.setPartNumber(agent.getPartNumber() == null ? "" : agent.getPartNumber());
			log.setPartType(agent.getPartType() == null ? "" : agent.getPartType());
			log.setPartFrom(agent.getPartFrom() == null ? "" : agent.getPartFrom());
			log.setLanIp(agent.getLanIp() == null ? "" : agent.getLanIp());
			log.setMacAddress(agent.getMacAdd() == null ? "" : agent.getMacAdd());
		}
		// The remote address, company unit and user come from the account rather than the request.
		log.setWanIp(getAccount().getRemoteAddress() == null ? "" : getAccount().getRemoteAddress());
		log.setCompanyUnitId(getAccount().getCompanyUnitId() == null ? "" : getAccount().getCompanyUnitId());
		log.setLastChangeUser(getUserName() == null ? "" : getUserName());
		log.setLastchangeDate(new Date());
		try {
			new CompanySettingsDao(getAccount()).addMiscLog(log);
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	// ----- document records: one record (poClass, id "ii") per file, owned by a number

	/**
	 * Adds a document record with its file for the owner (when the agent names no record yet), or
	 * changes the record named by the agent's control number (and replaces its file when new bytes
	 * come). Returns the owner's documents.
	 */
	protected List uploadRecord(Class poClass, String[] ownerProps, Object[] ownerValues, String nameProp,
			String descProp) throws BizException {
		// ownerValues[0] is the owner number. It is trimmed, upper-cased and written back into the
		// array, so the record, the file name and the final query all use the same form.
		String number = ownerValues[0] == null ? null : ownerValues[0].toString().trim().toUpperCase();
		append(new NotEmptyStringChecker("ORDER_NUMBER", number));
		ownerValues[0] = number;
		byte[] content = content();
		BaseDao dao = new BaseDao(getAccount());
		try {
			String ext = extension();
			// No control number means a new record; otherwise the control number names an existing
			// record by primary key.
			if (agent.getControlNumber() == null) {
				append(new NotNullChecker("DOCUMENT_CONTENT", content));
				// poClass must have an accessible no-argument constructor; otherwise the
				// reflection exceptions below end as a save error.
				Object po = poClass.newInstance();
				for (int i = 0; i < ownerProps.length; i++) {
					setProperty(po, ownerProps[i], ownerValues[i]);
				}
				fill(po, nameProp, descProp);
				setProperty(po, "extension", ext);
				setProperty(po, "docLength", Long.valueOf(content.length));
				// The record is added before the file is written because the file name needs the
				// id "ii", which is read from the object after the add.
				dao.add(po, null);
				Object id = getProperty(po, "ii");
				String name = fileName(number, id, ext);
				saveFile(name, content);
				log("UPLOAD", number, toLong(id), name, content.length, ext, agent.getDocDescription());
			} else {
				Object po = dao.findPoByPk(poClass, agent.getControlNumber());
				if (po == null) {
					throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
				}
				fill(po, nameProp, descProp);
				// Without new bytes only the record's fields change, and the file is left as it
				// is.
				if (content != null && content.length > 0) {
					String oldExt = (String) getProperty(po, "extension");
					// The old and new names differ only in extension; e.g. "SO1000_12.doc" is
					// replaced by "SO1000_12.pdf". The new file is written first, and the old one
					// is deleted only when the names differ, so writing the same name twice never
					// deletes the file just written.
					String oldName = fileName(number, agent.getControlNumber(), oldExt);
					String newName = fileName(number, agent.getControlNumber(), ext);
					saveFile(newName, content);
					if (!oldName.equals(newName)) {
						deleteFile(oldName);
					}
					setProperty(po, "extension", ext);
					setProperty(po, "docLength", Long.valueOf(content.length));
				}
				dao.update(po);
				// The logged file name uses the record's extension after the change, while the
				// logged extension is the agent's.
				log("UPDATE", number, agent.getControlNumber(), fileName(number, agent.getControlNumber(),
						(String) getProperty(po, "extension")), content == null ? 0 : content.length, ext,
						agent.getDocDescription());
			}
			// Returns the owner's records after the change, in id order.
			return findRecords(dao, poClass, ownerProps, ownerValues);
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} catch (InstantiationException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} catch (IllegalAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			// Runs on every path, the error paths included, so no FTP connection outlives the
			// call.
			close();
		}
	}

	/**
	 * Copies the request into the record by property name. Null name, description, comments or
	 * item number leave the record's value, so an update changes only what the request brings.
	 * When nameProp is "dt", the name is also copied to docName. documentDate is always written
	 * and becomes now when the agent has none, even on an update; docType and lastChangeUser are
	 * always overwritten.
	 */
	private void fill(Object po, String nameProp, String descProp) {
		if (nameProp != null && agent.getDocName() != null) {
			setProperty(po, nameProp, agent.getDocName());
			if (nameProp.equals("dt")) {
				setProperty(po, "docName", agent.getDocName());
			}
		}
		if (descProp != null && agent.getDocDescription() != null) {
			setProperty(po, descProp, agent.getDocDescription());
		}
		if (agent.getComments() != null) {
			setProperty(po, "comments", agent.getComments());
		}
		setProperty(po, "documentDate", agent.getDocumentDate() == null ? new Date() : agent.getDocumentDate());
		setProperty(po, "docType", docType);
		if (agent.getOrderItemNumber() != null) {
			setProperty(po, "orderItemNumber", agent.getOrderItemNumber());
		}
		setProperty(po, "lastChangeUser", getLegalName());
	}

	/**
	 * The content of the file of the record the agent's control number names.
	 */
	protected byte[] downloadRecord(Class poClass, String ownerProp) throws BizException {
		append(new NotNullChecker("CONTROL_NUMBER", agent.getControlNumber()));
		try {
			Object po = new BaseDao(getAccount()).findPoByPk(poClass, agent.getControlNumber());
			if (po == null) {
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			// The owner number and extension are read back from the record, so the name matches
			// the one uploadRecord built from the same values.
			String number = (String) getProperty(po, ownerProp);
			String ext = (String) getProperty(po, "extension");
			String name = fileName(number, agent.getControlNumber(), ext);
			byte[] content = readFile(name);
			// An empty file is treated the same as a missing one.
			if (content == null || content.length == 0) {
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, name);
			}
			log("DOWNLOAD", number, agent.getControlNumber(), name, content.length, ext, null);
			return content;
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}

	/**
	 * The extension stored with the record the agent's control number names.
	 */
	protected String recordExtension(Class poClass) throws BizException {
		try {
			Object po = new BaseDao(getAccount()).findPoByPk(poClass, agent.getControlNumber());
			// A missing record gives "", while a record with no extension gives null. No file is
			// touched here, so no connection needs closing.
			return po == null ? "" : (String) getProperty(po, "extension");
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Deletes the record the agent's control number names, and its file. Returns the owner's
	 * documents left.
	 */
	protected List deleteRecord(Class poClass, String[] ownerProps) throws BizException {
		append(new NotNullChecker("CONTROL_NUMBER", agent.getControlNumber()));
		BaseDao dao = new BaseDao(getAccount());
		try {
			Object po = dao.findPoByPk(poClass, agent.getControlNumber());
			if (po == null) {
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			// Owner values are read before the delete so the remaining records can still be
			// queried afterwards. ownerProps[0] must hold the owner number as a String, since it
			// is cast and used in the file name.
			Object[] ownerValues = new Object[ownerProps.length];
			for (int i = 0; i < ownerProps.length; i++) {
				ownerValues[i] = getProperty(po, ownerProps[i]);
			}
			String number = (String) ownerValues[0];
			String ext = (String) getProperty(po, "extension");
			String name = fileName(number, agent.getControlNumber(), ext);
			// The file goes first; if deleteFile throws, the record is not deleted and no log line
			// is written.
			deleteFile(name);
			dao.delete(po);
			log("DELETE", number, agent.getControlNumber(), name, 0, ext, null);
			return findRecords(dao, poClass, ownerProps, ownerValues);
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}

	/**
	 * Builds the query with one named parameter per owner property. For example, props
	 * {"orderNumber","docType"} on class X give "from X d where 1 = 1 and d.orderNumber = :P0 and
	 * d.docType = :P1 order by d.ii". The "1 = 1" lets every condition start with " and ".
	 * Property names go into the query text, while values are bound as parameters.
	 */
	private static List findRecords(BaseDao dao, Class poClass, String[] ownerProps, Object[] ownerValues)
			throws DBAccessException {
		StringBuilder hql = new StringBuilder("from " + poClass.getSimpleName() + " d where 1 = 1");
		HashMap map = new HashMap();
		for (int i = 0; i < ownerProps.length; i++) {
			hql.append(" and d.").append(ownerProps[i]).append(" = :P").append(i);
			map.put("P" + i, ownerValues[i]);
		}
		hql.append(" order by d.ii");
		return PVFactory.getInstance().getVOList(dao.queryWithOutOrderBy(hql.toString(), map));
	}

	private static Long toLong(Object id) {
		// Goes through the id's text, so any numeric id type works; a non-numeric id throws
		// NumberFormatException.
		return id == null ? null : Long.valueOf(id.toString());
	}

	// ----- bean properties by name

	protected static Object getProperty(Object bean, String name) {
		try {
			for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (pd.getName().equals(name) && pd.getReadMethod() != null) {
					return pd.getReadMethod().invoke(bean);
				}
			}
		} catch (Exception e) {
			// an unreadable property counts as missing
		}
		return null;
	}

	/**
	 * Sets the property when the bean has it (numbers converted to the property's type); a
	 * missing property is skipped.
	 */
	protected static void setProperty(Object bean, String name, Object value) {
		try {
			for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (pd.getName().equals(name) && pd.getWriteMethod() != null) {
					Class type = pd.getPropertyType();
					Object v = value;
					// Numbers are converted to the property's type; e.g. Long 5 into an int
					// property becomes Integer 5, and into a String property becomes "5". Other
					// target types, such as double, get the number as it is. Values that are
					// neither Number nor String, such as a Date, are passed on unchanged.
					if (value instanceof Number) {
						Number n = (Number) value;
						if (type == long.class || type == Long.class) {
							v = Long.valueOf(n.longValue());
						} else if (type == int.class || type == Integer.class) {
							v = Integer.valueOf(n.intValue());
						} else if (type == short.class || type == Short.class) {
							v = Short.valueOf(n.shortValue());
						} else if (type == String.class) {
							v = n.toString();
						}
					} else if (value instanceof String && type != String.class) {
						continue;
					}
					// Null into a primitive property is skipped rather than passed to invoke.
					if (v == null && type.isPrimitive()) {
						return;
					}
					pd.getWriteMethod().invoke(bean, v);
					return;
				}
			}
		} catch (Exception e) {
			// a property that cannot be set is skipped
		}
	}
}
