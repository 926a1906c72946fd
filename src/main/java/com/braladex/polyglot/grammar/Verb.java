/*
 * Holds a verb's forms and translation and is passed between screens as a Parcelable. The private
 * constructor reads the six strings in the order writeToParcel writes them, so the two must change
 * together.
 */
package com.braladex.polyglot.grammar;

import android.os.Parcel;
import android.os.Parcelable;

public class Verb implements Parcelable {

	public String name;
	public String value1;
	public String value2;
	public String value3;
	public String ving;
	public String translation;

	public Verb() {
	}

	private Verb(Parcel in) {
		name = in.readString();
		value1 = in.readString();
		value2 = in.readString();
		value3 = in.readString();
		ving = in.readString();
		translation = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(value1);
		out.writeString(value2);
		out.writeString(value3);
		out.writeString(ving);
		out.writeString(translation);
	}

	/**
	 * Android uses CREATOR to rebuild a Verb from a parcel, such as an intent extra.
	 */
	public static final Parcelable.Creator<Verb> CREATOR = new Parcelable.Creator<Verb>() {
		@Override
		public Verb createFromParcel(Parcel in) {
			return new Verb(in);
		}

		@Override
		public Verb[] newArray(int size) {
			return new Verb[size];
		}
	};
}
