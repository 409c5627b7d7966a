/*
 * Holds three nullable lists; classList reuses the Brand type, bannerList holds Goods.
 */
package com.garvanix.bean

import java.io.Serializable

class Shop : Serializable {
    var brandList: List<Brand>? = null
    var classList: List<Brand>? = null
    var bannerList: List<Goods>? = null
}
