// Stand-in for the content server's account backup commands (xml, on the "operationblc" address): upuserdata keeps
// what a signed-in user uploads, one entry a data type (its uploaded part, count and id lists, gzipped when the
// upload asks for compress 1), checkuserdata tells which types are kept (or, with checktype 1, which of the listed
// ids), and downuserdata hands each kept part back under /kept/ as a linkurl (the old api's reply carries it at the
// top, the new one as res items).
package com.iflytek.inputmethod.server;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.data.pullxml.XmlElement;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.impl.BlcResultHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AccountCommands {

    /** What is kept of one data type of one user. */
    private static final class Kept {
        String url;
        String count;
        String compress;
        String resIds;
        String clientIds;
        String time;
        int size;
    }

    /** Kept data by user name, then by data type. */
    private final Map<String, Map<String, Kept>> users = new HashMap<>();

    private AccountCommands() {
    }

    static void register(ContentServer server) {
        AccountCommands account = new AccountCommands();
        // a request's xml names the command, or the number the program gives it (InterfaceNumber)
        for (String name : new String[] {"upuserdata", "checkuserdata", "downuserdata"}) {
            ContentServer.XmlCommand command = name.equals("upuserdata") ? account::upload
                    : name.equals("checkuserdata") ? account::check : account::download;
            server.registerXml(name, command);
            if (InterfaceNumber.getInterfaceNumber(name) != null) {
                server.registerXml(InterfaceNumber.getInterfaceNumber(name), command);
            }
        }
    }

    private static List<String> list(String value) {
        return value == null ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    private synchronized Map<String, Kept> user(Map<String, String> params) {
        String name = params.get("username");
        return users.computeIfAbsent(name == null || name.isEmpty() || "null".equals(name) ? params.get("userid") : name, k -> new HashMap<>());
    }

    private void upload(Map<String, String> params, List<byte[]> parts, XmlElement response, ContentServer server) {
        Map<String, Kept> kept = user(params);
        List<String> types = list(params.get("type"));
        List<String> counts = list(params.get("count"));
        for (int i = 0; i < types.size(); i++) {
            Kept entry = new Kept();
            entry.count = i < counts.size() ? counts.get(i) : "0";
            entry.compress = "1".equals(params.get("compress")) ? "1" : "0";
            entry.resIds = params.get("residlist");
            entry.clientIds = params.get("clientidlist");
            entry.time = new SimpleDateFormat(BlcResultHelper.DATE_FORMAT_OLD, Locale.ROOT).format(new Date());
            if (i < parts.size()) {
                byte[] data = "1".equals(entry.compress) ? ZipUtils.gZip(parts.get(i)) : parts.get(i);
                entry.size = data.length;
                entry.url = server.keep(params.get("userid") + "-" + types.get(i) + "-" + System.nanoTime(), data);
            }
            synchronized (this) {
                kept.put(types.get(i), entry);
            }
        }
    }

    private synchronized void check(Map<String, String> params, List<byte[]> parts, XmlElement response, ContentServer server) {
        Map<String, Kept> kept = user(params);
        for (String type : list(params.get("type"))) {
            Kept entry = kept.get(type);
            if (entry == null) {
                continue;
            }
            XmlElement res = response.addSubElement("res");
            res.addSubElement("type").setValue(type);
            res.addSubElement("count").setValue(entry.count);
            res.addSubElement("size").setValue(String.valueOf(entry.size));
            res.addSubElement("lastuptime").setValue(entry.time);
            List<String> held = new ArrayList<>(list(entry.resIds));
            if ("1".equals(params.get("checktype"))) {
                held.retainAll(list(params.get("residlist")));
            }
            res.addSubElement("residlist").setValue(String.join(",", held));
        }
    }

    private synchronized void download(Map<String, String> params, List<byte[]> parts, XmlElement response, ContentServer server) {
        Map<String, Kept> kept = user(params);
        for (String type : list(params.get("type"))) {
            Kept entry = kept.get(type);
            if (entry == null || entry.url == null) {
                continue;
            }
            if (Boolean.parseBoolean(params.get("oldapi"))) {
                response.addSubElement("linkurl").setValue(entry.url);
                response.addSubElement("compress").setValue(entry.compress);
                return;
            }
            XmlElement res = response.addSubElement("res");
            res.addSubElement("type").setValue(type);
            res.addSubElement("linkurl").setValue(entry.url);
            res.addSubElement("compress").setValue(entry.compress);
            res.addSubElement("residlist").setValue(entry.resIds);
            res.addSubElement("clientid").setValue(entry.clientIds);
        }
    }
}
