/*
 * Loads a single DATA value per request and switches the fragment between loading, content, empty
 * and error views. obtainData guards against overlapping calls, posts LOADING and pushes the
 * refresh flag into a PublishSubject. The chain built in subscribe turns the flag into a request
 * through getRequest. Its observer stores the data from successful models, calls handleData and
 * picks the view. Status changes travel through a LiveData, and this class passes them on to
 * subclasses unhandled through onStatusUpdated.
 */
package com.library.base.fragments.extend;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.library.base.fragments.LoadingStatus;
import com.library.base.fragments.ProgressFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public abstract class BaseRefreshFragment<MODEL extends IModel<DATA>, DATA> extends ProgressFragment {
    /**
     * Holds the last successfully loaded value; a failed response keeps the previous one, and
     * onDestroy clears it.
     */
    public DATA mData = null;
    private boolean mIsLoading = false;
    private PublishSubject<Boolean> mSubject;
    /**
     * Refresh flag of the request in flight, handed to handleData when the response arrives.
     */
    private boolean mIsRefresh = false;
    private MutableLiveData<LoadingStatus> mLoadingStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubject = PublishSubject.create();
        mLoadingStatus = new MutableLiveData<>();
        subscribe();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyViewClickListener(view1 -> obtainData(true));
        setErrorViewClickListener(view1 -> obtainData(true));
        // The observer is bound to the fragment's lifecycle and removed in onDestroyView; a later
        // onViewCreated receives the latest posted status.
        mLoadingStatus.observe(this, loadingStatus -> {
            if (null != loadingStatus) {
                onStatusUpdated(loadingStatus);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadingStatus.removeObservers(this);
    }

    /**
     * Receives LOADING, SUCCESS and ERROR; this class makes no view updates for them itself.
     */
    protected abstract void onStatusUpdated(@NonNull LoadingStatus loadingStatus);

    @Override
    public void onDestroy() {
        mData = null;
        mIsLoading = false;
        mIsRefresh = false;

        mSubject = null;
        mLoadingStatus = null;
        super.onDestroy();
    }

    /**
     * Takes no page arguments; the refresh flag from obtainData is passed straight through.
     */
    protected abstract Observable<MODEL> getRequest(boolean isRefresh);

    /**
     * Calls made while a request is in flight are ignored. The full-screen loading view is shown
     * only when there is no data yet.
     */
    public final void obtainData(boolean isRefresh) {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        mIsRefresh = isRefresh;
        if (!hasData()) {
            showLoading();
        }
        mLoadingStatus.postValue(LoadingStatus.LOADING);
        mSubject.onNext(isRefresh);
    }


    /**
     * mData has already been updated in onNext before this runs; the default only reports a failed
     * model, and only when mIsViewCreated is set.
     */
    protected void handleData(MODEL model, boolean isRefresh) {
        if (mIsViewCreated && !model.isSuccess()) {
            showErrorToast(model.getMessage());
        }
    }

    /**
     * Unlike the list fragment, a non-network failure shows its message as it is, with no fallback
     * text.
     */
    protected void onError(Throwable throwable) {
        Timber.e(throwable);
        if (throwable instanceof NetworkErrorException
                || throwable instanceof TimeoutException
                || throwable instanceof IOException
                || (throwable.getClass().getName().contains("HttpException"))) {
            showErrorToast("网络异常");
        } else {
            showErrorToast(throwable.getMessage());
        }
    }

    /**
     * Null and an empty List count as no data; any other non-null value counts as data, including
     * an empty collection that is not a List.
     */
    protected boolean hasData() {
        if (null == mData) {
            return false;
        }
        if (mData instanceof List) {
            if (((List<?>) mData).size() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * switchMap disposes any still-running request when a newer flag arrives, and both chains end
     * on DESTROY; retries follow timeoutRetry.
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
                        // Only a successful model replaces mData, so a failed refresh leaves the
                        // old content on screen.
                        if (model.isSuccess()) {
                            mData = model.getData();
                        }
                        handleData(model, mIsRefresh);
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
                        mIsLoading = false;
                        BaseRefreshFragment.this.onError(throwable);
                        mLoadingStatus.postValue(LoadingStatus.ERROR);
                        // With data present, the content view is restored instead of an error
                        // view.
                        if (hasData()) {
                            showContent();
                            return;
                        }
                        // Only the exact class name retrofit2.HttpException matches here, whereas
                        // onError tests for the substring.
                        if (throwable instanceof NetworkErrorException
                                || throwable instanceof TimeoutException
                                || throwable instanceof IOException
                                || (throwable.getClass().getName().equals("retrofit2.HttpException"))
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
