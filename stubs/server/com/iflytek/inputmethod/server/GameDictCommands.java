// Stand-in for the content server's class dictionary command 100807 (the game dictionary asks it for category 6):
// lists the dictionary packages of the data folder's dicts/<category>/ (.zip files, each holding one .bin class
// dictionary, whose key=value header lines give its id, name, description and version), each served for download.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

final class GameDictCommands {

    private GameDictCommands() {
    }

    static void register(ContentServer server) {
        server.register("100807", GameDictCommands::dicts);
    }

    private static MessageNano dicts(byte[] body, ContentServer server) throws IOException {
        GetClassifyDict.ThesaurusRequest request = MessageNano.mergeFrom(new GetClassifyDict.ThesaurusRequest(), body);
        List<GetClassifyDict.ThesaurusResItem> found = new ArrayList<>();
        File[] files = new File(server.folder("dicts"), request.catPath).listFiles((dir, name) -> name.endsWith(".zip"));
        if (files != null && !request.catPath.isEmpty()) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> header = header(file);
                if (header == null) {
                    continue;
                }
                GetClassifyDict.ThesaurusResItem item = new GetClassifyDict.ThesaurusResItem();
                item.resId = header.getOrDefault("id", "");
                item.name = header.getOrDefault("name", file.getName());
                item.desc = header.getOrDefault("description", "");
                item.version = header.getOrDefault("version", "1");
                item.linkUrl = server.fileUrl(file);
                item.fileSize = String.valueOf(file.length());
                found.add(item);
            }
        }
        GetClassifyDict.ThesaurusResponse response = new GetClassifyDict.ThesaurusResponse();
        response.base = ContentServer.ok();
        response.res = found.toArray(new GetClassifyDict.ThesaurusResItem[0]);
        response.total = found.size();
        response.isEnd = 1;
        return response;
    }

    /** The header lines of the package's .bin dictionary; null when it has none. */
    private static Map<String, String> header(File file) throws IOException {
        try (ZipFile zip = new ZipFile(file)) {
            ZipEntry entry = zip.stream().filter(e -> e.getName().endsWith(".bin")).findFirst().orElse(null);
            return entry == null ? null : ContentServer.readIni(
                    new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8)));
        }
    }
}
