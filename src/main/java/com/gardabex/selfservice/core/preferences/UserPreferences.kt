/*
 * Stores user settings in the private "user_preferences" file through EncryptedPreferences, which
 * gets the KeyStoreManager and the "secret_user_prefs" alias; each property is bound by
 * PrefsDelegate to one stored key.
 */
package com.gardabex.selfservice.core.preferences

import android.content.Context
import com.gardabex.selfservice.core.security.EncryptedPreferences
import com.gardabex.selfservice.core.security.KeyStoreManager
import com.gardabex.selfservice.util.PrefsStore

class UserPreferences(context: Context, keyStoreManager: KeyStoreManager) : PrefsStore(
        EncryptedPreferences(
                context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE),
                keyStoreManager,
                "secret_user_prefs"
        )
) {
    var apiToken: String? by PrefsDelegate("apiToken", null)
    var apiTokenTimestamp: Long by PrefsDelegate("tokenTimestamp", Long.MIN_VALUE)
    var userEmailChangeInProgress: Boolean by PrefsDelegate("userEmailChangeInProgress", false)

    //review logic
    var latestReviewPromptTimestamp: Long by PrefsDelegate("appreview.timestamp", 0L)
    /**
     * Read and incremented by AppReviewManager on every construction; from 5 on,
     * latestReviewPromptTimestamp decides whether a review is requested.
     */
    var appLaunchCount: Int by PrefsDelegate("appreview.launchCount", 0)
}
