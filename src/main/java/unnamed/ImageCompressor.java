/*
 * Shrinks an image file into a JPEG at quality 80. It first reads only the image's size, picks a
 * power-of-two sample size from it, then decodes the file at that reduced size and writes the
 * result to outImg.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageCompressor {
	/**
	 * Doubles the sample size while both halved sides still exceed the request. For 4000x3000
	 * toward 1000x1000, halves 2000 and 1500 both exceed it at 1, giving 2. Then 2000/2 = 1000 is
	 * not above 1000, so 2 is returned and the decode yields 2000x1500.
	 */
	private static int calculateInSampleSize(int[] imageSize, int reqWidth, int reqHeight) {
	  int bestSampleSize = 1;
	  int srcHeight = imageSize[1];
	  int srcWidth = imageSize[0];
	  if (srcHeight > reqHeight || srcWidth > reqWidth) {
		int halfHeight = srcHeight / 2;
		int halfWidth = srcWidth / 2;
		while (halfHeight / bestSampleSize > reqHeight && halfWidth / bestSampleSize > reqWidth) {
	 		bestSampleSize *= 2;
		}
	  }
	  return bestSampleSize;
	}

	/**
	 * 图片压缩
	 */
	public static void compressImage(File imagePath, int destWD, int destHT, File outImg) throws Exception {
	  BitmapFactory.Options options = new BitmapFactory.Options();
	  options.inPreferQualityOverSpeed = true;
	  String filePath = imagePath.getPath();
	  int[] iw = new int[2];
	  BitmapFactory.Options imageLoad = new BitmapFactory.Options();
	  imageLoad.inJustDecodeBounds = true;
	  // The bounds-only decode fills outWidth and outHeight without allocating pixels.
	  BitmapFactory.decodeFile(filePath, imageLoad);
	  iw[0] = imageLoad.outWidth;
	  iw[1] = imageLoad.outHeight;
	  options.inSampleSize = calculateInSampleSize(iw, destWD, destHT);
	  Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getPath(), options);
	  FileOutputStream fileOutputStream = new FileOutputStream(outImg);
	  try {
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
		try {
		  fileOutputStream.flush();
		} catch (IOException e) {
		  Log.e("", "", e);
		}
	  } finally {
		// Closed even when decoding gave no bitmap or the compression threw.
		try {
		  fileOutputStream.close();
		} catch (IOException e) {
		  Log.e("", "", e);
		}
	  }
	  bitmap.recycle();
	}
}
