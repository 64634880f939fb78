/*
 * Converts a directory-based expression pack into the input method's expression data and import
 * layout. convertExpressionPackage reads the directory once through ExpressionPackReader and
 * caches the result, and the two convertTo methods turn that cached data into an item list and
 * pack info. The pack info needs net info supplied through setNetInfo first. handleCopyImages then
 * copies each entry's preview PNG and bq.gif, plus local.png, into the destination layout; it
 * reads the same cached package, so loadPackage must have run before it.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.convert.AbsExpressionConvertor;
import com.iflytek.inputmethod.depend.input.emoji.convert.AbsExpressionConvertor.Scene;
import com.iflytek.inputmethod.depend.input.emoji.convert.ExpImportData;
import com.iflytek.inputmethod.depend.input.emoji.convert.NewExpressionData;
import com.iflytek.inputmethod.depend.input.emoji.convert.NewExpressionDataItem;
import com.iflytek.inputmethod.depend.input.emoji.convert.NewExpressionInfo;
import com.iflytek.inputmethod.depend.input.emoji.convert.NewExpressionInfoContentItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExpressionPackConvertor extends AbsExpressionConvertor {
    /**
     * Set by the first loadPackage call and never replaced, so it always reflects the first
     * directory read.
     */
    private ExpressionPackData cachedPackage;
    /**
     * Source of name, version, author, id and description; while it is null, buildExpressionInfo
     * returns null.
     */
    private NetExpressionInfoItem netInfo;
    @Override
    public Object convertExpressionPackage(String dirPath) {
        return loadPackage(dirPath);
    }

    @Override
    public NewExpressionData convertToIFlyIMEExpressionData(Object convertedData, Scene scene,
            boolean thumbNailExists) {
        return buildExpressionData((ExpressionPackData)convertedData, scene, thumbNailExists);
    }

    @Override
    public NewExpressionInfo convertToIFlyIMEExpressionInfo(Object convertedData) {
        return buildExpressionInfo((ExpressionPackData)convertedData);
    }

    /**
     * Succeeds only when the first port data entry has exactly as many items as the cached
     * directory names. Copying stops at the first failed file, and the method then returns false.
     */
    @Override
    public boolean handleCopyImages(String dirPath, String destPath, ExpImportData data) {
        StringBuilder dirBuilder = new StringBuilder();
        String customPre = "custom";
        String customDefal = "_default";
        // Builds destPath/custom_default; for example, "/d" gives "/d/custom_default" with a '/'
        // separator.
        dirBuilder.append(String.format("%s%s%s%s",destPath,File.separator,customPre,customDefal));
        String destDirName = dirBuilder.toString();
        NewExpressionInfo expressionInfo = data.getExpressionInfoData();
        boolean result = false;
        ArrayList<NewExpressionData> list = data.getPortExpressionData();
        if (list != null && list.size() != 0) {
            NewExpressionData innerData = list.get(0);
            if (innerData == null) {
                return result;
            }
            ArrayList<NewExpressionDataItem> itemList = innerData.getItems();
            List<String> urls = cachedPackage.getUrls();
            String bq = "bq.gif";
            String scrName;
            if (itemList != null && urls != null && urls.size() == itemList.size()) {
                result = true;
                for (int i = 0; i < urls.size(); i++) {
                    String name = urls.get(i);
                    // For the name "a", dirPath/a.png goes to custom_default/res/preview_a.png,
                    // and then dirPath/a/bq.gif goes to custom_default/res/a.gif.
                    String srcImg = dirPath+File.separator+name+".png";
                    String destImg = destDirName +File.separator+"res"
                            + File.separator+"preview_"
                            + name + ".png";
                    // Source and target must both resolve inside their base directories before the
                    // copy is tried, so a name such as "../x" taken from info.xml fails the check
                    // and ends the loop.
                    result = isInsideDir(dirPath, srcImg) && isInsideDir(destDirName, destImg)
                            && FileUtils.copyFile(srcImg, destImg, true);
                    if (result) {
                        scrName = dirPath + File.separator + name
                                + File.separator + bq;
                        destImg = destDirName + File.separator + "res"
                                + File.separator + name + ".gif";
                        result = isInsideDir(dirPath, scrName) && isInsideDir(destDirName, destImg)
                                && FileUtils.copyFile(scrName, destImg, true);
                    }
                    if (!result) {
                        break;
                    }
                }
                // Only after every entry has been copied is the pack preview local.png copied,
                // into destPath under the info's preview name; with buildExpressionInfo's preview
                // "local", that is destPath/local.png.
                if (result) {
                    String img = "local.png";
                    String srcImg = dirPath+File.separator+img;
                    dirBuilder = new StringBuilder();
                    dirBuilder.append(destPath).append(File.separator).append(expressionInfo.getPreview()).
                    append(".png");
                    String destImg = dirBuilder.toString();
                    result = FileUtils.copyFile(srcImg, destImg, true);
                }
                return result;
            }
        }
        return result;
    }

    @Override
    public ExpImportData convertToImportData(String path) {
        return onConvertIFlyIMEData(path);
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The added trailing
     * separator makes base "/a/b" reject "/a/bc/x" while still accepting "/a/b/x". Any I/O error
     * while resolving counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Lazy cache: later calls ignore dirPath and return the first result.
     */
    protected ExpressionPackData loadPackage(String dirPath) {
        if (cachedPackage == null) {
            cachedPackage = new ExpressionPackReader().setDir(dirPath).build();
        }
        return cachedPackage;
    }

    protected NewExpressionData buildExpressionData(ExpressionPackData packageData, Scene scene,
            boolean thumbNailExists) {
        NewExpressionData expressionData = null;
        if (packageData != null) {
            expressionData = new NewExpressionData();
            expressionData.setType(scene.type);
            // The grid size string depends only on whether thumbnails exist.
            if (thumbNailExists) {
                expressionData.setSize("3x5");
            } else {
                expressionData.setSize("3x4");
            }
            ArrayList<NewExpressionDataItem> expressions = new ArrayList<NewExpressionDataItem>();
            NewExpressionDataItem item = null;
            List<String> urls = packageData.getUrls();
            // With no usable directory names the method returns no data at all, even though the
            // container was already created.
            if (urls == null || urls.size() == 0) {
                return null;
            }
            // Each directory name serves as the title, image path and preview path, and map text
            // stays null.
            for (String url : urls) {
                item = new NewExpressionDataItem();
                item.setTitle(url);
                item.setMapText(null);
                item.setImagePath(url);
                item.setPreviewImagePath(url);
                expressions.add(item);
            }
            expressionData.setItems(expressions);
        }
        return expressionData;
    }

    protected NewExpressionInfo buildExpressionInfo(ExpressionPackData packageData) {
        NewExpressionInfo expressionInfo = null;
        if (packageData != null && netInfo != null) {
            expressionInfo = new NewExpressionInfo();
            // Also stores the scene list in the inherited mSceneList, and adds one content item
            // per scene whose dir is "custom" plus the scene suffix.
            ArrayList<Scene> scenes = getGifSceneList();
            mSceneList = scenes;
            if (scenes != null) {
                for (Scene scene : scenes) {
                    NewExpressionInfoContentItem item = new NewExpressionInfoContentItem();
                    item.setName(netInfo.mName);
                    item.setDir("custom"+ scene.suffix);
                    item.setSupport(scene.supportScene);
                    item.setSupportVersionMin(scene.supportVersionMin);
                    expressionInfo.add(item);
                }
            }
            expressionInfo.setPlatForm("android");
            expressionInfo.setName(netInfo.mName);
            expressionInfo.setVersion(netInfo.mVersion);
            expressionInfo.setAuthor(netInfo.mAuthor);
            expressionInfo.setFlyImeMinVersion("#1626");
            String img = "local.png";
            String preview = img;
            // Strips the extension from "local.png", which gives the preview "local".
            int index = preview.lastIndexOf(".");
            if (index > 0) {
                 preview = preview.substring(0, index);
            }
            expressionInfo.setPreview(preview);
            expressionInfo.setId(netInfo.mId);
            List<NewExpressionInfoContentItem> items = expressionInfo.getContent();
            // The base dir is the first content item's dir; it stays unset when there are no
            // scenes.
            if (items != null && items.size() > 0) {
                expressionInfo.setBaseDir(items.get(0).getDir());
            }
            expressionInfo.setDescription(netInfo.mDesc);
        }
        return expressionInfo;
    }
    public void setNetInfo(NetExpressionInfoItem netInfo) {
        this.netInfo = netInfo;
    }
}
