package com.gardabex.selfservice

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidkeystore.AndroidKeyStoreProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.gardabex.selfservice.core.AuthManager
import com.gardabex.selfservice.core.injection.AppModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.google.android.gms.safetynet.SafetyNet
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendState
import standin.backend.StandInBackend
import java.io.File
import java.time.Duration

/**
 * The shared harness for the screens' tests: the real App, its launcher activity and the screens
 * they start, against the stand-in backend.
 *
 * How it runs (the simplest robust way found):
 * - The application is created lazily (@LazyApplication), so @Before can start the stand-in server
 *   (https://localhost:8443/ = base_url; its start also makes the JVM trust its certificate) and
 *   install the Android Keystore stand-in before App.onCreate builds ServiceModule. The App is
 *   created by the first [app] read (launch does it).
 * - Robolectric installs the manifest's content providers but FirebaseInitProvider and the
 *   WorkManager initializer are not relied on: [app] initialises FirebaseApp (if it is not yet) and
 *   a test WorkManager right after the App is made.
 * - Threads stay real: Retrofit calls run on Schedulers.io and the server on its own thread. The
 *   main looper is paused (Robolectric's default), so [runUntil] advances it in 50 ms steps of
 *   virtual time (the app's timers) and sleeps a little real time between steps (the network).
 * - Activities are driven with ActivityController: [follow] takes the next Intent the program
 *   started, creates that activity and stops the one below it, as Android would.
 *
 *   class MyTest : AppTest() {
 *       @Test fun x() {
 *           backend.seed { account("12345678", "a@example.com", "secret") }
 *           launch()                                   // the launcher, SplashActivity
 *           val intro = runUntilScreen(IntroActivity::class.java)
 *           assertTrue("Welcome" in visibleTexts())
 *       }
 *   }
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
abstract class AppTest {
    /**
     * The stand-in backend on base_url's port 8443; seed it with `backend.seed { … }` (any time
     * before the call that reads it).
     */
    protected lateinit var backend: StandInBackend
    private val backendState = BackendState()
    /** The controllers of the activities started so far, the current one last. */
    protected val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun startHarness() {
        // The module registry is a JVM-wide object that outlives the App of an earlier test.
        ModuleRegistry.modules.clear()
        backend = startBackend(backendState)
        AndroidKeyStoreProvider.install()
        SafetyNet.deviceBasicIntegrity = true
        SafetyNet.deviceCtsProfileMatch = true
    }

    @After
    fun stopHarness() {
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        if (::backend.isInitialized) backend.stop()
        // The stand-in database is a JVM-wide object too; the next test starts from an empty tree.
        FirebaseDatabase.getInstance().loadJson("{}")
    }

    /**
     * The real App (the manifest's application); the first read creates it (App.onCreate), then
     * Firebase and a test WorkManager.
     */
    protected val app: Application by lazy {
        RuntimeEnvironment.getApplication().also {
            if (FirebaseApp.getApps(it).isEmpty()) FirebaseApp.initializeApp(it)
            WorkManagerTestInitHelper.initializeTestWorkManager(it)
            setOnline(true)
        }
    }

    /** Robolectric's active network has no capabilities; online gives it internet, as a device has. */
    protected fun setOnline(online: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    protected val appModule get() = ModuleRegistry.modules[AppModule::class] as AppModule
    protected val authManager: AuthManager get() = appModule.notifier

    /** Fills the in-memory Firebase Realtime Database (the content the app reads) from JSON. */
    protected fun loadFirebaseContent(json: String) = FirebaseDatabase.getInstance().loadJson(json)

    /**
     * Starts the program as the launcher would (the manifest's MAIN/LAUNCHER activity, SplashActivity),
     * or at [intent]'s activity: creates, starts and resumes it.
     */
    protected fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        @Suppress("UNCHECKED_CAST")
        val activity = Class.forName(intent.component!!.className) as Class<out Activity>
        return show(Robolectric.buildActivity(activity, intent))
    }

    /** The activity on top. */
    protected val current: Activity get() = screens.last().get()

    /**
     * Lets the program run until [done] holds or [timeout] passes: the main looper advances 50 ms of
     * virtual time a step, and background threads (the network) get a few real milliseconds.
     */
    protected fun runUntil(timeout: Duration = Duration.ofSeconds(20), done: () -> Boolean): Boolean {
        val end = System.nanoTime() + timeout.toNanos()
        val looper = shadowOf(Looper.getMainLooper())
        while (System.nanoTime() < end) {
            looper.idle()
            if (done()) return true
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return done()
    }

    /** The top screen has finished: the one below comes back, given the result if it asked for one. */
    protected fun back(): Activity {
        runUntil { current.isFinishing }
        val done = screens.removeAt(screens.lastIndex)
        val below = screens.last().restart()
        shadowOf(below.get()).nextStartedActivityForResult?.let {
            shadowOf(below.get()).receiveResult(it.intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent)
        }
        below.resume()
        done.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return current
    }

    /** Runs for [virtual] of the app's time (and the network meanwhile). */
    protected fun runFor(virtual: Duration) {
        val steps = virtual.toMillis() / 50
        val looper = shadowOf(Looper.getMainLooper())
        repeat(steps.toInt()) { looper.idleFor(Duration.ofMillis(50)); Thread.sleep(5) }
        looper.idle()
    }

    /** The next Intent the program started, or null. */
    protected fun nextStartedIntent(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Opens the activity of the next Intent the program started (stopping the one below, and
     * destroying it if it finished), and returns it; null if nothing was started.
     */
    protected fun follow(): Activity? {
        val intent = nextStartedIntent() ?: return null
        screens.lastOrNull()?.let { below ->
            below.pause()
            below.stop()
            if (below.get().isFinishing || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                screens.remove(below)
                below.destroy()
            }
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            screens.asReversed().forEach { it.destroy() }
            screens.clear()
        }
        return launch(intent)
    }

    /** Runs the program, following the screens it starts, until [screen] is on top; fails otherwise. */
    protected fun <T : Activity> runUntilScreen(screen: Class<T>, timeout: Duration = Duration.ofSeconds(20)): T {
        runUntil(timeout) {
            if (!screen.isInstance(current)) follow()
            screen.isInstance(current)
        }
        check(screen.isInstance(current)) { "Expected ${screen.simpleName}, still at ${current.javaClass.simpleName}: ${visibleTexts()}; requests: ${backend.requestLog}" }
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    /** The texts of the visible TextViews (buttons included, each shown with a size) of [activity], top to bottom in view order. */
    protected fun visibleTexts(activity: Activity = current): List<String> =
        textViews(activity.window.decorView).filter { it.hasSize && !it.text.isNullOrBlank() }.map { it.text.toString() }

    /** Clicks the visible view whose text is [text]. */
    protected fun clickText(text: String) {
        val view = textViews(current.window.decorView).firstOrNull { it.hasSize && it.text.toString() == text }
            ?: error("No visible \"$text\" in ${current.javaClass.simpleName}: ${visibleTexts()}")
        check(view.performClick()) { "\"$text\" did not take the click" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the view [id] of the current screen. */
    protected fun click(id: Int) {
        val view = current.findViewById<View>(id) ?: error("No view ${current.resources.getResourceEntryName(id)} in ${current.javaClass.simpleName}")
        check(view.performClick()) { "${current.resources.getResourceEntryName(id)} did not take the click" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the program until it starts an activity of [screen], following the screens it passes
     * through, and returns that Intent without opening it (for screens of other areas).
     */
    protected fun runUntilStarted(screen: Class<out Activity>, timeout: Duration = Duration.ofSeconds(20)): Intent {
        var found: Intent? = null
        runUntil(timeout) {
            val next = shadowOf(app).peekNextStartedActivity()
            when {
                next == null -> false
                next.component?.className == screen.name -> { found = nextStartedIntent(); true }
                next.component != null -> { follow(); false }
                else -> { nextStartedIntent(); false }
            }
        }
        return found ?: error("${screen.simpleName} was not started; at ${current.javaClass.simpleName}: ${visibleTexts()}; requests: ${backend.requestLog}")
    }

    /** Draws [activity]'s window into a PNG (needs @GraphicsMode(NATIVE) to show real pixels). */
    protected fun savePng(file: File, activity: Activity = current) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Stands in for a restart of the process (which Robolectric cannot do): the registry is emptied
     * and App.onCreate runs again, so a new ServiceModule restores what the last run stored.
     */
    protected fun restartProcess() {
        screens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
        ModuleRegistry.modules.clear()
        app.onCreate()
    }

    private fun show(controller: ActivityController<out Activity>): Activity {
        screens += controller
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Shown, and laid out with a width and height (a view of size 0 is shown to nobody). */
    private val View.hasSize: Boolean get() = isShown && width > 0 && height > 0

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /**
         * Starts a stand-in server on port 8443 for [state]. Another test process on this machine
         * may hold the port for a while, so a busy port is waited for (up to two minutes).
         */
        fun startBackend(state: BackendState): StandInBackend {
            val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
            while (true) {
                try {
                    return StandInBackend(state = state).start()
                } catch (e: java.net.BindException) {
                    if (System.nanoTime() > end) throw e
                    Thread.sleep(250)
                }
            }
        }
    }
}
