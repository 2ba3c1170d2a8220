/*
 * Keeps the company's part types, read once from the server, in a static array and hands out
 * copies of it. The static block registers clearCache with CacheManager, so dropping the cache
 * makes the next getPartTypes read from the server again. Both methods are synchronized on the
 * class, so a reload and a clear never interleave.
 */
package bb.gui.eng;

import bb.common.Constant;
import bb.common.PartTypeVO;
import bb.gui.CacheManager;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Values of the engineering module that the client reads once per session: the company's part
 * types.
 */
public final class EngineeringConst {

    /**
     * Null means not loaded. It is set only after a successful read from the server.
     */
    private static String[] partTypes = null;

    static {
        CacheManager.registerCache(EngineeringConst.class, "clearCache");
    }

    private EngineeringConst() {
    }

    public static synchronized void clearCache() {
        partTypes = null;
    }

    /**
     * The company's part types in the order the server keeps them; the default part type alone
     * when none is set up or the server cannot be reached.
     */
    public static synchronized String[] getPartTypes() {
        if (partTypes == null) {
            List<String> types = new ArrayList<String>();
            try {
                // Offset 0 with Integer.MAX_VALUE as the count fetches every type in one call.
                // Null names and repeats are skipped in first-seen order, so [A, B, A, null]
                // becomes [A, B].
                Collection<PartTypeVO> vos = CompanySettingServerActionManager.getInstance().findAllPartType(0, Integer.MAX_VALUE);
                if (vos != null) {
                    for (PartTypeVO vo : vos) {
                        if (vo.getPartType() != null && !types.contains(vo.getPartType())) {
                            types.add(vo.getPartType());
                        }
                    }
                }
            } catch (ServerActionException e) {
                ClientUtil.showException(e);
                // The fallback is returned but not cached, so the next call asks the server again.
                return new String[] { Constant.DefaultPartType };
            }
            // An empty list becomes just the default type, so the result is never empty.
            if (types.isEmpty()) {
                types.add(Constant.DefaultPartType);
            }
            partTypes = types.toArray(new String[types.size()]);
        }
        // Returns a copy so callers cannot change the cached array.
        return partTypes.clone();
    }
}
