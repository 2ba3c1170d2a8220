/*
 * Stand-in for the UserTransaction the JBoss server bound in its naming service for the scheduled
 * tasks (bb.timecardscheduler.TimeCardLogOff looks it up). Here a transaction is the calling
 * thread's unit of work of bb.access.dao.BaseDao: begin opens one, commit and rollback end it.
 */
package org.jboss.standin;

import bb.access.dao.BaseDao;
import bb.common.DBAccessException;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * The thread's transaction over BaseDao's unit of work. One object serves every thread; the state
 * is the thread's own.
 */
public class HostUserTransaction implements UserTransaction {

	private final ThreadLocal<Integer> status = new ThreadLocal<Integer>();

	/**
	 * Only no transaction, active and marked for rollback are ever reported here; a JTA manager
	 * also reports states like committing.
	 */
	public int getStatus() {
		Integer s = status.get();
		return s == null ? Status.STATUS_NO_TRANSACTION : s.intValue();
	}

	public void begin() throws NotSupportedException {
		if (status.get() != null)
			throw new NotSupportedException("a transaction is already open on this thread");
		BaseDao.beginUnitOfWork();
		status.set(Status.STATUS_ACTIVE);
	}

	/**
	 * Commits the unit of work; one marked for rollback is rolled back and RollbackException
	 * thrown, as is one whose commit fails.
	 */
	public void commit() throws RollbackException, SystemException {
		Integer s = status.get();
		if (s == null)
			throw new IllegalStateException("no transaction on this thread");
		status.remove();
		boolean commit = s.intValue() == Status.STATUS_ACTIVE;
		try {
			BaseDao.endUnitOfWork(commit);
		} catch (DBAccessException e) {
			RollbackException r = new RollbackException(e.getMessage());
			r.initCause(e);
			throw r;
		}
		if (!commit)
			throw new RollbackException("the transaction was marked for rollback");
	}

	public void rollback() throws SystemException {
		if (status.get() == null)
			throw new IllegalStateException("no transaction on this thread");
		status.remove();
		try {
			BaseDao.endUnitOfWork(false);
		} catch (DBAccessException e) {
			SystemException s = new SystemException(e.getMessage());
			s.initCause(e);
			throw s;
		}
	}

	public void setRollbackOnly() {
		if (status.get() == null)
			throw new IllegalStateException("no transaction on this thread");
		status.set(Status.STATUS_MARKED_ROLLBACK);
	}

	/** Units of work have no time limit; the value is ignored. */
	public void setTransactionTimeout(int seconds) {
	}
}
