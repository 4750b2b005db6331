/*
 * Pairs an int resourceId with a name string as one DisplayableItem. Each field has its own getter
 * and setter and can be replaced independently.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class StorageZodiac implements DisplayableItem {

    /**
     * The id is stored as a plain int, and nothing here checks that it refers to anything.
     */
    private int resourceId;
    private String name;

    public StorageZodiac(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        // Only the name is quoted, so (5, "n") prints as StorageZodiac{resourceId=5, name='n'}.
        return "StorageZodiac{" +
                "resourceId=" + resourceId +
                ", name='" + name + '\'' +
                '}';
    }
}
