/*
 * Encrypts and decrypts strings with AES-GCM under a key held or protected by the Android
 * keystore. Subclasses supply the key: RsaWrappedKeyManager keeps a random AES key in
 * SharedPreferences, wrapped by a keystore RSA key pair under the same alias, while
 * AndroidKeyStoreManager generates the AES key inside the keystore. Callers get a key from
 * createKey or loadKey and pass it to encrypt and decrypt, which write and read Base64 text with a
 * 12-byte nonce ahead of the ciphertext and tag.
 */
package com.gardabex.selfservice.core.security

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.util.Calendar
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

abstract class KeyStoreManager {
    /**
     * The keystore must be loaded, as init does below, before any alias lookup or key use.
     */
    protected val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore")
    private val iv: ByteArray

    init {
        keyStore.load(null)
        iv = ByteArray(12)
        Random(722989291).nextBytes(iv)
    }

    abstract fun createKey(keyAlias: String): Key

    /**
     * Returns null when the subclass finds no key for the alias.
     */
    abstract fun loadKey(keyAlias: String): Key?

    fun decrypt(secretKey: Key, input: String): String {
        val bytes = Base64.decode(input, Base64.NO_WRAP)

        // Values from encrypt are at least 28 bytes, a 12-byte nonce plus the 16-byte GCM tag,
        // even for empty input; shorter data goes straight to the iv path below.
        if (bytes.size >= 12 + 16) {
            try {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The first 12 bytes are taken as the nonce; if they were not one, the tag check
                // fails with a GeneralSecurityException.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, bytes, 0, 12))
                return String(cipher.doFinal(bytes, 12, bytes.size - 12))
            } catch (e: GeneralSecurityException) {
                // Values written without a leading nonce are read below.
            }
        }

        // Reached for short input or when the nonce-prefixed read fails; the whole array is read
        // with the iv field as nonce, and any failure here is thrown to the caller.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, iv))

        return String(cipher.doFinal(bytes))
    }

    fun encrypt(secretKey: Key, input: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        val nonce = ByteArray(12)
        // A fresh random nonce per call, placed in front of the output so decrypt can read it
        // back.
        SecureRandom().nextBytes(nonce)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, nonce))

        return Base64.encodeToString(nonce + cipher.doFinal(input.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * The wrapped AES key is stored in preferences under the same alias as its RSA key pair, so
     * both must exist for loadKey to work.
     */
    class RsaWrappedKeyManager(private val applicationContext: Context, private val preferences: SharedPreferences) : KeyStoreManager() {
        private fun containsPreference(key: String): Boolean {
            return preferences.contains(key)
        }

        private fun isKeyEntryPresent(alias: String): Boolean {
            return keyStore.containsAlias(alias) && keyStore.isKeyEntry(alias)
        }

        private fun generateRsaKeyPair(alias: String): KeyPair {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance().apply {
                add(Calendar.YEAR, 30)
            }

            // The pair is created inside AndroidKeyStore, so the private key stays there; its
            // certificate is valid for 30 years from now.
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(
                    KeyPairGeneratorSpec.Builder(applicationContext)
                            .setAlias(alias)
                            .setSubject(X500Principal("CN=$alias"))
                            .setSerialNumber(BigInteger.TEN)
                            .setStartDate(start.time)
                            .setEndDate(end.time)
                            .build()
            )
            return generator.generateKeyPair()
        }

        private fun generateRandomBytes(size: Int): ByteArray {
            val secureRandom = SecureRandom()
            val byteArray = ByteArray(size)

            secureRandom.nextBytes(byteArray)

            return byteArray
        }

        private fun rsaDecrypt(key: PrivateKey, bytes: ByteArray): ByteArray {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, key)

            // Reading the stream to the end runs the RSA decryption over all bytes.
            return CipherInputStream(
                ByteArrayInputStream(bytes),
                cipher
            )
                .readBytes()
        }
        private fun rsaEncrypt(key: PublicKey, bytes: ByteArray): ByteArray {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
            cipher.init(Cipher.ENCRYPT_MODE, key)

            val outputStream = ByteArrayOutputStream()
            val out = CipherOutputStream(outputStream, cipher)
            out.write(bytes)
            // Closing the stream finishes the cipher, so the output is complete only after close.
            out.close()

            return outputStream.toByteArray()
        }

        override fun createKey(keyAlias: String): Key {
            // 16 bytes gives an AES-128 key.
            val key = generateRandomBytes(16)
            val keyPair = generateRsaKeyPair(keyAlias)

            val encryptedKeyB64 = Base64.encode(
                    rsaEncrypt(keyPair.public, key),
                    Base64.NO_WRAP
            )
            // apply writes to disk in the background, but the value is readable from this
            // preferences object at once.
            preferences.edit()
                    .putString(keyAlias, String(encryptedKeyB64))
                    .apply()

            return SecretKeySpec(key, "AES")
        }

        override fun loadKey(keyAlias: String): Key? {
            // Needs both the keystore entry and the preference; if either is missing the key
            // cannot be rebuilt.
            if (!hasKey(keyAlias)) {
                return null
            }

            val encryptedKeyB64 = preferences.getString(keyAlias, null)
                    ?: return null

            val pk = keyStore.getKey(keyAlias, null) as PrivateKey

            val encryptedKey = Base64.decode(encryptedKeyB64, Base64.NO_WRAP)
            val key = rsaDecrypt(pk, encryptedKey)
            return SecretKeySpec(key, "AES")
        }

        fun hasKey(keyAlias: String): Boolean {
            return isKeyEntryPresent(keyAlias) && containsPreference(keyAlias)
        }
    }

    @TargetApi(23)
    class AndroidKeyStoreManager : KeyStoreManager() {

        /**
         * setRandomizedEncryptionRequired(false) lets encrypt pass its own GCM nonce, which the
         * keystore would otherwise refuse; the key material stays in the keystore.
         */
        override fun createKey(keyAlias: String): Key {
            val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
            )

            keyGenerator.init(
                    KeyGenParameterSpec.Builder(keyAlias,
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build()
            )

            return keyGenerator.generateKey()
        }

        /**
         * KeyStore.getKey gives null when the alias is absent.
         */
        override fun loadKey(keyAlias: String): Key? = keyStore.getKey(keyAlias, null)
    }
}
