package app;

/**
 * Adapts a StartStopService to ControllerBase by forwarding start and stop.
 */
class StartStopAdapter extends ControllerBase {

    private final StartStopService service;

    StartStopAdapter(StartStopService service) {
        super();
        this.service = service;
    }

    @Override
    public void start() {
        service.start();
    }

    @Override
    public void stop() {
        service.stop();
    }
}
