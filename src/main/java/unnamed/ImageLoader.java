package unnamed;

import android.widget.ImageView;

public final class ImageLoader {
	public static ImageLoader instance = null;

	static {
	  new ImageLoader();
	}
	private ImageLoader() { instance = this; }

	/**
	 * Uses the same colour resource as both placeholder and error image.
	 */
	public static void loadImage(ImageView imageView, String url) {
	  loadImage(imageView, url, Integer.valueOf(AppResources3.ColorIds.defE2), Integer.valueOf(AppResources3.ColorIds.defE2), null);
	}

	/**
	 * placeholderRes and errorRes are unboxed, so passing null for either throws.
	 */
	public static void loadImage(ImageView imageView, String url, Integer placeholderRes, Integer errorRes, kn<String, ip> requestListener) {
	  arp.b(imageView, "imageView");
	  arp.b(url, "url");
	  ee with = eb.b(AppContextHolder.getAppContext());
	  arp.a(with, "Glide.with(AppBridge.AppContext())");
	  gy firstLoader = eb.a(String.class, with.a);
	  gy secondLoader = eb.b(String.class, with.a);
	  // At least one of the two loaders for String models must exist to build the request.
	  int i = (firstLoader != null ? 1 : 0) | (secondLoader != null ? 1 : 0);
	  boolean modelLoaderFound = i != 0;
	  if (modelLoaderFound) {
		dy drawableTypeRequest = new dy(String.class, firstLoader, secondLoader, with.a, with.d, with.c, with.b, with.e);
		((dy) drawableTypeRequest.a(url)).a(requestListener).a(placeholderRes.intValue()).b(errorRes.intValue()).a(fg.SOURCE).a().a(imageView);
		return;
	  }

	  // Reached only when neither loader is registered for String.
	  throw new IllegalArgumentException("Unknown type " + String.class + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
	}
}
