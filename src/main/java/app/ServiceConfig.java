package app;

/**
 * Which service a process binds to reach the config data: the class name of the degrade service
 * (DegradeServiceMap gives it per process).
 */
public class ServiceConfig {
    private final String serviceClassName;

    public ServiceConfig(String serviceClassName) {
        // The name is stored as given; null is kept and returned.
        this.serviceClassName = serviceClassName;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }
}
