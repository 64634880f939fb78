/*
 * Loads expression packs, their frame lists and emoji configs from ini files, on top of the
 * PropFileParseFrame parser registry. registerAllDataParser maps ids 1, 2 and 3 to the pack, frame
 * and source parsers. loadPack points those ids at expression.ini and image.ini files and asks for
 * the EXPRESSION section. loadConfig reads info.ini from assets or from inside a zip and builds an
 * EmojiConfigItem with its support items, while loadFrameList turns each section of a frame ini
 * into an ExpressionFrame in numeric key order.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.parse.PropFileParseFrame;
import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

public class ExpressionResourceLoader extends PropFileParseFrame implements
        ExpressionLoader, IBusinessEntity {

    /**
     * Created on the first zip read and reused afterwards.
     */
    private IniPropFileReader iniReader;
    /**
     * Shared by the registry (id 2) and parseFrames, so both use one instance whichever creates it
     * first.
     */
    private SymbolDataParser frameParser;
    private EmojiConfigParser infoParser;
    private SupportItemParser supportParser;
    /**
     * Needed only for reading ini files from assets.
     */
    private Context context;

    @Override
    public Object get() {
        return getLoader();
    }

    public ExpressionResourceLoader(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // nothing
        
    }

    @Override
    public void recycle() {
        // nothing
    }

    public ExpressionLoader getLoader() {
        return this;
    }

    @Override
    public void registerAllDataParser() {
        // Reuses an existing frame parser, possibly one created by parseFrames, whereas the pack
        // and source parsers are new on every registration.
        if (frameParser == null) {
            frameParser = new SymbolDataParser();
        }
        registeDataParser(1, new ExpressionPackParser());
        registeDataParser(2, frameParser);
        registeDataParser(3, new SourceParser());
    }

    @Override
    public ArrayList<ExpressionFrame> loadFrameList(String fileDir, boolean assert_ini) {
        return parseFrames(fileDir, assert_ini);
    }

    @Override
    public void clearAllPasedData() {
        super.clearAllPasedData();
    }

    @Override
    public boolean isFilesInAssets() {
        return false;
    }

    @Override
    public ExpressionPack loadPack(String srcDir, String destDir) {
        // Drops earlier search paths before registering this pack's. Paths are joined by plain
        // concatenation, so srcDir and destDir must end with a separator; for example, "/s/" gives
        // "/s/expression.ini".
        unRegisteParserSearchPath();
        registeParserSearchPath(1, srcDir + "expression.ini");
        // When source and destination differ, ids 2 and 3 get the source files in addition to the
        // destination files registered below.
        if (!srcDir.equals(destDir)) {
            registeParserSearchPath(2, srcDir
                            + "expression.ini");
            registeParserSearchPath(3, srcDir + "image.ini");
        }
        registeParserSearchPath(2, destDir + "expression.ini");
        registeParserSearchPath(3, destDir + "image.ini");

        return (ExpressionPack)getParserResult(1, "EXPRESSION");
    }

    @Override
    public EmojiConfigItem loadConfig(String filePath, boolean assert_ini) {
        HashMap<String, HashMap<String, String>> allProps = null;
        // Assets are read as a plain ini; otherwise filePath is a zip whose info.ini is read.
        if (assert_ini) {
            allProps = IniUtils.parseAssertsIni(context, filePath);
        } else {
            allProps = readInfoFromZip(filePath);
        }

        if (allProps == null || allProps.isEmpty()) {
            // A zip that yields no properties (missing, unreadable or without info.ini) is
            // deleted; asset files are left alone.
            if (!assert_ini) {
                FileUtils.deleteFile(filePath);
            }
            return null;
        }
        EmojiConfigItem item = null;
        // Without a non-empty INFO section the result is null.
        HashMap<String, String> baseProps = allProps.get("INFO");
        if (baseProps != null && baseProps.size() > 0) {
            if (infoParser == null) {
                infoParser = new EmojiConfigParser();
            }
            item = (EmojiConfigItem)infoParser.getParserResult(baseProps, null);
            item.setAsserts(assert_ini);
            // CONTENT names further sections; for example, CONTENT=a,b makes sections "a" and "b"
            // each become one support item, and names without a non-empty section are skipped.
            String[] includes = item.getContent();
            ArrayList<EmojiSupportItem> supportList = null;
            if (includes != null && includes.length > 0) {
                EmojiSupportItem supportItem = null;
                for (String include : includes) {
                    HashMap<String, String> supportProps = allProps.get(include);
                    if (supportProps != null && !supportProps.isEmpty()) {
                        if (supportParser == null) {
                            supportParser = new SupportItemParser();
                        }
                        supportItem = (EmojiSupportItem)supportParser.getParserResult(supportProps, null);
                        if (supportItem != null) {
                            if (supportList == null) {
                                supportList = new ArrayList<EmojiSupportItem>();
                            }
                            supportList.add(supportItem);
                        }
                    }
                }
            }
            // Support stays null when no listed section produced an item.
            item.setSupport(supportList);
        }
        return item;
    }


    /**
     * Returns null when the ini is missing or empty; otherwise it returns one frame per section.
     */
    private ArrayList<ExpressionFrame> parseFrames(String fileName, boolean assert_ini) {
        ArrayList<ExpressionFrame> expressions = null;
        HashMap<String, HashMap<String, String>> allProps = null;

        if (assert_ini) {
            allProps = IniUtils.parseAssertsIni(context, fileName);
        } else {
            allProps = IniUtils.parseIni(fileName);
        }

        if (allProps == null || allProps.isEmpty()) {
            return expressions;
        }
        if (frameParser == null) {
            frameParser = new SymbolDataParser();
        }
        ArrayList<String> keyItems = new ArrayList<String>(allProps.keySet());
        // A numeric sort puts section "10" after "2", instead of before it as string order would.
        Collections.sort(keyItems, new KeyNumberComparator(this));
        expressions = new ArrayList<ExpressionFrame>();
        ExpressionFrame item = null;
        HashMap<String, String> childProps = null;
        for (String keyName : keyItems) {
            childProps = allProps.get(keyName);
            item = (ExpressionFrame)frameParser.getParserResult(childProps, null);
            item.setAssets(assert_ini);
            expressions.add(item);
        }

        return expressions;
    }
    
    /**
     * Reads only the first non-directory entry whose name ends in info.ini, straight from the zip
     * stream. It returns null when there is no such entry or when a zip, I/O or argument error
     * occurs; both streams are closed in finally.
     */
    private HashMap<String, HashMap<String, String>> readInfoFromZip(String zipName) {
        HashMap<String, HashMap<String, String>> propsMap = null;

        FileInputStream fis = null;
        ZipInputStream zi = null;
        try {
            fis = new FileInputStream(zipName);
            if (fis == null) {
                return propsMap;
            }
            zi = new ZipInputStream(fis);
            ZipEntry ei;
            String name1;
            while ((ei = zi.getNextEntry()) != null) {
                if (ei.isDirectory()) {
                    continue;
                }
                name1 = ei.getName();
                if (name1.endsWith("info.ini")) {
                    if (iniReader == null) {
                        iniReader = new IniPropFileReader();
                    }
                    propsMap = iniReader.readPropFile(zi);
                    break;
                }
            }
        } catch (ZipException e1) {
        } catch (IOException e1) {
        } catch (IllegalArgumentException e1) {
        } finally {

            if (zi != null) {
                try {
                    zi.close();
                } catch (IOException e) {

                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {

                }
            }
        }
        return propsMap;
    }

}
