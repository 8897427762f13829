/*
 * Converts between objects and JSON text with one Gson instance shared by every call. toJson
 * serialises any non-null object. fromJsonList splits the text into a JSON array with org.json,
 * then hands each element's text to Gson to build one E per element. Prefs stores lists through
 * toJson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHelper {
	private static final Gson GSON = new GsonBuilder().create();

	public static final Gson getGson() {
	  return GSON;
	}
	/**
	 * Built through the byte overload because the no-argument constructor is private; both methods
	 * are static, so the object holds no state.
	 */
	public static final JsonCompanion companion = new JsonCompanion((byte) 0);
	/** The companion as callers name it. */
	public static final JsonCompanion Companion = companion;

	public static final class JsonCompanion {
	  private JsonCompanion() {
	  }

	  public JsonCompanion(byte marker) {
		this();
	  }

	  public static String toJson(Object obj) {
		Intrinsics.checkParameterIsNotNull(obj, "obj");
		String json = GsonHelper.getGson().toJson(obj);
		Intrinsics.checkExpressionValueIsNotNull(json, "GSON.toJson(obj)");
		return json;
	  }

	  /**
	   * Returns an empty list for empty text. On a JSONException it prints the trace and returns
	   * the elements converted so far, e.g. none for "{}". For "[1,2]" the loop runs i = 0 to 1.
	   */
	  public static <E> List<E> fromJsonList(String json, Class<E> eClass) {
		Intrinsics.checkParameterIsNotNull(json, "json");
		Intrinsics.checkParameterIsNotNull(eClass, "eClass");
		ArrayList arrayList = new ArrayList();
		if (TextUtils.isEmpty(json)) {
		  return (List) arrayList;
		}
		try {
		  JSONArray array = new JSONArray(json);
		  int length = array.length() - 1;
		  if (length >= 0) {
			int i = 0;
			while (true) {
			  arrayList.add(GsonHelper.getGson().fromJson(array.getString(i), eClass));
			  if (i == length) {
				break;
			  }
			  i++;
			}
		  }
		} catch (JSONException e) {
		  e.printStackTrace();
		}
		return (List) arrayList;
	  }
	}
}
