/*
 * Declares no fields or methods and only carries the DisplayableItem type.
 */
package app.fortune.model;

import com.valvoria.goodday.Fortune.Adapters.Models.DisplayableItem;

public class Placeholder implements DisplayableItem {
}
