/*
 * Returns the part's main picture through the DAO's main-picture lookup and the inherited
 * toPicture, so it shares the parent's file naming and its PART_PICTURE document type.
 */
package bb.doc;

import bb.access.dao.PartPictureDao;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.PartPictureVO;
import bb.common2.BB2Account;

/**
 * The main picture of the agent's part, null when it has none.
 */
public class FTPPartPictureDownloadMainExecuter extends FTPPartPictureDownloadAllExecuter {

	public FTPPartPictureDownloadMainExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, account);
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartPictureVO vo = new PartPictureDao(getAccount()).getMainPartPicture(new PartPK(agent.getPartNumber(),
					agent.getPartType()));
			// The result is null both when no main record exists and when that record's file is
			// missing or empty.
			return vo == null ? null : toPicture(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_PICTURE", BIZReason.FIND_DB_ERROR);
		} finally {
			close();
		}
	}
}
