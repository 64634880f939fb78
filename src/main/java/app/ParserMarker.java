package app;

/**
 * 空的标记类，用作 PropParserSetImpl 构造函数的参数类型。
 */
public class ParserMarker {

}
