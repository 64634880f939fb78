package app;

import com.iflytek.inputmethod.depend.input.emoji.convert.AbsExpressionConvertor;

/**
 * Where an expression package of another format comes from (a download, another input method's
 * folder); it gives the convertor that reads packages of that kind.
 */
public abstract class ExpressionSource {

    /**
     * Gives the convertor that reads this source's package format.
     */
    public abstract AbsExpressionConvertor createConvertor();
}
