package kotlinx.android.synthetic.main.cb

import android.support.v4.app.Fragment
import android.widget.EditText
import com.google.android.flexbox.FlexboxLayout
import com.valrelix.sz.R

// Stands in for the Kotlin Android Extensions accessors of layout cb.
val Fragment.etName: EditText get() = view!!.findViewById(R.id.etName)
/**
 * gl is cast to FlexboxLayout at each access. Nothing checks the type earlier.
 */
val Fragment.gl: FlexboxLayout get() = view!!.findViewById(R.id.gl)
