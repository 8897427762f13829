package unnamed

/** Shows the text as a toast: `"...".toast()`. */
fun CharSequence.toast() = ToastUtils.show2(this)
