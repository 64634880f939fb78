package app;

/**
 * a placeHolder
 */
class SectionPlaceholder {

}
