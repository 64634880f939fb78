// Stand-in for the content server's version update command 1003 (on the "base" address): offers the version that the
// data folder's update/update.ini names (version, title, detail, and the package file beside it, served for
// download) when it is newer than the client's version (the request's url parameter cv), or no update when there is
// none.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.libversionupdate.data.CheckVersionProtos;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class UpdateCommands {

    private UpdateCommands() {
    }

    static void register(ContentServer server) {
        server.register("1003", new ContentServer.Command() {
            @Override
            public MessageNano answer(byte[] body, ContentServer server) throws IOException {
                return version(body, "", server);
            }

            @Override
            public MessageNano answer(byte[] body, Map<String, String> params, ContentServer server) throws IOException {
                return version(body, params.getOrDefault("cv", ""), server);
            }
        });
    }

    /** Whether the dotted version is newer than the other, compared number by number; an unknown one is oldest. */
    static boolean newer(String version, String than) {
        String[] mine = version.split("\\.");
        String[] other = than.split("\\.");
        for (int i = 0; i < mine.length; i++) {
            long a = mine[i].matches("\\d+") ? Long.parseLong(mine[i]) : 0;
            long b = i < other.length && other[i].matches("\\d+") ? Long.parseLong(other[i]) : -1;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static MessageNano version(byte[] body, String clientVersion, ContentServer server) throws IOException {
        MessageNano.mergeFrom(new CheckVersionProtos.VersionRequest(), body);
        CheckVersionProtos.UpdateInfo info = new CheckVersionProtos.UpdateInfo();
        File ini = new File(server.folder("update"), "update.ini");
        info.needUpdate = "0";
        if (ini.isFile()) {
            Map<String, String> values;
            try (BufferedReader reader = Files.newBufferedReader(ini.toPath(), StandardCharsets.UTF_8)) {
                values = ContentServer.readIni(reader);
            }
            File file = new File(ini.getParentFile(), values.getOrDefault("file", ""));
            if (file.isFile() && newer(values.getOrDefault("version", ""), clientVersion)) {
                info.needUpdate = "1";
                info.updateVersion = values.getOrDefault("version", "");
                info.updateInfo = values.getOrDefault("title", "");
                info.updateDetail = values.getOrDefault("detail", "");
                info.downloadUrl = server.fileUrl(file);
                info.fileSize = String.valueOf(file.length());
                info.fileCheck = Md5Utils.md5EncodeFile(file);
            }
        }
        CheckVersionProtos.VersionResponse response = new CheckVersionProtos.VersionResponse();
        response.base = ContentServer.ok();
        response.updateInfo = info;
        return response;
    }
}
