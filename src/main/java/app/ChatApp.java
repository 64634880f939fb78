/*
 * Identifies the chat app that a gif history load is mapped for.
 */
package app;

enum ChatApp
{

    eQQ, eWeiXin, eUnknow;

    private ChatApp()
    {
    }
}
