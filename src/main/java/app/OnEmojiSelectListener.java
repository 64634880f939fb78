package app;

/**
 * Callback that receives the chosen emoji frame together with its expression pack.
 */
public interface OnEmojiSelectListener {
    void onEmojiSelected(ExpressionPack emojiContent, ExpressionFrame emojiData);
}
