package com.taltetra.www.net

/**
 * Every parameter has a default, so an instance can be built with no arguments.
 */
data class BaseData2<T>(var data: T? = null, var code: Int? = 0, var msg: String? = "", var time: String? = "") {
}
