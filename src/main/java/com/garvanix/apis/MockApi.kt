package com.garvanix.apis

import com.garvanix.bean.Model
import com.garvanix.bean.Result
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * A placeholder service for screens whose real data call is not settled yet; it still goes to the
 * server like any other.
 */
interface MockApi {

    /** A named result; the notice detail screen shows its name. */
    @GET("api/mock")
    fun query(): Observable<Model<Result>>

    /**
     * Callers reach the service through Api.create here instead of holding an instance of their
     * own.
     */
    companion object {
        /** The placeholder result, for callers that use the service without creating it. */
        fun queryData(): Observable<Model<Result>> = Api.create(MockApi::class.java).query()
    }
}
