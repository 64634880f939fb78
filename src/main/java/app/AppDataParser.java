/*
 * Turns protobuf recommendation and ad responses into list items, dropping apps whose package is
 * installed. It keeps, per category, the packages already shown, so ad results and recommendation
 * pages parsed with removeRepeat skip repeats. clearCategory and removeFromCategory reset that
 * record, and AdPositionManager removes the apps it trims so they can return. The installed set is
 * read from the device once, at construction, and grows only through addInstalled.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.blc.entity.v2.NetAppAdItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppBannerItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppItem;
import com.iflytek.inputmethod.blc.entity.v2.NetAppSubCategory;
import com.iflytek.inputmethod.blc.entity.v2.NetAppTopCategory;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppAdProtos;
import com.iflytek.inputmethod.blc.pb.app.nano.GetAppRecommendProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 将分类TopCategoryItem数据解析为应用可使用的POJO对象<br/>
 *
 */
class AppDataParser {

    /**
     * Package names of installed apps; any package listed here is left out of parsed lists.
     */
    private Set<String> installedPackages;

    /**
     * Per category id, the packages already emitted by parsing with de-duplication.
     */
    private Map<String, Set<String>> seenPackages;

    AppDataParser(Context context) {
        List<String> pkgs = PackageUtils.getInstalledApps(context, true);
        // A null result leaves the installed set empty.
        if (pkgs == null) {
            installedPackages = new HashSet<String>();
        } else {
            installedPackages = new HashSet<String>(pkgs);
        }
        seenPackages = new HashMap<String, Set<String>>();
    }

    void addInstalled(String pkgName) {
        installedPackages.add(pkgName);
    }

    void clearCategory(String categoryId) {
        // Empties the set but keeps its map entry; empty ids are ignored.
        if (!TextUtils.isEmpty(categoryId)) {
            Set<String> pkgs = seenPackages.get(categoryId);
            if (pkgs != null) {
                pkgs.clear();
            }
        }
    }

    void removeFromCategory(String categoryId, String pkgname) {
        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(pkgname)) {
            Set<String> pkgs = seenPackages.get(categoryId);
            if (pkgs != null) {
                pkgs.remove(pkgname);
            }
        }
    }

    NetAppTopCategory parseTopCategory(String categoryId, GetAppRecommendProtos.GetRdInfoResponse response) {
        NetAppTopCategory topCategory = null;
        // Banners and the latest, recommended and sub categories are parsed without
        // de-duplication, so this page leaves the seen record unchanged. A null response gives
        // null.
        if (response != null) {
            GetAppRecommendProtos.Banners[] banners = response.banners;
            List<NetAppBannerItem> banner = parseBanners(categoryId, banners);

            NetAppSubCategory latestCategory = parseSubCategory(response.latestCtg, false);
            NetAppSubCategory recommendCategory = parseSubCategory(response.rcmdsCtg, false);
            if (recommendCategory != null) {
                // isEnd of 0 means more apps remain to load.
                recommendCategory.setHasMoreApp(response.isEnd == 0);
            }

            ArrayList<NetAppSubCategory> subCategories = null;
            if (response.subCtgs != null && response.subCtgs.length > 0) {
                subCategories = new ArrayList<NetAppSubCategory>();
                for (GetAppRecommendProtos.Category category : response.subCtgs) {
                    NetAppSubCategory subCategory = parseSubCategory(category, false);
                    if (subCategory != null) {
                        subCategories.add(subCategory);
                    }
                }
            }

            topCategory = new NetAppTopCategory(categoryId, banner, latestCategory, recommendCategory, subCategories, response.staturl);
        }
        return topCategory;
    }

    private List<NetAppBannerItem> parseBanners(String categoryId, GetAppRecommendProtos.Banners[] bannerses) {
        List<NetAppBannerItem> banner = null;
        // Only the first banner group is used, and its items are numbered from 1 in order.
        if (bannerses != null && bannerses.length != 0 && bannerses[0] != null && bannerses[0].bannerItems != null) {
            banner = new ArrayList<NetAppBannerItem>();
            for (GetAppRecommendProtos.BannerItem item : bannerses[0].bannerItems) {
                banner.add(new NetAppBannerItem(item, categoryId, banner.size() + 1));
            }
        }
        return banner;
    }

    /**
     *
     * @param removeRepeat true表示在解析rcmdItems时，去掉已经出现过的同名再次出现
     */
    private NetAppSubCategory parseSubCategory(GetAppRecommendProtos.Category category, boolean removeRepeat) {
        NetAppSubCategory subCategory = null;
        if (category != null) {
            ArrayList<NetAppItem> rcmdItems = null;
            if (category.rcmdItems != null && category.rcmdItems.length > 0) {
                rcmdItems = new ArrayList<NetAppItem>();
                for (GetAppRecommendProtos.RecommendItem item : category.rcmdItems) {
                    // Installed packages are skipped. With removeRepeat, markSeen both tests and
                    // records, so the first occurrence is kept and later ones in any page of the
                    // same category are dropped. The list stays null when the category has no
                    // items.
                    if (!isInstalled(item.pkgname) && (!removeRepeat || !markSeen(category.id, item.pkgname))) {
                        rcmdItems.add(new NetAppItem(item));
                    }
                }
            }
            subCategory = new NetAppSubCategory(category.id, category.name, rcmdItems, category.adItems);
        }
        return subCategory;
    }

    /**
     * 记录某个（分类id，包名）这组数据
     *
     * @param categoryId 分类ID
     * @param pkgname    包名
     * @return true表示该应用已经出现过
     */
    private boolean markSeen(String categoryId, String pkgname) {
        boolean b = false;
        // An empty id or package returns false without recording, so such items are never treated
        // as repeats.
        if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(pkgname)) {
            Set<String> pkgs = seenPackages.get(categoryId);
            if (pkgs == null) {
                pkgs = new HashSet<String>();
                seenPackages.put(categoryId, pkgs);
            }

            b = pkgs.contains(pkgname);
            if (!b) {
                pkgs.add(pkgname);
            }
        }
        return b;
    }

    private boolean isInstalled(String pkgname) {
        return !TextUtils.isEmpty(pkgname) && installedPackages != null && installedPackages.contains(pkgname);
    }

    /**
     *
     * @param removeRepeat true表示在解析rcmdItems时，去掉已经出现过的同名再次出现
     */
    NetAppSubCategory parseRecommendCategory(GetAppRecommendProtos.GetRdInfoResponse response, boolean removeRepeat) {
        NetAppSubCategory recommendCategory = null;
        if (response != null) {
            GetAppRecommendProtos.Category category = response.rcmdsCtg;
            // Unlike parseTopCategory, this sets the stat URL on the sub category and can
            // de-duplicate; a null response or missing category gives null.
            if (category != null) {
                recommendCategory = parseSubCategory(category, removeRepeat);
                recommendCategory.setStatUrl(response.staturl);
                recommendCategory.setHasMoreApp(response.isEnd == 0);
            }
        }
        return recommendCategory;
    }

    List<NetAppAdItem> parseAds(String category, GetAppAdProtos.AppAdResponseInfo response) {
        List<NetAppAdItem> parsedAdItems;
        if (response == null) {
            parsedAdItems = Collections.emptyList();
        } else {
            GetAppAdProtos.AppAdObject[] appAds = response.appAds;
            if (appAds == null || appAds.length == 0) {
                parsedAdItems = Collections.emptyList();
            } else {
                parsedAdItems = new ArrayList<NetAppAdItem>();
                for (GetAppAdProtos.AppAdObject adItem : appAds) {
                    // Ads that are not installed pass through markSeen for the category, so an ad
                    // that repeats an app already shown there is dropped, and each kept ad is
                    // recorded against later repeats. A null or empty response gives an immutable
                    // empty list.
                    if (!isInstalled(adItem.pkgname) && !markSeen(category, adItem.pkgname)) {
                        parsedAdItems.add(new NetAppAdItem(category, adItem));
                    }
                }
            }
        }

        return parsedAdItems;
    }
}
