package bb.access.dao;

import bb.common2.BB2Account;

public class PointOfSaleDao extends BaseDao {

    public PointOfSaleDao(BB2Account account) {
        super(account);
    }
}
