/*
 * Fetches a schedule for one item on bind and passes its schedule list to the ImageListListener
 * view through onImagesLoaded. The role argument picks the endpoint. Role 2 calls
 * fetchYuyingSchedule. Any other value, including a missing role read as 0, calls
 * fetchYuesaoSchedule. Both take the id argument, and errors reach RxUtils.errorAction through
 * ScheduleErrorHandler inside ScheduleErrorAction.
 */
package com.valrelix.sz.ui.yuesao;

import com.garravio.base.ui.base.BasePresenter;

import java.util.HashMap;

import unnamed.ApiService;
import rx.functions.Action1;
import unnamed.ScheduleErrorAction;
import unnamed.ImageListListener;
import rx.Observable;
import unnamed.RxUtils;
import unnamed.ScheduleResult;
import unnamed.StateListener;

public final class YueSaoSchedulePresenter extends BasePresenter<ImageListListener> {
    private HashMap viewCache;

    /**
     * Static accessor used by the anonymous onNext callback.
     */
    public static final ImageListListener getView(YueSaoSchedulePresenter presenter) {
        return presenter.getMvpView2();
    }

    @Override
    public final void onBind() {
        long j = getArguments().getLong("id");
        Observable compose;
        switch (getArguments().getInt("role")) {
            case 2:
                ApiService apiService2 = ApiService.INSTANCE;
                compose = ApiService.fetchYuyingSchedule(j);
                break;
            default:
                ApiService apiService3 = ApiService.INSTANCE;
                compose = ApiService.fetchYuesaoSchedule(j);
                break;
        }
        // Loading state is reported with this presenter as the StateListener, and the subscription
        // is added to the view's holder.
        RxUtils.subscribeTo(compose.compose(RxUtils.loadingTransformer((StateListener) this)).subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                YueSaoSchedulePresenter.getView(YueSaoSchedulePresenter.this).onImagesLoaded(((ScheduleResult) o).schedule);
            }
        }, new ScheduleErrorAction(ScheduleErrorHandler.INSTANCE)), getMvpView2().getSubscriptions());
    }

    @Override
    public final void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
