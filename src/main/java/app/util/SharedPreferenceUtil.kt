/*
 * Reads and writes typed values in a lazily created SharedPreferences, choosing the getter or
 * putter by the runtime type of the default or the value. putPreference encrypts the accessToken
 * and aplToken strings with CryptoUtil before storePreference saves them. getStringInPreference
 * decrypts those same keys on the way out, so both sides must use the same key names and alias.
 * Types other than Long, String, Int, Boolean and Float are saved as serialized text, and
 * findPreference throws for them.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.net.URLEncoder

class PreferenceStore(val context:Context) {
    /**
     * The instance is built on first access by PreferenceDataProvider, which is given this store.
     */
    private val prefs:SharedPreferences by lazy(
            PreferenceDataProvider(this))
    private fun <T> findPreference(key: String, defaultValue: T): T {
        with(prefs) {
            // The default's runtime type picks the branch, so it must match the stored type;
            // reading a key stored as Int with a Long default makes SharedPreferences throw
            // ClassCastException.
            val res: Any = when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is String -> getString(key, defaultValue).toString()
                is Int -> getInt(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                else -> throw IllegalArgumentException("error!")
            }
            @Suppress("UNCHECKED_CAST")
            return res as T
        }
    }

    private fun <T> getValue(key: String, defaultValue: T): T {
        return findPreference(key, defaultValue)
    }

    private fun storePreference(key: String, value: Any) {
        with(prefs.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, serialize(value))
            }
            // apply updates the in-memory values at once and writes to disk in the background.
            apply()
        }
    }

    private fun <A> serialize(obj: A): String {
        val serialObj = ByteArrayOutputStream()
        val objStream = ObjectOutputStream(serialObj)
        objStream.writeObject(obj)
        // ISO-8859-1 maps each byte to exactly one char, and URL-encoding then turns that text
        // into plain ASCII for putString.
        val serStr = URLEncoder.encode(
            serialObj.toString("ISO-8859-1"),
            "UTF-8"
        )
        objStream.close()
        serialObj.close()
        return serStr
    }

    @JvmOverloads fun getIntInPreference(key: String, default: Int = 0): Int
        = getValue(key, default)

    @JvmOverloads fun getLongInPreference(key: String, default: Long = 0): Long
        = getValue(key, default)

    @JvmOverloads fun getStringInPreference(key: String, default: String = ""): String {
        var requestStr:String = getValue(key, default)
        // These two keys are stored encrypted by `putPreference`. An empty value is returned as-is
        // without decrypting.
        if(requestStr.isNotEmpty() && (key == "accessToken" || key == "aplToken")){
            // If decryption returns null, the default is returned rather than the stored encrypted
            // text.
            requestStr = CryptoUtil().
                decryptLongText("encryptIdPassword",requestStr)?:default
        }
        return requestStr
    }

    fun clearSharedPreferences() {
        prefs.edit().clear().apply()
    }

    fun removeKey(key: String) : Unit{
        prefs.edit().remove(key).apply()
    }

    fun putPreference(key:String, value: Any){
        var storedValue = value
        when (value){
            is String ->{
                if(key == "accessToken" || key == "aplToken"){
                    storedValue = CryptoUtil().encryptLongText(context,"encryptIdPassword",value)
                }
            }
            else -> {}
        }

        storePreference(key, storedValue)
    }

    @JvmOverloads fun getBooleanInPreference(key: String, default: Boolean = false): Boolean
        = getValue(key, default)

    companion object {

    }
}
