/*
 * Shows one URL in a WebView, launched through start with a title and URL in the fragment
 * arguments. onCreate reads them, and onViewCreated configures the settings, attaches the two
 * clients and loads the URL. onPause, onResume and onDestroyView tie the WebView's timers and
 * teardown to the fragment lifecycle. Links followed in the page load in this same WebView, and
 * geolocation requests are answered through a dialog.
 */
package com.library.base.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.library.base.R;
import com.library.base.activitys.CommonActivity;

import timber.log.Timber;

public class WebFragment extends BaseFragment {


    /**
     * Argument keys shared by start, which writes them, and onCreate, which reads them.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    private String mWebTitle;
    private String mUrl;

    /**
     * 当前WebView 相关
     */
    protected WebView mWebView;

    /**
     * Most overrides only delegate to the default handling; onPageStarted and onPageFinished add
     * an error-level log line.
     */
    private WebViewClient webViewClient=new WebViewClient(){
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true to mark the load as handled,
            // so navigation stays here instead of going to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Timber.e("onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.e("onPageFinished");
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // origin =当前定位的网站,callback 接口判断 是否赋予权限
            new MaterialDialog.Builder(mActivity)
                    .title(origin) // origin代表哪个网站
                    .content(origin + "需要获取您的地理位置")
                    .positiveText("允许")
                    .onPositive((dialog1, which) -> {
                        dialog1.dismiss();
                        // The last argument, false, means the answer is not retained, so the same
                        // origin can prompt again on a later request.
                        callback.invoke(origin, true, false);

                    })
                    .negativeText("拒绝")
                    .onNegative((dialog12, which) -> {
                        dialog12.dismiss();
                        callback.invoke(origin, false, false);
                    })
                    .show();


        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView webview = view;
            // Hands the current WebView back through the transport, so a page asking for a new
            // window loads into this view. sendToTarget delivers the result, and true marks the
            // request as handled.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webview);
            resultMsg.sendToTarget();
            return true;
        }
    };

    /**
     * Puts the URL and title in a Bundle under URL and TITLE and passes it, with CommonActivity
     * and this class, to baseFragment.startActivity.
     */
    public static void start(BaseFragment baseFragment, String title, String url) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        baseFragment.startActivity(CommonActivity.class, WebFragment.class, args);
    }

    @Override
    protected String getTitle() {
        // Returns the title read from the arguments in onCreate.
        return mWebTitle;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.default_content_webwiew;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null, which start ensures; a missing URL key falls back to
        // about:blank.
        mWebTitle=getArguments().getString(TITLE,"");
        mUrl=getArguments().getString(URL,"about:blank");

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // R.id.web_view must be in the inflated layout, or the settings call that follows fails.
        mWebView = view.findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        //是否支持缩放
        webSettings.setSupportZoom(true);
        //设置默认为更大的缓冲视图(ps:在大屏幕上缩放)
        webSettings.setLoadWithOverviewMode(true);
        //是否让webView支持设置viewport属性，如:双击放大缩小
        webSettings.setUseWideViewPort(true);
        //default UTF-8
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //允许加载本地文件
        webSettings.setAllowFileAccess(true);
        //是否支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置支持DOM 存储API
        webSettings.setDomStorageEnabled(true);
        //数据库存储Api
        webSettings.setDatabaseEnabled(true);
        //应用缓存 Api
        webSettings.setAppCacheEnabled(true);
        // The app cache is stored under the application's cache directory.
        webSettings.setAppCachePath(mActivity.getApplicationContext().getCacheDir().getAbsolutePath());
        //设置不支持多窗口.(如果为true,必须覆写 onCreateWindow)
        webSettings.setSupportMultipleWindows(false);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onPause() {
        super.onPause();

        // pauseTimers pauses timers for every WebView in the process, not only this one;
        // resumeTimers in onResume undoes it.
        mWebView.onPause();
        mWebView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
    }

    @Override
    public void onDestroyView() {
        // Teardown runs in this order: detach from the parent, load about:blank and stop, drop
        // both clients, then destroy. The null check and the final assignment keep a second call
        // from touching a destroyed WebView.
        super.onDestroyView();

        if (mWebView != null) {
            //清除历史
            mWebView.clearHistory();
            //从父布局中移除WebView
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            //载入空白页, 试图让WebView停止任何事情.
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
