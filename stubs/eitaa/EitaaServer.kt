// Stand-in for the Eitaa server: an HTTP server on 127.0.0.1 that answers the TL methods the app's
// Eitaa client sends (code sign-in, password by SRP proof, sign-up, current user, contacts, username
// lookup, profile photos in parts), from seed data. Codes are made at random and written to the log.
package eitaa

import android.content.Context
import android.util.Log
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import unnamed.EitaaSyncHelper
import unnamed.TlReader
import unnamed.sha256
import unnamed.toPaddedBytes
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class EitaaServer(
    context: Context,
    seed: String = EitaaServer::class.java.getResource("/eitaa/seed.json")!!.readText(),
) : Closeable {
    private class Account(val id: Long, val phone: String, val firstName: String, val lastName: String,
        val username: String?, val password: String?, val photo: ByteArray?, val contacts: List<Long>) {
        val accessHash = id * 7919 + 17
        val photoId = id * 10 + 1
        var verifier: Pair<ByteArray, ByteArray>? = null
    }

    private class Pending(val phone: String, val code: String)

    private class SrpRound(val account: Account, val b: BigInteger, val serverPublic: ByteArray)

    /** The app's TL schema and codec. */
    private val tl = EitaaSyncHelper(context)
    private val random = SecureRandom()
    private val json = JSONObject(seed)
    private val prime = BigInteger(json.getJSONObject("srp").getString("p"), 16)
    private val generator = BigInteger.valueOf(json.getJSONObject("srp").getLong("g"))
    private val accounts = ConcurrentHashMap<Long, Account>()
    private val pending = ConcurrentHashMap<String, Pending>()
    private val sessions = ConcurrentHashMap<String, Long>()
    private val passwordPending = ConcurrentHashMap<String, Long>()
    private val srpRounds = ConcurrentHashMap<Long, SrpRound>()
    /**
     * Listens on loopback at a port picked at start, where Eitaa's servers are remote.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        val list = json.getJSONArray("accounts")
        for (i in 0 until list.length()) {
            val item = list.getJSONObject(i)
            val contacts = item.optJSONArray("contacts")
            accounts[item.getLong("id")] = Account(
                item.getLong("id"), item.getString("phone"), item.getString("firstName"), item.optString("lastName"),
                item.optString("username").ifEmpty { null }, item.optString("password").ifEmpty { null },
                item.optString("photo").ifEmpty { null }?.let { Base64.getDecoder().decode(it) },
                (0 until (contacts?.length() ?: 0)).map { contacts!!.getLong(it) },
            )
        }
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
        server.start()
    }

    /** Points the app's Eitaa client at this server: the client's endpoint settings. */
    fun install(context: Context) {
        context.getSharedPreferences("eitaa_session", Context.MODE_PRIVATE).edit()
            .putString("endpoint_client", url + "client").putString("endpoint_download", url + "download").commit()
    }

    override fun close() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val reply = try {
            val wrapper = TlReader(body)
            val token = wrapper.readString()
            val device = wrapper.readString()
            val request = TlReader(wrapper.readBytes())
            val id = request.readInt()
            val method = tl.methods.values.firstOrNull { it.id == id } ?: throw RpcError(400, "METHOD_INVALID")
            val params = HashMap<String, Any?>()
            for (param in method.params) {
                val flags = param.flagField?.let { params[it] as Int }
                if (flags != null && flags and (1 shl param.flagBit) == 0) continue
                params[param.name] = tl.decode(request, param.type)
            }
            if (method.name == "upload.getFile" && !exchange.requestURI.path.endsWith("download")) {
                throw RpcError(400, "FILE_MIGRATE_DOWNLOAD")
            }
            call(method.name, params, sessions[token], device)
        } catch (error: RpcError) {
            tl.encodeObject("rpc_error", mapOf("error_code" to error.code, "error_message" to error.message))
        }
        exchange.sendResponseHeaders(200, reply.size.toLong())
        exchange.responseBody.write(reply)
    }

    private class RpcError(val code: Int, override val message: String) : Exception(message)

    private fun call(method: String, params: Map<String, Any?>, signedIn: Long?, device: String): ByteArray {
        val me = signedIn?.let { accounts[it] }
        return when (method) {
            "auth.sendCode" -> {
                val phone = digits(params["phone_number"] as String)
                val hash = hex(8)
                val code = (random.nextInt(90000) + 10000).toString()
                pending[hash] = Pending(phone, code)
                // The code only goes to the log, where Eitaa's server delivers it to the user.
                Log.i("EitaaServer", "Eitaa login code for $phone: $code")
                tl.encodeObject("auth.sentCode", mapOf("phone_code_hash" to hash, "timeout" to 120))
            }
            "auth.signIn" -> {
                val phone = checkCode(params)
                val account = accounts.values.firstOrNull { it.phone == phone }
                    ?: return tl.encodeObject("auth.authorizationSignUpRequired", emptyMap())
                if (account.password != null) {
                    passwordPending[device] = account.id
                    throw RpcError(401, "SESSION_PASSWORD_NEEDED")
                }
                authorize(account)
            }
            "auth.signUp" -> {
                val phone = checkCode(params)
                if (accounts.values.any { it.phone == phone }) throw RpcError(400, "PHONE_NUMBER_OCCUPIED")
                val id = (accounts.keys.maxOrNull() ?: 7100000) + 1
                val account = Account(id, phone, (params["first_name"] as String).ifBlank { throw RpcError(400, "FIRSTNAME_INVALID") },
                    params["last_name"] as String, null, null, null, emptyList())
                // New accounts live only in this map and are gone once the server is dropped,
                // where Eitaa's server keeps them.
                accounts[id] = account
                authorize(account)
            }
            "account.getPassword" -> {
                val account = accounts[passwordPending[device] ?: me?.id ?: throw RpcError(401, "AUTH_KEY_UNREGISTERED")]!!
                val (salt1, salt2) = verifier(account)
                val b = BigInteger(2048, random).mod(prime)
                val v = generator.modPow(x(account.password!!, salt1, salt2), prime)
                val serverPublic = k().multiply(v).add(generator.modPow(b, prime)).mod(prime).toPaddedBytes()
                val srpId = random.nextLong()
                srpRounds[srpId] = SrpRound(account, b, serverPublic)
                tl.encodeObject("account.password", mapOf(
                    "has_password" to true,
                    "current_algo" to mapOf("_" to "passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow",
                        "salt1" to salt1, "salt2" to salt2, "g" to generator.toInt(), "p" to prime.toPaddedBytes()),
                    "srp_B" to serverPublic, "srp_id" to srpId,
                ))
            }
            "auth.checkPassword" -> {
                val check = params["password"] as Map<*, *>
                val round = srpRounds.remove(check["srp_id"] as Long) ?: throw RpcError(400, "SRP_ID_INVALID")
                val (salt1, salt2) = verifier(round.account)
                val clientPublic = check["A"] as ByteArray
                val v = generator.modPow(x(round.account.password!!, salt1, salt2), prime)
                val u = BigInteger(1, (BigInteger(1, clientPublic).toPaddedBytes() + round.serverPublic).sha256())
                val secret = BigInteger(1, clientPublic).multiply(v.modPow(u, prime)).modPow(round.b, prime)
                val primeHash = prime.toPaddedBytes().sha256()
                val generatorHash = generator.toPaddedBytes().sha256()
                val expected = (ByteArray(32) { (primeHash[it].toInt() xor generatorHash[it].toInt()).toByte() } +
                    salt1.sha256() + salt2.sha256() + BigInteger(1, clientPublic).toPaddedBytes() + round.serverPublic +
                    secret.toPaddedBytes().sha256()).sha256()
                if (!MessageDigest.isEqual(expected, check["M1"] as ByteArray)) throw RpcError(400, "PASSWORD_HASH_INVALID")
                passwordPending.remove(device)
                authorize(round.account)
            }
            else -> {
                me ?: throw RpcError(401, "AUTH_KEY_UNREGISTERED")
                data(method, params, me)
            }
        }
    }

    private fun data(method: String, params: Map<String, Any?>, me: Account): ByteArray = when (method) {
        "users.getUsers" -> vector((params["id"] as List<*>).map { input ->
            val id = (input as Map<*, *>)["user_id"] as Long?
            user(if (input["_"] == "inputUserSelf") me else accounts[id] ?: throw RpcError(400, "USER_ID_INVALID"))
        })
        "contacts.getContacts" -> {
            val contacts = me.contacts.mapNotNull { accounts[it] }
            tl.encodeObject("contacts.contacts", mapOf(
                "contacts" to contacts.map { mapOf("_" to "contact", "user_id" to it.id, "mutual" to (me.id in it.contacts)) },
                "users" to contacts.map { userMap(it) },
            ))
        }
        "contacts.resolveUsername" -> {
            val name = params["username"] as String
            val found = accounts.values.firstOrNull { it.username.equals(name, ignoreCase = true) }
                ?: throw RpcError(400, "USERNAME_NOT_OCCUPIED")
            tl.encodeObject("contacts.resolvedPeer", mapOf(
                "peer" to mapOf("_" to "peerUser", "user_id" to found.id), "users" to listOf(userMap(found)),
            ))
        }
        "upload.getFile" -> {
            val location = params["location"] as Map<*, *>
            val peer = location["peer"] as? Map<*, *> ?: throw RpcError(400, "LOCATION_INVALID")
            val owner = accounts[peer["user_id"] as Long]
            if (owner?.photo == null || owner.accessHash != peer["access_hash"] || owner.photoId != location["photo_id"]) {
                throw RpcError(400, "LOCATION_INVALID")
            }
            val offset = params["offset"] as Int
            val limit = params["limit"] as Int
            if (offset < 0 || limit <= 0 || limit > 512 * 1024) throw RpcError(400, "LIMIT_INVALID")
            val end = minOf(owner.photo.size, offset + limit)
            tl.encodeObject("upload.file", mapOf(
                "type" to mapOf("_" to "storage.fileJpeg"), "mtime" to 0,
                "bytes" to if (offset >= end) ByteArray(0) else owner.photo.copyOfRange(offset, end),
            ))
        }
        else -> throw RpcError(400, "METHOD_NOT_SUPPORTED")
    }

    private fun checkCode(params: Map<String, Any?>): String {
        val sent = pending[params["phone_code_hash"] as String] ?: throw RpcError(400, "PHONE_CODE_EXPIRED")
        if (sent.phone != digits(params["phone_number"] as String)) throw RpcError(400, "PHONE_NUMBER_INVALID")
        if (sent.code != params["phone_code"]) throw RpcError(400, "PHONE_CODE_INVALID")
        return sent.phone
    }

    private fun authorize(account: Account): ByteArray {
        val token = hex(16)
        sessions[token] = account.id
        return tl.encodeObject("auth.authorization", mapOf("token" to token, "user" to userMap(account)))
    }

    private fun userMap(account: Account): Map<String, Any?> = mapOf(
        "_" to "user", "id" to account.id, "access_hash" to account.accessHash, "first_name" to account.firstName,
        "last_name" to account.lastName, "username" to account.username, "phone" to account.phone,
        "photo" to account.photo?.let {
            val location = mapOf("_" to "fileLocation", "volume_id" to account.id, "local_id" to 1, "secret" to account.accessHash)
            mapOf("_" to "userProfilePhoto", "photo_id" to account.photoId, "photo_small" to location, "photo_big" to location)
        },
    )

    private fun user(account: Account) = tl.encodeObject("user", userMap(account))

    private fun vector(items: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        val id = tl.constructors.values.first { it.name == "vector" }.id
        for (value in intArrayOf(id, items.size)) repeat(4) { out.write(value ushr (8 * it)) }
        items.forEach { out.write(it) }
        return out.toByteArray()
    }

    /** The account's two salts, made once. */
    private fun verifier(account: Account): Pair<ByteArray, ByteArray> = synchronized(account) {
        account.verifier ?: (ByteArray(8).also { random.nextBytes(it) } to ByteArray(16).also { random.nextBytes(it) })
            .also { account.verifier = it }
    }

    /** The password's SRP exponent: SH(PBKDF2-HMAC-SHA512(SH(SH(password, salt1), salt2), salt1, 100000), salt2). */
    private fun x(password: String, salt1: ByteArray, salt2: ByteArray): BigInteger {
        val inner = (salt2 + (salt1 + password.toByteArray() + salt1).sha256() + salt2).sha256()
        val mac = Mac.getInstance("HmacSHA512").apply { init(SecretKeySpec(inner, "HmacSHA512")) }
        var block = mac.doFinal(salt1 + byteArrayOf(0, 0, 0, 1))
        val derived = block.copyOf()
        repeat(99_999) {
            block = mac.doFinal(block)
            for (i in derived.indices) derived[i] = (derived[i].toInt() xor block[i].toInt()).toByte()
        }
        return BigInteger(1, (salt2 + derived + salt2).sha256())
    }

    private fun k() = BigInteger(1, (prime.toPaddedBytes() + generator.toPaddedBytes()).sha256())

    private fun hex(size: Int) = ByteArray(size).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun digits(phone: String) = phone.filter { it.isDigit() }
}
