/*
 * Base fragment that shows one of four views (content, loading, empty or network error) inside a
 * fixed root layout, with an optional header and footer. onCreateView inflates the root, header,
 * footer and content; onViewCreated resolves the loading, empty and error ViewStubs and starts
 * observing a LiveData that holds the wanted view type. The show methods record the previous type
 * and post a new one, and the observer hides the previous view and shows the new one. It inflates
 * the loading, empty and error views lazily on first use. Subclasses supply the content layout and
 * may override the other layout ids and the inflate hooks.
 */
package com.library.base.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.library.base.R;

/**
 * 功能描述:
 * 加载进度显示的内容
 */
public abstract class ProgressFragment extends BaseFragment {

    /**
     * 类需要使用的变量
     */
    private ViewType mPreViewType;
    /**
     * Holds the wanted view type. It is created in onCreate and nulled in onDestroy, which is why
     * every show method checks it for null first.
     */
    private MutableLiveData<ViewType> mCurrentViewType;


    /**
     * 1.内容布局
     * 2.加载布局
     * 3.错误布局
     * 4.空布局
     */
    private ViewStub mContentStub;
    /**
     * Resolved by ensureContent; each stub is inflated at most once, by its matching getter.
     */
    private ViewStub mLoadingStub;
    private ViewStub mErrorStub;
    private ViewStub mEmptyStub;

    /**
     * =====================================
     * 业务功能UI
     * 1.顶部布局
     * 2.内容布局
     * 3.底部布局
     * 4.加载布局
     * 5.空布局
     * 6.错误布局
     */
    private View mHeaderView;
    private View mContentView;
    private View mFootView;
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    /**
     * =====================================
     * 重新加载监听
     * 1.空布局
     * 2.错误布局
     */
    private View.OnClickListener mEmptyViewClickListener;
    /**
     * Stored so that an empty or error view inflated after the listener was set still receives it.
     */
    private View.OnClickListener mErrorViewClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both start as CONTENT, so the first dispatch to the observer matches mPreViewType and
        // changes nothing.
        mPreViewType = ViewType.CONTENT;
        mCurrentViewType = new MutableLiveData<>();
        mCurrentViewType.setValue(ViewType.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPreViewType = null;
        // From here on, the show methods return early instead of posting.
        mCurrentViewType = null;
    }

    @Override
    final public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root layout depends on the header and foot ids; see getFragmentLayoutResourceId.
        View rootView = inflater.inflate(getFragmentLayoutResourceId(), container, false);

        // A zero id means no header, and the header stub then stays uninflated.
        if (getHeaderLayoutResourceId() != 0) {
            ViewStub headerStub = rootView.findViewById(R.id.header_stub);
            headerStub.setLayoutResource(getHeaderLayoutResourceId());
            mHeaderView = headerStub.inflate();
            headerStub.setVisibility(View.VISIBLE);
        }

        if (getFootLayoutResourceId() != 0) {
            ViewStub footStub = rootView.findViewById(R.id.foot_stub);
            footStub.setLayoutResource(getFootLayoutResourceId());
            mFootView = footStub.inflate();
            footStub.setVisibility(View.VISIBLE);
        }


        if (getContentLayoutResourceId() != 0) {
            ViewStub contentStub = rootView.findViewById(R.id.content_stub);
            contentStub.setLayoutResource(getContentLayoutResourceId());
            mContentStub = contentStub;
            mContentView = contentStub.inflate();
        }
        // The LiveData outlives view re-creation. If the type is not CONTENT, for example LOADING
        // was posted before the view came back, the new content view starts hidden, and the
        // observer dispatch that follows decides which other view to show.
        if (mCurrentViewType.getValue() != ViewType.CONTENT) {
            mContentView.setVisibility(View.GONE);
        }

        // Both content hooks run here, before onViewCreated, so the loading, empty and error stubs
        // are not yet resolved when they are called.
        onContentViewCreated(mContentView);
        onContentViewCreated(mHeaderView, mContentView, mFootView);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must run here rather than in onCreateView: it reads the root through getView(), which
        // stays null until onCreateView has returned.
        ensureContent();
        mIsViewCreated = true;

        if (mHeaderView != null) {
            // A new holder is built for each call, so each hook gets its own view cache.
            onHeaderViewInflated(new FragmentViewHolder(mHeaderView));
        }
        if (mFootView != null) {
            onFootViewInflated(new FragmentViewHolder(mFootView));
        }

        // The lambda parameter shadows the field name and holds the type just dispatched. LiveData
        // delivers it on the main thread while the fragment is at least started; when several
        // posts arrive before delivery, only the last one is delivered.
        mCurrentViewType.observe(this, mCurrentViewType -> {
            // Skips when the new type equals the recorded previous one, such as the initial
            // CONTENT dispatch after onCreate.
            if (mCurrentViewType == mPreViewType) return;
            if (mCurrentViewType == null) return;

            View preView = null;
            View currentView = null;
            // Maps the previous type to its view; the loading, empty and error getters inflate
            // their stub on first use.
            switch (mPreViewType) {
                case CONTENT:
                    preView = getContentView();
                    break;
                case LOADING:
                    preView = getLoadingView();
                    break;
                case EMPTY:
                    preView = getEmptyView();
                    break;
                case ERROR:
                    preView = getErrorView();
                    break;
            }

            switch (mCurrentViewType) {
                case LOADING:
                    currentView = getLoadingView();
                    break;
                case CONTENT:
                    currentView = getContentView();
                    break;
                case EMPTY:
                    currentView = getEmptyView();
                    // Called on every switch to EMPTY, unlike onEmptyViewInflated, which runs only
                    // on the first inflation.
                    onEmptyViewShow(new FragmentViewHolder(currentView));
                    break;
                case ERROR:
                    currentView = getErrorView();
                    break;
            }

            // With the animate flag false, running animations are cleared and the visibilities
            // swap at once.
            switchView(currentView, preView, false);

        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {


        // Dropping the views and stubs makes the getters inflate again from the new root.
        // ensureContent also resolves the stubs again, because it returns early only while
        // mLoadingStub is set.
        mErrorView = null;
        mEmptyView = null;
        mLoadingView = null;
        mContentView = null;
        mFootView = null;
        mHeaderView = null;


        mErrorStub = null;
        mEmptyStub = null;
        mLoadingStub = null;
        mContentStub = null;

        // Removes the observer registered against the fragment itself, so the next onViewCreated
        // does not add a second one and no dispatch reaches the views nulled above.
        mCurrentViewType.removeObservers(this);

        super.onDestroyView();
    }

    /**
     * 显示内容
     */
    public void showContent() {
        // postValue lets this run from any thread; the null check covers calls before onCreate or
        // after onDestroy.
        if (mCurrentViewType == null) return;
        // getValue still returns the last delivered type until the post is dispatched. For
        // example, with CONTENT showing, showLoading and then showEmpty both record CONTENT as
        // previous, and only EMPTY is delivered, so the content is hidden and the empty view is
        // shown.
        if (mCurrentViewType.getValue() != ViewType.CONTENT) {
            mPreViewType = mCurrentViewType.getValue();
            mCurrentViewType.postValue(ViewType.CONTENT);
        } else {
            // Reposting the same type leaves mPreViewType unchanged; the observer then repeats the
            // switch from that earlier view unless the two types match.
            mCurrentViewType.postValue(ViewType.CONTENT);
        }
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // Same steps as showContent, with LOADING as the target.
        if (mCurrentViewType == null) return;
        if (mCurrentViewType.getValue() != ViewType.LOADING) {
            mPreViewType = mCurrentViewType.getValue();
            mCurrentViewType.postValue(ViewType.LOADING);
        } else {
            mCurrentViewType.postValue(ViewType.LOADING);
        }
    }

    /**
     * 显示空数据
     */
    public void showEmpty() {
        // Same steps as showContent, with EMPTY as the target.
        if (mCurrentViewType == null) return;
        if (mCurrentViewType.getValue() != ViewType.EMPTY) {
            mPreViewType = mCurrentViewType.getValue();
            mCurrentViewType.postValue(ViewType.EMPTY);
        } else {
            mCurrentViewType.postValue(ViewType.EMPTY);
        }
    }


    /**
     * 显示网络error
     */
    public void showNetWorkError() {
        // Same steps as showContent, with ERROR as the target.
        if (mCurrentViewType == null) return;
        if (mCurrentViewType.getValue() != ViewType.ERROR) {
            mPreViewType = mCurrentViewType.getValue();
            mCurrentViewType.postValue(ViewType.ERROR);
        } else {
            mCurrentViewType.postValue(ViewType.ERROR);
        }
    }
    //=========================================================

    public void setEmptyViewClickListener(View.OnClickListener clickListener) {
        // Applies the listener now if the empty view already exists, setting it on the root and on
        // its R.id.data_empty child when present, and stores it for getEmptyView to apply on later
        // inflation.
        if (mEmptyView != null) {
            mEmptyView.setOnClickListener(clickListener);

            View emptyView = mEmptyView.findViewById(R.id.data_empty);
            if (emptyView != null) {
                emptyView.setOnClickListener(clickListener);
            }

        }
        mEmptyViewClickListener = clickListener;
    }

    /**
     * Same pattern for the error view and its R.id.network_error_layout child.
     */
    public void setErrorViewClickListener(View.OnClickListener clickListener) {
        if (mErrorView != null) {
            mErrorView.setOnClickListener(clickListener);

            View errorView = mErrorView.findViewById(R.id.network_error_layout);
            if (errorView != null) {
                errorView.setOnClickListener(clickListener);
            }
        }
        mErrorViewClickListener = clickListener;
    }

    //=========================================================
    //! 具体初始化Layout
    //=========================================================

    /**
     * 默认的Header
     */
    protected @Deprecated
    void onHeaderViewInflated(FragmentViewHolder holder) {

    }

    /**
     * 显示空布局时,会调用该方法
     */
    protected void onEmptyViewShow(FragmentViewHolder holder) {

    }

    /**
     * 内容布局显示出来之后,才会调用该方法
     */
    protected void onContentViewCreated(View headerView, View contentView, View fodView) {

    }

    /**
     * 尾布局
     */
    protected @Deprecated
    void onFootViewInflated(FragmentViewHolder holder) {

    }

    protected void onNewWorkErrorViewInflated(FragmentViewHolder holder) {

    }

    protected void onLoadingViewInflated(FragmentViewHolder holder) {


    }

    protected void onEmptyViewInflated(FragmentViewHolder holder) {
    }


    /**
     * 设置空数据的布局
     *
     * @return 布局id
     */
    protected int getEmptyLayoutResourceId() {
        return R.layout.default_content_empty;
    }

    /**
     * 加载中的布局
     *
     * @return 布局id
     */
    protected int getLoadingLayoutResourceId() {
        return R.layout.default_content_progress;
    }

    protected int getNetWorkErrorResourceId() {
        return R.layout.default_content_network_error;
    }


    /**
     * 页面中会显示的内容布局
     *
     * @return 布局id
     */
    @Override
    abstract public int getContentLayoutResourceId();

    /**
     * 头布局
     *
     * @return 布局id
     */
    protected int getHeaderLayoutResourceId() {
        // Zero means no header; any non-zero value also switches the root layout.
        return 0;
    }

    /**
     * 脚布局
     *
     * @return 布局id
     */
    protected int getFootLayoutResourceId() {
        return 0;
    }

    private int getFragmentLayoutResourceId() {
        // If either id is non-zero, the header-and-foot layout is used, and it must contain both
        // header_stub and foot_stub; a stub whose id is zero stays uninflated.
        if (getHeaderLayoutResourceId() == 0 && getFootLayoutResourceId() == 0) {
            return R.layout.default_fragment_progress;
        } else {
            return R.layout.default_fragment_progress_with_header_foot;
        }
    }

    private View getHeaderView() {
        return mHeaderView;
    }

    private View getContentView() {
        return mContentView;
    }

    private View getFootView() {
        return mFootView;
    }

    @NonNull
    private View getEmptyView() {
        // ViewStub.inflate works only once because the stub removes itself from its parent, so the
        // inflated view is cached and reused. This needs ensureContent to have set mEmptyStub, so
        // it works only from onViewCreated on.
        if (mEmptyView == null) {
            mEmptyStub.setLayoutResource(getEmptyLayoutResourceId());
            mEmptyView = mEmptyStub.inflate();
            //空布局,重新加载
            mEmptyView.setOnClickListener(mEmptyViewClickListener);
            View emptyView = mEmptyView.findViewById(R.id.data_empty);
            if (emptyView != null) {
                emptyView.setOnClickListener(mEmptyViewClickListener);
            }
            onEmptyViewInflated(new FragmentViewHolder(mEmptyView));
        }
        return mEmptyView;
    }


    @NonNull
    private View getLoadingView() {
        // Inflated and cached on first use, like the empty view, and handed once to
        // onLoadingViewInflated.
        if (mLoadingView == null) {
            mLoadingStub.setLayoutResource(getLoadingLayoutResourceId());
            mLoadingView = mLoadingStub.inflate();

            onLoadingViewInflated(new FragmentViewHolder(mLoadingView));
        }
        return mLoadingView;
    }


    @NonNull
    private View getErrorView() {
        // Inflated on first use; the stored error listener goes on the root and on its
        // network_error_layout child.
        if (mErrorView == null) {
            mErrorStub.setLayoutResource(getNetWorkErrorResourceId());
            mErrorView = mErrorStub.inflate();
            //网络错误,重新加载
            mErrorView.setOnClickListener(mErrorViewClickListener);
            View errorView = mErrorView.findViewById(R.id.network_error_layout);
            if (errorView != null) {
                errorView.setOnClickListener(mErrorViewClickListener);
            }
            onNewWorkErrorViewInflated(new FragmentViewHolder(mErrorView));
        }
        return mErrorView;
    }

    /**
     * Called from onViewCreated. It returns early once the stubs are resolved, and throws if the
     * root or any of the three stubs is missing, so a custom root layout must contain
     * progress_stub, empty_stub and network_error_stub.
     */
    private void ensureContent() {
        if (mLoadingStub != null) {
            return;
        }

        View mTempView = getView();
        if (mTempView == null) {
            throw new IllegalStateException("Content mTempView not yet created");
        }

        mLoadingStub = mTempView.findViewById(R.id.progress_stub);
        if (mLoadingStub == null) {
            throw new RuntimeException("Your content must have a ViewStub whose id attribute is " + "'R.id.progress_stub'");
        }
        mEmptyStub = mTempView.findViewById(R.id.empty_stub);
        if (mEmptyStub == null) {
            throw new RuntimeException("Your content must have a ViewStub whose id attribute is " + "'R.id.empty_stub'");
        }
        mErrorStub = mTempView.findViewById(R.id.network_error_stub);
        if (mErrorStub == null) {
            throw new RuntimeException("Your content must have a ViewStub whose id attribute is " + "'R.id.network_error_stub'");
        }
    }

    /**
     * Only changes visibility; animate chooses between a fade-in/fade-out and clearing running
     * animations. Both views must be non-null.
     */
    private void switchView(View nextView, View prevView, boolean animate) {
        if (animate) {
            nextView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            prevView.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        } else {
            nextView.clearAnimation();
            prevView.clearAnimation();
        }

        prevView.setVisibility(View.GONE);
        nextView.setVisibility(View.VISIBLE);
    }

    /**
     * Each value maps to one view getter used by the observer.
     */
    enum ViewType {
        CONTENT,//内容
        LOADING,//加载
        EMPTY,  //空数据
        ERROR   //错误
    }
}
