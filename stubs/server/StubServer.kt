// Stand-in for the app's own servers (GUIDE §7): the OTA content API and archive downloads, asset downloads, the
// remote-state PATCH, push registration, the inbox API, the Pelvalia API (registration page, attendee state, badges,
// Elvetix check-in, account deletion) and the Calrerel ticket API. One HTTP server on loopback (the sample content's
// URLs name 127.0.0.1:18080). It answers from what the app sends and from the files under its data folder (stubs/data): ota/<project>/contents.json and
// archives/<version>/ (zipped when asked for), assets/<project>/<name>, keys.json (the signing keys),
// inbox/<project>.json (times may be durations from now), pelvalia/attendees.json, badges.json and checkin.json, calrerel/members.json. What the app
// writes (remote state, push registrations, check-ins, account deletions, Calrerel tokens) is kept in memory and can be read back.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StubServer private constructor(private val dataDir: File, port: Int) {

    /** An answer: its status and JSON (or raw) body. */
    private class Answer(val status: Int, val body: ByteArray, val type: String = "application/json") {
        constructor(status: Int, json: JsonElement) : this(status, json.toString().toByteArray())
    }

    private class Failure(val status: Int, message: String) : Exception(message)

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /** Remote state per project, then per installation id: the merged PATCH bodies. */
    val remoteState = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()

    /** Push registrations per project, then per registration token. */
    val registrations = ConcurrentHashMap<String, ConcurrentHashMap<String, JsonObject>>()

    /** Elvetix check-ins per module: the user ids checked in. */
    val checkIns = ConcurrentHashMap<String, MutableSet<String>>()

    /** Calrerel: pending magic-link tokens (token → e-mail) and validation tokens (member id → token). */
    private val magicTokens = ConcurrentHashMap<String, String>()
    private val validationTokens = ConcurrentHashMap<String, String>()

    /** The magic links "mailed" (e-mail → link with its token): the stand-in for the e-mail. */
    val mailbox = ConcurrentHashMap<String, String>()

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> answer(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
    }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val answer = try {
            val path = exchange.requestURI.path.trim('/').split('/').filter { it.isNotEmpty() }
            route(exchange, exchange.requestMethod.uppercase(), path)
        } catch (failure: Failure) {
            Answer(failure.status, buildJsonObject { put("error", failure.message) })
        } catch (error: Exception) {
            Answer(400, buildJsonObject { put("error", error.toString()) })
        }
        println("[StubServer] ${exchange.requestMethod} ${exchange.requestURI} -> ${answer.status}")
        exchange.responseHeaders.add("Content-Type", answer.type)
        exchange.sendResponseHeaders(answer.status, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
        exchange.responseBody.use { it.write(answer.body) }
    }

    private fun route(exchange: HttpExchange, method: String, path: List<String>): Answer = when {
        path.size == 3 && path[0] == "ota" && path[2] == "contents" && method == "GET" ->
            Answer(200, file("ota/${path[1]}/contents.json").readBytes())
        path.size == 4 && path[0] == "ota" && path[2] == "archives" && path[3].endsWith(".zip") && method == "GET" ->
            Answer(200, zip(file("ota/${path[1]}/archives/${path[3].removeSuffix(".zip")}")), "application/zip")
        path.size == 3 && path[0] == "assets" && method == "GET" ->
            Answer(200, file("assets/${path[1]}/${path[2]}").readBytes(), "application/octet-stream")
        path.size == 2 && path[0] == "remote-state" -> remoteState(exchange, method, path[1])
        path.size >= 4 && path[0] == "push" && path[1] == "projects" && path[3] == "registrations" ->
            push(exchange, method, path[2], path.getOrNull(4))
        path.size == 2 && path[0] == "inbox" && method == "GET" -> {
            verifySignature(exchange, "inbox", path[1])
            Answer(200, inbox(path[1]))
        }
        path.size == 8 && path[0] == "pelvalia" && path[1] == "brand" && path[3] == "event" && path[5] == "attendee" &&
            path[6] == "tokens" && method == "GET" -> attendee(exchange, path[2], path[4], path[7]).let { attendee ->
            Answer(200, buildJsonObject { put("answers", attendee["answers"] ?: JsonObject(emptyMap())); put("virtualAccessCards", JsonNull) })
        }
        path.size == 9 && path[0] == "pelvalia" && path[1] == "brand" && path[3] == "event" && path[5] == "attendee" &&
            path[6] == "token" && path[8] == "profile" && method == "GET" -> attendee(exchange, path[2], path[4], path[7]).let { attendee ->
            Answer(200, buildJsonObject {
                put("attendee", attendee["attendee"] ?: JsonObject(emptyMap()))
                put("virtualAccessCards", attendee["virtualAccessCards"] ?: JsonArray(emptyList()))
            })
        }
        path.size == 4 && path[0] == "pelvalia" && path[1] == "checkin" && method == "POST" -> checkIn(exchange, path[2], path[3])
        path.size == 8 && path[0] == "pelvalia" && path[1] == "brand" && path[3] == "event" && path[5] == "attendee" &&
            path[7] == "badges" && method == "GET" -> Answer(200, badges(exchange, path[2], path[4], path[6]))
        path.size == 3 && path[0] == "pelvalia" && path[1] == "account-deletion" && method == "POST" -> deleteAccount(exchange, path[2])
        path.size == 4 && path[0] == "pelvalia" && path[1] == "registration" && method == "GET" ->
            Answer(200, registrationPage(path[2], path[3]).toByteArray(), "text/html")
        path.size == 4 && path[0] == "pelvalia" && path[1] == "registration" && method == "POST" -> register(exchange, path[2], path[3])
        path.size == 4 && path[0] == "pelvalia" && path[1] == "survey" && method == "GET" -> survey(exchange, path[2], path[3])
        path.size >= 3 && path[0] == "calrerel" -> calrerel(exchange, method, path[1], path.drop(2).joinToString("/"))
        else -> throw Failure(404, "no such resource")
    }

    // --- remote state: PATCH merges the body into the installation's state; GET reads it back ---

    private fun remoteState(exchange: HttpExchange, method: String, project: String): Answer {
        val installation = verifySignature(exchange, "remoteState", project)
        val states = remoteState.getOrPut(project) { ConcurrentHashMap() }
        return when (method) {
            "PATCH" -> {
                val patch = body(exchange).jsonObject
                val merged = states.compute(installation) { _, old -> JsonObject((old ?: JsonObject(emptyMap())) + patch) }!!
                println("[StubServer] remote state of $project for $installation: $merged")
                Answer(200, merged)
            }
            "GET" -> Answer(200, states[installation] ?: JsonObject(emptyMap()))
            else -> throw Failure(405, "method not allowed")
        }
    }

    // --- push registration: per project and token ---

    private fun push(exchange: HttpExchange, method: String, project: String, token: String?): Answer {
        val installation = exchange.requestHeaders.getFirst("X-Installation-Id")
            ?.takeIf { it.isNotBlank() } ?: throw Failure(400, "X-Installation-Id missing")
        val byToken = registrations.getOrPut(project) { ConcurrentHashMap() }
        return when {
            method == "POST" && token == null -> {
                val body = body(exchange).jsonObject
                val registrationToken = body.string("registration_token") ?: throw Failure(400, "registration_token missing")
                val platform = body.string("platform") ?: throw Failure(400, "platform missing")
                val registration = buildJsonObject {
                    put("registration_token", registrationToken)
                    put("platform", platform)
                    put("locale", body.string("locale"))
                    put("is_optin", body["is_optin"]?.jsonPrimitive?.contentOrNull?.toBooleanStrictOrNull() ?: true)
                    put("installation_id", installation)
                }
                // One registration per installation: a new token replaces the installation's old one.
                byToken.values.removeIf { it.string("installation_id") == installation }
                byToken[registrationToken] = registration
                println("[StubServer] push registrations of $project: ${byToken.values}")
                Answer(201, registration)
            }
            method == "DELETE" && token == null -> {
                val removed = byToken.entries.filter { it.value.string("installation_id") == installation }.map { it.key }
                removed.forEach { byToken.remove(it) }
                println("[StubServer] push registrations of $project: ${byToken.values}")
                if (removed.isEmpty()) throw Failure(404, "no registration for this installation")
                Answer(200, buildJsonObject { put("deleted", JsonArray(removed.map { JsonPrimitive(it) })) })
            }
            method == "GET" && token != null -> Answer(200, byToken[token] ?: throw Failure(404, "unknown registration"))
            else -> throw Failure(405, "method not allowed")
        }
    }

    // --- Pelvalia: attendees from pelvalia/attendees.json, check-in modules from pelvalia/checkin.json ---

    /** The project's inbox; a time written as a duration (such as "-PT20M") is taken from the stub's clock. */
    private fun inbox(project: String): JsonObject = read("inbox/$project.json").jsonObject.let { inbox ->
        JsonObject(inbox + ("notifications" to JsonArray(inbox.getValue("notifications").jsonArray.map { item ->
            val time = item.jsonObject.string("time").orEmpty()
            if (!time.trimStart('-').startsWith("P")) item
            else JsonObject(item.jsonObject + ("time" to JsonPrimitive(OffsetDateTime.now().plus(Duration.parse(time)).toString())))
        })))
    }

    private fun attendee(exchange: HttpExchange, brand: String, event: String, id: String): JsonObject {
        val attendee = attendees().firstOrNull { it.string("brand") == brand && it.string("event") == event && it.string("id") == id }
        // The Bearer token must be the one issued to this attendee.
        if (attendee == null || bearer(exchange) != attendee.string("token")) throw Failure(401, "unknown token")
        return attendee
    }

    private fun checkIn(exchange: HttpExchange, module: String, user: String): Answer {
        if (attendees().none { it.string("token") == bearer(exchange) }) throw Failure(401, "unknown token")
        val modules = read("pelvalia/checkin.json").jsonObject["modules"]!!.jsonArray.map { it.jsonPrimitive.content }
        if (module !in modules) throw Failure(404, "unknown module")
        checkIns.getOrPut(module) { ConcurrentHashMap.newKeySet() }.add(user)
        return Answer(200, buildJsonObject { put("module", module); put("user", user); put("checkedIn", true) })
    }

    /**
     * The attendee's badges: every badge of pelvalia/badges.json, earned when the attendee's "badges" names it (with
     * the date), its images as URLs of this server's assets.
     */
    private fun badges(exchange: HttpExchange, brand: String, event: String, id: String): JsonObject {
        val attendee = attendees().firstOrNull { it.string("brand") == brand && it.string("event") == event && it.string("id") == id }
            ?: throw Failure(404, "unknown attendee")
        val earned = attendee["badges"]?.jsonObject ?: JsonObject(emptyMap())
        val host = "http://${exchange.requestHeaders.getFirst("Host")}/assets/$event/"
        return buildJsonObject {
            put("badges", JsonArray(read("pelvalia/badges.json").jsonArray.map { it.jsonObject }.map { badge ->
                val badgeId = badge.string("badgeId")!!
                buildJsonObject {
                    badge.forEach { (key, value) ->
                        if (key.endsWith("Image")) put("${key}Url", host + (value as JsonPrimitive).content) else put(key, value)
                    }
                    put("isEarned", badgeId in earned)
                    earned[badgeId]?.let { put("earnedOn", it) }
                }
            }))
        }
    }

    /** The registration page: its form asks for the e-mail; its script posts the answer to the app (window.Android). */
    private fun registrationPage(brand: String, event: String) = """<html><body><h1>Register for $event</h1>
        <form id="f"><input type="email" name="email"><button>Register</button></form>
        <script>document.getElementById('f').onsubmit = function (e) { e.preventDefault();
          fetch('/pelvalia/registration/$brand/$event', {method: 'POST', body: JSON.stringify({email: this.email.value})})
            .then(function (r) { return r.text(); }).then(function (t) { window.Android.postMessage(t); }); };</script>
        </body></html>"""

    /** A registration: the attendee of the e-mail, with the code of their pass, their id and token. */
    private fun register(exchange: HttpExchange, brand: String, event: String): Answer {
        val email = body(exchange).jsonObject.string("email").orEmpty()
        val attendee = attendees().firstOrNull { it.string("brand") == brand && it.string("event") == event && it.string("email").equals(email, ignoreCase = true) }
            ?: throw Failure(404, "unknown attendee")
        return Answer(200, buildJsonObject {
            put("type", "registration")
            put("data", buildJsonObject {
                put("qrCode", attendee.string("qrCode"))
                put("attendeeId", attendee.string("id"))
                put("authToken", attendee.string("token"))
                put("authTokenExpiresOn", OffsetDateTime.now().plusDays(30).toString())
                put("attendee", buildJsonObject { put("firstName", attendee.string("firstName")) })
            })
        })
    }

    /** The survey page of the attendee whose token the `mobile` cookie carries (the app sets it); without it, 401. */
    private fun survey(exchange: HttpExchange, brand: String, event: String): Answer {
        val token = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
            .firstOrNull { it.startsWith("mobile=") }?.removePrefix("mobile=")
        val attendee = attendees().firstOrNull { it.string("brand") == brand && it.string("event") == event && it.string("token") == token }
            ?: return Answer(401, "<html><body><h1>Please register first</h1></body></html>".toByteArray(), "text/html")
        return Answer(200, """<html><body><h1>Survey for ${attendee.string("firstName")}</h1>
            <form method="post"><label>How was $event?<input name="rating"></label><button>Send</button></form>
            </body></html>""".toByteArray(), "text/html")
    }

    /** Deleted accounts per project: the e-mails. */
    val deletedAccounts = ConcurrentHashMap<String, MutableSet<String>>()

    /** Account deletion: a request signed with the "accountDeletion" key, for the installation that signed it, of an attendee's e-mail. */
    private fun deleteAccount(exchange: HttpExchange, project: String): Answer {
        val installation = verifySignature(exchange, "accountDeletion", project)
        val request = body(exchange).jsonObject
        if (request.string("installation_id") != installation || request.string("locale").isNullOrEmpty()) throw Failure(400, "bad request")
        val email = request.string("email").orEmpty()
        if (attendees().none { it.string("email").equals(email, ignoreCase = true) }) throw Failure(404, "unknown account")
        deletedAccounts.getOrPut(project) { ConcurrentHashMap.newKeySet() }.add(email.lowercase())
        return Answer(200, buildJsonObject { put("email", email); put("deleted", true) })
    }

    private fun attendees() = read("pelvalia/attendees.json").jsonArray.map { it.jsonObject }

    private fun bearer(exchange: HttpExchange) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    // --- Calrerel: members and their tickets from calrerel/members.json ---

    private fun calrerel(exchange: HttpExchange, method: String, project: String, action: String): Answer {
        val members = read("calrerel/members.json").jsonArray.map { it.jsonObject }
        return when {
            method == "POST" && action == "member/magic-link" -> {
                verifySignature(exchange, "calrerel", project)
                val body = body(exchange).jsonObject
                val email = body.string("user_email") ?: throw Failure(400, "user_email missing")
                val link = body.string("link") ?: throw Failure(400, "link missing")
                if (members.none { it.string("email").equals(email, ignoreCase = true) }) throw Failure(404, "unknown member")
                val token = UUID.randomUUID().toString()
                magicTokens[token] = email
                // The stand-in for the e-mail: the link with its token, printed and kept in the mailbox.
                val mailed = link + (if ('?' in link) "&" else "?") + "token=" + token
                mailbox[email.lowercase()] = mailed
                println("[StubServer] magic link for $email: $mailed")
                Answer(200, buildJsonObject { put("sent", true) })
            }
            method == "POST" && action == "member/time-token" -> {
                verifySignature(exchange, "calrerel", project)
                val token = body(exchange).jsonObject.string("token") ?: throw Failure(400, "token missing")
                // A magic-link token is good once.
                val email = magicTokens.remove(token) ?: throw Failure(401, "unknown or used token")
                val member = members.first { it.string("email").equals(email, ignoreCase = true) }
                val id = member.string("id")!!
                val validation = validationTokens.computeIfAbsent(id) { UUID.randomUUID().toString().replace("-", "") }
                Answer(200, buildJsonObject {
                    put("data", buildJsonObject {
                        put("id", id)
                        put("attributes", buildJsonObject { put("email", member.string("email")); put("validation_token", validation) })
                    })
                })
            }
            method == "GET" && action == "tickets" -> {
                val basic = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
                    ?: throw Failure(401, "credentials missing")
                val (id, validation) = String(Base64.getDecoder().decode(basic)).split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                if (id.isEmpty() || validationTokens[id] != validation) throw Failure(401, "unknown member or token")
                val member = members.first { it.string("id") == id }
                Answer(200, buildJsonObject { put("tickets", member["tickets"] ?: JsonArray(emptyList())) })
            }
            else -> throw Failure(404, "no such resource")
        }
    }

    // --- signing: Authorization "installationId:base64(HMAC-SHA256(key, project + installationId))" ---

    /** Checks the request's signature with the key keys.json names for [keyName]; gives the installation id. */
    private fun verifySignature(exchange: HttpExchange, keyName: String, project: String): String {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: throw Failure(401, "Authorization missing")
        val installation = header.substringBefore(':')
        val signature = header.substringAfter(':', "")
        val key = read("keys.json").jsonObject.string(keyName) ?: throw Failure(500, "no key $keyName")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal((project + installation).toByteArray(Charsets.US_ASCII)))
        if (installation.isEmpty() || !MessageDigest.isEqual(expected.toByteArray(), signature.toByteArray())) {
            throw Failure(401, "bad signature")
        }
        return installation
    }

    // --- data files ---

    private fun file(relative: String): File {
        val file = File(dataDir, relative).canonicalFile
        if (!file.path.startsWith(dataDir.canonicalPath) || !file.exists()) throw Failure(404, "no such file")
        return file
    }

    private fun read(relative: String): JsonElement = Json.parseToJsonElement(file(relative).readText())

    private fun body(exchange: HttpExchange): JsonElement = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    /** The folder's files as a zip archive, paths relative to the folder. */
    private fun zip(folder: File): ByteArray {
        if (!folder.isDirectory) throw Failure(404, "no such archive")
        return ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                folder.walk().filter { it.isFile }.sortedBy { it.path }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(folder).invariantSeparatorsPath))
                    zip.write(file.readBytes())
                    zip.closeEntry()
                }
            }
        }.toByteArray()
    }

    companion object {
        /** Starts the server on 127.0.0.1:[port] (0: any free port) answering from [dataDir]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 18080, dataDir: File = File("stubs/data")): StubServer =
            StubServer(dataDir, port).also { it.server.start() }
    }
}
