/*
 * Holds a notice text and an int state and implements Parcelable. isNoticeWork turns the state
 * into a yes-or-no flag.
 */
package com.valvoria.goodday.Https;

import android.os.Parcel;
import android.os.Parcelable;

public class AppNotice implements Parcelable {


    private String normalContents;
    /**
     * Only the value 1 counts as on in isNoticeWork. The default 0, which is also what a missing
     * JSON key leaves, and every other value count as off.
     */
    private int noticeState;


    /**
     * Reads the string and then the int, the order in which writeToParcel writes them. Changing
     * the order on only one side would misread the parcel.
     */
    protected AppNotice(Parcel in) {
        normalContents = in.readString();
        noticeState = in.readInt();
    }

    public static final Creator<AppNotice> CREATOR = new Creator<AppNotice>() {
        @Override
        public AppNotice createFromParcel(Parcel in) {
            return new AppNotice(in);
        }

        @Override
        public AppNotice[] newArray(int size) {
            return new AppNotice[size];
        }
    };

    public String getNormalContents() {
        return normalContents;
    }

    public void setNormalContents(String normalContents) {
        this.normalContents = normalContents;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public void setNoticeState(int noticeState) {
        this.noticeState = noticeState;
    }

    public boolean isNoticeWork(){
        return noticeState == 1;
    }

    @Override
    public String toString() {
        return "AppNotice{" +
                "normalContents='" + normalContents + '\'' +
                ", noticeState=" + noticeState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(normalContents);
        parcel.writeInt(noticeState);
    }
}
