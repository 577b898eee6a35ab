package app.firetv

import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.io.DataInputStream
import java.io.File
import java.io.OutputStream
import java.math.BigInteger
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Executors
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

/**
 * An interactive "shell:" stream on a Fire TV, over the ADB transport on TCP [port] of [host]
 * (the connected device's address). The RSA key in [keyDir] identifies the phone; the TV asks
 * the user once to allow it. Output is collected and each burst holding "package:" lines is
 * handed to [onPackages] on the main thread (the connect code passes
 * FireTvAppRegistry::parseInstalledPackages).
 */
class AdbShell(
    private val host: String,
    private val keyDir: File,
    private val onPackages: (String) -> Unit,
    private val port: Int = 5555
) {
    private var socket: Socket? = null
    private var output: OutputStream? = null
    private val localId = 1
    private var remoteId = 0
    private val writeReady = Semaphore(1)
    private val writer = Executors.newSingleThreadExecutor()

    @Volatile
    var connected = false
        private set

    /** Blocks until the shell is open (up to [waitMs] for the user to allow the phone). */
    fun connect(waitMs: Long = 30_000): Boolean {
        try {
            val s = Socket()
            s.connect(InetSocketAddress(host, port), 3000)
            s.soTimeout = 500
            socket = s
            output = s.getOutputStream()
            val input = DataInputStream(s.getInputStream())
            val keys = loadKeys()
            val deadline = System.currentTimeMillis() + waitMs
            send(CNXN, 0x01000000, 4096, "host::\u0000".toByteArray())
            var signed = false
            while (true) {
                val msg = read(input, deadline) ?: return fail()
                if (msg.command == CNXN) break
                if (msg.command != AUTH || msg.arg0 != 1) continue
                if (!signed) {
                    signed = true
                    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, keys.private)
                    cipher.update(SHA1_DIGEST_INFO)
                    send(AUTH, 2, 0, cipher.doFinal(msg.data))
                } else {
                    send(AUTH, 3, 0, publicKeyBlob(keys.public as RSAPublicKey))
                }
            }
            send(OPEN, localId, 0, "shell:\u0000".toByteArray())
            while (true) {
                val msg = read(input, deadline) ?: return fail()
                if (msg.command == OKAY) { remoteId = msg.arg0; break }
                if (msg.command == CLSE) return fail()
            }
            connected = true
            Thread { readLoop(input) }.start()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return fail()
        }
    }

    /** Queues [text] (a shell line ending in "\n") for the TV; dropped when not connected. */
    fun write(text: String) {
        if (!connected) return
        writer.execute {
            try {
                while (!writeReady.tryAcquire(2, TimeUnit.SECONDS)) {
                    if (!connected) return@execute
                }
                send(WRTE, localId, remoteId, text.toByteArray())
            } catch (e: Exception) {
                close()
            }
        }
    }

    fun close() {
        connected = false
        try { socket?.close() } catch (e: Exception) { }
        writer.shutdown()
    }

    private fun fail(): Boolean { close(); return false }

    private fun readLoop(input: DataInputStream) {
        val text = StringBuilder()
        while (connected) {
            val msg = try { read(input, 0, true) } catch (e: Exception) { close(); break }
            when (msg?.command) {
                null -> flush(text)
                WRTE -> { text.append(String(msg.data)); send(OKAY, localId, remoteId, ByteArray(0)) }
                OKAY -> writeReady.release()
                CLSE -> close()
            }
        }
    }

    /** Runs when no output came for 500 ms: a package listing is passed on, the rest dropped. */
    private fun flush(text: StringBuilder) {
        if (text.isEmpty()) return
        val out = text.toString()
        text.setLength(0)
        if (out.contains("package:")) {
            Handler(Looper.getMainLooper()).post { onPackages(out) }
        }
    }

    private class Message(val command: Int, val arg0: Int, val data: ByteArray)

    /** Next message, or null when [deadline] passed (or, if [idle], after one 500 ms silence). */
    private fun read(input: DataInputStream, deadline: Long, idle: Boolean = false): Message? {
        val header = ByteArray(24)
        if (!fill(input, header) { idle || System.currentTimeMillis() > deadline }) return null
        val b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        val command = b.int
        val arg0 = b.int
        b.int
        val data = ByteArray(b.int)
        fill(input, data) { false }
        return Message(command, arg0, data)
    }

    /** Reads all of [buf]; on a timeout before the first byte, stops if [giveUp] says so. */
    private fun fill(input: DataInputStream, buf: ByteArray, giveUp: () -> Boolean): Boolean {
        var off = 0
        while (off < buf.size) {
            try {
                val n = input.read(buf, off, buf.size - off)
                if (n < 0) throw java.io.EOFException()
                off += n
            } catch (e: SocketTimeoutException) {
                if (off == 0 && giveUp()) return false
            }
        }
        return true
    }

    @Synchronized
    private fun send(command: Int, arg0: Int, arg1: Int, data: ByteArray) {
        val b = ByteBuffer.allocate(24 + data.size).order(ByteOrder.LITTLE_ENDIAN)
        b.putInt(command).putInt(arg0).putInt(arg1).putInt(data.size)
        b.putInt(data.sumOf { it.toInt() and 0xff }).putInt(command.inv()).put(data)
        output?.write(b.array())
        output?.flush()
    }

    /** The phone's key pair, made once and kept as adbkey / adbkey.pub in [keyDir]. */
    private fun loadKeys(): KeyPair {
        val privateFile = File(keyDir, "adbkey")
        val publicFile = File(keyDir, "adbkey.pub")
        val factory = KeyFactory.getInstance("RSA")
        if (privateFile.exists() && publicFile.exists()) {
            return KeyPair(
                factory.generatePublic(X509EncodedKeySpec(publicFile.readBytes())),
                factory.generatePrivate(PKCS8EncodedKeySpec(privateFile.readBytes()))
            )
        }
        val generator = KeyPairGenerator.getInstance("RSA")
        generator.initialize(2048)
        val pair = generator.genKeyPair()
        privateFile.writeBytes(pair.private.encoded)
        publicFile.writeBytes(pair.public.encoded)
        return pair
    }

    /** ADB's public key format: base64 of (len, n0inv, n, rr, e) little-endian, then " name\0". */
    private fun publicKeyBlob(key: RSAPublicKey): ByteArray {
        val words = 64
        val r32 = BigInteger.ONE.shiftLeft(32)
        val n = key.modulus
        val b = ByteBuffer.allocate(4 * (3 + 2 * words)).order(ByteOrder.LITTLE_ENDIAN)
        b.putInt(words)
        b.putInt(r32.subtract(n.mod(r32).modInverse(r32)).toInt())
        putLittleEndian(b, n, words)
        putLittleEndian(b, BigInteger.ONE.shiftLeft(words * 64).mod(n), words)
        b.putInt(key.publicExponent.toInt())
        val encoded = Base64.encodeToString(b.array(), Base64.NO_WRAP)
        return "$encoded tvremote@android\u0000".toByteArray()
    }

    private fun putLittleEndian(b: ByteBuffer, value: BigInteger, words: Int) {
        var v = value
        val mask = BigInteger.ONE.shiftLeft(32).subtract(BigInteger.ONE)
        repeat(words) {
            b.putInt(v.and(mask).toInt())
            v = v.shiftRight(32)
        }
    }

    private companion object {
        const val CNXN = 0x4e584e43
        const val AUTH = 0x48545541
        const val OPEN = 0x4e45504f
        const val OKAY = 0x59414b4f
        const val CLSE = 0x45534c43
        const val WRTE = 0x45545257
        val SHA1_DIGEST_INFO = byteArrayOf(
            0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00, 0x04, 0x14
        )
    }
}
