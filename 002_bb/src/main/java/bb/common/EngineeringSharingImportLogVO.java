package bb.common;

import java.io.Serializable;

/**
 * Value object for an engineering sharing import log.
 */
public class EngineeringSharingImportLogVO extends VO implements Serializable {

	public EngineeringSharingImportLogVO() {
	}
}
