/*
 * Wraps an already-connected sun.net FtpClient with static helpers that list, delete, rename,
 * upload and download remote files. None of them opens or closes the client, so the caller owns
 * the connection. Every method other than the stream upload first sets the transfer mode it needs:
 * ASCII for listings and commands, binary for byte transfers. I/O failures are printed and
 * rethrown as BizException with FTP_OPERATION_FAILED. The delete, rename, byte-upload and download
 * methods return early, without touching the server, for a null, blank or "*" name.
 * listCurrentFolder passes each long listing line to getDirOrFileName, which cuts the name at a
 * fixed column.
 */
package bb.biz;

import bb.common.BIZReason;
import bb.common.BizException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sun.net.TelnetInputStream;
import sun.net.TelnetOutputStream;
import sun.net.ftp.FtpClient;

public class FTPUtil {
    /**
     * Returns the server's name list for the pattern, adding one entry for each line that ends in
     * '\n'.
     */
    public static List searchByName(FtpClient ftp, String fileNamePattern) throws BizException {
        List<String> result = new ArrayList<String>();
        try {
            ftp.ascii();
            TelnetInputStream returnList = ftp.nameList(fileNamePattern);
            // With sticky CRLF off, a CR LF pair is read as a single '\n', so entries carry no
            // trailing '\r'.
            returnList.setStickyCRLF(false);
            StringBuffer buf = new StringBuffer();
            int ch;
            // Each byte is cast straight to char, so each byte becomes one character and names are
            // not decoded as multi-byte text.
            while ((ch = returnList.read()) >= 0) {
                if (ch == '\n') {
                    result.add(new String(buf));
                    buf.setLength(0);
                } else {
                    buf.append((char) ch);
                }
            }
            returnList.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }
    }
    /**
     * Each listing line longer than 55 characters goes through getDirOrFileName, which assumes a
     * fixed-width Unix-style long listing; shorter lines, such as the summary line, are skipped.
     */
    public static List listCurrentFolder(FtpClient ftp) throws BizException {
        List<String> result = new ArrayList<String>();
        try {
            ftp.ascii();
            TelnetInputStream returnList = ftp.list();
            returnList.setStickyCRLF(true);
            StringBuffer buf = new StringBuffer();
            int ch;
            while ((ch = returnList.read()) >= 0) {
                if (ch == '\n') {
                    /*
                    drwxrwxrwc   1 user     group           0 Feb 08 17:55 aa
                    012345678911  3456   8911  3456 3456567911
                     */
                    if (buf.length() > 55) {
                        result.add(getDirOrFileName(buf));
                    }
                    buf.setLength(0);
                } else {
                    buf.append((char) ch);
                }
            }
            returnList.close();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }
    }
    /**
     * Sends a raw DELE with the trimmed name; null, blank and "*" return silently, so a bare "*"
     * is never sent.
     */
    public static void deleteFileFromFTP(FtpClient ftp, String fileName) throws BizException {
        // 说明：删除一个文件
        // 参数：ftp服务器上的文件的完整路径
        // 返回：无
        if (fileName == null || fileName.trim().equalsIgnoreCase("") || fileName.trim().equalsIgnoreCase("*")) {
            return;
        }
        try {
            ftp.ascii();
            ftp.sendServer("DELE " + fileName.trim() + "\r\n");
            // Reading the reply takes it off the control connection, so the next command's reply
            // is not mistaken for this one.
            ftp.readServerResponse();
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }
    }
    /**
     * The guard tests the trimmed source name, but both names are passed to FtpClient.rename
     * exactly as given.
     */
    public static void renameFileFromFTP(FtpClient ftp, String fileName,String renameToFileName) throws BizException {
        // 说明：重命名一个文件
        // 参数：ftp服务器上的文件的完整路径
        // 返回：无
        if (fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*")) {
            return;
        }
        try {
            ftp.ascii();
            ftp.rename(fileName,renameToFileName);
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        }
    }    
    /**
     * The name is taken from column 55 onward (listCurrentFolder passes only longer lines); a
     * listing with other column widths yields a wrong name.
     */
    private static String getDirOrFileName(StringBuffer sb) {
        /*
        drwxrwxrwc   1 user     group           0 Feb 08 17:55 aa
        012345678911  3456   8911  3456 3456567911
         */
        String line = sb.toString();
        // In the sample line "17:55 " ends at index 54 and "aa" starts at 55, so
        // substring(55).trim() returns "aa"; trim also drops trailing whitespace and control
        // characters.
        int begin = 55;
        return line.substring(begin).trim();
    }

    /**
     * Binary mode keeps the bytes unchanged in transit; null or empty content returns before any
     * data connection is opened, so no remote file is created.
     */
    public static void uploadFileToFTP(FtpClient ftp, String fileName, byte[] file) throws BizException {
        // 说明：上传文件
        // 参数：ftp服务器、上传文件名、文件的内容
        // 返回：无
        if (ftp == null || fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*") || file == null || file.length <= 0) {
            return;
        }
        TelnetOutputStream outs = null;
        try {
            ftp.binary();
            if (file != null && file.length > 0) {
                outs = ftp.put(fileName);
                outs.write(file, 0, file.length);
                outs.flush();
                // Closing the data stream completes the upload; the finally block also closes it
                // when the write fails.
                outs.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
        } finally {
            try {
                if (outs != null) {
                    outs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    
    /**
     * Copies input to the remote file through a 1 MiB buffer and returns the total bytes written;
     * the input stream itself is left open for the caller.
     */
    public static Long uploadFileToFTP(FtpClient ftp, String fileName, InputStream input) throws BizException {
        // 说明：上传文件
        // 参数：ftp服务器、上传文件名、文件的内容
        // 返回：上传的字节数
		byte[] bytes = new byte[1024*1024];
		TelnetOutputStream outs = null;
		long length = 0;
		try {
			int number = input.read(bytes);
			// Empty input returns 0 before ftp.put, so no remote file is opened.
			if (number == -1) {
				return 0l;
			}
            outs = ftp.put(fileName);
			while (number != -1) {
				outs.write(bytes, 0, number);
				// length is the sum of the read counts, e.g. reads of 1048576 then 500000 bytes
				// give 1548576.
				length = length + number;
	    		number = input.read(bytes);
	      	}
			outs.flush();
			return length;
		} catch (IOException e) {
			e.printStackTrace();
            // 发生异常，FTP服务器上的操作失败
            throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
		} finally {
			try {
				if (outs != null) {
					// Closing the data stream here ends the transfer on both the success and the
					// failure path.
					outs.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }

    public static byte[] downloadFileFromFTP(FtpClient ftp, String fileName) throws BizException {
        // Failures throw, because showException is true.
        return downloadFileFromFTP(ftp, fileName, true);
    }

    /**
     * With showException false an I/O error is only printed and the method returns result, which
     * is null unless the bytes were already collected.
     */
    public static byte[] downloadFileFromFTP(FtpClient ftp, String fileName, boolean showException) throws BizException {
        // 说明：下载文件
        // 参数：ftp服务器、下载文件名
        // 返回：文件的内容
        if (ftp == null || fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*")) {
            return null;
        }
        byte[] result = null;
        TelnetInputStream ftpIn = null;
        try {
            ftp.binary();
            ftpIn = ftp.get(fileName);
            if (ftpIn != null) {
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                byte[] temp = new byte[1024];
                int count;
                // Reads 1 KiB chunks until read returns -1 or 0, holding the whole file in memory
                // in byteStream.
                while ((count = ftpIn.read(temp, 0, 1024)) > 0) {
                    byteStream.write(temp, 0, count);
                }
                result = byteStream.toByteArray();
                ftpIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (showException) {
                // 发生异常，FTP服务器上的操作失败
                throw new BizException("FTP", BIZReason.FTP_OPERATION_FAILED);
            }
        } finally {
            try {
                if (ftpIn != null) {
                    ftpIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
