/*
 * Reads one named file from the folder of the given task through TaskFolder. The task id must be
 * non-null and the file name non-empty; the name is trimmed before the read.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * The content of a file in the FTP folder of a scheduled task.
 */
public class FTPDownloadTaskExecuter extends Executer {

	private Long taskId;

	private String fileName;

	public FTPDownloadTaskExecuter(Long taskId, String fileName, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TASK", taskId));
		append(new NotEmptyStringChecker("FILE_NAME", fileName));
		this.taskId = taskId;
		this.fileName = fileName.trim();
	}

	@Override
	public Object execute() throws BizException {
		// Whatever TaskFolder.read returns is passed to the caller unchanged.
		return new TaskFolder(taskId, getAccount()).read(fileName);
	}
}
