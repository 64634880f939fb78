/*
 * Worker task that rechecks a successful dictionary install with DictFileValidator and downgrades
 * state 0 to 255 when validation fails. It then reports code 43 with the final state to the
 * request's listener, writing the new state into the shared request.
 */
package app;

class InstallRunnable implements Runnable {
    final ImeInstallManager owner;
    final ImeInstallRequest request;

    InstallRunnable(ImeInstallManager owner, ImeInstallRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.state == 0 && !DictFileValidator.validate(this.owner.context, this.request.url, this.owner.smartDecode)) {
            this.request.state = 255;
        }

        if (this.request != null && this.request.installListener != null) {
            this.request.installListener.onImeInstallFinish(43, this.request.path, this.request.url, this.request.state);
        }

    }
}
