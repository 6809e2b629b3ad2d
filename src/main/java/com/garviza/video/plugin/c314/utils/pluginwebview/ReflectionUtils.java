/*
 * Calls a static method on a class found by its fully qualified name through reflection.
 */
package com.garviza.video.plugin.c314.utils.pluginwebview;

import java.lang.reflect.Method;

public class ReflectionUtils {

    /**
     * Looks up only methods declared on that class itself, not inherited ones, and makes private
     * ones callable. Any failure is printed and null is returned: an unknown class or method,
     * wrong arguments, or an exception thrown inside the target. Null is also the result for void
     * methods, so null alone does not show whether the call succeeded.
     */
    public static Object invokeStaticMethod(String className, String methodName,
                                            Class<?>[] parameterTypes, Object... params) {
        try {
            Class<?> aClass = Class.forName(className);
            if (aClass != null) {
                Method method = aClass.getDeclaredMethod(methodName, parameterTypes);
                if (method != null) {
                    method.setAccessible(true);
                    // A null receiver is allowed only because the target is static; an instance
                    // method here throws, and that exception is caught below.
                    return method.invoke(null, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
