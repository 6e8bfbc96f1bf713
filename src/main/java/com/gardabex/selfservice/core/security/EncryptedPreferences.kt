/*
 * Wraps a SharedPreferences so that values pass through KeyStoreManager encryption and are stored
 * as strings under their original keys. Reads fetch the stored ciphertext, reuse a cached
 * decrypted value when the ciphertext's hash still matches, and otherwise decrypt, convert to the
 * requested type and cache the result. Writes go through EncryptingEditor, which turns each value
 * into text, encrypts it and stages it on the wrapped editor until commit or apply. The key is
 * loaded or created once, during construction, and shared by reads and writes; the cache is only
 * touched inside synchronized(this) blocks.
 */
package com.gardabex.selfservice.core.security

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.Key

/**
 * Constructing an instance may create a keystore key for secretKeyAlias as a side effect, so the
 * same alias must be used on later runs to read values written earlier.
 */
class EncryptedPreferences(
    private val preferences: SharedPreferences,
    private val keyStoreManager: KeyStoreManager,
    private val secretKeyAlias: String,
) : SharedPreferences {
    // Decrypted values, reused while the hash of the stored ciphertext is unchanged
    private val cache = HashMap<String, CachedEntry>()

    // Uses the existing key for the alias, or creates one if none is stored yet
    private val key: Key = keyStoreManager.loadKey(secretKeyAlias) ?: keyStoreManager.createKey(secretKeyAlias)

    override fun getAll(): MutableMap<String, *> {
        TODO("not implemented")
    }

    /**
     * Returns defValue when the key is absent or decryption throws; otherwise returns the
     * plaintext, from the cache or freshly decrypted.
     */
    override fun getString(
        key: String,
        defValue: String?,
    ): String? =
        synchronized(this) {
            // Values are read with getString whatever their logical type, because the editor
            // stores each of them as an encrypted string; a missing key yields null and falls
            // through to the trailing elvis to defValue.
            preferences.getString(key, null)?.let { encrypted ->
                cache[key]?.takeIf { it.encryptionHash == encrypted.hashCode() }?.let {
                    return@synchronized it.decryptedValue as String
                }

                val decryptedString =
                    try {
                        keyStoreManager.decrypt(this.key, encrypted)
                    } catch (e: Exception) {
                        // On a decrypt failure the exception is reported and logged, and the
                        // default is returned without caching, so the next read tries to decrypt
                        // again.
                        FirebaseCrashlytics
                            .getInstance()
                            .recordException(e)
                        android.util.Log.w(
                            "SecurePreferences",
                            "Failed to decrypt value for key=$key for secretKeyAlias=$secretKeyAlias",
                            e,
                        )
                        return@synchronized defValue
                    }
                val decrypted: Any =
                    when (defValue as Any?) {
                        is Boolean -> decryptedString.toBoolean()
                        is Int -> decryptedString.toInt()
                        is Long -> decryptedString.toLong()
                        is Float -> decryptedString.toFloat()
                        else -> decryptedString
                    }
                // The cache is keyed by preference key and stores the hash of the ciphertext it
                // decrypted, so a later call returns the typed value without decrypting.
                cache[key] = CachedEntry(encrypted.hashCode(), decrypted)
                decrypted as String
            } ?: defValue
        }

    override fun getStringSet(
        key: String?,
        defValues: MutableSet<String>?,
    ): MutableSet<String>? {
        TODO("not implemented")
    }

    /**
     * Example: putInt("count", 42) stores encrypt("42"); the first getInt decrypts "42", parses 42
     * and caches it, and a second call with unchanged ciphertext returns 42 from the cache.
     */
    override fun getInt(
        key: String,
        defValue: Int,
    ): Int =
        synchronized(this) {
            preferences.getString(key, null)?.let { encrypted ->
                cache[key]?.takeIf { it.encryptionHash == encrypted.hashCode() }?.let {
                    return@synchronized (it.decryptedValue as Int)
                }

                val decryptedString =
                    try {
                        keyStoreManager.decrypt(this.key, encrypted)
                    } catch (e: Exception) {
                        FirebaseCrashlytics
                            .getInstance()
                            .recordException(e)
                        android.util.Log.w(
                            "SecurePreferences",
                            "Failed to decrypt value for key=$key for secretKeyAlias=$secretKeyAlias",
                            e,
                        )
                        return@synchronized defValue
                    }
                // Parsing happens outside the try block, so a plaintext that is not a decimal
                // integer raises NumberFormatException to the caller instead of returning
                // defValue.
                val decrypted: Any =
                    when (defValue as Any) {
                        is Boolean -> decryptedString.toBoolean()
                        else -> decryptedString.toInt()
                    }
                cache[key] = CachedEntry(encrypted.hashCode(), decrypted)
                decrypted as Int
            } ?: defValue
        }

    override fun getLong(
        key: String,
        defValue: Long,
    ): Long =
        synchronized(this) {
            preferences.getString(key, null)?.let { encrypted ->
                cache[key]?.takeIf { it.encryptionHash == encrypted.hashCode() }?.let {
                    return@synchronized (it.decryptedValue as Long)
                }

                val decryptedString =
                    try {
                        keyStoreManager.decrypt(this.key, encrypted)
                    } catch (e: Exception) {
                        FirebaseCrashlytics
                            .getInstance()
                            .recordException(e)
                        android.util.Log.w(
                            "SecurePreferences",
                            "Failed to decrypt value for key=$key for secretKeyAlias=$secretKeyAlias",
                            e,
                        )
                        return@synchronized defValue
                    }
                val decrypted: Any =
                    when (defValue as Any) {
                        is Boolean -> decryptedString.toBoolean()
                        is Int -> decryptedString.toInt()
                        else -> decryptedString.toLong()
                    }
                cache[key] = CachedEntry(encrypted.hashCode(), decrypted)
                decrypted as Long
            } ?: defValue
        }

    /**
     * Float values round-trip through Float.toString, for example 1.5f is stored as encrypted
     * "1.5" and parsed back with toFloat.
     */
    override fun getFloat(
        key: String,
        defValue: Float,
    ): Float =
        synchronized(this) {
            preferences.getString(key, null)?.let { encrypted ->
                cache[key]?.takeIf { it.encryptionHash == encrypted.hashCode() }?.let {
                    return@synchronized (it.decryptedValue as Float)
                }

                val decryptedString =
                    try {
                        keyStoreManager.decrypt(this.key, encrypted)
                    } catch (e: Exception) {
                        FirebaseCrashlytics
                            .getInstance()
                            .recordException(e)
                        android.util.Log.w(
                            "SecurePreferences",
                            "Failed to decrypt value for key=$key for secretKeyAlias=$secretKeyAlias",
                            e,
                        )
                        return@synchronized defValue
                    }
                val decrypted: Any =
                    when (defValue as Any) {
                        is Boolean -> decryptedString.toBoolean()
                        is Int -> decryptedString.toInt()
                        is Long -> decryptedString.toLong()
                        else -> decryptedString.toFloat()
                    }
                cache[key] = CachedEntry(encrypted.hashCode(), decrypted)
                decrypted as Float
            } ?: defValue
        }

    override fun getBoolean(
        key: String,
        defValue: Boolean,
    ): Boolean =
        synchronized(this) {
            preferences.getString(key, null)?.let { encrypted ->
                cache[key]?.takeIf { it.encryptionHash == encrypted.hashCode() }?.let {
                    return@synchronized (it.decryptedValue as Boolean)
                }

                val decryptedString =
                    try {
                        keyStoreManager.decrypt(this.key, encrypted)
                    } catch (e: Exception) {
                        FirebaseCrashlytics
                            .getInstance()
                            .recordException(e)
                        android.util.Log.w(
                            "SecurePreferences",
                            "Failed to decrypt value for key=$key for secretKeyAlias=$secretKeyAlias",
                            e,
                        )
                        return@synchronized defValue
                    }
                // toBoolean yields true only for "true" in any letter case; any other plaintext
                // yields false rather than defValue.
                val decrypted = decryptedString.toBoolean()
                cache[key] = CachedEntry(encrypted.hashCode(), decrypted)
                decrypted
            } ?: defValue
        }

    /**
     * Checks only that the raw key exists, without decrypting, so it is true even when the value
     * would fail to decrypt.
     */
    override fun contains(key: String?): Boolean = preferences.contains(key)

    /**
     * Each call wraps a new editor from the wrapped preferences; staged changes live in that
     * editor until it is committed or applied.
     */
    @SuppressLint("CommitPrefEdits")
    override fun edit(): SharedPreferences.Editor {
        val editor = preferences.edit()
        return EncryptingEditor(editor)
    }

    /**
     * Listeners are registered on the wrapped preferences, so the SharedPreferences passed to
     * their callback holds ciphertext, not the decrypted values.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * encryptionHash is the String hashCode of the ciphertext the value was decrypted from;
     * decryptedValue holds the already converted typed value.
     */
    private data class CachedEntry(
        val encryptionHash: Int,
        val decryptedValue: Any,
    )

    /**
     * Inner class so the put methods can use the outer key; every method returns this wrapper
     * rather than the wrapped editor so chained calls keep encrypting.
     */
    private inner class EncryptingEditor(
        private val editor: SharedPreferences.Editor,
    ) : SharedPreferences.Editor {
        /**
         * A null value is passed through as null, which the wrapped editor treats as removing the
         * key; a later read then returns the default.
         */
        override fun putString(
            key: String,
            value: String?,
        ): SharedPreferences.Editor =
            editor.putString(
                key,
                value?.let {
                    keyStoreManager.encrypt(this@EncryptedPreferences.key, it)
                },
            ).let { this }

        override fun putStringSet(
            key: String?,
            values: MutableSet<String>?,
        ): SharedPreferences.Editor {
            TODO("not implemented")
        }

        /**
         * The integer is stored as its decimal text, for example -7 becomes encrypted "-7", which
         * getInt parses back with toInt.
         */
        override fun putInt(
            key: String,
            value: Int,
        ): SharedPreferences.Editor =
            editor.putString(
                key,
                keyStoreManager.encrypt(this@EncryptedPreferences.key, value.toString()),
            ).let { this }

        /**
         * Long values use the same decimal text form and are read back with toLong.
         */
        override fun putLong(
            key: String,
            value: Long,
        ): SharedPreferences.Editor =
            editor.putString(
                key,
                keyStoreManager.encrypt(this@EncryptedPreferences.key, value.toString()),
            ).let { this }

        override fun putFloat(
            key: String,
            value: Float,
        ): SharedPreferences.Editor =
            editor.putString(
                key,
                keyStoreManager.encrypt(this@EncryptedPreferences.key, value.toString()),
            ).let { this }

        /**
         * Booleans are stored as encrypted "true" or "false", matching what getBoolean's toBoolean
         * accepts.
         */
        override fun putBoolean(
            key: String,
            value: Boolean,
        ): SharedPreferences.Editor =
            editor.putString(
                key,
                keyStoreManager.encrypt(this@EncryptedPreferences.key, value.toString()),
            ).let { this }

        /**
         * Removal and clearing need no cache eviction because getters check the stored string
         * first and return the default once it is gone.
         */
        override fun remove(key: String?): SharedPreferences.Editor = editor.remove(key).let { this }

        override fun clear(): SharedPreferences.Editor = editor.clear().let { this }

        /**
         * Commits the staged encrypted strings synchronously and returns the wrapped editor's
         * success flag.
         */
        override fun commit(): Boolean = editor.commit()

        /**
         * Writes the staged encrypted strings asynchronously.
         */
        override fun apply() {
            editor.apply()
        }
    }
}
