/*
 * Stand-in for the chat server that IMService talks to: a small working chat server on
 * 127.0.0.1, written from the service's calls, on the JDK's own HTTP server. The users (name,
 * password, mobile, an optional picture) and who is whose friend come from users.txt beside
 * this file. It checks passwords, keeps each user's undelivered messages until that user asks
 * again, and reports a friend as ONLINE while that friend keeps asking.
 *
 * Run on its own: java stubs/chatserver/ChatServer.java [port] [users file]
 */
package chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatServer {
    /** A friend who asked within this many ms counts as online. */
    static final long ONLINE_WINDOW = 10000;
    static final String REFUSED = "0";

    static class User {
        String name, password, mobile, picture;
        List<String> friends = new ArrayList<>();
        List<String[]> inbox = new ArrayList<>();
        long lastSeen;
        String address = "", port = "";
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final HttpServer server;
    private int nextMessageId = 1;

    /** Each line of the data: name;password;mobile;picture (Base64, may be empty);friend,friend */
    public ChatServer(Reader data, int port) throws IOException {
        BufferedReader in = new BufferedReader(data);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split(";", -1);
            User u = new User();
            u.name = f[0];
            u.password = f[1];
            u.mobile = f[2];
            u.picture = f[3];
            for (String friend : f[4].split(",")) {
                if (!friend.isEmpty()) {
                    u.friends.add(friend);
                }
            }
            users.put(u.name, u);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the users.txt that lies beside this class on the class path. */
    public static ChatServer start(int port) throws IOException {
        InputStream data = ChatServer.class.getResourceAsStream("users.txt");
        return new ChatServer(new InputStreamReader(data, StandardCharsets.UTF_8), port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        synchronized (this) {
            User user = users.get(form.get("username"));
            if (user == null || !user.password.equals(form.get("password"))) {
                answer = REFUSED;
            } else if ("authenticateUser".equals(form.get("action"))) {
                user.lastSeen = System.currentTimeMillis();
                user.address = exchange.getRemoteAddress().getAddress().getHostAddress();
                user.port = String.valueOf(exchange.getRemoteAddress().getPort());
                answer = friendsAndMessages(user);
            } else if ("sendMessage".equals(form.get("action"))
                    && user.friends.contains(form.get("to")) && users.containsKey(form.get("to"))) {
                String id = String.valueOf(nextMessageId++);
                users.get(form.get("to")).inbox.add(new String[] {user.name, form.get("message"),
                        new SimpleDateFormat("HH:mm").format(new Date()), id});
                counts.merge(pairKey(user.name, form.get("to")), 1, Integer::sum);
                answer = id;
            } else {
                answer = REFUSED;
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The user's own data, each friend's status and the messages not yet fetched, which go. */
    private String friendsAndMessages(User user) {
        long now = System.currentTimeMillis();
        StringBuilder xml = new StringBuilder("<data>");
        xml.append("<SELFU userMobile=\"").append(escape(user.mobile))
                .append("\" userImageBig=\"").append(escape(user.picture)).append("\"/>");
        xml.append("<friendList>");
        for (String name : user.friends) {
            User friend = users.get(name);
            if (friend == null) {
                continue;
            }
            boolean online = friend.lastSeen > 0 && now - friend.lastSeen < ONLINE_WINDOW;
            xml.append("<friend username=\"").append(escape(friend.name))
                    .append("\" status=\"").append(online ? "ONLINE" : "OFFLINE")
                    .append("\" userMobile=\"").append(escape(friend.mobile))
                    .append("\" time=\"").append(friend.lastSeen == 0 ? ""
                            : new SimpleDateFormat("HH:mm").format(new Date(friend.lastSeen)))
                    .append("\" count=\"").append(counts.getOrDefault(pairKey(user.name, name), 0))
                    .append("\" userImageSmall=\"").append(escape(friend.picture))
                    .append("\" userImageBig=\"").append(escape(friend.picture))
                    .append("\" IP=\"").append(friend.address)
                    .append("\" port=\"").append(friend.port).append("\"/>");
        }
        xml.append("</friendList><messageList>");
        for (String[] m : user.inbox) {
            xml.append("<message from=\"").append(escape(m[0])).append("\" text=\"")
                    .append(escape(m[1])).append("\" sendt=\"").append(m[2])
                    .append("\" msgID=\"").append(m[3]).append("\"/>");
        }
        user.inbox.clear();
        return xml.append("</messageList></data>").toString();
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/chatserver/users.txt";
        ChatServer server = new ChatServer(Files.newBufferedReader(Paths.get(file)), port);
        System.out.println("Chat server at " + server.url());
    }
}
