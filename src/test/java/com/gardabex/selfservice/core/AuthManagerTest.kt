package com.gardabex.selfservice.core

import android.content.Context
import com.gardabex.selfservice.AppTest
import com.gardabex.selfservice.core.injection.CombinedModule
import com.gardabex.selfservice.core.injection.ModuleRegistry
import com.gardabex.selfservice.core.preferences.UserPreferences
import com.gardabex.selfservice.core.security.KeyStoreManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import java.io.IOException

/** The session rules: token refresh outcomes and the encrypted store the token lives in. */
class AuthManagerTest : AppTest() {
    /**
     * A null result from login means it succeeded; the token returned here is the baseline for the
     * refresh checks.
     */
    private fun logIn(): String {
        backend.seed { account("12345678", "a@example.com", "secret1") }
        app
        assertNull(authManager.login("12345678", "secret1").blockingGet())
        assertTrue(ModuleRegistry.isRegistered(CombinedModule::class))
        return authManager.sessionToken!!
    }

    @Test
    fun refreshKeepsTheSessionOnServerAndNetworkErrorsAndEndsItOnOthers() {
        val token = logIn()
        // A successful refresh must replace the token, not echo it.
        assertNull(authManager.renewToken().blockingGet())
        val renewed = authManager.sessionToken!!
        assertNotEquals(token, renewed)

        // A 503 comes back as the error but leaves the current token in place.
        backend.failNext("token-refresh", status = 503)
        assertEquals(503, (authManager.renewToken().blockingGet() as HttpException).code())
        assertEquals(renewed, authManager.sessionToken)

        // With the server down the call fails with an IOException and the session survives; the
        // backend then restarts on the same state so accounts and tokens carry over.
        backend.stop()
        assertTrue(authManager.renewToken().blockingGet() is IOException)
        assertEquals(renewed, authManager.sessionToken)
        backend = startBackend(backend.state)

        // A 400 ends the session and also clears the stored apiToken.
        backend.failNext("token-refresh", status = 400)
        assertEquals(400, (authManager.renewToken().blockingGet() as HttpException).code())
        assertNull(authManager.sessionToken)
        assertNull(appModule.preferenceManager.apiToken)
    }

    @Test
    fun refreshRefusedWith401EndsTheSession() {
        logIn()
        // With no tokens known to the backend, the refresh is refused with 401.
        backend.state.tokens.clear()
        assertEquals(401, (authManager.renewToken().blockingGet() as HttpException).code())
        assertFalse(authManager.isLoggedIn())
    }

    @Test
    fun preferencesAreStoredEncryptedAndReadBack() {
        val prefs = app.let { appModule.preferenceManager }
        prefs.apiToken = "token-123"
        prefs.appLaunchCount = 7
        prefs.apiTokenTimestamp = 1_700_000_000_000L
        prefs.userEmailChangeInProgress = true

        // The raw value in the "user_preferences" file must not contain the plain token.
        val raw = app.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).getString("apiToken", null)
        assertNotNull(raw)
        assertFalse("token-123" in raw!!)

        // A new UserPreferences with its own key store manager still decrypts every value, so
        // reading back does not depend on the first instance.
        val again = UserPreferences(app, KeyStoreManager.AndroidKeyStoreManager())
        assertEquals("token-123", again.apiToken)
        assertEquals(7, again.appLaunchCount)
        assertEquals(1_700_000_000_000L, again.apiTokenTimestamp)
        assertTrue(again.userEmailChangeInProgress)
    }
}
