// Stand-in for the content server's app recommend commands (on the "appmarket" address), answered from the offered
// apps in the data folder's apps/: one .ini file each (module, tab, class, name, description, package, version,
// file), its package file beside it and served for download. 4007 lists a module's tabs, each with its classes; 6002
// lists the apps of a tab or class (the id it is asked for), after the sort number moreid, or the one whose client
// id it is asked for.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendClassProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppRecommendCommands {

    private AppRecommendCommands() {
    }

    static void register(ContentServer server) {
        server.register("4007", AppRecommendCommands::classes);
        server.register("6002", AppRecommendCommands::apps);
    }

    private static MessageNano classes(byte[] body, ContentServer server) throws IOException {
        GetAppRecommendClassProtos.AppRdCtgRequest request = MessageNano.mergeFrom(new GetAppRecommendClassProtos.AppRdCtgRequest(), body);
        Map<String, List<String>> tabs = new LinkedHashMap<>();
        for (Map<String, String> app : offered(server)) {
            if (app.getOrDefault("module", "0").equals(request.module)) {
                List<String> classes = tabs.computeIfAbsent(app.get("tab"), tab -> new ArrayList<>());
                if (!classes.contains(app.get("class"))) {
                    classes.add(app.get("class"));
                }
            }
        }
        List<GetAppRecommendClassProtos.AppRdCategory> cats = new ArrayList<>();
        for (Map.Entry<String, List<String>> tab : tabs.entrySet()) {
            GetAppRecommendClassProtos.AppRdCategory cat = category(tab.getKey(), tab.getKey());
            List<GetAppRecommendClassProtos.AppRdCategory> subs = new ArrayList<>();
            for (String name : tab.getValue()) {
                subs.add(category(tab.getKey() + "/" + name, name));
            }
            cat.subCtgs = subs.toArray(new GetAppRecommendClassProtos.AppRdCategory[0]);
            cats.add(cat);
        }
        GetAppRecommendClassProtos.AppRdCtgResponse response = new GetAppRecommendClassProtos.AppRdCtgResponse();
        response.base = ContentServer.ok();
        response.cats = cats.toArray(new GetAppRecommendClassProtos.AppRdCategory[0]);
        return response;
    }

    private static GetAppRecommendClassProtos.AppRdCategory category(String id, String name) {
        GetAppRecommendClassProtos.AppRdCategory cat = new GetAppRecommendClassProtos.AppRdCategory();
        cat.id = id;
        cat.name = name;
        return cat;
    }

    private static MessageNano apps(byte[] body, ContentServer server) throws IOException {
        GetAppRecommendProtos.GetRdInfoRequest request = MessageNano.mergeFrom(new GetAppRecommendProtos.GetRdInfoRequest(), body);
        int after = request.moreid.isEmpty() ? 0 : Integer.parseInt(request.moreid);
        List<GetAppRecommendProtos.RecommendItem> found = new ArrayList<>();
        int sortNo = 0;
        for (Map<String, String> app : offered(server)) {
            String tab = app.get("tab");
            boolean wanted = request.clientid.isEmpty()
                    ? request.type.equals(tab) || request.type.equals(tab + "/" + app.get("class"))
                    : request.clientid.equals(app.get("id"));
            if (!wanted || ++sortNo <= after) {
                continue;
            }
            File file = new File(server.folder("apps"), app.getOrDefault("file", ""));
            GetAppRecommendProtos.RecommendItem item = new GetAppRecommendProtos.RecommendItem();
            item.clientid = app.get("id");
            item.typeid = request.type;
            item.sortno = String.valueOf(sortNo);
            item.title = app.getOrDefault("name", item.clientid);
            item.desc = app.getOrDefault("description", "");
            item.detaildesc = item.desc;
            item.pkgname = app.getOrDefault("package", "");
            item.version = app.getOrDefault("version", "1.0");
            item.subctg = app.get("class");
            item.linkurl = server.fileUrl(file);
            item.pkgsize = file.length() + "B";
            item.filecheck = Md5Utils.md5EncodeFile(file);
            item.downcount = "0";
            found.add(item);
        }
        GetAppRecommendProtos.Category category = new GetAppRecommendProtos.Category();
        category.id = request.type;
        category.rcmdItems = found.toArray(new GetAppRecommendProtos.RecommendItem[0]);
        GetAppRecommendProtos.GetRdInfoResponse response = new GetAppRecommendProtos.GetRdInfoResponse();
        response.base = ContentServer.ok();
        response.rcmdsCtg = category;
        response.isEnd = 1;
        return response;
    }

    /** The offered apps in file name order, each with its id (the file name without .ini), tab and class. */
    private static List<Map<String, String>> offered(ContentServer server) throws IOException {
        List<Map<String, String>> apps = new ArrayList<>();
        File[] files = server.folder("apps").listFiles((dir, name) -> name.endsWith(".ini"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> app;
                try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    app = ContentServer.readIni(reader);
                }
                app.put("id", file.getName().substring(0, file.getName().length() - ".ini".length()));
                app.putIfAbsent("tab", "Apps");
                app.putIfAbsent("class", app.get("tab"));
                apps.add(app);
            }
        }
        return apps;
    }
}
