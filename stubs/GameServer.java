// Stand-in for the game's server, which is not part of this project. It listens on this machine
// (port 14444 or the first argument) and prints each message the client sends: a code (short) and
// a text (UTF), or, for an item request (code 126), the id and the count (ints).
// Run: java stubs/GameServer.java
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GameServer {
    static final short ITEM_REQUEST = 126;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14444;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on port " + port);
        while (true) {
            Socket client = server.accept();
            new Thread(() -> serve(client)).start();
        }
    }

    static void serve(Socket client) {
        System.out.println("connected " + client.getRemoteSocketAddress());
        try (DataInputStream in = new DataInputStream(client.getInputStream())) {
            while (true) {
                short code = in.readShort();
                if (code == ITEM_REQUEST) {
                    int id = in.readInt();
                    System.out.println("code " + code + " item " + id + " count " + in.readInt());
                } else {
                    System.out.println("code " + code + " text " + in.readUTF());
                }
            }
        } catch (EOFException e) {
            System.out.println("closed " + client.getRemoteSocketAddress());
        } catch (IOException e) {
            System.out.println("closed " + client.getRemoteSocketAddress() + ": " + e);
        }
    }
}
