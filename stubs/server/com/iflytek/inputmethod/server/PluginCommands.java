// Stand-in for the content server's plug-in command 100805: lists the plug-in packages (.apk files) of the data
// folder's plugins/, each described by the assets/plugin_info.ini it carries (ID, the package name; VERSION, NAME,
// DESCRIPTION, AUTHOR, TYPE) and served for download.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.pb.nano.PluginProtos;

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

final class PluginCommands {

    private PluginCommands() {
    }

    static void register(ContentServer server) {
        server.register("100805", PluginCommands::plugins);
    }

    private static MessageNano plugins(byte[] body, ContentServer server) throws IOException {
        MessageNano.mergeFrom(new PluginProtos.PluginRequest(), body);
        List<PluginProtos.PluginResItem> found = new ArrayList<>();
        File[] files = server.folder("plugins").listFiles((dir, name) -> name.endsWith(".apk"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> info;
                try (ZipFile zip = new ZipFile(file)) {
                    ZipEntry entry = zip.getEntry("assets/plugin_info.ini");
                    if (entry == null) {
                        continue;
                    }
                    info = ContentServer.readIni(new BufferedReader(new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8)));
                }
                PluginProtos.PluginResItem item = new PluginProtos.PluginResItem();
                item.resId = String.valueOf(found.size() + 1);
                item.clientId = info.getOrDefault("id", "");
                item.pkgName = item.clientId;
                item.name = info.getOrDefault("name", file.getName());
                item.desc = info.getOrDefault("description", "");
                item.detail = item.desc;
                item.author = info.getOrDefault("author", "");
                item.version = info.getOrDefault("version", "1");
                item.showVersion = item.version;
                item.mixedType = info.getOrDefault("type", "2");
                item.autoInstall = "0";
                item.linkUrl = server.fileUrl(file);
                item.fileSize = String.valueOf(file.length());
                item.fileCheck = Md5Utils.md5EncodeFile(file);
                found.add(item);
            }
        }
        PluginProtos.PluginCategory category = new PluginProtos.PluginCategory();
        category.res = found.toArray(new PluginProtos.PluginResItem[0]);
        PluginProtos.PluginResponse response = new PluginProtos.PluginResponse();
        response.base = ContentServer.ok();
        response.cat = new PluginProtos.PluginCategory[]{category};
        response.isEnd = 1;
        return response;
    }
}
