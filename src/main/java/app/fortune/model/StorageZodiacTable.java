/*
 * Holds five result strings, mResult01 through mResult05, as one DisplayableItem. The constructor
 * takes them in numbered order. Each has a getter and setter named with the field's lowercase m
 * kept, such as getmResult01, and each slot is read and written independently.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class StorageZodiacTable implements DisplayableItem {

    /**
     * The five slots are only told apart by their number, so passing constructor arguments out of
     * order silently shifts every later read.
     */
    private String mResult01;
    private String mResult02;
    private String mResult03;
    private String mResult04;
    private String mResult05;

    /**
     * No argument is checked, so nulls or empty strings are stored as given.
     */
    public StorageZodiacTable(String mResult01, String mResult02, String mResult03, String mResult04, String mResult05) {
        this.mResult01 = mResult01;
        this.mResult02 = mResult02;
        this.mResult03 = mResult03;
        this.mResult04 = mResult04;
        this.mResult05 = mResult05;
    }

    public String getmResult01() {
        return mResult01;
    }

    public String getmResult02() {
        return mResult02;
    }

    public String getmResult03() {
        return mResult03;
    }

    public String getmResult04() {
        return mResult04;
    }

    public String getmResult05() {
        return mResult05;
    }

    public void setmResult01(String mResult01) {
        this.mResult01 = mResult01;
    }

    public void setmResult02(String mResult02) {
        this.mResult02 = mResult02;
    }

    public void setmResult03(String mResult03) {
        this.mResult03 = mResult03;
    }

    public void setmResult04(String mResult04) {
        this.mResult04 = mResult04;
    }

    public void setmResult05(String mResult05) {
        this.mResult05 = mResult05;
    }

    @Override
    public String toString() {
        // Output lists the five slots from 01 to 05, each quoted, with null printing as 'null'.
        return "StorageZodiacTable{" +
                "mResult01='" + mResult01 + '\'' +
                ", mResult02='" + mResult02 + '\'' +
                ", mResult03='" + mResult03 + '\'' +
                ", mResult04='" + mResult04 + '\'' +
                ", mResult05='" + mResult05 + '\'' +
                '}';
    }
}
