/*
 * Records one display of a key ad notice: it loads the stored record, increments its show count,
 * stamps the current time and writes it back. isDisplayable then applies these values on later
 * loads. An unknown id does nothing.
 */
package app;

class KeyAdShownTask implements Runnable {

    final KeyAdNoticeService service;
    final String noticeId;

    KeyAdShownTask(KeyAdNoticeService service, String noticeId) {
        this.service = service;
        this.noticeId = noticeId;
    }

    @Override
    public void run() {
        AdNoticeRecord record = service.keyAdStore.getNotice(noticeId);
        if (record == null) {
            return;
        }
        record.incrementShowCount();
        record.setLastShowTime(System.currentTimeMillis());
        service.keyAdStore.updateNotice(record);
    }
}
