/*
 * Row stored in the cache table "ci": an encrypted engine name, content encrypted under a key
 * derived from a time id, and that time id.
 */
package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

@Table(maxCount = 16000, name = "ci")
public class ContactRecord extends CacheSupport {

    /**
     * Non-null and unique, holding the engine name as ContactCrypto.encrypt output.
     */
    @Column(name = "c_n", nullable = false, unique = true)
    private String engineName;
    @Column(name = "c_i")
    private byte[] content;
    /**
     * Must stay paired with content, because ContactCrypto.decryptAt needs this exact value to
     * recover it.
     */
    @Column(name = "c_t")
    private long time;

    public ContactRecord() {
    }

    public String getEngineName() {
        return engineName;
    }

    public byte[] getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

}
