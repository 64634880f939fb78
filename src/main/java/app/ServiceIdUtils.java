/*
 * Takes bits 4 to 7 of a service number, for example 37 (0x25) gives 2.
 */
package app;

public final class ServiceIdUtils {

    /**
     * 取第4至7位作为服务类型
     */
    public static int getServiceType(int serviceName) {
        return (serviceName & 0x000000F0) >> 4;
    }

}
