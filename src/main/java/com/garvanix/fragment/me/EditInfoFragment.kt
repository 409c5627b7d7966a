/*
 * Shows the signed-in user's profile and lets them change its picture, nickname, birthday, sex,
 * region and signature. RefreshFragment loads the user through getRequest, and onStatusUpdated
 * copies a successful result into the views and into App. Each editor collects one value and
 * passes a one-key map to edit(), which posts it and, on success, calls obtainData(true) so the
 * shown fields are loaded again. The picture takes a longer path: processImageData crops the
 * image, then processCropFile uploads the crop and saves the returned address. All requests retry
 * on timeout, use the shared schedulers and are dropped when the fragment is destroyed.
 */
package com.garvanix.fragment.me

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import butterknife.OnClick

import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.contrarywind.view.WheelView
import com.library.base.dialogplus.BlockDialog
import com.library.base.extension.errorToast
import com.library.base.fragments.LoadingStatus
import com.library.base.okhttp.ImageBody
import com.library.base.okhttp.JsonRequestBody
import com.library.base.okhttp.MultipartRequestBody
import com.library.base.okhttp.Size
import com.library.base.utils.Formatter
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnItemClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.App
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.BeiJingApi
import com.garvanix.apis.LoginApi
import com.garvanix.base.RefreshFragment
import com.garvanix.bean.Model
import com.garvanix.bean.Region
import com.garvanix.bean.User

import es.dmoral.toasty.Toasty

import io.reactivex.Observable

import java.io.File

import okhttp3.MultipartBody

import timber.log.Timber

/**
 * Holds no state of its own: the loaded user lives in mData from the base class, and views are
 * looked up with requireView() each time they are needed.
 */
class EditInfoFragment : RefreshFragment<User>() {

    /**
     * The first load runs with false, meaning not a refresh, before any view exists; the fields
     * are filled later in onStatusUpdated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obtainData(false)
    }

    /**
     * Only a SUCCESS status that also has data touches the views, so a failed or empty load leaves
     * the last shown values in place. The user is also stored in App, so other screens can read
     * it.
     */
    override fun onStatusUpdated(status: LoadingStatus) {
        if (status == LoadingStatus.SUCCESS) {
            if (hasData()) {
                App.setUser(mData)
                Glide
                    .with(this)
                    .load(mData.profilePicture)
                    .apply(RequestOptions().circleCrop())
                    .into(requireView().findViewById<ImageView>(R.id.icon))

                requireView().findViewById<TextView>(R.id.nickname_text).text =
                    mData.nickName

                // A null birthday gives a null text, which a TextView shows as empty.
                requireView().findViewById<TextView>(R.id.birthday_text).text =
                    mData.birthday?.let { Formatter.formatDate(it, "yyyy-MM-dd") }

                // The switch is checked only when sex is exactly 1, so both null and 0 show
                // unchecked. This matches editSex, which sends 1 for checked and 0 for unchecked.
                requireView().findViewById<Switch>(R.id.switch_sex).isChecked =
                    mData.sex != null && mData.sex == 1

                requireView().findViewById<TextView>(R.id.address).text =
                    mData.address

                requireView().findViewById<TextView>(R.id.signature_text).text =
                    mData.present
            }
        }
    }

    /**
     * isRefresh is ignored, so a first load and a refresh send the same request.
     */
    override fun getRequest(isRefresh: Boolean): Observable<Model<User>> {
        return Api.create(LoginApi::class.java)
            .loadUser()
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_edit_info

    override fun getTitle(): String = "我的信息"

    /**
     * The picked image is never uploaded as it is; it goes to cropping first, and the result comes
     * back through processCropFile.
     */
    override fun processImageData(imageFile: File) {
        cropPhoto(imageFile)
    }

    /**
     * The crop is sent as a form part named "file", resized with Size(400, 400).
     */
    override fun processCropFile(cropFile: File) {
        val imageBody = ImageBody.part(
            name = "file",
            file = cropFile,
            size = Size(400, 400)
        )

        val requestBody =
            MultipartBody.Builder().setType(MultipartBody.FORM).addPart(imageBody).build()
        val body = MultipartRequestBody(requestBody)
        // A blocking dialog covers the screen for the whole upload-then-save chain and is
        // dismissed in both the success and the error callbacks.
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(BeiJingApi::class.java)
            .upload(body)
            // save the uploaded image address as the new profile picture
            .flatMap {
                if (it.isSuccess) {
                    Api.create(LoginApi::class.java).edit(
                        JsonRequestBody(
                            mapOf("profilePicture" to it.data!!)
                        )
                    )
                } else {
                    // Throwing here ends the chain early, so a failed upload lands in the error
                    // consumer, which shows its message.
                    throw IllegalStateException(it.message)
                }
            }
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                {
                    dialog.dismiss()
                    if (!it.isSuccess) {
                        errorToast(
                            this@EditInfoFragment,
                            it.message
                        )
                    } else {
                        // After the save succeeds, the user is reloaded and the local cropped file
                        // is drawn at once, without waiting for the new remote image.
                        obtainData(true)
                        Glide
                            .with(mActivity)
                            .load(cropFile)
                            .apply(RequestOptions().circleCrop())
                            .into(requireView().findViewById<ImageView>(R.id.icon))
                    }
                },
                {
                    Timber.e(it)
                    dialog.dismiss()
                    errorToast(
                        this@EditInfoFragment,
                        it.message
                    )
                }
            )
    }

    /**
     * Six view ids go to one handler, which picks the editor by id.
     */
    @OnClick(R.id.header, R.id.nickname, R.id.birthday, R.id.switch_sex, R.id.region, R.id.signature)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.header -> selectHeader()
            R.id.nickname -> editNick()
            R.id.birthday -> selectBirthday()
            // The switch has already toggled by the time its click reaches here, so isChecked
            // holds the new choice.
            R.id.switch_sex -> editSex(requireView().findViewById<Switch>(R.id.switch_sex).isChecked)
            R.id.region -> selectRegion()
            R.id.signature -> editSignature()
        }
    }

    /**
     * Sends whatever fields the map holds as a JSON body, so each caller changes only its own key.
     * On success it reloads the user and sets RESULT_OK on the host activity so the caller can
     * tell the profile changed. On failure nothing is reloaded and only a toast is shown.
     */
    fun edit(map: Map<String, Any?>) {
        val dialog = BlockDialog.showDialog(mActivity)
        Api.create(LoginApi::class.java)
            .edit(
                JsonRequestBody(map)
            )
            .retry(timeoutRetry())
            .compose(applySchedulers())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                {
                    dialog.dismiss()
                    if (it.isSuccess) {
                        obtainData(true)
                        mActivity.setResult(Activity.RESULT_OK)
                    } else {
                        errorToast(
                            this@EditInfoFragment,
                            it.message
                        )
                    }
                },
                {
                    Timber.e(it)
                    dialog.dismiss()
                    errorToast(
                        this@EditInfoFragment,
                        it.message
                    )
                }
            )
    }

    /**
     * Bottom sheet with two choices: position 0 calls takePhoto and position 1 calls selectPhoto.
     * The dialog is dismissed before either action starts.
     */
    private fun selectHeader() {

        val dialog = DialogPlus.newDialog(mActivity)
            .setHeader(R.layout.dialog_header)
            .setAdapter(
                ArrayAdapter(
                    mActivity,
                    R.layout.dialog_item,
                    R.id.item,
                    arrayOf("拍照设置头像", "相册选择头像")
                )
            )
            .setOnItemClickListener(OnItemClickListener { dialog, _, _, position ->
                dialog.dismiss()
                when (position) {
                    0 -> takePhoto()
                    1 -> selectPhoto()
                }
            })
            .setFooter(R.layout.dialog_footer)
            .setGravity(Gravity.BOTTOM)
            .setMargin(0, 0, 0, 0)
            .setContentHeight(WRAP_CONTENT)
            .setContentWidth(MATCH_PARENT)
            .create()
        dialog.show()

        // The header and footer views are reached through the created dialog, so their text and
        // listener are set after show().
        dialog.headerView.findViewById<TextView>(R.id.header)
            .text = "请选择照片来源"
        dialog.footerView.findViewById<TextView>(R.id.footer)
            .setOnClickListener {
                dialog.dismiss()
            }
    }

    private fun editNick() {
        // The input starts with the current nickname, trimmed. Blank input is rejected with a
        // toast and sends nothing; otherwise the trimmed text is saved as nickName.
        MaterialDialog.Builder(this.context!!).title("请输入昵称").inputType(
            InputType.TYPE_CLASS_TEXT
        ).input(
            "请输入昵称",
            requireView().findViewById<TextView>(
                R.id.nickname_text
            ).text.toString().trim(), MaterialDialog.InputCallback { dialog, input ->
                if (input.isBlank()) {
                    Toasty.info(
                        mActivity,
                        "请输入昵称"
                    ).show()
                    return@InputCallback
                }
                edit(
                    mapOf(
                        "nickName" to input.toString().trim()
                    )
                )
            }).negativeText("取消").positiveText("确定").show()
    }

    /**
     * The chosen date is sent as its millisecond time value under "birthday"; onStatusUpdated
     * later formats the returned value as yyyy-MM-dd.
     */
    private fun selectBirthday() {
        TimePickerBuilder(
            mActivity,
            OnTimeSelectListener { date, _ ->
                if (date == null) {
                    Toasty.info(
                        mActivity,
                        "请选择时间"
                    ).show()
                }
                edit(
                    mapOf(
                        "birthday" to date!!.time
                    )
                )
            }).setTitleText("选择生日").build().show()
    }

    /**
     * Maps the switch state to the sex code the server stores: true sends 1 and false sends 0.
     */
    private fun editSex(isMan: Boolean) {
        edit(
            if (isMan) {
                mapOf(
                    "sex" to 1
                )
            } else {
                mapOf(
                    "sex" to 0
                )
            }
        )
    }

    /**
     * Two linked wheels, one for province and one for city. At first the city wheel holds the
     * cities of the first province, so the region list must not be empty.
     */
    private fun selectRegion() {
        val dialog = DialogPlus.newDialog(mActivity)
            .setContentHolder(ViewHolder(R.layout.dialog_region))
            .setHeader(R.layout.dialog_header_submit_cancel)
            .create()
        dialog.show()
        val list = Region.getRegions(mActivity)
        val province = dialog.holderView.findViewById<WheelView>(R.id.province)
        val city = dialog.holderView.findViewById<WheelView>(R.id.city)
        province.setCyclic(false)
        city.setCyclic(false)
        province.adapter = ArrayWheelAdapter(list)
        city.adapter = ArrayWheelAdapter(list[0].city)
        // When the province changes, the city adapter is swapped and the city index is reset to 0.
        // Without the reset, an index from a province with more cities could point past the end of
        // the new list.
        province.setOnItemSelectedListener { index ->
            city.adapter = ArrayWheelAdapter(list[index].city)
            city.currentItem = 0
            city.invalidate()
        }
        province.currentItem = 0

        dialog.headerView.findViewById<TextView>(
            R.id.cancel
        ).setOnClickListener { dialog.dismiss() }

        dialog.headerView.findViewById<TextView>(
            R.id.confirm
        ).setOnClickListener {
            dialog.dismiss()
            // The address is the province name joined directly to the city name with no separator;
            // for example, names "A" and "B" give "AB".
            val bean = list[province.currentItem]
            val citySelect = bean.city[city.currentItem]
            edit(
                mapOf(
                    "address" to bean.name + citySelect.name
                )
            )
        }
    }

    /**
     * Works like editNick, but the trimmed text is saved under "present", the same field
     * onStatusUpdated shows in signature_text.
     */
    private fun editSignature() {
        MaterialDialog.Builder(this.context!!).title("请输入签名").inputType(
            InputType.TYPE_CLASS_TEXT
        ).input(
            "请输入签名",
            requireView().findViewById<TextView>(
                R.id.signature_text
            ).text.toString().trim(), MaterialDialog.InputCallback { dialog, input ->
                if (input.isBlank()) {
                    Toasty.info(
                        mActivity,
                        "请输入签名"
                    ).show()
                    return@InputCallback
                }
                edit(
                    mapOf(
                        "present" to input.toString().trim()
                    )
                )
            }).negativeText("取消").positiveText("确定").show()
    }
}
