/*
 * Stand-in for the Dravaren edge client SDK (P2P link to a central and its camera tunnels,
 * com.dravaren.edge.client high-level API). The real SDK needs native libraries that are not
 * here; this pure-Java stand-in never touches the swig layer. Settings (Java system properties):
 *   edge.tunnel.<service> = "127.0.0.1:PORT"   target of a TCP tunnel opened for <service>
 *   edge.fingerprint.<deviceId> = "<hex>"      the device fingerprint a connection reports
 *   edge.mdns.devices = "productId:deviceId[:name],..."   devices mDNS discovery reports
 */
package com.dravaren.edge.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in: a TCP tunnel. open() listens on 127.0.0.1:localPort (0 = any free port) and relays
 * each accepted connection to the target set in edge.tunnel.<service> ("127.0.0.1:PORT").
 */
public class TcpTunnel {
    private ServerSocket serverSocket;
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();

    TcpTunnel() {
    }

    public void open(String service, int localPort) {
        if (serverSocket != null) throw new DravarenRuntimeException("INVALID_STATE", "tunnel already open");
        String target = System.getProperty("edge.tunnel." + service);
        if (target == null || target.lastIndexOf(':') < 0) {
            throw new DravarenRuntimeException("NOT_FOUND", "no such service " + service);
        }
        int colon = target.lastIndexOf(':');
        String host = target.substring(0, colon);
        int port;
        try {
            port = Integer.parseInt(target.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new DravarenRuntimeException("INVALID_ARGUMENT", "bad target " + target + " for " + service);
        }
        try {
            serverSocket = new ServerSocket(localPort, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new DravarenRuntimeException("INTERNAL_ERROR", "cannot listen on " + localPort + ": " + e.getMessage());
        }
        ServerSocket server = serverSocket;
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    Socket upstream;
                    try {
                        upstream = new Socket(host, port);
                    } catch (IOException e) {
                        client.close();
                        continue;
                    }
                    sockets.removeIf(Socket::isClosed);
                    sockets.add(client);
                    sockets.add(upstream);
                    pipe(client, upstream);
                    pipe(upstream, client);
                } catch (IOException e) {
                    // the server socket was closed
                }
            }
        }, "edge-tunnel-" + service);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getLocalPort() {
        if (serverSocket == null) throw new DravarenRuntimeException("INVALID_STATE", "tunnel not open");
        return serverSocket.getLocalPort();
    }

    public void close() {
        if (serverSocket == null) return;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : sockets) closeQuietly(socket);
        sockets.clear();
    }

    private void pipe(Socket from, Socket to) {
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[8192];
            try {
                InputStream in = from.getInputStream();
                OutputStream out = to.getOutputStream();
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, n);
                    out.flush();
                }
                to.shutdownOutput();
                // both directions done: the pair is closed by whichever pipe ends last
                if (from.isOutputShutdown()) {
                    closeQuietly(from);
                    closeQuietly(to);
                }
            } catch (IOException e) {
                closeQuietly(from);
                closeQuietly(to);
            }
        }, "edge-tunnel-pipe");
        thread.setDaemon(true);
        thread.start();
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
