// Stand-in for the TextDrawable library's ColorGenerator (com.amulyakhare.textdrawable.util),
// which Maven Central does not serve: the DEFAULT palette and the random source its picks use.
package avatar;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class ColorPalette {
    public static final ColorPalette DEFAULT = new ColorPalette(Arrays.asList(
            0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e, 0xff67bf74,
            0xff59a2be, 0xff2093cd, 0xffad62a7, 0xff805781));

    public final List<Integer> colors;
    public final Random random = new Random(System.currentTimeMillis());

    private ColorPalette(List<Integer> colors) {
        this.colors = colors;
    }
}
