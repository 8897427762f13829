/*
 * Loads a URL into an ImageView through Glide with placeholder and error images, caching the
 * downloaded source data on disk. The static block only creates the object stored in instance;
 * loading is static and uses no state.
 */
package unnamed;

import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public final class ImageLoader {
	public static ImageLoader instance = null;

	static {
	  new ImageLoader();
	}
	private ImageLoader() { instance = this; }

	public static void loadImage(ImageView imageView, String url) {
	  loadImage(imageView, url, Integer.valueOf(AppResources3.ColorIds.defE2), Integer.valueOf(AppResources3.ColorIds.defE2), null);
	}

	/**
	 * placeholderRes and errorRes are unboxed, so both must be non-null. requestListener may be
	 * null, as the two-argument overload passes it.
	 */
	public static void loadImage(ImageView imageView, String url, Integer placeholderRes, Integer errorRes, RequestListener<? super String, GlideDrawable> requestListener) {
	  Intrinsics.checkParameterIsNotNull(imageView, "imageView");
	  Intrinsics.checkParameterIsNotNull(url, "url");
	  // The request is built on the application context, so it is not tied to a screen's lifecycle.
	  Glide.with(AppContextHolder.getAppContext()).load(url).listener(requestListener).placeholder(placeholderRes.intValue()).error(errorRes.intValue()).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
	}
}
