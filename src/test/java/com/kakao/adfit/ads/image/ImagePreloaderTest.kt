/*
 * Runs the ad image preloader against BackendServer, started at the app's base URL. The first case
 * is an ad whose main image is served and whose CTA image is not. The second is a list holding
 * only the unserved image. The emitted result and the bitmap cache together show that only the
 * main image decides success.
 */
package com.kakao.adfit.ads.image

import backend.BackendServer
import com.valvoria.goodday.R
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A11: the AdFit preloader fetches an ad's images into its cache; a required image that fails gives false. */
@RunWith(RobolectricTestRunner::class)
class ImagePreloaderTest {

    @Test
    fun A11_requiredImagesDecideTheResultOptionalOnesDoNot() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start(app.getString(R.string.base_url))
        val image = app.getString(R.string.endtool_url) + "endbanner.png"
        val missing = app.getString(R.string.base_url) + "no-such-image.png"
        val preloader = ImagePreloader(app)

        // The CTA image points at a path the server does not serve, so only the main image loads,
        // yet the flow still emits true.
        val ad = AdItem(AdItem.Image(image), ctaImage = AdItem.Image(missing))
        assertEquals(true, runBlocking { preloader.prepareAdImages(ad).single() })
        assertNotNull(preloader.getCachedBitmap(image))
        assertNull(preloader.getCachedBitmap(missing))

        // A fresh preloader starts with nothing cached; its one listed image fails, so
        // prepareImages emits false.
        assertEquals(false, runBlocking { ImagePreloader(app).prepareImages(listOf(missing)).single() })
    }
}
