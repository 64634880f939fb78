package app;

/**
 * 一个空的标记类
 */
public class SpareMarker
{        
    /**
     * The empty constructor. <br>
     */
    public SpareMarker(){}
}
