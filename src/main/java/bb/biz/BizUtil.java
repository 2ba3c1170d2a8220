/*
 * Walks a dot-separated chain of no-argument getters by reflection and calls the last token as a
 * setter with the given value, reporting success as a boolean instead of throwing.
 */
package bb.biz;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class BizUtil {
    public static boolean setValueByReflection(Object obj, String method, Object value) {
        // 说明：利用Java的以射机制，动态设置对象的值(可以设置多级的对象值)
        // 参数：要操作的对象、方法名称、方法要设置的值
        // 返回：是否操作成功
        boolean bSuccessful = false;
        String methodName = null;
        try {
            StringTokenizer token = new StringTokenizer(method, ".");
            while (token.hasMoreTokens()) {
                methodName = token.nextToken();
                if (token.hasMoreTokens()) {
                    // A "set" token ends the walk early: for "getA.setB.getC", setB runs on the
                    // result of getA().
                    if (methodName.startsWith("set"))
                        break;
                    Class[] noTypes = new Class[0];
                    Method targetMethod = obj.getClass().getDeclaredMethod(methodName, noTypes);
                    obj = targetMethod.invoke(obj);
                }
            }
            // A null value fails here and, like any reflection error, ends in false.
            Class valueClass = value.getClass();
            Class[] types = { valueClass };
            Method targetMethod = obj.getClass().getDeclaredMethod(methodName, types);
            targetMethod.invoke(obj, value);
            bSuccessful = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bSuccessful;
    }

}
