/*
 * A checked exception that carries a message and, optionally, the I/O error that caused it.
 */
package bb.doc;

/**
 * A file store operation (on an FTP server or on the server's disk) that failed.
 */
public class FTPException extends Exception {

	private static final long serialVersionUID = 1L;

	public FTPException(String message) {
		super(message);
	}

	public FTPException(String message, Throwable cause) {
		super(message, cause);
	}
}
