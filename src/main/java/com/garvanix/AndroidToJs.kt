/*
 * Bridges a WebView page to native screens: the page passes JSON strings, which are parsed with
 * the shared Gson instance and acted on through the hosting fragment. openWeChart hands three
 * string fields to App.startWeChart. imglist opens a full-screen, swipeable viewer over a list of
 * image URLs, with a download overlay and a QR-code check on long press. Both methods post their
 * UI work to the fragment view, because JavaScript-interface calls do not arrive on the main
 * thread.
 */
package com.garvanix

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.webkit.JavascriptInterface

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.library.base.fragments.BaseFragment
import com.library.base.utils.ValidationUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.garvanix.apis.Api
import com.garvanix.fragment.PosterOverlayView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class AndroidToJs(
        var fragment: BaseFragment
) {
    @JavascriptInterface
    fun openWeChart(string: String) {
        // Keys missing from the JSON object come back as null and are passed on as null, and
        // view!! throws if the fragment has no view.
        val json: Map<String, String> = Api.getGson().fromJson(string, object : TypeToken<Map<String, String>>() {}.type)
        fragment.view!!.post {
            App.startWeChart(fragment.context, json["wxId"], json["username"], json["path"])
        }
    }

    @JavascriptInterface
    fun imglist(msg: String, src: String) {
        // src is a JSON array of URLs and msg is the clicked index as text, so msg.toInt() throws
        // if msg is not an integer string.
        val list: ArrayList<String> = Api.getGson().fromJson(src, object : TypeToken<ArrayList<String>>() {}.type)

        val overlayView = PosterOverlayView(fragment.context!!)
        overlayView.update(list, msg.toInt())
        // Without storage permission this branch only asks for it and saves nothing, and the
        // answer arrives tagged with REQUEST_CODE_WRITE_STORAGE.
        overlayView.onDownLoadClick = { url ->
            if (EasyPermissions.hasPermissions(fragment.context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                com.library.base.BaseApp.saveImageToAlbum(url)
            } else {
                EasyPermissions.requestPermissions(fragment, "保存图片需要存储权限", REQUEST_CODE_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

        }
        // The loader shows each URL centre-inside with Glide bound to the fragment, and attaches a
        // new long-press handler every time an image loads.
        val imageViewer = StfalconImageViewer.Builder(fragment.activity, list, object : ImageLoader<String> {
            override fun loadImage(imageView: ImageView, s: String?) {
                Glide.with(fragment)
                        .load(s)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imageView)
                // A long press decodes the shown bitmap on the io scheduler and moves back to the
                // main thread for the dialog, and returning true consumes the press. If the
                // drawable is not a BitmapDrawable, the cast throws inside map and ends in the
                // Timber error handler.
                imageView.setOnLongClickListener { v ->
                    Observable.just(v)
                            .map {
                                var result = QRCodeDecoder.syncDecodeQRCode((imageView.drawable as BitmapDrawable).bitmap)
                                // Null becomes an empty string because RxJava 2 map may not emit
                                // null, and the blank check below then drops it.
                                if (result == null) {
                                    result = ""
                                }
                                result
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ result ->
                                if (result.isNotBlank() && ValidationUtils.isUrl(result)) {
                                    Timber.e(result)
                                    MaterialDialog.Builder(fragment.context!!)
                                            .title("提示")
                                            .content("在浏览器中打开: $result")
                                            .positiveText("确定")
                                            .onPositive { dialog, _ ->
                                                dialog.dismiss()
                                                val intent = Intent()
                                                intent.data = Uri.parse(result)
                                                intent.action = Intent.ACTION_VIEW
                                                fragment.startActivity(intent)
                                            }
                                            .negativeText("取消")
                                            .onNegative { dialog, _ -> dialog.dismiss() }
                                            .show()
                                }
                            }, { Timber.e(it) })
                    true
                }
            }
        })
                .withStartPosition(msg.toInt())
                .withImageChangeListener { position -> overlayView.update(list, position) }
                .allowSwipeToDismiss(true)
                .withDismissListener {}
                .withHiddenStatusBar(true)
                .withOverlayView(overlayView)
        fragment.view!!.post {
            imageViewer.show(true)
        }
    }

    companion object {
        /**
         * Storage permission results carry this code, so whatever handles them must match 123.
         */
        const val REQUEST_CODE_WRITE_STORAGE = 123
        /**
         * ${'$'} writes a literal dollar for jQuery inside the raw string. The script sets every
         * img to 98% width, and a click collects every img src in document order, finds the
         * clicked one and calls hello.imglist(index, json) on Android. With duplicate URLs the
         * loop keeps the last match, so clicking the first a in [a, b, a] sends index 2.
         */
        val js = """<!DOCTYPE html>
<html lang="zh">
<head>
    <title></title>
    <script type="text/javascript" src="file:///android_asset/jquery-3.5.1.min.js" ></script>
    <script>
        ${'$'}(function() {
            ${'$'}('img').css('width', '98%')
            var u = navigator.userAgent
            var isAndroid = u.indexOf('Android') > -1 || u.indexOf('Adr') > -1 //android终端
            var isiOS = !!u.match(/\(i[^;]+;( U;)? CPU.+Mac OS X/) //ios终端
            ${'$'}('img').click(function() {
                var src = ${'$'}(this).attr('src')
                var img_src = []
                var i = 0
                ${'$'}(this).parents('body').find('img').each(function() {
                    img_src[i] = ${'$'}(this).attr('src')
                    i++
                })
                var index
                for (var i = 0; i < img_src.length; i++) {
                    if (src == img_src[i]) {
                        index = i
                    }
                }
                console.log(img_src)
                console.log(src)
                console.log(index)
                if (isAndroid) {
                    img_src = JSON.stringify(img_src)
                    console.log(img_src)
                    hello.imglist(index, img_src)
                } else if (isiOS) {
                    img_src = JSON.stringify(img_src)
                    window.imglist(index, img_src)
                }

            })
        })
    </script>
</head>
<body>
myContent
</body>
</html>"""
    }
}
