// Stand-in for Meituan Robust's PatchProxyResult: the answer of PatchProxy.proxy(...).
package com.meituan.robust;

public class PatchProxyResult {
    /** true when a loaded patch ran instead of the original method body. */
    public boolean isSupported;
    /** the patched method's return value when isSupported is true. */
    public Object result;
}
