package com.garvanix.apis

import com.garvanix.bean.Banner
import com.garvanix.bean.Company
import com.garvanix.bean.Industry
import com.garvanix.bean.Model
import com.garvanix.bean.PageData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The government-and-business (政企通) side: advert slots, member companies, industries and
 * publishing a project.
 */
interface CompanyApi {

    /** The adverts of one advert slot, named by its code, e.g. "GGBW201117001". */
    @GET("api/advert")
    fun advert(@Query("code") code: String?): Observable<Model<List<Banner>>>

    /** Member companies, filtered by city name and industry name when given. */
    @GET("api/company/list")
    fun gvCompany(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("city") city: String?,
        @Query("industry") industry: String?
    ): Observable<Model<PageData<Company>>>

    /** All industries. */
    @GET("api/industry/list")
    fun industry(): Observable<Model<List<Industry>>>

    /**
     * Publishes a project article by the signed-in user into a channel. imgs and attachments are
     * comma-separated addresses from upload.
     */
    @FormUrlEncoded
    @POST("api/info/add")
    fun infoAdd(
        @Field("channelId") channelId: Long?,
        @Field("channelName") channelName: String?,
        @Field("title") title: String?,
        @Field("content") content: String?,
        @Field("year") year: String?,
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("industry") industry: String?,
        @Field("projectProp") projectProp: Int?,
        @Field("projectType") projectType: Int?,
        @Field("imgs") imgs: String?,
        @Field("attachments") attachments: String?
    ): Observable<Model<Any>>
}
