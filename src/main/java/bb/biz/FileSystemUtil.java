/*
 * Reads, writes, renames and deletes files under a configured base directory, and fills
 * document-log records and loads document settings for the business layer. Each file method first
 * normalizes the base path with checkFilterPath, which rejects a missing path and appends a
 * trailing '/'. It then maps the name to a File through resolveFile, which rejects any name whose
 * canonical location lies outside that base. Read and write failures become BizException with
 * FILE_SYSTEM_OPERATION_FAILED, though readFile returns null instead when showException is false.
 * The date helpers turn a date into a yyyyMM month folder name.
 */
package bb.biz;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.LogMiscDocument;
import bb.access.po.MiscDocumentSetting;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;
import bb.common2.MiscLogChangeAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSystemUtil {

    /**
     * Example: "/data/docs" becomes "/data/docs/", while "/data/docs/" is unchanged; the path is
     * not trimmed before the '/' check.
     */
    private static String checkFilterPath(String path) throws BizException {
        // 说明：检查本地文件系统的路径设置
        // 参数：路径
        // 返回：格式化后的路径
        if (path == null || path.trim().equalsIgnoreCase("")) {
            throw new BizException("DOCUMENT_SETTINGS", BIZReason.DOCUMENT_SETTINGS_WRONG);
        }
        if (!path.endsWith("/")) {
            path = path + "/";
        }
        return path;
    }

    private static File resolveFile(String path, String fileName) throws BizException {
        // 说明：取得路径设置下的文件，文件必须位于该路径之内
        // 参数：格式化后的路径、文件名
        // 返回：文件
        File file = new File(path + fileName);
        try {
            // Canonical paths resolve ".", ".." and symbolic links, so base "/data/docs/" with
            // name "../etc/x" gives "/data/etc/x", which is rejected.
            String basePath = new File(path).getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/docs2/x" from matching the
            // prefix "/data/docs"; it also makes an empty name, which resolves to the base itself,
            // fail the check.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            if (!file.getCanonicalPath().startsWith(basePath)) {
                throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
        }
        return file;
    }

    private static String getCurrentMonthFolderName() throws BizException {
    	// 说明：获取当前时间的文件夹名称
    	// 参数：无
    	// 返回：yyyyMM
    	return getFolderNameByDate(new Date());
    }
    
    private static String getFolderNameByDate(Date date) throws BizException {
    	// 说明：获取时间的文件夹名称
    	// 参数：日期
    	// 返回：yyyyMM
    	if (date == null) {
    		date = new Date();
    	}
    	// A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe; the
    	// result is four year digits then a two-digit month, so month 3 ends in "03".
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
    	return dateFormat.format(date);
    }
    
    public static void deleteFile(String path, String fileName) throws BizException {
        // 说明：删除本地文件系统上的指定文件
        // 参数：路径设置、文件名
        // 返回：无
        path = checkFilterPath(path);
        // resolveFile throws before anything is deleted when the name points outside the base
        // directory.
        File file = resolveFile(path, fileName);
        file.delete();
    }
    public static void renameFile(String path, String fileName, String renameToFileName) throws BizException {
        // 说明：重命名本地文件系统上的指定文件
        // 参数：路径设置、文件名
        // 返回：无
        path = checkFilterPath(path);
        File file = resolveFile(path, fileName);
        // Both names go through resolveFile, so a rename cannot move the file outside the base
        // directory.
        File dest = resolveFile(path, renameToFileName);
        file.renameTo(dest);
    }    

    /**
     * Writes from offset 0 and truncates an existing file to the length of the new content.
     */
    public static void saveFile(String path, String fileName, byte[] fileContent) throws BizException {
        // 说明：向本地文件系统写文件
        // 参数：路径设置、保存文件名、保存文件的内容
        // 返回：无
        path = checkFilterPath(path);
        // The path is validated before this guard, so a blank path throws even when the name or
        // content would have made the call a no-op.
        if (fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*") || fileContent == null || fileContent.length <= 0) {
            return;
        }
        RandomAccessFile fileOpt = null;
        // The name is resolved before the file is opened, so a name outside the base throws before
        // any file is created; "rw" creates a missing file.
        File file = resolveFile(path, fileName);
        try {
            fileOpt = new RandomAccessFile(file, "rw");
            fileOpt.seek(0);
            fileOpt.write(fileContent);
            fileOpt.setLength(fileContent.length);
            fileOpt.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
        } finally {
            try {
                if (fileOpt != null) {
                    fileOpt.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static long saveFile(String path, String fileName, InputStream input) throws BizException {
        // 参数：路径设置、保存文件名、保存文件的内容
        // 返回：写入的字节数
    	// 以stream的方式保存文件
        path = checkFilterPath(path);
        if (fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*") 
                || input == null) {
            return 0;
        }
        
        byte[] bytes = new byte[1024*1024];
        long length = 0;
		FileOutputStream outs = null;
		File file = resolveFile(path, fileName);
		try {
			int number = input.read(bytes);
			// Empty input returns 0 before the FileOutputStream is created, so an existing file is
			// left intact and no empty file appears.
			if (number == -1) {
				return 0l;
			}
            // FileOutputStream truncates an existing file, so the saved file holds exactly the
            // bytes copied.
            outs = new FileOutputStream(file);
			while (number != -1) {
				outs.write(bytes, 0, number);
				length = length + number;
				number = input.read(bytes);
	      	}
			outs.flush();
			return length;
		} catch (IOException e) {
			e.printStackTrace();
            throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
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

    public static byte[] readFile(String path, String fileName) throws BizException {
        // Delegates with showException true, so failures throw.
        return readFile(path, fileName, true);
    }

    public static byte[] readFile(String path, String fileName, boolean showException) throws BizException {
        path = checkFilterPath(path);
        if (fileName == null || fileName.trim().equalsIgnoreCase("")
                || fileName.trim().equalsIgnoreCase("*")) {
            return null;
        }
        // 说明：读取本地文件系统上的指定文件
        // 参数：路径设置、文件名
        // 返回：文件的内容
        byte[] result = null;
        FileInputStream fin = null;
        File file = resolveFile(path, fileName);
        try {
            fin = new FileInputStream(file);
            BufferedInputStream bin = new BufferedInputStream(fin);
            // For a local file available() gives the bytes left to read, so result is sized to the
            // whole file; a missing file fails earlier, at the FileInputStream constructor.
            result = new byte[fin.available()];
            bin.read(result);
            fin.close();
        } catch (IOException e) {
            e.printStackTrace();
            // With showException false the error is swallowed and null is returned.
            if (showException) {
                throw new BizException("FILE_SYSTEM", BIZReason.FILE_SYSTEM_OPERATION_FAILED);
            }
        } finally  {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Copies the agent's fields onto log one to one, except lastchangeDate, which is stamped with
     * the current time; a null agent leaves log unchanged.
     */
    public static void setLog(LogMiscDocument log, MiscLogChangeAgent agent) throws BizException {
        // 说明：填充一般文档日志的内容
        // 参数：日志的PO、代理
        // 返回：无
        if (agent != null) {
            log.setAction(agent.getAction());
            log.setDescription(agent.getDescription());
            log.setDocFileName(agent.getDocFileName());
            log.setDocLength(agent.getDocLength());
            log.setDocType(agent.getDocType());
            log.setExtension(agent.getExtension());
            log.setLanIp(agent.getLanIp());
            log.setWanIp(agent.getWanIp());
            log.setMacAddress(agent.getMacAddress());
            log.setLastchangeDate(new Date());
            log.setLastChangeUser(agent.getLastChangeUser());
            log.setControlNumber(agent.getControlNumber());
            log.setOrderNumber(agent.getOrderNumber());
            log.setOrderItemNumber(agent.getOrderItemNumber());
            log.setPartFrom(agent.getPartFrom());
        	log.setPartNumber(agent.getPartNumber());
        	log.setRv(agent.getRv());
        	log.setPartType(agent.getPartType());
        	log.setYearCode(agent.getYearCode());
        	log.setCompanyUnitId(agent.getCompanyUnitId());        	
        }
    }    

    public static MiscDocumentSetting getMiscDocumentSetting(String docName, BB2Account account) throws BizException {
        // 说明：获取一般文档的设置
        // 参数：文档名称、登陆用户
        // 返回：一般文档的设置
        try {
            // A new CompanySettingsDao is built for each call, and a DBAccessException from the
            // lookup becomes a BizException with FIND_DB_ERROR.
            return new CompanySettingsDao(account).getDocumentSettingInfo(docName);
        } catch (DBAccessException e) {
            throw new BizException("DOCUMENT", BIZReason.FIND_DB_ERROR);
        }
    }    
    
}
