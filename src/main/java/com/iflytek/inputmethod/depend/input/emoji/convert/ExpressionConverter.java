package com.iflytek.inputmethod.depend.input.emoji.convert;

import android.content.Context;

import app.ExpressionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Converts an expression package of another format into the keyboard's ".exp" package: an
 * info.ini ([INFO] with the package's id, name, version, author, platform, description, preview,
 * base folder and content sections, one [CONTENT_n] per scene) and, in each scene's folder, an
 * expression.ini ([EXPRESSION] with type, size and children, one section per expression), next to
 * the images the convertor copies; all zipped up.
 */
public class ExpressionConverter {

    private static final String INFO_FILE = "info.ini";
    private static final String EXPRESSION_FILE = "expression.ini";
    private static final String PACKAGE_SUFFIX = ".exp";

    private final Context mContext;
    private final ExpressionSource mSource;

    public ExpressionConverter(Context context, ExpressionSource source) {
        mContext = context;
        mSource = source;
    }

    /**
     * Converts the package in srcDir, working in tmpDir; returns the path of the ".exp" package
     * written to destDir, or null when the package can't be converted.
     */
    public String convert(String srcDir, String destDir, String tmpDir) {
        // No source means no convertor, so nothing can be converted.
        if (mSource == null) {
            return null;
        }
        AbsExpressionConvertor convertor = mSource.createConvertor();
        if (convertor == null) {
            return null;
        }
        ExpImportData data = convertor.convertToImportData(srcDir);
        // The id is required because it names both the work folder and the package file.
        if (data == null || data.getExpressionInfoData() == null || data.getExpressionInfoData().getId() == null) {
            return null;
        }
        NewExpressionInfo info = data.getExpressionInfoData();
        // E.g. id "abc" works in tmpDir/abc_convert.
        File workDir = new File(tmpDir, info.getId() + "_convert");
        // Cleared first so files left by an earlier run don't end up in the zip.
        deleteAll(workDir);
        try {
            // mkdirs also returns false when the folder survived deleteAll, so a folder that
            // couldn't be cleared stops the conversion.
            if (!workDir.mkdirs()) {
                return null;
            }
            writeInfo(new File(workDir, INFO_FILE), info);
            List<NewExpressionInfoContentItem> content = info.getContent();
            ArrayList<NewExpressionData> portData = data.getPortExpressionData();
            // Content entry i is paired with scene data i; the loop stops at the shorter list, so
            // a content entry without data gets no expression.ini.
            for (int i = 0; i < content.size() && portData != null && i < portData.size(); i++) {
                File sceneDir = new File(workDir, content.get(i).getDir());
                // The folder may already exist; only a failed create stops the conversion.
                if (!sceneDir.isDirectory() && !sceneDir.mkdirs()) {
                    return null;
                }
                writeExpressions(new File(sceneDir, EXPRESSION_FILE), portData.get(i));
            }
            // The convertor writes its images into the same work folder; a failed copy fails the
            // whole conversion.
            if (!convertor.handleCopyImages(srcDir, workDir.getAbsolutePath(), data)) {
                return null;
            }
            File dest = new File(destDir);
            if (!dest.isDirectory() && !dest.mkdirs()) {
                return null;
            }
            // E.g. id "abc" gives "abc.exp"; FileOutputStream truncates an existing file of that
            // name.
            File pack = new File(dest, info.getId() + PACKAGE_SUFFIX);
            zip(workDir, pack);
            return pack.getAbsolutePath();
        } catch (IOException e) {
            // Any I/O failure gives null like the other failures.
            return null;
        } finally {
            // The work folder is removed on every path, after the zip is written on success.
            deleteAll(workDir);
        }
    }

    private static void writeInfo(File file, NewExpressionInfo info) throws IOException {
        StringBuilder sb = new StringBuilder();
        List<NewExpressionInfoContentItem> content = info.getContent();
        StringBuilder sections = new StringBuilder();
        // E.g. three entries give "CONTENT_1,CONTENT_2,CONTENT_3"; no entries give an empty value,
        // and "CONTENT=" is still written.
        for (int i = 0; i < content.size(); i++) {
            if (i > 0) {
                sections.append(',');
            }
            sections.append("CONTENT_").append(i + 1);
        }
        // Every line ends with CRLF.
        sb.append("[INFO]\r\n");
        appendProp(sb, "ID", info.getId());
        appendProp(sb, "NAME", info.getName());
        // The version is a float, so e.g. 1 is written as "1.0".
        appendProp(sb, "VERSION", String.valueOf(info.getVersion()));
        appendProp(sb, "AUTHOR", info.getAuthor());
        appendProp(sb, "PLATFORM", info.getPlatForm());
        appendProp(sb, "DESCRIPTION", info.getDescription());
        appendProp(sb, "PREVIEW", info.getPreview());
        appendProp(sb, "FLYIME_VERSION_MIN", info.getFlyImeMinVersion());
        appendProp(sb, "BASE", info.getBaseDir());
        appendProp(sb, "CONTENT", sections.toString());
        // The section numbers are 1-based and match the names listed under CONTENT.
        for (int i = 0; i < content.size(); i++) {
            NewExpressionInfoContentItem item = content.get(i);
            sb.append("\r\n[CONTENT_").append(i + 1).append("]\r\n");
            appendProp(sb, "DIR", item.getDir());
            appendProp(sb, "NAME", item.getName());
            appendProp(sb, "SUPPORT", item.getSupport());
            // Written even when 0, since the value is never null.
            appendProp(sb, "SUPPORT_VERSION_MIN", String.valueOf(item.getSupportVersionMin()));
        }
        write(file, sb.toString());
    }

    private static void writeExpressions(File file, NewExpressionData data) throws IOException {
        StringBuilder sb = new StringBuilder();
        ArrayList<NewExpressionDataItem> items = data.getItems();
        StringBuilder children = new StringBuilder();
        // Null items are treated as none, so CHILDREN is written empty.
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                children.append(',');
            }
            // E.g. three items give "1,2,3", matching the [1], [2] and [3] sections below.
            children.append(i + 1);
        }
        sb.append("[EXPRESSION]\r\n");
        appendProp(sb, "type", String.valueOf(data.getType()));
        appendProp(sb, "size", data.getSize());
        appendProp(sb, "CHILDREN", children.toString());
        for (int i = 0; i < count; i++) {
            NewExpressionDataItem item = items.get(i);
            sb.append("\r\n[").append(i + 1).append("]\r\n");
            appendProp(sb, "TITLE", item.getTitle());
            appendProp(sb, "MAPPING", item.getMapText());
            appendProp(sb, "IMAGE", item.getImagePath());
            appendProp(sb, "PREVIEW_IMAGE", item.getPreviewImagePath());
        }
        write(file, sb.toString());
    }

    /**
     * A null value leaves the key out entirely; an empty string still writes "key=".
     */
    private static void appendProp(StringBuilder sb, String key, String value) {
        if (value != null) {
            sb.append(key).append('=').append(value).append("\r\n");
        }
    }

    private static void write(File file, String text) throws IOException {
        // Explicit UTF-8, so Chinese titles don't depend on the platform's default charset.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            writer.write(text);
        } finally {
            writer.close();
        }
    }

    private static void zip(File dir, File target) throws IOException {
        // Entries are relative to dir, without its own name, so info.ini sits at the root of the
        // package.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target));
        try {
            addToZip(out, dir, "");
        } finally {
            out.close();
        }
    }

    private static void addToZip(ZipOutputStream out, File dir, String prefix) throws IOException {
        // listFiles returns null when dir is not a directory or can't be read; then nothing is
        // added.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // One buffer per folder level, reused for every file in it.
        byte[] buffer = new byte[8192];
        for (File file : files) {
            String name = prefix + file.getName();
            if (file.isDirectory()) {
                // A name ending in "/" marks a folder entry in a zip, so empty folders are kept.
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                addToZip(out, file, name + "/");
            } else {
                out.putNextEntry(new ZipEntry(name));
                InputStream in = new FileInputStream(file);
                try {
                    int count;
                    while ((count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }

    /**
     * Depth first: children go before their folder, since File.delete fails on a non-empty
     * directory; failures are ignored and a missing file is a no-op.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
