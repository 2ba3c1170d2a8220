/*
 * Declares no fields, so instances carry no data beyond their type.
 */
package bb.common;

import java.io.Serializable;

/**
 * One entry of a client list.
 */
public class ClientListItem implements Serializable {

	public ClientListItem() {
	}
}
