/*
 * Reports and saves each user's sign-in status through a SignInCache, with no caching here.
 * Lookups return null when no store was given or the user id is empty. Updates return false
 * without a store, and the entity passed to loadEntity is ignored.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IIntegralUser;

public class UserStatusService extends BaseDataGetter implements IIntegralUser {

    private SignInCache userStatusStore;

    @Override
    public Object get() {
        return asIntegralUser();
    }

    public UserStatusService(Context context, DataProvider dataProvider, SignInCache dataStore) {
        super(context, dataProvider, dataStore);
        this.userStatusStore = dataStore;
    }

    @Override
    public void loadEntity(IBusinessEntity businessEntity) {

    }

    public IIntegralUser asIntegralUser() {
        return this;
    }

    @Override
    protected void onMessage(int what, Message msg) {
    }

    @Override
    public IntegralUserStatusData getUserStatus(String userId) {
        if (userStatusStore == null || TextUtils.isEmpty(userId)) {
            return null;
        }
        return userStatusStore.findByUserId(userId);
    }

    @Override
    public boolean updateUserStatus(IntegralUserStatusData uss, int todaySignPoint) {
        if (userStatusStore == null) {
            return false;
        }
        return userStatusStore.saveSignIn(uss, todaySignPoint);
    }
}
