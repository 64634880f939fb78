package app;

/**
 * place holder
 */
class ComposingPlaceholder {


}
