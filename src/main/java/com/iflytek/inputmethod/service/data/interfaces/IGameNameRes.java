package com.iflytek.inputmethod.service.data.interfaces;

/**
 * 游戏名资源：判断应用是否为游戏，安装游戏名资源
 */
public interface IGameNameRes {
    boolean checkIsInGame(String packageName);

    /**
     * Installs the game name resource found at path.
     */
    void install(String path);
}
