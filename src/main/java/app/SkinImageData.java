/*
 * Plain holder for a custom skin's image data: one image path plus arrays of image names and
 * paths, stored by reference with no validation or length checks.
 */
package app;

/**
 * 自定义皮肤图片相关数据的封装。
 *
 */
public class SkinImageData {
	
	private String imagePath;
	
	private String[] imageNames;
	
	private String[] imagePaths;
	
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	
	public void setImageNames(String[] imageNames) {
		this.imageNames = imageNames;
	}
	
	public void setImagePaths(String[] imagePaths) {
		this.imagePaths = imagePaths;
	}
	
	public String getImagePath() {
		return imagePath;
	}
	
	public String[] getImageNames() {
		return imageNames;
	}
	
	public String[] getImagePaths() {
		return imagePaths;
	}

}
