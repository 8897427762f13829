package com.valrelix.sz.ui.order;

import com.garravio.base.ui.base.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiService;
import unnamed.AsyncStream;
import unnamed.BaseResponse;
import unnamed.Callback;
import unnamed.CollectSource;
import unnamed.CommentErrorAdapter;
import unnamed.CommentView;
import unnamed.EmptyItems;
import unnamed.IterableSource;
import unnamed.LambdaBase;
import unnamed.LazyValue;
import unnamed.LazyValues;
import unnamed.LifecycleSource;
import unnamed.Mapper;
import unnamed.NoArgFunction;
import unnamed.NullChecks;
import unnamed.PairCallback;
import unnamed.PropertyMeta;
import unnamed.PropertyRef;
import unnamed.Reflections;
import unnamed.RxUtils;
import unnamed.StringHelper;
import unnamed.UnaryFunction;
import unnamed.ValueFactory;

/**
 * Presenter that submits a comment with a rating, six extra scores and optional images.
 */
public final class CommentPresenter extends BasePresenter<CommentView> {
    /**
     * Property metadata for the lazily read "role" value.
     */
    static final /* synthetic */ PropertyMeta[] $$delegatedProperties = new PropertyMeta[]{(PropertyMeta) Reflections.property(new PropertyRef(Reflections.classOf(CommentPresenter.class), "role", "getRole()I"))};
    private HashMap cache;
    private final LazyValue roleLazy;

    public CommentPresenter() {
        // Reads the "role" argument on first access, defaulting to 1
        final class RoleInitializer extends LambdaBase implements NoArgFunction {
            RoleInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return CommentPresenter.this.getArguments().getInt("role", 1);
            }
        }
        // The role is read from the arguments once, on first use, and reused after that.
        roleLazy = LazyValues.of((NoArgFunction) new RoleInitializer());
    }

    public static final CommentView viewOf(CommentPresenter presenter) {
        return presenter.getMvpView();
    }

    public static final int roleOf(CommentPresenter presenter) {
        return presenter.getRole();
    }

    private final int getRole() {
        return ((Number) this.roleLazy.getValue()).intValue();
    }

    /**
     * scoreExtend must hold at least six entries, or the loop throws
     * ArrayIndexOutOfBoundsException. Any entries past the sixth are ignored.
     */
    public final void submitComment(String content, int rating, int[] scoreExtend, List<? extends File> image) {
        NullChecks.checkNotNullParameter(content, "content");
        NullChecks.checkNotNullParameter(scoreExtend, "scoreExtend");
        NullChecks.checkNotNullParameter(image, "image");
        StringBuilder scores = new StringBuilder();
        // Builds a comma-joined list with a trailing comma, which is removed before sending. For
        // example, {5,4,3,5,5,4} gives "5,4,3,5,5,4,", then "5,4,3,5,5,4".
        for (int i = 0; i < 6; i++) {
            scores.append(scoreExtend[i]).append(',');
        }
        // With no images, the comment is submitted directly with an empty image list and no upload
        // step.
        if (image.isEmpty()) {
            AsyncStream compose = ApiService.submitComment(getArguments().getLong("yuesaoId"), getArguments().getLong("orderId"), content, rating, scores.deleteCharAt(StringHelper.lastIndex((CharSequence) scores)).toString(), getRole(), (List) EmptyItems.INSTANCE).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
            Callback<BaseResponse> onSuccess = (Callback) new Callback() {
                @Override
                public final void call(Object o) {
                    CommentPresenter.viewOf(CommentPresenter.this).onCommentSuccess();
                }
            };
            UnaryFunction errorHandler = (UnaryFunction) CommentErrorHandler.INSTANCE;
            RxUtils.manage(compose.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new CommentErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
            return;
        }
        // Upload every image first, collect the uploaded results, then submit the comment with them
        AsyncStream uploads = AsyncStream.create(new IterableSource((Iterable) image)).map((Mapper) CommentUploadMapper.INSTANCE);
        // The collect step starts from a fresh ArrayList and appends each upload result in stream
        // order.
        ValueFactory listFactory = (ValueFactory) EmptyListSupplier.INSTANCE;
        PairCallback collector = (PairCallback) StringListCollector.INSTANCE;
        // The submit request runs only after every upload has finished. If any single upload
        // fails, the whole stream errors and no comment is sent.
        AsyncStream compose = RxUtils.applySchedulers(AsyncStream.create(new CollectSource(uploads, listFactory, collector)).flatMap((Mapper) new Mapper() {
            @Override
            public final Object call(Object o) {
                List list = (List) o;
                long yuesaoId = CommentPresenter.this.getArguments().getLong("yuesaoId");
                long orderId = CommentPresenter.this.getArguments().getLong("orderId");
                // The trailing comma is stripped here, when the collected list arrives, rather
                // than earlier.
                String joinedScores = scores.deleteCharAt(StringHelper.lastIndex((CharSequence) scores)).toString();
                NullChecks.checkNotNullValue(joinedScores, "sb.deleteCharAt(sb.lastIndex).toString()");
                int role = CommentPresenter.roleOf(CommentPresenter.this);
                NullChecks.checkNotNullValue(list, "it");
                return ApiService.submitComment(yuesaoId, orderId, content, rating, joinedScores, role, list);
            }
        })).compose(RxUtils.lifecycleTransformer((LifecycleSource) this));
        Callback<BaseResponse> onSuccess = (Callback) new Callback() {
            @Override
            public final void call(Object o) {
                CommentPresenter.viewOf(CommentPresenter.this).onCommentSuccess();
            }
        };
        UnaryFunction errorHandler = (UnaryFunction) CommentImageErrorHandler.INSTANCE;
        RxUtils.manage(compose.subscribe(onSuccess, (Callback) (errorHandler == null ? null : new CommentErrorAdapter(errorHandler))), getMvpView().getSubscriptions());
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
