/*
 * Completes phone sign-in. signInWithCode sends the code with the pending hash and routes the
 * reply to a password, sign-up or signed-in state, while SignInFlowDelay answers a password
 * challenge with an SRP proof. Both take the phone from userId, falling back to session, and pass
 * an authorization reply to completeSignIn.
 */
package unnamed

import java.math.BigInteger
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

public suspend fun EitaaWebAuthClient.signInWithCode(code: String) {
    val phone = userId ?: session?.phone
        ?: error("Phone number is missing")
    // With no pending hash, the call fails before any request is sent.
    val hash = pendingHash
        ?: error("Request a new Eitaa verification code")
    pendingPhone = code.trim()
    val signIn = callApi(
        "auth.signIn",
        linkedMapOf(
            "phone_number" to phone,
            "phone_code_hash" to hash,
            "phone_code" to code.trim(),
        ),
    )
    // Error text may sit in either field; with neither, the empty string skips the password
    // branch.
    val message = signIn.stringField("text") ?: signIn.stringField("error_message") ?: ""
    // A password-needed error clears the session and moves to PasswordRequired instead of
    // throwing.
    if (signIn.stringField("_") in listOf("error", "rpc_error") &&
        message.contains("PASSWORD_NEEDED", ignoreCase = true)
    ) {
        sessionState.value = null
        authState.value = PasswordRequired
        return
    }
    when (signIn.stringField("_") ?: "") {
        "auth.authorization" -> {
            completeSignIn(signIn, phone)
        }

        "auth.authorizationSignUpRequired" -> authState.value = SignUpRequired
        else -> signIn.checkApiError()
    }
}

/**
 * Any malformed or out-of-range challenge field throws before the proof is sent.
 */
public suspend fun EitaaWebAuthClient.SignInFlowDelay(input: String) {
    val phone = userId ?: session?.phone
        ?: error("Phone number is missing")
    val passwordResponse = callApi("account.getPassword", emptyMap())
    passwordResponse.checkApiError()
    val challenge = passwordResponse as? Map<*, *>
        ?: error("Eitaa password challenge is malformed")
    val response = challenge.toStringMap()
    val alg = (response["current_algo"] as? Map<*, *>)
        ?.entries
        ?.associate { it.key.toString() to it.value }
        ?: error("Eitaa did not provide password derivation parameters")
    // Any other algorithm name is rejected, since the hashing below implements only this scheme.
    require(alg["_"] == "passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow") {
        "This Eitaa account uses an unsupported password derivation algorithm"
    }
    val salt1 = alg.bytesAt("salt1")
    val salt2 = alg.bytesAt("salt2")
    val prime = BigInteger(1, alg.bytesAt("p"))
    val generator = (alg["g"] as? Number)?.toInt()
        ?: error("Missing SRP generator")
    val serverPublic = BigInteger(1, response.bytesAt("srp_B"))
    val srpId = (response["srp_id"] as? Number)?.toLong()
        ?: error("Missing SRP session ID")
    // The modulus must be a 2048-bit safe prime, so (p-1)/2 must also pass the primality test at
    // certainty 64.
    require(prime.bitLength() == 2048) { "Eitaa SRP modulus is not 2048-bit" }
    require(prime.isProbablePrime(64)) { "Eitaa SRP modulus is not prime" }
    require(prime.subtract(BigInteger.ONE).shiftRight(1).isProbablePrime(64)) {
        "Eitaa SRP modulus is not a safe prime"
    }
    require(generator in 2..7) { "Unsupported Eitaa SRP generator" }
    // Each generator accepts only primes in certain residue classes; for example, with g=2, p mod
    // 8 must be 7, while g=4 accepts any p.
    val compatibleGenerator = when (generator) {
        2 -> prime.mod(BigInteger.valueOf(8)).toInt() == 7
        3 -> prime.mod(BigInteger.valueOf(3)).toInt() == 2
        4 -> true
        5 -> prime.mod(BigInteger.valueOf(5)).toInt() in listOf(1, 4)
        6 -> prime.mod(BigInteger.valueOf(24)).toInt() in listOf(19, 23)
        7 -> prime.mod(BigInteger.valueOf(7)).toInt() in listOf(3, 5, 6)
        else -> false
    }
    require(compatibleGenerator) { "Eitaa SRP generator is invalid for its modulus" }
    require(serverPublic > BigInteger.ZERO && serverPublic < prime) {
        "Eitaa SRP server value is out of range"
    }
    // x = SHA256(salt2 | PBKDF2(SHA256(salt2 | SHA256(salt1 | password | salt1) | salt2), salt1) |
    // salt2), read as an unsigned integer.
    val x = input.toByteArray(Charsets.UTF_8)
        .let { (salt1 + it + salt1).sha256() }
        .let { (salt2 + it + salt2).sha256() }
        .let { step ->
            // PBKDF2-HMAC-SHA512 with 100000 iterations, salted with salt1
            val mac = Mac.getInstance("HmacSHA512").apply {
                init(SecretKeySpec(step, "HmacSHA512"))
            }
            // This is the first PBKDF2 block: salt1 followed by the big-endian block index 1, and
            // this one 64-byte block is the whole output.
            var digest = mac.doFinal(salt1 + byteArrayOf(0, 0, 0, 1))
            val result = digest.copyOf()
            // The remaining 99,999 rounds each rehash the last digest and XOR it into result, for
            // 100,000 iterations in total.
            repeat(99_999) {
                digest = mac.doFinal(digest)
                for (index in result.indices) result[index] = (result[index].toInt() xor digest[index].toInt()).toByte()
            }
            (salt2 + result + salt2).sha256()
        }
        .let { BigInteger(1, it) }
    val primeBytes = prime.toPaddedBytes()
    val generatorBytes = BigInteger.valueOf(generator.toLong()).toPaddedBytes()
    val serverPublicBytes = serverPublic.toPaddedBytes()
    // k = H(p | g) and v = g^x mod p together give the k·v term that is taken off B below.
    val k = BigInteger(1, (primeBytes + generatorBytes).sha256())
    val generated = BigInteger.valueOf(generator.toLong()).modPow(x, prime)
    val multiplied = k.multiply(generated).mod(prime)
    val random = SecureRandom()
    var a: BigInteger
    // a is redrawn until it lies in 1..p-1; because p has 2048 bits, a 2048-bit draw falls below p
    // at least half the time.
    do { a = BigInteger(2048, random) } while (a <= BigInteger.ZERO || a >= prime)
    val clientPublic = BigInteger.valueOf(generator.toLong()).modPow(a, prime)
    val clientPublicBytes = clientPublic.toPaddedBytes()
    // u = H(A | B); a zero u would drop the x term from the shared secret.
    val scramble = BigInteger(1, (clientPublicBytes + serverPublicBytes).sha256())
    require(scramble != BigInteger.ZERO) { "Invalid Eitaa SRP scrambling parameter" }
    val g = serverPublic.subtract(multiplied).mod(prime)
    require(g != BigInteger.ZERO) { "Invalid Eitaa SRP server value" }
    // S = (B - k·v)^(a + u·x) mod p, and hashing its padded bytes gives the session key K.
    val otherSecret = g.modPow(a.add(scramble.multiply(x)), prime)
    val sharedSecret = otherSecret.toPaddedBytes().sha256()
    val primeHash = primeBytes.sha256()
    val generatorHash = generatorBytes.sha256()
    // M1 = H(H(p) xor H(g) | H(salt1) | H(salt2) | A | B | K).
    val xored = ByteArray(primeHash.size) { (primeHash[it].toInt() xor generatorHash[it].toInt()).toByte() }
    val proof = (xored +
        salt1.sha256() +
        salt2.sha256() +
        clientPublicBytes +
        serverPublicBytes +
        sharedSecret)
        .sha256()

    val password = linkedMapOf(
        "_" to "inputCheckPasswordSRP",
        "srp_id" to srpId,
        "A" to clientPublicBytes,
        "M1" to proof,
    )
    val checked = callApi("auth.checkPassword", mapOf("password" to password))
    checked.checkApiError()
    // Any reply other than an authorization, even one that checkApiError lets through, ends in an
    // exception.
    if (checked.stringField("_") != "auth.authorization") {
        error("Eitaa did not authorize the session after password verification")
    }
    completeSignIn(checked, phone)
}
