/*
 * Task run by TaskDispatcher after a disconnect; it passes the disconnected broadcast to the
 * owner's main-thread handler.
 */
package app;

/**
 * 远程服务断开连接Task
 */
class ServiceDisconnectedTask implements Runnable {

    final RemoteServiceConnection owner;

    ServiceDisconnectedTask(RemoteServiceConnection owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(ConnectionHandler.MSG_TYPE_DELIVER_DISCONNECTED);
    }
}
