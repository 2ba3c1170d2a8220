/*
 * Keeps the clear methods as reflected Method objects and calls them in the order they were
 * registered. Both methods hold the class lock, so a registration made during a clear waits until
 * the clear is done.
 */
package bb.gui;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the client's caches of server data in step with the session: a class holding such a cache
 * registers the name of its public static no-argument method that empties it, and clearAllCache
 * (run when the user logs out or in again) calls every one of them.
 */
public class CacheManager {

    private static final List<Method> clearMethods = new ArrayList<Method>();

    private CacheManager() {
    }

    public static synchronized void registerCache(Class clazz, String methodName) {
        try {
            // getMethod finds only public methods, and clearAllCache invokes with a null target,
            // so the method must be static. Registering the same method twice makes it run twice.
            clearMethods.add(clazz.getMethod(methodName));
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no public " + methodName + "()", e);
        }
    }

    public static synchronized void clearAllCache() {
        for (Method m : clearMethods) {
            try {
                // A failing clear method is printed and skipped, so the rest still run.
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
