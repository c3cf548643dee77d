/*
 * start returns early once a server exists. It should run before the first HTTPS connection in
 * this JVM, because the default SSL context reads the javax.net.ssl trust-store properties only
 * once. Each session is the SHA-256 of a per-run salt plus the subject, so within one run a
 * subject always gets the same session, and pushTokens is keyed by that session.
 */
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's backend, which can't be had: HTTPS at R.string.domain_name (localhost:8443)
 * with a certificate made at start that this JVM then trusts. POST /api/login refuses a Google ID token
 * (a JWT) that is malformed or names no subject, else answers a session token derived from the subject;
 * POST /api/notification-token records the push token of a session that it issued.
 */
object Backend {
    val sessions = ConcurrentHashMap<String, String>()
    val pushTokens = ConcurrentHashMap<String, String>()

    // false: the backend answers that it offers no Google sign-in.
    var googleSignIn = true
    private val salt = UUID.randomUUID().toString()
    private var server: HttpsServer? = null

    fun start() {
        if (server != null) return
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val trustStore = File.createTempFile("backend", ".jks").apply { deleteOnExit() }
        KeyStore.getInstance("JKS").run {
            load(null)
            setCertificateEntry("backend", certificate.certificate())
            trustStore.outputStream().use { store(it, "backend".toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStoreType", "JKS")
        server = HttpsServer.create(InetSocketAddress("localhost", 8443), 0).apply {
            httpsConfigurator = HttpsConfigurator(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext())
            createContext("/api/login") { reply(it, login(read(it)["idToken"] as? String)) }
            createContext("/api/notification-token") { reply(it, register(it.requestHeaders.getFirst("Authorization"), read(it)["token"] as? String)) }
            start()
        }
    }

    private fun login(idToken: String?): Pair<Int, Map<String, Any>> {
        val subject = runCatching {
            val parts = idToken!!.split('.')
            require(parts.size == 3)
            Gson().fromJson(String(Base64.getUrlDecoder().decode(parts[1])), Map::class.java)["sub"] as String
        }.getOrNull()
        if (subject.isNullOrEmpty()) return 401 to mapOf("message" to "Invalid Google ID token")
        if (!googleSignIn) return 200 to mapOf("google" to false)
        val session = MessageDigest.getInstance("SHA-256").digest((salt + subject).toByteArray()).joinToString("") { "%02x".format(it) }
        sessions[session] = subject
        return 200 to mapOf("token" to session)
    }

    private fun register(authorization: String?, token: String?): Pair<Int, Map<String, Any>> {
        val session = authorization?.removePrefix("Bearer ")
        if (session == null || !sessions.containsKey(session)) return 401 to mapOf("message" to "Unknown session")
        if (token.isNullOrEmpty()) return 400 to mapOf("message" to "No push token")
        pushTokens[session] = token
        return 200 to mapOf("token" to token)
    }

    private fun read(exchange: HttpExchange) = runCatching { Gson().fromJson(exchange.requestBody.reader(), Map::class.java) }.getOrNull().orEmpty()

    private fun reply(exchange: HttpExchange, answer: Pair<Int, Map<String, Any>>) {
        val bytes = Gson().toJson(answer.second).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.first, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
