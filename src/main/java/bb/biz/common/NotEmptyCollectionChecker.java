/*
 * Checker, run with the other queued checks, that requires the given collection to have at least
 * one element.
 */
package bb.biz.common;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

import java.util.Collection;

/**
 * Refuses a null or empty collection of items.
 */
public class NotEmptyCollectionChecker extends BaseChecker {

	public NotEmptyCollectionChecker(String target, Collection value) {
		super(target, value);
	}

	@Override
	public void execute() throws BizException {
		Collection value = (Collection) getValue();
		// Only the size matters, so a collection holding only null elements passes.
		if (value == null || value.isEmpty()) {
			throw new BizException(getTarget(), BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}
}
