/*
 * Offers a bottom share sheet for a title, body text, link and optional image, sending to QQ,
 * Qzone, WeChat chat or WeChat Moments. WeChat targets bypass the UMeng ShareAction and go
 * straight to App.wx_api, with the image downloaded through Glide and squeezed to a 99 by 99
 * thumbnail. QQ and Qzone go through UMeng as a UMWeb card. shareArticle and shareLive fetch a
 * detail record behind a blocking dialog and open the sheet when the response succeeds. Body text
 * is stripped of HTML tags and spaces before it is used as a description.
 */
package com.garvanix.dialog;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.library.base.dialogplus.BlockDialog;
import com.library.base.extension.ToastyKtKt;
import com.library.base.fragments.BaseFragment;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garvanix.App;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.ArticleDetail;
import com.garvanix.bean.LiveDetail;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

import timber.log.Timber;

public class ShareDialog {
    private Activity context;

    private String title;
    private String content;
    private String url;
    /**
     * UMeng thumbnail for the QQ and Qzone path; it is the launcher icon when no image URL was
     * given.
     */
    private UMImage image;
    /**
     * Left null for a missing or blank URL, which tells doShare to skip the download.
     */
    private String imageUrl;

    public ShareDialog(Activity context, String title, String content, String url, String imageUrl) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;

        // A whitespace-only URL counts as absent.
        if (imageUrl != null && imageUrl.trim().length() > 0) {
            this.imageUrl = imageUrl;
            image = new UMImage(this.context, imageUrl);
        } else {
            image = new UMImage(this.context, R.drawable.ic_launcher);
        }

    }

    public DialogPlus show() {
        // The permission request does not wait for an answer, so the sheet is built and shown
        // whether or not access is granted.
        if (!EasyPermissions.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(context, "分享需要外部存储权限", 1222, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        DialogPlus dialog = DialogPlus.newDialog(context)
                .setHeader(R.layout.dialog_header)
                .setContentHolder(new ViewHolder(R.layout.dialog_share))
                .setFooter(R.layout.dialog_footer)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        dialog.show();

        TextView header = (TextView) dialog.getHeaderView().findViewById(R.id.header);
        header.setText("选择分享平台");

        View share = dialog.getHolderView();

        // Every platform button goes through doShare, which closes the sheet before sharing.
        share.findViewById(R.id.qq).setOnClickListener(v -> {
            doShare(SHARE_MEDIA.QQ, dialog);
        });

        share.findViewById(R.id.wechat).setOnClickListener(v -> {
            doShare(SHARE_MEDIA.WEIXIN, dialog);
        });

        share.findViewById(R.id.qzone).setOnClickListener(v -> {
            doShare(SHARE_MEDIA.QZONE, dialog);
        });

        share.findViewById(R.id.wxcircle).setOnClickListener(v -> {
            doShare(SHARE_MEDIA.WEIXIN_CIRCLE, dialog);
        });

        // The shared footer layout's text view doubles as the cancel button.
        TextView cancel = (TextView) dialog.getFooterView().findViewById(R.id.footer);
        cancel.setOnClickListener(v -> dialog.dismiss());
        cancel.setText("取消分享");
        return dialog;
    }

    public static void shareArticle(Long id, BaseFragment fragment) {
        BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
        // The request is retried through timeoutRetry and tied to the fragment's DESTROY event, so
        // a result arriving after the fragment is destroyed is not delivered.
        Api.create(BeiJingApi.class)
                .infoDetail(id)
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(beijingmodel -> {
                    // The blocking dialog is dismissed first so it closes on both the failure
                    // branch and the success branch.
                    dialog.dismiss();
                    if (!beijingmodel.isSuccess()) {
                        ToastyKtKt.infoToast(fragment, beijingmodel.getMessage());
                        return;
                    }

                    // navImg holds comma-separated images and only the first is shared. With no
                    // comma, split returns the whole string, and an empty string reaches the
                    // constructor as a blank URL, which gives the launcher icon.
                    String shareImg = beijingmodel.getData().getNavImg().split(",")[0];
                    new ShareDialog(fragment.getActivity(), beijingmodel.getData().getNavTitle(), beijingmodel.getData().getContentText(),
                            beijingmodel.getData().getShareUrl(), shareImg).show();
                }, throwable -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                    ToastyKtKt.infoToast(fragment, "分享失败");
                });
    }

    public static void shareLive(Long id, BaseFragment fragment) {
        BlockDialog dialog = BlockDialog.showDialog(fragment.getActivity());
        Api.create(BeiJingApi.class)
                .getLiveDetailById(id)
                .retry(BaseFragment.timeoutRetry())
                .compose(BaseFragment.applySchedulers())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(livemodel -> {
                    dialog.dismiss();
                    if (!livemodel.isSuccess()) {
                        ToastyKtKt.infoToast(fragment, livemodel.getMessage());
                        return;
                    }

                    // A live share uses the header image field as its picture.
                    new ShareDialog(fragment.getActivity(), livemodel.getData().getName(), livemodel.getData().getContent(),
                            livemodel.getData().getShareUrl(), livemodel.getData().getHeaderWechat()).show();
                }, throwable -> {
                    dialog.dismiss();
                    Timber.e(throwable);
                    ToastyKtKt.infoToast(fragment, "分享失败");
                });

    }

    /**
     * Only failures reach the user; a result is only logged, and cancel and start are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toasty.error(context, "分享失败").show();
            if (t != null) {
                Timber.e(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    private void doShare(SHARE_MEDIA platform, DialogPlus dialog) {
        dialog.dismiss();
        // WeChat chat and Moments bypass UMeng and build the SDK request directly in wxShare.
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (imageUrl == null) {
                wxShare(platform, null);
            } else {

                // Glide's future.get() blocks until the file is downloaded, so it runs inside an
                // Observable whose threads come from applySchedulers. A download error still
                // shares, with wxShare falling back to the launcher icon.
                Observable.create(emitter -> {
                    try {
                        FutureTarget<File> future = Glide.with(context)
                                .load(imageUrl)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        emitter.onNext(future.get());
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                        Timber.e(e);
                    }
                })
                        .compose(BaseFragment.applySchedulers())
                        .subscribe(value -> wxShare(platform, (File) value), throwable -> wxShare(platform, null));
            }
        } else {
            // QQ and Qzone receive a web card whose description is the tag-stripped content,
            // without the 200-character cut used for WeChat.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(delHtmlTag(content));
            new ShareAction(context).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
        }
    }

    /**
     * The class [.[^>]] matches any character except '>', so each tag from '<' to the next '>' is
     * removed, and then every space is removed: "<p>Hi there</p>" becomes "Hithere".
     */
    private static String delHtmlTag(String htmlStr) {
        Pattern p_script = Pattern.compile("<[.[^>]]*>");
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");
        return htmlStr.replaceAll(" ", "");
    }

    private void wxShare(SHARE_MEDIA platform, File file) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        // A null file, from a missing image URL or a failed download, skips decoding entirely.
        Bitmap bitmap = file != null ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap != null) {
            // decodeFile returns null for an undecodable file, and that case falls back to the
            // launcher icon.
            bitmap = createBitmapThumbnail(bitmap);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = this.title;
        String str = delHtmlTag(content);
        // Long text is cut to its first 200 characters, so a 250-character description keeps
        // characters 0 through 199.
        if (str.length() > 200) {
            msg.description = str.substring(0, 200);
        } else {
            msg.description = str;
        }
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.userOpenId = "YOUR_WECHAT_APP_ID";
        // WEIXIN goes to a chat session; the only other platform that reaches here, WEIXIN_CIRCLE,
        // goes to the timeline.
        if (platform == SHARE_MEDIA.WEIXIN) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        App.wx_api.sendReq(req);
    }

    /**
     * Scales width and height separately to exactly 99 by 99 with filtering on, so the aspect
     * ratio is not kept: a 198 by 396 bitmap gets factors 0.5 and 0.25 and still ends up 99 by 99.
     */
    private Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int WIDTH = 99;
        int HEIGHT = 99;
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 设置想要的大小
        int newWidth = WIDTH;
        int newHeight = HEIGHT;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }
}
