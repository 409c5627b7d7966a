/*
 * Serializable container grouping Activityes items into two nullable lists, banner and center.
 */
package com.garvanix.bean

import java.io.Serializable

class ActivitiesData: Serializable {

    var banner: MutableList<Activityes>? = null
    var center: MutableList<Activityes>? = null

}
