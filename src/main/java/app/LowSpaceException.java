package app;

/**
 * Custom runtime exception for low storage space situations.
 * Extends RuntimeException to provide detailed information about storage space issues.
 */
public class LowSpaceException extends RuntimeException {
    /**
     * Constructs a new LowSpaceException with detailed storage information.
     * The error message includes total space, available space, system space status, and the location where the exception occurred.
     *
     * @param where String indicating where in the code the exception occurred
     */
    public LowSpaceException(String where) {
        // The message is built when the exception is created, so it shows storage figures at that
        // moment, for example "all space:…,avail:…,issysspacelow:true,where:<where>".
        super("all space:" + SpaceChecker.getTotalMb(false) + ",avail:" + SpaceChecker.getAvailableMb(false) + ",issysspacelow:" + SpaceChecker.isLowStorage() + ",where:" + where);
    }
}
