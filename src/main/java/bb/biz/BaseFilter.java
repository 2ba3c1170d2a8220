/*
 * Writes a value instead of judging one. execute passes the stored value to setValue, which gives
 * the source object and the method path to BizUtil.setValueByReflection. setValue is protected, so
 * a subclass can override execute to work out a different value and write that instead. The
 * default execute ignores setValue's boolean result, so a setter that is not found raises no
 * BizException.
 */
package bb.biz;

import bb.common.BizException;

/**
 * The base of the filters an executer queues: it sets a normalised or default value on the source
 * object through the setter named by method (a dotted path such as "getPk.setPartNumber" walks
 * getters first, see BizUtil.setValueByReflection). Used as it is, it sets the value it was given.
 */
public class BaseFilter extends BaseChecker {

	private Object source;

	private String method;

	/**
	 * The target and value go to BaseChecker, so the account, system and user getters work here
	 * the same way once the executer has set the account.
	 */
	public BaseFilter(Object source, String target, String method, Object value) {
		super(target, value);
		this.source = source;
		this.method = method;
	}

	public Object getSource() {
		return source;
	}

	public String getMethod() {
		return method;
	}

	/**
	 * Sets value on the source through the method path; false when the setter is not found.
	 */
	protected boolean setValue(Object value) {
		return BizUtil.setValueByReflection(source, method, value);
	}

	/** Sets the value it was given. */
	@Override
	public void execute() throws BizException {
		setValue(getValue());
	}
}
