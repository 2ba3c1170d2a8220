/*
 * Converts a print template to its persistent form with PVFactory, adds it through PointOfSaleDao
 * and reads it back by its id.
 */
package bb.biz.company.executer;

import bb.access.dao.PointOfSaleDao;
import bb.access.po.CommonPrintTemplate;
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
 * Adds a print template and returns it.
 */
public class AddCommonPrintTemplateExecuter extends Executer {

	private CommonPrintTemplateVO vo;

	public AddCommonPrintTemplateExecuter(CommonPrintTemplateVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMMON_PRINT_TEMPLATE", vo));
		append(new NotEmptyStringChecker("TEMPLATE_NAME", vo.getName()));
		// Clearing the id makes every call add a new template instead of reusing the id that was
		// given.
		vo.setId(null);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			PointOfSaleDao dao = new PointOfSaleDao(getAccount());
			CommonPrintTemplate po = (CommonPrintTemplate) PVFactory.getInstance().getPO(vo);
			// No key is passed here, unlike the keyed records such as cashiers.
			dao.add(po, null);
			// The id is read off po after the add and narrowed with intValue for the lookup.
			return dao.getCommonPrintTemplate(po.getId().intValue());
		} catch (DBAccessException e) {
			throw new BizException(e, "COMMON_PRINT_TEMPLATE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
