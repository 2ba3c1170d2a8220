/*
 * Reads a scheduled task's parameter string from the database and parses it into key/value
 * settings. Those settings are used to reach an FTP server, list a folder and download files from
 * it. Names and read each open their own connection through connect, which logs in, changes to the
 * configured path and switches to binary mode, and each closes it in a finally block. A failed
 * lookup, a missing task or a missing "ip" setting stops construction, so a built instance always
 * has a host to connect to.
 */
package bb.biz.company.executer;

import bb.access.dao.TaskDao;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TaskVO;
import bb.common2.BB2Account;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import sun.net.TelnetInputStream;
import sun.net.ftp.FtpClient;

/**
 * The FTP folder a scheduled task exchanges its files through (its parameters "ip", "port",
 * "user", "password", "path"): the list of the files there and their contents.
 */
final class TaskFolder {

	/**
	 * Settings parsed from the task's parameters, keyed by trimmed name; filled once in the
	 * constructor and only read afterwards.
	 */
	private Map<String, String> params = new HashMap<String, String>();

	TaskFolder(Long taskId, BB2Account account) throws BizException {
		TaskVO task;
		try {
			task = new TaskDao(account).getTask(taskId);
		} catch (DBAccessException e) {
			throw new BizException(e, "TASK", BIZReason.FIND_DB_ERROR);
		}
		if (task == null) {
			throw new BizException("TASK", BIZReason.TASK_NOT_EXIST, taskId);
		}
		// A null parameter string is treated as empty, which leaves params empty and ends in the
		// missing-folder error below.
		String p = task.getParams() == null ? "" : task.getParams().trim();
		if (p.startsWith("=")) {
			p = p.substring(1);
		}
		// Pairs are separated by ";" and split on "="; a pair without a value is dropped, and of a
		// value holding a further "=" only the part before it is kept. Example: "=ip=host;
		// user=me;x" loses its leading "=" and yields ip "host" and user "me", while "x" is
		// dropped.
		for (String kv : p.split(";")) {
			String[] ks = kv.split("=");
			if (ks.length >= 2) {
				params.put(ks[0].trim(), ks[1].trim());
			}
		}
		if (params.get("ip") == null || params.get("ip").length() == 0) {
			throw new BizException("TASK", BIZReason.TASK_HAS_NO_FILE_FOLDER, taskId);
		}
	}

	private FtpClient connect() throws IOException {
		String port = params.get("port");
		// A port that is missing or is not one to five digits falls back to 21; e.g. "abc"
		// connects on 21 while "2121" is used as is.
		port = port == null || !Pattern.matches("[0-9]{1,5}", port) ? "21" : port;
		FtpClient ftp = new FtpClient(params.get("ip"), Integer.parseInt(port));
		ftp.login(params.get("user"), params.get("password"));
		if (params.get("path") != null && params.get("path").length() > 0) {
			ftp.cd(params.get("path"));
		}
		// Binary mode keeps the downloaded bytes unchanged, with no line-ending translation.
		ftp.binary();
		return ftp;
	}

	List<String> names() throws BizException {
		FtpClient ftp = null;
		try {
			ftp = connect();
			List<String> result = new ArrayList<String>();
			// The name list arrives as text lines; they are split on '\n', carriage returns are
			// dropped, each line is trimmed and blank lines are skipped.
			TelnetInputStream in = ftp.nameList(".");
			StringBuilder sb = new StringBuilder();
			int ch;
			// Each byte is cast straight to a char, so names are read one byte per character.
			while ((ch = in.read()) >= 0) {
				if (ch == '\n') {
					if (sb.toString().trim().length() > 0) {
						result.add(sb.toString().trim());
					}
					sb.setLength(0);
				} else if (ch != '\r') {
					sb.append((char) ch);
				}
			}
			// The last name may lack a closing newline, so whatever is left in the buffer is added
			// too.
			if (sb.toString().trim().length() > 0) {
				result.add(sb.toString().trim());
			}
			in.close();
			return result;
		} catch (IOException e) {
			throw new BizException(e, "FTP", BIZReason.FTP_OPERATION_FAILED);
		} finally {
			close(ftp);
		}
	}

	byte[] read(String fileName) throws BizException {
		// Null and names holding "/" or ".." are refused before connecting, so only a plain file
		// in the configured folder can be fetched.
		if (fileName == null || fileName.indexOf('/') >= 0 || fileName.indexOf("..") >= 0) {
			throw new BizException("FTP", BIZReason.DOCUMENT_NOT_FOUND, fileName);
		}
		FtpClient ftp = null;
		try {
			ftp = connect();
			InputStream in = ftp.get(fileName);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Copies the download in 8192-byte chunks until read reports no more bytes.
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new BizException(e, "FTP", BIZReason.FTP_OPERATION_FAILED);
		} finally {
			close(ftp);
		}
	}

	/**
	 * Errors while closing are swallowed, so a failed close never replaces the result or the
	 * exception of the operation that used the connection.
	 */
	private static void close(FtpClient ftp) {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				// the connection is gone either way
			}
		}
	}
}
