// Stand-in for the content server's language list (100810, type 39), answered from the data folder's languages/.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.GetResFileProtos;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The content server stand-in's resource command 100810 for type 39, the languages to download:
 * one resource whose description is the JSON list the language screen reads (name, locale,
 * version, des, downloadUrl), one entry for each language pack of the data folder's languages/
 * (a zip named language_<locale>_<version>.zip holding assets/language_info.json, whose name and
 * des it gives), each served for download.
 */
final class LanguageCommands {

    private LanguageCommands() {
    }

    static void register(ContentServer server) {
        server.register("100810", LanguageCommands::resources);
    }

    private static MessageNano resources(byte[] body, ContentServer server) throws IOException {
        GetResFileProtos.ResFileRequest request = MessageNano.mergeFrom(new GetResFileProtos.ResFileRequest(), body);
        GetResFileProtos.ResFileResponse response = new GetResFileProtos.ResFileResponse();
        response.base = ContentServer.ok();
        response.type = request.type;
        File[] files = server.folder("languages").listFiles((dir, name) -> name.matches("language_[^_]+_[^_]+\\.zip"));
        if (!"39".equals(request.type) || files == null) {
            return response;
        }
        Arrays.sort(files);
        JSONArray languages = new JSONArray();
        try {
            for (File file : files) {
                String[] parts = file.getName().substring(0, file.getName().length() - 4).split("_");
                JSONObject info;
                try (ZipFile zip = new ZipFile(file)) {
                    ZipEntry entry = zip.getEntry("assets/language_info.json");
                    if (entry == null) {
                        continue;
                    }
                    try (InputStream in = zip.getInputStream(entry)) {
                        info = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
                JSONObject language = new JSONObject();
                language.put("name", info.getString("name"));
                language.put("locale", parts[1]);
                language.put("version", parts[2]);
                language.put("des", info.optString("des"));
                language.put("downloadUrl", server.fileUrl(file));
                languages.put(language);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        GetResFileProtos.ResItem item = new GetResFileProtos.ResItem();
        item.desc = languages.toString();
        GetResFileProtos.ResCategory category = new GetResFileProtos.ResCategory();
        category.res = new GetResFileProtos.ResItem[]{item};
        response.cat = new GetResFileProtos.ResCategory[]{category};
        return response;
    }
}
