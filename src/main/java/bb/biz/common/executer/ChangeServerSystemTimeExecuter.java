/*
 * Shifts the time that currentTimeMillis reports by storing an offset shared by the whole process.
 * execute and currentTimeMillis both lock the class, so a reader never sees a half-written long
 * offset. The date that execute returns already uses the new offset.
 */
package bb.biz.common.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Sets the server's clock to the given time: the server keeps the difference to the machine's
 * clock (which it does not touch) and reads its time through currentTimeMillis. Returns the
 * server's new time.
 */
public class ChangeServerSystemTimeExecuter extends Executer {

	/**
	 * Milliseconds added to the machine clock. It is shared by all instances and starts at zero,
	 * so server time equals machine time until the first change.
	 */
	private static long offset = 0;

	private Date date;

	public ChangeServerSystemTimeExecuter(Date date, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SERVER_TIME", date));
		this.date = date;
	}

	/**
	 * The server's time: the machine's clock moved by the last change.
	 */
	public static synchronized long currentTimeMillis() {
		return System.currentTimeMillis() + offset;
	}

	@Override
	public Object execute() throws BizException {
		synchronized (ChangeServerSystemTimeExecuter.class) {
			// For example, a target 60000 ms ahead of the machine clock gives an offset of 60000,
			// and later reads stay 60000 ms ahead as the clock runs.
			offset = date.getTime() - System.currentTimeMillis();
			return new Date(currentTimeMillis());
		}
	}
}
