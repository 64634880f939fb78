// Stand-in for the content server's expression command, answered from the expression packages (.exp files, each a
// zip holding its folder with info.ini and preview picture) in the data folder's expressions/: 100804 lists them, or
// the ones whose client ids it is asked for.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.GetExpProtos;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class ExpressionCommands {

    private ExpressionCommands() {
    }

    static void register(ContentServer server) {
        server.register("100804", ExpressionCommands::expressions);
    }

    private static MessageNano expressions(byte[] body, ContentServer server) throws IOException {
        GetExpProtos.ExpressionRequest request = MessageNano.mergeFrom(new GetExpProtos.ExpressionRequest(), body);
        List<String> wanted = new ArrayList<>();
        for (String id : (request.ids + "," + request.clientId).split(",")) {
            if (!id.isEmpty()) {
                wanted.add(id);
            }
        }
        List<GetExpProtos.ExpressionResItem> found = new ArrayList<>();
        File[] files = server.folder("expressions").listFiles((dir, name) -> name.endsWith(".exp"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                Map<String, String> info = ContentServer.packageInfo(file);
                if (info == null || !wanted.isEmpty() && !wanted.contains(info.get("id"))) {
                    continue;
                }
                GetExpProtos.ExpressionResItem item = new GetExpProtos.ExpressionResItem();
                item.resId = info.getOrDefault("id", "");
                item.clientId = item.resId;
                item.name = info.getOrDefault("name", file.getName());
                item.desc = info.getOrDefault("description", "");
                item.detail = item.desc;
                item.author = info.getOrDefault("author", "");
                item.version = info.getOrDefault("version", "1.0");
                item.linkUrl = server.fileUrl(file);
                item.fileSize = String.valueOf(file.length());
                if (info.containsKey("preview")) {
                    item.preUrl = server.entryUrl(file, info.get("folder") + info.get("preview"));
                    item.imgUrl = item.preUrl;
                }
                found.add(item);
            }
        }
        GetExpProtos.ExpressionCategory category = new GetExpProtos.ExpressionCategory();
        category.res = found.toArray(new GetExpProtos.ExpressionResItem[0]);
        GetExpProtos.ExpressionResponse response = new GetExpProtos.ExpressionResponse();
        response.base = ContentServer.ok();
        response.cat = new GetExpProtos.ExpressionCategory[]{category};
        response.isEnd = 1;
        return response;
    }
}
