/*
 * Connects to a TCP server at ip and port, reads text lines and passes each one to an
 * OnMessageReceived listener, and reports connection success or failure to an NMEASourceListener.
 * run() opens the first socket, starts the heartbeat on its own HandlerThread, then blocks the
 * calling thread in messageRunLoop until stopClient clears mRun. Every 10 seconds the heartbeat
 * opens a fresh socket and buffers, swaps them into the volatile fields and closes the old ones.
 * The read loop blocked on the old reader then throws, and refreshConnection plus a reader
 * identity check mark that as a refresh, not a failure.
 */
package nl.cyrevel.android.waterkaarten.captainai.manager.nmea.tcp

import android.os.Handler
import android.os.HandlerThread
import nl.cyrevel.android.waterkaarten.captainai.manager.nmea.NMEASourceListener
import nl.cyrevel.android.waterkaarten.utils.Logger
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.InetAddress
import java.net.Socket

class TCPClient(listener: OnMessageReceived?, val ip: String, val port: Int,
                val connectEndless: Boolean) {
    /**
     * Read by the read loop and by the heartbeat, and cleared by stopClient from another thread,
     * so it is volatile; false ends the loop and stops the heartbeat from rescheduling itself.
     */
    @Volatile private var mRun = false
    /**
     * Set by the heartbeat just before it swaps buffers, and cleared by the read loop once it has
     * absorbed the exception caused by closing the old reader.
     */
    @Volatile private var refreshConnection = false

    /** Buffer used to send data to server  */
    @Volatile private var mBufferOut: PrintWriter? = null
    /** Buffer used to receive data from server  */
    @Volatile private var mBufferIn: BufferedReader? = null
    @Volatile private var socket: Socket? = null
    /** Contains last message from server in string format  */
    private var mServerMessage: String? = null

    private var sourceListener: NMEASourceListener? = null

    /**
     * Count of consecutive connect or heartbeat failures; run and each successful heartbeat reset
     * it to 0.
     */
    private var failedPings = 0

    private var isInitial = false
    /**
     * Object providing a message listener [OnMessageReceived]
     */
    private var mMessageListener: OnMessageReceived?

    private var heartBeatTimer: Handler

    init {
        isInitial = true

        // Heartbeat reconnects run on this dedicated looper thread, so the blocking socket
        // connects stay off the reading thread.
        val thread = HandlerThread("TCPHeartBeatThread")
        thread.start()
        val handler = thread.looper
        heartBeatTimer = Handler(handler)

        mMessageListener = listener

    }

    /**
     * Sends the given message to the server on a background thread
     *
     * @param message String that should be sent to the server
     */
    fun sendMessage(message: String) {
        // Each call starts its own thread for the write; while mBufferOut is null (before
        // connecting or after stopClient) the safe calls drop the message without error.
        val runnable = Runnable {
            Logger.log(Logger.Tag.NETWORK, " Sending $message")
            mBufferOut?.println(message)
            mBufferOut?.flush()
        }
        val thread = Thread(runnable)
        thread.start()
    }

    /**
     * Close the connection and release and reset all assigned fields
     */
    fun stopClient() {
        // Cleared first so the heartbeat, which checks mRun, stops rescheduling, and the read loop
        // leaves on its next pass or exception.
        mRun = false
        with(mBufferOut) {
            if (this != null) {
                flush()
            }
        }
        with(mBufferOut) {
            if (this != null) {
                close()
            }
        }
        mMessageListener = null
        mBufferIn = null
        mBufferOut = null
        mServerMessage = null
        socket = null

        // Drops any pending heartbeat so no reconnect happens after stopping.
        heartBeatTimer.removeCallbacksAndMessages(null)
        Logger.log(Logger.Tag.DEBUG, "TCP Client was stopped")
    }

    /**
     * Blocks the calling thread until stopClient is called, so it must not run on the main thread.
     */
    fun run(listener: NMEASourceListener) {
        Logger.log(Logger.Tag.DEBUG, "Starting TCP Client")

        failedPings = 0

        mRun = true
        sourceListener = listener
        try {
            val serverAddr = InetAddress.getByName(ip)
            Logger.log(Logger.Tag.NETWORK, "C: Connecting..")
            //create a socket to make the connection with the server
            val socket = Socket(serverAddr, port)
            // With a 5000 ms read timeout, readLine throws after 5 seconds of silence, and the
            // loop reports that to the listener as connectionFailed.
            socket.soTimeout = 5000
            socket.keepAlive = true

            this.socket = socket

            Logger.log(Logger.Tag.NETWORK, "C: Socket created..")
            try {
                initialiseBuffers(socket)
                listener.connectionSucceeded()
                Logger.log(Logger.Tag.NETWORK, "C: Awaiting messages..")
                Logger.log(Logger.Tag.NETWORK, "S: Received Message: '$mServerMessage'")
            } catch (e: Exception) {
                failedPings++

                Logger.error(Logger.Tag.NETWORK, e)
                listener.connectionFailed()
                socket.close()
            }
        } catch (e: Exception) {
            failedPings++

            Logger.log(Logger.Tag.NETWORK, e.message)
            listener.connectionFailed()
        } finally {
            // Runs even when the first connect failed, so the heartbeat keeps retrying the
            // connection every 10 seconds.
            heartBeatTimer.post(heartBeat)
            messageRunLoop(listener)
        }
    }

    private fun messageRunLoop(listener: NMEASourceListener) {
        while (mRun) {
            val reader = mBufferIn
            try {
                // readLine returns null at end of stream, and then nothing is forwarded.
                mServerMessage = reader?.readLine()
                mServerMessage?.let {
                    mMessageListener?.let { messageListener ->
                        messageListener.messageReceived(it)
                    }
                }

                if (isInitial) {
                    isInitial = false
                }
            } catch (e: Exception) {
                if (!mRun) break
                // Example: the heartbeat swaps in reader B and closes A; the readLine blocked on A
                // throws, refreshConnection is true and A !== B, so the flag is cleared and the
                // next pass reads from B. An exception from the current reader, or with no refresh
                // pending, counts as a real failure.
                if (!refreshConnection || reader === mBufferIn) {
                    listener.connectionFailed()
                    Logger.log(Logger.Tag.DEBUG, "TCP Message loop interrupted")
                } else {
                    refreshConnection = false
                    Logger.log(Logger.Tag.DEBUG, "TCP Message loop refreshing")
                }
            }
        }
    }

    /**
     * The PrintWriter is built with autoflush on, so each println is sent at once.
     */
    private fun initialiseBuffers(socket: Socket) {
        //sends the message to the server
        mBufferOut = PrintWriter(BufferedWriter(OutputStreamWriter(socket.getOutputStream())), true)

        //receives the message which the server sends back
        mBufferIn = BufferedReader(InputStreamReader(socket.getInputStream()))
    }

    /**
     * Callback for lines received from the server
     */
    interface OnMessageReceived {
        fun messageReceived(message: String)
    }

    /** Periodically reconnects and swaps in a fresh socket and buffers */
    private val heartBeat: Runnable = Runnable {
        // The check happens once per run, and the repost in finally also sits inside it, so once
        // mRun is false the chain of heartbeats ends.
        if (mRun) {
            try {
                val serverAddr = InetAddress.getByName(ip)
                // The new socket is fully opened before the old one is touched, so a failed
                // connect leaves the current connection in place.
                val newSocket = Socket(serverAddr, port)
                newSocket.soTimeout = 5000
                newSocket.keepAlive = true
                val newBufferOut = PrintWriter(BufferedWriter(OutputStreamWriter(newSocket.getOutputStream())), true)
                val newBufferIn = BufferedReader(InputStreamReader(newSocket.getInputStream()))

                // Set before the swap so the read loop sees it when the old reader's close makes
                // readLine throw.
                refreshConnection = true

                val oldBufferIn = mBufferIn
                val oldBufferOut = mBufferOut
                val oldSocket = socket

                mBufferIn = newBufferIn
                mBufferOut = newBufferOut
                socket = newSocket
                // If stopClient ran during the connect, the just-opened resources are closed
                // instead of being left open.
                if (!mRun) {
                    newBufferIn.close()
                    newBufferOut.close()
                    newSocket.close()
                }


                oldBufferIn?.close()
                oldBufferOut?.close()
                oldSocket?.close()

                sourceListener?.connectionSucceeded()

                Logger.log(Logger.Tag.DEBUG, "AIS transponder TCP ping success")
                failedPings = 0
            } catch (e: Exception) {
                failedPings++
                Logger.error(e)
                sourceListener?.connectionFailed()
                Logger.log(Logger.Tag.DEBUG, "AIS transponder TCP ping failure")
            } finally {
                // Reposted every 10000 ms whether the reconnect succeeded or failed.
                heartBeatTimer.postDelayed(heartBeat, 10000)
            }
        }
    }

    companion object {
        const val TAG = "TCP Client"
    }

}
