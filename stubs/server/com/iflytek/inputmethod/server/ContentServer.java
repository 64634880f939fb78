// Stand-in for the program's content server (the blc operation server), run on this machine.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.data.pullxml.XmlDoc;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.common.util.data.pullxml.XmlPacker;
import com.iflytek.common.util.data.pullxml.XmlParser;
import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.inputmethod.blc.net.interceptor.BlcCryptoInterceptor;
import com.iflytek.inputmethod.blc.pb.nano.CommonProtos;
import com.iflytek.inputmethod.depend.assist.url.UrlAddressesConstants;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
 * /files/<package>!/<entry>. A request that no protobuf command takes is an xml command (the
 * program's BlcXmlRequest): its xml names the command and carries the params, and a multipart
 * body carries uploaded data after it; the old xml api names its command in the url parameter
 * cmd and DES-keys its body by t, without gzip. Data a command keeps is served under /kept/.
 */
public class ContentServer {

    /** Answers one command: the decoded request body in, the reply message out. */
    public interface Command {
        MessageNano answer(byte[] body, ContentServer server) throws IOException;

        /** Answers with the request's url parameters at hand (cv: the client's version). */
        default MessageNano answer(byte[] body, Map<String, String> params, ContentServer server) throws IOException {
            return answer(body, server);
        }
    }

    private final File dataFolder;
    private final Map<String, Command> commands = new HashMap<>();

    /** Answers one xml command: its params and uploaded parts in, the reply's elements added to the response root. */
    public interface XmlCommand {
        void answer(Map<String, String> params, List<byte[]> parts, XmlElement response, ContentServer server) throws IOException;
    }

    private final Map<String, XmlCommand> xmlCommands = new HashMap<>();
    private final Map<String, byte[]> kept = new HashMap<>();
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
        AccountCommands.register(this);
        GreetingCommands.register(this);
        LanguageCommands.register(this);
    }

    /** Starts on a free loopback port and points the program's content addresses at it. */
    public static ContentServer start(File dataFolder) throws IOException {
        ContentServer server = new ContentServer(dataFolder);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/blc", server::answerCommand);
        server.http.createContext("/files/", server::answerFile);
        // the daily sign-in has an address of its own and no command parameter
        server.http.createContext("/appdo", server::answerCommand);
        server.http.createContext("/kept/", server::answerKept);
        server.http.createContext("/pinyincloud", new PinyinCloudHandler(dataFolder));
        server.http.createContext("/greetingscompose/", new GreetingComposeHandler(server));
        server.http.start();
        UrlAddresses.setUrlForServer("operationblc", server.url("/blc"));
        UrlAddresses.setUrlForServer("base", server.url("/blc"));
        UrlAddresses.setUrlForServer("appmarket", server.url("/blc"));
        UrlAddresses.setUrlForServer("appdo", server.url("/appdo"));
        UrlAddresses.setUrlForServer("xunfeidomain", server.url("/"));
        UrlAddresses.setUrlForServer("pinyincloud", server.url("/pinyincloud"));
        // the greeting video compose server: its requests append "compose" and "status"
        UrlAddresses.setUrlForServer(UrlAddressesConstants.URL_GREETINGS_COMPONSE, server.url("/greetingscompose/"));
        return server;
    }

    /** Stops, and takes the program's addresses off it again: the program keeps them in its settings past a test. */
    public void stop() {
        http.stop(0);
        ConfigLoader.setValue("url_blc", "operationblc", null);
        ConfigLoader.setValue("url_blc", "base", null);
        ConfigLoader.setValue("url_blc", "appmarket", null);
        ConfigLoader.setValue("url_blc", "appdo", null);
        ConfigLoader.setValue("url_blc", "xunfeidomain", null);
        ConfigLoader.setValue("url_blc", "pinyincloud", null);
        ConfigLoader.setValue("url_blc", UrlAddressesConstants.URL_GREETINGS_COMPONSE, null);
    }

    public void register(String cmd, Command command) {
        commands.put(cmd, command);
    }

    public void registerXml(String cmd, XmlCommand command) {
        xmlCommands.put(cmd, command);
    }

    /** Keeps the data under the name and tells where it is served. */
    public synchronized String keep(String name, byte[] data) {
        kept.put(name, data);
        return url("/kept/" + name);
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
        boolean oldApi = params.containsKey("cmd");
        if (time == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        byte[] raw = readAll(exchange.getRequestBody());
        byte[] body = oldApi ? DesUtils.desDecrypt(raw, BlcCryptoInterceptor.getOldKey(time)) : ZipUtils.unGZip(xor(raw, time));
        byte[] reply;
        try {
            reply = command != null ? MessageNano.toByteArray(command.answer(body, params, this))
                    : answerXml(body, exchange.getRequestHeaders().getFirst("Content-Type"), oldApi);
        } catch (IOException e) {
            send(exchange, 400, new byte[0]);
            return;
        }
        if (reply == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, oldApi ? DesUtils.desEncrypt(reply, BlcCryptoInterceptor.getOldKey(time)) : xor(ZipUtils.gZip(reply), time));
    }

    /** The reply of an xml command (its status and what the command adds), null for an unknown one. */
    private byte[] answerXml(byte[] body, String contentType, boolean oldApi) throws IOException {
        List<byte[]> parts = new ArrayList<>();
        int quote = contentType == null ? -1 : contentType.indexOf("boundary=\"");
        if (quote < 0) {
            parts.add(body);
        } else {
            // parts open with --boundary, a header block and a blank line; the last boundary ends with --
            byte[] open = ("--" + contentType.substring(quote + 10, contentType.length() - 1)).getBytes(StandardCharsets.UTF_8);
            for (int at = indexOf(body, open, 0); at >= 0; ) {
                int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), at) + 4;
                int next = indexOf(body, open, start);
                if (start < 4 || next < 0) {
                    break;
                }
                parts.add(Arrays.copyOfRange(body, start, next - 2));
                at = next;
            }
        }
        if (parts.isEmpty()) {
            throw new IOException("no xml part");
        }
        XmlElement request = XmlParser.parse(new String(parts.remove(0), StandardCharsets.UTF_8)).getRoot();
        if (request == null || request.getSubElement("cmd").isEmpty()) {
            throw new IOException("no xml command");
        }
        XmlCommand command = xmlCommands.get(request.getSubElement("cmd").get(0).getValue());
        if (command == null) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (XmlElement group : request.getSubElements()) {
            if (!"cmd".equals(group.getName())) {
                for (XmlElement value : group.getSubElements()) {
                    values.put(value.getName(), value.getValue());
                }
            }
        }
        values.put("oldapi", String.valueOf(oldApi));
        XmlDoc reply = new XmlDoc();
        XmlElement response = reply.addRoot("response");
        response.addSubElement("status").setValue("000000");
        response.addSubElement("descinfo").setValue("success");
        command.answer(values, parts, response, this);
        return XmlPacker.pack(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(from, 0); i + part.length <= data.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return i;
            }
        }
        return -1;
    }

    private void answerKept(HttpExchange exchange) throws IOException {
        byte[] data;
        synchronized (this) {
            data = kept.get(URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/kept/".length()), "UTF-8"));
        }
        send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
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
