/*
 * Converts between JDBC blobs and the values kept in them. readBlob copies a blob's bytes and
 * either returns them as they are or deserializes them; writeBlob wraps a byte array with
 * Hibernate's blob factory.
 */
package bb.access.po;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Blob;
import java.sql.SQLException;

import javax.swing.ImageIcon;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;

/**
 * Reads and writes the blob properties of the persistent objects.
 */
public class BlobParser {

	/**
	 * Has only static helpers, so no instance is ever made.
	 */
	private BlobParser() {
	}

	/**
	 * The content of a blob: its bytes when type is null or byte[], else the object serialized in
	 * it (an ImageIcon blob that holds image bytes instead gives the image). Null for null.
	 */
	public static Object readBlob(Blob blob, Class type) {
		if (blob == null)
			return null;
		byte[] bytes;
		try {
			long length = blob.length();
			// JDBC blob positions start at 1. An empty blob skips getBytes and yields a
			// zero-length array.
			bytes = length == 0 ? new byte[0] : blob.getBytes(1, (int) length);
		} catch (SQLException e) {
			throw new HibernateException("cannot read a blob", e);
		}
		if (type == null || type == byte[].class)
			return bytes;
		try {
			// With zero bytes the stream header cannot be read, so this constructor throws. An
			// ImageIcon type then falls back to an icon built from the empty array, while any
			// other type ends in HibernateException.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			try {
				// The object read is returned whatever its class; type only chooses between the
				// raw-bytes path and the ImageIcon fallback.
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			if (type == ImageIcon.class)
				return new ImageIcon(bytes);
			throw new HibernateException("cannot read a " + type.getName() + " from a blob", e);
		} catch (ClassNotFoundException e) {
			throw new HibernateException("cannot read a " + type.getName() + " from a blob", e);
		}
	}

	/** A blob holding the bytes, for a blob property; null for null. */
	public static Blob writeBlob(byte[] bytes) {
		return bytes == null ? null : Hibernate.createBlob(bytes);
	}
}
