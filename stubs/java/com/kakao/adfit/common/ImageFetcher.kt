// Stand-in for the Kakao AdFit SDK's image fetcher: downloads a bitmap over HTTP and keeps it in
// a memory cache, reporting each load as a LoadResult.
package com.kakao.adfit.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class ImageFetcher {
    private val cache = HashMap<String, Bitmap>()

    @Synchronized
    fun getCachedBitmap(url: String): Bitmap? = cache[url]

    fun fetchBitmap(url: String): Flow<LoadResult<Bitmap>> = flow {
        val result: LoadResult<Bitmap> = try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val bitmap = try {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            } ?: throw IOException("not an image: $url")
            synchronized(this@ImageFetcher) { cache[url] = bitmap }
            LoadResult.Success(bitmap)
        } catch (e: Exception) {
            LoadResult.Failure(e)
        }
        emit(result)
    }.flowOn(Dispatchers.IO)
}
