/*
 * Keeps the signed-in user's id and gender in the default MMKV store, and setUserId also reports
 * the sign-in to Umeng analytics.
 */
package app.access.prompt

import com.valdelor.apollo.type.Gender
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent

object UserPrefs {
    // Gender
    @JvmStatic
    fun getGender(): Gender {
        // Gender is stored as 1 for male and 2 for female. Any other value, including an unset key
        // or a missing MMKV instance, reads as FEMALE.
        return if (MMKV.defaultMMKV()?.decodeInt("UserGenderKey") == 1) Gender.MALE
        else Gender.FEMALE
    }

    @JvmStatic
    fun setGender(gender: Gender) {
        MMKV.defaultMMKV()?.encode("UserGenderKey", if (gender == Gender.MALE) 1 else 2)
    }

    @JvmStatic
    fun clearUser() {
        MMKV.defaultMMKV()?.removeValueForKey("UserIdKey")
        MMKV.defaultMMKV()?.removeValueForKey("UserGenderKey")
    }

    // Gender

    // UserId
    @JvmStatic
    fun getUserId(): String {
        return MMKV.defaultMMKV()?.decodeString("UserIdKey") ?: ""
    }

    @JvmStatic
    fun setUserId(uid: String) {
        MMKV.defaultMMKV()?.encode("UserIdKey", uid)
        MobclickAgent.onProfileSignIn(uid)
    }
    // UserId
}
