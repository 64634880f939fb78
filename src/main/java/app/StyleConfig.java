/*
 * Serializable settings record of six fields, filled by the full constructor or by setters, with
 * scale defaulting to 1.0 and alpha to 255. The level field has a getter but no setter, so only
 * the constructor can set it.
 */
package app;

import java.io.Serializable;

public class StyleConfig implements Serializable{
	private static final long serialVersionUID = 1L;

	private int kind = 0;
	private int level = 0;
	private String name = "";
	private float scale = 1.0f;
	private int alpha = 255;
	private String path = "";

	public StyleConfig() {
		super();
	}

	public StyleConfig(int kind, int level, String name, float scale, int alpha, String path) {
		super();
		this.kind = kind;
		this.level = level;
		this.name = name;
		this.scale = scale;
		this.alpha = alpha;
		this.path = path;
	}

	public int getKind() {
		return kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	public int getLevel() {
		return level;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public float getScale() {
		return scale;
	}
	public void setScale(float scale) {
		this.scale = scale;
	}
	public int getAlpha() {
		return alpha;
	}
	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
    @Override
    public String toString() {
        // Joins all six fields with " ; " in declaration order; for example kind 1, level 2, name
        // a, scale 0.5, alpha 128 and path p give "1 ; 2 ; a ; 0.5 ; 128 ; p".
        return kind + " ; " + level + " ; " + name + " ; " + scale + " ; " + alpha + " ; " + path;
    }
}
