// Stand-in for Meituan Robust's ChangeQuickRedirect (hot-fix redirect hook). Robust is not served
// here and no patch is ever loaded, so the classes' static redirect fields always stay null; only
// the type is needed.
package com.meituan.robust;

/**
 * Empty in this stub; Robust's interface declares isSupport and accessDispatch.
 */
public interface ChangeQuickRedirect {
}
