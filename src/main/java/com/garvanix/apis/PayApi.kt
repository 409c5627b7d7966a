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

    @FormUrlEncoded
    @POST("api/pay/alipay")
    fun alipay(@Field("order") order: Long, @Field("payMethod") payMethod: String?): Observable<Model<String>>

    @FormUrlEncoded
    @POST("api/pay/wxpay")
    fun wxpay(@Field("order") order: Long, @Field("payMethod") payMethod: String?): Observable<Model<String>>
}
