package app;

/**
 * a placeHolder
 */
class TwoLinePlaceholder {

}
