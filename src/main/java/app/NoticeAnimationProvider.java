/*
 * Contract for getting a NoticeAnimation from a notice id and the path of its zip package;
 * AdNoticeManager implements it.
 */
package app;

public interface NoticeAnimationProvider {
	public NoticeAnimation getNoticeAnimation(String id, String zipFilePath);
}
