/*
 * Answers user and permission questions, either for the account's own user or for a named user.
 * Each call opens a new UserDao bound to the account and returns its result unchanged.
 */
package bb.access.bean;

import bb.access.dao.UserDao;
import bb.common.BizboxUserVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.PermissionVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Facade of the security module (the client's SecurityServerActionManager): the users and the
 * permissions they hold through their roles. Each call opens a UserDao for the account and turns
 * DBAccessException into InvokeException.
 */
public class SecurityAccessBean extends BasicBean {

    public SecurityAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * The user record of the user of this account.
     */
    public BizboxUserVO getUserBySelf() throws InvokeException {
        try {
            // The account's own user name selects the record, so this always refers to whoever the
            // bean was built for.
            return new UserDao(getBB2Account()).getUserByName(getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public String findTrueName(String userName) throws InvokeException {
        try {
            return new UserDao(getBB2Account()).findTrueName(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * With onlyActive true the permissions granted to the user of this account (each marked as a
     * permission); otherwise the whole permission tree, groups included.
     */
    public Collection<PermissionVO> findAllPermission(boolean onlyActive, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            UserDao dao = new UserDao(getBB2Account());
            // Both branches page with the same firstIndex and maxLength. Switching onlyActive
            // keeps the paging but draws the rows from a different query.
            if (onlyActive)
                return dao.findGrantedPermission(getBB2Account().getUserName(), firstIndex, maxLength);
            return dao.findAllPermission(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
