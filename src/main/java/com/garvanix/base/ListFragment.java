package com.garvanix.base;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.garvanix.bean.Message;
import com.garvanix.bean.Model;
import com.library.base.fragments.LoadingStatus;
import com.library.base.fragments.ProgressFragment;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

/**
 * 直播消息列表的基类 (图文直播, 互动): the history of a live room comes in pages of {@link Message},
 * while new messages are pushed and added by the screen itself. So, unlike BaseListFragment, the
 * screen owns its rows, its page count and its adapter; this class runs one request at a time,
 * keeps the load-more state that the footer and the scroll listener read (it is their IMore), and
 * reports each change of state to onStatusUpdated.
 */
public abstract class ListFragment extends ProgressFragment implements LoadMoreWrapper.IMore {
    private boolean mIsLoading = false;
    private boolean mIsError = false;
    private boolean mHasMore = false;
    private boolean mIsRefresh = false;
    private PublishSubject<Boolean> mSubject;
    private MutableLiveData<LoadingStatus> mLoadingStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the fragment rather than its view, so a running request outlives a view
        // made again. The chain ends at DESTROY.
        mSubject = PublishSubject.create();
        mLoadingStatus = new MutableLiveData<>();
        subscribe();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the empty or error view starts over from page 1.
        setEmptyViewClickListener(view1 -> obtainData(true));
        setErrorViewClickListener(view1 -> obtainData(true));
        // postValue is delivered a main-loop turn later, and posts made before that coalesce. A
        // fast reply can therefore skip LOADING, and a new observer gets only the latest status.
        mLoadingStatus.observe(this, loadingStatus -> {
            if (null != loadingStatus) {
                onStatusUpdated(loadingStatus);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is bound to the fragment, not its view, so it goes with the view here.
        mLoadingStatus.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        mIsLoading = false;
        mIsError = false;
        mHasMore = false;
        mIsRefresh = false;
        mSubject = null;
        mLoadingStatus = null;
        super.onDestroy();
    }

    /**
     * One page of history: page 1 on refresh, the page after the screen's last one otherwise.
     */
    protected abstract Observable<Model<List<Message>>> getRequest(boolean isRefresh);

    /**
     * Puts a reply's rows into the screen's list (replacing them on refresh) and counts the page;
     * a failed reply is the screen's to report, and leaves the page count as it was.
     */
    protected abstract void handleData(Model<?> model, boolean isRefresh);

    /**
     * Whether another page may follow the one just received (null when the reply had none).
     */
    protected abstract boolean checkHasMore(List<Message> data);

    /**
     * LOADING when a request starts, SUCCESS after a reply was handled, ERROR when it failed.
     */
    protected abstract void onStatusUpdated(@NonNull LoadingStatus loadingStatus);

    /**
     * Whether rows are shown: with none, a request shows the loading view and its end the empty
     * or error view instead of the list.
     */
    protected abstract boolean hasData();

    /**
     * Calls made while a request runs are dropped, as the scroll listener and the footer may ask
     * again before it ends.
     */
    public final void obtainData(boolean isRefresh) {
        // Calls are dropped rather than queued, so a refresh asked for while a load-more runs is
        // lost, not deferred.
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        mIsError = false;
        // Kept for the reply handler, which cannot tell otherwise which kind of request it
        // answers. Running one request at a time keeps the two matched.
        mIsRefresh = isRefresh;
        // With rows shown the list stays, and only the footer reports loading.
        if (!hasData()) {
            showLoading();
        }
        mLoadingStatus.postValue(LoadingStatus.LOADING);
        // mIsLoading stops a second request from starting, so switchMap never cancels one that is
        // running.
        mSubject.onNext(isRefresh);
    }

    @Override
    public final boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public final boolean isError() {
        return mIsError;
    }

    @Override
    public final boolean hasMore() {
        return mHasMore;
    }

    @Override
    public final void loadMore() {
        obtainData(false);
    }

    /**
     * Network-type failures get a generic message; otherwise the throwable's own message is shown.
     */
    protected void onError(Throwable throwable) {
        Timber.e(throwable);
        // A throwable without a message also gets the generic text.
        if (isNetworkError(throwable) || null == throwable.getMessage()) {
            showErrorToast("网络异常");
        } else {
            showErrorToast(throwable.getMessage());
        }
    }

    private static boolean isNetworkError(Throwable throwable) {
        // IOException covers socket timeouts and lost connections. HttpException is matched by
        // class name in any package, so an HTTP error status shows as a network failure.
        return throwable instanceof NetworkErrorException
                || throwable instanceof TimeoutException
                || throwable instanceof IOException
                || throwable.getClass().getName().contains("HttpException");
    }

    private void subscribe() {
        mSubject.hide()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .switchMap((Function<Boolean, ObservableSource<Model<List<Message>>>>) isRefresh ->
                        getRequest(isRefresh)
                                .retry(timeoutRetry())
                                .compose(applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                )
                .subscribe(new Observer<Model<List<Message>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model<List<Message>> model) {
                        mIsLoading = false;
                        mIsError = !model.isSuccess();
                        // mIsRefresh still names this reply's request, since no other could start
                        // while it ran.
                        handleData(model, mIsRefresh);
                        // After a failed reply more is assumed, so the footer can ask for the same
                        // page again.
                        mHasMore = mIsError || checkHasMore(model.getData());
                        // Checked after handleData, so the view chosen reflects the rows just put
                        // in.
                        if (hasData()) {
                            showContent();
                        } else {
                            showEmpty();
                        }
                        mLoadingStatus.postValue(LoadingStatus.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // the chain is terminated after an error, so subscribe again
                        subscribe();
                        // handleData is not called on a failure, so the screen's page count stays
                        // and a retry from the footer asks for the same page again.
                        mIsLoading = false;
                        mIsError = true;
                        mHasMore = true;
                        ListFragment.this.onError(throwable);
                        mLoadingStatus.postValue(LoadingStatus.ERROR);
                        // Rows already shown stay; the toast and the footer report the failure.
                        if (hasData()) {
                            return;
                        }
                        // With no rows shown, only a network failure gets the error view. Any
                        // other failure shows the empty view, which also refreshes on tap.
                        if (isNetworkError(throwable)) {
                            showNetWorkError();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
