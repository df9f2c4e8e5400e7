// Stand-in for the school's backend server, which can't be had here: a small HTTP server on the
// loopback address that implements each endpoint the app's Retrofit services declare, keeps its
// state from request to request and is seeded from backend/seed.json.
package backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import javax.imageio.ImageIO
import kotlin.random.Random

class StandInBackend {

    private val json = Moshi.Builder().build()
        .adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    @Suppress("UNCHECKED_CAST")
    private val state: MutableMap<String, Any?> = json.fromJson(
        javaClass.getResourceAsStream("/backend/seed.json")!!.bufferedReader().readText()
    ) as MutableMap<String, Any?>
    private var server: HttpServer? = null
    /** The last two-factor code the server "sent" to the user, as their inbox would show it. */
    var twoFactorCode: String? = null
        private set
    /** The announcement notifications opened so far: their uuid and target app, oldest first. */
    val announcementOpens: List<Map<String, Any?>>
        get() = items("announcement_opens").map { it.toMap() }
    /** The files this server serves, by their path on it: the seeded ones and the uploaded pictures. */
    private val files = (state["files"] as List<*>).associate { it as String to seededFile(it) }.toMutableMap()
    private val videoTokens = mutableMapOf<String, String>()
    private var nextId = 1000
    private var origin = ""

    /** Starts on [port] (0 for any free one) and gives the API's base URL. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { exchange -> exchange.use { handle(it) } }
        http.createContext("/api/files/") { exchange -> exchange.use { sendFile(it) } }
        http.createContext("/uploads/") { exchange -> exchange.use { sendFile(it) } }
        http.start()
        server = http
        origin = "http://${http.address.address.hostAddress}:${http.address.port}"
        return "$origin/api/"
    }

    fun stop() {
        server?.stop(0)
    }

    /** What the server keeps under [key] (as seed.json names it), as the school's admins see it. */
    fun stored(key: String): Any? = state[key]

    /** Changes the school's settings, as the school's admins do on its portal. */
    fun changeSchoolSettings(vararg changes: Pair<String, Any?>) {
        map("school_settings").putAll(changes)
    }

    /** Replaces the seeded record [key] (a list of links, a settings object, ...) with [value]. */
    fun change(key: String, value: Any?) {
        state[key] = value
    }

    /** Ends the signed-in session, as the server does when it expires: later requests answer 401. */
    fun endSession() {
        sessionEnded = true
    }

    private var sessionEnded = false
    /** The signed-in user, as the server keeps them. */
    val user: MutableMap<String, Any?>
        get() = map("user")
    /** The user's notifications, which the school's services add to. */
    val notifications: MutableList<MutableMap<String, Any?>>
        get() = items("notifications")

    private class Failure(val status: Int, message: String) : Exception(message)

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/").trimEnd('/')
        val query = parse(exchange.requestURI.rawQuery)
        val raw = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        @Suppress("UNCHECKED_CAST")
        val body = if (type.startsWith("application/json") && raw.isNotEmpty()) {
            json.fromJson(String(raw)) as Map<String, Any?>
        } else {
            emptyMap()
        }
        val (status, answer) = try {
            if (sessionEnded) throw Failure(401, "Unauthenticated.")
            200 to route(exchange.requestMethod, path, query, body, String(raw, Charsets.ISO_8859_1))
        } catch (failure: Failure) {
            failure.status to mapOf("success" to false, "message" to failure.message)
        }
        val bytes = json.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(
        method: String,
        path: String,
        query: Map<String, String>,
        body: Map<String, Any?>,
        raw: String
    ): Map<String, Any?> = when {
        method == "GET" && path == "user/info" -> data(withUrls(user))
        method == "GET" && path.startsWith("roles") -> data(state["roles"])
        method == "GET" && path == "school/settings" -> data(state["school_settings"])
        method == "GET" && path == "program-academy/link" -> data(state["program_academy"])
        method == "GET" && path == "important-links" -> data(state["important_links"])
        method == "POST" && path == "two-factor/generate" -> {
            twoFactorCode = Random.nextInt(100000, 1000000).toString()
            mapOf("success" to true, "message" to "A code was sent")
        }
        method == "POST" && path == "two-factor/check" -> {
            if (twoFactorCode == null || body["code"] != twoFactorCode) {
                throw Failure(422, "The code is not valid")
            }
            twoFactorCode = null
            data(mapOf("verified" to true))
        }
        method == "GET" && path == "notifications" -> notifications(query)
        method == "POST" && path == "notifications/status" -> {
            @Suppress("UNCHECKED_CAST")
            val notification = list("notifications").firstOrNull { it["id"] == body["uuid"] }
                as MutableMap<String, Any?>? ?: throw Failure(404, "No such notification")
            notification["seen"] = 1
            done()
        }
        method == "POST" && path == "notifications/announcement-data" -> {
            if (body["uuid"] == null) throw Failure(422, "A notification is required")
            items("announcement_opens").add(body.toMutableMap())
            done()
        }
        method == "GET" && path == "edumall/link" -> {
            if (map("school_settings")["enable_edumall"] != "1") throw Failure(403, "EduMall is not enabled for this school")
            data(state["edumall_url"])
        }
        method == "GET" && path == "settings/social-login-restrictions" -> data(state["social_login_restrictions"])
        method == "POST" && path == "offline-videos/deleted" -> {
            @Suppress("UNCHECKED_CAST")
            val ids = body["ids"] as? List<String> ?: throw Failure(422, "The ids are required")
            data(ids.filter { it in state["deleted_attachments"] as List<*> }.map { mapOf("id" to it) })
        }
        method == "GET" && path == "partner-library/content" -> libraryContent(query)
        method == "GET" && path == "partner-library/grades" -> data(state["grades"])
        method == "GET" && path == "partner-library/subjects" ->
            data(list("subjects").filter { it["grade_id"] == query["grade_id"] })
        method == "GET" && path == "partner-library/chapters" ->
            data(list("chapters").filter { it["subject_id"] == query["subject_id"] })
        method == "GET" && path == "partner-library/video-url" -> {
            val content = list("library").firstOrNull { it["content_code"] == query["contentCode"] }
                ?: throw Failure(404, "No such content")
            val token = UUID.randomUUID().toString()
            videoTokens[content["content_code"] as String] = token
            data(mapOf(
                "stream_link" to content["stream_url"],
                "user_token" to mapOf("token" to token, "expiry" to "3600")
            ))
        }
        method == "POST" && path == "partner-library/watched-duration" -> {
            val code = body["contentCode"] as? String
            if (code == null || videoTokens[code] != body["user_token[token]"]) {
                throw Failure(403, "The video token is not valid")
            }
            map("watched")[code] = body["durationWatched"]
            done()
        }
        method == "POST" && path == "partner-library/share" -> {
            if ((body["course_id"] as? String).isNullOrBlank()) throw Failure(422, "A course is required")
            items("shared").add(body.toMutableMap())
            done()
        }
        method == "GET" && path == "countries" -> data(mapOf("countries" to state["countries"]))
        method == "GET" && path == "cities" ->
            data(mapOf("cities" to list("cities").filter { it["country_id"] == query["country_id"] }))
        method == "POST" && path == "profile/edit" -> {
            user.putAll(body.filterKeys { it != "password" })
            done()
        }
        method == "POST" && path == "profile/picture" -> {
            val (name, picture) = parts(raw).firstNotNullOfOrNull { (head, value) -> fileName(head)?.to(value) }
                ?: throw Failure(422, "A picture is required")
            files["/uploads/$name"] = picture.toByteArray(Charsets.ISO_8859_1)
            user["image_url"] = "/uploads/$name"
            done()
        }
        method == "GET" && path == "mailbox/inbox" -> data(page(list("mailbox").map(::withUrls), query["page"], "20"))
        method == "GET" && path.startsWith("mailbox/inbox/") -> readMail(path.removePrefix("mailbox/inbox/"))
        method == "GET" && path == "home/admin/content-statistics" -> data(state["content_statistics"])
        method == "GET" && path == "home/admin/sms-usage" -> data(state["sms_usage"])
        path.startsWith("profile/") -> profile(method, path.removePrefix("profile/"), body)
        method == "GET" && path == "chat/group-users" -> groupUsers(query)
        method == "GET" && path == "chat/roles" -> data(state["roles"])
        method == "GET" && path == "attachments/form-data" ->
            data(map("attachment_forms")[query["course_id"]] ?: throw Failure(404, "No such course"))
        method == "GET" && path == "attachments/details" -> attachment(query["attachment_id"]).let { item ->
            mapOf("success" to true, "message" to item["block_message"], "data" to withUrls(item))
        }
        method == "GET" && path == "attachments/comments" -> {
            val comments = items("attachment_comments").filter { it["attachment_id"] == attachment(query["attachment_id"])["id"] }
            // The app counts its comment pages from 1.
            val page = ((query["p"]?.toIntOrNull() ?: 1) - 1).toString()
            data(mapOf("count" to comments.size, "comments" to page(comments, page, "10")))
        }
        method == "POST" && path == "attachments/comments/add" -> {
            val id = attachment(body["attachment_id"])["id"]
            if ((body["comment"] as? String).isNullOrBlank()) throw Failure(422, "A comment is required")
            items("attachment_comments").add(mutableMapOf(
                "id" to (nextId++).toString(), "attachment_id" to id, "full_name" to user["full_name"], "comment" to body["comment"]
            ))
            done()
        }
        method == "POST" && (path == "attachments/like" || path == "attachments/understand") -> {
            val item = attachment(body["attachment_id"])
            if (item["is_blocked"] == true) throw Failure(403, "Reactions are closed for this attachment")
            // The app sends the state before the tap; the server turns it over.
            val (flag, count, sent) = if (path.endsWith("like")) Triple("liked", "likes_count", "is_liked")
                else Triple("understand", "understand_count", "understand")
            item[flag] = body[sent] != true
            item[count] = ((item[count] as? Number)?.toInt() ?: 0) + if (body[sent] == true) -1 else 1
            done()
        }
        method == "POST" && path == "attachments/rate" -> {
            val item = attachment(body["attachment_id"])
            val rates = map("rates_${item["id"]}")
            rates[body["user_id"] as? String ?: throw Failure(422, "A user is required")] =
                (body["rate"] as? String)?.toDoubleOrNull() ?: throw Failure(422, "A rate is required")
            item["rate"] = "%.1f".format(java.util.Locale.US, rates.values.sumOf { it as Double } / rates.size)
            data(mapOf("new_rating" to item["rate"]))
        }
        method == "POST" && path == "attachments/read" -> {
            attachment(body["attachment_id"])["read"] = true
            done()
        }
        path.startsWith("attachments/") -> attachments(method, path.removePrefix("attachments/"), body, raw)
        else -> throw Failure(404, "Not found")
    }

    private fun notifications(query: Map<String, String>): Map<String, Any?> {
        val types = query.filterKeys { it.startsWith("types[") }.values.map { it.lowercase() }.toSet()
        val matching = list("notifications").filter { (it["type"] as String).lowercase() in types }
        return data(page(matching, query["page"], query["limit"]))
    }

    /** A mail with its files' full addresses; reading it marks it and its notifications read. */
    private fun readMail(id: String): Map<String, Any?> {
        val mail = items("mailbox").firstOrNull { it["id"] == id } ?: throw Failure(404, "No such mail")
        mail["read"] = true
        items("notifications").filter { it["mail_id"] == id }.forEach { it["seen"] = 1 }
        return data(withUrls(mail))
    }

    private fun libraryContent(query: Map<String, String>): Map<String, Any?> {
        val matching = list("library").filter { item ->
            listOf("grade", "subject", "chapter", "partnerId").all { key ->
                query[key].isNullOrEmpty() || item[key] == query[key]
            } && (query["title"].isNullOrEmpty() ||
                (item["title"] as String).contains(query["title"]!!, ignoreCase = true))
        }
        return data(page(matching, query["p"], "10"))
    }

    /** A page of the users a chat group can take, by name and role, with the next page's cursor. */
    private fun groupUsers(query: Map<String, String>): Map<String, Any?> {
        val matching = list("chat_users").filter {
            (it["full_name"] as String).contains(query["search"].orEmpty(), ignoreCase = true) &&
                (query["role_id"].isNullOrEmpty() || it["role_id"] == query["role_id"])
        }
        val index = query["pagination"]?.toIntOrNull() ?: 0
        val next = (index + 1).takeIf { it * (query["limit"]?.toIntOrNull() ?: matching.size) < matching.size }
        return data(page(matching, index.toString(), query["limit"])) + ("pagination" to next?.toString())
    }

    /** Each profile list: GET lists, create/add (with an id: updates), edit and delete. */
    private fun profile(method: String, path: String, body: Map<String, Any?>): Map<String, Any?> {
        val (name, action) = path.split("/").let { it[0] to it.getOrNull(1) }
        val items = items("profile_$name")
        if (method == "GET" && action == null) return data(items)
        val idKey = mapOf("interests" to "interest_id", "languages" to "language_id", "skills" to "skill_id")
        when (action) {
            "create", "add" -> items.add((body + ("id" to (nextId++).toString())).toMutableMap())
            "edit" -> (items.firstOrNull { it["id"] == body["id"] } ?: throw Failure(404, "No such $name")).putAll(body)
            "delete" -> {
                val id = body[idKey[name] ?: "id"]
                if (!items.removeIf { it["id"] == id }) throw Failure(404, "No such $name")
            }
            else -> throw Failure(404, "Not found")
        }
        return done()
    }

    /** Chunked uploads (initiate, one PUT per planned part, complete) and the attachment's creation. */
    @Suppress("UNCHECKED_CAST")
    private fun attachments(method: String, path: String, body: Map<String, Any?>, raw: String): Map<String, Any?> {
        val uploads = map("uploads")
        fun upload(id: Any?) = uploads[id] as? MutableMap<String, Any?> ?: throw Failure(404, "No such upload")
        return when {
            method == "POST" && path == "chunks/initiate" -> {
                val chunks = body["chunks"] as? Map<String, Number>
                if (chunks.isNullOrEmpty() || body["file_name"] == null) throw Failure(422, "The file and its chunks are required")
                val id = (nextId++).toString()
                val key = "${body["module"]}/$id/${body["file_name"]}"
                uploads[id] = mutableMapOf("key" to key, "sizes" to chunks.values.map { it.toLong() }, "etags" to mutableMapOf<Int, String>())
                data(mapOf("key" to key, "upload_id" to id, "urls" to chunks.keys.map { "attachments/chunks/upload/$id/$it" }))
            }
            method == "PUT" && path.startsWith("chunks/upload/") -> {
                val (id, part) = path.removePrefix("chunks/upload/").split("/").let { it[0] to it[1].toInt() }
                val upload = upload(id)
                if ((upload["sizes"] as List<Long>).getOrNull(part) != raw.length.toLong()) throw Failure(422, "The part is not the planned size")
                val etag = Integer.toHexString(raw.hashCode())
                (upload["etags"] as MutableMap<Int, String>)[part] = etag
                data(mapOf("etag" to etag))
            }
            method == "POST" && path == "chunks/complete" -> {
                val upload = upload(body["upload_id"])
                val etags = upload["etags"] as Map<Int, String>
                if (upload["key"] != body["key"] || body["etags"] != List((upload["sizes"] as List<*>).size) { etags[it] }) {
                    throw Failure(422, "The parts do not match the upload")
                }
                upload["complete"] = true
                done()
            }
            method == "POST" && path == "add" -> {
                val fields = form(raw)
                if (fields["title"].isNullOrEmpty()) throw Failure(422, "A title is required")
                val keys = uploads.values.map { it as Map<String, Any?> }.filter { it["complete"] == true }.map { it["key"] }
                if (fields.any { (name, key) -> name.endsWith("_key]") && key !in keys }) throw Failure(422, "A file was not uploaded")
                items("added_attachments").add((fields + ("id" to (nextId++).toString())).toMutableMap())
                done()
            }
            else -> throw Failure(404, "Not found")
        }
    }

    /** The parts of a multipart body, each as its head and its value. */
    private fun parts(raw: String): List<Pair<String, String>> = raw.split(raw.substringBefore("\r\n")).mapNotNull { part ->
        part.split("\r\n\r\n", limit = 2).takeIf { it.size == 2 }?.let { (head, value) -> head to value.removeSuffix("\r\n") }
    }

    private fun fileName(head: String) = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)

    /** The fields of a multipart form; a file field gives its file name. */
    private fun form(raw: String): Map<String, String> = parts(raw).mapNotNull { (head, value) ->
        val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        name to (fileName(head) ?: value)
    }.toMap()

    /** The attachments created so far, each as its form's fields. */
    val attachments: List<Map<String, Any?>>
        @Synchronized get() = items("added_attachments").map { it.toMap() }

    /** How many parts the upload of the file [key] was planned in. */
    @Synchronized
    fun partsOf(key: Any?): Int? = map("uploads").values.map { it as Map<*, *> }
        .firstOrNull { it["key"] == key }?.let { (it["sizes"] as List<*>).size }

    private fun page(items: List<Any?>, page: String?, limit: String?): List<Any?> {
        val size = limit?.toIntOrNull() ?: items.size
        return items.drop((page?.toIntOrNull() ?: 0) * size).take(size)
    }

    @Suppress("UNCHECKED_CAST")
    private fun attachment(id: Any?) = list("attachments").firstOrNull { it["id"] == id } as MutableMap<String, Any?>?
        ?: throw Failure(404, "No such attachment")

    /** The record (an attachment, a mail, the user) with its files' and pictures' addresses on this server. */
    private fun withUrls(item: Map<String, Any?>): Map<String, Any?> = item.mapValues { (key, value) ->
        when {
            value is String && key in setOf("attachment_url", "cover_img_url", "cover_img") -> "$origin/api/$value"
            value is String && key in setOf("image_url", "url") -> origin + value
            value is List<*> -> value.map { (it as? Map<String, Any?>)?.let(::withUrls) ?: it }
            else -> value
        }
    }

    /** Serves a file this server holds; any other name is not found. */
    @Synchronized
    private fun sendFile(exchange: HttpExchange) {
        val bytes = files[exchange.requestURI.path]
        exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let(exchange.responseBody::write)
    }

    /** A seeded file's bytes: a small plain picture for a picture, else a few bytes that name it. */
    private fun seededFile(path: String): ByteArray {
        val format = mapOf("png" to "png", "jpg" to "jpeg")[path.substringAfterLast('.')]
            ?: return "file ${path.substringAfterLast('/')}\n".repeat(2048).toByteArray()
        val picture = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        picture.setRGB(0, 0, 64, 64, IntArray(64 * 64) { path.hashCode() or 0x404040 }, 0, 64)
        return ByteArrayOutputStream().also { ImageIO.write(picture, format, it) }.toByteArray()
    }

    private fun data(value: Any?) = mapOf("success" to true, "data" to value)

    private fun done() = mapOf("success" to true, "message" to "Done")

    @Suppress("UNCHECKED_CAST")
    private fun list(key: String) = state[key] as List<Map<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    private fun items(key: String) =
        state.getOrPut(key) { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

    @Suppress("UNCHECKED_CAST")
    private fun map(key: String) = state.getOrPut(key) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    private fun parse(query: String?): Map<String, String> = query.orEmpty().split("&")
        .filter { it.isNotEmpty() }
        .associate { part ->
            val (key, value) = (part.split("=", limit = 2) + "").let { it[0] to it[1] }
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
}
