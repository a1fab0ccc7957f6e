/*
 * Supplies Robust with the patch to load and prepares it: fetchPatchList describes one patch
 * stored under the app's default directory, verifyPatch copies that file to a temp path through
 * copyFile, and ensurePatchExist always reports the patch as present. Every method except
 * ensurePatchExist first asks PatchProxy whether a replacement body is installed in patchRedirect,
 * and if so returns that result instead of running its own code.
 */
package com.dorvefen.reader.utils.path;

import android.content.Context;
import android.util.Log;

import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.meituan.robust.RobustApkHashUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：补丁包处理
 */
public class PatchManipulateImp extends PatchManipulate {
    /**
     * Holds no redirect until it is set from outside; each PatchProxy.proxy call below reads it to
     * decide whether the replacement body runs instead.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public List<Patch> fetchPatchList(Context context) {
        // When a replacement handles this method, its list is returned as is and none of the setup
        // below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 2150, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List<Patch>) result.result;
        }
        // 输出当前安装包的robustApkHash
        Log.w("robust", "robustApkHash :" + RobustApkHashUtils.readRobustApkHash(context));

        // A new Patch is built on every call, so callers never share the returned one-element
        // list.
        Patch patch = new Patch();
        // name是补丁的名字，不需要加后缀
        patch.setName("123");
        // 补丁在手机中的存储路径
        patch.setLocalPath(AppPathHelper.getDefaultDirPath() + "path");
        // 补丁生成的PatchesInfoImpl全名
        patch.setPatchesInfoImplClassFullName("com.dorvefen.jiaoyu.PatchesInfoImpl");

        List<Patch> patches = new ArrayList<Patch>();
        patches.add(patch);

        return patches;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, patch}, this, patchRedirect, false, 2151, new Class[]{Context.class, Patch.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The temp path is stored on the patch first so that copyFile receives it and the error
        // message below can report it.
        patch.setTempPath(AppPathHelper.getDefaultDirPath() + "test");

        try {
            // 将补丁拷贝到临时路径
            copyFile(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including the RuntimeException copyFile throws for a missing source, is
            // rethrown unchecked, so this method never returns false: it returns true or throws.
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath() + " "
                    + e.getMessage());
        }
        return true;
    }

    /**
     * Copies srcPath to dstPath byte for byte, creating missing parent directories of the
     * destination first; a missing source throws before any stream is opened.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void copyFile(String srcPath, String dstPath) throws IOException {
        if (PatchProxy.proxy(new Object[]{srcPath, dstPath}, this, patchRedirect, false, 2152, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        File src = new File(srcPath);

        if (!src.exists()) {
            throw new RuntimeException("source patch does not exist. srcPath : " + srcPath);
        }

        File dst = new File(dstPath);

        // The boolean from mkdirs goes unchecked, which the annotation on this method silences; a
        // directory that still does not exist makes the FileOutputStream below throw
        // FileNotFoundException.
        if (!dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }

        InputStream inputStream = new FileInputStream(src);
        // The nested finally blocks close the output before the input, and the input is still
        // closed if opening or writing the output throws.
        try {
            OutputStream outputStream = new FileOutputStream(dst);
            try {
                int c;
                byte[] buffer = new byte[1024];
                // Each pass reads up to 1024 bytes and writes only the c bytes read, so a
                // 2500-byte file copies as 1024, 1024 and 452, and then read returns -1 and the
                // loop ends.
                while ((c = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, c);
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        // 简单实现，直接认为补丁已存在
        return true;
    }
}
