package resources;

import com.valvoria.goodday.R;

/** The attribute sets that the bar views in Fortune/Dialogs/Utils read from their layouts. */
public abstract class Styleable {
    public static final int[] HorizontalProgressBar = R.styleable.HorizontalProgressBar;
    public static final int[] VerticalBar = R.styleable.VerticalBar;
}
