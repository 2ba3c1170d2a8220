/*
 * Looks up storefront company settings by their composite key through BaseDao and returns them as
 * the value object that callers use. It adds no logic of its own.
 */
package bb.access.dao;

import bb.access.po.SGCompany;
import bb.common.DBAccessException;
import bb.common.SGCompanyPK;
import bb.common.SGCompanyVO;
import bb.common2.BB2Account;

/**
 * Storefront (shopping cart) settings.
 */
public class SGCartDao extends BaseDao {

	public SGCartDao(BB2Account account) {
		super(account);
	}

	/**
	 * The storefront company settings of this key, or null when there are none.
	 */
	public SGCompanyVO getSGCompany(SGCompanyPK pk) throws DBAccessException {
		return (SGCompanyVO) findByPk(SGCompany.class, pk);
	}
}
