/*
 * Turns each call of a subclass method into one ServerAction whose method name is read off the
 * call stack, so each subclass method is a one-line call to a helper here. Every helper funnels
 * into send, which fills in argument types, attaches the sort order and hands the action to
 * FacadeWrapper. The helpers differ only in how they wrap the arguments and convert the reply. A
 * subclass method must call a helper directly, because the name sent is that of the first frame
 * outside this class.
 */
package bb.gui.server;

import bb.common.ServerAction;
import bb.gui.ServerActionException;

import java.util.Collection;

/**
 * Base of the client's server action managers. Every helper sends one ServerAction to the bean of
 * the manager's module (getModuleName(), e.g. "SalesAccess" for bb.access.bean.SalesAccessBean):
 * the name of the manager method that called the helper, taken from the stack, its arguments, and
 * the argument types given by the caller or else the arguments' runtime classes (null for a null
 * argument). The sort order a list set through ServerActionUtil goes with the call.
 */
public abstract class AbstractServerActionManager {

    protected abstract String getModuleName();

    /**
     * The arguments' runtime classes choose the bean's method.
     */
    protected Object invoke(Object... args) throws ServerActionException {
        return send(args, null);
    }

    protected Object invoke(Object[] args, Class[] types) throws ServerActionException {
        return send(args, types);
    }

    protected Object addObject(Object vo) throws ServerActionException {
        return send(new Object[]{vo}, null);
    }

    protected Object updateObject(Object vo) throws ServerActionException {
        return send(new Object[]{vo}, null);
    }

    protected Object deleteObject(Object key) throws ServerActionException {
        return send(new Object[]{key}, null);
    }

    protected Object getObject(Object key) throws ServerActionException {
        return send(new Object[]{key}, null);
    }

    protected boolean isObjectExistent(Object key) throws ServerActionException {
        return toBoolean(send(new Object[]{key}, null));
    }

    protected Collection findAllObjects(int firstIndex, int maxLength) throws ServerActionException {
        // The types are given because inference would send Integer for the boxed page numbers; (0,
        // 20) goes out with the types {int, int}.
        return (Collection) send(new Object[]{firstIndex, maxLength}, new Class[]{int.class, int.class});
    }

    protected int getAllCount() throws ServerActionException {
        // An empty type array selects the bean method that takes no arguments; a null reply counts
        // as 0.
        return toInt(send(ServerActionUtil.EMPTY_OBJECT_ARRAY, new Class[0]));
    }

    protected Collection findObjectsWithRestriction(Object... args) throws ServerActionException {
        return (Collection) send(args, null);
    }

    protected int getObjectsCountByRestriction(Object... args) throws ServerActionException {
        return toInt(send(args, null));
    }

    protected Object findObjectByRestrictions(Object... args) throws ServerActionException {
        return send(args, null);
    }

    protected Object getObjectByRestrictions(Object... args) throws ServerActionException {
        return send(args, null);
    }

    private Object send(Object[] args, Class[] types) throws ServerActionException {
        // A null array, as from invoke((Object[]) null), is sent as one null argument with a null
        // type.
        if (args == null) {
            args = new Object[]{null};
        }
        // Inferred types are runtime classes: invoke("A12", 5) sends {String, Integer}, and a null
        // argument sends a null type. Callers whose bean method takes primitives, or that need a
        // declared type, pass types explicitly.
        if (types == null) {
            types = new Class[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i] == null ? null : args[i].getClass();
            }
        }
        ServerAction action = new ServerAction(getModuleName(), getCallerMethodName(), args, types);
        // takeOrderBy is called for every action, just before it is handed to FacadeWrapper.
        action.setOrderBy(ServerActionUtil.takeOrderBy());
        return FacadeWrapper.getInstance().invoke(action);
    }

    /**
     * The first frame below this class's own helpers is the manager method that asked for the
     * call; its name is the bean method the server runs.
     */
    private String getCallerMethodName() {
        // For example, HRServerActionManager.getEmployeeCardById calls getObject, which calls
        // send, which calls this method. Frames 0 to 2 belong to this class, because inherited
        // methods report their declaring class, so frame 3 gives "getEmployeeCardById". If a
        // subclass overrode a helper, the override's name would be sent instead.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String self = AbstractServerActionManager.class.getName();
        for (int i = 0; i < stack.length; i++) {
            if (!stack[i].getClassName().equals(self)) {
                return stack[i].getMethodName();
            }
        }
        throw new IllegalStateException("No caller for a server action");
    }

    private static int toInt(Object o) {
        // A null reply counts as 0 and any Number is truncated by intValue; toBoolean likewise
        // reads null as false.
        return o == null ? 0 : ((Number) o).intValue();
    }

    private static boolean toBoolean(Object o) {
        return o != null && ((Boolean) o).booleanValue();
    }
}
