/*
 * Runs a form for creating a community: it loads the community categories through
 * RefreshFragment's request cycle, lets the user pick one from a grid dialog, and lets the user
 * pick a cover image from the camera or the gallery. Picking an image first checks the camera and
 * storage permissions through EasyPermissions, then opens a bottom sheet whose two choices lead to
 * takePhoto or selectPhoto. Gallery results come back in onActivityResult and camera results
 * through processImageData. Both routes store the path in selectedImage and show the image in
 * take_photo with Glide, while selectedCategory holds the picked category.
 */
package com.garvanix.fragment.community.tab2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.library.base.extension.infoToast
import com.library.base.fragments.LoadingStatus
import com.library.base.listview.CommonAdapter
import com.library.base.zhihu.GifSizeFilter
import com.library.base.zhihu.Glide4Engine
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.CommunityApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.CommunityCategory
import com.garvanix.bean.Model
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter

import io.reactivex.Observable

import java.io.File

import kotlinx.android.synthetic.main.content_create_community.*

import org.sufficientlysecure.htmltextview.LocalLinkMovementMethod

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@Deprecated("好像说不予许创建社群,只能后台配置")
class CreateCommunity : RefreshFragment<List<CommunityCategory>>() {

    /**
     * Set only by a tap in the category dialog, and null until the user picks one.
     */
    private var selectedCategory: CommunityCategory? = null
    /**
     * Holds the local path of the chosen image, written by either the gallery result or
     * processImageData, and null until an image is chosen.
     */
    private var selectedImage: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading categories as soon as the fragment is created, before its view exists, so
        // mData can be filled before the add_category dialog reads it.
        obtainData(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The category label stays hidden until a grid cell is tapped, which makes it visible and
        // fills in the name.
        selected_category.visibility=View.GONE
        selected_category.isSelected=true

        // Without a link movement method a ClickableSpan inside a TextView does not react to taps.
        protocol.movementMethod=LocalLinkMovementMethod.getInstance()
        // SpanUtils applies setForegroundColor and setClickSpan to the last appended segment, so
        // only the bracketed title is colored and tappable.
        protocol.text=SpanUtils().append("我已阅读并同意").append("<<社群规则协议>>").setForegroundColor(getColor(R.color.primary_dark)).setClickSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                infoToast("adsf")
            }

        }).create()

    }

    /**
     * ButterKnife binds this one handler to three views, and the handler dispatches on the view
     * id.
     */
    @OnClick(R.id.add_category, R.id.submit, R.id.take_photo)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.take_photo->{
                doSelectImage()
            }
            R.id.submit -> doSubmit()
            R.id.add_category -> {
                // Opens the category picker as a centered DialogPlus whose grid is filled from
                // mData, the list returned by getRequest.
                val dialog = DialogPlus.newDialog(mActivity)
                        .setContentHolder(ViewHolder(R.layout.dialog_community_category))
                        .setGravity(Gravity.CENTER)
                        .create()

                val gridview = dialog.holderView.findViewById<GridView>(R.id.gridview)
                // Each cell's click records its category, shows the name in the label and closes
                // the dialog, so a second pick replaces the first.
                gridview.adapter = object : CommonAdapter<CommunityCategory>(mActivity, R.layout.item_community_category, mData) {
                    override fun convert(viewHolder: com.library.base.listview.ViewHolder, item: CommunityCategory, position: Int) {
                        viewHolder.setText(R.id.text, item.getTypeName())
                        val view = viewHolder.convertView
                        if (view != null) {
                            view.setOnClickListener {
                                selectedCategory = item
                                selected_category.visibility=View.VISIBLE
                                selected_category.text=item.getTypeName()
                                dialog.dismiss()
                            }
                        }
                    }
                }

                dialog.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick is ignored, which leaves the earlier image in place.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode){
                REQUEST_CODE_CHOOSE_IMAGE -> {
                    // The picker allows one image, so only the first path is used, and an empty
                    // result changes nothing.
                    val result = Matisse.obtainPathResult(data)
                    if (result.isNotEmpty()) {
                        selectedImage = result[0]
                        Glide.with(mActivity).load(result[0])
                                .apply(RequestOptions().centerCrop())
                                .into(take_photo)
                    }

                }

            }

        }
    }

    override fun getRequest(isRefresh: Boolean): Observable<Model<List<CommunityCategory>>> {

        // Passes null to communityType, and the loaded list becomes mData, which the category grid
        // reads.
        return Api.create(CommunityApi::class.java).communityType(null)

    }

    override fun onStatusUpdated(status: LoadingStatus) {
        if (hasData()){
            status == LoadingStatus.SUCCESS
        }
    }

    /**
     * Receives the file produced by the camera route and shows it, cropped to center, in
     * take_photo; a null file sets selectedImage to null.
     */
    override fun processImageData(mImageFile: File?) {
        selectedImage = mImageFile?.absolutePath
        Glide.with(mActivity).load(mImageFile)
                .apply(RequestOptions().centerCrop())
                .into(take_photo)
    }

    /**
     * Only a denial under the camera-and-storage request code opens the app settings dialog, where
     * the user can grant the permissions.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION) {
            AppSettingsDialog.Builder(this).setRationale("需要开启相机和存储权限才能使用").setTitle("缺少权限").build().show()
        }
    }

    /**
     * EasyPermissions calls this method again once both permissions are granted, so the user does
     * not have to tap take_photo a second time.
     */
    @AfterPermissionGranted(REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION)
    private fun doSelectImage() {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {


            // The label order matches the positions handled below, where 0 takes a photo and 1
            // opens the gallery.
            val mAdapter = ArrayAdapter<String>(mActivity, R.layout.dialog_item, R.id.item, arrayOf("拍摄", "从手机相册选择"))

            val dialog = DialogPlus.newDialog(mActivity)
                    .setHeader(R.layout.dialog_header)
                    .setAdapter(mAdapter)
                    .setOnItemClickListener { dialog, item, view, position ->
                        dialog.dismiss()
                        when (position) {
                            0 -> takePhoto()
                            1 -> selectPhoto()
                        }
                    }
                    .setFooter(R.layout.dialog_footer)
                    .setGravity(Gravity.BOTTOM)
                    .setMargin(0, 0, 0, 0)
                    .setContentHeight(WRAP_CONTENT)
                    .setContentWidth(MATCH_PARENT)
                    .create()
            dialog.show()


            // The header text and the footer's close handler are set through the views the dialog
            // inflated from its header and footer layouts.
            val header = dialog.headerView.findViewById<TextView>(R.id.header)
            header.text = "请选择照片来源"

            val footer = dialog.footerView.findViewById<TextView>(R.id.footer)
            footer.setOnClickListener {
                dialog.dismiss()
            }

        } else {

            // Asks for both permissions under code 12, after which the result either re-enters
            // this method through the annotation or reaches onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "拍照需要外部存储权限,和相机权限", REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

        }
    }

    /**
     * Opens Matisse for one image, showing image types only and no selection counters, and the
     * result returns to onActivityResult under REQUEST_CODE_CHOOSE_IMAGE.
     */
    override fun selectPhoto() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(false)
                .maxSelectable(1)
                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE_IMAGE)

    }

    private fun doSubmit() {
    }

    override fun getContentLayoutResourceId(): Int {
        return R.layout.content_create_community
    }

    override fun getTitle(): String {
        return "创建社群"
    }

    /**
     * These codes tie each request to its callback: 12 belongs to the permission request and its
     * denial handling, and 121 belongs to the Matisse activity result.
     */
    companion object {
        const val REQUEST_CODE_STORAGE_AND_CAMERA_PERMISSION = 12
        const val REQUEST_CODE_CHOOSE_IMAGE = 121
    }
}
