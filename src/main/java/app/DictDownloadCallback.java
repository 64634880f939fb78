package app;

/**
 * Result of a district dictionary download or check: the file path (may be empty), the result
 * type (3 local reload, 4 downloaded, 5 up to date) and whether the local check is skipped.
 */
interface DictDownloadCallback
{
    /**
     * With skipCheck true, the receiver need not verify the file locally.
     */
    void onDownloadResult(String path, int downloadResultType, boolean skipCheck);
}
