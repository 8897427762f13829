/*
 * Keeps a three-column grid of picked image files with a placeholder item, EMPTY_FILE, held at its
 * end. Tapping the placeholder opens the image picker and inserts the chosen file just before it.
 * Tapping a real image shows a dialog and removes that image from its callback. An adapter
 * observer resizes the list's parent after each data change so the grid's height follows its row
 * count. initView seeds the list with only the placeholder, and the insert position relies on
 * that.
 */
package com.valrelix.sz.ui.pub

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.valrelix.sz.R
import com.garravio.base.ui.base.SingleTypeListFragment
import java.io.File
import unnamed.AdapterChangeObserver
import unnamed.AdapterDelegate
import unnamed.AbsDelegationAdapter
import unnamed.DialogHelper
import unnamed.FileThumbnailDelegate
import unnamed.ImagePicker
import unnamed.MiscUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.support.v4.ctx

/**
 * 图片附件
 */
class AddImageFragment : SingleTypeListFragment<File>() {
    override fun getLayoutResId(): Int = R.layout.b8

    override fun onItemClick(position: Int, item: File) {
        val file = item as File
        // File equality compares paths, so only the shared placeholder opens the picker; clicks on
        // real images do nothing here.
        if (EMPTY_FILE == file) {
            // The callback gets the picker's result intent, and its data URI is turned into a file
            // path.
            ImagePicker.pickImage(this) {
                // new images go in front of the trailing "add" placeholder
                insertAt(list.lastIndex, File(MiscUtils.getPathFromUri(it.data)))
            }
        }
    }

    override fun onAdapterReady(adapter: AbsDelegationAdapter) {
        super.onAdapterReady(adapter)
        adapter.registerAdapterDataObserver(object : AdapterChangeObserver() {
            override fun onChanged() {
                val parent = listView.parent as ViewGroup
                // Posting moves the resize out of the observer callback, so parent.width is read
                // on a later pass of the main loop.
                parent.post {
                    // at most 9 items, three per row, square cells
                    parent.layoutParams.height = Math.ceil(
                            Math.min(adapter.itemCount, 9) / 3.0
                    ).toInt() * parent.width / 3
                    parent.requestLayout()
                }
            }
        })
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // Color 0 is fully transparent.
        recyclerView.backgroundColor = 0
        // Scrolling is off because the height is sized to fit every row.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GridLayoutManager(ctx, 3)
    }


    override fun initView(view: View) {
        setItems(arrayListOf(EMPTY_FILE))
    }

    /**
     * For a real image this shows a dialog whose callback removes it. It returns true for every
     * item, placeholder included.
     */
    override fun isItemEnabled(item: File): Boolean {
        val file = item as File
        if (EMPTY_FILE != file) {
            DialogHelper.factory.run {
                DialogHelper.showDialog(ctx, "", { _, _ ->
                    removeItem(file)
                }, null)
            }
        }
        return true
    }

    /**
     * The delegate is built on the fragment's own list, so it sees the inserts and removals made
     * here.
     */
    override fun createItemDelegate(): AdapterDelegate<File> = FileThumbnailDelegate(list) as AdapterDelegate<File>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * One instance is shared by every fragment and matched by equality.
         */
        val EMPTY_FILE = File("")
    }
}
