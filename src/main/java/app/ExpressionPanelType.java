package app;

/**
 * 表情键盘内表情页面类型
 */
public enum ExpressionPanelType {
    // 符号面板表情，即toolbar下的表情
    toolbar_expression,

    //大面板表情
    mainpanel_emotion,

    // 符号面板表情，即符号面板下对应的表情tab页面
    symbolpanel_emtion,

    //表情搜索
    expression_search,

    // 斗图商店
    doutu_shop,
}
