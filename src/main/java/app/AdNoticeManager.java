/*
 * Builds notice animations from zip packages and caches them by notice id. getNoticeAnimation
 * returns a cached NoticeAnimation when it has one. Otherwise it unzips the package into a shared
 * directory under the app files dir and renames the extracted folder to the id. It then parses
 * that folder's info.ini with a lazily created NoticeAnimationFileParser, sets the folder and id
 * on the result and stores it in the map. recycle drops the parser and empties the map, so the
 * next request for any id unzips and parses again. get and asProvider both return this instance.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告管理器，负责文件解压操作
 * 
 */
public class AdNoticeManager implements NoticeAnimationProvider, IBusinessEntity {
    @Override
    public Object get() {
        return asProvider();
    }

    /**
     * AdNoticeManager的构造方法
     * @param context 上下文
     */
    public AdNoticeManager(Context context) {
        mContext = context;
    }

    @Override
    public void init() {
        // 不需要做初始化处理
    }

    /**
     * Only in-memory state is reset here; directories already extracted on disk are left as they
     * are.
     */
    @Override
    public void recycle() {
        mParser = null;
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * 获取该实例的服务提供者的实例
     * @return NoticeAnimationProvider实例
     */
    public NoticeAnimationProvider asProvider() {
        return this;
    }

    /**
     * 获取动画实例
     * @param noticeId 动画对应广告的Id号
     * @param zipFilePath 动画zip包路径
     * @return NoticeAnimation实例
     */
    @Override
    public NoticeAnimation getNoticeAnimation(String noticeId, String zipFilePath) {
        // Stays null for an empty id, a failed unzip or a failed parse. None of these failures is
        // cached, so a later call with the same id tries again.
        NoticeAnimation notice = null;
        /* 获取动画实例的步骤为：
         * 1.如果缓存目录下该广告Id的目录存在，则先删除该目录
         * 2.解压动画文件zip包到缓存目录下
         * 3.重命名解压后的目录为广告Id
         * 4.获取动画实例，并将该动画设置广告Id和缓存目录/广告Id/的路径
         */
        if (!TextUtils.isEmpty(noticeId)) {
            // A cache hit returns the stored instance without comparing zipFilePath with the path
            // it was first built from.
            if (mList != null && mList.containsKey(noticeId)) {
                notice = mList.get(noticeId);
            } else {
                // Returns the absolute path of the renamed directory, or null if extraction or
                // renaming did not succeed.
                String cacheDir = unzipNoticeAnim(zipFilePath, noticeId);
                if (cacheDir != null) {
                    if (mParser == null) {
                        mParser = new NoticeAnimationFileParser();
                    }
                    // 获取模块目录中的info.ini解析成配置数据
                    notice = mParser.parseNoticeAnim(cacheDir);
                    if (notice != null) {
                        // 设置动画实例的基础目录路径
                        notice.setBasePath(cacheDir);
                        notice.setNoticeId(noticeId);

                        // The map is created on the first successful parse, so it stays null while
                        // every request fails.
                        if (mList == null) {
                            mList = new HashMap<String, NoticeAnimation>();
                        }
                        mList.put(noticeId, notice);
                    }
                }
            }
        }

        return notice;
    }
    
    /**
     * 解压zip文件
     * @param zipFilePath 动画文件zip包的文件路径
     * @param noticeId 动画对应的广告Id
     * @return 动画资源的基础文件夹路径
     */
    private String unzipNoticeAnim(String zipFilePath, String noticeId) {
        // All notices share one cache dir. Only the directory of this notice id is removed before
        // unzip, so directories extracted earlier for other ids stay in place for their cached
        // NoticeAnimation objects.
        String cacheDir = getCacheDir(mContext);
        // For noticeId "n1" this is <files dir>/key_ad_notice/n1, the same directory the rename
        // below produces.
        String noticeDir = cacheDir + File.separator + noticeId;
        if (FileUtils.isExist(noticeDir)) {
            // 删除存放广告文件的文件夹
            FileUtils.deleteFile(noticeDir);
            FileUtils.deleteFile(noticeDir);
        }

        // The returned name is resolved against cacheDir below, so it must name the folder the zip
        // put directly under cacheDir.
        String unzipName = ZipUtils.unZip(zipFilePath, cacheDir);
        if (!TextUtils.isEmpty(unzipName)) {
            // 重命名解压后的目录
            File source = new File(cacheDir, unzipName);
            File dest = new File(cacheDir, noticeId);
            // If the extracted folder is missing or the rename fails, null is returned and the
            // folder stays under its extracted name.
            if (source.exists() && source.renameTo(dest)) {
                return dest.getAbsolutePath();
            }
        }
        return null;
    }
    
    /**
     * 广告展示的缓存文件目录
     * @param context 上下文
     * @return 存放动画文件的目录，如/data/.../key_ad_notice
     */
    private static String getCacheDir(Context context) {
        // 存放广告文件的文件夹位于files目录下
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            // When getFilesDir returns null, the path is built from the package name instead.
            filesDir = new File("data/data/" + context.getPackageName() + "/files");
        }
        String filePath = filesDir.getAbsolutePath() + File.separator + "key_ad_notice";
        return filePath;
    }

    /**
     * Used only to locate the files directory for the cache.
     */
    private Context mContext;
    /**
     * 动画文件解析器
     */
    private NoticeAnimationFileParser mParser;
    /**
     * 不同的动画，存放各自的动画实例。
     */
    private Map<String, NoticeAnimation> mList;
    
}
