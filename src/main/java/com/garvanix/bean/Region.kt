package com.garvanix.bean

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.garvanix.apis.Api
import timber.log.Timber
import java.io.IOException
import java.io.Serializable

/**
 * A province with its cities, for the region pickers. toString gives the name, which is what the
 * picker wheels show.
 */
class Region : Serializable {
    var name: String? = null
    /**
     * Starts empty, so a province whose entry has no "city" key still has a list.
     */
    var city: List<CityBean> = ArrayList()

    override fun toString(): String = name ?: ""

    class CityBean : Serializable {
        var name: String? = null

        override fun toString(): String = name ?: ""
    }

    companion object {

        /**
         * The bundled asset the regions are read from: a JSON array of
         * {"name": "北京市", "city": [{"name": "北京市"}, ...]}.
         */
        const val ASSET = "region.json"

        // Read once per process; the list never changes while the app runs.
        private var regions: List<Region>? = null

        /**
         * All provinces in the asset's order. Read from the app's assets, not the server, because
         * the pickers open at once. A missing or unreadable asset gives an empty list.
         */
        @JvmStatic
        @Synchronized
        fun getRegions(context: Context): List<Region> {
            // An empty list is cached as well, so a failed read is not retried while the process
            // lives.
            regions?.let { return it }
            val list: List<Region> = try {
                context.assets.open(ASSET).bufferedReader(Charsets.UTF_8).use {
                    // Gson returns null for an empty asset; that also becomes an empty list.
                    Api.getGson().fromJson<List<Region>>(it, object : TypeToken<List<Region>>() {}.type)
                } ?: emptyList()
            } catch (e: IOException) {
                Timber.e(e)
                emptyList()
            }
            regions = list
            return list
        }
    }
}
