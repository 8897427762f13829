/*
 * Lets the user edit their name: the field is prefilled from UserSession, and either an editor
 * action or any options menu item submits it. Submission passes the field text to a headless
 * ChangeNamePresenter fragment, which receives this fragment's arguments. onNameChanged, the
 * ChangeNameView callback, hides the keyboard.
 */
package com.valrelix.sz.ui.mine

import android.support.v4.app.Fragment
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.valrelix.sz.R
import com.garravio.base.ui.base.BaseFragment
import com.valrelix.sz.R as AppR
import unnamed.ChangeNameView
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.hideKeyboard
import unnamed.hideSoftInput

class ChangeNameFragment : BaseFragment(), ChangeNameView {

    // Reuses the presenter fragment registered under its class name, or creates and adds one
    private val presenter by lazy {
        val canonicalName = ChangeNamePresenter::class.java.canonicalName
        val fragment = fm.findFragmentByTag(canonicalName)
        val presenter: ChangeNamePresenter
        if (fragment?.isDetached ?: true) {
            presenter = Fragment.instantiate(context, canonicalName, null) as ChangeNamePresenter
            // The presenter shares this fragment's arguments Bundle, so whatever the caller passed
            // in reaches it.
            presenter.arguments = arguments
            fm.beginTransaction().add(0, presenter, canonicalName).commitAllowingStateLoss()
        } else {
            presenter = fragment as ChangeNamePresenter
        }
        presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.bc
    }

    override fun getSubscriptions() = disposables

    override fun initView(view: View) {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
        getView().findViewById<EditText>(AppR.id.etName).setText(UserSession.userName())
        // Every editor action submits, whatever actionId or event is, and returning true consumes
        // it.
        getView().findViewById<EditText>(AppR.id.etName).setOnEditorActionListener { v, actionId, event ->
            submitName()
            return@setOnEditorActionListener true
        }
        presenter
    }

    private fun submitName() {
        // Nothing is saved unless ViewUtils.isAllFilled accepts the field.
        if (ViewUtils.isAllFilled(
                getView().findViewById<EditText>(AppR.id.etName)
            )
        ) {
            presenter.saveName(ViewUtils.textOf(getView().findViewById<EditText>(AppR.id.etName)))
        }
    }

    override fun onNameChanged() {
        hideKeyboard(getView().findViewById<EditText>(AppR.id.etName))
        hideSoftInput()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.b, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Any item, not one particular id, submits, and the selection is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        submitName()
        return true
    }
}
