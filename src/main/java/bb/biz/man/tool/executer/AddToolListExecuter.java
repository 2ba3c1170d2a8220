/*
 * Adds a tool list in stages: refuse a key already used by a list, check and stamp the lines,
 * store an empty header at version 0, add each line, then flag the owning tool through setToolBOM.
 * The result is the header re-read from the DAO with the caller's lines attached; the lines
 * themselves are not re-read.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.access.dao.ToolListDao;
import bb.access.po.PVFactory;
import bb.access.po.ToolList;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ToolListItemVO;
import bb.common.ToolListVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Adds the tool list (the tools a tool is made of) of a tool with its lines, and marks the tool as
 * having one.
 */
public class AddToolListExecuter extends Executer {

	private ToolListVO vo;

	public AddToolListExecuter(ToolListVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		ToolListUtil.appendCheckers(this, vo);
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolListDao dao = new ToolListDao(getAccount());
		try {
			if (dao.isToolListExistent(vo.getPk()))
				throw new BizException("TOOL_LIST", BIZReason.DUPLICATE_KEY_ITEM, vo.getPk().getBillNumber());
			// This must run before the lines are added. It writes the list's bill number and type
			// into each line's key and refuses duplicate line numbers or a line that names the
			// list's own tool.
			ToolListUtil.checkItems(vo);
			ToolListVO header = new ToolListVO();
			header.setPk(vo.getPk());
			header.setItems(new HashSet<ToolListItemVO>());
			ToolList po = (ToolList) PVFactory.getInstance().getPO(header);
			po.setVersion(Integer.valueOf(0));
			dao.add(po, po.getPk());
			for (Iterator<ToolListItemVO> it = vo.getItems().iterator(); it.hasNext();) {
				dao.addToolListItem(it.next());
			}
			new ToolDao(getAccount()).setToolBOM(ToolListUtil.toolOf(vo.getPk()), true, getLegalName());
			ToolListVO result = dao.getToolListByPk(vo.getPk());
			result.setItems(vo.getItems());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_LIST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
