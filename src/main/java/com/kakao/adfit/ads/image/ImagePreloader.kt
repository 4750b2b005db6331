package com.kakao.adfit.ads.image

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.kakao.adfit.common.ImageFetcher
import com.kakao.adfit.common.LoadResult
import com.kakao.adfit.common.RemoteManager
import com.kakao.adfit.util.AdLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

/**
 * 이미지(Bitmap)를 프리로드 및 캐싱하는 클래스.
 *
 * @property loader 이미지 로딩을 담당하는 [ImageFetcher]
 */
internal class ImagePreloader(private val loader: ImageFetcher) {
    /**
     * 이미지(Bitmap)를 자체 캐시에 프리로드 하기 위해 사용되는 생성자.
     *
     * @param context 생성 시 [Context]
     */
    constructor(context: Context) : this(RemoteManager.getInstance(context).getImageFetcher())

    /**
     * Entries are only added, never removed.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    /**
     * 이미지 캐시에서 이미지(Bitmap)를  조회하는 함수.
     * 만약 이미지 캐시에 이미지가 없다면 내부 캐시를 조회한다.
     *
     * @param url 이미지 조회 URL
     *
     * @return 이미지가 이미 캐시되어 있을 경우 이미지(Bitmap)를 return.
     */
    fun getCachedBitmap(url: String): Bitmap? {
        val cached = bitmapCache[url]
        if (cached != null) {
            return cached
        }
        // A hit in the loader's cache is copied into the local map, so the required-URL check in
        // prepareImages sees it.
        val cachedInternal = loader.getCachedBitmap(url)
        if (cachedInternal != null) {
            bitmapCache[url] = cachedInternal
        }
        return cachedInternal
    }

    /**
     * URL로부터 이미지(Bitmap)을 가져오는 함수. (Timeout: 3000ms)
     *
     * @param url 이미지 조회 URL
     * @param timeout Bitmap 가져오는 timeout
     *
     * @return 이미지를 성공적으로 가져왔다면 [Bitmap], 가져오지 못했다면 null을 return.
     */
    suspend fun fetchBitmap(url: String, timeout: Long = 3000L): Bitmap? {
        return try {
            // A failure result, a timeout or an empty result all throw here, so each becomes null.
            loadBitmapFlow(url, timeout).single()
        } catch (e: CancellationException) {
            coroutineContext.ensureActive()
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * [AdItem]이 갖고 있는 이미지들을 가져오기 위한 함수.
     * 단, 모든 이미지를 prefetch 하는 것이 아닌 미디어 이미지(또는 미디어가 가진 썸네일 이미지)는 필수로,
     * 프로필 이미지와 CTA 이미지는 선택으로 가져온다.
     *
     * @param ad [AdItem]
     *
     * @return 이미지 로드 결과 [Flow]
     */
    suspend fun prepareAdImages(ad: AdItem): Flow<Boolean> {
        val requestMedia = when (val adMedia = ad.media) {
            is AdItem.Image -> adMedia.url
            is AdItem.Video -> {
                // A video without a thumbnail has no required image. Any other media type has none
                // either.
                adMedia.thumbnail?.url
            }
            else -> null
        }
        val requiredUrls = mutableListOf<String>().apply {
            if (requestMedia != null) add(requestMedia)
        }
        // Profile comes before CTA, and null images are left out.
        val optionalUrls = mutableListOf<String>().apply {
            val profile = ad.profileImage
            val cta = ad.ctaImage
            if (profile != null) {
                if (cta != null) {
                    add(profile.url)
                    add(cta.url)
                } else {
                    add(profile.url)
                }
            } else if (cta != null) {
                add(cta.url)
            }
        }
        return prepareImages(requiredUrls, optionalUrls)
    }

    suspend fun loadBitmapFlow(url: String, timeout: Long): Flow<Bitmap> {
        // The fetch is requested as soon as this is called, before the flow is collected. The
        // timeout only bounds waiting for its single result.
        val result = loader.fetchBitmap(url)
        return flow {
            withTimeout(timeout) {
                when (val loaded = result.single()) {
                    is LoadResult.Failure -> throw loaded.error
                    is LoadResult.Success -> {
                        val bitmap = loaded.value
                        bitmapCache[url] = bitmap
                        emit(bitmap)
                    }
                }
            }
        }
    }

    /**
     * 주어진 [required]와 [optional]의 이미지들을 로딩 후 완료 여부를 Flow로 return 하는 함수.
     *
     * 1. 일단 [optional]의 이미지 로딩에 실패하더라도 현재 실행중인 다른 이미지 로딩이 끝날때 까지 기다려야 한다.
     * 2. [required] 이미지가 있다면 모두 가져와야 한다.
     * 3. [required] 이미지가 전부 가져와져 있지 않은 경우, 광고 전체가 로딩되었다고 표현하지 않는다.
     * 4. [required] 이미지가 모두 가져와졌더라도, optional 이미지 유무는 보여주는 것에 별다른 영향을 미치지 않는다.
     * 5. 즉, 모든 이미지의 로딩이 끝나야 하지만, [optional] 이미지를 가져오지 못했다는 사실 때문에 실패로 판단하지 않는다.
     *
     * ※[required]와 [optional]이 모두 이미 캐시 되어있는 경우 true를 return.
     *
     * @param required 모두 로딩되어야 하는 이미지
     * @param optional 로딩되면 좋지만, 로딩하지 못하더라도 실패 처리하지 않는 이미지
     * @param timeout 이미지 로딩에 대한 timeout 값.
     *
     * @return [required] 이미지가 성공적으로 로딩되면 true, 실패하면 false
     */
    suspend fun prepareImages(
        required: List<String>,
        optional: List<String> = emptyList(),
        timeout: Long = 3000L
    ): Flow<Boolean> {
        // startedAt stays 0 when logging is off. It is only read when logging is on.
        val startedAt = if (AdLogger.isEnabled()) {
            AdLogger.debug("Image preparing started. [${required.size} / ${optional.size}]")
            SystemClock.elapsedRealtime()
        } else 0L
        val requiredLoaders = createLoadFlows(required)
        val optionalLoaders = createLoadFlows(optional)
        if (requiredLoaders.isEmpty() && optionalLoaders.isEmpty()) {
            if (AdLogger.isEnabled()) {
                AdLogger.debug("Image preparing is already finished.")
            }
            return flowOf(true)
        }
        // Emits at most one value. A required failure emits false at once, but loading continues
        // until all loads finish or the timeout hits, and then no true follows. Otherwise the
        // single value is decided after loading ends.
        return flow {
            var checkFlag = true
            try {
                // One timeout covers both the required and optional phases together. Each fetch
                // also has its own 3000ms limit from fetchBitmap. A timeout is swallowed by the
                // catch below, and the cache check then decides the result.
                withTimeout(timeout) {
                    if (requiredLoaders.isNotEmpty()) {
                        requiredLoaders
                            .merge()
                            .collect { result ->
                                when (result) {
                                    is ImageResult.Success -> {
                                        bitmapCache[result.url] = result.bitmap
                                    }
                                    is ImageResult.Failure -> {
                                        AdLogger.error("Required image preparing failed. [url = ${result.url}]")
                                        if (checkFlag) {
                                            checkFlag = false
                                            emit(false)
                                        }
                                    }
                                }
                            }
                    }
                    // Optional loads start only after every required load has finished, because
                    // the required collect must complete first.
                    if (optionalLoaders.isNotEmpty()) {
                        optionalLoaders
                            .merge()
                            .collect { result ->
                                when (result) {
                                    is ImageResult.Success -> {
                                        bitmapCache[result.url] = result.bitmap
                                    }
                                    is ImageResult.Failure -> {
                                        AdLogger.warning("Optional image preparing failed. [url = ${result.url}]")
                                    }
                                }
                            }
                    }
                }
            } catch (e: Exception) {
            }
            // False was already emitted for a required failure, so stop here to avoid a second
            // value.
            if (!checkFlag) {
                return@flow
            }
            // Required URLs that were cached before this call count as loaded. A required load cut
            // off by the timeout leaves its URL missing, which gives false.
            if (required.any { url -> bitmapCache[url] == null }) {
                if (AdLogger.isEnabled()) {
                    val elapsed = SystemClock.elapsedRealtime() - startedAt
                    AdLogger.debug("Image preparing failed. [${bitmapCache.size} / ${required.size + optional.size}] [elapsed = ${elapsed}ms]")
                }
                emit(false)
                return@flow
            }
            if (AdLogger.isEnabled()) {
                val elapsed = SystemClock.elapsedRealtime() - startedAt
                AdLogger.debug("Image preparing completed. [${bitmapCache.size} / ${required.size + optional.size}] [elapsed = ${elapsed}ms]")
            }
            emit(true)
        }
    }

    private fun createLoadFlows(urls: List<String>): List<Flow<ImageResult>> {
        if (urls.isEmpty()) {
            return emptyList()
        }
        // URLs already cached get no load flow. If every URL is cached, prepareImages returns true
        // without loading. Duplicate URLs produce duplicate loads.
        return urls.mapNotNull<String, Flow<ImageResult>> { url ->
            if (getCachedBitmap(url) != null) {
                return@mapNotNull null
            }
            return@mapNotNull flow {
                val bitmap = fetchBitmap(url)
                if (bitmap == null) {
                    emit(ImageResult.Failure(url))
                } else {
                    emit(ImageResult.Success(url, bitmap))
                }
            }
        }.takeIf { it.isNotEmpty() } ?: emptyList()
    }

    companion object

    private sealed class ImageResult(val url: String) {
        class Success(url: String, val bitmap: Bitmap) : ImageResult(url)
        class Failure(url: String) : ImageResult(url)
    }
}
