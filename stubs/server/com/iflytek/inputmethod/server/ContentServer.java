package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import app.ConfigLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the program's content server (the blc operation server), run on this machine.
 * It speaks the program's protocol: a POST to /blc with the url parameters c (command), v, t
 * (request time), cv, df and unikey, whose body is protobuf-nano, gzipped, then xor-keyed by
 * t and the body length (the program's own BlcGzipInterceptor and BlcCryptoInterceptor layers,
 * undone and redone here with the program's ZipUtils and XorUtils). Each command is answered by
 * a Command registered under its number, from the files of the data folder it is given; the
 * files themselves are served under /files/, and an entry of a zip package under
 * /files/<package>!/<entry>.
 */
public class ContentServer {

    /** Answers one command: the decoded request body in, the reply message out. */
    public interface Command {
        MessageNano answer(byte[] body, ContentServer server) throws IOException;
    }

    private final File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();
    private HttpServer http;

    public ContentServer(File dataFolder) {
        this.dataFolder = dataFolder;
        SkinCommands.register(this);
        ExpressionCommands.register(this);
        FontCommands.register(this);
        UpdateCommands.register(this);
        PluginCommands.register(this);
        GameDictCommands.register(this);
        AppRecommendCommands.register(this);
        SignInCommands.register(this);
    }

    /** Starts on a free loopback port and points the program's content addresses at it. */
    public static ContentServer start(File dataFolder) throws IOException {
        ContentServer server = new ContentServer(dataFolder);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/blc", server::answerCommand);
        server.http.createContext("/files/", server::answerFile);
        // the daily sign-in has an address of its own and no command parameter
        server.http.createContext("/appdo", server::answerCommand);
        server.http.start();
        UrlAddresses.setUrlForServer("operationblc", server.url("/blc"));
        UrlAddresses.setUrlForServer("base", server.url("/blc"));
        UrlAddresses.setUrlForServer("appmarket", server.url("/blc"));
        UrlAddresses.setUrlForServer("appdo", server.url("/appdo"));
        return server;
    }

    /** Stops, and takes the program's addresses off it again: the program keeps them in its settings past a test. */
    public void stop() {
        http.stop(0);
        ConfigLoader.setValue("url_blc", "operationblc", null);
        ConfigLoader.setValue("url_blc", "base", null);
        ConfigLoader.setValue("url_blc", "appmarket", null);
        ConfigLoader.setValue("url_blc", "appdo", null);
    }

    public void register(String cmd, Command command) {
        commands.put(cmd, command);
    }

    public File folder(String name) {
        return new File(dataFolder, name);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** Where the given file of the data folder is served. */
    public String fileUrl(File file) {
        return url("/files/" + dataFolder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/'));
    }

    /** Where the given entry inside a zip package of the data folder is served. */
    public String entryUrl(File file, String entry) {
        return fileUrl(file) + "!/" + entry;
    }

    /**
     * The key=value lines (keys in lower case) of a package's info.ini, at its top or in its one
     * top folder, with "folder" set to that folder's name; null when it has none.
     */
    public static Map<String, String> packageInfo(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.stream().filter(e -> e.getName().matches("([^/]+/)?info\\.ini")).findFirst().orElse(null);
            if (entry == null) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            values.put("folder", entry.getName().substring(0, entry.getName().length() - "info.ini".length()));
            values.putAll(readIni(new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8))));
            return values;
        }
    }

    /** The key=value lines of an ini file, keys in lower case. */
    static Map<String, String> readIni(BufferedReader reader) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line; (line = reader.readLine()) != null; ) {
            int eq = line.indexOf('=');
            if (eq > 0 && !line.startsWith(";")) {
                values.put(line.substring(0, eq).trim().toLowerCase(Locale.ROOT), line.substring(eq + 1).trim());
            }
        }
        return values;
    }

    /** The reply head every answer carries: retCode "000000" is success. */
    public static CommonProtos.CommonResponse ok() {
        CommonProtos.CommonResponse base = new CommonProtos.CommonResponse();
        base.retCode = "000000";
        return base;
    }

    private void answerCommand(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String time = params.get("t");
        Command command = commands.get(params.getOrDefault("c", exchange.getHttpContext().getPath().substring(1)));
        if (time == null || command == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        byte[] body = ZipUtils.unGZip(xor(readAll(exchange.getRequestBody()), time));
        byte[] reply;
        try {
            reply = MessageNano.toByteArray(command.answer(body, this));
        } catch (IOException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        send(exchange, 200, xor(ZipUtils.gZip(reply), time));
    }

    private void answerFile(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8");
        String[] parts = path.split("!/", 2);
        File file = new File(dataFolder, parts[0]);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else if (parts.length == 1) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry entry = zip.getEntry(parts[1]);
                send(exchange, entry == null ? 404 : 200, entry == null ? new byte[0] : readAll(zip.getInputStream(entry)));
            }
        }
    }

    private static byte[] xor(byte[] data, String time) {
        return XorUtils.encrypt(data, (time + data.length).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
