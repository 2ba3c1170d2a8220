/*
 * Gives the client one shared manager for the security module: each method passes its arguments to
 * an inherited helper and casts whatever the helper returns to the type it promises.
 */
package bb.gui.server;

import bb.common.BizboxUserVO;
import bb.common.PermissionVO;
import bb.gui.ServerActionException;
import java.util.Collection;

/**
 * Client side of the security (users and their permissions) module: every method hands its arguments to the
 * AbstractServerActionManager helpers, which call the method of the same name on the server's
 * "SecurityAccess" bean.
 */
public class SecurityServerActionManager extends AbstractServerActionManager {

    /**
     * Holder idiom: the nested class is initialised only when getInstance first reads it, so the
     * instance is built lazily, and class initialisation builds it exactly once even when threads
     * race.
     */
    static class SecurityServerActionManagerHolder {
        static SecurityServerActionManager instance = new SecurityServerActionManager();
    }

    public static SecurityServerActionManager getInstance() {
        return SecurityServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        // Every call made through this manager goes to the module this name gives.
        return "SecurityAccess";
    }

    /**
     * The user record of the user logged in.
     */
    public BizboxUserVO getUserBySelf() throws ServerActionException {
        return (BizboxUserVO) invoke();
    }

    /**
     * The full name of the user of that user name.
     */
    public String findTrueName(String userName) throws ServerActionException {
        return (String) findObjectByRestrictions(userName);
    }

    @SuppressWarnings("unchecked")
    public Collection<PermissionVO> findAllPermission(boolean onlyActive, int firstIndex, int maxLength) throws ServerActionException {
        // The cast is unchecked because of erasure, so a collection holding something other than
        // PermissionVO fails only later, when an element is read as one.
        return (Collection<PermissionVO>) findObjectsWithRestriction(onlyActive, firstIndex, maxLength);
    }
}
