/*
 * Holds the title, summary, status and arrow views of one row on the account setting page. That
 * page's init methods fill these fields.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

class AccountItemHolder {

  final AccountSettingView owner;
  TextView title;
  TextView summary;
  TextView status;
  ImageView nextArrow;

  AccountItemHolder(AccountSettingView owner) {
    this.owner = owner;
  }
}
