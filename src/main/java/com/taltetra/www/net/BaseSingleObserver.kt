/*
 * Parses the JSON string a Single emits into a BaseData envelope whose payload type comes from the
 * subclass's type argument, then passes a non-null payload to onSucceed and sends a null payload
 * or any exception to onError.
 */
package com.taltetra.www.net

import com.google.gson.Gson
import com.taltetra.www.base.BaseData
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Subclasses must name a concrete type directly, as in object : BaseSingleObserver<Foo>(), because
 * onSuccess casts genericSuperclass to ParameterizedType.
 */
abstract class BaseSingleObserver<T> : SingleObserver<String> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: String) {

        // Builds BaseData<T> from the subclass's type argument so Gson can parse the wrapped payload
        val typeArgs = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        val type = object : ParameterizedType {
            override fun getActualTypeArguments(): Array<out Type> {
                return arrayOf(typeArgs[0])
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                // Creating an instance here to get its class requires BaseData to have a
                // no-argument constructor.
                return BaseData<T>()::class.java
            }

        }

        try {
            val bean: BaseData<T> = Gson().fromJson(t, type)
            if (bean.data != null) {
                onSucceed(bean.data!!)
            } else {
                // A reply with no data, such as one carrying only msg, becomes a Throwable whose
                // message is msg.
                onError(Throwable(bean.msg))
            }
        } catch (e: Exception) {
            // Also catches exceptions thrown by onSucceed, because it runs inside this try.
            onError(e)
        }
    }


    /**
     * By default errors are dropped, so subclasses override this to react to them.
     */
    override fun onError(e: Throwable) {

    }

    abstract fun onSucceed(bean: T)

}
