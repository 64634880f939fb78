/*
 * Runnable that, when run, passes the stored list and position to the owner's loadSdcardThemes, so
 * that call happens on whichever thread executes it.
 */
package app;

import java.util.ArrayList;

class ApplySkinListTask implements Runnable {    final SettingSkinDataService owner;    final ArrayList items;    final int position;
    ApplySkinListTask(SettingSkinDataService owner, ArrayList arrayList, int i) {
        this.owner = owner;
        this.items = arrayList;
        this.position = i;
    }    @Override // java.lang.Runnable
    public void run() {
        this.owner.loadSdcardThemes(this.items, this.position);
    }
}
