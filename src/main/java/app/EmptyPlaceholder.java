package app;

/* package */ class EmptyPlaceholder {
}
