/*
 * Holds the target name and the value that a subclass's execute judges, along with an account that
 * is set only after construction. Until setAccount is called, getSystem and getUserName return
 * null rather than failing. A subclass that needs the system or user must therefore run after the
 * executer has handed over its account.
 */
package bb.biz;

import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * The base of the checkers an executer queues: a named target and the value to check, checked by
 * execute, which throws a BizException for the target when the value fails. The executer hands
 * over its account before running it.
 */
public abstract class BaseChecker {

	private String target;

	private Object value;

	/**
	 * Null from construction until setAccount; the getters below read through it.
	 */
	private BB2Account account;

	public BaseChecker(String target, Object value) {
		this.target = target;
		this.value = value;
	}

	public abstract void execute() throws BizException;

	public String getTarget() {
		return target;
	}

	public Object getValue() {
		return value;
	}

	public BB2Account getAccount() {
		return account;
	}

	public void setAccount(BB2Account account) {
		this.account = account;
	}

	public String getSystem() {
		return account == null ? null : account.getSystem();
	}

	public String getUserName() {
		return account == null ? null : account.getUserName();
	}
}
