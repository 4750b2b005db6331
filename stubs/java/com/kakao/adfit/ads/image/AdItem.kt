// Stand-in for the Kakao AdFit SDK's native ad item: its media and optional profile and CTA images.
package com.kakao.adfit.ads.image

class AdItem(val media: Media?, val profileImage: Image? = null, val ctaImage: Image? = null) {
    open class Media
    class Image(val url: String) : Media()
    class Video(val thumbnail: Image?) : Media()
}
