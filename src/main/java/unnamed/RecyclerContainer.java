package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface RecyclerContainer {
    RecyclerView getRecyclerView();

    View getContentView();
}
