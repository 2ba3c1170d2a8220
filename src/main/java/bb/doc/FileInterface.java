/*
 * Defines a file store's operations, which FileSystemHandler implements on the local disk. Every
 * call may throw FTPException, even there.
 */
package bb.doc;

import bb.common.BB2File;

/**
 * A handle on one file location of a store (a folder on an FTP server, or on the server's disk):
 * uploadFile writes the file the handle points at (its extension added); the other operations
 * work on the files of the same folder by name. Each use is framed by startConnect and
 * closeConnect.
 */
public interface FileInterface {

	void startConnect() throws FTPException;

	void closeConnect() throws FTPException;

	/**
	 * FileSystemHandler returns true once the bytes are written and reports any failure by
	 * exception, never by false.
	 */
	boolean uploadFile(BB2File file) throws FTPException;

	/**
	 * FileSystemHandler returns false when the file could not be deleted, for example because it
	 * does not exist.
	 */
	boolean deleteFile(String fileName) throws FTPException;

	/**
	 * Deletes every file whose name starts with the prefix.
	 */
	void deleteFiles(String fileNamePrefix) throws FTPException;

	/**
	 * The file's content (its extension taken from its name), null when there is no such file.
	 */
	BB2File getFile(String fileName) throws FTPException;

	boolean fileExist(String fileName) throws FTPException;
}
