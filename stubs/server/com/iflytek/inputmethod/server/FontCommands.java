// Stand-in for the content server's font command, answered from the font packages (.zip files, each holding its
// info.ini, font.ttf and preview picture) in the data folder's fonts/: 6015 lists them, or the one whose client id
// it is asked for.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.pb.nano.GetFontProtos;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class FontCommands {

    private FontCommands() {
    }

    static void register(ContentServer server) {
        server.register("6015", FontCommands::fonts);
    }

    private static MessageNano fonts(byte[] body, ContentServer server) throws IOException {
        GetFontProtos.FontRequest request = MessageNano.mergeFrom(new GetFontProtos.FontRequest(), body);
        List<GetFontProtos.FontResItem> found = new ArrayList<>();
        File[] files = server.folder("fonts").listFiles((dir, name) -> name.endsWith(".zip"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> info = ContentServer.packageInfo(file);
                if (info == null || !request.clientId.isEmpty() && !request.clientId.equals(info.get("id"))) {
                    continue;
                }
                GetFontProtos.FontResItem item = new GetFontProtos.FontResItem();
                item.resId = info.getOrDefault("id", "");
                item.clientId = item.resId;
                item.name = info.getOrDefault("name", file.getName());
                item.desc = info.getOrDefault("description", "");
                item.version = info.getOrDefault("version", "1.0");
                item.price = info.getOrDefault("price", "0");
                item.linkUrl = server.fileUrl(file);
                item.fileSize = String.valueOf(file.length());
                item.fileCheck = Md5Utils.md5EncodeFile(file);
                if (info.containsKey("preview")) {
                    item.preUrl = server.entryUrl(file, info.get("folder") + info.get("preview"));
                    item.imgUrl = item.preUrl;
                }
                found.add(item);
            }
        }
        GetFontProtos.FontCategory category = new GetFontProtos.FontCategory();
        category.catId = request.catPath;
        category.res = found.toArray(new GetFontProtos.FontResItem[0]);
        GetFontProtos.FontResponse response = new GetFontProtos.FontResponse();
        response.base = ContentServer.ok();
        response.cat = new GetFontProtos.FontCategory[]{category};
        response.isEnd = 1;
        return response;
    }
}
