package bb.login;

import bb.access.dao.BaseDao;
import bb.access.dao.DocumentDao;
import bb.access.po.AllPartDocuments;
import bb.access.po.DocumentServer;
import bb.access.po.LogPartDocument;
import bb.access.po.LogToolDocument;
import bb.access.po.ToolDocument;
import bb.access.po.ToolDocumentServer;
import bb.biz.CommonUtil;
import bb.biz.FTPUtil;
import bb.biz.FileSystemUtil;
import bb.common.BB2Login;
import bb.common.DocumentInfoAgent;
import bb.common.InvokeException;
import bb.common2.BB2Account;
import bb.doc.FTPUploader;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Date;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

import sun.net.ftp.FtpClient;

/**
 * The part and tool documents' file transfers, which the client (bb.gui.doc.DocumentUtil) makes
 * outside the facade: /bb2/COMPANY/a.upload (the file as the request body, stored by FTPUploader;
 * the answer is serialized as the facade's: null once stored, else the InvokeException of the
 * reason) and /bb2/COMPANY/a.download or a.downloadContent (the stored file as the answer, logged as
 * a DOWNLOAD). The user and company (un, sm) and the password (the pd header, kept out of the
 * address; all URL-encoded) are checked as at login; the document is named by dc, pn, rv, lang and
 * ext, and isTool=true makes it a tool document.
 */
public class DocumentServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger log = Logger.getLogger(DocumentServlet.class);

	public static final String SERVLET_PATH = "/bb2/*";

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doGet(request, response);
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String path = request.getPathInfo() == null ? "" : request.getPathInfo();
		String action = path.substring(path.lastIndexOf('/') + 1);
		BB2Account account;
		String password = request.getHeader("pd");
		try {
			account = SecurityCenter.login(new BB2Login(param(request, "un"),
					password == null ? null : URLDecoder.decode(password, "UTF-8"), param(request, "sm")), request.getRemoteAddr());
		} catch (Exception e) {
			response.sendError(HttpServletResponse.SC_FORBIDDEN, e.getMessage());
			return;
		}
		DocumentInfoAgent agent = new DocumentInfoAgent();
		agent.setDocumentType(param(request, "dc"));
		agent.setPartNumber(param(request, "pn"));
		agent.setPartRevision(param(request, "rv"));
		agent.setLanguage(param(request, "lang"));
		agent.setExtention(param(request, "ext"));
		agent.setLanIp(param(request, "lan"));
		agent.setMacAdd(param(request, "mac"));
		agent.setWanIp(request.getRemoteAddr());
		agent.setPublic(!"PRIVATE".equalsIgnoreCase(param(request, "pb")));
		agent.setComments(param(request, "comments"));
		if (agent.getDocumentType() == null || agent.getPartNumber() == null) {
			response.sendError(HttpServletResponse.SC_BAD_REQUEST);
			return;
		}
		boolean tool = "true".equalsIgnoreCase(param(request, "isTool"));
		boolean upload = "a.upload".equals(action);
		boolean success = false;
		byte[] answer = null;
		Exception failure = null;
		BaseDao.beginUnitOfWork();
		try {
			if (upload && tool) {
				new FTPUploader(agent, request.getInputStream(), account, true).uploadTool();
				answer = FacadeServlet.serialize(null);
			} else if (upload) {
				new FTPUploader(agent, request.getInputStream(), account).upload();
				answer = FacadeServlet.serialize(null);
			} else if ("a.download".equals(action) || "a.downloadContent".equals(action)) {
				answer = read(agent, account, tool);
				if (answer != null)
					logDownload(agent, account, tool, answer.length);
			}
			success = answer != null;
		} catch (Exception e) {
			log.warn(action + " of " + agent.getFileName() + " failed", e);
			failure = e;
		} finally {
			try {
				BaseDao.endUnitOfWork(success);
			} catch (Exception e) {
				log.warn(action + " of " + agent.getFileName() + " failed", e);
				success = false;
				failure = e;
			}
		}
		if (!success && upload) {
			answer = FacadeServlet.serialize(new InvokeException(failure));
		} else if (!success) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND, agent.getFileName());
			return;
		}
		response.setContentType("application/octet-stream");
		response.setContentLength(answer.length);
		OutputStream out = response.getOutputStream();
		out.write(answer);
		out.flush();
	}

	/**
	 * A parameter of the address only: the body of an upload is the file, whatever content type
	 * the client gives it, and is never read as a form.
	 */
	private static String param(HttpServletRequest request, String name) throws IOException {
		String query = request.getQueryString();
		if (query == null)
			return null;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(name))
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
		}
		return null;
	}

	/**
	 * The DOWNLOAD row of the part's or tool's document log, written as an upload's; the
	 * document's record gives its description.
	 */
	private static void logDownload(DocumentInfoAgent agent, BB2Account account, boolean tool, long length) throws Exception {
		DocumentDao dao = new DocumentDao(account);
		if (tool) {
			ToolDocument doc = dao.getToolDocumentPo(agent.getToolDocumentPk());
			LogToolDocument row = new LogToolDocument();
			row.setAction("DOWNLOAD");
			row.setDescription(doc == null ? "" : doc.getDescription());
			row.setDocumentType(agent.getDocumentType());
			row.setDocVersion(agent.getPartRevision());
			row.setLanguage(agent.getLanguage());
			row.setLanIp(agent.getLanIp());
			row.setMacAddress(agent.getMacAdd());
			row.setWanIp(agent.getWanIp());
			row.setLastChangeDate(new Date());
			row.setLastChangeUser(CommonUtil.getLegalName(account));
			row.setPartNumber(agent.getPartNumber());
			row.setPublicDoc(doc == null || doc.isPublicDoc());
			row.setDocumentLengthByte(length);
			row.setExtension(agent.getExtention());
			dao.addToolDocumentLog(row);
		} else {
			AllPartDocuments doc = dao.getPartDocumentPo(agent.getDocumentPk());
			LogPartDocument row = new LogPartDocument();
			row.setAction("DOWNLOAD");
			row.setDescription(doc == null ? "" : doc.getDescription());
			row.setDocumentType(agent.getDocumentType());
			row.setDocVersion(agent.getPartRevision());
			row.setLanguage(agent.getLanguage());
			row.setLanIp(agent.getLanIp());
			row.setMacAddress(agent.getMacAdd());
			row.setWanIp(agent.getWanIp());
			row.setLastChangeDate(new Date());
			row.setLastChangeUser(CommonUtil.getLegalName(account));
			row.setPartNumber(agent.getPartNumber());
			row.setPublicDoc(doc == null || doc.isPublicDoc());
			row.setDocumentLengthByte(length);
			row.setExtension(agent.getExtention());
			dao.addPartDocumentLog(row);
		}
	}

	/**
	 * The stored file of the document, from the FTP server or the folder of its type's settings;
	 * null when there is none.
	 */
	private static byte[] read(DocumentInfoAgent agent, BB2Account account, boolean tool) throws Exception {
		String type = agent.getDocumentType().toUpperCase();
		DocumentServer part = tool ? null : new DocumentDao(account).findDocumentServerPoByPk(type);
		ToolDocumentServer toolSettings = tool ? new DocumentDao(account).findToolDocumentServerPoByPk(type) : null;
		if (part == null && toolSettings == null)
			return null;
		boolean saveToFtp = tool ? toolSettings.isSaveToFtp() : part.isSaveToFtp();
		if (!saveToFtp)
			return FileSystemUtil.readFile(tool ? toolSettings.getLocalPath() : part.getLocalPath(), agent.getFileName());
		String port = tool ? toolSettings.getServerPort() : part.getServerPort();
		if (port == null || !Pattern.matches("[0-9]{1,5}", port.trim()))
			port = "21";
		FtpClient ftp = new FtpClient(tool ? toolSettings.getServerIp() : part.getServerIp(), Integer.parseInt(port.trim()));
		try {
			ftp.login(tool ? toolSettings.getUserName() : part.getUserName(), tool ? toolSettings.getUserPassword() : part.getUserPassword());
			ftp.cd(tool ? toolSettings.getFtpPath() : part.getFtpPath());
			return FTPUtil.downloadFileFromFTP(ftp, agent.getFileName());
		} finally {
			ftp.closeServer();
		}
	}
}
