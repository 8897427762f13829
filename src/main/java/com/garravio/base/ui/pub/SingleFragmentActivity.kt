/*
 * Hosts a single fragment chosen at run time by an Option. initData sets the window title when the
 * Option has one, creates the fragment class reflectively, attaches the Option's pairs as its
 * arguments and puts it into R.id.content. The Option comes lazily from createFragmentInfo, which
 * by default reads the "extra" intent extra that createIntent writes.
 */
package com.garravio.base.ui.pub

import android.content.Context
import android.content.Intent
import android.support.annotation.CallSuper
import android.support.v4.app.Fragment
import java.io.Serializable
import com.valrelix.sz.R
import unnamed.BaseActivity
import org.jetbrains.anko.bundleOf

open class SingleFragmentActivity : BaseActivity() {

    @CallSuper
    override fun initData() {
        val title = options.title
        if(title!=null)
            this.title = title
        // Class.newInstance needs a public no-argument constructor; a fragment class without one
        // throws here.
        val fragment = options.fragment.newInstance()!!
        fragment.arguments= bundleOf(*options.args)
        // Allowing state loss lets the commit go through even if the activity state was already
        // saved, at the cost of the transaction possibly being dropped on restore.
        supportFragmentManager.beginTransaction().replace(R.id.content,fragment).commitAllowingStateLoss()
    }

    /**
     * Being lazy, the Option is only built on first use, so an override of createFragmentInfo in a
     * subclass decides it.
     */
    open val options :Option by lazy {
        createFragmentInfo()
    }

    // What to show, under the name hosts with a fixed fragment override.
    open fun createFragmentInfo(): Option = intent.getSerializableExtra("extra") as Option

    /**
     * Everything here is serialized into the intent, so every argument value must be serializable
     * for createIntent's extra to be written.
     */
    class Option(val title:String?,val fragment:Class<out Fragment>,vararg val args:Pair<String,Any?>):Serializable{
        constructor(fragment:Class<out Fragment>,vararg args:Pair<String,Any?>):this(null,fragment,*args)
    }

    override fun getLayoutId(): Int = R.layout.act_single_fragment

    companion object {
        /**
         * Always targets SingleFragmentActivity itself, so subclasses with a fixed fragment need
         * their own intent.
         */
        fun createIntent(ctx: Context, option: Option): Intent =
            Intent(ctx, SingleFragmentActivity::class.java).putExtra("extra", option)
    }
}
