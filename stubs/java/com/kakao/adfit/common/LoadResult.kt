// Stand-in for the Kakao AdFit SDK's load result: a value or the error that stopped it.
package com.kakao.adfit.common

sealed class LoadResult<out T> {
    class Success<T>(val value: T) : LoadResult<T>()
    class Failure(val error: Throwable) : LoadResult<Nothing>()
}
