/*
 * Carries one stored picture as a JavaBean: an id, the encoded image bytes, the extension, a size
 * in pixels and a main-picture flag. It holds data only; the bytes can become an ImageIcon through
 * BB2Util.getImageIconFromByteArray.
 */
package bb.common;

import java.io.Serializable;

/**
 * A picture read from the document store: its bytes, file extension, control number, size in
 * pixels, and whether it is the main picture of its part.
 */
public class BB2Picture implements Serializable {

	private long id;
	/**
	 * The byte array is stored and returned without copying, so changing it through either the
	 * setter's argument or the getter's result changes the picture held here.
	 */
	private byte[] context;
	private String ext;
	/**
	 * Width and height are shorts, so they hold only sizes up to 32767; a wider or taller image's
	 * size must be narrowed before it is set.
	 */
	private short width;
	private short height;
	/**
	 * A plain flag; nothing here stops several pictures of one part from all being marked main.
	 */
	private boolean mainPicture;

	public BB2Picture() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public byte[] getContext() {
		return context;
	}

	public void setContext(byte[] context) {
		this.context = context;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public short getWidth() {
		return width;
	}

	public void setWidth(short width) {
		this.width = width;
	}

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	public boolean isMainPicture() {
		return mainPicture;
	}

	public void setMainPicture(boolean mainPicture) {
		this.mainPicture = mainPicture;
	}
}
