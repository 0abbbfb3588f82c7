/*
 * Generic response wrapper: payload data plus code, msg and time.
 */
package com.taltetra.www.base

data class BaseData<T>(var data: T? = null, var code: Int? = 0, var msg: String? = "", var time: String? = "") {
}
