// Stand-in for the content server's greeting commands (4004, 4005, 6024, 6025), answered from the data folder's greetings/.
package com.iflytek.inputmethod.server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.inputmethod.blc.pb.nano.GetSms;
import com.iflytek.inputmethod.blc.pb.nano.GetSmsCategory;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessCategory;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessDetail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The content server stand-in's greeting commands, answered from the data folder's greetings/:
 * a folder per parent category (the greeting panel asks for 9899, its text greetings, and 2000,
 * its blessings), holding a .txt file per category, named by its id: name=, description= and
 * ends= (the greetings' last day, yyyy-MM-dd HH:mm) lines, then one greeting a line, numbered
 * from the category id times 1000. A blessing's line may be followed by its media items, the
 * parts the user fills in before composing, one "item" line each with the fields of the protocol's
 * media item (id=, type= text or image, width=, height=, min=, max=, expImgUrl=). 4004 and 6024
 * list a parent's categories; 4005 and 6025 a category's greetings after the number moreId, at
 * most size of them.
 */
final class GreetingCommands {

    private GreetingCommands() {
    }

    static void register(ContentServer server) {
        server.register("4004", GreetingCommands::smsCategories);
        server.register("4005", GreetingCommands::sms);
        server.register("6024", GreetingCommands::blessCategories);
        server.register("6025", GreetingCommands::blessings);
    }

    private static MessageNano smsCategories(byte[] body, ContentServer server) throws IOException {
        GetSmsCategory.SmsCtgRequest request = MessageNano.mergeFrom(new GetSmsCategory.SmsCtgRequest(), body);
        List<GetSmsCategory.SmsCtgCategory> cats = new ArrayList<>();
        for (Map<String, String> category : categories(server, request.catId)) {
            GetSmsCategory.SmsCtgCategory cat = new GetSmsCategory.SmsCtgCategory();
            cat.catId = category.get("id");
            cat.name = category.get("name");
            cat.desc = category.get("description");
            cats.add(cat);
        }
        GetSmsCategory.SmsCtgResponse response = new GetSmsCategory.SmsCtgResponse();
        response.base = ContentServer.ok();
        response.cat = cats.toArray(new GetSmsCategory.SmsCtgCategory[0]);
        return response;
    }

    private static MessageNano sms(byte[] body, ContentServer server) throws IOException {
        GetSms.SmsRequest request = MessageNano.mergeFrom(new GetSms.SmsRequest(), body);
        Map<String, String> category = category(server, request.catId);
        List<GetSms.SmsItem> items = new ArrayList<>();
        for (Map.Entry<Integer, String> greeting : greetings(category, Long.parseLong(request.moreId), Integer.parseInt(request.size))) {
            GetSms.SmsItem item = new GetSms.SmsItem();
            item.id = String.valueOf(greeting.getKey());
            item.title = category.get("name");
            item.content = greeting.getValue();
            item.endTime = category.get("ends");
            items.add(item);
        }
        GetSms.SmsCategory cat = new GetSms.SmsCategory();
        cat.item = items.toArray(new GetSms.SmsItem[0]);
        GetSms.SmsResponse response = new GetSms.SmsResponse();
        response.base = ContentServer.ok();
        response.cat = items.isEmpty() ? new GetSms.SmsCategory[0] : new GetSms.SmsCategory[] {cat};
        return response;
    }

    private static MessageNano blessCategories(byte[] body, ContentServer server) throws IOException {
        GetVariBlessCategory.BlessCtgRequest request = MessageNano.mergeFrom(new GetVariBlessCategory.BlessCtgRequest(), body);
        List<GetVariBlessCategory.BlessCategory> cats = new ArrayList<>();
        for (Map<String, String> category : categories(server, String.valueOf(request.catId))) {
            GetVariBlessCategory.BlessCategory cat = new GetVariBlessCategory.BlessCategory();
            cat.catId = category.get("id");
            cat.name = category.get("name");
            cat.desc = category.get("description");
            cats.add(cat);
        }
        GetVariBlessCategory.BlessCtgResponse response = new GetVariBlessCategory.BlessCtgResponse();
        response.base = ContentServer.ok();
        response.cat = cats.toArray(new GetVariBlessCategory.BlessCategory[0]);
        return response;
    }

    private static MessageNano blessings(byte[] body, ContentServer server) throws IOException {
        GetVariBlessDetail.BlessRequest request = MessageNano.mergeFrom(new GetVariBlessDetail.BlessRequest(), body);
        Map<String, String> category = category(server, String.valueOf(request.catId));
        List<GetVariBlessDetail.BlessItem> items = new ArrayList<>();
        for (Map.Entry<Integer, String> greeting : greetings(category, request.moreId, request.size)) {
            GetVariBlessDetail.BlessItem item = new GetVariBlessDetail.BlessItem();
            item.id = greeting.getKey();
            item.title = category.get("name");
            item.content = greeting.getValue();
            item.mediaItem = mediaItems(category, greeting.getKey() - Integer.parseInt(category.get("id")) * 1000);
            items.add(item);
        }
        GetVariBlessDetail.BlessResponse response = new GetVariBlessDetail.BlessResponse();
        response.base = ContentServer.ok();
        response.item = items.toArray(new GetVariBlessDetail.BlessItem[0]);
        return response;
    }

    /** The categories of a parent in id order. */
    private static List<Map<String, String>> categories(ContentServer server, String parent) throws IOException {
        List<Map<String, String>> found = new ArrayList<>();
        File[] files = new File(server.folder("greetings"), parent).listFiles((dir, name) -> name.endsWith(".txt"));
        if (files != null && !parent.isEmpty()) {
            Arrays.sort(files);
            for (File file : files) {
                found.add(read(file));
            }
        }
        return found;
    }

    /** The category of that id under any parent; an empty one when there is none. */
    private static Map<String, String> category(ContentServer server, String id) throws IOException {
        File[] parents = server.folder("greetings").listFiles(File::isDirectory);
        for (File parent : parents == null ? new File[0] : parents) {
            File file = new File(parent, id + ".txt");
            if (!id.isEmpty() && file.isFile()) {
                return read(file);
            }
        }
        return new HashMap<>();
    }

    /** A category's greetings numbered above after, at most count of them. */
    private static List<Map.Entry<Integer, String>> greetings(Map<String, String> category, long after, int count) {
        List<Map.Entry<Integer, String>> found = new ArrayList<>();
        for (int line = 1; category.containsKey("greeting" + line) && found.size() < count; line++) {
            int number = Integer.parseInt(category.get("id")) * 1000 + line;
            if (number > after) {
                found.add(new HashMap.SimpleEntry<>(number, category.get("greeting" + line)));
            }
        }
        return found;
    }

    /** The media items of the category's greeting on that line, from its "item" lines. */
    private static GetVariBlessDetail.MediaItem[] mediaItems(Map<String, String> category, int line) {
        List<GetVariBlessDetail.MediaItem> found = new ArrayList<>();
        for (int i = 1; category.containsKey("greeting" + line + ".item" + i); i++) {
            Map<String, String> fields = new HashMap<>();
            for (String field : category.get("greeting" + line + ".item" + i).trim().split("\\s+")) {
                fields.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
            }
            GetVariBlessDetail.MediaItem item = new GetVariBlessDetail.MediaItem();
            item.id = fields.getOrDefault("id", "");
            item.type = fields.getOrDefault("type", "");
            item.expImgUrl = fields.getOrDefault("expImgUrl", "");
            item.width = fields.getOrDefault("width", "");
            item.height = fields.getOrDefault("height", "");
            item.min = fields.getOrDefault("min", "");
            item.max = fields.getOrDefault("max", "");
            found.add(item);
        }
        return found.toArray(new GetVariBlessDetail.MediaItem[0]);
    }

    /**
     * A category file's id, name, description and ends, its greetings as greeting1, greeting2, ...
     * and a greeting's item lines as greeting1.item1, greeting1.item2, ...
     */
    private static Map<String, String> read(File file) throws IOException {
        Map<String, String> category = new HashMap<>();
        category.put("id", file.getName().substring(0, file.getName().length() - ".txt".length()));
        int greetings = 0;
        int items = 0;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.matches("(name|description|ends)=.*")) {
                category.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1).trim());
            } else if (line.startsWith("item ") && greetings > 0) {
                category.put("greeting" + greetings + ".item" + ++items, line.substring("item ".length()));
            } else if (!line.trim().isEmpty() && !line.startsWith(";")) {
                category.put("greeting" + ++greetings, line.trim());
                items = 0;
            }
        }
        return category;
    }
}
