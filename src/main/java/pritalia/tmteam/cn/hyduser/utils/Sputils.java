/*
 * Wraps one named SharedPreferences file, opened in private mode, for String values; instances
 * opened with the same name share the same data.
 */
package pritalia.tmteam.cn.hyduser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 的简单封装，按名称打开同一个文件
 */
public class Sputils {
    private SharedPreferences mPreferences;

    public Sputils(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // 没有保存过时返回 ""
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply returns before the disk write finishes, but a following getString already sees the
        // new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return mPreferences.contains(key);
    }
}
