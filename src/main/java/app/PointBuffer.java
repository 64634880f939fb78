/*
 * Collects stroke coordinates in two parallel lists and turns them into the -1-terminated int
 * arrays that HcrPointInfo takes.
 */
package app;

import java.util.ArrayList;

public class PointBuffer {
    /** x坐标点缓存 */
    public ArrayList<Integer> xs;
    /** y坐标点缓存 */
    public ArrayList<Integer> ys;


    public PointBuffer() {
        xs = new ArrayList<Integer>();
        ys = new ArrayList<Integer>();
    }

    public PointBuffer append(PointBuffer buffer){
        xs.addAll(buffer.xs);
        ys.addAll(buffer.ys);
        return this;
    }

    public void add(int x, int y) {
        xs.add(x);
        ys.add(y);
    }

    public boolean isEmpty(){
        return xs.isEmpty();
    }

    public void clear() {
        xs.clear();
        ys.clear();
    }

    public int[] getXArray(){
        //数組の大きさを取得
        int size = Math.max(xs.size(), 1);
        if (size > 1023){
            size = 1023;
        }
        int[] ret = new int[size];
        //获取手写文字点坐标，最后一位为-1
        for(int i = 0; i < size - 1 ; i++){
            ret[i] = xs.get(i);
        }
        ret[size - 1] = -1;
        return ret;
    }

    public int[] getYArray(){
        //数組の大きさを取得
        int size = Math.max(ys.size(), 1);
        if (size > 1023){
            size = 1023;
        }
        int[] ret = new int[size];
        //获取手写文字点坐标，最后一位为-1
        for(int i = 0; i < size - 1 ; i++){
            ret[i] = ys.get(i);
        }
        ret[size - 1] = -1;
        return ret;
    }
}
