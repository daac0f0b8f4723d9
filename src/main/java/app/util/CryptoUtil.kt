/*
 * Wraps Android Keystore and JCA calls for several jobs. RSA key pairs stored per alias encrypt
 * and decrypt short strings. Long text is encrypted with a fresh AES key, which is then
 * RSA-encrypted. A key pair under a fixed alias signs strings, and there are also SHA-1 hex and
 * Hashids helpers. Encrypt methods create the key pair for their alias on first use, while decrypt
 * methods return null when the alias is absent; createSignature depends on generateKeyPair having
 * run, and deleteKeyPair removes that pair.
 */
package app.util

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import org.hashids.Hashids
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

@Suppress("DEPRECATION")
class CryptoUtil {
    companion object{
        /**
         * Alias shared by generateKeyPair, createSignature and deleteKeyPair; the other keystore
         * methods take their alias as a parameter instead.
         */
        private var keyAlias: String = "NEXT"
    }

    /**
     * Builds a self-signed certificate valid from now for 100 years, with the alias as its CN; the
     * key size is left to the provider.
     */
    private fun createKeyPairGeneratorSpec(context: Context, alias: String): KeyPairGeneratorSpec {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 100)

        return KeyPairGeneratorSpec.Builder(context)
            .setAlias(alias)
            .setSubject(X500Principal(String.format("CN=%s", alias)))
            .setSerialNumber(BigInteger.valueOf(1000000))
            .setStartDate(startDate.time)
            .setEndDate(endDate.time)
            .build()
    }

    /**
     * Differs from the per-alias spec in its fixed alias keyAlias, its 2048-bit key and its
     * constant subject.
     */
    private fun createDefaultKeyPairGeneratorSpec(context: Context): KeyPairGeneratorSpec {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, 100)

        return KeyPairGeneratorSpec.Builder(context)
            .setKeySize(2048)
            .setAlias(keyAlias)
            .setSubject(X500Principal(String.format("CN=%s", "hoge")))
            .setSerialNumber(BigInteger.valueOf(1000000))
            .setStartDate(startDate.time)
            .setEndDate(endDate.time)
            .build()
    }

    fun createHashIds(objective: Long, salt: String): String {
        // Minimum length 9; the same salt and number always give the same string, and that salt
        // decodes it back.
        val hashIds = Hashids(salt, 9)
        return hashIds.encode(objective)
    }

    fun encryptIdPassword(context: Context, alias: String, plainText: String): String {
        // The key pair is created only when the alias is missing, so later calls reuse it and
        // decryptIdPassword with the same alias can reverse the output.
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.containsAlias(alias)) {
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(createKeyPairGeneratorSpec(context, alias))
            generator.generateKeyPair()
        }

        val publicKey = keyStore.getCertificate(alias).publicKey
        val privateKey = keyStore.getKey(alias, null)

        val encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey)

        // With PKCS#1 v1.5 padding the input must fit one RSA block, the key size in bytes minus
        // 11 (245 bytes for a 2048-bit key); the bytes use the platform default charset.
        val encryptedBytes = encryptCipher.doFinal(plainText.toByteArray())

        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    @Throws(
        IOException::class, InvalidKeyException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, SignatureException::class, UnrecoverableEntryException::class,
        CertificateException::class
    )
    fun createSignature(original: String): String {
        val data = original.toByteArray(StandardCharsets.UTF_8)
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // getEntry yields null when nothing is stored under keyAlias, and the cast then throws, so
        // generateKeyPair must have run first.
        val privateKeyEntry = keyStore.getEntry(keyAlias, null) as KeyStore.PrivateKeyEntry

        val signature = Signature.getInstance("SHA1withRSA")
        signature.initSign(privateKeyEntry.privateKey)
        signature.update(data)
        // NO_WRAP keeps the signature on one line.
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }

    fun decryptIdPassword(alias: String, encryptedText: String): String? {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        // A missing alias gives null rather than an exception; a wrong key or corrupted input
        // still makes doFinal throw.
        if (!keyStore.containsAlias(alias)) {
            return null
        }

        val privateKey = keyStore.getKey(alias, null)

        val decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        decryptCipher.init(Cipher.DECRYPT_MODE, privateKey)

        val decodedBytes = android.util.Base64.decode(encryptedText, android.util.Base64.DEFAULT)
        return String(decryptCipher.doFinal(decodedBytes))
    }

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair(context: Context): KeyPair {
        val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        kpg.initialize(createDefaultKeyPairGeneratorSpec(context))
        return kpg.generateKeyPair()
    }

    fun deleteKeyPair() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry(keyAlias)
    }

    fun encryptLongText(context: Context, alias: String, plainText: String): String {
        // A new 128-bit AES key per call encrypts the text, so its length is not bound by RSA;
        // only the 16-byte key passes through RSA.
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(128)
        val secKey = keyGen.generateKey()

        // The bare "AES" transformation takes the provider's default mode and padding, so
        // decryptLongText must use the same string.
        val encryptCipher = Cipher.getInstance("AES")
        encryptCipher.init(Cipher.ENCRYPT_MODE, secKey)
        val encryptedBytes = encryptCipher.doFinal(plainText.toByteArray())

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        if (!keyStore.containsAlias(alias)) {
            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(createKeyPairGeneratorSpec(context, alias))
            generator.generateKeyPair()
        }

        val publicKey = keyStore.getCertificate(alias).publicKey
        val privateKey = keyStore.getKey(alias, null)

        val secEncryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        secEncryptCipher.init(Cipher.ENCRYPT_MODE, publicKey)

        val encryptedSecKey = secEncryptCipher.doFinal(secKey.encoded)

        // The format is "<Base64 RSA-encrypted key>%%%<Base64 ciphertext>"; the Base64 alphabet
        // has no '%', so the separator cannot occur inside either part.
        return "${Base64.encodeToString(encryptedSecKey, Base64.DEFAULT)}%%%${Base64.encodeToString(encryptedBytes, Base64.DEFAULT)}"
    }

    fun sha1(str: String): String {
        val md = MessageDigest.getInstance("SHA-1")
        val result = md.digest(str.toByteArray())
        val sb = StringBuilder()
        for (b in result) {
            // Masking with 0xff stops negative bytes from sign-extending: byte -1 becomes "ff",
            // and byte 10 becomes "a", which is padded to "0a", giving 40 hex characters in all.
            val hex = Integer.toHexString(0xff and b.toInt())
            if (hex.length == 1) {
                sb.append("0")
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    fun decryptLongText(alias: String, encryptedText: String): String? {
        val encryptedStrList = encryptedText.split("%%%")

        // Input with no separator, or with more than one, is rejected here before any decoding.
        if (encryptedStrList.size != 2) return null

        val encryptedSecKeyBytes = android.util.Base64.decode(encryptedStrList[0], android.util.Base64.DEFAULT)
        val encryptedBytes = android.util.Base64.decode(encryptedStrList[1], android.util.Base64.DEFAULT)

        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)

        if (!keyStore.containsAlias(alias)) {
            return null
        }

        val privateKey = keyStore.getKey(alias, null)

        val decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        decryptCipher.init(Cipher.DECRYPT_MODE, privateKey)

        val decodedSecKeyBytes = decryptCipher.doFinal(encryptedSecKeyBytes)
        // The 16 recovered bytes become the AES key that encryptLongText generated.
        val secKey = SecretKeySpec(decodedSecKeyBytes, 0, decodedSecKeyBytes.size, "AES")

        val decryptSecCipher = Cipher.getInstance("AES")
        decryptSecCipher.init(Cipher.DECRYPT_MODE, secKey)

        val decodedBytes = decryptSecCipher.doFinal(encryptedBytes)

        // The bytes are decoded with the platform default charset, the one used when encrypting.
        return String(decodedBytes)
    }
}
