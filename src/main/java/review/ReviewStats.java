package review;

/**
 * How many in-app review flows have completed in this process.
 */
public final class ReviewStats {

    public static int completedCount;

    private ReviewStats() {
    }
}
