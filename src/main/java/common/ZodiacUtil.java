/*
 * Maps a zodiac position to its drawable resource through one fixed twelve-entry table.
 */
package common;

import androidx.annotation.DrawableRes;

import com.valvoria.goodday.R;

/** Icons of the twelve zodiac animals in bridge order, rat (0) to pig (11). */
public final class ZodiacUtil {

    /**
     * Index i must hold the animal at bridge position i, so reordering shifts every icon after it.
     */
    private static final int[] ICONS = {
            R.drawable.ic_mouse_zodiac, R.drawable.ic_cow_zodiac, R.drawable.ic_tiger_zodiac,
            R.drawable.ic_rabbit_zodiac, R.drawable.ic_dragon_zodiac, R.drawable.ic_snake_zodiac,
            R.drawable.ic_horse_zodiac, R.drawable.ic_goat_zodiac, R.drawable.ic_monkey_zodiac,
            R.drawable.ic_chicken_zodiac, R.drawable.ic_dog_zodiac, R.drawable.ic_pig_zodiac};

    private ZodiacUtil() {
    }

    public static @DrawableRes int getZodiacBridgePosition(int position) {
        // There is no range check: 12 or -1 throws ArrayIndexOutOfBoundsException, so a larger
        // count must be reduced first. For example, 13 % 12 = 1 gives the cow.
        return ICONS[position];
    }
}
