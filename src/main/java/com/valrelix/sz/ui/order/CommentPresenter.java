/*
 * Submits an order comment with text, a rating, six extended scores and optional images, and opens
 * the finish page on success. The role comes from the "role" argument, read once on first use
 * through roleLazy. With no images the comment is sent directly with an empty list. Otherwise each
 * file is uploaded, the returned strings are collected into one list, and that list is sent with
 * the comment. Both paths use the lifecycle transformer, store the subscription in the view's set
 * and route errors to RxUtils.errorAction.
 */
package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiService;
import rx.Observable;
import unnamed.BaseResponse;
import rx.functions.Action1;
import unnamed.OrderErrorAction;
import unnamed.CommentView;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LifecycleSource;
import rx.functions.Func1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action2;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.RxUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import rx.functions.Func0;

public final class CommentPresenter extends BasePresenter<CommentView> {
    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentPresenter.class), "role", "getRole()I"))};
    private HashMap cache;
    /**
     * Holds the role once read; the arguments are queried only on the first getRole call, so they
     * must be set by then.
     */
    private final Lazy roleLazy;

    public CommentPresenter() {
        // Reads the "role" argument on first access, defaulting to 1
        final class RoleInitializer extends Lambda implements Function0 {
            RoleInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return CommentPresenter.this.getArguments().getInt("role", 1);
            }
        }
        roleLazy = LazyKt.lazy((Function0) new RoleInitializer());
    }

    public static final CommentView viewOf(CommentPresenter presenter) {
        return presenter.getMvpView();
    }

    /**
     * Static accessor so the flatMap callback can read the role from outside the instance.
     */
    public static final int roleOf(CommentPresenter presenter) {
        return presenter.getRole();
    }

    private final int getRole() {
        return ((Number) this.roleLazy.getValue()).intValue();
    }

    /**
     * scoreExtend must hold at least six entries: only indices 0 to 5 are sent, and a shorter
     * array throws ArrayIndexOutOfBoundsException in the loop. content, scoreExtend and image must
     * be non-null.
     */
    public final void submitComment(String content, int rating, int[] scoreExtend, List<? extends File> image) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(scoreExtend, "scoreExtend");
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Each score is followed by a comma, and the last comma is removed before sending, e.g.
        // {5,4,3,5,5,4} gives "5,4,3,5,5,4".
        StringBuilder scores = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            scores.append(scoreExtend[i]).append(',');
        }
        if (image.isEmpty()) {
            // With an empty image list the comment goes out at once with an empty upload list, and
            // the return skips the upload chain.
            Observable compose = ApiService.submitComment(getArguments().getLong("yuesaoId"), getArguments().getLong("orderId"), content, rating, scores.deleteCharAt(StringsKt.getLastIndex((CharSequence) scores)).toString(), getRole(), (List) EmptyList.INSTANCE).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
            Action1<BaseResponse> onSuccess = (Action1) new Action1() {
                @Override
                public final void call(Object o) {
                    CommentPresenter.viewOf(CommentPresenter.this).openFinishPage();
                }
            };
            Function1 errorHandler = (Function1) CommentErrorHandler.INSTANCE;
            RxUtils.manage(compose.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new OrderErrorAction(errorHandler))), getMvpView().getSubscriptions());
            return;
        }
        // Upload every image first, collect the uploaded results, then submit the comment with them
        Observable uploads = Observable.from((Iterable) image).map((Func1) CommentUploadMapper.INSTANCE);
        // collect starts from a fresh ArrayList and appends each uploaded string in order; if any
        // upload throws, the chain errors and no comment is sent.
        Func0 listFactory = (Func0) EmptyListSupplier.INSTANCE;
        Action2 collector = (Action2) StringListCollector.INSTANCE;
        // flatMap runs once, after collect emits the full list, so the submit request carries
        // every uploaded result.
        Observable compose = RxUtils.applySchedulers(uploads.collect(listFactory, collector).flatMap((Func1) new Func1() {
            @Override
            public final Object call(Object o) {
                List list = (List) o;
                long yuesaoId = CommentPresenter.this.getArguments().getLong("yuesaoId");
                long orderId = CommentPresenter.this.getArguments().getLong("orderId");
                // The trailing comma is dropped only when the list arrives, after all uploads have
                // finished.
                String joinedScores = scores.deleteCharAt(StringsKt.getLastIndex((CharSequence) scores)).toString();
                Intrinsics.checkExpressionValueIsNotNull(joinedScores, "sb.deleteCharAt(sb.lastIndex).toString()");
                int role = CommentPresenter.roleOf(CommentPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                return ApiService.submitComment(yuesaoId, orderId, content, rating, joinedScores, role, list);
            }
        })).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Action1<BaseResponse> onSuccess = (Action1) new Action1() {
            @Override
            public final void call(Object o) {
                CommentPresenter.viewOf(CommentPresenter.this).openFinishPage();
            }
        };
        Function1 errorHandler = (Function1) CommentImageErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Action1) (errorHandler == null ? null : new OrderErrorAction(errorHandler))), getMvpView().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (this.cache != null) {
            this.cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
