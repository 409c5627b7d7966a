/*
 * Runs a RecyclerView screen that loads its rows page by page through an RxJava request chain.
 * obtainData sets the loading flags, posts LOADING and pushes the refresh flag into a
 * PublishSubject. The chain built in subscribe turns each flag into a request through getRequest.
 * Its observer then updates mPage, mData, the error and has-more flags and the shown view. Status
 * changes travel through a LiveData that drives the swipe spinner and adapter notifications. The
 * class implements LoadMoreWrapper.IMore, so the endless scroll listener registered in initViews
 * can reach loadMore and read the loading, error and has-more flags.
 */
package com.library.base.fragments.extend;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.base.R;
import com.library.base.fragments.LoadingStatus;
import com.library.base.fragments.ProgressFragment;
import com.library.base.recyclerview.wrapper.LoadMoreWrapper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

/**
 * MODEL is the response read through IModel, and LIST_DATA is the element type kept in mData,
 * which subclasses fill in addDataToList.
 */
public abstract class BaseListFragment<MODEL extends IModel<DATA>, DATA, LIST_DATA> extends ProgressFragment implements LoadMoreWrapper.IMore {

    /**
     * Default returned by getPageSize; subclasses change the page size by overriding getPageSize.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Rows from every page loaded so far; it is cleared on a successful refresh and in onDestroy,
     * and its size decides between the content and empty views.
     */
    public final List<LIST_DATA> mData = new ArrayList<>();
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Count of pages loaded, 0 before the first success; it advances only in handleData after a
     * successful response.
     */
    public int mPage = 0;
    protected boolean mIsLoading = false;
    protected boolean mHasMore = false;
    /**
     * Set when the last response failed or the request errored, and cleared at the start of every
     * obtainData.
     */
    protected boolean mIsError = false;
    /**
     * Created in onCreate before subscribe runs, because a PublishSubject drops any value sent
     * before the chain subscribes.
     */
    private PublishSubject<Boolean> mSubject;
    /**
     * Refresh flag of the request in flight, read back in onNext because the model does not say
     * which kind of request it answers.
     */
    private boolean mIsRefresh = false;
    /**
     * Posted from the observer instead of touching views directly, and observed only while a view
     * exists.
     */
    private MutableLiveData<LoadingStatus> mLoadingStatus;


    @Override
    public int getContentLayoutResourceId() {
        return R.layout.default_content_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubject = PublishSubject.create();
        mLoadingStatus = new MutableLiveData<>();
        subscribe();
    }

    @Override
    public void onDestroy() {
        // Paging state is reset here; the Rx chains themselves end through
        // bindUntilEvent(DESTROY).
        mData.clear();
        mPage = 0;
        mIsLoading = false;
        mHasMore = false;
        mIsError = false;
        mIsRefresh = false;
        mSubject = null;
        mLoadingStatus = null;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty and error views both retry with a full refresh, so they always request page 1.
        setEmptyViewClickListener(view1 -> obtainData(true));
        setErrorViewClickListener(view1 -> obtainData(true));
        // The fragment is the lifecycle owner, and the observer is removed in onDestroyView; a
        // later onViewCreated receives the latest posted status again.
        mLoadingStatus.observe(this, loadingStatus -> {
            if (null != loadingStatus) {
                onStatusUpdated(loadingStatus);
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Both views are looked up before initViews runs, because initViews dereferences them. An
        // override must keep the swipe, layout and adapter setup or call super.
        initViews(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadingStatus.removeObservers(this);
        // Views are dropped so the fragment keeps no references to a destroyed view hierarchy.
        mRecyclerView = null;
        mSwipeRefreshLayout = null;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(() -> obtainData(true));
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        // Non-paged lists get no scroll listener, so scrolling never triggers loadMore.
        if (isPaged()) {
            LoadMoreWrapper.EndlessScrollListener listener = new LoadMoreWrapper.EndlessScrollListener(this);
            mRecyclerView.addOnScrollListener(listener);
        }
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(createAdapter());


    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected abstract RecyclerView.Adapter<?> createAdapter();

    public boolean isPaged(){
        return true;
    }

    public int getPageSize(){
        return PAGE_SIZE;
    }

    /**
     * Pages are 1-based: a refresh always asks for page 1, and a load more after two loaded pages
     * asks for page 3.
     */
    protected abstract Observable<MODEL> getRequest(boolean isRefresh, int page, int pageSize);

    /**
     * A refresh gives page 1 whatever mPage holds; otherwise the page is mPage + 1. Since mPage
     * changes only after success, a failed load more requests the same page again.
     */
    public final Observable<MODEL> getRequest(boolean isRefresh) {
        int page = mPage;
        if (!isRefresh) {
            page += 1;
        } else {
            page = 1;
        }
        return getRequest(isRefresh, page, getPageSize());
    }

    /**
     * Calls made while a request is in flight are ignored, so swipe, scroll and retry taps cannot
     * stack requests. The full-screen loading view appears only when the list is empty; otherwise
     * the swipe spinner is the only indicator.
     */
    public void obtainData(boolean isRefresh) {
        if (isLoading()) {
            return;
        }
        mIsError = false;
        mIsLoading = true;
        mIsRefresh = isRefresh;
        if (!hasData()) {
            showLoading();
        }
        mLoadingStatus.postValue(LoadingStatus.LOADING);
        // The flags are set before the subject fires, because the observer reads mIsRefresh when
        // the response arrives.
        mSubject.onNext(isRefresh);
    }

    /**
     * Runs after mPage has advanced and, on refresh, after mData has been cleared, so
     * implementations only append the model's rows.
     */
    protected abstract void addDataToList(MODEL model, boolean isRefresh);

    /**
     * LOADING turns the spinner on and any other status turns it off. SUCCESS rebinds the whole
     * list, while LOADING and ERROR rebind only the last item, if there is one.
     */
    protected void onStatusUpdated(@NonNull LoadingStatus loadingStatus) {
        mSwipeRefreshLayout.setRefreshing(loadingStatus == LoadingStatus.LOADING);
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (loadingStatus == LoadingStatus.SUCCESS) {
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (adapter != null && adapter.getItemCount() > 0) {
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Decides mHasMore only for successful models, because a failed model forces mHasMore to true.
     */
    protected abstract boolean checkHasMore(MODEL model);

    /**
     * A failed model shows its message and leaves mPage and mData untouched. On success, a refresh
     * resets mPage to 0 and then to 1, and a load more from page 2 ends at 3.
     */
    private void handleData(MODEL model, boolean isRefresh) {
        if (!model.isSuccess()) {
            showToast(model.getMessage());
            return;
        }
        if (isRefresh) {
            mPage = 0;
            mData.clear();
        }
        mPage++;
        addDataToList(model, isRefresh);
    }

    /**
     * Network-type failures, including any class whose name contains HttpException, show a fixed
     * network message. Other failures show their own message, or the same fixed text when the
     * message is null.
     */
    protected void onError(Throwable throwable) {
        Timber.e(throwable);
        if (throwable instanceof NetworkErrorException
                || throwable instanceof TimeoutException
                || throwable instanceof IOException
                || (throwable.getClass().getName().contains("HttpException"))) {
            showErrorToast("网络异常");
        } else {
            if (null != throwable.getMessage()) {
                Timber.e(throwable.getMessage());
                showErrorToast(throwable.getMessage());
            } else {
                showErrorToast("网络异常");
            }
        }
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
     * Chooses between the content and empty views, and decides whether obtainData shows the
     * full-screen loading view.
     */
    protected boolean hasData() {
        return mData.size() > 0;
    }

    /**
     * switchMap disposes any still-running request when a newer flag arrives. Each request retries
     * according to timeoutRetry and runs on the threads set by applySchedulers, and both the outer
     * and inner chains end on DESTROY.
     */
    private void subscribe() {
        mSubject.hide()
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .switchMap((Function<Boolean, ObservableSource<MODEL>>) isRefresh ->
                        getRequest(isRefresh)
                                .retry(timeoutRetry())
                                .compose(applySchedulers())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                )
                .subscribe(new Observer<MODEL>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MODEL model) {
                        mIsLoading = false;
                        // A failed model counts as an error but still goes to handleData, which
                        // shows its message and returns early.
                        mIsError = !model.isSuccess();
                        handleData(model, mIsRefresh);
                        // Keeping hasMore true after a failed model lets the next load more retry
                        // the same page.
                        mHasMore = mIsError || checkHasMore(model);
                        if (hasData()) {
                            showContent();
                        } else {
                            showEmpty();
                        }
                        // SUCCESS is posted for failed models too, so the adapter is fully rebound
                        // in both cases.
                        mLoadingStatus.postValue(LoadingStatus.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // the chain is terminated after an error, so subscribe again
                        subscribe();
                        // hasMore is forced true so that a later load more can retry the page that
                        // failed.
                        mIsError = true;
                        mIsLoading = false;
                        mHasMore = true;
                        BaseListFragment.this.onError(throwable);
                        mLoadingStatus.postValue(LoadingStatus.ERROR);
                        // When rows are already shown, the failure is reported only by the toast
                        // and the ERROR status, and the list stays visible.
                        if (hasData()) {
                            return;
                        }
                        // Network-type failures show the network error view, which retries with a
                        // refresh; anything else shows the empty view.
                        if (throwable instanceof NetworkErrorException
                                || throwable instanceof TimeoutException
                                || throwable instanceof IOException
                                || (throwable.getClass().getName().contains("HttpException"))
                        ) {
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
