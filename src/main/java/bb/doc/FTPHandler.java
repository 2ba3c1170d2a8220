/*
 * Reads, writes, lists and deletes files in one folder of an FTP server. The constructor splits
 * the path into folder and base name. startConnect must run before any transfer, because it opens
 * the client, logs in, changes to the folder and selects binary mode. Uploads always use the base
 * name plus the file's extension. Existence, downloads and prefix deletes all rely on a fresh name
 * listing of the folder. closeConnect ends the session.
 */
package bb.doc;

import bb.common.BB2File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import sun.net.TelnetInputStream;
import sun.net.ftp.FtpClient;

/**
 * A file location on an FTP server (see FileInterface): the path names the folder and the file's
 * base name.
 */
public class FTPHandler implements FileInterface {

	private String ip;

	private int port;

	private String userName;

	private String password;

	private String folder;

	private String baseName;

	/**
	 * Null until startConnect succeeds and again after closeConnect. Every transfer method uses it
	 * directly.
	 */
	private FtpClient ftp;

	public FTPHandler(String ip, String port, String userName, String password, String path) throws FTPException {
		if (ip == null || ip.trim().length() == 0) {
			throw new FTPException("no FTP server given");
		}
		this.ip = ip.trim();
		// Only 1 to 5 digits are accepted, so "2121" gives 2121, while null, "ftp" or "123456"
		// fall back to 21.
		this.port = port == null || !Pattern.matches("[0-9]{1,5}", port.trim()) ? 21 : Integer.parseInt(port.trim());
		this.userName = userName;
		this.password = password;
		String p = path == null ? "" : path.trim();
		int slash = p.lastIndexOf('/');
		// "docs/csi/INC1" gives folder "docs/csi" and base "INC1". A path without a slash is all
		// base name and uses the login folder.
		this.folder = slash < 0 ? "" : p.substring(0, slash);
		this.baseName = slash < 0 ? p : p.substring(slash + 1);
	}

	public void startConnect() throws FTPException {
		try {
			ftp = new FtpClient(ip, port);
			ftp.login(userName, password);
			if (folder.length() > 0) {
				ftp.cd(folder);
			}
			// Binary mode keeps file bytes unchanged in transfer.
			ftp.binary();
		} catch (IOException e) {
			throw new FTPException("cannot connect to " + ip, e);
		}
	}

	public void closeConnect() throws FTPException {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				throw new FTPException("cannot close the connection to " + ip, e);
			} finally {
				// Cleared even when closing fails, so a second close does nothing.
				ftp = null;
			}
		}
	}

	/**
	 * Rejects blank names and names containing '/', ".." or '*', so every name stays a plain entry
	 * of the current folder. Accepted names are returned trimmed.
	 */
	private static String check(String fileName) throws FTPException {
		if (fileName == null || fileName.trim().length() == 0 || fileName.indexOf('/') >= 0 || fileName.indexOf("..") >= 0
				|| fileName.indexOf('*') >= 0) {
			throw new FTPException("invalid file name: " + fileName);
		}
		return fileName.trim();
	}

	public boolean uploadFile(BB2File file) throws FTPException {
		// Base "INC1" with extension "pdf" gives "INC1.pdf". With a null or empty extension the
		// name is just "INC1".
		String ext = file.getExt() == null || file.getExt().length() == 0 ? "" : "." + file.getExt();
		try {
			OutputStream out = ftp.put(check(baseName + ext));
			// Null content is written as an empty file.
			out.write(file.getContext() == null ? new byte[0] : file.getContext());
			out.close();
			return true;
		} catch (IOException e) {
			throw new FTPException("cannot upload " + baseName + ext, e);
		}
	}

	public boolean deleteFile(String fileName) throws FTPException {
		try {
			ftp.sendServer("DELE " + check(fileName) + "\r\n");
			// FTP reply codes in the 200s mean success. For example 250 / 100 = 2 gives true, and
			// 550 / 100 = 5 gives false.
			return ftp.readServerResponse() / 100 == 2;
		} catch (IOException e) {
			throw new FTPException("cannot delete " + fileName, e);
		}
	}

	public void deleteFiles(String fileNamePrefix) throws FTPException {
		// A blank prefix returns without deleting, since every name would start with it.
		if (fileNamePrefix == null || fileNamePrefix.trim().length() == 0) {
			return;
		}
		for (String name : names()) {
			// The match is case-sensitive. Each file is deleted on its own and its result is
			// ignored.
			if (name.startsWith(fileNamePrefix)) {
				deleteFile(name);
			}
		}
	}

	private List<String> names() throws FTPException {
		List<String> result = new ArrayList<String>();
		try {
			TelnetInputStream in = ftp.nameList(".");
			StringBuilder sb = new StringBuilder();
			int ch;
			// Names are split at '\n' and '\r' is dropped, so both line-ending styles give clean
			// trimmed entries.
			while ((ch = in.read()) >= 0) {
				if (ch == '\n') {
					result.add(sb.toString().trim());
					sb.setLength(0);
				} else if (ch != '\r') {
					sb.append((char) ch);
				}
			}
			// A last name with no trailing newline is still kept.
			if (sb.length() > 0) {
				result.add(sb.toString().trim());
			}
			in.close();
			// Binary mode is set again after the listing, so later transfers run in binary as
			// startConnect set them.
			ftp.binary();
			return result;
		} catch (IOException e) {
			throw new FTPException("cannot list the folder", e);
		}
	}

	public BB2File getFile(String fileName) throws FTPException {
		fileName = check(fileName);
		// A name missing from the listing returns null rather than failing.
		if (!fileExist(fileName)) {
			return null;
		}
		try {
			InputStream in = ftp.get(fileName);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Reads in 8 KB chunks until read returns no more bytes.
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			in.close();
			BB2File result = new BB2File();
			result.setContext(bytes.toByteArray());
			// The extension is the text after the last dot, so "a.b.pdf" gives "pdf". A name like
			// ".hidden", whose only dot is at index 0, gives "".
			result.setExt(fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.') + 1) : "");
			return result;
		} catch (IOException e) {
			throw new FTPException("cannot download " + fileName, e);
		}
	}

	public boolean fileExist(String fileName) throws FTPException {
		// The match is an exact, case-sensitive one against the trimmed name.
		return names().contains(check(fileName));
	}
}
