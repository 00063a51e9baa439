package com.obtano.common.keyboard;

/**
 * How DigitalKeyBoardView behaves: type 1 has a point key and keeps decimal results, type 2 has a
 * negative key and type 3 neither (both give whole results); whether the + - x = keys show; the
 * most digits allowed and the decimal places kept (-1 for no limit).
 */
public class DigitalKeyBoardConfig {
    private final int type;
    private final boolean hasOperation;
    private final int maxNumberDigits;
    private final int precision;

    public DigitalKeyBoardConfig(int type, boolean hasOperation, int maxNumberDigits, int precision) {
        this.type = type;
        this.hasOperation = hasOperation;
        this.maxNumberDigits = maxNumberDigits;
        this.precision = precision;
    }

    public int getType() {
        return type;
    }

    public boolean isHasOperation() {
        return hasOperation;
    }

    public int getMaxNumberDigits() {
        return maxNumberDigits;
    }

    public int getPrecision() {
        return precision;
    }
}
