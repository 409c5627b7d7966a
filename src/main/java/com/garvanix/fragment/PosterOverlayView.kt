/*
 * Shows a full-screen pager of image URLs launched from a list, with an overlay giving a page
 * counter and a download button. Each show overload builds the overlay, gives it a lookup for the
 * list's ImageView used as the transition target, builds the viewer through getImageViewerBuilder,
 * and adds a page-change listener that refreshes the counter and the target. The overlay's
 * download callback saves the URL when storage write permission is held and otherwise asks for it
 * through the fragment. Long-pressing a page decodes a QR code off the main thread and offers to
 * open it in a browser when it is a URL.
 */
package com.garvanix.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.library.base.activitys.BaseActivity
import com.library.base.fragments.BaseFragment
import com.library.base.utils.ValidationUtils
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.garvanix.App
import com.garvanix.R
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

class PosterOverlayView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the URL of the page on screen when the download button is tapped; the default does
     * nothing until getOverlayView replaces it.
     */
    var onDownLoadClick: ((url: String) -> Unit) = {}
    /**
     * Finds the ImageView in the host list used as the viewer's transition source; the default
     * returns null, so no view is found.
     */
    var currentImageView: ((pos: Int) -> ImageView?) = { null }

    init {
        // Inflates into this view as parent, which is what lets update find the counter and button
        // with findViewById.
        View.inflate(context, R.layout.view_poster_overlay, this)
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Shows a one-based counter, e.g. position 0 of a five-item list shows 1 and 5, and rebinds
     * the download click to capture list[position]. It must run on every page change, and position
     * must index into list or the click throws.
     */
    fun update(list: List<String>, position: Int) {
        findViewById<TextView>(R.id.current_index).text = (position + 1).toString()
        findViewById<TextView>(R.id.sum).text = list.size.toString()
        findViewById<ImageView>(R.id.posterOverlayDownLoadButton).setOnClickListener {
            onDownLoadClick(list[position])
        }

    }

    companion object {

        /**
         * Sent with the permission request so that the result delivered to the fragment can be
         * matched to it.
         */
        private const val REQUEST_CODE_WRITE_STORAGE = 2339
        @JvmStatic
        fun show(activity: BaseActivity, fragment: BaseFragment,
                                   list: List<String>, index: Int,
                                   imageViewId: Int, adapterView: AbsListView) {
            val overlayView: PosterOverlayView = getOverlayView(activity, fragment, list, index)
            overlayView.currentImageView = { i -> getImageByPosition(index, imageViewId, adapterView) }
            // A nullable var declared first so the listener can refer to the viewer it belongs to;
            // it stays null until show returns, and the ?. below skips any call made before then.
            var imageViewer: StfalconImageViewer<String>? = null
            imageViewer = getImageViewerBuilder(activity, fragment, list, index, overlayView)
                    .withImageChangeListener(object : OnImageChangeListener {
                        override fun onImageChange(position: Int) {
                            overlayView.update(list, position)
                            // When the lookup finds a view it becomes the new transition target
                            // for dismissal; a null result leaves the previous target.
                            overlayView.currentImageView.invoke(0)?.run {
                                imageViewer?.updateTransitionImage(this)
                            }
                        }
                    })
                    .show(true)

        }

        /**
         * Same flow as the AbsListView overload; only the getImageByPosition variant the lookup
         * resolves to differs.
         */
        @JvmStatic
        fun show(activity: BaseActivity, fragment: BaseFragment,
                  list: List<String>, index: Int,
                  imageViewId: Int, adapterView: RecyclerView) {
            val overlayView: PosterOverlayView = getOverlayView(activity, fragment, list, index)
            overlayView.currentImageView = { i -> getImageByPosition(index, imageViewId, adapterView) }
            var imageViewer: StfalconImageViewer<String>? = null
            imageViewer = getImageViewerBuilder(activity, fragment, list, index, overlayView)
                    .withImageChangeListener(object : OnImageChangeListener {
                        override fun onImageChange(position: Int) {
                            overlayView.update(list, position)
                            overlayView.currentImageView.invoke(0)?.run {
                                imageViewer?.updateTransitionImage(this)
                            }
                        }
                    })
                    .show(true)

        }

        /**
         * Creates the overlay already showing the starting page and wires the download button to
         * the permission check.
         */
        private fun getOverlayView(activity: BaseActivity, fragment: BaseFragment,
                                   list: List<String>, index: Int): PosterOverlayView {

            return PosterOverlayView(activity).apply {
                update(list, index)
                onDownLoadClick = {
                    if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        com.library.base.BaseApp.saveImageToAlbum(it)
                    } else {
                        // Asked through the fragment, so the grant result goes to it with
                        // REQUEST_CODE_WRITE_STORAGE.
                        EasyPermissions.requestPermissions(fragment, "保存图片需要存储权限", REQUEST_CODE_WRITE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                }
            }
        }

        /**
         * Returns an unshown builder set to the start page, hidden status bar and the overlay; the
         * transition source is looked up once here, at build time. Callers add the change listener
         * and call show.
         */
        private fun getImageViewerBuilder(activity: BaseActivity, fragment: BaseFragment,
                                list: List<String>, index: Int, overlayView: PosterOverlayView): StfalconImageViewer.Builder<String> {

            // The viewer calls this loader for each page; Glide is tied to the fragment's
            // lifecycle, and the long-click listener is reattached every time a page's view is
            // loaded.
            return StfalconImageViewer.Builder<String>(activity, list, object : com.stfalcon.imageviewer.loader.ImageLoader<String> {
                override fun loadImage(imageView: ImageView, s: String) {

                    Glide.with(fragment).load(s).into(imageView)

                    // Long press decodes a QR code in the image and offers to open it when it is a URL
                    imageView.setOnLongClickListener(object : View.OnLongClickListener {

                        override fun onLongClick(v: View): Boolean {

                            // The emitted view only triggers the chain; map reads imageView on the
                            // io thread and the result is handled on the main thread.
                            Observable.just(v)
                                    .map {

                                        var results = ""

                                        // A drawable that is not a BitmapDrawable yields no text; a
                                        // null decode becomes an empty string, which the blank
                                        // check below skips.
                                        val bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap
                                        // Before Glide has set a bitmap the drawable is null or
                                        // not a BitmapDrawable, so the result is empty and the
                                        // long press shows nothing.
                                        results = if (bitmap == null) "" else QRCodeDecoder.syncDecodeQRCode(bitmap) ?: ""
                                        results
                                    }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe { result ->

                                        if (!result.isNullOrBlank()) {
                                            // Decoded text that is not a URL is dropped without
                                            // any feedback.
                                            if (ValidationUtils.isUrl(result)) {
                                                Timber.e(result)

                                                MaterialDialog.Builder(activity)
                                                        .title("提示")
                                                        .content("在浏览器中打开: $result")
                                                        .positiveText("确定")
                                                        .onPositive { dialog, _ ->
                                                            dialog.dismiss()

                                                            // An implicit ACTION_VIEW intent, so the system
                                                            // picks whatever app handles the URI.
                                                            val intent = Intent()
                                                            intent.data = Uri.parse(result)
                                                            intent.action = Intent.ACTION_VIEW
                                                            activity.startActivity(intent)

                                                        }
                                                        .negativeText("取消")
                                                        .onNegative { dialog, _ -> dialog.dismiss() }
                                                        .show()
                                            }


                                        }

                                    }

                            // Returning true consumes the long press right away; the decode and
                            // dialog follow asynchronously.
                            return true

                        }

                    })

                }

            })
                    .withStartPosition(index)
                    .withTransitionFrom(overlayView.currentImageView.invoke(0))
                    .withDismissListener(object : OnDismissListener {
                        override fun onDismiss() {

                        }
                    })
                    .withHiddenStatusBar(true)
                    .withOverlayView(overlayView)
        }

        /**
         * Only visible rows are children, so the adapter position is offset by
         * firstVisiblePosition: position 12 with first visible 10 is child 2. A row off screen
         * gives no child and so null.
         */
        private fun getImageByPosition(position: Int, imageViewId: Int, adapterView: AbsListView): ImageView? {
            return adapterView.getChildAt(position - adapterView.firstVisiblePosition)?.findViewById<ImageView>(imageViewId)
        }

        /**
         * Requests a scroll to the item, then asks the layout manager for its view, which is null
         * when the item has no laid-out view; a RecyclerView without a layoutManager throws at the
         * !!.
         */
        private fun getImageByPosition(position: Int, imageViewId: Int, adapterView: RecyclerView): ImageView? {
            adapterView.scrollToPosition(position)
            return adapterView.layoutManager!!.findViewByPosition(position)?.findViewById<ImageView>(imageViewId)
        }

    }

}
