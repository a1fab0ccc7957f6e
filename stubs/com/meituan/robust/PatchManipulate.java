// Stand-in for Meituan Robust's PatchManipulate: the app-side hooks that list, verify and locate
// patches for the patch loader (no loader runs here).
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
