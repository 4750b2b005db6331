/*
 * Carries no data; because this empty class is concrete, DisplayableItem requires no methods to be
 * implemented.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class PlaceholderItem implements DisplayableItem {

}
