package com.valdelor.shares.message

import com.valdelor.shares.AppDriver
import com.valdelor.shares.TestServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The other user of a chat or call test: a bare connection to the IM relay (<shares.server>/im) that
 * speaks its protocol, so the app under test and this user exchange messages and signals through it.
 */
class ImPeer(val user: String, login: Boolean = true, val token: String? = null) : WebSocketListener() {
    private val events = LinkedBlockingQueue<JSONObject>()
    private val replies = ConcurrentHashMap<Long, CompletableFuture<JSONObject>>()
    private val seq = AtomicLong()
    private val socket: WebSocket =
        OkHttpClient().newWebSocket(Request.Builder().url(TestServer.start().trimEnd('/') + "/im").build(), this)

    init {
        if (login) request("login", JSONObject().put("user", user).put("sig", "peer"))
    }

    /** Sends one operation and waits for its answer; a refusal fails the test. */
    fun request(op: String, params: JSONObject): JSONObject {
        val id = seq.incrementAndGet()
        val reply = CompletableFuture<JSONObject>()
        replies[id] = reply
        socket.send(params.put("op", op).put("seq", id).toString())
        val answer = reply.get(10, TimeUnit.SECONDS)
        check(answer.optInt("code") == 0) { "$op refused: $answer" }
        return answer
    }

    fun sendText(to: String, text: String): JSONObject = request("send", JSONObject().put("to", to)
        .put("msg", JSONObject().put("id", UUID.randomUUID().toString()).put("type", 1).put("text", text)))

    fun sendCustom(to: String, data: String): JSONObject = request("send", JSONObject().put("to", to)
        .put("msg", JSONObject().put("id", UUID.randomUUID().toString()).put("type", 2)
            .put("data", Base64.getEncoder().encodeToString(data.toByteArray()))))

    fun joinGroup(group: String) = request("join", JSONObject().put("group", group))

    fun invite(invitee: String, data: String, timeoutSeconds: Int): String {
        val id = UUID.randomUUID().toString()
        request("invite", JSONObject().put("id", id).put("invitee", invitee).put("data", data).put("timeout", timeoutSeconds))
        return id
    }

    fun answer(accept: Boolean, inviteId: String, data: String?) =
        request(if (accept) "accept" else "reject", JSONObject().put("id", inviteId).put("data", data))

    /** Enters a TRTC room on a connection of its own (as the TRTC SDK keeps one apart from IM's); its events arrive there. */
    fun enterRoom(room: Int): ImPeer = ImPeer(user, false).also {
        it.request("trtcEnter", JSONObject().put("user", user).put("sig", "peer").put("room", room).put("audio", true).put("video", true))
    }

    /** A TRTC custom command to the others in the room this connection entered (the call screen's game and gift channel). */
    fun sendCmd(cmd: Int, data: String) =
        request("trtcCmd", JSONObject().put("cmd", cmd).put("data", Base64.getEncoder().encodeToString(data.toByteArray())))

    /** The next event of this kind ("msg", "sig", "trtc", ...) that passes the test, or a failure after the wait. */
    fun next(kind: String, waitMillis: Long = 10_000, test: (JSONObject) -> Boolean = { true }): JSONObject {
        val end = System.currentTimeMillis() + waitMillis
        while (true) {
            val left = end - System.currentTimeMillis()
            val event = events.poll(left.coerceAtLeast(0), TimeUnit.MILLISECONDS)
                ?: throw AssertionError("$user received no \"$kind\" event")
            if (event.optString("ev") == kind && test(event)) return event
        }
    }

    fun sendLocation(to: String, desc: String, lat: Double, lng: Double): JSONObject = request("send", JSONObject().put("to", to)
        .put("msg", JSONObject().put("id", UUID.randomUUID().toString()).put("type", 7).put("desc", desc).put("lat", lat).put("lng", lng)))

    /** One GraphQL operation on the backend stand-in as this user; gives its data, or fails the test on errors. */
    fun graphql(document: String): JSONObject = graphql(token, document)

    fun close() {
        socket.close(1000, null)
    }

    companion object {
        fun graphql(token: String?, document: String): JSONObject {
            TestServer.start()
            val answer = JSONObject(AppDriver.post(document, token))
            check(answer.isNull("errors")) { "refused: $answer" }
            return answer.getJSONObject("data")
        }

        /** A seeded user signed in by password, on the IM relay under its id. */
        fun signIn(phone: String, password: String): ImPeer {
            val document = "mutation { Authorization { loginUsePassword(account: {phone: \"$phone\"}, password: \"$password\") { token user { id } } } }"
            val auth = graphql(null, document).getJSONObject("Authorization").getJSONObject("loginUsePassword")
            return ImPeer(auth.getJSONObject("user").getString("id"), true, auth.getString("token"))
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val json = JSONObject(text)
        if (json.has("re")) replies.remove(json.optLong("re"))?.complete(json) else events.add(json)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        replies.values.forEach { it.completeExceptionally(t) }
    }
}
