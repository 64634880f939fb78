/*
 * Queued task that writes a first-level category's current badge flag to the category table. The
 * next load for the same version reads that flag back.
 */
package app;

import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;

class BiuBiuSelectTask implements Runnable {
    final BiuBiuDataManager manager;
    final BiuBiuFirstCategory category;

    BiuBiuSelectTask(BiuBiuDataManager manager, BiuBiuFirstCategory firstCategory) {
        this.manager = manager;
        this.category = firstCategory;
    }

    @Override
    public void run() {
        manager.lockCache.updateCategoryStatus(category.getName(), category.isSuperscriptShow);
    }
}
