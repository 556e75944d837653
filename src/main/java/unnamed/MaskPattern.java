/*
 * Each constant overrides isMasked with one formula on row i and column j; a true result means
 * that module's bit is flipped.
 */
package unnamed;

/**
 * The eight QR data masks; isMasked tells whether the module at row i, column j is flipped.
 */
public enum MaskPattern {
    DATA_MASK_000 {
        @Override
        public boolean isMasked(int i, int j) {
            // Checkerboard: i=1, j=3 sums to 4, which is even, so the module is masked.
            return ((i + j) & 0x01) == 0;
        }
    },
    DATA_MASK_001 {
        @Override
        public boolean isMasked(int i, int j) {
            return (i & 0x01) == 0;
        }
    },
    DATA_MASK_010 {
        @Override
        public boolean isMasked(int i, int j) {
            // Every third column: columns 0, 3 and 6 are masked.
            return j % 3 == 0;
        }
    },
    DATA_MASK_011 {
        @Override
        public boolean isMasked(int i, int j) {
            return (i + j) % 3 == 0;
        }
    },
    DATA_MASK_100 {
        @Override
        public boolean isMasked(int i, int j) {
            // Integer division makes 2×3 blocks: (2,3) gives 1+1, even, so masked; (0,3) gives 1,
            // so not masked.
            return (((i / 2) + (j / 3)) & 0x01) == 0;
        }
    },
    DATA_MASK_101 {
        @Override
        public boolean isMasked(int i, int j) {
            return (i * j) % 6 == 0;
        }
    },
    DATA_MASK_110 {
        @Override
        public boolean isMasked(int i, int j) {
            return ((i * j) % 6) < 3;
        }
    },
    DATA_MASK_111 {
        @Override
        public boolean isMasked(int i, int j) {
            // (0,0) gives 0, so masked; (1,2) gives 1+2+2=5, odd, so not masked.
            return ((i + j + ((i * j) % 3)) & 0x01) == 0;
        }
    };

    public abstract boolean isMasked(int i, int j);
}
