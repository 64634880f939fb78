/*
 * Creator behind UserWord.CREATOR. It rebuilds a UserWord from a Parcel through the Parcel
 * constructor and allocates typed arrays.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;

final class UserWordCreator implements Parcelable.Creator<UserWord> {

	@Override
	public UserWord createFromParcel(Parcel source) {
		return this.createUserWord(source);
	}

	@Override
	public UserWord[] newArray(int size) {
		return this.createUserWordArray(size);
	}

	public UserWord createUserWord(Parcel in) {
		return new UserWord(in);
	}

	public UserWord[] createUserWordArray(int size) {
		return new UserWord[size];
	}

}
