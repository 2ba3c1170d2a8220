/*
 * Keeps files on the local disk. The target path names the file uploadFile writes, and the
 * target's parent folder is where the name-based operations look.
 */
package bb.doc;

import bb.common.BB2File;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file location on the server's disk (see FileInterface).
 */
public class FileSystemHandler implements FileInterface {

	private File target;

	public FileSystemHandler(String path) {
		this.target = new File(path);
	}

	private File folder() {
		File folder = target.getParentFile();
		// A bare path such as doc has no parent, so the current working folder is used.
		return folder == null ? new File(".") : folder;
	}

	/**
	 * The named file of the folder; a name that would leave the folder is refused.
	 */
	private File file(String fileName) throws FTPException {
		// Any name holding two dots anywhere is refused, even a..b.pdf. An accepted name is
		// trimmed, so " a.pdf " opens a.pdf.
		if (fileName == null || fileName.trim().length() == 0 || fileName.indexOf('/') >= 0
				|| fileName.indexOf('\\') >= 0 || fileName.indexOf("..") >= 0) {
			throw new FTPException("invalid file name: " + fileName);
		}
		return new File(folder(), fileName.trim());
	}

	public void startConnect() throws FTPException {
		// mkdirs' result is ignored, so a folder that cannot be made shows up only as an
		// FTPException at the first write.
		folder().mkdirs();
	}

	public void closeConnect() throws FTPException {
	}

	public boolean uploadFile(BB2File file) throws FTPException {
		// The extension is added with a dot: target /data/A100 with ext pdf writes /data/A100.pdf.
		// A null or empty ext writes the target path itself.
		String ext = file.getExt() == null || file.getExt().length() == 0 ? "" : "." + file.getExt();
		File out = new File(target.getPath() + ext);
		OutputStream os = null;
		try {
			os = new FileOutputStream(out);
			// Null content writes an empty file instead of failing.
			os.write(file.getContext() == null ? new byte[0] : file.getContext());
			return true;
		} catch (IOException e) {
			throw new FTPException("cannot write " + out, e);
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					// the write is done or has failed already
				}
			}
		}
	}

	public boolean deleteFile(String fileName) throws FTPException {
		return file(fileName).delete();
	}

	public void deleteFiles(String fileNamePrefix) throws FTPException {
		File[] files = folder().listFiles();
		// With no listing, or with a null or empty prefix, nothing is deleted, so an empty prefix
		// cannot clear the folder. Each single delete's result is ignored.
		if (files == null || fileNamePrefix == null || fileNamePrefix.length() == 0) {
			return;
		}
		for (File f : files) {
			if (f.isFile() && f.getName().startsWith(fileNamePrefix)) {
				f.delete();
			}
		}
	}

	public BB2File getFile(String fileName) throws FTPException {
		File f = file(fileName);
		if (!f.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(f);
			// The buffer is sized from the file length. If the file shrinks, the loop stops early
			// and the rest of the buffer stays zero.
			byte[] content = new byte[(int) f.length()];
			int off = 0;
			while (off < content.length) {
				int n = in.read(content, off, content.length - off);
				if (n < 0) {
					break;
				}
				off += n;
			}
			BB2File result = new BB2File();
			result.setContext(content);
			// The extension comes from the file's own name, so A100.pdf gives pdf and .pdf gives
			// none.
			result.setExt(f.getName().lastIndexOf('.') > 0 ? f.getName().substring(f.getName().lastIndexOf('.') + 1) : "");
			return result;
		} catch (IOException e) {
			throw new FTPException("cannot read " + f, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// the read is done or has failed already
				}
			}
		}
	}

	public boolean fileExist(String fileName) throws FTPException {
		return file(fileName).isFile();
	}
}
