/*
 * Copies the location database, bundled as a raw resource, to the app's database path on a new
 * background thread, and skips the copy when location.db is already a file. getLocationDbFile
 * resolves that one path for both the copier and hasLocationDb. A check made during a copy sees no
 * database until the finished temp file is renamed into place. The callback runs on the background
 * thread, and only after a fresh copy.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.io.ByteStreamsKt;
import kotlin.concurrent.ThreadsKt;

public final class LocationDbCopier {
	public static LocationDbCopier instance = null;

	static {
	  new LocationDbCopier();
	}
	private LocationDbCopier() { instance = this; }

	public static void copyLocationDb(final Context context) {
	  copyLocationDb(context, null);
	}

	/**
	 * 在后台线程中把 raw 资源里的 location 数据库复制到数据库目录（已存在则跳过），复制后回调
	 */
	public static void copyLocationDb(final Context context, final Function0<Unit> callback) {
	  Intrinsics.checkParameterIsNotNull(context, "context");
	  Function0<Unit> block = new Function0<Unit>() {
		public final Unit invoke() {
		  try {
			File file = getLocationDbFile(context);
			if (!file.isFile()) {
			  // Clears any directory or stale entry at the path, then copies into a temporary file
			  // beside it that takes the database's name only when whole: a lookup meanwhile finds
			  // no database, and a failed copy leaves none, so the next lookup copies again.
			  file.delete();
			  // The temp file goes in the target's own directory, so the later rename only moves
			  // it within that directory.
			  File temp = File.createTempFile("location", ".tmp", file.getParentFile());
			  Closeable closeable = new FileOutputStream(temp);
			  boolean closed = false;
			  try {
				FileOutputStream fos = (FileOutputStream) closeable;
				Closeable closeable2 = context.getResources().openRawResource(AppResources3.RawIds.location);
				boolean closed2 = false;
				try {
				  // Streams the resource in 8192-byte chunks instead of reading it whole.
				  ByteStreamsKt.copyTo((InputStream) closeable2,
					  (OutputStream) fos, 8192);
				} catch (Exception e) {
				  closed2 = true;
				  if (closeable2 != null) {
					try {
					  closeable2.close();
					} catch (Exception e2) {
					}
				  }
				  throw e;
				} finally {
				  if (!closed2 && closeable2 != null) {
					closeable2.close();
				  }
				}
			  } catch (Exception e) {
				// Set before closing here, so the finally block does not close the stream a second
				// time.
				closed = true;
				try {
				  closeable.close();
				} catch (Exception e2) {
				}
				temp.delete();
				throw e;
			  } finally {
				if (!closed) {
				  closeable.close();
				}
			  }
			  temp.renameTo(file);
			  if (callback != null)
			  callback.invoke();
			}
			return Unit.INSTANCE;
		  } catch (Throwable thrown) {
			// invoke cannot declare checked exceptions such as IOException. sneakyThrow lets them
			// leave unchanged, and they end the background thread.
			throw sneakyThrow(thrown);
		  }
		}
	  };
	  Intrinsics.checkParameterIsNotNull(block, "block");
	  // Arguments to kotlin.concurrent.thread: start at once, not a daemon, default class loader,
	  // no name, and priority -1, which leaves the default.
	  ThreadsKt.thread(true, false, null, null, -1, block);
	}

	// 不经包装地抛出受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	  throw (T) thrown;
	}

	public static boolean hasLocationDb(Context context) {
	  Intrinsics.checkParameterIsNotNull(context, "context");
	  return getLocationDbFile(context).isFile();
	}

	public static File getLocationDbFile(Context context) {
	  Intrinsics.checkParameterIsNotNull(context, "context");
	  File databasePath = context.getDatabasePath("location.db");
	  Intrinsics.checkExpressionValueIsNotNull(databasePath, "context.getDatabasePath(\"location.db\")");
	  return databasePath;
	}
}
