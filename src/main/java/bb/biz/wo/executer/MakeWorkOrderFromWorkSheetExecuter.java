/*
 * Turns a work order worksheet into a new work order. The worksheet lines are read first, and an
 * empty sheet is refused before anything is created. The company settings supply the maker for
 * AddWorkOrderExecuter, which creates the header. Each line with a positive quantity becomes an
 * item numbered 001, 002 and so on, tagged with the worksheet number, counted and turned into a
 * PO, with its lead time filled in when it has none. The header is counted and saved once, and its
 * items are then read back as list rows.
 */
package bb.biz.wo.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkSheetDao;
import bb.access.po.PVFactory;
import bb.access.po.WorkOrder;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import bb.common.WorkOrderWorkSheetVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

/**
 * Makes a work order (NOT APPROVED, made by the company itself) from a work order worksheet: one
 * item per worksheet line with its part, quantity and required date. Returns the list rows of the
 * new order's items.
 */
public class MakeWorkOrderFromWorkSheetExecuter extends Executer {

	private WorkOrderWorkSheetVO vo;

	public MakeWorkOrderFromWorkSheetExecuter(WorkOrderWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		// The key check is added only for a non-null worksheet, since reading the key of a null
		// one would fail first.
		append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo));
		if (vo != null)
			append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			Collection<WorkOrderWorkSheetItemWithRelatedInfoResult> lines = new WorkOrderWorkSheetDao(getAccount())
					.findWorkOrderWorkSheetItemsByWorkSheetPk(vo.getPk());
			// Checked before the order is created, so an empty worksheet leaves no order behind.
			if (lines == null || lines.isEmpty())
				throw new BizException("WORK_ORDER_WORK_SHEET_ITEM", BIZReason.EMPTY_ITEM_COLLECTION);
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			if (company == null)
				throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			// The company's own address makes the order.
			String maker = company.getId();
			String woNumber = (String) new AddWorkOrderExecuter(maker, getAccount()).execute();
			WorkOrder po = dao.getWorkOrderPoByWo(woNumber);
			po.setStatus("NOT APPROVED");
			// Item numbers count only the lines kept: three lines with the second at zero give
			// items 001 and 002.
			int number = 1;
			for (WorkOrderWorkSheetItemWithRelatedInfoResult line : lines) {
				if (line.getQuantity() == null || line.getQuantity().signum() <= 0)
					continue;
				String partFrom = Constant.PartFrom.filter(line.getPartFrom());
				// An NA line gets no part key and NA as its part from; other lines keep their part
				// key and the filtered part from.
				boolean isNA = "NA".equalsIgnoreCase(line.getPartNumber());
				WorkOrderItemVO item = dao.initWorkOrderItem(woNumber, BB2Util.formatIntegerNumber(number++, 3), isNA ? null
						: new PartPK(line.getPartNumber(), line.getPartType()), line.getQuantity(), isNA ? "NA" : partFrom,
						line.getDescription());
				// A line without a required date is due at the moment the order is made.
				item.setDateRequired(line.getDateRequired() == null ? new Date() : line.getDateRequired());
				item.setStatus("NOT APPROVED");
				// The related document is WS followed by the worksheet number.
				item.setRelatedDoc("WS" + vo.getPk().getWorkSheetNumber());
				WorkOrderItem itemPo = (WorkOrderItem) PVFactory.getInstance().getPO(dao.countAccount(item));
				// The lead time is looked up only when the item has none or zero.
				if (itemPo.getLeadTime() == null || itemPo.getLeadTime().signum() == 0)
					ServerOrderUtil.setItemLeadTime(itemPo, getAccount());
				po.getWorkOrderItem().add(itemPo);
			}
			dao.countAccount(po);
			dao.updateWorkOrderPo(po);
			// The result holds the saved order's items as list rows read back through the DAO.
			Collection<WorkOrderItemListResult> result = WorkOrderListUtil.newList();
			WorkOrderListUtil.addItems(dao, woNumber, result);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
