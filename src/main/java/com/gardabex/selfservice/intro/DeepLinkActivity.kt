/*
 * Receives app links, resolves any Firebase dynamic link in the launching intent, records the
 * resulting URI as pending, and then hands off to the splash screen. onCreate stores a "url" extra
 * at once and starts the lookup. The success listener stores the dynamic link or, when there is
 * none, the intent's data. The complete listener then runs routeDeepLink, which reads the pending
 * URI, keeps it pending and opens the splash screen in a fresh task. The pending store is shared
 * state that later screens read.
 */
package com.gardabex.selfservice.intro

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.gardabex.selfservice.core.data.PendingUri
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.splash.SplashActivity
import com.gardabex.selfservice.util.startActivityWithFade
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import net.gouline.kapsule.Injects
import net.gouline.kapsule.inject
import net.gouline.kapsule.required

class DeepLinkActivity : Activity(), Injects<AppModule> {

    private val logger by required { getLoggerForTag("DeepLinkActivity") }
    private val deepLinkManager: PendingUri by required { repository }

    /**
     * Takes the pending URI and stores it back in every case, with or without path segments, so it
     * is still pending when the splash screen starts.
     */
    private fun routeDeepLink() {
        val uri = deepLinkManager.takePendingUri()
        if (uri?.pathSegments?.isNotEmpty() == true) {
            when (uri.pathSegments[0]) {
                else -> {
                    deepLinkManager.setPendingUri(uri)
                }
            }
        } else {
            deepLinkManager.setPendingUri(uri)
        }
        openSplash()
    }

    private fun openSplash() {
        val intent = Intent(this, SplashActivity::class.java)
        // Clearing the task makes the splash screen the task root and removes this activity from
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivityWithFade(intent)
    }

    private fun onDynamicLinkSuccess(pendingData: PendingDynamicLinkData?) {
        if (pendingData == null) {
            val itemUri = intent?.data
            if (itemUri != null) {
                deepLinkManager.setPendingUri(itemUri)
                logger.info { "DeepLink intent.data: $itemUri" }
            }
        } else {
            val deepLinkUrl = pendingData.link
            if (deepLinkUrl != null) {
                deepLinkManager.setPendingUri(deepLinkUrl)
                logger.info { "DeepLink pendingDynamicLink: $deepLinkUrl" }
            }
        }
    }

    /**
     * The complete listener fires on both success and failure, so routing happens even when the
     * link lookup fails. A failed lookup (offline, or no Play services) finds no dynamic link, so
     * the intent's own data is used as on a lookup that finds none.
     */
    private fun onDynamicLinkComplete(task: Task<PendingDynamicLinkData>) {
        if (!task.isSuccessful) onDynamicLinkSuccess(null)
        routeDeepLink()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before logger or deepLinkManager are read, since both are resolved from this
        // module.
        inject(ModuleRegistry.modules[AppModule::class] as AppModule)

        // Passing the activity ties both listeners to its lifecycle, so they are removed when it
        // stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                onDynamicLinkSuccess(pendingDynamicLinkData)
            }
            .addOnCompleteListener(this) { task ->
                onDynamicLinkComplete(task)
            }

        // Stored before the lookup's listeners run, so a dynamic link or intent data found later
        // replaces this value.
        intent?.extras?.getString("url")?.let {
            val itemUri = Uri.parse(it)
            deepLinkManager.setPendingUri(itemUri)
            logger.info { "DeepLink intent.extras: $itemUri" }
        }
        super.onCreate(savedInstanceState)
    }
}
