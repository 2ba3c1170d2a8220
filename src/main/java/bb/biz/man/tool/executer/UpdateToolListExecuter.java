/*
 * Checks for the list are registered in the constructor through ToolListUtil. After
 * super.execute(), execute loads the stored list, checks the incoming lines and reconciles the two
 * by item key. It deletes stored lines whose key is not among the incoming ones, then updates or
 * adds each incoming line, all through one ToolListDao. Any DBAccessException becomes a
 * SAVE_TO_DB_ERROR BizException.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolListDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BillItemPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ToolListItemVO;
import bb.common.ToolListVO;
import bb.common2.BB2Account;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Saves the lines of a tool list: lines it no longer has are deleted, changed lines updated and
 * new ones added; returns the list as stored.
 */
public class UpdateToolListExecuter extends Executer {

	private ToolListVO vo;

	public UpdateToolListExecuter(ToolListVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		ToolListUtil.appendCheckers(this, vo);
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		ToolListDao dao = new ToolListDao(getAccount());
		try {
			// The list must already exist; nothing here creates one, so an unknown key fails with
			// INVALID_ARGUMENT naming the bill number.
			ToolListVO stored = dao.getToolListByPk(vo.getPk());
			if (stored == null)
				throw new BizException("TOOL_LIST", BIZReason.INVALID_ARGUMENT, vo.getPk().getBillNumber());
			ToolListUtil.checkItems(vo);
			// Keys of the incoming lines; a stored line whose key is not in this set is deleted in
			// the next loop.
			HashSet<BillItemPK> keep = new HashSet<BillItemPK>();
			for (Iterator<ToolListItemVO> it = vo.getItems().iterator(); it.hasNext();)
				keep.add(it.next().getPk());
			for (Iterator<ToolListItemVO> it = stored.getItems().iterator(); it.hasNext();) {
				ToolListItemVO item = it.next();
				if (!keep.contains(item.getPk()))
					dao.deleteToolListItem(item);
			}
			for (Iterator<ToolListItemVO> it = vo.getItems().iterator(); it.hasNext();) {
				ToolListItemVO item = it.next();
				// Existence is asked of the database one line at a time, so a line is updated
				// whenever its key is stored, whether or not it was in the list loaded above.
				if (dao.getToolListItems(item.getPk()) != null)
					dao.updateToolListItem(item);
				else
					dao.addToolListItem(item);
			}
			// The list is read again after all writes, so the caller gets the stored state rather
			// than the submitted object.
			return dao.getToolListByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL_LIST", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
