/*
 * Runs one parameterised query on the advice table and turns each row into an AdviceModel, keeping
 * the rows in the order the cursor returns them.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.Database;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;
import com.valvoria.goodday.Fortune.Activitys.Advices.Models.AdviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the counsellors (table advice of the prepared database).
 */
public class AdviceDb extends DbManager {

    /** The counsellors of a tab category ("타로상담" .. "작명/개명"), in table order. */
    public List<AdviceModel> getAdviceDb(String category) {
        List<AdviceModel> list = new ArrayList<>();
        // The category is bound as an argument, so quotes in it need no escaping; an unknown
        // category gives an empty list.
        Cursor cursor = getDatabase().rawQuery("SELECT calldirectno, advicecategory, name, callno, categort01, categort02,"
                + " categort03, categort04, categort05, mainword, word, career, adviceimg FROM advice"
                + " WHERE advicecategory = ?", new String[]{category});
        while (cursor.moveToNext()) {
            // Indexes 0..12 follow the SELECT list, so the model arguments run from calldirectno
            // to adviceimg.
            list.add(new AdviceModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                    cursor.getString(12)));
        }
        cursor.close();
        return list;
    }
}
