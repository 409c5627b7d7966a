package com.garvanix.apis

import com.garvanix.bean.AD
import com.garvanix.bean.Model
import com.garvanix.bean.Update
import com.garvanix.bean.User
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Accounts: sign-in in its forms, registration, SMS codes, the profile, and the app's own splash
 * adverts and version check. Passwords arrive already hashed (SHA-1 hex) from the client.
 */
interface LoginApi {

    /** The splash adverts. */
    @GET("api/ad/splash")
    fun adPic(): Observable<Model<List<AD>>>

    /** Records a sign-in (type 0) or sign-out (type 1) of this device; platform 1 is Android. */
    @FormUrlEncoded
    @POST("api/login/record")
    fun addOrRemoveAppLoginRecord(
        @Field("type") type: Int?,
        @Field("platform") platform: Int?,
        @Field("registrationId") registrationId: String?
    ): Observable<Model<Any>>

    /** Signs in with an SMS code sent for "loginmobile"; answers with the user and its token. */
    @FormUrlEncoded
    @POST("api/login/code")
    fun codeLogin(@Field("mobile") mobile: String?, @Field("code") code: String?): Observable<Model<User>>

    /**
     * Changes the signed-in user from a JSON object of what to change: any of the User fields
     * nickName, profilePicture, birthday, sex, address and present; {"oldPassWord", "passWord"}
     * changes the password (the old one must match); {"mobile", "code", "passWord"} binds a new
     * phone with a "bindmobile" SMS code.
     */
    @POST("api/user/edit")
    fun edit(@Body body: RequestBody): Observable<Model<Any>>

    /** The signed-in user's profile. */
    @GET("api/user/info")
    fun loadUser(): Observable<Model<User>>

    /** Signs in with phone and hashed password; answers with the user and its token. */
    @FormUrlEncoded
    @POST("api/login")
    fun login(@Field("mobile") mobile: String?, @Field("passWord") passWord: String?): Observable<Model<User>>

    /** Ends the signed-in user's session; the token is no longer valid afterwards. */
    @POST("api/logout")
    fun logout(): Observable<Model<Any>>

    /** Signs in with a QQ account, creating the user on first use; answers with the user and its token. */
    @FormUrlEncoded
    @POST("api/login/qq")
    fun qqLogin(
        @Field("openid") openid: String?,
        @Field("name") name: String?,
        @Field("profileImageUrl") profileImageUrl: String?
    ): Observable<Model<User>>

    /** Creates an account; code is the SMS code sent for "register". */
    @FormUrlEncoded
    @POST("api/register")
    fun register(
        @Field("mobile") mobile: String?,
        @Field("passWord") passWord: String?,
        @Field("code") code: String?,
        @Field("nickName") nickName: String?
    ): Observable<Model<Any>>

    /** Sets a new password for the phone; code is the SMS code sent for "resetpass". */
    @FormUrlEncoded
    @POST("api/resetpass")
    fun resetpass(
        @Field("mobile") mobile: String?,
        @Field("passWord") passWord: String?,
        @Field("code") code: String?
    ): Observable<Model<Any>>

    /** Sends an SMS code to the phone for one use: "loginmobile", "register", "resetpass" or "bindmobile". */
    @FormUrlEncoded
    @POST("api/sms/send")
    fun shortMsgSend(@Field("mobile") mobile: String?, @Field("type") type: String?): Observable<Model<Any>>

    /** The newest version notice for the platform (1 Android); the client compares it with its own version. */
    @GET("api/version")
    fun updateEdition(@Query("platform") platform: Int?, @Query("version") version: String?): Observable<Model<Update>>

    /** Checks a "bindmobile" SMS code sent as {"mobile", "code"}; code is the SHA-1 hex of the code typed. */
    @POST("api/sms/valid")
    fun valid(@Body body: RequestBody): Observable<Model<Any>>
}
