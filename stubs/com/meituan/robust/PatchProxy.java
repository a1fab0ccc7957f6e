// Stand-in for Meituan Robust's PatchProxy (hot-fix dispatch). No patch is ever loaded here, so
// every call answers "not supported" and the caller's original body runs.
package com.meituan.robust;

public class PatchProxy {

    /**
     * Asks whether a loaded patch replaces the method numbered methodNumber of the caller. A patch
     * would be reached through changeQuickRedirect; none is loaded, so the result is never
     * supported.
     */
    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes, Class returnType) {
        return new PatchProxyResult();
    }
}
