/*
 * Shares a Kakao custom template by id and opens the intent the share client returns.
 */
@file:JvmName("ShareTemplates")

package app.resources

import android.content.Context
import com.kakao.sdk.share.ShareClient

fun KakaoCustomTemplate(context: Context, templateId: String) {

    // A non-numeric id throws NumberFormatException before any share call is made.
    val template: Long = templateId.toLong()

    // 카카오톡 공유 템플릿
    ShareClient.instance.shareCustom(context, template, null, null, { sharingResult, error ->
        if (error == null && sharingResult != null) {
            // This runs only when there is no error and a result exists.
            context.startActivity(sharingResult.intent)
        }
    })
}
