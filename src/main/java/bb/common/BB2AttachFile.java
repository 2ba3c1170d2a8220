/*
 * Pairs a file name with the file's content bytes, so a mail can carry an attachment.
 */
package bb.common;

import java.io.Serializable;

/**
 * A file attached to a mail: its name as the receiver sees it and its bytes.
 */
public class BB2AttachFile implements Serializable {

	private String filename;
	/**
	 * The array reference is stored and handed back as given, not copied, so a caller's later
	 * changes show through.
	 */
	private byte[] file;

	public BB2AttachFile() {
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public byte[] getFile() {
		return file;
	}

	public void setFile(byte[] file) {
		this.file = file;
	}
}
