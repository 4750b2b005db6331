// Stand-in for the Kakao share SDK's ShareClient: builds the intent that hands a custom template
// to KakaoTalk and reports it through the callback, as the SDK does. No Kakao server is reached.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri

class SharingResult(val intent: Intent)

class ShareClient private constructor() {
    fun shareCustom(
        context: Context,
        templateId: Long,
        templateArgs: Map<String, String>? = null,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        val uri = Uri.parse("kakaolink://send").buildUpon()
            .appendQueryParameter("template_id", templateId.toString())
        templateArgs?.forEach { (k, v) -> uri.appendQueryParameter(k, v) }
        val intent = Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        callback(SharingResult(intent), null)
    }

    /** Whether an installed app takes the share intent, as the SDK checks for KakaoTalk. */
    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://send")).resolveActivity(context.packageManager) != null

    companion object {
        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}
