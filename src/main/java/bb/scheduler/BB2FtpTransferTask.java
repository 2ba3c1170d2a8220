/*
 * Provides shared helpers over sun.net.ftp.FtpClient for the scheduled tasks that move files by
 * FTP. A subclass calls connect first, uses the static put, get, delete and names helpers on the
 * returned client, and calls close in a finally block. All helpers work in the current folder that
 * connect set.
 */
package bb.scheduler;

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
 * The base of the tasks that exchange files with another system through an FTP folder, given by
 * the parameters "ip", "port" (21 when missing), "user", "password" and "path".
 */
public abstract class BB2FtpTransferTask extends BB2BaseSchedulerTask {

	public BB2FtpTransferTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	/**
	 * A connection to the folder, in binary mode.
	 */
	protected FtpClient connect() throws IOException {
		String port = getParameter("port");
		// The trimmed port must have one to five digits, otherwise 21 is used: " 2121 " gives
		// 2121, while "abc" or "123456" gives 21, so parseInt never fails here.
		port = port == null || !Pattern.matches("[0-9]{1,5}", port.trim()) ? "21" : port.trim();
		FtpClient ftp = new FtpClient(getParameter("ip"), Integer.parseInt(port));
		ftp.login(getParameter("user"), getParameter("password"));
		String path = getParameter("path");
		// A blank path leaves the login folder as the working folder.
		if (path != null && path.trim().length() > 0) {
			ftp.cd(path.trim());
		}
		// Binary mode keeps drawing and text bytes unchanged in transfer.
		ftp.binary();
		return ftp;
	}

	protected static void put(FtpClient ftp, String fileName, byte[] content) throws IOException {
		// Closing the data stream ends the upload, so the file is complete on the server only
		// after close.
		OutputStream out = ftp.put(fileName);
		out.write(content);
		out.close();
	}

	protected static byte[] get(FtpClient ftp, String fileName) throws IOException {
		InputStream in = ftp.get(fileName);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		// Reads until read gives 0 or less; the whole file is held in memory.
		while ((n = in.read(buf)) > 0) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}

	/**
	 * Deletes a file of the folder; true when the server agreed.
	 */
	protected static boolean delete(FtpClient ftp, String fileName) throws IOException {
		ftp.sendServer("DELE " + fileName + "\r\n");
		// Dividing the reply code by 100 gives its class: 250 gives 2, so true; 550 gives 5, so
		// false.
		return ftp.readServerResponse() / 100 == 2;
	}

	/**
	 * The names of the folder's files that start with the prefix.
	 */
	protected static List<String> names(FtpClient ftp, String prefix) throws IOException {
		List<String> result = new ArrayList<String>();
		// Lists the current folder one name per line; carriage returns are dropped and each name
		// is trimmed.
		TelnetInputStream in = ftp.nameList(".");
		StringBuilder sb = new StringBuilder();
		int ch;
		while ((ch = in.read()) >= 0) {
			if (ch == '\n') {
				add(result, sb.toString().trim(), prefix);
				sb.setLength(0);
			} else if (ch != '\r') {
				sb.append((char) ch);
			}
		}
		// The last name may lack a trailing newline, so the leftover text is added too; an empty
		// leftover is dropped by add.
		add(result, sb.toString().trim(), prefix);
		in.close();
		// Binary mode is set again after the listing, so later get and put calls move bytes
		// unchanged.
		ftp.binary();
		return result;
	}

	private static void add(List<String> result, String name, String prefix) {
		if (name.length() > 0 && name.startsWith(prefix)) {
			result.add(name);
		}
	}

	protected static void close(FtpClient ftp) {
		if (ftp != null) {
			try {
				ftp.closeServer();
			} catch (IOException e) {
				// the connection is gone either way
			}
		}
	}
}
