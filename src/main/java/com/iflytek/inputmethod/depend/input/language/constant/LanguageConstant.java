/*
 * Shared constants for language packages: where a package is installed from, its install state,
 * the file naming rule, and the folder names used when listing and reading packages. The two
 * @IntDef annotations keep int parameters within the source set and the state set. They have
 * SOURCE retention, so they are checked by tooling on source code only, not at run time.
 */
package com.iflytek.inputmethod.depend.input.language.constant;

import androidx.annotation.IntDef;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 多语言静态常量
 *
 */
public class LanguageConstant {
    /** 安装状态定义--来自asset */
    public static final int INSTALL_TYPE_ASSET = 1;
    /** 安装状态定义--来自外部存储卡或者某一路径 */
    public static final int INSTALL_TYPE_SD = 0;

    /** 安装状态定义--安装类型 */
    public static final int INSTALL_TYPE_NET = 2;

    /** 安装状态定义--未安装 */
    public static final int UNINSTALL = 0;
    /** 安装状态定义--已安装未启用 */
    public static final int USED_REMOVE = 1;

    /** 安装状态定义--已安装已启用 */
    public static final int USED_SELECT = 2;

    /** 安装状态定义--正在安装 */
    public static final int USING = 3;

    /**
     * 反馈状态定义--错误
     */
    public static final int ERROR = -1;

    /** 语言包命名规则 */
    public static String LAN_PKG_REGULAR = "^(language_)(.{1,10})(_)(.{1,5})(.zip)?$";

    /**
     * 贴入路径和相关标记
     */

    public static final String PKG_INSTALL_PREFIX = "language";
    /**
     * LanguageInfoParser.parse appends this directly after an unpacked package folder, so that
     * folder must already end with a separator: "/x/" gives "/x/assets/".
     */
    public static final String PKG_TERMINAL_PARENT = "assets" + File.separator;

    /**
     * 线程工厂定义
     */
    public static final String THREAD_GROUP = "language";

    /**
     * The fixed start and end of the names that LAN_PKG_REGULAR accepts, as in
     * language_en_1.0.zip.
     */
    public static final String PKG_PREFIX = "language_";

    public static final String PKG_SUFFIX = ".zip";

    public static final int WATING = -2;

    /**
     * Where a language package is installed from: INSTALL_TYPE_SD, INSTALL_TYPE_ASSET or
     * INSTALL_TYPE_NET.
     */
    @IntDef({INSTALL_TYPE_SD, INSTALL_TYPE_ASSET, INSTALL_TYPE_NET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface InstallType {
    }

    /**
     * Install state of a language: UNINSTALL, USED_REMOVE, USED_SELECT or USING.
     */
    @IntDef({UNINSTALL, USED_REMOVE, USED_SELECT, USING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunnuableType {
    }
}
