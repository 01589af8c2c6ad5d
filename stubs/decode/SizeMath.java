// Stand-in for Coil's DecodeUtils.computeSizeMultiplier.
package decode;

public final class SizeMath {
    public static final int FIT = 0;
    public static final int FILL = 1;

    private SizeMath() {
    }

    /**
     * The factor that scales src to dst: FIT (0) takes the smaller of the width and height ratios, so
     * the whole image fits inside dst; FILL (1) the larger, so it covers dst. Above 1.0 the image is
     * smaller than dst.
     */
    public static double computeMultiplier(int srcW, int srcH, int dstW, int dstH, int scale) {
        double widthRatio = (double) dstW / srcW;
        double heightRatio = (double) dstH / srcH;
        return scale == FILL ? Math.max(widthRatio, heightRatio) : Math.min(widthRatio, heightRatio);
    }
}
