/*
 * Binds File items to a Fresco image view in a list row. isForViewType claims only File items.
 * bindData shows a placeholder for the file equal to the last entry of the constructor's list.
 * Every other file is loaded from disk at a reduced size and cropped to fill the view.
 */
package unnamed;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrelix.sz.R;

import java.io.File;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class FileThumbnailDelegate extends BaseViewHolder
{
    private final List<File> files;
    private final int thumbSize;
    
    public FileThumbnailDelegate(final List<? extends File> list) {
        super(R.layout.ah);
        Intrinsics.checkParameterIsNotNull((Object)list, "list");
        this.files = (List<File>)list;
        // Example: a screen 1080 pixels wide gives 360, so each decode is requested at 360 by 360.
        this.thumbSize = DisplayUtils.screenWidth(AppContextHolder.getAppContext()) / 3;
    }
    
    @Override
    public final boolean isForViewType(final Object o) {
        Intrinsics.checkParameterIsNotNull(o, "item");
        return o instanceof File;
    }
    
    @Override
    public final void bindData(final Object o) {
        final File file = (File)o;
        Intrinsics.checkParameterIsNotNull((Object)file, "item");
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView)this.findItemView(R.id.db);
        final List<File> files = this.files;
        Intrinsics.checkParameterIsNotNull(files, "$receiver");
        // The list is held by reference, so it can be empty at bind time. This check throws before
        // getLastIndex would return -1 for get.
        if (files.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // the last entry of the list gets the placeholder instead of a thumbnail
        if (Intrinsics.areEqual(file, files.get(CollectionsKt.getLastIndex(files)))) {
            MoneyFormatKt.showPlaceholder(simpleDraweeView);
            // The scale type is set in both branches because a recycled view may carry the other
            // branch's setting.
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        else {
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file)).setResizeOptions(new ResizeOptions(this.thumbSize, this.thumbSize)).build();
            // Passing the old controller lets Fresco reuse it when the row view is rebound.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController()).setImageRequest(request).build());
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }
}
