// Stand-in for the content server's skin commands, answered from the skin packages (.it files, each a zip holding
// its theme folder with its info.ini) in the data folder's skins/: 100802 lists them (one category), or with a
// client id gives that one skin; 6011 searches them by name and description; 100811 offers their names as words to
// search for; 6019 lists the skin categories a user may subscribe to, the id=name lines of skins/categories.ini.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeHotProtos;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeProtos;
import com.iflytek.inputmethod.blc.pb.nano.ResSearchProtos;
import com.iflytek.inputmethod.blc.pb.nano.ThemeSubscribeCategoryProtos;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SkinCommands {

    private SkinCommands() {
    }

    static void register(ContentServer server) {
        server.register("100802", SkinCommands::themes);
        server.register("6011", SkinCommands::search);
        server.register("100811", SkinCommands::hotWords);
        server.register("6019", SkinCommands::categories);
    }

    private static MessageNano categories(byte[] body, ContentServer server) throws IOException {
        MessageNano.mergeFrom(new ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryRequest(), body);
        List<ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem> items = new ArrayList<>();
        File ini = new File(server.folder("skins"), "categories.ini");
        if (ini.isFile()) {
            for (String line : Files.readAllLines(ini.toPath(), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.startsWith(";")) {
                    ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem item = new ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem();
                    item.tagid = line.substring(0, eq).trim();
                    item.name = line.substring(eq + 1).trim();
                    items.add(item);
                }
            }
        }
        ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryResponse response = new ThemeSubscribeCategoryProtos.ThemeSubscribeCategoryResponse();
        response.base = ContentServer.ok();
        response.items = items.toArray(new ThemeSubscribeCategoryProtos.ThemSubscribeCategoryItem[0]);
        return response;
    }

    private static MessageNano themes(byte[] body, ContentServer server) throws IOException {
        GetThemeProtos.ThemeRequest request = MessageNano.mergeFrom(new GetThemeProtos.ThemeRequest(), body);
        GetThemeProtos.ThemeCategory category = new GetThemeProtos.ThemeCategory();
        category.catId = request.catPath.isEmpty() ? "0" : request.catPath;
        List<GetThemeProtos.ThemeResItem> found = new ArrayList<>();
        for (GetThemeProtos.ThemeResItem item : skins(server)) {
            if (request.clientId.isEmpty() || request.clientId.equals(item.clientId)) {
                found.add(item);
            }
        }
        category.res = found.toArray(new GetThemeProtos.ThemeResItem[0]);
        GetThemeProtos.ThemeResponse response = new GetThemeProtos.ThemeResponse();
        response.base = ContentServer.ok();
        response.cat = new GetThemeProtos.ThemeCategory[]{category};
        response.total = found.size();
        response.isEnd = 1;
        return response;
    }

    private static MessageNano search(byte[] body, ContentServer server) throws IOException {
        ResSearchProtos.ResSearchRequest request = MessageNano.mergeFrom(new ResSearchProtos.ResSearchRequest(), body);
        String word = request.querytext.toLowerCase(Locale.ROOT);
        List<ResSearchProtos.SugItem> found = new ArrayList<>();
        for (GetThemeProtos.ThemeResItem skin : skins(server)) {
            if (!word.isEmpty() && (skin.name + " " + skin.desc).toLowerCase(Locale.ROOT).contains(word)) {
                ResSearchProtos.SugItem item = new ResSearchProtos.SugItem();
                item.resid = skin.resId;
                item.clientid = skin.clientId;
                item.name = skin.name;
                item.imgurl = skin.imgUrl;
                item.preurl = skin.preUrl;
                found.add(item);
            }
        }
        ResSearchProtos.ResSearchResponse response = new ResSearchProtos.ResSearchResponse();
        response.base = ContentServer.ok();
        response.querytext = request.querytext;
        response.type = request.type;
        response.isend = 1;
        response.sugItem = found.toArray(new ResSearchProtos.SugItem[0]);
        return response;
    }

    /** The words offered before a search: the skins' names. */
    private static MessageNano hotWords(byte[] body, ContentServer server) throws IOException {
        GetThemeHotProtos.ThemeHotSearchResponse response = new GetThemeHotProtos.ThemeHotSearchResponse();
        response.base = ContentServer.ok();
        List<String> names = new ArrayList<>();
        for (GetThemeProtos.ThemeResItem skin : skins(server)) {
            names.add(skin.name);
        }
        response.hotTags = names.toArray(new String[0]);
        return response;
    }

    /** Every skin package of the data folder, described from its info.ini. */
    static List<GetThemeProtos.ThemeResItem> skins(ContentServer server) throws IOException {
        List<GetThemeProtos.ThemeResItem> skins = new ArrayList<>();
        File[] files = server.folder("skins").listFiles((dir, name) -> name.endsWith(".it"));
        if (files == null) {
            return skins;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            Map<String, String> info = ContentServer.packageInfo(file);
            if (info == null) {
                continue;
            }
            GetThemeProtos.ThemeResItem item = new GetThemeProtos.ThemeResItem();
            item.resId = info.getOrDefault("id", "");
            item.clientId = item.resId;
            item.name = info.getOrDefault("name", file.getName());
            item.desc = info.getOrDefault("description", "");
            item.author = info.getOrDefault("author", "");
            item.version = info.getOrDefault("version", "1.0");
            item.linkUrl = server.fileUrl(file);
            item.fileSize = String.valueOf(file.length());
            File preview = new File(file.getPath().replaceAll("\\.it$", ".png"));
            if (preview.isFile()) {
                item.preUrl = server.fileUrl(preview);
                item.imgUrl = item.preUrl;
            }
            skins.add(item);
        }
        return skins;
    }
}
