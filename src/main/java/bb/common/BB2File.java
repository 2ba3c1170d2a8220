/*
 * Bundles a file's extension with its bytes; both are null until set.
 */
package bb.common;

import java.io.Serializable;

/**
 * A file handed between the server's file store and its callers: the file extension and the
 * bytes.
 */
public class BB2File implements Serializable {

	private String ext;
	/**
	 * Holds the raw file bytes. The array reference is stored and returned as given, not copied.
	 */
	private byte[] context;

	public BB2File() {
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public byte[] getContext() {
		return context;
	}

	public void setContext(byte[] context) {
		this.context = context;
	}
}
