package com.garvanix.apis

import com.garvanix.bean.Model
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Paying for paid content. Both calls create an order for the content and answer with what the
 * payment SDK needs: the Alipay order string, or the WeChat pay parameters as a JSON string.
 */
interface PayApi {

    /**
     * An Alipay order for the content whose id is order (an article id, or a live's
     * contentInfoId); payMethod is "alipayMobilePaymentPlugin". Answers the order string.
     */
    @FormUrlEncoded
    @POST("api/pay/alipay")
    fun alipay(@Field("order") order: Long, @Field("payMethod") payMethod: String?): Observable<Model<String>>

    /**
     * A WeChat order for the same kind of content; payMethod is "weixinMobilePaymentPlugin".
     * Answers the pay parameters as a JSON string, which the app parses into its WeChatPay.
     */
    @FormUrlEncoded
    @POST("api/pay/wxpay")
    fun wxpay(@Field("order") order: Long, @Field("payMethod") payMethod: String?): Observable<Model<String>>
}
