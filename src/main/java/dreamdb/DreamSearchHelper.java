package dreamdb;

import android.database.Cursor;

import com.valvoria.goodday.DbMangers.DbManager;

/**
 * Searches the dream table of the prepared database.
 */
public class DreamSearchHelper extends DbManager {

    /**
     * Entries whose keyword or title contains query, in table order. Columns: 0 _id, 1 keyword,
     * 2 title (shown as the group), 3 content (the interpretation). The caller closes the cursor.
     */
    public Cursor search(String query) {
        String like = "%" + query + "%";
        return getDatabase().rawQuery("SELECT _id, keyword, title, content FROM dream WHERE keyword LIKE ? OR title LIKE ?"
                + " ORDER BY _id", new String[]{like, like});
    }
}
