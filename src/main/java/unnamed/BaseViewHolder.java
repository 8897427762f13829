package unnamed;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers that cast found views. A wrong id type throws ClassCastException.
 */
public abstract class BaseViewHolder<T> extends AbsItemDelegate<T> {
    /** findItemView under the name the rows of the order and comment lists call it by. */
    public final <V extends View> V findView(@IdRes int viewId) {
        return this.findItemView(viewId);
    }

    public final TextView findTextView(@IdRes int viewId) {
        return (TextView)this.findItemView(viewId);
    }

    public final TextView setText(@IdRes int viewId, CharSequence text){
        Intrinsics.checkParameterIsNotNull(text, "text");
        TextView view = this.findTextView(viewId);
        view.setText(text);
        return view;
    }

    public final ImageView findImageView(@IdRes int viewId) {
        return (ImageView)this.findItemView(viewId);
    }

    /**
     * The row's view with this id, under the names the row delegates call it by.
     */
    public final View getView(@IdRes int viewId) {
        return this.findItemView(viewId);
    }

    public final View findView(@IdRes int viewId) {
        return this.findItemView(viewId);
    }

    public final <V extends View> V findViewById(@IdRes int viewId) {
        return this.findItemView(viewId);
    }

    public BaseViewHolder(int layoutResId) {
        super(layoutResId);
    }
}
