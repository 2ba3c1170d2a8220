/*
 * Serves an in-memory attachment to JavaBeans Activation. Each getInputStream call opens a fresh
 * stream over the same byte array, so mail code can read it more than once; writing is always
 * refused.
 */
package bb.mail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;
import javax.activation.MimetypesFileTypeMap;

/**
 * A mail attachment held in memory (mostly a printed PDF): its bytes and file name; the content
 * type follows the file name's extension.
 */
public class PdfByteArrayDataSource implements DataSource {

	private byte[] data;

	private String name;

	public PdfByteArrayDataSource(byte[] data, String name) {
		this.data = data;
		this.name = name;
	}

	public InputStream getInputStream() throws IOException {
		return new ByteArrayInputStream(data);
	}

	public OutputStream getOutputStream() throws IOException {
		throw new IOException("read only: " + name);
	}

	public String getContentType() {
		// The .pdf match ignores case, so report.PDF is application/pdf without the type map;
		// other names go to MimetypesFileTypeMap, and a null name is looked up as an empty string.
		if (name != null && name.toLowerCase().endsWith(".pdf")) {
			return "application/pdf";
		}
		return new MimetypesFileTypeMap().getContentType(name == null ? "" : name);
	}

	public String getName() {
		return name;
	}
}
