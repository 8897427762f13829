// Stand-in for the support library's android.support.v7.widget.Toolbar, written for this project:
// a framework Toolbar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    /**
     * The library's Toolbar also has one- and three-argument constructors.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
