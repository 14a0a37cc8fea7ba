// Stand-in for Tencent's IM cloud and TRTC room service: the server side that the IM SDK stand-in
// (com.tencent.imsdk.v2) and the TRTC stand-in (com.tencent.trtc) talk to over a WebSocket at /im.
// One session per connection; the state (users, conversations, groups, history, unread counts, invitations,
// rooms) is in memory and shared by all sessions. Any non-empty userSig is taken.
package stub.im

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Serves one JSON request per WebSocket text frame. onMessage takes the global lock, and handle
 * dispatches on "op" and changes the shared maps. Events meant for other sessions are queued in
 * outbox and sent by flush only after the reply, which echoes the request's "seq" as "re" when it
 * has one. A refused or failing operation answers with an error code and drops the queued events.
 * A session must log in or enter a room first, which binds it to a user, and a closed or failed
 * socket runs leave; invitation timeouts fire on a timer thread under the same lock.
 */
object ImRelay {
    private const val MEMBER = 200
    private const val OWNER = 400
    private const val AV_CHAT_ROOM = "AVChatRoom"

    private val lock = Any()
    private val online = HashMap<String, MutableList<Session>>()
    private val profiles = HashMap<String, JSONObject>()
    private val messages = HashMap<String, Message>()
    /** By history key: "c2c:" + the two users in order, or "group:" + group id. */
    private val histories = HashMap<String, MutableList<Message>>()
    /** By user, then conversation id ("c2c_" + peer or "group_" + group). */
    private val conversations = HashMap<String, MutableMap<String, Conversation>>()
    /** By user: the messages that user deleted. */
    private val deleted = HashMap<String, MutableSet<String>>()
    /** By user + "\n" + message id: that user's local data of the message. */
    private val localData = HashMap<String, JSONObject>()
    private val blacklists = HashMap<String, MutableSet<String>>()
    private val groups = HashMap<String, Group>()
    private val invitations = HashMap<String, Invitation>()
    private val rooms = HashMap<Int, MutableMap<String, Session>>()
    /** What the current operation sends out, after its reply. */
    private val outbox = ArrayList<Pair<Session, JSONObject>>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "im-relay-timer").apply { isDaemon = true } }
    private var lastSeq = 0L

    /** The server side of one WebSocket connection. */
    @JvmStatic
    fun newSession(): WebSocketListener = Session()

    /** Sends a custom message from a service account (such as "system:system") to a user, as the IM REST API does. */
    @JvmStatic
    fun sendCustomMessage(sender: String, receiver: String, data: String) {
        synchronized(lock) {
            val body = JSONObject().put("id", UUID.randomUUID().toString()).put("type", 2)
                .put("data", Base64.getEncoder().encodeToString(data.toByteArray()))
            store(sender, receiver, null, body, false, null)
            flush()
        }
    }

    private class Refusal(val code: Int, desc: String) : RuntimeException(desc)

    private fun check(condition: Boolean, code: Int, desc: String) {
        if (!condition) throw Refusal(code, desc)
    }

    private class Message(
        val id: String, val key: String, val sender: String, val to: String?, val group: String?,
        val seq: Long, val time: Long, val body: JSONObject,
    ) {
        var revoked = false
    }

    private class Conversation(val id: String) {
        val group = if (id.startsWith("group_")) id.removePrefix("group_") else null
        val peer = if (group == null) id.removePrefix("c2c_") else null
        var readSeq = 0L
        var clearedSeq = 0L
        var pinned = false
        var shown = false
    }

    private class Group(val id: String) {
        /**
         * Every group in this stub is an AVChatRoom, while the IM cloud also has Work, Public,
         * Meeting and Community groups with their own rules.
         */
        val type = AV_CHAT_ROOM
        val roles = LinkedHashMap<String, Int>()
        val mutedUntil = HashMap<String, Long>()
    }

    private class Invitation(val id: String, val inviter: String, val data: String?, val onlineOnly: Boolean, val invitees: MutableList<String>) {
        var timeout: ScheduledFuture<*>? = null
    }

    private class Session : WebSocketListener() {
        var socket: WebSocket? = null
        var user: String? = null
        var im = false
        var room: Int? = null
        var audio = false
        var video = false
        var cmdSeq = 0

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(lock) {
                socket = webSocket
                val reply = JSONObject()
                var request: JSONObject? = null
                try {
                    request = JSONObject(text)
                    handle(this, request, reply)
                    reply.put("code", 0)
                } catch (refusal: Refusal) {
                    outbox.clear()
                    reply.put("code", refusal.code).put("desc", refusal.message)
                } catch (e: Exception) {
                    outbox.clear()
                    reply.put("code", 6017).put("desc", e.toString())
                }
                if (request?.has("seq") == true) webSocket.send(reply.put("re", request.optLong("seq")).toString())
                flush()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            onClosed(webSocket, code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(lock) {
                leave(this)
                flush()
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed(webSocket, 0, "")
    }

    private fun handle(session: Session, q: JSONObject, reply: JSONObject) {
        val op = q.optString("op")
        if (op == "login" || op == "trtcEnter") {
            check(q.optString("sig").isNotEmpty(), 70003, "userSig is empty")
            check(q.optString("user").isNotEmpty(), 6017, "userID is empty")
            leave(session)
            session.user = q.optString("user")
            profiles.getOrPut(q.optString("user")) { JSONObject() }
        }
        val user = session.user ?: throw Refusal(6014, "not logged in")
        when (op) {
            "login" -> {
                session.im = true
                online.getOrPut(user) { ArrayList() }.add(session)
                reply.put("time", System.currentTimeMillis())
                for (invitation in invitations.values) {
                    if (!invitation.onlineOnly && invitation.timeout != null && user in invitation.invitees) {
                        outbox.add(session to signal("invite", invitation, invitation.inviter, invitation.data))
                    }
                }
            }
            "send" -> {
                val body = q.getJSONObject("msg")
                check(!messages.containsKey(body.optString("id")), 6017, "the message was sent already")
                val group = text(q, "group")
                if (group != null) {
                    val g = group(group)
                    check(user in g.roles, 10007, "not a member of the group")
                    check((g.mutedUntil[user] ?: 0) <= now(), 10017, "muted in the group")
                } else {
                    check(user !in blacklists[text(q, "to")].orEmpty(), 20007, "the receiver has blacklisted the sender")
                }
                val message = store(user, text(q, "to"), group, body, q.optBoolean("onlineOnly"), session)
                reply.put("msg", view(message, user))
            }
            "history" -> {
                val peer = text(q, "peer")
                val conversation = conversation(user, if (peer != null) "c2c_$peer" else "group_" + q.optString("group"))
                val anchor = messages[q.optString("anchor")]
                val list = JSONArray()
                for (message in histories[historyKey(conversation, user)].orEmpty().asReversed()) {
                    if (list.length() >= q.optInt("count")) break
                    if ((anchor == null || message.seq < anchor.seq) && visible(message, conversation, user)) list.put(view(message, user))
                }
                reply.put("list", list)
            }
            "read" -> {
                val conversation = conversation(user, q.optString("conv"))
                conversation.readSeq = lastSeq
                conversation.peer?.let { push(it, JSONObject().put("ev", "receipt").put("userID", user).put("time", now()), null) }
                changed(user, conversation, false)
            }
            "delete" -> {
                val ids = q.optJSONArray("ids") ?: JSONArray()
                for (i in 0 until ids.length()) {
                    val message = messages[ids.optString(i)] ?: continue
                    deleted.getOrPut(user) { HashSet() }.add(message.id)
                    changed(user, conversation(user, conversationId(message, user)), false)
                }
            }
            "revoke" -> {
                val message = messages[q.optString("id")] ?: throw Refusal(20022, "the message was not sent")
                check(user == message.sender || (message.group != null && (group(message.group).roles[user] ?: 0) > MEMBER),
                    10007, "only the sender or a group admin may revoke")
                check(now() - message.time <= 120, 20016, "more than 2 minutes have passed")
                message.revoked = true
                for (participant in participants(message)) {
                    push(participant, JSONObject().put("ev", "revoked").put("id", message.id), session)
                    changed(participant, conversation(participant, conversationId(message, participant)), false)
                }
            }
            "local" -> localData[user + "\n" + q.optString("id")] =
                JSONObject().put("local", q.optString("local")).put("localInt", q.optInt("localInt"))
            "convs" -> {
                val shown = conversations[user].orEmpty().values.filter { it.shown }
                    .sortedWith(compareBy<Conversation> { !it.pinned }.thenByDescending { last(it, user)?.seq ?: 0 })
                val list = JSONArray()
                shown.drop(q.optInt("offset")).take(q.optInt("count")).forEach { list.put(view(it, user)) }
                reply.put("list", list)
            }
            "unreadTotal" -> reply.put("total", unreadTotal(user))
            "pin" -> {
                val conversation = conversation(user, q.optString("conv"))
                conversation.pinned = q.optBoolean("pin")
                changed(user, conversation, false)
            }
            "delConv" -> {
                val conversation = conversation(user, q.optString("conv"))
                conversation.shown = false
                conversation.clearedSeq = lastSeq
                conversation.readSeq = lastSeq
                push(user, JSONObject().put("ev", "unread").put("total", unreadTotal(user)), null)
            }
            "users" -> {
                val ids = q.optJSONArray("ids") ?: JSONArray()
                reply.put("list", JSONArray((0 until ids.length()).map {
                    JSONObject((profiles[ids.optString(it)] ?: JSONObject()).toString()).put("userID", ids.optString(it))
                }))
            }
            "setSelf" -> for (key in listOf("nick", "face")) {
                // Only nick and face are kept, and other profile fields are dropped, unlike the IM
                // cloud, whose setSelfInfo also stores fields such as signature, gender and
                // birthday.
                if (q.has(key)) profiles[user]!!.put(key, q.opt(key))
            }
            "join" -> {
                // Joining a group id that does not exist creates the group with the joiner as
                // owner, where the IM cloud refuses to join a group that is not there.
                val g = groups.getOrPut(q.optString("group")) { Group(q.optString("group")).apply { roles[user] = OWNER } }
                if (user !in g.roles) {
                    g.roles[user] = MEMBER
                    tips(g, user, 1, JSONObject().put("members", JSONArray().put(user)))
                }
            }
            "quit" -> {
                val g = group(q.optString("group"))
                check(g.roles.remove(user) != null, 10007, "not a member of the group")
                tips(g, user, 3, JSONObject().put("members", JSONArray().put(user)))
            }
            "members" -> {
                val g = group(q.optString("group"))
                val ids = q.optJSONArray("ids") ?: JSONArray()
                reply.put("list", JSONArray((0 until ids.length()).map { ids.optString(it) }.filter { it in g.roles }
                    .map { JSONObject().put("userID", it).put("role", g.roles[it]) }))
            }
            "mute" -> {
                val g = group(q.optString("group"))
                val member = q.optString("user")
                check((g.roles[user] ?: 0) > MEMBER, 10007, "only an admin or the owner may mute")
                check(member in g.roles, 10004, "not a member of the group")
                g.mutedUntil[member] = now() + q.optLong("seconds")
                val changes = JSONArray().put(JSONObject().put("userID", member).put("muteTime", q.optLong("seconds")))
                for (each in g.roles.keys) push(each, JSONObject().put("ev", "memberInfo").put("group", g.id).put("changes", changes), null)
                tips(g, user, 8, JSONObject().put("changes", changes))
            }
            "black" -> {
                val ids = q.optJSONArray("ids") ?: JSONArray()
                val blacklist = blacklists.getOrPut(user) { HashSet() }
                for (i in 0 until ids.length()) {
                    if (q.optBoolean("add")) blacklist.add(ids.optString(i)) else blacklist.remove(ids.optString(i))
                }
            }
            "invite" -> {
                val invitation = Invitation(q.optString("id"), user, text(q, "data"), q.optBoolean("onlineOnly"), mutableListOf(q.optString("invitee")))
                invitations[invitation.id] = invitation
                push(q.optString("invitee"), signal("invite", invitation, user, invitation.data), null)
                record(invitation, 1, user, invitation.data)
                if (q.optInt("timeout") > 0) {
                    invitation.timeout = timer.schedule({ timeout(invitation) }, q.optLong("timeout"), TimeUnit.SECONDS)
                }
            }
            "accept", "reject" -> {
                val invitation = invitations[q.optString("id")]
                check(invitation != null && user in invitation.invitees, 8010, "no open invitation to this user")
                invitation!!.invitees.remove(user)
                if (invitation.invitees.isEmpty()) close(invitation)
                val event = signal(op, invitation, user, text(q, "data"))
                (invitation.invitees + invitation.inviter).forEach { push(it, event, session) }
                record(invitation, if (op == "accept") 3 else 4, user, text(q, "data"))
            }
            "cancel" -> {
                val invitation = invitations[q.optString("id")]
                check(invitation?.inviter == user, 8010, "no open invitation from this user")
                close(invitation!!)
                invitation.invitees.forEach { push(it, signal("cancel", invitation, user, text(q, "data")), null) }
                record(invitation, 2, user, text(q, "data"))
            }
            "logout" -> leave(session)
            "trtcEnter" -> {
                session.audio = q.optBoolean("audio")
                session.video = q.optBoolean("video")
                session.room = q.optInt("room")
                val room = rooms.getOrPut(q.optInt("room")) { LinkedHashMap() }
                room.remove(user)?.room = null
                for (other in room.values) {
                    announce(other, session)
                    announce(session, other)
                }
                room[user] = session
            }
            "trtcAvail" -> {
                val audio = q.optBoolean("audio")
                val video = q.optBoolean("video")
                for (other in roomMates(session)) {
                    if (audio != session.audio) outbox.add(other to trtc("audio", user).put("on", audio))
                    if (video != session.video) outbox.add(other to trtc("video", user).put("on", video))
                }
                session.audio = audio
                session.video = video
            }
            "trtcCmd" -> {
                session.cmdSeq++
                for (other in roomMates(session)) {
                    outbox.add(other to trtc("cmd", user).put("cmd", q.optInt("cmd")).put("cmdSeq", session.cmdSeq).put("data", q.optString("data")))
                }
            }
            "trtcExit" -> leaveRoom(session)
            else -> throw Refusal(6017, "unknown operation $op")
        }
    }

    // ---- messages and conversations ----

    private fun store(sender: String, to: String?, group: String?, body: JSONObject, onlineOnly: Boolean, from: Session?): Message {
        val profile = profiles[sender] ?: JSONObject()
        val message = Message(body.optString("id"), group?.let { "group:$it" } ?: c2cKey(sender, to!!), sender, to, group,
            ++lastSeq, now(), body.put("nick", profile.opt("nick")).put("face", profile.opt("face")))
        if (!onlineOnly) {
            messages[message.id] = message
            histories.getOrPut(message.key) { ArrayList() }.add(message)
        }
        for (participant in participants(message)) {
            if (participant != sender) push(participant, JSONObject().put("ev", "msg").put("msg", view(message, participant)), from)
            if (!onlineOnly && (group == null || groups[group]!!.type != AV_CHAT_ROOM)) {
                val conversation = conversation(participant, conversationId(message, participant))
                val created = !conversation.shown
                conversation.shown = true
                changed(participant, conversation, created)
            }
        }
        return message
    }

    private fun participants(message: Message): List<String> =
        if (message.group != null) group(message.group).roles.keys.toList() else listOfNotNull(message.sender, message.to).distinct()

    private fun c2cKey(one: String, other: String) = if (one < other) "c2c:$one\n$other" else "c2c:$other\n$one"

    private fun conversationId(message: Message, user: String) =
        if (message.group != null) "group_" + message.group else "c2c_" + (if (user == message.sender) message.to else message.sender)

    /** The user's conversation, made (not yet shown) when missing. */
    private fun conversation(user: String, id: String) = conversations.getOrPut(user) { LinkedHashMap() }.getOrPut(id) { Conversation(id) }

    private fun historyKey(conversation: Conversation, user: String) =
        conversation.group?.let { "group:$it" } ?: c2cKey(user, conversation.peer!!)

    private fun visible(message: Message, conversation: Conversation, user: String) =
        message.seq > conversation.clearedSeq && message.id !in deleted[user].orEmpty()

    private fun last(conversation: Conversation, user: String) =
        histories[historyKey(conversation, user)].orEmpty().lastOrNull { visible(it, conversation, user) }

    private fun unread(conversation: Conversation, user: String) = histories[historyKey(conversation, user)].orEmpty().count {
        it.seq > conversation.readSeq && !it.revoked && it.sender != user && visible(it, conversation, user)
    }

    private fun unreadTotal(user: String) = conversations[user].orEmpty().values.filter { it.shown }.sumOf { unread(it, user) }

    /** Tells the user's sessions that a shown conversation (and so the unread total) changed. */
    private fun changed(user: String, conversation: Conversation, created: Boolean) {
        if (!conversation.shown) return
        push(user, JSONObject().put("ev", "conv").put("new", created).put("list", JSONArray().put(view(conversation, user))), null)
        push(user, JSONObject().put("ev", "unread").put("total", unreadTotal(user)), null)
    }

    /** The message as the user sees it. */
    private fun view(message: Message, user: String): JSONObject {
        val own = user == message.sender
        val view = JSONObject(message.body.toString()).put("seq", message.seq).put("time", message.time)
            .put("sender", message.sender).put("groupID", message.group).put("status", if (message.revoked) 6 else 2)
        if (message.group == null) {
            view.put("userID", if (own) message.to else message.sender)
                .put("read", own || conversation(user, "c2c_" + message.sender).readSeq >= message.seq)
                .put("peerRead", own && conversation(message.to!!, "c2c_$user").readSeq >= message.seq)
        } else {
            view.put("read", own || conversation(user, "group_" + message.group).readSeq >= message.seq)
        }
        val local = localData[user + "\n" + message.id] ?: return view
        return view.put("local", local.opt("local")).put("localInt", local.opt("localInt"))
    }

    private fun view(conversation: Conversation, user: String): JSONObject {
        val profile = profiles[conversation.peer] ?: JSONObject()
        return JSONObject().put("id", conversation.id).put("type", if (conversation.group != null) 2 else 1)
            .put("userID", conversation.peer).put("groupID", conversation.group).put("groupType", groups[conversation.group]?.type)
            .put("showName", conversation.group ?: profile.optString("nick", conversation.peer))
            .put("face", profile.opt("face")).put("unread", unread(conversation, user)).put("pinned", conversation.pinned)
            .put("last", last(conversation, user)?.let { view(it, user) })
    }

    // ---- groups ----

    private fun group(id: String) = groups[id] ?: throw Refusal(10010, "no group $id")

    /** A group notice for the members online now; such notices are not kept. */
    private fun tips(group: Group, operator: String, kind: Int, tips: JSONObject) {
        val message = JSONObject().put("id", UUID.randomUUID().toString()).put("seq", lastSeq).put("time", now())
            .put("sender", operator).put("groupID", group.id).put("type", 9).put("status", 2).put("read", true)
            .put("tips", tips.put("kind", kind).put("op", operator))
        group.roles.keys.filter { it != operator }.forEach { push(it, JSONObject().put("ev", "msg").put("msg", message), null) }
    }

    // ---- invitations ----

    private fun signal(kind: String, invitation: Invitation, user: String?, data: String?): JSONObject =
        JSONObject().put("ev", "sig").put("kind", kind).put("id", invitation.id).put("user", user).put("data", data)
            .put("invitees", JSONArray(invitation.invitees))

    /**
     * As the IM cloud keeps them, a signal of an invitation that is not for online users only is also a custom
     * message of the one-to-one chat: {businessID, inviteID, inviter, actionType (1 invite, 2 cancel, 3 accept,
     * 4 reject, 5 timeout), inviteeList, data}.
     */
    private fun record(invitation: Invitation, actionType: Int, sender: String, data: String?) {
        val peer = (if (sender == invitation.inviter) invitation.invitees.firstOrNull() else invitation.inviter) ?: return
        if (invitation.onlineOnly) return
        val record = JSONObject().put("businessID", 1).put("inviteID", invitation.id).put("inviter", invitation.inviter)
            .put("actionType", actionType).put("inviteeList", JSONArray(invitation.invitees)).put("data", data)
        store(sender, peer, null, JSONObject().put("id", UUID.randomUUID().toString()).put("type", 2)
            .put("data", Base64.getEncoder().encodeToString(record.toString().toByteArray())), false, null)
    }

    private fun close(invitation: Invitation) {
        invitations.remove(invitation.id)
        invitation.timeout?.cancel(false)
    }

    private fun timeout(invitation: Invitation) {
        synchronized(lock) {
            if (invitations.remove(invitation.id) == null) return
            val event = signal("timeout", invitation, null, null)
            (invitation.invitees + invitation.inviter).forEach { push(it, event, null) }
            record(invitation, 5, invitation.inviter, invitation.data)
            flush()
        }
    }

    // ---- TRTC rooms ----

    private fun trtc(kind: String, user: String?): JSONObject = JSONObject().put("ev", "trtc").put("kind", kind).put("user", user)

    /** Tells one room member of another: it entered, and what it sends. */
    private fun announce(to: Session, about: Session) {
        outbox.add(to to trtc("enter", about.user))
        if (about.audio) outbox.add(to to trtc("audio", about.user).put("on", true))
        if (about.video) outbox.add(to to trtc("video", about.user).put("on", true))
    }

    private fun roomMates(session: Session) = rooms[session.room].orEmpty().values.filter { it !== session }

    private fun leaveRoom(session: Session) {
        val room = rooms[session.room]
        if (room != null && room[session.user] === session) {
            room.remove(session.user)
            room.values.forEach { outbox.add(it to trtc("leave", session.user).put("reason", 0)) }
            if (room.isEmpty()) rooms.remove(session.room)
        }
        session.room = null
    }

    private fun leave(session: Session) {
        leaveRoom(session)
        if (session.im) online[session.user]?.remove(session)
        session.im = false
        session.user = null
    }

    // ---- sending ----

    /** Queues an event for the user's IM sessions, but the one that caused it. */
    private fun push(user: String, event: JSONObject, except: Session?) {
        online[user].orEmpty().filter { it !== except }.forEach { outbox.add(it to event) }
    }

    private fun flush() {
        outbox.forEach { (session, event) -> session.socket?.send(event.toString()) }
        outbox.clear()
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun text(json: JSONObject, key: String) = json.optString(key).ifEmpty { null }
}
