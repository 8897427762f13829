/*
 * Reads and writes settings in the app's default SharedPreferences. Loading the class runs the
 * constructor once: it fetches the preferences through AppContextHolder's context and opens a
 * single Editor shared by every put. Each put stages its change on that editor and calls apply,
 * which updates memory at once and writes to disk in the background. Lists are stored as JSON text
 * through GsonHelper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Prefs {
	@SuppressLint("CommitPrefEdits") private static SharedPreferences.Editor editor;

	public static Prefs instance = null;
	/** The Kotlin object's instance, as callers name it. */
	public static Prefs INSTANCE = null;

	static {
	  new Prefs();
	}
	private Prefs() {
	  instance = this;
	  INSTANCE = this;
	  Context $receiver = AppContextHolder.getAppContext();
	  Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
	  SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences($receiver);
	  Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef…ltSharedPreferences(this)");
	  preferences = defaultSharedPreferences;
	  editor = preferences.edit();
	}

	/**
	 * This field has no initializer and is declared after the static block. An initializer such as
	 * = null would run after the constructor and wipe the value it set.
	 */
	private static SharedPreferences preferences;

	/**
	 *  获取String指定key的值
	 */
	public static String getString(String key) {
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  // A missing key reads as "" here and as 0 in getInt, so a stored "" or 0 cannot be told from
	  // absence.
	  String string = preferences.getString(key, "");
	  Intrinsics.checkExpressionValueIsNotNull(string, "preference.getString(key, \"\")");
	  return string;
	}

	private static void commit() {
	  editor.apply();
	}

	/**
	 *  保存整型
	 */
	public static void putInt(String key, int value) {
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  editor.putInt(key, value);
	  commit();
	}

	/**
	 *  保存字符串
	 */
	public static void putString(String key, String value) {
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  Intrinsics.checkParameterIsNotNull(value, "value");
	  editor.putString(key, value);
	  commit();
	}

	/**
	 *  以 JSON 保存列表，列表为 null 时删除该 key
	 */
	public static void putList(String key, List<?> list) {
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  if (list != null) {
		putString(key, GsonHelper.companion.toJson(list));
		return;
	  }
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  editor.remove(key);
	  commit();
	}

	/**
	 *  获取int指定key的值
	 */
	public static int getInt(String key) {
	  Intrinsics.checkParameterIsNotNull(key, "key");
	  return preferences.getInt(key, 0);
	}
}
