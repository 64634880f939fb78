package app;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.io.File;

/**
 * 已安装字体的本地记录，md5 为安装时字体包文件的校验值
 */
@Table(name = "font_entry")
public class FontEntry extends CacheSupport {

    @Column(name = "font_id")
    String fontId;

    @Column(name = "name")
    String name;

    @Column(name = "ttf")
    String ttfFileName;

    @Column(name = "preview")
    String previewName;

    @Column(name = "source")
    String source;

    @Column(name = "package_path")
    String packagePath;

    /**
     * Price and version are stored as floats.
     */
    @Column(name = "price")
    float price;

    @Column(name = "version")
    float version;

    @Column(name = "color_font")
    boolean colorFont;

    @Column(name = "custom_font")
    boolean customFont;

    @Column(name = "md5")
    String md5;

    public FontEntry() {
    }

    /**
     * Hashes the whole package file, so the time this takes grows with the package size.
     */
    public FontEntry(LocalFontItem font) {
        fontId = font.getId();
        name = font.getName();
        ttfFileName = font.getTtfFileName();
        previewName = font.getPreviewName();
        source = font.getSource();
        packagePath = font.getPackagePath();
        price = font.getPrice();
        version = font.getVersion();
        colorFont = font.isColorFont();
        customFont = font.isCustomFont();
        // Without a package path no md5 is stored.
        md5 = packagePath == null ? null : Md5Utils.md5EncodeFile(new File(packagePath));
    }

    public String getFontId() {
        return fontId;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Every column except md5 is copied back.
     */
    public LocalFontItem toLocalFontItem() {
        LocalFontItem font = new LocalFontItem();
        font.setId(fontId);
        font.setName(name);
        font.setTtfFileName(ttfFileName);
        font.setPreviewName(previewName);
        font.setSource(source);
        font.setPackagePath(packagePath);
        font.setPrice(price);
        font.setVersion(version);
        font.setIsColorFont(colorFont);
        font.setIsCustomFont(customFont);
        return font;
    }
}
