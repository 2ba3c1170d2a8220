/*
 * Updates a tool in this order: check the version, load the stored record, copy the caller's
 * fields onto it, stamp the user and time, write it, write the descriptions if any were sent, call
 * setToolVersion, and return the tool re-read.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.access.po.Tool;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ToolVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves the changes of a tool made on its current version (its descriptions in other languages
 * included) and returns it as stored, with its next version.
 */
public class UpdateToolExecuter extends Executer {

	private ToolVO vo;

	public UpdateToolExecuter(ToolVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TOOL", vo));
		if (vo != null)
			append(new NotNullChecker("TOOL", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolDao dao = new ToolDao(getAccount());
		try {
			ToolVersionUtil.checkVersion(dao, vo.getPk(), vo.getVersion());
			Tool po = dao.getToolPoByPk(vo.getPk());
			// Kept aside and restored after the copy, so the version sent by the caller is not
			// written onto the record by the copy.
			Integer version = po.getVersion();
			PVFactory.getInstance().copyVOToPO(vo, po);
			po.setVersion(version);
			po.setLastUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateTool(po);
			// A null description set leaves the stored descriptions unchanged.
			if (vo.getMultiLanguage() != null)
				dao.updateToolDescription(vo.getMultiLanguage(), vo.getPk());
			dao.setToolVersion(vo.getPk(), getLegalName());
			return dao.getToolByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
