package lt.priretor.rtspclient;

public final class R
{
    private R() { /* Nop */ }

    public final static class styleable
    {
        private styleable() { /* Nop */ }

        public static final int ZoomLayout_maxZoom = 0;
        public static final int ZoomLayout_minZoom = 1;

        public static final int[] ZoomLayout = {
                R.attr.maxZoom, R.attr.minZoom
        };

        public static final int StreamView_crop = 0;

        public static final int[] StreamView = {
                R.attr.crop
        };
    }

    public final static class attr
    {
        private attr() { /* Nop */ }

        public static final int crop = 0x7f040132;
        public static final int maxZoom = 0x7f040319;
        public static final int minZoom = 0x7f040324;
    }
}
// end of R.java
