/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code with a new password typed twice. getValidation and finish each check the form
 * top-down and stop at the first failing field with a toast. Then they show a blocking dialog and
 * send one LoginApi request, which is bound to the fragment's DESTROY event. A successful code
 * request starts countdown; a successful reset closes the host activity with RESULT_OK.
 */
package com.garvanix.fragment.login

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.OnClick

import com.library.base.activitys.CommonActivity
import com.library.base.dialogplus.BlockDialog
import com.library.base.fragments.BaseFragment
import com.library.base.security.SHA1Util
import com.library.base.softkeyinput.SoftKeyInputHidWidget
import com.library.base.utils.UiUtils
import com.library.base.utils.ValidationUtils
import com.trello.rxlifecycle2.android.FragmentEvent
import com.garvanix.R
import com.garvanix.apis.Api
import com.garvanix.apis.LoginApi
import com.garvanix.bean.Model

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.content_forget.view.*

import timber.log.Timber

/**
 * 找回密码
 */
class ForgetFragment : BaseFragment() {

    /**
     * Runs once the view exists, since requireView() throws before then; pairs the phone and code
     * fields with their delete views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtils.renderEditText(requireView().phone, requireView().phone_del)
        UiUtils.renderEditText(requireView().validation, requireView().validation_del)
        SoftKeyInputHidWidget.assistActivity(mActivity)
    }

    override fun getContentLayoutResourceId(): Int = R.layout.content_forget

    /**
     * Called by the host CommonActivity to set up its toolbar; the back arrow delegates to the
     * activity's onBackPressed.
     */
    override fun initTopBar(activity: CommonActivity) {
        activity.toolBar.title = "忘记密码"
        activity.toolBar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        activity.toolBar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mActivity.onBackPressed()
            }
        })
    }


    /**
     * Butter Knife binds this one handler to all four ids, and the when dispatches by view id;
     * each switch toggles only its own password field.
     */
    @OnClick(R.id.get_validation, R.id.switch_password, R.id.switch_password2, R.id.finish)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.get_validation -> {
                getValidation()
            }
            R.id.switch_password -> {
                UiUtils.showOrHide(requireView().password, requireView().switch_password)
            }
            R.id.switch_password2 -> {
                UiUtils.showOrHide(requireView().password2, requireView().switch_password2)
            }
            R.id.finish -> {
                finish()
            }
        }
    }

    /**
     * Requests an SMS code for the "resetpass" purpose; the emptiness check comes first so empty
     * and malformed numbers get different toasts.
     */
    fun getValidation() {
        val phone = requireView().phone.text.toString().trim()
        if (phone.isEmpty()) {
            Toasty.info(mActivity,"请输入手机号").show()
            return
        }
        if(!ValidationUtils.isMobile(phone)){
            Toasty.info(mActivity,"请输入正确的手机号").show()
            return
        }
        val loadingDialog = BlockDialog.showDialog(mActivity)
        val observable = Api.create(LoginApi::class.java).shortMsgSend(phone,"resetpass")
        // Retry sits before the scheduler and lifecycle transformers, so a retry resubscribes to
        // the API call; binding to DESTROY drops callbacks if the fragment dies mid-request.
        observable.retry(BaseFragment.timeoutRetry()).compose(BaseFragment.applySchedulers<Model<Any>>()).compose(bindUntilEvent<Model<Any>>(FragmentEvent.DESTROY))
                .subscribe(Consumer { model ->
                    loadingDialog.dismiss()
                    // Only a success flag starts the countdown; a server-side failure shows
                    // model.message and leaves the button enabled.
                    if (model.isSuccess) {
                        val textView = requireView().get_validation
                        countdown(60, textView)
                        Toasty.info(mActivity,"验证码获取成功").show()
                    } else {
                        Toasty.error(mActivity,model.message).show()
                    }
                }, Consumer { throwable ->
                    Timber.e(throwable)
                    loadingDialog.dismiss()
                    Toasty.error(mActivity,"获取验证码失败").show()
                })
    }

    /**
     * The first failing check among phone, phone format, code, password, confirmation and match
     * toasts and returns before any dialog or request.
     */
    fun finish() {

        val phone = requireView().phone.text.toString().trim()
        if (phone.length == 0) {
            Toasty.info(mActivity,"请输入手机号").show()
            return
        }
        if(!ValidationUtils.isMobile(phone)){
            Toasty.info(mActivity,"请输入正确的手机号").show()
            return
        }
        val validationCode = requireView().validation.text.toString().trim()
        if (validationCode.length == 0) {
            Toasty.info(mActivity,"请输入验证码").show()
            return
        }
        val password = requireView().password.text.toString().trim()
        if (password.length == 0) {
            Toasty.info(mActivity,"请输入密码").show()
            return
        }

        val password2 = requireView().password2.text.toString().trim()
        if (password2.length == 0) {
            Toasty.info(mActivity,"请输入确认密码").show()
            return
        }
        // Both entries are compared after trimming, and the trimmed password is what gets encoded
        // and sent.
        if (password != password2) {
            Toasty.info(mActivity,"两次输入的密码不一致").show()
            return
        }
        val loadingDialog = BlockDialog.showDialog(mActivity)
        val observable = Api.create(LoginApi::class.java).resetpass(phone, SHA1Util.encode(password), validationCode)
        observable.retry(BaseFragment.timeoutRetry()).compose(BaseFragment.applySchedulers<Model<Any>>()).compose(bindUntilEvent<Model<Any>>(FragmentEvent.DESTROY))
                .subscribe(Consumer { model ->
                    loadingDialog.dismiss()
                    if (model.isSuccess) {
                        // The result goes to the activity that started this screen, and finishing
                        // the activity closes the whole screen, not just this fragment.
                        mActivity.setResult(Activity.RESULT_OK)
                        mActivity.finish()
                    } else {
                        Toasty.error(mActivity,model.message).show()
                    }
                }, Consumer { throwable ->
                    Timber.e(throwable)
                    loadingDialog.dismiss()
                    Toasty.error(mActivity,"重置密码失败").show()
                })
    }

    private fun countdown(time: Int, textView: TextView) {
        val view = requireView().get_validation
        view.isEnabled = false
        // interval emits 0, 1, 2, ... one second apart, mapped to time - it. With time 60, the
        // first tick comes after one second and shows 60s, then 59s down to 1s, so for that first
        // second the button is disabled but keeps its old label.
        Observable.interval(1, TimeUnit.SECONDS).compose(bindUntilEvent(FragmentEvent.DESTROY)).compose(BaseFragment.applySchedulers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(Function<Long, Long> { it -> time - it })
                .takeUntil(object : Predicate<Long> {
                    // takeUntil still emits the value that passes this test before completing, so
                    // the 0 tick reaches accept.
                    override fun test(it: Long): Boolean {
                        return it <= 0
                    }
                })
                .subscribe(object : Consumer<Long> {
                    override fun accept(l: Long) {
                        textView.text = "${l}s"
                        // On the 0 tick the "0s" text is replaced at once by the original label
                        // and the button is re-enabled.
                        if (l <= 0) {
                            textView.text = "获取验证码"
                            val view = requireView().get_validation
                            view?.let {
                                it.isEnabled = true
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    // An error resets the label and re-enables the button the same way as the
                    // final tick.
                    override fun accept(throwable: Throwable) {
                        textView.text = "获取验证码"
                        val view = requireView().get_validation
                        view.isEnabled = true

                    }
                }, object : Action {
                    // Nothing to do on completion, because the 0 tick has already restored the
                    // button.
                    override fun run() {

                    }
                })
    }

}
