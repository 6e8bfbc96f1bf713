/*
 * Shows a full-screen notice for a login that cannot proceed, built from a BlockedState name
 * passed in the intent. onCreate rebuilds the state, hands it to a new BlockedViewModel, and then
 * lets the optional TITLE, MESSAGE and READ_MORE_URL extras replace or add to what the view model
 * chose. The activity also acts as the view model's Navigator, turning its button callbacks into
 * view intents, an app restart or finishing the screen.
 */
package com.gardabex.selfservice.login.blocked

import android.content.Intent
import android.os.Bundle
import com.gardabex.selfservice.BR
import com.gardabex.selfservice.R
import com.gardabex.selfservice.databinding.BlockedLoginBinding
import com.gardabex.selfservice.login.blocked.BlockedViewModel.Navigator
import com.gardabex.selfservice.splash.SplashActivity
import com.gardabex.selfservice.util.extensions.applyEdgeToEdgeBars
import com.gardabex.selfservice.util.extensions.handleIntent
import com.gardabex.selfservice.util.extensions.toViewIntent
import com.gardabex.selfservice.util.startActivityWithTransition
import viewmodel.ViewModelActivity

class BlockedActivity : ViewModelActivity<BlockedViewModel, BlockedLoginBinding>(),
    Navigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is required and must hold an exact BlockedState name: a missing extra throws
        // here, and an unknown name makes first throw NoSuchElementException.
        val blockedStateName = intent.getStringExtra("BLOCKED_STATE")!!
        val blockedState = BlockedState.values().first { it.name == blockedStateName }
        initViewModel(R.layout.blocked_activity, BR.viewModel) { BlockedViewModel(blockedState) }
        super.onCreate(savedInstanceState)
        applyEdgeToEdgeBars()
        // These run after the view model's init has set the texts for the state, so any non-null
        // extra overrides them.
        intent.getStringExtra("TITLE")?.let {
            viewModel.blockedHeader = it
        }
        intent.getStringExtra("MESSAGE")?.let {
            viewModel.blockedBody = it
        }
        intent.getStringExtra("READ_MORE_URL")?.let {
            viewModel.setReadMoreUrl(it)
        }
    }

    override fun openWebLink() {
        getString(R.string.blocked_link_to_web).toViewIntent()
            .let { intent -> handleIntent(intent) }
    }

    override fun openWebAccount() {
        getString(R.string.blocked_link_to_web_account)
            .toViewIntent()
            .let { intent -> handleIntent(intent) }
    }

    override fun openPlayStore() {
        getString(R.string.play_store_gardabex_url)
            .toViewIntent()
            .let { intent -> handleIntent(intent) }
    }

    override fun restartApp() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK drops the current task's activities, so
            // SplashActivity starts as the new root.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivityWithTransition(intent)
    }

    override fun openUrl(url: String) {
        url.toViewIntent().let { intent -> handleIntent(intent) }
    }

    override fun close() = finishAfterTransition()

    enum class BlockedState {
        SECURITY_WARNING,
        BLOCKED,
        UNAVAILABLE,
        UPDATE_REQUIRED,
        OUT_OF_ORDER
    }
}
