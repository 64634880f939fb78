/*
 * Keeps one sign-in and points status per user id. The first record for a user is inserted; after
 * that, only selected columns of the latest stored row are updated.
 */
package app;

import android.content.ContentValues;
import android.text.TextUtils;

import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.core.ClusterQuery.Builder;

public class SignInCache extends DataCache<IntegralUserStatusData> {
    public IntegralUserStatusData findByUserId(String userId) {
        // An empty or null user id skips the query and returns null; otherwise the last row
        // matching the user id is returned.
        return TextUtils.isEmpty(userId) ? null : 
        	syncFindLast(IntegralUserStatusData.class,  new Builder().where("user_id = ?", userId).build());
    }

    public boolean saveSignIn(IntegralUserStatusData status, int updateType) {
        boolean saved = true;
        if (status == null) {
            return false;
        }
        // When no row exists yet, the status is inserted and saved takes syncSave's result.
        IntegralUserStatusData findByUserId = findByUserId(status.getUserId());
        if (findByUserId == null) {
            saved = syncSave(status);
        } else {
            String where = "user_id = ?";
            ContentValues contentValues = new ContentValues();
            // integral is written only when it is non-empty. Update type 1 adds the sign columns
            // unless sign status is -1, type 2 adds the request-integral columns, and any other
            // type adds nothing more, which can leave contentValues empty.
            if (!TextUtils.isEmpty(status.getIntegral())) {
                contentValues.put("integral", status.getIntegral());
            }
            if (updateType == 1) {
                if (status.getSignStatus() != -1) {
                    contentValues.put("sign_status", status.getSignStatus());
                    contentValues.put("sign_date", status.getSignDate());
                }
            } else if (updateType == 2) {
                contentValues.put("request_integral_status", status.getRequestIntegralStatus());
                contentValues.put("request_integral_date", status.getRequestIntegralDate());
            }
            // Fewer than one updated row makes the method return false; the where clause uses the
            // stored row's user id.
            if (syncUpdate(IntegralUserStatusData.class, contentValues, where, findByUserId.getUserId()) <= 0) {
                saved = false;
            }
        }
        return saved;
    }
}
