package app.pages;

import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The connection to the game server (GameMidlet.hosts[0], port GameMidlet.limits[0]). Each
 * message is its code (a short) and its text (UTF); an item request is its code, the id and the
 * count (ints). A failed write is printed and the next message connects again.
 */
public final class Client {
    public static final short ITEM_REQUEST = 126;
    private static Client instance;
    private StreamConnection connection;
    private DataOutputStream out;

    public static synchronized Client getInstance() {
        if (instance == null) {
            instance = new Client();
        }
        return instance;
    }

    /**
     * Synchronized with requestItem, so the bytes of two messages never interleave on the socket.
     */
    public synchronized void send(short code, String text) {
        try {
            open();
            out.writeShort(code);
            // A text over 65535 encoded bytes throws an IOException, which closes the connection.
            out.writeUTF(text);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    public synchronized void requestItem(int id, int count) {
        try {
            open();
            out.writeShort(ITEM_REQUEST);
            out.writeInt(id);
            out.writeInt(count);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    private void open() throws IOException {
        if (out == null) {
            // Connects only when no stream is open, so after a failure the next message opens a
            // new socket.
            connection = (StreamConnection) Connector.open("socket://" + GameMidlet.hosts[0] + ":" + GameMidlet.limits[0]);
            out = connection.openDataOutputStream();
        }
    }

    private void close() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (IOException e) {
        }
        // Cleared even when close() throws, so open() always reconnects afterwards.
        connection = null;
        out = null;
    }
}
