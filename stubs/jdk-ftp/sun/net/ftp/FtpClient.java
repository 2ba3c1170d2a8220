/*
 * Stand-in for the old JDK FTP client sun.net.ftp.FtpClient (the API of JDK 6 and before:
 * openServer, login, cd, binary, put, get, ...), which bb.doc, bb.biz.FTPUtil and bb.scheduler
 * call. Later JDKs replaced that class by an abstract one with another API, and its package
 * belongs to the module java.base, so this file is patched into java.base
 * (--patch-module java.base=...) in place of the JDK's class. It declares only the members the
 * code calls and hands the work to Apache Commons Net (org.apache.commons.net.ftp.FTPClient),
 * which is therefore put on the boot class path (-Xbootclasspath/a) and read by java.base
 * (--add-reads java.base=ALL-UNNAMED). The data streams are the old sun.net.TelnetInputStream and
 * TelnetOutputStream, which java.base still has. The JDK's own ftp: URL handler, which used the
 * replaced class, does not work while this patch is in place.
 */
package sun.net.ftp;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import sun.net.TelnetInputStream;
import sun.net.TelnetOutputStream;

/**
 * A client of one FTP server connection, in passive mode. Failures are IOExceptions, as before.
 */
public class FtpClient {

	private final Connection connection = new Connection();
	private boolean binaryMode = false;
	private int lastReplyCode;
	private IOException sendFailure;

	public FtpClient() {
	}

	/**
	 * Opens the connection to the server at once.
	 */
	public FtpClient(String host, int port) throws IOException {
		openServer(host, port);
	}

	public void openServer(String host, int port) throws IOException {
		connection.connect(host, port);
		if (!FTPReply.isPositiveCompletion(connection.getReplyCode())) {
			String reply = connection.getReplyString();
			connection.disconnect();
			throw new IOException("FTP server refused the connection: " + reply);
		}
		connection.enterLocalPassiveMode();
	}

	public void login(String user, String password) throws IOException {
		if (!connection.login(user, password))
			throw new IOException("FTP login failed: " + connection.getReplyString());
	}

	public void cd(String remoteDirectory) throws IOException {
		if (!connection.changeWorkingDirectory(remoteDirectory))
			throw new IOException("FTP cd failed: " + connection.getReplyString());
	}

	public void binary() throws IOException {
		if (!connection.setFileType(FTP.BINARY_FILE_TYPE))
			throw new IOException("FTP binary failed: " + connection.getReplyString());
		binaryMode = true;
	}

	public void ascii() throws IOException {
		if (!connection.setFileType(FTP.ASCII_FILE_TYPE))
			throw new IOException("FTP ascii failed: " + connection.getReplyString());
		binaryMode = false;
	}

	/**
	 * A stream that writes the named file on the server; closing it ends the transfer.
	 */
	public TelnetOutputStream put(String filename) throws IOException {
		Socket data = connection.openData("STOR", filename);
		if (data == null)
			throw new IOException("FTP put of " + filename + " failed: " + connection.getReplyString());
		return new TelnetOutputStream(new TransferOutputStream(data), binaryMode);
	}

	/**
	 * A stream of the named file on the server; closing it ends the transfer. A file the server
	 * cannot send gives FileNotFoundException.
	 */
	public TelnetInputStream get(String filename) throws IOException {
		Socket data = connection.openData("RETR", filename);
		if (data == null)
			throw new FileNotFoundException(filename + ": " + connection.getReplyString());
		return new TelnetInputStream(new TransferInputStream(data), binaryMode);
	}

	/**
	 * The server's listing (LIST) of the current directory, as the server writes it.
	 */
	public TelnetInputStream list() throws IOException {
		Socket data = connection.openData("LIST", null);
		if (data == null)
			throw new IOException("FTP list failed: " + connection.getReplyString());
		return new TelnetInputStream(new TransferInputStream(data), binaryMode);
	}

	/**
	 * The names (NLST) matching the path, one a line.
	 */
	public TelnetInputStream nameList(String path) throws IOException {
		Socket data = connection.openData("NLST", path);
		if (data == null)
			throw new IOException("FTP name list failed: " + connection.getReplyString());
		return new TelnetInputStream(new TransferInputStream(data), binaryMode);
	}

	public void rename(String from, String to) throws IOException {
		if (!connection.rename(from, to))
			throw new IOException("FTP rename failed: " + connection.getReplyString());
	}

	/**
	 * Sends a raw command line (a trailing CR LF is allowed); readServerResponse gives the reply.
	 */
	public void sendServer(String cmd) {
		// Trailing CR and LF are cut, and the command is sent and its reply read at once. In the
		// JDK's class, sendServer only wrote the line, and readServerResponse read the reply from
		// the server.
		String line = cmd;
		while (line.endsWith("\n") || line.endsWith("\r"))
			line = line.substring(0, line.length() - 1);
		try {
			sendFailure = null;
			lastReplyCode = connection.sendCommand(line);
		} catch (IOException e) {
			sendFailure = e;
		}
	}

	/**
	 * The reply code to the last command sent with sendServer.
	 */
	public int readServerResponse() throws IOException {
		if (sendFailure != null) {
			IOException e = sendFailure;
			sendFailure = null;
			throw e;
		}
		return lastReplyCode;
	}

	/**
	 * Says QUIT and closes the connection.
	 */
	public void closeServer() throws IOException {
		if (!connection.isConnected())
			return;
		try {
			connection.logout();
		} catch (IOException e) {
			// the connection is closed below whatever the server said
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The Commons Net client, with its data connections opened for this class.
	 */
	private static final class Connection extends org.apache.commons.net.ftp.FTPClient {

		Socket openData(String command, String arg) throws IOException {
			return _openDataConnection_(command, arg);
		}
	}

	/**
	 * The data connection of one download or listing; closing it reads the server's reply that
	 * ends the transfer.
	 */
	private final class TransferInputStream extends FilterInputStream {

		private final Socket socket;
		private boolean closed = false;

		TransferInputStream(Socket socket) throws IOException {
			super(socket.getInputStream());
			this.socket = socket;
		}

		public void close() throws IOException {
			if (closed)
				return;
			closed = true;
			try {
				socket.close();
			} finally {
				connection.completePendingCommand();
			}
		}
	}

	/**
	 * The data connection of one upload; closing it ends the file and reads the server's reply,
	 * which must report success.
	 */
	private final class TransferOutputStream extends FilterOutputStream {

		private final Socket socket;
		private boolean closed = false;

		TransferOutputStream(Socket socket) throws IOException {
			super(socket.getOutputStream());
			this.socket = socket;
		}

		public void write(byte[] b, int off, int len) throws IOException {
			out.write(b, off, len);
		}

		public void close() throws IOException {
			if (closed)
				return;
			closed = true;
			try {
				out.flush();
			} finally {
				socket.close();
			}
			if (!connection.completePendingCommand())
				throw new IOException("FTP transfer failed: " + connection.getReplyString());
		}
	}
}
