/*
 * Updates an existing print template identified by its numeric id. Checks registered in the
 * constructor require the object, its id and a non-empty name. Execute refuses an unknown id,
 * writes the change and re-reads the template.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CommonPrintTemplateVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves a changed print template and returns it.
 */
public class UpdateCommonPrintTemplateExecuter extends Executer {

	private CommonPrintTemplateVO vo;

	public UpdateCommonPrintTemplateExecuter(CommonPrintTemplateVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMMON_PRINT_TEMPLATE", vo));
		append(new NotNullChecker("TEMPLATE_ID", vo.getId()));
		append(new NotEmptyStringChecker("TEMPLATE_NAME", vo.getName()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			// The id is converted with intValue for this lookup and again for the re-read below.
			if (dao.getCommonPrintTemplate(vo.getId().intValue()) == null) {
				throw new BizException("COMMON_PRINT_TEMPLATE", BIZReason.COMMON_PRINT_TEMPLATE_NOT_EXIST, vo.getId());
			}
			dao.update(PVFactory.getInstance().getPO(vo));
			// Returns the stored template as read after the update, not the object passed in.
			return dao.getCommonPrintTemplate(vo.getId().intValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "COMMON_PRINT_TEMPLATE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
