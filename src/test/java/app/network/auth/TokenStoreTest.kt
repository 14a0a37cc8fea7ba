package app.network.auth

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Stored tokens are served for their lifetime in seconds, then dropped from the store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenStoreTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        TokenStore.clearTokens()
    }

    @Test
    fun tokensAreServedWithinTheirLifetimeAndDroppedAfterIt() {
        TokenStore.saveAccessToken("access-1", "sig-1", 7200)
        TokenStore.saveRefreshToken("refresh-1", 86400)
        assertEquals("access-1", TokenStore.getAccessToken())
        assertEquals("refresh-1", TokenStore.getRefreshToken())
        assertEquals("sig-1", TokenStore.userSig)

        // saved 61 s ago with a 60 s lifetime: expired, and removed on that read
        MMKV.defaultMMKV().encode("accessToken", TokenSaveModel(60, System.currentTimeMillis() - 61_000, "access-2"))
        assertNull(TokenStore.getAccessToken())
        assertFalse(MMKV.defaultMMKV().containsKey("accessToken"))

        // an expiry already past when saved (negative lifetime) never counts as signed in
        TokenStore.saveRefreshToken("refresh-2", -5)
        assertFalse(TokenStore.hasRefreshToken())
    }

    @Test
    fun clearingRemovesEveryTokenAndTheSignature() {
        TokenStore.saveAccessToken("access-1", "sig-1", 7200)
        TokenStore.saveRefreshToken("refresh-1", 86400)
        assertTrue(TokenStore.hasRefreshToken())
        TokenStore.clearTokens()
        assertNull(TokenStore.getAccessToken())
        assertNull(TokenStore.getRefreshToken())
        assertNull(TokenStore.userSig)
    }
}
