/*
 * Stand-in for the AIS transponder (a device on the boat's network, not part of the app): a TCP
 * server on this machine that sends the NMEA lines of the given file to each client that connects,
 * one line at a time, then closes. The app's TCPClient connects to ip:port (default 2000).
 *
 * Start: java -cp target/classes nl.cyrevel.stubserver.NmeaServer stubs/nl/cyrevel/stubserver/sample.nmea [port [delayMs]]
 */
package nl.cyrevel.stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class NmeaServer implements Runnable {

    private final ServerSocket socket;
    private final List<String> lines;
    private final long delayMs;

    public NmeaServer(Path file, int port, long delayMs) throws IOException {
        lines = Files.readAllLines(file);
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.delayMs = delayMs;
    }

    public static void main(String[] args) throws IOException {
        new NmeaServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 2000,
                args.length > 2 ? Long.parseLong(args[2]) : 200).run();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this, "NmeaServer");
        t.setDaemon(true);
        t.start();
    }

    public void stop() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                new Thread(() -> send(client)).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void send(Socket client) {
        try (client; OutputStream out = client.getOutputStream()) {
            for (String line : lines) {
                if (line.isBlank() || line.startsWith("#")) continue;
                out.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(delayMs);
            }
        } catch (IOException | InterruptedException ignored) {
            // client gone
        }
    }
}
