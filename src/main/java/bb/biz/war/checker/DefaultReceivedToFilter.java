/*
 * Fills in the "received to" value of a detail through the base filter's getter and setter. A
 * value that is already given is left untouched.
 */
package bb.biz.war.checker;

import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;

/**
 * Sends a received detail that names no destination to the warehouse: an empty "received to"
 * becomes WAREHOUSE, written through the named setter.
 */
public class DefaultReceivedToFilter extends BaseFilter {

	public DefaultReceivedToFilter(Object detail, String target, String method, String receivedTo) {
		super(detail, target, method, receivedTo);
	}

	@Override
	public void execute() throws BizException {
		String receivedTo = (String) getValue();
		// setValue runs only for an empty value. If it returns false, the error names the setter
		// method that was passed in.
		if (BB2Util.isEmptyString(receivedTo) && !setValue(Constant.ReceivedTo.WareHouse)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
