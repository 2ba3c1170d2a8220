/*
 * Keeps the account an operation runs for and runs each appended checker or filter against it at
 * once. Subclasses chain append calls and then override execute. The getters read through to the
 * account.
 */
package bb.biz;

import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * The base of every business operation: it carries the account the operation runs for. A checker
 * or filter handed to append runs at once, with that account, so a failing check stops the
 * operation where it is appended (usually in the constructor) and a filter's value (a new number,
 * an upper-cased id) is in place for the lines after it. Subclasses do their work in execute.
 */
public class Executer {

	private BB2Account account;

	public Executer() {
	}

	public Executer(BB2Account account) {
		this.account = account;
	}

	public BB2Account getAccount() {
		return account;
	}

	public void setAccount(BB2Account account) {
		this.account = account;
	}

	/**
	 * Runs the checker or filter with this executer's account; returns this executer so that
	 * appends can be chained.
	 */
	public Executer append(BaseChecker checker) throws BizException {
		// The checker gets this executer's account before it runs, so every appended check works
		// against the same account. An exception from execute leaves append, and later appends in
		// a chain never run.
		checker.setAccount(account);
		checker.execute();
		return this;
	}

	/**
	 * The operation itself; the base has nothing left to do, since the appended checks have
	 * already run.
	 */
	public Object execute() throws BizException {
		return null;
	}

	/**
	 * Each getter returns null instead of failing when no account is set, for example after the
	 * no-argument constructor.
	 */
	public String getSystem() {
		return account == null ? null : account.getSystem();
	}

	public String getUserName() {
		return account == null ? null : account.getUserName();
	}

	public String getEmployeeID() {
		return account == null ? null : account.getEmployeeId();
	}

	public String getCompanyUnitId() {
		return account == null ? null : account.getCompanyUnitId();
	}

	/**
	 * The user's true name, or the user name when none is recorded.
	 */
	public String getLegalName() {
		return CommonUtil.getLegalName(account);
	}
}
