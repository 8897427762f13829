/*
 * Independent Android helpers that convert dp to pixels, make a random short string, resolve a
 * file or content Uri to a path, hide the soft keyboard and encode a Bitmap as PNG bytes.
 * getPathFromUri reads the application from AppContextHolder, so that must be set before it is
 * called.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

public final class MiscUtils {
	public static int dpToPx(Context context, int dp) {
	  // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. density
	  // 2.75 and 10 dp give 27.5 + 0.5 = 28.
	  return (int) ((context.getResources().getDisplayMetrics().density * ((float) dp)) + 0.5f);
	}

	/**
	 * 生成 6 位随机串，每位为大写字母、小写字母或数字
	 */
	public static String randomString() {
	  StringBuilder sb = new StringBuilder();
	  Random random = new Random();
	  int i = 0;
	  while (i < 6) {
		// About half the positions become a digit. A letter position picks upper or lower case
		// with a second coin flip and adds 0 to 25, e.g. 65 + 25 gives 'Z' and 97 + 0 gives 'a'.
		if (((random.nextInt(2) % 2 == 0 ? 1 : 2) == 1 ? 1 : 0) != 0) {
		  sb.append((char) ((random.nextInt(2) % 2 == 0 ? 65 : 97) + random.nextInt(26)));
		} else {
		  sb.append(String.valueOf(random.nextInt(10)));
		}
		i++;
	  }
	  return sb.toString();
	}

	@SuppressLint("NewApi")
	public static String getPathFromUri(Uri uri) {
	  String path = "";
	  Context applicationContext = AppContextHolder.application.getApplicationContext();
	  if ("file".equals(uri.getScheme())) {
		return uri.getPath();
	  }
	  Cursor query;
	  String column = "_data";
	  String[] projection = new String[]{column};
	  // Storage-framework document Uris need their id parsed first; any other content Uri is
	  // queried directly for its _data column.
	  if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(applicationContext, uri)) {
		String[] documentId = DocumentsContract.getDocumentId(uri).split(":");
		// A media document's id is type:id, looked up by the part after the colon in its type's
		// table; a download's id is a bare number, its row in the public downloads.
		Uri table = "video".equals(documentId[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
				: "audio".equals(documentId[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		query = documentId.length < 2 ? applicationContext.getContentResolver().query(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId[0])), projection, null, null, null)
				: applicationContext.getContentResolver().query(table, projection, "_id=?", new String[]{documentId[1]}, null);
	  } else {
		query = applicationContext.getContentResolver().query(uri, projection, null, null, null);
	  }
	  // The empty string is returned when the resolver gives no cursor or the cursor has no row.
	  if (query != null) {
		String result;
		if (query.moveToFirst()) {
		  result = query.getString(query.getColumnIndex(column));
		} else {
		  result = path;
		}
		query.close();
		path = result;
	  }
	  return path;
	}

	public static void hideKeyboard(Activity activity) {
	  if (activity != null) {
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus != null) {
		  ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	  }
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
	  byte[] bytes = null;
	  ByteArrayOutputStream stream = null;
	  try {
		stream = new ByteArrayOutputStream();
		// PNG is lossless, so the 85 is ignored. On any exception a warning is logged and null is
		// returned.
		bitmap.compress(Bitmap.CompressFormat.PNG, 85, stream);
		bytes = stream.toByteArray();
	  } catch (Exception e) {
		Logger.w(e, "");
	  } finally {
		if (stream != null) {
		  try {
			stream.close();
		  } catch (IOException e) {
		  }
		}
	  }
	  return bytes;
	}
}
