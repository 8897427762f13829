/*
 * Starts the system picker for an image from external media storage for a Fragment, handing the
 * Intent and resultOk to FragmentActivityResultKt.startForResult.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    public static final void pickImage(Fragment fragment, Function1<? super Intent, Unit> resultOk) {
        Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
        Intrinsics.checkParameterIsNotNull(resultOk, "resultOk");
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        FragmentActivityResultKt.startForResult(fragment, intent, resultOk);
    }
}
