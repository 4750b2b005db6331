// Stand-in for the Kakao AdFit SDK's remote manager: holds the one image fetcher of the process.
package com.kakao.adfit.common

import android.content.Context

class RemoteManager private constructor() {
    private val imageFetcher = ImageFetcher()

    fun getImageFetcher(): ImageFetcher = imageFetcher

    companion object {
        private val instance by lazy { RemoteManager() }

        @JvmStatic
        fun getInstance(context: Context): RemoteManager = instance
    }
}
