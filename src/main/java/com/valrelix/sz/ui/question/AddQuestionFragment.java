/*
 * Screen for writing a new question: a text field whose length is mirrored into a counter, and an
 * options menu whose items all submit the text. On submit, the field is checked, then an add
 * request is sent with the current user id while a loading indicator shows. On success
 * SubmitSuccessAction hides the keyboard, shows a toast and finishes with a result; failures go to
 * SubmitErrorHandler. Views are fetched through findView, which keeps one entry per id until
 * onDestroyView clears the map.
 */
package com.valrelix.sz.ui.question;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrelix.sz.R;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import unnamed.ApiService;
import unnamed.CallForwarderSeven;
import unnamed.ExpertAskAddRequest;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.Sdk15ListenersKt;
import unnamed.MiscUtils;
import unnamed.RequestFactory;
import unnamed.RxUtils;
import unnamed.UserSession;
import unnamed.ViewUtils;

public final class AddQuestionFragment extends BaseFragment {

    /**
     * Id-to-View map behind findView, created on first lookup and emptied by clearViewCache.
     */
    private HashMap viewCache73;

    @Override
    public final int getLayoutResId() {
        return R.layout.b_;
    }

    @Override
    public final View findView(int id) {
        // Each id is looked up in the map first; the hierarchy is searched only when the map holds
        // no view for it.
        if (viewCache73 == null) {
            viewCache73 = new HashMap();
        }
        View view = (View) viewCache73.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // With no root view yet (or after it is gone) the result is null and nothing is
            // stored, so a later call searches again.
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                // A failed findViewById stores null, so that id is searched again on the next
                // call.
                viewCache73.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    @Override
    protected final void initView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Without this the framework never calls onCreateOptionsMenu, so the submit item would not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected final void initData() {
        // Runs against the live root view, since findView returns null without one.
        Sdk15ListenersKt.textChangedListener((EditText) findView(R.id.etContent), new ContentCounterAction(this));
    }

    @Override
    public final void clearViewCache() {
        if (viewCache73 != null) {
            viewCache73.clear();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        menuInflater.inflate(R.menu.a, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears views of the destroyed hierarchy so a recreated view is not handed stale
        // references.
        clearViewCache();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item counts as submit and is reported handled; nothing is sent unless
        // checkRequired accepts the content field.
        if (ViewUtils.checkRequired((TextView) findView(R.id.etContent))) {
            String content = ViewUtils.getText((EditText) findView(R.id.etContent));
            long userId = UserSession.getUserId();
            // The third argument is null here, while QuestionDetailPresenter.submitAnswer passes a
            // question id; the subscription goes to RxUtils.addTo with disposables.
            RxUtils.addTo(ApiService.unwrapResponse(RequestFactory.create(new ExpertAskAddRequest(content, userId, null)))
                    .compose(RxUtils.loadingTransformer(this))
                    .subscribe(new SubmitSuccessAction(this),
                            new CallForwarderSeven(SubmitErrorHandler.INSTANCE)), disposables);
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the soft keyboard each time the screen is paused.
        MiscUtils.hideKeyboard((Activity) getActivity());
    }

}
