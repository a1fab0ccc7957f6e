// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in account of one platform.
// No platform is reached here: signing in makes a stand-in account of that platform (stable user
// id for this install, fresh token, nickname, icon) kept in SharedPreferences until removeAccount.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class PlatformDb {
    private static final String PREFS = "sharesdk_accounts";
    /** per-install key, kept across sign-outs, so a platform's user id stays the same. */
    private static final String KEY_INSTALL = "install_id";

    private final SharedPreferences prefs;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return prefs.getString(platformName + ".userID", "");
    }

    /** The stored account as JSON (userID, token, nickname, icon). */
    public String exportData() {
        JSONObject json = new JSONObject();
        try {
            json.put("userID", getUserId());
            json.put("token", prefs.getString(platformName + ".token", ""));
            json.put("nickname", prefs.getString(platformName + ".nickname", ""));
            json.put("icon", prefs.getString(platformName + ".icon", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    boolean isValid() {
        // Any stored token counts as valid here, however old it is. ShareSDK's own check also
        // treats an expired token as invalid.
        return prefs.contains(platformName + ".token");
    }

    /** Signs in: the platform's account of this install, with a new token. */
    void createAccount() {
        String install = prefs.getString(KEY_INSTALL, null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTALL, install).apply();
        }
        String userId = UUID.nameUUIDFromBytes((platformName + ":" + install).getBytes()).toString().replace("-", "");
        prefs.edit()
                .putString(platformName + ".userID", userId)
                .putString(platformName + ".token", UUID.randomUUID().toString().replace("-", ""))
                .putString(platformName + ".nickname", platformName + "_" + userId.substring(0, 6))
                .putString(platformName + ".icon", "")
                .apply();
    }

    /** The user info a platform answers for its account. */
    HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("id", getUserId());
        info.put("nickname", prefs.getString(platformName + ".nickname", ""));
        info.put("icon", prefs.getString(platformName + ".icon", ""));
        return info;
    }

    void removeAccount() {
        prefs.edit()
                .remove(platformName + ".userID")
                .remove(platformName + ".token")
                .remove(platformName + ".nickname")
                .remove(platformName + ".icon")
                .apply();
    }
}
