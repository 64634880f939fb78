package app;

import com.iflytek.sdk.dbcache.DataCache;

import java.util.List;

/**
 * Stored keyword events of the search suggestion plans.
 */
public class CardCacheEntry extends DataCache<KeywordEvent> {

    public CardCacheEntry() {
    }

    /**
     * Reads every stored event; blocks the caller.
     */
    public List<KeywordEvent> queryAll() {
        return syncFind(KeywordEvent.class, null);
    }

    public void clearAll() {
        deleteAll(KeywordEvent.class);
    }

    /**
     * Deletes the events of the given plans.
     */
    public void removeByPlanIds(List<String> planIds) {
        if (planIds == null || planIds.isEmpty()) {
            return;
        }
        // Three ids, for example, give "planid in (?,?,?)" with the ids bound in order, so the ids
        // never become part of the SQL text.
        deleteWhere("planid in " + placeholders(planIds.size()), planIds);
    }

    /**
     * Deletes the events of every plan not in the list.
     */
    public void retainByPlanIds(List<String> planIds) {
        // A null or empty list keeps no plan, so every event is deleted. This is the opposite of
        // removeByPlanIds, where an empty list deletes nothing.
        if (planIds == null || planIds.isEmpty()) {
            clearAll();
            return;
        }
        deleteWhere("planid not in " + placeholders(planIds.size()), planIds);
    }

    public void recycle() {
        close();
    }

    /**
     * The plan ids are passed as arguments of the where clause.
     */
    private void deleteWhere(String where, List<String> planIds) {
        // The first element is the where clause and the rest are its arguments, one per
        // placeholder; the two counts must match.
        String[] conditions = new String[planIds.size() + 1];
        conditions[0] = where;
        for (int i = 0; i < planIds.size(); i++) {
            conditions[i + 1] = planIds.get(i);
        }
        syncDelete(KeywordEvent.class, conditions);
    }

    /**
     * A count of 0 would give "()"; both callers return before reaching that.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }
}
