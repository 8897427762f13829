package kotlinx.android.synthetic.main.ab

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.garravio.base.ui.widgets.MainTabView
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout ab.
val Activity.ivCustomerService: ImageView get() = findViewById(R.id.ivCustomerService)
/**
 * Each access runs findViewById again with no caching. When used in a loop, read it once into a
 * local.
 */
val Activity.mainTabView: MainTabView get() = findViewById(R.id.mainTabView)
val Activity.tvLocationMenu: TextView get() = findViewById(R.id.tvLocationMenu)
