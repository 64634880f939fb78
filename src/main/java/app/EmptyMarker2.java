package app;

/**
 * 一个空的标记类
 */
public class EmptyMarker2
{
	
}
