package com.oppo.upgrade.model;

/**
 * The upgrade server's status answer: 0 normal, otherwise under maintenance with a message.
 */
public class ServerStatusInfo {

    public int server_status;

    /**
     * Notice text for the user; only meaningful when server_status is not 0.
     */
    public String maintain_msg;
}
