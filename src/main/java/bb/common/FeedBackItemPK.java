/*
 * A key with no fields and no equals override, so two instances are equal only when they are the
 * same object.
 */
package bb.common;

import java.io.Serializable;

/**
 * Key of a feed back item.
 */
public class FeedBackItemPK implements Serializable {

	public FeedBackItemPK() {
	}
}
