/*
 * Supplies item count, placeholder id and per-position image URL to banner adapters.
 */
package app;

/**
 * 图片画廊数据源接口
 */
public interface BannerSource {
	int getCount2();
	int getPlaceholderRes();
	String getImageUrl(int position);
}
