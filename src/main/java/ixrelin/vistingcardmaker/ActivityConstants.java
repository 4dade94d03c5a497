package ixrelin.vistingcardmaker;

/**
 * Drawables that the editor panels list: the logos by category and the text textures.
 */
public class ActivityConstants {

    /**
     * Logo categories; index 0 is "education".
     */
    public static final int[][] book = {
            {R.drawable.logo_education_1, R.drawable.logo_education_2, R.drawable.logo_education_3,
                    R.drawable.logo_education_4, R.drawable.logo_education_5, R.drawable.logo_education_6}
    };

    /**
     * Six text textures, at indexes 0 to 5.
     */
    public static final int[] PATTERN = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3,
            R.drawable.pattern_4, R.drawable.pattern_5, R.drawable.pattern_6};
}
