/*
 * Checks the generated SMS login mutation without any network. It serialises the request body and
 * parses fixed server JSON through Apollo's composeRequestBody and parse, so the operation
 * document, its variables and the response mapping are tested on their own. One mutation instance
 * serves all three tests, since it holds only its two variables.
 */
package app.graphql

import com.apollographql.apollo.api.ScalarTypeAdapters
import com.valdelor.apollo.type.Gender
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login operation as the app sends it and reads the server's answer. */
class SmsCodeLoginMutationTest {

    /**
     * Fixed code and phone values let the request test match the serialised variables as literal
     * text.
     */
    private val mutation = SmsCodeLoginMutation(code = "123456", phone = "13800000000")

    @Test
    fun requestCarriesTheDocumentAndBothVariables() {
        // The false and true arguments turn off query auto-persisting and include the query
        // document. With the document included, the body holds the login call text checked below.
        val body = mutation.composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT).utf8()
        assertTrue(body, body.contains("\"operationName\":\"SmsCodeLoginMutation\""))
        // The variables must appear with code before phone. The check compares raw text, so a
        // change in the generated variable order fails here even where a server would accept it.
        assertTrue(body, body.contains("\"variables\":{\"code\":\"123456\",\"phone\":\"13800000000\"}"))
        assertTrue(body, body.contains("login(phone: \$phone, code: \$code)"))
    }

    @Test
    fun answerIsReadThroughTheAuthLoginFragment() {
        val json = """{"data":{"Authorization":{"__typename":"AuthorizationMutation","login":{
            "__typename":"Authorization","refreshToken":"r1","refreshTokenExpiredAt":"2027-01-01T00:00:00Z",
            "token":"t1","tokenExpiredAt":"2026-12-18T00:00:00Z","timUserSig":"sig",
            "user":{"__typename":"User","id":"u1","username":"Ann","gender":"FEMALE"}}}}}"""
        val response = mutation.parse(Buffer().writeUtf8(json))
        // The token, refresh token and user are read through fragments.authLogin, because the
        // operation selects them through that fragment rather than directly on login.
        val login = response.data!!.authorization.login.fragments.authLogin
        assertEquals("t1", login.token)
        assertEquals("r1", login.refreshToken)
        assertEquals("u1", login.user.id)
        assertEquals(Gender.FEMALE, login.user.gender)
    }

    @Test
    fun serverErrorComesBackWithoutData() {
        // With data null and an errors array, parse gives no data and passes the errors through.
        // Callers must check data before touching login.
        val json = """{"data":null,"errors":[{"message":"验证码错误","extensions":{"code":"BAD_USER_INPUT"}}]}"""
        val response = mutation.parse(Buffer().writeUtf8(json))
        assertNull(response.data)
        assertEquals("验证码错误", response.errors!!.single().message)
    }
}
