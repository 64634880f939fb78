/*
 * Holds one labelled handwriting sample: parallel x and y arrays taken from a PointBuffer, so each
 * ends with PointBuffer's -1 slot, and a row id this constructor sets to -1.
 */
package app;

import java.io.Serializable;

public class HcrPointInfo implements Serializable {
	private static final long serialVersionUID = -1129712792386583319L;
	/**
     * 标注
     */
    private String label;
    /**
     * 手写点X坐标
     */
    private int[] xs;
    /**
     * 手写点y坐标
     */
    private int[] ys;
    
    private long rowId;

    public HcrPointInfo(String label,PointBuffer points) {
        this.label = label;
        this.xs = points.getXArray();
        this.ys = points.getYArray();
        this.rowId = -1;
    }
    
    public String getLabel() {
        return label;
    }

    public int[] getXs() {
        return xs;
    }

    public int[] getYs() {
        return ys;
    }
    
    public long getRowId() {
        return rowId;
    }

    /**
     * Prints every point as (x,y), including the -1 slot, with no separator between id and label.
     * Example: id -1, label A, xs {3,-1}, ys {4,-1} gives id:-1label:A(3,4),(-1,-1),.
     */
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("id:").append(rowId).append("label:").append(label);
        int length = xs.length;
        for(int i = 0 ; i< length -1; i++){
            str.append('(').append(xs[i]).append(',').append(ys[i]).append("),");
        }
        if(length > 0){
            str.append('(').append(xs[length - 1]).append(',').append(ys[length-1]).append("),");
        }
        return str.toString();
    }
}
