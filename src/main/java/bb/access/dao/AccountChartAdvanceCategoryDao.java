/*
 * Adds, updates and reads the advanced category layout records by id. Each VO is converted to its
 * persistent object through PVFactory before BaseDao stores it.
 */
package bb.access.dao;

import bb.access.po.AccountsChartAdvanceCategory;
import bb.access.po.PVFactory;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Data access for the advanced category layouts of the balance sheet ("BS"), profit and loss
 * ("PL") and tax payable ("TAX") reports, one record per report.
 */
public class AccountChartAdvanceCategoryDao extends BaseDao {

    public AccountChartAdvanceCategoryDao(BB2Account account) {
        super(account);
    }

    public void addAccountChartAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws DBAccessException {
        AccountsChartAdvanceCategory po = (AccountsChartAdvanceCategory) PVFactory.getInstance().getPO(vo);
        // The record's id is the key passed to add. Nothing is returned, so the caller keeps its
        // own VO.
        add(po, po.getId());
    }

    public void updateAccountChartAdvanceCategory(AccountsChartAdvanceCategoryVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public AccountsChartAdvanceCategoryVO getAccountChartAdvanceCategoryByPk(String id) throws DBAccessException {
        return (AccountsChartAdvanceCategoryVO) findByPk(AccountsChartAdvanceCategory.class, id);
    }
}
